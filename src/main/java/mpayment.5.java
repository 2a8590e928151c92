import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.Screen;
import javax.microedition.midlet.MIDlet;

/**
 * This is the MIDlet behind the payment menus. It receives commands from screens and items. Back
 * navigation depends on the static marker in Displaya and on lastmarkaset, lastScreen and
 * doubleHolda held here.
 */
public class mpayment extends MIDlet implements CommandListener, ItemCommandListener {

    /**
     * When true, the next Back returns straight to lastScreen instead of working out a parent menu
     * from the marker.
     */
    boolean confirm = false;
    Display display; // Run time instance of the display
    private Command  sendCmd  ;
    private Command  fblCmd   ;
    // is set by the goBack()
    public static String doubleHolda; // Temp variables
    /**
     * This marker is restored when a confirmation, a final request or a login is abandoned. The
     * values 101 and 103 get special handling in goBack.
     */
    int lastmarkaset=0;
    private menus menu_array;
    private Records recs;
    private Displaya diplaya;
    private Screen showplate;
    private Screen chanelList;
    private Screen fulist;
    /**
     * This screen is restored by Back after a confirmation or an abandoned login.
     */
    Screen lastScreen ;
    /**
     * The request type is kept in step with doubleHolda whenever goBack rewrites a pending login.
     */
    private String ttype;
    private String token;

    /**
     * Handles the 'Back' command: returns to the last screen after a
     * confirmation, restores the previous screen when a final request or a
     * login is abandoned, and otherwise shows the parent menu of the current
     * marker.
     */
    void goBack(Displayable displ) {

        // The flag is cleared first so that a second Back takes the normal path below instead of
        // returning to lastScreen again.
        if (confirm == true) {

            confirm = false;
                // Only marker 103 is replaced by lastmarkaset; any other marker is kept.
                if(Displaya.getMarker()==103){
                   Displaya.setMarker(lastmarkaset);
                   // A pending ATM login is turned back into the ATM key generation service.
                   // doubleHolda, ttype and token are set together so they stay in step. The null
                   // check is needed because startsWith on null throws.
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
            // The stores are deleted only after the previous screen is already showing, and only
            // when lastmarkaset is 101.
            if (lastmarkaset == 101) {
                recs.deleteStores();
            }
        } else {

            // This is reached when backing out of the channel list, or while any LOGIN request is
            // pending. The marker goes back to lastmarkaset before anything else, so the ESA cases
            // below can still override it.
            if (displ == chanelList || (doubleHolda != null && doubleHolda.startsWith("LOGIN"))) {

                System.out.println("cHANGED MIND ON POINT OF SENDING FINAL REQUEST.....");
                Displaya.setMarker(lastmarkaset);
                if (lastmarkaset == 101) {}
                if (doubleHolda != null && doubleHolda.startsWith("LOGIN")) {
                    // The four prefixes do not overlap ("LOGIN_ESA_ATM" does not start with
                    // "LOGIN_ATM"), so their order does not matter. A LOGIN value matching none of
                    // them still returns to lastScreen with doubleHolda, ttype and token left as
                    // they were.
                    if (doubleHolda.startsWith("LOGIN_ATM")) {
                        doubleHolda = "SERVICES_ATMACCESSKEYGEN";
                        ttype = "SERVICES_ATMACCESSKEYGEN";
                        token = "NORMAL";
                    } else if (doubleHolda.startsWith("LOGIN_WEB")) {
                        doubleHolda = "SERVICES_WEBACCESSKEYGEN";
                        ttype = "SERVICES_WEBACCESSKEYGEN";
                        token = "NORMAL";
                    } else if (doubleHolda.startsWith("LOGIN_ESA_WEB")) {
                        // The ESA cases replace the marker just restored from lastmarkaset with
                        // 17151.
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
                    // When leaving the channel list without a pending login, this shows whatever
                    // screen showplate last held, not lastScreen.
                    display.setCurrent(showplate);
                }
                System.out.println("cHANGED MIND ON POINT OF SENDING FINAL REQUEST.....AGAIN ::" + lastmarkaset);

            } else {
                // Backing out of the list reached from fblCmd rebuilds the card or mobile transfer
                // form. That form carries fblCmd and sendCmd, so the list can be opened again.
                if (displ == fulist) {
                    System.out.println("MOVED BACK FROM FB LIST...");

                    showplate = diplaya.getInputsCon(
                            new int[]{19, 12, 4},
                            new int[]{2, 2, 65538},
                            "TRANSFER>CARD#/MOBILE#*", menu_array.getFundsTransferCardMobile(),
                            menu_array.getPopupList2("cddb"),
                            new Command[]{fblCmd, sendCmd},
                            this, 135);
                    // The cast assumes getInputsCon returned a Form. Any other Screen throws
                    // ClassCastException here.
                    display.setCurrent((Form) showplate);



                } else {
                    // Each lookup returns a marker as text, or null, which counts as no match. The
                    // test passes only when the current marker is its own back page, meaning it is
                    // already that menu's index page. Text that is not a number makes parseInt
                    // throw NumberFormatException. The first matching branch wins, so if a marker
                    // could match more than one lookup, this order decides which menu appears. If
                    // none matches, Back shows nothing new and leaves the marker unchanged.
                    if (menu_array.getBackPageToIndex(Displaya.getMarker()) == null ? false
                            : Displaya.getMarker() == Integer.parseInt(menu_array.getBackPageToIndex(Displaya.getMarker()))) {
                        System.out.println("CLICKING BACK FIRST!! ON INDEX PAGE......... " + Displaya.getMarker());
                        // Because of the test above, the parsed value equals the current marker,
                        // so the marker stays on the index page.
                        Displaya.setMarker(Integer.parseInt(menu_array.getBackPageToIndex(Displaya.getMarker())));
                        showplate = displayIndex();
                        display.setCurrent(showplate);
                        System.out.println("CLICKING BACK SECOND!! ON INDEX PAGE......... " + Displaya.getMarker());
                    } else {
                        if (menu_array.getBackPageToTopupIndex(Displaya.getMarker()) == null ? false
                                : Displaya.getMarker() == Integer.parseInt(menu_array.getBackPageToTopupIndex(Displaya.getMarker()))) {
                            System.out.println("CLICKING BACK FIRST!! ON topup INDEX PAGE......... " + Displaya.getMarker());
                            // This branch and the ones after it rebuild the menu list but leave
                            // the marker unchanged. Each list is given its own number.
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

                                        // This branch and the change setup branch below show the
                                        // same list and message. They differ only in title and
                                        // number.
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
}
