import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;

/** The jobs of a phone registered once for the whole class, each begun from the main menu. */
public abstract class RegisteredPhone {

    static final String HEX = "[0-9A-F]+";

    @BeforeClass
    public static void register() throws Exception {
        Phone.registered();
    }

    @Before
    public void home() throws Exception {
        Phone.home();
    }

    static void assertSent(String pattern, String sms) {
        assertTrue(sms, sms.matches(pattern));
    }
}
