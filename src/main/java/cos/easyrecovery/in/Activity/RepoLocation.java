/*
 * Shows a repo agent's last reported position as a marker on a map. onCreate reads the agent id,
 * checks or requests location permission, and starts the position fetch. The map is set up through
 * initMap only once both fine and coarse permission are held, either straight away or through
 * onRequestPermissionsResult. The fetch and the map load run in either order: the reply stores the
 * coordinates in latitude and longitude, and whichever of the reply and onMapReady comes second
 * draws the marker. If permission is refused, the map is never loaded and no marker appears.
 */
package cos.easyrecovery.in.Activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import cos.easyrecovery.in.Model.TrackRepoAgent;
import cos.easyrecovery.in.R;
import cos.easyrecovery.in.Utils.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RepoLocation extends AppCompatActivity implements OnMapReadyCallback, View.OnClickListener {
    private static final String TAG = "repolocation";
    private static final String FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String COURSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    /**
     * This code lets onRequestPermissionsResult recognise the answer to this screen's own
     * permission prompt.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1234;
    /**
     * Every camera move to a fetched position uses this zoom level.
     */
    private static final float DEFAULT_ZOOM = 15f;
    /**
     * Set to true only when both location permissions are held; onMapReady reads it.
     */
    private Boolean mLocationPermissionsGranted = false;
    private GoogleMap mMap;
    String repoId;
    Context context;
    /**
     * Both start at 0 and are set from the reply; onMapReady treats 0, 0 as "no position fetched
     * yet".
     */
    double latitude;
    double longitude;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repo_location);
        context = getApplicationContext();
        ((ImageView)findViewById(R.id.back)).setOnClickListener(this);
        if (getIntent() != null) {
            repoId = getIntent().getStringExtra("repoId");
            // Permission is handled before the fetch starts, so the map may already be loading
            // while the request is in flight.
            getLocationPermission();
            // An empty id skips the fetch; the map can still load, but it shows no marker.
            if (!repoId.isEmpty()){
                getRepoLocation();
            }
            if (ActivityCompat.checkSelfPermission(context, FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, COURSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
    }
    private void getRepoLocation() {
        try {
            Common.getApi().trackRepoAgent(repoId).enqueue(new Callback<TrackRepoAgent>() {
                @Override
                public void onResponse(Call<TrackRepoAgent> call, Response<TrackRepoAgent> response) {
                    try {
                        String statusCode;
                        // The same mapping as elsewhere: success true gives "200", and anything
                        // else uses the HTTP code.
                        if (response.body() != null) {
                            if (response.body().getSuccess()) {
                                statusCode = "200";
                            } else {
                                statusCode = Integer.toString(response.code());
                            }
                        } else {
                            statusCode = Integer.toString(response.code());
                        }

                        if (statusCode.equalsIgnoreCase("200")) {
                            // The coordinates arrive as strings, with LocX parsed as latitude and
                            // LocY as longitude. For example, "19.07" and "72.87" place the marker
                            // at 19.07, 72.87. If either is null, nothing is drawn.
                            if (response.body().getResultObject().getLocX()!=null) {
                                if (response.body().getResultObject().getLocY()!=null) {
                                    latitude = Double.parseDouble( response.body().getResultObject().getLocX());
                                    longitude = Double.parseDouble( response.body().getResultObject().getLocY());

                                    // moveCamera uses mMap, which onMapReady sets; until then the
                                    // position waits in latitude and longitude, and onMapReady
                                    // marks it. Any exception in this try shows the same retry toast.
                                    if (mMap != null)
                                        moveCamera(new LatLng(latitude, longitude), DEFAULT_ZOOM);
                                }
                            }
                        } else if (statusCode.equalsIgnoreCase("401")) {
                            new Common().logout(getApplicationContext());
                        } else if (!statusCode.equalsIgnoreCase("402")) {
                            Toast.makeText(context, "please try again ", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(context, "please try again ", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<TrackRepoAgent> call, Throwable t) {
                    Toast.makeText(context, "please try again ", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {

        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        if (mMap == null) {
            // mMap is set before the stored position is drawn, because moveCamera draws on mMap.
            // The null check keeps only the first map delivered.
            mMap = map;
            // A position fetched before the map was ready is marked now.
            if (latitude != 0 || longitude != 0)
                moveCamera(new LatLng(latitude, longitude), DEFAULT_ZOOM);
            if (mLocationPermissionsGranted) {
                // Permission is checked again before touching the my-location layer, which the
                // maps library allows only with location permission. The layer and its button are
                // then both switched off.
                if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                mMap.setMyLocationEnabled(false);
                mMap.getUiSettings().setMyLocationButtonEnabled(false);
            }
        }
    }
    /**
     * Centres the camera on the point at the given zoom and adds a marker titled "Location", using
     * hue 22 degrees on the default pin. Each call adds another marker without removing earlier
     * ones.
     */
    private void moveCamera(LatLng latLng, float zoom) {
        Log.d(TAG, "moveCamera: moving the camera to: lat: " + latLng.latitude + ", lng: " + latLng.longitude );
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        MarkerOptions options = new MarkerOptions().position(new LatLng(latLng.latitude, latLng.longitude)).title("Location").icon(BitmapDescriptorFactory.defaultMarker(22.0f));
        mMap.addMarker(options);
    }
    private void initMap() {
        Log.d(TAG, "initMap: initializing map");
        // The cast relies on R.id.map being a SupportMapFragment in the layout. getMapAsync later
        // calls onMapReady on this activity.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(RepoLocation.this);
    }
    private void getLocationPermission() {
        Log.d(TAG, "getLocationPermission: getting location permissions");
        String[] permissions = {FINE_LOCATION, COURSE_LOCATION};
        // Both permissions must already be granted to skip the prompt; if either is missing, both
        // are requested together.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), COURSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mLocationPermissionsGranted = true;
                initMap();
            } else {
                ActivityCompat.requestPermissions(this, permissions, LOCATION_PERMISSION_REQUEST_CODE);
            }
        } else {
            ActivityCompat.requestPermissions(this, permissions, LOCATION_PERMISSION_REQUEST_CODE);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult: called.");
        // The flag is cleared first, so a denied, empty or unrelated result leaves it false.
        mLocationPermissionsGranted = false;
        switch (requestCode) {
            case LOCATION_PERMISSION_REQUEST_CODE: {
                // An empty result, as when the prompt is cancelled, leaves the flag false and the
                // map unloaded.
                if (grantResults.length > 0) {
                    for (int i = 0; i < grantResults.length; i++) {
                        // A single denied permission stops the whole grant, and initMap is not
                        // called.
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            mLocationPermissionsGranted = false;
                            Log.d(TAG, "onRequestPermissionsResult: permission failed");
                            return;
                        }
                    }
                    Log.d(TAG, "onRequestPermissionsResult: permission granted");
                    mLocationPermissionsGranted = true;
                    //initialize our map
                    initMap();
                }
            }
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        if (mMap != null) {

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // The back image closes the screen.
            case R.id.back:
                finish();
                break;
        }
    }
}
