package app.cache.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import oc.b_2;

public abstract class AppVersionSignature {

    public static final ConcurrentMap<String, b_2> signatureCache = new ConcurrentHashMap<>();

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), /* flags= */ 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogInstrumentation.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
            return null;
        }
    }

    public static String getVersionString(PackageInfo info) {
        return info != null ? String.valueOf(info.versionCode) : UUID.randomUUID().toString();
    }

    /**
     * Returns the key for the app's version, cached per package name.
     */
    public static b_2 getSignature(Context context) {
        String packageName = context.getPackageName();
        b_2 result = signatureCache.get(packageName);
        if (result == null) {
            result = createSignature(context);
            b_2 alreadyInCache = signatureCache.putIfAbsent(packageName, result);
            if (alreadyInCache != null) {
                result = alreadyInCache;
            }
        }
        return result;
    }

    public static b_2 createSignature(Context context) {
        PackageInfo info = getPackageInfo(context);
        String versionString = getVersionString(info);

        return new ObjectKey(versionString);
    }
}
