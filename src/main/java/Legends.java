/*
 * Draws a coloured band holding a centred image or text label, sized from a "label*width" string.
 * Labels starting with "/footer.gif" give a 20 pixel high band; all others give 120. The band
 * colour comes from Displaya, with a blue default when that is null, and the text colour also
 * comes from Displaya.
 */
import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Legends extends CustomItem {

    public int widthe, heighte;
    public String laybelz, imagePaths;
    private Displaya dispa;

    /**
     * Example: "Home*240" gives the label "Home" and width 240. A string without '*' makes
     * substring throw, and a non-numeric width throws NumberFormatException.
     */
    public Legends(String strwit) {
        super("");
        laybelz = strwit.substring(0, strwit.indexOf("*"));
        System.out.println("LEGENDS DEDUCED LABELZ :::> " + laybelz);
        widthe = Integer.parseInt(strwit.substring(strwit.indexOf("*") + 1));
        System.out.println("LEGENDS DEDUCED WIDTH :::> " + widthe);
        dispa = new Displaya();
    }

    protected int getMinContentWidth() {
        return widthe;
    }

    protected int getMinContentHeight() {
        if(laybelz.startsWith("/footer.gif"))
        return 20;
        else
        return 120;
    }

    protected int getPrefContentWidth(int width) {
        return widthe;
    }

    protected int getPrefContentHeight(int height) {
        if(laybelz.startsWith("/footer.gif"))
        return 20;
        else
        return 120;
    }

    /**
     * The band uses widthe, not the given w. A null text colour array throws here, which the catch
     * logs after the band is drawn. "/footer_uba.gif" is drawn bottom-aligned at 120.
     */
    public void paint(Graphics g, int w, int h) {
        int[] ckodes = dispa.getLegendColorCode();
        int[] ctkodes = dispa.getLegendTextColorCode();
        try {
            if (ckodes != null) {
                g.setColor(ckodes[0], ckodes[1], ckodes[2]);
            } else {
                g.setColor(6, 65, 153);
            }
            if(laybelz.startsWith("/footer.gif"))
            g.fillRect(0, 0, widthe, 20);
            else
            g.fillRect(0, 0, widthe, 120);
            g.setColor(ctkodes[0], ctkodes[1], ctkodes[2]);
            g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
            if(laybelz.startsWith("/footer.gif"))
            g.drawImage(Image.createImage(laybelz),widthe/2,18,Graphics.BOTTOM|Graphics.HCENTER);
            else if(laybelz.startsWith("/footer_uba.gif"))
            g.drawImage(Image.createImage(laybelz),widthe/2,120,Graphics.BOTTOM|Graphics.HCENTER);
            else
            g.drawString(laybelz, widthe / 2, 15, Graphics.BASELINE | Graphics.HCENTER);
        } catch (Exception ex) {
            System.err.println("Error in painting a legend is ::>" + ex.toString());
            ex.printStackTrace();
        }
    }

    /**
     * Key presses are ignored.
     */
    protected void keyPressed(int keyCode) {
    }
}
