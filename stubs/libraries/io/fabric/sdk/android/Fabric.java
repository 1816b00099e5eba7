/*
 * Stand-in for the Fabric SDK (a remote crash-reporting service, not served here). It keeps
 * nothing and sends nothing.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static Fabric with(Context context, Object... kits) {
        return new Fabric();
    }
}
