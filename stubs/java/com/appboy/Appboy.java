// Stand-in for com.appboy.Appboy (legacy Braze SDK class, not served; the app's own Braze code uses com.braze).
package com.appboy;

import android.content.Context;

public class Appboy {
    private static Appboy instance;

    private Appboy() {
    }

    public static synchronized Appboy getInstance(Context context) {
        if (instance == null) {
            instance = new Appboy();
        }
        return instance;
    }
}
