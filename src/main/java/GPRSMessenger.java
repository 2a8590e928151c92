/*
 * Runs one request over HTTP on its own thread and shows the server's reply, updating local record
 * stores for some commands. Callers set the payload, phone id, display and mpay through the
 * setters before start(), since run() reads all of them. run() encodes the payload into a URL,
 * reads the reply body and passes it to a feed screen, with extra store writes for the ATK, ACCAD,
 * ACCDC, RESYNC and ACCSYNC commands. On failure, a first trial asks whether to retry by SMS;
 * otherwise it shows an alert. mssgType and atkpin are static, so every instance shares them.
 */
import com.mobile.util.URLEncoder;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Screen;

public class GPRSMessenger extends Thread {

    private Display display;
    private String payload;
    private String phne_no;
    private String result;
    private Displaya diplaya;
    private Screen showplate;
    private mpayment mpay;
    /**
     * Chooses the failure path: true offers the SMS retry prompt, false shows a final error alert.
     */
    private boolean firstTrial;
    /**
     * Static, so the last setMssgType call on any instance applies to all; compared with "NORMAL"
     * and "Activation".
     */
    private static String mssgType;
    /**
     * Shown as the new PIN ahead of the reply to an ATK request.
     */
    private static String atkpin = "";

    public GPRSMessenger(boolean firstTrial) {
        this.firstTrial = firstTrial;
        this.diplaya = new Displaya();
    }

    public void setMssgType(String ttype) {
        mssgType = ttype;
    }

    public void run() {
        System.out.println("****************IN GPRSMessenger**************");
        System.out.println("***********In GPRSMessenger, id is " + phne_no);
        System.out.println("***********In GPRSMessenger, payload is " + payload);
        System.out.println("***********In GPRSMessenger, display is " + display);
        System.out.println("***********In GPRSMessenger, mpay is " + mpay);
        System.out.println("***********In GPRSMessenger, diplaya is " + diplaya);
        HttpConnection hc = null;
        InputStream in = null;
        String url = null;
        String baseURL = "";
        int firstspace = 0;
        String start = "";
        String msg = "";
        try {
            payload = payload.trim();
            // insert the app id after the command word when the payload carries none
            if (payload.indexOf("*") < 0) {
                // Example: payload "XYZ 12 34" with app id "A1" becomes "XYZ*A1 12 34". A payload
                // with no space gives -1 here, so substring throws and the generic catch handles
                // it.
                firstspace = payload.indexOf(" ");
                start = payload.substring(0, firstspace);
                String replacer = start.concat("*" + mpay.getAppId() + " ");
                payload = replacer + payload.substring(firstspace + 1, payload.length());
            }
            System.out.println("I will not loose==" + payload);
            // The whole payload is URL-encoded so its spaces and '*' survive as one query value.
            msg = "&msg=" + URLEncoder.encode(payload, "UTF-8");
            baseURL = mpay.getBaseUrl();
            // The base URL is joined directly to "id=", so it has to end where a query parameter
            // can start.
            url = baseURL + "id=" + phne_no + msg;
            // The alert is shown before the blocking open so the user sees progress while
            // connecting.
            display.setCurrent(diplaya.showProcessingAlert("Connecting...", "/sync.gif"));
            hc = (HttpConnection) Connector.open(url);
            hc.setRequestProperty("Connection", "close");
            in = hc.openInputStream();
            // Any status other than 200 throws a bare Exception, which goes to the generic catch
            // below.
            int rpc = hc.getResponseCode();
            if (rpc != HttpConnection.HTTP_OK) {
                throw new Exception();
            }
            // When the length is unknown (-1), only the first 255 bytes are read; the loop stops
            // once the buffer is full.
            int len = (int) hc.getLength();
            if (len == -1) {
                len = 255;
            }
            byte[] raw = new byte[len];
            // Reads until the body is complete, since it may arrive in several parts. An empty
            // body returns -1, and the String constructor then throws into the generic catch.
            int length = in.read(raw), n;
            while (length > 0 && length < len && (n = in.read(raw, length, len - length)) > 0) {
                length += n;
            }
            in.close();
            hc.close();
            // Decoded with the platform default charset. A Content-Length of 0 gives a zero-length
            // buffer, read returns 0, and result is "", which takes the failure branch.
            result = new String(raw, 0, length);
            System.out.println(" GPRS DATA RETRIEVED ::> " + result);
            if (result == null || result.equals("")) {
                System.out.println("GPRS RESULTS NOT GOTTEN ");
                // The alert is shown first, then the index screen when it closes.
                display.setCurrent(diplaya.showAlert("Connection Failed... \n try the SMS option", 0), mpay.displayIndex());
            } else {
                System.out.println("GPRS RESULTS GOTTEN ARE :::>");
                // Commands are recognised by mpay's token followed by the command word.
                if (payload.startsWith(mpay.getToken() + "ATK")) {
                    result = "NEW PIN: " + atkpin + ", \n" + result;
                } else if (payload.startsWith(mpay.getToken() + "ACCAD") || payload.startsWith(mpay.getToken() + "ACCDC")) {
                    int ID_Holda = 0;
                    // The card is the second word. For "TKACCAD*A1 1234 99", i and j are the first
                    // two spaces and card is "1234". With only one space j is -1 and substring
                    // throws.
                    int i = payload.indexOf(" ");
                    int j = payload.indexOf(" ", i + 1);
                    String card = payload.substring(i + 1, j);
                    if (payload.startsWith(mpay.getToken() + "ACCAD")) {
                        // A positive record id means the card was stored in "cddb"; otherwise the
                        // server's reply is replaced by a local failure message and
                        // mpay.lastmarkaset is set to 1711.
                        ID_Holda = new Records().addData("cddb", card.trim());
                        if (ID_Holda > 0) {
                            result = result;
                        } else {
                            result = "Card Addition Failed!";
                            mpay.lastmarkaset = 1711;
                            System.out.println("CARD DETAILS NOT SAVED E.G ::>");
                        }
                    } else {
                        // ACCDC removes the same card from "cddb", with the same failure handling
                        // as ACCAD.
                        if (new Records().deleteRecord(card.trim(), "cddb")) {
                            result = result;
                        } else {
                            result = "Card Deletion Failed";
                            mpay.lastmarkaset = 1711;
                            System.out.println("CARD DETAILS NOT SAVED E.G ::>");
                        }
                    }


                } else if (payload.startsWith(mpay.getToken() + "RESYNC")) {
                    // Stores the key in record 1 of "pddb", then the current time in milliseconds
                    // as text in record 1 of "syncdb". The 2 second sleeps delay the reply screen.
                    String keyy = ProcessRequest.getKeyy();
                    int ID_Holda = new Records().setData(1, keyy, "pddb");
                    System.out.println("I just changed the OTP for RESYNC:::::@" + ID_Holda + " with value " + keyy);
                    if (ID_Holda > 0) {
                        System.out.println("OTP SETUP IS ::>>> " + ID_Holda + "  ...FOR KEY ::> " + keyy);
                        System.out.println("ID for phone number ::> " + ID_Holda);
                        if (ID_Holda > 0) {
                            Date done = new Date();
                            long newSyncDate = done.getTime();
                            System.out.println(" INITIAL SYN MARK DATE IS ::>> " + newSyncDate + " -- " + new Date().toString() + " ---- " + new Long(newSyncDate).toString());
                            ID_Holda = new Records().setData(1, new Long(newSyncDate).toString().trim(), "syncdb");
                            if (ID_Holda <= 0) result = "Re-Synchronization Failed";
                        }else { result="Re-Synchronization Failed"; this.sleep(2000);}
                        this.sleep(2000);
                    }
                    else { result="Re-Synchronization Failed"; this.sleep(2000);}
                } else if ((payload.startsWith(mpay.getToken() + "ACCSYNC")) && (mssgType.equals("NORMAL"))) {
                    int ID_Holda = 0;
                    String[] syncdata = null;

                    // Each write runs only if the one before it gave a positive id. The first
                    // failure sets "-- Setup Change Failed --" and skips the rest, and writes
                    // already made stay. syncdata needs at least four entries: entries 0, 1 and 3
                    // go to records 1 to 3 of "pddb", and entry 2 to record 1 of "scdb".
                    syncdata = ProcessRequest.getSyncdata();
                    ID_Holda = new Records().setData(1, syncdata[0], "pddb");
                    if (ID_Holda > 0) {
                        ID_Holda = new Records().setData(2, syncdata[1], "pddb");
                        if (ID_Holda > 0) {
                            ID_Holda = new Records().setData(3, syncdata[3], "pddb");
                            if (ID_Holda > 0) {
                                System.out.println("FONE NUMBER UPDATED :::> " + syncdata[1] + "  ...AT INDEX ::>" + " ..INDEX = " + ID_Holda);
                                System.out.println("NETWORK UPDATED IN CHANGE SETUP :::>>> " + syncdata[2]);
                                ID_Holda = new Records().setData(1, syncdata[2], "scdb");
                                if (ID_Holda > 0) {
                                    System.out.println("NETWORK UPDATED IN CHANGE SETUP :::>>> " + syncdata[2]);

                                    Date done = new Date();
                                    long newSyncDate = done.getTime();
                                    System.out.println(" INITIAL SYN MARK DATE IS ::>> " + newSyncDate + " -- " + new Date().toString() + " ---- " + new Long(newSyncDate).toString());
                                    ID_Holda = new Records().setData(1, new Long(newSyncDate).toString().trim(), "syncdb");
                                    if (ID_Holda > 0) {
                                        this.sleep(2000);
                                    }else{
                                        result = "-- Setup Change Failed --";
                                        this.sleep(2000);
                                    }
                                }else{
                                    result = "-- Setup Change Failed --";
                                    this.sleep(2000);
                                }
                            }else{
                                result = "-- Setup Change Failed --";
                                this.sleep(2000);
                            }
                        }else{
                            result = "-- Setup Change Failed --";
                            this.sleep(2000);
                        }
                    }else{
                        result = "-- Setup Change Failed --";
                        this.sleep(2000);
                    }

                }

                // The screen shows whatever result now holds: the reply, the reply with the PIN
                // prefix, or a local failure message.
                showplate = diplaya.getGPRSFeedScreen(result, "Response From Server", 1001, mpay);
                display.setCurrent(showplate);
            }
            System.out.println("STARTED...GPRS...");
        } catch (java.lang.SecurityException e) {
            if (firstTrial) {
                try {
                    String mesg = "There is a GPRS Problem\nWould you like to try the SMS Option?";
                    // Stays up until the user answers, because mpay is its listener and handles
                    // the yes and no commands.
                    Alert mModalAlert = new Alert("GPRS Failed", mesg, null, AlertType.CONFIRMATION);
                    mModalAlert.addCommand(mpay.gYesCommand);
                    mModalAlert.addCommand(mpay.mNoCommand);
                    mModalAlert.setTimeout(Alert.FOREVER);
                    mModalAlert.setCommandListener(mpay);
                    display.setCurrent(mModalAlert);
                } catch (Exception ex) {
                }
            } else {
                System.out.println("GPRS RESULTS NOT GOTTEN ");
                display.setCurrent(diplaya.showAlert("Either you or your phone's security stopped the application from processing your request\n Plese check that there is no security measure blocking this application", 0), mpay.displayIndex());
                try {
                this.sleep(2000);
                }
                catch (InterruptedException ex) {
                }
                // Here the payload is matched against a literal "?ACCSYNC", not the token. A match
                // wipes every store and restarts the app.
                if (mssgType.equals("Activation")){
                    if(payload.startsWith("?ACCSYNC")){
                        new Records().deleteStores();//deletes all stores
                         mpay.startApp();
                    }
                }
            }


        } catch (Exception e) {
            System.out.println(e.getMessage());
            if (firstTrial) {
                try {
                    String mesg = "There is a GPRS Problem\nWould you like to try the SMS Option?";
                    Alert mModalAlert = new Alert("GPRS Failed", mesg, null, AlertType.CONFIRMATION);
                    mModalAlert.addCommand(mpay.gYesCommand);
                    mModalAlert.addCommand(mpay.mNoCommand);
                    mModalAlert.setTimeout(Alert.FOREVER);
                    mModalAlert.setCommandListener(mpay);
                    display.setCurrent(mModalAlert);
                } catch (Exception ex) {
                }
            } else {
                System.out.println("GPRS RESULTS NOT GOTTEN ");
                display.setCurrent(diplaya.showAlert("Could Not Process GPRS Message\nPlease check that you have enough airtime\nRedirecting...", 0), mpay.displayIndex());
                try {
                this.sleep(2000);
                }
                catch (InterruptedException ex) {
                }
                if (mssgType.equals("Activation")){
                    if(payload.startsWith("?ACCSYNC")){
                        new Records().deleteStores();//deletes all stores
                        mpay.startApp();
                    }
                }
            }
        } finally {
            // Closes the stream and connection if an exception left them open.
            try {
                if (in != null) {
                    in.close();
                }
                if (hc != null) {
                    hc.close();
                }
            } catch (IOException ex) {
                System.out.println(ex);
            }

        }
    }

    /**
     * Sends the same request by SMS instead of HTTP, to the number in record 1 of "scdb", which is
     * the record ACCSYNC writes syncdata[2] into.
     */
    void trySMS() {
        Messenja mezanja = new Messenja(mpay, false);
        mezanja.setMssgType(mssgType);
        // One index for both, so the menu shown is the one whose selection is read.
        Screen index = mpay.displayIndex();
        mezanja.setScreensForMssg(index, index, display);
        // Strips the token prefix. If run() has already inserted "*" and the app id, they are
        // kept.
        mezanja.setMessage(payload.substring(mpay.getToken().length()), true);
        String sen2 = (String) new Records().getData(1, "scdb");
        mezanja.setNumToSend(sen2);
        mezanja.start();
    }

    /**
     * Splits on each single space into count+1 trimmed parts. Example: "A B  C" has spaces at 1, 3
     * and 4, giving "A", "B", "" and "C". An empty payload gives one empty string.
     */
    static String[] split(String payload) {
        char c[] = payload.toCharArray();
        int len = c.length;
        int count = 0;
        for (int i = 0; i < len; i++) {
            if (c[i] == ' ') {
                count++;
            }
        }
        System.out.println("Count is " + count);
        int[] index1 = new int[count + 1];
        index1[0] = 0;
        String msgs[] = new String[count + 1];
        int j = 1;
        for (int i = 0; i < len; i++) {
            if (c[i] == ' ') {
                index1[j] = i;
                j++;
            }
        }
        for (int i = 0; i < count + 1; i++) {
            if (i == count) {
                msgs[i] = payload.substring(index1[i]).trim();
            } else {
                msgs[i] = payload.substring(index1[i], index1[i + 1]).trim();
            }

        }
        return msgs;

    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setPhne_no(String phne_no) {
        this.phne_no = phne_no;
    }

    public void setDisplay(Display display) {
        this.display = display;
    }

    public void setMpay(mpayment mpay) {
        this.mpay = mpay;
    }

    /**
     * Static, so it affects the next ATK reply from any instance.
     */
    public static void setAtkpin(String atpin) {
        atkpin = atpin;
    }
}
