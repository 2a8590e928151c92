import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Start-up screen: the icon on a coloured background with the MIDlet version. A thread of its
 * own waits for the SplashTimeout setting (milliseconds, 3000 when absent or not a number) and
 * then calls midlet.activateMenu() once, which picks the next screen. Colours may be given as
 * "#RRGGBB", "0xRRGGBB", "RRGGBB" or "R,G,B"; a missing icon or a bad colour falls back to the
 * defaults.
 */
public class Splash extends Canvas {

    private Image icon;
    private int[] colours;
    private String version = "";

    public Splash(final mpayment midlet, String icon, String bgColour, String copyrightColour, String anyColour) {
        colours = new int[]{parseColour(bgColour, 0xFFFFFF), parseColour(copyrightColour, 0x000000),
                parseColour(anyColour, 0x000000)};
        try {
            this.icon = Image.createImage(icon);
        } catch (Throwable e) {
            this.icon = null;
        }
        try {
            version = "Version " + midlet.getMidletVersion();
        } catch (Throwable e) {
            version = "";
        }
        long timeout = 3000;
        try {
            timeout = Integer.parseInt(midlet.getSplashTimeoutProperty());
        } catch (Throwable e) {
            timeout = 3000;
        }
        final long delay = timeout < 0 ? 3000 : timeout;
        new Thread() {
            public void run() {
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException e) {
                }
                try {
                    midlet.activateMenu();
                } catch (Throwable e) {
                    System.err.println("Error after the splash is ::> " + e.toString());
                }
            }
        }.start();
    }

    /**
     * The colour as 0xRRGGBB, or fallback when it is null or malformed. Displaya reads its legend
     * colours through this too.
     */
    public static int parseColour(String colour, int fallback) {
        try {
            String c = colour.trim();
            int comma = c.indexOf(',');
            if (comma > -1) {
                int comma2 = c.indexOf(',', comma + 1);
                int r = Integer.parseInt(c.substring(0, comma).trim());
                int g = Integer.parseInt(c.substring(comma + 1, comma2).trim());
                int b = Integer.parseInt(c.substring(comma2 + 1).trim());
                if ((r | g | b) < 0 || r > 255 || g > 255 || b > 255) {
                    return fallback;
                }
                return (r << 16) | (g << 8) | b;
            }
            if (c.startsWith("#")) {
                c = c.substring(1);
            } else if (c.startsWith("0x") || c.startsWith("0X")) {
                c = c.substring(2);
            }
            if (c.length() != 6 || c.charAt(0) == '-' || c.charAt(0) == '+') {
                return fallback;
            }
            return Integer.parseInt(c, 16);
        } catch (Exception e) {
            return fallback;
        }
    }

    protected void paint(Graphics g) {
        int w = getWidth();
        int h = getHeight();
        g.setColor(colours[0]);
        g.fillRect(0, 0, w, h);
        if (icon != null) {
            g.drawImage(icon, w / 2, h / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
        Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        g.setFont(font);
        g.setColor(colours[2]);
        g.drawString("Loading...", w / 2, h - font.getHeight() - 4, Graphics.BOTTOM | Graphics.HCENTER);
        g.setColor(colours[1]);
        g.drawString(version, w / 2, h - 2, Graphics.BOTTOM | Graphics.HCENTER);
    }
}
