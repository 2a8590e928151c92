/*
 * Registered-phone tests of the services beyond enquiries. Most submit a form through the
 * confirmation page and match the one SMS sent, and some also read the record stores to see what
 * the app saved. The debit alert goes through a SELECT CHANNEL screen instead of a confirmation
 * page, and the update download sends at once from the menu. The complaint passes through a text
 * box, and the transfer test first adds an issuer and a beneficiary and then fills the transfer
 * from that saved entry.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

/**
 * Cheque and linked-account services, alerts, PIN and setup changes, the update download, the
 * address book with a transfer to another bank, help and the complaint: the services beyond the
 * enquiries.
 */
public class ServicesTest extends RegisteredPhone {

    @Test
    public void stopsACheque() throws Exception {
        Phone.walk("Other Banking Services", "Stop Cheque");
        Phone.type("1234");
        assertSent("20220 \\?SCB\\*DEMO01 " + Phone.ACCOUNT + " CA " + HEX, Phone.submit("-Select Line-"));
    }

    @Test
    public void addsAndDeletesALinkedAccount() throws Exception {
        Phone.walk("Other Banking Services", "Account Management", "Add Account");
        Phone.type("1122334455");
        String added = Phone.submit("-Add-");
        assertSent("20220 \\?ACCAD\\*DEMO01 \\w+-1122334455 " + HEX + " 000000 " + HEX, added);
        // The third space-separated field is the account as the app wrote it, bank prefix
        // included, and it must now be in the cddb store.
        String account = added.split(" ")[2];
        assertTrue(Arrays.asList(new Records().getAllRecords("cddb")).contains(account));
        Phone.walk("Other Banking Services", "Account Management", "Delete Account");
        Phone.type("1234");
        // The account string is used as a pattern; its letters, digits and dash each match
        // themselves.
        Phone.choose(1, account);
        assertSent("20220 \\?ACCDC\\*DEMO01 " + account + " " + HEX, Phone.submit("-Delete-"));
        assertFalse(Arrays.asList(new Records().getAllRecords("cddb")).contains(account));
    }

    @Test
    public void setsADebitAlertWithoutConfirmation() throws Exception {
        Phone.walk("Other Banking Services", "Utilities", "Debit Alert");
        Phone.type("10000", "1234");
        Phone.press("-Select Line-");
        // This flow has no confirmation page; the " -Send- " command on this screen, spaces
        // included, sends at once.
        Phone.await("|SELECT CHANNEL|");
        int before = Phone.sms(0).size();
        Phone.press(" -Send- ");
        // The message holds the amount but no account field.
        assertSent("20220 \\?DA\\*DEMO01 10000 " + HEX, Phone.sent(before));
    }

    @Test
    public void changesThePin() throws Exception {
        Phone.walk("Security", "Change PIN");
        Phone.type("1234", "4321", "4321");
        Phone.choose(3, Phone.ACCOUNT);
        assertSent("20220 \\?CP\\*DEMO01 " + Phone.ACCOUNT + " CA " + HEX + " " + HEX, Phone.submit("-Select Line-"));
        // After the change, record 3 of pddb holds the new PIN.
        assertEquals("4321", new Records().getData(3, "pddb"));
    }

    @Test
    public void downloadsTheUpdateWithoutTheToken() throws Exception {
        int before = Phone.sms(0).size();
        Phone.walk("Other Banking Services", "Download Update");
        // Matched exactly: no ? before APP and no hex token, unlike the form requests.
        assertEquals("20220 APP*DEMO01 DEMOBANK", Phone.sent(before));
    }

    @Test
    public void changesTheSetupBySmsToTheSyncCode() throws Exception {
        Phone.walk("Other Banking Services", "Utilities", "Change Setup", "Register Account");
        Phone.type("0803999888", "0123456780", "sunset");
        Phone.choose(4, "Airtel");
        Phone.choose(6, "SMS");
        // Read before submitting, so the test can check that Back on the confirmation page leaves
        // both records untouched.
        Object key = new Records().getData(1, "pddb"), account = new Records().getData(1, "cddb");
        Phone.press("-Select Line-");
        Phone.await("CONFIRMATION PAGE");
        Phone.press("-Back-");
        assertEquals(key, new Records().getData(1, "pddb"));
        assertEquals(account, new Records().getData(1, "cddb"));
        String sms = Phone.submit("-Select Line-");
        // Only the real submit sends; Back sent nothing, or Phone.submit would have seen more than
        // one new line.
        assertSent("20220 \\?ACCSYNC\\*DEMO01 " + HEX + " " + HEX + " " + HEX + " 000000 DEMO01 \\d{14}", sms);
        // Record 1 of cddb now holds the new account with the DEMOBANK prefix.
        assertEquals("DEMOBANK-0123456780", new Records().getData(1, "cddb"));
        assertEquals(sms.split(" ")[2], Pinman.encrytData((String) new Records().getData(1, "pddb"), "234803999888"));
    }

    @Test
    public void transfersToAnAddedIssuerAndASavedBeneficiary() throws Exception {
        Phone.walk("Other Banking Services", "Utilities", "Add Issuer");
        Phone.type("MYBANK", "777");
        Phone.press("-Go-");
        Phone.await("Issuer Details Added Successfully");
        Phone.home();
        Phone.walk("Other Banking Services", "Utilities", "Add FBL");
        Phone.choose(0, "MYBANK");
        Phone.type("Ada", "2012345678");
        Phone.press("-Go-");
        Phone.await("Details Saved!");
        Phone.home();
        Phone.walk("Funds Transfer", "Demo Bank to Other Banks");
        Phone.press("-Select from FBL-");
        Phone.walk("Ada");
        // The saved entry fills the form: the issuer choice shows MYBANK and the first text field
        // shows the account.
        Form form = (Form) Phone.await("TRANSFER>BANK ACCOUNT");
        assertEquals("MYBANK", ((ChoiceGroup) form.get(0)).getString(((ChoiceGroup) form.get(0)).getSelectedIndex()));
        assertEquals("2012345678", ((TextField) form.get(1)).getString());
        // null skips the account field that is already filled, so the three values go to the next
        // three text fields. The message carries the issuer code 777 rather than the name MYBANK.
        Phone.type(null, "0805111222", "10000", "1234");
        assertSent("20220 \\?TAM\\*DEMO01 " + Phone.ACCOUNT + " CA 777 2012345678 0805111222 10000 " + HEX, Phone.submit("-Select Line-"));
    }

    @Test
    public void sendsAComplaintWithItsText() throws Exception {
        Phone.walk("FAQ", "About Banking");
        Phone.await("HELP>MAKE COMPLAIN");
        Phone.type("ada@example.org", "1234");
        Phone.press("-Select Line-");
        ((TextBox) Phone.await("Complaint:")).setString("card");
        int before = Phone.sms(0).size();
        Phone.press(" -Send- ");
        Phone.await("CONFIRMATION PAGE");
        // Back returns to the complaint box. The text set after it replaces "card", and only the
        // second send leaves a message.
        Phone.press("-Back-");
        ((TextBox) Phone.await("Complaint:")).setString("card kept");
        Phone.press(" -Send- ");
        Phone.await("CONFIRMATION PAGE");
        Phone.press("-Proceed-");
        // The email and the text arrive URL-encoded, with @ as %40 and each space as +, which the
        // pattern escapes as \\+.
        assertSent("20220 \\?HELP\\*DEMO01 " + Phone.ACCOUNT + " CA ada%40example.org\\+ card\\+kept\\+ " + HEX, Phone.sent(before));
    }

    @Test
    public void showsHelpAndContacts() throws Exception {
        Phone.walk("FAQ", "About Bill Payment");
        Form help = (Form) Phone.await("BILLPAYMENT HELP");
        // The help form's first item is labelled "Utilities Bills".
        assertEquals("Utilities Bills", help.get(0).getLabel());
        Phone.press("-Back-");
        Phone.await("| GET HELP |");
        Phone.home();
        Phone.walk("Make Complaint");
        // The HELP form must have at least one item; describe lists the screen in the failure
        // message.
        assertTrue(Phone.describe(Phone.await("HELP")), ((Form) Phone.screen()).size() > 0);
    }
}
