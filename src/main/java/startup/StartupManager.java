/*
 * Finds Initializer classes in a content provider's manifest metadata and runs each one once,
 * dependencies first, caching every result per class. initializeComponent reads the provider's
 * metadata Bundle and hands it to discoverInitializers. discoverInitializers keeps the keys whose
 * value equals the androidx_startup string and that name Initializer subclasses, then runs
 * doInitialize on each. doInitialize walks dependencies depth-first, uses a set of in-progress
 * classes to catch cycles, and stores each created object in the initialized map. getOrInitialize
 * serves later lookups from that map under the shared lock, creating objects on demand.
 * getInstance supplies one process-wide instance.
 */
package startup;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.startup.StartupException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.startup.Initializer;
import androidx.tracing.Trace;

public final class StartupManager
{
    /**
     * Guards creation of the singleton and the body of getOrInitialize; discoverInitializers and
     * initializeComponent do not take it.
     */
    public static final Object lock = new Object();
    /**
     * Declared volatile so the unlocked read in getInstance sees a fully constructed instance.
     */
    public static volatile StartupManager sInstance;
    public final Context context;
    /**
     * Holds the Initializer classes found in metadata; entries are only ever added, never removed.
     */
    public final Set discovered;
    /**
     * Maps each initializer class to the object its create returned; a key being present means
     * that class is finished, even if its value is null.
     */
    public final Map initialized;

    public StartupManager(Context context)
    {
        // Only the application context is stored, so any Context can be passed in without the
        // singleton holding on to an activity.
        this.context = context.getApplicationContext();
        this.discovered = new HashSet();
        this.initialized = new HashMap();
    }

    /**
     * Returns the cached object if cls is already done; otherwise it creates cls through its
     * no-argument constructor, first initializing any missing dependencies recursively with the
     * same in-progress set, then calls create.
     */
    public final Object doInitialize(Class cls, Set initializing)
    {
        Object result;
        final boolean traceEnabled = Trace.isEnabled();
        try
        {
            if (traceEnabled)
            {
                Trace.beginSection(cls.getSimpleName());
            }
            // initializing holds the classes being initialized in this call chain
            if (initializing.contains(cls))
            {
                // For example, if A depends on B and B on A: A is added, then B is added, B asks
                // for A, and A is already in the set, so this throws; each enclosing frame's catch
                // then wraps the error in a StartupException.
                throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", new Object[]{cls.getName()}));
            }
            else
            {
                if (!this.initialized.containsKey(cls))
                {
                    initializing.add(cls);
                    try
                    {
                        // Needs a no-argument constructor that the caller can access; any
                        // reflection failure is caught below and wrapped.
                        Initializer initializer = (Initializer)cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                        List list = initializer.dependencies();
                        if (!list.isEmpty())
                        {
                            Iterator it = list.iterator();
                            while (it.hasNext())
                            {
                                Class dependency = (Class)it.next();
                                // Dependencies already in the map are skipped, so a shared
                                // dependency is created only once; the recursive result is ignored
                                // because it is already cached.
                                if (!this.initialized.containsKey(dependency))
                                {
                                    doInitialize(dependency, initializing);
                                }
                            }
                        }
                        // create runs only after every dependency's object is already in the map.
                        Object object = initializer.create(this.context);
                        // If anything above throws, cls stays in initializing and nothing is cached for it.
                        initializing.remove(cls);
                        this.initialized.put(cls, object);
                        result = object;
                    }
                    catch (Throwable error)
                    {
                        // Every failure is wrapped again, including a nested cycle error or
                        // another StartupException, so causes can nest several levels deep.
                        throw new StartupException(error);
                    }
                    return result;
                }
                else
                {
                    result = this.initialized.get(cls);
                }
            }
        }
        finally
        {
            Trace.endSection();
        }
        return result;
    }

    /**
     * Double-checked locking: the outer check skips the lock once an instance exists, and the
     * inner check stops two threads from both creating one. Later calls ignore their context
     * argument.
     */
    public static StartupManager getInstance(Context context)
    {
        if (sInstance == null)
        {
            synchronized (lock)
            {
                if (sInstance == null)
                {
                    sInstance = new StartupManager(context);
                }
            }
        }
        return sInstance;
    }

    public void discoverInitializers(Bundle bundle)
    {
        // This is the value a metadata key must carry to count as an initializer.
        String startup = this.context.getString(StartupIds.androidx_startup);
        // A null bundle, which is what a provider with no metadata yields, discovers nothing.
        if (bundle != null)
        {
            try
            {
                // One set serves every root below; each successful run removes its class again, so
                // the set is empty between roots.
                HashSet initializing = new HashSet();
                Iterator it = bundle.keySet().iterator();
                while (it.hasNext())
                {
                    String key = (String)it.next();
                    // Keys whose value differs, is missing or is not a string are skipped, because
                    // getString returns the null default for them.
                    if (startup.equals(bundle.getString(key, null)))
                    {
                        // A key that names no class throws ClassNotFoundException, which aborts
                        // the whole loop as a StartupException; a class that is not an Initializer
                        // is skipped quietly.
                        Class initializerClass = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(initializerClass))
                        {
                            this.discovered.add(initializerClass);
                        }
                    }
                }
                // Runs every discovered class, including ones found by earlier calls; classes
                // already in the map just return their cached object.
                Iterator it2 = this.discovered.iterator();
                while (it2.hasNext())
                {
                    doInitialize((Class)it2.next(), initializing);
                }
            }
            catch (ClassNotFoundException cnfe)
            {
                throw new StartupException(cnfe);
            }
        }
    }

    /**
     * A plain alias for getOrInitialize.
     */
    public Object getInitialized(Class cls)
    {
        return getOrInitialize(cls);
    }

    public Object getOrInitialize(Class cls)
    {
        Object result;
        // The lock covers both the map check and the creation, so two threads asking for the same
        // class create it only once. A null cached result still reaches doInitialize, which finds
        // the key and returns null without creating it again.
        synchronized (lock)
        {
            result = this.initialized.get(cls);
            if (result == null)
            {
                result = doInitialize(cls, new HashSet());
            }
            return result;
        }
    }

    public void initializeComponent(Class cls)
    {
        try
        {
            Trace.beginSection("Startup");
            // cls must be a content provider registered in this app's manifest; otherwise
            // getProviderInfo throws NameNotFoundException, which is wrapped below.
            ComponentName componentName = new ComponentName(this.context, cls);
            // Without GET_META_DATA metaData is not filled in.
            Bundle bundle = this.context.getPackageManager().getProviderInfo(componentName, PackageManager.GET_META_DATA).metaData;
            discoverInitializers(bundle);
        }
        catch (PackageManager.NameNotFoundException nnfe)
        {
            throw new StartupException(nnfe);
        }
        finally
        {
            Trace.endSection();
        }
    }

    /**
     * True only for classes found in metadata, not for those created on demand through
     * getOrInitialize.
     */
    public boolean isDiscovered(Class cls)
    {
        return this.discovered.contains(cls);
    }
}
