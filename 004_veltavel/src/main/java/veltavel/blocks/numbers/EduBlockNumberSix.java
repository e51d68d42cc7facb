/*
 * Inherits everything unchanged; registered under edunumber_6 with id 3737.
 */
package veltavel.blocks.numbers;

public class EduBlockNumberSix extends EduBlockNumberAbstract
{
	
}
