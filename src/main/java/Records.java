import java.util.Vector;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;

/**
 * Keeps the app's data in MIDP record stores, one UTF-8 string per record. Every call opens and
 * closes its store and holds one static lock, so throw-away instances on several threads all see
 * the same data. A missing store or record reads as "@". SYNC_PERIOD is the time after which
 * checkDueSync asks for a resync.
 */
public class Records {

    private static final long SYNC_PERIOD = 30L * 24 * 60 * 60 * 1000;
    private static final Object LOCK = new Object();

    public Records() {
    }

    public Object getData(int id, String store) {
        synchronized (LOCK) {
            RecordStore rs = null;
            try {
                if (id <= 0) {
                    return "@";
                }
                rs = RecordStore.openRecordStore(store, false);
                return text(rs, id);
            } catch (Throwable e) {
                return "@";
            } finally {
                close(rs);
            }
        }
    }

    public int addData(String store, String value) {
        synchronized (LOCK) {
            RecordStore rs = null;
            try {
                byte[] b = value.getBytes("UTF-8");
                rs = RecordStore.openRecordStore(store, true);
                return rs.addRecord(b, 0, b.length);
            } catch (Throwable e) {
                return -1;
            } finally {
                close(rs);
            }
        }
    }

    /**
     * Overwrites record id, or stores the value as record id (padding with "@" records) when the
     * store has not reached that id yet. An id that was deleted before cannot be reused in RMS, so
     * the value is then appended and the new id returned.
     */
    public int setData(int id, String value, String store) {
        synchronized (LOCK) {
            RecordStore rs = null;
            try {
                if (id <= 0) {
                    return -1;
                }
                byte[] b = value.getBytes("UTF-8");
                rs = RecordStore.openRecordStore(store, true);
                if (id < rs.getNextRecordID()) {
                    try {
                        rs.setRecord(id, b, 0, b.length);
                        return id;
                    } catch (InvalidRecordIDException e) {
                        return rs.addRecord(b, 0, b.length);
                    }
                }
                byte[] pad = "@".getBytes("UTF-8");
                while (rs.getNextRecordID() < id) {
                    rs.addRecord(pad, 0, pad.length);
                }
                return rs.addRecord(b, 0, b.length);
            } catch (Throwable e) {
                return -1;
            } finally {
                close(rs);
            }
        }
    }

    public boolean deleteRecord(String value, String store) {
        synchronized (LOCK) {
            RecordStore rs = null;
            boolean deleted = false;
            try {
                String wanted = value.trim();
                rs = RecordStore.openRecordStore(store, false);
                int next = rs.getNextRecordID();
                for (int id = 1; id < next; id++) {
                    try {
                        if (text(rs, id).trim().equals(wanted)) {
                            rs.deleteRecord(id);
                            deleted = true;
                        }
                    } catch (InvalidRecordIDException e) {
                    }
                }
            } catch (Throwable e) {
            } finally {
                close(rs);
            }
            return deleted;
        }
    }

    public String[] getAllRecords(String store) {
        synchronized (LOCK) {
            RecordStore rs = null;
            Vector values = new Vector();
            try {
                rs = RecordStore.openRecordStore(store, false);
                int next = rs.getNextRecordID();
                for (int id = 1; id < next; id++) {
                    try {
                        values.addElement(text(rs, id));
                    } catch (InvalidRecordIDException e) {
                    }
                }
            } catch (Throwable e) {
                values.removeAllElements();
            } finally {
                close(rs);
            }
            String[] all = new String[values.size()];
            values.copyInto(all);
            return all;
        }
    }

    public boolean isDataAvailable(String store) {
        synchronized (LOCK) {
            RecordStore rs = null;
            try {
                rs = RecordStore.openRecordStore(store, false);
                return rs.getNumRecords() > 0;
            } catch (Throwable e) {
                return false;
            } finally {
                close(rs);
            }
        }
    }

    public boolean deleteStores() {
        synchronized (LOCK) {
            try {
                flushKeeper();
                String[] names = RecordStore.listRecordStores();
                for (int i = 0; names != null && i < names.length; i++) {
                    try { RecordStore.deleteRecordStore(names[i]); } catch (Exception e) { }
                }
                names = RecordStore.listRecordStores();
                return names == null || names.length == 0;
            } catch (Throwable e) {
                return false;
            }
        }
    }

    /**
     * True when the last sync time in syncdb record 1 is at least SYNC_PERIOD before now. A
     * missing or unreadable time gives false. Nothing is written.
     */
    public boolean checkDueSync(long now) {
        synchronized (LOCK) {
            try {
                String last = ((String) getData(1, "syncdb")).trim();
                return !last.equals("@") && now - Long.parseLong(last) >= SYNC_PERIOD;
            } catch (Throwable e) {
                return false;
            }
        }
    }

    /**
     * Every call opens and closes its own store, so no handle is ever cached and there is
     * nothing to flush.
     */
    public void flushKeeper() {
        synchronized (LOCK) {
        }
    }

    private static String text(RecordStore rs, int id) throws Exception {
        byte[] b = rs.getRecord(id);
        return b == null ? "" : new String(b, "UTF-8");
    }

    private static void close(RecordStore rs) {
        if (rs != null) {
            try { rs.closeRecordStore(); } catch (Exception e) { }
        }
    }
}
