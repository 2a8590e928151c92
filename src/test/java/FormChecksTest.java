/*
 * Each test fills a form with one bad value, presses the submit command and waits for the refusal
 * alert. The message count taken before each test is compared after it, which shows that no SMS
 * left the phone. Phone.sms(0) returns at once, without waiting for the outbox to grow.
 */
import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The form checks that refuse bad input before anything is sent. */
public class FormChecksTest extends RegisteredPhone {

    private int sent;

    @Before
    public void countTheMessages() throws Exception {
        sent = Phone.sms(0).size();
    }

    @After
    public void nothingWasSent() throws Exception {
        assertEquals(sent, Phone.sms(0).size());
    }

    @Test
    public void refusesAPinThatIsNotFourDigits() throws Exception {
        Phone.walk("Check Balance");
        Phone.type("123");
        Phone.press("-Select Line-");
        Phone.await("Kindly ensure that your inputs are correctly typed in; And that you correctly entered your 4-Digit PIN.");
    }

    @Test
    public void refusesAnEmptyField() throws Exception {
        Phone.walk("Funds Transfer", "Demo Bank to Demo Bank(Self)");
        // Only the middle field is empty; the account and the PIN are valid.
        Phone.type("0987654321", "", "1234");
        Phone.press("-Select Line-");
        Phone.await("Kindly ensure that your inputs are correctly typed in; And that you correctly entered your 4-Digit PIN.");
    }

    @Test
    public void refusesAnAccountNumberThatIsNotTenDigits() throws Exception {
        Phone.walk("Other Banking Services", "Utilities", "Change Setup", "Register Account");
        // 012345678 has nine digits. The network and channel choices are set as in a valid setup,
        // so only the length is wrong.
        Phone.type("0803123456", "012345678", "sunrise");
        Phone.choose(4, "MTN");
        Phone.choose(6, "SMS");
        Phone.press("-Select Line-");
        Phone.await("Kindly fill-in the required values correctly!\nAccount number must be ten(10 digits) \n)");
    }

    @Test
    public void refusesAComplaintWithoutAnEmail() throws Exception {
        Phone.walk("FAQ", "About Banking");
        Phone.type("", "1234");
        Phone.press("-Select Line-");
        // The email field is left empty while the PIN is valid.
        Phone.await("Fill the fields correctly with their right values");
    }

    @Test
    public void refusesASmartcardThatFailsTheLuhnCheck() throws Exception {
        Phone.walk("Bill Payments", "Pay CableTV");
        Phone.choose(0, "Pay DSTV");
        // 00123456783 fails the Luhn check: from the right, doubling every second digit and
        // subtracting 9 from results over 9 gives a sum of 41. The 00123456782 that PaymentsTest
        // pays sums to 40.
        Phone.type("00123456783", "00123456783", "4500", "1234");
        Phone.press("-Select Line-");
        Phone.await("Invalid Smartcard Number");
    }

    @Test
    public void refusesCardlessCashNotInThousands() throws Exception {
        Phone.walk("Send Money to Phone");
        // 3500 leaves 500 over the nearest multiple of 1000, so it is refused.
        Phone.type("0805111222", "3500", "123456", "1234");
        Phone.press("-Select Line-");
        Phone.await("Invalid Amount. Must be a multiple of 1000");
    }
}
