import com.etz.mobile.security.AccessEncoder;
import java.util.Date;
import java.util.Hashtable;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.Screen;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class mpayment extends MIDlet implements CommandListener, ItemCommandListener
{

    private Alert errorAlert;
    private Screen showplate, forValues;
    Screen lastScreen;
    private Command iokCmd;
    private Command confirmNext;
    private Displaya diplaya;
    boolean confirm = false;
    Display display;
    private NetworkProviders netp;
    private String f_num, p_in, netwrk, lock;
    private String payload, token;
    private int ID_Holda;
    private Records recs;
    private Pinman pinny;
    private popBin poppy;
    int lastmarkaset = 0;
    private Hashtable confTable;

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

            String fone_num = ((TextField) ((Form) forValues).get(0)).getString(),
                    card_num = ((TextField) ((Form) forValues).get(1)).getString(),
                    pin_num = "1234", password = "";
            int i = 2;
            acctOffMobile = " " + ((TextField) ((Form) forValues).get(i)).getString();
            password = ((TextField) ((Form) forValues).get(++i)).getString();
            ChoiceGroup network_use = ((ChoiceGroup) ((Form) forValues).get(++i));
            String netwrk_select = network_use.getString(network_use.getSelectedIndex());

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
            if (fone_num.length() >= 8 && netwrk_select != null && card_num.length() == 10) {
                if (password.length() < 1) {
                    display.setCurrent(diplaya.showAlert("Memorable Word is Required : 1 character min", 1));
                    System.out.println("CARD DETAILS NOT SAVED E.G ::>");
                } else if (netwrk_select.equals("--")) {
                    display.setCurrent(diplaya.showAlert("Please Select Your Network Provider", 0));
                } else if (!(confirm)) {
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
                    keyy = poppy.getOTP2(keyy, new Date());
                    System.out.println("KEY ::>  \n OTP GENERATED ISSSSSSSSSS  :::>> ***");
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
                                                token = "Activation";
                                                relayReq(payload, displayIndex());
                                                lastmarkaset = 101;
                                                System.out.println("ID ABOUT TO BE ROUNDED UP!!");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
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
            recs.flushKeeper();
            recs.deleteStores();
            System.err.println("ERROR IN SETTING UP SYSTEM ::>" + ex.toString());
            this.errorAlert = new Alert("INFORMATION", "ERROR IN SETTING UP SYSTEM \n -- -- --" + ex.toString(), null, AlertType.INFO);
            errorAlert.setTimeout(2000);
            display.setCurrent(errorAlert);
            ex.printStackTrace();
        }
    }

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

}
