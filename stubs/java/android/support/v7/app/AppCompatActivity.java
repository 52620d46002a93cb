/*
 * Stand-in for the support library's AppCompatActivity, which no registry here serves: the
 * platform Activity, with the support action bar being the platform's own.
 */
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;

public class AppCompatActivity extends Activity {
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
