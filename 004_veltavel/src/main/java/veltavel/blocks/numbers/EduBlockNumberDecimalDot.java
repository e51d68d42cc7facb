/*
 * Empty subclass whose inherited constructor does all the setup; registered with id 3748.
 */
package veltavel.blocks.numbers;

public class EduBlockNumberDecimalDot extends EduBlockNumberAbstract
{
	
}
