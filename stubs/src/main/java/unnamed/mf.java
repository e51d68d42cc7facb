// Stand-in for the game's server window statistics (not the real game): memory use and ticks,
// refreshed every second.
package unnamed;

import javax.swing.JLabel;
import javax.swing.Timer;

public class mf extends JLabel
{
	public mf(final lt server)
	{
		new Timer(1000, e -> {
			Runtime runtime = Runtime.getRuntime();
			long usedMb = (runtime.totalMemory() - runtime.freeMemory()) / (1024 * 1024);
			setText("<html>Memory use: " + usedMb + " MB of " + runtime.maxMemory() / (1024 * 1024) + " MB<br>Ticks: " + server.al() + "</html>");
		}).start();
	}
}
