/*
 * Waits for the map, then fetches every agent of the agency from Prefs and drops a marker, titled
 * with the agent's name, for each agent with both coordinates. The reply is reduced to a status
 * string. 200 draws the markers, 401 signs out, 402 reports an expired subscription, and any other
 * status or a thrown exception shows a retry toast. It uses the same layout as HelpLocation, so
 * both screens share the back button and map fragment ids.
 */
package cos.easyrecovery.in.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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

import cos.easyrecovery.in.Model.TrackAllData;
import cos.easyrecovery.in.Model.TrackAllPojo;
import cos.easyrecovery.in.R;
import cos.easyrecovery.in.Utils.Common;
import cos.easyrecovery.in.Utils.Prefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows every repo agent of the agency that has a last location as a marker on one map.
 */
public class TrackAllRepoAgent extends AppCompatActivity implements OnMapReadyCallback, View.OnClickListener {
    /**
     * Zoomed out further than HelpLocation's 15 so that more than one agent's marker can fit in
     * view.
     */
    private static final float DEFAULT_ZOOM = 10f;
    /**
     * Set once in onMapReady and used by the response callback; it is non-null before the request
     * is sent.
     */
    private GoogleMap mMap;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repo_location);
        context = getApplicationContext();
        ((ImageView) findViewById(R.id.back)).setOnClickListener(this);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(TrackAllRepoAgent.this);
    }

    /**
     * The locations are fetched once the map is ready, so the markers always have a map.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        // The null check makes sure a second map callback cannot trigger a second request and
        // duplicate the markers.
        if (mMap == null) {
            mMap = map;
            getAllLocations();
        }
    }

    private void getAllLocations() {
        Common.getApi().trackAllRepoAgents(Prefs.getKey(context, "agencyid")).enqueue(new Callback<TrackAllData>() {
            @Override
            public void onResponse(Call<TrackAllData> call, Response<TrackAllData> response) {
                try {
                    String statusCode;
                    if (response.body() != null) {
                        // A successful body counts as "200" whatever its error code, matching the
                        // HTTP 200 path when there is no body.
                        if (response.body().getSuccess()) {
                            statusCode = "200";
                        } else {
                            statusCode = Integer.toString(response.body().getErrorCode());
                        }
                    } else {
                        statusCode = Integer.toString(response.code());
                    }

                    if (statusCode.equalsIgnoreCase("200")) {
                        for (TrackAllPojo agent : response.body().getResultObject()) {
                            // LocX is used as latitude and LocY as longitude; agents missing
                            // either value get no marker.
                            if (agent.getLocX() != null && agent.getLocY() != null) {
                                LatLng latLng = new LatLng(Double.parseDouble(agent.getLocX()), Double.parseDouble(agent.getLocY()));
                                // The camera moves to every agent in turn, so it ends up centred
                                // on the last agent in the list that had a location.
                                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM));
                                mMap.addMarker(new MarkerOptions().position(latLng).title(agent.getRepoAgentName()).icon(BitmapDescriptorFactory.defaultMarker(22.0f)));
                            }
                        }
                    } else if (statusCode.equalsIgnoreCase("401")) {
                        new Common().logout(TrackAllRepoAgent.this);
                    } else if (statusCode.equalsIgnoreCase("402")) {
                        Toast.makeText(context, R.string.subscriptionExpired, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "please try again ", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(context, "please try again ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TrackAllData> call, Throwable t) {
                Toast.makeText(context, "please try again ", Toast.LENGTH_SHORT).show();
            }
        });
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
