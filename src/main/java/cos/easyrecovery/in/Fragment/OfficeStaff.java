package cos.easyrecovery.in.Fragment;

import android.support.v4.app.Fragment;

public class OfficeStaff extends Fragment {
}
