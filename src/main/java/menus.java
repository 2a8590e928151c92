/*
 * Supplies the text, icons and codes for the menus and forms of a phone banking and payments
 * client, and turns user-facing names into short codes. Most methods build and return a new array
 * of labels, in the order shown on screen. The constructor fills a set of static Hashtables that
 * the lookup methods read: message names to request tokens, bank names to bank codes, page numbers
 * to back-navigation targets, and account, district and fee labels to codes. The popup list
 * methods read stored records through the Records field and write them into the shared bank_codes
 * or holdinTab tables. What getBankCode, getBankCodeTab and getHoldaTab see therefore depends on
 * which of those methods ran last.
 */
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Lookups are exact, case-sensitive Hashtable key matches, trailing spaces included. A label
 * passed to getToken, getAcctType, getDistrictType, getFeeTypeModel or the back-page methods must
 * match its key character for character, and an unknown key gives null from those methods.
 */
public class menus {
    
    /**
     * Set by the constructor as its last step. billpay, getBankCode and the popup list methods use
     * it to read stored tables by name, such as issuertab, scdb or a table name the caller passes
     * in.
     */
    Records recs=null;
    
    /**
     * These tables are static, so all instances share them, but the constructor fills them rather
     * than a static initializer. Creating another menus replaces every table, which drops any
     * names merged in by getPopupBankCodes or getPopupList and any list held in holdinTab.
     */
    private static Hashtable bank_codes,districtType,backPageTo,backPageToTopupIndex,
             backPageToIndex,backPageToSyncMenuIndex,backPageToHelpIndex, accType,
            mssgTokens,backPageToBankingIndex,backPageToBillPaymentIndex,backPageToChangeSetupMenuIndex,
             backPageToServicesIndex,backPageToSecurityIndex,backPageToESAIndex,backPageToESACodeIndex,
            holdinTab,feeModel;
    private String holdaa;

    /**
     * Before the first instance exists every static table is null. After that, each new instance
     * resets them all to the literals below, so a long-lived instance can have its tables reset
     * when another instance is created.
     */
    public menus(){
     // Maps bank name to bank code. Names are matched exactly, so lookups must use these spellings
     // and this case, including one key with a trailing space and one in mixed case. getBankCode
     // reads this table before the stored issuer table, and getPopupBankCodes adds stored names
     // into it.
     bank_codes=new Hashtable();
     bank_codes.put("ACCESS BANK", "044");
     bank_codes.put("MAINSTREET","014");
     bank_codes.put("ECOBANK", "050");
     bank_codes.put("FIRSTBANK", "011");
     bank_codes.put("FCMB", "214");
     bank_codes.put("FIDELITY", "070");
     bank_codes.put("GTBANK", "058"); 
     bank_codes.put("IBTC", "039");        
     bank_codes.put("OCEANIC BANK","056");
     bank_codes.put("ENTERPRISE BANK", "084");
     bank_codes.put("STERLING BANK", "232");
     bank_codes.put("SKYE BANK", "076");
     bank_codes.put("UBA", "033");
     bank_codes.put("UNION BANK", "032");
     bank_codes.put("UNITY BANK", "215");
     bank_codes.put("WEMA BANK","035");
     bank_codes.put("ZENITH BANK","057");
     bank_codes.put("CMFB ","733");
     bank_codes.put("KEYSTONE BANK", "082");
     bank_codes.put("FINBANK", "085");
     bank_codes.put("DIAMOND Bank", "063"); 
     
     // Starts empty. Each getPopupList2 and getPopupList3 call clears it and refills it with the
     // list that call returns, and getHoldaTab hands out this same table.
     holdinTab=new Hashtable();
                
     // Maps a page code, as a decimal string, to the page to go back to; getBackPage reads it.
     // Every key listed here maps to "2" except "104", which maps to itself. Any code not listed
     // gives null.
     backPageTo=new Hashtable();
      backPageTo.put("12","2");backPageTo.put("13","2");backPageTo.put("132","2");
      backPageTo.put("135","2");backPageTo.put("14","2");backPageTo.put("15","2");
      backPageTo.put("16","2");backPageTo.put("17","2");backPageTo.put("18","2");backPageTo.put("91","2");
      backPageTo.put("92","2");backPageTo.put("99","2");backPageTo.put("2","2");
      backPageTo.put("104","104");
      
      // Maps a message name to the token that getToken returns for a request. Several names share
      // one token, so a token alone cannot tell them apart. For example, BANKING_TRANSFER_SAMEACC,
      // BANKING_TRANSFER_OTHERACC, BANKING_TRANSFER_BANKACCOUNT and BANKING_AUTHPAYMENTS all give
      // "TA". BANKING_LAST5 and BANKING_INTLFUNDSTRANSFER both give "L", and BILL is shared by
      // several bill and electricity names.
      mssgTokens =new Hashtable();
        mssgTokens.put("TOPUP", "V");
        mssgTokens.put("MTEL", "MTEL");
        mssgTokens.put("BILL", "BILL");
        mssgTokens.put("BANKING_BALANCE", "B");
        mssgTokens.put("BANKING_LAST5", "L");
        mssgTokens.put("BANKING_TRANSFER_CARD_MOBILE", "T");
        mssgTokens.put("BANKING_TRANSFER_CARD_PREPAID", "TP");
        mssgTokens.put("BANKING_TRANSFER_ANYMOBILE", "MT");
        mssgTokens.put("BANKING_TRANSFER_SAMEACC", "TA");
        mssgTokens.put("BANKING_TRANSFER_OTHERACC", "TA");
        mssgTokens.put("BANKING_TRANSFER_OTHER_CARDS", "T");
        mssgTokens.put("BANKING_TRANSFER_BANKACCOUNT", "TA");
        mssgTokens.put("BANKING_INTLFUNDSTRANSFER","L");
        mssgTokens.put("BANKING_AUTHPAYMENTS","TA");
        mssgTokens.put("VERIFY_ACCOUNT","VA");
        mssgTokens.put("ACTIVATE_ACCOUNT","ACCSYNC");
        mssgTokens.put("ACTIVATE_CARD", "BANKACT");
        mssgTokens.put("ACTIVATE_DEBIT_CARD","BANKSYNC");
        mssgTokens.put("ACTIVATE_PREPAID_CARD", "ACT");
        mssgTokens.put("VET_ACTIVATE", "VET");
        mssgTokens.put("ATM_LOC", "ATML");
        mssgTokens.put("BRANCH_LOC", "BRANL");
        mssgTokens.put("REQUEST_CHEQUE_BOOK","RCB");
        mssgTokens.put("STOP_CHEQUE_BOOK","SCB");
        mssgTokens.put("REQUEST_BANK_DRAFT","RBD");
        mssgTokens.put("SERVICES_FEEMODEL","FM");
        mssgTokens.put("BANKING_TRANSFER_EREMIT_CARD_MOBILE", "FT");
        mssgTokens.put("BANKING_TRANSFER_EREMIT_ANYMOBILE","FMT");
        mssgTokens.put("BANKING_TRANSFER_EREMIT_OTHER_CARDS","FTX");
        mssgTokens.put("BANKING_TRANSFER_EREMIT_BANKACCOUNT","FTA");
        mssgTokens.put("CARDLESS_CASH","CC");
        mssgTokens.put("CANCEL_TRANSACTION","CCT");
        mssgTokens.put("BILLPAY_UTILITIES","BILL");
        mssgTokens.put("BILLPAY_POSTPAID","BILL");
        mssgTokens.put("BILLPAY_PAYMERCHANT","P");
        mssgTokens.put("BILLPAY_CHECKBILL","CBILL");
        mssgTokens.put("PAY_ELECTRICITY_PREPAID","BILL");
        mssgTokens.put("PAY_ELECTRICITY_POSTPAID","BILL");
        mssgTokens.put("PAY_DSTV","DSTV");
        mssgTokens.put("PAY_TRENDTV","TRENDTV");
        mssgTokens.put("PAY_HITV","HITV");
        mssgTokens.put("PAY_MYTV","MYTV");
        mssgTokens.put("PAY_ELECTRICITY","PP");
        mssgTokens.put("SERVICES_CHANGEPIN","CP");
        mssgTokens.put("SERVICES_CHANGEPASSWORD","CW");
        mssgTokens.put("SERVICES_CHANGEACCOUNT","MA");
        mssgTokens.put("SERVICES_ACTIVATION","ACT");
        mssgTokens.put("SERVICES_CHANGESETUP","CHS");
        mssgTokens.put("SERVICES_AUTHDEBIT","AUTH");
        mssgTokens.put("SERVICES_DEBITALERT","DA");
        mssgTokens.put("SERVICES_CREDITALERT","CA");
        mssgTokens.put("SERVICES_WEBLOGIN","LOGIN");
        mssgTokens.put("SERVICES_WEBPAY","WEB");
        mssgTokens.put("SERVICES_ADDACCOUNT","ACCAD");
        mssgTokens.put("SERVICES_DELETECARD","ACCDC");
        mssgTokens.put("SERVICES_ATMACCESSKEYGEN","ATK");
        mssgTokens.put("SERVICES_ESA_WEB","EWEB");
        mssgTokens.put("SERVICES_ESA_ATM","EAT");
        mssgTokens.put("SERVICES_SECURITY_HOTLIST","HOT");
        mssgTokens.put("HELP", "HELP");
        mssgTokens.put("HELP_COMPLAINT","HELP");
        mssgTokens.put("BANKING_REQUESTCODES","EK");
        mssgTokens.put("REQUEST_BILLALIAS","RBA");
        
      // Each key maps to itself, so getBackPageToIndex returns the code string for a listed page
      // and null for any other; the value works as a membership test. For example, 1350 gives
      // "1350" and 135 gives "135" as separate keys. 12 gives null here even though backPageTo
      // lists it.
      backPageToIndex =new Hashtable();
      backPageToIndex.put("2", "2");backPageToIndex.put("121","121");backPageToIndex.put("13","13");
      backPageToIndex.put("132","132");backPageToIndex.put("135","135");backPageToIndex.put("14","14");        
      backPageToIndex.put("17","17");backPageToIndex.put("18","18");
      backPageToIndex.put("19","19");backPageToIndex.put("20","20");backPageToIndex.put("16","16");
      backPageToIndex.put("15","15");backPageToIndex.put("91","91");backPageToIndex.put("92","92");
      backPageToIndex.put("99","99");backPageToIndex.put("1001","1001");   backPageToIndex.put("126","126");
      backPageToIndex.put("1350","1350");backPageToIndex.put("104", "104");
              
      // The remaining back-page tables follow the same pattern as backPageToIndex: each listed
      // code maps to its own string, and each table has its own lookup method further down.
      backPageToTopupIndex=new Hashtable();                
      backPageToTopupIndex.put("120","120");backPageToTopupIndex.put("121","121");backPageToTopupIndex.put("122","122");        
      backPageToTopupIndex.put("123","123");backPageToTopupIndex.put("125", "125");
      
      
      backPageToBankingIndex=new Hashtable();                
      backPageToBankingIndex.put("13","13");backPageToBankingIndex.put("103","103");
      
       backPageToBillPaymentIndex=new Hashtable();
      backPageToBillPaymentIndex.put("14","14");backPageToBillPaymentIndex.put("141","141");
      backPageToBillPaymentIndex.put("142","142");backPageToBillPaymentIndex.put("143","143");
      backPageToBillPaymentIndex.put("144","144");
      
       backPageToSyncMenuIndex=new Hashtable();
      backPageToSyncMenuIndex.put("171111","171111");
      
      backPageToChangeSetupMenuIndex=new Hashtable();
      backPageToChangeSetupMenuIndex.put("1711111","1711111");
      
      backPageToServicesIndex=new Hashtable();
      backPageToServicesIndex.put("171","171");backPageToServicesIndex.put("172","172");backPageToServicesIndex.put("173","173");
      backPageToServicesIndex.put("1712","1712");backPageToServicesIndex.put("1721","1721");backPageToServicesIndex.put("17111","17111");
     

      backPageToChangeSetupMenuIndex=new Hashtable();
      backPageToChangeSetupMenuIndex.put("1711111","1711111");

      // This table holds 201 alongside 1711, 1715 and 17152, while 2011 lives in the ESA code
      // table instead. The two lookups therefore answer differently for those neighbouring codes.
      backPageToSecurityIndex=new Hashtable();
      backPageToSecurityIndex.put("1715","1715");backPageToSecurityIndex.put("17152","17152");backPageToSecurityIndex.put("201","201");
      backPageToSecurityIndex.put("1711","1711");


      backPageToESAIndex=new Hashtable();
      backPageToESAIndex.put("17151","17151");

      backPageToESACodeIndex=new Hashtable();
      backPageToESACodeIndex.put("2011","2011");

      // Help lookups accept only 181, 136 and 146.
      backPageToHelpIndex=new Hashtable();
      backPageToHelpIndex.put("181","181");backPageToHelpIndex.put("136","136");backPageToHelpIndex.put("146","146");




      // The keys are exactly the labels from getAccountType. A label picked from that list maps to
      // its two-letter code through getAcctType.
      accType=new Hashtable();
      accType.put("Current Account","CA");
      accType.put("Savings Account","SA");

       
     // The keys match the entries of getDistrictNames except the leading "--", which has no entry
     // and so gives null from getDistrictType. Jos is put twice with the same value, which leaves
     // a single entry for it.
     districtType=new Hashtable();
         districtType.put("Ikeja","phcnikj");
         districtType.put("Eko","phcneko");
         districtType.put("VGC","phcnvgc");
         districtType.put("1004","phcn1t4");
         districtType.put("Ibadan","phcnibd");
         districtType.put("Benin","phcnben");
         districtType.put("Enugu","phcnenu");
         districtType.put("Jos","phcnjos");
         districtType.put("Abuja","phcnabj");
         districtType.put("Kano","phcnkan");
         districtType.put("Kaduna","phcnkad");
         districtType.put("Yola","phcnyol");
         districtType.put("Jos","phcnjos");
         districtType.put("PortHarcourt","phcnphc");

     // The keys are the labels from getFeeModelType. getFeeTypeModel turns "Per Monthly" into "1"
     // and "Per Time" into "0".
     feeModel=new Hashtable();
         feeModel.put("Per Monthly","1");
         feeModel.put("Per Time","0");
       
         
    // recs is the only instance field the constructor sets; the tables above are shared through
    // the class.
    recs=new Records();
   
    }

  
 public String[] getMainMenu(){
   String[] items={"PayCo"};
   return items;
 }

 public String[] getTopupMenu(){
   
     // The labels carry padding spaces, so any code that compares a selected label against a
     // literal must include those spaces.
     String[] items={"  Virtual  ", "  Voucher  "};
   return items;
 }

 /**
  * The order and spelling here must stay in step with the accType keys, because getAcctType looks
  * up the label that was chosen.
  */
 public String[] getAccountType(){
   String[] items={"Current Account", "Savings Account"};
  return items;
 }


/**
 * Must match the feeModel keys exactly, because getFeeTypeModel looks up the chosen label.
 */
public String[] getFeeModelType(){
   String[] items={"Per Monthly", "Per Time"};
   return items;
 }

public String[] getRica(){
  String[] items=null;
   // Eleven field labels in form order, with the PIN last. The birthday label asks for the day
   // first, in DDMMYYYY layout.
   items=new String[]{"Customer's Mobile# :           ","Account No:   ",
        "Deposit Amount:        ","Last Name:   ","First Name:  ","Birthday(DDMMYYYY):",
        "ID No:","Address: ","City: ","State: ","Enter Pin:   "};
 return items;
}

public String[] all_services(){
    String[] items=null;
    // The app title chooses the menu set: the title checked here gives nine entries, and any other
    // title gives ten. all_services_img makes the same choice, so entry i here pairs with icon i
    // there, and adding or removing an entry means changing both methods. A null title throws
    // here.
    if(mpayment.getInstance().getAppTitle().equals("iMobile")){
         items= new String[]{"Topup","Banking","Bill Payment","iCash","ATM CardlexCash ",
                                             "Services", "Security","Get Help","Contact"};

    }
    else{
        items= new String[]{"Airtime Topup","Check Balance","Statements (Last 5 Trnxs)",
                            "Funds Transfer","Send Money to Phone","Bill Payments",
                            "Other Banking Services", "Security",  "FAQ","Make Complaint"};
    }
    return items;
}

public String[] getLegendImage(){
 return new String[]{"/legend_icon.gif"
          
                    };
}

public Image[] getChannelImages(){
    Image[] images= null;
       // Both images are built in one array expression. If either resource fails to load, the
       // whole result stays null rather than becoming a partial array, so callers must check for
       // null.
       try{
          images= new Image[] {Image.createImage("/sms_icon.gif"),
          Image.createImage("/gprs_icon.gif")}; //"SMS", "INTERNET"
          
       }catch(Exception ex){
            System.err.println("ERROR IN GETTING CHANNEL IMAGES ::> " + ex.toString());
            ex.printStackTrace();
       }
       return images;
   }

public String[] all_services_img(){
    String[] items=null;
    // Parallel to all_services and matched to it by position: nine icon paths for the checked
    // title and ten otherwise. The nine-entry set uses one icon for every entry.
    if(mpayment.getInstance().getAppTitle().equals("iMobile")){
         items= new String[]{"/legend_icon.gif","/legend_icon.gif","/legend_icon.gif",
                            "/legend_icon.gif","/legend_icon.gif","/legend_icon.gif","/legend_icon.gif",
                            "/legend_icon.gif","/legend_icon.gif"};
    }
    else{
        items= new String[]{"/topup.gif","/banking.gif","/billpay.gif","/banking.gif",
                            "/billpay.gif","/paydstv.gif","/banking.gif","/services.gif",
                            "/payelectric.gif","/payelectric.gif"};

    }
    return items;
   }
 
 // topup
 public String[] _1(){
   // The same two entries as _8, in the same order.
   String[] items={ "Self", "Third Party"};
    return items;
 }

 public String[] _vtypes(){
   String[] items={ "PINLESS", "PIN"};
   return items;
 }
 //banking menu
 public String[] _2(){
   // These three labels match the first three titles of helpPanelBanking.
   String[] items={"Check Balance","Last-5 Trans", "Funds Transfer"};

   return items;
 }

 //bill pay
 public String[] _3(){
     String[] items={"Utilities", "Pay Merchant", "Subscribed Payments",  "Check Bill"};
   return items;
 }
 public String[] billpay(){
   String networkChosen =null;
   try{

       networkChosen=(String)recs.getData(1,"scdb");
       }
   catch(Exception exs){
       System.err.println("Error in retrieving postpaid Token i Menus ::> "+exs.toString() );
            exs.printStackTrace();     }
   // The four entries are fixed literals. A failed read above is only logged and does not stop
   // them being returned.
   String[] items={"Pay PHCN","Postpaid(Airtime)","Pay CableTV","Other Utilities"};

   return items;
 }
 
  public String[] account_type(){
   String[] items={"PREPAID","POSTPAID"};
   return items;
 }

public String[] payNIS(){

     return new String[]{"New Passport","Renewal  ","Re-Issue  "};
}


   public String[] nisNewP(){
    return new String[]{"Enter Amount         ",
    "Enter Pin                  "};
 }

 public String[] genMenu(int id){
  // Chooses labels by id: 1 gives the PIN only, 10 gives the memorable word, and 12 gives the
  // default account. Every other id, for example 5 or 0, gives the amount and PIN pair.
  if(id==1){
    return new String[]{"Enter Pin                  "};
   }else if(id==10){
     return new String[]{"Enter Memorable Word           "};
   }else if (id == 12) {
        return new String[]{"Enter Your Default Account          "};
    }else{
      return new String[]{"Enter Amount         ","Enter Pin\n"};
   }
 }

//esa
  public String[] getSecSettingsMenu(){
        return new String[] { "Login Memorable Word", "ESA Memorable Word" };
  }


 public String[] getEsaMenu(){
   return new String[]{"ESA Code", "ESA4ATM"};
 }

 public String[] getEsaCodeMenu(){
   return new String[]{"Identify","Authorize"};
 }

 public String[] nisRenew(){
    return new String[]{"Passport No.       ","Enter Amount         ",
    "Enter Pin                  "};
 }
 public String[] nisReiIssue(){
    return new String[]{"Passport No.       ","Enter Amount         ",
    "Enter Pin                  "};
 }

 public String[] helpComplaint(){
   return new String[]{"Email:\n","Pin:\n"};
}


  //eOrder
 public String[] _4(){
  String[] items={"Place Order","Check Status"};
   return items;
 }

  //account management
 public String[] _5(){
  String[] items={"Activate"};
   return items;
 }



  //services
 public String[] _6(){
 // Eight service entries. helpPanelServices lists help titles for them in the same order, with
 // "Change Account" in third place.
 String[] items={"Change PIN", "Change Password","Account Management",
  "ESA and Alerts","Activation",
                 "Change Setup", "Add Issuer", "Add Frequent beneficiaries"};
   return items;
 }

public String[] cardManagement(){
  String[] items={"Add Account","Delete Account"};
    return items;
 }

  public String[] cabletv(){
   // The provider table is loaded on every call before the country lookup, so the list follows
   // whatever country mpayment reports at that moment.
   TVProviders.loadProviders();
   String[] cable =  TVProviders.getCountryProviders(mpayment.getInstance().getCountry());
   return cable;
 }

public String[] servicesUtilities(){
  String[] items={"Change Setup", "Add Issuer", "Add FBL"};
    return items;
 }

public String[] pin_enter(){
  return new String[]{"Enter PIN \n"};

}

public String[] helpPanel(){
     String[] items={"About Topup", "About Banking", "About Bill Payment","Pay DSTV/Electricity","Using Services panel"
          };
   return items;
}

   //Airtime Purchase
 public String[] _7(){
   String[] items={"Send"};
   return items;
 }

 public String[] _8(){
   String[] items={"Self", "Third Party"};
   return items;
 }

 //funds transfer
 public String[] getFundsTransferCardMobile2(){
     return new String[]{"Enter Cardnumber","Enter Amount        ", "Enter Pin#   "};
 }
  public String[] getFundsTransferCardMobile3(){
     return new String[]{"Enter Last 4 Digit of Card#","Enter Customer ID","Enter Amount        ", "Enter Pin#   "};
 }

 //bank to bank
 public String[] _23(){
   // Six transfer routes in a fixed order. Any caller that acts on the selected index depends on
   // this order.
   String[] items={"Demo Bank to Demo Bank(Self)","Demo Bank to Demo Bank(Third Party)","Demo Bank to Other Banks",
                   "Demo Bank to Card Number","Demo Bank to Mobile Money","Demo Bank to Prepaid Card"};
   return items;
 }

//others
 public String[] _i23(){
   String[] items={"Card Number","Any Mobile Phone","Bank Accounts"};
   return items;
 }

 public String[] vouchers(){
   // The voucher amounts are strings, so a caller that needs a number must parse them.
   String[] items={"400","750","1500"};
   return items;
 }


  //ESA -ACTIVATE
 public String[] esaActivate(){
  return new String[]{"Change Setup", "Add Issuer", "Add FBL",
                 "Credit Alert", "Debit Alert"};
 }

 public String[] esaDeActivate(){
   // Returns a one-element array holding an empty string, so a list built from it shows one blank
   // row rather than none.
   return new String[]{""};
 }

 public String[] placeOrderFields(){
   return new String[]{"Enter B2B ALIAS         ","Enter Distributor ID",
                             "Enter Product ID     ","Enter Quantity         ","Enter Pin                  "};
 }

 public String[] postpaidFields(){
   return new String[]{"Enter Mobile No:    ","Enter Amount         ",
                           "Enter Pin                  "};


 }

  public String[] payMerchantFields(){
   return new String[]{"Enter Merchant Alias:","Enter Amount:    ", "Enter Pin:"};
 }

  public String[] dstvFields(){
    return new String[]{"Enter Smartcard No:     ","Confirm Smartcard No:     ","Enter Amount         ",
                "Enter Pin                  "};
 }

  public String[] billPayOtherBills(){
   return new String[]{"Enter Company Short-name:        " ,"Enter Service ID:       ",
                     "Enter Amount:       ","Enter Pin:        "};
 }

  public String[] billPayCheckBills(){
   return new String[]{"Enter Company name:\t\t", "Enter Service ID:\t\t"};
 }

 public String[] nepaFields(){
   return new String[]{"Enter Meter#:     ",
                         "Enter Amount     ","Enter Pin         "};
 }
 public String[] nepaFields2(){
   return new String[]{"Enter power provider:(Must be filled)","Enter Meter#:    ",
                         "Enter Amount       ","Enter Pin           "};
 }

 public String[] getSubscriptionFields(){
   return new String[]{"InActive","Inactive","Inactive ", "Inactive "};
 }

  public String[] dstvFields2(){

return new String[]{"Enter Smartcard No: (Must be 10 digits)    ",
                           "Enter Amount         ",
                           "Enter Pin                  "};
 }

  public String[] getVoucherFields(){
   // Each voucher form below ends with a PIN label, but field order differs between similar forms.
   // For example, getVoucherFieldsThird asks for the target phone before the voucher value, while
   // getCountryVoucherFieldsThird asks for it after. Code that reads the entries by position must
   // follow each form's own order.
   return new String[]{"Enter Country Code:\t\t ", "Enter Provider Short-name:\t\t",
   "Enter Voucher value:        ",
                               "Enter quantity:\t\t\t",
                               "Enter Pin:           "};
 }

  public String[] getCountryOtherVoucherFields(){
    return new String[]{"Enter Provider Short-name:\t\t",
                                    "Enter Voucher value:        ",
                                    "Enter quantity:\t\t\t",
                                    "Enter Pin:           "};
 }


  public String[] getChosenVoucherFields(){
   return new String[]{
                              "Enter Quantity     ", "Enter Account Pin    "};
 }

 public String[] getVirtualVoucherFields(){
   return new String[]{"Enter Account Pin    "} ;
 }


 public String[] getVarVirtualVoucherFields(){
   return new String[]{
                              "Enter Amount ", "Enter Account Pin    "} ;
 }

public String[] getVarVirtualVoucherFieldsThird(){
   return new String[]{"Target Phone", "Enter Amount ", "Enter Account Pin    "} ;
 }

  public String[] getCountryVirtualVoucherFieldsThird(){
   return new String[]{"Enter Provider      ", "Voucher value  ",
   "Target Phone", "Enter Account Pin    "} ;
 }

 public String[] getCountryVarVirtualVoucherFieldsThird(){
   return new String[]{"Enter Provider      ", "Voucher value  ",
   "Target Phone","Enter Amount     ", "Enter Account Pin    "} ;
 }

 public String[] getVirtualValues(String provider){
   String[] vouchers=null;
   // Appends "OTHERS" after the amounts NetworkProviders gives for this provider and the current
   // country. For example, amounts {"100","200"} give {"100","200","OTHERS"}. A provider of
   // "OTHERS" skips the lookup and gives just {"OTHERS"}. provider must not be null, since equals
   // is called on it.
   if(!provider.equals("OTHERS")){
       String[] providerUnits = (new NetworkProviders()).getAmount(provider,
               mpayment.getInstance().getCountry());
       vouchers = new String[providerUnits.length + 1];
       for(int i = 0; i<providerUnits.length; i++)
       {
           vouchers[i] = providerUnits[i];
       }
       vouchers[providerUnits.length] = "OTHERS";
   }else
   {
       vouchers = new String[1];
       vouchers[0] = "OTHERS";
   } 
   return vouchers;
  }

 public String[] getVirtualVoucherFieldsThird(){
   return new String[]{"Target Phone", "Enter Account Pin    "};
 }

 public String[] getVarVirtualOtherVoucherFields(){
   return new String[]{"Enter Provider Short-name:\t\t",
                                    "Enter Voucher value:        ",
                                    "Enter Amount:\t\t\t",
                                    "Enter Pin:           "};
 }

 public String[] getVirtualOtherVoucherFields(){
   return new String[]{"Enter Provider Short-name:\t\t",
                                    "Enter Voucher value:        ",
                                    "Enter Pin:           "};
 }

 public String[] getChangeProvider(){
   return new String[]{"Enter New Provider number ", "Confirm New Provider number "};
 }

  public String[] getActivationFields(){
       return new String[]{"Enter RegCode: ", "Enter Default Pin: ", "Enter New Pin: "
                   ,"Enter the last 6-digits of your Accountnumber: "};
 }

    public String[] getActivationFields2(){
       // The same four fields as getActivationFields, in the same order, with length rules written
       // into the labels. Nothing here enforces those rules.
       return new String[]{"Enter RegCode: ",
           "Enter Default Pin: [must be 4 digits]",
               "Enter New Pin: [must be 4 digits]"
               , "Enter last 6-digits of your Accountnumber: [Must be 6 digits]"
                   };
 }

  public String[] getVoucherFieldsThird(){
     return new String[]{"Enter Provider    ", "Target Phone",
                                    "Voucher value     ", "Enter Quantity     ",
                                    "Enter Account Pin    "};
  }

 public String[] getCountryVoucherFieldsThird(){
   return new String[]{"Enter Provider      ", "Voucher value  ",
   "Target Phone", "Enter Quantity     ",
   "Enter Account Pin    "};
 }

 public String[] getChosenVoucherFieldsThird(){
    return new String[]{
                                     "Target Phone",
                                    "Enter Quantity     ",
                                    "Enter Account Pin    "};
  }

  //funds transfer
public String[] getAnyMobileFields(){

        return new String[]{"Enter Mobile No# [starting with country code]  ","Confirm Mobile No#    ",
                                        "Enter Amount     ",
                                        "Enter Access Code     ",
                                        "Enter Pin       "};
   }

public String[] getOtherCards(){
    return new String[]{"Enter Account#      ","Confirm Account#    ",
                        "Enter Amount     ",
                        "Enter Pin       "};

 }

public String[] getChangePassword(){
  return new String[]{"Current Memorable Word      ","New Memorable Word      ","Confirm Memorable Word"};
}

public String[] getChangeAccount(){
  return new String[]{"Enter Current Pin      ",
                             "Enter Account Alias    ", "Confirm Account Alias     ",
                             "Enter Account Pin   "};
}



public String[] getChangePin(){
  return new String[]{"Enter Old Pin          ","Enter New Pin        ", "Confirm New Pin   "};
}

public String[] getFundsTransferMobile(){
   return new String[]{"Enter beneficiary's Mobile# :           ","Enter Amount        ",
                              "Enter Accesscode   ",
                              "Enter Pin#   "};
}

public String[] getFundsTransferCardless(){
   // The multiple-of-1000 rule appears only in the label text; this method does no checking.
   return new String[]{ "Enter beneficiary's Mobile# :           ","Enter Amount (should be in multiples of 1000)        ",
                              "Enter Accesscode   ",
                              "Enter Pin#   "};
}

public String[] getCancelTransaction(){
   return new String[]{ "Reference Number :           ","Amount :           ",
                              "Access Code :           "};
}

public String[] getServicesMenu(){
    return new String[]{"Account Management     ", "Utilities","Request Cheque Book",
                        "Request Bank Draft","Stop Cheque","Download Update"};
}

public String[] getIMTFundsTransferMobile(){
   return new String[]{ "Enter beneficiary's Mobile# [starting with country code]",
   "Enter Amount        ","Enter Accessode   ",
    "Enter Pin#   "};
}

public String[] getFundsTransferBankAccounts(){
    return new String[]{"Enter beneficiary's Account Number:   ","Enter Beneficiary's Mobile (for SMS Alert)",
                               "Enter Amount   ", "Enter Pin#   "};
 }

public String[] getVerifyAccount(){
    return new String[]{"Enter beneficiary's Account Number:   "};
}

public String[] getLocationInfo(){
    return new String[]{"Enter Location:   "};
}

public String[] getFundsTransferOtherCards(){
  return new String[]{"Enter beneficiary's Accountnumber :          ",
                             "Enter Amount   ", "Enter Pin#   "};
}

public String[] getIMTFundsTransferCardMobile(){
   return new String[]{ "Enter beneficiary's Accountnumber",
                        "Enter Amount        ",
                        "Enter Pin#   "};
}

public String[] getFundsTransferCardMobile(){
   return new String[]{ "Enter Account no: ","Enter Amount        ",
                              "Enter Pin#   "};
}

public String[] getRequestBankDraft(){
   return new String[]{"Enter Amount        ",
                              "Enter Pin#   "};
}


//eOrder
public String[] checkStatusFields(){
  return new String[]{"Enter Order#         ","Enter B2B ALIAS           "};
}

public String[] authorisePayment(){
   return new String[]{"Enter Accesscode", "Enter sequence"};
}

public String[] helpPanelTopup(){
    String[] items={"HELP"
          };
    return items;
}

public String[] helpPanelTopupContent(){
    // This single-entry content array pairs with the single-entry title from helpPanelTopup.
    String[] items={"To view Frequently ASked Questions, please visit the link http://www.support.payco.example/help/faq.jsp"  };
    return items;

}

public String[] makeComplaint(){
    String[] items={""
          };
    return items;
}

public String[] makeComplaintContent(){
    String[] items={"Contact Demo Bank Customer Fulfillment Center on 01-0000000 or 0700-0000-000 or send an email to cfc@demobank.example"};
    return items;

}

public String[] helpPanelContact(){
    String[] items={"Contact Us:"};
    return items;
}

public String[] contactContent(){
    String[] items={"Contact numbers: 01 0000000, 01 0000001, 07000000000, 07000000001 \nEmail: mobile@samplebank.example \nWebsite: www.samplebank.example \nAddress: Plot 1 Example Street, Sample Town."
         };
    return items;
}

public String[] licenseAgreement(){
    // Four lines shown in order; the second is an empty string.
    String[] items={"Clicking on the "+"I Agree" + " button means you accept the terms & conditions stated below",
                          "","* The Bank will not be held liable for whatsoever issues that might occur as a result of the installation of this application.",
                    " For more information visit the Bank's website"
          };
    return items;
}

    public String licenseFee()
    {
        // Starts empty, so any country other than the two named, including a different spelling or
        // case, gives an empty string. For example, "NIGERIA" gives "50 Naira" and "SOUTH AFRICA"
        // gives "10 Rand". getCountry is called again for each branch it tests.
        String fee ="";
        if(mpayment.getInstance().getCountry().equals("NIGERIA")){
           fee = "50 Naira";
        }else if(mpayment.getInstance().getCountry().equals("SOUTH AFRICA")){
            fee = "10 Rand";
        }

        return fee;
        
    }
public String[] helpPanelBanking(){
     // Six titles. helpPanelBankingContent returns six texts in the same order, so title i is
     // explained by text i.
     String[] items={"Check Balance","Last-5 Trans", "Funds Transfer"," eRemit ","Request Bank Codes","Authorise payment"
          };
    return items;
}

public String[] helpPanelBankingContent(){
    String[] items={"Checking your balance is very easy. Just navigate using the screen links in this order Banking >> Check Balance >> Enter your Account pin(make sure your pin is same with the pin you logged in with) >> Click 'Select line' >> Select your medium to make the transaction with. After that, you wait for response from the server. If the message is not sent; Check to make sure you have enough call time on your mobile phone."
                ,"The Last 5 Transaction check is a mini-bank statement request. This returns a list of the last five transactions you, as the Accountholder, transacted using the mapped number on your mobile phone. ",
                "The Funds Transfer sub-menus provides you with four ways of transfering money from the mobile phone beneficiaries accounts and mobile phones. The Mobile or Account transfer enables you to transfer fund using a beneficiaries Accountnumber or mobile as reference. \n The Any Mobile transfer will enable you transfer fund, using only a phone number as a reference, to another partys mobile phone with which they could walk into any bank and claim the transfered amount using the alert on their mobile phone. \n Other Accounts comes into use when you as an PayCo Accountholder wishes to trnasfer funds from your PayCo Account to other Accounts e.g Visa, masterAccount e.t.c . \n Bank Account transfer, as the name implies enables you to transfer funds directly to any account in any bank currently on the PayCo platform. Banks can be selected from the Issuer(bank) dropdown in the form. You can also add Issuers using the ADD ISSUER in the SERVICES section.",
                "The eRemit panel has Similar functonality to the Funds Transfer panl, only that that of the eRemit is for international Transfer strictly",
                "Request Bank codes is a direct request for all the bankcodes on the PayCo platform. With this you can know which bank code to use for certain transactions on the PayCo platform.",
                " Authorise payments section enables you  "
         };
    return items;
}

public String[] helpPanelBillpayment(){
    // Four titles, paired by position with the four texts from helpPanelBillpaymentContent.
    String[] items={"Utilities Bills","Postpaid Payment","Pay Merchant","Check Bill"
          };
    return items;
}
public String[] helpPanelBillpaymentContent(){
     String[] items={" With the Utilities and Other Bills panel, you can make payments to Merchants using the Merchant name, Service ID(Which is your Identity e.g bill Number with the Merchant), Amount to be paid and your Account PIN(must be a 4 digit number same as the one you logged in with).",
                " If you make use of your phone networks postpaid service, then this section will enable you make payments for your monthly postpaid bills. To do this, Enter your Mobile# >> Enter the amount to be paid >> Enter your pin >> Select your desired channel to make the transaction request >> Send.",
                "Pay Merchant enables you to pay to any merchant of your choice. The Merchant Alias, the amount you intend to pay the merchant and your Account PIN are needed to make this payment.",
                "Check bill offers to you the capability to be able to check the status of your bills(both paid and due). All you need do is Enter the merchants Name or Alias, Enter your service Identity with the merchant and make your request."
                   };
    return items;
}
public String[] helpPanelPayDSTV(){
    String[] items={"DSTV Payment"
          };
    return items;
}
public String[] helpPanelPayElectricity(){
    String[] items={"Pay Electricity"
          };
    return items;
}



public String[] helpPanelServices(){
    String[] items={"Change PIN", "Change Password","Change Account",
                    "ESA and Alerts","Activation","Change Setup","Add Issuer","Add Frequent beneficiaries"
          };
    return items;
}

public String[] billPayPrepaidPHCNBills(){
  // The prepaid and postpaid forms differ only in asking for a meter number or an account number.
  // Each asks for its number twice, then the amount and the PIN.
  return new String[]{ "Enter Meter No:       ","Confirm Meter No:     ",
                             "Enter Amount:       ","Enter Pin:        "};
}
public String[] billPayPostpaidPHCNBills(){
  return new String[]{ "Enter Account No:       ","Confirm Account No:     ",
                             "Enter Amount:       ","Enter Pin:        "};
}

public String[] servicesSecurity(){
    String[] items={"Change PIN", "Change Memorable Word", "Settings"};
    return items;
}

public String[] getPopupImages(){
     return new String[]{"/alert.gif",
                        "/failure.gif",
                        "/success.gif",
                        "/sync.gif"};
 }

public String[] getPopupSMSChannels(){
       // The country comes from mpayment at call time, so the list follows any change of country.
       return  NetworkProviders.getInstance().getCountryNetworks(mpayment.getInstance().getCountry(),true);
 }

public String[] getPopupChannels(){
     // Index 0 is a "--" placeholder, so SMS sits at index 1 here but at index 0 in
     // getPopupSetsChannels.
     return  new String[]{"--",
                         "SMS",
                         "INTERNET"};
 }

public String[] getPopupSetsChannels(){
     return  new String[]{"SMS",
                         "INTERNET"};
 }


public String getBankCode(String bankName){
String [] records=null;
// Callers get "" rather than null for an unknown bank or any failure, so an empty string means not
// found. A null bankName makes Hashtable.get throw, which the catch turns into "".
String bcode ="";
int separatorIndex=0;
try{
    /* check for banks presence in default bank table*/
    if(bank_codes.get(bankName)==null || ((String)bank_codes.get(bankName)).equals(""))
    {
        // Reached when bankName is missing from bank_codes or maps to an empty code. If issuertab
        // is not available, the result stays "".
        if (recs.isDataAvailable("issuertab"))
        {
            System.out.println("Data code  in ISSUER TABLE");
            records = recs.getAllRecords("issuertab");
            // An empty record array makes records[0] throw here, and the catch below then returns
            // "".
            System.out.println("Data size in getbankcode ::>"+ records.length +
" ....e.g " + records[0]);
            for (int i = 0; i < records.length; i++)
            {
                // Each record is split at its first '*'. For "NAME*123" and a bankName of "NAME",
                // the name part matches and "123" is returned. The match is exact and untrimmed. A
                // record with no '*' makes substring throw, and "" comes back, because a match
                // breaks out of the loop at once.
                separatorIndex = records[i].indexOf("*");
                if (bankName.equals(records[i].substring(0, separatorIndex)))
                {
                   bcode = records[i].substring(separatorIndex + 1);
                   break;
                }
                System.out.println("BANK CODES retrived are ::> " + records[i].substring(0,separatorIndex) + " ---- " +
                    records[i].substring(separatorIndex + 1));
            }
        }
    }
    else
    {
        // A default entry wins over any stored issuer record with the same name, because the
        // stored table is read only when the default lookup misses.
        bcode =(String)bank_codes.get(bankName);
        System.out.println("BANK CODE RETRIEVED IS ::> " + bcode);
    }
  } catch (Exception exx) {System.err.println("ERROR in getBankCode method ::> "+exx.toString());}
 return bcode;
}


public String[] getPopupBankCodes(String tableName){
// Merges the stored table into the shared bank_codes and returns every name in it, sorted. If the
// table is not available, bank_codes is left as it is and the names already held are returned
// sorted. The merge outlasts the call, so later getBankCode calls find the stored names directly.
String [] records=null;
int separatorIndex=0;
String[] keys=null;

    try{

        if(recs.isDataAvailable(tableName)){
              System.out.println("BANK CODES POPUP Data available in " + tableName + " TABLE");
              records=recs.getAllRecords(tableName);
              // An empty record array throws at records[0], which skips building the key list, so
              // null is returned.
              System.out.println("Data size is ::>"+ records.length +
       " ....e.g " + records[0]);
              for(int i=0;i<records.length;i++){
                  separatorIndex=records[i].indexOf("*");
                  System.out.println("BANK CODES retrived are ::> " + records[i].substring(0, separatorIndex) +
                                   " ---- " + records[i].substring(separatorIndex+1));
                  // Each record is split at its first '*': the name is before it and the code
                  // after it. For example, "ACME BANK*123" adds "ACME BANK" with the code "123". A
                  // stored name equal to a built-in one replaces that code. A record with no '*'
                  // makes substring throw, which ends the loop in the catch with no list.
                  bank_codes.put(records[i].substring(0, separatorIndex),records[i].substring(separatorIndex+1));
               }
           }

           // Sized from the whole table, so the result holds built-in and stored names together,
           // each once, because Hashtable keys are distinct.
           keys = new String[bank_codes.size()];
           System.out.println("Data available for banks POPULATION IS ::>"+ keys.length);
           Enumeration keyEnum = bank_codes.keys();
           int index = 0;
           while(keyEnum.hasMoreElements()){
           keys[index] =(String)keyEnum.nextElement();
           index++;
           }

        }catch(Exception exx){System.err.println("ERROR IN GETTING BANK CODES :::> " + exx.toString());
  }
    // sortAscending reorders keys in place. null comes back only when an exception was thrown
    // before keys was assigned.
    return (keys == null)? null : sortAscending(keys);
}

/**
 * Sorts in place and returns the same array. For each i, the inner loop scans only the slots
 * before i, because it stops when j reaches i, and swaps whenever an earlier key is greater; this
 * keeps slots 0..i in ascending order. Example: {"C","A","B"}. At i=1, C and A swap, giving
 * {"A","C","B"}. At i=2, A stays and C swaps with B, giving {"A","B","C"}. compareTo orders by
 * character code, so upper-case names come before lower-case ones. A null element throws.
 */
public String[] sortAscending(String[] keys){
String temp="";

    for(int i=0;i<keys.length;i++){
       for(int j=0;j<keys.length && i!=j;j++){
               if( keys[j].compareTo(keys[i]) > 0 ){
                   //swap two elems
                   temp=keys[i];
                   keys[i]=keys[j];
                   keys[j]=temp;
                }
           }
       }
return keys;
}


public String[] getPopupList(String tablename){
// Builds a list of names from a stored table of name*value records and writes them into
// bank_codes, with both parts trimmed. Unlike getPopupBankCodes, the result is not sorted; it
// follows the Hashtable's enumeration order.
String [] records=null;
int separatorIndex=0;
String[] keys=null;

    try{

        if(recs.isDataAvailable(tablename)){

              System.out.println("Data available in " + tablename + " TABLE");
              records=recs.getAllRecords(tablename);
              System.out.println("Data size is ::>"+ records.length +
       " ....e.g " + records[0]);
               // For frequenttab, the shared bank_codes is replaced by an empty table first, so
               // the result holds only beneficiary names. The built-in bank codes are then gone
               // for getBankCode and getBankCodeTab until a new menus is created. Any other table
               // is merged into the bank names instead.
               if(tablename.equals("frequenttab"))
               {
                    bank_codes=null;
                    bank_codes = new Hashtable();
                    System.out.println("FREQUENT BENEFICIARRY LIIIIIISSSTT!!! ");
               }
              for(int i=0;i<records.length;i++){
                  // A record with no '*' throws at substring, and the catch then returns null. For
                  // frequenttab, bank_codes keeps only the records added before the failing one.
                  separatorIndex=records[i].indexOf("*");
                  System.out.println("List codes retrived are ::> " + records[i].substring(0, separatorIndex) +
                                   " ---- " + records[i].substring(separatorIndex+1));
                  bank_codes.put(records[i].substring(0, separatorIndex).trim(),records[i].substring(separatorIndex+1).trim());
               }
           }

           // When the table is not available, the names already in bank_codes are listed.
           keys = new String[bank_codes.size()];
           System.out.println("Data available for banks POPULATION IS ::>"+ keys.length);
           Enumeration keyEnum = bank_codes.keys();
           int index = 0;
           while(keyEnum.hasMoreElements()){
           keys[index] =(String)keyEnum.nextElement();
           index++;
           }

        }catch(Exception exx){System.err.println("ERROR IN GETTING BANK CODES :::> " + exx.toString());
  }
    return keys;
}



//populate list 3
public String[] getPopupList3(String tablename, String[] optFields){
// Lists the trimmed records of tablename, then appends optFields in their given order. For
// example, records {" Card A "} with optFields {"Add New"} give {"Card A","Add New"}. With no
// table available, the result is {"-Select-","Add New"}. optFields must not be null, or the catch
// logs the error and null is returned.
String [] records=null;
int separatorIndex=0;
String[] keys=null;
holdinTab.clear();
    try{

        if(recs.isDataAvailable(tablename)){
              records=recs.getAllRecords(tablename);
              System.out.println("Data available in " + tablename + " TABLE");
              System.out.println("Data size is ::>"+ records.length +
                                        " ....e.g " + records[0]);
              for(int i=0;i<records.length;i++){
                    System.out.println("Lists retreived are ::>---- " + records[i]);
                    // Null records are skipped, so the list can be shorter than records. If every
                    // record is null, only the optional entries remain.
                    if(records[i] != null){
                        // holdinTab is static and is cleared at the start of each list, so only
                        // this table's records are listed. Because each trimmed record is both
                        // key and value, records that match after trimming show up once.
                        holdinTab.put(records[i].trim(),records[i].trim());
                        }
                    }
                    // Record entries come first, in Hashtable enumeration order rather than stored
                    // order, and the optional entries fill the slots after them.
                    keys = new String[holdinTab.size() + optFields.length];
                    System.out.println("Data available for ADDITIONAL LIST POPULATION IS ::>"+ keys.length);
                    Enumeration keyEnum = holdinTab.keys();
                    int index = 0;
                    int optIndex = 0;
                    while(keyEnum.hasMoreElements()){
                        keys[index] =(String)keyEnum.nextElement();
                        System.out.println("DATAS RETRIEVED IS ::>>" + (keys[index]));
                        index++;
                        }
                        // k runs over the tail slots while optIndex walks optFields from 0, so the
                        // two counters advance together.
                        for (int k = index; k < (index + optFields.length); k++){
                            keys[k] = optFields[optIndex++];
                            System.out.println("EXTRA DROPDOWNS ARE :::> " + keys[k]);
                         }
            }
            else{
                System.out.println("VALUES NOT FOUND IN " + tablename + " ....MAKING USE OF ALTERNATIVES");
                // The "-Select-" placeholder stands in when the table holds nothing.
                holdinTab.put("-Select-","-Select-");
                    // holdinTab now holds only the placeholder, so the array has one slot plus one
                    // for each optional field.
                    keys = new String[holdinTab.size()+ optFields.length];
                    System.out.println("Data available for LIST POPULATION IS ::>"+ keys.length);
                    Enumeration keyEnum = holdinTab.keys();
                    int index = 0;
                    int optIndex = 0;
                    while(keyEnum.hasMoreElements()){
                        keys[index] =(String)keyEnum.nextElement();
                           //populate 'keys' array with default and optional elements
                           index++;
                    }
                    for (int k=index; k<(index + optFields.length); k++){
                        keys[k] = optFields[optIndex++];
                        System.out.println("EXTRA DROPDOWNS ARE :::> " + keys[k]);
                        }
            }
        }catch(Exception exx){System.err.println("ERROR IN populating card details lists :::> " + exx.toString());
            exx.printStackTrace();
    }
    return keys;
}




//populate list

public String[] getPopupList3(String tablename){
// Works like the two-argument form but has no optional entries and no "-Select-" fallback. Records
// are trimmed, null records are skipped, and records that match after trimming appear once. An
// available table with no records throws at records[0], and null is returned.
String [] records=null;
int separatorIndex=0;
String[] keys=null;
// Clearing first means the empty-table path below returns nothing left over from an earlier call.
holdinTab.clear();
    try{

        if(recs.isDataAvailable(tablename)){
              records=recs.getAllRecords(tablename);
              System.out.println("Data available in " + tablename + " TABLE");
              System.out.println("Data size is ::>"+ records.length +
                                        " ....e.g " + records[0]);
              for(int i=0;i<records.length;i++){
                    System.out.println("Lists retreived are ::>---- " + records[i]);
                    if(records[i] != null){
                        holdinTab.put(records[i].trim(),records[i].trim());
                        }
                      }
                    keys = new String[holdinTab.size()];
                    System.out.println("Data available for ADDITIONAL LIST POPULATION IS ::>"+ keys.length);
                    Enumeration keyEnum = holdinTab.keys();
                    int index = 0;
                    while(keyEnum.hasMoreElements()){
                        keys[index] =(String)keyEnum.nextElement();
                         System.out.println("DATAS RETRIEVED IS ::>>" + (keys[index]));
                        index++;
                        }
            }
            else{
                    // holdinTab is empty here, so the array has length zero.
                    keys = new String[holdinTab.size()];
                    System.out.println("Data available for LIST POPULATION IS ::>"+ keys.length);
                    Enumeration keyEnum = holdinTab.keys();
                    int index = 0;
                    while(keyEnum.hasMoreElements()){
                        keys[index] =(String)keyEnum.nextElement();
                        index++;
                    }
            }
        }catch(Exception exx){System.err.println("ERROR IN populating card details lists :::> " + exx.toString());
    }
    return keys;
}


public String[] getPopupList2(String tablename){
// Behaves like the one-argument getPopupList3 and differs only in its log text. It returns the
// trimmed, distinct records of the table in Hashtable order, an empty array when the table is not
// available, and null on an exception. The list also stays in holdinTab for getHoldaTab until the
// next popup list call.
String [] records=null;
int separatorIndex=0;
String[] keys=null;
holdinTab.clear();
    try{

        if(recs.isDataAvailable(tablename)){
              records=recs.getAllRecords(tablename);
              System.out.println("getPOPULIST2 Data available in " + tablename + " TABLE");
              System.out.println("getPOPULIST2 Data size is ::>"+ records.length +
                                        " ....e.g " + records[0]);
              for(int i=0;i<records.length;i++){
                    System.out.println("getPOPULIST2 Lists retreived are ::>---- " + records[i]);
                    if(records[i] != null){
                        holdinTab.put(records[i].trim(),records[i].trim());
                        }
                      }
                    keys = new String[holdinTab.size()];
                    System.out.println("getPOPULIST2 Data available for ADDITIONAL LIST POPULATION IS ::>"+ keys.length);
                    Enumeration keyEnum = holdinTab.keys();
                    int index = 0;
                    while(keyEnum.hasMoreElements()){
                        keys[index] =(String)keyEnum.nextElement();
                         System.out.println("DATAS RETRIEVED IS ::>>" + (keys[index]));
                        index++;
                        }
            }
            else{
                    keys = new String[holdinTab.size()];
                    System.out.println("Data available for LIST POPULATION IS ::>"+ keys.length);
                    Enumeration keyEnum = holdinTab.keys();
                    int index = 0;
                    while(keyEnum.hasMoreElements()){
                        keys[index] =(String)keyEnum.nextElement();
                        index++;
                    }
            }
        }catch(Exception exx){System.err.println("ERROR IN populating card details lists :::> " + exx.toString());
    }
    return keys;
}

public String[] getESADebitAlert(){
    // getESACreditAlert, getESAAuthDebit and getESAWebPayment return the same two labels, and each
    // call builds a new array.
    return new String[]{"Enter Amount: \n", "Enter PIN: \n"};
}

public String[] getESACreditAlert(){
     return new String[]{"Enter Amount: \n", "Enter PIN: \n"};
}


public String[] getESAAuthDebit(){
    return new String[]{"Enter Amount: \n", "Enter PIN: \n"};
}

public String[] getESAWebLogin(){
   return new String[]{"Username: \n"};
}

public String[] getESAWebPayment(){
     return new String[]{"Enter Amount: \n", "Enter PIN: \n"};
}

public String[] activate_list(){
 String[] items={ "Register Account","Register Debit Card", "Register Prepaid Card"};
  return items;
 }

public String[] getAddAcctDetails(){
     return new String[]{"Enter Account# \n"};
 }


 public String[] getAcctDetails(){
    return new String[]{"Enter Phone Number: \n",
                           "Enter Account# \n", "Enter Memorable Word\n"};
  }

public String[] getPrepaidCardDetails(){
    return new String[]{"Enter Phone Number:                             \n",
                        "Enter Client Id:                                  \n",
                        "Enter Last 4 Digits of Card#:                      \n", "Enter Memorable Word\n"};
 }

public String[] getLoginLabels(){
   return new String[]{"Enter Phone Number: \n",
                              "Enter Your Default Account#\n", "Acct Officer Mobile No:(Optional)\n",
                              "Enter Memorable Word\n"};
 }

public String[] getChangeSetupLabels(){
  return new String[]{"Enter Phone Number: \n", "Enter Account#"};
}

public String[] getIssuersLabels(){
     return new String[]{"Enter Issuer Name: \n","Enter Issuer Code: \n"};
 }

public String[] getCard_Details(){
    return new String[]{
                               "Enter Account Name: \n", "Enter Account# \n"};
 }


public String[] getCardDetails2(){
    // This form asks for the date of birth as MMDDYYYY, while getCardDetails and getRica ask for
    // DDMMYYYY. Code reading each form must take the digits in the order its own label states.
    return new String[]{"Enter Card# [First Six Digits]\n",
                              "Enter Card#[Last 4 Digits]\n",
                              "Expiration Date[MMYYYY]\n",
                              "Date of Birth[MMDDYYYY]\n" };
 }


public String[] getCardDetails(){
    return new String[]{"Enter Phone Number: \n" ,
                              "Enter Card# [First Six Digits]\n",
                              "Enter Card#[Last 4 Digits]\n",
                              "Expiration Date[MMYYYY]\n", "Enter Account Number\n",
                              "Date of Birth[DDMMYYYY]\n" };
 }

public String[] getFreqBeneLabels(){
    return new String[]{
                               "Enter beneficiary's Chosen Name: \n",
                               "Enter beneficiary's Account#/Account#: \n"};
}

public String[] getProviders(){
 // The same country lookup as getPopupSMSChannels, with false instead of true as the second
 // argument.
 return  NetworkProviders.getInstance().getCountryNetworks(mpayment.getInstance().getCountry(),false);
 }

public String[] getCountries(){
 // Country names are in upper case, the same form licenseFee compares against.
 return new String[]{"NIGERIA","GHANA","ZIMBABWE","SIERRA LEONE",
                           "UNITED KINGDOM","OTHERS"};
 }

public String[] getShortCodes(String network){
 // Network names match exactly and in lower case. The first two listed, and any unlisted or
 // differently cased name, give three entries; the third gives two; the fourth and fifth give one.
 // A null network throws.
 if(network.equals("mtn")){
   return new String[] {"Default", "Line 1", "Line 2"};
 }
   else if(network.equals("celtel")){
      return new String[] {"Default", "Line 1", "Line 2"};
 }
   else if(network.equals("glo")){
      return new String[] {"Default", "Line 1"};
 }
   else if(network.equals("visafone")){
      return new String[] {"Default"};
 }
    else if(network.equals("starcomms")){
      return new String[] {"Default"};
 }
   else{
    return new String[] {"Default", "Line 1", "Line 2"};
	}
 }



  /**
   * This returns the shared static table itself, which each popup list clears before filling
   * it.
   */
  public Hashtable getHoldaTab()
  {
    return holdinTab;
  }

  /**
   * Returns the shared table itself, so changes made through it affect getBankCode and the popup
   * lists. After getPopupList("frequenttab") it holds beneficiaries rather than banks.
   */
  public Hashtable getBankCodeTab()
  {
    return bank_codes;
  }

  public String getBackPageToIndex(int pageCode){

 // new Integer(pageCode).toString() gives the plain decimal form, so 13 looks up "13". Because
 // each key maps to itself, a non-null result equals pageKey.
 String pageKey =new Integer(pageCode).toString();

 System.out.println("CHECKING " + pageCode + " PAGE DISPLAY MARKER ::> " + backPageToIndex.get(pageKey) );
 return (String)backPageToIndex.get(pageKey);
 }

public String getBackPageToTopupIndex(int pageCode){

   // Returns the code string for 120, 121, 122, 123 or 125, and null for any other page.
   String pageKey =new Integer(pageCode).toString();

   System.out.println("CHECKING " + pageCode + " PAGE DISPLAY" + pageKey + " topup MARKER ::> " + backPageToTopupIndex.get(pageKey) );
   return (String)backPageToTopupIndex.get(pageKey);
}

public String backPageToBankingIndex(int pageCode){

   // Only 13 and 103 are listed.
   String pageKey =new Integer(pageCode).toString();

   System.out.println("CHECKING " + pageCode + " PAGE DISPLAY" + pageKey + " Banking MARKER ::> " + backPageToBankingIndex.get(pageKey) );
   return (String)backPageToBankingIndex.get(pageKey);
}

public String backPageToBillPaymentIndex(int pageCode){

   // 14 and 141 to 144 are listed.
   String pageKey =new Integer(pageCode).toString();

   System.out.println("CHECKING " + pageCode + " PAGE DISPLAY" + pageKey + " bill payment MARKER ::> " + backPageToBillPaymentIndex.get(pageKey) );
   return (String)backPageToBillPaymentIndex.get(pageKey);
}

public String backPageToSyncMenuIndex(int pageCode){

   // Only 171111 is listed.
   String pageKey =new Integer(pageCode).toString();

   System.out.println("CHECKING " + pageCode + " PAGE DISPLAY" + pageKey + " manage accts MARKER ::> " + backPageToSyncMenuIndex.get(pageKey) );
   return (String)backPageToSyncMenuIndex.get(pageKey);
}

public String backPageToServicesIndex(int pageCode){

   // 171, 172, 173, 1712, 1721 and 17111 are listed.
   String pageKey =new Integer(pageCode).toString();

   System.out.println("CHECKING " + pageCode + " PAGE DISPLAY" + pageKey + " services MARKER ::> " + backPageToServicesIndex.get(pageKey) );
   return (String)backPageToServicesIndex.get(pageKey);
}

public String backPageToSecurityIndex(int pageCode){

   String pageKey =new Integer(pageCode).toString();

   System.out.println("CHECKING " + pageCode + " PAGE DISPLAY" + pageKey + " services MARKER ::> " + backPageToServicesIndex.get(pageKey) );
   // The result comes from the security table: 1715, 17152, 201 and 1711 give themselves, and
   // others give null.
   return (String)backPageToSecurityIndex.get(pageKey);
}

public String backPageToESAIndex(int pageCode){

   // Only 17151 is listed.
   String pageKey =new Integer(pageCode).toString();

   System.out.println("CHECKING " + pageCode + " PAGE DISPLAY" + pageKey + " services MARKER ::> " + backPageToESAIndex.get(pageKey) );
   return (String)backPageToESAIndex.get(pageKey);
}

public String backPageToChangeSetupMenuIndex(int pageCode){
   // Only 1711111 is listed, and unlike the other lookups this one logs nothing.
   String pageKey =new Integer(pageCode).toString();
   return (String)backPageToChangeSetupMenuIndex.get(pageKey);
}

public String backPageToESACodeIndex(int pageCode){

   String pageKey =new Integer(pageCode).toString();

   System.out.println("CHECKING " + pageCode + " PAGE DISPLAY" + pageKey + " services MARKER ::> " + backPageToESAIndex.get(pageKey) );
   // Only 2011 gives a result from the ESA code table.
   return (String)backPageToESACodeIndex.get(pageKey);
}

public String backPageToHelpIndex(int pageCode){

   String pageKey =new Integer(pageCode).toString();

   System.out.println("CHECKING " + pageCode + " PAGE DISPLAY" + pageKey + " services MARKER ::> " + backPageToHelpIndex.get(pageKey) );
   // Only 181, 136 and 146 give a result.
   return (String)backPageToHelpIndex.get(pageKey);
}

public String[] getChannels()
{
    // These labels wrap the channel names in |> <| markers, so they differ from the plain strings
    // of getPopupChannels.
    return new String[]{"|> SMS <|", "|> GPRS <|"};
}

public String[] getDistrictNames(){
  // Index 0 is a "--" placeholder and Jos appears twice. Both Jos rows map to the same code
  // through getDistrictType, while "--" maps to null.
  return new String[]{"--", "Ikeja","Eko","VGC","1004","Ibadan","Benin","Enugu","Jos","Abuja","Kano","Kaduna","Yola","Jos","PortHarcourt"};
}


public String getToken(String message){
 // Returns null for a name that is not in mssgTokens. For example, "TOPUP" gives "V" but "topup"
 // gives null, because keys are case-sensitive. A null message throws NullPointerException from
 // Hashtable.get.
 return (String)mssgTokens.get(message);
}

public String getBackPage(int val){
  // ""+val turns the int into its decimal key. getBackPage(135) gives "2", getBackPage(104) gives
  // "104" and getBackPage(5) gives null.
  return (String)backPageTo.get(""+val);
}

public String getAcctType(String key){
  // "Savings Account" gives "SA". Any other text, such as "savings account", gives null.
  System.out.println("ACCOUNT TYPE SELECTED IS  :::::>>> " + key + " ---- " + (String)accType.get(key));
  return (String)accType.get(key);
}

public String getDistrictType(String key){
   // For example, "Ibadan" gives its code, while the "--" placeholder from getDistrictNames gives
   // null.
   return (String)districtType.get(key);
}

public String getFeeTypeModel(String key){
 // "Per Time" gives "0", and labels that do not match give null.
 System.out.println("FEE TYPE MODEL SELECTED IS  :::::>>> " + key + " ---- " + (String)feeModel.get(key));
       return (String)feeModel.get(key);
}

}
