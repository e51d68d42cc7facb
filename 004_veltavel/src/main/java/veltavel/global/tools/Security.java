/*
 * Keeps a trial deadline as epoch milliseconds under key "ted" in launcher_res/settings/ted.ini
 * below the install path, and hashes strings to MD5 hex. setTrialEndDate writes the deadline only
 * when that file is absent; checkTrialStatus reads it and reports over if the file is missing or
 * the time has passed.
 */
package veltavel.global.tools;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.Random;

import veltavel.global.Version;

public class Security
{
	public static final int TRIAL_OVER = 0;
	public static final int TRIAL_OK = 1;

	private static long trialEndDate = 0;
	private static File trialEndFile;

	public static String getMd5(String input)
	{
		BigInteger number = new BigInteger(0, new Random());

		try
		{
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] messageDigest = md.digest(input.getBytes());

			// Signum 1 reads the digest as positive; toString(16) drops leading zeros, so the
			// result can have fewer than 32 hex digits.
			number = new BigInteger(1, messageDigest);
		} catch (NoSuchAlgorithmException e)
		{
			e.printStackTrace();
			return "";
		}

		return number.toString(16);
	}

	public static int checkTrialStatus(String installPath)
	{
		System.out.println("CHECKING DATE ##########################");

		long currentDate = new Date().getTime();

		trialEndFile = new File(installPath + File.separator + "launcher_res" + File.separator + "settings"
				+ File.separator + "ted.ini");

		if (!trialEndFile.exists())
		{
			return TRIAL_OVER;
		}
		else
		{
			// parseLong throws NumberFormatException if the stored value is not a decimal long,
			// and nothing here catches it.
			trialEndDate = Long.parseLong(Datahandler.iniGet(trialEndFile.getAbsolutePath(), "ted"));

			System.out.println("CURRENT TIME: " + currentDate);
			System.out.println("END TIME: " + trialEndDate);

			// A current time equal to the deadline still counts as active.
			if (currentDate > trialEndDate)
			{
				System.out.println("TRIAL OVER");

				return TRIAL_OVER;
			}
			else
			{
				System.out.println("TRIAL ACTIVE");

				return TRIAL_OK;
			}
		}
	}

	public static void setTrialEndDate(String installPath)
	{
		try
		{
			trialEndFile = new File(installPath + File.separator + "launcher_res" + File.separator + "settings"
					+ File.separator + "ted.ini");

			long currentDate = new Date().getTime();

			// An existing file keeps its deadline, so only the first call sets one.
			if (!trialEndFile.exists())
			{
				Datahandler.createFile(trialEndFile.getAbsolutePath());

				trialEndDate = currentDate + Version.getTrialDuration();

				Datahandler.iniSet(trialEndFile.getAbsolutePath(), "ted", Long.toString(trialEndDate));
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
