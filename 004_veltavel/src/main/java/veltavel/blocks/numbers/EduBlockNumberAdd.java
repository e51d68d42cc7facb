/*
 * Adds no members; its setup is inherited, and EduBlocks registers it as edunumber_add.
 */
package veltavel.blocks.numbers;

public class EduBlockNumberAdd extends EduBlockNumberAbstract
{
	
}
