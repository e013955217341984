/*
 * Shows the app's label and the version name from its package info in one text view, in the Zawgyi
 * font loaded from the assets.
 */
package info.renbelio.dhammadroid;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The About tab: the app's name and version as the manifest gives them.
 */
public class About_FB_Activity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_fb_layout);

		String version = "";
		try {
			// If the lookup throws, version stays empty and the text ends at "Version ".
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		TextView abouttxt = (TextView) findViewById(R.id.abouttxt);
		abouttxt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/zawgyi.ttf"));
		// loadLabel gives the label the manifest declares, so a label DhammaDroid and version 2.2
		// read DhammaDroid, a line break, then Version 2.2.
		abouttxt.setText(getApplicationInfo().loadLabel(getPackageManager()) + "\nVersion " + version);
	}
}
