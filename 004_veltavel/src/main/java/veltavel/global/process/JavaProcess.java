package veltavel.global.process;

/**
 * A started Java program. A watcher thread waits for the process to end and then tells the
 * JavaProcessRunnable given at creation, if any.
 */
public class JavaProcess {
	private final Process process;

	public JavaProcess(Process process, final JavaProcessRunnable onEnded) {
		this.process = process;

		Thread watcher = new Thread("JavaProcess watcher") {
			@Override
			public void run() {
				try {
					JavaProcess.this.process.waitFor();
				} catch (InterruptedException e) {
					return;
				}
				if (onEnded != null) {
					onEnded.onJavaProcessEnded(JavaProcess.this);
				}
			}
		};
		watcher.setDaemon(true);
		watcher.start();
	}
}
