/*
 * All behaviour is inherited; EduBlocks registers it as edunumber_4 with id 3735.
 */
package veltavel.blocks.numbers;

public class EduBlockNumberFour extends EduBlockNumberAbstract
{
	
}
