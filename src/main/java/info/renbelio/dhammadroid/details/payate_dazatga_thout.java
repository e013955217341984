/*
 * Shows a scripture text split across pages in a ViewFlipper that is turned by horizontal swipes,
 * and plays one MP3 kept on external storage. At start, the file's presence decides whether a
 * player is prepared at once or only a Download button is shown. A Download click checks
 * connectivity and runs DownloadFileFromURL, which shows a progress dialog, streams the file to
 * disk while publishing percentages, then prepares the player, swaps in the Play, Pause and Stop
 * buttons and starts playback. The button handlers, Home and Back share mediaPlayer and the
 * stateMP flags. The static GlobalVariables.CurrentPage is kept in step with the flipper so that
 * setShowText fills the page being turned to.
 */
package info.renbelio.dhammadroid.details;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import info.renbelio.dhammadroid.R;
import info.renbelio.dhammadroid.Utils;
import info.renbelio.dhammadroid.common.ZWSP;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * The button listeners, onKeyDown and the task's onPostExecute all read and write mediaPlayer and
 * the stateMP flags on the UI thread. doInBackground touches neither, and no locking is used.
 */
public class payate_dazatga_thout extends Activity {

	/**
	 * Its shown child moves together with GlobalVariables.CurrentPage in onFling, which bounds the
	 * page number to 1 through 7. The two stay in step only while every page change goes through
	 * that method.
	 */
	private ViewFlipper viewFlipper;

	/**
	 * The left pair is used for a right-to-left swipe (next page) and the right pair for a
	 * left-to-right swipe (previous page). Each pair is set on the flipper just before showNext or
	 * showPrevious.
	 */
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;

	/**
	 * Fed from both onTouchEvent and dispatchTouchEvent. Its listener, MyGestureDetector,
	 * overrides only onFling.
	 */
	private GestureDetector gestureDetector;
	/**
	 * Hands each event to gestureDetector and returns whether the detector took it.
	 */
	View.OnTouchListener gestureListener;

	/**
	 * onCreate hides Play, Pause and Stop and shows Download when no player could be prepared.
	 * onPostExecute swaps them back after a download whose file the player can open.
	 */
	private ImageButton buttonPlay;
	private ImageButton buttonHome;
	private ImageButton buttonPause;
	private ImageButton buttonStop;
	private ImageButton buttonDownload;

	/**
	 * The bare name is appended to download_file_url and also used as the file name inside the
	 * DhammaDroidAudio folder, so the remote and local names are the same.
	 */
	private String audioFileName = "DaZagGa-Thoat.mp3";

	/**
	 * Each flag is 0 or 1. The Play, Pause and Stop handlers leave at most one of Playing, Pausing
	 * and Stopping at 1. Home and Back read them to choose whether stop() must come before
	 * release(). Example: after Stop, Stopping is 1, so the next Play builds a new player instead
	 * of calling start() on a stopped one.
	 */
	private int stateMP_Playing = 0;
	private int stateMP_Pausing = 0;
	private int stateMP_Stopping = 0;
	private int stateMP_Download = 0;
	/**
	 * Stays null until initMediaPlayer runs. onCreate calls it only when the file exists, and
	 * onPostExecute calls it after a download. This is why the last branch of Home and Back tests
	 * for null.
	 */
	MediaPlayer mediaPlayer;

	/**
	 * Distances are in pixels and velocity in pixels per second. A fling counts only if it moves
	 * more than 120 px sideways, drifts no more than 250 px vertically and is faster than 200 px/s
	 * horizontally. Example: from (400,300) to (250,360) at 900 px/s gives 150 > 120 and 60 ≤ 250,
	 * so it is a right-to-left swipe.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;

	/**
	 * Built in onCreateDialog and updated from onProgressUpdate. It is non-null only after
	 * showDialog(progress_bar_type) has run.
	 */
	private ProgressDialog pDialog;
	/**
	 * Dialog id used by showDialog and dismissDialog. onCreateDialog builds the progress dialog
	 * for this value and returns null for any other.
	 */
	public static final int progress_bar_type = 0;

	/**
	 * doInBackground appends the file name directly, so this base must end with a slash.
	 */
	private static String download_file_url = "http://www.audio-files.example/audio_files/";

	/**
	 * Each page text goes through its insert_zwsp before being set on a view.
	 */
	private ZWSP zwsp;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout must be set before any findViewById below; otherwise those lookups return
		// null.
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dhammadetails_main_player);

		// ZeroWidthSpace Instance
		zwsp = new ZWSP(getApplicationContext());

		TextView txtPage1 = (TextView) findViewById(R.id.txtPage1);
		TextView txtPage2 = (TextView) findViewById(R.id.txtPage2);
		// The typeface is created from the app's assets. setShowText creates its own copy again
		// each time a later page is filled.
		Typeface zawgyi = Typeface.createFromAsset(getAssets(),
				"fonts/zawgyi.ttf");
		TextView txtMMFonts = (TextView) findViewById(R.id.txtMMFonts);
		txtMMFonts.setTypeface(zawgyi);
		// Lets the text view scroll its own content when the text is taller than the view.
		txtMMFonts.setMovementMethod(new ScrollingMovementMethod());
		// Page 1 text is set only here. Pages 2 to 7 are filled only when a swipe lands on them.
		txtMMFonts.setText(
				zwsp.insert_zwsp
				(" \u1041\u104b \u101a\u1086\u102c \u108f\u102f\u1086\u101b\u1031\u100f\u1014\u102c\u1015\u102d\u104a \u1021\u108f\u1072\u101c\u102d\u1031\u1000\u1061\u1015\u102d \u1015\u102b\u100f\u102d\u1031\u1014\u102c\u104b\n \u1015\u1010\u102d\u1092 \u1019\u1013\u102d\u1002\u1005\u1067\u108f\u1072\u102d\u104a \u1018\u1030\u1019\u102d\u101a\u1036 \u101d\u102d\u101a \u101e\u1017\u107a\u1011\u102c\u104a\n\n \u1042\u104b \u101e\u1017\u107a\u1033\u1015\u1012\u1075\u101d\u1007\u102c\u101c\u1019\u103d\u102c\u104a \u101a\u1000\u1061\u1031\u1005\u102c\u101b\u102c\u1012\u102d\u101e\u1019\u1093\u101d\u102b\u104b\n \u1002\u100f\u1014\u102c \u1014 \u1005 \u1019\u102f\u1010\u1071\u102c\u1014\u1036\u104a \u1015\u101b\u102d\u1010\u1071\u1036 \u1010\u1036 \u1018\u100f\u102c\u1019 \u1031\u101f\u104b\n\n \u1043\u104b \u1027\u101d\u1036 \u1031\u1019 \u101e\u102f\u1010\u1036\u104a \u1027\u1000\u1036 \u101e\u1019\u101a\u1036 \u1018\u1002\u101d\u102b \u101e\u102c\u101d\u1010\u1073\u102d\u101a\u1036\n \u101d\u102d\u101f\u101b\u1010\u102d \u1031\u1007\u1010\u101d\u1031\u1014\u104a \u1021\u1014\u102c\u1011\u1015\u102d\u1091\u102d\u1000\u1086 \u1021\u102c\u101b\u102c\u1031\u1019\u104b\n\n \u1044\u104b \u1010\u107e\u1010 \u1031\u1001\u102b \u1018\u1002\u101d\u102b \u1018\u102d\u1000\u1061\u1034 \u1021\u102c\u1019\u1031\u108f\u1072\u101e\u102d \u1018\u102d\u1000\u1061\u1031\u101d\u102b \u1010\u102d\u104a\n \u1018\u1012\u1031\u108f\u1072 \u1010\u102d \u1031\u1010 \u1018\u102d\u1000\u1061\u1034 \u1018\u1002\u101d\u1031\u1010\u102c \u1015\u1005\u1065\u1031\u1086\u102c\u101e\u1036\u102f\u104b\n \u1018\u1002\u101d\u102b \u1027\u1010\u1012\u1031\u101d\u102b\u1005\u104a \u1018\u1030\u1010\u1015\u102f\u1017\u107a\u1036 \u1018\u102d\u1000\u1061\u1031\u101d\u104a\n \u1031\u1012\u101d\u102b\u101e\u102f\u101b\u101e\u1002\u1064\u102b\u1031\u1019\u102c\u104a \u101e\u1019\u102f\u1015\u1017\u103a\u1034\u1031\u1020\u102c \u1021\u1031\u101f\u102c\u101e\u102d\u104b\n \u1021\u1011 \u1031\u1001\u102b \u1018\u102d\u1000\u1061\u1031\u101d \u101e\u1031\u1000\u1060\u102c \u1031\u1012\u101d\u102b\u1014\u1019\u102d\u1031\u108f\u1075\u102c\u104b\n \u1031\u1012\u1031\u101d \u1010\u102c\u101d\u1010\u108e \u1031\u101e \u1021\u102c\u1019\u1031\u108f\u1072\u101e\u102d\u104a\n \u101e\u1031\u1005 \u1019\u102c\u101b\u102d\u101e\u102c \u1031\u1012\u101d\u102b\u1014\u1036\u104a \u101e\u1002\u1064\u102c\u1019\u1002\u1010\u102c\u1014\u1036 \u1025\u1015\u1078\u1031\u1007\u1068\u101a\u103a\n \u1018\u101a\u1036 \u101d\u102b \u1006\u1019\u1093\u102d\u1010\u1010\u1071\u1036 \u101d\u102b \u1031\u101c\u102c\u1019\u101f\u1036\u1031\u101e\u102c \u101d\u102b\u104a\n \u1019\u1031\u1019\u101d \u1010\u101e\u107c\u108e \u101e\u1019\u1031\u101a\u104a \u1013\u1007\u1002\u1062\u1036 \u1025\u1031\u101c\u1085\u102c\u1031\u1000\u101a\u103a\u102c\u1011\u104b\n \u1019\u1019\u1036 \u101f\u102d \u1031\u101d\u102b \u1013\u1007\u1002\u1062\u1036 \u1025\u1031\u101c\u1085\u102c\u1000\u101a\u1010\u1036\u104a\n \u101a\u1036 \u1018\u101d\u102d\u1086\u1010\u102d \u1018\u101a\u1036 \u101d\u102b \u1006\u1019\u1093\u102d\u1010\u1010\u1071\u1036 \u101d\u102b\u104a"));
		
		// Set the page count to 1
			
		GlobalVariables.CurrentPage = 1;
		// CurrentPage, reset just above, is static, so it would otherwise keep the page of an
		// earlier visit. The freshly inflated flipper shows its first child, which is page 1.
		viewFlipper = (ViewFlipper) findViewById(R.id.flipper);

		// The four animations are loaded once and reused for every fling.
		slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		slideLeftOut = AnimationUtils
				.loadAnimation(this, R.anim.slide_left_out);
		slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
		slideRightOut = AnimationUtils.loadAnimation(this,
				R.anim.slide_right_out);

		// Get the widgets reference from XML layout
		buttonPlay = (ImageButton) findViewById(R.id.buttonPlay);
		buttonHome = (ImageButton) findViewById(R.id.btnHome);
		buttonPause = (ImageButton) findViewById(R.id.buttonPause);
		buttonStop = (ImageButton) findViewById(R.id.buttonStop);
		buttonDownload = (ImageButton) findViewById(R.id.buttonDownload);
		// Download uses a click listener, while Play, Pause and Stop use touch listeners that act
		// on ACTION_UP.
		buttonDownload.setOnClickListener(buttonDownloadOnClickListener);

		// check file exist or not

		File audioFile = new File("/sdcard/DhammaDroidAudio/" + audioFileName);

		// Whether the file already exists decides the screen mode. If it is there, the player is
		// prepared now so Play can call start() at once. If not, or if the player cannot open
		// it, only the Download button is shown, until onPostExecute switches the buttons back.
		if (!audioFile.exists() || !initMediaPlayer()) {
			buttonPlay.setVisibility(View.GONE);
			buttonPause.setVisibility(View.GONE);
			buttonStop.setVisibility(View.GONE);
			buttonDownload.setVisibility(View.VISIBLE);

		}

		// A stopped player has already had stop() called, so Home only releases it. A playing
		// player is stopped and released first so the audio does not outlive the activity.
		buttonHome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (stateMP_Stopping == 1) {
					mediaPlayer.release();
					finish();
				} else if (stateMP_Playing == 1) {
					mediaPlayer.stop();
					mediaPlayer.release();
					finish();
				} else if (stateMP_Download == 1) {
					mediaPlayer.stop();
					mediaPlayer.release();
					finish();
				} else {
					// The player is still null when the file was missing at start and no download
					// has finished, so release() is guarded here.
					if (mediaPlayer != null) {
						mediaPlayer.release();
					}
					finish();
				}
			}
		});

		// Acts only on ACTION_UP; DOWN and CANCEL just break. Returning false leaves the event
		// unconsumed, so the button's own pressed-state handling still runs.
		buttonPlay.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent evt) {
				switch (evt.getAction()) {
				case MotionEvent.ACTION_DOWN:
					break;
				case MotionEvent.ACTION_CANCEL:
					break;
				case MotionEvent.ACTION_UP:
					System.out.println("action up");
					Toast.makeText(getApplicationContext(), "Play", 10000);
					System.out.println("click play");
					// A stopped MediaPlayer cannot start again without being prepared, so the old
					// one is released and a new prepared one is made. If preparing fails, start()
					// is skipped, but the images and flags below are set either way.
					if (stateMP_Stopping == 1) {
						mediaPlayer.release();
						if (initMediaPlayer())
							mediaPlayer.start();
					} else {
						// From the paused or freshly prepared state, start() begins or resumes
						// playback from the current position.
						mediaPlayer.start();
					}
					// The pressed image marks the active button, and the other two get their
					// normal images.
					buttonPlay.setImageResource(R.drawable.btn_play_details_press);
					buttonPause.setImageResource(R.drawable.btn_pause_details);
					buttonStop.setImageResource(R.drawable.btn_stop_details);
					stateMP_Playing = 1;
					stateMP_Pausing = 0;
					stateMP_Stopping = 0;
				}
				return false;
			}

		});// end event handler

		buttonPause.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent evt) {

				switch (evt.getAction()) {
				case MotionEvent.ACTION_DOWN:
					break;
				case MotionEvent.ACTION_CANCEL:
					break;
				case MotionEvent.ACTION_UP:
					Toast.makeText(getApplicationContext(), "Pause", 10000);
					// Only a playing player is paused. From Stopped, the player is released and
					// rebuilt so that a later Play takes the plain start() path. In any other
					// state, the player is left as it is.
					if (stateMP_Playing == 1) {
						mediaPlayer.pause();
					} else if (stateMP_Stopping == 1) {
						mediaPlayer.release();
						initMediaPlayer();
					}
					buttonPause.setImageResource(R.drawable.btn_pause_details_press);
					buttonPlay.setImageResource(R.drawable.btn_play_details);
					buttonStop.setImageResource(R.drawable.btn_stop_details);
					// Pausing becomes 1 and the other flags 0. The next Play then calls start(),
					// which resumes from the paused position.
					stateMP_Playing = 0;
					stateMP_Pausing = 1;
					stateMP_Stopping = 0;
				}
				return false;
			}

		});// end event handler

		buttonStop.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent evt) {

				switch (evt.getAction()) {
				case MotionEvent.ACTION_DOWN:
					break;
				case MotionEvent.ACTION_CANCEL:
					break;
				case MotionEvent.ACTION_UP:
					// The flags are set before stop(), so Play and Pause see Stopping at 1 and
					// rebuild the player on their next use.
					stateMP_Playing = 0;
					stateMP_Pausing = 0;
					stateMP_Stopping = 1;
					Toast.makeText(getApplicationContext(), "Stop", 10000);
					// After stop() the player is still allocated. It is released later by Play,
					// Pause, Home or Back.
					mediaPlayer.stop();
					buttonStop.setImageResource(R.drawable.btn_stop_details_press);
					buttonPlay.setImageResource(R.drawable.btn_play_details);
					buttonPause.setImageResource(R.drawable.btn_pause_details);
				}
				return false;
			}

		});// end event handler

		// Gesture detection
		gestureDetector = new GestureDetector(new MyGestureDetector());
		gestureListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		};
	}

	/**
	 * Starts a download only when there is an active network that reports both available and
	 * connected. Otherwise a short toast asks for a connection.
	 */
	View.OnClickListener buttonDownloadOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

			// getActiveNetworkInfo() returns null when there is no default network, so that test
			// comes first and short-circuits the other two.
			if (cm.getActiveNetworkInfo() != null
					&& cm.getActiveNetworkInfo().isAvailable()
					&& cm.getActiveNetworkInfo().isConnected()) {

				// The mkdir result is not checked here. doInBackground checks the folder again and
				// reports its own failure.
				File playlistFolder = new File(
						Utils.sdcardPath + "/DhammaDroidAudio");

				// Both branches start the same task, so the existence test only decides whether
				// mkdir runs first.
				if (!playlistFolder.exists()) {
					playlistFolder.mkdir();
					// The file name arrives in doInBackground as f_url[0]. A new task object is
					// made for each click because an AsyncTask instance can be executed only once.
					new DownloadFileFromURL().execute(audioFileName);

				} else {
					new DownloadFileFromURL().execute(audioFileName);

				}

			} else {
				Toast.makeText(
						payate_dazatga_thout.this,
						"Internet connection is required to download audio", Toast.LENGTH_SHORT)
						.show();
			}
		}

	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// super runs first. For BACK, the player is stopped only while playing and any player is
		// released, then the activity finishes and true marks the key as handled. Every other key
		// returns false.
		super.onKeyDown(keyCode, event);

		boolean handled = false;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			Toast.makeText(this, "Back to Home", Toast.LENGTH_SHORT).show();
			if (stateMP_Playing == 1) {
				mediaPlayer.stop();
				mediaPlayer.release();
			} else if (mediaPlayer != null) {
				mediaPlayer.release();
			}
			finish();
			handled = true;
			break;
		default:
			break;
		}
		return handled;
	}

	/**
	 * Creates a new player for the fixed file and prepares it synchronously on the calling thread.
	 * Callers invoke it on the UI thread. If setDataSource or prepare fails, the trace is printed
	 * and mediaPlayer still holds the new, unprepared player rather than null. It returns whether
	 * the player was prepared.
	 */
	private boolean initMediaPlayer() {

		// The same folder and name are used by the existence check in onCreate and by the
		// download's output path, so a finished download is found here.
		String PATH_TO_FILE = "/sdcard/DhammaDroidAudio/" + audioFileName;
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(PATH_TO_FILE);
			// prepare() is synchronous, so when true is returned, start() can be called at once.
			mediaPlayer.prepare();
			return true;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Showing Dialog
	 * */
	@Override
	protected Dialog onCreateDialog(int id) {
		// The framework calls this the first time showDialog gets an id. For progress_bar_type it
		// builds a determinate horizontal bar from 0 to 100, matching the percentages that
		// doInBackground publishes.
		switch (id) {
		case progress_bar_type: // we set this to 0
			this.pDialog = new ProgressDialog(this);
			this.pDialog.setMessage("Downloading audio file. Please wait...");
			this.pDialog.setIndeterminate(false);
			this.pDialog.setMax(100);
			this.pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			// Being cancelable, the dialog can be dismissed with Back. Nothing here cancels the
			// task, so the download keeps running.
			this.pDialog.setCancelable(true);
			this.pDialog.show();
			return this.pDialog;
		default:
			return null;
		}
	}

	/**
	 * Background Async Task to download file
	 * */
	class DownloadFileFromURL extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Bar Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// showDialog runs on the UI thread before doInBackground starts, so pDialog exists
			// before the first onProgressUpdate.
			showDialog(progress_bar_type);
		}

		/**
		 * Downloading file in background thread
		 * */
		@Override
		protected String doInBackground(String... f_url) {
			// Runs off the UI thread. f_url[0] is the bare file name, used for both the URL and
			// the output path. It returns null on success and the message for the user on
			// failure. The streams are closed in the finally below, whatever happens.
			int count;
			// Both are declared outside the try so the finally block can close whichever stream
			// was opened.
			InputStream input = null;
			OutputStream output = null;
			try {

				File folder = new File(Environment
						.getExternalStorageDirectory().getAbsolutePath()
						+ "/DhammaDroidAudio");
				// have the object build the directory structure, if needed.

				boolean success = false;
				boolean already_exist = false;
				// The folder is usable when mkdir succeeds or it already exists. mkdir creates
				// only the last path level, so it returns false if a parent is missing.
				if (!folder.exists()) {
					success = folder.mkdir();

				} else {
					already_exist = true;
				}

				if (success || already_exist) {

					// The URL is the base plus f_url[0], and the local file takes the same name.
					String prepare_download_url = download_file_url + f_url[0];
					String prepare_output_filename = f_url[0];

					URL url = new URL(prepare_download_url);
					// This connection is used only to read the length the server reports. The data
					// itself is fetched by a second request through url.openStream().
					URLConnection conection = url.openConnection();
					conection.connect();
					// this will be useful so that you can show a tipical
					// 0-100% progress bar
					int lenghtOfFile = conection.getContentLength();
					// The length was all that this connection was for.
					((HttpURLConnection) conection).disconnect();

					// download the file
					input = new BufferedInputStream(url
							.openStream(), 8192);
					// The output goes to the fixed /sdcard folder, and FileOutputStream replaces
					// any file already there.
					String output_audioname = "/sdcard/DhammaDroidAudio/"
							+ prepare_output_filename;

					// Output stream
					output = new FileOutputStream(output_audioname);

					// Each pass reads up to 1024 bytes. count is the number actually read, and
					// only that many are written.
					byte data[] = new byte[1024];

					long total = 0;

					while ((count = input.read(data)) != -1) {
						// total is a long, so total*100 cannot overflow int on large files.
						// Example: for a 512000-byte file, after 256000 bytes the value is
						// 25600000/512000 = 50. It is sent as a String because that is the task's
						// progress type.
						total += count;
						// publishing the progress....
						// After this onProgressUpdate will be called
						publishProgress("" + (int) ((total * 100) / lenghtOfFile));

						// writing data to file
						output.write(data, 0, count);
					}

					// flushing output
					output.flush();

					// closing streams
					output.close();
					input.close();
				} else {

					// This message is returned so that onPostExecute can show it as a toast.
					Log.e("Fail to create directory"," >>> Fail to create directory <<<"+ success);
					System.out.println("Fail to create directory");
					return "Fail to create directory";
				}

			} catch (Exception e) {
				// A failed download is logged (its message can be null) and its partial file
				// deleted.
				Log.e("Error: ", String.valueOf(e));
				// Removing the partial file stops onCreate from treating it as a complete download
				// on the next visit. The delete result is ignored.
				new File("/sdcard/DhammaDroidAudio/" + f_url[0]).delete();
				return "Fail to download audio";
			} finally {
				// close() on these streams may run a second time after the normal close in the
				// try. Any IOException is ignored, so the result stays whatever the try or catch
				// returned.
				try { if (output != null) output.close(); } catch (IOException e) { }
				try { if (input != null) input.close(); } catch (IOException e) { }
			}

			// null tells onPostExecute that the download succeeded.
			return null;
		}

		/**
		 * Updating progress bar
		 * */
		protected void onProgressUpdate(String... progress) {
			// setting progress percentage
			pDialog.setProgress(Integer.parseInt(progress[0]));
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		@Override
		protected void onPostExecute(String failure) {
			// A screen left while the download ran shows and plays nothing; its dialog goes when
			// the activity is destroyed.
			if (isFinishing())
				return;
			// dismiss the dialog after the file was downloaded
			dismissDialog(progress_bar_type);

			// A failed download, or a file that the player cannot open, is told and keeps the
			// Download button.
			if (failure != null || !initMediaPlayer()) {
				// Uses the task's message when there is one. Otherwise the download worked but the
				// player could not be prepared, and the Download button stays for another try.
				Toast.makeText(payate_dazatga_thout.this, failure != null ? failure : "Fail to play audio", Toast.LENGTH_LONG).show();
				return;
			}
			// Swaps in the player buttons only once a prepared player exists.
			buttonPlay.setVisibility(View.VISIBLE);
			buttonPause.setVisibility(View.VISIBLE);
			buttonStop.setVisibility(View.VISIBLE);
			buttonDownload.setVisibility(View.GONE);

			// Playback starts without a Play tap.
			mediaPlayer.start();
			// Marked as playing so that Home and Back call stop() before release().
			stateMP_Playing = 1;
		}

	}

	// Gesture detection
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Receives touches that no child view consumed and returns whether the detector took them.
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * Only onFling is overridden. Other gestures keep the SimpleOnGestureListener defaults, which
	 * return false.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				TextView txtPage1 = (TextView) findViewById(R.id.txtPage1);
				TextView txtPage2 = (TextView) findViewById(R.id.txtPage2);

				// Tested first: more than 250 px of vertical travel is treated as a scroll, not a
				// page swipe, and setShowText is skipped.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;

				// e1 is the down point and e2 the release point. A positive e1.x − e2.x means the
				// finger moved left, which shows the next page.
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// Right to left
					if (GlobalVariables.CurrentPage == 7) {
						// Page 7 is the last, so a forward swipe there does nothing and
						// setShowText is skipped.
						return false;
					}
					// The counter moves before showNext so that setShowText fills the view the
					// flipper is turning to.
					GlobalVariables.CurrentPage += 1;

					viewFlipper.setInAnimation(slideLeftIn);
					viewFlipper.setOutAnimation(slideLeftOut);

					viewFlipper.showNext();

				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// Left to right
					if (GlobalVariables.CurrentPage == 1) {
						// Page 1 is the first, so a backward swipe there is ignored.
						return false;
					}
					GlobalVariables.CurrentPage -= 1;

					viewFlipper.setInAnimation(slideRightIn);
					viewFlipper.setOutAnimation(slideRightOut);

					viewFlipper.showPrevious();

				}
				// Runs after any fling that passed the drift test, even one too short or slow to
				// turn the page. Example: a slow fling on page 3 leaves CurrentPage at 3 and
				// rewrites page 3 with the same text.
				setShowText();
			} catch (Exception e) {
			}
			// Any exception above is swallowed. Every path returns false, so a fling is never
			// reported as consumed.
			return false;
		}
	}

	/**
	 * Each touch first goes through normal dispatch, so buttons and scrolling text still receive
	 * it. Then it goes to the gesture detector, whose result is returned, so swipes work even over
	 * child views that would otherwise consume them.
	 */
	public boolean dispatchTouchEvent(MotionEvent ev) {
		super.dispatchTouchEvent(ev);
		return gestureDetector.onTouchEvent(ev);
	}

	/**
	 * Fills the text view of CurrentPage for pages 2 to 7 and does nothing for any other value,
	 * page 1 having been set in onCreate. Each call builds a fresh typeface and movement method.
	 */
	public void setShowText() {

		TextView txtPage2 = (TextView) findViewById(R.id.txtPage2);

		// The tests are independent ifs, but at most one matches because CurrentPage holds a
		// single value.
		if (GlobalVariables.CurrentPage == 2) {
			Typeface zawgyi = Typeface.createFromAsset(getAssets(),
					"fonts/zawgyi.ttf");
			TextView txtMMFonts2 = (TextView) findViewById(R.id.txtMMFonts2);
			txtPage2.setTypeface(zawgyi);
			txtPage2.setMovementMethod(new ScrollingMovementMethod());
			txtPage2.setText(
					zwsp.insert_zwsp
					(" \u1031\u101c\u102c\u1019\u101f\u1036\u1031\u101e\u102c \u101d\u102b\u104a \u1031\u101e\u102c \u1015\u101f\u102e\u101a\u102d\u1086\u1010\u102d\u104b\n\n \u1045\u104b \u1031\u1014\u102c \u1031\u1005 \u1031\u1019 \u1013\u1007\u1002\u1062\u1036 \u1025\u1031\u101c\u1085\u102c\u1031\u1000\u101a\u103a\u102c\u1011\u104a\n \u1021\u1011 \u1015\u1007\u102c\u1015\u1010\u102d\u1086 \u1031\u1012\u101d\u101b\u102c\u1007\u1086 \u1013\u1007\u1002\u1062\u1036 \u1025\u1031\u101c\u1085\u102c\u1031\u1000\u101a\u103a\u102c\u1011\u104b\n \u1015\u1007\u102c\u1015\u1010\u102d\u1086 \u101f\u102d \u1031\u101d\u102b \u1031\u1012\u101d\u101b\u102c\u1007\u1086\u104a \u1013\u1007\u1002\u1062\u1036 \u1025\u1031\u101c\u1085\u102c\u1000\u101a\u1010\u1036\u104a\n \u101a\u1036 \u1018\u101d\u102d\u1086\u1010\u102d \u1018\u101a\u1036 \u101d\u102b \u1006\u1019\u1093\u102d\u1010\u1010\u1071\u1036 \u101d\u102b\u104a\n \u1031\u101c\u102c\u1019\u101f\u1036\u1031\u101e\u102c \u101d\u102b\u104a \u1031\u101e\u102c \u1015\u101f\u102e\u101a\u102d\u1086\u1010\u102d\u104b\n\n \u1046\u104b \u1031\u1014\u102c \u1031\u1005 \u1015\u1007\u102c\u1015\u1010\u102d\u1086 \u1031\u1012\u101d\u101b\u102c\u1007\u1086\u104a\n \u1013\u1007\u1002\u1062\u1036 \u1025\u1031\u101c\u1085\u102c\u1031\u1000\u101a\u103a\u102c\u1011\u104a\n \u1021\u1011 \u101d\u1090\u102f\u100f\u1086 \u1031\u1012\u101d\u101b\u102c\u1007\u1086\u104a \u1013\u1007\u1002\u1062\u1036 \u1025\u1031\u101c\u1085\u102c\u1031\u1000\u101a\u103a\u102c\u1011\u104b\n \u101d\u1090\u102f\u100f\u1086 \u101f\u102d \u1031\u101d\u102b \u1031\u1012\u101d\u101b\u102c\u1007\u1086\u104a \u1013\u1007\u1002\u1062\u1036 \u1025\u1031\u101c\u1085\u102c\u1000\u101a\u1010\u1036\u104a\n \u101a\u1036 \u1018\u101d\u102d\u1086\u1010\u102d \u1018\u101a\u1036 \u101d\u102b \u1006\u1019\u1093\u102d\u1010\u1010\u1071\u1036 \u101d\u102b\u104a\n \u1031\u101c\u102c\u1019\u101f\u1036\u1031\u101e\u102c \u101d\u102b\u104a \u1031\u101e\u102c \u1015\u101f\u102e\u101a\u102d\u1086\u1010\u102d\u104b\n\n \u1047\u104b \u1031\u1014\u102c \u1031\u1005 \u101d\u1090\u102f\u100f\u1086 \u1031\u1012\u101d\u101b\u102c\u1007\u1086\u104a\n \u1013\u1007\u1002\u1062\u1036 \u1025\u1031\u101c\u1085\u102c\u1031\u1000\u101a\u103a\u102c\u1011\u104a\n \u1021\u1011 \u1024\u101e\u102c\u1014\u1086 \u1031\u1012\u101d\u101b\u102c\u1007\u1086\u104a \u1013\u1007\u1002\u1062\u1036 \u1025\u1031\u101c\u1085\u102c\u1031\u1000\u101a\u103a\u102c\u1011\u104a\n \u1024\u101e\u102c\u1014\u1086 \u101f\u102d \u1031\u101d\u102b \u1031\u1012\u101d\u101b\u102c\u1007\u1086 \u1013\u1007\u1002\u1062\u1036 \u1025\u1031\u101c\u1085\u102c\u1000\u101a\u1010\u1036\u104a\n \u101a\u1036 \u1018\u101d\u102d\u1086\u1010\u102d \u1018\u101a\u1036 \u101d\u102b \u1006\u1019\u1093\u102d\u1010\u1010\u1071\u1036 \u101d\u102b\u104a"));
		}

		// Each page writes into its own view found by id, so the text stays on that flipper child
		// after the page is left.
		if (GlobalVariables.CurrentPage == 3) {
			TextView txtPage3 = (TextView) findViewById(R.id.txtPage3);
			Typeface zawgyi = Typeface.createFromAsset(getAssets(),
					"fonts/zawgyi.ttf");

			txtPage3.setTypeface(zawgyi);
			txtPage3.setMovementMethod(new ScrollingMovementMethod());
			txtPage3.setText(
					zwsp.insert_zwsp
					(" \u1031\u101c\u102c\u1019\u101f\u1036\u1031\u101e\u102c \u101d\u102b\u104a \u1031\u101e\u102c \u1015\u101f\u102e\u101a\u102d\u1086\u1010\u102e \u1010\u102d\u104b\n\n \u1048\u104b \u1010\u1036 \u1031\u1001\u102b \u1015\u1014 \u1018\u102d\u1000\u1061\u1031\u101d\u104a\n \u101e\u1000\u1060\u1086 \u101d\u102b \u1031\u1012\u101d\u102b\u1014\u1019\u102d\u108f\u1075\u1086\u104a \u1013\u1007\u1002\u1062\u1036 \u1025\u1031\u101c\u1085\u102c\u1000\u101a\u1010\u1036\u104a\n \u1015\u1007\u102c\u1015\u1010\u102d\u1086 \u101d\u102b \u1031\u1012\u101d\u101b\u102c\u1007\u1086\u104a \u1013\u1007\u1002\u1062\u1036 \u1025\u1031\u101c\u1085\u102c\u1000\u101a\u1010\u1036\u104a\n \u101d\u1090\u102f\u100f\u1086 \u101d\u102b \u1031\u1012\u101d\u101b\u102c\u1007\u1086 \u1013\u1007\u1002\u1062\u1036 \u1025\u1031\u101c\u1085\u102c\u1000\u101a\u1010\u1036\u104a\n \u1024\u101e\u102c\u1014\u1086 \u101d\u102b \u1031\u1012\u101d\u101b\u102c\u1007\u1086\u104a \u1013\u1007\u1002\u1062\u1036 \u1025\u1031\u101c\u1085\u102c\u1000\u101a\u1010\u1036\u104a\n \u101a\u1036 \u1018\u101d\u102d\u1086\u1010\u102d \u1018\u101a\u1036 \u101d\u102b \u1006\u1019\u1093\u102d\u1010\u1010\u1071\u1036 \u101d\u102b\u104a\n \u1031\u101c\u102c\u1019\u101f\u1036\u1031\u101e\u102c \u101d\u102b\u104a \u1031\u101e\u102c \u1015\u101f\u102e\u1031\u101a\u1011\u102c\u1015\u102d \u1031\u1014\u102c\u1015\u102d \u1015\u101f\u102e\u1031\u101a\u1011\u104b\n\n \u1049\u104b \u1010\u1036 \u1000\u102d\u1086 \u1031\u101f\u1010\u102f\u104a\n \u101e\u1031\u1000\u1060\u102c \u101f\u102d \u1018\u102d\u1000\u1061\u1031\u101d \u1031\u1012\u101d\u102b\u1014\u1019\u102d\u1031\u108f\u1075\u102c\u104a\n \u1021\u101d\u102e\u1010\u101b\u102c\u1031\u1002\u102b \u1021\u101d\u102e\u1010\u1031\u1012\u102b\u1031\u101e\u102c\u104a \u1021\u101d\u102e\u1010\u1031\u1019\u102c\u1031\u101f\u102c\n \u1018\u102e\u1090\u102f \u1006\u1019\u1093\u102e  \u1025\u107e\u1010\u102c\u101e\u102e \u1015\u101c\u102c\u101a\u102e\u1010\u102d\u104b\n\n \u1041\u101d\u104b \u1021\u101f\u1025\u1065 \u1031\u1001\u102b \u1018\u102d\u1000\u1061\u1031\u101d \u1027\u101d\u1036 \u101d\u1012\u102b\u1019\u102d\u104a\n \u101e\u1031\u1005 \u1010\u102f\u1019\u103d\u102c\u1000\u1036 \u1018\u102d\u1000\u1061\u1031\u101d\u104a \u1021\u101b\u100a\u1002\u1010\u102c\u1014\u1036 \u101d\u102b\n \u1090\u102f\u1000\u1061\u1019\u1030\u101c\u1002\u1010\u102c\u1014\u1036 \u101d\u102b\u104a \u101e\u102f\u100a\u102c\u1002\u102b\u101b\u1002\u1010\u102c\u1014\u1036 \u101d\u102b\u104a\n \u1025\u1015\u1078\u1031\u1007\u1068\u101a\u103a \u1018\u101a\u1036 \u101d\u102b \u1006\u1019\u1093\u102d\u1010\u1010\u1071\u1036 \u101d\u102b\u104a \u1031\u101c\u102c\u1019\u101f\u1036\u1031\u101e\u102c \u101d\u102b\u104a\n \u1019\u1031\u1019\u101d \u1010\u101e\u107c\u108e \u101e\u1019\u1031\u101a \u1021\u108f\u102f\u1086\u1031\u101b\u101a\u103a\u102c\u1011\u104b"));
		}

		if (GlobalVariables.CurrentPage == 4) {
			TextView txtPage4 = (TextView) findViewById(R.id.txtPage4);
			Typeface zawgyi = Typeface.createFromAsset(getAssets(),
					"fonts/zawgyi.ttf");
			txtPage4.setMovementMethod(new ScrollingMovementMethod());
			txtPage4.setTypeface(zawgyi);
			txtPage4.setText(
					zwsp.insert_zwsp
					(" \u1041\u1041\u104b \u1023\u1010\u102d\u1015\u102d \u1031\u101e\u102c \u1018\u1002\u101d\u102b \u1021\u101b\u101f\u1036\u104a\n \u101e\u1019\u107c\u102c\u101e\u1019\u107a\u1033\u1031\u1012\u1076\u102b\u104a \u101d\u102d\u1007\u1068\u102c\u1005\u101b\u100f\u101e\u1019\u1078\u1031\u108f\u1077\u102c\u104a \u101e\u102f\u1002\u1031\u1010\u102c\n \u1031\u101c\u102c\u1000\u101d\u102d\u1012\u1030\u104a \u1021\u108f\u102f\u1010\u1071\u1031\u101b\u102c \u1015\u102f\u101b\u102d\u101e\u1012\u1019\u107c\u101e\u102c\u101b\u1011\u102d\u104a\n \u101e\u1010\u1073\u102c\u1031\u1012\u101d\u1019\u108f\u102f\u1086\u102c\u1014\u1036\u104a \u1017\u102f\u1031\u1012\u1076\u102b \u1018\u1002\u101d\u102b \u1010\u102d\u104b\n\n \u1041\u1042\u104b \u1019\u1019\u1036 \u101f\u102d \u1031\u101d\u102b \u1018\u102d\u1000\u1061\u1031\u101d \u1021\u108f\u102f\u1086\u101b\u1010\u1036\u104a\n \u101a\u1036 \u1018\u101d\u102d\u1086\u1010\u102d \u1018\u101a\u1036 \u101d\u102b \u1006\u1019\u1093\u102d\u1010\u1010\u1071\u1036 \u101d\u102b\u104a\n \u1031\u101c\u102c\u1019\u101f\u1036\u1031\u101e\u102c \u101d\u102b\u104a \u1031\u101e\u102c \u1015\u101f\u102e\u101a\u102d\u1086\u1010\u102d\u104b\n\n \u1041\u1043\u104b \u1031\u1014\u102c \u1031\u1005 \u1019\u1036 \u1021\u108f\u102f\u1086\u1031\u101b\u101a\u103a\u102c\u1011\u104a\n \u1021\u1011 \u1013\u1019\u107c\u1036 \u1021\u108f\u102f\u1086 \u1031\u101b\u101a\u103a\u102c\u1011\u104a\n\n \u1041\u1044\u104b \u101e\u103c\u102c\u1000\u1061\u102c\u1031\u1010\u102c \u1018\u1002\u101d\u1010\u102c \u1013\u1031\u1019\u107c\u102c\u104a \u101e\u108f\u1075\u102d\u1092\u102d\u1031\u1000\u102c\n \u1021\u1000\u102c\u101c\u102d\u1031\u1000\u102c \u1027\u101f\u102d\u1015\u1086\u102d\u1031\u1000\u102c \u107e\u101e\u1015\u1031\u1014\u101a\u103a\u102d\u1031\u1000\u102c\n \u1015\u1005\u1065\u1010\u1071\u1036 \u1031\u101d\u1012\u102d\u1010\u1031\u1017\u107a\u102c \u101d\u102d\u100a\u1034\u101f\u102e \u1010\u102d\u104b\n\n \u1041\u1045\u104b \u1013\u1019\u107c\u1036 \u101f\u102d \u1031\u101d\u102b \u1018\u102d\u1000\u1061\u1031\u101d \u1021\u108f\u102f\u1086\u101b\u1010\u1036\u104b\n \u101a\u1036 \u1018\u101d\u102d\u1086\u1010\u102d \u1018\u101a\u1036 \u101d\u102b \u1006\u1019\u1093\u102d\u1010\u1010\u1071\u1036 \u101d\u102b\u104a\n \u1031\u101c\u102c\u1019\u101f\u1036\u1031\u101e\u102c \u101d\u102b\u104a \u1031\u101e\u102c \u1015\u101f\u102e\u101a\u102d\u1086\u1010\u102d\u104b"));
		}
		if (GlobalVariables.CurrentPage == 5) {
			TextView txtPage5 = (TextView) findViewById(R.id.txtPage5);
			Typeface zawgyi = Typeface.createFromAsset(getAssets(),
					"fonts/zawgyi.ttf");
			txtPage5.setMovementMethod(new ScrollingMovementMethod());
			txtPage5.setTypeface(zawgyi);
			txtPage5.setText(
					zwsp.insert_zwsp
					(" \u1041\u1046\u104b \u1031\u1014\u102c \u1031\u1005 \u1013\u1019\u107c\u1036 \u1021\u108f\u102f\u1086\u1031\u101b\u101a\u103a\u102c\u1011\u104a\n \u1021\u1011 \u101e\u1036\u1003\u1036 \u1021\u108f\u102f\u1086\u1031\u101b\u101a\u103a\u102c\u1011\u104b\n\n \u1041\u1047\u104b \u101e\u102f\u1015\u1078\u100b\u102d\u1015\u1031\u108f\u1077\u102c \u1018\u1002\u101d\u1031\u1010\u102c \u101e\u102c\u101d\u1000\u101e\u1036\u1031\u1003\u102c\u104a\n \u1025\u1007\u102f\u1015\u1078\u100b\u102d\u1015\u1031\u108f\u1077\u102c \u1018\u1002\u101d\u1031\u1010\u102c \u101e\u102c\u101d\u1000\u101e\u1036\u1031\u1003\u102c\u104a\n \u1009\u102c\u101a\u1015\u1078\u100b\u102d\u1015\u1031\u108f\u1077\u102c \u1018\u1002\u101d\u1031\u1010\u102c \u101e\u102c\u101d\u1000\u101e\u1036\u1031\u1003\u102c\u104a\n \u101e\u102c\u1019\u102e\u1005\u102d\u1015\u1078\u100b\u102d\u1015\u1031\u108f\u1077\u102c \u1018\u1002\u101d\u1031\u1010\u102c \u101e\u102c\u101d\u1000\u101e\u1036\u1031\u1003\u102c\u104a\n \u101a\u1012\u102d\u1012\u1036 \u1005\u1010\u1071\u102c\u101b\u102d \u1015\u102f\u101b\u102d\u101e\u101a\u102f\u1002\u102b\u1014\u102d\u104a \u1021\u1092 \u1015\u102f\u101b\u102d\u101e\u1015\u102f\u1002\u1062\u101c\u102c\u104a\n \u1027\u101e \u1018\u1002\u101d\u1031\u1010\u102c \u101e\u102c\u101d\u1000\u101e\u1036\u1031\u1003\u102c\u104a\n \u1021\u102c\u101f\u102f\u1031\u1014\u1031\u101a\u103a\u102c \u1015\u102b\u101f\u102f\u1031\u1014\u1031\u101a\u103a\u102c\u104a\n \u1012\u1000\u1061\u102d\u1031\u100f\u1031\u101a\u103a\u102c \u1021\u1025\u1065\u101c\u102d\u1000\u101b\u100f\u102e\u1031\u101a\u102c\u104a\n \u1021\u108f\u102f\u1010\u1071\u101b\u1036 \u1015\u102f\u100a\u1031\u1000\u1061\u1010\u1071\u1036 \u1031\u101c\u102c\u1000\u1086\u102c \u1010\u102d\u104b\n\n \u1041\u1048\u104b \u101e\u1036\u1003\u1036 \u101f\u102d \u1031\u101d\u102b \u1018\u102d\u1000\u1061\u1031\u101d \u1021\u108f\u102f\u1086\u101b\u1010\u1036\u104a\n \u101a\u1036 \u1018\u101d\u102d\u1086\u1010\u102d \u1018\u101a\u1036 \u101d\u102b \u1006\u1019\u1093\u102d\u1010\u1010\u1071\u1036 \u101d\u102b\u104a\n \u1031\u101c\u102c\u1019\u101f\u1036\u1031\u101e\u102c \u101d\u102b\u104a \u1031\u101e\u102c \u1015\u101f\u102e\u101a\u102d\u1086\u1010\u102d\u104b\n\n \u1041\u1049\u104b \u1010\u1036 \u1000\u102d\u1086 \u1031\u101f\u1010\u102f\u104a\n \u1010\u1011\u102c\u1002\u1031\u1010\u102c \u101f\u102d \u1018\u102d\u1000\u1061\u1031\u101d \u1021\u101b\u101f\u1036 \u101e\u1019\u107c\u102c\u101e\u1019\u107a\u1033\u1031\u1012\u1076\u102b\u104a\n \u101d\u102e\u1010\u101b\u102c\u1031\u1002\u102b \u101d\u102e\u1010\u1031\u1012\u102b\u1031\u101e\u102c \u101d\u102e\u1010\u1031\u1019\u102c\u1031\u101f\u102c\u104a"));
		}

		if (GlobalVariables.CurrentPage == 6) {
			TextView txtPage6 = (TextView) findViewById(R.id.txtPage6);
			Typeface zawgyi = Typeface.createFromAsset(getAssets(),
					"fonts/zawgyi.ttf");
			txtPage6.setMovementMethod(new ScrollingMovementMethod());
			txtPage6.setTypeface(zawgyi);
			txtPage6.setText(
					zwsp.insert_zwsp
					(" \u1021\u1018\u102e\u1090\u102f \u1021\u1006\u1019\u1093\u102e \u1021\u108f\u102f\u107e\u1010\u102c\u101e\u102e \u1021\u1015\u101c\u102c\u101a\u102e\u1010\u102d\u104b\n\n \u1042\u101d\u104b \u1023\u1012 \u1019\u1031\u101d\u102b\u1005 \u1018\u1002\u101d\u102b\u104a \u1023\u1012\u1036 \u101d\u1010\u103c\u102c\u1014 \u101e\u102f\u1002\u1031\u1010\u102c\u104a\n \u1021\u1011\u102c\u1015\u101b\u1036 \u1027\u1010\u1012\u1031\u101d\u102b\u1005 \u101e\u1010\u1073\u102c\u104b\n\n \u1042\u1041\u104b \u1021\u101b\u1031\u100a \u1090\u102f\u1000\u1061\u1019\u1030\u1031\u101c \u101d\u102b\u104a \u101e\u102f\u100a\u102c\u1002\u102b\u1031\u101b \u101d \u1018\u102d\u1000\u1061\u1031\u101d\u102b\u104b\n \u1021\u108f\u102f\u1086\u1031\u101b\u1011 \u101e\u1019\u107a\u1033\u1012\u1076\u1036\u104a \u1018\u101a\u1036 \u1010\u102f\u1019\u103d\u102c\u1000 \u1031\u1014\u102c \u101e\u102d\u101a\u102c\u104b\n\n \u1042\u1042\u104b \u1031\u1014\u102c \u1031\u1005 \u1017\u102f\u1012\u1076\u1036 \u101e\u1031\u101b\u101a\u103a\u102c\u1011\u104a \u1031\u101c\u102c\u1000\u1031\u1007\u1092\u1036 \u1014\u101b\u102c\u101e\u1018\u1036\u104a\n \u1021\u1011 \u1013\u1019\u107c\u1036 \u101e\u1031\u101b\u101a\u103a\u102c\u1011\u104a \u1014\u102d\u101a\u103a\u102c\u1014\u102d\u1000\u1036 \u101e\u102f\u1031\u1012\u101e\u102d\u1010\u1036\u104a\n\n \u1042\u1043\u104b \u1031\u1014\u102c \u1031\u1005 \u1013\u1019\u107c\u1036 \u101e\u1031\u101b\u101a\u103a\u102c\u1011\u104a \u1014\u102d\u101a\u103a\u102c\u1014\u102d\u1000\u1036 \u101e\u102f\u1031\u1012\u101e\u102d\u1010\u1036\u104b\n \u1021\u1011 \u101e\u1036\u1003\u1036 \u101e\u1031\u101b\u101a\u103a\u102c\u1011\u104b \u1015\u102f\u100a\u1031\u1000\u1061\u1010\u1071\u1036 \u1021\u108f\u102f\u1010\u1071\u101b\u1036\u104b\n\n \u1042\u1044\u104b \u1027\u101d\u1036 \u1017\u102f\u1012\u1076\u1036 \u101e\u101b\u108f\u1072\u102c\u1014\u1036\u104a \u1013\u1019\u107c\u1036 \u101e\u1036\u1003\u1025\u1065 \u1018\u102d\u1000\u1061\u1031\u101d\u102b\u104a\n \u1018\u101a\u1036 \u101d\u102b \u1006\u1019\u1093\u102d\u1010\u1010\u1071\u1036 \u101d\u102b\u104a \u1031\u101c\u102c\u1019\u101f\u1036\u1031\u101e\u102c \u1014 \u1031\u101f\u1086\u1010\u102d\u104b\n\n \u1013\u1007\u1002\u1062\u101e\u102f\u1010\u1071\u1036 \u1014\u102d\u1092\u102d\u1010\u1036\u104b"));
		}

		// Page 7 is the upper bound enforced in onFling, so no higher page is ever filled.
		if (GlobalVariables.CurrentPage == 7) {
			TextView txtPage7 = (TextView) findViewById(R.id.txtPage7);
			Typeface zawgyi = Typeface.createFromAsset(getAssets(),
					"fonts/zawgyi.ttf");
			txtPage7.setMovementMethod(new ScrollingMovementMethod());
			txtPage7.setTypeface(zawgyi);
			txtPage7.setText(
					zwsp.insert_zwsp
					("\u1013\u1007\u1002\u1062\u101e\u102f\u1010\u1039 \u101b\u103c\u1010\u1039\u1016\u1010\u1039\u103b\u1001\u1004\u1039\u1038\u1021\u1000\u103a\u102d\u1033\u1038\n\n\u1024\u101e\u102f\u1010\u1039\u1000\u102d\u102f \u101b\u103c\u1010\u1039\u1016\u1010\u1039\u1015\u103c\u102c\u1038\u1019\u103a\u102c\u1038\u101c\u103d\u103a\u1004\u1039 \u1015\u102d\u102f\u1019\u102d\u102f\u104d \u1009\u102c\u100f\u1039\u1031\u1000\u102c\u1004\u1039\u1038\u101c\u102c\u1031\u1005\u108f\u102d\u102f\u1004\u1039\u101e\u100a\u1039\u104b \u1019\u100a\u1039\u101e\u100a\u1039\u1037\u1031\u1014\u101b\u102c\u101e\u102d\u102f\u1094\u103b\u1016\u1005\u1039\u1031\u1005 \u1031\u1014\u1094\u1031\u1014\u1094\u100a\u100a \u1010\u1005\u1039\u1031\u101a\u102c\u1000\u1039\u1010\u100a\u1039\u1038\u101e\u103c\u102c\u1038\u101b\u1032\u104a \u101c\u102c\u101b\u1032\u104a \u1031\u1014\u101b\u1032\u1031\u1005\u101e\u100a\u1039\u104b \u1005\u102d\u1010\u1039\u1010\u1014\u1039\u1001\u102d\u102f\u1038\u101c\u100a\u1039\u1038\u1080\u1000\u102e\u1038\u101c\u102c\u101c\u102d\u1019\u1039\u1037\u1019\u100a\u1039\u104a \u1015\u101b\u102d\u1010\u1039\u101e\u1010\u1039\u1021\u101c\u101a\u1039\u1019\u103d\u102c \u1031\u103b\u1015\u102c\u101b\u1032 \u1006\u102d\u102f\u101b\u1032 \u101b\u103d\u102d\u101c\u102c\u108f\u102d\u102f\u1004\u1039\u101e\u100a\u1039\u104b \u1019\u102d\u1019\u102d\u104f \u1018\u101d\u1021\u1031\u103b\u1001\u1021\u1031\u1014 \u1001\u102d\u102f\u1004\u1039\u103b\u1019\u1032\u1031\u1005\u101e\u100a\u1039\u104a \u101b\u102c\u1011\u1030\u1038\u1010\u100a\u1039\u103b\u1019\u1032\u1031\u101b\u1038, \u1005\u100a\u1039\u1038\u1005\u102d\u1019\u1039\u1010\u100a\u1039\u103b\u1019\u1032\u1031\u101b\u1038\u1021\u1010\u103c\u1000\u1039 \u1021\u1000\u103a\u1033\u102d\u1038\u103b\u1015\u1033\u101c\u102d\u1019\u1039\u1037\u1019\u100a\u1039 \u103b\u1016\u1005\u1039\u101e\u100a\u1039\u104b"));
		}
	}
	
}
