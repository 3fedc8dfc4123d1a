/*
 * Contract for handing an activity's result callback on to a helper object.
 */
package com.valnedor.mobilesso;

import android.content.Intent;

public interface ActivityResultHandler {

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
