/*
 * Declares nothing itself; EduBlocks registers it as edunumber_decimalcomma with id 3749.
 */
package veltavel.blocks.numbers;

public class EduBlockNumberDecimalComma extends EduBlockNumberAbstract
{
	
}
