/*
 * Client of a remote web API in which each action URL is the one base address plus an action query
 * parameter. checkLogin hashes the password when needed, fetches the login URL's content through
 * Datahandler, and maps the returned text to true, false or an ApiExpectionMessage.
 */
package veltavel.global;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import veltavel.global.exceptions.ApiExpectionMessage;
import veltavel.global.tools.Datahandler;

public class Api
{
	//General
	public static final String urlApi = "http://www.eduportal.example/api/api.php";
	private static final String urlApiLogin = Api.urlApi + "?action=login";

	//Version Manager
	public static final String urlApiGetVersions = Api.urlApi + "?action=b_getversions";
	public static final String urlApiBugFeatureRequest = Api.urlApi + "?action=bugfeaturerequest";
	public static final String urlApiDownloadVersion = Api.urlApi + "?action=b_downloadversion";
	public static final String urlApiGetVersionFileSize = Api.urlApi + "?action=b_getversionfilesize";
	public static final String urlApiGetVersionMd5 = Api.urlApi + "?action=b_getversionmd5";
	public static final String urlApiGetModList = Api.urlApi + "?action=b_getmodlist";

	//File Server
	public static final String urlApiBuildTranslations = Api.urlApi + "?action=build_translations";
	public static final String urlApiDownloadTranslations = Api.urlApi + "?action=download_translations";
	public static final String urlApiTrackModDownload = Api.urlApi + "?action=track_mod_download";

	//Result strings of the api
	private static final String LOGIN_SUCCESFULL = "LOGIN_SUCCESS";
	private static final String LOGIN_FAILED = "LOGIN_FAILED";
	public static final String UNKNOWN_EDU_VERSION_TYPE = "UNKNOWN_VERSION_TYPE";
	private static final String API_GLOBAL_EXCEPTION_MESSAGE = "API_EXCEPTION_MESSAGE";

	public static boolean checkLogin(String username, String password,
			boolean passwordAlreadyHashed) throws ApiExpectionMessage
	{

		// Callers passing true must supply the output of getHashedLoginPassword for the same
		// username, since the request always sends hashed=true.
		if (!passwordAlreadyHashed)
			password = getHashedLoginPassword(username, password);

		String result = "";
		try {
			// Hosting builds send a fixed version type of 3; otherwise the query is the same
			// except that it uses Version.getEduVersion().
			if (Version.isHostingBuild())
			{
				// Only the username is URL-encoded; the hashed password is lowercase hex and needs
				// no encoding.
				result = Datahandler.getContentFromWebpage(urlApiLogin
					+ "&eduversiontype=3&hashed=true"
					+ "&username=" + URLEncoder.encode(username, "UTF-8")
					+ "&password=" + password
					+ "&currentversion=" + Version.getVersion()	+ "&currentbuild=" + Version.getBuildNumber());
			} else
			{
				result = Datahandler.getContentFromWebpage(urlApiLogin
					+ "&eduversiontype=" + Version.getEduVersion() + "&hashed=true"
					+ "&username=" + URLEncoder.encode(username, "UTF-8")
					+ "&password=" + password
					+ "&currentversion=" + Version.getVersion()	+ "&currentbuild=" + Version.getBuildNumber());
			}

		} catch (Exception e)
		{
			e.printStackTrace();
			// Any request failure, including an encoding error, surfaces as an ApiExpectionMessage
			// carrying e.toString().
			throw new ApiExpectionMessage(e.toString());
		}

		if (result.startsWith(API_GLOBAL_EXCEPTION_MESSAGE))
		{
			// Error replies carry their text after the marker, e.g.
			// "API_EXCEPTION_MESSAGE<split>Server down" yields "Server down".
			throw new ApiExpectionMessage(result.split("<split>")[1]);
		} else if (result.equals(LOGIN_SUCCESFULL))
		{
			return true;
		}else if (result.equals(LOGIN_FAILED))
		{
			return false;
		} else if (result.equals(UNKNOWN_EDU_VERSION_TYPE))
		{
			// An unknown version type, like any unrecognised reply, returns false just as a failed
			// login does.
			return false;
		}

		return false;
	}

	public static String getHashedLoginPassword(String username, String password)
	{
		//Hash Password
		try
		{
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			// The salt is the first two characters of the username, or fewer for a shorter name:
			// "bob" with "pw" hashes "bopw", and "a" with "pw" hashes "apw".
			String hassupassu = username.substring(0, Math.min(2, username.length())) + password;
			md.update(hassupassu.getBytes());

			byte byteData[] = md.digest();

			//Convert Hashed password to string to send it
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < byteData.length; i++)
				sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));

			//Return of hashed password
			return sb.toString();
		} catch (NoSuchAlgorithmException e)
		{
			System.out.println(e);
			e.printStackTrace();
		}

		// Reached only when SHA-256 is unavailable, after the error has been printed.
		return "";
	}

}
