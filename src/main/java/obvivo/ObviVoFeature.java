/*
 * Feature switch for ObviVo whose isEnabled check always returns true.
 */
package obvivo;

public abstract class ObviVoFeature {
    public static boolean isEnabled() {
        return true;
    }
}
