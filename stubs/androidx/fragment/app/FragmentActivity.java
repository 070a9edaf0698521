// Stand-in for AndroidX's FragmentActivity (not served here): its fragment manager
// hands on to the platform's own android.app fragments.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }
}
