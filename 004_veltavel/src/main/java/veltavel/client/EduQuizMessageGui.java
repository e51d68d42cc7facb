/*
 * Runs a multi-step quiz screen backed by a file of quiz lines, each shaped
 * "id=title,text,count,a1,a2,a3,a4,a5," with commas inside values written as ";c;". Admins pick,
 * create, edit, activate or delete a quiz, then move through question text and type, answers, and
 * the correct answer. On submit, the admin path rewrites the file and sends an EduQuizMessage to
 * the server. Non-admins see the question, their answer is checked on the client against the
 * answer marked with a leading "#", and the result is sent. All steps share the question fields
 * and currentWindow; b() rebuilds the controls for the current step whenever a button handler
 * changes it.
 */
package veltavel.client;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import veltavel.Debug;
import veltavel.EduAccessHelperClient;
import veltavel.forgemod.network.EduNetworkUtils;
import veltavel.forgemod.network.EduQuizMessage;
import veltavel.global.tools.Datahandler;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

import unnamed.bao;
import unnamed.bbu;
import unnamed.bcb;
import unnamed.bcd;
import unnamed.bdw;
import unnamed.bmh;
import unnamed.bqx;
import unnamed.de;

public class EduQuizMessageGui extends bdw
{
    /**
     * Set by the key handler to the text of the last focused text area or field that received a
     * key.
     */
    private String message;
    /**
     * When true, the draw method adds the success message near the top of the screen.
     */
    private boolean showSuccessMessage = false;
    /**
     * Set to true when the create button starts a new quiz with a fresh id.
     */
    private boolean newQuiz = false;
    /**
     * Indicates if the quiz editor was opened from a quiz block
     */
    private boolean fromQuizBlock = true;
    /**
     * Index of the correct answer
     */
    private int rightAnswer;
    /**
     * Fill in the blank answer
     */
    private String fillInTheBlankAnswer;
    /**
     * Raw lines read from the quiz file. Lookups split each line at "=" for the id and at "," for
     * the fields.
     */
    private List quizzesList;
    /**
     * Incremented once per tick by e().
     */
    private int updateCounter;
    /**
     * Buttons for the current step, rebuilt by b(). The draw loop toggles entries by list index (0
     * and 1), not by button id, so the order in which a step adds its buttons matters.
     */
    protected List<EduGuiButton> n = new ArrayList<EduGuiButton>();
    private List<EduGuiTextArea> textareaList = new ArrayList<EduGuiTextArea>();
    private List<bcd> textfieldList = new ArrayList<bcd>();
    /**
     * Answer and title inputs. The step 2 Next handler reads them by index 0-4.
     */
    private List<EduGuiTextField> textFieldList = new ArrayList<EduGuiTextField>();
    /**
     * Only created by the steps that need them. Click and draw code test for null before use.
     */
    private EduGuiRadioButton radioButton;
    private EduGuiDropDownList dropDownList;
	de tr = de.a();
    /**
     * Only created in step 1 and in the student view. b() does not reset it, so steps 2-4 keep the
     * instance made in step 1. The click and draw methods use it without a null check.
     */
    private EduGuiButton buttonCloseGUI;
    private int questionType; //0 = multiple choice; 1 = true/false; 2 = fill in the blanks
    /**
     * Computed from l and m once at construction and again in b(), because l and m can change
     * before controls are rebuilt.
     */
    int nextTextFieldX = l / 2 - 40;
    int nextTextFieldY = m / 2;
    /**
     * 0 selects a quiz, 1 is question text and type, 2 is answers, 3 is the correct answer, and 4
     * is the student view.
     */
    int currentWindow;
    /**
     * Set by Next to the step it was pressed on. Back returns there and then decrements it.
     */
    int lastWindow;
    /**
     * Recomputed in the draw loop from whether the step's required field is empty. It enables or
     * disables the Next/Submit button.
     */
    boolean flag = true;
    
    /**
     * Gui for step 1 -> list of question, insert text, edit question, delete question
     */
    private boolean drawForGui1 = false;

    /**
     * Gui for step 2
     * ---> draw text
     */
    private boolean drawForGui2 = false;

    /**
     * Gui for step 3
     */
    private boolean drawForGui3 = false;

    /**
     * Gui for step 4 (fill in the blank)
     * ---> draw text
     */
    private boolean drawForGui4 = false;

    private boolean drawStrings = true;
    
    /**
     * An answer starting with "#" marks the correct choice. A count of "0" means fill in the
     * blank, with the expected text in questionAnswer1. location is split on "." into three
     * integers on student submit.
     */
    protected String questionID;
    protected String questionTitle;
    protected String questionText;
    protected String questionNbAnswers;
    protected String questionAnswer1;
    protected String questionAnswer2;
    protected String questionAnswer3;
    protected String questionAnswer4;
    protected String questionAnswer5;
    protected String location;
    /**
     * Replaced by k.l when a(bao, int, int) runs.
     */
    private bbu fontRendererReference = EduAccessHelperClient.getFontRenderer();

    /**
     * For editing questions
     */
    public EduQuizMessageGui(String questionID, String questionTitle, String questionText, String questionNbAnswers, String questionAnswer1, String questionAnswer2, String questionAnswer3, String questionAnswer4, String questionAnswer5, String location)
    {
        this.questionID = questionID;
        this.questionTitle = questionTitle;
        this.questionText = questionText;
        this.questionNbAnswers = questionNbAnswers;
        this.questionAnswer1 = questionAnswer1;
        this.questionAnswer2 = questionAnswer2;
        this.questionAnswer3 = questionAnswer3;
        this.questionAnswer4 = questionAnswer4;
        this.questionAnswer5 = questionAnswer5;
        this.location = location;
        currentWindow = 0;
        lastWindow = 0;
        // Edit mode starts at step 0 with the quiz file loaded, so the dropdown can list its
        // entries.
        quizzesList = loadQuizList();
    }
    
    /**
     * For student
     */
    public EduQuizMessageGui(String[] list, String location)
    {
		// A list with more than one entry must hold at least nine: id, title, text, count and five
		// answers. A null or single-entry list leaves every field empty, which makes b() close the
		// window for a non-admin.
		if (list != null && list.length!=1)
		{
			this.questionID = list[0];
			this.questionTitle = list[1];
			this.questionText = list[2];
			this.questionNbAnswers = list[3];
			this.questionAnswer1 = list[4];
			this.questionAnswer2 = list[5];
			this.questionAnswer3 = list[6];
			this.questionAnswer4 = list[7];
			this.questionAnswer5 = list[8];
		}
		else
		{
			this.questionID = "";
			this.questionTitle = "";
			this.questionText = "";
			this.questionNbAnswers = "";
			this.questionAnswer1 = "";
			this.questionAnswer2 = "";
			this.questionAnswer3 = "";
			this.questionAnswer4 = "";
			this.questionAnswer5 = "";
		}
        currentWindow = 0;
        this.location = location;
        // lastWindow is not set here and keeps its default of 0.
        quizzesList = loadQuizList();
    }  
    
    /**
     * For quiz creating outside of a quiz block
     */
    public EduQuizMessageGui()
    {
		this.questionID = "";
		this.questionTitle = "";
		this.questionText = "";
		this.questionNbAnswers = "";
		this.questionAnswer1 = "";
		this.questionAnswer2 = "";
		this.questionAnswer3 = "";
		this.questionAnswer4 = "";
		this.questionAnswer5 = "";
        currentWindow = 0;
        quizzesList = loadQuizList();
        // With fromQuizBlock false, the Submit handler replaces location with "0" before sending.
        fromQuizBlock = false;
    }  
    
    /**
     * Adds the buttons (and other controls) to the screen in question.
     */
    @Override
    public void b()
    {
    	// Marks the GUI as visible. closeWindow() clears the flag again.
    	EduClientSettings.getS().eduGuiVisible = true;
    	
    	// Repeat key events while a key is held down
        Keyboard.enableRepeatEvents(true);
        // Clears every control so each call builds only the current step's controls, placed from
        // the current l and m.
        n.clear();
        textareaList.clear();
        textFieldList.clear();
        radioButton = null;
        dropDownList = null;
        nextTextFieldX = l / 2 - 40;
        nextTextFieldY = m / 2;
        
        // For fill in the blank, this keeps the expected text that the student's lowercased,
        // trimmed input is compared with.
        if(questionNbAnswers.equals("0")) {
        	fillInTheBlankAnswer = questionAnswer1;
        }
        
        // The first answer starting with "#" wins. Its index becomes rightAnswer and the marker is
        // stripped, so later calls find no "#" and keep the earlier rightAnswer. Example: "Red",
        // "#Blue" gives rightAnswer 1 and questionAnswer2 "Blue". With no marker, rightAnswer
        // keeps its previous value (0 by default).
        if(questionAnswer1.startsWith("#")) {
        	rightAnswer = 0;
        	questionAnswer1 = questionAnswer1.substring(1);
        } else if(questionAnswer2.startsWith("#")) {
        	rightAnswer = 1;
        	questionAnswer2 = questionAnswer2.substring(1);
        } else if(questionAnswer3.startsWith("#")) {
        	rightAnswer = 2;
        	questionAnswer3 = questionAnswer3.substring(1);
        } else if(questionAnswer4.startsWith("#")) {
        	rightAnswer = 3;
        	questionAnswer4 = questionAnswer4.substring(1);
        } else if(questionAnswer5.startsWith("#")) {
        	rightAnswer = 4;
        	questionAnswer5 = questionAnswer5.substring(1);
        }
        
        // Admins get the editor step for currentWindow. A non-admin with no question id gets the
        // window closed, and otherwise gets the student view as window 4.
        if(EduClientSettings.getS().isAdmin) {
	        if(currentWindow == 0) {
	            createGuiStep1();
	        } else if(currentWindow == 1) {
	            createGuiStep2();
	        } else if(currentWindow == 2) {
	        	createGuiStep3();
	        } else if(currentWindow == 3) {
				createGuiStep4();
	        }
        } else if(questionID.equals("")) {
        	closeWindow();
        } else {
        	currentWindow = 4;
			createGuiStudent();
        }

    }

    /**
     * Step 1- Select Quiz
     */
    protected void createGuiStep1() {
        drawForGui1 = true;
        drawForGui2 = false;
        drawForGui3 = false;
        drawForGui4 = false;
        
		// Builds dropdown labels from the title field. Example: "3=Capitals,Which city?,2,..."
		// splits at "=" to "Capitals,Which city?,...", then at "," to "Capitals". ";c;" is turned
		// back into a comma. A line without "=" throws, is logged, and is left out.
		List<String> itemList = new ArrayList<String>();
		for(Object o : quizzesList) {
			try{
				itemList.add(o.toString().split("=")[1].split(",")[0].replace(";c;", ","));
			}catch(Exception e)	{
				System.out.println("Failed add to list");
			}
		}
		
        // The draw method watches dropDownList.selected and loads the chosen quiz through
        // setQuestion.
        dropDownList = new EduGuiDropDownList(k, fontRendererReference, this, l / 2 - 111, m / 2 - 70, 171, 171, itemList);
        
        // Shows the title of the quiz already loaded, if there is one.
        if(!questionID.equals("")) {
        	dropDownList.choice.setText(this.questionTitle);
        } else {
        	dropDownList.choice.setText("");
        }
        
        buttonCloseGUI = new EduGuiButton(0, l / 2 + 108, m / 2 - 113, 21, 20, "");
        buttonCloseGUI.setTextureRenderPositions(20, -20);
        buttonCloseGUI.isSelected = false;
        
    	// Title input for a new quiz, limited to 30 characters. The create button (id 0) reads it.
    	textFieldList.add(0, new EduGuiTextField(this, fontRendererReference, l / 2 - 111, m / 2 + 2, 186, 20, ""));
    	textFieldList.get(0).setFocused(true);
    	textFieldList.get(0).setMaxStringLength(30);
    	textFieldList.get(0).setText("");
        
        // Button ids handled in a(bcb): 0 create, 1 set/submit, 2 modify, 3 delete. Here list
        // index equals id.
        n.add(new EduGuiButton(0, l / 2 - 108 - 3, m / 2 + 25, 93, 20, tr.a("tile.blockQuiz.createNew")));
        n.get(0).setHoveringText(l/2-10, m/2-115,tr.a("tile.blockQuiz.hovercreate"), 0xffffff);
        n.add(new EduGuiButton(1, l / 2 - 108 + 113, m / 2 - 46, 55, 20, tr.a("tile.blockQuiz.set")));
        if(currentWindow == 0) {
      		n.get(1).setHoveringText(l/2-62, m/2-115,tr.a("tile.blockQuiz.hoverset"), 0xffffff);
        } else {
      		n.get(1).setHoveringText(l/2-62, m/2-115,tr.a("tile.blockQuiz.hoversubmit"), 0xffffff);
        }	            
        n.add(new EduGuiButton(2, l / 2 - 108 + 55, m / 2 - 46, 55, 20, tr.a("tile.blockQuiz.modify")));
        n.get(2).setHoveringText(l/2-68, m/2-115,tr.a("tile.blockQuiz.hovermodify"), 0xffffff);
        n.add(new EduGuiButton(3, l / 2 - 108 - 3, m / 2 - 46, 55, 20, tr.a("tile.blockQuiz.delete")));
        n.get(3).setHoveringText(l/2-36, m/2-115,tr.a("tile.blockQuiz.hoverdelete"), 0xffffff);        
    }
	            
    /**
     * Step 2 - Choose question type
     */
    protected void createGuiStep2() {
        drawForGui2 = true;
        drawForGui1 = false;
        drawForGui3 = false;
        drawForGui4 = false;

        // Question text, limited to 105 characters. Next reads it as textareaList index 0.
        textareaList.add(new EduGuiTextArea(this, fontRendererReference, l / 2 - 115, m / 2 - 75, 230, 40, questionText, "", 35, 11));
        this.textareaList.get(0).setMaxStringLength(105);
        this.textareaList.get(0).textColor = 0xffffff;
        
        List<String> radioButtonList = new ArrayList<String>();
        radioButtonList.add(tr.a("tile.blockQuiz.rbMultipleChoise"));
        radioButtonList.add(tr.a("tile.blockQuiz.rbBoolean"));
        radioButtonList.add(tr.a("tile.blockQuiz.rbFill"));
        radioButton = new EduGuiRadioButton(k, fontRendererReference, l / 2 - 115, m / 2 - 18, radioButtonList, 0, 1);

        // Preselects the type from the saved data. Count "0" means fill in the blank. Count "2"
        // with "True"/"False" means true/false, which still matches a saved "#True" because b()
        // has already stripped the marker. Anything else is multiple choice.
        if("0".equals(questionNbAnswers)) {
        	radioButton.setSelected(2);
        } else if("2".equals(questionNbAnswers) && "True".equals(questionAnswer1) && "False".equals(questionAnswer2)) {
        	radioButton.setSelected(1);
        } else {
        	radioButton.setSelected(0);
        }
        questionType = radioButton.getSelected();
        // Back (id 5) is list index 0 and Next (id 6) is index 1, which the draw loop enables or
        // disables.
        n.add(new EduGuiButton(5, nextTextFieldX -56 + 30, m / 2 + 45, 60, 20, tr.a("tile.blockQuiz.back")));
        n.add(new EduGuiButton(6, nextTextFieldX -56 + 95, m / 2 + 45, 60, 20, tr.a("tile.blockQuiz.next")));
    }

    /**
     * Step 3 -> input answers
     */
    protected void createGuiStep3() {
        // All label flags are off. The heading is drawn as a background-less text area instead.
        drawForGui1 = false;
        drawForGui2 = false;
        drawForGui3 = false;
        drawForGui4 = false;

        // textareaList index 0 is the heading and indices 1-5 are the number labels. textFieldList
        // indices 0-4 are the answer inputs, pre-filled from the current answers.
        textareaList.add(new EduGuiTextArea(this, fontRendererReference, l / 2 - 115, m / 2 - 86, 200, 20, tr.a("tile.blockQuiz.typeQuestions"), "", 35, 11));
        this.textareaList.get(0).disableBackground=true;
        int nextTextArea = 0;
        List<String> questionAnswerList = new ArrayList<String>();
        questionAnswerList.add(questionAnswer1);
        questionAnswerList.add(questionAnswer2);
        questionAnswerList.add(questionAnswer3);
        questionAnswerList.add(questionAnswer4);
        questionAnswerList.add(questionAnswer5);
        // Example: i = 1 puts label "1." and the field for questionAnswer1 at offset 0, and i = 2
        // puts them 20 pixels lower.
        for(int i = 1; i < 6; i++) {
        	textareaList.add(new EduGuiTextArea(this, fontRendererReference, l / 2 - 124, m / 2 - 72 + nextTextArea, 10, 20, Integer.valueOf(i).toString()+ "."));
        	this.textareaList.get(i).disableBackground = true;
        	EduGuiTextField textField = new EduGuiTextField(this, fontRendererReference, l / 2 - 111, m / 2 - 75 + nextTextArea, 220, 15, "");
        	
        	textField.setText(questionAnswerList.get(i-1));
        	
        	textFieldList.add(textField);
        	textField.setMaxStringLength(34);
        	nextTextArea += 20;
        }
        
        n.add(new EduGuiButton(5, nextTextFieldX -56 + 30, m / 2 + 45, 60, 20, tr.a("tile.blockQuiz.back")));
        n.add(new EduGuiButton(6, nextTextFieldX -56 + 95, m / 2 + 45, 60, 20, tr.a("tile.blockQuiz.next")));
    }

    /**
     * Step 4 -> choose right answer
     */
    protected void createGuiStep4() {
        drawForGui1 = false;
        drawForGui2 = false;
        drawForGui3 = false;
        drawForGui4 = false;
        // Multiple choice and true/false list only the first count answers. For example, "3" shows
        // answers 1-3. Count must parse as 0-5 for subList.
        if(!"0".equals(questionNbAnswers)) {
            List<String> radioButtonList = new ArrayList<String>();
            radioButtonList.add(questionAnswer1);
            radioButtonList.add(questionAnswer2);
            radioButtonList.add(questionAnswer3);
            radioButtonList.add(questionAnswer4);
            radioButtonList.add(questionAnswer5);
            Debug.printDebug("1: " + questionAnswer1);
            Debug.printDebug("2: " + questionAnswer2);
            radioButton = new EduGuiRadioButton(k, fontRendererReference, l / 2 - 115, m / 2 - 74, radioButtonList.subList(0, Integer.parseInt(questionNbAnswers)), 0, 0);
            radioButton.setHelpText(tr.a("tile.blockQuiz.correctAnswer"));
        } else {
            // Fill in the blank edits the expected answer in text area index 0, limited to 30
            // characters.
            drawForGui4 = true;
            textareaList.add(new EduGuiTextArea(this, fontRendererReference, l / 2 - 115, m / 2 - 70, 227, 20, questionAnswer1, "", 35, 11));
            this.textareaList.get(0).textColor = 0xffffff;
            this.textareaList.get(0).setMaxStringLength(30);
            this.textareaList.get(0).helpTextY -=20;
        }

        // Submit (id 1) is list index 0 and Back (id 5) is index 1, the reverse of steps 2 and 3.
        // The draw loop relies on this to disable Submit while keeping Back enabled.
        n.add(new EduGuiButton(1, nextTextFieldX -56 + 95, m / 2 + 45,60, 20, tr.a("tile.blockQuiz.submit")));
        n.add(new EduGuiButton(5, nextTextFieldX -56 + 30, m / 2 + 45, 60, 20, tr.a("tile.blockQuiz.back")));
        
    }

    /**
     * Student window
     */
    protected void createGuiStudent() {
        // The question text is shown as a black, background-less text area at index 0.
        textareaList.add(new EduGuiTextArea(this, fontRendererReference, l / 2 - 112, m / 2 - 91, 10, 20, questionText, "", 35, 11));
        this.textareaList.get(0).disableBackground=true;
        this.textareaList.get(0).textColor = 0x000000;
        
        buttonCloseGUI = new EduGuiButton(0, l / 2 + 108, m / 2 - 113, 21, 20, "");
        buttonCloseGUI.setTextureRenderPositions(20, -20);
        buttonCloseGUI.isSelected = false;

        // Multiple choice shows the first count answers with the first one preselected. Fill in
        // the blank adds an input at textareaList index 1, which the click and submit code read.
        if(!questionNbAnswers.equals("0")) {
            List<String> radioButtonList = new ArrayList<String>();

            radioButtonList.add(questionAnswer1);
            radioButtonList.add(questionAnswer2);
            radioButtonList.add(questionAnswer3);
            radioButtonList.add(questionAnswer4);
            radioButtonList.add(questionAnswer5);

            radioButton = new EduGuiRadioButton(k, fontRendererReference, l / 2 - 108, m / 2 - 55, radioButtonList.subList(0,Integer.parseInt(questionNbAnswers)), 0, 0);
            radioButton.setSelected(0);
        } else {
            textareaList.add(new EduGuiTextArea(this, fontRendererReference, l / 2 - 107, m / 2 - 40, 200, 80, "", "", 35, 11));
            this.textareaList.get(1).textColor = 0xffffff;
            this.textareaList.get(1).helpText=tr.a("tile.blockQuiz.typeAnswer");
            this.textareaList.get(1).helpTextY -=20;
        }

        n.add(new EduGuiButton(1, nextTextFieldX -56 + 60, m / 2 + 47, 60, 20, tr.a("tile.blockQuiz.submit")));
        
    }
	            
    @Override
    protected void a(bcb guibutton)
    {
    	
        // While the dropdown is open on step 0, no button action runs.
        if(currentWindow == 0 && dropDownList.dropDownEnabled) {
        	return;
        }
        
        for(int o = 0; o < n.size(); o++) {
			  int curID = n.get(o).k;
			  if(currentWindow == 0 && dropDownList.dropDownEnabled && (curID != 1 && curID != 2 && curID == 3)) {
			  }
        }

        // Create: needs a non-empty title, takes the next id from the file, clears the other
        // fields, and moves to step 1.
        if(guibutton.k == 0) {
            this.questionTitle = textFieldList.get(0).getText();
            if("".equals(questionTitle)) {
            	return;
            }
            this.questionID = this.getNewID();
            this.questionText = "";
            this.questionNbAnswers = "";
            this.questionAnswer1 = "";
            this.questionAnswer2 = "";
            this.questionAnswer3 = "";
            this.questionAnswer4 = "";
            this.questionAnswer5 = "";
            currentWindow++;
            newQuiz = true;
            b();
        }
        else if(guibutton.k == 1)
        {
        	// The "active" chat message is printed before any checks below, using the current
        	// title.
        	if(EduClientSettings.getS().isAdmin) {
        		String addChatMessage=tr.a("tile.blockQuiz.active");
        		EduAccessHelperClient.printChatMessageForPlayer(addChatMessage.replace("%s", questionTitle));
        		// At step 0, Set needs a chosen quiz and sends the loaded fields unchanged. The
        		// file is not rewritten for step 0.
        		if(currentWindow == 0) {
        			if("".equals(dropDownList.choice.getText())) {
        				return;
        			}
        		} else if(currentWindow == 3) {
        			// Marks the chosen answer. Example: selecting index 2 with answer 3 "Paris"
        			// stores "#Paris", which b() later turns back into rightAnswer 2.
        			if(radioButton != null) {
        				List<String> questionAnswerList = new ArrayList<String>();
        				questionAnswerList.add(questionAnswer1);
        				questionAnswerList.add(questionAnswer2);
        				questionAnswerList.add(questionAnswer3);
        				questionAnswerList.add(questionAnswer4);
        				questionAnswerList.add(questionAnswer5);
        				String newAnswer = "#".concat(questionAnswerList.get(radioButton.selected));
        				questionAnswerList.set(radioButton.selected, newAnswer);
        				questionAnswer1 = questionAnswerList.get(0);
        				questionAnswer2 = questionAnswerList.get(1);
        				questionAnswer3 = questionAnswerList.get(2);
        				questionAnswer4 = questionAnswerList.get(3);
        				questionAnswer5 = questionAnswerList.get(4);
        			} else {
        				// Fill in the blank needs non-empty text. It is stored lowercased and
        				// trimmed, so " Paris " becomes "paris", matching how the student input is
        				// normalised.
        				if(currentWindow == 3 && "".equals(textareaList.get(0).getText())) {
        					return;
        				}
        				questionAnswer1 = textareaList.get(0).getText().toLowerCase().trim();
        			}
        			// Commas inside values become ";c;" so that split(",") in step 1 and in
        			// setQuestion recovers the fields. Example: id "4" with title "A, B" gives
        			// "4=A;c;B,...". The id itself is not escaped.
        			String message = this.questionID + "=" + this.questionTitle.replaceAll(",", ";c;") + "," + this.questionText.replaceAll(",", ";c;") + "," + this.questionNbAnswers.replaceAll(",", ";c;") + "," + this.questionAnswer1.replaceAll(",", ";c;") + "," + this.questionAnswer2.replaceAll(",", ";c;") + "," + this.questionAnswer3.replaceAll(",", ";c;") + "," + this.questionAnswer4.replaceAll(",", ";c;") + "," + this.questionAnswer5.replaceAll(",", ";c;") + ",";
        			// Replaces the line with the same id, or appends a new one.
        			int quizIndex = indexOfQuiz(this.questionID);
        			if(quizIndex != -1) {
        				quizzesList.set(quizIndex, message);
        			} else {
        				quizzesList.add(message);
        			}
        		}
        		if(this.currentWindow != 0) {
        			saveQuizList(quizzesList);
        		}
        		if(!fromQuizBlock) {
        			this.location = "0";
        		}
        		// Sends every field plus location. For step 0 this sends the quiz picked in the
        		// dropdown.
        		EduNetworkUtils.sendToServer(new EduQuizMessage(questionID, questionTitle, questionText, questionNbAnswers, questionAnswer1, questionAnswer2, questionAnswer3, questionAnswer4, questionAnswer5, this.location));
        	}// Submit answer of student
        	// Student submit. A fill-in answer is right when the lowercased, trimmed text equals
        	// fillInTheBlankAnswer. A choice is right when its index equals rightAnswer.
        	if(this.currentWindow == 4) {
        		String studentAnswer;
        		String isRight;
        		if(this.questionNbAnswers.equals("0")) {
        			studentAnswer = textareaList.get(1).getText().toLowerCase().trim();
        			if(studentAnswer.equals(fillInTheBlankAnswer) ){
        				isRight = "true";
        			} else {
        				isRight = "false";
        			}
        		} else{
        			studentAnswer = Integer.toString(radioButton.getSelected());
        			if(radioButton.getSelected() == rightAnswer) {
        				isRight = "true";
        			} else {
        				isRight = "false";
        			}        		
        		}
                // The title slot carries "-1", followed by the player alias, the answer (text or
                // choice index) and "true"/"false".
                EduNetworkUtils.sendToServer(new EduQuizMessage(questionID, "-1", EduClientSettings.getS().clientPlayerSettings.getPlayerAlias(), studentAnswer, isRight,"","","","",this.location));

                // Example: "10.64.-3" gives parts 10, 64 and -3. A first part of "null" stops
                // here. Otherwise k.f.a gets the three parts with 8 for a right answer or 0 for a
                // wrong one.
                String[] loc = this.location.split("\\.");
                if(loc[0].equals("null")) {
                	return;
                }
                
                if(Boolean.parseBoolean(isRight)) {
					this.k.f.a(Integer.parseInt(loc[0]),Integer.parseInt(loc[1]), Integer.parseInt(loc[2]),8,currentWindow);
                } else {
					this.k.f.a(Integer.parseInt(loc[0]),Integer.parseInt(loc[1]), Integer.parseInt(loc[2]),0,currentWindow);
                }
        	}
			// Rebuilds once more and then closes, for both admin and student paths.
			b();
        	closeWindow();
        }
		else if(guibutton.k == 2) {
            // Modify: needs a chosen quiz, whose fields setQuestion has already loaded from the
            // dropdown, and moves to step 1.
            this.questionTitle = dropDownList.choice.getText();
            if(dropDownList.choice.getText().isEmpty()) {
            	return;
            }
		    this.questionTitle = dropDownList.choice.getText();
            currentWindow++;
            b();
        } else if(guibutton.k == 6) {
        	// Remembers the current step so Back can return to it.
        	lastWindow = currentWindow;
        	if(currentWindow == 1 && "".equals(textareaList.get(0).getText())) {
        		return;
        	} else if(currentWindow == 1) {
	        	this.questionText = textareaList.get(0).getText();
        	}
        	if(currentWindow == 1) {
        		// Multiple choice goes to step 2 for answers. True/false fixes the answers to
        		// "True"/"False" and skips to step 3. Fill in the blank sets count "0", clears the
        		// answers, and skips to step 3.
        		if(radioButton.getSelected() == 0) {
                    currentWindow++;
                    b();
    			} else if(radioButton.getSelected() == 1) {
    				this.questionNbAnswers = "2";
    				this.questionAnswer1 = "True";
    		 	    this.questionAnswer2="False";
    		 	    this.questionAnswer3 = "";
    		 	    this.questionAnswer4= "";
    		 	    this.questionAnswer5="";
    		 	    currentWindow = 3;
    		 	    b();
    			} else if(radioButton.getSelected() == 2) {
    				// Fill in the blank
    				this.questionNbAnswers = "0";
    		        this.questionAnswer1 = "";
    		        this.questionAnswer2 = "";
    		        this.questionAnswer3 = "";
    		        this.questionAnswer4 = "";
    		        this.questionAnswer5 = "";
    		 	    currentWindow = 3;
    				b();
    			}
        	} else {
    			// Step 2 needs a first answer. Count is the number of leading non-empty fields.
    			// Example: "A", "B", "", "D" gives "2", and "D" stays in questionAnswer4 but is
    			// outside the step 4 choice list.
    			this.questionAnswer1 = textFieldList.get(0).getText();
    			if(questionAnswer1.equals("")) {
    				return;
    			}
    		 	this.questionAnswer2 = textFieldList.get(1).getText();
    		 	this.questionAnswer3 = textFieldList.get(2).getText();
    		 	this.questionAnswer4 = textFieldList.get(3).getText();
    		 	this.questionAnswer5 = textFieldList.get(4).getText();
    		 	int i = 0;
    		 	while(i < 5) {
    		 		if(!"".equals(textFieldList.get(i).getText())) {
    		 			i++;
    		 			this.questionNbAnswers = Integer.valueOf(i).toString();
    		 		} else {
    		 			break;
    		 		}
    		 	}
                currentWindow++;
                b();
        	}
        } else if(guibutton.k == 3) {
        	// Delete: needs a chosen quiz, removes the line with the current id, rewrites the
        	// file, and sends ";deleted;" in the title slot.
        	if(dropDownList.choice.getText().equals("")) {
        		return;
        	}
        	int quizIndex = indexOfQuiz(this.questionID);
        	if(quizIndex != -1) {
        		quizzesList.remove(quizIndex);
        	}
        	saveQuizList(quizzesList);
            EduNetworkUtils.sendToServer(new EduQuizMessage(questionID, ";deleted;", EduClientSettings.getS().clientPlayerSettings.getPlayerAlias(),"","","","","","",this.location));
            String addChatMessage=tr.a("tile.blockQuiz.deleted");
    		EduAccessHelperClient.printChatMessageForPlayer(addChatMessage.replace("%s", questionTitle));
    		this.questionTitle = "";
    		// Resets the id to "0" and the title to empty so the rebuilt step 1 shows no
    		// selection.
    		this.questionID = "0";
		    b();
        } else if (guibutton.k == 5) {
        	// Example: true/false Next at step 1 sets lastWindow 1 and jumps to 3. Back returns to
        	// 1 with lastWindow 0, and Back again returns to 0. A result of -1 is clamped to 0.
        	currentWindow = lastWindow;
        	lastWindow = lastWindow - 1;
        	if(currentWindow == -1) {
        		currentWindow = 0;
        	}
        	b();
        }
    }
    
    protected void closeWindow() {
    	// Clears the visibility flag set by b() before handing off to k.
    	EduClientSettings.getS().eduGuiVisible = false;
		this.k.a(null);
    	this.k.l();
    }
    
    /**
     * Called when the mouse is clicked.
     */
    @Override
    protected void a(int mouseX, int mouseY, int mouseButton)
    {
		// Only the first mouse button can trigger the buttons. Each hit plays a click and runs the
		// action handler.
		if (mouseButton == 0) {
			for (int idx = 0; idx < n.size(); idx++) {
				EduGuiButton guibutton = n.get(idx);

				if (guibutton.c(k, mouseX, mouseY)) {
					this.a_2 = guibutton;
					EduAccessHelperClient.playClickSound();
					a(guibutton);
				}
			}
		}
        // On step 2 the text areas are only labels, so they receive no clicks. A click outside the
        // dropdown closes it.
        if(EduClientSettings.getS().isAdmin) {
            if(currentWindow != 2) {
            	for(int idx = 0; idx < textareaList.size(); idx++) {
            		textareaList.get(idx).mouseClicked(mouseX, mouseY, mouseButton);
            	}
            }
        	for(int idx = 0; idx < textFieldList.size(); idx++) {
        		textFieldList.get(idx).mouseClicked(mouseX, mouseY, mouseButton);
	    	}
            if(radioButton != null) {
            	radioButton.a(mouseX, mouseY, mouseButton);
            }
            if(dropDownList != null) {
                if (dropDownList.isInDropDownList(mouseX, mouseY)) {
                    dropDownList.a(mouseX, mouseY, mouseButton);
                } else {
                    dropDownList.dropDownEnabled = false;
                }            
            }
        } else {
        	// The student view forwards clicks to the choices or, for fill in the blank, to the
        	// answer input at index 1.
        	if(radioButton != null) {
        		radioButton.a(mouseX, mouseY, mouseButton);
        	} else {
			    textareaList.get(1).mouseClicked(mouseX, mouseY, mouseButton);
        	}
        }
        
        // The close button is checked last, for every view.
        if (buttonCloseGUI.c(k, mouseX, mouseY)) {
			this.a_2 = buttonCloseGUI;
			EduAccessHelperClient.playClickSound();
			closeWindow();
			return;
		}
	}
            
    public void a(bao minecraft, int width, int height)
    {
        // Stores the parameters and rebuilds the current step. b() re-reads the question fields,
        // so edits already committed to them survive a resize.
        k = minecraft;
        fontRendererReference = k.l;
        l = width;
        m = height;
        n.clear();
        b();
    }
    
    @Override
    protected void a(char typedChar, int keyCode)
    {
    	// Every focused text area and field gets the key. message ends up holding the text of the
    	// last one.
    	boolean textareaselected = false;
    	for (int idx = 0; idx < this.textareaList.size(); idx++) {
			if (textareaList.get(idx).isFocused) {
				textareaList.get(idx).textboxKeyTyped(typedChar, keyCode);
                this.message = this.textareaList.get(idx).getText();
                textareaselected = true;
			}
    	}
    	boolean textfieldselected = false;
    	for (int idx = 0; idx < this.textFieldList.size(); idx++) {
			if (textFieldList.get(idx).isFocused) {
				textFieldList.get(idx).textboxKeyTyped(typedChar, keyCode);
                this.message = this.textFieldList.get(idx).getText();
                textfieldselected = true;
			}
    	}
    }

    /**
     * Called from the main game loop to update the screen.
     */
    @Override
    public void e()
    {
        // Advances the tick counter and each text area's cursor counter.
        super.e();
        this.updateCounter++;
        for(int i = 0;i < textareaList.size(); i++) {
        	textareaList.get(i).updateCursorCounter();
        }
    }
    
    /**
     * Draws the screen and all the components in it.
     */
    @Override
    public void a(int mouseX, int mouseY, float partialTicks)
    {
        // The background comes first and the labels for the current step are drawn on top.
        // drawForGui1, 2 and 4 pick which labels appear.
        drawGuiBackground(2);
        drawTopBar(partialTicks);
        if(this.drawForGui1) {
			this.b(fontRendererReference, tr.a("tile.blockQuiz.quizName"), this.l / 2 - 110, this.m / 2 -9, 0xffffff);
        	this.b(fontRendererReference, tr.a("tile.blockQuiz.selectQuiz"), this.l / 2 - 110, this.m / 2 -81, 0xffffff);
        }
        if(this.drawForGui2) {
        	this.b(fontRendererReference, tr.a("tile.blockQuiz.writeQuestion"), this.l / 2 - 115, this.m / 2 -86, 0xffffff);
            this.b(fontRendererReference, tr.a("tile.blockQuiz.selectType"), this.l / 2 - 115, this.m / 2 -30, 0xffffff);
        }
        if(this.drawForGui4) {
			this.b(fontRendererReference, tr.a("tile.blockQuiz.fill"), this.l / 2 - 115, this.m / 2 -82, 0xffffff);
		}

        if(this.currentWindow == 4) {
			this.b(fontRendererReference, tr.a("tileBlockQuiz.answerQuestion"), this.l / 2 - 107, this.m / 2 -115, 0xffffff);
        }
        for(int o = 0; o < textFieldList.size(); o++) {
    		textFieldList.get(o).drawTextBox();
        }
        for(int o = 0; o < textareaList.size(); o++) {
    		textareaList.get(o).drawTextBox(mouseX,mouseY);
        }
    	for (int o = 0; o < n.size(); o++)
        {
    		// condition for the NEXT button disable
    		if(this.currentWindow == 1) {
    			// Step 1 requires the question text, step 2 the first answer, and step 3 the text
    			// area at index 0. On a multiple-choice step 3 there is no text area, so get(0)
    			// throws, the exception is swallowed, and flag keeps its last value.
    			if("".equals(textareaList.get(0).getText())) {
    				flag = false;
    			} else {
    				flag = true;
    			}
    		} if(this.currentWindow == 2) {
    			if("".equals(textFieldList.get(0).getText())) {
					flag = false;
    			} else {
    				flag = true;
    			}
    		}
    		if(this.currentWindow == 3) {
        		try {
	        		if("".equals(textareaList.get(0).getText())) {
	    				flag = false;
	    			} else {
	    				flag = true;
	    			}
        		} catch(Exception e){
        		}
    		}
        	
    		int curID = n.get(o).k;
			// Buttons with ids 1-3 are hidden while the step 0 dropdown is open.
			if(this.currentWindow != 0 || !dropDownList.dropDownEnabled || (curID != 1 && curID != 2 && curID != 3 )) {
				n.get(o).a(k, mouseX, mouseY);
				// On steps 1-3, flag sets the l flag of list index 1 (Next on steps 1 and 2). Step
				// 0 always sets it on.
				if(this.currentWindow == 1 || this.currentWindow == 2 || this.currentWindow == 3) {
					if(flag == false && this.currentWindow != 4) {
						n.get(1).l = false;
					} else {
						n.get(1).l = true;
					}
				} else if(this.currentWindow != 4){
					n.get(1).l = true;
				}
				
				// On step 3 an empty fill-in answer turns off the l flag of index 0 (Submit there)
				// and keeps index 1 (Back) on.
				if(this.currentWindow == 3 && flag == false) {
					n.get(0).l = false;
					n.get(1).l = true;
				} else {
					n.get(0).l = true;
				}
			}
    	}
    	if(radioButton != null) {
    		radioButton.a(mouseX, mouseY, partialTicks);
    	}
        if(dropDownList != null) {
        	dropDownList.a(mouseX, mouseY, partialTicks);         
	    	// A dropdown selection is applied through setQuestion on every frame while it stays
	    	// selected.
	    	if(dropDownList.selected != -1) {
	    		setQuestion(dropDownList.selected);
	    	}
        }
        buttonCloseGUI.a(k, mouseX, mouseY);
		EduIconFactory.init(k, this);
		// The icon drawn at the close button position.
		EduIconFactory.renderIcon(13, l / 2 + 109, m / 2 - 110);
		if (showSuccessMessage) {
			this.a(fontRendererReference, tr.a("tile.blockQuiz.successmessage"), l / 2, 12, 3978097);
		}
    }
    
    /**
     * Draw background of top bar (window title)
     * @param partialTicks
     */
    public void drawTopBar(float partialTicks) {
    	// Lighting and fog are turned off before the top bar texture is drawn.
    	GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_FOG);

		// Textured quad spanning the full width of the window
		bmh tessellator = bmh.a;
		k.L.a(new bqx("veltavel_textures/gui/EduGuiTopBar.png"));
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		float textureSize = 32.0F;
		tessellator.b();
		tessellator.c(0x404040); 
		// The four vertices span x 0 to l and y 0 to 18, and the last two values are divided by
		// textureSize. Example: l = 320 gives 10 at the right edge.
		tessellator.a(0, 18, 0, 0, (float) m / textureSize);
		tessellator.a(l, 18, 0, (float)l / textureSize, (float) m / textureSize);
		tessellator.a(l, 0, 0, (float)l / textureSize, 0);
		tessellator.a(0, 0, 0, 0, 0);
		tessellator.a();
    }
                    
    /**
     * Draws the panel background centered on the screen.
     */
    protected void drawGuiBackground(float br) {
		int xSize = 256;
		int ySize = 191;
		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		this.k.L.a(new bqx("veltavel_textures/gui/veltavel_teacher_panel_background.png"));
		// Centers the 256x191 panel. Example: l = 480 and m = 270 give x = 112 and y = 39.
		int x = (l - xSize) / 2;
		int y = (m - ySize) / 2;
		this.b(x, y, 0, 0, xSize, ySize);
    }  
    
    public boolean d()
    {
        return false;
    }
    
    @Override
    protected void b(int mouseX, int mouseY, int mouseButton)
    {
        // Only step 0 handles this event, scrolling the dropdown when it allows it. Other steps
        // also skip the superclass call.
        if(currentWindow == 0) {
            if(dropDownList.scrollEnabled) {
                dropDownList.b(mouseX,mouseY,mouseButton);
            }
            super.b(mouseX, mouseY, mouseButton);
        }
    }

    private String getNewID() {
        try {
            // Uses the id of the last line plus one, not the largest id. Example: last line
            // "7=..." gives "8". An empty list or a non-numeric id gives "0".
            return String.valueOf((Integer.parseInt(quizzesList.get(quizzesList.size()-1).toString().split("=")[0]) + 1));
        } catch(Exception e) {
            return "0";
        }
    }

    private List<String> loadQuizList() {
        return Datahandler.readLinesFromFileToList(EduClientSettings.getS().pathMapQuestionLocationsFile);
    }

    private int indexOfQuiz(String id) {
        for(int i = 0; i < quizzesList.size(); i++) {
            // Matches the text before "=" exactly and returns the first hit, or -1 if none
            // matches.
            if(quizzesList.get(i).toString().split("=")[0].equals(id)) {
                return i;
            }
        }
        return -1;
    }

    private void setQuestion(int id) {
        // Splits the stored line and restores commas. info[0] is the title, info[1] the text and
        // info[2] the count. Answers follow from info[3], still carrying any "#" marker until b()
        // strips it.
        String[] info = ((String)quizzesList.get(id)).split("=")[1].split(",");
        for(int i = 0; i < info.length; i++) {
            info[i] = info[i].replace(";c;", ",");
        }
        this.questionID = ((String)quizzesList.get(id)).split("=")[0];
        this.questionTitle = info[0];
        this.questionText = info[1];
        this.questionNbAnswers = info[2];

        // fill up array to 5 entries
        if(!this.questionNbAnswers.equals("0")){
            List<String> questionAnswerList = new ArrayList<String>();
            for (int i = 0; i < 5; i++) { 
            	if (i < Integer.parseInt(questionNbAnswers)) {
            		questionAnswerList.add(i, info[3+i]);            		
            	} else {
            		questionAnswerList.add(i, "");
            	}
            }
            
            questionAnswer1 = questionAnswerList.get(0);
            questionAnswer2 = questionAnswerList.get(1);
            questionAnswer3 = questionAnswerList.get(2);
            questionAnswer4 = questionAnswerList.get(3);
            questionAnswer5 = questionAnswerList.get(4);
        } else{
            this.questionAnswer1 = "";
            this.questionAnswer2 = "";
            this.questionAnswer3 = "";
            this.questionAnswer4 = "";
            this.questionAnswer5 = "";
        }
    }
    
    /**
     * saves each entry of quizzesList as an extra line in the quiz list file
     */
    private void saveQuizList(List quizzesList) {
        // The file is deleted and recreated empty, and a failure there is ignored. Lines are then
        // appended in list order, which getNewID relies on when it reads the last line.
        String filename = EduClientSettings.getS().pathMapQuestionLocationsFile;
        File f = new File(filename);
        try {
        	f.delete();
        	f.createNewFile();
        } catch(IOException ex) {
        }
        for(Object o : quizzesList) {
        	Datahandler.appendLineToFile(filename, o.toString());
        	Datahandler.removeLineFromFile(filename, "");
        }
    }
}
