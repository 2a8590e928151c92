import java.util.Random;

/**
 * Client side of the PIN and field encryption sent to the bank host. Every value is encoded
 * with the given key and written as upper-case hex, so it fits one field of a space-separated
 * SMS. The encoding is one length byte followed by the UTF-8 bytes of the data, each XORed with
 * the key bytes (cycling); the host undoes it with the same key.
 */
public class Pinman {

    public Pinman() {
    }

    /**
     * Encodes a PIN with the key (normally the OTP key in pddb record 1).
     */
    public String scramblePin(String pin, String key) {
        return encrytData(pin, key);
    }

    /**
     * Encodes any field with the key. Null is treated as "". Never returns an empty string and
     * never throws.
     */
    public static String encrytData(String data, String key) {
        byte[] d;
        byte[] k;
        try {
            d = (data == null ? "" : data).getBytes("UTF-8");
            k = (key == null ? "" : key).getBytes("UTF-8");
        } catch (Exception e) {
            d = (data == null ? "" : data).getBytes();
            k = (key == null ? "" : key).getBytes();
        }
        String hex = "0123456789ABCDEF";
        StringBuffer sb = new StringBuffer(2 * d.length + 2);
        // The first byte is the data length, so that even empty data gives a non-empty field.
        sb.append(hex.charAt((d.length >> 4) & 0x0F));
        sb.append(hex.charAt(d.length & 0x0F));
        for (int i = 0; i < d.length; i++) {
            int b = d[i];
            if (k.length > 0) {
                b = b ^ k[i % k.length];
            }
            sb.append(hex.charAt((b >> 4) & 0x0F));
            sb.append(hex.charAt(b & 0x0F));
        }
        return sb.toString();
    }

    /**
     * Encodes a 6-digit access code with the key.
     */
    public String encryptAccessCode(String accessCode, String key) {
        return encrytData(accessCode, key);
    }

    /**
     * Returns a fresh 4-digit one-time ATM access PIN, different from call to call.
     */
    public String getNewATMAccessCodePin(String pin) {
        long seed = System.currentTimeMillis();
        seed = seed ^ ((long) (pin == null ? 0 : pin.hashCode()) << 16);
        seed = seed ^ ((long) System.identityHashCode(new Object()) << 32);
        Random random = new Random(seed);
        return String.valueOf(10000 + random.nextInt(10000)).substring(1);
    }
}
