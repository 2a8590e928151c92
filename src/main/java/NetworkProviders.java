/*
 * Holds fixed lookup tables for top-up amounts, country codes and short codes, all filled once in
 * the constructor and then only read. Each country name keys a table that maps network names to
 * arrays of amount strings; getAmount and getCountryNetworks read those tables through keyholder,
 * and getCountryCode maps the same country names to a code string. That code string joined with a
 * network name forms the key into four short-code tables, which callers receive as live
 * Hashtables. The constructor also stores itself in a static field, so getInstance returns null
 * until one object has been built.
 */
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.rms.RecordStore;

public class NetworkProviders {
    /**
     * Each per-country table maps a network name to the amount strings offered for it, in
     * ascending order as written; none of them changes after the constructor.
     */
    private Hashtable nigeria = new Hashtable();



    
    private Hashtable  southafrica = new Hashtable();
    /**
     * Maps a country name to its code string; it uses the same country names as keyholder, so one
     * name works for both lookups.
     */
    private Hashtable  countries = new Hashtable();
    private Hashtable  ghana = new Hashtable();
    private  Hashtable  zimbabwe = new Hashtable();
    private Hashtable ivorycoast = new Hashtable();
    private Hashtable sierraleone = new Hashtable();
    private Hashtable uk = new Hashtable();
    /**
     * Maps a country name to its network table; OTHERS holds the very same table object as
     * NIGERIA, so both names yield identical networks and amounts.
     */
    private Hashtable keyholder = new Hashtable();
    /**
     * networkTable, enuma and pack are overwritten by every getCountryNetworks call, so they only
     * hold that call's working state and its last result.
     */
    private Hashtable networkTable = new Hashtable();
    /**
     * The four short-code tables share almost the same keys but differ in some values, so the same
     * country-plus-network key can give a different short code depending on the table chosen.
     */
    private Hashtable short_codes = new Hashtable();
    private Hashtable short_codes_sync = new Hashtable();
    private Hashtable short_codes_xtra = new Hashtable();
    private Hashtable short_codes_top = new Hashtable();
    private  String[] pack = null;
    private  Enumeration enuma=null;
    private RecordStore mtn;
    private RecordStore  celtel;
    private RecordStore  glo;
    private RecordStore starcom;

    /**
     * Holds the most recently constructed object; each new NetworkProviders replaces it.
     */
    private static  NetworkProviders instance;
    
    public NetworkProviders() {
        // Set before the tables are filled, so getInstance returns this object even if the try
        // block below stops partway.
        instance = this;
        // Any exception ends filling at that point, leaving later tables empty or partial; it is
        // only printed to stderr and the constructor still returns normally.
        try {
          
             // The app title chooses between a longer and a shorter amount list; the same test is
             // repeated below for the second network that has two variants.
             if (mpayment.getInstance().getAppTitle().equals("iMobile")) {
                    nigeria.put("MTN", new String[]{"100", "200", "400", "750","1500","3000","6000"});
                } else {
                    nigeria.put("MTN", new String[]{"200","400", "750","1500"});
                }
    
                nigeria.put("Airtel", new String[]{ "200","500", "1000","5000"});
                nigeria.put("VISAFONE", new String[]{ "200","500", "1000"});
                               
               if (mpayment.getInstance().getAppTitle().equals("iMobile")) {
                    nigeria.put("GLO", new String[]{"100", "150", "500", "1000"});
                } else {
                    nigeria.put("GLO", new String[]{ "500", "1000"});
                }
               
                nigeria.put("STARCOMMS", new String[]{ "500", "1000"});
                nigeria.put("ETISALAT", new String[]{"250","500","750","1000"});
                
             
                ghana.put("MTN",new String[]{"150", "250", "400","600" });
                ghana.put("tiGO", new String[]{"5000", "10000", "20000", "35000","65000"});
                ghana.put("1Touch", new String[]{"5000", "10000", "20000", "30000"});
                ghana.put("Kasapa", new String[]{"10000","20000", "30000", "50000", "80000", "100000", "150000"});
                ghana.put("GLO", new String[]{"150", "250", "400","600" });
                ghana.put("Airtel", new String[]{"5000", "10000", "20000", "35000","65000"});
                ghana.put("Vodafone", new String[]{"5000", "10000", "20000", "35000","65000"});
              
                
                southafrica.put("MTN", new String[]{"5", "10", "20", "50","100","180","300"});
                southafrica.put("VODACOM", new String[]{"5", "10", "20", "50","100","180","300"});
                southafrica.put("CELLC", new String[]{ "5", "10", "20", "50","100","180","300"});

                
                zimbabwe.put("Econet", new String[]{"50000", "100000", "150000","200000","500000"});
                zimbabwe.put("Telecel", new String[]{"50000", "100000", "200000"});
                zimbabwe.put("Netone", new String[]{"20000", "50000", "100000"});
                
                ivorycoast.put("MOOV",new String[]{ "500", "1000", "1500", "2000","5000"});
                ivorycoast.put("MTN",new String[]{ "500", "1000", "2000"});
                ivorycoast.put("KOZ", new String[]{"200", "500", "1000"});
                ivorycoast.put("ORANGE", new String[]{"200", "500", "1000"});
                
                uk.put("T-MOBILE", new String[]{"1500", "6000"});
                uk.put("VODAFONE", new String[]{"1000","5000"});
                uk.put("O2", new String[]{"1000","2000"});
                uk.put("ORANGE", new String[]{"1000"});
               
                uk.put("VIRGIN", new String[]{"1000","2000"});
              
                              
                sierraleone.put("MTN", new String[]{"1500", "6000"});
                sierraleone.put("Airtel", new String[]{"1000","5000"});
                sierraleone.put("GLO", new String[]{"1000","2000",});
                sierraleone.put("VISAFONE", new String[]{"200", "500", "1000", "1500"});
                
                
                // Values are kept as strings, so leading zeros are preserved and callers can
                // concatenate them directly with a network name for the short-code keys.
                countries.put("NIGERIA", "234");
                countries.put("GHANA", "233");
                countries.put("ZIMBABWE", "263");
                countries.put("IVORY COAST", "225");
                countries.put("SIERRA LEONE", "232");
                countries.put("UNITED KINGDOM", "044");
                countries.put("SOUTH AFRICA", "277");
                countries.put("OTHERS", "234");
                
                
                
                keyholder.put("NIGERIA", nigeria);
                keyholder.put("GHANA", ghana);
                keyholder.put("SIERRA LEONE", sierraleone);
                keyholder.put("UNITED KINGDOM", uk);
                keyholder.put("ZIMBABWE", zimbabwe);
                keyholder.put("IVORY COAST", ivorycoast);
                keyholder.put("SOUTH AFRICA", southafrica);
                // Aliasing rather than a separate table means any change made to the NIGERIA table
                // through a returned reference would also show under OTHERS.
                keyholder.put("OTHERS", nigeria);
                
                
                // short code keys are country code + network name
                short_codes.put("234MTN","20220");
                short_codes.put("234Airtel","20220");
                short_codes.put("234ZOOM","38060");
                short_codes.put("234ETISALAT","20220");
                short_codes.put("234VISAFONE","38060");
                short_codes.put("234STARCOMMS","4046");
                short_codes.put("234GLO","20220");
                short_codes.put("233MTN","1401" );
                short_codes.put("233tiGO","1401" );
                short_codes.put("2331Touch","1401" );
                short_codes.put("233Kasapa","1401" );
                short_codes.put("233GLO","1401" );
                short_codes.put("233Airtel","1401" );
                short_codes.put("233Vodafone","1401" );
                // These keys are fixed strings rather than code plus network name, so a lookup for
                // them must use the literal key.
                short_codes.put("ZIM", "777");
                short_codes.put("UK", "270000000000");
                short_codes.put("TEST", "08000000000");
                short_codes.put("225MOOV", "98060");
                short_codes.put("225MTN", "98060");
                short_codes.put("225KOZ", "98060");
                short_codes.put("225ORANGE", "98060");
                short_codes.put("277MTN", "38060");
                short_codes.put("277VODACOM", "38060");
                short_codes.put("277CELLC", "38060");
                
                
                // Same key set as short_codes, but several 234 entries map to different values
                // here.
                short_codes_xtra.put("234MTN","4045");
                short_codes_xtra.put("234Airtel","32060");
                short_codes_xtra.put("234ZOOM","38060");
                short_codes_xtra.put("234ETISALAT","20220");
                short_codes_xtra.put("234VISAFONE","38060");
                short_codes_xtra.put("234STARCOMMS","4046");
                short_codes_xtra.put("234GLO","31030");
                short_codes_xtra.put("233MTN","1401" );
                short_codes_xtra.put("233tiGO","1401" );
                short_codes_xtra.put("2331Touch","1401" );
                short_codes_xtra.put("233Kasapa","1401" );
                short_codes_xtra.put("233GLO","1401" );
                short_codes_xtra.put("233Airtel","1401" );
                short_codes_xtra.put("233Vodafone","1401" );
                short_codes_xtra.put("ZIM", "777");
                short_codes_xtra.put("UK", "270000000000");
                  short_codes_xtra.put("TEST", "08000000000");
                short_codes_xtra.put("225MOOV", "98060");
                short_codes_xtra.put("225MTN", "98060");
                short_codes_xtra.put("225KOZ", "98060");
                short_codes_xtra.put("225ORANGE", "98060");
                short_codes_xtra.put("277MTN", "38060");
                short_codes_xtra.put("277VODACOM", "38060");
                short_codes_xtra.put("277CELLC", "38060");       
                
                // Same key set as short_codes; only the 234STARCOMMS value differs from it.
                short_codes_sync.put("234MTN","20220");
                short_codes_sync.put("234Airtel","20220");
                short_codes_sync.put("234ZOOM","38060");
                short_codes_sync.put("234ETISALAT","20220");
                short_codes_sync.put("234VISAFONE","38060");
                short_codes_sync.put("234STARCOMMS","4045");
                short_codes_sync.put("234GLO","20220");
                short_codes_sync.put("233MTN","1401" );
                short_codes_sync.put("233tiGO","1401" );
                short_codes_sync.put("2331Touch","1401" );
                short_codes_sync.put("233Kasapa","1401" );
                short_codes_sync.put("233GLO","1401" );
                short_codes_sync.put("233Airtel","1401" );
                short_codes_sync.put("233Vodafone","1401" );
                short_codes_sync.put("ZIM", "777");
                short_codes_sync.put("UK", "270000000000");
                  short_codes_sync.put("TEST", "08000000000");
                short_codes_sync.put("225MOOV", "98060");
                short_codes_sync.put("225MTN", "98060");
                short_codes_sync.put("225KOZ", "98060");
                short_codes_sync.put("225ORANGE", "98060");
                short_codes_sync.put("277MTN", "38060");
                short_codes_sync.put("277VODACOM", "38060");
                short_codes_sync.put("277CELLC", "38060");
                
                
                // This table has no TEST entry, so get("TEST") on it returns null, unlike the
                // other three tables.
                short_codes_top.put("234MTN","4011");
                short_codes_top.put("234Airtel","38060");
                short_codes_top.put("234ZOOM","38060");
                short_codes_top.put("234ETISALAT","4045");
                short_codes_top.put("234VISAFONE","38060");
                short_codes_top.put("234STARCOMMS","4045");
                short_codes_top.put("234GLO","30030");
                short_codes_top.put("233MTN","1401" );
                short_codes_top.put("233tiGO","1401" );
                short_codes_top.put("2331Touch","1401" );
                short_codes_top.put("233Kasapa","1401" );
                short_codes_top.put("233GLO","1401" );
                short_codes_top.put("233Airtel","1401" );
                short_codes_top.put("233Vodafone","1401" );
                short_codes_top.put("ZIM", "777");
                short_codes_top.put("UK", "270000000000");
               
                short_codes_top.put("225MOOV", "98050");
                short_codes_top.put("225MTN", "98050");
                short_codes_top.put("225KOZ", "98050");
                short_codes_top.put("225ORANGE", "98050");
                short_codes_top.put("277MTN", "38060");
                short_codes_top.put("277VODACOM", "38060");
                short_codes_top.put("277CELLC", "38060");
        
               
            } catch (Exception ex) {

                System.err.println(" ERROR IN NETWORK PROVIDERSS  ......  " + ex.toString());
            }

      
      
}
    /**
     * Arguments are network first, then country. An unknown country makes keyholder.get return
     * null and the cast-and-get throws NullPointerException; a known country with an unknown
     * network returns null. The returned array is the stored one, so writing into it changes later
     * results.
     */
    public  String[] getAmount(String netpro,String contri) {
       return  (String[])((Hashtable)keyholder.get(contri)).get(netpro);
    }
    /**
     * Returns the network names of one country, followed by "OTHERS". With setup, a "--" entry
     * comes first. For NIGERIA's 6 networks, this gives 7 entries, or 8 with setup. An unknown
     * country throws NullPointerException. networkTable, enuma and pack are instance fields
     * reused by every call.
     */
    public String[] getCountryNetworks(String contri,boolean setup){
        // Reads the shared table itself, not a copy; reassigning networkTable does not alter
        // keyholder.
        networkTable = (Hashtable  )keyholder.get(contri);
        enuma = networkTable.keys();
        // One extra slot is reserved for the trailing OTHERS entry; with setup the array is
        // replaced by one with two extra slots, e.g. GHANA's 7 networks give 8 entries, or 9 with
        // setup.
        pack = new String[networkTable.size()+1];
        int y = 0;
        
        // setup lists start with a "--" placeholder entry
        if (setup){
            pack = new String[networkTable.size()+2];
            pack[0]="--";
            y = 1;
        }

        // Hashtable.keys() enumerates in no defined order, so network names do not follow the
        // order they were put in and may differ between tables.
        while (enuma.hasMoreElements()) {


            String key = (String) enuma.nextElement();
            
          pack[y] =  key;
                 y++;
         
        }
            
       // After the loop y equals the table size, or size plus one with setup, which is exactly the
       // last reserved slot.
       pack[y] = "OTHERS";
        return pack;

        
    }
    
    
    /**
     * Logs each request to stdout; an unknown country name returns null rather than throwing.
     */
    public String  getCountryCode(String co){
        System.out.println("IN GET COUNTRY CODE FOR " + co);
        return (String)countries.get(co);
    }
    
    /**
     * Builds a new array on each call, so a caller may change its copy without affecting other
     * callers.
     */
    public  String[] getChannels(){
    return new String[]{"GPRS","SMS"};
    }

    /**
     * Returns a constant value that does not depend on any table or constructor state.
     */
    public  String getPostValue() {
      
         return  "CELTELPOST";

    }

    public  String getPostField() {
        
               return  "Celtel Postpaid";

    }

    public  String getProvito() {
                return "mtn";
    }

    public  String getCountry() {
        return "NIGERIA";
    }

    /**
     * @return the instance
     */
    public static NetworkProviders getInstance() {
        // Null until the constructor has run at least once.
        return instance;
    }

    /**
     * @return the short_codes_top
     */
    public Hashtable getShort_codes_top() {
        // Returns the live table rather than a copy, so a put or remove by a caller changes the
        // lookups seen by all other callers; the other three short-code getters do the same.
        return short_codes_top;
    }

    /**
     * @return the short_codes_xtra
     */
    public Hashtable getShort_codes_xtra() {
        return short_codes_xtra;
    }

    /**
     * @return the short_codes_sync
     */
    public Hashtable getShort_codes_sync() {
        return short_codes_sync;
    }

    /**
     * @return the short_codes
     */
    public Hashtable getShort_codes() {
        return short_codes;
    }
}
