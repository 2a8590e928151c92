import java.util.Date;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.Screen;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class mpayment extends MIDlet implements  CommandListener, ItemCommandListener{

	boolean confirm=false;
	private ProcessRequest process;
	
	Display display;
	
    private Command goCmd, confirmNext;
  	private String[] retainar = null; 
  	private String amt="";
  	private String token;
  	
    private Screen showplate;
    
    private String p_in;
    private String account_type;
	public static String card_chosen;
	
	private String ttype;
	private int ID_Holda;
	private Pinman pinny ;
	
	public static String doubleHolda;
	
	private Displaya diplaya;
	private Records recs;	
	private menus menu_array;
	private NetworkProviders netp;
	private Screen fulist,forValues, chanelList, esaLastScreen;
	Screen lastScreen;
	private popBin poppy;
	int lastmarkaset=0;	
	
	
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
			confirmNext=goCmd;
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
					chanelList = process.genWebKey(doubleHolda.substring(9));
					display.setCurrent(chanelList);
				}
				else display.setCurrent(diplaya.showAlert("Invalid Memorable Word! Please Try Again", 1));
				
			}else if(doubleHolda.startsWith("LOGIN_ESA_WEB")){				
				String enteredpass = ((TextField)((Form)showplate).get(3)).getString().trim();
				if(isValidPassword(enteredpass)) 
				{	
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
					String tokens = doubleHolda.substring(13);
					String[] tokenized = GPRSMessenger.split(tokens);					
					chanelList = process.changeESAStatus(tokenized[0], tokenized[1], 2, tokenized[2], tokenized[3], Integer.parseInt(tokenized[4]));
					display.setCurrent(chanelList);
				}
				else display.setCurrent(diplaya.showAlert("Invalid Memorable Word! Please Try Again", 1));
				
			}else if(doubleHolda.startsWith("LOGIN_ATM")){
				String enteredpass = ((TextField)((Form)esaLastScreen).get(3)).getString().trim();
				if(isValidPassword(enteredpass)) 
				{	
					chanelList = process.genATMKey(doubleHolda.substring(9));
					display.setCurrent(chanelList);
				}
				else display.setCurrent(diplaya.showAlert("Invalid Memorable Word! Please Try Again", 1));
				
			}else if(doubleHolda.equals("SERVICES_CHANGESETUP")&&
					fieldsNotEmpty(new TextField[]{((TextField)((Form)forValues).get(0)),	 ((TextField)((Form)forValues).get(1))})){				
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
					chanelList = process.deleteAccount(token, ttype);
					display.setCurrent(chanelList);	
			}else {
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
				p_in =((TextField)((Form)showplate).get(5)).getString();
				card_chosen = card_chosen = ((ChoiceGroup)((Form)showplate).get(3)).getString(((ChoiceGroup)((Form)showplate).get(3)).getSelectedIndex());
				
				int sel = ((ChoiceGroup)((Form)showplate).get(6)).getSelectedIndex();
								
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
					card_chosen = card_chosen = ((ChoiceGroup)((Form)showplate).get(3)).getString(((ChoiceGroup)((Form)showplate).get(3)).getSelectedIndex());				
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
			
			if(doubleHolda.equals("SERVICES_SECURITY_SETTINGS"))
			{
				String enteredpass = ((TextField)((Form)showplate).get(1)).getString();
				System.out.println("Password ::::"+(enteredpass != null && !enteredpass.equals("") ? "<entered>" : "<empty>"));
				if(enteredpass != null && !enteredpass.equals(""))
				{
					if(isValidPassword(enteredpass)){
						chanelList = process.changeSecSettings(token, ttype);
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
    
  	public void performSync(String phone_no, String netwrk_select, 
			String optype, String str_channels) throws Exception
	{			
		String pin_num = "1234";
		String ccode = netp.getCountryCode(getCountry());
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
		keyy = poppy.getOTP2(keyy, new Date());		
		System.out.println("KEY ::>  \n OTP GENERATED ISSSSSSSSSS  :::>> ");
		
		if(optype.equals("0"))
		{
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
					ID_Holda= recs.addData("ccdb", str_channels);
					if(ID_Holda>0)
					{	
						ID_Holda= recs.addData("scdb",netwrk_select);
						System.out.println("NETWORK selection data stored INNNN ::> "+ID_Holda);
						if(ID_Holda>0)
						{		
							long newSyncDate = new Date().getTime();							
							System.out.println(" INITIAL SYN MARK DATE IS ::>> "+newSyncDate +" -- "+(new Date()).toString()+" ---- "+(new Long(newSyncDate)).toString());
							ID_Holda= recs.addData("syncdb",(new Long(newSyncDate)).toString().trim());
							if(ID_Holda>0)
							{									
								ID_Holda= recs.addData("esadb","0");
								System.out.println("ESA WEB DB data stored INNNN ::> "+ID_Holda);
								if(ID_Holda>0)
								{									
									ID_Holda= recs.addData("esadb","0");
									System.out.println("ESA ATM DB data stored INNNN ::> "+ID_Holda);								
									
									System.out.println("ID for setup are all done....ESA SELECTED IS ::>>> "+ID_Holda);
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
									if(ID_Holda>0)
									{
										ID_Holda= recs.addData("passdb",getTransPasswordProperty());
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
	
}//END of mpayment
