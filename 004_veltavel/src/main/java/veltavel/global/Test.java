/*
 * Declares a main entry point whose body does nothing.
 */
package veltavel.global;

public class Test {

	public static void main(String[] args) {
	}
	
}
