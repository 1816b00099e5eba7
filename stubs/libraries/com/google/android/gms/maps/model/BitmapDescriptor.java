/*
 * Stand-in for the Google Maps SDK's BitmapDescriptor: here only a marker's hue.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
