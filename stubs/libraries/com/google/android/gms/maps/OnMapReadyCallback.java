/*
 * Stand-in for the Google Maps SDK (a map renderer; the served 17.0.0 is built on androidx and
 * can't join a support FragmentManager). See GoogleMap.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
