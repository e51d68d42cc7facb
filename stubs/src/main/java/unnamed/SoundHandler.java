// Stand-in for the game client's sound handler (not the real game): nothing is heard; the sounds
// asked for are kept (the last 20).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SoundHandler
{
	public final List<String> played = new ArrayList<String>();

	/** Plays a sound made by bso.a(location, pitch). */
	public synchronized void a(bso sound)
	{
		this.played.add(sound.toString());
		if (this.played.size() > 20)
		{
			this.played.remove(0);
		}
	}
}
