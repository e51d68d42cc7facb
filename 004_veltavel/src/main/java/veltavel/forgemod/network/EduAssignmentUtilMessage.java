package veltavel.forgemod.network;

import com.google.common.collect.Lists;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.relauncher.Side;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;

import veltavel.EduAccessHelperClient;
import veltavel.client.EduClientAssignment;
import veltavel.client.EduClientSettings;
import veltavel.forgemod.VeltaVelForgeMod;

public class EduAssignmentUtilMessage implements IMessage {

    private String channel;
    private byte[] data;

    public EduAssignmentUtilMessage() {
    }

    public EduAssignmentUtilMessage(String channel, byte[] data) {
        this.channel = channel;
        this.data = data;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.channel = ByteBufUtils.readUTF8String(buf);
        this.data = new byte[ByteBufUtils.readVarShort(buf)];
        buf.readBytes(this.data);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeUTF8String(buf, this.channel);
        ByteBufUtils.writeVarShort(buf, this.data.length);
        buf.writeBytes(this.data);
    }

    public static class EduAssignmentUtilMessageHandler implements IMessageHandler<EduAssignmentUtilMessage, IMessage> {
        @Override
        public IMessage onMessage(EduAssignmentUtilMessage message, MessageContext ctx) {
            if (ctx.side == Side.SERVER) {
                return null;
            }

            if (message.channel.startsWith("VELTAVEL|assignmentlist")) { //If content received is an assignment list
                if (message.data != null) { //If the received data isn't completely empty
                    try {
                        ArrayList<EduClientAssignment> assignmentList = new ArrayList<EduClientAssignment>();
                        String temp = new String(message.data); //All the data received in this packet. Easier to work with as a string
                        String[] tempSplit = temp.split("\\<\\|\\>"); //Separate all the individual assignments into an array
                        String[] tempSplit2 = new String[]{"", ""}; //Initial placeholder values

                        //The next 6 lines are string containers that will contain the data that will be converted/extracted above to create a new assignment object for each iteration of a loop
                        String amountofstudText = "";
                        String idText = "";
                        String titleText = "";
                        String descriptionText = "";
                        String completionText = "";
                        String teacherText = "";

                        amountofstudText = tempSplit[0].split("\\<te\\>")[0];
                        teacherText = tempSplit[0].split("\\<te\\>")[1];

                        for (int i = 1; i < tempSplit.length; i++) { //Loop through all the assignments that were split earlier when a <|> was found
                            tempSplit2 = tempSplit[i].split("\\<id\\>")[1].split("\\<de\\>"); //The id sits between <id> and <de>
                            idText = tempSplit2[0];

                            tempSplit2 = tempSplit[i].split("\\<id\\>");
                            titleText = tempSplit2[0];

                            tempSplit2 = tempSplit[i].split("\\<de\\>")[1].split("\\<co\\>"); //The description sits between <de> and <co>
                            descriptionText = tempSplit2[0];

                            if (tempSplit[i].endsWith("<co>")) { //When an assignment is being looped through which doesn't have any completers, the completionText will be blank
                                completionText = "";
                            } else {
                                tempSplit2 = tempSplit[i].split("\\<co\\>");
                                completionText = tempSplit2[1]; //The completionText data is already at tempSplit2[1] once split previously at the delimitor <co>
                            }

                            assignmentList.add(new EduClientAssignment(Integer.valueOf(idText), Integer.valueOf(idText), titleText, descriptionText, completionText, teacherText));
                        }
                        VeltaVelForgeMod.proxy.displayGuiAssignments(assignmentList, Integer.parseInt(amountofstudText));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else { //Then the server is indirectly telling this client that his assignment list is completely empty
                    VeltaVelForgeMod.proxy.displayGuiAssignments(Lists.<EduClientAssignment>newArrayList(), 0);
                }
            } else if (message.channel.startsWith("VELTAVEL|asscompamount")) { //If content received is the amount of assignments that have been completed by the client player on the specific server they're on
                EduClientSettings.getS().clientPlayerSettings.setCompletedAssignmentAmount(new String(message.data));
            } else if (message.channel.startsWith("VELTAVEL|assrefresh")) {
                EduAccessHelperClient.getMinecraft().h.a("/eduassignments getassignmentcompleteamount");
            }

            return null;
        }
    }
}
