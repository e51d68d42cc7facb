// Stand-in for the game's item frame entity (not the real game), under the name the mod's
// interaction handler uses.
package unnamed;

public class ItemFrame extends sa
{
}
