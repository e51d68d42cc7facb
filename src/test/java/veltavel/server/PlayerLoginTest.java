/*
 * Checks the mod's login handling in two ways. One test runs a whole server process with alias
 * protection on and follows a student through a first login, the alias password being stored, and
 * a second login that brings back freeze, mute and the home block. The other runs main in a
 * process of its own: main starts a server there, builds login data as a client of a given version
 * would send it, passes it straight to the login hook, and prints the refusal for each case, which
 * the test then finds in the output.
 */
package veltavel.server;

import static org.junit.Assert.assertTrue;

import com.mojang.authlib.GameProfile;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

import veltavel.EduAccessHelperServer;
import veltavel.common.EduLoginData;
import veltavel.global.Version;
import veltavel.global.tools.Security;

import unnamed.et;
import unnamed.lt;
import unnamed.nn;

/** Logins with the data a client sends, the login checks and their refusals, the setup after login. */
public class PlayerLoginTest
{
	@Test
	public void loginSetsThePlayerUpAndRestoresFreezeMuteAndHome() throws Exception
	{
		// The extra settings file turns alias protection on, so a student must give an alias
		// password to get in.
		ServerRun server = new ServerRun("settings/serverwizardsettings.ini", "writedebuglogtofile=false\nalias-protection=true\n");
		try
		{
			// A join without alias data is refused with the prompt to protect the alias; the next
			// join gives alias bob with password pass123.
			server.run("join bob", "[to bob] disconnected: EduAliasProtectionPrompt");
			server.send("join bob alias pass123");
			server.expect("[to bob] EduServerStatesMessage gamemode=3");
			server.expect("[to bob] game state 3 = 3.0");
			server.expect("[to bob] [edumsg] clientLogin isAdmin false");
			server.expect("[to bob] [edumsg] clienthomeblocklocation NO_HOME");
			server.expect("[to bob] §6EduHooks.welcome");
			// The alias is now reserved, and the file keeps the MD5 of the password, not the
			// password.
			assertTrue(server.file("settings/reserved_aliases.ini").contains("bob=" + Security.getMd5("pass123")));
			// noprotect lets the teacher in without an alias password.
			server.send("join teach teacher " + ServerRun.TEACHER_PASSWORD + " noprotect");
			server.expect("[to teach] [edumsg] clientLogin isAdmin true");
			server.expect("[to teach] §6EduHooks.welcomeTeacher");
			server.run("place bob 18 4 18 blockHome", "[to bob] [edumsg] clienthomeblocklocation 18 4 18 0");
			server.send("as teach /eduuser togglefreeze bob true");
			server.run("as teach /eduuser togglemute bob true", "[to bob] [edumsg] mute_player true");
			server.run("leave bob", "bob left the game");
			// bob's alias is protected now, so a join without the password gets the password
			// prompt instead of the first prompt; with the password, the freeze, mute and home set
			// before are sent again.
			server.run("join bob", "[to bob] disconnected: EduAliasProtectionPromptPassword");
			server.send("join bob alias pass123");
			server.expect("[to bob] [edumsg] freeze_player true");
			server.expect("[to bob] [edumsg] mute_player true");
			server.expect("[to bob] [edumsg] clienthomeblocklocation 18 4 18 0");
		} finally
		{
			server.stop();
		}
	}

	@Test
	public void eachRefusalGivesItsReason() throws Exception
	{
		// ServerScript makes a fresh folder; the settings are written before the process starts so
		// the server reads them: alias protection on, anna reserved with the MD5 of annapw, mr
		// reserved with the plain word teacher.
		ServerScript script = new ServerScript();
		File settings = new File(script.base, "settings");
		settings.mkdirs();
		Files.write(new File(settings, "serverwizardsettings.ini").toPath(), "writedebuglogtofile=false\nalias-protection=true\n".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(settings, "reserved_aliases.ini").toPath(), ("anna=" + Security.getMd5("annapw") + "\nmr=teacher\n").getBytes(StandardCharsets.UTF_8));
		// The input is the teacher password the server asks for on the console at first start;
		// main uses the same word for tina's teacher login.
		String out = script.run(PlayerLoginTest.class, "secret1\n");

		assertTrue(out, out.contains("unreadable: This is MinecraftEdu Server. Please connect with MinecraftEdu Client"));
		assertTrue(out, out.contains("old version: Wrong version. This server is using MinecraftEdu"));
		assertTrue(out, out.contains("old protocol: Wrong version (1)!"));
		assertTrue(out, out.contains("no alias: Alias name cannot be empty."));
		assertTrue(out, out.contains("taken: netLoginHandler.nicknameTaken"));
		assertTrue(out, out.contains("teacher password: EduWrongTeacherPassword"));
		assertTrue(out, out.contains("not protected yet: EduAliasProtectionPrompt"));
		assertTrue(out, out.contains("protected, no password: EduAliasProtectionPromptPassword"));
		assertTrue(out, out.contains("protected, wrong password: EduAliasProtectionPasswordIncorrect"));
		assertTrue(out, out.contains("teacher's alias: EduAliasProtectionThisIsTeacherPassword"));
		// null means the login was accepted, since login returns the refusal or null.
		assertTrue(out, out.contains("protected, right password: null"));
		assertTrue(out, out.contains("teacher: null op true"));
		assertTrue(out, out.contains("student: null op false"));
		assertTrue(out, out.contains("new alias, restricted: EduAliasProtectionNotInList"));
	}

	/** The script: logins whose data a client (or a broken or old one) sends, checked by the mod's login hook. */
	public static void main(String[] args) throws Exception
	{
		lt server = ServerScript.start();
		// bob joins first so that the later login as BOB is refused as taken, although the case
		// differs.
		server.join("bob", false, "", "", true);
		// The current version, build and protocol; each refusal case changes one of them or the
		// alias fields.
		String version = Double.toString(Version.getVersion());
		String build = Integer.toString(Version.getBuildNumber());
		int protocol = Version.getProtocolVersion();

		// A buffer holding a single field, far short of the full data sent writes, gives the
		// unreadable case.
		ByteBuf broken = Unpooled.buffer();
		new et(broken).a("token");
		System.out.println("unreadable: " + login("x", new EduLoginData(new et(broken))));
		System.out.println("old version: " + login("x", sent("0.1", build, protocol, "x", false, "", "", false)));
		System.out.println("old protocol: " + login("x", sent(version, build, 1, "x", false, "", "", false)));
		// An alias of one space is refused as empty.
		System.out.println("no alias: " + login("x", sent(version, build, protocol, " ", false, "", "", false)));
		System.out.println("taken: " + login("BOB", sent(version, build, protocol, "BOB", false, "", "", true)));
		System.out.println("teacher password: " + login("t", sent(version, build, protocol, "t", true, "wrong", "", true)));
		System.out.println("not protected yet: " + login("new", sent(version, build, protocol, "new", false, "", "", false)));
		System.out.println("protected, no password: " + login("anna", sent(version, build, protocol, "anna", false, "", "", false)));
		System.out.println("protected, wrong password: " + login("anna", sent(version, build, protocol, "anna", false, "", "nope", false)));
		// mr is reserved with the word teacher rather than a hash, which gives a refusal of its
		// own.
		System.out.println("teacher's alias: " + login("mr", sent(version, build, protocol, "mr", false, "", "", false)));
		System.out.println("protected, right password: " + login("anna", sent(version, build, protocol, "anna", false, "", "annapw", false)));
		// The value after op is read from the server for tina right after each login: true after
		// the teacher login, false after the student login that follows, so each login sets it
		// anew.
		System.out.println("teacher: " + login("tina", sent(version, build, protocol, "tina", true, "secret1", "", true)) + " op " + server.ah().g(server.ax().a("tina")));
		System.out.println("student: " + login("tina", sent(version, build, protocol, "tina", false, "", "", true)) + " op " + server.ah().g(server.ax().a("tina")));
		// Only from here are aliases not in the list refused, so newer is the first case to meet
		// the restriction; the earlier new case is not affected by it.
		EduServerSettings.getS().settingsServerHandler.saveSetting("restrict-new-users-to-join", "true");
		System.out.println("new alias, restricted: " + login("newer", sent(version, build, protocol, "newer", false, "", "", true)));

		server.shutdown();
		// Ends the process even though server threads may still run, so the test's wait ends
		// before its 120 second limit.
		System.exit(0);
	}

	/** The login data as the server reads it from what a client of that version sends. */
	private static EduLoginData sent(String version, String build, int protocol, String alias, boolean teacher, String password, String aliasPassword, boolean doNotProtect) throws Exception
	{
		// Fields go in this order: four strings (empty, version, build, release date), the
		// protocol, an empty string, the alias twice, the teacher flag, the teacher password's
		// MD5, a false flag, the alias password and the do-not-protect flag.
		ByteBuf buffer = Unpooled.buffer();
		et out = new et(buffer);
		for (String text : new String[]{"", version, build, Version.getReleaseDate()})
		{
			out.a(text);
		}
		out.writeInt(protocol);
		out.a("");
		out.a(alias);
		out.a(alias);
		out.writeBoolean(teacher);
		// The teacher password is hashed even when it is empty.
		out.a(Security.getMd5(password));
		out.writeBoolean(false);
		// An empty alias password stays empty instead of being hashed, so the login sees no
		// password given.
		out.a(aliasPassword.isEmpty() ? "" : Security.getMd5(aliasPassword));
		out.writeBoolean(doNotProtect);
		return new EduLoginData(new et(buffer));
	}

	/** The mod's login check; the reason given when it refuses, else null. */
	private static String login(String alias, EduLoginData data)
	{
		nn handler = new nn(alias);
		GameProfile profile = EduAccessHelperServer.getGameProfile(alias);
		EduServerHooks.getS().netloginhandler_preHandleLogin(handler, profile, data);
		// The refusal is read back from the handler passed to the hook; it is null when the hook
		// let the login through.
		return handler.getRefusal();
	}
}
