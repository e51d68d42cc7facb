package veltavel.client;

import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.junit.Test;

/**
 * A quiz block: the teacher's wizard sets its question, a student answers it, right and wrong
 * are told and logged; then the fill-in-the-blank answer check.
 */
public class QuizTest
{
	private static final String FILES = "minecraft/worlds/tmpworld/VeltaVel/";

	@Test
	public void teacherSetsAQuestionAndAStudentAnswersIt() throws Exception
	{
		ClientRun client = new ClientRun("launcher_res/settings/launchersettings.ini", "alias=Ann\ngender=female\n");
		try
		{
			client.connect(true);
			client.send("place Ann 4 4 4 blockQuiz");
			client.send("use Ann 4 4 4");
			client.expect("[client] screen veltavel.client.EduQuizMessageGui");
			client.send("type Capitals");
			client.send("click 148 155");
			client.send("click 150 60");
			client.send("type Capital of France?");
			client.send("click 242 175");
			client.send("click 150 50");
			client.send("type Paris");
			client.send("click 150 70");
			client.send("type Rome");
			client.send("click 242 175");
			client.send("click 101 55");
			client.send("click 242 175");
			client.expect("[client] screen none");
			waitForFile(client, FILES + "questionlocations.ini", "4.4.4=0,Capitals,Capital of France?,2,#Paris,Rome,");

			rejoinAsStudent(client);
			answer(client, "4 4 4", "click 108 74", "[chat] Your answer was correct");
			answer(client, "4 4 4", "click 108 94", "[chat] Your answer was incorrect");
			waitForFile(client, FILES + "log.csv", "Ann,0|0,4,4,4,quizRight", "Ann,0|1,4,4,4,quizWrong");
		} finally
		{
			client.quit();
		}
	}

	/** A fill-in-the-blank answer counts whatever its case and surrounding spaces; another quiz block placed first (unset) does not matter. */
	@Test
	public void fillInTheBlankAnswersAreComparedWithoutCaseOrSpaces() throws Exception
	{
		ClientRun client = new ClientRun("launcher_res/settings/launchersettings.ini", "alias=Ann\ngender=female\n");
		try
		{
			client.connect(true);
			client.send("place Ann 4 4 4 blockQuiz");
			client.send("place Ann 6 4 6 blockQuiz");
			client.send("use Ann 6 4 6");
			client.expect("[client] screen veltavel.client.EduQuizMessageGui");
			client.send("type Cities");
			client.send("click 148 155");
			client.send("click 150 60");
			client.send("type Capital of France?");
			client.send("click 101 136");
			client.send("click 242 175");
			client.send("click 150 58");
			client.send("type Paris");
			client.send("click 242 175");
			client.expect("[client] screen none");
			waitForFile(client, FILES + "questionlocations.ini", "6.4.6=0,Cities,Capital of France?,0,paris,");

			rejoinAsStudent(client);
			answer(client, "6 4 6", "type  PARIS", "[chat] Your answer was correct");
			answer(client, "6 4 6", "type Rome", "[chat] Your answer was incorrect");
		} finally
		{
			client.quit();
		}
	}

	/** The student uses the quiz block, gives the answer (a line for the client), submits it and is told. */
	private static void answer(ClientRun client, String block, String answer, String told) throws IOException
	{
		client.send("use Ann " + block);
		client.expect("[client] screen veltavel.client.EduQuizMessageGui");
		if (answer.startsWith("type"))
		{
			client.send("click 150 110");
		}
		client.send(answer);
		client.send("click 207 177");
		client.expect(told);
	}

	/** Waits (up to 30 s) until the file of the client's folder holds each text. */
	static void waitForFile(ClientRun client, String path, String... entries) throws Exception
	{
		long end = System.currentTimeMillis() + 30000;
		String log = "";
		boolean all = false;
		while (!all && System.currentTimeMillis() < end)
		{
			Thread.sleep(500);
			log = client.file(path);
			all = true;
			for (String entry : entries)
			{
				all &= log.contains(entry);
			}
		}
		assertTrue(log, all);
	}

	/** Leaves the world through the game menu and joins the running server again as a student. */
	static void rejoinAsStudent(ClientRun client) throws IOException
	{
		client.send("key ESCAPE");
		client.expect("[client] screen unnamed.bdp");
		client.send("click 200 172");
		client.expect("[client] screen veltavel.client.EduGuiMainMenu");
		client.send("click 200 140");
		client.expect("[client] screen unnamed.bfz");
		client.send("click 100 195");
		client.expect("[client] screen veltavel.client.EduGuiConnectToServer");
		client.send("click 270 110");
		client.expect("[client] screen none");
	}
}
