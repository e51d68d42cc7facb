// Stand-in for the game's server window list of players (not the real game): the aliases online,
// refreshed every second.
package unnamed;

import javax.swing.JList;
import javax.swing.Timer;

public class me extends JList<String>
{
	public me(final lt server)
	{
		new Timer(1000, e -> setListData(server.ah().eduGetPlayerAliasList())).start();
	}
}
