// Stand-in for the Tencent TMS/DK ad SDK (not served here): the core of its "Shark" channel. It keeps
// the guid, check time, RSA key, record and device info in SharedPreferences ("tms_shark") of the
// context the SDK was started with, each value wrapped by Codec; record lists are cached in memory.
package app.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SharkCore {
    private static SharkCore instance;
    public final Context context;
    public final Storage storage;
    public final String sessionId = UUID.randomUUID().toString();
    public final HashMap<String, Object> cachedItems = new HashMap<>();

    /** The core follows the context the SDK runs with: a new context gets a new core. */
    public static synchronized SharkCore getInstance() {
        Context context = DeviceUtils.getContext();
        if (instance == null || instance.context != context) {
            instance = new SharkCore(context);
        }
        return instance;
    }

    public SharkCore(Context context) {
        this.context = context;
        storage = new Storage(new Store(context == null ? null : context.getSharedPreferences("tms_shark", Context.MODE_PRIVATE)));
    }

    public String getSessionId() {
        return sessionId;
    }

    public void saveGuid(String guid) {
        storage.putString("key_gd", guid);
    }

    public void clearGuid(String guid) {
        storage.remove("key_gd");
    }

    public void saveGuidUpdateCheckTime(long timestamp) {
        storage.putString("key_gd_ck_tm", String.valueOf(timestamp));
    }

    public void saveRsaKey(RsaKey key) {
        storage.putString("key_rsa", key.head + "|" + key.body);
    }

    public void saveRecord(RecordData data) {
        storage.putString("key_s_c", Serializer.toText(data));
    }

    public void saveGuidInfo(DeviceInfo info) {
        storage.putString("key_gd_info", Serializer.toText(info));
    }

    public DeviceInfo getSavedGuidInfo() {
        String text = storage.store.prefs == null ? "" : Codec.unwrap(storage.store.prefs.getString("key_gd_info", ""));
        return TextUtils.isEmpty(text) ? null : Serializer.fill(Serializer.parse(text), new DeviceInfo(), false);
    }

    public void saveRecordList(String key, long timestamp, List<String> items) {
        cachedItems.put(key, new PhoneRecord(key, timestamp, items));
    }

    public void clearRecord(String key) {
        cachedItems.remove(key);
    }

    public Map<String, Object> getCachedItems() {
        return cachedItems;
    }

    public static class Store {
        public final SharedPreferences prefs;

        public Store(SharedPreferences prefs) {
            this.prefs = prefs;
        }
    }

    public static class Storage {
        public final Store store;

        public Storage(Store store) {
            this.store = store;
        }

        public void putBoolean(String key, boolean value) {
            if (store.prefs != null) {
                store.prefs.edit().putBoolean(key, value).apply();
            }
        }

        public void putString(String key, String value) {
            if (store.prefs != null) {
                store.prefs.edit().putString(key, Codec.wrap(value)).apply();
            }
        }

        public void remove(String key) {
            if (store.prefs != null) {
                store.prefs.edit().remove(key).apply();
            }
        }
    }
}
