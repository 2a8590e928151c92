import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

/** J1 first run, J2 periodic resync, J3 memorable-word login. */
public class FirstRunTest {

    @Test
    public void registersAnAccountBySmsToTheSyncCode() throws Exception {
        Phone.registered();
        List<String> sms = Phone.sms(1);
        assertEquals(1, sms.size());
        assertTrue(sms.get(0), sms.get(0).matches("20220 \\?ACCSYNC\\*DEMO01 [0-9A-F]+ [0-9A-F]+ [0-9A-F]+ 000000 DEMO01 \\d{14}"));
    }

    @Test
    public void registersADebitCard() throws Exception {
        Phone.start();
        Phone.agree();
        Phone.register("Register Debit Card", "0803123456", "539983", "4321", "122030", "0123456789", "01011990");
        String sms = Phone.sms(1).get(0);
        assertTrue(sms, sms.matches("20220 \\?BANKSYNC\\*DEMO01 [0-9A-F]+ [0-9A-F]+ [0-9A-F]+ [0-9A-F]+ [0-9A-F]+ 01011990 DEMO01"));
    }

    @Test
    public void registersAPrepaidCard() throws Exception {
        Phone.start();
        Phone.agree();
        Phone.register("Register Prepaid Card", "0803123456", "77001", "4321", "sunrise");
        String sms = Phone.sms(1).get(0);
        assertTrue(sms, sms.matches("20220 \\?ACT\\*DEMO01 GTP-4321 CA [0-9A-F]+ [0-9A-F]+ 000000 [0-9A-F]+ DEMO01"));
    }

    @Test
    public void resyncsOnceWhenTheSyncIsDue() throws Exception {
        Phone.registered();
        new Records().setData(1, "0", "syncdb");
        Phone.restart();
        Phone.await("Application is currently trying to do a Resync");
        List<String> sms = Phone.sms(2);
        Phone.await(Phone.TITLE);
        sms = Phone.sms(3);
        assertEquals(2, sms.size());
        assertTrue(sms.get(1), sms.get(1).matches("20220 \\?RESYNC\\*DEMO01 [0-9A-F]+ \\d{14}"));
        assertTrue(!new Records().checkDueSync(System.currentTimeMillis()));
    }
}
