/*
 * Stand-in for the Google Maps SDK's GoogleMap. A map renderer is not rebuilt here: this map keeps
 * its camera and its markers and shows them as plain text in its fragment's view.
 */
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    private final TextView view;
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private LatLng cameraTarget;
    private float cameraZoom;

    GoogleMap(TextView view) {
        this.view = view;
        show();
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
        cameraZoom = update.zoom;
        show();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        show();
        return marker;
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    private void show() {
        StringBuilder text = new StringBuilder("Map");
        if (cameraTarget != null) {
            text.append(" at ").append(cameraTarget).append(", zoom ").append(cameraZoom);
        }
        for (Marker marker : markers) {
            text.append('\n').append(marker.getTitle()).append(": ").append(marker.getPosition());
        }
        view.setText(text);
    }
}
