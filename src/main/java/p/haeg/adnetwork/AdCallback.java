/*
 * Declares a single callback that receives an AdResult2 once a result is available.
 */
package p.haeg.adnetwork;

public interface AdCallback {

    void onResult(AdResult2 result);
}
