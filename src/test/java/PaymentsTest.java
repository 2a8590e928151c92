/*
 * Each payment goes through its menus and form and must leave exactly one SMS, which is matched as
 * a pattern. Top-ups go to 4011 with the default descriptor and to 1401 with the Ghana one, while
 * bill payments go to 20220. Bill messages list biller, amount and reference, whatever order the
 * form asks for them in.
 */
import org.junit.Test;

/** Airtime top-up and bill payments, each sent once by SMS. */
public class PaymentsTest extends RegisteredPhone {

    @Test
    public void topsUpOwnLineToTheTopupCode() throws Exception {
        Phone.walk("Airtime Topup", "Self", "MTN", "400");
        Phone.type("1234");
        assertSent("4011 \\?VL\\*DEMO01 " + Phone.ACCOUNT + " CA MTN 400 1 0 " + HEX, Phone.submit("-Select Line-"));
    }

    @Test
    public void topsUpOwnLineByAnAmountOfOnesChoiceInGhana() throws Exception {
        // Starts a separate phone from a descriptor whose Country line reads GHANA, and registers
        // it the way Phone.registered does.
        try {
            Phone.start(Phone.jad("GHANA"));
            Phone.agree();
            Phone.register("Register Account", "0803123456", "0123456789", "sunrise");
            Phone.await(Phone.TITLE);
            Phone.walk("Airtime Topup", "Self", "Kasapa", "OTHERS");
            // Choosing OTHERS brings up a field for the amount, so 12345 is typed before the PIN
            // and sent as it is.
            Phone.type("12345", "1234");
            assertSent("1401 \\?VL\\*DEMO01 " + Phone.ACCOUNT + " CA Kasapa 12345 1 0 " + HEX, Phone.submit("-Select Line-"));
        } finally {
            // Runs in finally so the tests after this one get back a phone registered with the
            // default descriptor, whether or not the Ghana run passed.
            register();
        }
    }

    @Test
    public void topsUpAnotherPostpaidLine() throws Exception {
        Phone.walk("Airtime Topup", "Third Party", "Airtel", "500");
        Phone.choose(0, "POSTPAID");
        Phone.type("0805111222", "1234");
        // The third-party top-up carries the typed number and ends in 1 1, where the own-line
        // top-up ends in 1 0.
        assertSent("4011 \\?VL\\*DEMO01 " + Phone.ACCOUNT + " CA Airtel 0805111222 500 1 1 " + HEX, Phone.submit("-Select Line-"));
    }

    @Test
    public void paysAUtilityBill() throws Exception {
        Phone.walk("Bill Payments", "Other Utilities");
        Phone.type("LAWMA", "SV123", "2500", "1234");
        // The message puts the amount before the reference, the reverse of the typing order.
        assertSent("20220 \\?BILL\\*DEMO01 " + Phone.ACCOUNT + " CA LAWMA 2500 SV123 " + HEX, Phone.submit("-Select Line-"));
    }

    @Test
    public void paysPrepaidElectricityForAZone() throws Exception {
        Phone.walk("Bill Payments", "Pay PHCN", "PREPAID");
        Phone.choose(0, "Ikeja");
        // The meter number is typed twice, and the zone Ikeja is sent as phcnikj.
        Phone.type("45001234", "45001234", "3000", "1234");
        assertSent("20220 \\?BILL\\*DEMO01 " + Phone.ACCOUNT + " CA phcnikj 3000 45001234 " + HEX, Phone.submit("-Select Line-"));
    }

    @Test
    public void paysCableTv() throws Exception {
        Phone.walk("Bill Payments", "Pay CableTV");
        Phone.choose(0, "Pay DSTV");
        // This smartcard number passes the Luhn check; the one ending in 3 is refused in
        // FormChecksTest.
        Phone.type("00123456782", "00123456782", "4500", "1234");
        assertSent("20220 \\?BILL\\*DEMO01 " + Phone.ACCOUNT + " CA DSTV 4500 00123456782 " + HEX, Phone.submit("-Select Line-"));
    }
}
