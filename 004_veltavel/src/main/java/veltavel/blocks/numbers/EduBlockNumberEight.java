/*
 * Inherits all setup unchanged; EduBlocks names it edunumber_8 with id 3739.
 */
package veltavel.blocks.numbers;

public class EduBlockNumberEight extends EduBlockNumberAbstract
{
	
}
