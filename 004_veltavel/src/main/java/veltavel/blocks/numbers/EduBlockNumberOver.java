/*
 * Relies entirely on the inherited constructor; named edunumber_over with id 3746.
 */
package veltavel.blocks.numbers;

public class EduBlockNumberOver extends EduBlockNumberAbstract
{
	
}
