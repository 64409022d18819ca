package io.brasarel.twa;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class LauncherActivity extends Activity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Uri uri = Uri.parse(getString(R.string.launch_url));
        String result = getIntent().getStringExtra("payment_result");
        // Without a result extra the launch URL opens unchanged, as on a normal start.
        if (result != null) {
            uri = uri.buildUpon().appendQueryParameter("payment_result", result).build();
        }
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
        // Finishes so this activity does not stay behind the opened URL.
        finish();
    }
}
