/*
 * Base screen for books whose only content is their name. A subclass supplies the name through its
 * no-argument constructor, and onCreate passes it through ZWSP.insert_zwsp and shows it in the
 * Zawgyi font. The screen reuses the player layout but hides the play, pause and stop buttons, and
 * it sets the shared GlobalVariables.CurrentPage to 1.
 */
package info.renbelio.dhammadroid.details;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import info.renbelio.dhammadroid.R;
import info.renbelio.dhammadroid.common.ZWSP;

/**
 * One-page screen of a book whose text is not in the app yet: it shows the book's name as the book
 * list gives it. Only the home button is shown.
 */
public abstract class BookNamePage extends Activity {
	private final String name;
	private ZWSP zwsp;

	/**
	 * Android creates activities through a public no-argument constructor, so each subclass needs
	 * one that calls this.
	 */
	protected BookNamePage(String name) {
		this.name = name;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dhammadetails_main_player);

		zwsp = new ZWSP(getApplicationContext());
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/zawgyi.ttf");
		TextView txtMMFonts1 = (TextView) findViewById(R.id.txtMMFonts);
		txtMMFonts1.setTypeface(font);
		txtMMFonts1.setText(zwsp.insert_zwsp(name));
		GlobalVariables.CurrentPage = 1;

		findViewById(R.id.buttonPlay).setVisibility(View.GONE);
		findViewById(R.id.buttonPause).setVisibility(View.GONE);
		findViewById(R.id.buttonStop).setVisibility(View.GONE);
		ImageButton buttonHome = (ImageButton) findViewById(R.id.btnHome);
		buttonHome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				BookNamePage.this.finish();
			}
		});
	}
}
