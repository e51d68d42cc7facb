// Stand-in for the game's NBT compound tag (not the real game): named values in a map.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class dh
{
	public final Map<String, Object> values = new HashMap<String, Object>();
}
