/*
 * Walks the app's launch chain from a test runner. It starts from the "link" system property as a
 * VIEW intent, or from the package launch intent if that property is unset. It resolves each
 * intent to an activity, builds and sets that activity up, and follows the next intent it starts.
 * It prints each step and prints the data of an intent no activity resolves, such as the web URL.
 * It stops when an activity starts nothing.
 */
package io.brasarel.twa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        PackageManager manager = RuntimeEnvironment.getApplication().getPackageManager();
        String link = System.getProperty("link");
        Intent intent = link == null
                ? manager.getLaunchIntentForPackage("io.brasarel.twa")
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        while (intent != null) {
            ResolveInfo info = manager.resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("opens " + intent.getData());
                return;
            }
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            System.out.println("starts " + type.getName() + " " + intent.toUri(0));
            intent = shadowOf(Robolectric.buildActivity(type, intent).setup().get()).getNextStartedActivity();
        }
        System.out.println("stops");
    }
}
