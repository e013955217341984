/*
 * Shows a screen of Zawgyi-font text pages that change by horizontal swipe, with playback controls
 * for a matching MP3 that is kept under /sdcard/DhammaDroidAudio. onCreate fills the first page
 * and checks for the file. If the file is there and prepares, Play, Pause and Stop are shown;
 * otherwise only Download is shown. Download checks connectivity, then DownloadFileFromURL fetches
 * the base URL plus the file name into that folder, feeding percentages to the dialog built in
 * onCreateDialog, and on success builds and starts a player. Four int flags record the last
 * control pressed and decide how Home, Back and the buttons treat the single mediaPlayer field.
 * Swipes update the static GlobalVariables.CurrentPage within 1..3, and setShowText fills pages 2
 * and 3 each time they are reached.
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
 * One activity owns one MediaPlayer at a time. Each call to initMediaPlayer replaces the field, so
 * any old instance must be released before that call.
 */
public class payate_bawzin_thout extends Activity {
	private ZWSP zwsp;
	private ImageButton buttonPlay;
	private ImageButton buttonPause;
	private ImageButton buttonStop;
	private ImageButton buttonHome;
	private ImageButton buttonDownload;
	private ViewFlipper viewFlipper;
	/**
	 * Serves as both the download URL suffix and the local file name, so the file that is
	 * downloaded is the same file the player opens.
	 */
	private String audioFileName = "BawZin-Thoat.mp3";
	/**
	 * Each flag holds 0 or 1. Play, Pause and Stop set one to 1 and clear the others, so Home and
	 * Back can tell how to shut the player down.
	 */
	private int stateMP_Playing = 0;
	private int stateMP_Pausing = 0;
	private int stateMP_Stopping = 0;
	private int stateMP_Download = 0;
	/**
	 * Null until initMediaPlayer first runs. That happens in onCreate only when the audio file
	 * already exists, so handlers that check for null cover the case where nothing was ever
	 * downloaded.
	 */
	MediaPlayer mediaPlayer;
	private ProgressDialog pDialog;
	/**
	 * Dialog id passed to showDialog and dismissDialog and matched in onCreateDialog. All three
	 * must use this same value.
	 */
	public static final int progress_bar_type = 0;
	/**
	 * The file name is appended with no separator, so this base must keep its trailing slash.
	 */
	private static String download_file_url = "http://www.audio-host.example/audio_files/";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dhammadetails_main_player);
		zwsp = new ZWSP(getApplicationContext());
		TextView txtPage1 = (TextView) findViewById(R.id.txtPage1);
		TextView txtPage2 = (TextView) findViewById(R.id.txtPage2);
		// Typeface.createFromAsset builds a new Typeface on each call. setShowText loads the same
		// asset again for pages 2 and 3.
		Typeface zawgyi = Typeface.createFromAsset(getAssets(),
				"fonts/zawgyi.ttf");
		TextView txtMMFonts = (TextView) findViewById(R.id.txtMMFonts);
		txtMMFonts.setTypeface(zawgyi);
		txtMMFonts.setMovementMethod(new ScrollingMovementMethod());
		txtMMFonts.setText(zwsp.insert_zwsp(" \u1041\u104b \u101e\u1036\u101e\u102c\u1031\u101b \u101e\u1036\u101e\u101b\u108f\u1072\u102c\u1014\u1036\u104a \u101e\u1017\u107a\u1012\u102f\u1000\u1061\u101d\u102d\u1014\u102c\u101e\u1031\u1014\u104b\n"
				+ " \u101e\u1010\u1071 \u1013\u1031\u1019\u107c \u1005 \u1031\u1017\u102c\u1007\u1065\u103a\u1031\u1002\u1064\u104a \u1019\u102c\u101b\u1031\u101e\u1014\u102c\u1015\u1019\u1012\u1075\u1031\u1014\u104b\n\n"
				+ " \u1042\u104b \u1017\u102f\u1007\u1065\u103a\u102d\u1010\u103c\u102c \u1031\u101a \u1005\u102d\u1031\u1019 \u101e\u1010\u1071\u102c\u104a \u1010\u102d\u1018\u101d\u102b \u1019\u102f\u1010\u1071\u1000\u102f\u1010\u1071\u1019\u102c\u104b\n"
				+ " \u1021\u1007\u102c\u1010\u102d \u1019\u1007\u101b\u102c \u1017\u103a\u102c\u1013\u108e\u104a \u1021\u1019\u1010\u1036 \u1014\u102d\u1017\u1093\u101a\u1036 \u1002\u1010\u102c\u104b\n\n"
				+ " \u1043\u104b \u1027\u101d\u1019\u102c\u1012\u102d\u1002\u102f\u100f\u1030\u1031\u1015\u1010\u1036\u104a \u1021\u1031\u1014\u1000\u1002\u102f\u100f\u101e\u1002\u1064\u101f\u1036\u104b\n"
				+ " \u107e\u101e\u101e\u1013\u1025\u1068 \u1023\u1019\u1036 \u1019\u108f\u1072\u1036\u104a \u1031\u1017\u102c\u1007\u1065\u103a\u1002\u1064\u1025\u1065 \u1018\u100f\u102c\u1019\u1031\u101f\u104b\n\n"
				+ " \u1044\u104b \u1031\u1017\u102c\u1007\u1065\u103a\u1031\u1002\u1064\u102b \u101e\u1010\u102d\u101e\u1001\u1064\u102b\u1031\u1010\u102c\u104a \u1013\u1019\u107c\u102c\u1014\u1036 \u101d\u102d\u1005\u1031\u101a\u102c \u1010\u1011\u102c\u104b\n"
				+ " \u101d\u102e\u101b\u102d\u101a\u1036 \u1015\u102e\u1010\u102d \u1015\u1086\u1012\u1076\u102d\u104a \u1031\u1017\u102c\u1007\u1065\u103a\u1002\u1064\u102b \u1005 \u1010\u1011\u102c \u1015\u1031\u101b\u104b\n\n"
				+ " \u1045\u104b \u101e\u1019\u102c\u1013\u102f \u1031\u1015\u1000\u1061\u102c \u1031\u1017\u102c\u1007\u1065\u103a\u1002\u1064\u102b\u104a \u101e\u1031\u1010\u1071 \u1031\u1010 \u101e\u1017\u107a\u1012\u1086\u102d\u1014\u102c\u104b\n"
				+ " \u1019\u102f\u1014\u102d\u1014\u102c \u101e\u1019\u107c\u1012\u1000\u1061\u102c\u1010\u102c\u104a \u1018\u102c\u101d\u102d\u1010\u102c \u1017\u101f\u102f\u101c\u102e\u1000\u1010\u102c\u104b\n\n"
				+ " \u1046\u104b \u101e\u1036\u101d\u1010\u1071\u108f\u1072\u102d \u1021\u1018\u102d\u100a\u102c\u101a\u104a \u1014\u102d\u1017\u107a\u102c\u1014\u101a \u1005 \u1031\u1017\u102c\u1013\u102d\u101a\u102c\u104b\n"
				+ " \u1027\u1031\u1010\u1014 \u101e\u1005\u1065\u101d\u1031\u1007\u1068\u1014\u104a \u1031\u101e\u102c\u1010\u1073\u102d \u1031\u1010 \u1031\u101f\u102c\u1010\u102f \u101e\u1017\u107a\u1012\u102b\u104b\n\n"
				+ " \u1047\u104b \u1027\u1000\u101e\u107c\u108e \u101e\u1019\u1031\u101a \u1014\u102c\u1031\u1011\u102c\u104a \u1031\u1019\u102c\u1002\u1062\u101c\u1085\u102c\u1014\u1025\u1065 \u1000\u1086\u1015\u1036\u104b\n"
				+ " \u1002\u102d\u101c\u102c\u1031\u1014 \u1012\u102f\u1000\u1061\u102d\u1031\u1010 \u1012\u102d\u101e\u103c\u102c\u104a \u1031\u1017\u102c\u1007\u1065\u103a\u1031\u1002\u1064 \u101e\u1010\u1071 \u1031\u1012\u101e\u101a\u102d\u104b"));

		// Static page counter reset to 1 because the flipper starts on its first child. onFling
		// keeps the counter in step with showNext and showPrevious.
		GlobalVariables.CurrentPage = 1;
		viewFlipper = (ViewFlipper) findViewById(R.id.flipper);
		slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		slideLeftOut = AnimationUtils
				.loadAnimation(this, R.anim.slide_left_out);
		slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
		slideRightOut = AnimationUtils.loadAnimation(this,
				R.anim.slide_right_out);
		buttonPlay = (ImageButton) findViewById(R.id.buttonPlay);
		buttonHome = (ImageButton) findViewById(R.id.btnHome);
		buttonPause = (ImageButton) findViewById(R.id.buttonPause);
		buttonStop = (ImageButton) findViewById(R.id.buttonStop);
		buttonDownload = (ImageButton) findViewById(R.id.buttonDownload);
		// The listener is an instance field initialized at construction, so it is already non-null
		// when onCreate runs.
		buttonDownload.setOnClickListener(buttonDownloadOnClickListener);

		// Whether the audio file exists decides the starting controls. If it is present, a player
		// is prepared now. If it is absent, only Download is shown and no player is created; if
		// the player cannot open it, only Download is shown too.
		File f = new File("/sdcard/DhammaDroidAudio/" + audioFileName);
		
		// The || short-circuits, so a player is only built when the file exists. If prepare fails,
		// mediaPlayer still holds the unprepared instance, and Home or Back later releases it.
		if (!f.exists() || !initMediaPlayer()) {
			buttonPlay.setVisibility(View.GONE);
			buttonPause.setVisibility(View.GONE);
			buttonStop.setVisibility(View.GONE);
			buttonDownload.setVisibility(View.VISIBLE);
		}

		// Finishes the screen in every branch. The branches differ only in whether stop() is
		// called before release().
		buttonHome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Stopping means playback has already ended, so the player is only released. While
				// playing, the player is stopped and released first so audio does not continue
				// after finish.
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
					// Reached when paused or when no control was pressed yet. The player may be
					// null if the file was never present and nothing was downloaded.
					if (mediaPlayer != null) {
						mediaPlayer.release();
					}
					finish();
				}
			}
		});

		// Acts on ACTION_UP only. It returns false so the button's own touch handling still runs.
		buttonPlay.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent evt) {
				switch (evt.getAction()) {
				case MotionEvent.ACTION_DOWN:

					break;
				case MotionEvent.ACTION_UP:
					System.out.println("action up");
					Toast.makeText(getApplicationContext(), "Play", 10000);
					System.out.println("click play");
					// A stopped MediaPlayer cannot be started again without a new prepare. After
					// Stop, the old instance is released and a fresh prepared one is built; start
					// runs only if that succeeds.
					if (stateMP_Stopping == 1) {
						mediaPlayer.release();
						if (initMediaPlayer())
							mediaPlayer.start();
					} else {
						mediaPlayer.start();
					}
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
				case MotionEvent.ACTION_DOWN:

					break;
				case MotionEvent.ACTION_UP:
					Toast.makeText(getApplicationContext(), "Pause", 10000);
					// pause() is only called on a playing player. After Stop, a new prepared
					// player is built instead, so that a later Play, which then sees
					// stateMP_Stopping == 0, can call start() on it directly.
					if (stateMP_Playing == 1) {
						mediaPlayer.pause();
					} else if (stateMP_Stopping == 1) {
						mediaPlayer.release();
						initMediaPlayer();
					}

					buttonPause.setImageResource(R.drawable.btn_pause_details_press);
					buttonPlay.setImageResource(R.drawable.btn_play_details);
					buttonStop.setImageResource(R.drawable.btn_stop_details);

					// Pause ends in the pausing state whatever it came from, which steers the next
					// Play, Home or Back.
					stateMP_Playing = 0;
					stateMP_Pausing = 1;
					stateMP_Stopping = 0;
					break;
				}
				return false;
			}
		});

		buttonStop.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent evt) {
				switch (evt.getAction()) {
				case MotionEvent.ACTION_DOWN:

					break;
				case MotionEvent.ACTION_UP:
					// Flags are set before stop(), so Play and Pause will rebuild the player on
					// their next press.
					stateMP_Playing = 0;
					stateMP_Pausing = 0;
					stateMP_Stopping = 1;
					Toast.makeText(getApplicationContext(), "Stop", 10000);
					mediaPlayer.stop();
					buttonStop.setImageResource(R.drawable.btn_stop_details_press);
					buttonPlay.setImageResource(R.drawable.btn_play_details);
					buttonPause.setImageResource(R.drawable.btn_pause_details);
					break;
				}
				return false;
			}
		});

		// The detector feeds flings to MyGestureDetector. dispatchTouchEvent and onTouchEvent hand
		// events to it.
		gestureDetector = new GestureDetector(new MyGestureDetector());
		gestureListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		};
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Stays false for every key except Back, so other keys report themselves unhandled.
		boolean result = false;
		// The superclass sees every key, but its result is ignored. Only Back is handled here: it
		// stops the player if playing, releases any player, closes the screen and returns true.
		super.onKeyDown(keyCode, event);

		switch (keyCode) {
		// Stops only when playing, because the Stop button has already stopped the player. It
		// releases whenever a player exists, then finishes.
		case KeyEvent.KEYCODE_BACK:
			Toast.makeText(this, "Back to Home", Toast.LENGTH_SHORT).show();
			if (stateMP_Playing == 1) {
				mediaPlayer.stop();
				mediaPlayer.release();
			} else if (mediaPlayer != null) {
				mediaPlayer.release();
			}
			finish();
			result = true;
			break;
		}

		return result;
	}

	private boolean initMediaPlayer() {
		// Matches the path that doInBackground writes, so a finished download is found here.
		String PATH_TO_FILE = "/sdcard/DhammaDroidAudio/" + audioFileName;
		mediaPlayer = new MediaPlayer();
		// Failures in setDataSource or prepare are printed. mediaPlayer is still replaced by the
		// new, unprepared instance. It returns whether the player was prepared.
		try {
			mediaPlayer.setDataSource(PATH_TO_FILE);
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
	 * Runs only while Download is visible, which is before a playable file exists.
	 */
	View.OnClickListener buttonDownloadOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			// getActiveNetworkInfo returns null when no network is active. That is tested first so
			// the later calls never run on null.
			if (cm.getActiveNetworkInfo() == null
					|| !cm.getActiveNetworkInfo().isAvailable()
					|| !cm.getActiveNetworkInfo().isConnected()) {
				Toast
						.makeText(
								payate_bawzin_thout.this,
								"Internet connection is required to download audio",
								Toast.LENGTH_SHORT).show();
			} else {
				/*
				 * Download audio files here.
				 */
				File playlistFolder = new File(Utils.sdcardPath+"/DhammaDroidAudio");
				// mkdir's result is not checked here. doInBackground checks the folder again and
				// stops with a message if it cannot be made.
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
	 * Takes the file name as its only parameter, publishes progress as percentage strings, and
	 * returns null on success or a message on failure. onPostExecute reads that value.
	 */
	class DownloadFileFromURL extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Bar Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The first showDialog call for this id runs onCreateDialog, which assigns pDialog.
			// onProgressUpdate depends on that before any progress arrives.
			showDialog(progress_bar_type);
		}

		/**
		 * Downloading file in background thread
		 * */
		@Override
		protected String doInBackground(String... f_url) {
			int count;
			// The streams are closed in the finally below, whatever happens.
			InputStream input = null;
			OutputStream output = null;
			try {
				File folder = new File(Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/DhammaDroidAudio");
				// Either flag being true means the folder can take the file. Both false means
				// mkdir failed.
				boolean success = false;
				boolean already_exist = false;
				if (!folder.exists()) {
					success = folder.mkdir();
				} else {// folder exist
					already_exist = true;
				}

				// The download proceeds only if the folder already existed or mkdir succeeded.
				// Otherwise it logs and returns a message.
				if (success || already_exist) {
					// With the default name this is the base URL followed by BawZin-Thoat.mp3.
					// f_url[0] is reused as the output name below.
					String prepare_download_url = download_file_url + f_url[0];
					String prepare_output_filename = f_url[0];

					URL url = new URL(prepare_download_url);
					// The cast to HttpURLConnection before disconnect relies on the base URL being
					// http.
					URLConnection conection = url.openConnection();
					conection.connect();
					// getting file length
					int lenghtOfFile = conection.getContentLength();
					// The length was all that this connection was for.
					((HttpURLConnection) conection).disconnect();

					// input stream to read file - with 8k buffer
					input = new BufferedInputStream(url.openStream(), 8192);

					// The same fixed path that onCreate and initMediaPlayer check.
					String output_audioname = "/sdcard/DhammaDroidAudio/"
							+ prepare_output_filename;

					// Output stream to write file
					output = new FileOutputStream(output_audioname);

					// Reads up to 1024 bytes at a time, and only count bytes are written back,
					// since the last read is usually short.
					byte data[] = new byte[1024];

					long total = 0;

					while ((count = input.read(data)) != -1) {
						// total is a long, so total * 100 cannot overflow int for large files. For
						// a 2,000,000-byte file, after 500,000 bytes it publishes 500,000 * 100 /
						// 2,000,000 = 25.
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
					// error while creating directory
					Log.e("Fail to create directory",
							" >>> Fail to create directory <<<" + success);
					System.out.println("Fail to create directory");
					// Returned without touching any file, because nothing was opened yet. The
					// finally block finds both streams null.
					return "Fail to create directory";
				}

			} catch (Exception e) {
				// A failed download is logged (its message can be null), its partial file
				// deleted, and its message returned for onPostExecute to show.
				Log.e("Error: ", String.valueOf(e));
				// Removes any partial file, so the next onCreate does not find a truncated MP3 and
				// show Play for it.
				new File("/sdcard/DhammaDroidAudio/" + f_url[0]).delete();
				return "Fail to download audio";
			} finally {
				// Closing again after the normal close in the try block does nothing for these
				// streams. Errors here are ignored so that the result returned above stands.
				try { if (output != null) output.close(); } catch (IOException e) { }
				try { if (input != null) input.close(); } catch (IOException e) { }
			}

			// null means success.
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
			// Download button. Else the Download button is swapped for the player controls. A new
			// player is built and started, and stateMP_Playing is set so Home and Back stop and
			// release it.
			if (failure != null || !initMediaPlayer()) {
				Toast.makeText(payate_bawzin_thout.this, failure != null ? failure : "Fail to play audio", Toast.LENGTH_LONG).show();
				return;
			}
			buttonPlay.setVisibility(View.VISIBLE);
			buttonPause.setVisibility(View.VISIBLE);
			buttonStop.setVisibility(View.VISIBLE);
			buttonDownload.setVisibility(View.GONE);
			// The player prepared just above is started right away, with no press of Play.
			mediaPlayer.start();
			stateMP_Playing = 1;
		}
	}

	/**
	 * showDialog calls this only the first time for an id and reuses the returned dialog after
	 * that. So pDialog is assigned once per activity instance.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		// Any id other than progress_bar_type returns null, so no dialog is shown for it.
		switch (id) {
		case progress_bar_type: // we set this to 0
			pDialog = new ProgressDialog(this);
			pDialog.setMessage("Downloading audio file. Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setMax(100);
			pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			// Cancelable, so the user can close the dialog while the download keeps running in the
			// background.
			pDialog.setCancelable(true);
			pDialog.show();
			return pDialog;
		default:
			return null;
		}
	}

	// Gesture detection
	private static final int SWIPE_MIN_DISTANCE = 120;
	/**
	 * Pixel limits, together with a velocity floor in pixels per second from GestureDetector. A
	 * swipe counts when horizontal travel exceeds 120, vertical drift is at most 250 and
	 * horizontal speed exceeds 200.
	 */
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Receives the events that reach the activity itself, passing them to the same detector.
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every event goes to the views first and then to the detector. This lets a swipe over the
		// buttons or the scrolling text still flip pages. Only the detector's result is returned.
		super.dispatchTouchEvent(ev);
		return gestureDetector.onTouchEvent(ev);
	}

	/**
	 * Only onFling is overridden. The other gesture callbacks keep SimpleOnGestureListener's
	 * defaults.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				TextView txtPage1 = (TextView) findViewById(R.id.txtPage1);
				TextView txtPage2 = (TextView) findViewById(R.id.txtPage2);
				// A drag that wanders more than 250 px vertically is treated as a scroll, not a
				// page swipe.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;
				// right to left swipe
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// For example, from x=400 to x=200 at velocityX -800: travel is 200 > 120 and
					// speed 800 > 200, so the page advances. On page 3 it stops without changing
					// the page.
					if (GlobalVariables.CurrentPage == 3) {
						return false;
					} else {
						GlobalVariables.CurrentPage++;
					}

					viewFlipper.setInAnimation(slideLeftIn);
					viewFlipper.setOutAnimation(slideLeftOut);
					viewFlipper.showNext();
				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// The mirror of the check above. A left-to-right swipe on page 1 is ignored,
					// so the counter never drops below 1.
					if (GlobalVariables.CurrentPage == 1) {
						return false;
					} else {
						GlobalVariables.CurrentPage--;
					}

					viewFlipper.setInAnimation(slideRightIn);
					viewFlipper.setOutAnimation(slideRightOut);
					viewFlipper.showPrevious();
				} else {

				}

				// Runs after every fling that passes the vertical check, including one that was
				// neither swipe. It fills whichever page the counter now names.
				setShowText();

			} catch (Exception e) {
			}
			// Returns false even after flipping, so the fling is not reported as consumed.
			return false;
		}
	}

	/**
	 * Page 1 text is set in onCreate, so this handles only 2 and 3. It sets the font, scrolling
	 * and text again on each arrival.
	 */
	public void setShowText() {
		TextView txtPage2 = (TextView) findViewById(R.id.txtPage2);
		if (GlobalVariables.CurrentPage == 2) {
			Typeface zawgyi = Typeface.createFromAsset(getAssets(),
					"fonts/zawgyi.ttf");
			TextView txtMMFonts2 = (TextView) findViewById(R.id.txtMMFonts2);
			txtPage2.setTypeface(zawgyi);
			txtPage2.setMovementMethod(new ScrollingMovementMethod());
			txtPage2.setText(zwsp
					.insert_zwsp(" \u1048\u104b \u1031\u1010 \u1005 \u1010\u1036 \u1021\u1018\u102d\u1014\u108f\u1075\u102d\u1010\u103c\u102c\u104a \u1031\u101b\u102c\u1002\u102b \u1019\u102f\u1005\u1065\u108e\u101e\u102f \u1010\u1001\u1064\u1031\u100f\u104b\n"
							+ " \u1027\u1031\u1010\u1014 \u101e\u1005\u1065\u101d\u1031\u1007\u1068\u1014\u104a \u1031\u101e\u102c\u1010\u1073\u102d \u1031\u1010 \u1031\u101f\u102c\u1010\u102f \u101e\u1017\u107a\u1012\u102b\u104b\n\n"
							+ " \u1049\u104b \u1027\u1000\u1012\u102b \u1013\u1019\u107c\u101b\u102c\u1007\u102c\u1015\u102d\u104a \u1031\u1002\u101c\u1031\u100a\u1014\u102c\u1018\u102d\u1015\u102e\u1020\u102d\u1031\u1010\u102c\u104b\n"
							+ " \u1005\u102f\u108f\u1075\u1031\u1010\u1073\u1031\u101b\u1014 \u1010\u1036\u1031\u101a\u101d\u104a \u1018\u100f\u102c\u1031\u1015\u1010\u103c\u102c\u1014 \u101e\u102c\u1012\u101b\u1036\u104b\n\n"
							+ " \u1041\u101d\u104b \u101e\u1031\u1019\u107c\u102c\u1012\u102d\u1010\u103c\u102c\u1014 \u1021\u102c\u1017\u102c\u1013\u102c\u104a \u1010\u1019\u103d\u102c \u101d\u102f\u1092\u102c\u101e\u102d \u100c\u102c\u1014\u1031\u101e\u102c\u104b\n"
							+ " \u1027\u1031\u1010\u1014 \u101e\u1005\u1065\u101d\u1031\u1007\u1068\u1014\u104a \u1031\u101e\u102c\u1010\u1073\u102d \u1031\u1010 \u1031\u101f\u102c\u1010\u102f \u101e\u1017\u107a\u1012\u102b\u104b\n\n"
							+ " \u1041\u1041\u104b \u1015\u101f\u102e\u1014\u102c \u1031\u1010 \u1005 \u1021\u102c\u1017\u102c\u1013\u102c\u104a \u1010\u102d\u100f\u1070\u108f\u1077\u1019\u1078\u102d \u1019\u1031\u101f\u101e\u102d\u1014\u1036\u104b\n"
							+ " \u1019\u1002\u1062\u101f\u1010\u102c \u1000\u102d\u1031\u101c\u101e\u102c\u101d\u104a \u1015\u1010\u1071\u102c \u108f\u102f\u1015\u1078\u1010\u1071\u102d\u1013\u1019\u107c\u1010\u1036\u104b\n"
							+ " \u1027\u1031\u1010\u1014 \u101e\u1005\u1065\u101d\u1031\u1007\u1068\u1014\u104a \u1031\u101e\u102c\u1010\u1073\u102d \u1031\u1010 \u1031\u101f\u102c\u1010\u102f \u101e\u1017\u107a\u1012\u102b\u104b\n\n"
							+ " \u1031\u1017\u102c\u1007\u1065\u103a\u1002\u1064\u101e\u102f\u1010\u1071\u1036 \u1014\u102d\u1092\u102d\u1010\u1036\u104b"));
		}

		// A separate if rather than else, but the counter holds one value, so at most one page is
		// filled per call.
		if (GlobalVariables.CurrentPage == 3) {
			TextView txtPage3 = (TextView) findViewById(R.id.txtPage3);
			Typeface zawgyi = Typeface.createFromAsset(getAssets(),
					"fonts/zawgyi.ttf");
			txtPage3.setTypeface(zawgyi);
			txtPage3.setMovementMethod(new ScrollingMovementMethod());
			txtPage3.setText(
					zwsp.insert_zwsp("\u1031\u1017\u102c\u1007\u1065\u103a\u1002\u1064\u101e\u102f\u1010\u1039   \u101b\u103c\u1010\u1039\u1016\u1010\u1039\u103b\u1001\u1004\u1039\u1038\u1021\u1000\u103a\u102d\u1033\u1038\n\n" +
							"\u1031\u1017\u102c\u1007\u1069\u1004\u1039\u101e\u102f\u1010\u1039\u1031\u1010\u102c\u1039\u1000\u102d\u102f \u1006\u1004\u1039\u103b\u1001\u1004\u1039\u103b\u1001\u1004\u1039\u1038\u1021\u102c\u1038\u103b\u1016\u1004\u1039\u1037 \u1000\u102d\u1031\u101c\u101e\u102c \u1031\u101b\u102c\u1002\u102b\u1006\u102d\u102f\u1038\u1019\u103a\u102c\u1038\u1000\u102d\u102f \u101e\u1000\u1039\u101e\u102c\u101c\u102c\u1031\u1005\u101e\u100a\u1039\u104a \u1031\u101b\u102c\u1002\u102b \u1031\u1015\u103a\u102c\u1000\u1039\u1000\u1004\u1039\u1038\u1031\u1005\u108f\u102d\u102f\u1004\u1039\u101e\u100a\u1039\u104a \u1000\u102d\u1031\u101c\u101e\u102c\u1000\u102f\u1031\u101e\u102c \u1031\u1006\u1038\u1090\u1036\u102f\u1019\u103a\u102c\u1038\u1010\u103c\u1004\u1039 \u1021\u1011\u1030\u1038\u1021\u102c\u1090\u1036\u102f\u103b\u1015\u1033\u101e\u1004\u1039\u1037\u101e\u100a\u1039\u104a \u1015\u1004\u1039\u101b\u1004\u1039\u1038 \u1031\u1017\u102c\u1007\u1069\u1004\u1039\u101e\u102f\u1010\u1039\u101e\u1036\u102f\u1038\u101e\u102f\u1010\u1039\u1000\u102d\u102f \u1010\u103c\u1032\u104d\u101b\u103c\u1010\u1039\u101c\u103d\u103a\u1004\u1039 \u1015\u102d\u102f\u1031\u1000\u102c\u1004\u1039\u1038\u101e\u100a\u1039\u104b"));
		}
	}
}
