/*
 * Stand-in for the Google Maps SDK's UiSettings: settings that change nothing here. See GoogleMap.
 */
package com.google.android.gms.maps;

public final class UiSettings {

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
