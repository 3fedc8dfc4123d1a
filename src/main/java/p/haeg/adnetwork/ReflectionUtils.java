/*
 * Reflection helpers for reading fields and calling methods on objects whose classes are not known
 * when compiling. Most readers look a field up by name, by position or by type name, force it
 * accessible and return its value only when it has the expected type. Failures turn into null;
 * some are logged, others dropped. getFields gathers declared fields up a class chain until it
 * reaches a class in SKIPPED_CLASS_NAMES, the end of the chain or a depth limit, then filters them
 * through MediationUtils. findResumedActivity reads the platform's ActivityThread internals to
 * find an unpaused activity.
 */
package p.haeg.adnetwork;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.os.MessageQueue;
import android.os.Trace;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

public class ReflectionUtils {

    /**
     * Matched by exact class name, so getFields still collects the fields of a View subclass and
     * stops only on reaching View itself.
     */
    public static final Set<String> SKIPPED_CLASS_NAMES = createSkippedClassNames();

    public static final Set<String> MESSAGE_QUEUE_CLASS_NAMES = createMessageQueueClassNames();

    /**
     * Checked once when the class loads; isContextOrSdkObject tests it first so the
     * AppCompatActivity instanceof runs only when that class exists.
     */
    public static final boolean APP_COMPAT_PRESENT = MediationUtils.isClassAvailable("androidx.appcompat.app.AppCompatActivity");

    public static boolean isPositive(int i) {
        return i > 0;
    }

    public static Set<String> createMessageQueueClassNames() {
        Set<String> classes = new HashSet<String>();
        classes.add(MessageQueue.class.getName());
        return classes;
    }

    /**
     * Climbs from clazz towards Object and returns the field of that name from the first class
     * declaring it, so a subclass field hides a same-named one above it; null once the chain ends.
     * clazz must not be null.
     */
    public static Field findFieldInHierarchy(Class<?> clazz, String fieldName) {
        while (true) {
            try {
                return clazz.getDeclaredField(fieldName);
            } catch (NoSuchFieldException | OutOfMemoryError ignored) {
            }
            clazz = clazz.getSuperclass();
            if (clazz == null) return null;
        }
    }

    /**
     * The index follows getDeclaredFields, whose order Java does not fix, so it only matches
     * against the runtime's own order. An index out of range gives null without a log.
     */
    public static Object getFieldValueByIndex(Object adNetworkObject, int index) {
        if (adNetworkObject == null) return null;

        try {
            final Field[] declaredFields = adNetworkObject.getClass().getDeclaredFields();
            if (index >= 0 && index < declaredFields.length) {
                final Field field = declaredFields[index];
                field.setAccessible(true);
                return field.get(adNetworkObject);
            }
        } catch (Exception e) {
            MibeFenLogger.logException(e);
        }
        return null;
    }

    @SuppressWarnings("SameParameterValue")
    public static void clearField(Object adNetworkObject, String fieldName) {
        try {
            Field field = adNetworkObject.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(adNetworkObject, null);
        } catch (Exception e) {
            MibeFenLogger.logException(e);
        }
    }

    /**
     * Only the object's own class is searched. A null value or one of another type gives null,
     * since isInstance is false for both; adNetworkObject must not be null, as only the listed
     * exceptions are caught.
     */
    public static <T> T getFieldOfType(Object adNetworkObject, String fieldName, Class<T> expectedType) {

        try {
            Field field = adNetworkObject.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);

            final Object value = field.get(adNetworkObject);
            if (expectedType.isInstance(value)) {
                return expectedType.cast(value);
            }
        } catch (IllegalAccessException | TypeNotPresentException | NoSuchFieldException e) {
            MibeFenLogger.logException(e);
        }

        return null;
    }

    /**
     * getMethod sees only public methods, inherited ones included; anything the method throws
     * arrives wrapped, is logged, and gives null.
     */
    public static Object invokeNoArgMethod(Object adNetworkObject, String methodName) {
        if (adNetworkObject == null) return null;

        try {
            final Method method = adNetworkObject.getClass().getMethod(methodName);
            return method.invoke(adNetworkObject);
        } catch (Exception e) {
            MibeFenLogger.logException(e);
        }
        return null;
    }

    /**
     * Compares simple names only, so same-named types from different packages all match; the first
     * in declared order of this class alone wins.
     */
    public static Field findFieldByTypeName(Class<?> clazz, String fieldTypeName) {
        for (Field field : clazz.getDeclaredFields()) {
            if (TextUtils.equals(field.getType().getSimpleName(), fieldTypeName)) {
                return field;
            }
        }
        return null;
    }

    /**
     * Used by getFields when includeRaw is set: keeps fields whose type MediationUtils does not
     * count as simple and that it does not mark as SDK fields.
     */
    public static Field[] filterNonSimpleFields(List<Field> fields) {
        List<Field> filteredFields = new ArrayList<>();
        for (Field field : fields) {
            if (!MediationUtils.isSimpleType(field.getType()) && !MediationUtils.isSdkField(field)) {
                filteredFields.add(field);
            }
        }
        return filteredFields.toArray(new Field[filteredFields.size()]);
    }

    /**
     * Same as above but judges types with isDistinctNonSimpleType, passing String.class as its
     * second argument.
     */
    public static Field[] filterDistinctNonSimpleFields(List<Field> fields) {
        List<Field> filteredFields = new ArrayList<>();
        for (Field field : fields) {
            if (!MediationUtils.isDistinctNonSimpleType(field.getType(), String.class) && !MediationUtils.isSdkField(field)) {
                filteredFields.add(field);
            }
        }
        return filteredFields.toArray(new Field[filteredFields.size()]);
    }

    /** A bare activity attached to nothing, handed on where no real one is in the foreground. */
    public static Activity getEmptyActivity() {
        return new Activity();
    }

    /**
     * Takes the current ActivityThread's mActivities map and returns the activity of the first
     * record whose paused flag is false; with several unpaused records the map's iteration order
     * decides. Any reflective failure gives null.
     */
    public static Activity findResumedActivity() {
        try {
            Class<?> cActivityThread = Class.forName("android.app.ActivityThread");
            Object activityThread = cActivityThread.getMethod("currentActivityThread").invoke(null);
            Field mActivitiesField = cActivityThread.getDeclaredField("mActivities");
            mActivitiesField.setAccessible(true);
            Map<Object, Object> activitiesMap = (Map<Object, Object>) mActivitiesField.get(activityThread);
            if (activitiesMap == null) return null;
            for (Object activityRecord : activitiesMap.values()) {
                Class<?> cActivityClientRecord = activityRecord.getClass();
                Field pausedField = cActivityClientRecord.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = cActivityClientRecord.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }
        } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException | OutOfMemoryError | NoSuchFieldException ignored) {
        }
        return null;
    }

    public static Set<String> createSkippedClassNames() {
        Set<String> classes = new HashSet<String>();
        classes.add(View.class.getName());
        classes.add(TelephonyManager.class.getName());
        classes.add(Intent.class.getName());
        classes.add(Method.class.getName());
        classes.add(Logger.class.getName());
        classes.add(Trace.class.getName());
        classes.add(Sensor.class.getName());
        return classes;
    }

    /**
     * The method is looked up only on packageName.className itself, not on its superclasses; every
     * failure is logged and gives null.
     */
    public static Object invokeStaticMethod(String packageName, String className, String methodName) {
        try {
            final String fullQualifiedClassName = packageName + "." + className;
            Class<?> clazz = Class.forName(fullQualifiedClassName);
            Method method = clazz.getDeclaredMethod(methodName);
            return method.invoke(null);
        } catch (Exception e) {
            MibeFenLogger.logException(e);
        }
        return null;
    }

    /**
     * Only access errors are swallowed; a null object with an instance field, or an object of
     * another class, throws out of this method.
     */
    public static Object getFieldValue(Object object, Field field) {

        Object fieldValue = null;
        try {
            field.setAccessible(true);
            fieldValue = field.get(object);
        } catch (IllegalAccessException | TypeNotPresentException | OutOfMemoryError ignored) {
        }

        return fieldValue;
    }

    /**
     * Looks exactly one level up, at the direct superclass, and not at the object's own class or
     * any higher one.
     */
    public static <T> T getSuperclassField(Object adNetworkObject, String fieldName, Class<T> expectedType) {
        try {
            Class<?> superClass = adNetworkObject.getClass().getSuperclass();
            Field field = superClass.getDeclaredField(fieldName);
            field.setAccessible(true);

            final Object value = field.get(adNetworkObject);
            if (expectedType.isInstance(value)) {
                return expectedType.cast(value);
            }
        } catch (IllegalAccessException | TypeNotPresentException | NoSuchFieldException e) {
            MibeFenLogger.logException(e);
        }

        return null;
    }

    /**
     * For C extends B extends A and levelsToGoUp 2, the first pass checks A only; if it finds
     * nothing, the second checks C, B, A and Object in turn. A levelsToGoUp past the top leaves
     * checkClass null, and that lookup simply fails into null.
     */
    public static <T> T findFieldInSuperclasses(
            Object baseObject,
            String fieldName,
            int levelsToGoUp,
            Class<T> expectedType
    ) {
        // Record which superclass we obtain (if we move beyond a bit) for checking the field.
        Class<?> checkClass = baseObject.getClass();
        int startTraversalDepth = 0;
        while (startTraversalDepth < levelsToGoUp && checkClass != null) {
            checkClass = checkClass.getSuperclass();
            startTraversalDepth++;
        }

        // Attempt to read the field from this “skipped” superclass.
        // Even if it returns null, we will do a second pass on all superclasses.
        T foundValue = getFieldFromClass(baseObject, checkClass, fieldName, expectedType);
        if (foundValue != null) {
            return foundValue;
        }

        int depthCounter = 0;
        Class<?> currentClass = baseObject.getClass();

        // depthCounter runs from 0 to 10, so at most eleven classes are checked.
        while (currentClass != null && depthCounter <= 10) {
            T fieldValue = getFieldFromClass(baseObject, currentClass, fieldName, expectedType);
            if (fieldValue != null) {
                return fieldValue;
            }

            currentClass = currentClass.getSuperclass();
            depthCounter++;
        }

        return null;
    }

    /**
     * Every exception is swallowed, including a null classToInspect or a missing field, and gives
     * null.
     */
    public static <T> T getFieldFromClass(Object baseObject, Class<?> classToInspect, String fieldName, Class<T> expectedType) {
        try {
            Field candidateField = classToInspect.getDeclaredField(fieldName);
            candidateField.setAccessible(true);

            Object valueObj = candidateField.get(baseObject);
            if (expectedType.isInstance(valueObj)) {
                return expectedType.cast(valueObj);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public static Field[] getFields(Object rootObject, boolean includeRaw, boolean checkContext) {
        // The flag passed here is the skipContext of the four-argument form.
        return getFields(rootObject, includeRaw, checkContext, 10);
    }

    public static Field[] getFields(Object rootObject, boolean includeRaw, boolean skipContext, int traversalDepth) {
        // With skipContext set, a Context or AppCompatActivity yields no fields at all.
        if (rootObject == null || (skipContext && isContextOrSdkObject(rootObject))) {
            return new Field[0];
        }

        final List<Field> allFields = new ArrayList<>();
        Class<?> currentClass = rootObject.getClass();
        int currentDepth = 0;

        // currentDepth runs from 0 to traversalDepth inclusive, so a depth of 10 reads at most
        // eleven classes; a class whose fields cannot be loaded is skipped but the climb goes on.
        while (currentClass != null && currentDepth <= traversalDepth && !isSkippedClass(currentClass)) {
            try {
                allFields.addAll(Arrays.asList(currentClass.getDeclaredFields()));
            } catch (NoClassDefFoundError ignored) {
            } catch (OutOfMemoryError ignored) {
            }
            currentClass = currentClass.getSuperclass();
            currentDepth++;
        }

        if (includeRaw) {
            return filterNonSimpleFields(allFields);
        } else {
            return filterDistinctNonSimpleFields(allFields);
        }
    }

    /**
     * A null class counts as skipped.
     */
    public static boolean isSkippedClass(Class<?> clazz) {
        if (clazz == null) {
            return true;
        }
        String name = clazz.getName();
        return SKIPPED_CLASS_NAMES.contains(name);
    }

    public static boolean isContextOrSdkObject(Object object) {
        return object instanceof Context || APP_COMPAT_PRESENT && object instanceof AppCompatActivity;
    }
}
