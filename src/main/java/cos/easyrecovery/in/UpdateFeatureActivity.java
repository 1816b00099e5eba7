/*
 * Both settings are stored in Prefs as the strings true or false and are flipped by first reading
 * the old value into a local. Every path starts its next screen from the application context,
 * which needs FLAG_ACTIVITY_NEW_TASK, and FLAG_ACTIVITY_CLEAR_TASK makes that screen the only one
 * left in the task.
 */
package cos.easyrecovery.in;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import cos.easyrecovery.in.Activity.Login;
import cos.easyrecovery.in.Activity.MainActivity;
import cos.easyrecovery.in.Utils.Prefs;

/**
 * Screen that toggles one offline setting, or logs out, according to the "mData" extra, then goes
 * to MainActivity, or to Login after a logout.
 */
public class UpdateFeatureActivity extends AppCompatActivity {

	Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getApplicationContext();

		setContentView(R.layout.activity_update_feature);

		String mData = getIntent().getStringExtra("mData");

		String allowedOffline = Prefs.getKey(mContext, "allowedOffline");
		String fullOffline = Prefs.getKey(mContext, "fullOffline");

		if (mData.equalsIgnoreCase("AllowOffline"))
		{
			// The checks read the captured local, not Prefs, so the second check cannot undo the
			// first: true becomes false, and the false test still sees the old true. Only the
			// texts true and false, in any letter case, are flipped.
			if(allowedOffline.equalsIgnoreCase("true"))
			{
				Prefs.putKey(mContext, "allowedOffline", String.valueOf(false));
			}

			if(allowedOffline.equalsIgnoreCase("false"))
			{
				Prefs.putKey(mContext, "allowedOffline", String.valueOf(true));
			}
			Intent intent = new Intent(mContext, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			mContext.startActivity(intent);
			finish();
		}

		if (mData.equalsIgnoreCase("FullOfline"))
		{
			if(fullOffline.equalsIgnoreCase("true"))
			{
				Prefs.putKey(mContext, "fullOffline", String.valueOf(false));
			}

			if(fullOffline.equalsIgnoreCase("false"))
			{
				Prefs.putKey(mContext, "fullOffline", String.valueOf(true));
			}
			Intent intent = new Intent(mContext, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			mContext.startActivity(intent);
			finish();
		}

		// Clears every stored preference before sending the user to Login; the return keeps the
		// default MainActivity launch below from also running.
		if (mData.equalsIgnoreCase("InActive"))
		{
			Prefs.clearSharedPreferences(mContext);
			Intent intent = new Intent(mContext, Login.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			mContext.startActivity(intent);
			finish();
			return;
		}

		Intent intent = new Intent(mContext, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		mContext.startActivity(intent);
		finish();
	}

	/**
	 * Restarts MainActivity as the only entry in its task, the same as the default path at the end
	 * of onCreate.
	 */
	public void back(View view) {
		Intent intent = new Intent(mContext, MainActivity.class);
		// set the new task and clear flags
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		mContext.startActivity(intent);
		finish();
	}
}
