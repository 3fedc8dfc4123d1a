/*
 * Gson exclusion rule that keeps only the first field named creativeId it sees and always drops
 * fields named jumpResult; it skips no class.
 */
package p.haeg.adnetwork;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class CreativeIdExclusionStrategy implements ExclusionStrategy {
    public int skippedCount = 0;

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        if (f.getName().equals("creativeId")) {
            // The counter is never reset, so the first call returns false and every later
            // creativeId returns true.
            skippedCount++;
            return skippedCount > 1; // Skip if it's not the first occurrence
        }
        return f.getName().equals("jumpResult"); // Skip fields named 'jumpResult'
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
