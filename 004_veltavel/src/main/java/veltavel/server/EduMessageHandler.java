package veltavel.server;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import veltavel.global.tools.Datahandler;

import unnamed.oi;

public class EduMessageHandler {

    public static final int SHORT_TIME_MAX_LOOPS = 2;
    public int counter;
    private int i;
    public boolean longTimeTipDisplayed;
    public boolean shortTimeTipDisplayed;
    /**
     * Set only in the constructor. A later initEduMessageHandler() call changes tipList but not
     * this count.
     */
    private int elementsInList;

    private oi serverconfigurationmanager;

    // Hold a list of elements here.
    private List<String> tipList;

    /**
     * Loads the tips and resets the counters
     */
    public EduMessageHandler(oi serverconfigurationmanager){
      longTimeTipDisplayed = false;
      shortTimeTipDisplayed = false;
      tipList = new ArrayList<String>();
      this.serverconfigurationmanager = serverconfigurationmanager;
      // Must run before elementsInList is read, because it replaces tipList.
      initEduMessageHandler();
      elementsInList = tipList.size();
      counter = 0;
      i = 0;
    }


    /**
   * Init functions
   */
  public void initEduMessageHandler(){
    // Check if the file exists, if not create it.
    File tipFile = new File(EduServerSettings.getS().pathTipFile);
    if(!tipFile.exists()){
      Datahandler.createFile(EduServerSettings.getS().pathTipFile);
    }
    // put the content of the tip file into the tipList
    this.tipList = Datahandler.readLinesFromFileToList(EduServerSettings.getS().pathTipFile);
  }

  /**
   * Sends a single item on the tipList to all players.
   */
  public void sendTip(){
    // Wrapping around takes a call of its own that sends nothing. With 3 tips, calls send tips 0,
    // 1, 2, then nothing, then 0 again. An empty list never sends anything.
    if(this.i < this.elementsInList){
        serverconfigurationmanager.sendChatMessageToAllPlayers(tipList.get(this.i));
        this.i += 1;
    }else {
        this.i = 0;
    }
  }
}
