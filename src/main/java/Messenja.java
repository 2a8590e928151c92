import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Screen;
import javax.microedition.rms.RecordStore;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class Messenja extends Thread {

	mpayment mpay;
	/**
	 * When true, a failed send can move to GPRS: automatically for Activation, or through a
	 * confirmation alert for TOPUP and NORMAL. Otherwise the failure screen or a restart path is
	 * used.
	 */
	private boolean firstTrial = false;

	public Messenja(mpayment mp) {
		this(mp, false);
	}

	/**
	 * Each construction builds a new Displaya and stores it in a static field, so it replaces the
	 * alert helper seen by every other instance.
	 */
	public Messenja(mpayment mp, boolean first) {
		firstTrial = first;
		recs = new Records();
		mpay = mp;
		diplaya = new Displaya();
		
		// Fills two network-name to number tables, gotos for regular requests and gotop for
		// top-ups; MTN, GHANA, ZIM and UK carry the same value in both.
		gotos.put("ZAIN", "32060");
		gotos.put("ETISALAT", "32060");

		gotos.put("MTN", "4045");

		gotos.put("GLO", "31030");

		gotos.put("VISAFONE", "32060");

		gotos.put("STARCOMMS", "32060");
		gotos.put("GHANA", "270000000000");
		gotos.put("ZIM", "777");
		gotos.put("UK", "270000000000");
		
		gotos.put("TEST", "08000000000");

		//goto's for topups
		gotop.put("ZAIN", "38060");
		gotop.put("ETISALAT", "38060");

		gotop.put("MTN", "4045");

		gotop.put("GLO", "30030");

		gotop.put("VISAFONE", "38060");

		gotop.put("STARCOMMS", "38060");
		gotop.put("GHANA", "270000000000");
		gotop.put("ZIM", "777");
		gotop.put("UK", "270000000000");
	}

	@Override
	public void run() {
		// Exits only after a branch sets controla. An exception caught at the bottom of the loop
		// leaves the flag false, so the same branch is entered again on the next pass.
		while (!controla) {
			try {

				/*sending of text messages is done in here*/
				System.out.println("RUNNNIINININIGININNIIGNGGGG....");

				if (mssgType.equals("Activation")) {
					// The token goes in front of the trimmed body; sendTTText later appends the
					// app id to the first word of this combined string, and the checks below run
					// on that rewritten s.
					s = mpay.getToken() + mssgg.trim();
					display.setCurrent(diplaya.showProcessingAlert("Synchronizing, Please Wait", "/sync.gif"));
					sendee = sendTTText();


					if (sendee) {
						// The prefix check still matches after sendTTText because the app id is
						// added after the command word, as in TKRESYNC*9.
						if (s.startsWith(mpay.getToken() + "RESYNC")) {
							//save the OTPs here...
							String keyy = ProcessRequest.getKeyy();
							/*pddb version 1 is for saving OTPs ALWAYS*/
							int ID_Holda = recs.setData(1, keyy, "pddb");
							System.out.println("I just changed the OTP for RESYNC:::::@" + ID_Holda);
							// setData's return is treated as a record id, so any value of zero or
							// less counts as a failed save and skips the sync time mark.
							if (ID_Holda > 0) {
								System.out.println("OTP SETUP IS ::>>> " + ID_Holda);
								System.out.println("ID for phone number ::> " + ID_Holda);
								//HERES WHERE WE REFRESH GIVE TIME MARKS FOR THE SYNCHRONIZATION STE
								if (ID_Holda > 0) {
									long newSyncDate = new Date().getTime();
									System.out.println(" INITIAL SYN MARK DATE IS ::>> " + newSyncDate + " -- " + new Date().toString() + " ---- " + new Long(newSyncDate).toString());
									// Stores the current time in milliseconds as a decimal string
									// in record 1 of syncdb, marking when this resync was sent.
									ID_Holda = recs.setData(1, new Long(newSyncDate).toString().trim(), "syncdb");

									display.setCurrent(new Alert("INFORMATION", "Request Sent, Await Confirmation!", null, AlertType.INFO));
									sleep(2000);
									display.setCurrent(diplaya.showProcessingAlert("Request Sent, Await Confirmation!!", "/success.gif"));
								}
								else {
									display.setCurrent(new Alert("INFORMATION", "-- Re-Synchronization Failed --", null, AlertType.INFO));
									sleep(2000);
								}
							}
							else {
								display.setCurrent(new Alert("INFORMATION", "-- Re-Synchronization Failed --", null, AlertType.INFO));
								sleep(2000);
							}
						} else {
							display.setCurrent(diplaya.showProcessingAlert("Request Sent, Await Confirmation!", "/success.gif"));
						}
						System.out.println("ID for setup are allllllllll done");
						sleep(3000);
						controla = true;
						display.setCurrent(successScreen);
					} else {
						System.out.println("ID for setup NOTTTTTTTT done");
						display.setCurrent(diplaya.showProcessingAlert("Synchronization Failed!", "/failure.gif"));
						controla = true;
						sleep(2000);

						//check if it's first time
						if (firstTrial && !s.startsWith("?ACCSYNC") && !s.startsWith("?RESYNC")) {
							// On a first attempt, anything other than ?ACCSYNC and ?RESYNC is
							// retried over GPRS with the same payload s, message type, and the
							// phone number kept in record 2 of pddb.
							display.setCurrent(diplaya.showProcessingAlert("Trying GPRS Option", "/sync.gif"));
							sleep(2000);

							GPRSMessenger gprsMsg = new GPRSMessenger(false);
							gprsMsg.setMssgType(mssgType);
							String phne_no = (String) new Records().getData(2, "pddb");

							phne_no = phne_no.trim();
							gprsMsg.setDisplay(display);
							gprsMsg.setMpay(mpay);
							gprsMsg.setPayload(s);
							gprsMsg.setPhne_no(phne_no);
							gprsMsg.start();
						} else if (s.startsWith("?ACCSYNC")) {
							System.out.println("Ensuring that you do a Sync Next Time");
							// A failed account sync clears the stores through deleteStores and
							// calls startApp on the MIDlet again.
							recs.deleteStores();
							mpay.startApp();
						} else if (s.startsWith("?RESYNC")) {
							// A failed resync exits the MIDlet when lastmarkaset is 103; otherwise
							// it returns to failureScreen.
							if (mpay.lastmarkaset == 103) {
								mpay.notifyDestroyed();
							} else {
								display.setCurrent(failureScreen);
							}
						}

						else {
							display.setCurrent(failureScreen);
						}


					}
				} else if (mssgType.equals("TOPUP")) {
					//topup messages sent here???
					System.out.println(" topup message");
					s = mpay.getToken() + mssgg.trim();
					display.setCurrent(diplaya.showProcessingAlert("Making Request, Please wait", "/sync.gif"));

					sendee = sendTTText();
					sleep(2000);

					if (sendee) {
						controla = true;
						System.out.println("ID for setup are allllllllll done");

						// This two-argument setCurrent shows the alert first and moves to
						// successScreen once the alert is dismissed or times out.
						display.setCurrent(diplaya.showAlert("Request Successfully sent....\n ....Redirecting", 2), successScreen);
					} else {
						controla = true;
						System.out.println("ID for setup NOTTTTTTTT done");

						display.setCurrent(diplaya.showProcessingAlert("Request not sent, Check that you have enough airtime", "/failure.gif"));

						if (firstTrial) {
							// The alert never times out; mpay, as its command listener, receives
							// whichever of the yes or no commands the user picks.
							Alert mModalAlert = new Alert("SMS Failed", "Would you like to try the GPRS Option?", null, AlertType.CONFIRMATION);
							mModalAlert.addCommand(mpay.mYesCommand);
							mModalAlert.addCommand(mpay.mNoCommand);
							mModalAlert.setTimeout(Alert.FOREVER);
							mModalAlert.setCommandListener(mpay);
							display.setCurrent(mModalAlert);

						} else {
							display.setCurrent(failureScreen);
						}
					}
				} else if (mssgType.equals("NORMAL")) {


					//normal messages to be sent here???..

					if (!mssgg.startsWith("DOWNLOAD")) {
						s = mpay.getToken() + mssgg.trim();
					} else {
						// A body starting with DOWNLOAD is sent without the token and minus those
						// eight letters: "DOWNLOAD ABC" becomes "ABC".
						s = mssgg.substring(8).trim();
					}
					sendee = sendTTText();

					System.out.println("NORMAAAAAAAAAAAAALLLLLLL Message is ::> " + s);
					sleep(2000);

					if (sendee) {
						System.out.println("ID for setup are normal messaging done");
						

						// A ?ATK send shows the PIN last stored through setAtkpin for fifteen
						// seconds, then still waits the common five seconds below.
						if(s.startsWith("?ATK")){
							display.setCurrent(diplaya.showAlert2("NEW PIN: \n " + atkpin, 3));
							sleep(15000);
						}
						else if (s.startsWith(mpay.getToken() + "ACCAD") || s.startsWith(mpay.getToken() + "ACCDC")) {
							System.out.println("entered here");
							int ID_Holda = 0;
							// The card name is the word between the first and second spaces of the
							// rewritten s: for "TACCAD*9 VISA 1234", i is 8, j is 13 and card is
							// VISA. Without a second space, substring throws and run's catch takes
							// over.
							int i = s.indexOf(" ");
							String card = "";
							if (s.startsWith(mpay.getToken() + "ACCAD")) {
								int j = s.indexOf(" ", i + 1);
								card = s.substring(i + 1, j);
								System.out.println("Name of Card" + card);
								//yes it is adding card

								ID_Holda = new Records().addData("cddb", card.trim());
								// Adding saves the card name to cddb. Either way the user sees the
								// same sent message; a failed save only sets lastmarkaset to 1711.
								if (ID_Holda > 0) {
									display.setCurrent(diplaya.showAlert2("Request Successfully Sent!", 3));
									sleep(2000);
								} else {
									display.setCurrent(diplaya.showAlert2("Request Successfully Sent!", 3));
									sleep(2000);

									mpay.lastmarkaset = 1711;
									System.out.println("CARD DETAILS NOT SAVED E.G ::>");
								}
							} //delete card , mtd accdc
							else {

								int j = s.indexOf(" ", i + 1);
								card = s.substring(i + 1, j);


								// Deleting removes the card name from cddb; a failed delete is
								// handled the same way as a failed add.
								if (new Records().deleteRecord(card.trim(), "cddb")) {
									display.setCurrent(diplaya.showAlert2("Request Successfully Sent!", 3));
									sleep(2000);
								} else {
									display.setCurrent(diplaya.showAlert2("Request Successfully Sent!", 3));
									sleep(2000);

									mpay.lastmarkaset = 1711;
									System.out.println("CARD DETAILS NOT SAVED E.G ::>");
								}

							}
						} else if (s.startsWith(mpay.getToken() + "ACCSYNC")) {
							// syncdata index 0 goes to record 1 of pddb, 1 to record 2 (read back
							// as the phone number by the GPRS fallback), 3 to record 3, and 2 to
							// record 1 of scdb. Each save runs only if the one before returned a
							// positive id, and any failure shows Setup Change Failed.
							String[] syncdata = ProcessRequest.getSyncdata();

							int ID_Holda = recs.setData(1, syncdata[0], "pddb");
							if (ID_Holda > 0) {
								ID_Holda = recs.setData(2, syncdata[1], "pddb");
								if (ID_Holda > 0) {
									ID_Holda = recs.setData(3, syncdata[3], "pddb");
									if (ID_Holda > 0) {
										System.out.println("FONE NUMBER UPDATED :::> " + syncdata[1] + "  ...AT INDEX ::>" + " ..INDEX = " + ID_Holda);
										System.out.println("NETWORK UPDATED IN CHANGE SETUP :::>>> " + syncdata[2]);
										//UPDATE NETWORK
										ID_Holda = recs.setData(1, syncdata[2], "scdb");
										if (ID_Holda > 0) {
											System.out.println("NETWORK UPDATED IN CHANGE SETUP :::>>> " + syncdata[2]);
											long newSyncDate = new Date().getTime();
											System.out.println(" INITIAL SYN MARK DATE IS ::>> " + newSyncDate + " -- " + new Date().toString() + " ---- " + new Long(newSyncDate).toString());
											ID_Holda = recs.setData(1, new Long(newSyncDate).toString().trim(), "syncdb");

											if (ID_Holda > 0) {

												display.setCurrent(diplaya.showProcessingAlert("Request Sent, Await Confirmation!", "/success.gif"));
												sleep(2000);
											} else {

												display.setCurrent(new Alert("INFORMATION", "-- Setup Change Failed --", null, AlertType.INFO));
												sleep(2000);
											}
										} else {

											display.setCurrent(new Alert("INFORMATION", "-- Setup Change Failed --", null, AlertType.INFO));
											sleep(2000);
										}
									} //we didnt set aggregator
									else {
										display.setCurrent(new Alert("INFORMATION", "-- Setup Change Failed --", null, AlertType.INFO));
										sleep(2000);
									}
								} //we didnt set fone num
								else {
									display.setCurrent(new Alert("INFORMATION", "-- Setup Change Failed --", null, AlertType.INFO));
									sleep(2000);
								}
							} //we didnt set security code
							else {
								display.setCurrent(new Alert("INFORMATION", "-- Setup Change Failed --", null, AlertType.INFO));
								sleep(2000);
							}
						} else {
							display.setCurrent(diplaya.showProcessingAlert("Request Successfully sent!", "/success.gif"));
						}
						// Every successful NORMAL send waits five more seconds after its specific
						// alert before switching to successScreen.
						sleep(5000);

						controla = true;
						display.setCurrent(successScreen);
					} else {
						System.out.println("Request not sent");
						display.setCurrent(diplaya.showProcessingAlert("Request not successful!", "/failure.gif"));
						sleep(2000);

						controla = true;

						// A first attempt offers GPRS unless s starts with ?ACCSYNC, ?RESYNC or D;
						// those cases and any later attempt go straight to failureScreen.
						if (firstTrial && !s.startsWith("?ACCSYNC") && !s.startsWith("?RESYNC") && !s.startsWith("D")) {
							Alert mModalAlert = new Alert("SMS Failed", "Would you like to try the GPRS Option?", null, AlertType.CONFIRMATION);
							mModalAlert.addCommand(mpay.mYesCommand);
							mModalAlert.addCommand(mpay.mNoCommand);
							mModalAlert.setTimeout(Alert.FOREVER);
							mModalAlert.setCommandListener(mpay);
							display.setCurrent(mModalAlert);

						} else {
							display.setCurrent(failureScreen);


						}


					}

				}



			} catch (Exception ee) {
				System.err.println("ERROR IN SENDING TEXT IS :::> " + ee.toString());
				ee.printStackTrace();
			}

		}
	}

	/**
	 * Starts a GPRSMessenger with the current type, the payload s as last rewritten by sendTTText,
	 * and the phone number from record 2 of pddb. This is the same setup as the automatic fallback
	 * in run; trim throws if that record is null.
	 */
	void tryGPRS() {
		GPRSMessenger gprsMsg = new GPRSMessenger(false);
		gprsMsg.setMssgType(mssgType);
		String phne_no = (String) new Records().getData(2, "pddb");

		phne_no = phne_no.trim();
		gprsMsg.setDisplay(display);
		gprsMsg.setMpay(mpay);
		gprsMsg.setPayload(s);
		gprsMsg.setPhne_no(phne_no);
		gprsMsg.start();

	}

	/**
	 * Returns true only if the message reached send without an exception. Whatever the outcome it
	 * resets the shared sendee flag to false, and on success sets the status marker to 1. A
	 * SecurityException, raised when the platform refuses SMS access, is also shown to the user.
	 */
	public boolean sendTTText() {

		System.out.println("sending with provito :::> " + s);


		boolean didGo = false;
		System.out.println("message to be sent is ---------- " + s.trim());
		try {
			// getNumToSend returns whatever setNumToSend last stored, so that call must happen
			// before the thread starts.
			url = "sms://" + getNumToSend();


			System.out.println("url to be used for SMS now is......" + url);
			messageconnection = (MessageConnection) Connector.open(url);

			messageconnection1 = messageconnection;

			TextMessage textmessage = (TextMessage) messageconnection.newMessage(MessageConnection.TEXT_MESSAGE);


			System.out.println("FINALLLLLLL message to be sent is ---------- " + s.trim());

			s = s.trim();
			// Tags the command word with the app id unless s already contains a star: with app id
			// 9, "TACCAD VISA 1234" becomes "TACCAD*9 VISA 1234". A payload with no space makes
			// substring throw, and the generic catch turns that into a false result.
			int firstspace = s.indexOf(" ");

			String start = s.substring(0, firstspace);
			String replacer = start.concat("*" + mpay.getAppId() + " ");

			//it hasn't been found
			if (s.indexOf("*") < 0) {
				s =
					replacer + s.substring(firstspace + 1, s.length());
			}

			System.out.println("I will not loose==" + s);
			textmessage.setPayloadText(s.trim());
			messageconnection.send(textmessage);
			System.out.println("message has been sent away... " + url);

			didGo = true;
			resetStatusMarker(1);
			sendee = false;

		} catch (SecurityException e) {
			didGo = false;
			sendee = false;

			display.setCurrent(diplaya.showAlert("Either you or your phone's security stopped the application from processing your request\n" + "Please check that there is no security measure blocking this application", 0));
			try {
				sleep(2000);
			} catch (InterruptedException ex) {
			}
		} 
		catch (Exception exc) {
			didGo = false;
			sendee = false;
			System.out.println("Failed to Send Message: " + exc.getMessage());
			System.err.println("Error in sending SMS izz ::" + exc.toString());
		} 
		finally {
			try {
				// A failure while closing is only logged and does not change the returned result.
				messageconnection.close();
				sendee = false;
			} catch (Exception ec) {
				System.err.println("Error in closing connection!! : " + ec.toString());
			}
		}
		return didGo;
	}

	/**
	 * The s stored here is overwritten by run in each message branch before anything is sent.
	 */
	public void setType(String txt, String s, String uri, int pick) {
		ttype = txt;
		this.s = s;

		this.uri = uri;
		this.pick = pick;
	}

	public void setSentMessage(boolean nb) {
		sen = nb;
	}

	public boolean getSentMessage() {
		return sen;
	}

	public void setProvito(String prop) {
		provito = prop;
		System.out.println("provider to send to ISSSSS == " + provito);
	}

	public String getProvito() {
		return provito;
	}

	/**
	 * condi goes to the static sendee, which run replaces with the result of sendTTText.
	 */
	public void setMessage(String message, boolean condi) {
		mssgg = message;
		sendee = condi;
		System.out.println("provider to send to ISSSSS == " + mssgg);
	}

	/**
	 * All three must be set before start, because run shows alerts on display and ends on one of
	 * the two screens, both held statically.
	 */
	public void setScreensForMssg(Screen sucScr, Screen failScr, Display disp) {
		successScreen = sucScr; failureScreen = failScr; display = disp;
	}

	public void setMssgType(String ttype) {
		mssgType = ttype;
	}

	/**
	 * Builds the lookup key from the country code of mpayment's current country followed by nts.
	 * It picks the top-up table for TOPUP, the sync table when the body starts with ACCSYNC, and
	 * the general table otherwise. It reads mssgType and mssgg, so setMssgType and setMessage must
	 * come first; a key absent from the table leaves numToSend null.
	 */
	public void setNumToSend(String nts) {
		System.out.println("NUMBER TO SEND IS BEING CREATED USING :::::::::::;>>> " + nts);
		String country = mpayment.getInstance().getCountry();
		String code = NetworkProviders.getInstance().getCountryCode(country);
		System.out.print("ABOUT TO OBATIN SHORT CODE FOR " + code + nts);
		if (mssgType.equals("TOPUP")) {
			numToSend = (String) NetworkProviders.getInstance().getShort_codes_top().get(code + nts);
		} else if (mssgg.startsWith("ACCSYNC")) {

			numToSend = (String) NetworkProviders.getInstance().getShort_codes_sync().get(code + nts);
		} else {
			numToSend = (String) NetworkProviders.getInstance().getShort_codes().get(code + nts);
		}
		System.out.println("nUMBER TO SEND TO IS  = " + numToSend);

	}

	public String getNumToSend() {
		return numToSend;
	}

	public String getMessage() {
		return mssgg;
	}

	/**
	 * sendTTText sets this to 1 after each successful send; being static, the marker is shared by
	 * all instances.
	 */
	public void resetStatusMarker(int mk) {
		statMarker = mk;
	}

	public int getStatusMarker() {
		return statMarker;
	}			private Hashtable gotos = new Hashtable();
	private Hashtable gotop = new Hashtable();
	private Hashtable linas = new Hashtable();
	private boolean sen = false;
	/**
	 * Stop flag for run's loop; once a branch sets it, run returns after the current pass.
	 */
	private boolean controla = false;
	private static int statMarker = 0;
	private static boolean sendee = false;
	/**
	 * Static, so setMssgType on any instance changes which branch every instance's run takes.
	 */
	private static String mssgType;
	private static String atkpin = "";
	private static String numToSend;
	private String url;
	private String smiley;
	private String ttype;
	private String s;
	private String uri;
	private String holda = "0000";
	private RecordStore rcr = null;
	private byte[] ba = null;
	private String provito;
	private String mssgg;
	private String[] providers = null;
	private MessageConnection messageconnection;
	private MessageConnection messageconnection1;
	private HttpConnection htc;
	private DataInputStream dinp;
	private DataOutputStream dout;
	private static Displaya diplaya;
	private Display display;
	private Alert alarta;
	private static Screen successScreen;
	private static Screen failureScreen;
	private static Screen lastScreen;
	private NetworkProviders netp;
	int limitx, pick;
	Enumeration enuma = null;
        private Records recs;
        
        /**
         * Static setter for the PIN shown after a successful ?ATK send.
         */
        public static void setAtkpin(String atpin){
            atkpin = atpin;
        }
}
