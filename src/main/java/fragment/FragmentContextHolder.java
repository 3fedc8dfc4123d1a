/*
 * Resolves a Context from either a directly assigned Activity or a wrapped Fragment's host
 * activity.
 */
package fragment;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

public final class FragmentContextHolder
{
    public Activity activity;
    public Fragment fragment;

    public FragmentContextHolder(Fragment fragment)
    {
        this.fragment = fragment;
    }

    public final Context getContext()
    {
        // The activity field wins when it is set; otherwise the fragment's getActivity is used,
        // which gives null if the fragment is null or not attached.
        Context context = this.activity;
        if (context == null)
        {
            Fragment fragment = this.fragment;
            context = fragment != null ? fragment.getActivity() : null;
        }
        return context;
    }
}
