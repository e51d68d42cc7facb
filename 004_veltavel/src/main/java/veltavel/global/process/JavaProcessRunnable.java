/*
 * Callback that receives a JavaProcess once that process has ended.
 */
package veltavel.global.process;

public interface JavaProcessRunnable {
	public void onJavaProcessEnded(JavaProcess javaProcess);
}
