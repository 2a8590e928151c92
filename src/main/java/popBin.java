import java.util.Date;

/**
 * Generator of the one-time key kept as record 1 of the "pddb" store. The key is a 64-bit
 * FNV-1a hash of the seed and the minute of the given date, written as 16 upper-case hex digits.
 */
public class popBin {

    public popBin() {
    }

    /**
     * Returns the one-time key for the seed and the date. The result depends only on the seed
     * and the date's minute (counted from the epoch, so not on the time zone).
     */
    public String getOTP2(String seed, Date date) {
        String s = (seed == null) ? "" : seed;
        long minute = (date == null) ? 0L : date.getTime() / 60000L;
        long h = 0xCBF29CE484222325L;
        for (int i = 0; i < s.length(); i++) {
            h = (h ^ s.charAt(i)) * 0x100000001B3L;
        }
        for (int i = 0; i < 8; i++) {
            h = (h ^ ((minute >>> (8 * i)) & 0xFF)) * 0x100000001B3L;
        }
        String hex = "0123456789ABCDEF";
        StringBuffer sb = new StringBuffer(16);
        for (int i = 15; i >= 0; i--) {
            sb.append(hex.charAt((int) (h >>> (4 * i)) & 0x0F));
        }
        return sb.toString();
    }
}
