/*
 * Each banking job goes from the main menu through its form and the confirmation page with
 * Phone.submit. Phone.submit fails unless exactly one outbox line appears, and that line is
 * matched as a regular expression. The escaped ? and * are literal, ACCOUNT matches any bank
 * prefix before the registered number, and HEX is a hex token whose value is checked only by its
 * form.
 */
import org.junit.Test;

/** Enquiries, transfers, money sent to a phone and the bank draft, each sent once by SMS. */
public class BankingTest extends RegisteredPhone {

    @Test
    public void checksTheBalance() throws Exception {
        Phone.walk("Check Balance");
        Phone.type("1234");
        assertSent("20220 \\?B\\*DEMO01 " + Phone.ACCOUNT + " CA " + HEX, Phone.submit("-Select Line-"));
    }

    @Test
    public void asksForAMiniStatementOfASavingsAccount() throws Exception {
        Phone.walk("Statements (Last 5 Trnxs)");
        Phone.choose(1, "Savings Account");
        Phone.type("1234");
        // Choosing item 1, "Savings Account", turns the account type in the message from CA to SA.
        assertSent("20220 \\?L\\*DEMO01 " + Phone.ACCOUNT + " SA " + HEX, Phone.submit("-Select Line-"));
    }

    @Test
    public void transfersWithinTheBank() throws Exception {
        Phone.walk("Funds Transfer", "Demo Bank to Demo Bank(Third Party)");
        Phone.type("0987654321", "5000", "1234");
        // The message carries 999 before the typed account and amount, though 999 is typed in no
        // field.
        assertSent("20220 \\?TA\\*DEMO01 " + Phone.ACCOUNT + " CA 999 0987654321 5000 " + HEX, Phone.submit("-Select Line-"));
    }

    @Test
    public void transfersToAPrepaidCard() throws Exception {
        Phone.walk("Funds Transfer", "Demo Bank to Prepaid Card");
        Phone.type("4321", "77001", "2000", "1234");
        assertSent("20220 \\?TP\\*DEMO01 " + Phone.ACCOUNT + " CA 4321 77001 2000 " + HEX, Phone.submit("-Select Line-"));
    }

    @Test
    public void sendsMoneyToAPhoneForCashOut() throws Exception {
        Phone.walk("Send Money to Phone");
        Phone.type("0805111222", "3000", "123456", "1234");
        // The six-digit 123456 never appears in plain text; the message ends in two hex tokens
        // instead of one.
        assertSent("20220 \\?CC\\*DEMO01 " + Phone.ACCOUNT + " CA 0805111222 3000 " + HEX + " " + HEX, Phone.submit("-Select Line-"));
    }

    @Test
    public void requestsABankDraft() throws Exception {
        Phone.walk("Other Banking Services", "Request Bank Draft");
        Phone.type("50000", "1234");
        // The amount follows the account type directly, with no other field between them.
        assertSent("20220 \\?RBD\\*DEMO01 " + Phone.ACCOUNT + " CA 50000 " + HEX, Phone.submit("-Select Line-"));
    }
}
