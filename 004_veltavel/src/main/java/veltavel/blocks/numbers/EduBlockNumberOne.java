/*
 * Declares no members; registered by EduBlocks as edunumber_1 under id 3732.
 */
package veltavel.blocks.numbers;

public class EduBlockNumberOne extends EduBlockNumberAbstract
{
	
}
