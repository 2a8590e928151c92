import com.etz.mobile.security.LUHN;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.Screen;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * MIDlet that validates the current form for the selected service and then sends it through
 * ProcessRequest or prepares a payload for channel selection.
 */
public class mpayment extends MIDlet implements CommandListener, ItemCommandListener {

    /**
     * Decides which screen selectLine reads fields from.
     */
    boolean confirm=false;
    private ProcessRequest process;
    Display display;
    private  javax.microedition.lcdui.Command sendCmd;
    private  javax.microedition.lcdui.Command confirmNext;
    javax.microedition.lcdui.Command sendFinalCmd;
    javax.microedition.lcdui.Command backCmd;
    /**
     * Static and shared. selectLine matches it with equals, startsWith and endsWith to choose the
     * service inside each marker branch.
     */
    public static String doubleHolda;
    /**
     * Set only by the marker 1721 branches, to the marker in effect when their payload was built.
     */
    int lastmarkaset=0;
    private menus  menu_array;
    private Pinman pinny;
    private Records recs;
    private Displaya diplaya;
    private Screen showplate, chanelList, forValues;
    Screen lastScreen;
    private  String  ttype;
    private  String payload;
  
    private String token;
    private String p_in;
    /**
     * Null until a marker 1721 branch runs, then holds the raw field values used to build the
     * payload.
     */
    private String[] retainar=null;
    /**
     * Starts as an empty string. In top-up, "OTHERS" shifts the PIN index and an empty value also
     * selects PIN index 5.
     */
    private String amt ="";

    /**
     * Handles the select command by dispatching on diplaya's marker and then on doubleHolda. Every
     * branch casts form items at fixed indexes, so a form whose item at that index is missing or
     * of another type throws instead of showing the input alert. A null doubleHolda throws in
     * every branch that reads it.
     */
    void selectLine() {  
        System.out.println("(((((((((((((((( SELECT LINE COMMAND CLICKED ))))))))))))))))))))");

        //==========================================================================================
        // SEND PAYMENT/TRANSFER DETAILS
        //==========================================================================================
        forValues = null;
        // When confirm is false the entry form showplate is read, and when it is true lastScreen
        // is read. Every later forValues index refers to whichever one was picked.
        if (!confirm) {
            forValues = showplate;
        } else {
            forValues = lastScreen;
        }
        // The collaborators and the chosen screen are handed to process before any branch runs, so
        // each process call works on the same form that was validated here.
        process.setShowplate(forValues);
        process.setMenu_array(menu_array);
        process.setDiplaya(diplaya);
        process.setMpay(this);
        process.setPinny(pinny);

        //==========================================================================================
        // TOPUP TOKEN PACKAGING
        //==========================================================================================
        if ( diplaya.getMarker() == 125) {
            confirmNext = sendCmd;
            // isager is the form index of the PIN for self top-up and pin is the one for
            // third-party top-up. For example, amt "OTHERS" without "VIRTUAL" gives isager 5, and
            // a fixed amount with "VIRTUAL" gives isager 3. An empty amt gives pin 5.
            int virtual = 0, isager = 0, pin=0;
            // indexOf returns -1 when "VIRTUAL" is absent, so a negative value selects the regular
            // top-up calls and any other value selects the virtual ones.
            virtual = doubleHolda.indexOf("VIRTUAL");
            if (amt.equals("OTHERS")) {
                if (virtual <0) {
                isager = 5;
                }else{isager = 4;}
            } else {
                if (virtual <0) {
                isager = 4;
                }else{isager = 3;}
            }
            if(!amt.equals("OTHERS") && !amt.equals("")){
                pin = 4;
            }else{
                pin = 5;
            }
            // SELFTOPUP TOKEN PACKAGING
            if (doubleHolda.startsWith("SELF") && !doubleHolda.endsWith("OTHERS") && fieldPIN(((TextField) ((Form) forValues).get(isager)).getString().length())) {
                if (virtual <0) {
                chanelList =  process.topupSelf(token, ttype);
                }else{chanelList =  process.virtualTopupSelf(token, ttype, amt);}
                display.setCurrent(chanelList);
            } else // 3rd PARTY TOPUPTOKEN PACKAGING
            if (doubleHolda.startsWith("THIRDPARTY") && !doubleHolda.endsWith("OTHERS") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) forValues).get(1))}) && fieldPIN(((TextField) ((Form) forValues).get(pin)).getString().length())) {
                if (virtual <0) {
                chanelList =  process.topup3rdParty(token, ttype);
                }else{chanelList =  process.virtualTopup3rdParty(token, ttype, amt);}
                display.setCurrent(chanelList);
            } else // 3rd PARTY OTHERS TOPUPTOKEN PACKAGING
            if (doubleHolda.startsWith("THIRDPARTY") && doubleHolda.endsWith("OTHERS") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) forValues).get(0)), ((TextField) ((Form) forValues).get(1)), ((TextField) ((Form) forValues).get(2)), ((TextField) ((Form) forValues).get(3))}) && fieldPIN(((TextField) ((Form) forValues).get(6)).getString().length())) {
                chanelList =  process.topup3rdParty(token, ttype);
                display.setCurrent(chanelList);
            } else // SELF OTHERS TOPUPTOKEN PACKAGING
            if (doubleHolda.startsWith("SELF") && doubleHolda.endsWith("OTHERS") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) forValues).get(1)), ((TextField) ((Form) forValues).get(2)), ((TextField) ((Form) forValues).get(0))}) && fieldPIN(((TextField) ((Form) forValues).get(5)).getString().length())) {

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
            confirmNext = sendCmd;
            // DEBIT CARD ACTIVATION
            if (doubleHolda.equals("ACTIVATE_DEBIT_CARD") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) forValues).get(0)), ((TextField) ((Form) forValues).get(2)), ((TextField) ((Form) forValues).get(3)), ((TextField) ((Form) forValues).get(4)), ((TextField) ((Form) forValues).get(5))})) {

                // Each field is read by advancing one counter: items 0 to 5 are text fields, item
                // 6 is skipped, item 7 is the network ChoiceGroup, item 8 is skipped and item 9 is
                // the channel ChoiceGroup. Inserting or removing a form item shifts every later
                // read.
                int index = 0;
                String phone_no = ((TextField) ((Form) forValues).get(index++)).getString().trim();
                String FirstSixPan = ((TextField) ((Form) forValues).get(index++)).getString().trim();
                String LastFourPan = ((TextField) ((Form) forValues).get(index++)).getString().trim();
                String expiration = ((TextField) ((Form) forValues).get(index++)).getString().trim();
                String acctNo = ((TextField) ((Form) forValues).get(index++)).getString().trim();
                String dateOfBirth = ((TextField) ((Form) forValues).get(index++)).getString().trim();

                // Select Network Provider (one item further on)
                index++;
                ChoiceGroup network_use = (ChoiceGroup) ((Form) forValues).get(index++);
                // getSelectedIndex returns -1 for a ChoiceGroup with no elements, and getString
                // then throws. This read happens before any of the alerts below.
                String netwrk_select = (network_use).getString(network_use.getSelectedIndex());

                // Select Channel to Use (one item further on)
                index++;
                ChoiceGroup channels = (ChoiceGroup) ((Form) forValues).get(index++);
                String str_channels = (channels).getString(channels.getSelectedIndex());
                // Phone must be at least 8 characters, the PAN parts exactly 6 and 4, expiry
                // exactly 6 and the account number exactly 10. The PAN-first-six field is not in
                // the non-empty check above, but this length rule still requires it.
                if (phone_no.length() < 8 || FirstSixPan.length() != 6 || LastFourPan.length() != 4 || expiration == null || expiration.length() != 6 || acctNo.length() != 10 || dateOfBirth == null) {
                    display.setCurrent(diplaya.showAlert("Kindly fill-in the required values correctly!", 0));
                    return;
                }
                // "--" is the unselected placeholder in both choice groups. The channel is checked
                // before the network here, which is the reverse of the account and prepaid
                // branches, so the alert shown differs when both are unset.
                if (str_channels.equals("--")) {
                    display.setCurrent(diplaya.showAlert("Please Select Your Prefered Channel", 0));
                    return;
                }
                if (netwrk_select.equals("--")) {
                    display.setCurrent(diplaya.showAlert("Please Select Your Network Provider", 0));
                    return;
                }
                // Any exception from performSync or process is printed and swallowed. The current
                // screen then stays unchanged, with no alert.
                try{
                  // The marker is tested again here because it alone decides between first
                  // activation with sync and change-setup.
                  if(diplaya.getMarker()==171111){  
                       performSync(phone_no, netwrk_select, "0", str_channels);
                        chanelList =  process.activateCards(token, ttype);
                        display.setCurrent(chanelList);
               }
               else{
                        chanelList = process.changeSetupActivateCards(token, ttype);
                        display.setCurrent(chanelList);
                }
                }catch(Exception ex){
                ex.printStackTrace();
                }
            } else // ACCOUNT ACTIVATION 
            if (doubleHolda.equals("ACTIVATE_ACCOUNT") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) forValues).get(0)), ((TextField) ((Form) forValues).get(1)), ((TextField) ((Form) forValues).get(2))})) {
            
               // Reads items 0 to 2 as phone, account number and memorable word. Item 3 is
               // skipped, the network choice is at 4, item 5 is skipped and the channel choice is
               // at 6.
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
         
                // The account number must be exactly 10 characters. The phone must be at least 8.
                if (phone_no.length() < 8 || netwrk_select == null || memword == null ||acctno.length() != 10) {
                          display.setCurrent(diplaya.showAlert("Kindly fill-in the required values correctly!\nAccount number must be ten(10 digits) \n)", 0));
                         return;
                }
            
                // The memorable word needs at least one character after trimming.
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
                       performSync(phone_no, netwrk_select, "0", str_channels);
                        chanelList =  process.activateAccount(token, ttype);
                        display.setCurrent(chanelList);
               }
               else{
                        chanelList = process.changeSetupActivateAccount(token, ttype);
                        display.setCurrent(chanelList);
                }
                }catch(Exception ex){
                ex.printStackTrace();
                }
            
            } else // ACTIVATE PREPAID CARDS  
            if (doubleHolda.equals("ACTIVATE_PREPAID_CARD") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) forValues).get(0)), ((TextField) ((Form) forValues).get(1)), ((TextField) ((Form) forValues).get(2)), ((TextField) ((Form) forValues).get(3))})) {

               // Reads items 0 to 3 as phone, PAN, customer id and memorable word. Item 4 is
               // skipped, the network choice is at 5, item 6 is skipped and the channel choice is
               // at 7. The second skip happens before the network text is read, but that does not
               // change which item each read lands on.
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
  
                // Only the phone length of at least 8 is enforced here. PAN and customer id rely
                // on the non-empty check above.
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
                       performSync(phone_no, netwrk_select, "0", str_channels);
                        chanelList =  process.activatePrepaidCard(token, ttype);
                        display.setCurrent(chanelList);
               }
               else{
                        chanelList = process.changeActivatePrepaidCard(token, ttype);
                        display.setCurrent(chanelList);
                }
                }catch(Exception ex){
                ex.printStackTrace();
                }
             
            }
        } else // HELP COMPLAINT
        //==========================================================================================
        // HELP COMPLAINT
        //==========================================================================================
        if ( diplaya.getMarker() == 1350) {
            if (doubleHolda.equals("HELP_COMPLAINT") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) forValues).get(0))})) {
                System.out.println("-1Marker = " + diplaya.getMarker());
                chanelList =  process.sendComplain(token, ttype);
                display.setCurrent(chanelList);
            }
        } else // BANKING MARKER
        //==========================================================================================
        // BANKING MARKER
        //==========================================================================================
        if (diplaya.getMarker() == 135 || diplaya.getMarker() == 92) {
            confirmNext = sendCmd;
            System.out.println("(((((((((((((((( IN MARKER 135  ))))))))))))))))))))");

            // Balance and last-five need only a PIN at item 2.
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

                // The access code at item 2 must be exactly 6 characters. This runs only after the
                // non-empty and PIN checks have passed.
                String acc_code = ((TextField) ((Form) forValues).get(2)).getString();
                if (acc_code.length() != 6) {
                    display.setCurrent(diplaya.showAlert("Access Code must be 6 digits", 0));
                    return;
                }
                chanelList =  process.fundsTransfer(token, ttype);
                display.setCurrent(chanelList);
            } else // BANKING TRANSFER TO OTHER CARDS
            if (doubleHolda.equals("BANKING_TRANSFER_OTHER_CARDS") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) forValues).get(0)), ((TextField) ((Form) forValues).get(1)), ((TextField) ((Form) forValues).get(4))}) && fieldPIN(((TextField) ((Form) forValues).get(4)).getString().length())) {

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
            confirmNext = sendCmd;
            System.out.println("|:: BIL PAYMENT TOKEN PACKAGING ::|");

            // The PIN item 5 is also in the non-empty list, so an empty PIN fails either check.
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
                ChoiceGroup zones = (ChoiceGroup) ((Form) forValues).get(0);
                String zone_name = zones.getString(zones.getSelectedIndex());
                String meter_num1 = ((TextField) ((Form) forValues).get(1)).getString();
                String meter_num2 = ((TextField) ((Form) forValues).get(2)).getString();
                // The zone's "--" entry is the unselected placeholder and must be changed before
                // paying.
                if (zone_name.equals("--")) {
                    display.setCurrent(diplaya.showAlert("Please Select Your Zone", 0));
                    return;
                }
                // The meter number is typed twice at items 1 and 2 and compared exactly, without
                // trimming.
                if (!meter_num1.equals(meter_num2)) {
                    display.setCurrent(diplaya.showAlert("Meter Numbers entered do not match", 0));
                    return;
                }
                chanelList =  process.payPHCNBill(token, ttype);
                display.setCurrent(chanelList);
            } else // ELECTRICITY POSTPAID
            if (doubleHolda.equals("PAY_ELECTRICITY_POSTPAID") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) forValues).get(0)), ((TextField) ((Form) forValues).get(1)), ((TextField) ((Form) forValues).get(2))}) && fieldPIN(((TextField) ((Form) forValues).get(5)).getString().length())) {
                String acctno = ((TextField) ((Form) forValues).get(0)).getString();
                String acctno1 = ((TextField) ((Form) forValues).get(1)).getString();
                // The account number is typed twice at items 0 and 1 and must match exactly.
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
            confirmNext = sendCmd;
            System.out.println(" IN OUTEWRRRRRRRRRRRRR  PAY CABLTV PAYMENT");

            if (doubleHolda.equals("PAY_CABLETV") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) forValues).get(1)), ((TextField) ((Form) forValues).get(3))}) && fieldPIN(((TextField) ((Form) forValues).get(6)).getString().length())) {
                // The provider text comes from the ChoiceGroup at item 0. A provider containing
                // "DSTV" anywhere gets the 11-character and LUHN checks, while other providers
                // only need the two entries to match.
                String provider = ((ChoiceGroup) ((Form) forValues).get(0)).getString(((ChoiceGroup) ((Form) forValues).get(0)).getSelectedIndex());
                String smartcard1 = ((TextField) ((Form) forValues).get(1)).getString();
                String smartcard2 = ((TextField) ((Form) forValues).get(2)).getString();

                // if DSTV then perform card validations
                if(provider.indexOf("DSTV")>-1){
                    if(smartcard1.length()!=11){
                        display.setCurrent(diplaya.showAlert("Smartcard Number must be 11 digits", 0));
                        return;
                    }
                    // The length check runs first, so LUHN.isValid only ever sees 11-character
                    // input.
                    if(!LUHN.isValid(smartcard1)){
                        display.setCurrent(diplaya.showAlert("Invalid Smartcard Number", 0));
                        return;
                    }
                }

                // The comparison is exact with no trim, so a stray space in either entry fails it.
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
            confirmNext = sendCmd;
            System.out.println(" IN OUTEWRRRRRRRRRRRRR  PAY ELECTRICITY PAYMENT");

            // CARDLESS CASH
            if (doubleHolda.equals("CARDLESS_CASH") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) forValues).get(0)), ((TextField) ((Form) forValues).get(1)), ((TextField) ((Form) forValues).get(2))}) && fieldPIN(((TextField) ((Form) forValues).get(5)).getString().length())) {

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

                // Card activation reads items 0, 1, 2 and 4 and never reads item 3.
                String FirstSixPan = ((TextField) ((Form) forValues).get(0)).getString().trim();
                String LastFourPan = ((TextField) ((Form) forValues).get(1)).getString().trim();
                String expiration = ((TextField) ((Form) forValues).get(2)).getString().trim();
                String dateOfBirth = ((TextField) ((Form) forValues).get(4)).getString().trim();
                
                // The PAN parts must be exactly 6 and 4 characters and expiry exactly 6. Otherwise
                // an alert is shown and nothing is sent.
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
            confirmNext = sendCmd;
            System.out.println(" IN RICA PAYMENT");

            // Fields 0 to 6 must be non-empty and the PIN is at item 12, so the form needs at
            // least 13 items.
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
            confirmNext = sendCmd;
            System.out.println("IN SERVICES SECURITY SECTION 1711..........");

           // All three items 0 to 2 must pass the PIN check.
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
                // Change password reads showplate rather than forValues. The current memorable
                // word is trimmed and checked by isValidPassword before changePassword is called.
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
            // Marker 1721 branches read showplate directly, so the confirm flag has no effect
            // here. They call no process method. Each one stores a payload and shows a channel
            // list carrying sendFinalCmd and backCmd, with this object as its listener. Field 1
            // must pass both the non-empty and the PIN check.
            if (doubleHolda.equals("SERVICES_ACTIVATION") && fieldsNotEmpty(new TextField[]{((TextField) ((Form) showplate).get(0)), ((TextField) ((Form) showplate).get(1)), ((TextField) ((Form) showplate).get(2)), ((TextField) ((Form) showplate).get(3))}) && fieldPIN(((TextField) ((Form) showplate).get(1)).getString().length())) {

                    // A fresh array sized to the fields read replaces retainar on every pass, so
                    // no values from an earlier branch are carried over.
                    retainar = new String[4];
                    System.out.println(" IN ACTIVATION ");
                    retainar[0] = ((TextField) ((Form) showplate).get(0)).getString();
                    retainar[1] = ((TextField) ((Form) showplate).get(1)).getString();
                    retainar[2] = ((TextField) ((Form) showplate).get(2)).getString();
                    retainar[3] = ((TextField) ((Form) showplate).get(3)).getString();

                    System.out.println(" ...ACCTIVATION MATCH!!!!!!!!!!!!!! ");
                    // The marker is recorded in lastmarkaset before the payload is built.
                    lastmarkaset = diplaya.getMarker();
                    // The payload is the menu token followed by space-separated fields. Fields 1
                    // and 2 pass through scramblePin with record 1 of "pddb" first. For example,
                    // raw values A, B, C, D become "<token> A <scrambled B> <scrambled C> D".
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

}
