import java.util.Hashtable;

/**
 * Cable-TV providers per country. Each entry is "Pay " followed by the provider name, because the
 * payment builds its token key as "PAY_" + entry.substring(4).toUpperCase(). Every other country
 * gets the OTHERS list, so the result is never null or empty.
 */
public class TVProviders {

    private static Hashtable providers = null;

    public static synchronized void loadProviders() {
        if (providers != null) {
            return;
        }
        Hashtable table = new Hashtable();
        table.put("NIGERIA", new String[]{"Pay DSTV", "Pay HiTV", "Pay MyTV", "Pay TrendTV"});
        table.put("OTHERS", new String[]{"Pay DSTV"});
        providers = table;
    }

    public static synchronized String[] getCountryProviders(String country) {
        loadProviders();
        String[] list = null;
        if (country != null) {
            list = (String[]) providers.get(country.trim().toUpperCase());
        }
        if (list == null) {
            list = (String[]) providers.get("OTHERS");
        }
        return list;
    }
}
