// Stand-in for com.intentsoftware.addapptr.AATKit (AATKit SDK, not served): names the stand-in, not a release.
package com.intentsoftware.addapptr;

public final class AATKit {
    private AATKit() {
    }

    public static String getVersion() {
        return "0.0.0-stand-in";
    }
}
