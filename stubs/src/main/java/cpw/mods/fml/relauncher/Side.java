// Stand-in for the mod loader's side enum (not the real loader).
package cpw.mods.fml.relauncher;

public enum Side
{
	CLIENT, SERVER
}
