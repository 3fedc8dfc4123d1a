/*
 * Outcome of a permission check: it names the missing internet or external-storage permission, or
 * says that all are present.
 */
package p.haeg.adnetwork;

public enum PermissionStatus {
    MISSING_INTERNET_PERMISSION,
    MISSING_EXTERNAL_STORAGE_PERMISSION,
    HAVE_ALL_PERMISSIONS
}
