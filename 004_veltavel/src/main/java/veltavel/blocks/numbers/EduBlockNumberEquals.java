/*
 * Declares nothing; registered in EduBlocks as edunumber_equals under id 3745.
 */
package veltavel.blocks.numbers;

public class EduBlockNumberEquals extends EduBlockNumberAbstract
{
	
}
