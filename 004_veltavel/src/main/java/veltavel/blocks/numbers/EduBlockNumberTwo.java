/*
 * No members; its setup is inherited, and EduBlocks registers it as edunumber_2.
 */
package veltavel.blocks.numbers;

public class EduBlockNumberTwo extends EduBlockNumberAbstract
{
	
}
