// Stand-in for androidx appcompat's AppCompatActivity: the platform Activity, its action bar and menu
// inflater do the work here.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
