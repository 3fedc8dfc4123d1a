/*
 * Single-method callback that receives one AdData4 result.
 */
package p.haeg.adnetwork;

public interface ResultCallback {
    void onResult(AdData4 result);
}
