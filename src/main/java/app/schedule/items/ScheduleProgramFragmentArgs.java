/*
 * Reads navigation arguments for a schedule program screen from a Bundle into a map keyed by
 * argument name. fromBundle requires non-null landingId and programFile strings and throws
 * IllegalArgumentException otherwise, while isFromSectionMenu falls back to false when absent. The
 * getters cast the map values back to their types, and equals, hashCode and toString are built
 * from those three getters.
 */
package app.schedule.items;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public class ScheduleProgramFragmentArgs implements NavArgs {
    public final HashMap args = new HashMap();

    public static ScheduleProgramFragmentArgs fromBundle(Bundle bundle) {
        ScheduleProgramFragmentArgs __result = new ScheduleProgramFragmentArgs();
        bundle.setClassLoader(ScheduleProgramFragmentArgs.class.getClassLoader());
        // Checking containsKey first separates a missing key from one stored as null, so each case
        // gets its own exception message.
        if (bundle.containsKey("landingId")) {
            String landingId = bundle.getString("landingId");
            if (landingId == null) {
                throw new IllegalArgumentException("Argument \"landingId\" is marked as non-null but was passed a null value.");
            }
            __result.args.put("landingId", landingId);
        } else {
            throw new IllegalArgumentException("Required argument \"landingId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("programFile")) {
            String programFile = bundle.getString("programFile");
            if (programFile == null) {
                throw new IllegalArgumentException("Argument \"programFile\" is marked as non-null but was passed a null value.");
            }
            __result.args.put("programFile", programFile);
        } else {
            throw new IllegalArgumentException("Required argument \"programFile\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("isFromSectionMenu")) {
            boolean isFromSectionMenu = bundle.getBoolean("isFromSectionMenu");
            __result.args.put("isFromSectionMenu", Boolean.valueOf(isFromSectionMenu));
        } else {
            // The default means every instance made by fromBundle holds all three keys, so the
            // unboxing cast in isFromSectionMenu finds a Boolean.
            __result.args.put("isFromSectionMenu", false);
        }
        return __result;
    }

    public boolean isFromSectionMenu() {
        return (boolean) this.args.get("isFromSectionMenu");
    }

    public String getLandingId() {
        return (String) this.args.get("landingId");
    }

    public String getProgramFile() {
        return (String) this.args.get("programFile");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ScheduleProgramFragmentArgs that = ( ScheduleProgramFragmentArgs) object;
        // For each argument, key presence is compared before the value, and two null values count
        // as equal.
        if (this.args.containsKey("landingId") != that.args.containsKey("landingId")) {
            return false;
        }
        if (getLandingId() != null ? !getLandingId().equals(that.getLandingId()) : that.getLandingId() != null) {
            return false;
        }
        if (this.args.containsKey("programFile") != that.args.containsKey("programFile")) {
            return false;
        }
        if (getProgramFile() != null ? !getProgramFile().equals(that.getProgramFile()) : that.getProgramFile() != null) {
            return false;
        }
        if (this.args.containsKey("isFromSectionMenu") != that.args.containsKey("isFromSectionMenu")) {
            return false;
        }
        if (isFromSectionMenu() != that.isFromSectionMenu()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Standard 31-multiplier hash; with both strings null and the flag true, result goes 1,
        // then 31, then 961, then 31*961+1 = 29792.
        result = 31 * result + (getLandingId() != null ? getLandingId().hashCode() : 0);
        result = 31 * result + (getProgramFile() != null ? getProgramFile().hashCode() : 0);
        result = 31 * result + (isFromSectionMenu() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ScheduleProgramFragmentArgs{landingId=" + getLandingId() + ", programFile=" + getProgramFile() + ", isFromSectionMenu=" + isFromSectionMenu() + "}";
    }
}
