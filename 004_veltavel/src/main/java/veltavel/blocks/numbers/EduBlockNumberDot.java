/*
 * Empty subclass; every setting comes from the EduBlockNumberAbstract constructor it inherits.
 */
package veltavel.blocks.numbers;

public class EduBlockNumberDot extends EduBlockNumberAbstract
{
	
}
