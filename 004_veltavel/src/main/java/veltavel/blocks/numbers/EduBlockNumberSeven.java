/*
 * Empty subclass; EduBlocks names it edunumber_7 and assigns id 3738.
 */
package veltavel.blocks.numbers;

public class EduBlockNumberSeven extends EduBlockNumberAbstract
{
	
}
