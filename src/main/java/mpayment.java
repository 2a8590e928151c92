import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Screen;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class mpayment extends MIDlet implements CommandListener,
        ItemCommandListener {

    //variables for passing data, on intialization........//
    boolean confirm = false;
    private ProcessRequest process;
    private int todo = -1;
    Display display;
    //Declaration of the commands that could be used by the screen
    //Private commands to be used here
    private Command okCmd;
    private Command fbCmd;
    private Command twtCmd;
    private Command lkndCmd;

    private Command fbCmd1;
    private Command twtCmd1;
    private Command lkndCmd1;
    private Command selectCmd;
    private Command exitCmd;
    private Command ibackCmd;
    private Command addCmd, iokCmd, sendCmd;
    private Command change, selectNum, isendCmd;
    private Command loginCmd, goCmd, fblCmd,
            deleteCmd, sendSyncCmd, proceedCmd,
            syncExitCmd, confirmNext, agreeCmd, activateCmd;
    Command sendFinalCmd, backCmd;
    Command mYesCommand;
    Command mNoCommand;
    Command gYesCommand;
    //The current instance of the midlet.
    public static mpayment instance = null;
    /**
     * Static, and set by userLogin. A prefix of "LOGIN_ATM" changes how lastScreen and
     * esaLastScreen are tracked.
     */
    public static String doubleHolda;
    int lastmarkaset = 0;
    //Instance vars for different classes in the project
    private Messenja mezanja;
    private GPRSMessenger gprsMsg;
    private menus menu_array;
    private NetworkProviders netp;
    private Records recs;
    private Pinman pinny;
    private popBin poppy;
    private Displaya diplaya;
    //Other Screens that are used here
    private Screen showplate, chanelList, esaLastScreen;
    Screen lastScreen;
    //List to be used here
    private List linkLists;
    //Declare any other regular variable here
    private String ttype, payload, token, f_num, netwrk, lock,
            titlemssg;
    private Hashtable confTable;
    //Boolean to chosen
    boolean proceedNow = true;
    private Displayable currentDisplay;

    static mpayment getInstance() {
        return instance;
    }

    String getCountry() {
        // getAppProperty returns null for an absent property, so each getter that calls a method
        // on the value throws when the property is missing.
        return getAppProperty("Country").toUpperCase();
    }

    String getBaseUrl() {
        return getAppProperty("BaseUrl");
    }

    String getPasswordProperty() {
        return getAppProperty("Login").toUpperCase().trim();
    }

    String getESAPasswordProperty() {
        return getAppProperty("ESALogin").toUpperCase().trim();
    }

    String getSplashTimeoutProperty() {
        return getAppProperty("SplashTimeout").toUpperCase().trim();
    }

    String getTransPasswordProperty() {
        return getAppProperty("TransLogin").toUpperCase().trim();
    }

    String getPassword() {
        return ((String) recs.getData(2, "passdb")).toUpperCase().trim();
    }

    String getESAPassword() {
        return ((String) recs.getData(3, "passdb")).toUpperCase().trim();
    }

    String getDownloadProperty() {
        return getAppProperty("downloadmsg").toUpperCase().trim();
    }

    String getAppTitle() {
        return getAppProperty("Title").trim();
    }

    String getAppId() {
        return getAppProperty("AppID").trim();
    }

    String getBankName() {
        return getAppProperty("Bank").trim();
    }

    String getBankCode() {
        return getAppProperty("Bank-Code").trim();
    }

    String getMidletVersion() {
        return getAppProperty("MIDlet-Version").trim();
    }

    String getMidletDownloadmsg() {
        String downloadMsg = getAppProperty("downloadmsg").trim();
        // This drops the first two characters of the property, and it throws if the value is
        // shorter than 2 characters.
        return downloadMsg.substring(2, downloadMsg.length());
    }

    String getToken() {
        String token = "";
        // The GLO network uses its own token property, and every other network uses "Token".
        if (((String) recs.getData(1, "scdb")).trim().equals("GLO")) {
            token = getAppProperty("GLOToken").trim();
        } else {
            token = getAppProperty("Token").trim();
        }
        return token;
    }

    /**
     * The constructor initializes all needed variable and object for the
     * application
     */
    public mpayment() {
        // Set first so that getInstance works for any object built after this point.
        instance = this;
        //Initialize everything in the constructor
        //Get and initialize the display
        display = Display.getDisplay(this); //Get the screen display
        process = new ProcessRequest();
        menu_array = new menus();
        netp = new NetworkProviders();
        recs = new Records();
        poppy = new popBin();
        pinny = new Pinman();
        diplaya = new Displaya();
        confTable = new Hashtable();
        //Commands for the List of services
        okCmd = new Command("-Ok-", Command.OK, 1);
        loginCmd = new Command("-Login-", Command.OK, 1);
        iokCmd = new Command("-Ok-", Command.ITEM, 2);
        sendCmd = new Command("-Select Line-", Command.SCREEN, 1);
        goCmd = new Command("-Go-", Command.OK, 1);
        fbCmd = new Command("-Facebook-", Command.ITEM, 2);
        twtCmd = new Command("-Twitter-", Command.ITEM, 3);
        lkndCmd = new Command("-Linkedln-", Command.ITEM, 4);

        // These share their labels with fbCmd, twtCmd and lkndCmd, and commandAction dispatches
        // social links by label, so both sets open the same pages.
        fbCmd1 = new Command("-Facebook-", Command.ITEM, 2);
        twtCmd1 = new Command("-Twitter-", Command.ITEM, 3);
        lkndCmd1 = new Command("-Linkedln-", Command.ITEM, 4);
        proceedCmd = new Command("-Proceed-", Command.OK, 1);
        fblCmd = new Command("-Select from FBL-", Command.SCREEN, 5);

        agreeCmd = new Command("-I Agree-", Command.OK, 1);
        sendFinalCmd = new Command(" -Send- ", Command.OK, 1);
        sendSyncCmd = new Command(" -Sync- ", Command.OK, 1);
        isendCmd = new Command("-Send-", Command.ITEM, 1);
        backCmd = new Command("-Back-", Command.BACK, 2);
        ibackCmd = new Command("-Back-", Command.ITEM, 1);
        selectCmd = new Command("-Select-", Command.OK, 1);
        exitCmd = new Command("-Exit-", Command.EXIT, 2);

        // The label "Exit" without dashes is what distinguishes this command in commandAction.
        syncExitCmd = new Command("Exit", Command.EXIT, 2);
        change = new Command("-Change-", Command.OK, 2);
        addCmd = new Command("-Add-", Command.OK, 2);
        activateCmd = new Command("-Activate-", Command.OK, 2);
        deleteCmd = new Command("-Delete-", Command.OK, 2);
        selectNum = new Command("Pick number..", Command.OK, 3);


        // mYesCommand and gYesCommand share a label, so they are told apart only by identity.
        mYesCommand = new Command("-Yes-", Command.SCREEN, 1);
        gYesCommand = new Command("-Yes-", Command.SCREEN, 1);
        mNoCommand = new Command("-No-", Command.SCREEN, 2);
    }

    /**
     * activateMenu shows the screen that follows the splash, depending on
     * afterSplash
     */
    int afterSplash = -1;

    public void activateMenu() {
        // 0 shows the setup list built by login, 1 starts the resync, and any other value leads to
        // the login or the index.
        if (afterSplash == 0) {
            display.setCurrent(showplate);
        } else {

            if (afterSplash == 1) {
                Alert alert = new Alert("|-INFORMATION-|", "Your Application Needs A Security Update.\nApplication is currently trying to do a Resync\nPlease be Patient!", null, AlertType.INFO);
                // The alert stays up for up to 10 seconds, while the caller waits only 3 seconds
                // before starting the resync.
                alert.setTimeout(10000);
                display.setCurrent(alert);
                try {
                    Thread.sleep(3000);
                } catch (Exception e) {
                }
                token = "Activation";
                process.reSync(token, null, false);
            } else {
                // Record 2 of "passdb" holding "YES" means a login is required before the index.
                if (getPassword().equals("YES")) {
                    display.setCurrent(userLogin("LOGIN"));
                } else {
                    display.setCurrent(displayIndex());
                }
            }
        }
    }

    public boolean isValidPassword(String enteredpass) {
        String pass = ((String) recs.getData(1, "passdb")).trim();
        // The comparison ignores case. The stored value is trimmed but the entered one is not, so
        // trailing spaces in the input cause a mismatch. A null input throws.
        if (pass.toUpperCase().equals(enteredpass.toUpperCase())) {
            return true;
        } else {
            return false;
        }
    }

    public Screen userLogin(String identifier) {
        //ADDING THE DOUBLHOLDA IDENTIFIER TO KNOW WHICH SERVICE IS
        //ACTUALLY BEEN TICKED BY THE USER
        doubleHolda = identifier;
        ttype = identifier;
        token = "NORMAL";
        Command cmd = null;
        // The old screen is saved before showplate is replaced, so Back can return to it.
        lastScreen = showplate;
        if (identifier.equals("LOGIN")) {
            cmd = loginCmd;
            // The marker is recorded only for the plain LOGIN identifier.
            lastmarkaset = Displaya.getMarker();
        } else {
            cmd = goCmd;
        }
        titlemssg = "";
        showplate = diplaya.getInputsConGen(new int[]{20},
                new int[]{TextField.PASSWORD}, "->USER LOGIN*", null, menu_array.genMenu(10), titlemssg, cmd, this, 1711);
        // LOGIN_ATM flows keep their own return screen in esaLastScreen.
        if (doubleHolda != null && doubleHolda.startsWith("LOGIN_ATM")) {
            esaLastScreen = showplate;
        }
        System.out.println("IN LOGIN SECTION......... ");
        return showplate;
    }

    public Screen showTexbox(String title, Hashtable confTable, int maxLength, int constraint, Command proceedCmd, int marker) {
        Command cmd = proceedCmd;
        // In LOGIN_ATM flows, and when doubleHolda is null, lastScreen is not overwritten, so Back
        // keeps its earlier target.
        if (doubleHolda != null && !doubleHolda.startsWith("LOGIN_ATM")) {
            lastScreen = showplate;
        }
        showplate = new TextBox(title, "", maxLength, constraint);
        showplate.addCommand(cmd);
        showplate.addCommand(backCmd);
        showplate.setCommandListener(this);
        System.out.println("IN LOGIN SECTION......... ");
        return showplate;
    }

    public Screen userConfirm(Hashtable ht, int marker) {
        Command cmd = proceedCmd;
        if (doubleHolda != null && !doubleHolda.startsWith("LOGIN_ATM")) {
            lastScreen = showplate;
        }
        //SETTING UP DATA FOR THE DYNAMIC LABEL AND ALSO VALUES
        int size = ht.size();
        String labels[] = new String[size];
        String values[] = new String[size];
        Enumeration keys = ht.keys();
        int i = 0;
        while (keys.hasMoreElements()) {
            labels[i] = (String) keys.nextElement();
            values[i] = (String) ht.get(labels[i]);
            i++;
        }
        if (doubleHolda != null && doubleHolda.equals("BANKING_TRANSFER_BANKACCOUNT")) {
            titlemssg = "If you can see a Padded Number on this screen, it means the account number you entered needs to be padded for a successful transfer. Please note that Examplepay would not be held liable for wrong account details";
        } else {
            titlemssg = "Please Confirm your entries by clicking on proceed below. You can also click on the Back button if you need to make changes";
        }
        showplate = diplaya.getInputsConfirm(labels, values, "CONFIRMATION PAGE", titlemssg, proceedCmd, this, marker);
        System.out.println("IN LOGIN SECTION......... ");
        // Marks that a confirmation page has been shown.
        confirm = true;
        return showplate;
    }

    public Screen displayIndex() {
        try {
            System.out.println("111 - -- IN INDEX DISPLAY ::>");
            String listText[] = menu_array.all_services();
            String listImg[] = menu_array.all_services_img();
            // One image per menu entry. If any image fails to load, the exception is caught below
            // and linkLists keeps its previous value, which is null on the first call.
            Image imgz[] = new Image[listImg.length];
            for (int h = 0; h < listImg.length; h++) {
                imgz[h] = Image.createImage(listImg[h]);
            }

            linkLists = new List(diplaya.getAppTitle(), Choice.IMPLICIT,
                    listText, imgz);

            System.out.println("DISPLAYED ALL IN INDEX!!!!!");
            linkLists.addCommand(selectCmd);
            linkLists.addCommand(exitCmd);
            linkLists.setCommandListener(this);
            //SET MARKER FOR THE INDEX PAGE
            Displaya.setMarker(2);
            System.out.println("MARKER IS ON INDEX PAGE ::>" + Displaya.getMarker());
           
        } catch (Exception ez) {
            ez.printStackTrace();
        }
        showplate = linkLists;
        return showplate;
    }

    public void startApp() {
        try {
            // Without "pddb" the app is on its first run, so the license comes before any setup.
            if (!recs.isDataAvailable("pddb")) {
                System.out.println("LICENSE AGREEMENT IS FIRST THING!!!! ...");
                //DISPLAY OF LICENSE AGREEMENT
                showplate = diplaya.showLicense(menu_array.licenseAgreement(), "LICENSE AGREEMENT", agreeCmd, this);
                display.setCurrent(showplate);
            } else {
                //DATABASE HAS BEEN INITIALIZED
                //DIRECTLY GOTO THE LOGIN SCREEN
                //INSTEAD OF THE SETUP SCREEN
                login();
            }
        } catch (Exception ex) {
            System.err.println("ERROR IN PRINTING IN STARTAPP::> " + ex.toString());
            ex.printStackTrace();
        }
    }

    public void login() {
        long newSyncDate = new java.util.Date().getTime();
        Form getPinView = new Form("");
        // On first run the stores are cleared, and setup continues only if deleteStores reports
        // they are empty.
        if (!recs.isDataAvailable("pddb")) {
            boolean dbEmpty = recs.deleteStores(); //MAKE SURE DATABASE IS COMPLETELY EMPTY
            if (dbEmpty) {
                // A value of -2 is kept so that the setup list is shown at once, without the
                // splash. Otherwise, 0 makes activateMenu show this list.
                if(afterSplash != -2) afterSplash = 0;
                System.out.println("SETUP IS FIRST THING!!!! ...");

                showplate = diplaya.listIN("U-Mobile", "If you are an existing customer, kindly use the Register Account menu and do all your transactions with your current PIN", menu_array.activate_list(), menu_array.getLegendImage(), 102, this);
                if (afterSplash == -2) {
                    display.setCurrent(showplate);
                } else {
                    currentDisplay = new Splash(this, getAppProperty("Splash-Icon"), getAppProperty("Bg-Color"), getAppProperty("Cright-Color"), getAppProperty("Any-Color"));
                    display.setCurrent(currentDisplay);
                }

            }
        } else {
            try {

                System.out.println("NORMAL START UP!!");
                System.out.println(recs);
                f_num = ((String) recs.getData(2, "pddb")).trim();
                System.out.println("FONE GOTTEN FROM DB ::> " + f_num);
                lock = ((String) recs.getData(1, "pddb")).trim();
                System.out.println("LOCK GOTTEN FROM DB ::> " + lock);
                netwrk = (String) recs.getData(1, "scdb");
                System.out.println("NETWORK GOTTEN FROM DB ::> " + netwrk);
                // A due sync takes priority over the "@" check. The process setters run before the
                // splash because activateMenu later calls process.reSync when afterSplash is 1.
                if (recs.checkDueSync(newSyncDate)) {
                    afterSplash = 1;
                    process.setShowplate(showplate);
                    process.setMenu_array(menu_array);
                    process.setDiplaya(diplaya);
                    process.setMpay(this);
                    process.setPinny(pinny);
                    System.out.println("NEW SYNCHRONIZATION DUE DATE SO SETUP IS FIRST THING!!!! ...");
                    System.out.println("NEW RE-SYNCHRONIZATION DUE DATE SO SETUP IS FIRST THING!!!! ...");
                    currentDisplay = new Splash(this, getAppProperty("Splash-Icon"), getAppProperty("Bg-Color"), getAppProperty("Cright-Color"), getAppProperty("Any-Color"));
                    display.setCurrent(currentDisplay);
                } else if (f_num.equals("@") || lock.equals("@") || netwrk.equals("@")) {
                    System.out.println(" - CAUGHT LEAK IN NORMAL STARTUP - ");
                    recs.deleteStores();
                    showplate = diplaya.loginScreen(new int[]{16, 19, 11, 4},
                            new int[]{TextField.NUMERIC, TextField.NUMERIC, TextField.NUMERIC, TextField.NUMERIC | TextField.PASSWORD},
                            "| SETUP LOGIN |", menu_array.getLoginLabels(), "| SETUP LOGIN |", true, this);
                    display.setCurrent(showplate);
                    System.out.println(" - TOOK CARE OF LEAK IN NORMAL STARTUP - ");
                } else {
                    //do the splash screen here...
                    afterSplash = 2;
                     currentDisplay = new Splash(this, getAppProperty("Splash-Icon"), getAppProperty("Bg-Color"), getAppProperty("Cright-Color"), getAppProperty("Any-Color"));
                    display.setCurrent(currentDisplay);
                }
            } catch (Exception ex) {
                System.err.println("Error in NORMAL START UP IS ::>> " + ex.toString());
                System.out.println("SETUP IS FIRST THING!!!! ...");

            }
        }
    }

    /**
     * Pause the application
     */
    public void pauseApp() {
    }

    public void destroyApp(boolean unc) {
       
        System.out.println("DESTROYING APPLICATION...");
        // notifyDestroyed is called whatever the value of unc.
        notifyDestroyed();
        if (Displaya.getMarker() == 103 && token.equals("Activation")) {
            System.out.println("::: CLEANING UP IN CANCELLED SYNC MODE :::");
           
               
        }


    }

    /**
     * This is where the functionality and action of each form and command take
     * place
     *
     * @param co The command that was chosen
     * @param displ The current screen displayed
     */
    public void commandAction(Command co, Displayable displ) {
        // The checks below form no else-if chain, so one command can pass several of them. For
        // example, an EXIT command reaches destroyApp at both exit checks, and fbCmd1 (type ITEM)
        // is handled by both social blocks.
        System.out.println("||||||||||||| IN ACTION COMMAND  |||||||||||||" + Displaya.getMarker());
        if (co == agreeCmd) {
            boolean[] flags = new boolean[1];
            //ITEM 5 OF THE LICENSE FORM IS THE AGREEMENT CHOICE
            ((ChoiceGroup) ((Form) showplate).get(5)).getSelectedFlags(flags);
            if (flags[0] == true) {
               
                login();
            } else {

                display.setCurrent(diplaya.showAlert("You Need to Accept the License Agreement in order to proceed", 1));
            }
        }
        if (co == sendFinalCmd) {
           
            System.out.println("121212testing the 1st index::> " + confTable.size());
            try {

                // false sends the complaint flow and then resets the flag. Otherwise the payload
                // is relayed and the index is shown.
                if (proceedNow == false) {
                    System.out.println("testing the 1st index::> " + confTable.size());
                    chanelList = process.sendComplain1(token, ttype);
                    display.setCurrent(chanelList);
                    proceedNow = true;

                } else {
                    System.out.println("NORMAL MSSG payload to be used before des encryption ::> " + payload);
                    relayReq(payload, displayIndex());
               
                }
            } catch (Exception ex) {
                System.err.println("Error in printing in send final command is ::> " + ex.toString());
                ex.printStackTrace();
            }
            
    }
        if (co == sendSyncCmd) {
            try {
                System.out.println("SYNCHRONIZATION payload ::> " + payload);
                // A null payload, or one shorter than 4 characters, throws here, and the catch
                // below only logs it.
                System.out.println("SHORT-ENCRYPTED DATA IS ::>  --- " + payload.substring(4));
                System.out.println("SYNCHRONIZATION payload to be used after ENCRYPTION WITH F-NUMBER " + f_num + " ::> " + payload);
                 // The marker is set before relaying, so later ITEM commands on marker 101 go to
                 // showItem.
                 Displaya.setMarker(101);
                relayReq(payload, displayIndex());
               
            } catch (Exception ex) {
                System.err.println("Error in printing in send final command is ::> " + ex.toString());
                ex.printStackTrace();
            }

        }
        if (co == fblCmd) {
            // FBL selection is acted on only from the screen with marker 135.
            if (Displaya.getMarker() == 135) {
                showFbl();
            }

        }
        if (co == proceedCmd) {
            // From here on, co is confirmNext for the rest of this call as well as for the nested
            // call, so the later checks test confirmNext and not proceedCmd.
            co = confirmNext;
            Displayable d = showplate;
            commandAction(co, d);
            try {
                relayReq(payload, displayIndex());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

               
        }
        System.out.println("Command name and details are:" + co.toString());

        // Social links are matched by label. Each opens its page and then ends the app, but if
        // platformRequest throws, the app stays open. Any other command in this set goes to
        // showGo.
        if (co == goCmd || co == activateCmd || co == addCmd || co== deleteCmd || co==loginCmd ||co==fbCmd1 || co==twtCmd1 || co==lkndCmd1) {
            System.out.println("Command name and details are:" + co.getLabel());
            if (co.getLabel().toString().equals("-Facebook-")) {
                System.out.println("Dirty games");
                try {
                    platformRequest("http://www.facebook.com/pages/ExampleProducts/000000000000000");
                    destroyApp(true);
                } catch (Exception e) {
                }
               
            } else if (co.getLabel().toString().equals("-Twitter-")) {
                System.out.println("Dirty games");
                try {
                    platformRequest("http://twitter.com/#!/@ExampleProducts");
                    destroyApp(true);
                } catch (Exception e) {
                }

            } else if (co.getLabel().toString().equals("-Linkedln-")) {
                System.out.println("Dirty games");
                try {
                    platformRequest("http://ng.linkedin.com/pub/example-products/00/000/000");
                    destroyApp(true);
                } catch (Exception e) {
                }


            } else {
                showGo();
           
            }

        }
        //COMMANDS FROM THE MESSENGER
        if (co == mYesCommand) {
              mezanja.tryGPRS();
          }
          if (co == gYesCommand) {
              gprsMsg.trySMS();
          }
          // Matching by label catches mNoCommand and any other command labelled "-No-".
          if(co.getLabel().equals("-No-"))
          {
             display.setCurrent(displayIndex());
          }


        // Matching by label, so both sendCmd and activateCmd lead to selectLine.
        if (co.getLabel().equals("-Select Line-") || co.getLabel().equals("-Activate-")) {
            selectLine();

        }
        if (co.getCommandType() == Command.ITEM) {
            if (co.getLabel().toString().equals("-Facebook-")) {
                System.out.println("Dirty games");
                try {
                    platformRequest("http://www.facebook.com/pages/ExampleProducts/000000000000000");
                    destroyApp(true);
                } catch (Exception e) {
                }

            } else if (co.getLabel().toString().equals("-Twitter-")) {
                System.out.println("Dirty games");
                try {
                    platformRequest("http://twitter.com/#!/@ExampleProducts");
                    destroyApp(true);
                } catch (Exception e) {
                }

            } else if (co.getLabel().toString().equals("-Linkedln-")) {
                System.out.println("Dirty games");
                try {
                    platformRequest("http://ng.linkedin.com/pub/example-products/00/000/000");
                    destroyApp(true);
                } catch (Exception e) {
                }

            }

        }
        // iokCmd, isendCmd and ibackCmd are also ITEM commands, so they reach showItem or
        // showItem2 depending on the marker.
        if (co.getCommandType() == Command.ITEM && Displaya.getMarker() == 101) {
            System.out.println("Command name and details are:" + co.getLabel());
            showItem();
        }
        if (co.getCommandType() == Command.ITEM && Displaya.getMarker() == 1) {
            showItem2();
        }
        if (co.getCommandType() == Command.EXIT) {
            System.out.println("CLICKED ON third IN LOGIN PAGE " + Displaya.getMarker());
            destroyApp(true);
          
        }
        if (co.getCommandType() == Command.BACK) {
            goBack(displ);
        }        
        System.out.println("STILL IN ACTION COMMAND ");
        // List.SELECT_COMMAND arrives when an entry of an IMPLICIT list is chosen.
        if (co == List.SELECT_COMMAND || co == selectCmd || co.getLabel().equals("-Select-")) {
            selectCommand(displ);
        }
        // Only syncExitCmd carries the plain label "Exit", so only it wipes the record stores
        // before the second destroyApp.
        if (co.getCommandType() == Command.EXIT) {
            if (co.getLabel().equals("Exit")) {
                
                 recs.deleteStores();
                
            }
            destroyApp(true);
        }


    }
}
