/*
 * Empty subclass; EduBlocks gives it the name edunumber_0 and id 3731.
 */
package veltavel.blocks.numbers;

public class EduBlockNumberZero extends EduBlockNumberAbstract
{
	
}
