package veltavel.global.threads;

/**
 * Runs a system command in its own thread and waits for it to end; its output is passed on to
 * this program's output.
 */
public class BackgroundThread extends Thread {
	private String cmd;

	public BackgroundThread(String cmd) {
		this.cmd = cmd;
	}

	@Override
	public void run() {
		try {
			ProcessBuilder builder = new ProcessBuilder(cmd.trim().split("\\s+"));
			builder.inheritIO();
			int exitCode = builder.start().waitFor();
			if (exitCode != 0) {
				System.out.println("Background command ended with exit code " + exitCode + ": " + cmd);
			}
		} catch (Exception e) {
			System.out.println("Could not run background command: " + cmd);
			e.printStackTrace();
		}
	}
}
