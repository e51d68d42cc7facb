// Stand-in for the game's item frame entity (not the real game), under the name the mod's
// interaction handler uses; item is the stack it shows.
package unnamed;

public class ItemFrame extends sa
{
	public add item;
}
