/*
 * Searches an activity's view hierarchy from the window's root view. The search is depth-first in
 * child order and returns the first view whose package starts with one of the given prefixes, or
 * whose class name equals one of the given names. A null or empty name array, or a missing root,
 * returns null without searching.
 */
package p.haeg.adnetwork;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

public class ViewFinder {

    public static View getRootView(Activity activity) {
        if (activity == null) {
            return null;
        }
        View v = null;
        // Any exception while reaching the root view is logged, and null is returned.
        try {
            v = activity.getWindow().getDecorView().getRootView();
        } catch (Exception e) {
            MibeFenLogger.logException(e);
        }
        return v;
    }

    public static View findViewByPackageName(Activity activity, String[] packageNames) {
        if (packageNames == null || packageNames.length < 1) {
            return null;
        }
        View rootView = getRootView(activity);
        return rootView == null
                ? null
                : searchPackageTree(rootView, packageNames);
    }

    public static View findViewByClassName(Activity activity, String[] classNames) {
        if (classNames == null || classNames.length < 1) {
            return null;
        }
        View rootView = getRootView(activity);

        return rootView == null
                ? null
                : searchClassTree(rootView, classNames);
    }

    public static View searchPackageTree(View v, String[] packNameStarts) {
        if (v == null) {
            return null;
        }
        // Classes with no Package object or an empty package name skip the match and go straight
        // to their children.
        String viewPack = v.getClass().getPackage() != null ? v.getClass().getPackage().getName() : null;

        if (!TextUtils.isEmpty(viewPack)) {
            for (String ps : packNameStarts) {
                // This is a plain string prefix test, so prefix "a.b" matches package "a.b.c" and
                // also "a.bc".
                if (viewPack.startsWith(ps)) {
                    return v;
                }
            }
        }

        // A matching parent is returned before its children are searched, and a non-group view
        // ends its branch.
        if (!(v instanceof ViewGroup)) {
            return null;
        }

        ViewGroup rootGroup = (ViewGroup) v;

        // Depth-first: the whole subtree of child i is searched before child i+1, and the first
        // non-null result stops the loop.
        for (int i = 0; i < rootGroup.getChildCount(); i++) {
            View child = rootGroup.getChildAt(i);
            View packageViewByName = searchPackageTree(child, packNameStarts);
            if (packageViewByName != null) {
                return packageViewByName;
            }
        }
        return null;
    }

    public static View searchClassTree(View v, String[] classNames) {
        if (v == null) {
            return null;
        }
        String viewClass = v.getClass().getName();

        if (!TextUtils.isEmpty(viewClass)) {
            for (String cl : classNames) {
                // Exact, case-sensitive equality on the fully qualified class name, unlike the
                // prefix test in searchPackageTree.
                if (cl.equals(viewClass)) {
                    return v;
                }
            }
        }

        if (!(v instanceof ViewGroup)) {
            return null;
        }

        ViewGroup rootGroup = (ViewGroup) v;

        for (int i = 0; i < rootGroup.getChildCount(); i++) {
            View child = rootGroup.getChildAt(i);
            View packageViewByName = searchClassTree(child, classNames);
            if (packageViewByName != null) {
                return packageViewByName;
            }
        }
        return null;
    }
}
