/*
 * Carries one player's login details between client and server: the client builds it from its own
 * values and writes it with writeDataToServer, and the server rebuilds it from the received
 * buffer, then stores it as that player's last login data. The fields are written and read in one
 * fixed sequence, so both methods must change together or every later field is read from the wrong
 * position. weirdClientLoginData records a read or store that threw.
 */
package veltavel.common;

import java.io.IOException;

import veltavel.client.EduClientSettings;
import veltavel.global.Version;
import veltavel.global.tools.Security;
import veltavel.server.EduServerTemp;

import unnamed.et;

public class EduLoginData
{

    // Text variables for login
    public String hostingToken;
    public String playerSkin;
    public String playerAlias;
    public String playerOriginalUsername;
    public boolean isAdmin;
    public String encryptedServerPassword;
    public boolean customSkinFromURL;
    // Protocol version sent by the client so that client and server can check they match
    public int eduProtocolVersion;
    public String encryptedAliasPassword; // If alias has password
    public boolean doNotPasswordProtectAlias;

    // Client Data
    public String minecrafteduVersion;
    public String minecrafteduBuild;
    public String minecrafteduBuildDate;
    /**
     * Set when reading the buffer or storing the result on the server threw; fields read before
     * the failure keep their values, and the rest stay null, false or zero.
     */
    public boolean weirdClientLoginData = false;

    /**
     * Client-side constructor: the hosting token and the version, build and date fields stay unset
     * because writeDataToServer takes those values from EduClientSettings and Version instead.
     */
    public EduLoginData(int currenteduMcVersion, String skinName, String username, String playerOriginalUserName, boolean adminLogin, String serverPassword,
            boolean customSkinFromURL, String encryptedAliasPassword, boolean doNotPasswordProtectAlias)
    {
        this.eduProtocolVersion = currenteduMcVersion;
        this.playerSkin = skinName;
        this.playerAlias = username;
        this.playerOriginalUsername = playerOriginalUserName;
        this.isAdmin = adminLogin;
        // The server password is kept and sent only as the string Security.getMd5 returns for it.
        this.encryptedServerPassword = Security.getMd5(serverPassword);
        this.customSkinFromURL = customSkinFromURL;
        this.encryptedAliasPassword = encryptedAliasPassword;
        this.doNotPasswordProtectAlias = doNotPasswordProtectAlias;
    }

    public EduLoginData(et packetBuffer)
    {
        // Reading happens before storing, so a failed read still reaches setPlayerLastLoginData
        // with whatever playerOriginalUsername was read, possibly null.
        readDataFromClient(packetBuffer);
        try
        {
            // Set the last set of user login data to the server
            EduServerTemp.getS().setPlayerLastLoginData(playerOriginalUsername, this);
        }
        catch (Exception e)
        {
            weirdClientLoginData = true;
            e.printStackTrace();
        }
    }

    private void readDataFromClient(et packetBuffer)
    {
        weirdClientLoginData = false;
        try
        {
            // Each length limit is passed to the buffer's read call, and the order mirrors
            // writeDataToServer exactly: token, three version strings, protocol int, skin, alias,
            // original name, admin flag, password, skin flag, alias password, protection flag.
            this.hostingToken = readString(packetBuffer, 400);
            this.minecrafteduVersion = readString(packetBuffer, 20);
            this.minecrafteduBuild = readString(packetBuffer, 20);
            this.minecrafteduBuildDate = readString(packetBuffer, 50);
            this.eduProtocolVersion = packetBuffer.readInt();
            this.playerSkin = readString(packetBuffer, 100);
            this.playerAlias = readString(packetBuffer, 20);
            this.playerOriginalUsername = readString(packetBuffer, 100);
            this.isAdmin = packetBuffer.readBoolean();
            this.encryptedServerPassword = readString(packetBuffer, 100);
            this.customSkinFromURL = packetBuffer.readBoolean();
            this.encryptedAliasPassword = readString(packetBuffer, 100);
            this.doNotPasswordProtectAlias = packetBuffer.readBoolean();
        }
        catch (Exception ex)
        {
            weirdClientLoginData = true;
        }
    }

    public void writeDataToServer(et packetBuffer) throws IOException
    {
        writeString(EduClientSettings.getS().getPassableHostingToken(), packetBuffer);
        // Version and build number go out as decimal strings, so the server keeps them as strings.
        writeString(Double.toString(Version.getVersion()), packetBuffer);
        writeString(Integer.toString(Version.getBuildNumber()), packetBuffer);
        writeString(Version.getReleaseDate(), packetBuffer);
        packetBuffer.writeInt(eduProtocolVersion);
        writeString(playerSkin, packetBuffer);
        writeString(playerAlias, packetBuffer);
        writeString(playerOriginalUsername, packetBuffer);
        packetBuffer.writeBoolean(isAdmin);
        writeString(encryptedServerPassword, packetBuffer);
        packetBuffer.writeBoolean(customSkinFromURL);
        writeString(encryptedAliasPassword, packetBuffer);
        packetBuffer.writeBoolean(doNotPasswordProtectAlias);
    }

    // Methods to write and read strings to network packet buffer
    private void writeString(String string, et packetBuffer) throws IOException
    {
        packetBuffer.a(string);
    }

    public String readString(et packetBuffer, int stringLength) throws IOException
    {
        return packetBuffer.c(stringLength);
    }

}
