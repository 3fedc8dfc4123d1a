/*
 * Carries one required navigation argument, a non-null PendingAction, for the sort-filter
 * fragment. fromBundle reads it from a Bundle and stores it in the arguments map under the key
 * "pendingAction". getPendingAction reads it back, and equals, hashCode and toString all work from
 * that same map entry.
 */
package sortfilter;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.obveren.ui.PendingAction;

import java.io.Serializable;
import java.util.HashMap;

public class AlgoliaSortFilterFragmentArgs implements NavArgs
{
    public final HashMap arguments = new HashMap();

    public static AlgoliaSortFilterFragmentArgs fromBundle(Bundle bundle)
    {
        AlgoliaSortFilterFragmentArgs algoliaSortFilterFragmentArgs = new AlgoliaSortFilterFragmentArgs();
        // Setting this class's loader before any read lets the Bundle unparcel a PendingAction
        // whose class the default loader may not reach.
        bundle.setClassLoader(AlgoliaSortFilterFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("pendingAction"))
        {
            // The type must be Parcelable or Serializable to travel in a Bundle; if it is neither,
            // this check throws UnsupportedOperationException at run time.
            if (!Parcelable.class.isAssignableFrom(PendingAction.class) && !Serializable.class.isAssignableFrom(PendingAction.class))
            {
                throw new UnsupportedOperationException(PendingAction.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            PendingAction pendingAction = (PendingAction)bundle.get("pendingAction");
            // A key that is present with a null value is rejected just like a missing key, so an
            // instance built by fromBundle always holds a non-null action.
            if (pendingAction == null)
            {
                throw new IllegalArgumentException("Argument \"pendingAction\" is marked as non-null but was passed a null value.");
            }
            algoliaSortFilterFragmentArgs.arguments.put("pendingAction",pendingAction);
        }
        else
        {
            throw new IllegalArgumentException("Required argument \"pendingAction\" is missing and does not have an android:defaultValue");
        }
        return algoliaSortFilterFragmentArgs;
    }

    @Override
    public boolean equals(Object obj)
    {
        boolean sameAction = true;
        boolean nullMatch = true;
        if (this == obj)
        {
            return true;
        }
        if (obj != null && getClass() == obj.getClass())
        {
            AlgoliaSortFilterFragmentArgs algoliaSortFilterFragmentArgs = (AlgoliaSortFilterFragmentArgs)obj;
            // Key presence must agree first, so an instance whose map is empty never equals one
            // that holds an action.
            if (this.arguments.containsKey("pendingAction") != algoliaSortFilterFragmentArgs.arguments.containsKey("pendingAction"))
            {
                return false;
            }
            if (getPendingAction() != null)
            {
                sameAction = getPendingAction().equals(algoliaSortFilterFragmentArgs.getPendingAction());
            }
            else if (algoliaSortFilterFragmentArgs.getPendingAction() != null)
            {
                nullMatch = false;
            }
            // This is the same as sameAction && nullMatch: both null gives true, this null with
            // the other set gives false, and two set actions are compared with equals.
            return sameAction ? nullMatch : sameAction;
        }
        return false;
    }

    public PendingAction getPendingAction()
    {
        return (PendingAction)this.arguments.get("pendingAction");
    }

    @Override
    public int hashCode()
    {
        // For example, with no action the hash is 31; with an action whose hashCode is 5 it is 36,
        // so equal instances get equal hashes.
        return 31 + (this.arguments.get("pendingAction") != null ? this.arguments.get("pendingAction").hashCode() : 0);
    }

    @Override
    public String toString()
    {
        return "AlgoliaSortFilterFragmentArgs{pendingAction=" + getPendingAction() + "}";
    }
}
