/*
 * Points a player's skin and cape at resource locations named after the player's original username
 * and registers downloadable textures for them from the configured skin server. The constructor
 * does all the work, and the cape is set up only when a first fetch of the cape URL succeeds.
 */
package veltavel.client;

import java.io.File;

import veltavel.global.tools.Datahandler;

import unnamed.bao;
import unnamed.bll;
import unnamed.bmc;
import unnamed.bpr;
import unnamed.bqf;
import unnamed.bqh;
import unnamed.bqx;

public class EduDownloadPlayerSkinHelper {

	bll player;

	/**
	 * Constructor for the EduDownloadPlayerSkinHelper
	 * 
	 * @param player
	 */
	public EduDownloadPlayerSkinHelper(bll player) {
		this.player = player;
		this.setupSkinAndCapeForPlayer();
	}

	/**
	 * Setup the skin and cape of the chosen player
	 */
	private void setupSkinAndCapeForPlayer() {

		// A probe download: any exception here turns the cape setup off, while the skin is still
		// set below.
		boolean downloadCape = true;
		try {
			Datahandler
					.getContentFromWebpage(EduClientSettings.getS().clientSettingsFile.getSkinServer() + "MinecraftCloaks/"
							+ this.player.playerOriginalUsername + ".png");
		} catch (Exception e) {
			downloadCape = false;
		}

		try {
			this.player.setSkinLocation(new bqx("skins/"
					+ this.player.playerOriginalUsername));

			this.downloadAndUtilizeCustomImage(
					new bqx("skins/"
							+ this.player.playerOriginalUsername),
					EduClientSettings.getS().clientSettingsFile.getSkinServer() + "MinecraftSkins/"
							+ this.player.playerOriginalUsername + ".png",
							bll.b);


			if (downloadCape) {
				
			this.player.setCapeLocation(new bqx("capes/"
					+ this.player.playerOriginalUsername));

			this.downloadAndUtilizeCustomImage(new bqx(
					"capes/" + this.player.playerOriginalUsername),
					EduClientSettings.getS().clientSettingsFile.getSkinServer() + "MinecraftCloaks/"
							+ this.player.playerOriginalUsername + ".png",
							bll.b);
			}
		} catch (Exception e) {
			// A failure while setting the skin or cape is only printed, so construction still
			// completes.
			e.printStackTrace();
		}

	}

	/**
	 * Downloads and returns a user skin texture
	 * 
	 * @param resourceLocation
	 * @param url
	 * @param defaultResourceLocation
	 * @return bpr
	 */
	private bpr downloadAndUtilizeCustomImage(
			bqx resourceLocation, String url,
			bqx defaultResourceLocation) {
		// Reuses a texture already registered under the location, so a second helper for the same
		// username registers nothing new; otherwise it builds one from the URL with the given
		// fallback location and registers it.
		bqf texturemanager = bao.B()
				.P();
		Object object = texturemanager.b(resourceLocation);

		if (object == null) {
			object = new bpr((File) null, url, defaultResourceLocation,
					new bmc());
			texturemanager.a(resourceLocation, (bqh) object);
		}

		return (bpr) object;
	}
}
