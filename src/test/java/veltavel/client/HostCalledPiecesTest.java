package veltavel.client;

import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import org.junit.Test;

/** The pieces the game calls: the login data a teacher's client sends, the sign editor on placing a sign, another player's skin fetched. */
public class HostCalledPiecesTest
{
	@Test
	public void loginDataSignEditorAndSkin() throws Exception
	{
		// the skin server the client setting points at, on this machine
		final List<String> asked = new CopyOnWriteArrayList<String>();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(64, 32, BufferedImage.TYPE_INT_ARGB), "png", png);
		final byte[] skin = png.toByteArray();
		HttpServer skins = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		skins.createContext("/", exchange -> {
			asked.add(exchange.getRequestURI().getPath());
			boolean found = exchange.getRequestURI().getPath().equals("/MinecraftSkins/Bob.png");
			exchange.sendResponseHeaders(found ? 200 : 404, found ? skin.length : -1);
			try (OutputStream out = exchange.getResponseBody())
			{
				out.write(found ? skin : new byte[0]);
			}
		});
		skins.start();
		ClientRun client = new ClientRun("launcher_res/settings/launchersettings.ini", "alias=Teach\ngender=female\n",
				"minecraft/minecraftedusettings.ini", "skin-server=http://127.0.0.1:" + skins.getAddress().getPort() + "/\n");
		try
		{
			// the login data: alias and teacher password, checked by the server's login hooks
			client.connect(true);
			assertTrue(client.output().contains("Teach logged in with entity id"));
			client.expect("[chat] EduHooks.press M EduHooks.keybindLastAdminMenu");

			// a sign placed on the block ahead opens the mod's editor; its text reaches the server's sign data
			client.send("place Teach 0 4 2 stone");
			client.send("place Teach 0 5 2 stone");
			client.send("give Teach sign");
			client.send("wait 5");
			client.send("click 280 29 right");
			client.expect("[client] screen veltavel.client.gui.extended.EduGuiEditSign");
			assertTrue(client.screen().contains("[screen] button 101 "));
			client.send("type Hello");
			client.send("click 212 215");
			client.expect("[client] screen none");

			// a player with a custom skin comes into sight: its skin is asked for
			client.send("join Bob customskin");
			client.expect("Bob logged in");
			for (int i = 0; i < 100 && !asked.contains("/MinecraftSkins/Bob.png"); i++)
			{
				Thread.sleep(100);
			}
			assertTrue(asked.toString(), asked.contains("/MinecraftSkins/Bob.png"));

			client.send("stop");
			client.expect("Stopping the server");
			String signs = "";
			for (int i = 0; i < 100 && !signs.contains("0.5.1_0=Hello"); i++)
			{
				Thread.sleep(100);
				signs = client.file("minecraft/worlds/tmpworld/VeltaVel/signLocations_en.ini");
			}
			assertTrue(signs, signs.contains("0.5.1_0=Hello"));
		} finally
		{
			client.quit();
			skins.stop(0);
		}
	}
}
