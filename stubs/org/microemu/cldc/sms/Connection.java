// STAND-IN for a real SMS centre (not the real thing). Replaces the empty
// org.microemu.cldc.sms.Connection of microemu-jsr-120 2.0.3: MicroEmulator's
// ConnectorImpl loads "org.microemu.cldc.<scheme>.Connection", calls newInstance()
// and then openConnection(name, mode, timeouts) because it implements
// ConnectionImplementation. send() appends "<number> <text>" as one line to the
// file named by the system property sms.outbox (default sms-outbox.txt) and prints it.
package org.microemu.cldc.sms;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Date;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;
import org.microemu.microedition.io.ConnectionImplementation;

/**
 * Appends each sent text message as one line, the number from the message address or the opened
 * URL followed by its text, to the file named by sms.outbox, and prints it.
 */
public class Connection implements MessageConnection, ConnectionImplementation {

    private String url;
    private boolean closed;

    public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts) {
        this.url = name;
        return this;
    }

    public Message newMessage(String type) {
        return newMessage(type, url);
    }

    public Message newMessage(String type, String address) {
        if (!TEXT_MESSAGE.equals(type)) {
            throw new IllegalArgumentException("stand-in SMS centre only sends text: " + type);
        }
        Text t = new Text();
        t.setAddress(address);
        return t;
    }

    public void send(Message msg) throws IOException {
        if (closed) throw new IOException("connection closed");
        if (!(msg instanceof TextMessage)) throw new IllegalArgumentException("not a text message");
        String line = number(msg.getAddress() != null ? msg.getAddress() : url) + " "
                + (((TextMessage) msg).getPayloadText() == null ? "" : ((TextMessage) msg).getPayloadText());
        Writer w = new OutputStreamWriter(
                new FileOutputStream(System.getProperty("sms.outbox", "sms-outbox.txt"), true), "UTF-8");
        try {
            w.write(line + "\n");
            w.flush();
        } finally {
            w.close();
        }
        System.out.println(line);
    }

    /** "sms://20220:5000" -> "20220" */
    static String number(String address) {
        if (address == null) return "";
        String n = address.startsWith("sms://") ? address.substring(6) : address;
        int colon = n.indexOf(':');
        return colon >= 0 ? n.substring(0, colon) : n;
    }

    public void close() { closed = true; }

    /**
     * Always reports one segment whatever the text length, unlike a real JSR 120 connection, which
     * counts the segments a long message needs.
     */
    public int numberOfSegments(Message msg) { return 1; }

    public Message receive() throws IOException { throw new IOException("stand-in: receive not supported"); }

    public void setMessageListener(MessageListener l) throws IOException { }

    /** The text message handed out by newMessage. */
    static class Text implements TextMessage {
        private String address, text;
        private final Date timestamp = new Date();
        public String getAddress() { return address; }
        public void setAddress(String a) { address = a; }
        public Date getTimestamp() { return timestamp; }
        public String getPayloadText() { return text; }
        public void setPayloadText(String s) { text = s; }
    }
}
