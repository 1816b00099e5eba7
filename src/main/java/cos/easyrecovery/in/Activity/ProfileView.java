/*
 * Shows the signed-in agency's profile, read from preferences, with a circular profile photo. The
 * views and values are static, so setData can refresh the screen from outside the instance once
 * init has bound them. Back calls MainActivity.updatedata before closing, and update opens
 * UserProfile unless the stored status is "Offline".
 */
package cos.easyrecovery.in.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import cos.easyrecovery.in.R;
import cos.easyrecovery.in.Utils.Prefs;

public class ProfileView extends AppCompatActivity implements View.OnClickListener {
    /**
     * These static fields point at the views of the most recently created instance. setData
     * depends on them, so init must run first.
     */
    public static ImageView imageView,back;
    public static TextView name,email,mobile,address,agencyName;
    Button update;
    public static Context context;


    public static String AgencyName;

    public static String ContactPerson;

    public static String Address;

    public static String Email;

    public static String PhoneNumber;

    public static String ProfileImage;

    public static String UserName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_view);
        try {
            context = getApplicationContext();
            init();
            setData();
        }catch (Exception e)
        {

        }
    }
    /**
     * Reads the seven stored keys and shows five of them as text. A null key leaves that view's
     * text as it was.
     */
    public static void setData()
    {
        AgencyName = Prefs.getKey(context, "AgencyName");
        ContactPerson = Prefs.getKey(context, "ContactPerson");
        Address = Prefs.getKey(context, "Address");
        Email = Prefs.getKey(context, "Email");
        PhoneNumber = Prefs.getKey(context, "PhoneNumber");
        ProfileImage = Prefs.getKey(context, "ProfileImage");
        UserName = Prefs.getKey(context, "UserName");


        if (AgencyName != null) {
            agencyName.setText(AgencyName);
        }

        if (ContactPerson != null) {
            name.setText(ContactPerson);
        }
        if (Address != null) {
            address.setText(Address);
        }
        if (Email != null) {
            email.setText(Email);
        }
        if (PhoneNumber != null) {
            mobile.setText(PhoneNumber);
        }

        // The photo loads only when the stored value is neither null nor empty. Glide crops it to
        // a circle.
        if (ProfileImage != null && !ProfileImage.equalsIgnoreCase(""))
            Glide.with(context).load(ProfileImage).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    private void init() {
        update = (Button)findViewById(R.id.update);
        back = (ImageView)findViewById(R.id.back);
        back.setOnClickListener(this);
        update.setOnClickListener(this);
        imageView = (ImageView)findViewById(R.id.imageView);
        name = (TextView) findViewById(R.id.name);
        email = (TextView)findViewById(R.id.email);
        mobile = (TextView)findViewById(R.id.mobile);
        address = (TextView)findViewById(R.id.address);
        agencyName = (TextView)findViewById(R.id.agencyName);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId())
        {
            case R.id.back:
            {
               // MainActivity is told to refresh its copy of the profile before this screen
               // closes.
               MainActivity.updatedata();
                finish();
                break;
            }
            case R.id.update:
            {
                // Editing is blocked in the offline state. Otherwise the edit screen opens with
                // the enter/exit animation, and this screen stays on the back stack.
                if (Prefs.getKey(context,"Status").equalsIgnoreCase("Offline")) {
                    Toast.makeText(context, R.string.not_include, Toast.LENGTH_LONG).show();
                }
                else {
                    Intent intent = new Intent(ProfileView.this, UserProfile.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                }
                break;
            }
        }
    }
}
