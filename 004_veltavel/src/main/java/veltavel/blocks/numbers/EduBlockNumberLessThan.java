/*
 * No members; EduBlocks builds it as blockNumberLessthan under the name edunumber_lessthan.
 */
package veltavel.blocks.numbers;

public class EduBlockNumberLessThan extends EduBlockNumberAbstract
{
	
}
