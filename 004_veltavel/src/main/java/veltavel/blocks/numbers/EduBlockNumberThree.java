/*
 * Empty subclass of EduBlockNumberAbstract, registered as edunumber_3 with id 3734.
 */
package veltavel.blocks.numbers;

public class EduBlockNumberThree extends EduBlockNumberAbstract
{
	
}
