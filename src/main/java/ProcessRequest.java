/*
 * Turns the values a user has entered on the current form into two things: confirmation tables,
 * and space-separated request strings for banking, top-up, bill payment, activation and setup
 * transactions. Callers inject the current screen, menu data, display helper, payment controller
 * and PIN helper through the setters, then call one transaction method per user action. Most
 * transaction methods run twice. While mpay.confirm is false they fill confTable and return the
 * screen from mpay.userConfirm. Once it is true they build the payload, scramble the PIN under the
 * key stored in record 1 of "pddb", and hand the payload to mpay.setPayload. Form items are read
 * by position, so each method depends on the exact order in which its form was built.
 */
import com.etz.mobile.security.AccessEncoder;
import com.mobile.util.URLEncoder;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Hashtable;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Screen;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * Holds working values (card, account type, PIN, payload, confTable) that each transaction method
 * overwrites, so one instance serves one transaction at a time.
 */
public class ProcessRequest
{
    /**
     * Returns the static array filled by activateAccount, changeSetupActivateAccount and
     * changeSetup. Index 0 holds the key, 1 the phone number with its country code, 2 the network
     * provider and 3 the fixed PIN string. It is null until one of those methods has run, and
     * because it is static every instance sees the latest write.
     */
    public static String[] getSyncdata()
    {
        return syncdata;
    }

    /**
     * Plain PIN read from the form; each method re-reads it on every call and passes it through
     * pinny.scramblePin only when building the payload.
     */
    private  String p_in = "";
    /**
     * Label of the selected card or account, sent as-is in payloads and shown in confTable;
     * activation methods build it from a fixed prefix plus an account number or the last four PAN
     * digits.
     */
    private  String card_chosen ="";
    /**
     * First holds the label picked in the form, which is shown to the user. It is then replaced by
     * the code from menu_array.getAcctType, which is what the payload carries.
     */
    private  String account_type = "";
    /**
     * Request string built by the methods that assign it. Several methods pass their string
     * straight to mpay.setPayload without updating this field, so its value in log lines may come
     * from an earlier call.
     */
    private  String payload = "";
    /**
     * This and the four collaborator fields below are injected through the setters and stay null
     * until set; every transaction method dereferences them.
     */
    private  menus menu_array = null;
    private Pinman pinny = null;
    /**
     * Screen the user just filled in, cast to Form (or to TextBox in sendComplain1) and read by
     * item index; sendComplain replaces it with the complaint text box it creates.
     */
    private Screen showplate = null;
    /**
     * Last alert or channel list produced. changePassword, changeSecSettings, genWebKey and
     * changeESAStatus return whatever is stored here.
     */
    private Screen chanelList = null;
    private Displaya diplaya = null;
    private int lastmarkaset;
    private String doubleHolda= "";
    private mpayment mpay = null;
    /**
     * Shared record access used to read the key in record 1 of "pddb" and for settings writes;
     * several methods also create a separate Records instance for their own writes.
     */
    private  Records recs = new Records();
    /**
     * Static and written only by reSync. The setup methods declare a local keyy that shadows it,
     * so getKeyy returns the last resync key or the empty string.
     */
    private static String keyy = "";
    private static String[] syncdata = null;
    /**
     * Label-to-value pairs shown on the confirmation screen. Most methods clear it first so
     * entries from the previous transaction do not appear. Hashtable keeps one value per key, so a
     * second put with the same label replaces the first.
     */
    private Hashtable confTable = new Hashtable();
    private String complainText;
    private String email;

    /**
     * Package-private and empty; every collaborator must be supplied through the setters before a
     * transaction method is called.
     */
    ProcessRequest()
    {
        

    }

    /**
     * Reads mobile, account number, amount, surname, first name, birth date, id, address, city,
     * state, card choice, account type choice and PIN from items 0 to 12. The first call returns
     * the confirmation screen. The confirmed call builds the payload and returns the channel list
     * instead of the confirmation screen.
     */
    public Screen rica(String token,String ttype)
            {
         System.out.println(" IN SUBSCRIPTION SECTION");
        Screen retScreen = null;
        int i = 0;
        confTable.clear();

            // Item 0 is the mobile number. When it lacks the country code for mpay's country, the
            // code is prepended without dropping any leading digit, so with code "99" the entry
            // "712" becomes "99712".
            String number = ((TextField)((Form)showplate).get(i)).getString();
            String ccode = NetworkProviders.getInstance().getCountryCode(mpay.getCountry());
            if(!number.startsWith(ccode)){
                number= ccode+number;
            }
            
            String accno = ((TextField)((Form)showplate).get(++i)).getString();
            String amount = ((TextField)((Form)showplate).get(++i)).getString();
            String sname = ((TextField)((Form)showplate).get(++i)).getString();
            String fname = ((TextField)((Form)showplate).get(++i)).getString();
            // Surname and first name are joined with '+' so the name stays one field in the
            // space-separated payload; "A" and "B" give "A+B".
            String name = sname+"+"+fname;
            String birth = ((TextField)((Form)showplate).get(++i)).getString();
            String id = ((TextField)((Form)showplate).get(++i)).getString();
            String add = ((TextField)((Form)showplate).get(++i)).getString();
            String city = ((TextField)((Form)showplate).get(++i)).getString();
            String prov = ((TextField)((Form)showplate).get(++i)).getString();
            
            confTable.put("Mobile:", number);
            confTable.put("Account No:", accno);
            confTable.put("Amount:", amount);
            confTable.put("Name:", name);
            confTable.put("Birthday:", birth);
            confTable.put("Id No:", id);
            confTable.put("Address:", add);
            confTable.put("City:", city);
            confTable.put("State:", prov);
            // In these ChoiceGroup reads the receiver get(++i) is evaluated before the argument
            // get(i), so both refer to the same newly advanced item: here item 10 for the card and
            // item 11 for the account type.
            card_chosen = ((ChoiceGroup)((Form)showplate).get(++i)).getString(((ChoiceGroup)((Form)showplate).get(i)).getSelectedIndex());
            account_type = ((ChoiceGroup)((Form)showplate).get(++i)).getString(((ChoiceGroup)((Form)showplate).get(i)).getSelectedIndex());

            confTable.put("Account Chosen:", card_chosen);
            confTable.put("Account Type:", account_type);
            // The label was put into confTable just above, so the user sees the label while the
            // payload gets the mapped code.
            account_type = menu_array.getAcctType(account_type);
            p_in = ((TextField)((Form)showplate).get(++i)).getString();
          
            // Storing the form in mpay.lastScreen lets the confirmation screen return to it;
            // userConfirm receives the table and the current marker.
            if(!mpay.confirm){  mpay.lastScreen = showplate;
              retScreen =  mpay.userConfirm(confTable,Displaya.getMarker());
            }
            else
            {
                mpay.confirm = true;
                mpay.lastmarkaset = diplaya.getMarker();
               // Any exception while building the payload, for example from scramblePin or the
               // record read, is ignored. setPayload is then not reached, and the payload field
               // keeps its previous value.
               try{
                   // Field order: token for ttype, card, account type code, mobile, account
                   // number, amount, scrambled PIN, name, id, birth date, address, city and state,
                   // separated by single spaces. A value typed with spaces adds extra fields.
                   payload = menu_array.getToken(ttype)+" "+card_chosen+" "+account_type+" "+number+" "+accno+" "+amount+" "+pinny.scramblePin(p_in,(String)recs.getData(1,"pddb"))+" "+name+" "+id+" "+birth+" "+add+" "+city+" "+prov;
                   mpay.setPayload(payload);

                }catch(Exception e){   }

             

                  System.out.println(lastmarkaset+" ::CHANNEL BANK CARD OR MOBILE TRANSACTION FOR "+token+" IN LINE ::> - "+token+" - "+doubleHolda+"  \n payload ::>"+payload);
               // The channel list carries the send and back commands; once it is returned, the
               // user picks a channel before the payload set above is sent.
               chanelList =   diplaya.getChannelList(menu_array.getChannels(),menu_array.getChannelImages(),new Command[]{mpay.sendFinalCmd,mpay.backCmd},mpay,"|SELECT CHANNEL|*");
               retScreen = chanelList;
            }
            return    retScreen;
       }
         /**
          * Uses one of two layouts. When ttype is "OTHERS", the provider and line type are typed
          * into items 0 and 1 and amt is used as passed. Otherwise the line type is a choice at
          * item 0, and the amount is typed at item 1 only when amt is "OTHERS". Card choice,
          * account type choice and PIN follow directly.
          */
         public Screen virtualTopupSelf(String token,String ttype,String amt){
        Screen retScreen = null;
        int i = 0;

        String lineType = "";
        confTable.clear();
          if(ttype.equals("OTHERS")){
              String prov = ((TextField)((Form)showplate).get(i)).getString();
              confTable.put("Provider", prov);
              // ttype is replaced by the typed provider, so confTable and the payload both carry
              // it.
              ttype = prov;
              i++;
              lineType = ((TextField)((Form)showplate).get(i)).getString();
          }
          else{
              lineType = ((ChoiceGroup)((Form)showplate).get(i)).getString(((ChoiceGroup)((Form)showplate).get(i)).getSelectedIndex());
              
              if(amt.equals("OTHERS"))amt = ((TextField)((Form)showplate).get(++i)).getString();
          }


           confTable.put("Provider", ttype);
            confTable.put("Voucher Value", amt);
            confTable.put("Line Type", lineType);
            
            // Any line type other than exactly "PREPAID" is encoded as "1", including a typed
            // "prepaid" in lower case.
            if(lineType.equals("PREPAID"))lineType = "0";
            else lineType ="1";
           
            
            
            card_chosen = ((ChoiceGroup)((Form)showplate).get(++i)).getString(((ChoiceGroup)((Form)showplate).get(i)).getSelectedIndex());
            account_type = ((ChoiceGroup)((Form)showplate).get(++i)).getString(((ChoiceGroup)((Form)showplate).get(i)).getSelectedIndex());

            confTable.put("Account Type", account_type);
            account_type = menu_array.getAcctType(account_type);
            p_in = ((TextField)((Form)showplate).get(++i)).getString();
            confTable.put("Account Chosen",card_chosen);
            // This second put replaces the account type label stored above with the mapped code,
            // so the confirmation screen shows the code.
            confTable.put("Account Type", account_type);

              if(!mpay.confirm)
            {
                mpay.lastScreen = showplate;
              retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
            }
            else
            {
                // The confirmed branch rebuilds and returns the confirmation screen as well; no
                // channel list is produced here.
                retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
                mpay.confirm = true;
              // The token gets an "L" suffix, and a literal "1" precedes the line type flag. Card
              // C, type code T, provider P, amount 100 and a prepaid line give "<token>L C T P 100
              // 1 0 <pin>".
              payload = menu_array.getToken(token)+"L "+card_chosen+" "+account_type+" "+ttype+" "+amt+" 1 "+lineType+" "+pinny.scramblePin(p_in,(String)recs.getData(1,"pddb"));
                 mpay.setPayload(payload);

                 mpay.lastmarkaset = diplaya.getMarker();
                  System.out.println(lastmarkaset+" :: CHANNEL SELF SELCECTOR FOR "+token+" IN LINE ::> "+ttype+" - "+token+" - "+doubleHolda+" \n :pay:::> "+payload);
             }
        return 	retScreen;
    }
      /**
       * Uses the same two layouts as virtualTopupSelf, except that the amount is a choice at item
       * 0 unless ttype is "OTHERS". A quantity text field follows the amount, before the card,
       * account type and PIN.
       */
      public Screen topupSelf(String token,String ttype){
        Screen retScreen = null;
        int i = 0;
        String proAmount = "";
        confTable.clear();
          if(ttype.equals("OTHERS")){
              String prov = ((TextField)((Form)showplate).get(i)).getString();
              confTable.put("Provider", prov);
              ttype = prov;
              i++;
              proAmount = ((TextField)((Form)showplate).get(i)).getString();
          }
          else{
              proAmount = ((ChoiceGroup)((Form)showplate).get(i)).getString(((ChoiceGroup)((Form)showplate).get(i)).getSelectedIndex());
          }


           confTable.put("Provider", ttype);
            confTable.put("Voucher Value", proAmount);

           // The quantity is sent as typed, without a numeric check.
           String qty = ((TextField)((Form)showplate).get(++i)).getString();

            card_chosen = ((ChoiceGroup)((Form)showplate).get(++i)).getString(((ChoiceGroup)((Form)showplate).get(i)).getSelectedIndex());
            account_type = ((ChoiceGroup)((Form)showplate).get(++i)).getString(((ChoiceGroup)((Form)showplate).get(i)).getSelectedIndex());

            confTable.put("Account Type", account_type);
            account_type = menu_array.getAcctType(account_type);
            p_in = ((TextField)((Form)showplate).get(++i)).getString();

            confTable.put("Quantity",qty);
            confTable.put("Account Chosen",card_chosen);
            confTable.put("Account Type", account_type);

              if(!mpay.confirm)
            {
                mpay.lastScreen = showplate;
              retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
            }
            else
            {
                retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
                mpay.confirm = true;
              // Payload order: token, card, account type code, provider, amount, quantity,
              // scrambled PIN.
              payload = menu_array.getToken(token)+" "+card_chosen+" "+account_type+" "+ttype+" "+proAmount+" "+qty+" "+pinny.scramblePin(p_in,(String)recs.getData(1,"pddb"));
                 mpay.setPayload(payload);
                  mpay.lastmarkaset = diplaya.getMarker();
                  System.out.println(lastmarkaset+" :: CHANNEL SELF SELCECTOR FOR "+token+" IN LINE ::> "+ttype+" - "+token+" - "+doubleHolda+" \n :pay:::> "+payload);
             }

        return 	retScreen;
    }


    /**
     * Works like topupSelf, but a target phone number sits between the amount and the quantity;
     * card, account type and PIN follow.
     */
    public Screen topup3rdParty(String token,String ttype){
        Screen retScreen = null;
        int i = 0;
        String proAmount = "";
        confTable.clear();
          if(ttype.equals("OTHERS")){
              String prov = ((TextField)((Form)showplate).get(i)).getString();
              confTable.put("Provider", prov);
              ttype = prov;
              i++;
              proAmount = ((TextField)((Form)showplate).get(i)).getString();
          }
          else{
              proAmount = ((ChoiceGroup)((Form)showplate).get(i)).getString(((ChoiceGroup)((Form)showplate).get(i)).getSelectedIndex());
          }

          confTable.put("Provider", ttype);
          confTable.put("Voucher Value", proAmount);

          String toNum = ((TextField)((Form)showplate).get(++i)).getString();
          String qty = ((TextField)((Form)showplate).get(++i)).getString();

            card_chosen = ((ChoiceGroup)((Form)showplate).get(++i)).getString(((ChoiceGroup)((Form)showplate).get(i)).getSelectedIndex());
            account_type = ((ChoiceGroup)((Form)showplate).get(++i)).getString(((ChoiceGroup)((Form)showplate).get(i)).getSelectedIndex());
            
            confTable.put("Account Type", account_type);

            // The label is trimmed before the lookup here, which the self top-up methods do not
            // do.
            account_type = menu_array.getAcctType(account_type.trim());
            
            p_in = ((TextField)((Form)showplate).get(++i)).getString();

            confTable.put("Target Phone",toNum);
            confTable.put("Quantity",qty);
            
            confTable.put("Account Chosen",card_chosen);

              if(!mpay.confirm)
            {
                mpay.lastScreen = showplate;
              retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
            }
            else
            {
                retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
                mpay.confirm = true;
                mpay.lastmarkaset = diplaya.getMarker();
              // Payload order: token, card, account type code, provider, target phone, amount,
              // quantity, scrambled PIN.
              payload = menu_array.getToken(token)+" "+card_chosen+" "+account_type+" "+ttype+" "+toNum+" "+proAmount+" "+qty+" "+pinny.scramblePin(p_in,(String)recs.getData(1,"pddb"));
                 mpay.setPayload(payload);

                  System.out.println(lastmarkaset+" ::CHANNEL THIRD PARTY SELECTOR FOR "+token+" IN LINE ::> "+ttype+" - "+token+" - "+doubleHolda+"  \n payload ::>"+payload);

             }

       
        return 	retScreen;
    }
    /**
     * In the non-OTHERS layout the items are line type choice, target number, an amount typed only
     * when amt is "OTHERS", then card, account type and PIN. In the OTHERS layout only provider
     * and line type are read, so toNum stays empty and the payload has two consecutive spaces in
     * its place.
     */
    public Screen  virtualTopup3rdParty(String token,String ttype,String amt){
        Screen retScreen = null;
     int i = 0;
        String lineType = "";
        String toNum = "";
        confTable.clear();
          if(ttype.equals("OTHERS")){
              String prov = ((TextField)((Form)showplate).get(i)).getString();
              confTable.put("Provider", prov);
              ttype = prov;
              i++;
              lineType = ((TextField)((Form)showplate).get(i)).getString();
          }
          else{
              lineType = ((ChoiceGroup)((Form)showplate).get(i)).getString(((ChoiceGroup)((Form)showplate).get(i)).getSelectedIndex());
          
             toNum = ((TextField)((Form)showplate).get(++i)).getString();
             if(amt.equals("OTHERS"))amt = ((TextField)((Form)showplate).get(++i)).getString();

          }

          confTable.put("Provider", ttype);
            confTable.put("Line Type", lineType);

            // The same "PREPAID" to "0", anything else to "1" mapping as virtualTopupSelf, applied
            // after the label has been put into confTable.
            if(lineType.equals("PREPAID"))lineType = "0";
            else lineType ="1";


            card_chosen = ((ChoiceGroup)((Form)showplate).get(++i)).getString(((ChoiceGroup)((Form)showplate).get(i)).getSelectedIndex());

            account_type = ((ChoiceGroup)((Form)showplate).get(++i)).getString(((ChoiceGroup)((Form)showplate).get(i)).getSelectedIndex());
            
            confTable.put("Account Type", account_type);

            account_type = menu_array.getAcctType(account_type.trim());
            
            p_in = ((TextField)((Form)showplate).get(++i)).getString();

            confTable.put("Target Phone",toNum);
            confTable.put("Amount",amt);

            confTable.put("Account Chosen",card_chosen);

              if(!mpay.confirm)
            {
                mpay.lastScreen = showplate;
              retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
            }
            else
            {
                retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
                mpay.confirm = true;
                mpay.lastmarkaset = diplaya.getMarker();
              // Carries the same "L" suffix and literal "1" before the line type flag as
              // virtualTopupSelf, with the target number inserted after the provider.
              payload = menu_array.getToken(token)+"L "+card_chosen+" "+account_type+" "+ttype+" "+toNum+" "+amt+" "+"1 "+lineType+" "+pinny.scramblePin(p_in,(String)recs.getData(1,"pddb"));
                 mpay.setPayload(payload);

                  System.out.println(lastmarkaset+" ::CHANNEL THIRD PARTY SELECTOR FOR "+token+" IN LINE ::> "+ttype+" - "+token+" - "+doubleHolda+"  \n payload ::>"+payload);

             }

        
        return 	retScreen;
    }


      /**
       * First complaint step. It reads email (item 0), card (1), account type (2) and PIN (3).
       * While mpay.proceedNow is false, it opens a text box for the complaint and makes that box
       * the new showplate for sendComplain1 to read. The later branches follow the usual confirm
       * flow but use complainText, which only sendComplain1 sets.
       */
      public Screen sendComplain(String token,String ttype){
        Screen retScreen = null;
          System.out.println(" IN BANK BALANCE CHECK");
          int i = 0;
        String amt="";
          confTable.clear();


            // A space is appended to the email before it is stored in confTable; sendComplain1
            // later encodes that stored value, trailing space included.
            email = ((TextField)((Form)showplate).get(0)).getString()+" ";

            confTable.put("Email:\n", email);
            i++;

            card_chosen = ((ChoiceGroup)((Form)showplate).get(1)).getString(((ChoiceGroup)((Form)showplate).get(1)).getSelectedIndex());
            System.out.println(" IN BANK BALANCE CHECK card chosen1");
            account_type = ((ChoiceGroup)((Form)showplate).get(2)).getString(((ChoiceGroup)((Form)showplate).get(2)).getSelectedIndex());
            confTable.put("Account Type", account_type);
            System.out.println(" IN BANK BALANCE CHECK card form chosen2");
            account_type = menu_array.getAcctType(account_type.trim());
            
            p_in = ((TextField)((Form)showplate).get(3)).getString();
            System.out.println(" IN BANK BALANCE CHECK card type chosen3");

            confTable.put("Account Chosen",card_chosen);

            if(!mpay.proceedNow){
                System.out.println("0Marker = "+diplaya.getMarker());
                mpay.lastScreen = showplate;
                // showTexbox receives the label, the table, a length of 100, TextField.ANY and the
                // send command; the last argument is passed through unchanged.
                retScreen = mpay.showTexbox("Complaint:",confTable,100,TextField.ANY,mpay.sendFinalCmd,1350);
                // Replacing showplate is what allows sendComplain1 to cast it to TextBox. Called
                // while showplate is still the form, that cast would throw ClassCastException.
                showplate = retScreen;
                System.out.println("1Marker = "+diplaya.getMarker());
            }
          else if(!mpay.confirm)
            {
                mpay.lastScreen = showplate;
              retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
            }
            else
            {
                retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
                mpay.confirm = true;
              
                mpay.lastmarkaset = diplaya.getMarker();


              // complainText is joined directly to the scrambled PIN, and is whatever
              // sendComplain1 last stored.
              payload = menu_array.getToken(ttype)+" "+card_chosen+" "+account_type+" "+email+" "+complainText+pinny.scramblePin(p_in,(String)recs.getData(1,"pddb"));
                 mpay.setPayload(payload);

                  System.out.println(lastmarkaset+" ::CHANNEL BANK BALANCE CHECK FOR "+token+" IN LINE ::> - "+token+" - "+doubleHolda+"  \n payload ::>"+payload);

             }
        return 	retScreen;
    }
      
        /**
         * Second complaint step. It reads the complaint from the TextBox that sendComplain made
         * the showplate and adds it to confTable. The email, card and account entries from the
         * first step therefore remain on the confirmation screen. Complaint and email are then
         * URL-encoded for the payload.
         */
        public Screen sendComplain1(String token,String ttype){
        Screen retScreen = null;
          System.out.println(" IN BANK BALANCE CHECK");
          int i = 0;
        String amt="";
        
         System.out.println("showplate==="+showplate);

            complainText = ((TextBox)showplate).getString()+" ";           

              System.out.println("Complaint Text="+complainText);
            // confTable is not cleared here because the encode step below reads the "Email:\n"
            // entry stored by sendComplain; clearing it would hand null to the encoder.
            confTable.put("Complaint:\n", complainText);
            try
                {
                    // If encoding throws UnsupportedEncodingException, the stack trace is printed.
                    // complainText then stays unencoded and email keeps the value sendComplain
                    // gave it.
                    complainText=URLEncoder.encode(complainText, "UTF-8");
                    email=URLEncoder.encode((String)confTable.get("Email:\n"), "UTF-8");
                } catch (UnsupportedEncodingException ex) {
                    ex.printStackTrace();
                }

          if(!mpay.confirm)
            {
                mpay.lastScreen = showplate;
              retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
            }
            else
            {  System.out.println("ok we are here ");
                retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
                mpay.confirm = true;
              
                mpay.lastmarkaset = diplaya.getMarker();


              payload = menu_array.getToken(ttype)+" "+card_chosen+" "+account_type+" "+email+" "+complainText+" "+pinny.scramblePin(p_in,(String)recs.getData(1,"pddb"));
                 mpay.setPayload(payload);
                 // Resetting proceedNow makes the next sendComplain call open a fresh complaint
                 // box instead of going to confirmation.
                 mpay.proceedNow = false;

                  System.out.println(lastmarkaset+" ::CHANNEL BANK BALANCE CHECK FOR "+token+" IN LINE ::> - "+token+" - "+doubleHolda+"  \n payload ::>"+payload);

             }

          
        return 	retScreen;
    }

    /**
     * Reads card, account type and PIN. For "REQUEST_BANK_DRAFT" only, an amount at item 0 comes
     * first. The amount carries a trailing space so it can sit directly before the scrambled PIN;
     * for other types amt is empty and the PIN follows the account type's separator.
     */
    public Screen processBanking(String token,String ttype){
         Screen retScreen = null;
          int i = 0;
        String amt="";
          confTable.clear();

          if(ttype.equals("REQUEST_BANK_DRAFT"))
          {
              amt = ((TextField)((Form)showplate).get(i)).getString()+" ";
              confTable.put("Amount", amt);
              i++;
          }

            card_chosen = ((ChoiceGroup)((Form)showplate).get(i)).getString(((ChoiceGroup)((Form)showplate).get(i)).getSelectedIndex());
            System.out.println(" IN BANK BALANCE CHECK card chosen");
            account_type = ((ChoiceGroup)((Form)showplate).get(++i)).getString(((ChoiceGroup)((Form)showplate).get(i)).getSelectedIndex());
            confTable.put("Account Type", account_type);
            System.out.println(" IN BANK BALANCE CHECK card form chosen");
            account_type = menu_array.getAcctType(account_type.trim());
            p_in = ((TextField)((Form)showplate).get(++i)).getString();
            System.out.println(" IN BANK BALANCE CHECK card type chosen");

            confTable.put("Account Chosen",card_chosen);

          
           
            

          if(!mpay.confirm)
            {
                mpay.lastScreen = showplate;
              retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
            }
            else
            {
                retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
                mpay.confirm = true;
              
                mpay.lastmarkaset = diplaya.getMarker();


              // A draft of 500 with card C and code T gives "<token> C T 500 <pin>"; any other
              // type gives "<token> C T <pin>".
              payload = menu_array.getToken(ttype)+" "+card_chosen+" "+account_type+" "+amt+pinny.scramblePin(p_in,(String)recs.getData(1,"pddb"));
              System.out.println("Transaction processing with payload "+payload);
                 mpay.setPayload(payload);

             }

        return 	retScreen;
    }

/**
 * Serves several transfer types from one form family. Depending on ttype the items are: optional
 * bank choice, destination number, optional beneficiary mobile, amount, optional access code, then
 * card, account type and PIN. bank_code, benmobile and acc_code carry their own surrounding
 * spaces, so the payload is joined without extra separators.
 */
public Screen fundsTransfer(String token, String ttype){
 Screen retScreen = null;
          System.out.println(" IN BANK CARD OR MOBILE TRANSFER CHECK");
          int i = 0;
        
        String bank_code = " ";
          String acc_code = " ";
          String m = "";
          confTable.clear();

            // Only these two types start with a bank choice. Its name goes into confTable, and the
            // code from menu_array is wrapped in spaces, so code X becomes " X ".
            if(ttype.equals("BANKING_TRANSFER_BANKACCOUNT")||ttype.equals("BANKING_TRANSFER_EREMIT_BANKACCOUNT"))
            {
                bank_code=((ChoiceGroup)((Form)showplate).get(i)).getString(((ChoiceGroup)((Form)showplate).get(i)).getSelectedIndex());

                confTable.put("Bank", bank_code);
                System.out.println("RAW BANK CODE RETRIEVED ::> "+bank_code);    
                bank_code = " "+menu_array.getBankCode(bank_code)+" ";

                i++;
            }




           // Same-bank transfers take the code from mpay instead of the form; every other type
           // keeps the single space bank_code starts with.
           if(ttype.equals("BANKING_TRANSFER_SAMEACC")||ttype.equals("BANKING_TRANSFER_OTHERACC"))
           {
               
               bank_code=" "+mpay.getBankCode()+" ";

           }

            String number=((TextField)((Form)showplate).get(i)).getString();

            String benmobile="";
            // Only BANKING_TRANSFER_BANKACCOUNT has a beneficiary mobile field; its e-remit
            // variant does not.
            if(ttype.equals("BANKING_TRANSFER_BANKACCOUNT")){
                benmobile=((TextField)((Form)showplate).get(++i)).getString();
            }   

             String amount=((TextField)((Form)showplate).get(++i)).getString();

            confTable.put("Number", number);

            // A non-empty beneficiary mobile adds the "M" suffix to the token and a trailing
            // space, so the mobile joins the amount cleanly.
            if(!benmobile.equals(""))
            {
                confTable.put("Beneficiary Mobile", benmobile);
                benmobile = benmobile+" ";
                m = "M";
            }


             // these banks expect 12/13-digit numbers padded to the long format
             if(bank_code.equals(" 058 ")||bank_code.equals(" 232 ")||bank_code.equals(" 215 "))
             {
                 	// bank_code is compared with its surrounding spaces, so only codes wrapped by
                 	// the two paths above can match. With "123456789012" the result is
                 	// "123"+"0"+"456789"+"0"+"0"+"0001"+"2"+"0" = "123045678900000120". With
                 	// "1234567890123", vary is "0012" and the result is "123045678900001230". Both
                 	// results are 18 characters; numbers of other lengths are left as typed.
                 	int numlen = number.length();
                        if(numlen == 12 || numlen == 13){
                               String vary="";
                               if(numlen==12){
							vary="000"+number.substring(10,11);
						}
                       else if (numlen==13){
							vary="00"+number.substring(10,12);
						}
                       number = number.substring(0,3)+"0"+number.substring(3,9)+"0"+number.substring(9,10)+vary+number.substring(numlen-1)+"0";
                       confTable.put("Padded Number", number);
                }
             }

          

            confTable.put("Amount",amount);

            // These types read an access code from the next item and encrypt it with the record 1
            // key; acc_code then becomes " <encrypted> ".
            if( ttype.equals("BANKING_TRANSFER_ANYMOBILE")||ttype.equals("BANKING_TRANSFER_EREMIT_ANYMOBILE")||ttype.equals("CARDLESS_CASH")){
                String tacc_code=((TextField)((Form)showplate).get(++i)).getString();
              confTable.put("Access Code", tacc_code);
              tacc_code= pinny.encryptAccessCode(tacc_code,(String)recs.getData(1,"pddb"));
              acc_code =acc_code+tacc_code+" ";
            }

            // The card and account type items follow whichever optional items this ttype used, so
            // i has a different value here for each type.
            card_chosen = ((ChoiceGroup)((Form)showplate).get(++i)).getString(((ChoiceGroup)((Form)showplate).get(i)).getSelectedIndex());

            account_type = ((ChoiceGroup)((Form)showplate).get(++i)).getString(((ChoiceGroup)((Form)showplate).get(i)).getSelectedIndex());
            confTable.put("Account Chosen",card_chosen);
            confTable.put("Account Type", account_type);

            account_type = menu_array.getAcctType(account_type);
            p_in = ((TextField)((Form)showplate).get(++i)).getString();

            // Cardless cash amounts are checked after all fields are read and before confirmation.
            // 3000 passes; 2500 leaves a remainder of 500 and returns an alert. A non-numeric
            // amount makes Long.parseLong throw NumberFormatException, which is not caught here.
            if(ttype.equals("CARDLESS_CASH")){
                if(Long.parseLong(amount) % 1000 != 0){
                    retScreen=chanelList=diplaya.showAlert( "Invalid Amount. Must be a multiple of 1000", 0);
                    return retScreen;
                }
            }
            

              if(!mpay.confirm)
            {
                mpay.lastScreen = showplate;
              retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
            }
            else
            {
                retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
                mpay.confirm = true;
                mpay.lastmarkaset = diplaya.getMarker();


              // For BANKING_TRANSFER_BANKACCOUNT with bank code X, number N, beneficiary B and
              // amount 100, the payload is "<token>M C T X N B 100 <pin>". The spaces around X,
              // after B and after 100 come from bank_code, benmobile and acc_code.
              payload = menu_array.getToken(ttype)+m+" "+card_chosen+" "+account_type+bank_code+number+" "+benmobile+amount+acc_code+pinny.scramblePin(p_in,(String)recs.getData(1,"pddb"));
              mpay.setPayload(payload);

                  System.out.println(lastmarkaset+" ::CHANNEL BANK CARD OR MOBILE TRANSACTION FOR "+token+" IN LINE ::> - "+token+" - "+doubleHolda+"  \n payload ::>"+payload);

             }
          
        return 	retScreen;
    
    }

/**
 * Reads card number, customer id, amount, card choice, account type and PIN from items 0 to 5. The
 * confirmed call passes its string straight to setPayload without storing it in payload.
 */
public Screen fundsTransferPrepaid(String token, String ttype){
 Screen retScreen = null;
          System.out.println(" IN BANK CARD OR MOBILE TRANSFER CHECK");
          int i = 0;
           confTable.clear();

            String number=((TextField)((Form)showplate).get(i)).getString();
            confTable.put("Card Number", number);
            String customer_id = ((TextField)((Form)showplate).get(++i)).getString();
            confTable.put("Customer Id", customer_id);
            String amount=((TextField)((Form)showplate).get(++i)).getString();
            confTable.put("Amount", amount);
           
            card_chosen = ((ChoiceGroup)((Form)showplate).get(++i)).getString(((ChoiceGroup)((Form)showplate).get(i)).getSelectedIndex());

            account_type = ((ChoiceGroup)((Form)showplate).get(++i)).getString(((ChoiceGroup)((Form)showplate).get(i)).getSelectedIndex());
            confTable.put("Account Chosen",card_chosen);
            confTable.put("Account Type", account_type);

            account_type = menu_array.getAcctType(account_type);
            p_in = ((TextField)((Form)showplate).get(++i)).getString();

             if(!mpay.confirm)
            {
                mpay.lastScreen = showplate;
              retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
            }
            else
            {
                retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
                mpay.confirm = true;
                mpay.lastmarkaset = diplaya.getMarker();


              mpay.setPayload(menu_array.getToken(ttype)+" "+card_chosen+" "+account_type+" "+number+" "+customer_id+" "+amount+" "+pinny.scramblePin(p_in,(String)recs.getData(1,"pddb")));

                  System.out.println(lastmarkaset+" ::CHANNEL BANK CARD OR MOBILE TRANSACTION FOR "+token+" IN LINE ::> - "+token+" - "+doubleHolda+"  \n payload ::>"+payload);

             }

            return 	retScreen;
}

/**
 * Reads only the account number from item 0; the PIN and expiry slots hold fixed strings.
 * card_chosen becomes a fixed prefix plus that number and is sent as the account name, while the
 * number itself is encrypted with the record 1 key.
 */
public Screen addAccount(String token, String ttype){
     Screen retScreen = null;
         confTable.clear();
         System.out.println("addAccount IN HERE!!!!!");
            String[] retainar = new String[4];
            retainar[0]=((TextField)((Form)showplate).get(0)).getString();
               card_chosen = "UBA-"+retainar[0];
            retainar[1] = "1234";
            retainar[2]= "000000";
            
            confTable.put("Account Name",card_chosen);

            confTable.put("Account Number",retainar[0]);

              if(!mpay.confirm)
            {
                mpay.lastScreen = showplate;
              retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
            }
            else
            {
                retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
                mpay.confirm = true;
              String holda = retainar[0];

              System.out.println("CARD DETAILS ARE "+holda+" --- eXP dATE "+retainar[2]);

              try
              {
                         System.out.println("-- PAYLOAD BEFORE ENCODING ::> "+doubleHolda+menu_array.getToken(doubleHolda)+" "+retainar[0]+" "+retainar[1]+" "+retainar[2]);
               // Payload order: token, account name, encrypted number, literal "000000", scrambled
               // fixed PIN. Reassigning token only changes the local parameter; lastmarkaset is
               // set to 16 afterwards.
               mpay.setPayload(menu_array.getToken(ttype)+" "+card_chosen+" "+Pinman.encrytData(retainar[0],(String)recs.getData(1,"pddb"))+" 000000 "+pinny.scramblePin(retainar[1],(String)recs.getData(1,"pddb")));
                 System.out.println("---BEFORE ENCODING ADD CARD PAYLOAD ::> "+mpay);
                token = "NORMAL";
                mpay.lastmarkaset = 16;
              } catch (Exception ex) {
                    System.err.println("Error in add card is ::> > > >"+ex.toString());
                    ex.printStackTrace();
                }

          
          }
        return 	retScreen;
    
}
    /**
     * Item 0 is the PIN and item 1 the account choice. Once the payload is set, the channel list
     * replaces the confirmation screen as the return value. If building either one throws, the
     * confirmation screen is returned.
     */
    public Screen deleteAccount(String token, String ttype){
     Screen retScreen = null;

       confTable.clear();
        String[] retainar = new String[2];
         System.out.println(" IN SERVICES DELETE CARD ");
          retainar[0]=((TextField)((Form)showplate).get(0)).getString();
          retainar[1]=((ChoiceGroup)((Form)showplate).get(1)).getString(((ChoiceGroup)((Form)showplate).get(1)).getSelectedIndex());
          confTable.put("Account Chosen", retainar[1]);
         
              if(!mpay.confirm)
            {
                mpay.lastScreen = showplate;
              retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
            }
            else
            {
                retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
                mpay.confirm = true;
            try{
              mpay.setPayload(menu_array.getToken(ttype)+" "+retainar[1]+" "+pinny.scramblePin(retainar[0],(String)recs.getData(1,"pddb")));
                token = "NORMAL";
                mpay.lastmarkaset = 17111;
                retScreen = diplaya.getChannelList(menu_array.getChannels(),menu_array.getChannelImages(),new Command[]{mpay.sendFinalCmd,mpay.backCmd},mpay,"|SELECT CHANNEL|*");

            } catch (Exception ex) {
                    System.err.println("Error in delete account is ::> > > >"+ex.toString());
                    ex.printStackTrace();
                }
          
          }
        return 	retScreen;
    
}

/**
 * Reads mobile (0), first PAN digits (1), last four (2), expiry (3), account number (4) and birth
 * date (5), then network (7) and channel (9). Between the two choices i is advanced by both i++
 * and ++i, so items 6 and 8 are skipped. Card values are encrypted with the stored record 1 key.
 */
public Screen activateCards(String token,String ttype){
 Screen retScreen = null;
          System.out.println(" IN ACTIVATING WITH CARDS");
          int i = 5;
          String lock = "";
          String otp = "";
            confTable.clear();

            String mobile_no = ((TextField)((Form)showplate).get(0)).getString();

            
            String ENC_FIRST6= ((TextField)((Form)showplate).get(1)).getString();
            String ENC_LAST4= ((TextField)((Form)showplate).get(2)).getString();
            String ENC_EXPIRATION = ((TextField)((Form)showplate).get(3)).getString();
            String ENC_ACCTNO = ((TextField)((Form)showplate).get(4)).getString();
            String DOB = ((TextField)((Form)showplate).get(i)).getString();
            i++;
            
                String netwrk_select=((ChoiceGroup)((Form)showplate).get(++i)).getString(((ChoiceGroup)((Form)showplate).get(i)).getSelectedIndex());
                i++;
                String ch_select=((ChoiceGroup)((Form)showplate).get(++i)).getString(((ChoiceGroup)((Form)showplate).get(i)).getSelectedIndex());

            confTable.put("[Phone Number]", mobile_no);
            confTable.put("[First Digits Pan]", ENC_FIRST6);
            confTable.put("[Last Four Pan]", ENC_LAST4);
            confTable.put("[Card Expiration]", ENC_EXPIRATION);
            confTable.put("[Account No]", ENC_ACCTNO);
            confTable.put("[Date of Birth]", DOB);
            confTable.put("[Network Provider]", netwrk_select);
            confTable.put("[Prefered Channel]", ch_select);
              account_type = "CA";



				String ccode = NetworkProviders.getInstance().getCountryCode(mpay.getCountry());
							if (!mobile_no.startsWith(ccode)) {
                                                          // Unlike rica, the first character of the entry is
                                                          // dropped before the code is added: with code "99",
                                                          // "0712" becomes "99712".
                                                          mobile_no = ccode+ mobile_no.substring(1);
							      System.out.println("phone number" + mobile_no);
							}
					lock = ((String)recs.getData(1,"pddb")).trim();
					// The one-time code passes the stored key as data and the prefixed phone
					// number as the second argument, the reverse of the card-field encryption
					// below.
					otp=pinny.encrytData(lock,mobile_no);
                                      card_chosen = "UBA-"+ENC_ACCTNO;
						Records records=new Records();
            

              if(!mpay.confirm)
            {
                mpay.lastScreen = showplate;
              retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
            }
            else
            {
                retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
                mpay.confirm = true;
                // The network choice is stored through the shared recs and the card label through
                // a separate new Records instance; both writes happen only after confirmation.
                recs.addData("scdb", netwrk_select);
                records.addData("cddb", card_chosen);
                mpay.lastmarkaset = diplaya.getMarker();
              // Payload order: token, one-time code, encrypted first digits, last four, account
              // number and expiry, plain birth date, app id.
              payload = menu_array.getToken(ttype)+" "+otp+" "+pinny.encrytData(ENC_FIRST6,(String)recs.getData(1,"pddb"))+" "+pinny.encrytData(ENC_LAST4,(String)recs.getData(1,"pddb"))+" "+pinny.encrytData(ENC_ACCTNO,(String)recs.getData(1,"pddb"))+" "+pinny.encrytData(ENC_EXPIRATION,(String)recs.getData(1,"pddb"))+" "+DOB+ " "+ mpay.getAppId();
                 mpay.setPayload(payload);

             }
            return 	retScreen;
    }

    /**
     * Uses the same form positions as activateCards. Instead of reusing the stored key, it derives
     * a new one from the phone number and the fixed PIN string and passes it through
     * popBin.getOTP2 with the current time. After confirmation it writes key, card label and
     * channel to record 1 of "pddb", "cddb" and "ccdb".
     */
    public Screen changeSetupActivateCards(String token,String ttype){
     Screen retScreen = null;
          System.out.println(" IN ACTIVATING WITH CARDS");
          int i = 5;
          String otp = "";
            confTable.clear();

            String mobile_no = ((TextField)((Form)showplate).get(0)).getString();

            
            String ENC_FIRST6= ((TextField)((Form)showplate).get(1)).getString();
            String ENC_LAST4= ((TextField)((Form)showplate).get(2)).getString();
            String ENC_EXPIRATION = ((TextField)((Form)showplate).get(3)).getString();
            String ENC_ACCTNO = ((TextField)((Form)showplate).get(4)).getString();
            String DOB = ((TextField)((Form)showplate).get(i)).getString();
            i++;

                String netwrk_select=((ChoiceGroup)((Form)showplate).get(++i)).getString(((ChoiceGroup)((Form)showplate).get(i)).getSelectedIndex());
                i++;
                String ch_select=((ChoiceGroup)((Form)showplate).get(++i)).getString(((ChoiceGroup)((Form)showplate).get(i)).getSelectedIndex());

            confTable.put("[Phone Number]", mobile_no);
            confTable.put("[First Digits Pan]", ENC_FIRST6);
            confTable.put("[Last Four Pan]", ENC_LAST4);
            confTable.put("[Card Expiration]", ENC_EXPIRATION);
            confTable.put("[Account No]", ENC_ACCTNO);
            confTable.put("[Date of Birth]", DOB);            
            confTable.put("[Network Provider]", netwrk_select);
            confTable.put("[Prefered Channel]", ch_select);
              String pin_num="1234";
              System.out.println("SYNCHRONIZING AGAIN");
              // derive a fresh key from the phone number and store it
					String keyy = "8" + mobile_no.substring(2, 6) + "7" + mobile_no.substring(0, 2) + "3" + pin_num.substring(0, 4)
							+ "2" + mobile_no.substring(4, 6);
                                        System.out.println("CHANGED SETUP--------------> ");
				// Phone "0812345678" gives "8"+"1234"+"7"+"08"+"3"+"1234"+"2"+"34" =
				// "8123470831234234" before getOTP2. The key uses the phone as typed, before the
				// country code is added below. A phone shorter than six characters makes substring
				// throw. This local keyy shadows the static field.
				keyy	= new popBin().getOTP2(keyy	, new Date());
                                        Records records=new Records();

					System.out.println("KEY ::>  \n CHANGE SETUP GENERATED ISSSSSSSSSS  :::>> ");

                                        String ccode = NetworkProviders.getInstance().getCountryCode(mpay.getCountry());
							if (!mobile_no.startsWith(ccode)) {
                                                        mobile_no = ccode+ mobile_no.substring(1);
							}
                                                card_chosen = "UBA-"+ENC_ACCTNO;
                                     // The one-time code here encrypts the newly derived key, not
                                     // the stored one, using the prefixed phone number.
                                     otp = pinny.encrytData(keyy,mobile_no);

                                      records=new Records();

              if(!mpay.confirm)
            {
                mpay.lastScreen = showplate;
              retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
            }
            else
            {
                retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
                mpay.confirm = true;
                // These writes happen before the payload is built; the card fields below are
                // encrypted with whatever recs returns for record 1 of "pddb" at that point.
                records.setData(1,keyy, "pddb");
                records.setData(1,card_chosen, "cddb");
                records.setData(1,ch_select, "ccdb");
                mpay.lastmarkaset = diplaya.getMarker();
              payload = menu_array.getToken(ttype)+" "+otp+" "+pinny.encrytData(ENC_FIRST6,(String)recs.getData(1,"pddb"))+" "+pinny.encrytData(ENC_LAST4,(String)recs.getData(1,"pddb"))+" "+pinny.encrytData(ENC_ACCTNO,(String)recs.getData(1,"pddb"))+" "+pinny.encrytData(ENC_EXPIRATION,(String)recs.getData(1,"pddb"))+" "+DOB+ " "+ mpay.getAppId();
                 mpay.setPayload(payload);

             }
            return 	retScreen;
    }

    /**
     * Reads mobile (0), account number (1), memorable word (2), network (4) and channel (6). On
     * every call, confirmed or not, it fills the static syncdata with the stored key, prefixed
     * phone, network and the fixed PIN string. The confirmed call stores the label, builds the
     * payload and returns the channel list without rebuilding the confirmation screen.
     */
    public Screen activateAccount(String token,String ttype){
 Screen retScreen = null;
          System.out.println(" IN ACTIVATING WITH Account");
          int i = 2;
          String lock = "";
          String otp = "";
            confTable.clear();

            String mobile_no = ((TextField)((Form)showplate).get(0)).getString();
            String acct_number = ((TextField)((Form)showplate).get(1)).getString();
            String password = ((TextField)((Form)showplate).get(i)).getString();
            i++;

            confTable.put("Phone Number", mobile_no);
            confTable.put("Account Number", acct_number);
            confTable.put("Memorable Word", password);

                String netwrk_select=((ChoiceGroup)((Form)showplate).get(++i)).getString(((ChoiceGroup)((Form)showplate).get(i)).getSelectedIndex());
                i++;
                confTable.put("Network Provider", netwrk_select);
                String ch_select=((ChoiceGroup)((Form)showplate).get(++i)).getString(((ChoiceGroup)((Form)showplate).get(i)).getSelectedIndex());

              confTable.put("Prefered Channel", ch_select);
              card_chosen = "UBA-"+acct_number;


                                     String ccode = NetworkProviders.getInstance().getCountryCode(mpay.getCountry());
							if (!mobile_no.startsWith(ccode)) {
                                                        mobile_no = ccode+ mobile_no.substring(1);
                                                        System.out.println("phone number" + mobile_no);
							}
					lock = ((String)recs.getData(1,"pddb")).trim();
					otp=pinny.encrytData(lock,mobile_no);
                                      // The account number is encrypted with the phone number as
                                      // second argument. confTable was filled earlier, so it still
                                      // shows the plain number.
                                      acct_number=pinny.encrytData(acct_number,mobile_no);
                                                    p_in = "1234";
						Records records=new Records();
                            confTable.put("Account Name",card_chosen);

                                syncdata = new String[4];
                                syncdata[0]=lock;
                                syncdata[1]=mobile_no;
                                syncdata[2]=netwrk_select;
                                syncdata[3]="1234";
              if(!mpay.confirm)
            {
                mpay.lastScreen = showplate;
              retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
            }
            else
            {
                mpay.confirm = true;
                records.addData("cddb", card_chosen);
                mpay.lastmarkaset = diplaya.getMarker();
              // Payload order: token, one-time code, encrypted account number, fixed PIN scrambled
              // with the stored key, literal "000000", app id, system date from AccessEncoder.
              payload = menu_array.getToken(ttype)+" "+otp+" "+acct_number+" "+pinny.scramblePin(p_in,(String)recs.getData(1,"pddb"))+" 000000 "+ mpay.getAppId()+" "+new AccessEncoder().getSystemDate();
                 mpay.setPayload(payload);
                 chanelList =   diplaya.getChannelList(menu_array.getChannels(),menu_array.getChannelImages(),new Command[]{mpay.sendFinalCmd,mpay.backCmd},mpay,"|SELECT CHANNEL|*");
                 retScreen = chanelList;


             }

            return 	retScreen;
    }


    /**
     * Uses the same layout as activateAccount, with four differences. The phone gets its country
     * code before anything else, card_chosen uses the bank name from mpay, and a fresh key is
     * derived from phone and account number and placed in syncdata. After confirmation, key, card
     * label and channel are written to record 1 of "pddb", "cddb" and "ccdb".
     */
    public Screen changeSetupActivateAccount(String token,String ttype){
 Screen retScreen = null;

          int i = 2;
          String otp = "";
            confTable.clear();

            String mobile_no = ((TextField)((Form)showplate).get(0)).getString();
            String ccode = NetworkProviders.getInstance().getCountryCode(mpay.getCountry());
							if (!mobile_no.startsWith(ccode)) {
                                                        mobile_no = ccode+ mobile_no.substring(1);                          
							}
            String acct_number = ((TextField)((Form)showplate).get(1)).getString();
            String password = ((TextField)((Form)showplate).get(i)).getString();
            i++;

            confTable.put("Phone Number", mobile_no);
            confTable.put("Account Number", acct_number);
            confTable.put("Memorable Word", password);

                String netwrk_select=((ChoiceGroup)((Form)showplate).get(++i)).getString(((ChoiceGroup)((Form)showplate).get(i)).getSelectedIndex());
                confTable.put("Network Provider", netwrk_select);
                i++;
                String channel_select=((ChoiceGroup)((Form)showplate).get(++i)).getString(((ChoiceGroup)((Form)showplate).get(i)).getSelectedIndex());

              confTable.put("Prefered Channel", channel_select);
              card_chosen = mpay.getBankName().trim()+"-"+acct_number;


              String pin_num="1234";
              System.out.println("SYNCHRONIZING AGAIN");
              // derive a fresh key from the phone and account numbers and store it
					String keyy = "8" + mobile_no.substring(2, 6) + "7" + mobile_no.substring(0, 2) + "3" + acct_number.substring(0, 4)
							+ "2" + mobile_no.substring(4, 6);
                                        System.out.println("CHANGED SETUP--------------> ");
				// The phone is already prefixed here, so the key begins from the country-code
				// form. Phone "99812345" and account "4455667788" give
				// "8"+"8123"+"7"+"99"+"3"+"4455"+"2"+"23" = "8812379934455223" before getOTP2. An
				// account number shorter than four characters makes substring throw.
				keyy	= new popBin().getOTP2(keyy	, new Date());
                                        Records records=new Records();

					System.out.println("KEY ::>  \n CHANGE SETUP GENERATED ISSSSSSSSSS  :::>> ");



                             // Both the one-time code and the account number are encrypted with
                             // the prefixed phone number as second argument, not with the stored
                             // key.
                             otp = pinny.encrytData(keyy,mobile_no);
                                      acct_number=pinny.encrytData(acct_number,mobile_no);
                                      p_in = "1234";
                                    confTable.put("Account Name",card_chosen);

                                syncdata = new String[4];
                                syncdata[0]=keyy;
                                syncdata[1]=mobile_no;
                                syncdata[2]=netwrk_select;
                                syncdata[3]="1234";
              if(!mpay.confirm)
            {
                mpay.lastScreen = showplate;
              retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
            }
            else
            {
                retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
                mpay.confirm = true;
                records.setData(1,keyy, "pddb");
                records.setData(1, card_chosen, "cddb");
                records.setData(1, channel_select, "ccdb");
                mpay.lastmarkaset = diplaya.getMarker();
              payload = menu_array.getToken(ttype)+" "+otp+" "+acct_number+" "+pinny.scramblePin(p_in,(String)recs.getData(1,"pddb"))+" 000000 "+ mpay.getAppId()+" "+new AccessEncoder().getSystemDate();
                 mpay.setPayload(payload);


             }
        return 	retScreen;
    }


     /**
      * Reads mobile (0), customer id (1), last four PAN digits (2), password (3), network (5) and
      * channel (7). The card label is a fixed prefix plus the last four digits, and the account
      * type is fixed to "CA". After confirmation the label is appended through a new Records
      * instance and the password to "passdb" through recs. The PIN slot carries a scrambled fixed
      * "0000".
      */
     public Screen activatePrepaidCard(String token,String ttype){
         Screen retScreen = null;
         System.out.println(" IN ACTIVATING WITH PREPAID CARDS");
         int i = 3;
         String pan="";
         String lock = "";
         String otp = "";
         confTable.clear();

         String mobile_no = ((TextField)((Form)showplate).get(0)).getString();
         String customer_id = ((TextField)((Form)showplate).get(1)).getString();
         String last4digits =((TextField)((Form)showplate).get(2)).getString();
         String password = ((TextField)((Form)showplate).get(i)).getString();
         confTable.put("Customer ID", customer_id);
         confTable.put("Last 4 Digit PAN", last4digits);
         card_chosen = "GTP-"+last4digits;
         account_type = "CA";
         // Customer id and digits are joined with '#' into one value that is encrypted for the
         // payload; id "5501" and digits "1234" give "5501#1234".
         pan = customer_id + "#"+ last4digits;

            i++;


                String netwrk_select=((ChoiceGroup)((Form)showplate).get(++i)).getString(((ChoiceGroup)((Form)showplate).get(i)).getSelectedIndex());
                confTable.put("Network Provider", netwrk_select);
                i++;
                String channel_select=((ChoiceGroup)((Form)showplate).get(++i)).getString(((ChoiceGroup)((Form)showplate).get(i)).getSelectedIndex());
                confTable.put("Prefered Channel", channel_select);


                String ccode = NetworkProviders.getInstance().getCountryCode(mpay.getCountry());
                if (!mobile_no.startsWith(ccode)) {
                    mobile_no = ccode+ mobile_no.substring(1);
                    System.out.println("phone number" + mobile_no);
                }
                lock = ((String)recs.getData(1,"pddb")).trim();
                otp=pinny.encrytData(lock,mobile_no);

                Records records=new Records();

                confTable.put("Account Name",card_chosen);

                if(!mpay.confirm)
                {
                    mpay.lastScreen = showplate;
                    retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
                }
                else
                {
                    retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
                    mpay.confirm = true;
                    records.addData("cddb", card_chosen);
                    recs.addData("passdb", password);
                    mpay.lastmarkaset = diplaya.getMarker();
                   payload = menu_array.getToken(ttype)+" "+card_chosen+" "+account_type+" "+otp+" "+pinny.encrytData(pan,(String)recs.getData(1,"pddb"))+" 000000 "+pinny.scramblePin("0000",(String)recs.getData(1,"pddb"))+" "+mpay.getAppId();
                 mpay.setPayload(payload);


                }


            return 	retScreen;
     }

     /**
      * Uses the same form, checks and payload as activatePrepaidCard. The confirmed branch
      * overwrites record 1 of "cddb", "passdb" and "ccdb" with setData instead of appending with
      * addData.
      */
     public Screen changeActivatePrepaidCard(String token,String ttype){
         Screen retScreen = null;
         System.out.println(" IN ACTIVATING WITH PREPAID CARDS");
         int i = 3;
         String pan="";
         String lock = "";
         String otp = "";
         confTable.clear();

         String mobile_no = ((TextField)((Form)showplate).get(0)).getString();
         String customer_id = ((TextField)((Form)showplate).get(1)).getString();
         String last4digits =((TextField)((Form)showplate).get(2)).getString();
         String password = ((TextField)((Form)showplate).get(i)).getString();
         confTable.put("Customer ID", customer_id);
         confTable.put("Last 4 Digit PAN", last4digits);
         card_chosen = "GTP-"+last4digits;
         account_type = "CA";
         pan = customer_id + "#"+ last4digits;

            i++;


                String netwrk_select=((ChoiceGroup)((Form)showplate).get(++i)).getString(((ChoiceGroup)((Form)showplate).get(i)).getSelectedIndex());
                confTable.put("Network Provider", netwrk_select);
                i++;
                String ch_select=((ChoiceGroup)((Form)showplate).get(++i)).getString(((ChoiceGroup)((Form)showplate).get(i)).getSelectedIndex());
                confTable.put("Prefered Channel", ch_select);


                String ccode = NetworkProviders.getInstance().getCountryCode(mpay.getCountry());
                if (!mobile_no.startsWith(ccode)) {
                    mobile_no = ccode+ mobile_no.substring(1);
                    System.out.println("phone number" + mobile_no);
                }
                lock = ((String)recs.getData(1,"pddb")).trim();
                otp=pinny.encrytData(lock,mobile_no);

                Records records=new Records();

                confTable.put("Account Name",card_chosen);

                if(!mpay.confirm)
                {
                    mpay.lastScreen = showplate;
                    retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
                }
                else
                {
                    retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
                    mpay.confirm = true;
                    records.setData(1,card_chosen, "cddb");
                    records.setData(1,password, "passdb");
                    records.setData(1, ch_select, "ccdb");
                    mpay.lastmarkaset = diplaya.getMarker();
                   payload = menu_array.getToken(ttype)+" "+card_chosen+" "+account_type+" "+otp+" "+pinny.encrytData(pan,(String)recs.getData(1,"pddb"))+" 000000 "+pinny.scramblePin("0000",(String)recs.getData(1,"pddb"))+" "+mpay.getAppId();
                 mpay.setPayload(payload);


                }


            return 	retScreen;
     }
    
    
    

    /**
     * Maps any label containing "Savings" (case-sensitive) to "Savings" and every other label to
     * "Current": "Main Savings" gives "Savings", "savings" gives "Current". A null label throws
     * NullPointerException.
     */
    public String getAcctName(String acctname)
    {

        return (( acctname.indexOf("Savings") > -1)?"Savings":"Current") ;
    }
/**
 * Reads a bank choice (0) and a number (1). The trimmed code from menu_array is compared without
 * surrounding spaces. The payload is token, code and number, with no PIN.
 */
public Screen verifyAccount(String token,String ttype){
    Screen retScreen = null;
          System.out.println(" IN VERIFY CARD");
          int i = 0;
        String bank_code = " ";
        confTable.clear();
         bank_code=((ChoiceGroup)((Form)showplate).get(i)).getString(((ChoiceGroup)((Form)showplate).get(i)).getSelectedIndex()).trim();
         confTable.put("Bank", bank_code);
         bank_code = menu_array.getBankCode(bank_code).trim();
         i++;

            String number=((TextField)((Form)showplate).get(i)).getString();
            confTable.put("Number", number);
           // Here the 12-digit case puts an extra "0" inside vary, so "123456789012" becomes
           // "1230456789000001020" (19 characters). The 13-digit case gives the same 18 characters
           // as in fundsTransfer.
           if(bank_code.equals("058")||bank_code.equals("232")||bank_code.equals("215"))
             {
                 	int numlen = number.length();
                        if(numlen == 12 || numlen == 13){
                               String vary="";
                               if(numlen==12){
							vary="000"+number.substring(10,11)+"0";
						}
                       else if (numlen==13){
							vary="00"+number.substring(10,12);
						}
                       number = number.substring(0,3)+"0"+number.substring(3,9)+"0"+number.substring(9,10)+vary+number.substring(numlen-1)+"0";
                       confTable.put("Padded Number", number);
                }
             }


               if(!mpay.confirm)
            {
                mpay.lastScreen = showplate;
              retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
            }
            else
            {
                retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
                mpay.confirm = true;
              
                mpay.lastmarkaset = diplaya.getMarker();


                 mpay.setPayload(menu_array.getToken(ttype)+" "+bank_code+" "+number);

             }
          
        return 	retScreen;
    
 }

/**
 * Reads a bank choice at item 0 and a free-text location at item 1. The payload is token, trimmed
 * bank code and location, so a location typed with spaces adds fields.
 */
public Screen getLocations(String token, String ttype){
 Screen retScreen = null;
          System.out.println(" IN VERIFY CARD");
          int i = 0;
        String bank_code = " ";
        confTable.clear();
         bank_code=((ChoiceGroup)((Form)showplate).get(i)).getString(((ChoiceGroup)((Form)showplate).get(i)).getSelectedIndex()).trim();
         confTable.put("Bank", bank_code);
         bank_code = menu_array.getBankCode(bank_code).trim();
         i++;

            String loc=((TextField)((Form)showplate).get(i)).getString();
            confTable.put("Location", loc);

               if(!mpay.confirm)
            {
                mpay.lastScreen = showplate;
              retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
            }
            else
            {
                retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
                mpay.confirm = true;
              
                mpay.lastmarkaset = diplaya.getMarker();
                 mpay.setPayload(menu_array.getToken(ttype)+" "+bank_code+" "+loc);
                  System.out.println(lastmarkaset+" ::CHANNEL BANK CARD OR MOBILE TRANSACTION FOR "+token+" IN LINE ::> - "+token+" - "+doubleHolda+"  \n payload ::>"+payload);
             }


        return   retScreen;
    
}

    /**
     * Reads reference number, amount and access code from items 0 to 2; after confirmation they
     * are sent as typed, with no PIN.
     */
    public Screen cancelTransaction(String token,String ttype){
      Screen retScreen = null;
          System.out.println(" IN BANK CARD OR MOBILE TRANSFER CHECK");

          String no=((TextField)((Form)showplate).get(0)).getString();
          String amt=((TextField)((Form)showplate).get(1)).getString();
          String code=((TextField)((Form)showplate).get(2)).getString();
          confTable.clear();


            confTable.put("Reference Number", no);
            confTable.put("Amount", amt);
             confTable.put("Access Code", code);

         
         if(!mpay.confirm)
            {
                mpay.lastScreen = showplate;
              retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
            }
            else
            {
                retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
                mpay.confirm = true;
                mpay.lastmarkaset = diplaya.getMarker();


                 mpay.setPayload(menu_array.getToken(ttype)+" "+no+" "+amt+" "+code);

                  System.out.println(lastmarkaset+" ::CHANNEL BANK CARD OR MOBILE TRANSACTION FOR "+token+" IN LINE ::> - "+token+" - "+doubleHolda+"  \n payload ::>"+payload);

             }

        return 	retScreen;
    
}


/**
 * Reads access code and sequence from items 0 and 1; after confirmation they are sent as typed,
 * with no PIN.
 */
public Screen authPayment(String token,String ttype){
    Screen retScreen = null;
          System.out.println(" IN BANK AUTHORISE PAYMENTS TRANSACTION CHECK");

          String acccode=((TextField)((Form)showplate).get(0)).getString();
          String seqc=((TextField)((Form)showplate).get(1)).getString();
          confTable.clear();

            confTable.put("Access Code", acccode);
            confTable.put("Sequence", seqc);

            if(!mpay.confirm)
            {
                mpay.lastScreen = showplate;
              retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
            }
            else
            {
                retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
                mpay.confirm = true;
                mpay.lastmarkaset = diplaya.getMarker();
                 mpay.setPayload(menu_array.getToken(ttype)+" "+acccode+" "+seqc);
             }

        return 	retScreen;
    
}

    public Screen payBills(String token,String ttype)
    {
         Screen retScreen = null;
          confTable.clear();
          System.out.println(" IN BILL PAYMENT UTILITIES ");
          int i = 0;
            String post="";
            String id=" ";
          String short_name = " ";
          String amount="";

          // The layout depends on ttype. BILLPAY_POSTPAID: category choice 0, service id 1, amount
          // 2. PAY_ELECTRICITY: fixed alias, service id 0, amount 1. BILLPAY_PAYMERCHANT: company
          // 0, amount 1, no service id. BILLPAY_CHECKBILL: company 0, card 1, account type 2,
          // service id 3. Any other type: company 0, service id 1, amount 2. Card, account type
          // and PIN follow the amount.
          if(!ttype.equals("BILLPAY_POSTPAID")){
              if(!ttype.equals("PAY_ELECTRICITY"))
              {
                   // short_name keeps a leading and a trailing space so it can be joined straight
                   // into the payload.
                   short_name= short_name + ((TextField)((Form)showplate).get(i)).getString()+" ";
                     if(!ttype.equals("BILLPAY_PAYMERCHANT"))
                     {
                         // For PAYMERCHANT i is not advanced because no service id follows, so the
                         // amount read with ++i lands on item 1.
                         i++;
                     }
              }
              else{
                   short_name =  " PHCN ";

              }
                     confTable.put("Company Name", short_name);

          }
          else
          {
               // The chosen category gets "POST" appended and a leading space, so choice "X" gives
               // " XPOST".
               post = " "+ ((ChoiceGroup)((Form)showplate).get(i)).getString(((ChoiceGroup)((Form)showplate).get(i)).getSelectedIndex() )+"POST";
                   i++;
          }

               
          if(!ttype.equals("BILLPAY_PAYMERCHANT")&&!ttype.equals("BILLPAY_CHECKBILL"))
          {
                id=id+((TextField)((Form)showplate).get(i)).getString()+" ";
                 confTable.put("Service ID", id);
          }


          if(!ttype.equals("BILLPAY_CHECKBILL"))
          {
            amount =  ((TextField)((Form)showplate).get(++i)).getString();
            confTable.put("Amount", amount);
            card_chosen = ((ChoiceGroup)((Form)showplate).get(++i)).getString(((ChoiceGroup)((Form)showplate).get(i)).getSelectedIndex() );
            confTable.put("Account Chosen", card_chosen);
            account_type = ((ChoiceGroup)((Form)showplate).get(++i)).getString(((ChoiceGroup)((Form)showplate).get(i)).getSelectedIndex());
            confTable.put("Account Type", account_type);
            account_type = menu_array.getAcctType(account_type);
            p_in = ((TextField)((Form)showplate).get(++i)).getString();

          }
          else{
            card_chosen = ((ChoiceGroup)((Form)showplate).get(i)).getString(((ChoiceGroup)((Form)showplate).get(i)).getSelectedIndex() );
            confTable.put("Account Chosen", card_chosen);
            account_type = ((ChoiceGroup)((Form)showplate).get(++i)).getString(((ChoiceGroup)((Form)showplate).get(i)).getSelectedIndex());
            confTable.put("Account Type", account_type);
            account_type = menu_array.getAcctType(account_type);
            id=id+((TextField)((Form)showplate).get(++i)).getString()+" ";
            confTable.put("Service ID", id);

          }


          if(!mpay.confirm)
            {
                mpay.lastScreen = showplate;
              retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
            }
            else
            {
                retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
                mpay.confirm = true;
                mpay.lastmarkaset = diplaya.getMarker();
                if(ttype.equals("BILLPAY_CHECKBILL"))
                {
                    // The bill check sends only token, company and service id, with no PIN;
                    // short_name's own spaces separate them.
                    mpay.setPayload(menu_array.getToken(ttype)+short_name+id.trim());
                }
                else{

                  // For postpaid, post is " XPOST" and short_name is still " ", giving "<token> C
                  // T XPOST 100 ID <pin>". Other types have an empty post and short_name " NAME ",
                  // giving "<token> C T NAME 100 ID <pin>".
                  mpay.setPayload(menu_array.getToken(ttype)+" "+card_chosen+" "+account_type+post+short_name+amount+id+pinny.scramblePin(p_in,(String)recs.getData(1,"pddb")));
                 }
                 System.out.println(lastmarkaset+" ::CHANNEL EREMITTT bill payment TRANSACTION FOR "+token+" IN LINE ::> - "+token+" - "+doubleHolda+"  \n payload ::>"+payload);

             }
          return retScreen;
    }

    /**
     * PAY_ELECTRICITY_POSTPAID uses a fixed alias and reads account number 1, amount 2, card 3,
     * account type 4, PIN 5. PAY_ELECTRICITY_PREPAID takes the alias from the district choice at 0
     * and reads meter number 2, amount 3, card 4, type 5, PIN 6. Any other ttype leaves the alias
     * empty and id " ", and reads the amount from item 1.
     */
    public Screen payPHCNBill(String token,String ttype){
        Screen retScreen = null;
        confTable.clear();
          System.out.println(" IN BILL PAYMENT PHCN ");
          int i = 0;
            String short_name = "";
            String id=" ";
          String amount="";
          confTable.clear();
           
          if(ttype.equals("PAY_ELECTRICITY_POSTPAID"))
          {
              short_name =  "PHCN";
          }
          else if(ttype.equals("PAY_ELECTRICITY_PREPAID"))
          {
              short_name =((ChoiceGroup)((Form)showplate).get(0)).getString(((ChoiceGroup)((Form)showplate).get(0)).getSelectedIndex() );
          }
          confTable.put("Merchant Alias", short_name);

          if(ttype.equals("PAY_ELECTRICITY_PREPAID"))
          {

                i = 2;
              id=((TextField)((Form)showplate).get(i)).getString();
               // An empty id is left out of confTable but still sent; id.trim() in the payload
               // then yields an empty field.
               if(!id.equals(""))
                 confTable.put("Meter Number", id);

          }

          if(ttype.equals("PAY_ELECTRICITY_POSTPAID"))
          {
              i = 1;
              id=((TextField)((Form)showplate).get(i)).getString();
                if(!id.equals(""))
                 confTable.put("Account Number", id);
          }

           amount =  ((TextField)((Form)showplate).get(++i)).getString();
           confTable.put("Amount", amount);

            card_chosen = ((ChoiceGroup)((Form)showplate).get(++i)).getString(((ChoiceGroup)((Form)showplate).get(i)).getSelectedIndex() );
            confTable.put("Card Chosen", card_chosen);


            account_type = ((ChoiceGroup)((Form)showplate).get(++i)).getString(((ChoiceGroup)((Form)showplate).get(i)).getSelectedIndex());
            confTable.put("Account Type", account_type);


            account_type = menu_array.getAcctType(account_type);

            if(ttype.equals("PAY_ELECTRICITY_PREPAID"))
          {
               // The district label is converted only after it has gone into confTable, so the
               // user sees the label while the payload carries the converted value.
               short_name  = menu_array.getDistrictType(short_name);
          }
         

         p_in = ((TextField)((Form)showplate).get(++i)).getString();
          if(!mpay.confirm)
            {
                mpay.lastScreen = showplate;
              retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
            }
            else
            {
                retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
                mpay.confirm = true;
                mpay.lastmarkaset = diplaya.getMarker();
               

                 payload = menu_array.getToken(ttype)+" "+card_chosen+" "+account_type+" "+short_name+" "+amount+" "+id.trim()+" "+pinny.scramblePin(p_in,(String)recs.getData(1,"pddb"));
                 mpay.setPayload(payload);
                 System.out.println(lastmarkaset+" ::CHANNEL EREMITTT bill payment TRANSACTION FOR "+token+" IN LINE ::> - "+token+" - "+doubleHolda+"  \n payload ::>"+payload);

             }
        return retScreen;
    }

     /**
      * Reads provider choice 0, smart card number 1, amount 3, card 4, account type 5 and PIN 6;
      * item 2 is not read. The provider label minus its first four characters is shown. The
      * confirmed call turns it into the ttype used for the token lookup.
      */
     public Screen payDSTV(String token,String ttype)
     {
         Screen retScreen = null;
         confTable.clear();
         System.out.println(" IN PAY ELECTRICITY PAYMENT");
          String provider = ((ChoiceGroup)((Form)showplate).get(0)).getString(((ChoiceGroup)((Form)showplate).get(0)).getSelectedIndex());
         String scardno = ((TextField)((Form)showplate).get(1)).getString();
         String amount = ((TextField)((Form)showplate).get(3)).getString();
         card_chosen = ((ChoiceGroup)((Form)showplate).get(4)).getString(((ChoiceGroup)((Form)showplate).get(4)).getSelectedIndex() );
          account_type = ((ChoiceGroup)((Form)showplate).get(5)).getString(((ChoiceGroup)((Form)showplate).get(5)).getSelectedIndex());
         confTable.put("Account Type", account_type);

         account_type = menu_array.getAcctType(account_type);

         p_in = ((TextField)((Form)showplate).get(6)).getString();

            confTable.put("Service Provider",provider.substring(4));
            confTable.put("Smart Card Number", scardno);
            confTable.put("Amount", amount);
           
            confTable.put("Card Chosen", card_chosen);

             if(!mpay.confirm)
            {
                mpay.lastScreen = showplate;
              retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
            }
            else
            {
                retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
                mpay.confirm = true;
                // Provider label "123 Abc" gives substring(4) "Abc" and ttype "PAY_ABC". Labels
                // shorter than four characters make substring throw.
                ttype = "PAY_"+provider.substring(4).toUpperCase();
                System.out.println("PAY CABLE TV token::."+ttype+"::> "+provider+" - "+scardno+" - "+amount+" - "+card_chosen+" - "+account_type);
                 mpay.lastmarkaset = diplaya.getMarker();
                   // The payload starts with the literal "BILL" and puts the looked-up token after
                   // card and account type, whereas the other methods put the token first.
                   payload = "BILL "+card_chosen+" "+account_type+" "+menu_array.getToken(ttype.trim())+" "+amount+" "+scardno+" "+pinny.scramblePin(p_in,(String)recs.getData(1,"pddb"));
                 mpay.setPayload(payload);
                 System.out.println(lastmarkaset+" ::CABLE TV PAY FOR "+ttype+" IN LINE ::> - "+ttype+" - "+doubleHolda+"  \n payload ::>"+payload);

             }
         return retScreen;
    }
      /**
       * Reads old PIN (0), new PIN (1), confirmation (2), card (3) and account type (4). Only when
       * the new PIN and its confirmation match exactly does it go through the confirm flow.
       * Otherwise it returns an alert and builds nothing.
       */
      public Screen changePIN(String token,String ttype){
          Screen retScreen = null;
          confTable.clear();
          System.out.println(" IN CHANGE PIN PAYMENT ...");

          String oldpin = ((TextField)((Form)showplate).get(0)).getString();
          String newpin = ((TextField)((Form)showplate).get(1)).getString();
          String confnewpin = ((TextField)((Form)showplate).get(2)).getString();
          card_chosen = ((ChoiceGroup)((Form)showplate).get(3)).getString(((ChoiceGroup)((Form)showplate).get(3)).getSelectedIndex() );
          account_type = ((ChoiceGroup)((Form)showplate).get(4)).getString(((ChoiceGroup)((Form)showplate).get(4)).getSelectedIndex());

            confTable.put("Account Chosen", card_chosen);
            confTable.put("Account Type", account_type);

            account_type = menu_array.getAcctType(account_type);

                if(newpin.equals(confnewpin)){
                                if(!mpay.confirm)
                                    {
                                        mpay.lastScreen = showplate;
                                      retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
                                    }
                                    else
                                    {
                                        retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
                                        mpay.confirm = true;
                                        // The trimmed new PIN is written to record 3 of "pddb"
                                        // before the request is built; both PINs are scrambled
                                        // with record 1, which this write does not touch.
                                        recs.setData(3,newpin.trim(), "pddb");

                                        mpay.lastmarkaset = diplaya.getMarker();
                                        
                                        
                                        
                                        
                                    System.out.println(" ...LAST MARKER SET");  
                                    
                                        payload = menu_array.getToken(ttype)+" "+card_chosen+" "+account_type+" "+pinny.scramblePin(oldpin,(String)recs.getData(1,"pddb"))+" "+pinny.scramblePin(newpin,(String)recs.getData(1,"pddb"));
                                         mpay.setPayload(payload);
                                          
                                          
                                        System.out.println(lastmarkaset+" ::CHANNEL CHANGE PIN FOR "+token+" IN LINE ::> - "+token+" - "+doubleHolda+"  \n payload ::>"+payload);
                                    }
                            }
                            else{
                                chanelList=  diplaya.showAlert( "Kindly Ensure that your Old PIN is correctly typed in; And the New PIN matches the Confirmed New PIN", 0);
                                   retScreen = chanelList;
                                   System.out.println(" INVALID INPUT FOR TOPUP...REDO AGAIIN.");

                            }

      return retScreen;

    }
   

      /**
       * Reads the PIN (0) and card (1); after confirmation the payload is token, card and
       * scrambled PIN.
       */
      public Screen hotlist(String token,String ttype){
          Screen retScreen = null;

          confTable.clear();
          String pin = ((TextField)((Form)showplate).get(0)).getString();
          card_chosen = ((ChoiceGroup)((Form)showplate).get(1)).getString(((ChoiceGroup)((Form)showplate).get(1)).getSelectedIndex() );

          confTable.put("Account Chosen", card_chosen);
                if(!mpay.confirm)
                    {
                        mpay.lastScreen = showplate;
                      retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
                    }
                    else
                    {
                        retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
                        mpay.confirm = true;
                        mpay.lastmarkaset = diplaya.getMarker();
                        mpay.setPayload(menu_array.getToken(ttype)+" "+card_chosen+" "+pinny.scramblePin(pin,(String)recs.getData(1,"pddb")));
                        System.out.println(lastmarkaset+" ::CHANNEL HOTLIST FOR "+token+" IN LINE ::> - "+token+" - "+doubleHolda+"  \n payload ::>"+payload);
                    }

      return retScreen;

    }



     /**
      * Compares items 1 and 2 after trimming. On a match it writes the new memorable word to
      * record 1 of "passdb" and shows a success alert; otherwise it shows an alert asking the user
      * to check the entries. No request is built and there is no confirmation step.
      */
     public Screen changePassword(String token,String ttype){
           System.out.println(" IN CHANGE PASSWORD PAYMENT ");
          String[] retainar = new String[3];
          retainar[0]=((TextField)((Form)showplate).get(0)).getString();
          retainar[1]=((TextField)((Form)showplate).get(1)).getString().trim();
          retainar[2]=((TextField)((Form)showplate).get(2)).getString().trim();
       if (retainar[1].equals(retainar[2])){

         System.out.println(" ...PASSWORDS MATCH!!!!!!!!!!!!!! ");

          mpay.lastmarkaset = diplaya.getMarker();
           System.out.println(" ...LAST MARKER SET");
          
          recs.setData(1,retainar[1], "passdb");
          chanelList = diplaya.showAlert( "Memorable Word has been changed Successfully!", 0);

       }
       else{
            chanelList=  diplaya.showAlert( "Memorable Words don't match. Kindly check them again", 0);
           System.out.println(" INVALID PASSWORD INPUT...REDO AGAIIN.");
           
       }
      return chanelList;

    }

     /**
      * Applies settings locally with no request. The two flags of the multiple-choice group at
      * item 0 go to records 2 and 3 of "passdb" as "yes" or "no". The channel choice at item 3 is
      * written to record 1 of "ccdb" on every path through the flags2 tests.
      */
     public Screen  changeSecSettings(String token,String ttype){
         System.out.println(" IN CHANGE PASSWORD PAYMENT ");
          
          // getSelectedFlags requires an array at least as long as the group, so the group at item
          // 0 must have at most two entries; a longer group throws IllegalArgumentException.
          boolean[] flags = new boolean[2];
          boolean[] flags2 = new boolean[2];
        ((ChoiceGroup)((Form)showplate).get(0)).getSelectedFlags(flags);

          String ch = ((ChoiceGroup)((Form)showplate).get(3)).getString(((ChoiceGroup)((Form)showplate).get(3)).getSelectedIndex() );
      
        if (flags[0])
                {
                    mpay.lastmarkaset = diplaya.getMarker();
                    recs.setData(2,"yes", "passdb");
                }
                else{
                    recs.setData(2,"no", "passdb");
                }
            if (flags[1])
                {
                   mpay.lastmarkaset = diplaya.getMarker();
                    recs.setData(3,"yes", "passdb");
                }
                else{
                    recs.setData(3,"no", "passdb");
                }
                
           
        
              if (flags2[0])
                {
                    mpay.lastmarkaset = diplaya.getMarker();
                    recs.setData(1,ch,"ccdb");
                }
                else{
                    recs.setData(1,ch,"ccdb");

                }
            if (flags2[1])
                {
                   mpay.lastmarkaset = diplaya.getMarker();
                    recs.setData(1,ch,"ccdb");

                }
                else{
                    recs.setData(1,ch,"ccdb");

                }
      

      chanelList = diplaya.showAlert( "Your Security Settings have been Updated Successfully!", 0);
     

    return chanelList;

    }


      /**
       * Builds a time-based code from record 2 of "pddb" and the given PIN through
       * AccessEncoder.getTimeESACode, and shows it with showAlert2. Any exception is swallowed,
       * and the previously stored chanelList is returned, possibly null.
       */
      public Screen  genWebKey(String pin){
         
            try
            {
        System.out.println("WEB ACCESS PIN INITIATED..................");
          String keygen = new AccessEncoder().getTimeESACode((String)recs.getData(2,"pddb"), pin);
          chanelList = diplaya.showAlert2( "ESA CODE: \n "+keygen, 3);
        System.out.println("WEB ACCESS KEYGEN INITIATED..................");

            }
            catch(Exception e){

            }


      return chanelList;

    }

      /**
       * Takes its inputs from a string split by GPRSMessenger.split instead of a form, in the
       * order token, ttype, amount, PIN, card, account type. Before confirmation it encrypts the
       * amount with the stored key and derives a new access PIN from the entered one. The
       * confirmed call hands that PIN to Messenja and GPRSMessenger, builds the request and
       * returns the channel list.
       */
      public Screen genATMKey(String tokens)
      {
        Screen retScreen = null;
        confTable.clear();
        System.out.println("ATM ACCESS KEYGEN INITIATED..................");
        // If the split yields fewer than six parts, the index reads below throw
        // ArrayIndexOutOfBoundsException.
        String[] tokenized = GPRSMessenger.split(tokens);
        String token =tokenized[0];
        String ttype = tokenized[1];
        String amt = tokenized[2];
        p_in = tokenized[3];
        card_chosen = tokenized[4];
        account_type = tokenized[5];
      confTable.put("Amount", amt);
            confTable.put("Account Chosen", card_chosen);
            confTable.put("Account Type", account_type);
        account_type = menu_array.getAcctType(account_type);
        System.out.println("Amount: "+amt+"Card: "+card_chosen+"AccType: "+account_type);
        amt = Pinman.encrytData(amt,(String)recs.getData(1,"pddb"));
        String pin= new Pinman().getNewATMAccessCodePin( p_in);

        if(!mpay.confirm)
          {
              // mpay.lastScreen is not set before confirmation here, unlike the form-based
              // methods.
              retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());

        }
        else{
          mpay.confirm = true;
          Messenja.setAtkpin(pin);
              GPRSMessenger.setAtkpin(pin);
          // Payload order: token, card, encrypted amount, scrambled new access PIN, scrambled
          // entered PIN.
          mpay.setPayload(menu_array.getToken(ttype)+" "+card_chosen+" "+amt+" "+pinny.scramblePin(pin,(String)recs.getData(1,"pddb"))+" "+pinny.scramblePin(p_in,(String)recs.getData(1,"pddb")) );
            mpay.lastmarkaset = diplaya.getMarker();

              System.out.println(lastmarkaset+" ::: CHANNEL SELF SELCECTOR FOR "+token+" IN LINE ::> "+ttype+" - "+token+" - "+doubleHolda+" \n :pay:::> "+payload);
             chanelList =   diplaya.getChannelList(menu_array.getChannels(),menu_array.getChannelImages(),new Command[]{mpay.sendFinalCmd,mpay.backCmd},mpay,"|SELECT CHANNEL|*");
          retScreen = chanelList;
        }


        return retScreen;
      }


        /**
         * Records the new status for entry id of "esadb" ("1" for sel 0, "0" for sel 1) and builds
         * the request at once, with no confirmation. The p_in and card_chosen parameters shadow
         * the fields of the same names. It returns the stored chanelList without creating a
         * screen.
         */
        public Screen changeESAStatus(String token,String ttype,int id,String p_in,String card_chosen,int sel){ 
        System.out.println(" IN SERVICES_ESA_WEB session");
          
          String todo= "";
          String todoval = "";
          
          // A sel other than 0 or 1 leaves both strings empty, so an empty value is stored and the
          // request carries an empty action.
          if (sel== 0){
        
        todo = "enable";
        todoval = "1";
    }
    else if (sel==1){
        todo = "disable";
        todoval = "0";
    }

          
           
                    recs.setData(id, todoval,"esadb");
                   mpay.lastmarkaset = diplaya.getMarker();
          
          mpay.setPayload(menu_array.getToken(ttype)+" "+card_chosen+" "+todo+" "+pinny.scramblePin(p_in,(String)recs.getData(1,"pddb")));
          System.out.println(lastmarkaset+" ::CHANNEL ESA_WEB FOR "+token+" IN LINE ::> - "+token+" - "+doubleHolda+"  \n payload ::>"+payload);
      

    return chanelList;

    }


  /**
   * Reads an account name (0) and number (1); the name's words are joined with '+' so it stays one
   * payload field. The confirmed call appends the number to "acctdb" and sends token, name,
   * encrypted number, "000000" and a scrambled fixed PIN.
   */
  public Screen addCard(String token,String ttype){
     Screen retScreen = null;
          confTable.clear();
         System.out.println("SERVICES_ADDCARD IN HERE!!!!!");

          // join the words of the account name with '+'
            String retainar[] = new String[4];
            retainar[0]=((TextField)((Form)showplate).get(0)).getString();
          String subNames[]=GPRSMessenger.split(retainar[0]);
          System.out.println("Length of Message Split ::: "+subNames.length);
          // A name without a space skips the join and is sent as typed; "Main Savings" becomes
          // "Main+Savings".
          if(retainar[0].indexOf(" ")>-1)
          {
              String name = "";
              for(int i =0; i< subNames.length; i++)
              {
                  name = name + ((i>0)?"+":"") + subNames[i];
              }
              retainar[0]=name;
          }
            retainar[1]=((TextField)((Form)showplate).get(1)).getString();
            retainar[2]= "1234";
            retainar[3] = "000000";
            confTable.put("Account Name",retainar[0]);
            confTable.put("Account Number",retainar[1]);




             System.out.println("CARD DETAILS ARE "+retainar[0]+" "+retainar[1]+" ----::> ");
            if(retainar[2] == null || retainar[2].equals("") || retainar[2].length()<4){
                retScreen=diplaya.showAlert("Please specify a valid pin. \n Pin must be 4 digits", 3);
                System.out.println("CARD DETAILS NOT SAVED E.G ::>");
            }
            else{
              if(!mpay.confirm)
                {
                    mpay.lastScreen = showplate;
                  retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
                }
                else
                {
                    retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
                    mpay.confirm = true;
                    recs.addData("acctdb",retainar[1]);
                  String holda = retainar[0];

                  System.out.println("CARD DETAILS ARE "+holda+" --- eXP dATE "+retainar[2]);

                  try
                  {
                      System.out.println("-- PAYLOAD BEFORE ENCODING ::> "+doubleHolda+menu_array.getToken(doubleHolda)+" "+retainar[0]+" "+retainar[1]+" "+retainar[2]);
                   mpay.setPayload(menu_array.getToken(ttype)+" "+retainar[0]+" "+Pinman.encrytData(retainar[1],(String)recs.getData(1,"pddb"))+" 000000 "+pinny.scramblePin(retainar[2],(String)recs.getData(1,"pddb")));
                     System.out.println("---BEFORE ENCODING ADD CARD PAYLOAD ::> "+mpay);
                    token = "NORMAL";
                    mpay.lastmarkaset = 16;
                  } catch (Exception ex) {
                        System.err.println("Error in add card is ::> > > >"+ex.toString());
                        ex.printStackTrace();
                    }


              }
            }
           

          
        return 	retScreen;
    
}

  /**
   * Reads first PAN digits (0), last four (1), expiry (2), card choice (3) and birth date (4). It
   * sends them with the fixed account type "CA", the three card values encrypted with the stored
   * key. The confirmed call sets lastmarkaset to 17111 and returns the confirmation screen.
   */
  public Screen activateWithCard(String token,String ttype){
     Screen retScreen = null;
          confTable.clear();
         System.out.println("ACTIVAT WIT CARD IN HERE!!!!!");

           int i = 0;

            String ENC_FIRST_SIX= ((TextField)((Form)showplate).get(i)).getString();
            String ENC_LAST_FOUR= ((TextField)((Form)showplate).get(++i)).getString();
            String ENC_EXP = ((TextField)((Form)showplate).get(++i)).getString();

                card_chosen = ((ChoiceGroup)((Form)showplate).get(++i)).getString(((ChoiceGroup)((Form)showplate).get(i)).getSelectedIndex());
            String DOB=((TextField)((Form)showplate).get(++i)).getString();


            confTable.put("[First Digits Pan]",ENC_FIRST_SIX);
            confTable.put("[Last Four Pan]", ENC_LAST_FOUR);
            confTable.put("[Card Expiration]", ENC_EXP);
            confTable.put("[Account Name]", card_chosen);
            confTable.put("[Date of Birth]", DOB);
            account_type = "CA";

              if(!mpay.confirm)
                {
                    mpay.lastScreen = showplate;
                  retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
                }
                else
                {
                    retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
                    mpay.confirm = true;

                  try
                  {
                   mpay.setPayload(menu_array.getToken(ttype)+" "+card_chosen+" "+account_type+" "+Pinman.encrytData(ENC_FIRST_SIX,(String)recs.getData(1,"pddb"))+" "+Pinman.encrytData(ENC_LAST_FOUR,(String)recs.getData(1,"pddb"))+" "+Pinman.encrytData(ENC_EXP,(String)recs.getData(1,"pddb"))+" "+DOB);
                     System.out.println("---BEFORE ENCODING ADD CARD PAYLOAD ::> "+mpay);
                    token = "NORMAL";
                    mpay.lastmarkaset = 17111;
                  } catch (Exception ex) {
                        System.err.println("Error in add card is ::> > > >"+ex.toString());
                        ex.printStackTrace();
                    }

                }
           

          
        return 	retScreen;
    
}

  /**
   * Reads the card choice at item 0 and uses a fixed PIN string. An entry labelled exactly
   * "Default" is refused with an alert before any confirmation, and that path sets lastmarkaset to
   * 17111 just as the success path does.
   */
  public Screen deleteCard(String token,String ttype){
     Screen retScreen = null;

       confTable.clear();
        String[] retainar = new String[2];
         System.out.println(" IN SERVICES DELETE CARD ");
          retainar[0]="1234";
          retainar[1]=((ChoiceGroup)((Form)showplate).get(0)).getString(((ChoiceGroup)((Form)showplate).get(0)).getSelectedIndex());
          confTable.put("Account Chosen", retainar[1]);
          if(retainar[1].equals("Default")){
              retScreen=diplaya.showAlert("Sorry, you Cannot Delete your Default Card!", 3);
              mpay.lastmarkaset = 17111;
              return retScreen;
          }
              if(!mpay.confirm)
            {
                mpay.lastScreen = showplate;
              retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
            }
            else
            {
                retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
                mpay.confirm = true;
            try{
              mpay.setPayload(menu_array.getToken(ttype)+" "+retainar[1]+" "+pinny.scramblePin(retainar[0],(String)recs.getData(1,"pddb")));
                token = "NORMAL";
                mpay.lastmarkaset = 17111;

            } catch (Exception ex) {
                    System.err.println("Error in delete card is ::> > > >"+ex.toString());
                    ex.printStackTrace();
                }

          }
        return 	retScreen;

}

    /**
     * Builds a "RESYNC" request from the phone number in record 2 of "pddb". A key is assembled
     * from fixed slices of the number and passed through popBin.getOTP2 with the current time. It
     * is stored in the static keyy, then encrypted with the phone number and sent with the system
     * date. auto selects marker 103 when true and 17 otherwise; failures are caught and printed.
     */
    public void reSync(String token,String ttype,boolean auto)
    {
            System.out.println("token is ::::"+token+" :::::::::ttype is :::::"+ttype);
            try
                {
                        String fone_num = (String)(recs.getData(2,"pddb"));
                        String resyncHolda = ((String)recs.getData(1, "pddb")).trim();

                    System.out.println("RESYNC PRIOR KEY EXTRACTED -----------------------------------|||||||||||||");
                        // derive the resync key from the stored phone number
                        keyy = fone_num.substring(3,5)+""+fone_num.substring(2,4)+""+fone_num.substring(1,2)+""+fone_num.substring(0,2)+""+fone_num.substring(0,1)+""+fone_num.substring(0,4)+"7"+fone_num.substring(4,6);

                        System.out.println("---|||||-----||||||------||||------||||||---- ");

                        // Phone "0812345678" gives "23"+"12"+"8"+"08"+"0"+"0812"+"7"+"34" =
                        // "231280800812734" before getOTP2. A phone shorter than six characters
                        // makes substring throw, and the catch below absorbs that.
                        keyy = new popBin().getOTP2(keyy, new Date());
                       System.out.println("KEY ::>  \n OTP GENERATED IN RESYNC:::>> ");

      String keyy2 = Pinman.encrytData(keyy,fone_num);


                                String s = "RESYNC "+keyy2+" "+new AccessEncoder().getSystemDate();
                                mpay.setPayload(s);
                                System.out.println("RESYNC PAYLOAD TO SEND :: "+payload);
                                if(auto)
                                mpay.lastmarkaset = 103;
                                else
                                mpay.lastmarkaset = 17;
                                System.out.println("ID ABOUT TO BE ROUNDED UP!!");

                }
                catch(Exception exx){
                    System.err.println("Error in RESYNC is :::> "+exx.toString());
                    exx.printStackTrace();
                }

    }

    /**
     * Re-registers from a form holding phone (0), account number (1) and network (2). It validates
     * the inputs, and on the confirmed call derives a fresh key, fills syncdata and sends an
     * "ACCSYNC" request. It returns nothing, so it pushes its alert or confirmation screen to
     * mpay.display itself.
     */
    public void changeSetup(String token,String ttype)
    {
            Screen retScreen = null;

            confTable.clear();
            try
                {
                	String[] retainar = new String[5];
                        syncdata = new String[4];
                        retainar[0]=((TextField)((Form)showplate).get(0)).getString();

                        String ccode = NetworkProviders.getInstance().getCountryCode(mpay.getCountry());
                       if(!retainar[0].startsWith(ccode)){
                            retainar[0] =ccode+retainar[0].substring(1) ;
                       }
                        retainar[1]=((TextField)((Form)showplate).get(1)).getString();
                        retainar[2]= "1234";
                        retainar[3] = "000000";
                        retainar[4]=((ChoiceGroup)((Form)showplate).get(2)).getString(((ChoiceGroup)((Form)showplate).get(2)).getSelectedIndex());
                        // The chosen network is copied to the mpayment singleton's np field before
                        // any check, so it changes even when validation below fails.
                        mpayment.getInstance().np=retainar[4];

                        confTable.put("Phone Number",retainar[0]);
                        confTable.put("Account Number",retainar[1]);
                        confTable.put("Network Provider",retainar[4]);

                         if(!(retainar[3].length()>=6)){
                                chanelList=  diplaya.showAlert( "Invalid Expiry Date. Please specify expiry date in the format MMYYYY", 0);
                                retScreen = chanelList;
                                mpay.display.setCurrent(retScreen);
                                return;

                          }
                          // The account number must be exactly 10 characters; digits are not
                          // checked. On failure an alert is shown and the method returns before
                          // confirmation.
                          if(!(retainar[1].length()==10))
                          {
                                chanelList=  diplaya.showAlert( "Invalid Account Number. Account Number must be 10 digits", 0);
                                retScreen = chanelList;
                                mpay.display.setCurrent(retScreen);
                                return;

                          }


                               if(!mpay.confirm)
                                    {
                                        mpay.lastScreen = showplate;
                                      retScreen =   mpay.userConfirm(confTable,Displaya.getMarker());
                                      mpay.display.setCurrent(retScreen);
                                    }
                                    else
                                    {

                                        mpay.confirm = true;

                                        System.out.println("SYNCHRONIZING AGAIN");
					// Uses the same slice pattern as changeSetupActivateAccount, taken from the
					// already prefixed phone and the account number. This local keyy shadows the
					// static field, so getKeyy is unaffected.
					String keyy = "8" + retainar[0].substring(2, 6) + "7" + retainar[0].substring(0, 2) + "3" + retainar[1].substring(0, 4)
							+ "2" + retainar[0].substring(4, 6);
                                        System.out.println("CHANGED SETUP--------------> ");
					keyy = new popBin().getOTP2(keyy, new Date());


					System.out.println("KEY ::>  \n CHANGE SETUP GENERATED ISSSSSSSSSS  :::>> ");


                                            // syncdata receives the plain key, phone, network and
                                            // fixed PIN before the values below are encrypted for
                                            // sending.
                                            syncdata[0] = keyy;
                                            syncdata[1]= retainar[0];
                                            syncdata[2] = retainar[4];
                                            syncdata[3] = retainar[2];

                                        System.out.println("CHANGE SETUP PARAMATERS ARE ::> "+retainar[0]+" - "+retainar[1]+" - "+retainar[2]+" - "+retainar[3]);
                                        // Each field is encrypted or scrambled with the prefixed
                                        // phone number as second argument rather than the stored
                                        // record 1 key.
                                        keyy = Pinman.encrytData(keyy,retainar[0]);
                                        retainar[1] = Pinman.encrytData(retainar[1],retainar[0]);
                                        retainar[2] = pinny.scramblePin(retainar[2],retainar[0]);
                                        retainar[3] = Pinman.encrytData(retainar[3],retainar[0]);
                                        // Payload order: "ACCSYNC", encrypted key, encrypted
                                        // account number, scrambled PIN, literal "000000", app id,
                                        // system date.
                                        String s = "ACCSYNC "+keyy+" "+retainar[1]+" " +retainar[2]+" 000000 "+mpay.getAppId()+" "+new AccessEncoder().getSystemDate();
                                         mpay.setPayload(s);
                                        System.out.println("---CHANGE SETUP PAYLOAD DATA ::> "+payload);
                                        token = "Normal";
                                        mpay.lastmarkaset = 17111;
                                    }

                        }

                       catch(Exception ex){
                        System.err.println("ERROR IN UPDATING RECORD IN MPAYMENT I ::>"+ex.toString());
                        ex.printStackTrace();
                      }

            }
   /**
    * Returns the key last set by reSync, before encryption; it is the empty string until a resync
    * has run.
    */
   public static String getKeyy()
    {
        return keyy;
    }

            
    /**
     * Must be set to the screen the user just filled in before each transaction method, since
     * every method reads its fields from it by position.
     */
    public void setShowplate(Screen showplate) {
        this.showplate = showplate;
    }

    public void setMenu_array(menus menu_array) {
        this.menu_array = menu_array;
    }

    public void setDiplaya(Displaya diplaya) {
        this.diplaya   = diplaya;
    }

    /**
     * mpay supplies the confirm and proceedNow flags, lastScreen, the commands and the payload
     * sink used by the transaction methods.
     */
    public void setMpay(mpayment mpay) {
        this.mpay = mpay;
    }

    public void setPinny(Pinman pinny) {
        this.pinny = pinny;
    }

}
