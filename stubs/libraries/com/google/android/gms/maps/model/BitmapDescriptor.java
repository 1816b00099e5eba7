/*
 * Stand-in for the Google Maps SDK's BitmapDescriptor: a marker's icon, which is not drawn here.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
