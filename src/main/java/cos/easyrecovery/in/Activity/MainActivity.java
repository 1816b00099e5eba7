/*
 * Sets up the drawer toggle and header, then shows Home when the activity is not being restored.
 * Drawer items either swap a fragment into container_body or start another screen, and every
 * choice closes the drawer. The header views and context are kept in static fields, so the static
 * updatedata can refresh the header from other code. The location is saved both at start-up and
 * after any permission result, and saveRepoLocation itself checks the user type and the
 * permission.
 */
package cos.easyrecovery.in.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import cos.easyrecovery.in.Fragment.Home;
import cos.easyrecovery.in.Fragment.OfficeStaff;
import cos.easyrecovery.in.Fragment.RepoAgentManagement;
import cos.easyrecovery.in.Model.GetNotifications;
import cos.easyrecovery.in.R;
import cos.easyrecovery.in.Utils.Common;
import cos.easyrecovery.in.Utils.Prefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hosts the fragments in container_body, starting with Home, and opens the other screens from the
 * navigation drawer. For a repo agent it saves where the device is.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    DrawerLayout drawer;
    /**
     * Static so that updatedata, which has no instance, can read Prefs; onCreate sets it to the
     * application context, not the activity.
     */
    static Context context;
    /**
     * Static header views shared with updatedata; each onCreate rebinds them to the newest header.
     */
    static ImageView navProfileImage;
    static TextView navAgencyName, navEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = getApplicationContext();

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, R.string.app_name, R.string.app_name);
        drawer.addDrawerListener(toggle);
        // With the home button enabled, a tap arrives in onOptionsItemSelected as
        // android.R.id.home, which opens the drawer.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        View header = navigationView.getHeaderView(0);
        navProfileImage = (ImageView) header.findViewById(R.id.navProfileImage);
        navAgencyName = (TextView) header.findViewById(R.id.navAgencyName);
        navEmail = (TextView) header.findViewById(R.id.navEmail);
        // Called once the three header fields are bound, because updatedata writes into them.
        updatedata();

        // On recreation the fragment manager restores the fragment that was showing, so Home is
        // added only on a first start, which avoids stacking a second copy.
        if (savedInstanceState == null) {
            showFragment(new Home());
        }
        saveRepoLocation();
    }

    /**
     * Shows the agency name, email and profile image from Prefs in the drawer's header.
     */
    public static void updatedata() {
        // Before any onCreate the header is not bound yet, so a call from elsewhere does nothing
        // rather than failing.
        if (navAgencyName == null) {
            return;
        }
        navAgencyName.setText(Prefs.getKey(context, "AgencyName"));
        navEmail.setText(Prefs.getKey(context, "Email"));
        String profileImage = Prefs.getKey(context, "ProfileImage");
        // An empty ProfileImage value means no image has been stored, so no load is made and the
        // header keeps its layout image.
        if (!profileImage.equalsIgnoreCase("")) {
            // Glide loads the image from the stored value and crops it to a circle inside the
            // header ImageView.
            Glide.with(context).load(profileImage).apply(RequestOptions.circleCropTransform()).into(navProfileImage);
        }
    }

    private void showFragment(Fragment fragment) {
        // replace removes whatever fragment is in container_body, so only one drawer fragment is
        // shown at a time and none is added to the back stack.
        getSupportFragmentManager().beginTransaction().replace(R.id.container_body, fragment).commit();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                showFragment(new Home());
                break;
            case R.id.nav_repo_agents:
                showFragment(new RepoAgentManagement());
                break;
            case R.id.nav_office_staff:
                showFragment(new OfficeStaff());
                break;
            case R.id.nav_add_vehicle:
                startActivity(new Intent(this, AddVehicle.class));
                break;
            case R.id.nav_repo_kit:
                startActivity(new Intent(this, DownloadRepoKit.class));
                break;
            case R.id.nav_notifications:
                startActivity(new Intent(this, Notifications.class));
                break;
            case R.id.nav_profile:
                startActivity(new Intent(this, ProfileView.class));
                break;
            case R.id.nav_logout:
                new Common().DoLogout(this);
                break;
        }
        // The drawer closes for every item, including the ones that start another activity.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            drawer.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Home asks for the location permissions through this activity; once they are granted, the
     * location is saved.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code and results are ignored; saveRepoLocation checks the permission itself,
        // so a denial simply ends there.
        saveRepoLocation();
    }

    /**
     * For a repo agent, the last known location goes to Prefs RepoLat and RepoLong and to the
     * server.
     */
    private void saveRepoLocation() {
        // Users other than "repo", and any user without fine location permission, never have a
        // location read or sent.
        if (!Prefs.getKey(context, "whichUser").equalsIgnoreCase("repo")
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The GPS fix is tried first and the network fix is the fallback; with neither cached,
        // nothing is saved or sent.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location == null) {
            return;
        }
        String lat = String.valueOf(location.getLatitude());
        String lng = String.valueOf(location.getLongitude());
        Prefs.putKey(context, "RepoLat", lat);
        Prefs.putKey(context, "RepoLong", lng);
        // The authDeviceId key in Prefs goes with the agency id and the coordinates in the
        // request.
        Common.getApi_token().SaveRepoAgentLocation(Prefs.getKey(context, "agencyid"),
                Prefs.getKey(context, "authDeviceId"), lat, lng).enqueue(new Callback<GetNotifications>() {
            @Override
            public void onResponse(Call<GetNotifications> call, Response<GetNotifications> response) {
                // The body's error code wins over the HTTP status; only 401 is acted on, and it
                // signs the user out.
                String code = response.body() != null ? String.valueOf(response.body().getErrorCode()) : Integer.toString(response.code());
                if (code.equalsIgnoreCase("401")) {
                    new Common().logout(MainActivity.this);
                }
            }

            @Override
            public void onFailure(Call<GetNotifications> call, Throwable t) {
                Toast.makeText(context, "Please try again later", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
