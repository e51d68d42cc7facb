/*
 * Reports two hosting failures: a launcher login that got a non-200 status, and a failed
 * connection to a hosting server. Each report can be posted as a URL-encoded form to a Google Docs
 * form, or built as a manual support text wrapped in start and end markers. Both paths collect the
 * machine's IPv4 addresses and its external address, the latter through a web request; the login
 * report also carries the launcher log. Submission throws on a non-200 response, and the manual
 * texts take that form status as a parameter to embed.
 */
package veltavel.global.hosting;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.List;

import veltavel.global.tools.Datahandler;

public class HostingGoogleDocSubmitError {
	/**
	 * Prefix and suffix wrapped around both manual support messages.
	 */
	private final static String MANUAL_ERROR_START = "--- START OF MINECRAFTEDU HOSTING ERROR MESSAGE --- ";
	private final static String MANUAL_ERROR_END   = " --- END OF HOSTING ERROR MESSAGE ---";
	
	public static void test() {
	}
	
	public static void submitConnectionToLoginScriptFailed(String username, String loginUrl, String errorCode) throws Exception {
		/*
		 * entry_2144818467 = username
  		 * entry_2041512266 = origin class
  		 * entry_1784899496 = error message
  		 * entry_526135757  = url
  		 * entry_1893636681 = error code
  		 * entry_1583816904 = internal ips
  		 * entry_49815647	  = external ip
  		 * entry_1612127108 = log file
		 */
		
		String postData = "entry_2144818467=" + encodeFormValue(username) +
										  "&entry_2041512266=Launcher.GUIMCLauncher" +
										  "&entry_1784899496=Launcher login http code not 200." +
										  "&entry_526135757=" + encodeFormValue(loginUrl) + 
										  "&entry_1893636681=" + encodeFormValue(errorCode) +
										  "&entry_1583816904=" + encodeFormValue(getInternalIPs()) +
										  "&entry_49815647=" + encodeFormValue(getExternalIPAddress()) +
										  "&entry_1612127108=" + encodeFormValue(sendLauncherLogFile())
										  ;
		// All report values are gathered while postData is built, including the external-IP web
		// request and the log read, before any connection to the form is opened.
		sendDataToGoogleDocsForm("https://docs.google.com/forms/d/FORM_ID_PLACEHOLDER/formResponse", postData);		
	}
	
	/**
	 * Gathers the IP values again on each call, so building this text also makes the external-IP
	 * request.
	 */
	public static String getLoginScriptManualSupportMessage(String username, String loginUrl, String errorCode, String googleDocsErrorCode) {
		return MANUAL_ERROR_START + "[" + Datahandler.getCurrentTimeStamp() + "] User " + username + " could not login to their hosting account from Launcher because of http status code " + errorCode + ". Google Docs form http error code was: " + googleDocsErrorCode + " Hosting url where tried to connect into: " + loginUrl + "Internal ips: " + getInternalIPs() + " External ip: " + getExternalIPAddress() + MANUAL_ERROR_END;
	}
	
	public static void submitConnectionToMinecraftServerFailed(String username, String disconnectMessage, String proxyServerAddress, String serverID, String latestlog) throws Exception {
		/*
		 * entry_2144818467 = username
  		 * entry_2041512266 = origin class
  		 * entry_1784899496 = error message
  		 * entry_821083561  = proxy server address
  		 * entry_1075792415 = server id
  		 * entry_109993493  = disconnect message
  		 * entry_1583816904 = internal ips
  		 * entry_49815647	  = external ip
  		 * entry_1093022	  = latest.log
		 */
		
		String postData = "entry_2144818467=" + encodeFormValue(username) +
										  "&entry_2041512266=Client.GUIDisconnected" +
										  "&entry_1784899496=Could not connect to MinecraftEdu hosting server." +
										  "&entry_821083561=" + encodeFormValue(proxyServerAddress) + 
										  "&entry_1075792415=" + encodeFormValue(serverID) +
										  "&entry_109993493=" + encodeFormValue(disconnectMessage) +
										  "&entry_1583816904=" + encodeFormValue(getInternalIPs()) +
										  "&entry_49815647=" + encodeFormValue(getExternalIPAddress()) +
										  "&entry_1093022=" + encodeFormValue(latestlog)
										  ;
		sendDataToGoogleDocsForm("https://docs.google.com/forms/d/FORM_ID_PLACEHOLDER/formResponse", postData);		
	}
	
	/**
	 * String.valueOf turns a null argument into the text "null" instead of throwing; encoding is
	 * UTF-8 form style, so "a b&c" becomes "a+b%26c".
	 */
	private static String encodeFormValue(Object value) throws Exception {
		return URLEncoder.encode(String.valueOf(value), "UTF-8");
	}
	
	public static String getMinecraftServerConnectionFailedSupportMessage(String username, String disconnectMessage, String proxyServerAddress, String serverID, String googleDocsErrorCode) {
		return MANUAL_ERROR_START + "[" + Datahandler.getCurrentTimeStamp() + "] User " + username + " could not connect to MinecraftEdu hosting server ID: " + serverID + " (proxy address: " + proxyServerAddress  + "). Google Docs form http error code was: " + googleDocsErrorCode + " Disconnect message: " + disconnectMessage + "Internal ips: " + getInternalIPs() + " External ip: " + getExternalIPAddress() + MANUAL_ERROR_END;
	}
	
	private static void sendDataToGoogleDocsForm(String url, String postData) throws Exception {
		URL obj = new URL(url);

		HttpURLConnection con = (HttpURLConnection) obj.openConnection();

		//add request header
		con.setRequestMethod("POST");
		con.setRequestProperty("User-Agent", "Mozilla/5.0");
		con.setRequestProperty("Accept-Language", "en-US,en;q=0.5");
	
		// Send post request
		con.setDoOutput(true);
		// setDoOutput(true) must come before getOutputStream, otherwise HttpURLConnection refuses
		// to hand out an output stream.
		DataOutputStream wr = new DataOutputStream(con.getOutputStream());
		// The body is sent as UTF-8 bytes.
		wr.write(postData.getBytes("UTF-8"));
		wr.flush();
		wr.close();
		
		
		try {
			// getResponseCode completes the request and waits for the reply; the later calls
			// return the same cached code.
			System.out.println("responseCode on google docs submit: " + con.getResponseCode());
			
			if(con.getResponseCode() != HttpURLConnection.HTTP_OK) {
				// The exception carries the received status, such as 400 or 500.
				throw new HTTPConnectionFailedException("Google Docs form submission did not return status code 200.", con.getResponseCode());
			}
			
			BufferedReader in = new BufferedReader(
			        new InputStreamReader(con.getInputStream()));
			try {
				String inputLine;
				StringBuffer response = new StringBuffer();
			
				// The reply body is read to the end and the stream closed; its content is not
				// returned.
				while ((inputLine = in.readLine()) != null) {
					response.append(inputLine);
				}
			} finally {
				in.close();
			}
		} finally {
			// Runs on every exit, including the non-200 throw.
			con.disconnect();
		}
	}

	private static String getInternalIPs() {
		String internalIPs = "";
		try {
			// Iterate all NICs (network interface cards)...
			for (Enumeration e = NetworkInterface.getNetworkInterfaces(); e.hasMoreElements();) {
				NetworkInterface n = (NetworkInterface) e.nextElement();
				// Iterate all IP addresses assigned to each card...
				for (Enumeration ee = n.getInetAddresses(); ee.hasMoreElements();) {
					InetAddress i = (InetAddress) ee.nextElement();
					// Only IPv4 addresses are collected
					if(i instanceof Inet4Address) {
						internalIPs += i.getHostAddress() + ", ";
					}
				}
			}
			return internalIPs;
		} catch (Exception e) {
			// Any failure while listing interfaces replaces the partial list with a fixed marker
			// text.
			e.printStackTrace();
			internalIPs = "COULD NOT GET INTERNAL IPS";
			return internalIPs;
		}
	}

	private static String getExternalIPAddress() {
		String ip = "";
		
		try {
			// The page body is taken as the address; a failure, a null result or an empty result
			// all become the same marker text.
			ip = Datahandler.getContentFromWebpage("http://checkip.amazonaws.com/");
			
		} catch (Exception e) {
			ip = "COULD NOT GET EXTERNAL IP";
		}
		
		if(ip == null || ip.isEmpty()) {
			ip = "COULD NOT GET EXTERNAL IP";
		}
		
		return ip;
	}
	
	public static String sendLauncherLogFile() {
		// Only builds and returns the text, which the login report then posts; the path is
		// relative to the working directory, and a missing file yields an empty string.
		File file = new File("./debug/launcher.log");
		String text = "";
		if(file.exists()) {
			List test = Datahandler.readLinesFromFileToList("./debug/launcher.log");
			for(Object line : test) {
				// Each line gets "</br>" after it, so lines a and b give "a</br>b</br>".
				text += line.toString() + "</br>";
			}
		}
		return text;
	}
}
