/*
 * Fetches an access token from a hosting web service by sending the username and hashed password
 * in a query string, then parsing the XML reply. The token comes from a "user" child of the first
 * "UserStatus" element, read only when that element's status is "ok". Every failure path returns
 * an empty string, so callers must treat "" as no token.
 */
package veltavel.global.hosting;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import veltavel.global.Proxy;
import veltavel.global.tools.Datahandler;
import veltavel.global.tools.MessageBox;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class HostingApiLogin {
	
	// Get new access token
    public static String getHostingAccessToken(String username, String password, File minecraftDir) {
    	try {
    		
    		// First get requested url location
    		// The url can be overridden by the "hosting-url" entry of the given ini file
    		String requestUrl = "http://www.teachergaming.com/veltavel/xml/get/MCEUserStatus";
    		// The directory's absolute path is passed to the ini lookup; a null or empty result
    		// keeps the default address.
    		String requestUrlTemp = Datahandler.iniGet(minecraftDir.getAbsolutePath(), "hosting-url");
    		if(requestUrlTemp != null && !requestUrlTemp.isEmpty())
    			requestUrl = requestUrlTemp;
    		
    		// Now set proxy
    		File proxySettingsFile = new File("../launcher_res/settings/launchersettings.ini");
        	if(proxySettingsFile.exists())
        		Proxy.setProxyFromFile(proxySettingsFile);

    		// Both values are URL-encoded as UTF-8; the log line below can cut at
    		// "&password_hashed=" because that marker was just appended, so indexOf never returns
    		// -1.
    		requestUrl = requestUrl+"?name="+URLEncoder.encode(username, "UTF-8")+"&password_hashed="+URLEncoder.encode(password, "UTF-8");
    		// Log the url without the hashed password
    		System.out.println("Hosting URL: "+requestUrl.substring(0, requestUrl.indexOf("&password_hashed=")));
    		
    		URL obj = new URL(requestUrl);
    		HttpURLConnection con = (HttpURLConnection) obj.openConnection();
    		
    		// Reading raw string from website
    		BufferedReader in = null;
    		String inputLine;
    		StringBuffer response = new StringBuffer();
    		try {
    			in = new BufferedReader(new InputStreamReader(con.getInputStream()));
    			// readLine drops line terminators, so the lines are joined with no newlines
    			// between them.
    			while ((inputLine = in.readLine()) != null)
    				response.append(inputLine);
    		} finally {
    			// The reader is closed and the connection dropped even when reading throws; that
    			// exception still reaches the outer catch.
    			if(in != null)
    				in.close();
    			con.disconnect();
    		}
    		
    		// Parsing XML to DOM
    		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    		// With this feature set, any reply containing a DOCTYPE declaration makes parse throw,
    		// which ends in the outer catch and returns "".
    		dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder db = dbf.newDocumentBuilder();
            InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(response.toString()));
    		
            Document doc = db.parse(is);
    		// A missing UserStatus element or status attribute causes a NullPointerException here,
    		// which is also caught below.
    		String status = doc.getElementsByTagName("UserStatus").item(0).getAttributes().getNamedItem("status").getNodeValue();
    		String apiToken = "";

    		if(status.equals("ok")) {
	    		NodeList nodes = doc.getElementsByTagName("UserStatus").item(0).getChildNodes();
	
	    		if(nodes == null || nodes.getLength() == 0) {
	    			MessageBox.error("Error", "There are not enough XML tags to parse. This should not happen.");
	    			return "";
	    		}
	    		
	    		// When several "user" children exist, the last one's token wins; a "user" node
	    		// without a token attribute throws.
	    		for (int i = 0; i < nodes.getLength(); i++) {

	    		    Node node = nodes.item(i);
	    		    String nodeName = node.getNodeName();
	
	    		    /*
	    		     * Collect and store access token
	    		     */
	    		    if(nodeName.equals("user")) {
	    		    	apiToken = node.getAttributes().getNamedItem("token").getNodeValue();
	    		    }
	    		    
	    		}
    		}
    		else {
    			// A non-"ok" status returns "" silently, with no dialog and no log line.
    			return "";
    		}
    		    		
    		// This exception is caught immediately below, so an empty token still yields "", only
    		// with a logged stack trace.
    		if(apiToken.equals("")) 
    			throw new Exception("Returned API Token was empty. This should not happen.");
    		
    		return apiToken;
    		
    	} catch(Exception e) {
    		System.out.println("Error refreshing hosting access token: "+e.getMessage());
    		e.printStackTrace();
    	}
    	return "";
    }
    
    // Returns the response code of the connection, or 0 if it could not be read
    public static int checkConnectionStatus(HttpURLConnection con) throws HTTPConnectionFailedException {    
    	int connectionStatus = 0;
    	
	    try {
			// getResponseCode connects first if needed; any failure leaves the result at 0.
			connectionStatus = con.getResponseCode();
		} catch (Exception e) {
			e.printStackTrace();
		}
	    
	    return connectionStatus;
	}
}
