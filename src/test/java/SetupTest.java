/*
 * Checks first-run setup through a Phone helper: registering an account, a debit card and a
 * prepaid card, refusing the licence, backing out, redoing a damaged setup, a due resync,
 * memorable-word login and change, security settings and exit. Each test presses labelled
 * commands, waits for screen text, then matches the outgoing SMS text against regular expressions
 * and checks the record stores through Records. Every test begins with its own Phone call to
 * start, register or recover, so no test relies on another having run first.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** First run and setup login, periodic resync, login, memorable word and security settings, exit. */
public class SetupTest {

    /**
     * One or more uppercase hex digits; it stands for each encrypted field in the SMS patterns.
     */
    private static final String HEX = "[0-9A-F]+";

    @Test
    public void registersAnAccountAndStartsOnTheMainMenuAfter() throws Exception {
        // Registration must produce exactly one SMS and one cddb record.
        Phone.registered();
        List<String> sms = Phone.sms(1);
        assertEquals(1, sms.size());
        assertTrue(sms.get(0), sms.get(0).matches("20220 \\?ACCSYNC\\*DEMO01 " + HEX + " " + HEX + " " + HEX + " 000000 DEMO01 \\d{14}"));
        assertEquals(1, new Records().getAllRecords("cddb").length);
        // Splitting on spaces makes index 2 the first hex field after "?ACCSYNC*DEMO01", which
        // must equal the pddb key encrypted with 234803123456, the entered 0803123456 with its
        // leading 0 replaced by 234.
        assertEquals(sms.get(0).split(" ")[2], Pinman.encrytData((String) new Records().getData(1, "pddb"), "234803123456"));
        Phone.restart();
        // The pause lets the restarted app reach its first screen before the check, which must see
        // the Splash rather than the menu.
        Thread.sleep(500);
        assertTrue(Phone.describe(Phone.screen()), Phone.screen() instanceof Splash);
        Phone.await(Phone.TITLE);
    }

    @Test
    public void registersADebitCard() throws Exception {
        Phone.start();
        Phone.agree();
        Phone.register("Register Debit Card", "0803123456", "539983", "4321", "122030", "0123456789", "01011990");
        String sms = Phone.sms(1).get(0);
        // A card registration sends five hex fields and the entered date, with no timestamp at the
        // end.
        assertTrue(sms, sms.matches("20220 \\?BANKSYNC\\*DEMO01 " + HEX + " " + HEX + " " + HEX + " " + HEX + " " + HEX + " 01011990 DEMO01"));
    }

    @Test
    public void registersAPrepaidCard() throws Exception {
        Phone.start();
        Phone.agree();
        Phone.register("Register Prepaid Card", "0803123456", "77001", "4321", "sunrise");
        String sms = Phone.sms(1).get(0);
        assertTrue(sms, sms.matches("20220 \\?ACT\\*DEMO01 GTP-4321 CA " + HEX + " " + HEX + " 000000 " + HEX + " DEMO01"));
        // The prepaid flow alone sets the memorable word, so the typed "sunrise" must now
        // validate.
        assertTrue(Phone.app.isValidPassword("sunrise"));
    }

    @Test
    public void backingOutOfTheConfirmationStoresNoSetup() throws Exception {
        Phone.start();
        Phone.agree();
        Phone.confirmSetup("Register Account", "0803123456", "0123456789", "sunrise");
        // Leaving the confirmation screen must write neither store, so setup is only saved after
        // confirming.
        Phone.press("-Back-");
        assertFalse(new Records().isDataAvailable("pddb"));
        assertFalse(new Records().isDataAvailable("cddb"));
    }

    @Test
    public void refusesToGoOnWithoutTheLicence() throws Exception {
        Phone.start();
        Phone.await("LICENSE AGREEMENT");
        // Pressing agree here skips the step Phone.agree takes in other tests, so the app must
        // refuse and store nothing.
        Phone.press("-I Agree-");
        Phone.await("You Need to Accept the License Agreement");
        assertFalse(new Records().isDataAvailable("pddb"));
    }

    @Test
    public void redoesADamagedSetupOnTheSetupLogin() throws Exception {
        String sms = Phone.recovered();
        assertTrue(sms, sms.matches("20220 \\?ACCSYNC\\*DEMO01 " + HEX + " " + HEX + " " + HEX + " 000000 DemoMobile \\d{14}"));
        // The recovered setup keeps the phone number in pddb record 2 in its 234-prefixed form.
        assertEquals("234803123456", new Records().getData(2, "pddb"));
    }

    @Test
    public void resyncsOnceWhenTheSyncIsDue() throws Exception {
        Phone.registered();
        String key = (String) new Records().getData(1, "pddb");
        // Writing "0" into syncdb record 1 makes the next start find a sync due.
        new Records().setData(1, "0", "syncdb");
        Phone.restart();
        Phone.await("Application is currently trying to do a Resync");
        String sms = Phone.sent(1);
        assertTrue(sms, sms.matches("20220 \\?RESYNC\\*DEMO01 " + HEX + " \\d{14}"));
        assertFalse(key.equals(new Records().getData(1, "pddb")));
        // The resync must replace the pddb key and leave no sync due, so it runs only once.
        assertFalse(new Records().checkDueSync(System.currentTimeMillis()));
    }

    @Test
    public void asksForTheMemorableWordAtStart() throws Exception {
        Phone.registered();
        Phone.walk("Security", "Settings");
        Phone.choose(0, "Login Memorable Word");
        // Pressing Go before typing anything must fail, and the form must come back for a retry.
        Phone.press("-Go-");
        Phone.await("The Memorable Word you entered is Invalid!");
        Phone.await("->SECURITY SETTINGS");
        Phone.type("sunrise");
        Phone.press("-Go-");
        Phone.await("Your Security Settings have been Updated Successfully!");
        Phone.home();
        Phone.restart();
        Phone.await("->USER LOGIN");
        // A wrong word at the login screen is rejected, and the app returns to login rather than
        // opening the menu.
        Phone.type("1357");
        Phone.press("-Login-");
        Phone.await("Invalid Memorable Word! Please Try Again");
        Phone.await("->USER LOGIN");
        Phone.type("sunrise");
        Phone.press("-Login-");
        Phone.await(Phone.TITLE);
    }

    @Test
    public void ticksASecuritySettingWithTheKeys() throws Exception {
        Phone.registered();
        Phone.walk("Security", "Settings");
        Form form = (Form) Phone.await("->SECURITY SETTINGS");
        // Raw key codes go straight to the display; the pause lets the form handle them before the
        // first choice is checked.
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(-1);
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(-5);
        Thread.sleep(500);
        assertTrue(((ChoiceGroup) form.get(0)).isSelected(0));
    }

    @Test
    public void changesTheMemorableWord() throws Exception {
        Phone.registered();
        Phone.walk("Security", "Change Memorable Word");
        // The three fields are current, new and confirmed word; a wrong current word must reject
        // the change.
        Phone.type("1357", "8642", "8642");
        Phone.press("-Select Line-");
        Phone.await("The Current Memorable Word you entered is Invalid!");
        Phone.await("->CHANGE PASSWORD");
        Phone.type("sunrise", "8642", "8642");
        Phone.press("-Select Line-");
        Phone.await("Memorable Word has been changed Successfully!");
        assertTrue(Phone.app.isValidPassword("8642"));
    }

    @Test
    public void exitsKeepingTheSetup() throws Exception {
        Phone.registered();
        Phone.press("-Exit-");
        // After exit the emulator holds no context for the MIDlet, yet ccdb record 1 still reads
        // "SMS".
        assertNull(MIDletBridge.getMIDletContext(Phone.app));
        assertEquals("SMS", new Records().getData(1, "ccdb"));
    }
}
