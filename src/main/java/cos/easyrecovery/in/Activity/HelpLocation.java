/*
 * Reads the coordinates once from the launching intent, then waits for the map fragment to call
 * back and centres a single titled marker on that point.
 */
package cos.easyrecovery.in.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import cos.easyrecovery.in.R;

/**
 * Shows where a repo agent asked for help, from the "latitude" and "longitude" extras, as a single
 * marker on a map.
 */
public class HelpLocation extends AppCompatActivity implements OnMapReadyCallback, View.OnClickListener {
    /**
     * Street-level zoom, closer than the 10 used for the all-agents map.
     */
    private static final float DEFAULT_ZOOM = 15f;
    double latitude;
    double longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repo_location);
        ((ImageView) findViewById(R.id.back)).setOnClickListener(this);
        // Both extras must be present numeric strings, because parseDouble throws on null or bad
        // text and the screen would then fail to open.
        latitude = Double.parseDouble(getIntent().getStringExtra("latitude"));
        longitude = Double.parseDouble(getIntent().getStringExtra("longitude"));
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // The camera moves before the marker is added, so the marker is in view as soon as the map
        // appears.
        LatLng latLng = new LatLng(latitude, longitude);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM));
        // defaultMarker takes a hue in degrees from 0 to 360, which changes the pin colour from
        // the default.
        map.addMarker(new MarkerOptions().position(latLng).title("Help").icon(BitmapDescriptorFactory.defaultMarker(22.0f)));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
