/*
 * Checks the app's layouts under Robolectric against the list in the test resource
 * binding-layouts.txt, where each line gives a binding class's simple name, its layout's name and,
 * for a layout whose root is a merge tag, any third word. All three tests inflate through the
 * inflater built by inflater(), whose factory builds a FragmentContainerView bare. The first test
 * binds each listed layout through its binding and then compares the list with the binding classes
 * found by compiledBindings(). The second inflates every layout file the list does not name, and
 * the third checks a fixed set of refresh layouts for the view each one refreshes.
 */
package app.ui.binding;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import app.res.StyleIds;

/**
 * Inflates the layout of every binding class that is in the build and binds it through the
 * binding's own bind(View), which throws when a view it requires is missing or has another type.
 * Every binding class in the build must be listed with its layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutBindingTest {

    /**
     * Collects every failure instead of stopping at the first, so one run reports all broken
     * bindings together.
     */
    @Test
    public void everyBindingBindsItsLayout() throws Exception {
        // Wraps the application in the app's theme, so the layouts inflate under that theme.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), StyleIds.AppTheme);
        LayoutInflater inflater = inflater(context);
        List<String> failures = new ArrayList<>();
        // Holds every name in the file, including classes that are not in the build, so the final
        // check against compiled classes subtracts all of them.
        Set<String> listed = new HashSet<>();
        int bound = 0;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                LayoutBindingTest.class.getResourceAsStream("binding-layouts.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                // Blank lines and lines starting with # are not entries.
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                // For example, "FooBinding foo" splits into two parts and is not a merge, while
                // "FooBinding foo merge" splits into three, and the third part only turns merge
                // on.
                String[] parts = line.split(" ");
                listed.add(parts[0]);
                Class<?> binding;
                try {
                    binding = Class.forName("app.ui.binding." + parts[0]);
                } catch (ClassNotFoundException notInBuild) {
                    // A listed class that is absent from the build is skipped without failing, but
                    // it stays in listed.
                    continue;
                }
                // A merge root cannot be inflated unattached, so it is attached to parent. Its
                // children then become parent's children, which is why bind gets parent rather
                // than the returned view.
                boolean merge = parts.length > 2;
                int layout = context.getResources().getIdentifier(parts[1], "layout", context.getPackageName());
                try {
                    FrameLayout parent = new FrameLayout(context);
                    View root = inflater.inflate(layout, parent, merge);
                    // bind is static, so it is invoked with a null receiver. Its own exceptions
                    // arrive wrapped in InvocationTargetException, whose cause is the message
                    // recorded.
                    binding.getMethod("bind", View.class).invoke(null, merge ? parent : root);
                    bound++;
                } catch (InvocationTargetException e) {
                    failures.add(parts[0] + " on " + parts[1] + ": " + e.getCause());
                } catch (RuntimeException | LinkageError e) {
                    failures.add(parts[0] + " on " + parts[1] + ": " + e);
                }
            }
        }
        assertTrue(failures.size() + " bindings failed:\n" + String.join("\n", failures), failures.isEmpty());
        // Keeps the test from passing when nothing was bound, for example when no listed class is
        // in the build.
        assertTrue("no binding class found", bound > 0);
        Set<String> unlisted = compiledBindings();
        unlisted.removeAll(listed);
        // A compiled binding with no line in the file makes the test fail and names that binding.
        assertTrue("bindings without a layout in binding-layouts.txt: " + unlisted, unlisted.isEmpty());
    }

    /** The app's layouts that no binding class binds (the older version's, the views the code finds by id). */
    @Test
    public void everyOtherLayoutInflates() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), StyleIds.AppTheme);
        LayoutInflater inflater = inflater(context);
        Set<String> bound = new HashSet<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                LayoutBindingTest.class.getResourceAsStream("binding-layouts.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    // The second word of each entry is its layout name. Those layouts are covered
                    // by the first test and are skipped here.
                    bound.add(line.split(" ")[1]);
                }
            }
        }
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        // The path is relative to the test's working directory.
        for (String file : new File("src/main/res/layout").list()) {
            // Strips the extension, so "activity_main.xml" becomes the resource name
            // "activity_main".
            String name = file.substring(0, file.length() - ".xml".length());
            if (bound.contains(name)) {
                continue;
            }
            int layout = context.getResources().getIdentifier(name, "layout", context.getPackageName());
            try {
                FrameLayout parent = new FrameLayout(context);
                try {
                    // The first try is unattached, which is how a layout with an ordinary root
                    // inflates.
                    inflater.inflate(layout, parent, false);
                } catch (InflateException mergeRoot) {
                    // Only an InflateException whose message mentions merge leads to the attached
                    // retry; any other is rethrown and recorded below. String.valueOf keeps a null
                    // message from throwing here.
                    if (!String.valueOf(mergeRoot.getMessage()).contains("merge")) {
                        throw mergeRoot;
                    }
                    inflater.inflate(layout, parent, true);
                }
                inflated++;
            } catch (RuntimeException | LinkageError e) {
                failures.add(name + ": " + e);
            }
        }
        assertTrue(failures.size() + " layouts failed:\n" + String.join("\n", failures), failures.isEmpty());
        // Fails when the directory yielded no inflatable layout, so an empty run cannot pass.
        assertTrue("no layout inflated", inflated > 0);
    }

    /**
     * A refresh layout that its fragment gives a refresh listener holds the view that listener
     * reloads (a sibling beside an empty refresh layout took a share of the page and could not be
     * pulled): layout, refresh layout's id, refreshed view's id.
     */
    @Test
    public void refreshLayoutsHoldWhatTheyRefresh() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), StyleIds.AppTheme);
        LayoutInflater inflater = inflater(context);
        // Each entry reads "layout refreshLayoutId refreshedViewId".
        String[] refreshed = {
            "fragment_schedule_program swipe_refresh rv_schedule_program",
            "fragment_in_app_web_view swipe_refresh_layout web_view",
            "fragment_manage_interests swipe_refresh_layout rv_following",
            "fragment_manage_interests swipe_refresh_layout rv_suggested",
            "fragment_settings_notifications swipe_refresh_layout ll_categories",
            "fragment_author_landing swipe_refresh_layout rv_author_landing",
            "fragment_me_rewards swipe_refresh_layout rv_me_rewards",
            "fragment_program_details swipe_refresh_layout rv_programs_details",
            "fragment_topic_landing swipe_refresh_layout rv_topic_landing",
            "fragment_watch_program_landing swipe_refresh rv_watch",
            "fragment_program_listing swipe_refresh_layout rv_programs",
            "fragment_radio_schedule swipe_refresh_layout vp_schedule_by_day",
            "fragment_settings_edition swipe_refresh_layout rg_edition_options",
        };
        List<String> failures = new ArrayList<>();
        for (String line : refreshed) {
            String[] parts = line.split(" ");
            String pkg = context.getPackageName();
            View root = inflater.inflate(context.getResources().getIdentifier(parts[0], "layout", pkg),
                    new FrameLayout(context), false);
            // If the layout lacks the refresh id, refresh is null and the next line throws, which
            // ends the test instead of adding the entry to failures.
            View refresh = root.findViewById(context.getResources().getIdentifier(parts[1], "id", pkg));
            // findViewById searches the refresh layout and its descendants only, so a refreshed
            // view placed beside the refresh layout is not found and is reported.
            if (refresh.findViewById(context.getResources().getIdentifier(parts[2], "id", pkg)) == null) {
                failures.add(line);
            }
        }
        assertTrue("refresh layouts without the view they refresh:\n" + String.join("\n", failures),
                failures.isEmpty());
    }

    private static LayoutInflater inflater(Context context) {
        // cloneInContext gives each call its own inflater, so the factory set below applies only
        // to inflations through this one.
        LayoutInflater inflater = LayoutInflater.from(context).cloneInContext(context);
        // A FragmentContainerView that names its fragment (activity_main's nav host) inflates only
        // under a FragmentActivity's fragment manager; the binding reads only the container, so it
        // is inflated bare here with its id.
        inflater.setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context viewContext, AttributeSet attrs) {
                if (!FragmentContainerView.class.getName().equals(name)) {
                    // Returning null lets the inflater create every other view its usual way.
                    return null;
                }
                FragmentContainerView container = new FragmentContainerView(viewContext);
                // Reads android:id from the XML attributes. A tag with no id gives NO_ID.
                TypedArray a = viewContext.obtainStyledAttributes(attrs, new int[] {android.R.attr.id});
                container.setId(a.getResourceId(0, View.NO_ID));
                // Returns the TypedArray to its pool once the id has been read.
                a.recycle();
                return container;
            }

            @Override
            public View onCreateView(String name, Context viewContext, AttributeSet attrs) {
                // The parentless entry point forwards to the one above, so both paths build the
                // container the same way.
                return onCreateView(null, name, viewContext, attrs);
            }
        });
        return inflater;
    }

    /** Simple names of the ViewBinding classes compiled into app.ui.binding. */
    private static Set<String> compiledBindings() throws Exception {
        // A TreeSet, so the failure message lists the unlisted names in sorted order.
        Set<String> names = new TreeSet<>();
        for (URL url : Collections.list(LayoutBindingTest.class.getClassLoader().getResources("app/ui/binding"))) {
            // Only directory classpath roots are scanned, so binding classes packed inside a jar
            // are not counted.
            if (!"file".equals(url.getProtocol())) {
                continue;
            }
            File[] files = new File(url.toURI()).listFiles();
            for (File file : files == null ? new File[0] : files) {
                String name = file.getName();
                // Skips nested and anonymous classes, whose file names contain $.
                if (!name.endsWith(".class") || name.contains("$")) {
                    continue;
                }
                name = name.substring(0, name.length() - ".class".length());
                // Counts only classes that implement ViewBinding, so other top-level classes in
                // the package are left out.
                if (ViewBinding.class.isAssignableFrom(Class.forName("app.ui.binding." + name))) {
                    names.add(name);
                }
            }
        }
        return names;
    }
}
