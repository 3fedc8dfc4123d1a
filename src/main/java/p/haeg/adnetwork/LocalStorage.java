/*
 * Persists settings in one private SharedPreferences file and stores files under a GEFiles folder
 * in the app's files directory. All state lives in static fields that the constructor sets.
 * getInstance builds the first instance through the builder and also fetches the AdDatabaseHelper.
 * Objects, maps and result wrappers are stored as Gson JSON strings, and doubles are stored as
 * floats. saveFileIfChanged and readFile share a per-file flag key that records a successful
 * write.
 */
package p.haeg.adnetwork;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

@Instrumented
public class LocalStorage {

    /**
     * These statics are shared by every instance, so each new construction rebinds them.
     */
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;
    public static String filesPath;
    public static LocalStorage instance;
    public static AdDatabaseHelper statusHelper;

    @SuppressLint("CommitPrefEdits")
    public LocalStorage(Context context) {
        preferences = context.getSharedPreferences("com_geoedge_storage",Context.MODE_PRIVATE);
        // One editor is shared by all writes. Each put ends with apply or commit, so no edit is
        // left pending.
        editor = preferences.edit();
        filesPath = context.getFilesDir() + "/GEFiles";
    }

    public static LocalStorage getInstance(Context context) {
        if (instance == null) {
            instance = new LocalStorageBuilder(context).build();
            // The helper is fetched only on the first call, together with the instance.
            statusHelper = AdDatabaseHelper.getInstance(context);
        }
        return instance;
    }

    public static AdDatabaseHelper getStatusHelper() {
        return statusHelper;
    }
    public static class LocalStorageBuilder {

        public final WeakReference<Context> contextRef;

        public LocalStorageBuilder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null.");
            }
            // Only the application context is kept, and only weakly. build reads it right after,
            // while it is still reachable.
            contextRef = new WeakReference<>(context.getApplicationContext());
        }

        public LocalStorage build() {
            return new LocalStorage(contextRef.get());
        }

    }

    public void putStringAsync(String key, String value) {
        // apply writes to disk in the background and returns at once.
        editor.putString(key, value).apply();
    }

    @SuppressLint("ApplySharedPref")
    public void putStringSync(String key, String value) {
        // commit writes synchronously and blocks the caller until the disk write ends.
        editor.putString(key, value).commit();
    }

    public void putBooleanAsync(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public void putIntAsync (String key, int value) {
        editor.putInt(key, value).apply();
    }

    public void putLongAsync (String key, long value) {
        editor.putLong(key, value).apply();
    }

    public static LocalStorage peekInstance() {
        return instance;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public <T> void putObject(String key, T value,Type type) {
        try {
            // Putting a null string removes the key in SharedPreferences, so a null value erases
            // any stored entry.
            if (value == null) {
                editor.putString(key, null).apply();
                return;
            }
            Gson gson = new GsonBuilder().create();
            String json = gson.toJson(value, type);
            putStringAsync(key, json);

        } catch (JsonIOException e) {
            // Only JsonIOException is caught here; other runtime exceptions from toJson reach the
            // caller.
            MibeFenLogger.logException(e);
        }
    }

    public void removeKey(String key) {
        editor.remove(key).apply();
    }

    public <K, V> void putMap(String key, Map<K,V> data, Class<K> keyClass, Class<V> valueClass) {

        Type mapType = TypeToken.getParameterized(Map.class, keyClass, valueClass).getType();
        // A map of any other type, for example a TreeMap, is copied into a HashMap before
        // serialising.
        if (!(data instanceof HashMap)) {
            data = new HashMap<K,V>(data);
        }
        putObject(key, data , mapType);
    }

    public <I> void putResult(String key, ResultWrapper<I> data, Class<I> valueClass) {
        try {
            // This catch also covers runtime exceptions raised inside putObject.
            Type resultType = TypeToken.getParameterized(ResultWrapper.class, valueClass).getType();
            putObject(key, data, resultType);

        } catch (RuntimeException e) {
            MibeFenLogger.logException(e);
        }
    }

    public void putDouble(String key, Double value) {
        // A null value is stored as 0.0. Storing as a float drops precision, so 0.1 reads back as
        // the float nearest to 0.1. Reading back goes through getFloat.
        if (value == null) value = 0.0;
        editor.putFloat(key, value.floatValue()).apply();
    }

    public boolean getBoolean(String key, boolean value) {
        return preferences.getBoolean(key, value);
    }

    public int getInt(String key, int defVal) {
        return preferences.getInt(key, defVal);
    }

    public float getFloat(String key, float defVal) {
        return preferences.getFloat(key, defVal);
    }

    public long getLong(String key, long defVal) {
        return preferences.getLong(key, defVal);
    }

    public void removeKeys(String ...keys) {
        // Empty input returns without writing. Otherwise all removals are batched into a single
        // apply.
        if (keys.length < 1) return;
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    public <T> ResultWrapper<T> getResult(String key, Class<T> valueClass) {
        // When the key is missing or parsing fails, the caller receives this empty wrapper.
        ResultWrapper<T> result = new ResultWrapper<>();
        try {
            try {
                Gson gson = new GsonBuilder().create();
                String json = preferences.getString(key,null);
                if (json != null) {
                    Type resultType = GsonTypeHelper.parameterizedType(ResultWrapper.class, valueClass);
                    result = (ResultWrapper<T>) gson.fromJson(json, resultType);
                }
            } catch (JsonSyntaxException | JsonIOException jsonSyntaxException) {
                // The retry repeats the same parse. A second failure is a RuntimeException, so the
                // outer catch logs it and the empty wrapper is returned.
                Gson gson = new GsonBuilder().create();
                String json = preferences.getString(key,null);
                if (json != null) {
                    Type resultType = GsonTypeHelper.parameterizedType(ResultWrapper.class, valueClass);
                    result = (ResultWrapper<T>) gson.fromJson(json, resultType);
                }
            }
        } catch (RuntimeException e) {
            MibeFenLogger.logException(e);
            AdLogger.logEvent(ErrorType.DEBUG, MediationUtils.stackTraceToString(e));
        }
        return result;
    }

    public <K, V> Map<K, V> getMap(String key, Class<K> keyClass, Class<V>valueClass) {
        // A missing key returns an empty HashMap.
        Map<K,V> map = new HashMap<>();
        try {
            Gson gson = new GsonBuilder().create();
            String json = preferences.getString(key,null);
            if (json != null) {
                Type mapType = GsonTypeHelper.parameterizedMapType(HashMap.class,keyClass,valueClass);
                map = (HashMap<K, V>) gson.fromJson(json, mapType);
            }
        } catch (JsonSyntaxException exp) {
            // The retry uses the same parse, so a second JsonSyntaxException propagates to the
            // caller.
            Gson gson = new GsonBuilder().create();
            String json = preferences.getString(key,null);
            if (json != null) {
                Type mapType = GsonTypeHelper.parameterizedMapType(HashMap.class, keyClass,  valueClass);
                map = (HashMap<K, V>) gson.fromJson(json, mapType);
            }
        }
        return map;
    }

    public boolean containsKey(String key) {
        return preferences.contains(key);
    }

    public void saveFileIfChanged(String fileName, String data, String MD5Key, String lastChangeKey) {
        // The flag and timestamp are written only when the file write reports success.
        if (FileUtils.writeFile(filesPath, data, fileName)) {
            putBooleanAsync(MD5Key, true);
            putLongAsync(lastChangeKey,System.currentTimeMillis());
        }
    }

    public String readFile(String fileName, String MD5Key) {
        String data;
        try {
            data = FileUtils.readFile(filesPath, fileName);
        } catch (Exception e) {
            // error while Try to read local file
            if (getBoolean(MD5Key, false)) {
                /*
                 * md5 exists but the file can't be read,
                 * so the file is probably corrupted
                 */
                AdLogger.logEvent(ErrorType.FILE_CORRUPTED, "Couldn't read local file: '" + filesPath + "/" + fileName + "'" + '\n' + e.getMessage());
            }
            MibeFenLogger.logException(e);
            // Any read failure returns an empty string instead of throwing.
            data = "";
        }
        return data;
    }
}
