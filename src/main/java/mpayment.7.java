import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Screen;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class mpayment extends MIDlet implements CommandListener, ItemCommandListener {

    public void commandAction(Command co, Item itty) {
    }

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
            // The calling thread is held for two seconds so the alert stays visible before rtrn is
            // restored. If anything throws, for example an icon that cannot be loaded, rtrn is not
            // restored.
            Thread.sleep(2000);
            diz.setCurrent(rtrn);
        } catch (Exception ex) {
            System.err.println("ERROR IN DISPLA");
        }

    }

    public boolean fieldsNotEmpty(TextField tff[]) {
        boolean bln = true; //assume they are not empty

        // Every field is checked rather than stopping at the first empty one, so at most one alert
        // is shown. An empty array returns true.
        for (TextField tf : tff) {
            if (tf.getString().equals("") || tf.getString().length() < 1) {
                System.out.println("All fields are empty");
                bln = false;
            }
        }
        if (!bln) {
            Alert alert = new Alert("Error", "Fill the fields correctly with their right values", null, null);
            // The alert stays up until the user dismisses it.
            alert.setTimeout(Alert.FOREVER);
            display.setCurrent(alert);
        }
        return bln;
    }

    /**
     * yoyo is the PIN length, not the PIN. Only exactly 4 passes.
     */
    public boolean fieldPIN(int yoyo) {
        System.out.println("VALIDATING PIN BEFORE SCRAMBLING.....");
        boolean bln = true; // assume the PIN is valid

        if (yoyo != 4) {
            Alert alertu = new Alert("| Invalid input |", "Invalid PIN. Must be 4 digits", null, null);
            alertu.setTimeout(Alert.FOREVER);
            System.out.println("any MOBILE TRNSFER TO BE MADE IS INHERE 3");
            display.setCurrent(alertu);
            bln = false;
        }
        System.out.println("AFTER VALIDATING PIN BEFORE SCRAMBLING, ITS .. = " + bln);
        return bln;
    }

    public boolean relayReq(String pay, Displayable dis) {
        String channels = "";
        System.out.println(" :: ABOUT TO SEND " + token + " MESSAGE = " + pay);
        // confirm is reset before every request so an earlier confirmation cannot carry over.
        confirm = false;

        mezanja = new Messenja(this, true);
        int flen = 0;
        // Sync, activation, resync and update-download requests always go by SMS, whatever channel
        // the user has chosen; only other requests read the channel from record 1 of "ccdb".
        if (pay.startsWith("ACCSYNC") || pay.startsWith("ACT") || pay.startsWith("BANKSYNC") || pay.startsWith("RESYNC") || doubleHolda.equals("DOWNLOAD_UPDATE")) {
            flen = 0;   //for account opening and account sync
        } else {
            channels = ((String) recs.getData(1, "ccdb")).trim();
            // A stored channel other than "SMS" or "INTERNET" leaves flen at 0, so the request
            // still goes by SMS.
            if (channels.equals("SMS")) {
                flen = 0; //set to USE SMS
            } else if (channels.equals("INTERNET")) {
                flen = 1; //USE DATA CONNECTION
            }
        }

        if (flen == 0) {

            mezanja.setMssgType(token);
            System.out.println(flen + " :: ABOUT TO USE THE SMS OPTION = " + pay);
            System.out.println("Final payment Label :::> " + pay);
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
                mezanja.setScreensForMssg(this.displayIndex(), showplate, display);
                System.out.println("Index displayed.....setup.....display aobject setup ");

                mezanja.setMessage(payload, true);
                System.out.println("Message has been setup..about to start :::> " + payload);
                String sen2 = "";
                // np is a one-shot recipient override. It is cleared after use, so the next send
                // falls back to the number in record 1 of "scdb".
                if (np.equals("")) {
                    sen2 = (String) recs.getData(1, "scdb");
                } else {
                    sen2 = np.trim();
                    np = "";
                }
                System.out.println("SYNCHRONIZATION RECIPIENT NUMBER IN CHANGE SETUP IS ::::> " + sen2);
                mezanja.setNumToSend(sen2);
                System.out.println("mESSAGE TO BE SETUP::::> ");

                // The send runs on the messenger's own thread, so this method cannot report
                // whether delivery succeeded.
                mezanja.start(); //start the messenger thread
            } catch (Exception ex) {
                System.err.println("eror in sending for decryption to start....." + ex.toString());
                ex.printStackTrace();
            }
        } else if (flen == 1) {
            gprsMsg = new GPRSMessenger(true);
            gprsMsg.setMssgType(token);
            System.out.println(flen + " :: ABOUT TO USE THE GPRS OPTION = " + pay);
            System.out.println("Final payment Label :::> " + pay);
            display.setCurrent(diplaya.showProcessingAlert("Making Request, Please Wait", "/sync.gif"));
            try {
                System.out.println("GPRS starting:::>");
                String phne_no = ((String) recs.getData(2, "pddb")).trim();
                System.out.println("Processing Request for Number: " + phne_no);
                gprsMsg.setDisplay(display);
                gprsMsg.setMpay(this);
                // On the data path the token is prepended to the payload itself; on the SMS path
                // it is passed only as the message type.
                gprsMsg.setPayload(getToken() + pay);
                gprsMsg.setPhne_no(phne_no);
                gprsMsg.start();
            } catch (Exception ex) {
                System.err.println("Error GPRS OPTION IS :> " + ex.toString());
                ex.printStackTrace();
            }
            System.out.println("Final payment Label :::> " + pay);
        }
        // The result is always true, because any send failure happens later on another thread or
        // is only logged.
        return true;
    }

    /**
     * Only the space character (32) is replaced, not tabs or other whitespace. A null input gives
     * "". For example "a b" with "%20" gives "a%20b".
     */
    public String replaceSpace(String dd, String repChar)
    {
        char endPro[] = new char[dd == null ? 0 : dd.length()];
        // The buffer starts at three times the input length, so a replacement of up to three
        // characters per space needs no regrowth.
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

    public void setPayload(String payload) {
        this.payload = payload;
    }
    boolean confirm = false;
    private ProcessRequest process;
    private int todo;
    Display display;
    private Command okCmd, fbCmd, twtCmd, lkndCmd, fbCmd1, twtCmd1, lkndCmd1, selectCmd, exitCmd, ibackCmd, addCmd, iokCmd, sendCmd, change, selectNum, isendCmd,
            loginCmd, goCmd, fblCmd, deleteCmd, sendSyncCmd, proceedCmd, syncExitCmd, confirmNext, agreeCmd, activateCmd;
    Command sendFinalCmd;
    Command backCmd;
    Command mYesCommand;
    Command mNoCommand;
    Command gYesCommand;
    public static mpayment instance = null;
    public static String netwrk_to_send;
    public static String OTP_paz, doubleHolda, card_chosen;
    int lastmarkaset = 0;
    private int sindex = 0;
    private Screen listMan;
    private Messenja mezanja;
    private GPRSMessenger gprsMsg;
    private menus menu_array;
    private NetworkProviders netp;
    private Pinman pinny;
    private popBin poppy;
    private Records recs;
    private Displaya diplaya;
    private int ID_Holda, size = 0;
    private Alert errorAlert;
    private Screen showplate, chanelList, fulist, forValues, esaLastScreen;
    Screen lastScreen;
    private ByteArrayOutputStream bos;
    private DataOutputStream dos;
    private ByteArrayInputStream bis;
    private DataInputStream dis;
    private DataInputStream diss;
    private byte[] dataholda, dataholda2;
    private List linkLists;
    private Item itk[] = null;
    private String ttype, payload, token, f_num, p_in, netwrk, lock, oldpin, newpin, confnewpin, loginString, titlemssg, account_type;
    private String retainar[] = null, resyncHolda, keyholda, pinholda, hexholda, amt = "";
    private Hashtable confTable;
    boolean proceedNow = true;
    String np = "";
}
