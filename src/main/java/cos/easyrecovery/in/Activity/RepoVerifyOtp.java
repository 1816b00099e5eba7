package cos.easyrecovery.in.Activity;

import android.support.v7.app.AppCompatActivity;

public class RepoVerifyOtp extends AppCompatActivity {
}
