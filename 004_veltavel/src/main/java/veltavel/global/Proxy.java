/*
 * Configures the application's network proxy from explicit values or from an INI settings file.
 * One type string picks which JVM-wide system properties are set (http, https, socks, or all
 * three), and Java's URL connections read these by default. A second type string picks the
 * java.net.Proxy kept in shared static state for code that asks getJavaProxyObject for it. The
 * credential overload installs a process-wide default Authenticator, plus SOCKS credential
 * properties, and then delegates to the plain overload. setProxyFromFile reads the values, fills
 * in defaults, validates them, then calls one of the two overloads.
 */
package veltavel.global;

import java.io.File;
import java.net.Authenticator;
import java.net.InetSocketAddress;

import veltavel.global.tools.Datahandler;
import veltavel.global.tools.SimpleAuthenticator;

public class Proxy {
	public static final String CONNECTION_TYPE_HTTP			= "http";
	public static final String CONNECTION_TYPE_HTTPS	  = "https";
	public static final String CONNECTION_TYPE_SOCKS		= "socks";
	public static final String CONNECTION_TYPE_ALL			= "all";
	
	/**
	 * Null until a setProxy call gets past its port check; getJavaProxyObject turns null into
	 * NO_PROXY, so callers never receive null.
	 */
	private static java.net.Proxy javaProxyObject;
	/**
	 * Stays null until the credential overload of setProxy runs, and getAuthenticator returns it
	 * as is.
	 */
	private static SimpleAuthenticator proxyAuthentication;

	public static void setProxy(String globalConnectionType, String directConnectionType, String address, String port) {
		// The port is checked before anything is set, so a bad port such as "80a" leaves every
		// property and javaProxyObject unchanged.
		try {
			Integer.parseInt(port);
		} catch (Exception e) {
			System.out.println("Error setting proxy! Proxy port does not seem to be number: " + port);
			return;
		}
		
		if(globalConnectionType.equals(CONNECTION_TYPE_HTTP) || globalConnectionType.equals(CONNECTION_TYPE_ALL)) {
			System.setProperty("http.proxyHost", address);
			System.setProperty("http.proxyPort", port);
		}
		
		if(globalConnectionType.equals(CONNECTION_TYPE_HTTPS) || globalConnectionType.equals(CONNECTION_TYPE_ALL)) {
			System.setProperty("https.proxyHost", address);
			System.setProperty("https.proxyPort", port);
		}
				
		if(globalConnectionType.equals(CONNECTION_TYPE_SOCKS) || globalConnectionType.equals(CONNECTION_TYPE_ALL)) {
			System.setProperty("socksProxyHost", address);
		  System.setProperty("socksProxyPort", port);
		}
		
		// Both http and https map to a Type.HTTP proxy, since java.net.Proxy has no separate HTTPS
		// type.
		if(directConnectionType.equals(CONNECTION_TYPE_HTTP) || directConnectionType.equals(CONNECTION_TYPE_HTTPS)) {
			javaProxyObject = new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(address, Integer.parseInt(port)));
		} else if (directConnectionType.equals(CONNECTION_TYPE_SOCKS)) {
			javaProxyObject = new java.net.Proxy(java.net.Proxy.Type.SOCKS, new InetSocketAddress(address, Integer.parseInt(port)));
		} else {
			// Any other direct type lands here, including the file default "all", and selects NO_PROXY.
			// If anything throws, the error is printed and javaProxyObject keeps its previous value.
			try {
				javaProxyObject = java.net.Proxy.NO_PROXY;
			} catch (Exception e) {
				System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
				System.out.println("ERROR SETTING PROXY: " + e.getMessage());
				System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
				e.printStackTrace();
			}
			System.out.println("Setting direct proxy.");
		}
	}
	
	public static void setProxy(String globalConnectionType, String directConnectionType, String address, String port, String username, String password) {
		// SOCKS credentials go through system properties, and only when the global type covers
		// SOCKS.
		if(globalConnectionType.equals(CONNECTION_TYPE_SOCKS) || globalConnectionType.equals(CONNECTION_TYPE_ALL)) {
			System.setProperty("java.net.socks.username", username);
			System.setProperty("java.net.socks.password", password);
		}
		
		// The default Authenticator is installed for every type, and before the delegate checks
		// the port, so it stays set even if that check returns early.
		proxyAuthentication = new SimpleAuthenticator(username, password);
		Authenticator.setDefault(proxyAuthentication);
		
		setProxy(globalConnectionType, directConnectionType, address, port);
	}
	
	/**
	 * Sets the proxy defined in the specified file to launcher as proxy.
	 * If proxy file was found and set from it, method is returned true
	 */
	public static boolean setProxyFromFile(File pathToProxySettingsFile) {
		if(!pathToProxySettingsFile.exists()) {
			return false;
		}
		
		// Each key is read with its own iniGet call on the absolute path; a missing key yields
		// null and gets a default below.
		String connectionType 			= Datahandler.iniGet(pathToProxySettingsFile.getAbsolutePath(), "proxy-global-connection-type");
		String directConnectionType = Datahandler.iniGet(pathToProxySettingsFile.getAbsolutePath(), "proxy-direct-connection-type");
		String address 							= Datahandler.iniGet(pathToProxySettingsFile.getAbsolutePath(), "proxy-address");
		String port         				= Datahandler.iniGet(pathToProxySettingsFile.getAbsolutePath(), "proxy-port");
		String username     				= Datahandler.iniGet(pathToProxySettingsFile.getAbsolutePath(), "proxy-username");
		String password     				= Datahandler.iniGet(pathToProxySettingsFile.getAbsolutePath(), "proxy-password");
		
		if(connectionType == null) { connectionType = "http"; }
		// The direct type defaults to "all", which setProxy treats as no direct proxy.
		if(directConnectionType == null) { directConnectionType = "all"; }
		if(address == null) { address = ""; }
		if(port == null) { port = ""; }
		if(username == null) { username = ""; }
		if(password == null) { password = ""; }
		// An empty port returns false without touching any proxy setting.
		if(port.isEmpty()) { return false; }
		
		try {
			Integer.parseInt(port);
		} catch (Exception e) {
			System.out.println("Error setting proxy! Proxy port is not number: " + port);
			return false;
		}
		
		// Only the address can still be empty here, since the port was already checked above.
		if(address.equals("") || port.equals("")) {
			System.out.println("Proxy was not set for the application.");
			return false;
		}
		
		// Authentication is used only when both username and password are non-empty; one without
		// the other falls back to the unauthenticated overload.
		if(!username.equals("") && !password.equals("")) {
			Proxy.setProxy(connectionType.toLowerCase(), directConnectionType.toLowerCase(), address, port, username, password);
			System.out.println("Proxy global method " + connectionType + " has been set to application with authentication!");
			System.out.println("Proxy direct method " + directConnectionType + " has been set to application with authentication!");
			System.out.println("Proxy username: " + username);
			System.out.println("Proxy password: ********");
			System.out.println("Proxy address: " + address);
			System.out.println("Proxy port: " + port);
		} else {
			Proxy.setProxy(connectionType.toLowerCase(), directConnectionType.toLowerCase(), address, port);
			System.out.println("Proxy method " + connectionType + " has been set to application without authentication!");
			System.out.println("Proxy direct method " + directConnectionType + " has been set to application without authentication!");
		}
		
		// True means setProxy was reached; because the port was already validated, setProxy cannot
		// stop at its own port check.
		return true;
	}
	
	public static java.net.Proxy getJavaProxyObject() {
		return javaProxyObject == null ? java.net.Proxy.NO_PROXY : javaProxyObject;
	}
	
	public static SimpleAuthenticator getAuthenticator() {
		return proxyAuthentication;
	}
}
