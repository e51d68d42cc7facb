/*
 * No members of its own; EduBlocks gives it the name edunumber_divide.
 */
package veltavel.blocks.numbers;

public class EduBlockNumberDivide extends EduBlockNumberAbstract
{
	
}
