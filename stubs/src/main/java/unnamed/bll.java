// Stand-in for the game's other players on the client (not the real game): the mod's skin fields,
// the skin and cape locations, and the custom skin set up through the mod's skin helper.
package unnamed;

import veltavel.client.EduDownloadPlayerSkinHelper;

public class bll extends blk
{
	/** The default skin. */
	public static final bqx b = new bqx("textures/entity/steve.png");

	public String playerOriginalUsername;
	public bqx skinLocation = b;
	public bqx capeLocation;

	public bll(ahb world, String name)
	{
		this.o = world;
		this.username = name;
		this.playerOriginalUsername = name;
	}

	/** Fetches the custom skin of the player when the player has one. */
	public void setupCustomSkinForOtherPlayer(bll player)
	{
		if (player.playerUseCustomSkinFromURL)
		{
			new EduDownloadPlayerSkinHelper(player);
		}
	}

	public void setSkinLocation(bqx location)
	{
		this.skinLocation = location;
	}

	public void setCapeLocation(bqx location)
	{
		this.capeLocation = location;
	}
}
