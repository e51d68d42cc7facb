package veltavel.forgemod.network;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import veltavel.EduAccessHelperServer;
import veltavel.client.EduQuizMessageGui;
import veltavel.global.tools.Datahandler;
import veltavel.server.EduLogActionHandler;
import veltavel.server.EduLogActionType;
import veltavel.server.EduServerSettings;

import unnamed.ahb;

public class EduQuizMessage implements IMessage {

    public String questionID;
    public String questionTitle;
    public String questionText;
    public String questionNumAnswers; //Number of answers
    public String location;
    public String questionAnswer1;
    public String questionAnswer2;
    public String questionAnswer3;
    public String questionAnswer4;
    public String questionAnswer5;

    public EduQuizMessage() {
        this.questionID = "";
        this.questionTitle = "";
        this.questionText = "";
        this.questionNumAnswers = "";
        this.location = "";

        this.questionAnswer1 = "";
        this.questionAnswer2 = "";
        this.questionAnswer3 = "";
        this.questionAnswer4 = "";
        this.questionAnswer5 = "";
    }

    public EduQuizMessage(String questionID, String questionTitle, String questionText, String questionNumAnswers, String questionAnswer1, String questionAnswer2, String questionAnswer3, String questionAnswer4, String questionAnswer5, String location) {
        this.questionID = questionID;
        this.questionTitle = questionTitle;
        this.questionText = questionText;
        this.questionNumAnswers = questionNumAnswers;

        this.questionAnswer1 = questionAnswer1;
        this.questionAnswer2 = questionAnswer2;
        this.questionAnswer3 = questionAnswer3;
        this.questionAnswer4 = questionAnswer4;
        this.questionAnswer5 = questionAnswer5;
        this.location = location;
    }

    public EduQuizMessage(String[] ss, String location) {
        this();
        if ((ss != null) && (ss.length != 1)) {
            this.questionID = ss[0];
            this.questionTitle = ss[1];
            this.questionText = ss[2];
            this.questionNumAnswers = ss[3];

            if (!this.questionNumAnswers.equals("0")) {
                List<String> questionAnswerListToInsert = new ArrayList();

                for (int i = 0; i < 5; i++) {
                    if (i < Integer.parseInt(this.questionNumAnswers)) {
                        questionAnswerListToInsert.add(i, ss[(4 + i)]);
                    } else {
                        questionAnswerListToInsert.add(i, "");
                    }
                }

                this.questionAnswer1 = ((String) questionAnswerListToInsert.get(0));
                this.questionAnswer2 = ((String) questionAnswerListToInsert.get(1));
                this.questionAnswer3 = ((String) questionAnswerListToInsert.get(2));
                this.questionAnswer4 = ((String) questionAnswerListToInsert.get(3));
                this.questionAnswer5 = ((String) questionAnswerListToInsert.get(4));
            } else if ((this.questionNumAnswers.equals("0"))) {
                List<String> questionsDatabase = new ArrayList();

                questionsDatabase = Datahandler.readLinesFromFileToList(EduServerSettings.getS().pathMapQuestionLocationsFile);

                String[] current = ss;

                try {
                    this.questionAnswer1 = current[4];
                } catch (Exception eeee) {
                    System.out.println("Failed to find the answer for fill blank in file");
                    this.questionAnswer1 = "";
                    this.questionAnswer2 = "";
                    this.questionAnswer3 = "";
                    this.questionAnswer4 = "";
                    this.questionAnswer5 = "";
                }
            } else {
                this.questionAnswer1 = "";
                this.questionAnswer2 = "";
                this.questionAnswer3 = "";
                this.questionAnswer4 = "";
                this.questionAnswer5 = "";
            }
        } else {
            this.questionID = "";
            this.questionTitle = "";
            this.questionText = "";
            this.questionNumAnswers = "";

            this.questionAnswer1 = "";
            this.questionAnswer2 = "";
            this.questionAnswer3 = "";
            this.questionAnswer4 = "";
            this.questionAnswer5 = "";
        }
        this.location = location;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.questionID = ByteBufUtils.readUTF8String(buf);
        this.questionTitle = ByteBufUtils.readUTF8String(buf);
        this.questionText = ByteBufUtils.readUTF8String(buf);
        this.questionNumAnswers = ByteBufUtils.readUTF8String(buf);
        this.questionAnswer1 = ByteBufUtils.readUTF8String(buf);
        this.questionAnswer2 = ByteBufUtils.readUTF8String(buf);
        this.questionAnswer3 = ByteBufUtils.readUTF8String(buf);
        this.questionAnswer4 = ByteBufUtils.readUTF8String(buf);
        this.questionAnswer5 = ByteBufUtils.readUTF8String(buf);
        this.location = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeUTF8String(buf, this.questionID);
        ByteBufUtils.writeUTF8String(buf, this.questionTitle);
        ByteBufUtils.writeUTF8String(buf, this.questionText);
        ByteBufUtils.writeUTF8String(buf, this.questionNumAnswers);
        ByteBufUtils.writeUTF8String(buf, this.questionAnswer1);
        ByteBufUtils.writeUTF8String(buf, this.questionAnswer2);
        ByteBufUtils.writeUTF8String(buf, this.questionAnswer3);
        ByteBufUtils.writeUTF8String(buf, this.questionAnswer4);
        ByteBufUtils.writeUTF8String(buf, this.questionAnswer5);
        ByteBufUtils.writeUTF8String(buf, this.location);
    }

    public static class EduServerQuizMessageHandler implements IMessageHandler<EduQuizMessage, IMessage> {
        @Override
        public IMessage onMessage(EduQuizMessage message, MessageContext ctx) {
            String text = message.questionTitle.replaceAll(",", ";c;") + "," + message.questionText.replaceAll(",", ";c;") + "," + message.questionNumAnswers.replaceAll(",", ";c;") + "," + message.questionAnswer1.replaceAll(",", ";c;") + "," + message.questionAnswer2.replaceAll(",", ";c;") + "," + message.questionAnswer3.replaceAll(",", ";c;") + "," + message.questionAnswer4.replaceAll(",", ";c;") + "," + message.questionAnswer5.replaceAll(",", ";c;") + ",";
            String loc[] = message.location.split("\\.");
            try {
                if (message.questionTitle.equals("-1")) { //If the player answered a question.
                    //The answer (the chosen answer's index, or the text for a fill in the blank) is marked against the stored quiz: id, title, text, number of answers, answers with the right one starting with #
                    String quizData = loc[0].equals("null") ? message.questionID + "," + Datahandler.iniGet(EduServerSettings.getS().pathQuizzesDatabase, message.questionID) : Datahandler.iniGetAlternative(EduServerSettings.getS().pathMapQuestionLocationsFile, message.location);
                    String[] quiz = String.valueOf(quizData).split(",");
                    boolean right = quiz.length > 4 && (quiz[3].equals("0") ? message.questionNumAnswers.equals(quiz[4].replaceAll(";c;", ",")) : quiz[4 + Integer.parseInt(message.questionNumAnswers)].startsWith("#"));
                    EduLogActionType type = right ? EduLogActionType.quizRight : EduLogActionType.quizWrong;

                    int dim = ctx.getServerHandler().b.ap;
                    ahb world = EduAccessHelperServer.getServer().getWorldManager(dim);

                    if (loc[0].equals("null")) {
                        //The user answered a question manually from a command. Update database and return a boolean to server chat that indicates whether his answer was correct or not.
                        EduLogActionHandler.getS().update(message.questionText, message.questionID + "|" + message.questionNumAnswers, loc[0], loc[1], loc[2], type, 0);
                        EduAccessHelperServer.sendChatMessageToPlayer(ctx.getServerHandler().b, type == EduLogActionType.quizRight ? "Your answer was correct" : "Your answer was incorrect");
                        return null;
                    }

                    int i = Integer.parseInt(loc[0]);
                    int j = Integer.parseInt(loc[1]);
                    int k = Integer.parseInt(loc[2]);

                    if (quizData == null || quizData.isEmpty()) { //Only quiz blocks stored in the locations database may be changed
                        return null;
                    }

                    if (type == EduLogActionType.quizRight) {
                        world.a(i, j, k, 8, 2);
                        EduAccessHelperServer.sendChatMessageToPlayer(ctx.getServerHandler().b, "Your answer was correct");
                    } else {
                        world.a(i, j, k, 0, 2);
                        EduAccessHelperServer.sendChatMessageToPlayer(ctx.getServerHandler().b, "Your answer was incorrect");
                    }
                    EduLogActionHandler.getS().update(message.questionText, message.questionID + "|" + message.questionNumAnswers, i, j, k, type, 0);

                } else { //If the player has just created a question (Or edited).
                    if (!EduAccessHelperServer.isPlayerOp(ctx.getServerHandler().b.getName())) { //Only teachers create, edit or delete quizzes
                        return null;
                    }
                    //Add question location to the database
                    if (message.location.equals("0")) {
                        message.location = "null.null.null"; // Used to indicate that this question is for the scoreboard and that it doesn't have any particular actual place in the server
                        EduNetworkUtils.sendToStudents(message);
                    } else { //Add the question/questionID to one block to the database.

                        List<String> list = Datahandler.readLinesFromFileToList(EduServerSettings.getS().pathMapQuestionLocationsFile);

                        for (String line : list) {

                            if (line.toString().split("=").length > 1 && (String.valueOf(line.toString().split("=")[1].split(",")[0]).equals(message.questionID))) {

                                if (message.questionTitle.equals(";deleted;")) { //If this question is actually being deleted by the user from his inventory GUI, then the question titles will be ';deleted;' to indicate that this question has just been deleted by the user, delete this question block from the database then
                                    Datahandler.iniSet(EduServerSettings.getS().pathMapQuestionLocationsFile, line.toString().split("=")[0], "");
                                } else {
                                    Datahandler.iniSet(EduServerSettings.getS().pathMapQuestionLocationsFile, line.toString().split("=")[0], message.questionID.replaceAll(",", ";c;") + "," + text);
                                }
                            }
                        }

                        if (message.questionTitle.equals(";deleted;")) { //If this question is actually being deleted by the user from his inventory GUI, then the question titles will be ';deleted;' to indicate that this question has just been deleted by the user, delete this question block from the database then
                            return null;
                        }

                        Datahandler.iniSet(EduServerSettings.getS().pathMapQuestionLocationsFile, message.location, message.questionID.replaceAll(",", ";c;") + "," + text);
                        Datahandler.removeLineFromFile(EduServerSettings.getS().pathMapQuestionLocationsFile, ""); //Remove blank lines
                    }

                    new File(EduServerSettings.getS().pathQuizzesDatabase).createNewFile(); //If it doesn't exist yet
                    Datahandler.readLinesFromFileToList(EduServerSettings.getS().pathQuizzesDatabase);

                    if (message.questionTitle.equals(";deleted;")) { //If this question is actually being deleted by the user from his inventory GUI, then the question titles will be ';deleted;' to indicate that this question has just been deleted by the user, delete this question block from the database then
                        Datahandler.removeLineFromFileThatStartsWith(EduServerSettings.getS().pathQuizzesDatabase, message.questionID + "="); //Also delete this question from the special quizzes storage file
                    } else {
                        Datahandler.iniSet(EduServerSettings.getS().pathQuizzesDatabase, message.questionID, text);
                        Datahandler.removeLineFromFile(EduServerSettings.getS().pathQuizzesDatabase, ""); //Remove blank lines
                    }
                }
            } catch (Exception ee) {
                System.out.println("Could not store note information given from player by packet to location.");
                ee.printStackTrace();
            }
            return null;
        }
    }

    public static class EduClientQuizMessageHandler implements IMessageHandler<EduQuizMessage, IMessage> {
        @Override
        public IMessage onMessage(EduQuizMessage message, MessageContext ctx) {
            FMLCommonHandler.instance().showGuiScreen(new EduQuizMessageGui(message.questionID, message.questionTitle, message.questionText, message.questionNumAnswers, message.questionAnswer1, message.questionAnswer2, message.questionAnswer3, message.questionAnswer4, message.questionAnswer5, message.location));
            return null;
        }
    }
}
