/*
 * Gathers static helpers shared by the ad adapters. They cover running work on the main thread or
 * on AdTaskExecutor, checking foreground state, string and URL helpers, MD5 hashing, Base64 and
 * gzip decoding, class presence checks with a lazy cache, reflection type tests, closing an
 * activity, and random sampling by configured rates. classCache is the one field assigned after
 * class load; the simple-type set is built once when the class loads. Failures in decoding and in
 * inline main-thread runs are logged rather than thrown.
 */
package p.haeg.adnetwork;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.mibefen.sdk.engine.adformat.AdFormat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public class MediationUtils {

    //Constants
    public static final Pattern URL_PATTERN = Pattern.compile("((https?|ftp|gopher|telnet|file|Unsure|http):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)", Pattern.CASE_INSENSITIVE);
    /**
     * Lookups use contains, so only exact classes match. Subclasses and array depths other than
     * those listed (Long[][] is the one two-dimensional entry) do not.
     */
    public static final Set<Class<?>> SIMPLE_TYPES = createSimpleTypeSet();
    /**
     * Stays null until isClassAvailableCached first runs and is never reset here.
     */
    public static ClassExistenceCache classCache = null;

    // Helper methods related to threading and concurrency
    // -------------------------------------------------

    public static void runOnMainOrExecutor(Runnable runnable) {
        // On the main thread the task runs at once and its exceptions are logged. Off it, the task
        // is queued on AdTaskExecutor with no such guard.
        if (isMainThread()) {
            try {
                runnable.run();
            } catch (Exception e) {
                MibeFenLogger.logException(e);
            }
        } else {
            AdTaskExecutor.getInstance().post(runnable);
        }
    }

    public static void postToMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void postToMainThreadDelayed(Runnable runnable, long delay) {
        // A new main-looper Handler is made per call, and delay is in milliseconds.
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delay);
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().isCurrentThread();
    }

    public static void executeDelayed(Runnable runnable, long delayMillis) {
        AdTaskExecutor.getInstance().postDelayed(runnable, delayMillis);
    }

    public static void scheduleTask(SafeTask task, int delayMs) {
        // A null task is ignored; delayMs is in milliseconds.
        if (task != null) {
            AdTaskExecutor.getInstance().scheduleTask(task, delayMs, TimeUnit.MILLISECONDS);
        }
    }

    public static boolean isProcessForeground(Context context, String expectedProcessName) {
        // Returns true only if some listed process is foreground, has the expected name and has
        // this process's own pid. A null context, an empty name or an empty process list give
        // false.
        if (context == null || TextUtils.isEmpty(expectedProcessName)) return false;

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return false;

        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        if (runningAppProcesses == null || runningAppProcesses.isEmpty()) return false;

        for (ActivityManager.RunningAppProcessInfo process : runningAppProcesses) {
            boolean isForeground = process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            boolean hasName = !TextUtils.isEmpty(process.processName);
            boolean processNameMatches = hasName && process.processName.equals(expectedProcessName);
            boolean pidMatches = process.pid == android.os.Process.myPid();

            if (isForeground && processNameMatches && pidMatches) {
                return true;
            }
        }
        return false;
    }


    // Helper methods related to string and regular expressions
    // --------------------------------------------------------

    public static String safeSubstring(String input, int start, int end) {
        // Null or empty input and a negative start return the input unchanged. end is clamped to
        // the length, e.g. ("hello", 1, 10) gives "ello". A start past the clamped end still
        // throws StringIndexOutOfBoundsException.
        if (TextUtils.isEmpty(input) || start < 0) return input;
        return input.substring(start, Math.min(end, input.length()));
    }

    public static String md5Hex(String string) {
        try {
            MessageDigest mdEnc = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so for non-ASCII text the hash depends
            // on that charset.
            mdEnc.update(string.getBytes());
            byte[] bytes = mdEnc.digest();
            StringBuilder buffer = new StringBuilder();

            for (byte aByte : bytes) {
                // Masking with 0xff keeps negative bytes positive, and the loop pads to two
                // digits, e.g. byte 0x0a gives "a", then "0a". A successful result is therefore 32
                // hex characters.
                StringBuilder builder = new StringBuilder(Integer.toHexString(aByte & 0xff));
                while (builder.length() < 2) builder.insert(0, "0");
                buffer.append(builder);
            }

            return buffer.toString();
        } catch (NoSuchAlgorithmException ignored) {
        }

        // Reached only when the runtime has no MD5 algorithm.
        return "";
    }

    public static Set<String> extractUrls(String input) {
        // Results go into a set, so a repeated URL appears once and match order is lost.
        Set<String> result = new HashSet<>();

        Matcher matcher = URL_PATTERN.matcher(input);
        while (matcher.find()) {
            result.add(matcher.group(0));
        }

        return result;
    }

    public static String decodeGzipBase64(String encoded) {
        try {
            byte[] rawData = Base64.decode(encoded, Base64.DEFAULT);
            // gunzip returns null on a read error. Building the String from null then throws,
            // which is caught below, so the caller still gets null.
            byte[] decompressed = gunzip(rawData);
            return new String(decompressed, StandardCharsets.UTF_8);
        } catch (Exception e) {
            MibeFenLogger.logException(e);
            return null;
        }
    }

    public static String decodeBase64(String encoded) {
        try {
            byte[] rawData = Base64.decode(encoded, Base64.DEFAULT);
            return new String(rawData, StandardCharsets.UTF_8);
        } catch (Exception e) {
            MibeFenLogger.logException(e);
            return null;
        }
    }

    public static byte[] gunzip(byte[] compressed) {
        try (ByteArrayInputStream bis = new ByteArrayInputStream(compressed);
             GZIPInputStream gis = new GZIPInputStream(bis);
             ByteArrayOutputStream bos = new ByteArrayOutputStream()) {

            byte[] buffer = new byte[1024];
            int len;
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while ((len = gis.read(buffer)) > 0) {
                bos.write(buffer, 0, len);
            }
            return bos.toByteArray();
        } catch (IOException e) {
            // Errors here print the stack trace instead of going to MibeFenLogger, and the caller
            // gets null.
            e.printStackTrace();
            return null;
        }
    }


    // Helper methods related to class checking and reflection
    // -------------------------------------------------------

    static public boolean isClassAvailableCached(String className) {

        // Built on the first call with GlobalParams' outdated flag.
        if (classCache == null) classCache = new ClassExistenceCache(GlobalParams.INSTANCE.isOutdated());

        try {
            if (classCache.hasEntry(className)) {
                return classCache.getEntry(className);
            }

            Class.forName(className);
            // Both found and missing results are cached, so a later call with the same name skips
            // Class.forName.
            classCache.putEntry(className, true);
            return true;
        } catch (ClassNotFoundException e) {
            classCache.putEntry(className, false);
            return false;
        }
    }

    /**
     * Uncached: each call runs Class.forName, which also initializes the class when it is found.
     */
    public static boolean isClassAvailable(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isDistinctNonSimpleType(Class<?> declaredClass, Class<?> fieldType) {
        // Returns true when the two classes differ and declaredClass is in SIMPLE_TYPES, e.g.
        // (Integer.class, Object.class) gives true and (Integer.class, Integer.class) gives false.
        return declaredClass != fieldType && isSimpleType(declaredClass);
    }

    public static boolean isSimpleType(Class<?> clazz) {
        return SIMPLE_TYPES.contains(clazz);
    }

    public static boolean isSimpleTypeOrEnum(Object object) {
        Class<?> clazz = object.getClass();
        // A null object throws. The class must match exactly, and an enum constant with its own
        // body has an anonymous subclass for which isEnum is false.
        return (SIMPLE_TYPES.contains(object.getClass()))
                || clazz.isEnum();
    }

    public static boolean isSdkField(Field field) {
        Class<?> type = field.getType();
        // Primitive and array types have no package and so give false; only types under the two
        // listed package prefixes count.
        Package packageName = type.getPackage();
        return packageName != null && packageName.getName() != null &&
                (packageName.getName().startsWith("com.mibefen")
                        || packageName.getName().startsWith("p.haeg.w"));
    }

    /**
     * Holds the wrapper, primitive and array forms of the primitive types, plus String, Class,
     * Class[], the big-number types and three atomic types. Character[] is listed but char[] is
     * not.
     */
    public static Set<Class<?>> createSimpleTypeSet() {
        Set<Class<?>> simpleTypes = new HashSet<>();
        simpleTypes.add(Boolean[].class);
        simpleTypes.add(Boolean.class);
        simpleTypes.add(boolean[].class);
        simpleTypes.add(boolean.class);
        simpleTypes.add(Character[].class);
        simpleTypes.add(Character.class);
        simpleTypes.add(char.class);
        simpleTypes.add(Byte[].class);
        simpleTypes.add(Byte.class);
        simpleTypes.add(byte[].class);
        simpleTypes.add(byte.class);
        simpleTypes.add(Short[].class);
        simpleTypes.add(Short.class);
        simpleTypes.add(short[].class);
        simpleTypes.add(short.class);
        simpleTypes.add(Integer[].class);
        simpleTypes.add(Integer.class);
        simpleTypes.add(int[].class);
        simpleTypes.add(int.class);
        simpleTypes.add(Long[].class);
        simpleTypes.add(Long[][].class);
        simpleTypes.add(Long.class);
        simpleTypes.add(long[].class);
        simpleTypes.add(long.class);
        simpleTypes.add(Float[].class);
        simpleTypes.add(Float.class);
        simpleTypes.add(float[].class);
        simpleTypes.add(float.class);
        simpleTypes.add(Double[].class);
        simpleTypes.add(Double.class);
        simpleTypes.add(double[].class);
        simpleTypes.add(double.class);
        simpleTypes.add(Void.class);
        simpleTypes.add(void.class);
        simpleTypes.add(Class.class);
        simpleTypes.add(Class[].class);
        simpleTypes.add(String.class);
        simpleTypes.add(BigInteger.class);
        simpleTypes.add(BigDecimal.class);
        simpleTypes.add(AtomicBoolean.class);
        simpleTypes.add(AtomicInteger.class);
        simpleTypes.add(AtomicLong.class);
        return simpleTypes;
    }

    // Helper methods related to activity state
    // ----------------------------------------

    public static boolean isActivityUnavailable(WeakReference<Activity> activityRef, SafeTask onUnavailableAction) {
        // A null reference, a collected activity, and a destroyed or finishing activity all count
        // as unavailable.
        boolean isUnavailable = activityRef == null || activityRef.get() == null || activityRef.get().isDestroyed() || activityRef.get().isFinishing();
        notifyActivityState(activityRef, isUnavailable);

        if (isUnavailable && onUnavailableAction != null) {
            // The action is queued with no delay rather than run inline.
            scheduleTask(onUnavailableAction, 0);
        }
        return isUnavailable;
    }

    public static void notifyActivityState(WeakReference<Activity> activityRef, boolean isUnavailable) {
        // Intentionally a no-op hook
    }

    public static void finishActivitySafely(WeakReference<Activity> activityRef, SafeTask onFinish, boolean force) {
        // When the activity is already gone, onFinish is queued whatever force is.
        if (isActivityUnavailable(activityRef, null)) {
            // activity is already unavailable, execute success action immediately
            scheduleTask(onFinish, 0);
            return;
        }

        if (!force) {
            // not forced, execute success action immediately
            scheduleTask(onFinish, 0);
        }

        // Without force, onFinish is already queued, so the checks below pass null. With force,
        // onFinish is queued only once the activity is found gone or has been finished.
        runOnMainOrExecutor(() -> {
            // safely try to end activity by emulate back pressed
            if (isActivityUnavailable(activityRef, force ? onFinish : null)) {
                return;
            }
            // A back press is tried first. The check 300 ms later calls finish() only if the
            // activity is still alive.
            activityRef.get().onBackPressed();

            executeDelayed(() -> {
                if (isActivityUnavailable(activityRef, force ? onFinish : null)) {
                    return;
                }
                // the activity is still alive, finish it manually
                try {
                    if (activityRef.get() != null) {
                        activityRef.get().finish();
                        if (force) {
                            // when forced, the success action runs only after finishing
                            scheduleTask(onFinish, 0);
                        }
                        // Clearing the reference makes later checks through it treat the activity
                        // as unavailable.
                        activityRef.clear();
                    }
                } catch (Throwable e) {
                    // Throwable is caught so a failure in finish() stays inside the delayed task;
                    // in that case onFinish is not queued.
                    MibeFenLogger.logThrowable(e);
                }
            }, 300);
        });
    }


    // Other helper methods
    // --------------------

    public static <T> boolean isEmptyOrContains(T[] array, T target) {
        // A null or empty array counts as matching any target, e.g. (null, "x") gives true.
        // Otherwise equals decides.
        if (array == null || array.length < 1) {
            return true;
        }

        List<T> list = Arrays.asList(array);
        return list.contains(target);
    }

    public static String stackTraceToString(Throwable throwable) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        // Returns the text printStackTrace writes, including any causes.
        return sw.toString();
    }

    public static boolean rollForAdFormat(AdFormat adFormat) {
        // Generate a random float value between 0.0 and 1.0
        Random random = new Random();

        // With experiment sampling on, the e_r rate replaces the per-format rates for every
        // format.
        if (SdkCore.INSTANCE.getExpSampleEnabled()) {
            double targetProbability = ConfigRegistry.INSTANCE.getSdkHolder().getDouble("e_r");
            // nextFloat lies in [0, 1). A rate of 1.0 always passes, 0.25 passes about one call in
            // four, and 0.0 passes only on an exact zero draw.
            return random.nextFloat() <= targetProbability;
        }

        double probability;
        // The four full-screen formats share one rate; any format not listed gets 0.0.
        switch (adFormat) {
            case BANNER:
                probability = ConfigRegistry.INSTANCE.getBlockListHolder().getDouble("bannerRate");
                break;
            case NATIVE:
                probability = ConfigRegistry.INSTANCE.getBlockListHolder().getDouble("nativeRate");
                break;
            case INTERSTITIAL:
            case REWARDED_INTERSTITIAL:
            case SPLASH_SCREEN:
            case REWARDED:
                probability = ConfigRegistry.INSTANCE.getBlockListHolder().getDouble("fullscreenRate");
                break;
            default:
                probability = 0.0;
        }

        // Compare the random value with the desired probability
        return random.nextFloat() <= probability;
    }

    /**
     * Uses the same comparison with a caller-given rate. Values of 1 or more always pass and
     * negative values never do.
     */
    public static boolean rollProbability(float probability) {
        // Generate a random float value between 0.0 and 1.0
        Random random = new Random();
        // Compare the random value with the desired probability
        return random.nextFloat() <= probability;
    }

    /**
     * The Double is unboxed in the comparison, so a null probability throws NullPointerException.
     */
    public static boolean rollProbabilityBoxed(Double probability) {
        // Generate a random float value between 0.0 and 1.0
        Random random = new Random();
        // Compare the random value with the desired probability
        return random.nextFloat() <= probability;
    }

}
