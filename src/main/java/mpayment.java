/*
 * Runs a mobile-banking client as a MIDlet. startApp shows a licence form on a first run;
 * otherwise login chooses between a setup list, a forced resync and a normal splash, and
 * activateMenu moves on from the splash. Every screen command arrives in commandAction, which
 * routes it to selectCommand (list picks), selectLine (form checks and request building), showGo
 * (memorable-word logins, keygen and stored-data forms), showItem (account setup) or goBack. These
 * methods share mutable navigation state: showplate and lastScreen, the service key in doubleHolda
 * with ttype and token, the confirm flag, and the static marker in Displaya. ProcessRequest gets
 * this MIDlet and its helpers through setters before each call and returns the next screen, and
 * relayReq hands the final payload to an SMS or data-connection messenger.
 */
import com.etz.mobile.security.AccessEncoder;
import com.etz.mobile.security.LUHN;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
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
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Screen;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * Both listener interfaces are implemented, but the Item form of commandAction near the end has an
 * empty body. Commands delivered through ItemCommandListener therefore do nothing. All routing
 * happens in commandAction(Command, Displayable), which the screens built in this class register
 * for through setCommandListener(this).
 */
public class mpayment extends MIDlet implements CommandListener,
        ItemCommandListener {

    //variables for passing data, on intialization........//
    boolean confirm = false;
    /**
     * login (for a due resync), showGo, selectLine and selectCommand push the current form, menus,
     * Displaya, this MIDlet and Pinman into this object through setters before they call it. Its
     * request methods therefore work on whichever form was injected last, and each returns the
     * Screen to show next.
     */
    private ProcessRequest process;
    private int todo = -1;
    Display display;
    //Declaration of the commands that could be used by the screen
    //Private commands to be used here
    private Command okCmd;
    /**
     * commandAction matches commands mostly by identity, but also by label and by command type.
     * The identity of a command alone therefore does not decide which handlers run.
     */
    private Command fbCmd;
    private Command twtCmd;
    private Command lkndCmd;

    /**
     * A second set of social commands with the same labels and types as the first. Only these
     * three enter the first label switch in commandAction, together with goCmd, activateCmd,
     * addCmd, deleteCmd and loginCmd. fbCmd, twtCmd and lkndCmd reach only the later check on
     * ITEM-type commands, which matches by label alone.
     */
    private Command fbCmd1;
    private Command twtCmd1;
    private Command lkndCmd1;
    private Command selectCmd;
    private Command exitCmd;
    private Command ibackCmd;
    private Command addCmd, iokCmd, sendCmd;
    private Command change, selectNum, isendCmd;
    /**
     * confirmNext holds the command that proceedCmd replays. selectLine and showGo set it to
     * sendCmd or goCmd, and showItem sets it to iokCmd. It stays null until one of them has run,
     * so a confirmation page offering proceedCmd must come after such a call.
     */
    private Command loginCmd, goCmd, fblCmd,
            deleteCmd, sendSyncCmd, proceedCmd,
            syncExitCmd, confirmNext, agreeCmd, activateCmd;
    /**
     * sendFinalCmd sits on channel-selection lists. commandAction either sends the complaint, when
     * the current screen is a TextBox, or relays payload. backCmd is the only BACK-type command
     * created here, so it is the one that reaches goBack.
     */
    Command sendFinalCmd, backCmd;
    /**
     * mYesCommand makes the Messenja last built by relayReq try the data connection. gYesCommand
     * makes the last GPRSMessenger try SMS. Both are compared by identity, so these two
     * same-labelled commands cannot be swapped.
     */
    Command mYesCommand;
    Command mNoCommand;
    Command gYesCommand;
    //The current instance of the midlet.
    public static mpayment instance = null;
    /**
     * Static service key that steers selectLine, showGo and goBack, beside the fields ttype (the
     * service name given to menu_array.getToken and ProcessRequest) and token (the message type:
     * "NORMAL", "TOPUP" or "Activation"). It holds one of three kinds of value. The first is a
     * plain key such as "BANKING_BALANCE". The second is a topup key built in steps: "VIRTUAL",
     * "SELF VIRTUAL", "SELF VIRTUAL VERIFIED", plus " OTHERS". The third is a "LOGIN..." prefix
     * followed by a whole pending request, which showGo unpacks after checking the memorable word.
     */
    public static String doubleHolda;
    /**
     * Marker to restore when the user backs out of a channel list or a login prompt. The value 101
     * also marks a setup that has built its ACCSYNC payload. goBack then deletes every store when
     * that setup's confirmation is left.
     */
    int lastmarkaset = 0;
    //Instance vars for different classes in the project
    private Messenja mezanja;
    private GPRSMessenger gprsMsg;
    /**
     * These helpers are created once in the constructor and shared with ProcessRequest. Here
     * menu_array supplies labels, lists and tokens; recs reads and writes the record stores; pinny
     * scrambles PINs; and poppy derives the setup key through getOTP2.
     */
    private menus menu_array;
    private NetworkProviders netp;
    private Records recs;
    private Pinman pinny;
    private popBin poppy;
    private Displaya diplaya;
    //Other Screens that are used here
    private Screen showplate, chanelList, esaLastScreen;
    /**
     * Screen to return to on Back. Most builders copy showplate here before replacing it, so Back
     * goes back only one level. When no confirmation or final step is pending, goBack uses the
     * per-marker parent menus instead.
     */
    Screen lastScreen;
    //List to be used here
    private List linkLists;
    //Declare any other regular variable here
    private String ttype, payload, token, f_num, netwrk, lock,
            titlemssg;
    /**
     * Label-to-value pairs for userConfirm; showItem clears and refills it on every setup attempt.
     * A Hashtable keeps no order, so the confirmation page may list the rows in any order.
     */
    private Hashtable confTable;
    //Boolean to chosen
    boolean proceedNow = true;
    /**
     * Holds the splash screen; login replaces it each time it shows a splash.
     */
    private Displayable currentDisplay;

    /**
     * Returns the instance assigned first thing in the constructor, so it is null only before the
     * platform has built the MIDlet.
     */
    static mpayment getInstance() {
        return instance;
    }

    /**
     * Country attribute from the application descriptor, upper-cased so it can key
     * netp.getCountryCode. MIDlet.getAppProperty returns null for a missing attribute, so this
     * getter and the similar ones below throw NullPointerException when their attribute is absent.
     */
    String getCountry() {
        return getAppProperty("Country").toUpperCase();
    }

    String getBaseUrl() {
        return getAppProperty("BaseUrl");
    }

    /**
     * Login attribute, upper-cased and trimmed. Setup stores it as the second passdb entry, and
     * getPassword later compares that stored copy with "YES" to decide whether a memorable-word
     * prompt guards the index.
     */
    String getPasswordProperty() {
        return getAppProperty("Login").toUpperCase().trim();
    }

    /**
     * ESALogin attribute, normalised the same way. Setup stores it as the third passdb entry;
     * getESAPassword reads it back to decide whether keygen and ESA requests need the memorable
     * word first.
     */
    String getESAPasswordProperty() {
        return getAppProperty("ESALogin").toUpperCase().trim();
    }

    String getSplashTimeoutProperty() {
        return getAppProperty("SplashTimeout").toUpperCase().trim();
    }

    String getTransPasswordProperty() {
        return getAppProperty("TransLogin").toUpperCase().trim();
    }

    /**
     * Reads passdb entry 2, which setup fills with the Login attribute. This is not the memorable
     * word, which is entry 1. Callers test the result against "YES"; a missing entry makes the
     * cast or trim throw.
     */
    String getPassword() {
        return ((String) recs.getData(2, "passdb")).toUpperCase().trim();
    }

    /**
     * Reads passdb entry 3, written at setup from the ESALogin attribute. A "YES" there makes
     * showGo send keygen and ESA requests through userLogin before they go out.
     */
    String getESAPassword() {
        return ((String) recs.getData(3, "passdb")).toUpperCase().trim();
    }

    /**
     * Download message attribute, upper-cased; selectCommand appends it to "DOWNLOAD" to build the
     * download request.
     */
    String getDownloadProperty() {
        return getAppProperty("downloadmsg").toUpperCase().trim();
    }

    /**
     * Title attribute, trimmed. It is the title field of the setup payload, and for third-party
     * topup it decides whether the OTHERS provider gets the country forms.
     */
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

    /**
     * Drops the first two characters of the download message, so "XYnotes" becomes "notes". A
     * value shorter than two characters throws StringIndexOutOfBoundsException.
     */
    String getMidletDownloadmsg() {
        String downloadMsg = getAppProperty("downloadmsg").trim();
        return downloadMsg.substring(2, downloadMsg.length());
    }

    /**
     * Chooses the prefix that relayReq puts in front of every data-connection payload. If the
     * network stored as scdb entry 1 equals the literal tested here, the GLOToken attribute is
     * used; otherwise the Token attribute is.
     */
    String getToken() {
        String token = "";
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
        // Set first, so getInstance already returns this MIDlet while the helper objects below are
        // constructed, and from then on.
        instance = this;
        //Initialize everything in the constructor
        //Get and initialize the display
        display = Display.getDisplay(this); //Get the screen display
        // Each helper is built once here and reused for every request. login, showGo, selectLine
        // and selectCommand hand these same objects to ProcessRequest rather than creating new
        // ones.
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
        // Command types matter as much as identities. commandAction runs goBack for any BACK
        // command and destroyApp for any EXIT command, and applies its label and marker checks to
        // any ITEM command, so changing a type here changes which handlers fire.
        loginCmd = new Command("-Login-", Command.OK, 1);
        // ITEM type with label "-Ok-". showItem makes it confirmNext, so proceedCmd on the setup
        // confirmation replays it. While the marker is 101, the ITEM check in commandAction then
        // runs showItem's confirmed pass.
        iokCmd = new Command("-Ok-", Command.ITEM, 2);
        // commandAction runs selectLine for the label "-Select Line-". Any command carrying that
        // label, not only this one, therefore submits the current form.
        sendCmd = new Command("-Select Line-", Command.SCREEN, 1);
        // goCmd, activateCmd, addCmd, deleteCmd and loginCmd all end in showGo. showGo decides
        // what to do from the marker and doubleHolda, not from which of these commands was
        // pressed.
        goCmd = new Command("-Go-", Command.OK, 1);
        fbCmd = new Command("-Facebook-", Command.ITEM, 2);
        twtCmd = new Command("-Twitter-", Command.ITEM, 3);
        lkndCmd = new Command("-Linkedln-", Command.ITEM, 4);

        fbCmd1 = new Command("-Facebook-", Command.ITEM, 2);
        twtCmd1 = new Command("-Twitter-", Command.ITEM, 3);
        lkndCmd1 = new Command("-Linkedln-", Command.ITEM, 4);
        proceedCmd = new Command("-Proceed-", Command.OK, 1);
        // Opens the frequent-beneficiary list, but only while the marker is 135.
        fblCmd = new Command("-Select from FBL-", Command.SCREEN, 5);

        // Confirms the licence form. commandAction reads the form's agreement choice before
        // calling login.
        agreeCmd = new Command("-I Agree-", Command.OK, 1);
        sendFinalCmd = new Command(" -Send- ", Command.OK, 1);
        // Sends payload as it stands. Its handler sets marker 101 and then relays with a freshly
        // built index.
        sendSyncCmd = new Command(" -Sync- ", Command.OK, 1);
        isendCmd = new Command("-Send-", Command.ITEM, 1);
        backCmd = new Command("-Back-", Command.BACK, 2);
        // ITEM type rather than BACK, so it never reaches goBack. It only passes through the ITEM
        // checks in commandAction, which act on its label only when the marker is 101 or 1.
        ibackCmd = new Command("-Back-", Command.ITEM, 1);
        selectCmd = new Command("-Select-", Command.OK, 1);
        exitCmd = new Command("-Exit-", Command.EXIT, 2);

        // Label "Exit" without dashes. For this label the final EXIT check in commandAction
        // deletes every record store before closing again; exitCmd ("-Exit-") closes without
        // deleting.
        syncExitCmd = new Command("Exit", Command.EXIT, 2);
        change = new Command("-Change-", Command.OK, 2);
        addCmd = new Command("-Add-", Command.OK, 2);
        activateCmd = new Command("-Activate-", Command.OK, 2);
        deleteCmd = new Command("-Delete-", Command.OK, 2);
        selectNum = new Command("Pick number..", Command.OK, 3);


        // Distinct objects with identical labels, so commandAction can tell which messenger's
        // offer was accepted. Both use SCREEN type, and none of the type checks react to that
        // type.
        mYesCommand = new Command("-Yes-", Command.SCREEN, 1);
        gYesCommand = new Command("-Yes-", Command.SCREEN, 1);
        // Matched only by its label "-No-", which sends the user to a freshly built index.
        mNoCommand = new Command("-No-", Command.SCREEN, 2);
    }

    /**
     * activateMenu shows the screen that follows the splash, depending on
     * afterSplash
     */
    int afterSplash = -1;

    /**
     * login sets afterSplash before it shows a splash. The value is 0 for a first run, where the
     * setup list is already in showplate; 1 for a due resync; and 2 for a normal start. A value of
     * -2, which this class never assigns, makes login show the setup list at once and keeps
     * afterSplash from being replaced by 0.
     */
    public void activateMenu() {
        // Case 0 shows the setup list that login built before the splash.
        if (afterSplash == 0) {
            display.setCurrent(showplate);
        } else {

            if (afterSplash == 1) {
                // Case 1. The alert times out after ten seconds, but the thread sleeps only three
                // before the resync starts, so the alert may still be up when the request begins.
                // token becomes "Activation", the message type relayReq gives the messenger.
                // payload is then relayed as it stands after process.reSync, which received this
                // MIDlet through setMpay in login.
                Alert alert = new Alert("|-INFORMATION-|", "Your Application Needs A Security Update.\nApplication is currently trying to do a Resync\nPlease be Patient!", null, AlertType.INFO);
                alert.setTimeout(10000);
                display.setCurrent(alert);
                try {
                    Thread.sleep(3000);
                } catch (Exception e) {
                }
                token = "Activation";
                process.reSync(token, null, false);
                relayReq(payload, displayIndex());
            } else {
                // Any other value: a "YES" in passdb entry 2 puts the memorable-word prompt in
                // front of the index; otherwise the index is shown directly.
                if (getPassword().equals("YES")) {
                    display.setCurrent(userLogin("LOGIN"));
                } else {
                    display.setCurrent(displayIndex());
                }
            }
        }
    }

    /**
     * Compares case-insensitively with passdb entry 1, the memorable word stored at setup, after
     * trimming the stored copy. For example, a stored "Blue " accepts "BLUE" or "blue". Most
     * callers trim the entered text themselves; a null argument throws NullPointerException.
     */
    public boolean isValidPassword(String enteredpass) {
        String pass = ((String) recs.getData(1, "passdb")).trim();
        if (pass.toUpperCase().equals(enteredpass.toUpperCase())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * identifier is either "LOGIN" for the start-up prompt or a "LOGIN_..." string carrying a
     * whole pending request. doubleHolda and ttype both take it, so that the 1711 branch of
     * showGo, reached through loginCmd or goCmd, can tell which request to resume after checking
     * the word.
     */
    public Screen userLogin(String identifier) {
        //ADDING THE DOUBLHOLDA IDENTIFIER TO KNOW WHICH SERVICE IS
        //ACTUALLY BEEN TICKED BY THE USER
        doubleHolda = identifier;
        ttype = identifier;
        token = "NORMAL";
        Command cmd = null;
        // The screen the user came from becomes the Back target. goBack returns to it for any
        // doubleHolda that starts with "LOGIN".
        lastScreen = showplate;
        if (identifier.equals("LOGIN")) {
            cmd = loginCmd;
            // Only the start-up login records the marker here. The keygen and ESA branches of
            // showGo set lastmarkaset themselves before calling this method.
            lastmarkaset = Displaya.getMarker();
        } else {
            cmd = goCmd;
        }
        titlemssg = "";
        // Built with marker 1711, which routes the submit into showGo's login checks. Those checks
        // read the password at item 3 of this form.
        showplate = diplaya.getInputsConGen(new int[]{20},
                new int[]{TextField.PASSWORD}, "->USER LOGIN*", null, menu_array.genMenu(10), titlemssg, cmd, this, 1711);
        // For an ATM keygen login the form is also kept in esaLastScreen. showGo's LOGIN_ATM
        // branch reads the word from there, even if showplate has been replaced in the meantime.
        if (doubleHolda != null && doubleHolda.startsWith("LOGIN_ATM")) {
            esaLastScreen = showplate;
        }
        System.out.println("IN LOGIN SECTION......... ");
        return showplate;
    }

    /**
     * Shows a blank TextBox with the given title, length and constraint, plus the supplied proceed
     * command and backCmd. lastScreen is left as it is during a LOGIN_ATM flow and while
     * doubleHolda is null.
     */
    public Screen showTexbox(String title, Hashtable confTable, int maxLength, int constraint, Command proceedCmd, int marker) {
        if (doubleHolda != null && !doubleHolda.startsWith("LOGIN_ATM")) {
            lastScreen = showplate;
        }
        showplate = new TextBox(title, "", maxLength, constraint);
        showplate.addCommand(proceedCmd);
        showplate.addCommand(backCmd);
        showplate.setCommandListener(this);
        System.out.println("IN LOGIN SECTION......... ");
        return showplate;
    }

    /**
     * Turns the Hashtable into parallel label and value arrays for Displaya and shows them on a
     * confirmation form with proceedCmd. Setting confirm afterwards makes later handlers read the
     * entries from lastScreen, because showplate now holds this page. Every value must be a
     * String, or the cast throws ClassCastException.
     */
    public Screen userConfirm(Hashtable ht, int marker) {
        if (doubleHolda != null && !doubleHolda.startsWith("LOGIN_ATM")) {
            lastScreen = showplate;
        }
        //SETTING UP DATA FOR THE DYNAMIC LABEL AND ALSO VALUES
        int size = ht.size();
        String labels[] = new String[size];
        String values[] = new String[size];
        Enumeration keys = ht.keys();
        int i = 0;
        // Each label and its value come from the same key, so every value stays beside its label
        // even though the enumeration order is not the insertion order.
        while (keys.hasMoreElements()) {
            labels[i] = (String) keys.nextElement();
            values[i] = (String) ht.get(labels[i]);
            i++;
        }
        // Bank-account transfers get a longer note, because their confirmation may show the
        // account number in padded form.
        if (doubleHolda != null && doubleHolda.equals("BANKING_TRANSFER_BANKACCOUNT")) {
            titlemssg = "If you can see a Padded Number on this screen, it means the account number you entered needs to be padded for a successful transfer. Please note that Examplepay would not be held liable for wrong account details";
        } else {
            titlemssg = "Please Confirm your entries by clicking on proceed below. You can also click on the Back button if you need to make changes";
        }
        showplate = diplaya.getInputsConfirm(labels, values, "CONFIRMATION PAGE", titlemssg, proceedCmd, this, marker);
        System.out.println("IN LOGIN SECTION......... ");
        confirm = true;
        return showplate;
    }

    /**
     * Builds a new index list on every call from menu_array's labels and image paths, attaches
     * selectCmd and exitCmd, and sets the marker to 2 so that selectCommand treats the next pick
     * as an index choice. Callers often pass the result straight to relayReq, so showplate and the
     * marker are replaced before the request is sent.
     */
    public Screen displayIndex() {
        try {
            System.out.println("111 - -- IN INDEX DISPLAY ::>");
            String listText[] = menu_array.all_services();
            String listImg[] = menu_array.all_services_img();
            Image imgz[] = new Image[listImg.length];
            // Image.createImage throws IOException for a missing resource. The catch below then
            // leaves linkLists as it was before, which is null on the first call, and showplate
            // takes that value.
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

    /**
     * The platform may call startApp again after pauseApp, and each call rebuilds the first
     * screen. The licence form appears only while pddb holds no data; login handles every other
     * start.
     */
    public void startApp() {
        try {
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

    /**
     * Chooses the first screen from the stores. Without pddb data the setup path runs. Otherwise
     * the stored phone number, key and network are loaded, and a resync, a recovery from damaged
     * setup data or a normal splash follows.
     */
    public void login() {
        // Current time in milliseconds, handed to recs.checkDueSync to decide whether the resync
        // branch runs.
        long newSyncDate = new java.util.Date().getTime();
        if (!recs.isDataAvailable("pddb")) {
            // Deletes every store first, so a half-finished earlier setup leaves nothing behind.
            // If deleteStores reports failure, nothing is shown at all.
            boolean dbEmpty = recs.deleteStores(); //MAKE SURE DATABASE IS COMPLETELY EMPTY
            if (dbEmpty) {
                if(afterSplash != -2) afterSplash = 0;
                System.out.println("SETUP IS FIRST THING!!!! ...");

                // The setup list carries marker 102, which selectCommand maps to the account,
                // debit-card and prepaid-card setup forms.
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
                // Entries are read in the order setup writes them. pddb 1 is the setup key, pddb 2
                // the international phone number and pddb 3 the PIN; scdb 1 is the network choice.
                // A missing entry throws, and the catch below only logs it, leaving the current
                // screen in place.
                f_num = ((String) recs.getData(2, "pddb")).trim();
                System.out.println("FONE GOTTEN FROM DB ::> " + f_num);
                lock = ((String) recs.getData(1, "pddb")).trim();
                System.out.println("LOCK GOTTEN FROM DB ::> " + lock);
                netwrk = (String) recs.getData(1, "scdb");
                System.out.println("NETWORK GOTTEN FROM DB ::> " + netwrk);
                // A due resync sets afterSplash to 1 and injects the helpers now, because
                // activateMenu later calls process.reSync without injecting them.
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
                    // A stored "@" in the phone number, the key or the network entry counts as
                    // damaged setup data. The stores are deleted and the setup login form is shown
                    // instead of the splash.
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
                     // afterSplash 2 makes activateMenu show either the memorable-word prompt or
                     // the index, depending on the stored Login flag.
                     currentDisplay = new Splash(this, getAppProperty("Splash-Icon"), getAppProperty("Bg-Color"), getAppProperty("Cright-Color"), getAppProperty("Any-Color"));
                    display.setCurrent(currentDisplay);
                }
            } catch (Exception ex) {
                // Any failure while reading the stores is only logged; no screen is shown from
                // this branch.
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

    /**
     * Calls notifyDestroyed before anything else and ignores the unc flag. The check on marker 103
     * and token "Activation" only writes a log line, so control returns to the caller after the
     * platform has been told the MIDlet is finished.
     */
    public void destroyApp(boolean unc) {
       
        System.out.println("DESTROYING APPLICATION...");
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
        // The body is a run of independent if statements, not an else-if chain, so one command can
        // pass several checks in turn. For example, activateCmd first goes through showGo in the
        // identity group and then through selectLine because of its "-Activate-" label. The order
        // of the checks is therefore part of the behaviour.
        System.out.println("||||||||||||| IN ACTION COMMAND  |||||||||||||" + Displaya.getMarker());
        if (co == agreeCmd) {
            // Reads the single agreement flag. Only a ticked box proceeds to login; otherwise an
            // alert asks the user to accept.
            boolean[] flags = new boolean[1];
            //ITEM 5 OF THE LICENSE FORM IS THE AGREEMENT CHOICE
            ((ChoiceGroup) ((Form) showplate).get(5)).getSelectedFlags(flags);
            if (flags[0] == true) {
               
                login();
            } else {

                display.setCurrent(diplaya.showAlert("You Need to Accept the License Agreement in order to proceed", 1));
            }
        }
        // Final send, from either a channel list or the complaint text box.
        if (co == sendFinalCmd) {
           
            System.out.println("121212testing the 1st index::> " + confTable.size());
            try {

                // From the complaint text box, the complaint goes on to its confirmation and the
                // flag is reset. Otherwise the payload is relayed and the index is shown.
                if (displ instanceof TextBox) {
                    System.out.println("testing the 1st index::> " + confTable.size());
                    chanelList = process.sendComplain1(token, ttype);
                    display.setCurrent(chanelList);
                    proceedNow = true;

                } else {
                    System.out.println("NORMAL MSSG payload to be used before des encryption ::> " + payload);
                    // displayIndex() is evaluated as an argument before relayReq runs. The index
                    // therefore replaces showplate and sets marker 2 before the payload reaches a
                    // messenger.
                    relayReq(payload, displayIndex());
               
                }
            } catch (Exception ex) {
                System.err.println("Error in printing in send final command is ::> " + ex.toString());
                ex.printStackTrace();
            }
            
    }
        // Sends the synchronisation payload. The marker is set to 101, but displayIndex() in the
        // argument list sets it to 2 before relayReq starts. payload.substring(4) throws for a
        // payload shorter than four characters or a null payload; the catch logs this and nothing
        // is sent.
        if (co == sendSyncCmd) {
            try {
                System.out.println("SYNCHRONIZATION payload ::> " + payload);
                System.out.println("SHORT-ENCRYPTED DATA IS ::>  --- " + payload.substring(4));
                System.out.println("SYNCHRONIZATION payload to be used after ENCRYPTION WITH F-NUMBER " + f_num + " ::> " + payload);
                 Displaya.setMarker(101);
                relayReq(payload, displayIndex());
               
            } catch (Exception ex) {
                System.err.println("Error in printing in send final command is ::> " + ex.toString());
                ex.printStackTrace();
            }

        }
        if (co == fblCmd) {
            if (Displaya.getMarker() == 135) {
                showFbl();
            }

        }
        // Replays confirmNext against showplate by calling commandAction recursively, then relays
        // payload. For setup, confirmNext is iokCmd, so the replay reaches showItem with marker
        // 101 and confirm true; that pass writes the records and builds the ACCSYNC payload, which
        // the relay then sends. For the rest of this call co holds the replayed command, so the
        // checks below see confirmNext rather than proceedCmd.
        if (co == proceedCmd) {
            co = confirmNext;
            commandAction(co, showplate);
            try {
                relayReq(payload, displayIndex());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

               
        }
        System.out.println("Command name and details are:" + co.toString());

        // Identity check for the commands that should reach showGo. The three social copies in
        // this group are picked out by label first and open their page instead.
        if (co == goCmd || co == activateCmd || co == addCmd || co== deleteCmd || co==loginCmd ||co==fbCmd1 || co==twtCmd1 || co==lkndCmd1) {
            System.out.println("Command name and details are:" + co.getLabel());
            if (co.getLabel().toString().equals("-Facebook-")) {
                System.out.println("Dirty games");
                try {
                    // platformRequest hands the link to the platform, and destroyApp then ends the
                    // MIDlet. An exception, such as ConnectionNotFoundException, is swallowed
                    // before destroyApp runs, so the MIDlet keeps running.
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
                // Every other command in this group goes to showGo, which acts on the current
                // marker.
                showGo();
           
            }

        }
        //COMMANDS FROM THE MESSENGER
        if (co == mYesCommand) {
              // mezanja is null until relayReq has created it at least once.
              mezanja.tryGPRS();
          }
          if (co == gYesCommand) {
              gprsMsg.trySMS();
          }
          // Any command labelled "-No-" returns to a newly built index, whichever messenger made
          // the offer.
          if(co.getLabel().equals("-No-"))
          {
             display.setCurrent(displayIndex());
          }


        // Matched by label, so sendCmd and activateCmd both submit the current form through
        // selectLine. activateCmd has already passed through showGo in the block above.
        if (co.getLabel().equals("-Select Line-") || co.getLabel().equals("-Activate-")) {
            selectLine();

        }
        // Label-only repeat of the social links for any ITEM-type command. This is the path that
        // fbCmd, twtCmd and lkndCmd take.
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
        // An ITEM command while the marker is 101 runs showItem. With confirm false it shows the
        // confirmation page; with confirm true it stores the setup.
        if (co.getCommandType() == Command.ITEM && Displaya.getMarker() == 101) {
            System.out.println("Command name and details are:" + co.getLabel());
            showItem();
        }
        // Marker 1 is the phone-and-PIN login form, checked by showItem2.
        if (co.getCommandType() == Command.ITEM && Displaya.getMarker() == 1) {
            showItem2();
        }
        // destroyApp only notifies the platform and returns. Execution therefore continues through
        // the remaining checks, including the second EXIT test at the end.
        if (co.getCommandType() == Command.EXIT) {
            System.out.println("CLICKED ON third IN LOGIN PAGE " + Displaya.getMarker());
            destroyApp(true);
          
        }
        // Any BACK-type command goes to goBack together with the screen it was pressed on; goBack
        // compares that screen with chanelList and fulist.
        if (co.getCommandType() == Command.BACK) {
            goBack(displ);
        }        
        System.out.println("STILL IN ACTION COMMAND ");
        // Implicit lists deliver List.SELECT_COMMAND, while other screens use selectCmd or any
        // command labelled "-Select-". All three lead to selectCommand with the current screen.
        if (co == List.SELECT_COMMAND || co == selectCmd || co.getLabel().equals("-Select-")) {
            selectCommand(displ);
        }
        // Only a command labelled exactly "Exit" deletes every store before destroyApp is called
        // once more.
        if (co.getCommandType() == Command.EXIT) {
            if (co.getLabel().equals("Exit")) {
                
                 recs.deleteStores();
                
            }
            destroyApp(true);
        }


    }

    // Fields used by the methods below
    private String[] retainar = null;
    /**
     * Chosen topup amount from the amount list. It is "" until a pick is made and "OTHERS" when
     * the user types the amount, which moves the PIN field by one item in selectLine. It keeps its
     * value from one topup to the next.
     */
    private String amt = "";
    private String p_in;
    private String account_type;
    /**
     * The ESA branches of showGo fill this field. The ATM keygen branch uses locals of the same
     * name instead.
     */
    public static String card_chosen;
    /**
     * Record ID returned by the last recs.addData call. The setup chains treat a value above zero
     * as success and stop at the first write that does not return one.
     */
    private int ID_Holda;
    private Screen fulist, forValues;
    private Alert errorAlert;
    /**
     * Index picked on the list that selectCommand is handling.
     */
    private int sindex = 0;
    public static String netwrk_to_send;
    public static String OTP_paz;
    private Screen listMan;
    private ByteArrayOutputStream bos;
    private DataOutputStream dos;
    private ByteArrayInputStream bis;
    private DataInputStream dis;
    private DataInputStream diss;
    private byte[] dataholda, dataholda2;
    private Item itk[] = null;
    private String oldpin, newpin, confnewpin, loginString;
    private String resyncHolda, keyholda, pinholda, hexholda;
    /**
     * Recipient override for the next SMS. relayReq uses it instead of scdb entry 1 when it is not
     * empty and then clears it, so it applies to one request only.
     */
    String np = "";

	/**
	 * Opens the frequent-beneficiary list for the two transfer types that offer fblCmd, and only
	 * when frequenttab holds data. In every other case an alert is shown that returns to the
	 * transfer form just saved in lastScreen. The list is kept in fulist because goBack and
	 * selectCommand recognise it by identity, not by marker.
	 */
	void showFbl(){
		System.out.println("TRYING TO SELECT FROM FREQUENT BENEFACTORS LIST.");
		lastScreen=showplate;
		if(doubleHolda.equals("BANKING_TRANSFER_CARD_MOBILE") &&recs.isDataAvailable("frequenttab")
				){
			System.out.println("FREQUENT LIST OPENED 1111......");
			fulist = diplaya.listIN("|FB List|", menu_array.getPopupList("frequenttab"), menu_array.getLegendImage(), 1000, this);
			display.setCurrent(fulist);
			System.out.println("FREQUENT LIST OPENED......");
		}else if(doubleHolda.equals("BANKING_TRANSFER_BANKACCOUNT")&&recs.isDataAvailable("frequenttab")){
			System.out.println("FREQUENT LIST OPENED 1111......");
			fulist = diplaya.listIN("|FB List|", menu_array.getPopupList("frequenttab"), menu_array.getLegendImage(), 1000, this);
			display.setCurrent(fulist);
			System.out.println("FREQUENT LIST OPENED......");
		}else{
			display.setCurrent(diplaya.showAlert("Sorry! You have no Frequent Benefactors record yet.", 0), lastScreen);
		}
  	}
	
	/**
	 * Handles submits made with goCmd and similar commands. Entries come from lastScreen while a
	 * confirmation page is showing and from showplate otherwise. The helpers are injected into
	 * ProcessRequest, then the method branches on the marker: 1350 sends a complaint, 1711 and
	 * 17111 cover memorable-word logins and stored-data forms, 17151 the ESA toggles, 17152
	 * security settings and 2011 web keygen.
	 */
	void showGo(){
		
		forValues = ((confirm)? lastScreen : showplate);
		
		System.out.println("just do it......!!!=="+Displaya.getMarker());
		
		process.setShowplate(forValues);
		System.out.println("1just do it......!!!");
		
		process.setMenu_array(menu_array);
		System.out.println("2just do it......!!!");
		
		process.setDiplaya(diplaya);
		System.out.println("3just do it......!!!");
		
		process.setMpay(this);		
		System.out.println("4just do it......!!!");
		
		process.setPinny(pinny);
		System.out.println("5just do it......!!!");
		
		// Second step of a complaint: the complaint text is already on screen, and this step sends
		// it. confirm is set so that Back treats the result like a confirmation.
		if(Displaya.getMarker()==1350 )
		{
			System.out.println("5just do it......!!!");
			token="NORMAL";
			System.out.println(" IN CHANGE SETUP in go command 1711");
			confirm=true;
			chanelList=process.sendComplain1(token, ttype);
			display.setCurrent(chanelList);
		}else
		if(Displaya.getMarker()==1711 || Displaya.getMarker()==17111)
		{
			// goCmd becomes confirmNext, so proceedCmd on a confirmation shown from here replays
			// this same branch.
			confirmNext=goCmd;
			// Start-up login. The word is at item 3 of the login form; a match shows the index,
			// and a mismatch shows an alert over the form.
			if(doubleHolda.equals("LOGIN")){
				String enteredpass = ((TextField)((Form)showplate).get(3)).getString().trim();
				if(isValidPassword(enteredpass)) 
				{	
					display.setCurrent(this.displayIndex());
				}
				else display.setCurrent(diplaya.showAlert("Invalid Memorable Word! Please Try Again", 1));
				
			}else if(doubleHolda.startsWith("LOGIN_WEB")){
				String enteredpass = ((TextField)((Form)showplate).get(3)).getString().trim();
				if(isValidPassword(enteredpass)) 
				{	
					// "LOGIN_WEB" is nine characters long, so substring(9) leaves the PIN that the
					// 2011 branch packed behind it. For example, "LOGIN_WEB1234" yields "1234".
					chanelList = process.genWebKey(doubleHolda.substring(9));
					display.setCurrent(chanelList);
				}
				else display.setCurrent(diplaya.showAlert("Invalid Memorable Word! Please Try Again", 1));
				
			}else if(doubleHolda.startsWith("LOGIN_ESA_WEB")){				
				String enteredpass = ((TextField)((Form)showplate).get(3)).getString().trim();
				if(isValidPassword(enteredpass)) 
				{	
					// "LOGIN_ESA_WEB" is 13 characters. After it come the token, ttype, PIN, card
					// and selection index, joined by single spaces as packed in the 17151 branch.
					// tokenized[0] to [4] are read in that order, and mode 1 selects the web
					// variant.
					String tokens = doubleHolda.substring(13);
					String[] tokenized = GPRSMessenger.split(tokens);					
					chanelList = process.changeESAStatus(tokenized[0], tokenized[1], 1, tokenized[2], tokenized[3], Integer.parseInt(tokenized[4]));
					display.setCurrent(chanelList);
				}
				else display.setCurrent(diplaya.showAlert("Invalid Memorable Word! Please Try Again", 1));
				
			}else if(doubleHolda.startsWith("LOGIN_ESA_ATM")){				
				String enteredpass = ((TextField)((Form)showplate).get(3)).getString().trim();
				if(isValidPassword(enteredpass)) 
				{	
					// Same unpacking as the web case. "LOGIN_ESA_ATM" is also 13 characters, and
					// mode 2 selects the ATM variant.
					String tokens = doubleHolda.substring(13);
					String[] tokenized = GPRSMessenger.split(tokens);					
					chanelList = process.changeESAStatus(tokenized[0], tokenized[1], 2, tokenized[2], tokenized[3], Integer.parseInt(tokenized[4]));
					display.setCurrent(chanelList);
				}
				else display.setCurrent(diplaya.showAlert("Invalid Memorable Word! Please Try Again", 1));
				
			}else if(doubleHolda.startsWith("LOGIN_ATM")){
				// Reads the word from esaLastScreen, the login form saved by userLogin. The packed
				// request after "LOGIN_ATM" (nine characters) is passed to genATMKey unchanged.
				String enteredpass = ((TextField)((Form)esaLastScreen).get(3)).getString().trim();
				if(isValidPassword(enteredpass)) 
				{	
					chanelList = process.genATMKey(doubleHolda.substring(9));
					display.setCurrent(chanelList);
				}
				else display.setCurrent(diplaya.showAlert("Invalid Memorable Word! Please Try Again", 1));
				
			}else if(doubleHolda.equals("SERVICES_CHANGESETUP")&&
					fieldsNotEmpty(new TextField[]{((TextField)((Form)forValues).get(0)),	 ((TextField)((Form)forValues).get(1))})){				
					// fieldsNotEmpty runs inside the condition, so an empty field shows its own
					// alert. The chain then falls through to the final else, which shows a second
					// alert over it.
					token="NORMAL";
					System.out.println(" IN CHANGE SETUP in go command 1711");
					process.changeSetup(token, ttype);
			}else if(doubleHolda.equals("SERVICES_ADDISSUER")
					&&fieldsNotEmpty(new TextField[]{((TextField)(((Form)showplate).get(0))),
					((TextField)((Form)showplate).get(1))})){
					System.out.println("ADD ISSUER IN HERE!!!!!");
					display.setCurrent(diplaya.showProcessingAlert("Adding Issuer, Please Wait", "/sync.gif"));								
					
					retainar=new String[2];				
					retainar[0] =((TextField)(((Form)showplate).get(0))).getString();			
					retainar[1] =((TextField)(((Form)showplate).get(1))).getString();
					System.out.println("ISSUER DETAILS ARE "+retainar[0] +" " +retainar[1]);
					
					// Stores the issuer as name and code joined by '*', for example "ABC*1234", in
					// issuertab. When the write succeeds, a confirmation appears over a new
					// utilities list; when it fails, nothing is shown after the processing alert.
					String holda = retainar[0] +"*"+retainar[1];
					System.out.println("STORED ISSUER DETAILS ARE "+holda);
					
					ID_Holda= recs.addData("issuertab", holda);					
					if(ID_Holda>0)
					{
					    lastScreen= diplaya.listIN("|Utilities|", menu_array.esaActivate(), menu_array.getLegendImage(), 172, this);
					    display.setCurrent(diplaya.showAlert("Issuer Details Added Successfully!", 2), lastScreen);
					    System.out.println("ISSUER DETAILS SAVED SUCCESSFULLY E.G ::>"+
					    		((String)recs.getData(ID_Holda, "issuertab")));
					}
					
			}else if(doubleHolda.equals("SERVICES_FREQUENT_BENEFI")
					&&fieldsNotEmpty(new TextField[]{((TextField)(((Form)showplate).get(1))),
					((TextField)((Form)showplate).get(2))})){
					System.out.println("ADD BENEFICIARY IN HERE!!!!!");
					display.setCurrent(diplaya.showProcessingAlert("Adding Beneficiary, Please Wait", "/sync.gif"));
					retainar=new String[3];				
					retainar[0] =((ChoiceGroup) (((Form)showplate).get(0))).getSelectedIndex() +"";
					retainar[1] =((TextField)(((Form)showplate).get(1))).getString();			
					retainar[2] =((TextField)(((Form)showplate).get(2))).getString();		
					System.out.println("BENEFACTORS DETAILS ARE "+retainar[0] +" " +retainar[1] +" " +retainar[2]);
					
					// Stores field 1, field 2 and the index chosen in the item-0 choice group,
					// joined by '*' and trimmed, in frequenttab; for example "Rent*0123456789*2".
					// The marker is set to 172 after the utilities list is built, so the next pick
					// is read as a utilities choice.
					String holda = retainar[1] +"*"+retainar[2] +"*"+ retainar[0];
					System.out.println("STORED ISSUER DETAILS ARE "+holda);
					
					ID_Holda= recs.addData("frequenttab", holda.trim());					
					if(ID_Holda>0)
					{
						display.setCurrent(diplaya.showAlert("Details Saved!", 2), diplaya.listIN("|Utilities|", menu_array.esaActivate(), menu_array.getLegendImage(), 172, this));
					      Displaya.setMarker(172);
					    System.out.println("BENEFACTOR DETAILS SAVED SUCCESSFULLY E.G ::>"+
					    		((String)recs.getData(ID_Holda, "frequenttab")));
					}
					
			}else if(doubleHolda.equals("SERVICES_ADDACCOUNT")&&
					fieldsNotEmpty(new TextField[]{((TextField)((Form)forValues).get(0))})){
						// Account add and card add pass their forms to ProcessRequest, which reads
						// the entries from the injected form. Card add also needs a four-character
						// PIN at item 2.
						chanelList = process.addAccount(token, ttype);
						display.setCurrent(chanelList);	
			}else if(doubleHolda.equals("SERVICES_ADDCARD")&&
					fieldsNotEmpty(new TextField[]{((TextField)((Form)forValues).get(0))
					,((TextField)((Form)forValues).get(1))}) &&
					fieldPIN(((TextField)((Form)forValues).get(2)).getString().length())){
						chanelList = process.addCard(token, ttype);
						display.setCurrent(chanelList);	
			}else if(doubleHolda.equals("SERVICES_ATMACCESSKEYGEN")&&
					fieldsNotEmpty(new TextField[]{((TextField)((Form)forValues).get(3))})&&
					fieldsNotEmpty(new TextField[]{((TextField)((Form)forValues).get(6))}) && //THIS IS FOR P_IN
					fieldPIN(((TextField)((Form)forValues).get(6)).getString().length())){
							// ATM keygen reads the amount at item 3, the PIN at item 6 and the
							// choices at items 4 and 5. These locals shadow the fields of the same
							// names, so the fields keep their earlier values. The five values are
							// joined with the token and ttype by spaces. With the ESA flag set,
							// the string is placed after "LOGIN_ATM" and passed to userLogin;
							// otherwise it goes straight to genATMKey.
							String amt =((TextField)((Form)forValues).get(3)).getString();			
							String p_in =((TextField)((Form)forValues).get(6)).getString();
							
							String card_chosen = ((ChoiceGroup)((Form)forValues).get(4)).	getString( ((ChoiceGroup)((Form)forValues).get(4)).getSelectedIndex() );
							String account_type = ((ChoiceGroup)((Form)forValues).get(5)).getString( ((ChoiceGroup)((Form)forValues).get(5)).getSelectedIndex() );
							
							if( getESAPassword().equals("YES") ){
								lastmarkaset = Displaya.getMarker();
								display.setCurrent(userLogin("LOGIN_ATM"+token+" "+ttype+" "+amt+" "+p_in+" "+card_chosen+" "+account_type));
							}
							else{							
								chanelList = process.genATMKey(token+" "+ttype+" "+amt+" "+p_in+" "+card_chosen+" "+account_type);
								display.setCurrent(chanelList);
							}
			}else if(doubleHolda.equals("SERVICES_DELETECARD")){		
					// Account deletion has no field check here; ProcessRequest reads the drop-down
					// itself.
					chanelList = process.deleteAccount(token, ttype);
					display.setCurrent(chanelList);	
			}else {
					// Reached when no stored-data branch accepted the input. The change-setup key
					// gets its own wording in the alert.
					display.getCurrent();
						
					  if(doubleHolda.equals("SERVICES_CHANGESETUP")){
						   	display.setCurrent(diplaya.showAlert("Update was not effected.\n Kindly ensure that your inputs are correctly & completely typed in....", 0));
						   
                          }else{
						   display.setCurrent(diplaya.showAlert("Detail not saved \n Kindly ensure that your inputs are correctly typed in....", 0));
                          }            
					  System.out.println(" INVALID INPUT FOR add issuer and add benefactors...REDO AGAIIN.");
					  
			}//end of else
		} else if(Displaya.getMarker()==17151){	//IN SERVICES ESA SECTION
			System.out.println("IN SERVICES ESA SECTION 17151..........");
			if(doubleHolda.equals("SERVICES_ESA_WEB") &&
				fieldPIN(((TextField)((Form)showplate).get(5)).getString().length()))
			{
				// ESA toggles read the PIN at item 5, the card at item 3 and the enable/disable
				// choice at item 6. An invalid PIN has already shown fieldPIN's alert, and nothing
				// else happens.
				p_in =((TextField)((Form)showplate).get(5)).getString();
				card_chosen = ((ChoiceGroup)((Form)showplate).get(3)).getString(((ChoiceGroup)((Form)showplate).get(3)).getSelectedIndex());
				
				int sel = ((ChoiceGroup)((Form)showplate).get(6)).getSelectedIndex();
								
				// With the ESA flag set, the request is packed behind "LOGIN_ESA_WEB" and resumed
				// in the 1711 branch once the word has been checked. The current marker is saved
				// first so that Back can restore it.
				if( getESAPassword().equals("YES") ){
					lastmarkaset = Displaya.getMarker();
					display.setCurrent(userLogin("LOGIN_ESA_WEB"+token+" "+ttype+" "+p_in+" "+card_chosen+" "+sel));
				}
				else{
					
					chanelList = process.changeESAStatus(token, ttype, 1, p_in, card_chosen, sel);
					display.setCurrent(chanelList);
				}
			
			}else if(doubleHolda.equals("SERVICES_ESA_ATM") &&
					fieldPIN(((TextField)((Form)showplate).get(5)).getString().length())){
					p_in =((TextField)((Form)showplate).get(5)).getString();
					card_chosen = ((ChoiceGroup)((Form)showplate).get(3)).getString(((ChoiceGroup)((Form)showplate).get(3)).getSelectedIndex());				
					int sel = ((ChoiceGroup)((Form)showplate).get(6)).getSelectedIndex();
					
					if( getESAPassword().equals("YES") ){
						lastmarkaset = Displaya.getMarker();
						display.setCurrent(userLogin("LOGIN_ESA_ATM"+token+" "+ttype+" "+p_in+" "+card_chosen+" "+sel));
					}
					else{
						chanelList = process.changeESAStatus(token, ttype, 2, p_in, card_chosen, sel);
						display.setCurrent(chanelList);	
					}			
			}
		
		}else if(Displaya.getMarker()==17152){
			
			// Security settings check the word at item 1 before they are applied.
			if(doubleHolda.equals("SERVICES_SECURITY_SETTINGS"))
			{
				String enteredpass = ((TextField)((Form)showplate).get(1)).getString();
				System.out.println("Password ::::"+(enteredpass != null && !enteredpass.equals("") ? "<entered>" : "<empty>"));
				if(enteredpass != null)
				{
					if(isValidPassword(enteredpass)){
						chanelList = process.changeSecSettings(token, ttype);
						// changeSecSettings must return an Alert, because its result is cast and
						// shown over lastScreen; any other Screen type throws ClassCastException.
						display.setCurrent((Alert)chanelList, lastScreen);
						
					}else display.setCurrent(diplaya.showAlert("The Memorable Word you entered is Invalid!", 1));
				}
				else
				{
					chanelList = process.changeSecSettings(token, ttype);
					display.setCurrent((Alert)chanelList, lastScreen);	
				}
				
			}
		
		}else if(Displaya.getMarker()== 2011){
			
			// The PIN is at item 5 when that item's label starts with "Enter Pin" and at item 3
			// otherwise, and it must be exactly four characters long.
			if(doubleHolda.equals("SERVICES_WEBACCESSKEYGEN")){  
				String label = ((Form)showplate).get(5).getLabel();		
				boolean cangenerate = false;
				if(label!=null && label.startsWith("Enter Pin"))
					cangenerate = fieldsNotEmpty(new TextField[]{((TextField)((Form)showplate).get(5))}) &&
					   ((TextField)((Form)showplate).get(5)).getString().length()==4;
				else
					cangenerate = fieldsNotEmpty(new TextField[]{((TextField)((Form)showplate).get(3))}) &&
					   ((TextField)((Form)showplate).get(3)).getString().length()==4;
				
				if(cangenerate)
				{
					String pin = "";
					if(label!=null && label.startsWith("Enter Pin"))
						pin = ((TextField)((Form)showplate).get(5)).getString();
					else pin = ((TextField)((Form)showplate).get(3)).getString();
					// With the ESA flag set, the PIN travels behind "LOGIN_WEB" into userLogin;
					// otherwise genWebKey runs at once.
					if( getESAPassword().equals("YES") ){
						
						lastmarkaset = Displaya.getMarker();
						display.setCurrent(userLogin("LOGIN_WEB"+pin));
					}
					else{				
						chanelList = process.genWebKey(pin);//for web transaction
						display.setCurrent(chanelList);	
					}
				}else{
					
					display.setCurrent(diplaya.showAlert("Kindly ensure that your inputs are correctly typed in....", 0));
				}
			}
			
		}
		
  	}
    
  	/**
  	 * Writes the setup records for a first-time activation once its form has been confirmed. The
  	 * phone number is made international, and a key is derived from a fixed PIN and the number.
  	 * For optype "0" the stores are then filled in the order other code reads them back; any other
  	 * optype computes the key and writes nothing.
  	 */
  	public void performSync(String phone_no, String netwrk_select, 
			String optype, String str_channels, String memword) throws Exception
	{			
		// A fixed PIN. It seeds the key and is stored as pddb entry 3, the value that showItem2
		// compares against.
		String pin_num = "1234";
		String ccode = netp.getCountryCode(getCountry());
		// A number that does not already start with the country code loses its first digit and
		// gains the code, so with code "44" the input "07700900123" becomes "447700900123". The
		// substring calls below need at least eight characters.
		if(!phone_no.startsWith(ccode))
			phone_no = ccode+phone_no.substring(1);
		
		// seed for the OTP: PIN digits interleaved with parts of the phone number
		String keyy =	pin_num.substring(0, 1) +""+
					phone_no.substring(4, 8)+""+
					pin_num.substring(1, 2)+""+
					phone_no.substring(0, 2)+""+
					pin_num.substring(2, 3)+""+
					phone_no.substring(0, 4)+""+
					pin_num.substring(1, 2)+""+
					phone_no.substring(4, 6) ;	
		
		System.out.println("---|||||-----||||||------||||------||||||---- ");
		// With PIN "1234" and number "447700900123" the seed is
		// "1"+"0090"+"2"+"44"+"3"+"4477"+"2"+"00" = "1009024434477200". poppy.getOTP2 turns it
		// into the stored key together with the current date.
		keyy = poppy.getOTP2(keyy, new Date());		
		System.out.println("KEY ::>  \n OTP GENERATED ISSSSSSSSSS  :::>> ");
		
		// Only optype "0" stores anything.
		if(optype.equals("0"))
		{
			// Each write runs only if the previous one returned an ID above zero. A failure stops
			// the chain without any message and leaves the earlier entries in place. The result of
			// the PIN write is not tested; ccdb is written next either way.
			ID_Holda= recs.addData("pddb",keyy);
			
			if(ID_Holda>0)
			{
				System.out.println("OTP SETUP IS ::>>> "+ID_Holda +"  ...FOR KEY ::> ");
				ID_Holda= recs.addData("pddb", phone_no);
				System.out.println("ID for phone number ::> "+ID_Holda);
				if(ID_Holda>0)				
				{
					System.out.println("OTP SETUP IS ::>>> "+ID_Holda +"  ...FOR KEY ::> ");
					ID_Holda= recs.addData("pddb", pin_num);
					
					System.out.println("ID for pin number ::> "+ID_Holda);
					// The channel string becomes ccdb entry 1, which relayReq and the security
					// settings form read.
					ID_Holda= recs.addData("ccdb", str_channels);
					if(ID_Holda>0)
					{	
						// The network choice becomes scdb entry 1. relayReq also uses this entry
						// as the SMS recipient when np is empty.
						ID_Holda= recs.addData("scdb",netwrk_select);
						System.out.println("NETWORK selection data stored INNNN ::> "+ID_Holda);
						if(ID_Holda>0)
						{		
							// The setup time in milliseconds is written to syncdb as a decimal
							// string.
							long newSyncDate = new Date().getTime();							
							System.out.println(" INITIAL SYN MARK DATE IS ::>> "+newSyncDate +" -- "+(new Date()).toString()+" ---- "+(new Long(newSyncDate)).toString());
							ID_Holda= recs.addData("syncdb",(new Long(newSyncDate)).toString().trim());
							if(ID_Holda>0)
							{									
								// Two "0" entries go to esadb; the first is logged as the web
								// setting and the second as the ATM setting.
								ID_Holda= recs.addData("esadb","0");
								System.out.println("ESA WEB DB data stored INNNN ::> "+ID_Holda);
								if(ID_Holda>0)
								{									
									ID_Holda= recs.addData("esadb","0");
									System.out.println("ESA ATM DB data stored INNNN ::> "+ID_Holda);								
									
									System.out.println("ID for setup are all done....ESA SELECTED IS ::>>> "+ID_Holda);
									if(ID_Holda>0)	
									{
										// passdb receives three entries in a fixed order. Entry 1
										// is the memorable word (read by isValidPassword), entry 2
										// the Login attribute (getPassword) and entry 3 the
										// ESALogin attribute (getESAPassword).
										ID_Holda= recs.addData("passdb",memword);
										System.out.println("PASSWORD data stored INNNN ::> "+ID_Holda);
									}
									if(ID_Holda>0)
									{
										ID_Holda= recs.addData("passdb",getPasswordProperty());
										System.out.println("PASSWORD data stored INNNN ::> "+ID_Holda);
									}
									if(ID_Holda>0)
									{
										ID_Holda= recs.addData("passdb",getESAPasswordProperty());
										System.out.println("PASSWORD data stored INNNN ::> "+ID_Holda);
									}
								}
							}	
						}					
					}//end channel db							
				}
			}
		}//end optype check

	}

    /**
     * Submits the form for the current marker. Entries come from lastScreen while a confirmation
     * is showing, and the helpers are injected. Each field the service needs is checked, and the
     * matching ProcessRequest method is called; its returned screen is shown. A service whose
     * checks fail ends in an alert. Most marker sections set confirmNext first, so proceedCmd on a
     * later confirmation replays the submit.
     */
    void selectLine() {  
        System.out.println("(((((((((((((((( SELECT LINE COMMAND CLICKED ))))))))))))))))))))");

        //==========================================================================================
        // SEND PAYMENT/TRANSFER DETAILS
        //==========================================================================================
        forValues = null;
        if (!confirm) {
            forValues = showplate;
        } else {
            forValues = lastScreen;
        }
        process.setShowplate(forValues);
        process.setMenu_array(menu_array);
        process.setDiplaya(diplaya);
        process.setMpay(this);
        process.setPinny(pinny);

        //==========================================================================================
        // TOPUP TOKEN PACKAGING
        //==========================================================================================
        if ( diplaya.getMarker() == 125) {
            // Marker 125 topup forms differ in layout, so the PIN index is worked out first. For
            // self topup the PIN is at item 4 on a non-virtual form and item 3 on a virtual one,
            // each one item later when amt is "OTHERS". For third-party topup it is item 4 after a
            // preset amount and item 5 otherwise. Example: "SELF VIRTUAL VERIFIED" with amt "500"
            // gives item 3.
            confirmNext = sendCmd;
            int virtual = 0, selfPinIndex = 0, thirdPartyPinIndex=0;
            // A negative index means the key holds no "VIRTUAL", so the plain topup requests are
            // used.
            virtual = doubleHolda.indexOf("VIRTUAL");
            if (amt.equals("OTHERS")) {
                if (virtual <0) {
                selfPinIndex = 5;
                }else{selfPinIndex = 4;}
            } else {
                if (virtual <0) {
                selfPinIndex = 4;
                }else{selfPinIndex = 3;}
            }
            if(!amt.equals("OTHERS") && !amt.equals("")){
                thirdPartyPinIndex = 4;
            }else{
                thirdPartyPinIndex = 5;
            }
            // SELFTOPUP TOKEN PACKAGING
            if (doubleHolda.startsWith("SELF") && !doubleHolda.endsWith("OTHERS") && fieldPIN(((TextField) ((Form) forValues).get(selfPinIndex)).getString().length())) {
                // Self topup for a listed provider; a virtual form also passes amt to
                // ProcessRequest.
                if (virtual <0) {
                chanelList =  process.topupSelf(token, ttype);
                }else{chanelList =  process.virtualTopupSelf(token, ttype, amt);}
                display.setCurrent(chanelList);
            } else // 3rd PARTY TOPUPTOKEN PACKAGING
            if (doubleHolda.startsWith("THIRDPARTY") && !doubleHolda.endsWith("OTHERS") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) forValues).get(1))}) && fieldPIN(((TextField) ((Form) forValues).get(thirdPartyPinIndex)).getString().length())) {
                if (virtual <0) {
                chanelList =  process.topup3rdParty(token, ttype);
                }else{chanelList =  process.virtualTopup3rdParty(token, ttype, amt);}
                display.setCurrent(chanelList);
            } else // 3rd PARTY OTHERS TOPUPTOKEN PACKAGING
            if (doubleHolda.startsWith("THIRDPARTY") && doubleHolda.endsWith("OTHERS") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) forValues).get(0)), ((TextField) ((Form) forValues).get(1)), ((TextField) ((Form) forValues).get(2)), ((TextField) ((Form) forValues).get(3))}) && fieldPIN(((TextField) ((Form) forValues).get(6)).getString().length())) {
                // Third-party topup for the OTHERS provider needs items 0 to 3 filled and the PIN
                // at item 6, whatever amt holds.
                chanelList =  process.topup3rdParty(token, ttype);
                display.setCurrent(chanelList);
            } else // SELF OTHERS TOPUPTOKEN PACKAGING
            if (doubleHolda.startsWith("SELF") && doubleHolda.endsWith("OTHERS") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) forValues).get(1)), ((TextField) ((Form) forValues).get(2)), ((TextField) ((Form) forValues).get(0))}) && fieldPIN(((TextField) ((Form) forValues).get(5)).getString().length())) {

                // Self topup for OTHERS needs items 0 to 2 filled and the PIN at item 5.
                chanelList =  process.topupSelf(token, ttype);
                display.setCurrent(chanelList);
            } else {
                display.getCurrent();
                display.setCurrent(diplaya.showAlert("Kindly ensure that your inputs are well typed in. \n And your PIN is correctly typed in.", 0));
                System.out.println(" INVALID INPUT FOR TOPUP...REDO AGAIIN.");
            }
        } else // CARD, ACCOUNT AND PREPAID CARD ACTIVATION
        //==========================================================================================
        // CARD, ACCOUNT AND PREPAID CARD ACTIVATION
        //==========================================================================================
        if (diplaya.getMarker() == 171111 || diplaya.getMarker() == 1711111) {
            // Marker 171111 comes from the first-run setup list and 1711111 from the change-setup
            // list. Only 171111 runs performSync, and only on the confirmed pass.
            confirmNext = sendCmd;
            // DEBIT CARD ACTIVATION
            if (doubleHolda.equals("ACTIVATE_DEBIT_CARD") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) forValues).get(0)), ((TextField) ((Form) forValues).get(2)), ((TextField) ((Form) forValues).get(3)), ((TextField) ((Form) forValues).get(4)), ((TextField) ((Form) forValues).get(5))})) {

                // Debit-card activation: items 0 and 2 to 5 are checked for content above; the
                // first-six digits at item 1 are checked only by the length test below.
                int index = 0;
                String phone_no = ((TextField) ((Form) forValues).get(index++)).getString().trim();
                String FirstSixPan = ((TextField) ((Form) forValues).get(index++)).getString().trim();
                String LastFourPan = ((TextField) ((Form) forValues).get(index++)).getString().trim();
                String expiration = ((TextField) ((Form) forValues).get(index++)).getString().trim();
                String acctNo = ((TextField) ((Form) forValues).get(index++)).getString().trim();
                String dateOfBirth = ((TextField) ((Form) forValues).get(index++)).getString().trim();

                // Select Network Provider (one item further on)
                index++;
                // Items 6 and 8 are skipped, so the network choice is read from item 7 and the
                // channel choice from item 9.
                ChoiceGroup network_use = (ChoiceGroup) ((Form) forValues).get(index++);
                String netwrk_select = (network_use).getString(network_use.getSelectedIndex());

                // Select Channel to Use (one item further on)
                index++;
                ChoiceGroup channels = (ChoiceGroup) ((Form) forValues).get(index++);
                String str_channels = (channels).getString(channels.getSelectedIndex());
                // Length rules: the phone needs at least 8 characters, the first-six exactly 6,
                // the last-four 4, the expiry 6 and the account number 10. An expiry typed as
                // "1225" therefore fails. Both choice groups are then checked for "--".
                if (phone_no.length() < 8 || FirstSixPan.length() != 6 || LastFourPan.length() != 4 || expiration == null || expiration.length() != 6 || acctNo.length() != 10 || dateOfBirth == null) {
                    display.setCurrent(diplaya.showAlert("Kindly fill-in the required values correctly!", 0));
                    return;
                }
                if (str_channels.equals("--")) {
                    display.setCurrent(diplaya.showAlert("Please Select Your Prefered Channel", 0));
                    return;
                }
                if (netwrk_select.equals("--")) {
                    display.setCurrent(diplaya.showAlert("Please Select Your Network Provider", 0));
                    return;
                }
                // Any exception from performSync or process is printed, and an alert tells the
                // user that the synchronization failed.
                try{
                  if(diplaya.getMarker()==171111){  
                       // performSync runs only while confirm is true, so the stores are written on
                       // the confirmed pass. The debit-card flow stores an empty memorable word.
                       // Any exception in it or in ProcessRequest ends in the failure alert below.
                       if (confirm) performSync(phone_no, netwrk_select, "0", str_channels, "");
                        chanelList =  process.activateCards(token, ttype);
                        display.setCurrent(chanelList);
               }
               else{
                        chanelList = process.changeSetupActivateCards(token, ttype);
                        display.setCurrent(chanelList);
                }
                }catch(Exception ex){
                ex.printStackTrace();
                display.setCurrent(diplaya.showAlert("Synchronization Failed!", 1));
                }
            } else // ACCOUNT ACTIVATION 
            if (doubleHolda.equals("ACTIVATE_ACCOUNT") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) forValues).get(0)), ((TextField) ((Form) forValues).get(1)), ((TextField) ((Form) forValues).get(2))})) {
            
               // Account activation: phone at item 0, account number at item 1, memorable word at
               // item 2. Items 3 and 5 are skipped, so the network choice is item 4 and the
               // channel choice item 6.
               int n_index = 0;
               String phone_no = ((TextField) ((Form) forValues).get(n_index++)).getString().trim();
               String acctno = ((TextField) ((Form) forValues).get(n_index++)).getString().trim(); // Customer Account Number
               String memword = ((TextField) ((Form) forValues).get(n_index++)).getString().trim();
               n_index++;
               ChoiceGroup network_use = (ChoiceGroup) ((Form) forValues).get(n_index++);
               String netwrk_select = (network_use).getString(network_use.getSelectedIndex());
               n_index++;
               ChoiceGroup channels = (ChoiceGroup) ((Form) forValues).get(n_index++);
               String str_channels = (channels).getString(channels.getSelectedIndex());
         
                // The account number must be exactly ten characters and the phone at least eight;
                // the memorable word needs at least one character, as checked next.
                if (phone_no.length() < 8 || netwrk_select == null || memword == null ||acctno.length() != 10) {
                          display.setCurrent(diplaya.showAlert("Kindly fill-in the required values correctly!\nAccount number must be ten(10 digits) \n)", 0));
                         return;
                }
            
                if((memword.length()<1)){
                    display.setCurrent(diplaya.showAlert("Memorable Word is Required : 1 character min", 1));
                    return;
                }  
                if (netwrk_select.equals("--")) {
                    display.setCurrent(diplaya.showAlert("Please Select Your Network Provider", 0));
                    return;
                }
                if (str_channels.equals("--")) {
                    display.setCurrent(diplaya.showAlert("Please Select Your Prefered Channel", 0));
                    return;
                }
                
                try{
                  if(diplaya.getMarker()==171111){  
                       if (confirm) performSync(phone_no, netwrk_select, "0", str_channels, memword);
                        chanelList =  process.activateAccount(token, ttype);
                        display.setCurrent(chanelList);
               }
               else{
                        chanelList = process.changeSetupActivateAccount(token, ttype);
                        display.setCurrent(chanelList);
                }
                }catch(Exception ex){
                ex.printStackTrace();
                display.setCurrent(diplaya.showAlert("Synchronization Failed!", 1));
                }
            
            } else // ACTIVATE PREPAID CARDS  
            if (doubleHolda.equals("ACTIVATE_PREPAID_CARD") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) forValues).get(0)), ((TextField) ((Form) forValues).get(1)), ((TextField) ((Form) forValues).get(2)), ((TextField) ((Form) forValues).get(3))})) {

               // Prepaid activation: phone, card number, customer ID and memorable word sit at
               // items 0 to 3. With items 4 and 6 skipped, the network choice is item 5 and the
               // channel choice item 7.
               int index = 0;
                String phone_no = ((TextField) ((Form) forValues).get(index++)).getString().trim();  //Phone
                     String pan = ((TextField) ((Form) forValues).get(index++)).getString().trim();               // PAN
               String customer_id = ((TextField) ((Form) forValues).get(index++)).getString().trim();
               String memword = ((TextField) ((Form) forValues).get(index++)).getString().trim();
     
               index++;
               ChoiceGroup network_use = (ChoiceGroup) ((Form) forValues).get(index++);
               index++;
               String netwrk_select = (network_use).getString(network_use.getSelectedIndex());
               ChoiceGroup channels = (ChoiceGroup) ((Form) forValues).get(index++);
               String str_channels = (channels).getString(channels.getSelectedIndex());
  
                if (phone_no.length() < 8 || netwrk_select == null || pan ==null ||customer_id == null) {
                    display.setCurrent(diplaya.showAlert("Kindly fill-in the required values correctly\nPhone# Field : 8 digits min.", 0));
                    return;
                }
                if(memword.length()<1){ 
                     display.setCurrent(diplaya.showAlert("Memorable Word is Required : 1 character min", 1));
                    return;
                } 
            
                if (netwrk_select.equals("--")) {
                    display.setCurrent(diplaya.showAlert("Please Select Your Network Provider", 0));
                    return;
                }
                if (str_channels.equals("--")) {
                    display.setCurrent(diplaya.showAlert("Please Select Your Prefered Channel", 0));
                    return;
                }
                
                try{
                  if(diplaya.getMarker()==171111){  
                       if (confirm) performSync(phone_no, netwrk_select, "0", str_channels, memword);
                        chanelList =  process.activatePrepaidCard(token, ttype);
                        display.setCurrent(chanelList);
               }
               else{
                        chanelList = process.changeActivatePrepaidCard(token, ttype);
                        display.setCurrent(chanelList);
                }
                }catch(Exception ex){
                ex.printStackTrace();
                display.setCurrent(diplaya.showAlert("Synchronization Failed!", 1));
                }
             
            }
        } else // HELP COMPLAINT
        //==========================================================================================
        // HELP COMPLAINT
        //==========================================================================================
        if ( diplaya.getMarker() == 1350) {
            // Complaint: the first item must hold text. Setting confirmNext to goCmd prepares the
            // second step, which showGo's 1350 branch performs.
            if (doubleHolda.equals("HELP_COMPLAINT") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) forValues).get(0))})) {
                System.out.println("-1Marker = " + diplaya.getMarker());
                // The complaint text box comes first; -Proceed- then builds the request in showGo.
                proceedNow = false;
                confirmNext = goCmd;
                chanelList =  process.sendComplain(token, ttype);
                display.setCurrent(chanelList);
            }
        } else // BANKING MARKER
        //==========================================================================================
        // BANKING MARKER
        //==========================================================================================
        if (diplaya.getMarker() == 135 || diplaya.getMarker() == 92) {
            // Banking services share markers 135 and 92. Each key checks its own required items
            // and its PIN position, for example the PIN at item 2 for a balance check and at item
            // 4 for card-to-mobile transfers.
            confirmNext = sendCmd;
            System.out.println("(((((((((((((((( IN MARKER 135  ))))))))))))))))))))");

            if (doubleHolda.equals("BANKING_BALANCE") && fieldPIN(((TextField) ((Form) forValues).get(2)).getString().length())) {
                chanelList =  process.processBanking(token, ttype);
                display.setCurrent(chanelList);
            } else // BANKING LAST 5
            if (doubleHolda.equals("BANKING_LAST5") && fieldPIN(((TextField) ((Form) forValues).get(2)).getString().length())) {
                chanelList =  process.processBanking(token, ttype);
                display.setCurrent(chanelList);
            } else // BANKING AUTHORISE PAYMENTS
            if (doubleHolda.equals("BANKING_AUTHPAYMENTS") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) forValues).get(0)), ((TextField) ((Form) forValues).get(1))})) {
                chanelList =  process.authPayment(token, ttype);
                display.setCurrent(chanelList);
            } else // BANKING TRANSFER CARD TO MOBILE
            if (doubleHolda.equals("BANKING_TRANSFER_CARD_MOBILE") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) forValues).get(0)), ((TextField) ((Form) forValues).get(1))}) && fieldPIN(((TextField) ((Form) forValues).get(4)).getString().length())) {
                chanelList =  process.fundsTransfer(token, ttype);
                display.setCurrent(chanelList);
            } else // BANKING TRANSFER CARD TO PREPAID CARD
            if (doubleHolda.equals("BANKING_TRANSFER_CARD_PREPAID") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) forValues).get(0)), ((TextField) ((Form) forValues).get(1)), ((TextField) ((Form) forValues).get(2))}) && fieldPIN(((TextField) ((Form) forValues).get(5)).getString().length())) {

                chanelList =  process.fundsTransferPrepaid(token, ttype);
                display.setCurrent(chanelList);
            } else // BANKING TRANSFER SAME CUSTOMER ACCOUNT
            if (doubleHolda.equals("BANKING_TRANSFER_SAMEACC") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) forValues).get(0)), ((TextField) ((Form) forValues).get(1))}) && fieldPIN(((TextField) ((Form) forValues).get(4)).getString().length())) {

                chanelList =  process.fundsTransfer(token, ttype);
                display.setCurrent(chanelList);
            } else // BANKING TRANSFER OTHER CUSTOMER ACCOUNT
            if (doubleHolda.equals("BANKING_TRANSFER_OTHERACC") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) forValues).get(0)), ((TextField) ((Form) forValues).get(1))}) && fieldPIN(((TextField) ((Form) forValues).get(4)).getString().length())) {

                chanelList =  process.fundsTransfer(token, ttype);
                display.setCurrent(chanelList);
            } else // BANKING TRANSFER TO ANY MOBILE
            if (doubleHolda.equals("BANKING_TRANSFER_ANYMOBILE") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) forValues).get(0)), ((TextField) ((Form) forValues).get(1)), ((TextField) ((Form) forValues).get(2))}) && fieldPIN(((TextField) ((Form) forValues).get(5)).getString().length())) {

                // Transfers to any mobile also need a six-character access code at item 2; "12345"
                // is rejected with its own alert.
                String acc_code = ((TextField) ((Form) forValues).get(2)).getString();
                if (acc_code.length() != 6) {
                    display.setCurrent(diplaya.showAlert("Access Code must be 6 digits", 0));
                    return;
                }
                chanelList =  process.fundsTransfer(token, ttype);
                display.setCurrent(chanelList);
            } else // BANKING TRANSFER TO OTHER CARDS
            if (doubleHolda.equals("BANKING_TRANSFER_OTHER_CARDS") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) forValues).get(0)), ((TextField) ((Form) forValues).get(1)), ((TextField) ((Form) forValues).get(4))}) && fieldPIN(((TextField) ((Form) forValues).get(4)).getString().length())) {

                // Item 4 is checked both for content and as the PIN, so in effect only items 0 and
                // 1 and a four-character PIN are required.
                chanelList =  process.fundsTransfer(token, ttype);
                display.setCurrent(chanelList);
            } else // BANKING TRANSFER TO BANK ACCOUNT
            if (doubleHolda.equals("BANKING_TRANSFER_BANKACCOUNT") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) forValues).get(1)), ((TextField) ((Form) forValues).get(3))}) && fieldPIN(((TextField) ((Form) forValues).get(6)).getString().length())) {

                chanelList =  process.fundsTransfer(token, ttype);
                display.setCurrent(chanelList);
            } else // BANKING TRANSFER EREMIT CARD TO MOBILE
            if (doubleHolda.equals("BANKING_TRANSFER_EREMIT_CARD_MOBILE") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) forValues).get(0)), ((TextField) ((Form) forValues).get(1)), ((TextField) ((Form) forValues).get(4))}) && fieldPIN(((TextField) ((Form) forValues).get(4)).getString().length())) {
                
                chanelList =  process.fundsTransfer(token, ttype);
                display.setCurrent(chanelList);
            } else // BANKING TRANSFER EREMIT TO ANY MOBILE
            if (doubleHolda.equals("BANKING_TRANSFER_EREMIT_ANYMOBILE") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) forValues).get(0)), ((TextField) ((Form) forValues).get(1)), ((TextField) ((Form) forValues).get(2))}) && fieldPIN(((TextField) ((Form) forValues).get(5)).getString().length())) {

                String acc_code = ((TextField) ((Form) forValues).get(2)).getString();
                if (acc_code.length() != 6) {
                    display.setCurrent(diplaya.showAlert("Access Code must be 6 digits", 0));
                    return;
                }
                chanelList =  process.fundsTransfer(token, ttype);
                display.setCurrent(chanelList);
            } else // BANKING TRANSFER EREMIT TO OTHER CARDS
            if (doubleHolda.equals("BANKING_TRANSFER_EREMIT_OTHER_CARDS") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) forValues).get(0)), ((TextField) ((Form) forValues).get(1)), ((TextField) ((Form) forValues).get(4))}) && fieldPIN(((TextField) ((Form) forValues).get(4)).getString().length())) {

                chanelList =  process.fundsTransfer(token, ttype);
                display.setCurrent(chanelList);
            } else // BANKING TRANSFER EREMIT TO BANK ACCOUNT
            if (doubleHolda.equals("BANKING_TRANSFER_EREMIT_BANKACCOUNT") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) forValues).get(1)), ((TextField) ((Form) forValues).get(2))}) && fieldPIN(((TextField) ((Form) forValues).get(5)).getString().length())) {

                chanelList =  process.fundsTransfer(token, ttype);
                display.setCurrent(chanelList);
            } else // VERIFY ACCOUNT
            if (doubleHolda.equals("VERIFY_ACCOUNT") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) forValues).get(1))})) {

                chanelList =  process.verifyAccount(token, ttype);
                display.setCurrent(chanelList);
            } else // ATM LOC
            if (doubleHolda.equals("ATM_LOC") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) forValues).get(1))})) {

                chanelList =  process.getLocations(token, ttype);
                display.setCurrent(chanelList);
            } else // BRANCH LOCS
            if (doubleHolda.equals("BRANCH_LOC") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) forValues).get(1))})) {

                chanelList =  process.getLocations(token, ttype);
                display.setCurrent(chanelList);
            } else // BANKING REQUEST CHEQUE BOOK
            if (doubleHolda.equals("REQUEST_CHEQUE_BOOK") && fieldPIN(((TextField) ((Form) forValues).get(2)).getString().length())) {

                chanelList =  process.processBanking(token, ttype);
                display.setCurrent(chanelList);
            } else // BANKING STOP CHEQUE BOOK
            if (doubleHolda.equals("STOP_CHEQUE_BOOK") && fieldPIN(((TextField) ((Form) forValues).get(2)).getString().length())) {

                chanelList =  process.processBanking(token, ttype);
                display.setCurrent(chanelList);
            } else // BANKING REQUEST BANK DRAFT
            if (doubleHolda.equals("REQUEST_BANK_DRAFT") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) forValues).get(0))}) && fieldPIN(((TextField) ((Form) forValues).get(3)).getString().length())) {

                chanelList =  process.processBanking(token, ttype);
                display.setCurrent(chanelList);
            } else // SERVICES_FEEMODEL
            if (doubleHolda.equals("SERVICES_FEEMODEL") && fieldPIN(((TextField) ((Form) forValues).get(3)).getString().length())) {

                chanelList =  process.processBanking(token, ttype);
                display.setCurrent(chanelList);
            } else {
                display.getCurrent();
                display.setCurrent(diplaya.showAlert("Kindly ensure that your inputs are correctly typed in; And that you correctly entered your 4-Digit PIN.", 0));
                System.out.println(" INVALID INPUT FOR TOPUP...REDO AGAIIN.");
            }
        }
        else // BILL PAYMENT
        //==========================================================================================
        // BILL PAYMENT
        //==========================================================================================
        if (diplaya.getMarker() == 141) {
            // Bill payments use marker 141. Each key lists the items that must be filled and the
            // position of its PIN.
            confirmNext = sendCmd;
            System.out.println("|:: BIL PAYMENT TOKEN PACKAGING ::|");

            if (doubleHolda.equals("BILLPAY_UTILITIES") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) forValues).get(0)), ((TextField) ((Form) forValues).get(1)), ((TextField) ((Form) forValues).get(2)), ((TextField) ((Form) forValues).get(5))}) && fieldPIN(((TextField) ((Form) forValues).get(5)).getString().length())) {
                chanelList =  process.payBills(token, ttype);
                display.setCurrent(chanelList);
            } else // BILLPAY POSTPAID
            if (doubleHolda.equals("BILLPAY_POSTPAID") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) forValues).get(1)), ((TextField) ((Form) forValues).get(2)), ((TextField) ((Form) forValues).get(5))}) && fieldPIN(((TextField) ((Form) forValues).get(5)).getString().length())) {
                chanelList =  process.payBills(token, ttype);
                display.setCurrent(chanelList);
            } else // BILLPAY PAY MERCHANT
            if (doubleHolda.equals("BILLPAY_PAYMERCHANT") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) forValues).get(0)), ((TextField) ((Form) forValues).get(1)), ((TextField) ((Form) forValues).get(4))}) && fieldPIN(((TextField) ((Form) forValues).get(4)).getString().length())) {
                chanelList =  process.payBills(token, ttype);
                display.setCurrent(chanelList);
            } else // BILLPAY CHECK BILL
            if (doubleHolda.equals("BILLPAY_CHECKBILL") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) forValues).get(0)), ((TextField) ((Form) forValues).get(3))})) {
                chanelList =  process.payBills(token, ttype);
                display.setCurrent(chanelList);
            } else // ELECTRICITY PREPAID
            if (doubleHolda.equals("PAY_ELECTRICITY_PREPAID") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) forValues).get(1)), ((TextField) ((Form) forValues).get(2)), ((TextField) ((Form) forValues).get(3))}) && fieldPIN(((TextField) ((Form) forValues).get(6)).getString().length())) {
                // Prepaid electricity also rejects the "--" zone choice at item 0 and needs the
                // meter number typed twice, identically, in items 1 and 2.
                ChoiceGroup zones = (ChoiceGroup) ((Form) forValues).get(0);
                String zone_name = zones.getString(zones.getSelectedIndex());
                String meter_num1 = ((TextField) ((Form) forValues).get(1)).getString();
                String meter_num2 = ((TextField) ((Form) forValues).get(2)).getString();
                if (zone_name.equals("--")) {
                    display.setCurrent(diplaya.showAlert("Please Select Your Zone", 0));
                    return;
                }
                if (!meter_num1.equals(meter_num2)) {
                    display.setCurrent(diplaya.showAlert("Meter Numbers entered do not match", 0));
                    return;
                }
                chanelList =  process.payPHCNBill(token, ttype);
                display.setCurrent(chanelList);
            } else // ELECTRICITY POSTPAID
            if (doubleHolda.equals("PAY_ELECTRICITY_POSTPAID") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) forValues).get(0)), ((TextField) ((Form) forValues).get(1)), ((TextField) ((Form) forValues).get(2))}) && fieldPIN(((TextField) ((Form) forValues).get(5)).getString().length())) {
                // Postpaid electricity needs the account number typed twice, identically, at items
                // 0 and 1.
                String acctno = ((TextField) ((Form) forValues).get(0)).getString();
                String acctno1 = ((TextField) ((Form) forValues).get(1)).getString();
                if (!acctno.equals(acctno1)) {
                    display.setCurrent(diplaya.showAlert("Account Numbers entered do not match", 0));
                    return;
                }
                chanelList =  process.payPHCNBill(token, ttype);
                display.setCurrent(chanelList);
            } else {
                display.getCurrent();
                display.setCurrent(diplaya.showAlert("Kindly ensure that your Bill Payment inputs are well and completely typed in....", 0));
                System.out.println(" INVALID INPUT FOR TOPUP...REDO AGAIIN.");
            }
        } else // PAY CABLE TV BILL
        //==========================================================================================
        // PAY CABLE TV BILL
        //==========================================================================================
        if (diplaya.getMarker() == 15) {
            // Cable TV: the provider choice is item 0, and the smartcard number is typed twice at
            // items 1 and 2.
            confirmNext = sendCmd;
            System.out.println(" IN OUTEWRRRRRRRRRRRRR  PAY CABLTV PAYMENT");

            if (doubleHolda.equals("PAY_CABLETV") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) forValues).get(1)), ((TextField) ((Form) forValues).get(3))}) && fieldPIN(((TextField) ((Form) forValues).get(6)).getString().length())) {
                String provider = ((ChoiceGroup) ((Form) forValues).get(0)).getString(((ChoiceGroup) ((Form) forValues).get(0)).getSelectedIndex());
                String smartcard1 = ((TextField) ((Form) forValues).get(1)).getString();
                String smartcard2 = ((TextField) ((Form) forValues).get(2)).getString();

                // if DSTV then perform card validations
                if(provider.indexOf("DSTV")>-1){
                    // A provider whose name contains the checked substring also needs an 11-digit
                    // number that passes LUHN.isValid. For any other provider the two entries only
                    // have to match.
                    if(smartcard1.length()!=11){
                        display.setCurrent(diplaya.showAlert("Smartcard Number must be 11 digits", 0));
                        return;
                    }
                    if(!LUHN.isValid(smartcard1)){
                        display.setCurrent(diplaya.showAlert("Invalid Smartcard Number", 0));
                        return;
                    }
                }

                if(!smartcard1.equals(smartcard2)){
                    display.setCurrent(diplaya.showAlert("Smartcard Numbers entered do not match", 0));
                    return;
                }

                chanelList =  process.payDSTV(token, ttype);
                display.setCurrent(chanelList);
            } else {
                display.getCurrent();
                display.setCurrent(diplaya.showAlert("Kindly ensure that your Cable TV Details are correctly typed in....", 0));
                System.out.println(" INVALID INPUT FOR TOPUP...REDO AGAIIN.");
            }
        } else // CARDLESS CASH AND CARD ACTIVATION
        //==========================================================================================
        // CARDLESS CASH AND CARD ACTIVATION
        //==========================================================================================
        if (diplaya.getMarker() == 16) {
            // Marker 16 covers cardless cash and card activation.
            confirmNext = sendCmd;
            System.out.println(" IN OUTEWRRRRRRRRRRRRR  PAY ELECTRICITY PAYMENT");

            // CARDLESS CASH
            if (doubleHolda.equals("CARDLESS_CASH") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) forValues).get(0)), ((TextField) ((Form) forValues).get(1)), ((TextField) ((Form) forValues).get(2))}) && fieldPIN(((TextField) ((Form) forValues).get(5)).getString().length())) {

              // Cardless cash needs a beneficiary mobile of at least 9 characters and a
              // six-character access code; the PIN is at item 5.
              String acc_code = ((TextField) ((Form) forValues).get(2)).getString();
              String mobile = ((TextField) ((Form) forValues).get(0)).getString();

              // simple validations
              if(mobile.length()<9){
                  display.setCurrent(diplaya.showAlert("Beneficiary's mobile must not be less than 9 digits", 0));
                  return;
            }

              if(acc_code.length()!=6){
                  display.setCurrent(diplaya.showAlert("Access Code must be 6 digits", 0));
                  return;
              }
              chanelList =  process.fundsTransfer(token, ttype);
              display.setCurrent(chanelList);
            }
              else if (doubleHolda.equals("ACTIVATE_CARD") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) forValues).get(0)), ((TextField) ((Form) forValues).get(1)), ((TextField) ((Form) forValues).get(2)),((TextField) ((Form) forValues).get(4))}) ) {

                // Card activation reads the first-six, last-four, expiry and birth date from items
                // 0, 1, 2 and 4; item 3 is not read.
                String FirstSixPan = ((TextField) ((Form) forValues).get(0)).getString().trim();
                String LastFourPan = ((TextField) ((Form) forValues).get(1)).getString().trim();
                String expiration = ((TextField) ((Form) forValues).get(2)).getString().trim();
                String dateOfBirth = ((TextField) ((Form) forValues).get(4)).getString().trim();
                
                if (FirstSixPan.length() == 6 && LastFourPan.length() == 4 && expiration != null && expiration.length() == 6 && dateOfBirth != null) {
                chanelList = process.activateWithCard(token, ttype);
                display.setCurrent(chanelList);
                }else{
                    display.setCurrent(diplaya.showAlert("Kindly fill-in the required values correctly!", 0));
                    return;
                }
              
            } else {
                display.getCurrent();
                display.setCurrent(diplaya.showAlert("Kindly ensure that the details are correctly typed in....", 0));
                System.out.println(" INVALID INPUT FOR TOPUP...REDO AGAIIN.");
            }
        } else // RICA MARKER
        //==========================================================================================
        // RICA MARKER
        //==========================================================================================
        if (diplaya.getMarker() == 99) {
            // Marker 99 accepts only the "MTEL" key: items 0 to 6 must be filled, and the PIN is
            // at item 12.
            confirmNext = sendCmd;
            System.out.println(" IN RICA PAYMENT");

            if (doubleHolda.equals("MTEL") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) forValues).get(0)), ((TextField) ((Form) forValues).get(1)), ((TextField) ((Form) forValues).get(2)), ((TextField) ((Form) forValues).get(3)), ((TextField) ((Form) forValues).get(4)), ((TextField) ((Form) forValues).get(5)), ((TextField) ((Form) forValues).get(6))}) && fieldPIN(((TextField) ((Form) forValues).get(12)).getString().length())) {

                    chanelList =  process.rica(token, ttype);
                    display.setCurrent(chanelList);
            } else {
                display.getCurrent();
                display.setCurrent(diplaya.showAlert("Kindly ensure that your RICA details are correctly typed in....", 0));
                System.out.println(" INVALID INPUT FOR TOPUP...REDO AGAIIN.");
            }
        } else // SERVICES SECURITY MARKER
        //==========================================================================================
        // SERVICES SECURITY MARKER
        //==========================================================================================
        if (diplaya.getMarker() == 1711 || diplaya.getMarker() == 17111) {
            // Security forms under markers 1711 and 17111 reach this section through sendCmd's
            // label. showGo handles the same markers for goCmd, so which method runs depends on
            // the command the form carries.
            confirmNext = sendCmd;
            System.out.println("IN SERVICES SECURITY SECTION 1711..........");

           // Change PIN needs three four-character entries at items 0 to 2.
           if (doubleHolda.equals("SERVICES_CHANGEPIN") &&fieldPIN(((TextField) ((Form) forValues).get(0)).getString().length())&&
                    fieldPIN(((TextField) ((Form) forValues).get(1)).getString().length()) && fieldPIN(((TextField) ((Form) forValues).get(2)).getString().length())) {

                chanelList =  process.changePIN(token, ttype);
                display.setCurrent(chanelList);
            } else // HOT LISTING CARD
            if (doubleHolda.equals("SERVICES_SECURITY_HOTLIST") && fieldPIN(((TextField) ((Form) forValues).get(0)).getString().length())) {
                chanelList =  process.hotlist(token, ttype);
                display.setCurrent(chanelList);
            } else // CHANGE PASSWORD
            if (doubleHolda.equals("SERVICES_CHANGEPASSWORD") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) showplate).get(0)), ((TextField) ((Form) showplate).get(1)), ((TextField) ((Form) showplate).get(2))})) {
                //Change Password Analysis
                if (((TextField) ((Form) showplate).get(1)).getString().length() < 1) {
                    display.setCurrent(diplaya.showAlert("Memorable Word is Required : 1 character min", 1));
                    return;
                }
                // Change password reads showplate rather than forValues. Item 0 is the current
                // word, checked with isValidPassword; item 1 is the new word, which must not be
                // empty.
                String enteredpass = ((TextField) ((Form) showplate).get(0)).getString().trim();
                      if(isValidPassword(enteredpass)){

                        chanelList =  process.changePassword(token, ttype);
                        display.setCurrent(chanelList);
                      }else{
                          display.setCurrent(diplaya.showAlert("The Current Memorable Word you entered is Invalid!", 1));
                        return;
                      }
              } else // CANCEL TRANSACTION
            if (doubleHolda.equals("CANCEL_TRANSACTION") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) forValues).get(0)), ((TextField) ((Form) forValues).get(1)), ((TextField) ((Form) forValues).get(2))})) {
                confirmNext = sendCmd;
                chanelList =  process.cancelTransaction(token, ttype);
                display.setCurrent(chanelList);
            } else {
                display.getCurrent();
                display.setCurrent(diplaya.showAlert("Kindly check your entries and make sure they are properly inputed. \n Thanks.", 0));
                System.out.println(" INVALID PASSWORD INPUT...REDO AGAIIN.");
                return;
            }

        } else // SERVICES MARKER
        //==========================================================================================
        // SERVICES MARKER
        //==========================================================================================
     if (diplaya.getMarker() == 1721) {
            // Marker 1721 branches build payload here rather than in ProcessRequest, then show the
            // channel list where sendFinalCmd relays it. PINs are scrambled with pddb entry 1, the
            // key stored at setup. lastmarkaset keeps 1721, so Back from the channel list restores
            // this form's marker.
            if (doubleHolda.equals("SERVICES_ACTIVATION") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) showplate).get(0)), ((TextField) ((Form) showplate).get(1)), ((TextField) ((Form) showplate).get(2)), ((TextField) ((Form) showplate).get(3))}) && fieldPIN(((TextField) ((Form) showplate).get(1)).getString().length())) {

                    retainar = new String[4];
                    System.out.println(" IN ACTIVATION ");
                    retainar[0] = ((TextField) ((Form) showplate).get(0)).getString();
                    retainar[1] = ((TextField) ((Form) showplate).get(1)).getString();
                    retainar[2] = ((TextField) ((Form) showplate).get(2)).getString();
                    retainar[3] = ((TextField) ((Form) showplate).get(3)).getString();

                    System.out.println(" ...ACCTIVATION MATCH!!!!!!!!!!!!!! ");
                    lastmarkaset = diplaya.getMarker();
                    // The payload is the service token followed by item 0, the scrambled items 1
                    // and 2, and item 3, separated by single spaces.
                    setPayload(menu_array.getToken(ttype) + " " + retainar[0] + " " + pinny.scramblePin(retainar[1], (String) recs.getData(1, "pddb")) + " " + pinny.scramblePin(retainar[2], (String) recs.getData(1, "pddb")) + " " + retainar[3]);
                    System.out.println(lastmarkaset + " ::CHANNEL ACTIVATION CHANGE FOR " + token + " IN LINE ::> - " + token + " - " + doubleHolda + "  \n payload ::>" + payload);
                    chanelList = diplaya.getChannelList(menu_array.getChannels(), menu_array.getChannelImages(), new Command[]{sendFinalCmd, backCmd}, this, "|SELECT CHANNEL|*");
                    display.setCurrent( chanelList);

            } else // SERVICE AUTHORISE DEBIT SECTION
            if (doubleHolda.equals("SERVICES_AUTHDEBIT") && fieldPIN(((TextField) ((Form) showplate).get(3)).getString().length()) && fieldsNotEmpty(new TextField[]{((TextField) ((Form) showplate).get(0))})) {

                System.out.println(" IN AUTHORISE DEBIT ");
                retainar = new String[2];
                retainar[0] = ((TextField) ((Form) showplate).get(0)).getString();
                retainar[1] = ((TextField) ((Form) showplate).get(3)).getString();

                lastmarkaset = diplaya.getMarker();
                System.out.println(" ...LAST MARKER SET......NEW SESSION PIN IS :::> " );
                // Token, the entry at item 0, and the PIN from item 3 scrambled with the stored
                // key.
                setPayload(menu_array.getToken(ttype) + " " + retainar[0] + " " + pinny.scramblePin(retainar[1], (String) recs.getData(1, "pddb")));
                System.out.println(lastmarkaset + " ::CHANNEL AUTHORISE DEBIT FOR " + token + " IN LINE ::> - " + token + " - " + doubleHolda + "  \n payload ::>" + payload);
                chanelList = diplaya.getChannelList(menu_array.getChannels(), menu_array.getChannelImages(), new Command[]{sendFinalCmd, backCmd}, this, "|SELECT CHANNEL|*");
                display.setCurrent( chanelList);
            } else // SERVICE DEBIT ALERT SECTION
            if (doubleHolda.equals("SERVICES_DEBITALERT") && fieldPIN(((TextField) ((Form) showplate).get(3)).getString().length()) && fieldsNotEmpty(new TextField[]{((TextField) ((Form) showplate).get(0))})) {
                System.out.println(" IN DEBIT ALERT SECTION ");
                retainar = new String[2];
                retainar[0] = ((TextField) ((Form) showplate).get(0)).getString();
                retainar[1] = ((TextField) ((Form) showplate).get(3)).getString();

                lastmarkaset = diplaya.getMarker();
                System.out.println(" ...LAST MARKER SET......NEW SESSION PIN IS :::> " );
                setPayload(menu_array.getToken(ttype) + " " + retainar[0] + " " + pinny.scramblePin(retainar[1], (String) recs.getData(1, "pddb")));

                System.out.println(lastmarkaset + " ::CHANNEL DEBIT ALERT FOR " + token + " IN LINE ::> - " + token + " - " + doubleHolda + "  \n payload ::>" + payload);
                chanelList = diplaya.getChannelList(menu_array.getChannels(), menu_array.getChannelImages(), new Command[]{sendFinalCmd, backCmd}, this, "|SELECT CHANNEL|*");
                display.setCurrent(chanelList);
            } else // SERVICE CREDIT ALERT SECTION
            if (doubleHolda.equals("SERVICES_CREDITALERT") && fieldPIN(((TextField) ((Form) showplate).get(3)).getString().length()) && fieldsNotEmpty(new TextField[]{((TextField) ((Form) showplate).get(0))})) {
                System.out.println(" IN CREDIT ALERT SECTION ");
                retainar = new String[2];
                retainar[0] = ((TextField) ((Form) showplate).get(0)).getString();
                retainar[1] = ((TextField) ((Form) showplate).get(3)).getString();

                lastmarkaset = diplaya.getMarker();
                System.out.println(" ...LAST MARKER SET......NEW SESSION PIN IS :::> " );
                setPayload(menu_array.getToken(ttype) + " " + retainar[0] + " " + pinny.scramblePin(retainar[1], (String) recs.getData(1, "pddb")));

                System.out.println(lastmarkaset + " ::CHANNEL CREDIT ALERT FOR " + token + " IN LINE ::> - " + token + " - " + doubleHolda + "  \n payload ::>" + payload);
                chanelList = diplaya.getChannelList(menu_array.getChannels(), menu_array.getChannelImages(), new Command[]{sendFinalCmd, backCmd}, this, "|SELECT CHANNEL|*");
                display.setCurrent(  chanelList);
            } else // SERVICE WEB LOGIN SECTION
            if (doubleHolda.equals("SERVICES_WEBLOGIN") && fieldsNotEmpty(
               new TextField[]{((TextField) ((Form) showplate).get(0))})) {
                System.out.println(" IN WEB LOGIN SECTION ");
                retainar = new String[1];
                retainar[0] = ((TextField) ((Form) showplate).get(0)).getString();

                lastmarkaset = diplaya.getMarker();
                System.out.println(" ...LAST MARKER SET......NEW SESSION PIN IS :::> ");
                // Web login sends only the token and the entry at item 0; no PIN is involved.
                setPayload(menu_array.getToken(ttype) + " " + retainar[0]);

                System.out.println(lastmarkaset + " ::CHANNEL WEB LOGIN FOR " + token + " IN LINE ::> - " + token + " - " + doubleHolda + "  \n payload ::>" + payload);
                chanelList = diplaya.getChannelList(menu_array.getChannels(), menu_array.getChannelImages(), new Command[]{sendFinalCmd, backCmd}, this, "|SELECT CHANNEL|*");
                display.setCurrent( chanelList);
            } else // SERVICE WEB PAYMENT SECTION
            if (doubleHolda.equals("SERVICES_WEBPAY") && fieldPIN(((TextField) ((Form) showplate).get(3)).getString().length()) && fieldsNotEmpty(new TextField[]{((TextField) ((Form) showplate).get(0))})) {
                System.out.println(" IN WEB LOGIN SECTION ");
                retainar = new String[2];
                retainar[0] = ((TextField) ((Form) showplate).get(0)).getString();
                retainar[1] = ((TextField) ((Form) showplate).get(3)).getString();

                lastmarkaset = diplaya.getMarker();
                System.out.println(" ...LAST MARKER SET......NEW SESSION PIN IS :::> " );
                setPayload(menu_array.getToken(ttype) + " " + retainar[0] + " " + pinny.scramblePin(retainar[1], (String) recs.getData(1, "pddb")));
                System.out.println(lastmarkaset + " ::CHANNEL WEB LOGIN FOR " + token + " IN LINE ::> - " + token + " - " + doubleHolda + "  \n payload ::>" + payload);
                chanelList = diplaya.getChannelList(menu_array.getChannels(), menu_array.getChannelImages(), new Command[]{sendFinalCmd, backCmd}, this, "|SELECT CHANNEL|*");
                display.setCurrent( chanelList);
            } else {
                display.getCurrent();
                display.setCurrent(diplaya.showAlert("Kindly Check that your Details are correctly, and completely,  typed in.", 0));
                System.out.println(" INVALID INPUT FOR TOPUP...REDO AGAIIN.");
            }
        }
    }//ENDOFSELECTLINE()

    /**
     * Handles the account-setup form under marker 101 in two passes. The first pass, with confirm
     * false, checks the entries and shows the confirmation page. proceedCmd then replays iokCmd,
     * and the second pass, with confirm true, writes the setup records and leaves an ACCSYNC
     * payload for relayReq to send.
     */
    void showItem() {
        try {
            System.out.println("CLICKED ON SETUP IN LOGIN PAGE " + Displaya.getMarker());
            String acctOffMobile = "";
            forValues = null;
            if (!confirm) {
                forValues = showplate;
            } else {
                forValues = lastScreen;
            }

            // Form layout: phone at item 0, account number at item 1, account officer at item 2,
            // memorable word at item 3 and network choice at item 4.
            String fone_num = ((TextField) ((Form) forValues).get(0)).getString(),
                    card_num = ((TextField) ((Form) forValues).get(1)).getString(),
                    pin_num = "1234", password = "";
            int i = 2;
            // A leading space lets the officer entry be appended to the payload as a final field.
            // When the field is empty, the payload still ends with that single space, and
            // confTable gets no officer row.
            acctOffMobile = " " + ((TextField) ((Form) forValues).get(i)).getString();
            password = ((TextField) ((Form) forValues).get(++i)).getString();
            ChoiceGroup network_use = ((ChoiceGroup) ((Form) forValues).get(++i));
            String netwrk_select = network_use.getString(network_use.getSelectedIndex());

            // proceedCmd replays this from the confirmation page. As an ITEM command under marker
            // 101, it brings control back into this method.
            confirmNext = iokCmd;
            confTable.clear();
            confTable.put("Phone Number", fone_num);
            confTable.put("Account Number", card_num);
            confTable.put("Memorable Word", password);
            confTable.put("Network Provider", netwrk_select);
            if (acctOffMobile.trim().length() > 0) {
                confTable.put("Account Officer", acctOffMobile);
            }

            System.out.println("SETUP PHONE NUMBER VALUE :: " + fone_num);
            // The phone needs at least eight characters and the account number exactly ten, for
            // example "0123456789". The memorable word and the network choice are checked next.
            if (fone_num.length() >= 8 && netwrk_select != null && card_num.length() == 10) {
                if (password.length() < 1) {
                    display.setCurrent(diplaya.showAlert("Memorable Word is Required : 1 character min", 1));
                    System.out.println("CARD DETAILS NOT SAVED E.G ::>");
                } else if (netwrk_select.equals("--")) {
                    display.setCurrent(diplaya.showAlert("Please Select Your Network Provider", 0));
                } else if (!(confirm)) {
                    // First pass: the setup form becomes the Back target and the confirmation page
                    // is shown.
                    lastScreen = showplate;
                    display.setCurrent(userConfirm(confTable, Displaya.getMarker()));
                } else {
                    confirm = true;
                    System.out.println("PROCESSING PROCESSINGGGGGG 22");
                    //set datas into record store
                    String ccode = netp.getCountryCode(getCountry());
                    if (!fone_num.startsWith(ccode)) {
                        fone_num = ccode + fone_num.substring(1);
                    }
                    System.out.println("INTERNATIONALIZED PHONE NUMBER IS ::> " + fone_num);
                    //key built from digits of the account and phone numbers
                    String keyy = card_num.substring(0, 1) + "" + fone_num.substring(4, 8) + "" + card_num.substring(1, 2) + "" + fone_num.substring(0, 2) + "" + card_num.substring(2, 3) + "" + fone_num.substring(0, 4) + "" + card_num.substring(1, 2) + "" + fone_num.substring(4, 6);
                    System.out.println("---|||||-----||||||------||||------||||||---- ***");
                    // With account "0123456789" and number "447700900123" the seed is
                    // "0"+"0090"+"1"+"44"+"2"+"4477"+"1"+"00" = "0009014424477100". getOTP2 turns
                    // it into the stored key together with the current date.
                    keyy = poppy.getOTP2(keyy, new Date());
                    System.out.println("KEY ::>  \n OTP GENERATED ISSSSSSSSSS  :::>> ***");
                    // The ID from the pddb key write is overwritten by the acctdb write before it
                    // is tested, so only the account write decides whether the chain goes on. The
                    // pddb entries are still written in the order key, phone, PIN.
                    ID_Holda = recs.addData("pddb", keyy);
                    ID_Holda = recs.addData("acctdb", card_num);
                    if (ID_Holda > 0) {
                        System.out.println("OTP SETUP IS ::>>> " + ID_Holda + "  ...FOR KEY ::> ***");
                        ID_Holda = recs.addData("pddb", fone_num);
                        System.out.println("ID for phone number ::> " + ID_Holda);
                        if (ID_Holda > 0) {
                            System.out.println("OTP SETUP IS ::>>> " + ID_Holda + "  ...FOR KEY ::> ***");
                            ID_Holda = recs.addData("pddb", pin_num);
                            System.out.println("ID for pin number ::> " + ID_Holda);
                            if (ID_Holda > 0) {
                                ID_Holda = recs.addData("scdb", netwrk_select);
                                System.out.println("NETWORK selection data stored INNNN ::> " + ID_Holda);
                                if (ID_Holda > 0) {
                                    long newSyncDate = new Date().getTime();
                                    System.out.println(" INITIAL SYN MARK DATE IS ::>> " + newSyncDate + " -- " + (new Date()).toString() + " ---- " + (new Long(newSyncDate)).toString());
                                    ID_Holda = recs.addData("syncdb", (new Long(newSyncDate)).toString().trim());
                                    if (ID_Holda > 0) {
                                        ID_Holda = recs.addData("esadb", "0");
                                        System.out.println("ESA WEB DB data stored INNNN ::> " + ID_Holda);
                                        if (ID_Holda > 0) {
                                            ID_Holda = recs.addData("esadb", "0");
                                            System.out.println("ESA ATM DB data stored INNNN ::> " + ID_Holda);
                                            System.out.println("ID for setup are all done....ESA SELECTED IS ::>>> " + ID_Holda);
                                            if (ID_Holda > 0) {
                                                ID_Holda = recs.addData("passdb", password);
                                                System.out.println("PASSWORD data stored INNNN ::> " + ID_Holda);
                                            }
                                            if (ID_Holda > 0) {
                                                ID_Holda = recs.addData("passdb", getPasswordProperty());
                                                System.out.println("PASSWORD data stored INNNN ::> " + ID_Holda);
                                            }
                                            if (ID_Holda > 0) {
                                                ID_Holda = recs.addData("passdb", getESAPasswordProperty());
                                                System.out.println("PASSWORD data stored INNNN ::> " + ID_Holda);
                                            }
                                            if (ID_Holda > 0) {
                                                // The fixed PIN is scrambled with the phone number
                                                // for the payload. f_num now holds the international
                                                // number, which serves as the key when the setup key
                                                // and the account number are encrypted below.
                                                p_in = "1234";
                                                f_num = fone_num;
                                                p_in = pinny.scramblePin(p_in, f_num);
                                                System.out.println("PIN SCRAMBLED IN SYNCHRONIZATION ::> *** <----KEYY FOR ENCRYPTION---> ***");
                                                //payload: ACCSYNC, OTP key, account number, scrambled pin, filler, app title, date, account officer
                                                keyy = Pinman.encrytData(keyy, f_num);
                                                //account number encrypted with phone number as the key
                                                card_num = Pinman.encrytData(card_num, f_num);
                                                setPayload("ACCSYNC " + keyy + " " + card_num + " " + p_in + " 000000 " + getAppTitle() + " " + (new AccessEncoder()).getSystemDate() + acctOffMobile);
                                                System.out.println("PAYLOAD TO SEND before HEXING::***");
                                                // token "Activation" and lastmarkaset 101 mark a
                                                // setup in flight. relayReq sends the ACCSYNC
                                                // payload by SMS whatever channel is stored, and
                                                // Back from a confirmation then deletes the stores.
                                                token = "Activation";
                                                lastmarkaset = 101;
                                                System.out.println("ID ABOUT TO BE ROUNDED UP!!");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Reached when the account write fails. A short note is shown for two
                        // seconds while this thread sleeps, and then the form returns.
                        display.setCurrent(new Alert("INFORMATION", "Synchronization ", null, AlertType.INFO));
                        Thread.sleep(2000);
                        display.setCurrent(showplate);
                    }
                }
            } else {
                System.out.println("SETUP EMPTY PARAMETER MAN ");
                display.setCurrent(diplaya.showAlert("Kindly fill-in the required values correctly\n" + "Phone# Field : 8 digits min. \n" + "Account number(10 digits) \n" + ")", 0));
                System.out.println("SETUP EMPTY PARAMETER MAN 22");
            }
        } catch (Exception ex) {
            // Any exception, including one from a short phone number in the substring calls, wipes
            // the stores so the next start begins setup again. A two-second alert shows the
            // exception text.
            recs.flushKeeper();
            recs.deleteStores();
            System.err.println("ERROR IN SETTING UP SYSTEM ::>" + ex.toString());
            this.errorAlert = new Alert("INFORMATION", "ERROR IN SETTING UP SYSTEM \n -- -- --" + ex.toString(), null, AlertType.INFO);
            errorAlert.setTimeout(2000);
            display.setCurrent(errorAlert);
            ex.printStackTrace();
        }
    }

    /**
     * Phone-and-PIN login under marker 1. The typed number is made international in the same way
     * as at setup and must equal pddb entry 2 exactly; the PIN must equal the trimmed pddb entry
     * 3. An empty number or a PIN shorter than four characters is refused before the stores are
     * read.
     */
    void showItem2() {
        try {
            System.out.println("CLICKED ON SECOND IN LOGIN PAGE " + Displaya.getMarker());
            String fone_num = ((TextField) ((Form) showplate).get(0)).getString(),
                    pin_num = ((TextField) ((Form) showplate).get(1)).getString();

            System.out.println("PHONE NUMBER VALUE :: " + fone_num);
            System.out.println("PIN NUMBER VALUE :: ***");
            if (fone_num.equals("") || pin_num.equals("") || pin_num.length() < 4) {
                System.out.println("EMPTY PARAMETER MAN ");
                display.setCurrent(diplaya.showAlert("Kindly fill-in the required values\n in the fields in view", 0));
                System.out.println("EMPTY PARAMETER MAN 22");
            } else {
                System.out.println("NOT EMPTY PARAMETER MAN ");
                System.out.println("SOMETHING IN DATABASE MANNNNNNN!!!! ...");
                f_num = (String) recs.getData(2, "pddb");
                System.out.println("FONE GOTTEN FROM DB ::> " + f_num);
                p_in = ((String) recs.getData(3, "pddb")).trim();
                System.out.println("PIN GOTTEN FROM DB ::> ***");
                lock = ((String) recs.getData(1, "pddb")).trim();
                System.out.println("LOCK GOTTEN FROM DB ::> ***");
                netwrk = (String) recs.getData(1, "scdb");
                System.out.println("FULL DATABASE MANNNNNNN!!!!...." + f_num + " - *** - " + netwrk + " lock::> ***");
                //the number was stored with the country code at setup
                String ccode = netp.getCountryCode(getCountry());
                if (!fone_num.startsWith(ccode)) {
                    fone_num = ccode + fone_num.substring(1);
                }
                // On a match the login form becomes the Back target and a new index is shown; on a
                // mismatch an alert appears over the form.
                if (fone_num.equals(f_num)
                        && pin_num.equals(p_in)) {

                    System.out.println("LOGIN SUCCESSFUL!!!!....");
                    lastScreen = showplate;
                    showplate = displayIndex();
                    display.setCurrent(showplate);
                } else {
                    try {
                        System.out.println("LOGIN UNNNNNNNNSUCCESSFUL!!!!....");
                        display.setCurrent(diplaya.showAlert("Login was Un-successful....Try Again", 1));
                    } catch (Exception ex) {
                        System.err.println("ERROR IN LOGIN-IN ::>" + ex.toString());
                        ex.printStackTrace();
                    }
                }
            }
        } catch (Exception ex) {
            System.err.println("ERROR IN LOGIN PROCESSING IS :::> " + ex.toString());
            ex.printStackTrace();
        }
    }

    /**
     * Handles the 'Back' command: returns to the last screen after a
     * confirmation, restores the previous screen when a final request or a
     * login is abandoned, and otherwise shows the parent menu of the current
     * marker.
     */
    void goBack(Displayable displ) {

        // After a confirmation, Back clears confirm and returns to the form saved in lastScreen.
        // Under marker 103 the saved marker is restored. A pending ATM keygen login is turned back
        // into its service key, so the form can be submitted again.
        if (confirm == true) {

            confirm = false;
                if(Displaya.getMarker()==103){
                   Displaya.setMarker(lastmarkaset);
                   if(doubleHolda!=null&&doubleHolda.startsWith("LOGIN_ATM")){
                       doubleHolda="SERVICES_ATMACCESSKEYGEN";
                       ttype="SERVICES_ATMACCESSKEYGEN";
                       token="NORMAL";
                   }
                }else{
                      Displaya.setMarker(Displaya.getMarker());
                      if(doubleHolda!=null&&doubleHolda.startsWith("LOGIN_ATM")){
                       doubleHolda="SERVICES_ATMACCESSKEYGEN";
                       ttype="SERVICES_ATMACCESSKEYGEN";
                       token="NORMAL";
                      }
                }
            System.out.println("CLICKING BACK FIRST using marker::......... " +Displaya.getMarker()+"  ----> "+menu_array.getBackPageToIndex(Displaya.getMarker()) );

                showplate=lastScreen;
               
              
            display.setCurrent(showplate);
            // Backing out of a setup that has already built its ACCSYNC payload deletes every
            // store.
            if (lastmarkaset == 101) {
                recs.deleteStores();
            }
        } else {

            // Leaving a channel list or any login prompt restores lastmarkaset. Login prompts map
            // back to their services: "LOGIN_ATM" and "LOGIN_WEB" to the two keygen keys, and the
            // ESA prompts to their toggle keys with marker 17151. The plain "LOGIN" keeps its
            // value, and the saved form is shown again.
            if (displ == chanelList || (doubleHolda != null && doubleHolda.startsWith("LOGIN"))) {

                System.out.println("cHANGED MIND ON POINT OF SENDING FINAL REQUEST.....");
                Displaya.setMarker(lastmarkaset);
                if (lastmarkaset == 101) {}
                if (doubleHolda != null && doubleHolda.startsWith("LOGIN")) {
                    if (doubleHolda.startsWith("LOGIN_ATM")) {
                        doubleHolda = "SERVICES_ATMACCESSKEYGEN";
                        ttype = "SERVICES_ATMACCESSKEYGEN";
                        token = "NORMAL";
                    } else if (doubleHolda.startsWith("LOGIN_WEB")) {
                        doubleHolda = "SERVICES_WEBACCESSKEYGEN";
                        ttype = "SERVICES_WEBACCESSKEYGEN";
                        token = "NORMAL";
                    } else if (doubleHolda.startsWith("LOGIN_ESA_WEB")) {
                        Displaya.setMarker(17151);
                        doubleHolda = "SERVICES_ESA_WEB";
                        ttype = "SERVICES_ESA_WEB";
                        token = "NORMAL";
                    } else if (doubleHolda.startsWith("LOGIN_ESA_ATM")) {
                        Displaya.setMarker(17151);
                        doubleHolda = "SERVICES_ESA_ATM";
                        ttype = "SERVICES_ESA_ATM";
                        token = "NORMAL";
                    }
                    showplate = lastScreen;
                    display.setCurrent(showplate);
                } else {
                    // From a channel list, the form still held in showplate is shown again.
                    display.setCurrent(showplate);
                }
                System.out.println("cHANGED MIND ON POINT OF SENDING FINAL REQUEST.....AGAIN ::" + lastmarkaset);

            } else {
                // Back from the frequent-beneficiary list rebuilds an empty card-or-mobile
                // transfer form under marker 135, so earlier entries are not kept.
                if (displ == fulist) {
                    System.out.println("MOVED BACK FROM FB LIST...");

                    showplate = diplaya.getInputsCon(
                            new int[]{19, 12, 4},
                            new int[]{TextField.NUMERIC, TextField.NUMERIC, TextField.NUMERIC | TextField.PASSWORD},
                            "TRANSFER>CARD#/MOBILE#*", menu_array.getFundsTransferCardMobile(),
                            menu_array.getPopupList2("cddb"),
                            new Command[]{fblCmd, sendCmd},
                            this, 135);
                    display.setCurrent(showplate);



                } else {
                    // Each menu_array.backPageTo... lookup returns a marker as a string, or null.
                    // A parent menu is chosen when the returned value equals the current marker.
                    // The lookups are tried in turn: index, topup, banking, bill payment, setup,
                    // change setup, services, security, ESA, ESA code and help. The first match
                    // shows its list; if none matches, Back does nothing. A non-numeric value
                    // throws NumberFormatException.
                    if (menu_array.getBackPageToIndex(Displaya.getMarker()) == null ? false
                            : Displaya.getMarker() == Integer.parseInt(menu_array.getBackPageToIndex(Displaya.getMarker()))) {
                        System.out.println("CLICKING BACK FIRST!! ON INDEX PAGE......... " + Displaya.getMarker());
                        // displayIndex sets the marker to 2 itself, replacing the value set here.
                        Displaya.setMarker(Integer.parseInt(menu_array.getBackPageToIndex(Displaya.getMarker())));
                        showplate = displayIndex();
                        display.setCurrent(showplate);
                        System.out.println("CLICKING BACK SECOND!! ON INDEX PAGE......... " + Displaya.getMarker());
                    } else {
                        if (menu_array.getBackPageToTopupIndex(Displaya.getMarker()) == null ? false
                                : Displaya.getMarker() == Integer.parseInt(menu_array.getBackPageToTopupIndex(Displaya.getMarker()))) {
                            System.out.println("CLICKING BACK FIRST!! ON topup INDEX PAGE......... " + Displaya.getMarker());
                            showplate = diplaya.listIN("| TOPUP |",
                                    menu_array._1(), menu_array.getLegendImage(),
                                    121,
                                    this);
                            display.setCurrent(showplate);
                            System.out.println("CLICKING BACK SECOND!! ON topup INDEX PAGE......... " + Displaya.getMarker());
                        } else {
                            if (menu_array.backPageToBankingIndex(Displaya.getMarker()) == null ? false
                                    : Displaya.getMarker() == Integer.parseInt(menu_array.backPageToBankingIndex(Displaya.getMarker()))) {
                                System.out.println("CLICKING BACK FIRST!! ON BANKING INDEX PAGE......... " + Displaya.getMarker());
                                showplate = diplaya.listIN("| BANKING |",
                                        menu_array._2(), menu_array.getLegendImage(),
                                        13,
                                        this);
                                display.setCurrent(showplate);
                                System.out.println("CLICKING BACK SECOND!! ON BANKING INDEX PAGE......... " + Displaya.getMarker());
                            } else {
                                if (menu_array.backPageToBillPaymentIndex(Displaya.getMarker()) == null ? false
                                        : Displaya.getMarker() == Integer.parseInt(menu_array.backPageToBillPaymentIndex(Displaya.getMarker()))) {
                                    System.out.println("CLICKING BACK FIRST!! ON BILL PAYMENT INDEX PAGE......... " + Displaya.getMarker());
                                    showplate = diplaya.listIN("|BILL PAYMENT|",
                                            menu_array.billpay(), menu_array.getLegendImage(),
                                            14,
                                            this);
                                    display.setCurrent(showplate);
                                    System.out.println("CLICKING BACK SECOND!! ON BILL PAYMENT INDEX PAGE......... " + Displaya.getMarker());
                                } else {
                                    if (menu_array.backPageToSyncMenuIndex(Displaya.getMarker()) == null ? false
                                            : Displaya.getMarker() == Integer.parseInt(menu_array.backPageToSyncMenuIndex(Displaya.getMarker()))) {

                                        showplate = diplaya.listIN("U-Mobile",
                                                "If you are an existing customer, kindly use the Register Account menu and do all your transactions with your current PIN", menu_array.activate_list(),
                                                menu_array.getLegendImage(),
                                                102,
                                                this);
                                        display.setCurrent(showplate);
                                    } else {
                                        if (menu_array.backPageToChangeSetupMenuIndex(Displaya.getMarker()) == null ? false
                                                : Displaya.getMarker() == Integer.parseInt(menu_array.backPageToChangeSetupMenuIndex(Displaya.getMarker()))) {

                                            showplate = diplaya.listIN("| CHANGE SETUP |",
                                                    "If you are an existing customer, kindly use the Register Account menu and do all your transactions with your current PIN", menu_array.activate_list(),
                                                    menu_array.getLegendImage(),
                                                    104,
                                                    this);
                                            display.setCurrent(showplate);
                                        } else {
                                            if (menu_array.backPageToServicesIndex(Displaya.getMarker()) == null ? false
                                                    : Displaya.getMarker() == Integer.parseInt(menu_array.backPageToServicesIndex(Displaya.getMarker()))) {
                                                System.out.println("CLICKING BACK FIRST!! ON SERVICES INDEX PAGE......... " + Displaya.getMarker());
                                                showplate = diplaya.listIN("| SERVICES |",
                                                        menu_array.getServicesMenu(), menu_array.getLegendImage(),
                                                        17,
                                                        this);
                                                display.setCurrent(showplate);
                                                System.out.println("CLICKING BACK SECOND!! ON SERVICES INDEX PAGE......... " + Displaya.getMarker());
                                            } else {
                                                if (menu_array.backPageToSecurityIndex(Displaya.getMarker()) == null ? false
                                                        : Displaya.getMarker() == Integer.parseInt(menu_array.backPageToSecurityIndex(Displaya.getMarker()))) {
                                                    System.out.println("CLICKING BACK FIRST!! ON SERVICES INDEX PAGE......... " + Displaya.getMarker());
                                                    showplate = diplaya.listIN("| SECURITY |",
                                                            menu_array.servicesSecurity(), menu_array.getLegendImage(),
                                                            20,
                                                            this);
                                                    display.setCurrent(showplate);
                                                    System.out.println("CLICKING BACK SECOND!! ON SERVICES INDEX PAGE......... " + Displaya.getMarker());
                                                } else {
                                                    if (menu_array.backPageToESAIndex(Displaya.getMarker()) == null ? false
                                                            : Displaya.getMarker() == Integer.parseInt(menu_array.backPageToESAIndex(Displaya.getMarker()))) {
                                                        System.out.println("CLICKING BACK FIRST!! ON ENABLE/DISABLE ESA INDEX PAGE......... " + Displaya.getMarker());
                                                        showplate = diplaya.listIN("| ENABLE/DISABLE ESA |",
                                                                menu_array.getEsaMenu(), menu_array.getLegendImage(),
                                                                1715,
                                                                this);
                                                        display.setCurrent(showplate);
                                                        System.out.println("CLICKING BACK SECOND!! ON ENABLE/DISABLE ESA INDEX PAGE......... " + Displaya.getMarker());
                                                    } else {
                                                        if (menu_array.backPageToESACodeIndex(Displaya.getMarker()) == null ? false
                                                                : Displaya.getMarker() == Integer.parseInt(menu_array.backPageToESACodeIndex(Displaya.getMarker()))) {
                                                            System.out.println("CLICKING BACK FIRST!! ON ENABLE/DISABLE ESA INDEX PAGE......... " + Displaya.getMarker());
                                                            showplate = diplaya.listIN("| ESA CODE |",
                                                                    menu_array.getEsaCodeMenu(), menu_array.getLegendImage(),
                                                                    201,
                                                                    this);
                                                            display.setCurrent(showplate);
                                                            System.out.println("CLICKING BACK SECOND!! ON ENABLE/DISABLE ESA INDEX PAGE......... " + Displaya.getMarker());
                                                        } else {
                                                            if (menu_array.backPageToHelpIndex(Displaya.getMarker()) == null ? false
                                                                    : Displaya.getMarker() == Integer.parseInt(menu_array.backPageToHelpIndex(Displaya.getMarker()))) {
                                                                System.out.println("CLICKING BACK FIRST!! ON HELP INDEX PAGE......... " + Displaya.getMarker());
                                                                showplate = diplaya.listIN("| GET HELP |",
                                                                        menu_array.helpPanel(), menu_array.getLegendImage(),
                                                                        18,
                                                                        this);
                                                                display.setCurrent(showplate);
                                                                System.out.println("CLICKING BACK SECOND!! ON HELP INDEX PAGE......... " + Displaya.getMarker());
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles list picks. The helpers are injected with showplate (not forValues). The marker of
     * the list then decides what the chosen index opens. Most picks save showplate in lastScreen,
     * set doubleHolda, ttype and token, and build a form carrying the marker that selectLine or
     * showGo expects. A pick on the frequent-beneficiary list is handled at the end, whatever the
     * marker.
     */
    void selectCommand(Displayable displ) {
        process.setShowplate(showplate);
        process.setMenu_array(menu_array);
        process.setDiplaya(diplaya);
        process.setMpay(this);
        process.setPinny(pinny);
        System.out.println("CLICKED ON ITEM LISTING " + Displaya.getMarker());
        // Markers 102 and 104 each have their own if statement; the rest of the method is one
        // else-if chain that starts at marker 2.
        if (Displaya.getMarker() == 102) {
            sindex = ((List) display.getCurrent()).getSelectedIndex();
            if (sindex == 0) {
                lastScreen = showplate;
                doubleHolda = "ACTIVATE_ACCOUNT";
                ttype = "ACTIVATE_ACCOUNT";
                token = "NORMAL";
                // These are the same three forms as for marker 104 except for the marker. 171111
                // here makes selectLine run performSync on the confirmed pass; 1711111 there calls
                // the change-setup requests instead.
                showplate = diplaya.getInputsCon(new int[]{16, 19, 20, 6, 4}, new int[]{TextField.NUMERIC, TextField.NUMERIC, TextField.ANY, TextField.NUMERIC, TextField.NUMERIC | TextField.PASSWORD}, "SETUP>ACCOUNT*", menu_array.getAcctDetails(), menu_array.getPopupList2("cddb"), sendCmd, this, 171111);
                display.setCurrent(showplate);
            } else if (sindex == 1) {
                lastScreen = showplate;
                doubleHolda = "ACTIVATE_DEBIT_CARD";
                ttype = "ACTIVATE_DEBIT_CARD";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{20, 6, 4, 6, 10, 8}, new int[]{TextField.NUMERIC, TextField.NUMERIC, TextField.NUMERIC, TextField.NUMERIC, TextField.NUMERIC, TextField.NUMERIC}, "SETUP>DEBIT CARD*", menu_array.getCardDetails(), menu_array.getPopupList2("cddb"), sendCmd, this, 171111);
                display.setCurrent(showplate);
            } else if (sindex == 2) {
                lastScreen = showplate;
                doubleHolda = "ACTIVATE_PREPAID_CARD";
                ttype = "ACTIVATE_PREPAID_CARD";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{16, 6, 4, 20}, new int[]{TextField.NUMERIC, TextField.ANY, TextField.NUMERIC, TextField.ANY}, "SETUP>PREPAID CARD*", menu_array.getPrepaidCardDetails(), menu_array.getPopupList2("cddb"), sendCmd, this, 171111);
                display.setCurrent(showplate);
            }
        }
        if (Displaya.getMarker() == 104) {
            sindex = ((List) display.getCurrent()).getSelectedIndex();
            if (sindex == 0) {
                lastScreen = showplate;
                doubleHolda = "ACTIVATE_ACCOUNT";
                ttype = "ACTIVATE_ACCOUNT";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{16, 19, 20, 6, 4}, new int[]{TextField.NUMERIC, TextField.NUMERIC, TextField.ANY, TextField.NUMERIC, TextField.NUMERIC | TextField.PASSWORD}, "SETUP>ACCOUNT*", menu_array.getAcctDetails(), menu_array.getPopupList2("cddb"), sendCmd, this, 1711111);
                display.setCurrent(showplate);
            } else if (sindex == 1) {
                lastScreen = showplate;
                doubleHolda = "ACTIVATE_DEBIT_CARD";
                ttype = "ACTIVATE_DEBIT_CARD";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{20, 6, 4, 6, 10, 8}, new int[]{TextField.NUMERIC, TextField.NUMERIC, TextField.NUMERIC, TextField.NUMERIC, TextField.NUMERIC, TextField.NUMERIC}, "SETUP>DEBIT CARD*", menu_array.getCardDetails(), menu_array.getPopupList2("cddb"), sendCmd, this, 1711111);
                display.setCurrent(showplate);
            } else if (sindex == 2) {
                lastScreen = showplate;
                doubleHolda = "ACTIVATE_PREPAID_CARD";
                ttype = "ACTIVATE_PREPAID_CARD";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{16, 6, 4, 20}, new int[]{TextField.NUMERIC, TextField.ANY, TextField.NUMERIC, TextField.ANY}, "SETUP>PREPAID CARD*", menu_array.getPrepaidCardDetails(), menu_array.getPopupList2("cddb"), sendCmd, this, 1711111);
                display.setCurrent(showplate);
            }

        }
        // Index list: items 0 to 9 open topup, balance, statement, transfer, cardless cash, bill
        // payment, services, security, help and complaint. The pick is read from showplate, which
        // holds the index that displayIndex stored there.
        if (Displaya.getMarker() == 2) {
            sindex = ((List) showplate).getSelectedIndex();
            System.out.println("CLICKING OOKKKK INDEX PAGE......... ");
            // Cleared first, so that "VIRTUAL" below and the SELF or THIRDPARTY prefix added under
            // marker 121 build a fresh topup key.
            doubleHolda = "";
            if (sindex == 0) {
                lastScreen = showplate;
                showplate = null;
                doubleHolda = "VIRTUAL";
                showplate = diplaya.listIN("| TOPUP |", menu_array._1(), menu_array.getLegendImage(), 121, this);
                display.setCurrent(showplate);
                System.out.println("IN SELF-TOPUP PAGE......... " + ((List) showplate).size());
            } else if (sindex == 1) {
                lastScreen = showplate;
                doubleHolda = "BANKING_BALANCE";
                ttype = "BANKING_BALANCE";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{4}, new int[]{TextField.NUMERIC | TextField.PASSWORD}, "BANKING>CHECK BALANCE", menu_array.pin_enter(), menu_array.getPopupList2("cddb"), sendCmd, this, 135);
                display.setCurrent(showplate);
                System.out.println("IN BALANCE CHECK SECTION......... ");
            } else if (sindex == 2) {
                lastScreen = showplate;
                doubleHolda = "BANKING_LAST5";
                ttype = "BANKING_LAST5";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{4}, new int[]{TextField.NUMERIC | TextField.PASSWORD}, "BANKING>STATEMENTS", menu_array.pin_enter(), menu_array.getPopupList2("cddb"), sendCmd, this, 135);
                display.setCurrent(showplate);
                System.out.println("IN BANKING LAST 5 SECTION......... ");
            } else if (sindex == 3) {
                lastScreen = showplate;
                doubleHolda = "BANKING_FUNDSTRANSFER";
                ttype = "BANKING_FUNDSTRANSFER";
                token = "NORMAL";
                lastScreen = showplate;
                showplate = null;
                showplate = diplaya.listIN("|FUNDS TRANSFER|", menu_array._23(), menu_array.getLegendImage(), 132, this);
                display.setCurrent(showplate);
                System.out.println("ON FUNDS TRANSER IN BANKING PAGE......... ");
            } else if (sindex == 4) {
                System.out.println("ON CARDLESS CASH PAGE......... ");
                lastScreen = showplate;
                doubleHolda = "CARDLESS_CASH";
                ttype = "CARDLESS_CASH";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{16, 12, 6, 4}, new int[]{TextField.NUMERIC, TextField.NUMERIC, TextField.NUMERIC, TextField.NUMERIC | TextField.PASSWORD}, "ATM CARDLESS CASH*", menu_array.getFundsTransferCardless(), menu_array.getPopupList2("cddb"), sendCmd, this, 16);
                display.setCurrent(showplate);
                System.out.println("ON ELECTRICITY PANEL PAGE......... ");
            } else if (sindex == 5) {
                lastScreen = showplate;
                showplate = null;
                showplate = diplaya.listIN("|BILL PAYMENTs|", menu_array.billpay(), menu_array.getLegendImage(), 14, this);
                display.setCurrent(showplate);
                System.out.println("ON BILL PAYMENT PAGE......... ");
            } else if (sindex == 6) {
                lastScreen = showplate;
                showplate = null;
                showplate = diplaya.listIN("| SERVICES |", menu_array.getServicesMenu(), menu_array.getLegendImage(), 17, this);
                display.setCurrent(showplate);
                System.out.println("ON SERVICES PAGE......... ");
            } else if (sindex == 7) {
                lastScreen = showplate;
                showplate = null;
                showplate = diplaya.listIN("| SECURITY |", menu_array.servicesSecurity(), menu_array.getLegendImage(), 20, this);
                display.setCurrent(showplate);
                System.out.println("ON SERVICES PAGE......... ");
            } else if (sindex == 8) {
                lastScreen = showplate;
                showplate = null;
                showplate = diplaya.listIN("| GET HELP |", menu_array.helpPanel(), menu_array.getLegendImage(), 18, this);
                display.setCurrent(showplate);
                System.out.println("ON GET HELP PAGE......... ");
                System.out.println("IN HELP INDEX!!!");
            } else if (sindex == 9) {
                lastScreen = showplate;
                doubleHolda = "HELP_COMPLAINT";
                ttype = "HELP_COMPLAINT";
                token = "NORMAL";
                System.out.println("IN HELP COMPLAIN SECTION......... ");
                showplate = diplaya.showHelp(menu_array.makeComplaint(), menu_array.makeComplaintContent(), "HELP", 126, this);
                System.out.println("IN HELP COMPLAIN SECTION......... ");
                display.setCurrent(showplate);
            }
        } else if (Displaya.getMarker() == 121) {

            // Topup type list. The choice is put in front of doubleHolda, giving for example "SELF
            // VIRTUAL". The provider list that follows carries marker 120 for self topup or 122
            // for third-party.
            System.out.println("........DISPLAY SELF or THIRD PARTY.......... " + Displaya.getMarker());
            sindex = ((List) display.getCurrent()).getSelectedIndex();
            System.out.println("CLICKING in topup main page.. " + sindex);
            if (sindex == 0) {
                lastScreen = showplate;
                showplate = null;
                doubleHolda = "SELF " + doubleHolda;
                showplate = diplaya.listIN("TOPUP>SELF", menu_array.getProviders(), menu_array.getLegendImage(), 120, this);
                display.setCurrent(showplate);
                System.out.println("IN SELF-TOPUP PAGE......... " + ((List) showplate).size());
            } else if (sindex == 1) {
                lastScreen = showplate;
                showplate = null;
                doubleHolda = "THIRDPARTY " + doubleHolda;
                showplate = diplaya.listIN("TOPUP>3RD PARTY", menu_array.getProviders(), menu_array.getLegendImage(), 122, this);
                display.setCurrent(showplate);
                System.out.println("IN THIRDPARTY-TOPUP PAGE......... " + ((List) showplate).size());
            }
        } else if (Displaya.getMarker() == 120 || Displaya.getMarker() == 122) {//TOPUP MENUS BY SELF OR THIRDPARTY
            // Provider and amount picks share markers 120 and 122, so this block runs twice. The "
            // VERIFIED" suffix tells the amount pass from the provider pass.
            token = "TOPUP";
            System.out.println("IN TOPUP-AMOUNT SELECTION PAGE......... " + doubleHolda);
            // Only before "VERIFIED" is added is ttype taken from the provider list. On the amount
            // pass ttype keeps the provider name.
            if (doubleHolda.indexOf("VERIFIED") < 0) {
                sindex = ((List) showplate).getSelectedIndex();
                lastScreen = showplate;
                ttype = ((List) showplate).getString(sindex);
                System.out.println("IN TOPUP FORM!!! PAGE......... " + "selected: " + ttype);
            }
            // indexOf(...) > 0 holds because "VIRTUAL" always follows a "SELF " or "THIRDPARTY "
            // prefix by the time this runs.
            if (doubleHolda.indexOf("VIRTUAL") > 0 && doubleHolda.indexOf("VERIFIED") < 0) {
                lastScreen = showplate;
                showplate = null;
                showplate = diplaya.listIN("TOPUP>SELECT AMOUNT", menu_array.getVirtualValues(ttype), menu_array.getLegendImage(), 120, this);
                display.setCurrent(showplate);
                System.out.println("IN SELF-TOPUP PAGE......... " + ((List) showplate).size());
                doubleHolda = doubleHolda + " VERIFIED";
            } else if (doubleHolda.indexOf("VIRTUAL") > 0 && doubleHolda.indexOf("VERIFIED") > 0) {

                // Amount pass: sindex here indexes the amount list, so the country forms go by
                // the provider that ttype still names.
                sindex = ((List) showplate).getSelectedIndex();
                lastScreen = showplate;
                amt = ((List) showplate).getString(sindex);//VALUE OF AMOUNT_

                if (doubleHolda.startsWith("THIRDPARTY")) {//IF THIRDPARTY
                    // Third-party country forms are built only when the title is not "iMobile".
                    // Under "iMobile" the OTHERS provider goes to the plain third-party forms.
                    if (ttype.equals("OTHERS") && !getAppTitle().equals("iMobile")) {
                        doubleHolda = doubleHolda + " OTHERS";
                        // amt "OTHERS" gives a form with an extra amount field; a preset amount
                        // leaves it out, which is why selectLine moves the PIN index by one.
                        if (amt.equals("OTHERS")) {
                            showplate = diplaya.getVirtualCon(new int[]{30, 18, 18, 10, 4}, new int[]{TextField.ANY, TextField.NUMERIC, TextField.PHONENUMBER, TextField.NUMERIC, TextField.NUMERIC | TextField.PASSWORD}, "TOPUP>3RD PARTY*", menu_array.getCountryVarVirtualVoucherFieldsThird(), menu_array.getPopupList2("cddb"), sendCmd, this, 125);
                        } else {
                            showplate = diplaya.getVirtualCon(new int[]{30, 18, 18, 4}, new int[]{TextField.ANY, TextField.NUMERIC, TextField.PHONENUMBER, TextField.NUMERIC | TextField.PASSWORD}, "TOPUP>3RD PARTY*", menu_array.getCountryVirtualVoucherFieldsThird(), menu_array.getPopupList2("cddb"), sendCmd, this, 125);
                        }
                    } else {
                        if (amt.equals("OTHERS")) {
                            showplate = diplaya.getInputsVirtualTopup(new int[]{30, 10, 4}, new int[]{TextField.PHONENUMBER, TextField.NUMERIC, TextField.NUMERIC | TextField.PASSWORD}, "TOPUP>3RD PARTY*", menu_array.getVarVirtualVoucherFieldsThird(), menu_array.getPopupList2("cddb"), sendCmd, this, 125, ttype);
                        } else {
                            showplate = diplaya.getInputsVirtualTopup(new int[]{30, 4}, new int[]{TextField.PHONENUMBER, TextField.NUMERIC | TextField.PASSWORD}, "TOPUP>3RD PARTY*", menu_array.getVirtualVoucherFieldsThird(), menu_array.getPopupList2("cddb"), sendCmd, this, 125, ttype);
                        }
                    }
                } else if (doubleHolda.startsWith("SELF")) {//IF SELF
                    // For self topup the last provider leads to the country form with no title check.
                    if (ttype.equals("OTHERS")) {
                        doubleHolda = doubleHolda + " OTHERS";
                        if (amt.equals("OTHERS")) {
                            showplate = diplaya.getVirtualCon(new int[]{30, 18, 10, 4}, new int[]{TextField.ANY, TextField.NUMERIC, TextField.NUMERIC, TextField.NUMERIC | TextField.PASSWORD}, "TOPUP>SELF*", menu_array.getVarVirtualOtherVoucherFields(), menu_array.getPopupList2("cddb"), sendCmd, this, 125);
                        } else {
                            showplate = diplaya.getVirtualCon(new int[]{30, 18, 4}, new int[]{TextField.ANY, TextField.NUMERIC, TextField.NUMERIC | TextField.PASSWORD}, "TOPUP>SELF*", menu_array.getVirtualOtherVoucherFields(), menu_array.getPopupList2("cddb"), sendCmd, this, 125);
                        }
                    } else {
                        if (amt.equals("OTHERS")) {
                            showplate = diplaya.getInputsVirtualTopup(new int[]{10, 4}, new int[]{TextField.NUMERIC, TextField.NUMERIC | TextField.PASSWORD}, "TOPUP>SELF*", menu_array.getVarVirtualVoucherFields(), menu_array.getPopupList2("cddb"), sendCmd, this, 125, ttype);
                        } else {
                            showplate = diplaya.getInputsVirtualTopup(new int[]{4}, new int[]{TextField.NUMERIC | TextField.PASSWORD}, "TOPUP>SELF*", menu_array.getVirtualVoucherFields(), menu_array.getPopupList2("cddb"), sendCmd, this, 125, ttype);
                        }
                    }
                }

                display.setCurrent((Form) showplate);
                System.out.println("IN inner TOPUP PAGE......... " + "selected: " + ttype);
            } else {//first time selection
                // Reached when doubleHolda carries no "VIRTUAL" after its prefix. These forms
                // place a two-character numeric field before the PIN.
                if (doubleHolda.startsWith("THIRDPARTY")) {//IF THIRDPARTY
                    if (ttype.equals("OTHERS")) {
                        doubleHolda = doubleHolda + " OTHERS";
                        showplate = diplaya.getInputsCon(new int[]{30, 18, 18, 2, 4}, new int[]{TextField.ANY, TextField.NUMERIC, TextField.PHONENUMBER, TextField.NUMERIC, TextField.NUMERIC | TextField.PASSWORD}, "TOPUP>3RD PARTY*", menu_array.getCountryVoucherFieldsThird(), menu_array.getPopupList2("cddb"), sendCmd, this, 125);

                    } else {
                        showplate = diplaya.getInputsConTopup(new int[]{30, 2, 4}, new int[]{TextField.PHONENUMBER, TextField.NUMERIC, TextField.NUMERIC | TextField.PASSWORD}, "TOPUP>3RD PARTY*", menu_array.getChosenVoucherFieldsThird(), menu_array.getPopupList2("cddb"), sendCmd, this, 125, ttype);
                    }
                } else if (doubleHolda.startsWith("SELF")) {//IF SELF
                    if (ttype.equals("OTHERS")) {
                        doubleHolda = doubleHolda + " OTHERS";
                        showplate = diplaya.getInputsCon(new int[]{30, 18, 2, 4}, new int[]{TextField.ANY, TextField.NUMERIC, TextField.NUMERIC, TextField.NUMERIC | TextField.PASSWORD}, "TOPUP>SELF*", menu_array.getCountryOtherVoucherFields(), menu_array.getPopupList2("cddb"), sendCmd, this, 125);

                    } else {
                        showplate = diplaya.getInputsConTopup(new int[]{2, 4}, new int[]{TextField.NUMERIC, TextField.NUMERIC | TextField.PASSWORD}, "TOPUP>SELF*", menu_array.getChosenVoucherFields(), menu_array.getPopupList2("cddb"), sendCmd, this, 125, ttype);
                    }
                }
                display.setCurrent((Form) showplate);
                System.out.println("IN inner TOPUP PAGE......... " + "selected: " + ttype);
            }
        } else if (Displaya.getMarker() == 13) {//BANKING MENU SUBLISTINGS
            // Banking menu. Pick 3 sets doubleHolda to "eRemit" with its own ttype; the marker 132
            // branch then uses doubleHolda to choose between the domestic and the e-remit transfer
            // forms.
            sindex = ((List) display.getCurrent()).getSelectedIndex();
            System.out.println("CLICKED SOMETHING IN BANKING MENU....." + sindex);
            if (sindex == 0) {//balance check
                lastScreen = showplate;
                doubleHolda = "BANKING_BALANCE";
                ttype = "BANKING_BALANCE";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{4}, new int[]{TextField.NUMERIC | TextField.PASSWORD}, "BANKING>BALANCE CHECK*", menu_array.pin_enter(), menu_array.getPopupList2("cddb"), sendCmd, this, 135);
                display.setCurrent(showplate);
                System.out.println("IN BALANCE CHECK SECTION......... ");
            } else if (sindex == 1) {//last 5
                lastScreen = showplate;
                doubleHolda = "BANKING_LAST5";
                ttype = "BANKING_LAST5";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{4}, new int[]{TextField.NUMERIC | TextField.PASSWORD}, "BANKING>LAST 5 TRANS*", menu_array.pin_enter(), menu_array.getPopupList2("cddb"), sendCmd, this, 135);
                display.setCurrent(showplate);
                System.out.println("IN BANKING LAST 5 SECTION......... ");
            } else if (sindex == 2) {//funds transfer
                lastScreen = showplate;
                doubleHolda = "BANKING_FUNDSTRANSFER";
                ttype = "BANKING_FUNDSTRANSFER";
                token = "NORMAL";
                lastScreen = showplate;
                showplate = null;
                showplate = diplaya.listIN("|FUNDS TRANSFER|", menu_array._23(), menu_array.getLegendImage(), 132, this);
                display.setCurrent(showplate);
                System.out.println("ON FUNDS TRANSER IN BANKING PAGE......... ");
            } else if (sindex == 3) {//EREMIT
                lastScreen = showplate;
                doubleHolda = "eRemit";
                ttype = "BANKING_INTLFUNDSTRANSFER";
                token = "NORMAL";
                lastScreen = showplate;
                showplate = null;
                showplate = diplaya.listIN("|e - Remit|", menu_array._i23(), menu_array.getLegendImage(), 132, this);
                display.setCurrent(showplate);
                System.out.println("ON FUNDS TRANSER IN BANKING PAGE......... ");
            } else if (sindex == 4) {//request codes
                lastScreen = showplate;
                doubleHolda = "BANKING_REQUESTCODES";
                ttype = "BANKING_REQUESTCODES";
                token = "NORMAL";
                // Request codes need no form. The payload is just the service token, the marker is
                // pinned to 13, and the channel list is shown for sendFinalCmd.
                setPayload(menu_array.getToken(ttype));
                System.out.println(lastmarkaset + " :: CHANNEL SELF SELCECTOR FOR " + token + " IN LINE ::> " + ttype + " - " + token + " - " + doubleHolda + " \n :pay:::> " + payload);
                Displaya.setMarker(13);
                chanelList = diplaya.getChannelList(menu_array.getChannels(), menu_array.getChannelImages(), new Command[]{sendFinalCmd, backCmd}, this, "|SELECT CHANNEL|*");
                display.setCurrent(chanelList);
            } else if (sindex == 5) {//authorise payment
                System.out.println("IN BANKING LAST 5 SECTION 1......... ");
                lastScreen = showplate;
                doubleHolda = "BANKING_AUTHPAYMENTS";
                ttype = "BANKING_AUTHPAYMENTS";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{6, 2}, new int[]{TextField.NUMERIC, TextField.NUMERIC}, "BANKING>Authorise Payment*", menu_array.authorisePayment(), menu_array.getPopupList2("cddb"), sendCmd, this, 135);
                display.setCurrent(showplate);
                System.out.println("IN BANKING LAST 5 SECTION......... ");
            } else if (sindex == 6) {//req chq book
                lastScreen = showplate;
                doubleHolda = "REQUEST_CHEQUE_BOOK";
                ttype = "REQUEST_CHEQUE_BOOK";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{4}, new int[]{TextField.NUMERIC | TextField.PASSWORD}, "BANKING>REQUEST CHEQUE BOOK*", menu_array.pin_enter(), menu_array.getPopupList2("cddb"), sendCmd, this, 135);
                display.setCurrent(showplate);
                System.out.println("IN REQUEST CHEQUE SECTION......... ");
            } else if (sindex == 7) {//stop chq book
                lastScreen = showplate;
                doubleHolda = "STOP_CHEQUE_BOOK";
                ttype = "STOP_CHEQUE_BOOK";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{4}, new int[]{TextField.NUMERIC | TextField.PASSWORD}, "BANKING>STOP CHEQUE BOOK*", menu_array.pin_enter(), menu_array.getPopupList2("cddb"), sendCmd, this, 135);
                display.setCurrent(showplate);
                System.out.println("IN BALANCE CHECK SECTION......... ");
            } else if (sindex == 8) {//req bank draft
                lastScreen = showplate;
                doubleHolda = "REQUEST_BANK_DRAFT";
                ttype = "REQUEST_BANK_DRAFT";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{12, 4}, new int[]{TextField.NUMERIC, TextField.NUMERIC | TextField.PASSWORD}, "BANKING>REQUEST BANK DRAFT*", menu_array.getRequestBankDraft(), menu_array.getPopupList2("cddb"), sendCmd, this, 135);
                display.setCurrent(showplate);
                System.out.println("IN BALANCE CHECK SECTION......... ");
            }
        } else if (Displaya.getMarker() == 132) {//TRANSFER
            // Two chains run on the same pick. The domestic chain assigns a new doubleHolda, so
            // the eRemit chain after it, which needs doubleHolda "eRemit", cannot fire in the same
            // call, and the reverse also holds.
            System.out.println("IN THE 132 MARKER MENUS ....");
            sindex = ((List) display.getCurrent()).getSelectedIndex();
            if (sindex == 0 && doubleHolda.equals("BANKING_FUNDSTRANSFER")) {//same ACC TRANSFER
                System.out.println("IN CARD OR MOBILE TRANSFER......... ");
                lastScreen = showplate;
                doubleHolda = "BANKING_TRANSFER_SAMEACC";
                ttype = "BANKING_TRANSFER_SAMEACC";
                token = "NORMAL";
                // The transfer forms that offer fblCmd share marker 135 with the other banking
                // forms, so showFbl can open the list from any of them.
                showplate = diplaya.getInputsCon(new int[]{19, 12, 4}, new int[]{TextField.NUMERIC, TextField.NUMERIC, TextField.NUMERIC | TextField.PASSWORD}, "TRANSFER>XYZ(Self)", menu_array.getFundsTransferCardMobile(), menu_array.getPopupList2("cddb"), new Command[]{fblCmd, sendCmd}, this, 135);
                display.setCurrent(showplate);
                System.out.println("IN FUNDS TRANSFER CARD/MOBILE SECTION......... ");
            } else if (sindex == 1 && doubleHolda.equals("BANKING_FUNDSTRANSFER")) {//OTHERS TRANSFER
                System.out.println("IN ANY MOBILE TRANSFER......... ");
                lastScreen = showplate;
                doubleHolda = "BANKING_TRANSFER_OTHERACC";
                ttype = "BANKING_TRANSFER_OTHERACC";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{19, 12, 4}, new int[]{TextField.NUMERIC, TextField.NUMERIC, TextField.NUMERIC | TextField.PASSWORD}, "TRANSFER>XYZ(3rd Party)", menu_array.getFundsTransferCardMobile(), menu_array.getPopupList2("cddb"), new Command[]{fblCmd, sendCmd}, this, 135);
                display.setCurrent(showplate);
                System.out.println("IN FUNDS TRANSFER CARD/MOBILE SECTION......... ");
            } else if (sindex == 2 && doubleHolda.equals("BANKING_FUNDSTRANSFER")) {
                System.out.println("IN BANK ACCOUNTS TRANSFER......... ");
                lastScreen = showplate;
                doubleHolda = "BANKING_TRANSFER_BANKACCOUNT";
                ttype = "BANKING_TRANSFER_BANKACCOUNT";
                token = "NORMAL";
                showplate = diplaya.getInputsConOpt(new int[]{20, 20, 12, 4}, new int[]{TextField.NUMERIC, TextField.PHONENUMBER, TextField.NUMERIC, TextField.NUMERIC | TextField.PASSWORD}, "CASH BACK*", menu_array.getFundsTransferBankAccounts(), menu_array.getPopupList2("cddb"), new Command[]{fblCmd, sendCmd}, this, true, 135);
                display.setCurrent(showplate);
                System.out.println("IN FUNDS TRANSFER BANK ACCOUNT SECTION......... ");
            } else if (sindex == 3 && doubleHolda.equals("BANKING_FUNDSTRANSFER")) {
                System.out.println("IN CARD OR MOBILE TRANSFER......... ");
                lastScreen = showplate;
                doubleHolda = "BANKING_TRANSFER_CARD_MOBILE";
                ttype = "BANKING_TRANSFER_CARD_MOBILE";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{19, 12, 4}, new int[]{TextField.NUMERIC, TextField.NUMERIC, TextField.NUMERIC | TextField.PASSWORD}, "TRANSFER>CARD#/MOBILE#*", menu_array.getFundsTransferCardMobile2(), menu_array.getPopupList2("cddb"), new Command[]{fblCmd, sendCmd}, this, 135);
                display.setCurrent(showplate);
                System.out.println("IN FUNDS TRANSFER CARD/MOBILE SECTION......... ");
            } else if (sindex == 4 && doubleHolda.equals("BANKING_FUNDSTRANSFER")) {
                System.out.println("IN ANY MOBILE TRANSFER......... ");
                lastScreen = showplate;
                doubleHolda = "BANKING_TRANSFER_ANYMOBILE";
                ttype = "BANKING_TRANSFER_ANYMOBILE";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{16, 12, 6, 4}, new int[]{TextField.NUMERIC, TextField.NUMERIC, TextField.NUMERIC, TextField.NUMERIC | TextField.PASSWORD}, "TRANSFER>ANY MOBILE*", menu_array.getFundsTransferMobile(), menu_array.getPopupList2("cddb"), sendCmd, this, 135);
                display.setCurrent(showplate);
                System.out.println("IN FUNDS TRANSFER ANY MOBILE SECTION......... ");
            } else if (sindex == 5 && doubleHolda.equals("BANKING_FUNDSTRANSFER")) {
                System.out.println("IN CARD OR MOBILE TRANSFER......... ");
                lastScreen = showplate;
                doubleHolda = "BANKING_TRANSFER_CARD_PREPAID";
                ttype = "BANKING_TRANSFER_CARD_PREPAID";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{4, 20, 12, 4}, new int[]{TextField.NUMERIC, TextField.ANY, TextField.NUMERIC, TextField.NUMERIC | TextField.PASSWORD}, "TRANSFER>PREPAID CARD#*", menu_array.getFundsTransferCardMobile3(), menu_array.getPopupList2("cddb"), new Command[]{fblCmd, sendCmd}, this, 135);
                display.setCurrent(showplate);
                System.out.println("IN FUNDS TRANSFER CARD/MOBILE SECTION......... ");
            } else if (sindex == 2 && doubleHolda.equals("BANKING_FUNDSTRANSFER")) {
                System.out.println("IN OTHER CARDS TRANSFER......... ");
                lastScreen = showplate;
                doubleHolda = "BANKING_TRANSFER_OTHER_CARDS";
                ttype = "BANKING_TRANSFER_OTHER_CARDS";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{19, 12, 4}, new int[]{TextField.NUMERIC, TextField.NUMERIC, TextField.NUMERIC | TextField.PASSWORD}, "TRANSFER>OTHER CARDS*", menu_array.getFundsTransferOtherCards(), menu_array.getPopupList2("cddb"), sendCmd, this, 135);
                display.setCurrent(showplate);
                System.out.println("IN FUNDS TRANSFER OTHER CARDS SECTION......... ");
            }
            // eRemit transfers
            if (sindex == 0 && doubleHolda.equals("eRemit")) {
                System.out.println("IN EREMIT CARD OR MOBILE TRANSFER......... ");
                lastScreen = showplate;
                doubleHolda = "BANKING_TRANSFER_EREMIT_CARD_MOBILE";
                ttype = "BANKING_TRANSFER_EREMIT_CARD_MOBILE";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{19, 12, 4}, new int[]{TextField.NUMERIC, TextField.NUMERIC, TextField.NUMERIC | TextField.PASSWORD}, "eREMIT>CARD#/MOBILE#*", menu_array.getIMTFundsTransferCardMobile(), menu_array.getPopupList2("cddb"), sendCmd, this, 135);
                display.setCurrent(showplate);
                System.out.println("IN FUNDS TRANSFER EREMIT CARD/MOBILE SECTION......... ");
            } else if (sindex == 1 && doubleHolda.equals("eRemit")) {
                System.out.println("IN  EREMIT ANY MOBILE TRANSFER......... ");
                lastScreen = showplate;
                doubleHolda = "BANKING_TRANSFER_EREMIT_ANYMOBILE";
                ttype = "BANKING_TRANSFER_EREMIT_ANYMOBILE";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{16, 12, 6, 4}, new int[]{TextField.NUMERIC, TextField.NUMERIC, TextField.NUMERIC, TextField.NUMERIC | TextField.PASSWORD}, "eREMIT>ANY MOBILE*", menu_array.getIMTFundsTransferMobile(), menu_array.getPopupList2("cddb"), sendCmd, this, 135);
                display.setCurrent(showplate);
                System.out.println("IN FUNDS TRANSFER EREMIT ANY MOBILE SECTION......... ");
            } else if (sindex == 2 && doubleHolda.equals("eRemit")) {
                System.out.println("IN EREMIT BANK ACCOUNTS TRANSFER......... ");
                lastScreen = showplate;
                doubleHolda = "BANKING_TRANSFER_EREMIT_BANKACCOUNT";
                ttype = "BANKING_TRANSFER_EREMIT_BANKACCOUNT";
                token = "NORMAL";
                showplate = diplaya.getInputsConOpt(new int[]{20, 12, 4}, new int[]{TextField.NUMERIC, TextField.NUMERIC, TextField.NUMERIC | TextField.PASSWORD}, "eREMIT>BANK ACCOUNT*", menu_array.getFundsTransferBankAccounts(), menu_array.getPopupList2("cddb"), new Command[]{sendCmd}, this, true, 135);
                display.setCurrent(showplate);
                System.out.println("IN FUNDS TRANSFER EREMIT BANK ACCOUNT SECTION......... ");
            }

        } else if (Displaya.getMarker() == 14) {//BILL PAYMENT MENU SUBLISTINGS
            // Bill payment menu. Pick 0 opens the electricity account-type list under marker 131;
            // the other picks open forms under marker 141, or 15 for cable TV.
            System.out.println("IN BILL PAYMENT NOW!!!...");
            sindex = ((List) display.getCurrent()).getSelectedIndex();
            if (sindex == 0) {//PAYING PHCN
                lastScreen = showplate;
                showplate = null;
                showplate = diplaya.listIN("PAY BILLS>PHCN*", menu_array.account_type(), menu_array.getLegendImage(), 131, this);
                display.setCurrent(showplate);
            } else if (sindex == 1) {//paying postpaid
                lastScreen = showplate;
                doubleHolda = "BILLPAY_POSTPAID";
                ttype = "BILLPAY_POSTPAID";
                token = "NORMAL";
                showplate = diplaya.getInputsConOption(new int[]{16, 16, 4}, new int[]{TextField.NUMERIC, TextField.NUMERIC, TextField.NUMERIC | TextField.PASSWORD}, "PAY BILLS>POSTPAID", menu_array.postpaidFields(), menu_array.getPopupList2("cddb"), menu_array.getProviders(), "Select Network Provider", "", sendCmd, this, true, 141);
                display.setCurrent(showplate);
                System.out.println("IN BILLPAY POSTPAID CHECK SECTION......... ");
            } else if (sindex == 2) {//paying cable TV
                System.out.println("ON CABLTV PANEL PAGE......... ");
                lastScreen = showplate;
                doubleHolda = "PAY_CABLETV";
                ttype = "PAY_CABLETV";
                token = "NORMAL";
                showplate = diplaya.getInputsConOption(new int[]{20, 20, 16, 4}, new int[]{TextField.NUMERIC, TextField.NUMERIC, TextField.NUMERIC, TextField.NUMERIC | TextField.PASSWORD}, "PAY TV BILL", menu_array.dstvFields(), menu_array.getPopupList3("cddb"), menu_array.cabletv(), "Select Your Provider", "tvdb", sendCmd, this, true, 15);
                display.setCurrent(showplate);
                System.out.println("END CABLETV PANEL PAGE......... ");
            } else if (sindex == 3) {

                lastScreen = showplate;
                doubleHolda = "BILLPAY_UTILITIES";
                ttype = "BILLPAY_UTILITIES";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{20, 20, 16, 4}, new int[]{TextField.ANY, TextField.ANY, TextField.NUMERIC, TextField.NUMERIC | TextField.PASSWORD}, "BILL PAY> UTILITIES*", menu_array.billPayOtherBills(), menu_array.getPopupList2("cddb"), sendCmd, this, 141);
                display.setCurrent(showplate);
                System.out.println("IN BILLPAY UTILITIES CHECK SECTION......... ");
            }

        } else if (Displaya.getMarker() == 17) {//SERVICES SECTION ///LIST
            // Services menu. Pick 5 sends the download request at once; picks 2 to 4 reuse the
            // banking forms under marker 135.
            System.out.println("IN SERVICES SECTION......... ");
            sindex = ((List) display.getCurrent()).getSelectedIndex();
            if (sindex == 0) {//ACCOUNT MANAGEMENT
                System.out.println("IN SERVICES CARD MANAGEMENT CHECK SECTION......... ");
                lastScreen = showplate;
                showplate = null;
                showplate = diplaya.listIN("ACCOUNT MANAGEMENT", menu_array.cardManagement(), menu_array.getLegendImage(), 173, this);

                display.setCurrent(showplate);
                System.out.println("ON SERVICES CARD MANAGEMENT PAGE......... ");
            } else if (sindex == 1) {//utilities
                lastScreen = showplate;
                doubleHolda = "SERVICES_UTILITIES";
                ttype = "SERVICES_UTILITIES";
                token = "NORMAL";
                showplate = diplaya.listIN("|Utilities|", menu_array.esaActivate(), menu_array.getLegendImage(), 172, this);
                display.setCurrent(showplate);
                System.out.println("IN SERVICES UTILITIES CHECK SECTION......... ");
            } else if (sindex == 2) {
                lastScreen = showplate;
                doubleHolda = "REQUEST_CHEQUE_BOOK";
                ttype = "REQUEST_CHEQUE_BOOK";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{4}, new int[]{TextField.NUMERIC | TextField.PASSWORD}, "BANKING>REQUEST CHEQUE BOOK*", menu_array.pin_enter(), menu_array.getPopupList2("cddb"), sendCmd, this, 135);
                display.setCurrent(showplate);
                System.out.println("IN REQUEST CHEQUE SECTION......... ");
            } else if (sindex == 3) {//req bank draft
                lastScreen = showplate;
                doubleHolda = "REQUEST_BANK_DRAFT";
                ttype = "REQUEST_BANK_DRAFT";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{12, 4}, new int[]{TextField.NUMERIC, TextField.NUMERIC | TextField.PASSWORD}, "BANKING>REQUEST BANK DRAFT*", menu_array.getRequestBankDraft(), menu_array.getPopupList2("cddb"), sendCmd, this, 135);
                display.setCurrent(showplate);
                System.out.println("IN BALANCE CHECK SECTION......... ");
            } else if (sindex == 4) {//stop chq book
                lastScreen = showplate;
                doubleHolda = "STOP_CHEQUE_BOOK";
                ttype = "STOP_CHEQUE_BOOK";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{4}, new int[]{TextField.NUMERIC | TextField.PASSWORD}, "BANKING>STOP CHEQUE BOOK*", menu_array.pin_enter(), menu_array.getPopupList2("cddb"), sendCmd, this, 135);
                display.setCurrent(showplate);
                System.out.println("IN BALANCE CHECK SECTION......... ");
            } else if (sindex == 5) {//DOWNLOADS
                lastScreen = showplate;
                doubleHolda = "DOWNLOAD_UPDATE";
                ttype = "DOWNLOAD_UPDATE";
                token = "NORMAL";
                // relayReq sends this request by SMS whatever channel is stored, because it checks
                // for the DOWNLOAD_UPDATE key.
                setPayload("DOWNLOAD" + getDownloadProperty());
                System.out.println(lastmarkaset + " :: CHANNEL SELF SELCECTOR FOR " + token + " IN LINE ::> " + ttype + " - " + token + " - " + doubleHolda + " \n :pay:::> " + payload);
                Displaya.setMarker(17);
                relayReq(payload, displayIndex());
            } else if (sindex == 7) {
                lastScreen = showplate;
                doubleHolda = "SERVICES_FEEMODEL";
                ttype = "SERVICES_FEEMODEL";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{4}, new int[]{TextField.NUMERIC | TextField.PASSWORD}, "BANKING>Fee Model*", menu_array.pin_enter(), menu_array.getPopupList2("cddb"), sendCmd, this, 135);
                display.setCurrent(showplate);
            }
        } else if (Displaya.getMarker() == 20) {//SECURITY SECTION ///LIST
            // Security menu. Picks 0 and 1 build forms under marker 1711, pick 2 the settings form
            // under marker 17152, and pick 6 the hotlist drop-down.
            System.out.println("IN SECURITY INDEX!!!");
            sindex = ((List) display.getCurrent()).getSelectedIndex();
            if (sindex == 0) {//CHANGE PIN
                lastScreen = showplate;
                doubleHolda = "SERVICES_CHANGEPIN";
                ttype = "SERVICES_CHANGEPIN";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{4, 4, 4}, new int[]{TextField.NUMERIC | TextField.PASSWORD, TextField.NUMERIC | TextField.PASSWORD, TextField.NUMERIC | TextField.PASSWORD}, "->CHANGE PIN*", menu_array.getChangePin(), menu_array.getPopupList2("cddb"), sendCmd, this, 1711);
                display.setCurrent(showplate);
                System.out.println("IN SERVICES CHANGE PIN CHECK SECTION......... ");
            } else if (sindex == 1) {//CHANGE PASSWORD
                lastScreen = showplate;
                doubleHolda = "SERVICES_CHANGEPASSWORD";
                ttype = "SERVICES_CHANGEPASSWORD";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{20, 20, 20}, new int[]{TextField.ANY, TextField.PASSWORD, TextField.PASSWORD}, "->CHANGE PASSWORD*", menu_array.getChangePassword(), menu_array.getPopupList2("cddb"), sendCmd, this, 1711);
                display.setCurrent(showplate);
                System.out.println("IN SERVICES CHANGE PASSWORD CHECK SECTION......... ");
            } else if (sindex == 2) {//security settings
                lastScreen = showplate;
                doubleHolda = "SERVICES_SECURITY_SETTINGS";
                ttype = "SERVICES_SECURITY_SETTINGS";
                token = "NORMAL";
                // The settings form's choice groups at items 0 and 3 are preset from stored
                // values. Each flags array has two elements, and setSelectedFlags throws
                // IllegalArgumentException if a group has more elements than that.
                showplate = diplaya.getInputsSecurity(new int[]{20}, new int[]{TextField.PASSWORD}, "->SECURITY SETTINGS*", menu_array.genMenu(10), menu_array.getSecSettingsMenu(), goCmd, this, 17152);
                // preselect the current password settings and the stored channel
                boolean[] flags = new boolean[2];
                boolean[] flags2 = new boolean[2];
                // Item 0: the first box mirrors the Login flag in passdb entry 2, the second the
                // ESA flag in entry 3.
                if (getPassword().equals("YES")) {
                    flags[0] = true;
                } else {
                    flags[0] = false;
                }
                if (getESAPassword().equals("YES")) {
                    flags[1] = true;
                } else {
                    flags[1] = false;
                }
                // Item 3: the channel stored in ccdb entry 1 ticks the SMS box or the INTERNET
                // box; any other value leaves both clear.
                String channels = ((String) recs.getData(1, "ccdb")).trim();
                if (channels.equals("SMS")) {
                    flags2[0] = true;
                } else {
                    flags2[0] = false;
                }
                if (channels.equals("INTERNET")) {
                    flags2[1] = true;
                } else {
                    flags2[1] = false;
                }

                ((ChoiceGroup) ((Form) showplate).get(0)).setSelectedFlags(flags);
                // Both choice groups are preset before the form is shown.
                ((ChoiceGroup) ((Form) showplate).get(3)).setSelectedFlags(flags2);
                display.setCurrent(showplate);
                System.out.println("IN SERVICES ENABLE/DISABLE WEB ESA SECTION......... ");
            } else if (sindex == 6) {//HOTLIST CARD
                lastScreen = showplate;
                doubleHolda = "SERVICES_SECURITY_HOTLIST";
                ttype = "SERVICES_SECURITY_HOTLIST";
                token = "NORMAL";

                showplate = diplaya.dropDownScreen("HOTLIST CARD", "Select Card", menu_array.getPopupList2("cddb"), 1711, sendCmd, this);
                display.setCurrent(showplate);
                System.out.println("IN SERVICES MANAGE CARD CHECK SECTION.......");
            }

        } else if (Displaya.getMarker() == 131) {//PAY PHCN
            // Electricity: pick 0 is the prepaid form with a zone choice and pick 1 the postpaid
            // form, both under marker 141.
            sindex = ((List) display.getCurrent()).getSelectedIndex();
            System.out.println("CLICKING IN PHCN PAY main page.. " + sindex);
            if (sindex == 0) {//prepaid
                lastScreen = showplate;
                doubleHolda = "PAY_ELECTRICITY_PREPAID";
                ttype = "PAY_ELECTRICITY_PREPAID";
                token = "NORMAL";
                showplate = diplaya.getInputsConOption(new int[]{20, 20, 16, 4}, new int[]{TextField.ANY, TextField.ANY, TextField.NUMERIC, TextField.NUMERIC | TextField.PASSWORD}, "PHCN>PREPAID*", menu_array.billPayPrepaidPHCNBills(), menu_array.getPopupList2("cddb"), menu_array.getDistrictNames(), "Select Your Zone", "", sendCmd, this, true, 141);
                display.setCurrent(showplate);
            } else if (sindex == 1) {//postpaid
                lastScreen = showplate;
                doubleHolda = "PAY_ELECTRICITY_POSTPAID";
                ttype = "PAY_ELECTRICITY_POSTPAID";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{20, 20, 16, 4}, new int[]{TextField.ANY, TextField.ANY, TextField.NUMERIC, TextField.NUMERIC | TextField.PASSWORD}, "PHCN>POSTPAID*", menu_array.billPayPostpaidPHCNBills(), menu_array.getPopupList2("cddb"), sendCmd, this, 141);
                display.setCurrent(showplate);
            }
        } else if (Displaya.getMarker() == 1715) {//ESA ENABLE/DISABLE
            // ESA menu: both picks build the same PIN-and-option form under marker 17151 and
            // differ only in doubleHolda, ttype and the help text.
            System.out.println("IN ESA INDEX!!!");
            sindex = ((List) display.getCurrent()).getSelectedIndex();

            if (sindex == 0) {//WEB
                lastScreen = showplate;
                doubleHolda = "SERVICES_ESA_WEB";
                ttype = "SERVICES_ESA_WEB";
                token = "NORMAL";
                titlemssg = "To Enable/Disable Web Access Keygen, Type in your PIN and then select the desired operation from the options below.";
                showplate = diplaya.getInputsConGen(new int[]{4}, new int[]{TextField.NUMERIC | TextField.PASSWORD}, "->ESA_WEB*", menu_array.getPopupList2("cddb"), menu_array.genMenu(1), titlemssg, goCmd, this, 17151);
                display.setCurrent(showplate);
                System.out.println("IN SERVICES ENABLE/DISABLE WEB ESA SECTION......... ");

            } else if (sindex == 1) {//ATM
                lastScreen = showplate;
                doubleHolda = "SERVICES_ESA_ATM";
                ttype = "SERVICES_ESA_ATM";
                token = "NORMAL";
                titlemssg = "To Enable/Disable ATM Keygen, Type in your PIN and then select the desired operation from the options below.";
                showplate = diplaya.getInputsConGen(new int[]{4}, new int[]{TextField.NUMERIC | TextField.PASSWORD}, "->ESA_ATM*", menu_array.getPopupList2("cddb"), menu_array.genMenu(1), titlemssg, goCmd, this, 17151);
                display.setCurrent(showplate);
                System.out.println("IN SERVICES ENABLE/DISABLE ATM ESA SECTION......... ");

            }
        } else if (Displaya.getMarker() == 201) {//ESA CODE GENERATION
            // ESA code menu: both picks set the web keygen key and marker 2011; only the second
            // form is given the card list.
            System.out.println("IN ESA CODE INDEX!!!");
            sindex = ((List) display.getCurrent()).getSelectedIndex();

            if (sindex == 0) {
                lastScreen = showplate;
                doubleHolda = "SERVICES_WEBACCESSKEYGEN";
                ttype = "SERVICES_WEBACCESSKEYGEN";
                token = "NORMAL";
                titlemssg = "To Generate your ESA Code: Enter your PIN in the box below and click on 'Go' then enter the generated PIN in the required box on the web interface.";
                showplate = diplaya.getInputsConGen(new int[]{4}, new int[]{TextField.NUMERIC | TextField.PASSWORD}, "->GENERATE WEBKEY*", null, menu_array.genMenu(12), titlemssg, goCmd, this, 2011);
                display.setCurrent(showplate);
                System.out.println("IN SERVICES CHANGE PASSWORD CHECK SECTION......... ");
                System.out.println("IN SERVICES ENABLE/DISABLE WEB ESA SECTION......... ");
            } else if (sindex == 1) {
                lastScreen = showplate;
                doubleHolda = "SERVICES_WEBACCESSKEYGEN";
                ttype = "SERVICES_WEBACCESSKEYGEN";
                token = "NORMAL";
                titlemssg = "To Generate your ESA Codey: Enter your PIN in the box below and click on 'Go' then enter the generated PIN in the required box on the web interface.";
                showplate = diplaya.getInputsConGen(new int[]{4}, new int[]{TextField.NUMERIC | TextField.PASSWORD}, "->GENERATE WEBKEY*", menu_array.getPopupList2("cddb"), menu_array.genMenu(1), titlemssg, goCmd, this, 2011);
                display.setCurrent(showplate);
                System.out.println("IN SERVICES CHANGE PASSWORD CHECK SECTION......... ");
            }


        } else if (Displaya.getMarker() == 172) {//UTILITIES
            // Utilities. Pick 0 opens the change-setup list under marker 104. Picks 1 and 2 open
            // the issuer and beneficiary forms, which are submitted with goCmd. Picks 3 and 4 open
            // the alert forms that selectLine's marker 1721 section handles.
            System.out.println("IN UTILITIES SERVICES SECTION......");
            sindex = ((List) display.getCurrent()).getSelectedIndex();
            if (sindex == 0) {//CHANGE SETUP
                lastScreen = showplate;
                showplate = null;
                showplate = diplaya.listIN("| CHANGE SETUP |", "If you are an existing customer, kindly use the Register Account menu and do all your transactions with your current PIN", menu_array.activate_list(), menu_array.getLegendImage(), 104, this);
                display.setCurrent(showplate);
            } else if (sindex == 1) {//ADDISSUER
                lastScreen = showplate;
                doubleHolda = "SERVICES_ADDISSUER";
                ttype = "SERVICES_ADDISSUER";
                token = "NORMAL";
                showplate = diplaya.changeSetupScreen(new int[]{10, 4}, new int[]{TextField.ANY, TextField.NUMERIC}, "Add Bank", menu_array.getIssuersLabels(), "|ADD ISSUER|*", false, goCmd, this);
                display.setCurrent(showplate);
                System.out.println("IN SERVICES ADD ISSUER CHECK SECTION......... ");
            } else if (sindex == 2) {//fREQ bene
                lastScreen = showplate;
                doubleHolda = "SERVICES_FREQUENT_BENEFI";
                ttype = "SERVICES_FREQUENT_BENEFI";
                token = "NORMAL";

                showplate = diplaya.changeSetupScreen2(new int[]{20, 24}, new int[]{TextField.ANY, TextField.NUMERIC}, "Add Frequent Beneficiaries", menu_array.getFreqBeneLabels(), "|Add Benefactor|*", false, goCmd, this);
                display.setCurrent(showplate);
                System.out.println("IN SERVICES ADD FREQUENT BENEFACTORS CHECK SECTION......... ");
            } else if (sindex == 3) {
                lastScreen = showplate;
                doubleHolda = "SERVICES_CREDITALERT";
                ttype = "SERVICES_CREDITALERT";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{20, 4}, new int[]{TextField.NUMERIC, TextField.NUMERIC | TextField.PASSWORD}, "->CREDIT-ALERT*", menu_array.getESACreditAlert(), menu_array.getPopupList2("cddb"), sendCmd, this, 1721);
                display.setCurrent(showplate);
                System.out.println("IN SERVICES CREDIT ALERT CHECK SECTION......... ");
            } else if (sindex == 4) {
                lastScreen = showplate;
                doubleHolda = "SERVICES_DEBITALERT";
                ttype = "SERVICES_DEBITALERT";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{20, 4}, new int[]{TextField.NUMERIC, TextField.NUMERIC | TextField.PASSWORD}, "->DEBIT-ALERT*", menu_array.getESADebitAlert(), menu_array.getPopupList2("cddb"), sendCmd, this, 1721);
                display.setCurrent(showplate);
                System.out.println("IN SERVICES DEBIT ALERT CHECK SECTION......... ");
            }

        } else if (Displaya.getMarker() == 173) {//ACCOUNT MANAGEMENT
            // Account management: pick 0 adds an account with addCmd, and any other pick opens the
            // delete drop-down with deleteCmd. Both use marker 17111, so showGo handles them.
            System.out.println("IN CARD MANAGEMENT SECTION......");
            sindex = ((List) display.getCurrent()).getSelectedIndex();
            if (sindex == 0) {//ADD ACCOUNT
                lastScreen = showplate;
                doubleHolda = "SERVICES_ADDACCOUNT";
                ttype = "SERVICES_ADDACCOUNT";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{10}, new int[]{TextField.NUMERIC}, "MANAGE ACCOUNT>ADD ACCOUNT*", menu_array.getAddAcctDetails(), addCmd, this, 17111);
                display.setCurrent(showplate);
            } else {//DELETE ACCOUNT
                lastScreen = showplate;
                doubleHolda = "SERVICES_DELETECARD";
                ttype = "SERVICES_DELETECARD";
                token = "NORMAL";

                System.out.println("card available IN SERVICES DELETE CARD....");
                showplate = diplaya.dropDownScreen("DELETE ACCOUNT", "Select Account", menu_array.getPopupList2("cddb"), 17111, deleteCmd, this);
                display.setCurrent(showplate);
            }
        } else if (Displaya.getMarker() == 18) {//HELP INDEX 
            // Help: picks 0 and 2 show read-only help pages, and pick 1 opens the complaint form
            // under marker 1350.
            System.out.println("IN HELP INDEX!!!");
            sindex = ((List) display.getCurrent()).getSelectedIndex();
            if (sindex == 0) {
                lastScreen = showplate;
                doubleHolda = "HELP";
                ttype = "HELP";
                token = "NORMAL";
                showplate = diplaya.showHelp(menu_array.helpPanelTopup(), menu_array.helpPanelTopupContent(), "HELP", 126, this);
                display.setCurrent(showplate);
                System.out.println("IN TOPUP HELP SECTION......... ");
            } else if (sindex == 1) {
                lastScreen = showplate;
                doubleHolda = "HELP_COMPLAINT";
                ttype = "HELP_COMPLAINT";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{20, 100}, new int[]{TextField.ANY, TextField.ANY}, "HELP>MAKE COMPLAIN", menu_array.helpComplaint(), menu_array.getPopupList2("cddb"), sendCmd, this, 1350);
                display.setCurrent(showplate);
                System.out.println("IN HELP COMPLAIN SECTION......... ");
            } else if (sindex == 2) {//bill payment
                System.out.println("IN BILL PAYMENT HELP INDEX!!!");
                lastScreen = showplate;
                doubleHolda = "HELP_BILLPAYMENT";
                ttype = "HELP_BILLPAYMENT";
                token = "NORMAL";
                showplate = diplaya.showHelp(menu_array.helpPanelBillpayment(), menu_array.helpPanelBillpaymentContent(), "BILLPAYMENT HELP", 146, this);
                display.setCurrent(showplate);
                System.out.println("IN BILL PAYMENT HELP SECTION......... ");
            }
        }

        // Frequent-beneficiary pick, recognised by the screen rather than by the marker. The value
        // from menu_array.getBankCodeTab, looked up by the picked entry's text, is split at its
        // first '*'. For example, "0123456789*3" fills the number field and, on the bank-account
        // form, selects bank 3. A value with no '*' makes substring throw
        // StringIndexOutOfBoundsException.
        if (displ == fulist) {
            System.out.println("IN POPUP SELECTION SECTION ");
            List list = (List) display.getCurrent();
            String cardname = list.getString(list.getSelectedIndex());
            String value = (String) menu_array.getBankCodeTab().get(list.getString(list.getSelectedIndex()));
            // stored as "<number>*<bank index>"
            int sep = value.indexOf("*");
            String cardnum = value.substring(0, sep);
            int bankindex = Integer.parseInt(value.substring(sep + 1));
            System.out.println("IN POPUP SELECTION SECTION.........SELECTED ::>  " + cardname + "  --  " + cardnum);
            showplate = diplaya.getInputsCon(new int[]{19, 12, 4}, new int[]{TextField.NUMERIC, TextField.NUMERIC, TextField.NUMERIC | TextField.PASSWORD}, "TRANSFER>CARD#/MOBILE#*", menu_array.getFundsTransferCardMobile(), menu_array.getPopupList2("cddb"), new Command[]{fblCmd, sendCmd}, this, 135);
            // Bank-account transfers get the bank-account form, whose bank choice is item 0 and
            // number item 1. Every other type gets the card-or-mobile form with the number at item
            // 0. The values are set after setCurrent, on the form already showing.
            if (doubleHolda.equals("BANKING_TRANSFER_BANKACCOUNT")) {
                showplate = diplaya.getInputsConOpt(new int[]{20, 20, 12, 4}, new int[]{TextField.NUMERIC, TextField.PHONENUMBER, TextField.NUMERIC, TextField.NUMERIC | TextField.PASSWORD}, "TRANSFER>BANK ACCOUNT*", menu_array.getFundsTransferBankAccounts(), menu_array.getPopupList2("cddb"), new Command[]{fblCmd, sendCmd}, this, true, 135);

            } else {
                showplate = diplaya.getInputsCon(new int[]{19, 12, 4}, new int[]{TextField.NUMERIC, TextField.NUMERIC, TextField.NUMERIC | TextField.PASSWORD}, "TRANSFER>CARD#/MOBILE#*", menu_array.getFundsTransferCardMobile(), menu_array.getPopupList2("cddb"), new Command[]{fblCmd, sendCmd}, this, 135);
            }
            display.setCurrent(showplate);
            System.out.println("IN POPUP SELECTION APPENDING SELECTED FREQUENTER ");
            if (doubleHolda.equals("BANKING_TRANSFER_BANKACCOUNT")) {
                ((ChoiceGroup) ((Form) showplate).get(0)).setSelectedIndex(bankindex, true);
                ((TextField) ((Form) showplate).get(1)).setString(cardnum);
            } else {
                ((TextField) ((Form) showplate).get(0)).setString(cardnum);
            }
        }
    }

    public void commandAction(Command co, Item itty) {
    }

    /**
     * Shows an information alert with an icon, blocks the calling thread for two seconds and then
     * shows rtrn. If the icon cannot be loaded, the exception is only logged and the display stays
     * as it was.
     */
    public void showAlert(Displayable rtrn, Display diz, String mssge, String icon) {
        /**
         * display alerts
         *
         * Displayable rtrn is the return display Display diz is current display
         * object String mssge is the message to display String icon is the path
         * to the display icon
         */
        try {
            diz.setCurrent(new Alert("INFORMATION", mssge, Image.createImage(icon), AlertType.INFO));
            Thread.sleep(2000);
            diz.setCurrent(rtrn);
        } catch (Exception ex) {
            System.err.println("ERROR IN DISPLA");
        }

    }

    /**
     * Checks every field instead of stopping at the first empty one, and returns true only when
     * all have text; an empty array returns true. On failure a modal alert replaces the current
     * screen. Most callers use this inside && conditions, so the branch is skipped and the
     * caller's own fallback alert may follow.
     */
    public boolean fieldsNotEmpty(TextField tff[]) {
        boolean bln = true; //assume they are not empty

        for (TextField tf : tff) {
            if (tf.getString().equals("") || tf.getString().length() < 1) {
                System.out.println("All fields are empty");
                bln = false;
            }
        }
        if (!bln) {
            Alert alert = new Alert("Error", "Fill the fields correctly with their right values", null, null);
            alert.setTimeout(Alert.FOREVER);
            display.setCurrent(alert);
        }
        return bln;
    }

    /**
     * Only a PIN length of exactly 4 passes.
     */
    public boolean fieldPIN(int pinLength) {
        // Only the length is passed in, so the characters themselves are not checked. A failing
        // length shows a modal alert before false is returned.
        System.out.println("VALIDATING PIN BEFORE SCRAMBLING.....");
        boolean bln = true; // assume the PIN is valid

        if (pinLength != 4) {
            Alert alertu = new Alert("| Invalid input |", "Invalid PIN. Must be 4 digits", null, null);
            alertu.setTimeout(Alert.FOREVER);
            System.out.println("any MOBILE TRNSFER TO BE MADE IS INHERE 3");
            display.setCurrent(alertu);
            bln = false;
        }
        System.out.println("AFTER VALIDATING PIN BEFORE SCRAMBLING, ITS .. = " + bln);
        return bln;
    }

    /**
     * Sends a finished payload. It clears confirm, builds a new SMS messenger and picks the
     * channel. Payloads starting with ACCSYNC, ACT, BANKSYNC or RESYNC, and the download request,
     * always go by SMS; all others follow ccdb entry 1. The method always returns true.
     */
    public boolean relayReq(String pay, Displayable dis) {
        String channels = "";
        System.out.println(" :: ABOUT TO SEND " + token + " MESSAGE = " + pay);
        confirm = false;

        mezanja = new Messenja(this, true);
        int channelMode = 0;
        // The test uses string prefixes, so any payload beginning with "ACT" counts, not just one
        // exact word.
        if (pay.startsWith("ACCSYNC") || pay.startsWith("ACT") || pay.startsWith("BANKSYNC") || pay.startsWith("RESYNC") || doubleHolda.equals("DOWNLOAD_UPDATE")) {
            channelMode = 0;   //for account opening and account sync
        } else {
            channels = ((String) recs.getData(1, "ccdb")).trim();
            // A stored channel other than "SMS" or "INTERNET" leaves channelMode at 0, so the request
            // still goes by SMS.
            if (channels.equals("SMS")) {
                channelMode = 0; //set to USE SMS
            } else if (channels.equals("INTERNET")) {
                channelMode = 1; //USE DATA CONNECTION
            }
        }

        if (channelMode == 0) {

            mezanja.setMssgType(token);
            System.out.println(channelMode + " :: ABOUT TO USE THE SMS OPTION = " + pay);
            System.out.println("Final payment Label :::> " + pay);
            // Copies the argument into payload, which the log branches and setMessage below read.
            setPayload(pay);
            try {
                if (payload.startsWith("ACCSYNC")) {//for sync messages
                    System.out.println(" PURE SYNCCCCCCC MESSAGE ...not encryption in relay method ::>" + payload + " ...using FONE number ::>" + f_num);
                } else if (payload.startsWith("RESYNC")) {
                    System.out.println(" ENCODED NORMAL DATA = " + payload);
                } else {
                    keyholda = null;
                    System.out.println("ENCRYPTED NONE SYNC DATA ::> " + payload);
                }

                System.out.println("payload to be used after des encryption/encoding is ::> " + payload);
                // setScreensForMssg receives another freshly built index, so the marker is 2 again
                // before the messenger starts.
                mezanja.setScreensForMssg(this.displayIndex(), showplate, display);
                System.out.println("Index displayed.....setup.....display aobject setup ");

                mezanja.setMessage(payload, true);
                System.out.println("Message has been setup..about to start :::> " + payload);
                // Recipient: np when a one-off override is set, otherwise scdb entry 1; np is
                // cleared after use.
                String sen2 = "";
                if (np.equals("")) {
                    sen2 = (String) recs.getData(1, "scdb");
                } else {
                    sen2 = np.trim();
                    np = "";
                }
                System.out.println("SYNCHRONIZATION RECIPIENT NUMBER IN CHANGE SETUP IS ::::> " + sen2);
                mezanja.setNumToSend(sen2);
                System.out.println("mESSAGE TO BE SETUP::::> ");

                mezanja.start(); //start the messenger thread
            } catch (Exception ex) {
                System.err.println("eror in sending for decryption to start....." + ex.toString());
                ex.printStackTrace();
            }
        } else if (channelMode == 1) {
            // Data path: the processing alert is shown first. The stored international phone
            // number (pddb entry 2) goes to the messenger, and the payload gets the prefix chosen
            // by getToken().
            gprsMsg = new GPRSMessenger(true);
            gprsMsg.setMssgType(token);
            System.out.println(channelMode + " :: ABOUT TO USE THE GPRS OPTION = " + pay);
            System.out.println("Final payment Label :::> " + pay);
            display.setCurrent(diplaya.showProcessingAlert("Making Request, Please Wait", "/sync.gif"));
            try {
                System.out.println("GPRS starting:::>");
                String phne_no = ((String) recs.getData(2, "pddb")).trim();
                System.out.println("Processing Request for Number: " + phne_no);
                gprsMsg.setDisplay(display);
                gprsMsg.setMpay(this);
                gprsMsg.setPayload(getToken() + pay);
                gprsMsg.setPhne_no(phne_no);
                gprsMsg.start();
            } catch (Exception ex) {
                System.err.println("Error GPRS OPTION IS :> " + ex.toString());
                ex.printStackTrace();
            }
            System.out.println("Final payment Label :::> " + pay);
        }
        return true;
    }

    /**
     * Replaces each ASCII space (code 32) with repChar, which may be several characters, so "A B
     * C" with "%20" gives "A%20B%20C". A null input returns an empty string. The buffer starts at
     * three times the input length to fit such replacements.
     */
    public String replaceSpace(String dd, String repChar)
    {
        char endPro[] = new char[dd == null ? 0 : dd.length()];
        StringBuffer endproduce = new StringBuffer(dd == null ? 16 : dd.length() * 3);
        if (dd != null) {
            for (int i = 0; i < dd.length(); i++) {
                if (dd.charAt(i) == 32) {
                    endproduce.append(repChar);
                } else {
                    endproduce.append(dd.charAt(i));
                }
            }
            System.out.println("REPLACED STRING IS  :::>>> " + endproduce);
        }
        return endproduce.toString();
    }

    /**
     * The only setter for payload. Callers build the full request text here, and relayReq and the
     * send commands read it back from the field.
     */
    public void setPayload(String payload) {
        this.payload = payload;
    }
}
