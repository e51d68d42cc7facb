package veltavel.common;

import java.io.File;
import java.util.Iterator;

import veltavel.Debug;
import veltavel.client.EduClientSettings;
import veltavel.server.EduThreadSendTexturesToClient;

import unnamed.bao;
import unnamed.brf;
import unnamed.mw;

public class ServerResourcePackHandler
{
	// Name that represents default textures
    public static String TEXTURE_PACK_DEFAULT_NAME = "Default";
    // Name of the client texture file used so client can download Server's Texture pack
    public static String TEXTURE_PACK_CUSTOM_CLIENT_NAME = "eduserverresourcepack.zip";
    // Name that is used to name the server's resource pack file
    public static String TEXTURE_PACK_CUSTOM_SERVER_NAME = "resourcepack.zip";

	/**
	 * Deletes custom server texture pack in client
	 */
	public static void removeCustomServerTexturePackInClient(bao mc) throws Exception
	{
		// Do not reload if non was found
        boolean needUpdating = false;

        // if the server's pack is first on the list
        if (ServerResourcePackHandler.getResourcePackName(mc).equals(ServerResourcePackHandler.TEXTURE_PACK_CUSTOM_CLIENT_NAME))
        {
            // First entry on the list
            brf resourcepackentry = (brf) mc.R().c().get(0);

            // Loop through the entries of the custom resource pack
            for (Iterator iterator1 = mc.R().c().iterator(); iterator1.hasNext();)
            {
                brf resourcePackEntry = (brf) iterator1.next();
                if (resourcePackEntry != null && resourcePackEntry.d().equals(TEXTURE_PACK_CUSTOM_CLIENT_NAME))
                {
                    resourcePackEntry.b();
                }
            }

            // Texture needed updating
            needUpdating = true;
        }

        // Remove the texture pack file from the system
        File f = new File(EduClientSettings.getS().pathServerTexturesFile);
        if (f.exists() && !f.delete())
        {
            Debug.printDebug("Could not delete eduserverresourcepack.zip file: " + f.getAbsolutePath());
        }

        if (needUpdating)
        {
            // reload final resources
            mc.R().a();
            mc.c();
        }
	}

	/**
	 * Gets the name of the current texture pack
	 */
	private static String getResourcePackName(bao mc)
	{
		return mc.R().c().isEmpty() ? "Default" : ((brf) mc.R().c().get(0)).d();
	}

	/**
	 * Utilizes a texture pack available
	 */
	public static void setCurrentResourcePackInClient(String str, bao mc)
	{
		mc.R().a();
		brf res = null;
		brf foundRes = null;
		for (Iterator iter = mc.R().b().iterator(); iter.hasNext();)
		{
			res = ((brf) iter.next());
			if (res != null && res.d().equals(str))
			{
				foundRes = res;
			}
		}
		if (foundRes != null)
		{
			Debug.printDebug("setting up custom resource pack");
			mc.R().addResourcePackToTopOfTheList(foundRes);
			mc.c();
		}
		else
		{
			Debug.printDebug("Could not find texture pack to utilize: " + str);
		}
	}

	/**
	 * Starts a thread that sends the custom resource pack to the client
	 */
	public static void sendCustomResourcePackToClient(mw entityplayermp, File textureFile, boolean waitBeforeSending)
	{
		new EduThreadSendTexturesToClient(entityplayermp, textureFile, waitBeforeSending);
	}
	
	/**
	 * Returns if server got a custom texture pack; currently always false
	 */
	public static boolean serverHasCustomResourcePack()
	{
		return false;
	}
	
}
