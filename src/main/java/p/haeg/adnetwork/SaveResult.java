/*
 * Outcomes of a save; only INSERTED advances abnormal-ad aggregate counts.
 */
package p.haeg.adnetwork;

public enum SaveResult {
    INSERTED,
    UPDATED,
    ERROR;

    public static SaveResult[] getAll() {
        return SaveResult.values();
    }
}
