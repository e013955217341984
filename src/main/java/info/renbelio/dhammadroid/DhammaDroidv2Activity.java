package info.renbelio.dhammadroid;

import android.app.TabActivity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TabHost;

public class DhammaDroidv2Activity extends TabActivity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Five tabs, each hosting its own activity through an Intent. They show in the order added
		// below, and the first added, Dhamma, is selected at start.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		/** TabHost will have Tabs */
		final TabHost tabHost = getTabHost();

		/**
		 * TabSpec used to create a new tab. By using TabSpec only we can able
		 * to associate the content not visible when tab is not selected
		 */
		TabHost.TabSpec dhammaspec = tabHost.newTabSpec("Dhamma");

		// Setting the Title and Icon for the Tab
		dhammaspec.setIndicator("Dhamma",
				getResources().getDrawable(R.drawable.icon_dhamma_tab));
		Intent dhammaIntent = new Intent(this, DhammaListActivity.class);
		dhammaspec.setContent(dhammaIntent);

		TabHost.TabSpec newsspec = tabHost.newTabSpec("News");
		// setting Title and Icon for the Tab
		newsspec.setIndicator("News",
				getResources().getDrawable(R.drawable.icon_news_tab));
		Intent newsIntent = new Intent(this, NewsListActivity.class);
		newsspec.setContent(newsIntent);

		TabHost.TabSpec playerspec = tabHost.newTabSpec("Player");
		playerspec.setIndicator("Player",
				getResources().getDrawable(R.drawable.icon_player_tab));
		Intent playerIntent = new Intent(this, Player.class);
		playerspec.setContent(playerIntent);

		TabHost.TabSpec about_fb_spec = tabHost.newTabSpec("About");
		about_fb_spec.setIndicator("About",
				getResources().getDrawable(R.drawable.icon_about_tab));
		Intent aboutIntent = new Intent(this, About_FB_Activity.class);
		about_fb_spec.setContent(aboutIntent);

		TabHost.TabSpec youtube_spec = tabHost.newTabSpec("Youtube");
		// The tag "Youtube" identifies the tab, while "How To" is the label the user sees.
		youtube_spec.setIndicator("How To",
				getResources().getDrawable(R.drawable.icon_youtube_tab));
		Intent youtubeIntent = new Intent(this, Youtube_Activity.class);
		youtube_spec.setContent(youtubeIntent);

		// Adding all TabSpec to TabHost
		tabHost.addTab(dhammaspec); // Adding dhamma tab
		tabHost.addTab(newsspec); // Adding news tab
		tabHost.addTab(playerspec); // Adding player tab
		tabHost.addTab(about_fb_spec); // Adding about tab
		tabHost.addTab(youtube_spec); // Adding youtube tab
	}

	
	/*
	 * Background async task to load folders and files
	 * */
	private class FillingTask extends AsyncTask<Void, Void, Void> {
		
		/**
		 * Does nothing unless external storage is mounted. The folder is created before the
		 * playlist is chosen and the root folders are listed.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			
			// showing all folders and files
			if (Utils.sdcardExists()) {
				Utils.createFolder();
				Utils.choosePlaylist1();
				Utils.showFolders(Utils.sdcardPath);
			} 
			return null;
			
		}
		
		@Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            
        }
	}
}
