// Stand-in for the mod loader's life-cycle event (not the real loader).
package cpw.mods.fml.common.event;

public class FMLInitializationEvent
{
}
