/*
 * Server-side handling of a quiz block. Placing it registers its "x.y.z" coordinates as a key with
 * an empty value in the question locations file. Right-clicking it reads that key's value back,
 * splits it into fields and sends them with the coordinates in an EduQuizMessage. The two int
 * getters derive values from the metadata at the position.
 */
package veltavel.blocks;

import veltavel.EduAccessHelperServer;
import veltavel.forgemod.network.EduNetworkUtils;
import veltavel.forgemod.network.EduQuizMessage;
import veltavel.global.tools.Datahandler;
import veltavel.server.EduServerSettings;

import unnamed.add;
import unnamed.ahb;
import unnamed.ahl;
import unnamed.awt;
import unnamed.mw;
import unnamed.sv;
import unnamed.yz;

public class EduBlockQuiz extends EduBlock {

    public EduBlockQuiz(int par1) {
        super(awt.q);
    }

    @Override
    public void a(ahb world, int x, int y, int z, sv entityliving, add itemstack)
    {
    	if(world.E)return;
        // The key is the coordinates joined by dots, e.g. 10, 64, -3 gives "10.64.-3", the same
        // form the activation handler looks up.
        String location = Integer.toString(x)+"."+Integer.toString(y)+"."+Integer.toString(z);
    	Datahandler.iniSet(EduServerSettings.getS().pathMapQuestionLocationsFile, location, "");
		Datahandler.removeLineFromFile(EduServerSettings.getS().pathMapQuestionLocationsFile, "");
		world.d(x, y, z, this);
		world.d(x, y - 1, z, this);
		world.d(x, y + 1, z, this);
		world.d(x - 1, y, z, this);
		world.d(x + 1, y, z, this);
		world.d(x, y, z - 1, this);
		world.d(x, y, z + 1, this);
    }
    
    @Override
    public boolean a(ahb world, int i, int j, int k, yz entityplayer, int par6, float par7, float par8, float par9)
    {
    if(world.E)
    {
        return true;
    }
    
    if(entityplayer instanceof mw){
    	String location = Integer.toString(i)+"."+Integer.toString(j)+"."+Integer.toString(k);
    	String data = Datahandler.iniGet(EduServerSettings.getS().pathMapQuestionLocationsFile, location);
    	try{
	        String[] list = null;
	        // A missing key means the location was never registered here, so the player only gets
	        // a chat message and no quiz is sent.
	        if(data==null){
	            EduAccessHelperServer.sendChatMessageToPlayer(((mw)entityplayer), "Did you remove the block data file by hand? Can't find the block data from the file..");
	            return true;
	        }else list = data.split(",");
	        
	        //Let's replace every F;c;F that we find and replace it with F,F
	        for(int l = 0; l<list.length; l++)list[l] = list[l].replaceAll(";c;", ",");

	        // Splitting on "," happens before the ";c;" replacement, so ";c;" lets a field carry a
	        // comma: "A;c;B,C" becomes ["A,B", "C"].
	        EduNetworkUtils.sendToPlayer(new EduQuizMessage(list,location), ((mw)entityplayer));
        }catch(Exception e){e.printStackTrace();}
    }
    return true;
    }
    
   public int b(ahl iblockaccess, int i, int j, int k, int par5)
   {
       return iblockaccess.e(i, j, k);
   }
   
    public int c(ahl iblockaccess, int i, int j, int k, int par5)
    {
        int l = iblockaccess.e(i, j, k);
        // Only bit 8 of the metadata decides the result: metadata 9 gives 1, metadata 7 gives 0.
        if((l & 8) == 0)
        {
            return 0;
        } else
        {
            return 1;
        }
    }

    public boolean f()
    {
        return true;
    }

}
