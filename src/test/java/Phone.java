import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

/**
 * Runs the app in MicroEmulator's headless mode inside the test JVM and works it as its user
 * would: reads the screen, fills its fields and presses its commands.
 */
class Phone {

    static final File OUTBOX = new File("target/test-outbox.txt");
    static mpayment app;

    /** A new phone with empty record stores, showing the app's first screen. */
    static mpayment start() throws Exception {
        return start("mpayment.jad");
    }

    /** A new phone with empty record stores, running with the settings of this descriptor. */
    static mpayment start(String jad) throws Exception {
        System.setProperty("sms.outbox", OUTBOX.getPath());
        OUTBOX.delete();
        mpayment.instance = null;
        org.microemu.app.Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system",
                "mpayment", "--propertiesjad", jad});
        app = mpayment.instance;
        return app;
    }

    /** A descriptor like mpayment.jad for another country; returns its path. */
    static String jad(String country) throws Exception {
        File jad = new File("target/" + country.replace(' ', '-') + ".jad");
        Files.write(jad.toPath(), new String(Files.readAllBytes(new File("mpayment.jad").toPath()), "UTF-8")
                .replace("Country: NIGERIA", "Country: " + country).getBytes("UTF-8"));
        return jad.getPath();
    }

    /** A phone on which the first run registered account 0123456789 of 0803123456 (MTN, SMS). */
    static mpayment registered() throws Exception {
        start();
        agree();
        register("Register Account", "0803123456", "0123456789", "sunrise");
        await(TITLE);
        return app;
    }

    static final String TITLE = "DemoMobile";

    /** The registered account as the account choices list it: the bank's prefix, a dash, the number. */
    static final String ACCOUNT = "\\w+-0123456789";

    /**
     * A phone whose damaged setup was redone on the SETUP LOGIN screen (account 0123456789 of
     * 0803123456 on MTN, memorable word 2468); returns the message that setup sent.
     */
    static String recovered() throws Exception {
        start();
        await("LICENSE AGREEMENT");
        new Records().addData("pddb", "damaged");
        restart();
        await("| SETUP LOGIN |");
        type("0803123456", "0123456789", "", "2468");
        choose(4, "MTN");
        return submit("-Setup-");
    }

    /** Ticks the licence and agrees. */
    static void agree() throws Exception {
        await("LICENSE AGREEMENT");
        ((ChoiceGroup) ((Form) screen()).get(5)).setSelectedIndex(0, true);
        press("-I Agree-");
    }

    /** Fills a setup form of the setup list (MTN, SMS), confirms and waits for the message. */
    static void register(String entry, String... fields) throws Exception {
        int sent = sms(0).size();
        confirmSetup(entry, fields);
        press("-Proceed-");
        sms(sent + 1);
    }

    /** Fills a setup form of the setup list (MTN, SMS) and submits it up to its confirmation page. */
    static void confirmSetup(String entry, String... fields) throws Exception {
        await("U-Mobile");
        pick(entry);
        type(fields);
        choose(fields.length + 1, "MTN");
        choose(fields.length + 3, "SMS");
        press("-Select Line-");
        await("CONFIRMATION PAGE");
    }

    /**
     * Submits the form on the screen with this command, proceeds on the confirmation page and
     * returns the one message that left the phone, once the app is back on its main menu.
     */
    static String submit(String command) throws Exception {
        int before = sms(0).size();
        press(command);
        await("CONFIRMATION PAGE");
        press("-Proceed-");
        return sent(before);
    }

    /** The one message sent after the first before, once the app is back on its main menu. */
    static String sent(int before) throws Exception {
        sms(before + 1);
        await(TITLE);
        java.util.List<String> lines = sms(before + 1);
        if (lines.size() != before + 1) {
            throw new AssertionError("expected one message, sent " + lines.subList(before, lines.size()));
        }
        return lines.get(before);
    }

    /** Back to the main menu, as the user does between two jobs. */
    static void home() throws Exception {
        for (int i = 0; i < 50 && screen() instanceof Alert; i++) {
            Thread.sleep(100);
        }
        if (!TITLE.equals(screen().getTitle())) {
            app.display.setCurrent(app.displayIndex());
            await(TITLE);
        }
    }

    /** Starts the app again on the same phone, as its user does. */
    static void restart() throws Exception {
        app.startApp();
    }

    static Displayable screen() {
        return app.display.getCurrent();
    }

    /** Waits until a screen with this title (or an alert with this text in it) shows. */
    static Displayable await(String text) throws Exception {
        for (int i = 0; i < 150; i++) {
            Displayable d = screen();
            if (d != null && (text.equals(d.getTitle()) || d instanceof Alert && ((Alert) d).getString().indexOf(text) >= 0)) {
                return d;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no screen \"" + text + "\"; showing " + describe(screen()));
    }

    /** Picks an entry of the list on the screen. */
    static void pick(String entry) throws Exception {
        List list = (List) screen();
        for (int i = 0; i < list.size(); i++) {
            if (list.getString(i).trim().equals(entry)) {
                list.setSelectedIndex(i, true);
                listener(list).commandAction(List.SELECT_COMMAND, list);
                changed(list);
                return;
            }
        }
        throw new AssertionError("no entry " + entry + " in " + describe(list));
    }

    /** Goes down the menus, one entry a list, waiting for each to show. */
    static void walk(String... entries) throws Exception {
        for (int i = 0; i < entries.length; i++) {
            for (int t = 0; t < 100 && !(screen() instanceof List); t++) {
                Thread.sleep(100);
            }
            pick(entries[i]);
        }
    }

    /** Types into the text fields of the form on the screen, in order; null skips a field. */
    static void type(String... texts) {
        if (!(screen() instanceof Form)) {
            throw new AssertionError("no form; showing " + describe(screen()));
        }
        Form form = (Form) screen();
        int k = 0;
        for (int i = 0; i < form.size() && k < texts.length; i++) {
            if (form.get(i) instanceof TextField) {
                if (texts[k] != null) {
                    ((TextField) form.get(i)).setString(texts[k]);
                }
                k++;
            }
        }
    }

    /** Chooses the entry that matches this pattern in the choice at this item of the form on the screen. */
    static void choose(int item, String entry) {
        ChoiceGroup group = (ChoiceGroup) ((Form) screen()).get(item);
        for (int i = 0; i < group.size(); i++) {
            if (group.getString(i).matches(entry)) {
                group.setSelectedIndex(i, true);
                return;
            }
        }
        throw new AssertionError("no entry " + entry + " in choice " + item);
    }

    /** Presses the command with this label on the screen. */
    static void press(String label) throws Exception {
        Displayable d = screen();
        Vector commands = (Vector) method(Displayable.class, "getCommands").invoke(d);
        for (int i = 0; i < commands.size(); i++) {
            Command c = (Command) commands.elementAt(i);
            if (c.getLabel().equals(label)) {
                listener(d).commandAction(c, d);
                changed(d);
                return;
            }
        }
        throw new AssertionError("no command " + label + " on " + describe(d));
    }

    /** The lines that left the phone by SMS, once there are at least this many. */
    static java.util.List<String> sms(int count) throws Exception {
        for (int i = 0; i < 100 && count > 0; i++) {
            if (OUTBOX.exists()) {
                java.util.List<String> lines = Files.readAllLines(OUTBOX.toPath());
                if (lines.size() >= count) {
                    return lines;
                }
            }
            Thread.sleep(100);
        }
        return OUTBOX.exists() ? Files.readAllLines(OUTBOX.toPath()) : new ArrayList<String>();
    }

    /** Gives the display a moment to show what the last action set. */
    private static void changed(Displayable before) throws InterruptedException {
        for (int i = 0; i < 30 && screen() == before; i++) {
            Thread.sleep(100);
        }
    }

    private static javax.microedition.lcdui.CommandListener listener(Displayable d) {
        try {
            return (javax.microedition.lcdui.CommandListener) method(Displayable.class, "getCommandListener").invoke(d);
        } catch (Exception ex) {
            throw new AssertionError(ex);
        }
    }

    private static Method method(Class<?> type, String name) throws Exception {
        Method m = type.getDeclaredMethod(name);
        m.setAccessible(true);
        return m;
    }

    static String describe(Displayable d) {
        if (d == null) {
            return "nothing";
        }
        StringBuilder b = new StringBuilder(d.getClass().getSimpleName() + " \"" + d.getTitle() + "\"");
        if (d instanceof Alert) {
            b.append(": ").append(((Alert) d).getString());
        } else if (d instanceof List) {
            for (int i = 0; i < ((List) d).size(); i++) {
                b.append(" [").append(((List) d).getString(i)).append("]");
            }
        } else if (d instanceof Form) {
            for (int i = 0; i < ((Form) d).size(); i++) {
                b.append(" [").append(((Form) d).get(i).getClass().getSimpleName()).append(" ").append(((Form) d).get(i).getLabel()).append("]");
            }
        }
        return b.toString();
    }
}
