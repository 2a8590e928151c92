import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Screen;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * MIDlet that drives the whole menu flow and receives both screen and item commands. Which menu a
 * selection belongs to is read from the static Displaya marker. Flow progress is kept as text in
 * doubleHolda, ttype and token.
 */
public class mpayment
        extends MIDlet
        implements CommandListener, ItemCommandListener {

    private ProcessRequest process;

    Display display;

    private Command addCmd,  sendCmd,  goCmd,  fblCmd,  deleteCmd;
    Command sendFinalCmd,  backCmd;

    /**
     * Flow state shared as a static string. Branches test it with equals, startsWith and indexOf,
     * so its exact wording matters. The topup path builds it up step by step: "VIRTUAL", then
     * "SELF VIRTUAL", then "SELF VIRTUAL VERIFIED", and optionally " OTHERS" is appended.
     */
    public static String doubleHolda;
    int lastmarkaset = 0;
    private int sindex = 0;
    private menus menu_array;
    private Pinman pinny;
    private Records recs;
    private Displaya diplaya;
    /**
     * Index of the last entry in the provider list, stored on the first topup pass. A later
     * selection equal to it takes the "other" forms.
     */
    private int size = 0;
    private Screen showplate,  chanelList,  fulist;
    /**
     * Set to the current showplate just before showplate is replaced, so it always holds the
     * screen one level up.
     */
    Screen lastScreen;
    private String ttype,  payload,  token,  titlemssg;
    /**
     * Text of the chosen topup amount list entry. The literal "OTHERS" switches to the
     * variable-amount forms.
     */
    private String amt = "";

    /**
     * Handles a selection on the current list by dispatching on Displaya.getMarker(). Each branch
     * records lastScreen, sets doubleHolda, ttype and token, and builds the next screen into
     * showplate before showing it.
     */
    void selectCommand(Displayable displ) {
        // The processor receives the current screen, menus, display helper, this MIDlet and the
        // PIN manager on every call. showplate changes between calls, so this refresh must happen
        // before any branch runs.
        process.setShowplate(showplate);
        process.setMenu_array(menu_array);
        process.setDiplaya(diplaya);
        process.setMpay(this);
        process.setPinny(pinny);
        System.out.println("CLICKED ON ITEM LISTING " + Displaya.getMarker());
        // Markers 102 and 104 are checked by separate ifs, apart from the else-if chain that
        // starts at marker 2. Both build the same three setup forms. They differ only in the last
        // argument: 171111 here and 1711111 under 104.
        if (Displaya.getMarker() == 102) {
            sindex = ((List) display.getCurrent()).getSelectedIndex();
            if (sindex == 0) {
                lastScreen = showplate;
                doubleHolda = "ACTIVATE_ACCOUNT";
                ttype = "ACTIVATE_ACCOUNT";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{16, 19, 20, 6, 4}, new int[]{2, 2, 0, 2, 65538}, "SETUP>ACCOUNT*", menu_array.getAcctDetails(), menu_array.getPopupList2("cddb"), sendCmd, this, 171111);
                display.setCurrent(showplate);
            } else if (sindex == 1) {
                lastScreen = showplate;
                doubleHolda = "ACTIVATE_DEBIT_CARD";
                ttype = "ACTIVATE_DEBIT_CARD";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{20, 6, 4, 6, 10, 8}, new int[]{2, 2, 2, 2, 2, 2}, "SETUP>DEBIT CARD*", menu_array.getCardDetails(), menu_array.getPopupList2("cddb"), sendCmd, this, 171111);
                display.setCurrent(showplate);
            } else if (sindex == 2) {
                lastScreen = showplate;
                doubleHolda = "ACTIVATE_PREPAID_CARD";
                ttype = "ACTIVATE_PREPAID_CARD";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{16, 6, 4, 20}, new int[]{2, 0, 2, 0}, "SETUP>PREPAID CARD*", menu_array.getPrepaidCardDetails(), menu_array.getPopupList2("cddb"), sendCmd, this, 171111);
                display.setCurrent(showplate);
            }
        }
        // Marker 104 is the marker the CHANGE SETUP list is built with under marker 172, index 0.
        if (Displaya.getMarker() == 104) {
            sindex = ((List) display.getCurrent()).getSelectedIndex();
            if (sindex == 0) {
                lastScreen = showplate;
                doubleHolda = "ACTIVATE_ACCOUNT";
                ttype = "ACTIVATE_ACCOUNT";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{16, 19, 20, 6, 4}, new int[]{2, 2, 0, 2, 65538}, "SETUP>ACCOUNT*", menu_array.getAcctDetails(), menu_array.getPopupList2("cddb"), sendCmd, this, 1711111);
                display.setCurrent(showplate);
            } else if (sindex == 1) {
                lastScreen = showplate;
                doubleHolda = "ACTIVATE_DEBIT_CARD";
                ttype = "ACTIVATE_DEBIT_CARD";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{20, 6, 4, 6, 10, 8}, new int[]{2, 2, 2, 2, 2, 2}, "SETUP>DEBIT CARD*", menu_array.getCardDetails(), menu_array.getPopupList2("cddb"), sendCmd, this, 1711111);
                display.setCurrent(showplate);
            } else if (sindex == 2) {
                lastScreen = showplate;
                doubleHolda = "ACTIVATE_PREPAID_CARD";
                ttype = "ACTIVATE_PREPAID_CARD";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{16, 6, 4, 20}, new int[]{2, 0, 2, 0}, "SETUP>PREPAID CARD*", menu_array.getPrepaidCardDetails(), menu_array.getPopupList2("cddb"), sendCmd, this, 1711111);
                display.setCurrent(showplate);
            }

        }
        // The main menu reads its index from showplate, not from display.getCurrent(). This relies
        // on showplate still being the main list when the selection arrives.
        if (Displaya.getMarker() == 2) {
            sindex = ((List) showplate).getSelectedIndex();
            System.out.println("CLICKING OOKKKK INDEX PAGE......... ");
            // Clears flow state from any earlier path. Indexes 5 to 8 set no doubleHolda, so they
            // leave it empty.
            doubleHolda = "";
            if (sindex == 0) {
                lastScreen = showplate;
                showplate = null;
                // Must be set before the 121 list, which prefixes "SELF " or "THIRDPARTY ". That
                // prefix puts "VIRTUAL" past index 0, which the indexOf(...) > 0 tests under
                // 120/122 depend on.
                doubleHolda = "VIRTUAL";
                showplate = diplaya.listIN("| TOPUP |", menu_array._1(), menu_array.getLegendImage(), 121, this);
                display.setCurrent(showplate);
                System.out.println("IN SELF-TOPUP PAGE......... " + ((List) showplate).size());
            } else if (sindex == 1) {
                lastScreen = showplate;
                doubleHolda = "BANKING_BALANCE";
                ttype = "BANKING_BALANCE";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{4}, new int[]{65538}, "BANKING>CHECK BALANCE", menu_array.pin_enter(), menu_array.getPopupList2("cddb"), sendCmd, this, 135);
                display.setCurrent((Form) showplate);
                System.out.println("IN BALANCE CHECK SECTION......... ");
            } else if (sindex == 2) {
                lastScreen = showplate;
                doubleHolda = "BANKING_LAST5";
                ttype = "BANKING_LAST5";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{4}, new int[]{65538}, "BANKING>STATEMENTS", menu_array.pin_enter(), menu_array.getPopupList2("cddb"), sendCmd, this, 135);
                display.setCurrent((Form) showplate);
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
                showplate = diplaya.getInputsCon(new int[]{16, 12, 6, 4}, new int[]{2, 2, 2, 65538}, "ATM CARDLESS CASH*", menu_array.getFundsTransferCardless(), menu_array.getPopupList2("cddb"), sendCmd, this, 16);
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
                display.setCurrent((Form) showplate);
            }
        } else if (Displaya.getMarker() == 121) {

            // Topup first level. Index 0 leads to the self provider list (marker 120), index 1 to
            // the third-party provider list (marker 122).
            System.out.println("........DISPLAY SELF or THIRD PARTY.......... " + Displaya.getMarker());
            sindex = ((List) display.getCurrent()).getSelectedIndex();
            System.out.println("CLICKING in topup main page.. " + sindex);
            if (sindex == 0) {
                lastScreen = showplate;
                showplate = null;
                // The prefix is what the later startsWith("SELF") and startsWith("THIRDPARTY")
                // checks read. Example: "VIRTUAL" becomes "SELF VIRTUAL".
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
            // Every form built in this block is sent with token "TOPUP", not "NORMAL".
            token = "TOPUP";
            System.out.println("IN TOPUP-AMOUNT SELECTION PAGE......... " + doubleHolda);
            // Only before "VERIFIED" is added are ttype and size taken from the provider list. On
            // the amount pass ttype keeps the provider name, and size keeps the provider list's
            // last index.
            if (doubleHolda.indexOf("VERIFIED") < 0) {
                sindex = ((List) showplate).getSelectedIndex();
                lastScreen = showplate;
                ttype = ((List) showplate).getString(sindex);
                // Example: a list of 5 providers gives size 4, so only the fifth entry matches
                // sindex == size.
                size = ((List) showplate).size() - 1;
                System.out.println("IN TOPUP FORM!!! PAGE......... " + "selected: " + ttype);
            }
            // First VIRTUAL pass: shows the amounts for the chosen provider under marker 120, then
            // adds " VERIFIED". The next selection therefore falls into the amount branch below,
            // even for third party.
            if (doubleHolda.indexOf("VIRTUAL") > 0 && doubleHolda.indexOf("VERIFIED") < 0) {
                lastScreen = showplate;
                showplate = null;
                showplate = diplaya.listIN("TOPUP>SELECT AMOUNT", menu_array.getVirtualValues(ttype), menu_array.getLegendImage(), 120, this);
                display.setCurrent(showplate);
                System.out.println("IN SELF-TOPUP PAGE......... " + ((List) showplate).size());
                // Appended after the list is built and shown. Example: "THIRDPARTY VIRTUAL"
                // becomes "THIRDPARTY VIRTUAL VERIFIED".
                doubleHolda = doubleHolda + " VERIFIED";
            } else if (doubleHolda.indexOf("VIRTUAL") > 0 && doubleHolda.indexOf("VERIFIED") > 0) {

                // Amount pass: sindex here indexes the amount list, but it is compared against
                // size, which still holds the provider list's last index.
                sindex = ((List) showplate).getSelectedIndex();
                lastScreen = showplate;
                amt = ((List) showplate).getString(sindex);//VALUE OF AMOUNT_

                if (doubleHolda.startsWith("THIRDPARTY")) {//IF THIRDPARTY
                    // Third-party country forms are built only when the title is not "iMobile".
                    // Under "iMobile" the last entry goes to the plain third-party forms.
                    if (sindex == size && !getAppTitle().equals("iMobile")) {
                        // Marks the "other" path in the flow state before the form is built. It is
                        // appended after "VERIFIED", giving e.g. "THIRDPARTY VIRTUAL VERIFIED
                        // OTHERS".
                        doubleHolda = doubleHolda + " OTHERS";
                        // An "OTHERS" amount gets a form with one more entry in both field arrays
                        // than the fixed-amount form.
                        if (amt.equals("OTHERS")) {
                            showplate = diplaya.getVirtualCon(new int[]{30, 18, 18, 10, 4}, new int[]{0, 2, 3, 2, 65538}, "TOPUP>3RD PARTY*", menu_array.getCountryVarVirtualVoucherFieldsThird(), menu_array.getPopupList2("cddb"), sendCmd, this, 125);
                        } else {
                            showplate = diplaya.getVirtualCon(new int[]{30, 18, 18, 4}, new int[]{0, 2, 3, 65538}, "TOPUP>3RD PARTY*", menu_array.getCountryVirtualVoucherFieldsThird(), menu_array.getPopupList2("cddb"), sendCmd, this, 125);
                        }
                    } else {
                        if (amt.equals("OTHERS")) {
                            showplate = diplaya.getInputsVirtualTopup(new int[]{30, 10, 4}, new int[]{3, 2, 65538}, "TOPUP>3RD PARTY*", menu_array.getVarVirtualVoucherFieldsThird(), menu_array.getPopupList2("cddb"), sendCmd, this, 125, ttype);
                        } else {
                            showplate = diplaya.getInputsVirtualTopup(new int[]{30, 4}, new int[]{3, 65538}, "TOPUP>3RD PARTY*", menu_array.getVirtualVoucherFieldsThird(), menu_array.getPopupList2("cddb"), sendCmd, this, 125, ttype);
                        }
                    }
                } else if (doubleHolda.startsWith("SELF")) {//IF SELF
                    // For self topup the last entry leads to the country form with no title check.
                    if (sindex == size) {
                        doubleHolda = doubleHolda + " OTHERS";
                        if (amt.equals("OTHERS")) {
                            showplate = diplaya.getVirtualCon(new int[]{30, 18, 10, 4}, new int[]{0, 2, 2, 65538}, "TOPUP>SELF*", menu_array.getVarVirtualOtherVoucherFields(), menu_array.getPopupList2("cddb"), sendCmd, this, 125);
                        } else {
                            showplate = diplaya.getVirtualCon(new int[]{30, 18, 4}, new int[]{0, 2, 65538}, "TOPUP>SELF*", menu_array.getVirtualOtherVoucherFields(), menu_array.getPopupList2("cddb"), sendCmd, this, 125);
                        }
                    } else {
                        if (amt.equals("OTHERS")) {
                            showplate = diplaya.getInputsVirtualTopup(new int[]{10, 4}, new int[]{2, 65538}, "TOPUP>SELF*", menu_array.getVarVirtualVoucherFields(), menu_array.getPopupList2("cddb"), sendCmd, this, 125, ttype);
                        } else {
                            showplate = diplaya.getInputsVirtualTopup(new int[]{4}, new int[]{65538}, "TOPUP>SELF*", menu_array.getVirtualVoucherFields(), menu_array.getPopupList2("cddb"), sendCmd, this, 125, ttype);
                        }
                    }
                }

                // Every form branch above assigns a Form to showplate. If doubleHolda starts with
                // neither "SELF" nor "THIRDPARTY", showplate is still the list and this cast
                // fails.
                display.setCurrent((Form) showplate);
                System.out.println("IN inner TOPUP PAGE......... " + "selected: " + ttype);
            } else {//first time selection
                if (doubleHolda.startsWith("THIRDPARTY")) {//IF THIRDPARTY
                    if (sindex == size) {
                        doubleHolda = doubleHolda + " OTHERS";
                        // The last provider entry takes the country form. Other entries get a form
                        // that also receives ttype, the provider name.
                        showplate = diplaya.getInputsCon(new int[]{30, 18, 18, 2, 4}, new int[]{0, 2, 3, 2, 65538}, "TOPUP>3RD PARTY*", menu_array.getCountryVoucherFieldsThird(), menu_array.getPopupList2("cddb"), sendCmd, this, 125);

                    } else {
                        showplate = diplaya.getInputsConTopup(new int[]{30, 2, 4}, new int[]{3, 2, 65538}, "TOPUP>3RD PARTY*", menu_array.getChosenVoucherFieldsThird(), menu_array.getPopupList2("cddb"), sendCmd, this, 125, ttype);
                    }
                } else if (doubleHolda.startsWith("SELF")) {//IF SELF
                    if (sindex == size) {
                        doubleHolda = doubleHolda + " OTHERS";
                        showplate = diplaya.getInputsCon(new int[]{30, 18, 2, 4}, new int[]{0, 2, 2, 65538}, "TOPUP>SELF*", menu_array.getCountryOtherVoucherFields(), menu_array.getPopupList2("cddb"), sendCmd, this, 125);

                    } else {
                        showplate = diplaya.getInputsConTopup(new int[]{2, 4}, new int[]{2, 65538}, "TOPUP>SELF*", menu_array.getChosenVoucherFields(), menu_array.getPopupList2("cddb"), sendCmd, this, 125, ttype);
                    }
                }
                display.setCurrent((Form) showplate);
                System.out.println("IN inner TOPUP PAGE......... " + "selected: " + ttype);
            }
        } else if (Displaya.getMarker() == 13) {//BANKING MENU SUBLISTINGS
            sindex = ((List) display.getCurrent()).getSelectedIndex();
            System.out.println("CLICKED SOMETHING IN BANKING MENU....." + sindex);
            if (sindex == 0) {//balance check
                lastScreen = showplate;
                doubleHolda = "BANKING_BALANCE";
                ttype = "BANKING_BALANCE";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{4}, new int[]{65538}, "BANKING>BALANCE CHECK*", menu_array.pin_enter(), menu_array.getPopupList2("cddb"), sendCmd, this, 135);
                display.setCurrent((Form) showplate);
                System.out.println("IN BALANCE CHECK SECTION......... ");
            } else if (sindex == 1) {//last 5
                lastScreen = showplate;
                doubleHolda = "BANKING_LAST5";
                ttype = "BANKING_LAST5";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{4}, new int[]{65538}, "BANKING>LAST 5 TRANS*", menu_array.pin_enter(), menu_array.getPopupList2("cddb"), sendCmd, this, 135);
                display.setCurrent((Form) showplate);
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
                // doubleHolda is "eRemit" while ttype is BANKING_INTLFUNDSTRANSFER. The 132
                // handler matches the eRemit rows on this exact doubleHolda value.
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
                // Request codes skip the form step. The payload comes straight from the menu token
                // for ttype, and the user goes to channel selection.
                setPayload(menu_array.getToken(ttype));
                System.out.println(lastmarkaset + " :: CHANNEL SELF SELCECTOR FOR " + token + " IN LINE ::> " + ttype + " - " + token + " - " + doubleHolda + " \n :pay:::> " + payload);
                // Resets the marker to 13 before the channel list is shown. The list is built with
                // sendFinalCmd and backCmd instead of sendCmd.
                Displaya.setMarker(13);
                chanelList = diplaya.getChannelList(menu_array.getChannels(), menu_array.getChannelImages(), new Command[]{sendFinalCmd, backCmd}, this, "|SELECT CHANNEL|*");
                display.setCurrent(chanelList);
            } else if (sindex == 5) {//authorise payment
                System.out.println("IN BANKING LAST 5 SECTION 1......... ");
                lastScreen = showplate;
                doubleHolda = "BANKING_AUTHPAYMENTS";
                ttype = "BANKING_AUTHPAYMENTS";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{6, 2}, new int[]{2, 2}, "BANKING>Authorise Payment*", menu_array.authorisePayment(), menu_array.getPopupList2("cddb"), sendCmd, this, 135);
                display.setCurrent((Form) showplate);
                System.out.println("IN BANKING LAST 5 SECTION......... ");
            } else if (sindex == 6) {//req chq book
                lastScreen = showplate;
                doubleHolda = "REQUEST_CHEQUE_BOOK";
                ttype = "REQUEST_CHEQUE_BOOK";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{4}, new int[]{65538}, "BANKING>REQUEST CHEQUE BOOK*", menu_array.pin_enter(), menu_array.getPopupList2("cddb"), sendCmd, this, 135);
                display.setCurrent((Form) showplate);
                System.out.println("IN REQUEST CHEQUE SECTION......... ");
            } else if (sindex == 7) {//stop chq book
                lastScreen = showplate;
                doubleHolda = "STOP_CHEQUE_BOOK";
                ttype = "STOP_CHEQUE_BOOK";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{4}, new int[]{65538}, "BANKING>STOP CHEQUE BOOK*", menu_array.pin_enter(), menu_array.getPopupList2("cddb"), sendCmd, this, 135);
                display.setCurrent((Form) showplate);
                System.out.println("IN BALANCE CHECK SECTION......... ");
            } else if (sindex == 8) {//req bank draft
                lastScreen = showplate;
                doubleHolda = "REQUEST_BANK_DRAFT";
                ttype = "REQUEST_BANK_DRAFT";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{12, 4}, new int[]{2, 65538}, "BANKING>REQUEST BANK DRAFT*", menu_array.getRequestBankDraft(), menu_array.getPopupList2("cddb"), sendCmd, this, 135);
                display.setCurrent((Form) showplate);
                System.out.println("IN BALANCE CHECK SECTION......... ");
            }
        } else if (Displaya.getMarker() == 132) {//TRANSFER
            System.out.println("IN THE 132 MARKER MENUS ....");
            sindex = ((List) display.getCurrent()).getSelectedIndex();
            // Each matching branch overwrites doubleHolda with a BANKING_TRANSFER_ value, so the
            // eRemit checks below cannot also match in the same call. The reverse holds as well.
            if (sindex == 0 && doubleHolda.equals("BANKING_FUNDSTRANSFER")) {//same ACC TRANSFER
                System.out.println("IN CARD OR MOBILE TRANSFER......... ");
                lastScreen = showplate;
                doubleHolda = "BANKING_TRANSFER_SAMEACC";
                ttype = "BANKING_TRANSFER_SAMEACC";
                token = "NORMAL";
                // Forms taking the Command array also offer fblCmd next to sendCmd. The popup
                // handling at the end of this method rebuilds these same transfer forms.
                showplate = diplaya.getInputsCon(new int[]{19, 12, 4}, new int[]{2, 2, 65538}, "TRANSFER>XYZ(Self)", menu_array.getFundsTransferCardMobile(), menu_array.getPopupList2("cddb"), new Command[]{fblCmd, sendCmd}, this, 135);
                display.setCurrent((Form) showplate);
                System.out.println("IN FUNDS TRANSFER CARD/MOBILE SECTION......... ");
            } else if (sindex == 1 && doubleHolda.equals("BANKING_FUNDSTRANSFER")) {//OTHERS TRANSFER
                System.out.println("IN ANY MOBILE TRANSFER......... ");
                lastScreen = showplate;
                doubleHolda = "BANKING_TRANSFER_OTHERACC";
                ttype = "BANKING_TRANSFER_OTHERACC";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{19, 12, 4}, new int[]{2, 2, 65538}, "TRANSFER>XYZ(3rd Party)", menu_array.getFundsTransferCardMobile(), menu_array.getPopupList2("cddb"), new Command[]{fblCmd, sendCmd}, this, 135);
                display.setCurrent((Form) showplate);
                System.out.println("IN FUNDS TRANSFER CARD/MOBILE SECTION......... ");
            } else if (sindex == 2 && doubleHolda.equals("BANKING_FUNDSTRANSFER")) {
                System.out.println("IN BANK ACCOUNTS TRANSFER......... ");
                lastScreen = showplate;
                doubleHolda = "BANKING_TRANSFER_BANKACCOUNT";
                ttype = "BANKING_TRANSFER_BANKACCOUNT";
                token = "NORMAL";
                // Built with getInputsConOpt and a true flag. The popup handling below expects
                // item 0 of this form to be a ChoiceGroup and item 1 a TextField.
                showplate = diplaya.getInputsConOpt(new int[]{20, 20, 12, 4}, new int[]{2, 3, 2, 65538}, "CASH BACK*", menu_array.getFundsTransferBankAccounts(), menu_array.getPopupList2("cddb"), new Command[]{fblCmd, sendCmd}, this, true, 135);
                display.setCurrent((Form) showplate);
                System.out.println("IN FUNDS TRANSFER BANK ACCOUNT SECTION......... ");
            } else if (sindex == 3 && doubleHolda.equals("BANKING_FUNDSTRANSFER")) {
                System.out.println("IN CARD OR MOBILE TRANSFER......... ");
                lastScreen = showplate;
                doubleHolda = "BANKING_TRANSFER_CARD_MOBILE";
                ttype = "BANKING_TRANSFER_CARD_MOBILE";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{19, 12, 4}, new int[]{2, 2, 65538}, "TRANSFER>CARD#/MOBILE#*", menu_array.getFundsTransferCardMobile2(), menu_array.getPopupList2("cddb"), new Command[]{fblCmd, sendCmd}, this, 135);
                display.setCurrent((Form) showplate);
                System.out.println("IN FUNDS TRANSFER CARD/MOBILE SECTION......... ");
            } else if (sindex == 4 && doubleHolda.equals("BANKING_FUNDSTRANSFER")) {
                System.out.println("IN ANY MOBILE TRANSFER......... ");
                lastScreen = showplate;
                doubleHolda = "BANKING_TRANSFER_ANYMOBILE";
                ttype = "BANKING_TRANSFER_ANYMOBILE";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{16, 12, 6, 4}, new int[]{2, 2, 2, 65538}, "TRANSFER>ANY MOBILE*", menu_array.getFundsTransferMobile(), menu_array.getPopupList2("cddb"), sendCmd, this, 135);
                display.setCurrent((Form) showplate);
                System.out.println("IN FUNDS TRANSFER ANY MOBILE SECTION......... ");
            } else if (sindex == 5 && doubleHolda.equals("BANKING_FUNDSTRANSFER")) {
                System.out.println("IN CARD OR MOBILE TRANSFER......... ");
                lastScreen = showplate;
                doubleHolda = "BANKING_TRANSFER_CARD_PREPAID";
                ttype = "BANKING_TRANSFER_CARD_PREPAID";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{4, 20, 12, 4}, new int[]{2, 0, 2, 65538}, "TRANSFER>PREPAID CARD#*", menu_array.getFundsTransferCardMobile3(), menu_array.getPopupList2("cddb"), new Command[]{fblCmd, sendCmd}, this, 135);
                display.setCurrent((Form) showplate);
                System.out.println("IN FUNDS TRANSFER CARD/MOBILE SECTION......... ");
            } else if (sindex == 2 && doubleHolda.equals("BANKING_FUNDSTRANSFER")) {
                System.out.println("IN OTHER CARDS TRANSFER......... ");
                lastScreen = showplate;
                doubleHolda = "BANKING_TRANSFER_OTHER_CARDS";
                ttype = "BANKING_TRANSFER_OTHER_CARDS";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{19, 12, 4}, new int[]{2, 2, 65538}, "TRANSFER>OTHER CARDS*", menu_array.getFundsTransferOtherCards(), menu_array.getPopupList2("cddb"), sendCmd, this, 135);
                display.setCurrent((Form) showplate);
                System.out.println("IN FUNDS TRANSFER OTHER CARDS SECTION......... ");
            }
            // eRemit transfers
            if (sindex == 0 && doubleHolda.equals("eRemit")) {
                System.out.println("IN EREMIT CARD OR MOBILE TRANSFER......... ");
                lastScreen = showplate;
                doubleHolda = "BANKING_TRANSFER_EREMIT_CARD_MOBILE";
                ttype = "BANKING_TRANSFER_EREMIT_CARD_MOBILE";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{19, 12, 4}, new int[]{2, 2, 65538}, "eREMIT>CARD#/MOBILE#*", menu_array.getIMTFundsTransferCardMobile(), menu_array.getPopupList2("cddb"), sendCmd, this, 135);
                display.setCurrent((Form) showplate);
                System.out.println("IN FUNDS TRANSFER EREMIT CARD/MOBILE SECTION......... ");
            } else if (sindex == 1 && doubleHolda.equals("eRemit")) {
                System.out.println("IN  EREMIT ANY MOBILE TRANSFER......... ");
                lastScreen = showplate;
                doubleHolda = "BANKING_TRANSFER_EREMIT_ANYMOBILE";
                ttype = "BANKING_TRANSFER_EREMIT_ANYMOBILE";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{16, 12, 6, 4}, new int[]{2, 2, 2, 65538}, "eREMIT>ANY MOBILE*", menu_array.getIMTFundsTransferMobile(), menu_array.getPopupList2("cddb"), sendCmd, this, 135);
                display.setCurrent((Form) showplate);
                System.out.println("IN FUNDS TRANSFER EREMIT ANY MOBILE SECTION......... ");
            } else if (sindex == 2 && doubleHolda.equals("eRemit")) {
                System.out.println("IN EREMIT BANK ACCOUNTS TRANSFER......... ");
                lastScreen = showplate;
                doubleHolda = "BANKING_TRANSFER_EREMIT_BANKACCOUNT";
                ttype = "BANKING_TRANSFER_EREMIT_BANKACCOUNT";
                token = "NORMAL";
                // The eRemit bank account form has one field fewer than the domestic one, and its
                // only command is sendCmd.
                showplate = diplaya.getInputsConOpt(new int[]{20, 12, 4}, new int[]{2, 2, 65538}, "eREMIT>BANK ACCOUNT*", menu_array.getFundsTransferBankAccounts(), menu_array.getPopupList2("cddb"), new Command[]{sendCmd}, this, true, 135);
                display.setCurrent((Form) showplate);
                System.out.println("IN FUNDS TRANSFER EREMIT BANK ACCOUNT SECTION......... ");
            }

        } else if (Displaya.getMarker() == 14) {//BILL PAYMENT MENU SUBLISTINGS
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
                showplate = diplaya.getInputsConOption(new int[]{16, 16, 4}, new int[]{2, 2, 65538}, "PAY BILLS>POSTPAID", menu_array.postpaidFields(), menu_array.getPopupList2("cddb"), menu_array.getProviders(), "Select Network Provider", "", sendCmd, this, true, 141);
                display.setCurrent((Form) showplate);
                System.out.println("IN BILLPAY POSTPAID CHECK SECTION......... ");
            } else if (sindex == 2) {//paying cable TV
                System.out.println("ON CABLTV PANEL PAGE......... ");
                lastScreen = showplate;
                doubleHolda = "PAY_CABLETV";
                ttype = "PAY_CABLETV";
                token = "NORMAL";
                // Cable TV is the only bill form here that uses getPopupList3 and passes "tvdb" in
                // place of "". Its last argument is 15, not 141.
                showplate = diplaya.getInputsConOption(new int[]{20, 20, 16, 4}, new int[]{2, 2, 2, 65538}, "PAY TV BILL", menu_array.dstvFields(), menu_array.getPopupList3("cddb"), menu_array.cabletv(), "Select Your Provider", "tvdb", sendCmd, this, true, 15);
                display.setCurrent(showplate);
                System.out.println("END CABLETV PANEL PAGE......... ");
            } else if (sindex == 3) {

                lastScreen = showplate;
                doubleHolda = "BILLPAY_UTILITIES";
                ttype = "BILLPAY_UTILITIES";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{20, 20, 16, 4}, new int[]{0, 0, 2, 65538}, "BILL PAY> UTILITIES*", menu_array.billPayOtherBills(), menu_array.getPopupList2("cddb"), sendCmd, this, 141);
                display.setCurrent((Form) showplate);
                System.out.println("IN BILLPAY UTILITIES CHECK SECTION......... ");
            }

        } else if (Displaya.getMarker() == 17) {//SERVICES SECTION ///LIST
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
                showplate = diplaya.getInputsCon(new int[]{4}, new int[]{65538}, "BANKING>REQUEST CHEQUE BOOK*", menu_array.pin_enter(), menu_array.getPopupList2("cddb"), sendCmd, this, 135);
                display.setCurrent((Form) showplate);
                System.out.println("IN REQUEST CHEQUE SECTION......... ");
            } else if (sindex == 3) {//req bank draft
                lastScreen = showplate;
                doubleHolda = "REQUEST_BANK_DRAFT";
                ttype = "REQUEST_BANK_DRAFT";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{12, 4}, new int[]{2, 65538}, "BANKING>REQUEST BANK DRAFT*", menu_array.getRequestBankDraft(), menu_array.getPopupList2("cddb"), sendCmd, this, 135);
                display.setCurrent((Form) showplate);
                System.out.println("IN BALANCE CHECK SECTION......... ");
            } else if (sindex == 4) {//stop chq book
                lastScreen = showplate;
                doubleHolda = "STOP_CHEQUE_BOOK";
                ttype = "STOP_CHEQUE_BOOK";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{4}, new int[]{65538}, "BANKING>STOP CHEQUE BOOK*", menu_array.pin_enter(), menu_array.getPopupList2("cddb"), sendCmd, this, 135);
                display.setCurrent((Form) showplate);
                System.out.println("IN BALANCE CHECK SECTION......... ");
            } else if (sindex == 5) {//DOWNLOADS
                lastScreen = showplate;
                doubleHolda = "DOWNLOAD_UPDATE";
                ttype = "DOWNLOAD_UPDATE";
                token = "NORMAL";
                // Downloads build no form. The payload is "DOWNLOAD" followed by the download
                // property, and it is relayed at once with the marker held at 17.
                setPayload("DOWNLOAD" + getDownloadProperty());
                System.out.println(lastmarkaset + " :: CHANNEL SELF SELCECTOR FOR " + token + " IN LINE ::> " + ttype + " - " + token + " - " + doubleHolda + " \n :pay:::> " + payload);
                Displaya.setMarker(17);
                relayReq(payload, displayIndex());
            } else if (sindex == 7) {
                lastScreen = showplate;
                doubleHolda = "SERVICES_FEEMODEL";
                ttype = "SERVICES_FEEMODEL";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{4}, new int[]{65538}, "BANKING>Fee Model*", menu_array.pin_enter(), menu_array.getPopupList2("cddb"), sendCmd, this, 135);
                display.setCurrent((Form) showplate);
            }
        } else if (Displaya.getMarker() == 20) {//SECURITY SECTION ///LIST
            System.out.println("IN SECURITY INDEX!!!");
            sindex = ((List) display.getCurrent()).getSelectedIndex();
            if (sindex == 0) {//CHANGE PIN
                lastScreen = showplate;
                doubleHolda = "SERVICES_CHANGEPIN";
                ttype = "SERVICES_CHANGEPIN";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{4, 4, 4}, new int[]{65538, 65538, 65538}, "->CHANGE PIN*", menu_array.getChangePin(), menu_array.getPopupList2("cddb"), sendCmd, this, 1711);
                display.setCurrent((Form) showplate);
                System.out.println("IN SERVICES CHANGE PIN CHECK SECTION......... ");
            } else if (sindex == 1) {//CHANGE PASSWORD
                lastScreen = showplate;
                doubleHolda = "SERVICES_CHANGEPASSWORD";
                ttype = "SERVICES_CHANGEPASSWORD";
                token = "NORMAL";
                // Field lengths are 20 each. Constraint values are 0 for the first field and 65536
                // for the other two, unlike the numeric PIN forms.
                showplate = diplaya.getInputsCon(new int[]{20, 20, 20}, new int[]{0, 65536, 65536}, "->CHANGE PASSWORD*", menu_array.getChangePassword(), menu_array.getPopupList2("cddb"), sendCmd, this, 1711);
                display.setCurrent((Form) showplate);
                System.out.println("IN SERVICES CHANGE PASSWORD CHECK SECTION......... ");
            } else if (sindex == 2) {//security settings
                lastScreen = showplate;
                doubleHolda = "SERVICES_SECURITY_SETTINGS";
                ttype = "SERVICES_SECURITY_SETTINGS";
                token = "NORMAL";
                // The security form is built before its choice groups are preset below. Item 0 and
                // item 3 of the form must be ChoiceGroups with at most two entries each, since
                // setSelectedFlags rejects an array shorter than the group.
                showplate = diplaya.getInputsSecurity(new int[]{20}, new int[]{65536}, "->SECURITY SETTINGS*", menu_array.genMenu(10), menu_array.getSecSettingsMenu(), goCmd, this, 17152);
                // preselect the current password settings and the stored channel
                boolean[] flags = new boolean[2];
                boolean[] flags2 = new boolean[2];
                // Only the exact text "YES" counts as enabled. Any other value unchecks the entry.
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
                // Record 1 of "ccdb" holds the stored channel, compared after trim. A value other
                // than "SMS" or "INTERNET" leaves both flags false. For an EXCLUSIVE or POPUP
                // group, MIDP then selects the first entry.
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
                // Flags for item 0 are applied before the first setCurrent, and item 3 before the
                // second. Both changes are in place when the form is shown.
                display.setCurrent((Form) showplate);
                ((ChoiceGroup) ((Form) showplate).get(3)).setSelectedFlags(flags2);
                display.setCurrent((Form) showplate);
                System.out.println("IN SERVICES ENABLE/DISABLE WEB ESA SECTION......... ");
            } else if (sindex == 6) {//HOTLIST CARD
                lastScreen = showplate;
                doubleHolda = "SERVICES_SECURITY_HOTLIST";
                ttype = "SERVICES_SECURITY_HOTLIST";
                token = "NORMAL";

                // Hotlist uses a drop-down of the stored cards ("cddb") under the same 1711 value
                // as the PIN and password forms.
                showplate = diplaya.dropDownScreen("HOTLIST CARD", "Select Card", menu_array.getPopupList2("cddb"), 1711, sendCmd, this);
                display.setCurrent(showplate);
                System.out.println("IN SERVICES MANAGE CARD CHECK SECTION.......");
            }

        } else if (Displaya.getMarker() == 131) {//PAY PHCN
            sindex = ((List) display.getCurrent()).getSelectedIndex();
            System.out.println("CLICKING IN PHCN PAY main page.. " + sindex);
            if (sindex == 0) {//prepaid
                lastScreen = showplate;
                doubleHolda = "PAY_ELECTRICITY_PREPAID";
                ttype = "PAY_ELECTRICITY_PREPAID";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{20, 20, 16, 4}, new int[]{0, 0, 2, 65538}, "PHCN>PREPAID*", menu_array.billPayPrepaidPHCNBills(), menu_array.getPopupList2("cddb"), sendCmd, this, 141);
                display.setCurrent((Form) showplate);
            } else if (sindex == 1) {//postpaid
                lastScreen = showplate;
                doubleHolda = "PAY_ELECTRICITY_POSTPAID";
                ttype = "PAY_ELECTRICITY_POSTPAID";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{20, 20, 16, 4}, new int[]{0, 0, 2, 65538}, "PHCN>POSTPAID*", menu_array.billPayPostpaidPHCNBills(), menu_array.getPopupList2("cddb"), sendCmd, this, 141);
                display.setCurrent((Form) showplate);
            }
        } else if (Displaya.getMarker() == 1715) {//ESA ENABLE/DISABLE
            System.out.println("IN ESA INDEX!!!");
            sindex = ((List) display.getCurrent()).getSelectedIndex();

            if (sindex == 0) {//WEB
                lastScreen = showplate;
                doubleHolda = "SERVICES_ESA_WEB";
                ttype = "SERVICES_ESA_WEB";
                token = "NORMAL";
                titlemssg = "To Enable/Disable Web Access Keygen, Type in your PIN and then select the desired operation from the options below.";
                showplate = diplaya.getInputsConGen(new int[]{4}, new int[]{65538}, "->ESA_WEB*", menu_array.getPopupList2("cddb"), menu_array.genMenu(1), titlemssg, goCmd, this, 17151);
                display.setCurrent((Form) showplate);
                System.out.println("IN SERVICES ENABLE/DISABLE WEB ESA SECTION......... ");

            } else if (sindex == 1) {//ATM
                lastScreen = showplate;
                doubleHolda = "SERVICES_ESA_ATM";
                ttype = "SERVICES_ESA_ATM";
                token = "NORMAL";
                titlemssg = "To Enable/Disable ATM Keygen, Type in your PIN and then select the desired operation from the options below.";
                showplate = diplaya.getInputsConGen(new int[]{4}, new int[]{65538}, "->ESA_ATM*", menu_array.getPopupList2("cddb"), menu_array.genMenu(1), titlemssg, goCmd, this, 17151);
                display.setCurrent((Form) showplate);
                System.out.println("IN SERVICES ENABLE/DISABLE ATM ESA SECTION......... ");

            }
        } else if (Displaya.getMarker() == 201) {//ESA CODE GENERATION
            System.out.println("IN ESA CODE INDEX!!!");
            sindex = ((List) display.getCurrent()).getSelectedIndex();

            if (sindex == 0) {
                lastScreen = showplate;
                doubleHolda = "SERVICES_WEBACCESSKEYGEN";
                ttype = "SERVICES_WEBACCESSKEYGEN";
                token = "NORMAL";
                titlemssg = "To Generate your ESA Code: Enter your PIN in the box below and click on 'Go' then enter the generated PIN in the required box on the web interface.";
                showplate = diplaya.getInputsConGen(new int[]{4}, new int[]{65538}, "->GENERATE WEBKEY*", null, menu_array.genMenu(12), titlemssg, goCmd, this, 2011);
                display.setCurrent((Form) showplate);
                System.out.println("IN SERVICES CHANGE PASSWORD CHECK SECTION......... ");
                System.out.println("IN SERVICES ENABLE/DISABLE WEB ESA SECTION......... ");
            } else if (sindex == 1) {
                lastScreen = showplate;
                doubleHolda = "SERVICES_WEBACCESSKEYGEN";
                ttype = "SERVICES_WEBACCESSKEYGEN";
                token = "NORMAL";
                titlemssg = "To Generate your ESA Codey: Enter your PIN in the box below and click on 'Go' then enter the generated PIN in the required box on the web interface.";
                showplate = diplaya.getInputsConGen(new int[]{4}, new int[]{65538}, "->GENERATE WEBKEY*", menu_array.getPopupList2("cddb"), menu_array.genMenu(1), titlemssg, goCmd, this, 2011);
                display.setCurrent((Form) showplate);
                System.out.println("IN SERVICES CHANGE PASSWORD CHECK SECTION......... ");
            }


        } else if (Displaya.getMarker() == 172) {//UTILITIES
            System.out.println("IN UTILITIES SERVICES SECTION......");
            sindex = ((List) display.getCurrent()).getSelectedIndex();
            if (sindex == 0) {//CHANGE SETUP
                lastScreen = showplate;
                showplate = null;
                // The setup list is built with marker 104, so its selection returns to the 104
                // block at the top of this method.
                showplate = diplaya.listIN("| CHANGE SETUP |", "If you are an existing customer, kindly use the Register Account menu and do all your transactions with your current PIN", menu_array.activate_list(), menu_array.getLegendImage(), 104, this);
                display.setCurrent(showplate);
            } else if (sindex == 1) {//ADDISSUER
                lastScreen = showplate;
                doubleHolda = "SERVICES_ADDISSUER";
                ttype = "SERVICES_ADDISSUER";
                token = "NORMAL";
                showplate = diplaya.changeSetupScreen(new int[]{10, 4}, new int[]{0, 2}, "Add Bank", menu_array.getIssuersLabels(), "|ADD ISSUER|*", false, goCmd, this);
                display.setCurrent(showplate);
                System.out.println("IN SERVICES ADD ISSUER CHECK SECTION......... ");
            } else if (sindex == 2) {//fREQ bene
                lastScreen = showplate;
                doubleHolda = "SERVICES_FREQUENT_BENEFI";
                ttype = "SERVICES_FREQUENT_BENEFI";
                token = "NORMAL";

                showplate = diplaya.changeSetupScreen2(new int[]{20, 24}, new int[]{0, 2}, "Add Frequent Beneficiaries", menu_array.getFreqBeneLabels(), "|Add Benefactor|*", false, goCmd, this);
                display.setCurrent(showplate);
                System.out.println("IN SERVICES ADD FREQUENT BENEFACTORS CHECK SECTION......... ");
            } else if (sindex == 3) {
                lastScreen = showplate;
                doubleHolda = "SERVICES_CREDITALERT";
                ttype = "SERVICES_CREDITALERT";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{20, 4}, new int[]{2, 65538}, "->CREDIT-ALERT*", menu_array.getESACreditAlert(), menu_array.getPopupList2("cddb"), sendCmd, this, 1721);
                display.setCurrent((Form) showplate);
                System.out.println("IN SERVICES CREDIT ALERT CHECK SECTION......... ");
            } else if (sindex == 4) {
                lastScreen = showplate;
                doubleHolda = "SERVICES_DEBITALERT";
                ttype = "SERVICES_DEBITALERT";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{20, 4}, new int[]{2, 65538}, "->DEBIT-ALERT*", menu_array.getESADebitAlert(), menu_array.getPopupList2("cddb"), sendCmd, this, 1721);
                display.setCurrent((Form) showplate);
                System.out.println("IN SERVICES DEBIT ALERT CHECK SECTION......... ");
            }

        } else if (Displaya.getMarker() == 173) {//ACCOUNT MANAGEMENT
            System.out.println("IN CARD MANAGEMENT SECTION......");
            sindex = ((List) display.getCurrent()).getSelectedIndex();
            if (sindex == 0) {//ADD ACCOUNT
                lastScreen = showplate;
                doubleHolda = "SERVICES_ADDACCOUNT";
                ttype = "SERVICES_ADDACCOUNT";
                token = "NORMAL";
                // This getInputsCon call takes no popup list, unlike the other form builders in
                // this method.
                showplate = diplaya.getInputsCon(new int[]{10}, new int[]{2}, "MANAGE ACCOUNT>ADD ACCOUNT*", menu_array.getAddAcctDetails(), addCmd, this, 17111);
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
                doubleHolda = "HELP_COMPLAIN";
                ttype = "HELP_COMPLAIN";
                token = "NORMAL";
                showplate = diplaya.getInputsCon(new int[]{20, 100}, new int[]{0, 0}, "HELP>MAKE COMPLAIN", menu_array.helpComplaint(), menu_array.getPopupList2("cddb"), sendCmd, this, 1350);
                display.setCurrent((Form) showplate);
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

        // Runs after the marker dispatch, in addition to it, whenever the selection came from the
        // frequent-entries popup list.
        if (displ == fulist) {
            System.out.println("IN POPUP SELECTION SECTION ");
            List lee = (List) display.getCurrent();
            String cardname = lee.getString(lee.getSelectedIndex());
            // The selected entry text is the key into the bank code table.
            String value = (String) menu_array.getBankCodeTab().get(lee.getString(lee.getSelectedIndex()));
            // stored as "<number>*<bank index>"
            int sep = value.indexOf("*");
            // Example: "0123456789*3" gives cardnum "0123456789" and bankindex 3. A value without
            // "*" makes indexOf return -1, and substring(0, -1) throws.
            String cardnum = value.substring(0, sep);
            // The part after "*" must be a decimal integer, or parseInt throws
            // NumberFormatException.
            int bankindex = Integer.parseInt(value.substring(sep + 1));
            System.out.println("IN POPUP SELECTION SECTION.........SELECTED ::>  " + cardname + "  --  " + cardnum);
            showplate = diplaya.getInputsCon(new int[]{19, 12, 4}, new int[]{2, 2, 65538}, "TRANSFER>CARD#/MOBILE#*", menu_array.getFundsTransferCardMobile(), menu_array.getPopupList2("cddb"), new Command[]{fblCmd, sendCmd}, this, 135);
            // The form is chosen by the current flow. The bank account transfer gets the bank
            // account form, and every other flow gets the card/mobile form.
            if (doubleHolda.equals("BANKING_TRANSFER_BANKACCOUNT")) {
                showplate = diplaya.getInputsConOpt(new int[]{20, 20, 12, 4}, new int[]{2, 3, 2, 65538}, "TRANSFER>BANK ACCOUNT*", menu_array.getFundsTransferBankAccounts(), menu_array.getPopupList2("cddb"), new Command[]{fblCmd, sendCmd}, this, true, 135);

            } else {
                showplate = diplaya.getInputsCon(new int[]{19, 12, 4}, new int[]{2, 2, 65538}, "TRANSFER>CARD#/MOBILE#*", menu_array.getFundsTransferCardMobile(), menu_array.getPopupList2("cddb"), new Command[]{fblCmd, sendCmd}, this, 135);
            }
            // The form is shown first and its fields are filled after. The values appear because
            // MIDP items update while displayed.
            display.setCurrent((Form) showplate);
            System.out.println("IN POPUP SELECTION APPENDING SELECTED FREQUENTER ");
            // bankindex must be a valid index in the bank ChoiceGroup, or setSelectedIndex throws
            // IndexOutOfBoundsException. On the card/mobile form the number goes into item 0,
            // which must be a TextField.
            if (doubleHolda.equals("BANKING_TRANSFER_BANKACCOUNT")) {
                ((ChoiceGroup) ((Form) showplate).get(0)).setSelectedIndex(bankindex, true);
                ((TextField) ((Form) showplate).get(1)).setString(cardnum);
            } else {
                ((TextField) ((Form) showplate).get(0)).setString(cardnum);
            }
        }
    }
}
