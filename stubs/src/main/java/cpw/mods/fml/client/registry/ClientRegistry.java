// Stand-in for the mod loader's client registry (not the real loader): a registered key binding
// joins the game options' list of key bindings.
package cpw.mods.fml.client.registry;

import java.util.Arrays;

import unnamed.bal;
import unnamed.bao;
import unnamed.bbj;

public class ClientRegistry
{
	public static void registerKeyBinding(bal binding)
	{
		bbj settings = bao.B().u;
		settings.as = Arrays.copyOf(settings.as, settings.as.length + 1);
		settings.as[settings.as.length - 1] = binding;
	}
}
