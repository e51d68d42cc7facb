// Stand-in for the game's spawn-player packet (not the real game), with the mod's skin fields.
package unnamed;

public class gb extends ft
{
	public final int entityId;
	public final String entityName;
	public String entitySkin;
	public String entityOriginalUsername;
	public boolean entityCustomSkinFromURL;
	public boolean entityIsAdmin;

	public gb(mw player)
	{
		this.entityId = player.y();
		this.entityName = player.getName();
		this.entitySkin = player.playerSkin;
		this.entityOriginalUsername = player.playerOriginalUsername;
		this.entityCustomSkinFromURL = player.playerUseCustomSkinFromURL;
		this.entityIsAdmin = player.playerIsAdmin;
	}

	@Override
	public String toString()
	{
		return "spawn player " + entityName + " (" + entityId + ") skin=" + entitySkin + " admin=" + entityIsAdmin;
	}
}
