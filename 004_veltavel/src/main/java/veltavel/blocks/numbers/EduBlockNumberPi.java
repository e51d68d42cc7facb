/*
 * No members of its own; EduBlocks registers it as edunumber_pi with id 3750.
 */
package veltavel.blocks.numbers;

public class EduBlockNumberPi extends EduBlockNumberAbstract
{
	
}
