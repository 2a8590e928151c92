/*
 * Builds the app's LCDUI forms, lists and alerts and records which one was built last in a static
 * marker. Most form builders title a Form with the part of the title before any '*', append items
 * through addFields, addGeneric, addAccounts and choice, and pass the form to finish, which sets
 * the marker, adds an optional Legends item, the commands and listener.backCmd, and registers the
 * listener. loginScreen and showLicense add their own commands without finish, and getChannelList
 * leaves the marker alone. Alerts take their title, icon and type from three parallel arrays
 * indexed by type. The legend colours are read from app properties on first use and cached in
 * static fields.
 */
import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Screen;
import javax.microedition.lcdui.Spacer;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.Ticker;

/**
 * Builds every screen of the app and keeps the static marker that tells the command handlers of
 * mpayment which screen is showing. Builders only build: the caller shows the screen. Every
 * builder that takes a marker sets it.
 *
 * Form layouts follow the readers in mpayment and ProcessRequest: the text fields of all labels
 * but the last, then the account and account-type choices, then the last label's field (the PIN).
 */
public class Displaya {

    /**
     * Static, so it is shared by every instance; each call to finish, listIN or loginScreen
     * overwrites it, so it names the screen built most recently, which the caller may not have
     * shown yet.
     */
    private static int marker;
    /**
     * Null until the matching getter first runs; once a colour is stored it is never reread.
     */
    private static int[] legendColour, legendTextColour;
    /**
     * The three arrays are parallel and indexed by alert type, so they must keep the same length
     * and order; showAlert checks the type against ALERT_TYPES.length only.
     */
    private static final String[] ALERT_TITLES = {"|-NOTICE-|", "|-ERROR-|", "|-SUCCESS-|", "|-INFORMATION-|"};
    private static final String[] ALERT_ICONS = {"/alert.gif", "/failure.gif", "/success.gif", "/sync.gif"};
    private static final AlertType[] ALERT_TYPES = {AlertType.WARNING, AlertType.ERROR, AlertType.CONFIRMATION, AlertType.INFO};

    public Displaya() {
    }

    public static int getMarker() {
        return marker;
    }

    public static void setMarker(int marker) {
        Displaya.marker = marker;
    }

    public Screen getInputsCon(int[] sizes, int[] constraints, String title, String[] labels, String[] popupList, Command cmd, mpayment listener, int marker) {
        return getInputsCon(sizes, constraints, title, labels, popupList, new Command[]{cmd}, listener, marker);
    }

    public Screen getInputsCon(int[] sizes, int[] constraints, String title, String[] labels, String[] popupList, Command[] cmds, mpayment listener, int marker) {
        Form form = new Form(heading(title));
        // n is the length of the shortest of the three arrays, so longer arrays are cut to it;
        // with 3 sizes, 3 constraints and 4 labels, n is 3 and the fourth label gets no field.
        int n = count(sizes, constraints, labels);
        // Markers 171111 and 1711111 put all fields before the network and channel popups and add
        // no account choices; 1711 puts all fields before the account choices; every other marker
        // uses the generic layout, which keeps the last field below the accounts.
        if (marker == 171111 || marker == 1711111) {
            //SETUP FORMS: FIELDS, THEN NETWORK AND CHANNEL
            menus lists = new menus();
            addFields(form, sizes, constraints, labels, 0, n);
            form.append("Select Network Provider");
            form.append(choice("Network", lists.getPopupSMSChannels()));
            form.append("Select Channel to Use");
            form.append(choice("Channel", lists.getPopupChannels()));
        } else if (marker == 1711) {
            //CHANGE PIN AND MEMORABLE WORD: ALL FIELDS FIRST
            addFields(form, sizes, constraints, labels, 0, n);
            // The account and account-type popups come after every field here, so the last label's
            // field is not at the end of this form.
            addAccounts(form, popupList);
        } else {
            addGeneric(form, sizes, constraints, labels, popupList, n);
        }
        return finish(form, title, cmds, listener, marker);
    }

    public Screen getInputsCon(int[] sizes, int[] constraints, String title, String[] labels, Command cmd, mpayment listener, int marker) {
        Form form = new Form(heading(title));
        addFields(form, sizes, constraints, labels, 0, count(sizes, constraints, labels));
        return finish(form, title, new Command[]{cmd}, listener, marker);
    }

    /**
     * Three leading items, then the inputs; without a list the single field is item 3, with one
     * the account choices, the PIN and the enable/disable choice follow.
     */
    public Screen getInputsConGen(int[] sizes, int[] constraints, String title, String[] popupList, String[] labels, String message, Command cmd, mpayment listener, int marker) {
        // The heading is also appended as a StringItem, so items 0 to 2 are heading, message and
        // spacer before any input.
        Form form = new Form(heading(title));
        int n = count(sizes, constraints, labels);
        form.append(heading(title));
        form.append(new StringItem(null, message));
        form.append(new Spacer(1, 1));
        if (popupList != null) {
            addGeneric(form, sizes, constraints, labels, popupList, n);
            form.append(choice("Operation", new String[]{"Enable", "Disable"}));
        } else {
            addFields(form, sizes, constraints, labels, 0, n);
            form.append(new Spacer(1, 1));
            form.append(new Spacer(1, 1));
        }
        return finish(form, title, new Command[]{cmd}, listener, marker);
    }

    public Screen getInputsConOpt(int[] sizes, int[] constraints, String title, String[] labels, String[] popupList, Command[] cmds, mpayment listener, boolean withBankList, int marker) {
        Form form = new Form(heading(title));
        // The bank popup becomes item 0 and moves every later item down by one index.
        if (withBankList) {
            form.append(bankChoice());
        }
        addGeneric(form, sizes, constraints, labels, popupList, count(sizes, constraints, labels));
        return finish(form, title, cmds, listener, marker);
    }

    public Screen getInputsConOption(int[] sizes, int[] constraints, String title, String[] labels, String[] popupList, String[] options, String optionLabel, String optionTable, Command cmd, mpayment listener, boolean flag, int marker) {
        // The option popup goes first, then the generic layout, through optionForm.
        return optionForm(choice(optionLabel, options), sizes, constraints, title, labels, popupList, cmd, listener, marker);
    }

    public Screen getInputsConTopup(int[] sizes, int[] constraints, String title, String[] labels, String[] popupList, Command cmd, mpayment listener, int marker, String provider) {
        String[] amounts = null;
        try {
            // If the lookup throws, amounts stays null and choice turns it into an empty popup, so
            // the form is still built.
            amounts = NetworkProviders.getInstance().getAmount(provider, mpayment.getInstance().getCountry());
        } catch (Exception ex) {
            System.err.println("NO VOUCHER VALUES FOR " + provider);
        }
        return optionForm(choice("Voucher Value", amounts), sizes, constraints, title, labels, popupList, cmd, listener, marker);
    }

    public Screen getInputsVirtualTopup(int[] sizes, int[] constraints, String title, String[] labels, String[] popupList, Command cmd, mpayment listener, int marker, String provider) {
        return optionForm(choice("Line Type", new menus().account_type()), sizes, constraints, title, labels, popupList, cmd, listener, marker);
    }

    public Screen getVirtualCon(int[] sizes, int[] constraints, String title, String[] labels, String[] popupList, Command cmd, mpayment listener, int marker) {
        return getInputsCon(sizes, constraints, title, labels, popupList, cmd, listener, marker);
    }

    public Screen getInputsSecurity(int[] sizes, int[] constraints, String title, String[] labels, String[] securityOptions, Command cmd, mpayment listener, int marker) {
        Form form = new Form(heading(title));
        // A multiple-choice group, so several options can be ticked at once; it is item 0.
        form.append(new ChoiceGroup("Ask for it at", Choice.MULTIPLE, securityOptions, null));
        // Only the first label's field is added, whatever the array lengths, so each array needs
        // at least one entry.
        addFields(form, sizes, constraints, labels, 0, 1);
        form.append("Preferred Channel");
        form.append(choice("Channel", new menus().getPopupSetsChannels()));
        return finish(form, title, new Command[]{cmd}, listener, marker);
    }

    public Screen getInputsConfirm(String[] labels, String[] values, String title, String message, Command cmd, mpayment listener, int marker) {
        Form form = new Form(heading(title));
        form.append(new StringItem(null, message));
        // The loop runs over labels, so values must be at least as long as labels.
        for (int i = 0; i < labels.length; i++) {
            form.append(new StringItem(labels[i], values[i]));
        }
        return finish(form, title, new Command[]{cmd}, listener, marker);
    }

    /**
     * The setup login reads four fields and the network; its ITEM command goes to showItem while
     * the marker is 101 (1 without setup).
     */
    public Screen loginScreen(int[] sizes, int[] constraints, String title, String[] labels, String legend, boolean setup, mpayment listener) {
        Form form = new Form(heading(title));
        addFields(form, sizes, constraints, labels, 0, count(sizes, constraints, labels));
        if (setup) {
            form.append(choice("Network", new menus().getPopupSMSChannels()));
        }
        // Set here directly because finish is not used; this form gets no back command and no
        // legend.
        setMarker(setup ? 101 : 1);
        form.addCommand(new Command("-Setup-", Command.ITEM, 1));
        form.addCommand(new Command("-Exit-", Command.EXIT, 2));
        form.setCommandListener(listener);
        return form;
    }

    public Screen changeSetupScreen(int[] sizes, int[] constraints, String title, String[] labels, String legend, boolean flag, Command cmd, mpayment listener) {
        Form form = new Form(heading(title));
        addFields(form, sizes, constraints, labels, 0, count(sizes, constraints, labels));
        // The legend, not the title, is what finish checks for '*', so the Legends item appears
        // only when the legend contains one; the marker is fixed at 17111.
        return finish(form, legend, new Command[]{cmd}, listener, 17111);
    }

    public Screen changeSetupScreen2(int[] sizes, int[] constraints, String title, String[] labels, String legend, boolean flag, Command cmd, mpayment listener) {
        Form form = new Form(heading(title));
        // The bank popup is item 0, ahead of the text fields.
        form.append(bankChoice());
        addFields(form, sizes, constraints, labels, 0, count(sizes, constraints, labels));
        return finish(form, legend, new Command[]{cmd}, listener, 17111);
    }

    public Screen dropDownScreen(String title, String choiceLabel, String[] choices, int marker, Command cmd, mpayment listener) {
        Form form = new Form(heading(title));
        // At most 4 characters, numeric and masked; it is item 0 and the choice is item 1.
        form.append(new TextField("Enter Pin", "", 4, TextField.NUMERIC | TextField.PASSWORD));
        form.append(choice(choiceLabel, choices));
        return finish(form, title, new Command[]{cmd}, listener, marker);
    }

    public List listIN(String title, String[] items, String[] images, int marker, mpayment listener) {
        // A null item array gives an empty list instead of a failing constructor.
        if (items == null) {
            items = new String[0];
        }
        Image[] icons = null;
        try {
            // Only images[0] is loaded and the same Image is shared by every row; if it cannot be
            // read, icons stays null and the rows have no icons.
            Image icon = Image.createImage(images[0]);
            icons = new Image[items.length];
            for (int i = 0; i < icons.length; i++) {
                icons[i] = icon;
            }
        } catch (IOException ex) {
            System.err.println("NO LIST ICON ::> " + ex.toString());
        }
        List list = new List(heading(title), Choice.IMPLICIT, items, icons);
        setMarker(marker);
        // Only Back is added; in an IMPLICIT list a selection reaches the listener as
        // List.SELECT_COMMAND.
        list.addCommand(listener.backCmd);
        list.setCommandListener(listener);
        return list;
    }

    public List listIN(String title, String message, String[] items, String[] images, int marker, mpayment listener) {
        List list = listIN(title, items, images, marker, listener);
        // The message scrolls in a ticker above the list.
        list.setTicker(new Ticker(message));
        return list;
    }

    /**
     * Nothing reads the channel picked here, and the marker stays as it is.
     */
    public Screen getChannelList(String[] channels, Image[] images, Command[] cmds, mpayment listener, String title) {
        // An image array of another length is dropped, because the List constructor throws
        // IllegalArgumentException when the image and string arrays differ in length.
        if (images != null && images.length != channels.length) {
            images = null;
        }
        // EXCLUSIVE, so exactly one channel stays selected.
        List list = new List(heading(title), Choice.EXCLUSIVE, channels, images);
        for (int i = 0; i < cmds.length; i++) {
            list.addCommand(cmds[i]);
        }
        list.setCommandListener(listener);
        return list;
    }

    public Screen showHelp(String[] headings, String[] contents, String title, int marker, mpayment listener) {
        Form form = new Form(heading(title));
        // Pairs stop at the shorter array, so extra headings or contents are ignored.
        for (int i = 0; i < headings.length && i < contents.length; i++) {
            form.append(new StringItem(headings[i], contents[i]));
        }
        // An empty command array, so Back is the only command.
        return finish(form, title, new Command[0], listener, marker);
    }

    /**
     * Items 0 to 4 are text; item 5 is the one-entry agree box that the agree command reads.
     */
    public Screen showLicense(String[] paragraphs, String title, Command agreeCmd, mpayment listener) {
        Form form = new Form(heading(title));
        for (int i = 0; i < paragraphs.length; i++) {
            form.append(new StringItem(null, paragraphs[i]));
        }
        // The fee follows the paragraphs, so with four paragraphs the fee is item 4 and the agree
        // box item 5; any other count moves the agree box.
        form.append(new StringItem("License Fee: ", new menus().licenseFee()));
        form.append(new ChoiceGroup(null, Choice.MULTIPLE, new String[]{"I Agree"}, null));
        form.addCommand(agreeCmd);
        // No Back command here and the marker is left as it was, so the user can only agree or
        // exit.
        form.addCommand(new Command("-Exit-", Command.EXIT, 2));
        form.setCommandListener(listener);
        return form;
    }

    public Screen getGPRSFeedScreen(String text, String title, int marker, mpayment listener) {
        Form form = new Form(heading(title));
        form.append(new StringItem(null, text));
        return finish(form, title, new Command[0], listener, marker);
    }

    /**
     * An alert that goes after three seconds; type 0 is a notice, 1 an error, 2 a success and 3
     * information.
     */
    public Alert showAlert(String message, int type) {
        // Any out-of-range type becomes 0, so type 7 shows a WARNING alert titled as a notice.
        if (type < 0 || type >= ALERT_TYPES.length) {
            type = 0;
        }
        // A missing icon gives a null image and the alert shows text only.
        Alert alert = new Alert(ALERT_TITLES[type], message, image(ALERT_ICONS[type]), ALERT_TYPES[type]);
        alert.setTimeout(3000);
        return alert;
    }

    public Alert showAlert2(String message, int type) {
        Alert alert = showAlert(message, type);
        // FOREVER keeps the alert up until the user dismisses it.
        alert.setTimeout(Alert.FOREVER);
        return alert;
    }

    public Alert showProcessingAlert(String message, String imagePath) {
        // Uses the information title at index 3 with the caller's own icon path.
        Alert alert = new Alert(ALERT_TITLES[3], message, image(imagePath), AlertType.INFO);
        alert.setTimeout(Alert.FOREVER);
        return alert;
    }

    public String getAppTitle() {
        try {
            // Any exception from the lookup gives null instead of failing.
            return mpayment.getInstance().getAppTitle();
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * The legend background is the Bg-Color setting; without it Legends uses its own blue.
     */
    public int[] getLegendColorCode() {
        if (legendColour == null) {
            // The fallback is null, so without the property nothing is cached and the property is
            // read again on every call.
            legendColour = colour("Bg-Color", null);
        }
        return legendColour;
    }

    /**
     * The legend text is the Cright-Color setting, white without it.
     */
    public int[] getLegendTextColorCode() {
        if (legendTextColour == null) {
            // The white fallback is cached like a parsed colour.
            legendTextColour = colour("Cright-Color", new int[]{255, 255, 255});
        }
        return legendTextColour;
    }

    private int[] colour(String property, int[] fallback) {
        try {
            // The fallback -1 marks failure, because every colour parseColour accepts is between 0
            // and 0xFFFFFF.
            int rgb = Splash.parseColour(mpayment.getInstance().getAppProperty(property), -1);
            if (rgb >= 0) {
                // Splits 0xRRGGBB into three bytes; 0x336699 gives {51, 102, 153}.
                return new int[]{(rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF};
            }
        } catch (Exception ex) {
            System.err.println("NO COLOUR " + property);
        }
        return fallback;
    }

    /**
     * The option list, then the generic layout.
     */
    private Screen optionForm(ChoiceGroup option, int[] sizes, int[] constraints, String title, String[] labels, String[] popupList, Command cmd, mpayment listener, int marker) {
        // The option popup is item 0, so the generic items start at index 1.
        Form form = new Form(heading(title));
        form.append(option);
        addGeneric(form, sizes, constraints, labels, popupList, count(sizes, constraints, labels));
        return finish(form, title, new Command[]{cmd}, listener, marker);
    }

    /**
     * The text fields of all labels but the last, the account and account-type choices, then the
     * last label's field.
     */
    private void addGeneric(Form form, int[] sizes, int[] constraints, String[] labels, String[] popupList, int n) {
        // Needs n of at least 1; with n = 3 the items are field 0, field 1, Select Account,
        // Account Type, then field 2.
        addFields(form, sizes, constraints, labels, 0, n - 1);
        addAccounts(form, popupList);
        addFields(form, sizes, constraints, labels, n - 1, n);
    }

    private void addAccounts(Form form, String[] popupList) {
        form.append(choice("Select Account", popupList));
        form.append(choice("Account Type", new menus().getAccountType()));
    }

    private void addFields(Form form, int[] sizes, int[] constraints, String[] labels, int from, int to) {
        for (int i = from; i < to; i++) {
            // Each field starts empty, sizes[i] is its maximum length and constraints[i] its input
            // mode.
            form.append(new TextField(labels[i], "", sizes[i], constraints[i]));
        }
    }

    private int count(int[] sizes, int[] constraints, String[] labels) {
        return Math.min(sizes.length, Math.min(constraints.length, labels.length));
    }

    private ChoiceGroup bankChoice() {
        return choice("Select Bank", new menus().getPopupBankCodes("issuertab"));
    }

    private ChoiceGroup choice(String label, String[] entries) {
        // A null entry array becomes an empty popup, since the ChoiceGroup constructor throws
        // NullPointerException on null.
        return new ChoiceGroup(label, Choice.POPUP, entries == null ? new String[0] : entries, null);
    }

    /**
     * Sets the marker, adds a legend for a title ending in '*' after the items that are read,
     * the commands, a Back command and the listener.
     */
    private Screen finish(Form form, String title, Command[] cmds, mpayment listener, int marker) {
        // The marker is set first, so it holds even though the form is returned before it is
        // shown.
        setMarker(marker);
        if (title != null && title.indexOf('*') >= 0) {
            // Appended after every item that is read by index, so those indices do not move; a
            // title "Pay*" on a 176-pixel-wide form gives "Pay*176".
            form.append(new Legends(heading(title) + "*" + form.getWidth()));
        }
        for (int i = 0; i < cmds.length; i++) {
            form.addCommand(cmds[i]);
        }
        // Back is added after the caller's commands on every form built here.
        form.addCommand(listener.backCmd);
        form.setCommandListener(listener);
        return form;
    }

    private static String heading(String title) {
        // Keeps the text before the first '*', so "Transfer*" becomes "Transfer"; a null title
        // throws NullPointerException, so every builder needs a non-null title.
        return title.indexOf('*') >= 0 ? title.substring(0, title.indexOf('*')) : title;
    }

    private static Image image(String path) {
        try {
            // A resource that cannot be read gives null, which Alert accepts as no image.
            return Image.createImage(path);
        } catch (IOException ex) {
            return null;
        }
    }
}
