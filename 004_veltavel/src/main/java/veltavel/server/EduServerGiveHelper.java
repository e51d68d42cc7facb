/*
 * Declares a class whose one static method, findItem, has an empty body, so calling it does
 * nothing.
 */
package veltavel.server;

public class EduServerGiveHelper{
  public static void findItem(){
  }
}
