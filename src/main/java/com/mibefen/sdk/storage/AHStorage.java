/*
 * Persists small values in one private SharedPreferences file and text files under the app's files
 * directory, with Gson turning objects, DataWrapper values and maps into JSON strings stored under
 * string keys. The instance, preferences, editor, files path and StorageHelper all live in static
 * fields, so getOrCreate must run before getInstance or getStorageHelper return anything but null,
 * and any later constructor call overwrites those statics. Writes go through the one shared
 * editor, most with apply, while reads go straight to prefs with caller-supplied defaults. Loaders
 * log parse failures and return an empty DataWrapper or empty map when the key is missing or the
 * JSON is malformed.
 */
package com.mibefen.sdk.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import sdk.internal.core.DataWrapper;
import sdk.internal.core.EventLogger;
import sdk.internal.core.EventType;
import sdk.internal.core.ExceptionFormatter;
import sdk.internal.core.MibeFenLogger;
import sdk.internal.core.LocalFiles;
import sdk.internal.core.StorageHelper;

@Instrumented
public class AHStorage {
    /**
     * Set only by getOrCreate and null until then.
     */
    public static AHStorage instance;

    /**
     * Static, so every AHStorage shares these, and each constructor run reassigns them.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;
    public static String filesPath;
    /**
     * Assigned only in getOrCreate, on the same first call that creates the instance.
     */
    public static StorageHelper storageHelper;

    @SuppressLint("CommitPrefEdits")
    public AHStorage(Context context){
        prefs = context.getSharedPreferences(
                "com_geoedge_storage", Context.MODE_PRIVATE);
        // One editor is kept and reused by every save and remove method instead of calling edit()
        // each time.
        editor = prefs.edit();
        // Local files live in the GEFiles subfolder of the internal files directory, and
        // LocalFiles receives this path together with each file name.
        filesPath = context.getFilesDir() + "/GEFiles";
    }

    public static AHStorage getInstance(){
        // Returns null until getOrCreate has run.
        return instance != null ? instance : null;
    }

    public static StorageHelper getStorageHelper() {
        return storageHelper;
    }

    public static AHStorage getOrCreate(Context context) {
        // Only the first call builds the instance from the application context and creates the
        // StorageHelper; later calls ignore their context and return the same object.
        if (instance == null) {
            instance = new AHStorageBuilder(context).build();
            storageHelper = StorageHelper.create(context);
        }
        return instance;
    }

    public void saveString(String key, String str){
        // apply updates the in-memory value at once and writes to disk asynchronously.
        editor.putString(key, str).apply();
    }

    public void saveStringNow(String key, String str){
        // commit writes synchronously on the calling thread, so the value is on disk when this
        // returns.
        editor.putString(key, str).commit();
    }

    public void saveBoolean(String key, boolean value){
        editor.putBoolean(key, value).apply();
    }

    public void saveLong(String key, long value){
        editor.putLong(key, value).apply();
    }

    public <T> void saveObject(String key, T object,Type type){
        try{
            // SharedPreferences treats a null string as removing the key, so a later load sees it
            // as missing.
            if (object == null) {
                editor.putString(key, null).apply();
                return;
            }
            Gson gson = new GsonBuilder().create();
            // gson is always a Gson here, so the GsonInstrumentation.toJson branch is taken; the
            // explicit type lets generic objects serialize against their declared parameters.
            String json = (!(gson instanceof Gson) ? gson.toJson(object, ((Type) type)) : GsonInstrumentation.toJson(gson, object, ((Type) type)));
            saveString(key, json);
        }catch (JsonIOException e){
            // Only JsonIOException is caught; other runtime exceptions from serialization reach
            // the caller, and saveWrapper covers those by catching RuntimeException.
            MibeFenLogger.logException(e);
        }
    }

    public String getString(String key, String defaultValue){
        return prefs.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue){
        return prefs.getBoolean(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue){
        return prefs.getFloat(key, defaultValue);
    }

    public long getLong(String key, long defaultValue){
        return prefs.getLong(key, defaultValue);
    }

    public void removeKey(String key){
        editor.remove(key).apply();
    }

    public void removeKeys(String... key){
        // An empty varargs array returns without touching the editor; otherwise all removals are
        // queued and written by one apply.
        if(key.length < 1) return;
        for (String k : key)
            editor.remove(k);
        editor.apply();
    }

    public <I> void saveWrapper(String key, DataWrapper<I> object){
        try {
            saveObject(key, object, new TypeToken<DataWrapper<I>>() {}.getType());
        } catch (RuntimeException e) {
            MibeFenLogger.logException(e);
        }
    }

    public <T> DataWrapper<T> loadObject(String key, Class<T> tClass){
        // Returned as the empty result when the key is absent or both parse attempts fail.
        DataWrapper<T> wrapper = new DataWrapper<>();
        try {
            try{
                Gson gson = new GsonBuilder().create();
                String json = prefs.getString(key, null);
                if(json == null)
                    return wrapper;
                // Builds the runtime type DataWrapper<tClass>, e.g. DataWrapper<String> for
                // String.class, so Gson deserializes the type parameter as that class.
                ParameterizedType p = $Gson$Types.newParameterizedTypeWithOwner(null, DataWrapper.class, tClass);
                // The cast is unchecked, and Gson returns null for an empty stored string, so
                // wrapper can be null here.
                wrapper = (DataWrapper<T>) (!(gson instanceof Gson) ? gson.fromJson(json,p) : GsonInstrumentation.fromJson(gson, json, p));
                return wrapper;
            }catch (JsonSyntaxException | JsonIOException e){
                // the stored value is parsed once more before giving up
                Gson gson = new GsonBuilder().create();
                String json = prefs.getString(key, null);
                if(json == null)
                    return wrapper;
                ParameterizedType p = $Gson$Types.newParameterizedTypeWithOwner(null, DataWrapper.class, tClass);
                // If this second parse throws as well, the exception goes to the outer catch,
                // which logs it and returns the empty wrapper.
                wrapper = (DataWrapper<T>) (!(gson instanceof Gson) ? gson.fromJson(json,p) : GsonInstrumentation.fromJson(gson, json, p));
            }
        } catch (RuntimeException e) {
            MibeFenLogger.logException(e);
            // Besides local logging, a DEBUG event records the formatted exception.
            EventLogger.log(EventType.DEBUG, ExceptionFormatter.format(e));
        }
        return wrapper;
    }

    public <K, V> void saveMap(String key, Map<K, V> map, Class<K> keyClass, Class<V> valueClass){
        Type mapType = TypeToken.getParameterized(Map.class, keyClass, valueClass).getType();
        // Maps that aren't HashMaps are copied into one before serializing; map must be non-null,
        // because a null reaches the HashMap copy constructor and throws.
        if(!(map instanceof HashMap))
            map = new HashMap<>(map);
        saveObject(key, map, mapType);
    }

    public <K, V> Map<K, V> loadMap(String key, Class<K> keyClass, Class<V> valueClass){
        Map<K, V> result = new HashMap<>();
        try{
            Gson gson = new GsonBuilder().create();
            String json = prefs.getString(key, null);
            if(json == null)
                return result;
            // Deserializes as HashMap<K,V>, so Gson builds a HashMap and the cast below holds.
            ParameterizedType p = $Gson$Types.newParameterizedTypeWithOwner(null, HashMap.class, keyClass,valueClass);
            result = (HashMap<K,V>) (!(gson instanceof Gson) ? gson.fromJson(json, p) : GsonInstrumentation.fromJson(gson, json, p));
            return result;
        }catch (JsonSyntaxException e){
            // a malformed stored value is logged and the empty map is returned
            MibeFenLogger.logException(e);
        }
        return result;
    }

    public void saveDouble(String key, Double value){
        if(value == null)
            value = 0.0;
        // Stored as a float, so precision is lost: 0.1 reads back through getFloat as about
        // 0.10000000149, and a null value is saved as 0.0.
        editor.putFloat(key, value.floatValue()).apply();
    }

    public boolean contains(String key){
        return prefs.contains(key);
    }

    public void saveLocalFile(String content, String fileName, String writeDoneKey, String timestampKey) {
        // The done flag and the millisecond timestamp are saved only when LocalFiles.write reports
        // success.
        if (LocalFiles.write(filesPath, fileName, content)) {
            saveBoolean(writeDoneKey, true);
            saveLong(timestampKey, System.currentTimeMillis());
        }
    }

    public String readLocalFile(String fileName, String keyIsWriteDone) {
        try {
            return LocalFiles.read(filesPath, fileName);
        } catch (Exception e) {
            // A failure counts as FILE_CORRUPTED only when the done flag shows the file was
            // written before; a never-written file just logs the exception.
            if (getBoolean(keyIsWriteDone, false))
                EventLogger.log(EventType.FILE_CORRUPTED, "Couldn't read local file: '" + filesPath + "/" + fileName + "'\n" + e.getMessage());
            MibeFenLogger.logException(e);
        }
        // Every failure yields an empty string, so callers cannot tell a failed read from an empty
        // file.
        return "";
    }

    public static class AHStorageBuilder  {

        public final WeakReference<Context> contextRef;

        public AHStorageBuilder(Context context){
            if(context == null)
                throw new IllegalArgumentException("Context must not be null.");
            // Only the application context is kept, held weakly.
            contextRef = new WeakReference<>(context.getApplicationContext());
        }

        public AHStorage build(){
            // Passes whatever the weak reference still holds to the constructor, which reads the
            // preferences and files directory from it.
            return new AHStorage(contextRef.get());
        }
    }

}
