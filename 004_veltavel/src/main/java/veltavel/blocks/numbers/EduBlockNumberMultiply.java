/*
 * Inherits its whole setup; registered as edunumber_multiply with id 3744.
 */
package veltavel.blocks.numbers;

public class EduBlockNumberMultiply extends EduBlockNumberAbstract
{
	
}
