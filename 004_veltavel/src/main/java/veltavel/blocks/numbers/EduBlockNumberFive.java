/*
 * Empty subclass of EduBlockNumberAbstract, named edunumber_5 and given id 3736.
 */
package veltavel.blocks.numbers;

public class EduBlockNumberFive extends EduBlockNumberAbstract
{
	
}
