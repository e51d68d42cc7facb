/*
 * Empty subclass; EduBlocks gives it the name edunumber_9 and id 3740.
 */
package veltavel.blocks.numbers;

public class EduBlockNumberNine extends EduBlockNumberAbstract
{
	
}
