/*
 * Streams a texture file to one player on its own low-priority thread. It can pause 1.5 s first,
 * then sends a start message, the file bytes in chunks of at most 28000, and an end message, each
 * through EduNetworkUtils.sendToPlayer. Any exception ends the transfer and is printed.
 */
package veltavel.server;

import java.io.File;
import java.util.ArrayList;

import veltavel.forgemod.network.EduNetworkUtils;
import veltavel.forgemod.network.EduTextureMessage;
import veltavel.global.tools.Datahandler;

import unnamed.mw;
import unnamed.nh;

/**
 * 
 * - sends textures to a connecting client
 */
public class EduThreadSendTexturesToClient extends Thread {

	private mw player;
	private File texturesFileLocation;
	private boolean waitBeforeSending;
	private long waitTime = 1500l;
	
	public EduThreadSendTexturesToClient(mw player, File texturesFileLocation, boolean waitBeforeSending) {
		
		this.player = player;
		this.texturesFileLocation = texturesFileLocation;
		this.setPriority(Thread.MIN_PRIORITY);
		this.waitBeforeSending = waitBeforeSending;
		
		this.start();
	}

	@Override
	public void run() {
		
		
		try
		{
			nh netserverhandler = player.a;
			
			// Nothing is sent, not even the start message, when the file is absent or reading it
			// returns null; the file is read again below to build the chunks.
			if(texturesFileLocation.exists() && (Datahandler.getBytesFromFile(texturesFileLocation) != null))
			{
				if(waitBeforeSending)
				{
					try { Thread.sleep(waitTime); } catch (Exception e) {};
				}
				
				EduTextureMessage message = new EduTextureMessage("VELTAVEL|textures start", null);
				EduNetworkUtils.sendToPlayer(message, player);
				ArrayList<byte[]> terrainBytes = divideByteArray(Datahandler.getBytesFromFile(texturesFileLocation), 28000);
				
				for(int i=0; i < terrainBytes.size(); i++)
				{
					message = new EduTextureMessage("VELTAVEL|textures data", terrainBytes.get(i));
					EduNetworkUtils.sendToPlayer(message, player);
					// A 20 ms pause spaces out the data messages; an interrupt only skips the
					// pause.
					try { Thread.sleep(20); } catch (Exception e) {};
				}
				message = new EduTextureMessage("VELTAVEL|textures end", null);
				EduNetworkUtils.sendToPlayer(message, player);
			}
		}
		catch (Exception e) {
			System.out.println("Error sending texturepack for client: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	private ArrayList<byte[]> divideByteArray(byte[] byteArray, int splitSize)
	{
		ArrayList<byte[]> returnArray = new ArrayList<byte[]>();
		ArrayList<Byte> loopArray = new ArrayList<Byte>();
		
		for(int i=0; i < byteArray.length; i++)
		{
			// A chunk is closed when i reaches a multiple of splitSize, before byte i is added;
			// e.g. 60000 bytes split by 28000 give chunks of 28000, 28000 and 4000.
			if((i % splitSize == 0) && (i != 0))
			{
				byte[] newBytes = new byte[loopArray.size()];
				
				for (int k=0; k<loopArray.size();k++)	{
					newBytes[k] = loopArray.get(k);
				}
				
				returnArray.add(newBytes);
				loopArray.clear();
			}
			loopArray.add(byteArray[i]);
		}
		
		// The remaining bytes always form a last chunk, so an empty array yields one empty chunk.
		byte[] newBytes = new byte[loopArray.size()];
		
		for (int k=0; k<loopArray.size();k++)	{
			newBytes[k] = loopArray.get(k);
		}
		
		returnArray.add(newBytes);
		loopArray.clear();
		
		return returnArray;
	}
}
