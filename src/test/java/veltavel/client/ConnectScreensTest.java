package veltavel.client;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpServer;

import hostingservice.HostingService;

import org.junit.Test;

/**
 * The mod's connect screens: a teacher refused for a wrong password and let in after typing it
 * again, the alias protection prompt and password screens, a kicked player joining again; a hosting
 * server's account (a fresh token from the hosting service at each login) and its reconnect.
 */
public class ConnectScreensTest
{
	@Test
	public void refusedLoginsLeadBackThroughTheConnectScreens() throws Exception
	{
		ClientRun client = new ClientRun("launcher_res/settings/launchersettings.ini", "alias=Ann\ngender=female\n",
				"minecraft/settings/serverwizardsettings.ini", "alias-protection=true\n");
		try
		{
			openConnectScreen(client);
			client.send("click 280 28");
			client.send("type wrong12");
			client.send("click 270 110");
			client.expect("eduSettings.passwordNotSetYet");
			client.send(ClientRun.TEACHER_PASSWORD);
			client.expect("[client] screen unnamed.bdf");
			client.expect("[client] screen veltavel.client.EduGuiConnectToServer");
			client.send("wait 2");
			String screen = client.screen();
			assertTrue(screen, screen.contains("MinecraftEdu.GuiConnecting.WrongPassword"));
			assertTrue(screen, screen.contains("field \"wrong12\""));
			retype(client, "wrong12", ClientRun.TEACHER_PASSWORD);
			client.send("key RETURN");

			// the alias is not protected yet: the prompt, then a password for it
			client.expect("[client] screen veltavel.client.EduGuiProtectAliasPrompt");
			client.send("click 173 170");
			client.expect("[client] screen veltavel.client.EduGuiProtectAlias");
			client.send("type annpass1");
			client.send("click 213 170");
			client.expect("[client] screen none");
			assertTrue(client.file("minecraft/settings/reserved_aliases.ini").contains("ann="));

			// kicked; back as a student, whose protected alias asks for its password
			client.send("kick Ann");
			client.expect("[client] screen unnamed.bdf");
			client.send("click 200 200");
			openConnectScreen(client);
			client.send("click 270 110");
			client.expect("[client] screen veltavel.client.EduGuiProtectAlias");
			client.send("type nopass12");
			client.send("click 213 170");
			client.expect("[client] screen veltavel.client.EduGuiProtectAlias");
			client.send("wait 2");
			assertTrue(client.screen().contains("MinecraftEdu.GuiConnecting.WrongPassword"));
			retype(client, "nopass12", "annpass1");
			client.send("click 213 170");
			client.expect("[client] screen none");
		} finally
		{
			client.quit();
		}
	}

	@Test
	public void hostingServerLoginAndReconnectAfterAKick() throws Exception
	{
		File accounts = File.createTempFile("hosting", ".txt");
		Files.write(accounts.toPath(), "teach secret tok1 7|127.0.0.1|25565|Class<space>A".getBytes("UTF-8"));
		HttpServer hosting = HostingService.start(0, accounts);
		String url = "http://127.0.0.1:" + hosting.getAddress().getPort() + "/";
		// the hosting service's arguments: user (password as its MD5 hex) and the servers with role and teacher password
		String data = "<USER>teach,5ebe2294ecd0e0f08eab7690d2a6ee69,tok0,Teach,male,skin<SERVER>7,Class<space>A,127.0.0.1,25565,teacher,"
				+ ClientRun.TEACHER_PASSWORD + ",1.7.10,21,true,true";
		ClientRun client = new ClientRun(new String[]{"--hostingData", data}, "launcher_res/settings/launchersettings.ini", "hosting-url=" + url + "\n");
		try
		{
			// the hosting account's main menu goes straight on to the selected server's connect screen
			client.send("wait 2");
			String screen = client.screen();
			assertTrue(screen, screen.startsWith("[screen] veltavel.client.EduGuiConnectToHostingServer"));
			assertTrue(screen, screen.contains("text connect.hostingteacher"));
			client.send("click 193 175");
			client.send("click 270 110");
			client.expect("Hosting URL: " + url + "?name=teach");
			client.expect("eduSettings.passwordNotSetYet");
			client.send(ClientRun.TEACHER_PASSWORD);
			client.expect("[client] screen none");
			client.expect("EduHooks.welcomeTeacher");

			client.send("kick teach");
			client.expect("[client] screen unnamed.bdf");
			client.send("wait 5");
			screen = client.screen();
			assertTrue(screen, screen.contains("button 101 \"MinecraftEdu.GuiDisconnected.reconnect\" enabled at 113,170"));
			assertTrue(screen, screen.contains("text 127.0.0.1:25565 ID: 7"));
			client.send("click 200 178");
			client.expect("Hosting URL: " + url + "?name=teach");
			client.expect("[client] screen none");
		} finally
		{
			client.quit();
			hosting.stop(0);
		}
	}

	/** From the main menu: Multiplayer, the server listed there, the mod's connect screen. */
	private static void openConnectScreen(ClientRun client) throws IOException
	{
		client.send("click 200 140");
		client.expect("[client] screen unnamed.bfz");
		client.send("click 100 195");
		client.expect("[client] screen veltavel.client.EduGuiConnectToServer");
	}

	private static void retype(ClientRun client, String old, String text) throws IOException
	{
		for (int i = 0; i < old.length(); i++)
		{
			client.send("key BACK");
		}
		client.send("type " + text);
	}
}
