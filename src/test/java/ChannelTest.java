/*
 * Registers one phone and switches its channel to INTERNET in the security settings. A local HTTP
 * server on port 8765 writes each request it gets to a log file. The tests check a reply shown
 * from that server, a reply body that arrives in two pieces, and the offer of SMS when nothing
 * answers. Each test that stops the server starts it again in a finally block, so the next test
 * finds it listening.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/** The internet channel, chosen in the security settings, and the SMS offered when it fails. */
public class ChannelTest {

    /**
     * Deleted before the server starts, so the file holds only this class's requests. The slow
     * server and the stopped server never write to it, which is why exactly one line is expected.
     */
    private static final File LOG = new File("target/test-bank-log.txt");
    private static HttpServer bank;

    @BeforeClass
    public static void chooseTheInternet() throws Exception {
        LOG.delete();
        bank = BankServer.start(8765, LOG.getPath());
        Phone.registered();
        Phone.walk("Security", "Settings");
        Phone.choose(3, "INTERNET");
        // The same word that Phone.registered gave at setup.
        Phone.type("sunrise");
        Phone.press("-Go-");
        Phone.await("Your Security Settings have been Updated Successfully!");
    }

    @AfterClass
    public static void stopTheBank() {
        bank.stop(0);
    }

    @Before
    public void home() throws Exception {
        Phone.home();
    }

    private static void checkBalance() throws Exception {
        Phone.walk("Check Balance");
        Phone.type("1234");
        Phone.press("-Select Line-");
        Phone.await("CONFIRMATION PAGE");
        Phone.press("-Proceed-");
    }

    @Test
    public void sendsOverTheInternetAndShowsTheReply() throws Exception {
        // Counted first so the last assertion can show that the internet path sent no SMS.
        int texts = Phone.sms(0).size();
        checkBalance();
        Form reply = (Form) Phone.await("Response From Server");
        assertEquals("?B*DEMO01 received from 234803123456", ((StringItem) reply.get(0)).getText().trim());
        List<String> log = Files.readAllLines(LOG.toPath());
        assertEquals(1, log.size());
        // The server logs the sender as 234803123456, the registered 0803123456 with its leading 0
        // replaced by 234.
        assertTrue(log.get(0), log.get(0).matches("234803123456 \\?B\\*DEMO01 " + Phone.ACCOUNT + " CA [0-9A-F]+"));
        assertEquals(texts, Phone.sms(0).size());
    }

    @Test
    public void showsAReplyThatArrivesInTwoParts() throws Exception {
        bank.stop(0);
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        slow.createContext("/", ex -> {
            byte[] body = "Balance: 1000.00".getBytes("UTF-8");
            ex.sendResponseHeaders(200, body.length);
            OutputStream out = ex.getResponseBody();
            // The declared length is 16 bytes. The first 8, "Balance:", are flushed, and the rest
            // follow 500 ms later, so the full text shows only if the app reads until the whole
            // body is in.
            out.write(body, 0, 8);
            out.flush();
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
            out.write(body, 8, body.length - 8);
            out.close();
        });
        slow.start();
        try {
            checkBalance();
            Form reply = (Form) Phone.await("Response From Server");
            assertEquals("Balance: 1000.00", ((StringItem) reply.get(0)).getText().trim());
        } finally {
            slow.stop(0);
            // Binds the logging server to the same port again for the tests that follow.
            bank = BankServer.start(8765, LOG.getPath());
        }
    }

    @Test
    public void offersSmsWhenTheInternetFails() throws Exception {
        // With nothing listening on 8765 the connection fails, which brings up the question about
        // SMS.
        bank.stop(0);
        try {
            int before = Phone.sms(0).size();
            checkBalance();
            Phone.await("Would you like to try the SMS Option?");
            Phone.press("-Yes-");
            // Phone.sent fails unless exactly one line was added, so the fallback sends the
            // request once.
            assertTrue(Phone.sent(before).matches("20220 \\?B\\*DEMO01 " + Phone.ACCOUNT + " CA [0-9A-F]+"));
        } finally {
            bank = BankServer.start(8765, LOG.getPath());
        }
    }
}
