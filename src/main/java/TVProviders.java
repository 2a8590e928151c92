import java.util.Hashtable;

/**
 * Cable-TV providers per country. Each entry is "Pay " followed by the provider name, because the
 * payment builds its token key as "PAY_" + entry.substring(4).toUpperCase(). An unknown country
 * gets the OTHERS list, so the result is never null or empty.
 */
public class TVProviders {

    private static Hashtable providers = null;

    public static synchronized void loadProviders() {
        if (providers != null) {
            return;
        }
        Hashtable table = new Hashtable();
        String[] dstvOnly = {"Pay DSTV"};
        table.put("NIGERIA", new String[]{"Pay DSTV", "Pay HiTV", "Pay MyTV", "Pay TrendTV"});
        table.put("GHANA", dstvOnly);
        table.put("ZIMBABWE", dstvOnly);
        table.put("IVORY COAST", dstvOnly);
        table.put("SIERRA LEONE", dstvOnly);
        table.put("SOUTH AFRICA", dstvOnly);
        table.put("UNITED KINGDOM", dstvOnly);
        table.put("OTHERS", dstvOnly);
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
        String[] copy = new String[list.length];
        System.arraycopy(list, 0, copy, 0, list.length);
        return copy;
    }
}
