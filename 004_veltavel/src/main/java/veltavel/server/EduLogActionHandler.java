package veltavel.server;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import veltavel.global.tools.Datahandler;

import unnamed.aji;

/**
 * Collects logged actions (placed or removed blocks, quiz answers and so on)
 * and writes them to the map log file. Use getS() to get the single instance.
 */

public class EduLogActionHandler {
    /**
     * This buffer caches the actions
     */
    private ArrayList<String> actionBuffer = new ArrayList<String>();

    /*
     * Implementation of singleton pattern
     */
    private static EduLogActionHandler singleton;

    /**
     * private (!) Constructor
     * use getS to initialize the logger
     */
    private EduLogActionHandler() {
        // The log file is created the first time getS() is called.
        Datahandler.createFile(EduServerSettings.getS().pathMapLogFile);
    }

    /**
     * create single the entry for the logfile
     * 
     * @param username
     * @param ID
     * @param positionX
     * @param positionY
     * @param positionZ
     * @param flag
     * @param timestamp
     * @param team
     */
    public void addLogEntry(String username,
                            String ID,
                            int positionX,
                            int positionY,
                            int positionZ,
                            EduLogActionType flag,
                            String timestamp,
                            int team) {
      // use the current time when no timestamp is given
      if(timestamp == null){
        // Timestamp.toString() gives yyyy-mm-dd hh:mm:ss.fffffffff in the local time zone.
        timestamp = new Timestamp((new java.util.Date()).getTime()).toString();
      }
        // create single log entry
        String data = username + "," + ID + "," + ((Integer) positionX).toString() + ","
                + ((Integer) positionY).toString() + "," + ((Integer) positionZ).toString()
                + "," + flag.toString() + "," + timestamp + "," + 
                ((Integer)team).toString();
        actionBuffer.add(data);
    }

    /**
     * This function
     * 
     * <ul>
     * <li>reads the old mapLog</li>
     * <li>appends the logged actions</li>
     * <li>overwrites the mapLog.</li>
     * </ul>
     * 
     * The "Datahandler" is used to access the file.
     */
    public void pushChangesToFile() {
        // The whole file is read and rewritten on each push, so the time taken grows with the size
        // of the log.
        List list = Datahandler.readLinesFromFileToList(EduServerSettings.getS().pathMapLogFile);
        list.addAll(actionBuffer);
        Datahandler.writeLinesFromListToFile(EduServerSettings.getS().pathMapLogFile, list);
        // The buffer is cleared only after the write returns. If either call throws, the buffered
        // lines stay for the next push.
        actionBuffer.clear();
    }

    /**
     * Logs an action on a block, using the block's id.
     * 
     * @param username
     *            player who did the action
     * @param block
     *            block the action was done on
     * @param type
     *            kind of action
     */
    public void update(String username,
                       aji block,
                       int i,
                       int j,
                       int k,
                       EduLogActionType type,
                       int team) {
        // Any exception drops this entry without a message.
        try {
            String time = new Timestamp((new java.util.Date()).getTime()).toString();
            addLogEntry(username,
                        Integer.toString(aji.b(block)),
                        i, j, k, type, time, team);

        } catch (Exception e) {
            // at this step we don't want to disturb the player.
            // if it is possible to get invalid data we will catch it over here
            // anyway..
        }
    }
    
    
    public void update(String username,
                       String answer,
                       int i,
                       int j,
                       int k,
                       EduLogActionType type,
                       int team) {
        // Any exception drops this entry without a message.
        try {
            String time = new Timestamp((new java.util.Date()).getTime()).toString();
            addLogEntry(username, answer, i, j, k, type, time, team);
        } catch (Exception e) {
        }
    }

    public void update(String username,
                       String answer,
                       String i,
                       String j,
                       String k,
                       EduLogActionType type,
                       int team) {
        try {
            String time = new Timestamp((new java.util.Date()).getTime()).toString();
            // A non-numeric coordinate throws NumberFormatException here, and the entry is
            // dropped.
            addLogEntry(username, answer, Integer.parseInt(i), Integer.parseInt(j), Integer.parseInt(k), type, time, team);
        } catch (Exception e) {
        }
    }

    public static EduLogActionHandler getS() {
        /*
         * Implementation of singleton pattern
         */
        if (singleton == null) {
            // The instance is created lazily on the first request.
            singleton = new EduLogActionHandler();
        }
        return singleton;
    }

}
