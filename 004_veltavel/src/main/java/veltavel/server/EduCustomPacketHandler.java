/*
 * Serializable pair of an int value and a String id, with two empty inner classes.
 */
package veltavel.server;

import java.io.Serializable;

public class EduCustomPacketHandler implements Serializable{

	int value;
	String id;
	
	public EduCustomPacketHandler(int value, String id) {
		this.value = value;
		this.id = id;
	}
	
	public class SimpleServer {
	}
	
	public class SimpleClient {
	}
}
