/*
 * Checks three rules directly rather than through screens. These are the record store's answers on
 * missing, new and overwritten records, the form encoding of URLEncoder, and the short code
 * Messenja picks from country, network and message kind. Phone.start gives each check fresh
 * in-memory stores and sets Phone.app, which the short-code helper hands to Messenja.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.UnsupportedEncodingException;

import org.junit.Test;

import com.mobile.util.URLEncoder;

/** The record store, the URL encoding and the short-code choice that every request rests on. */
public class RulesTest {

    @Test
    public void recordStoreGivesAtForWhatIsMissingAndOverwritesOrCreates() throws Exception {
        Phone.start();
        Records records = new Records();
        // A missing record reads as "@", not as null.
        assertEquals("@", records.getData(1, "scdb"));
        // addData returns the id of the new record, which is 1 in an empty store.
        assertEquals(1, records.addData("scdb", "MTN"));
        assertEquals("@", records.getData(2, "scdb"));
        // setData on an existing id overwrites it and returns that id, and a new Records instance
        // reads the new value.
        assertEquals(1, records.setData(1, "GLO", "scdb"));
        assertEquals("GLO", new Records().getData(1, "scdb"));
        // setData on a store with no record creates it, also as record 1.
        assertEquals(1, records.setData(1, "INTERNET", "ccdb"));
        assertEquals("INTERNET", records.getData(1, "ccdb"));
        assertEquals(true, records.deleteStores());
        // Once the stores are deleted, reading gives "@" again.
        assertEquals("@", records.getData(1, "ccdb"));
    }

    @Test
    public void encodesFormFieldsForTheUrl() throws Exception {
        // ? = & and + become %3F, %3D, %26 and %2B, é becomes its two UTF-8 bytes %C3%A9, and
        // spaces become +. The characters * - . and _ are left as they are.
        assertEquals("%3FB*DEMO01+ACME-1.0_x+%C3%A9%26%3D%2B", URLEncoder.encode("?B*DEMO01 ACME-1.0_x é&=+", "UTF-8"));
        try {
            URLEncoder.encode("x", "NO-SUCH-CHARSET");
            fail("an unknown charset is refused");
        } catch (UnsupportedEncodingException expected) {
        }
    }

    /**
     * Sets the kind, the text and the network in this order on a new Messenja for the running app,
     * then reads back the number it chose.
     */
    private static String shortCode(String type, String text, String network) {
        Messenja messenger = new Messenja(Phone.app, true);
        messenger.setMssgType(type);
        messenger.setMessage(text, true);
        messenger.setNumToSend(network);
        return messenger.getNumToSend();
    }

    @Test
    public void picksTheShortCodeByCountryNetworkAndKind() throws Exception {
        Phone.start();
        // With the default descriptor a TOPUP message on GLO goes to 30030, and STARCOMMS sends
        // Activation and NORMAL messages to different codes.
        assertEquals("30030", shortCode("TOPUP", "VL ACME-1 CA GLO 400 1 0 X", "GLO"));
        assertEquals("4045", shortCode("Activation", "ACCSYNC X", "STARCOMMS"));
        assertEquals("4046", shortCode("NORMAL", "B ACME-1 CA X", "STARCOMMS"));
        Phone.start(Phone.jad("GHANA"));
        assertEquals("1401", shortCode("NORMAL", "B ACME-1 CA X", "tiGO"));
        Phone.start(Phone.jad("SOUTH AFRICA"));
        // Every network in the South Africa popup list except "--" and "OTHERS" must get 38060.
        // The network is the assertion message, so a failure names it.
        for (String network : new menus().getPopupSMSChannels()) {
            if (!network.equals("--") && !network.equals("OTHERS")) {
                assertEquals(network, "38060", shortCode("NORMAL", "B ACME-1 CA X", network));
            }
        }
    }
}
