/*
 * Shows a screen of text pages that are swiped through in a view flipper, together with one audio
 * file that can be played, paused and stopped. On start the activity checks external storage for
 * the audio file. If the file is there and a player opens it, the playback buttons are kept;
 * otherwise only the download button is shown. Downloading runs in an AsyncTask behind a progress
 * dialog and starts playback when it succeeds. The single mediaPlayer field and the stateMP flags
 * are shared by the touch handlers, home, back and the download task, and initMediaPlayer replaces
 * that field whenever a player is rebuilt. Every touch reaches a gesture detector through
 * dispatchTouchEvent, which moves GlobalVariables.CurrentPage between 1 and 4 and fills in the
 * text of pages 2 to 4 only when they are reached.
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

public class pahtan_arkyin extends Activity {
	// Download constant
	public static final int progress_bar_type = 0;

	/**
	 * Base address that doInBackground joins directly with the requested file name. It ends with a
	 * slash so that no separator has to be added between the two.
	 */
	private static String download_file_url = "http://audio.example/audio_files/";

	/**
	 * Created in onCreateDialog and updated by onProgressUpdate. It is only non-null once
	 * showDialog has run in onPreExecute, which happens before any progress is published.
	 */
	private ProgressDialog pDialog;

	// Audio File Name
	private String audioFileName = "Pahtan_akyin.mp3";

	// MediaPlayer & Buttons
	MediaPlayer mediaPlayer;
	/**
	 * Play, pause and stop start out visible from the layout, and onCreate hides them when there
	 * is no usable file. onPostExecute shows them again after a successful download.
	 */
	private ImageButton buttonPlay;
	private ImageButton buttonPause;
	private ImageButton buttonStop;
	private ImageButton buttonHome;
	private ImageButton buttonDownload;

	/**
	 * Player state flags that hold 0 or 1. Each of the play, pause and stop handlers sets one of
	 * the first three to 1 and the other two to 0. Home and back read the flags to decide whether
	 * to stop the player before releasing it.
	 */
	private int stateMP_Playing = 0;
	private int stateMP_Pausing = 0;
	private int stateMP_Stopping = 0;
	private int stateMP_Download = 0;

	/**
	 * Fed by both onTouchEvent and dispatchTouchEvent, and given MyGestureDetector as its listener
	 * for flings.
	 */
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;

	/**
	 * The left pair of animations is applied when moving to the next page and the right pair when
	 * moving back.
	 */
	private ViewFlipper viewFlipper;
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;

	/**
	 * Every page text is passed through this object's insert_zwsp before it is set on a TextView.
	 */
	private ZWSP zwsp;

	/**
	 * Fling limits, in pixels and pixels per second. For example, a finger that moves 150 px left,
	 * drifts 40 px vertically and moves at 600 px/s passes all three limits, so the next page is
	 * shown.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;

	/**
	 * Sets up the first page, the buttons and the gesture detector. It then decides, from the file
	 * on the card, whether the playback or the download controls are shown.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before any findViewById call below, or those calls would find
		// nothing.
		setContentView(R.layout.dhammadetails_main_player);

		// call zero-width-character class
		zwsp = new ZWSP(this.getApplicationContext());

		TextView txtPage1 = (TextView) findViewById(R.id.txtPage1);
		TextView txtPage2 = (TextView) findViewById(R.id.txtPage2);

		// Load Custom Font
		Typeface zawgyi = Typeface.createFromAsset(getAssets(),
				"fonts/zawgyi.ttf");
		// The first page's text goes into txtMMFonts, with the font loaded from the app's assets.
		// Pages 2 to 4 are filled later by setShowText.
		TextView txtMMFonts = (TextView) findViewById(R.id.txtMMFonts);
		txtMMFonts.setTypeface(zawgyi);
		// Enable scroll when text is too long.
		txtMMFonts.setMovementMethod(new ScrollingMovementMethod());

		// The text is processed by insert_zwsp before it is displayed.
		txtMMFonts.setText(zwsp
				.insert_zwsp(" \u1014\u1031\u1019\u102c \u1010\u1086 \u1018\u1002\u101d\u1031\u1010\u102c \u1021\u101b\u101f\u1031\u1010\u102c \u101e\u1019\u107c\u102c\u101e\u1019\u107a\u1033\u1012\u1076\u1086\n\n \u1031\u101f\u1010\u102f\u1015\u1005\u1065\u1065\u1031\u101a\u102c\u104a\n \u1021\u1000\u102f\u101e\u102d\u102f\u101c\u1039\u1000\u1004\u1039\u1038\u104d \u1000\u102f\u101e\u102f\u102d\u101c\u1039\u1014\u103d\u1004\u1037\u1039\u101a\u103d\u1025\u1039 \u1010\u103c\u1032\u101b\u1015\u102b\u1031\u1005\u101e\u102c\u1038\u104b\n\n \u1021\u102c\u101b\u1019\u107c\u100f\u1015\u1005\u1065\u1031\u101a\u102c\u104a\n \u1019\u103a\u1000\u1039\u1005\u102d\u108f\u103d\u1004\u1037\u1039\u1014\u102c\u1038\u101e\u100a\u1039 \u1014\u102d\u1017\u107a\u102c\u1014\u1039\u101e\u102d\u102f\u1094\u1019\u103a\u1000\u1039 \u1031\u1019\u103d\u102c\u1000\u1039\u103b\u1015\u1034\u101b\u1015\u102b\u1031\u1005\u101e\u102c\u1038\u104b\n\n \u1021\u1013\u102d\u1015\u1010\u102d\u1015\u1005\u1065\u1031\u101a\u102c\u104a\n \u101b\u102f\u1015\u1039\u104a \u1014\u102c\u1019\u1039\u1014\u103d\u1005\u1039\u1015\u102b\u1038\u1010\u102d\u102f\u1094\u1000\u102d\u102f \u1031\u1005\u102c\u1004\u1037\u1039\u1031\u101b\u103d\u102c\u1000\u1039\u1011\u102d\u1014\u1039\u1038\u101e\u102d\u1019\u1039\u1038\u1014\u102d\u102f\u1004\u1039\u101b\u1015\u102b\u1031\u1005\u101e\u102c\u1038\u104b\n\n \u1021\u1014\u108f\u1072\u101b\u1015\u1005\u1065\u1031\u101a\u102c\u104a\n \u1019\u103a\u102c\u1038\u1005\u103c\u102c\u1031\u101e\u102c \u1000\u102f\u101e\u102d\u102f\u101c\u1039\u1010\u101b\u102c\u1038\u1010\u102d\u102f\u1094\u1000\u102d\u102f \u1019\u103a\u1000\u1039\u1031\u1019\u103d\u102c\u1000\u1039\u103b\u1015\u1034\u101b\u1015\u102b\u1031\u1005\u101e\u102c\u1038\n\n \u101e\u1019\u1014\u108f\u1072\u101b\u1015\u1005\u1065\u1031\u101a\u102c\u104a\n \u101b\u102f\u1015\u1039\u108f\u103d\u1004\u1037\u1039\u1014\u102c\u1019\u1039 \u1021\u1010\u1030\u101b\u103d\u102d\u1031\u101e\u102c\u1010\u101b\u102c\u1038\u1010\u102d\u102f\u1094\u1000\u102d\u102f \u1019\u103a\u1000\u1039\u1031\u1019\u103d\u102c\u1000\u1039\u103b\u1015\u1034\u101b\u1015\u102b\u1031\u1005\n \u101e\u102c\u1038\u104b\n\n \u101e\u101f\u1007\u102c\u1010\u1015\u1005\u1065\u1031\u101a\u102c\u104a\n \u101b\u102f\u1015\u1039,\u101b\u102f\u1015\u1039\u1001\u103a\u1004\u1039\u1038\u104a \u1014\u102c\u1019\u1039,\u1014\u102c\u1019\u1039\u1001\u103a\u1004\u1039\u1038\u1011\u1004\u1039 \u101b\u103d\u102c\u1038\u1005\u103c\u102c\u101e\u102d\u101b\u1015\u102b\u1031\u1005\u101e\u102c\u1038\u104b"));

		// Current page = 1
		GlobalVariables.CurrentPage = 1;

		// --installing view flipper
		viewFlipper = (ViewFlipper) this.findViewById(R.id.flipper);

		// The animations are loaded once here and reused on every fling.
		slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		slideLeftOut = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
		slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
		slideRightOut = AnimationUtils.loadAnimation(this,
				R.anim.slide_right_out);

		// Buttons (Play,Pause,Stop,Download) Initialization
		buttonPlay = (ImageButton) findViewById(R.id.buttonPlay);
		buttonHome = (ImageButton) findViewById(R.id.btnHome);
		buttonPause = (ImageButton) findViewById(R.id.buttonPause);
		buttonStop = (ImageButton) findViewById(R.id.buttonStop);
		buttonDownload = (ImageButton) findViewById(R.id.buttonDownload);
		// Only the download button gets a click listener. Play, pause and stop react to the finger
		// lifting in their touch listeners.
		buttonDownload.setOnClickListener(buttonDownloadOnClickListener);

		// Checking Media Staff
		File f = new File("/sdcard/DhammaDroidAudio/" + audioFileName);
		// The player is prepared only when the audio file is already on the card. Otherwise, or
		// when the player cannot open it, only the download button is shown.
		if (!f.exists() || !initMediaPlayer()) {
			// GONE rather than INVISIBLE, so the hidden buttons take no room in the layout.
			buttonPlay.setVisibility(View.GONE);
			buttonPause.setVisibility(View.GONE);
			buttonStop.setVisibility(View.GONE);
			buttonDownload.setVisibility(View.VISIBLE);
		}
		// When no file was found, mediaPlayer was never created and all flags are still 0, so the
		// final branch with its null check is the one that runs.
		buttonHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The player is stopped only in the branches that call stop, and released in every
				// state that has one. Every branch ends the activity.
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
					if (mediaPlayer != null) {
						mediaPlayer.release();
					}
					finish();
				}
			}
		});
		// Acts on the finger lifting. It returns false so that the button still gets its normal
		// touch handling.
		buttonPlay.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent evt) {
				switch (evt.getAction()) {
				// Only ACTION_UP is handled. Every other action falls through to return false.
				case MotionEvent.ACTION_UP:
					System.out.println("action up");
					Toast.makeText(getApplicationContext(), "Play",
							10000);
					System.out.println("click play");
					// A stopped player has to be prepared again before it can start. The old
					// player is released and a newly prepared one is built, which is only started
					// if it prepared. Playback then begins from the start of the file.
					if (stateMP_Stopping == 1) {
						mediaPlayer.release();
						if (initMediaPlayer())
							mediaPlayer.start();
					} else {
						// This starts a freshly prepared player or resumes a paused one from where
						// it stopped.
						mediaPlayer.start();
					}
					// Only the play button shows its pressed image, and the other two are reset.
					buttonPlay.setImageResource(R.drawable.btn_play_details_press);
					buttonPause.setImageResource(R.drawable.btn_pause_details);
					buttonStop.setImageResource(R.drawable.btn_stop_details);
					stateMP_Playing = 1;
					stateMP_Pausing = 0;
					stateMP_Stopping = 0;
					break;
				}
				return false;
			}
		});
		buttonPause.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent evt) {
				switch (evt.getAction()) {
				case MotionEvent.ACTION_UP:
					Toast.makeText(getApplicationContext(), "Pause",
							10000);
					// Pause acts on the player only while it is playing. After a stop, the player
					// is rebuilt instead, so that the following play calls start on a prepared
					// player and plays from the beginning.
					if (stateMP_Playing == 1) {
						mediaPlayer.pause();
					} else if (stateMP_Stopping == 1) {
						mediaPlayer.release();
						initMediaPlayer();
					}
					buttonPause
							.setImageResource(R.drawable.btn_pause_details_press);
					buttonPlay.setImageResource(R.drawable.btn_play_details);
					buttonStop.setImageResource(R.drawable.btn_stop_details);
					// The pausing state is recorded even when nothing was playing, so a later play
					// takes the plain start branch.
					stateMP_Playing = 0;
					stateMP_Pausing = 1;
					stateMP_Stopping = 0;
					break;
				}
				return false;
			}
		});
		// Stop marks the stopping state. Play and pause use that mark to rebuild the player before
		// it is used again.
		buttonStop.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent evt) {
				switch (evt.getAction()) {
				case MotionEvent.ACTION_UP:
					stateMP_Playing = 0;
					stateMP_Pausing = 0;
					stateMP_Stopping = 1;
					Toast.makeText(getApplicationContext(), "Stop",
							10000);
					// After stop the player stays in its stopped state until it is released and
					// replaced through initMediaPlayer.
					mediaPlayer.stop();
					buttonStop.setImageResource(R.drawable.btn_stop_details_press);
					buttonPlay.setImageResource(R.drawable.btn_play_details);
					buttonPause.setImageResource(R.drawable.btn_pause_details);
					break;
				}
				return false;
			}
		});
		// Gesture detection
		gestureDetector = new GestureDetector(new MyGestureDetector());
		gestureListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		};

	}

	// Download button click event
	View.OnClickListener buttonDownloadOnClickListener = new View.OnClickListener() {
		// Checks for an active, connected network, makes sure the audio folder exists, then starts
		// one download task for audioFileName.
		@Override
		public void onClick(View v) {
			// Get Network Status (Mobile and Wifi)
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			// Internet connection is not present, Ask user to connect to
			// Internet
			if (cm.getActiveNetworkInfo() == null
					|| !cm.getActiveNetworkInfo().isAvailable()
					|| !cm.getActiveNetworkInfo().isConnected()) {
				// Without a usable network only a short message is shown and nothing is
				// downloaded.
				Toast.makeText(pahtan_arkyin.this,
						"Internet connection is required to download audio",
						Toast.LENGTH_SHORT).show();
			} else {
				// Both branches end by starting the same task. The result of mkdir is not checked
				// here, because doInBackground checks the folder again before writing.
				File playlistFolder = new File(Utils.sdcardPath
						+ "/DhammaDroidAudio");
				if (!playlistFolder.exists()) {
					playlistFolder.mkdir();
					new DownloadFileFromURL().execute(audioFileName);
				} else {
					new DownloadFileFromURL().execute(audioFileName);
				}
			}
		}
	};

	/**
	 * Back finishes the screen and reports the key as handled. Any other key returns false after
	 * the default handling in super has run.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		super.onKeyDown(keyCode, event);
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// A short message is shown on back before the player is cleaned up.
			Toast.makeText(this, "Back to Home", Toast.LENGTH_SHORT).show();
			// The player is stopped only while playing and any player is released; in every case
			// the activity then finishes.
			if (stateMP_Playing == 1) {
				mediaPlayer.stop();
				mediaPlayer.release();
			} else if (mediaPlayer != null) {
				mediaPlayer.release();
			}
			finish();
			break;
		default:
			handled = false;
			break;
		}
		return handled;
	}

	/**
	 * Builds a new player on each call and prepares it synchronously on the calling thread. Errors
	 * are printed, so the player may be left unprepared. It returns whether it was prepared.
	 */
	private boolean initMediaPlayer() {
		// The same path is checked in onCreate and written by doInBackground, so all three must
		// agree on the folder and the name.
		final String PATH_TO_FILE = "/sdcard/DhammaDroidAudio/" + audioFileName;
		// The field is replaced by a new instance. Every handler that runs afterwards uses this
		// one.
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(PATH_TO_FILE);
			// prepare blocks the calling thread, which is the UI thread for all callers here,
			// until the file is opened. Any of the three exceptions makes the method return false.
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
		// The activity calls this only the first time a given id is shown and keeps the dialog for
		// later showDialog calls, so pDialog keeps referring to the same instance across
		// downloads.
		switch (id) {
		case progress_bar_type: // we set this to 0
			pDialog = new ProgressDialog(this);
			pDialog.setMessage("Downloading audio file. Please wait...");
			pDialog.setIndeterminate(false);
			// A maximum of 100 matches the whole percentages that doInBackground publishes.
			pDialog.setMax(100);
			pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			// Being cancelable lets back dismiss the dialog. The download task is not cancelled by
			// that and keeps running.
			pDialog.setCancelable(true);
			pDialog.show();
			return pDialog;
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
			// Runs on the UI thread before doInBackground, so the dialog is already showing when
			// the first progress arrives.
			super.onPreExecute();
			showDialog(progress_bar_type);
		}

		/**
		 * Downloading file in background thread
		 * */
		@Override
		protected String doInBackground(String... f_url) {
			// The streams are closed in the finally below, whatever happens.
			InputStream input = null;
			OutputStream output = null;
			try {
				File folder = new File(Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/DhammaDroidAudio");
				// Writing goes ahead if the folder already existed or mkdir created it. If mkdir
				// returns false, a failure message is returned instead.
				boolean success = false;
				boolean already_exist = false;
				if (!folder.exists()) {
					success = folder.mkdir();
				} else {
					already_exist = true;
				}
				if (success || already_exist) {
					// f_url[0] is both the last part of the address and the output file name, for
					// example the base followed by Pahtan_akyin.mp3.
					String prepare_download_url = download_file_url
							+ f_url[0];
					String prepare_output_filename = f_url[0];

					URL url = new URL(prepare_download_url);
					// This first connection is used only to read the content length. The cast to
					// HttpURLConnection holds because the base address uses http.
					URLConnection conection = url.openConnection();
					conection.connect();
					// this will be useful so that you can show a
					// typical 0-100% progress bar
					int lenghtOfFile = conection.getContentLength();
					// The length was all that this connection was for.
					((HttpURLConnection) conection).disconnect();

					// download the file
					input = new BufferedInputStream(url
							.openStream(), 8192);

					// Output stream
					String output_audioname = "/sdcard/DhammaDroidAudio/"
							+ prepare_output_filename;
					// FileOutputStream replaces any existing file of that name, so a repeated
					// download overwrites the earlier copy.
					output = new FileOutputStream(
							output_audioname);

					// The file is copied in 1 KB chunks, read from an 8 KB buffered stream.
					byte data[] = new byte[1024];

					// total is a long so that total * 100 cannot overflow for large files. For a
					// 524288-byte file, after 262144 bytes have been read the published value is
					// 262144 * 100 / 524288 = 50, sent as the string "50".
					long total = 0;
					int count;
					// read returns -1 at the end of the stream, which ends the loop.
					while ((count = input.read(data)) != -1) {
						total += count;
						// publishing the progress....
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
					// The failure is logged, and the returned text becomes the message that
					// onPostExecute shows.
					Log.e("Fail to create directory", " >>> "
							+ "Fail to create directory" + " <<<" + success);
					// for stdout and logfile
					System.out.println("Fail to create directory");
					return "Fail to create directory";
				}
			} catch (Exception e) {
				// A failed download is logged (its message can be null), its partial file
				// deleted, and its message returned for onPostExecute to show.
				Log.e("Error: ", String.valueOf(e));
				// Removing the truncated file means onCreate's exists check will not treat it as a
				// finished download next time.
				new File("/sdcard/DhammaDroidAudio/" + f_url[0]).delete();
				return "Fail to download audio";
			} finally {
				// Errors while closing are ignored, so they cannot replace the result already
				// chosen above.
				try { if (output != null) output.close(); } catch (IOException e) { }
				try { if (input != null) input.close(); } catch (IOException e) { }
			}
			// null means the file was written.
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
			// download button.
			if (failure != null || !initMediaPlayer()) {
				// The task's own failure text is preferred. "Fail to play audio" is only shown
				// when the download itself succeeded.
				Toast.makeText(pahtan_arkyin.this, failure != null ? failure : "Fail to play audio", Toast.LENGTH_LONG).show();
				return;
			}
			// On success the playback buttons replace the download button, and playback starts at
			// once without any touch.
			buttonPlay.setVisibility(View.VISIBLE);
			buttonPause.setVisibility(View.VISIBLE);
			buttonStop.setVisibility(View.VISIBLE);
			buttonDownload.setVisibility(View.GONE);
			mediaPlayer.start();
			// Marking the state as playing makes home and back stop the player before releasing
			// it.
			stateMP_Playing = 1;
		}
	}

	// Gestures
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		/**
		 * e1 is the touch-down event and e2 the release. The method always returns false, so the
		 * fling is never reported as consumed, and any exception is swallowed.
		 */
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				TextView txtPage1 = (TextView) findViewById(R.id.txtPage1);
				TextView txtPage2 = (TextView) findViewById(R.id.txtPage2);

				// A fling that drifts more than 250 px vertically is not treated as a page swipe.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
					// statements to run when the swipe is too high or low
					return false;
				}

				// Finger moving right to left means the next page. The page count stays within 1
				// to 4.
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// already on the last page
					if (GlobalVariables.CurrentPage == 4) {
						return false;
					}
					// The counter is moved before showNext, so setShowText below sees the page
					// that is now visible.
					GlobalVariables.CurrentPage++;
					// Add animation change
					viewFlipper.setInAnimation(slideLeftIn);
					viewFlipper.setOutAnimation(slideLeftOut);
					viewFlipper.showNext();
				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// already on the first page
					if (GlobalVariables.CurrentPage == 1) {
						return false;
					}
					GlobalVariables.CurrentPage--;
					// Add animation change
					viewFlipper.setInAnimation(slideRightIn);
					viewFlipper.setOutAnimation(slideRightOut);
					viewFlipper.showPrevious();
				}
				// Runs after any fling that was not rejected above, including one that matched
				// neither direction. It refills the text of the current page when that page is 2,
				// 3 or 4.
				setShowText();
			} catch (Exception e) {
			}
			return false;
		}
	}

	/**
	 * Touches that no child view consumed also reach the gesture detector.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * super dispatches to the child views first, and then the detector sees the same event. This
	 * lets a fling over a scrolling text view still turn the page. The detector's result is
	 * returned in place of the one from super.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		super.dispatchTouchEvent(ev);
		return gestureDetector.onTouchEvent(ev);
	}

	/**
	 * Sets the font, scrolling and text of the page given by GlobalVariables.CurrentPage. It does
	 * so again each time that page becomes current, reloading the font from assets every time.
	 */
	public void setShowText() {
		TextView txtPage2 = (TextView) findViewById(R.id.txtPage2);

		// Page 2's text goes into txtPage2, each time processed by insert_zwsp.
		if (GlobalVariables.CurrentPage == 2) {
			Typeface zawgyi = Typeface.createFromAsset(getAssets(),
					"fonts/zawgyi.ttf");
			TextView txtMMFonts2 = (TextView) findViewById(R.id.txtMMFonts2);
			txtPage2.setTypeface(zawgyi);
			txtPage2.setMovementMethod(new ScrollingMovementMethod());

			txtPage2.setText(zwsp.insert_zwsp(" \u1021\u100a\u1019\u100a\u1015\u1005\u1065\u1031\u101a\u102c\u104a\n \u101b\u102f\u1015\u1039\u1019\u103d\u1014\u102c\u1019\u1039\u101e\u102d\u102f\u1094\u104a \u1014\u102c\u1019\u1039\u1019\u103d\u101b\u102f\u1015\u1039\u101e\u102d\u102f\u1094\u1031\u103b\u1015\u102c\u1004\u1039\u1038 \u101c\u1032\u104d\u101e\u102d\u101b\u1015\u102b\u1031\u1005\u101e\u102c\u1038\u104b\n\n \u1014\u102d\u1086\u101a\u1015\u1005\u1065\u1031\u101a\u102c\u104a\n \u101b\u102f\u1015\u1039\u1014\u102c\u1019\u1039\u1014\u103d\u1005\u1039\u1015\u102b\u1038\u1010\u102d\u102f\u1094\u104f \u1010\u100a\u1039\u1031\u1014\u101b\u102c\u1000\u102d\u102f \u101e\u102d\u101b\u1015\u102b\u1031\u1005\u101e\u102c\u1038\u104b\n\n \u1025\u1015\u1014\u102d\u1086\u101a\u1015\u1005\u1065\u1031\u101a\u102c\u104a\n \u101b\u1010\u1014\u102c\u101e\u1036\u102f\u1038\u1015\u102b\u1038\u1000\u102d\u102f \u1026\u1038\u1011\u102d\u1015\u1039\u1011\u102c\u1038\u101b\u1015\u102b\u1031\u1005\u101e\u102c\u1038\u104b\n\n \u1015\u102f\u1031\u101b\u1007\u102c\u1010\u1015\u1005\u1065\u1031\u101a\u102c\u104a\n \u1031\u101b\u103d\u1038\u1000\u103b\u1016\u1005\u1039\u1031\u101e\u102c \u1021\u1000\u102f\u101e\u102d\u102f\u101c\u1039\u1000\u102d\u102f \u1015\u101a\u1039\u104d\u1000\u102f\u101e\u102d\u102f\u101c\u1039\u1000\u102d\u102f\u1019\u103a\u1000\u1039\u1031\u1019\u103d\u102c\u1000\u1039\n \u103b\u1015\u1033\u101b\u1015\u102b\u1031\u1005\u101e\u102c\u1038\u104b\n\n \u1015\u1005\u1067\u102c\u1007\u102c\u1010\u1015\u1005\u1065\u1031\u101a\u102c\u104a\n \u1031\u1014\u102c\u1000\u1039\u1019\u103d\u103b\u1016\u1005\u1039\u1031\u101e\u102c \u1021\u1000\u102f\u101e\u102d\u102f\u101c\u1039\u1000\u102d\u102f \u1015\u101a\u1039\u104d\u1000\u102f\u101e\u102d\u102f\u101c\u1039\u1000\u102d\u102f\u1019\u103a\u1000\u1039\n \u1031\u1019\u103d\u102c\u1000\u1039\u103b\u1015\u1033\u101b\u1015\u102b\u1031\u1005\u101e\u102c\u1038\u104b\n\n \u1021\u102c\u1031\u101e\u101d\u1014\u1015\u1005\u1065\u1031\u101a\u102c\u104a\n \u101c\u102f\u102d\u101b\u102c\u1006\u108f\u1075\u1019\u101b\u103d\u102d\u1031\u1021\u102c\u1004\u1039 \u103b\u1015\u100a\u1037\u1039\u1005\u1036\u102f\u101b\u1015\u102b\u1031\u1005\u101e\u102c\u1038\u104b"));
		}
		// Page 3 is filled the same way into txtPage3.
		if (GlobalVariables.CurrentPage == 3) {
			TextView txtPage3 = (TextView) findViewById(R.id.txtPage3);
			Typeface zawgyi = Typeface.createFromAsset(getAssets(),
					"fonts/zawgyi.ttf");
			txtPage3.setTypeface(zawgyi);
			txtPage3.setMovementMethod(new ScrollingMovementMethod());

			txtPage3.setText(zwsp.insert_zwsp(" \u1000\u1019\u107c\u1015\u1005\u1065\u1031\u101a\u102c\u104a\n \u1000\u1036\u101e\u1036\u102f\u1038\u1015\u102b\u1038\u1000\u102d\u102f \u1011\u102d\u1014\u1039\u1038\u101e\u102d\u1019\u1039\u1038\u1014\u102d\u102f\u1004\u1039\u101b\u1015\u102b\u1031\u1005\u101e\u102c\u1038\u104b\n\n \u101d\u102d\u1015\u102b\u1000\u1015\u1005\u1065\u1031\u101a\u102c\u104a\n \u1040\u100b\u1039\u1031\u107e\u1000\u103c\u1038\u101e\u1036\u102f\u1038\u101e\u103c\u101a\u1039\u1000\u102d\u102f \u1015\u101a\u1039\u1016\u103a\u1000\u1039\u101b\u1015\u102b\u1031\u1005\u101e\u102c\u1038\u104b\n\n \u1021\u102c\u101f\u102c\u101b\u1015\u1005\u1065\u1031\u101a\u102c\u104a\n \u101c\u102d\u102f\u101b\u102c\u1006\u108f\u1075\u1000\u102d\u102f \u103b\u1015\u100a\u1037\u1039\u1005\u1036\u102f\u1005\u103c\u102c \u1031\u1011\u102c\u1000\u1039\u1015\u1036\u1037 \u1014\u102d\u102f\u1004\u1039\u101b\u1015\u102b\u1031\u1005\u101e\u102c\u1038\u104b\n\n \u1023\u103b\u108f\u1075\u102d\u101a\u1015\u1005\u1065\u1031\u101a\u102c\u104a\n \u1014\u102c\u1019\u1039\u101b\u102f\u1015\u1039\u1000\u102d\u102f \u1011\u102d\u1014\u1039\u1038\u101e\u102d\u1019\u1039\u1038\u1010\u1010\u1039\u1031\u101e\u102c \u1015\u100a\u102c\u1014\u103d\u1004\u1037\u1039\u103b\u1015\u100a\u1037\u1039\u1005\u1036\u102f\u101b\u1015\u102b\u1031\u1005\u101e\u102c\u1038\u104b\n\n \u1008\u102c\u1014\u1015\u1005\u1065\u1031\u101a\u102c\u104a\n \u101e\u1030\u1031\u1010\u102c\u1039\u1031\u1000\u102c\u1004\u1039\u1038\u1010\u101b\u102c\u1038 (\u101b) \u1015\u102b\u1038\u104a \u1009\u102c\u100f\u1039\u1005\u1025\u1039 (\u1045) \u1015\u102b\u1038\u1014\u103d\u1004\u1037\u1039 \u103b\u1015\u100a\u1037\u1039\u1005\u1036\u102f\n \u101b\u1015\u102b\u1031\u1005\u101e\u102c\u1038\u104b\n\n \u1019\u1002\u1062\u1015\u1005\u1065\u1031\u101a\u102c\u104a\n \u1018\u102c\u1040\u1014\u102c (\u1042) \u1015\u102b\u1038\u1021\u1031\u1015\u102b\u1004\u1039\u1038\u1000\u102d\u102f \u1021\u102c\u101b\u1036\u102f\u103b\u1015\u1033\u104d \u1021\u1011\u103c\u100b\u1039\u1039\u1021\u1011\u102d\u1015\u1039\n \u1015\u100a\u102c\u1000\u102d\u102f\u101b, \u101b\u1015\u102b\u1031\u1005\u101e\u102c\u1038\u104b"));
		}
		// Page 4, the last one that a fling can reach, is filled into txtPage4.
		if (GlobalVariables.CurrentPage == 4) {
			TextView txtPage4 = (TextView) findViewById(R.id.txtPage4);
			Typeface zawgyi = Typeface.createFromAsset(getAssets(),
					"fonts/zawgyi.ttf");
			txtPage4.setMovementMethod(new ScrollingMovementMethod());
			txtPage4.setTypeface(zawgyi);

			txtPage4.setText(zwsp
					.insert_zwsp(" \u101e\u1019\u1078\u101a\u102f\u1010\u1071\u1015\u1005\u1065\u1031\u101a\u102c\u104a\n \u101e\u1030\u1031\u1010\u102c\u1039\u1031\u1000\u102c\u1004\u1039\u1038\u1010\u102d\u102f\u1094\u1014\u103d\u1004\u1037\u1039\u1031\u1015\u102b\u1004\u1039\u1038\u104d (\u101b) \u103b\u1016\u102c\u1031\u101e\u102c \u1010\u101b\u102c\u1038\u1014\u103d\u1004\u1037\u1039\n \u101a\u103d\u1025\u1039\u1010\u1032\u103c\u101b\u1015\u102b\u1031\u1005\u101e\u102c\u1038\u104b\n\n \u101d\u102d\u1015\u1078\u101a\u102f\u1010\u1071\u1015\u1005\u1065\u1031\u101a\u102c\u104a\n \u101e\u1030\u101a\u102f\u1010\u1039\u1019\u102c\u1014\u103d\u1004\u1037\u1039\u1031\u1040\u1038\u104d \u1021\u1000\u102f\u101e\u102d\u102f\u101c\u1039 \u1000\u1004\u1039\u1038\u101b\u103d\u1004\u1039\u1038\u101b\u1015\u102b\u1031\u1005\u101e\u102c\u1038\u104b\n\n \u1021\u1010\u1073\u102d\u1015\u1005\u1065\u1031\u101a\u102c\u104a\n \u101e\u1019\u102f\u1010\u102d\u1014\u101a\u1039\u104f \u1021\u101b\u103d\u102d\u1000\u102d\u102f \u101f\u102f\u1010\u1039\u1019\u103d\u1014\u1039\u1005\u103c\u102c \u101e\u102d\u101b\u1015\u102b\u1031\u1005\u101e\u102c\u1038\u104b\n\n \u1014\u1010\u1073\u102d\u1015\u1005\u1065\u1031\u101a\u102c\u104a\n \u1015\u101b\u1019\u1010\u1071\u1019\u101b\u103d\u102d\u1010\u101b\u102c\u1038\u104f \u1021\u101e\u102d\u1000\u102d\u102f \u1019\u103a\u1000\u1039 \u1031\u1019\u103d\u102c\u1000\u1039\u103b\u1015\u1033\u101b\u1015\u102b\u1031\u1005\u101e\u102c\u1038\u104b\n\n \u101d\u102d\u1002\u1010\u1015\u1005\u1065\u1031\u101a\u102c\u104a\n \u1031\u101b\u103d\u1038\u104c \u1015\u103c\u1004\u1037\u1039\u103b\u1015\u102e\u1038\u1000\u102f\u1014\u1039\u1031\u101e\u102c\u1018\u102f\u101b\u102c\u1038\u1010\u102d\u102f\u1094\u1000\u102d\u102f \u101b\u103d\u102d\u1001\u102d\u102f\u1038\u101b\u1015\u102b\u1031\u1005\u101e\u102c\u1038\u104b\n\n \u1021\u101d\u102d\u1002\u1010\u1015\u1005\u1065\u1031\u101a\u102c\u104b\n \u1015\u103c\u1004\u1037\u1039\u101c\u1010\u1071\u1036.\u1031\u101e\u102c \u1018\u102f\u101b\u102c\u1038\u1010\u102d\u102f\u1094\u1000\u102d\u102f\u101b\u103d\u102d\u1001\u102d\u102f\u1038\u101b\u1015\u102b\u1031\u1005\u101e\u102c\u1038\u104b\n\n \u1015\u1005\u1065\u101a\u102f\u1031\u1012\u1075\u1031\u1086 \u1014\u102d\u1092\u102d\u1031\u1010\u102c\u104b"));
		}
	}

}
