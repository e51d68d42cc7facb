/*
 * Streams a server texture pack to the client in chunks and installs it once the transfer ends.
 * Each message carries a channel string whose second space-separated word selects a step. On
 * start, the handler deletes the old file and empties the byte list in EduClientTemp. On data, it
 * appends the chunk's bytes to that list. On end, it writes the list to pathServerTexturesFile and
 * switches the client resource pack. The steps must arrive in that order, because the list is
 * client state shared between messages.
 */
package veltavel.forgemod.network;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import java.io.File;

import veltavel.EduAccessHelperClient;
import veltavel.client.EduClientSettings;
import veltavel.client.EduClientTemp;
import veltavel.common.ServerResourcePackHandler;
import veltavel.global.tools.Datahandler;

public class EduTextureMessage implements IMessage {
    private String channel;
    private byte[] data;
    
    public EduTextureMessage(){}
    
    public EduTextureMessage(String channel, byte[] data) {
        this.channel = channel;
        this.data = data;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.channel = ByteBufUtils.readUTF8String(buf);
        // The length prefix is a var-short written from data.length; for a 3-byte chunk, toBytes
        // writes 3 and then those 3 bytes.
        this.data = new byte[ByteBufUtils.readVarShort(buf)];
        buf.readBytes(this.data);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // A message built without data goes out as a zero-length chunk and reads back as an empty
        // array.
        if (data==null) {
            data = new byte[0];
        }
        ByteBufUtils.writeUTF8String(buf, this.channel);
        ByteBufUtils.writeVarShort(buf, this.data.length);
        buf.writeBytes(this.data);
    }

    public static class EduTextureMessageHandler implements IMessageHandler<EduTextureMessage, IMessage> {
        @Override
        public IMessage onMessage(EduTextureMessage message, MessageContext ctx) {
            // When the client setting disallows server texture packs, every chunk is dropped,
            // including start and end.
            if (EduClientSettings.getS().clientSettingsFile.getAllowServerTexturepacks()) {
                String[] split = message.channel.split(" ");
                // A channel such as "start" alone splits into one word and is ignored; "x data"
                // gives split[1] = "data".
                if (split.length < 2 || split[1]==null) {
                    return null;
                }
                else if (split[1].equals("start")) {
                    File file = new File(EduClientSettings.getS().pathServerTexturesFile);
                    if (file.exists()) {
                        file.delete();
                    }
                    EduClientTemp.getS().serverTexturesFile.clear();
                } else if (split[1].equals("data")) {
                    for (int i = 0;i<message.data.length;i++) {
                        EduClientTemp.getS().serverTexturesFile.add(Byte.valueOf(message.data[i]));
                    }
                } else if (split[1].equals("end")){
                    //if file already exists, delete it
                    File textureFile = new File(EduClientSettings.getS().pathServerTexturesFile);
                    if (textureFile.exists()) {
                        textureFile.delete();
                    }
                    //create byte array from the collected data
                    int size = EduClientTemp.getS().serverTexturesFile.size();
                    byte[] temp = new byte[size];
                    for (int i = 0;i<size;i++) {
                        // Null entries are skipped, which leaves that byte as 0; a list [1, null,
                        // 3] becomes {1, 0, 3}.
                        if (EduClientTemp.getS().serverTexturesFile.get(i) == null) {
                            continue;
                        }
                        temp[i] = EduClientTemp.getS().serverTexturesFile.get(i).byteValue();
                    }
                    
                    //write file from byte array and set texture pack
                    if(Datahandler.writeByteArrayToFile(EduClientSettings.getS().pathServerTexturesFile, temp)) {
                        ServerResourcePackHandler.setCurrentResourcePackInClient(ServerResourcePackHandler.TEXTURE_PACK_CUSTOM_CLIENT_NAME, EduAccessHelperClient.getMinecraft());
                    }
                    //reset collected data
                    EduClientTemp.getS().serverTexturesFile.clear();
                }
            }
            return null;
        }
    }
}
