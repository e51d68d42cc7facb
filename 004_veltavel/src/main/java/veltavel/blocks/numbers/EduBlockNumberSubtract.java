/*
 * Declares nothing itself; EduBlocks uses the name edunumber_subtract and id 3742.
 */
package veltavel.blocks.numbers;

public class EduBlockNumberSubtract extends EduBlockNumberAbstract
{
	
}
