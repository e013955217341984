/*
 * Shows a chanted text in a Myanmar font across seven swipeable pages and plays a matching audio
 * file from external storage. If the file is missing or cannot be opened, it offers to download
 * the file first. onCreate fills the first page, wires the player buttons, and shows either the
 * player buttons or the download button, depending on whether the file exists and prepares. The
 * play, pause, stop, home and back handlers share one MediaPlayer field and the stateMP_ flags,
 * which record the last player button released. The download button runs DownloadFileFromURL in
 * the background behind a progress dialog, and its completion step prepares and starts the player.
 * Flings move the ViewFlipper and the shared page counter, and then setShowText fills the page now
 * showing.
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

public class payate_yadana_thout extends Activity {

	private ImageButton buttonPlay;
	private ImageButton buttonHome;
	private ImageButton buttonPause;
	private ImageButton buttonStop;
	private ImageButton buttonDownload;
	/**
	 * Stays null until initMediaPlayer first runs, and onCreate skips that call when the audio
	 * file is absent. After a failed prepare it holds an unprepared instance, so every handler
	 * that touches it depends on which of these states came before.
	 */
	MediaPlayer mediaPlayer;
	/**
	 * One name serves three uses: it is appended to the download base URL, it names the local
	 * output file, and it is the player's data source. Changing it changes all three together.
	 */
	private String audioFileName = "YaDaNa-Thoat.mp3";
	private ZWSP zwsp;
	/**
	 * The stateMP_ fields are 0/1 flags. Play, pause and stop each set exactly one of the first
	 * three to 1 and clear the other two, and the home and back handlers read them to decide
	 * whether to stop the player before releasing it.
	 */
	private int stateMP_Playing = 0;
	private int stateMP_Pausing = 0;
	private int stateMP_Stopping = 0;
	private int stateMP_Download = 0;
	// Progress Dialog
	private ProgressDialog pDialog;
	// Progress dialog type (0 - for Horizontal progress bar)
	public static final int progress_bar_type = 0;
	// Base url of the audio files to download
	private static String download_file_url = "http://www.audio-files.example/audio_files/";
	/**
	 * The swipe thresholds are in the pixel units of MotionEvent coordinates and onFling
	 * velocities. For example, a fling from x=400 to x=250 travels 150 px, which is more than 120.
	 * With 40 px of vertical drift (within 250) and a speed of 600 px/s (more than 200), it counts
	 * as a forward swipe.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
	/**
	 * A fling whose start and end differ vertically by more than this is not treated as a page
	 * swipe at all.
	 */
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	/**
	 * Receives every touch that reaches the activity, through dispatchTouchEvent and onTouchEvent,
	 * and reports flings to MyGestureDetector.
	 */
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	private ViewFlipper viewFlipper;
	/**
	 * The left pair animates a forward move to the next page, and the right pair animates a move
	 * back to the previous one.
	 */
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dhammadetails_main_player);
		// Every page text passed to setText in this class is first run through this object's
		// insert_zwsp, both here and in setShowText.
		zwsp = new ZWSP(getApplicationContext());
		
		TextView page = (TextView) findViewById(R.id.txtPage1);
		TextView txtPage2 = (TextView)findViewById(R.id.txtPage2);

		// setShowText loads the same font file again each time it fills a page.
		Typeface zawgyi = Typeface.createFromAsset(getAssets(), "fonts/zawgyi.ttf");
		TextView txtMMFonts = (TextView) findViewById(R.id.txtMMFonts);
		txtMMFonts.setTypeface(zawgyi);
		txtMMFonts.setMovementMethod(new ScrollingMovementMethod());
		// Page 1's text is set only here, once. setShowText handles pages 2 to 7 and does nothing
		// when the counter is 1.
		txtMMFonts.setText(zwsp.insert_zwsp("\n \u1041\u104b \u1015\u100f\u102d\u1013\u102c\u1014\u1031\u1010\u102c \u1015\u1092\u102c\u101a \u1010\u1011\u102c\u1002\u1010\u1086 \u1012\u101e \u1015\u102b\u101b\u1019\u102d\u1031\u101a\u102c\u104a\n \u1012\u101e \u1025\u1015\u1015\u102b\u101b\u1019\u102d\u1031\u101a\u102c\u104a \u1012\u101e \u1015\u101b\u1019\u1010\u1071\u1015\u102b\u101b\u1019\u102d\u1031\u101a\u102c\u1010\u102d\u104a\n \u101e\u1019\u1010\u108e \u101e \u1015\u102b\u101b\u1019\u102d\u1031\u101a\u102c\u104a \u1015\u1025\u1065 \u1019\u101f\u102c\u1015\u101b\u102d\u1005\u1065\u102c\u1031\u1002\u104a\n \u1031\u101c\u102c\u1000\u1010\u1073\u1005\u101b\u102d\u101a\u1036 \u1009\u102c\u1010\u1010\u1073\u1005\u101b\u102d\u101a\u1036\u104a\n \u1017\u102f\u1012\u1076\u1010\u1073\u1005\u101b\u102d\u101a\u108f\u1072\u102d \u1010\u102d\u1031\u1086\u102c \u1005\u101b\u102d\u101a\u102c\u1031\u101a\u102c\u104a\n \u1015\u1005\u1067\u102d\u1019\u1018\u1031\u101d \u1002\u1017\u1093\u1031\u101d\u102b\u1000\u1060\u108f\u1072\u108e\u104a \u1007\u102c\u1010\u108e \u1021\u1018\u102d\u1014\u102d\u1000\u1061\u1019\u1014\u1036\u104a \u1015\u1013\u102c\u1014\u1005\u101b\u102d\u101a\u1036\n \u1031\u1017\u102c\u1013\u102d\u1015\u101c\u1085\u1031\u1000\u1064 \u1019\u102c\u101b\u101d\u102d\u1007\u101a\u1036\u104a \u101e\u1017\u107a\u100a\u1033\u1010\u100a\u102c\u100f\u1015\u1078\u100b\u102d\u1031\u101d\u1013\u1036\u104a\n \u1013\u1019\u107c\u1005\u1000\u1060\u1015\u1078\u101d\u1010\u1071\u1014\u1036\u104a \u1014\u101d \u1031\u101c\u102c\u1000\u102f\u1010\u1071\u101b\u1013\u1031\u1019\u107c\u1010\u102d\u104a\n \u101e\u1017\u107a\u1015\u102d\u1031\u1019 \u1017\u102f\u1012\u1076\u1002\u102f\u1031\u100f \u1021\u102c\u101d\u1031\u1007\u1068\u1010\u103c\u102c\n \u1031\u101d\u101e\u102c\u101c\u102d\u101a\u102c \u1010\u102e\u101e\u102f \u1015\u102b\u1000\u102c\u101b\u108f\u1072\u1031\u101b\u101e\u102f\u104a\n \u1010\u102d\u101a\u102c\u1019\u101b\u1010\u1071\u108e \u1015\u101b\u102d\u1010\u1071\u1036 \u1000\u1031\u101b\u102c\u1031\u108f\u1072\u102c\u104a\n \u1021\u102c\u101a\u101e\u107c\u102c \u1021\u102c\u1014\u108f\u1075\u1031\u1010\u1073\u1031\u101b\u102c \u101d\u102d\u101a\u104a \u1000\u102c\u1090\u102f\u100a\u1005\u102d\u1010\u1071\u1036 \u1025\u1015\u1092\u1031\u1015\u1010\u103c\u102c\n\n \u1042\u104b \u1031\u1000\u102c\u100b\u102e\u101e\u1010\u101f\u1031\u1086\u101e\u102f \u1005\u1000\u1060\u101d\u102b\u1031\u1020\u101e\u102f \u1031\u1012\u101d\u1010\u102c\u104b\n \u101a\u1086\u102c\u100f\u1036 \u1015\u100b\u102d\u1002\u1062\u100f\u103d\u108f\u1072\u102d\u104a \u101a\u1025\u1065 \u1031\u101d\u101e\u102c\u101c\u102d\u101a\u102c \u1015\u102f\u1031\u101b\u104b\n\n \u1043\u104b \u1031\u101b\u102c\u1002\u102b\u1019\u108f\u102f\u1086\u1012\u102f\u1017\u1093\u102d\u1000\u1061 \u101e\u1019\u107b\u1034\u1010\u1036 \u1010\u102d\u101d\u102d\u1013\u1036 \u1018\u101a\u1036\u104b\n \u1001\u102d\u1015\u1078 \u1019\u108f\u1072\u101b\u1013\u102c\u1031\u1015\u101e\u102d\u104a \u1015\u101b\u102d\u1010\u1071\u1036 \u1010\u1036 \u1018\u100f\u102c\u1019 \u1031\u101f\u104a"));
		
		// start on the first page
		GlobalVariables.CurrentPage=1;
		// Its child order must match the page counter: page n is the n-th child, because each
		// fling moves both by exactly one step.
		viewFlipper = (ViewFlipper)findViewById(R.id.flipper);
    	// load the animations
    	slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
    	slideLeftOut = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
    	slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
    	slideRightOut = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
		
		
		buttonPlay = (ImageButton) findViewById(R.id.buttonPlay);
		buttonHome = (ImageButton)findViewById(R.id.btnHome);
		buttonPause = (ImageButton) findViewById(R.id.buttonPause);
		buttonStop = (ImageButton) findViewById(R.id.buttonStop);
		buttonDownload = (ImageButton) findViewById(R.id.buttonDownload);
		// The listener is attached whatever the button's visibility; the visibility changes below
		// and in onPostExecute decide whether the button can be reached.
		buttonDownload.setOnClickListener(buttonDownloadOnClickListener);

		// The same path is read by initMediaPlayer and written by the download task, so all three
		// must agree on folder and file name.
		// A file that the player cannot open offers the download again.
		File f = new File("/sdcard/DhammaDroidAudio/" + audioFileName);
		// Because of short-circuiting, an absent file never calls initMediaPlayer, so mediaPlayer
		// stays null. A present file that fails to prepare leaves an unprepared instance. On
		// success the player is prepared but not started, and the player buttons keep their layout
		// visibility.
		if (!f.exists() || !initMediaPlayer()) {
			// The hidden player buttons are GONE, so they take no layout space until
			// onPostExecute makes them visible.
			buttonPlay.setVisibility(View.GONE);
			buttonPause.setVisibility(View.GONE);
			buttonStop.setVisibility(View.GONE);
			buttonDownload.setVisibility(View.VISIBLE);
		}
		
		// stop() is reached only in the playing and download branches. The stopped and default
		// branches release the player, if there is one, and finish.
		buttonHome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The branches are tried in order: stopped, playing, download, then the rest. A
				// paused player, or one never played, falls into the last branch and is only
				// released.
				if(stateMP_Stopping==1){
					//Player is already stopped, release it and finish activity
					mediaPlayer.release();
					finish();
				}else if(stateMP_Playing==1){
					//Stop and destroy media player before finishing activity
					mediaPlayer.stop();
					mediaPlayer.release();
					finish();
				}else if(stateMP_Download==1){
					//Stop media player if state of Media Player is downloading
					mediaPlayer.stop();
					mediaPlayer.release();
					finish();
				}else{
					//Release media player, if any, and finish activity
					if(mediaPlayer!=null){
						mediaPlayer.release();
					}
					finish();
				}
			}
		});
		buttonPlay.setOnTouchListener(new View.OnTouchListener() {
			// Acts only on ACTION_UP, so a press does nothing until the finger lifts. Returning
			// false lets the button's own touch handling still run.
			public boolean onTouch(View v, MotionEvent evt) {
				switch(evt.getAction()){
				case MotionEvent.ACTION_UP:
					System.out.println("action up");
					Toast.makeText(getApplicationContext(), "Play", 10000);
					System.out.println("click play");
					
					//Check current state of Media Player
					if(stateMP_Stopping==1){
						// A stopped MediaPlayer cannot be started again without preparing, so it
						// is released and a fresh one is prepared from the file. The new player
						// starts only if preparing succeeded.
						mediaPlayer.release();
						if(initMediaPlayer())
							mediaPlayer.start();
					}else{
						//start if media player is not stop
						mediaPlayer.start();	
					}
					// The pressed image goes on the button just used and the normal images go on
					// the other two, so the images always mirror the flags set next.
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
				switch(evt.getAction()){
				case MotionEvent.ACTION_UP:
					Toast.makeText(getApplicationContext(), "Pause", 10000);
					//Check current state of media player
					if(stateMP_Playing==1){
						//Pause player if the state of player is playing
						mediaPlayer.pause();
					}else if(stateMP_Stopping==1){
						//Reload if the state of player is stopping
						mediaPlayer.release();
						// After a stop, pause replaces the player with a freshly prepared one but
						// does not start it. A later play then takes its else branch and starts
						// from the beginning.
						initMediaPlayer();
					}
					// Whichever branch ran, including neither (paused already, or never played),
					// pause becomes the recorded state.
					buttonPause.setImageResource(R.drawable.btn_pause_details_press);
					buttonPlay.setImageResource(R.drawable.btn_play_details);
					buttonStop.setImageResource(R.drawable.btn_stop_details);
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
				switch(evt.getAction()){
				case MotionEvent.ACTION_UP:
					// The stopped flag makes the next play or pause release this player and
					// prepare a new one. It also makes the home handler release without stopping.
					stateMP_Playing = 0;
					stateMP_Pausing = 0;
					stateMP_Stopping = 1;
					Toast.makeText(getApplicationContext(), "Stop", 10000);
					//Not finish activity, just stop the player
					mediaPlayer.stop();
					buttonStop.setImageResource(R.drawable.btn_stop_details_press);
					buttonPlay.setImageResource(R.drawable.btn_play_details);
					buttonPause.setImageResource(R.drawable.btn_pause_details);
					break;
				}
				return false;
			}
		});
		
		// Built with the single-argument constructor, which is given only the listener.
		gestureDetector = new GestureDetector(new MyGestureDetector());
		gestureListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		};
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
            // super runs first for every key. Only BACK is then consumed by returning true; any
            // other key returns false, whatever super did with it.
            super.onKeyDown(keyCode, event);
            boolean handled = true;
            switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            	Toast.makeText(this, "Back to Home", Toast.LENGTH_SHORT).show();
            	
            	// The player is stopped here only when the playing flag is set; any player is
            	// released.
            	if(stateMP_Playing==1){
            		mediaPlayer.stop();
            		mediaPlayer.release();
            	}else if(mediaPlayer!=null){
            		mediaPlayer.release();
            	}
            	// The player is released before finish, so nothing keeps playing after the
            	// activity closes through the back key.
            	finish();
            	break;
            default:
                    handled = false;
                    break;
            }
            return handled;
    }
	
	/**
	 * Prepares synchronously on the calling thread and returns whether it prepared. If
	 * setDataSource or prepare throws, the exception is printed and mediaPlayer still refers to
	 * the new, unprepared instance.
	 */
	private boolean initMediaPlayer() {
		// This path must match both the existence check in onCreate and the output path in
		// doInBackground, or a downloaded file would never be found.
		String PATH_TO_FILE = "/sdcard/DhammaDroidAudio/" + audioFileName;
		// Each call makes a new instance and overwrites the field. The play and pause handlers
		// release the previous instance before calling.
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(PATH_TO_FILE);
			// prepare blocks the calling thread until the file is ready. Every caller here runs on
			// the UI thread, including onPostExecute.
			mediaPlayer.prepare();
			return true;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached after any of the three caught exceptions, with the unprepared instance left in
		// mediaPlayer.
		return false;
	}

	View.OnClickListener buttonDownloadOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// A download starts only when there is an active network that reports itself both
			// available and connected. A missing network or a false on either check leads to the
			// toast below.
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm.getActiveNetworkInfo() != null
					&& cm.getActiveNetworkInfo().isAvailable()
					&& cm.getActiveNetworkInfo().isConnected()) {
				// Both branches start the same task. The folder is created here first when absent,
				// and doInBackground checks for it again before writing.
				File playlistFolder = new File(Utils.sdcardPath
						+ "/DhammaDroidAudio");
				if (!playlistFolder.exists()) {
					playlistFolder.mkdir();
					// if folder don't exist, then create then run.
					new DownloadFileFromURL().execute(audioFileName);
				} else {
					// if folder exist, then run process
					new DownloadFileFromURL().execute(audioFileName);
				}
			} else {
				// No task runs in this case, so the download button stays as it was.
				Toast.makeText(payate_yadana_thout.this, "Internet connection is required to download audio", Toast.LENGTH_SHORT).show();
			}
		}
	};

	/* Downloading Audio File From Internet */
	class DownloadFileFromURL extends AsyncTask<String, String, String> {

		/**
		 * The single parameter is a file name. It is appended to download_file_url for the source
		 * and to the DhammaDroidAudio folder for the target. Progress is published as percent
		 * strings, and the result is null on success and the message for the user on failure.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// On first use, showDialog makes the activity call onCreateDialog with 0, which
			// creates pDialog. onProgressUpdate and the dismiss in onPostExecute depend on that
			// dialog.
			showDialog(progress_bar_type);
		}

		@Override
		protected String doInBackground(String... f_url) {
			// Holds the byte count of each read. It is -1 at the end of the stream, which ends the
			// copy loop.
			int count;
			// The streams are closed in the finally below, whatever happens.
			InputStream input = null;
			OutputStream output = null;
			try {

				// The folder is checked under the external storage directory, while the file is
				// written to a literal /sdcard path. The download writes where the player reads
				// only when those two point to the same place.
				File folder = new File(Environment
						.getExternalStorageDirectory().getAbsolutePath()
						+ "/DhammaDroidAudio");
				// The download goes ahead only if the folder was just created or already existed.
				// If mkdir fails, the failure message is returned and nothing is fetched.
				boolean success = false;
				boolean already_exist = false;
				if (!folder.exists()) {
					success = folder.mkdir();
				} else {
					already_exist = true;
				}
				if (success || already_exist) {
					// The file name is appended to the base URL, for example download_file_url +
					// "YaDaNa-Thoat.mp3".
					String prepare_download_url = download_file_url + f_url[0];
					String prepare_output_filename = f_url[0];
					URL url = new URL(prepare_download_url);
					URLConnection conection = url.openConnection();
					// The first connection is used only to read the content length. The bytes are
					// then read from a second connection opened by url.openStream().
					conection.connect();

					// getting file length
					int lenghtOfFile = conection.getContentLength();
					// The length was all that this connection was for.
					((HttpURLConnection) conection).disconnect();

					// input stream to read file - with 8k buffer
					input = new BufferedInputStream(
							url.openStream(), 8192);

					// Output stream to write file in SDCard
					String output_audioname = "/sdcard/DhammaDroidAudio/"
							+ prepare_output_filename;
					// FileOutputStream replaces any existing file of that name, so a retry
					// overwrites an earlier partial file rather than adding to it.
					output = new FileOutputStream(output_audioname);

					// Reads go 1024 bytes at a time from the 8192-byte buffered stream. The final
					// read may return fewer bytes, and only count bytes are written.
					byte data[] = new byte[1024];

					// total is a long, so total * 100 stays exact even for files above about 21
					// MB, where an int product would overflow.
					long total = 0;

					while ((count = input.read(data)) != -1) {
						// Example: with a length of 2,000,000, after 500 reads of 1024 bytes the
						// total is 512,000, and 512,000 * 100 / 2,000,000 gives "25". A length of
						// 0 makes the division throw ArithmeticException, which the catch below
						// turns into a failed download.
						total += count;
						// publishing the progress....
						// After this onProgressUpdate will be called
						publishProgress(""
								+ (int) ((total * 100) / lenghtOfFile));

						// writing data to file
						output.write(data, 0, count);
					}

					// flushing output
					output.flush();

					// closing streams
					output.close();
					input.close();
				} else {
					Log.e("Fail to create directory",
							" >>> Fail to create directory <<<" + success);
					System.out.println("Fail to create directory");
					// Nothing was opened on this path, so the finally has no stream to close.
					return "Fail to create directory";
				}
			} catch (Exception e) {
				// A failed download is logged (its message can be null), its partial file
				// deleted, and its message returned for onPostExecute to show.
				Log.e("Error: ", String.valueOf(e));
				// The partially written file is deleted so that a later onCreate does not find a
				// file that exists but is incomplete. If the file was never created, delete just
				// returns false.
				new File("/sdcard/DhammaDroidAudio/" + f_url[0]).delete();
				return "Fail to download audio";
			} finally {
				// Each close swallows its own IOException, so cleanup can neither replace the
				// value already returned nor stop the other stream from closing.
				try { if (output != null) output.close(); } catch (IOException e) { }
				try { if (input != null) input.close(); } catch (IOException e) { }
			}
			// null is the success signal that onPostExecute checks.
			return null;
		}

		/**
		 * Runs on the UI thread with the percent string from publishProgress, which is parsed back
		 * to an int for the 0 to 100 bar.
		 */
		@Override
		protected void onProgressUpdate(String... progress) {
			// setting progress percentage
			pDialog.setProgress(Integer.parseInt(progress[0]));
		}

		/**
		 * Runs after every completed download attempt. A screen left meanwhile shows and plays
		 * nothing (its dialog goes when the activity is destroyed). A failed download, or a file
		 * that the player cannot open, is told and keeps the download button. Else it shows the
		 * player buttons, hides the download button, and starts playback at once with the playing
		 * flag set.
		 */
		@Override
		protected void onPostExecute(String failure) {
			// isFinishing is true once finish has run, for example after the home button or back
			// was pressed during the download.
			if (isFinishing())
				return;
			// dismissDialog pairs with showDialog in onPreExecute. It uses the same id 0.
			dismissDialog(progress_bar_type);
			// initMediaPlayer prepares the file just written. On failure the download button stays
			// visible, so the user can retry.
			if (failure != null || !initMediaPlayer()) {
				Toast.makeText(payate_yadana_thout.this, failure != null ? failure : "Fail to play audio", Toast.LENGTH_LONG).show();
				return;
			}
			buttonPlay.setVisibility(View.VISIBLE);
			buttonPause.setVisibility(View.VISIBLE);
			buttonStop.setVisibility(View.VISIBLE);
			buttonDownload.setVisibility(View.GONE);
			
			mediaPlayer.start();
			// Only the playing flag is set, so the home and back handlers will stop the player
			// before releasing it.
			stateMP_Playing = 1;
		}
		
	}

	// Dialog Creation
	@Override
	protected Dialog onCreateDialog(int id) {
		// Only id 0 (progress_bar_type) produces a dialog. Any other id gets null.
		switch (id) {
		case progress_bar_type: // we set this to 0
			pDialog = new ProgressDialog(this);
			pDialog.setMessage("Downloading audio file. Please wait...");
			pDialog.setIndeterminate(false);
			// With a maximum of 100, the percentages from onProgressUpdate map directly onto the
			// bar.
			pDialog.setMax(100);
			pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			// Cancelling the dialog with back only dismisses it. The task holds no link to the
			// dialog and keeps downloading.
			pDialog.setCancelable(true);
			pDialog.show();
			return pDialog;
		default:
			return null;
		}
	}

	// Swipe gestures to flip between the text pages
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// Any exception thrown while reading the events or flipping pages is swallowed, and
			// the fling then reports false.
			try {
				
				TextView page = (TextView)findViewById(R.id.txtPage1);
				TextView txtPage2 = (TextView)findViewById(R.id.txtPage2);
				// Example: a fling from y=100 to y=400 drifts 300 px, more than 250, so it is
				// ignored even if it is long enough horizontally.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;
				// right to left swipe
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// Page 7 is the last page, so a forward fling there changes nothing and
					// returns before setShowText runs.
					if(GlobalVariables.CurrentPage == 7) {
						return false;
					}else{
						// The counter moves before showNext so that setShowText fills the page
						// that is arriving.
						GlobalVariables.CurrentPage = GlobalVariables.CurrentPage+1;
						viewFlipper.setInAnimation(slideLeftIn);				
						viewFlipper.setOutAnimation(slideLeftOut);
						viewFlipper.showNext();
					}					
				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// Page 1 is the first page, so a backward fling there is refused in the same
					// way.
					if(GlobalVariables.CurrentPage == 1) {
						return false;
					}else{
						GlobalVariables.CurrentPage = GlobalVariables.CurrentPage-1;
						viewFlipper.setInAnimation(slideRightIn);
						viewFlipper.setOutAnimation(slideRightOut);
						viewFlipper.showPrevious();
					}
				}	
				
				// Also runs after a fling too short or too slow to turn a page. It then sets the
				// current page's text again, or does nothing on page 1.
				setShowText();
			} catch (Exception e) {
				// nothing
			}
			// Always false, so the fling is never reported as consumed.
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only touches that no child view consumed reach this method.
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch first goes through normal dispatch, so the buttons still get their events,
		// and then also goes to the gesture detector. The return value is the detector's, not the
		// result of the normal dispatch.
		super.dispatchTouchEvent(ev);
		return gestureDetector.onTouchEvent(ev);
	}
	
	/**
	 * Fills the TextView of the page named by GlobalVariables.CurrentPage, from 2 to 7. The checks
	 * are independent, and at most one of them can match a given counter value. Each visit
	 * rebuilds the typeface, scrolling and text, so returning to a page sets them again.
	 */
	public void setShowText(){
		
		TextView txtPage2 = (TextView)findViewById(R.id.txtPage2);
		
	if (GlobalVariables.CurrentPage == 2) {
			Typeface zawgyi = Typeface.createFromAsset(getAssets(), "fonts/zawgyi.ttf");
			TextView txtMMFonts2 = (TextView) findViewById(R.id.txtMMFonts2);
			// On page 2 the font, scrolling and text are applied to txtPage2.
			txtPage2.setTypeface(zawgyi);
			txtPage2.setMovementMethod(new ScrollingMovementMethod());
			txtPage2.setText(zwsp.insert_zwsp(" \u1044\u104b \u101a\u102c\u1014\u102e\u1013 \u1018\u1030\u1010\u102c\u1014\u102d \u101e\u1019\u102c\u1002\u1010\u102c\u1014\u102d\u104a\n \u1018\u102f\u1019\u107c\u102c\u1014\u102d \u101d\u102b \u101a\u102c\u1014\u102d \u101d \u1021\u108f\u1072\u101c\u102d\u1031\u1000\u1061\u104b\n \u101e\u1031\u1017\u107a\u101d \u1018\u1030\u1010\u102c \u101e\u102f\u1019\u1014\u102c \u1018\u101d\u108f\u1072\u1033\u104a\n \u1021\u1031\u1011\u102c\u1015\u102d \u101e\u1000\u1060\u1005\u1065 \u101e\u102f\u100f\u108f\u1072\u1033 \u1018\u102c\u101e\u102d\u1010\u1036\u104b\n\n \u1045\u104b \u1010\u101e\u107c\u102c \u101f\u102d \u1018\u1030\u1010\u102c \u1014\u102d\u101e\u102c\u1031\u1019\u1010 \u101e\u1031\u1017\u107a\u104a\n \u1031\u1019\u1010\u1071\u1036 \u1000\u1031\u101b\u102c\u1011 \u1019\u102c\u108f\u102f\u101e\u102d\u101a\u102c \u1015\u1007\u102c\u101a\u104a\n \u1012\u101d\u102b \u1005 \u101b\u1031\u1010\u1071\u102c \u1005 \u101f\u101b\u108f\u1072\u102d \u1031\u101a \u1017\u101c\u108e\u104a\n \u1010\u101e\u107c\u102c \u101f\u102d \u1031\u1014 \u101b\u1000\u1061\u1011 \u1021\u1015\u1078\u1019\u1010\u1071\u102c\u104b\n\n \u1046\u104b \u101a\u1036\u1000\u102d\u1025\u1065\u102d \u101d\u102d\u1010\u1071\u1036 \u1023\u1013 \u101d\u102b \u101f\u102f\u101b\u1036 \u101d\u102b\u104a\n \u101e\u1031\u1002\u1062\u101e\u102f \u101d\u102b \u101a\u1036 \u101b\u1010\u1014\u1036 \u1015\u100f\u102e\u1010\u1036\u104b\n \u1014 \u1031\u1014\u102c \u101e\u1019\u1036 \u1021\u1010\u1073\u102d \u1010\u1011\u102c\u1002\u1031\u1010\u1014\u104a\n \u1023\u1012\u1019\u1078\u102d \u1017\u102f\u1031\u1012\u1076 \u101b\u1010\u1014\u1036 \u1015\u100f\u102e\u1010\u1036\u104a\n \u1027\u1031\u1010\u1014 \u101e\u1031\u1005\u1065\u1014 \u101e\u102f\u101d\u1010\u1073\u102d \u1031\u101f\u102c\u1010\u102f\u104b\n\n \u1047\u104b \u1001\u101a\u1036 \u101d\u102d\u101b\u102c\u1002\u1036 \u1021\u1019\u1010\u1036 \u1015\u100f\u102e\u1010\u1036\u104a\n \u101a\u1012\u1007\u1065\u103a\u1002\u102b \u101e\u1000\u103a\u1019\u102f\u1014\u102e \u101e\u1019\u102c\u101f\u102d\u1031\u1010\u102c\u104b\n \u1014 \u1031\u1010\u1014 \u1013\u1031\u1019\u107c\u1014 \u101e\u1019\u1010\u1073\u102d \u1000\u102d\u1025\u1065\u102d\u104a \u1023\u1012\u1019\u1078\u102d \u1013\u1031\u1019\u107c \u101b\u1010\u1014\u1036 \u1015\u100f\u102e\u1010\u1036\u104b\n \u1027\u1031\u1010\u1014 \u101e\u1031\u1005\u1065\u1014 \u101e\u102f\u101d\u1010\u1073\u102d \u1031\u101f\u102c\u1010\u102f\u104b"));
		}
	if (GlobalVariables.CurrentPage == 3) {
			// From page 3 on, each page looks up its own TextView by id and follows the same three
			// steps: font, scrolling and text.
			TextView txtPage3 = (TextView) findViewById(R.id.txtPage3);
			Typeface zawgyi = Typeface.createFromAsset(getAssets(), "fonts/zawgyi.ttf");
			txtPage3.setTypeface(zawgyi);
			txtPage3.setMovementMethod(new ScrollingMovementMethod());
			txtPage3.setText(zwsp.insert_zwsp(" \u1048\u104b \u101a\u1036 \u1017\u102f\u1012\u1076\u1031\u101e\u1031\u1092\u102c \u1015\u101b\u102d\u101d\u100f\u1070\u101a\u102e \u101e\u102f\u1005\u108e\u104a\n \u101e\u1019\u102c\u1013\u102d \u1019\u102c\u1014\u108f\u1072\u101b\u102d\u1000 \u100a\u1019\u102c\u101f\u102f\u104a\n \u101e\u1019\u102c\u1013\u102d\u1014\u102c \u1031\u1010\u1014 \u101e\u1031\u1019\u102c \u1014 \u101d\u102d\u1007\u1068\u1010\u102d\u104a\n \u1023\u1012\u1019\u1078\u102d \u1013\u1031\u1019\u107c \u101b\u1010\u1014\u1036 \u1015\u100f\u102e\u1010\u1036\u104a\n \u1027\u1031\u1010\u1014 \u101e\u1031\u1005\u1065\u1014 \u101e\u102f\u101d\u1010\u1073\u102d \u1031\u101f\u102c\u1010\u102f\u104b\n\n \u1049\u104b \u1031\u101a \u1015\u102f\u1002\u1062\u101c\u102c \u1021\u1092 \u101e\u1010\u1036 \u1015\u101e\u1010\u1073\u102c\u104a\n \u1005\u1010\u1071\u102c\u101b\u102d \u1027\u1010\u102c\u1014\u102d \u101a\u102f\u1002\u102b\u1014\u102d \u1031\u101f\u102c\u108f\u1072\u102d\u104b\n \u1031\u1010 \u1012\u1000\u1061\u102d\u1031\u100f\u101a\u103a\u102c \u101e\u102f\u1002\u1010\u1086 \u101e\u102c\u101d\u1000\u102c\u104a\n \u1027\u1031\u1010\u101e\u102f \u1012\u102d\u108f\u1077\u102c\u1014\u102d \u1019\u101f\u1015\u1079\u101c\u102c\u1014\u102d\u104b\n \u1023\u1012\u1019\u1078\u102d \u101e\u1036\u1031\u1003 \u101b\u1010\u1014\u1036 \u1015\u100f\u102e\u1010\u1036\u104b\n \u1027\u1031\u1010\u1014 \u101e\u1031\u1005\u1065\u1014 \u101e\u102f\u101d\u1010\u1073\u102d \u1031\u101f\u102c\u1010\u102f\u104b\n\n \u1041\u101d\u104b \u1031\u101a \u101e\u102f\u1015\u1078\u101a\u102f\u1010\u1071\u102c \u1019\u1014\u101e\u102c \u1012\u1031\u1020\u1087\u1014\u104a\n \u1014\u102d\u1000\u1060\u102c\u1019\u102d\u1031\u1014\u102c \u1031\u1002\u102b\u1010\u1019\u101e\u102c\u101e\u1014\u1019\u103d\u102d\u104b\n \u1031\u1010 \u1015\u1010\u1071\u102d\u1015\u1010\u1071\u102c \u1021\u1019\u1010\u1036 \u101d\u102d\u1002\u101a\u103d\u104a\n \u101c\u1012\u1076\u102b \u1019\u102f\u1013\u102c \u1014\u102d\u1017\u107a\u1033\u1010\u108e \u1018\u102f\u1025\u1065\u1019\u102c\u1014\u102c\u104b \u1023\u1012\u1019\u1078\u102d \u101e\u1036\u1031\u1003 \u101b\u1010\u1014\u1036 \u1015\u100f\u102e\u1010\u1036\u104b\n \u1027\u1031\u1010\u1014 \u101e\u1031\u1005\u1065\u1014 \u101e\u102f\u101d\u1010\u1073\u102d \u1031\u101f\u102c\u1010\u102f\u104b\n\n \u1041\u1041\u104b \u101a\u1011\u102d\u108f\u1075\u1001\u102e\u1031\u101c\u102c \u1015\u1011\u101d\u102d\u1086\u102d\u1031\u1010\u102c \u101e\u102d\u101a\u102c\u104a"));
		}
if (GlobalVariables.CurrentPage == 4) {
		TextView txtPage4 = (TextView) findViewById(R.id.txtPage4);
		Typeface zawgyi = Typeface.createFromAsset(getAssets(), "fonts/zawgyi.ttf");
		txtPage4.setMovementMethod(new ScrollingMovementMethod());
		txtPage4.setTypeface(zawgyi);
		txtPage4.setText(zwsp.insert_zwsp(" \u1005\u1010\u102f\u1017\u1093\u102d \u101d\u102b\u1031\u1010\u101f\u102d \u1021\u101e\u1019\u1078\u1000\u1019\u1078\u102d\u1031\u101a\u102c\u104b\n \u1010\u1011\u1030\u1015\u1019\u1036 \u101e\u1015\u1078\u1033\u101b\u102d\u101e\u1036 \u101d\u1012\u102b\u1019\u102d\u104a\n \u1031\u101a\u102c \u1021\u101b\u102d\u101a\u101e\u1005\u1065\u102c\u1014\u102d \u1021\u1031\u101d\u1005\u1065 \u1015\u1086\u1010\u102d\u104b\n \u1023\u1012\u1019\u1078\u102d \u101e\u1036\u1031\u1003 \u101b\u1010\u1014\u1036 \u1015\u100f\u102e\u1010\u1036\u104a\n \u1027\u1031\u1010\u1014 \u101e\u1031\u1005\u1065\u1014 \u101e\u102f\u101d\u1010\u1073\u102d \u1031\u101f\u102c\u1010\u102f\u104b\n\n \u1041\u1042\u104b \u1031\u101a \u1021\u101b\u102d\u101a\u101e\u1005\u1065\u102c\u1014\u102d \u101d\u102d\u1018\u102c\u101d\u101a\u108f\u1072\u102d\u104a\n \u1002\u1019\u1093\u102e\u101b\u1015\u1031\u100a\u1014 \u101e\u102f\u1031\u1012\u101e\u102d\u1010\u102c\u1014\u102d\u104b\n \u1000\u102d\u1025\u1065\u102c\u1015\u102d \u1031\u1010 \u1031\u101f\u102c\u108f\u1072\u102d \u1018\u102f\u101e\u1036 \u1015\u1019\u1010\u1071\u102c\u104a\n \u1014 \u1031\u1010 \u1018\u101d\u1036  \u1021\u1092\u1019 \u1019\u102c\u1012\u102d\u101a\u108f\u1072\u102d\u104b \u1023\u1012\u1019\u1078\u102d \u101e\u1036\u1031\u1003 \u101b\u1010\u1014\u1036 \u1015\u100f\u102e\u1010\u1036\u104a\n \u1027\u1031\u1010\u1014 \u101e\u1031\u1005\u1065\u1014 \u101e\u102f\u101d\u1010\u1073\u102d \u1031\u101f\u102c\u1010\u102f\u104b\n\n \u1041\u1043\u104b \u101e\u101f\u102c\u101d\u1086 \u1012\u1086\u1014\u101e\u1019\u1078\u1012\u102b\u101a\u104a\n \u1010\u101a\u1086\u102f \u1013\u1019\u107c\u102c \u1007\u101f\u102d\u1010\u102c \u1018\u101d\u108f\u1072\u102d\u104b\n \u101e\u1000\u1060\u102c\u101a\u1012\u102d\u1092\u102d \u101d\u102d\u1005\u102d\u1000\u102d\u1005\u1067\u102d\u1010\u1025\u1065\u104a \u101e\u102e\u101c\u1017\u107a\u1010\u1036 \u101d\u102b\u1015\u102d \u101a\u1012\u1010\u1073\u102d \u1000\u102d\u1025\u1065\u102d\u104b\n\n \u1041\u1044\u104b \u1005\u1010\u1030\u101f\u1015\u102b\u1031\u101a\u101f\u102d \u1005 \u101d\u102d\u1015\u1078\u1019\u102f\u1031\u1010\u1071\u102c\u104a\n \u1006\u1005\u1065\u102c\u1018\u102d\u100c\u102c\u1014\u102c\u1014\u102d \u1021\u1018\u1017\u107a \u1000\u102c\u1010\u102f\u1036\u104b\n \u1023\u1012\u1019\u1078\u102d \u101e\u1036\u1031\u1003 \u101b\u1010\u1014\u1036 \u1015\u100f\u102e\u1010\u1036\u104a\n \u1027\u1031\u1010\u1014 \u101e\u1031\u1005\u1065\u1014 \u101e\u102f\u101d\u1010\u1073\u102d \u1031\u101f\u102c\u1010\u102f\u104b"));
		}
if (GlobalVariables.CurrentPage == 5) {
		TextView txtPage5 = (TextView) findViewById(R.id.txtPage5);
		Typeface zawgyi = Typeface.createFromAsset(getAssets(), "fonts/zawgyi.ttf");
		txtPage5.setMovementMethod(new ScrollingMovementMethod());
		txtPage5.setTypeface(zawgyi);
		txtPage5.setText(zwsp.insert_zwsp(" \u1041\u1045\u104b \u1000\u102d\u1025\u1065\u102c\u1015\u102d \u1031\u101e\u102c \u1000\u1019\u107c \u1000\u1031\u101b\u102c\u1010\u102d \u1015\u102b\u1015\u1000\u1036\u104a\n \u1000\u102c\u1031\u101a\u1014 \u101d\u102b\u1005\u102c \u1025\u1012 \u1031\u1005\u1010\u101e\u102c \u101d\u102b\u104b\n \u1021\u1018\u1017\u107a \u1031\u101e\u102c \u1010\u1086 \u1015\u100b\u102d\u1005\u1067\u1012\u102b\u101a\u104a\n \u1021\u1018\u1017\u107a\u1010\u102c \u1012\u102d\u1092\u1015\u1012\u1086 \u101d\u102f\u1010\u1071\u102c\u104b\n \u1023\u1012\u1019\u1078\u102d \u101e\u1036\u1031\u1003 \u101b\u1010\u1014\u1036 \u1015\u100f\u102e\u1010\u1036\u104a\n \u1027\u1031\u1010\u1014 \u101e\u1005\u1065\u102c\u1014 \u101e\u102f\u101d\u1010\u1073\u102d \u1031\u101f\u102c\u1010\u102f\u104b\n\n \u1041\u1046\u104b \u101d\u1014\u1015\u1078\u1002\u102f\u1031\u1019\u107a \u101a\u1011\u102c \u1016\u102f\u1086\u102d\u1010\u1031\u1002\u1062\u104a\n \u1002\u102d\u1019\u103d\u102c\u1014 \u1019\u102c\u1031\u101e \u1015\u100c\u1019\u101e\u107c\u108e \u1002\u102d\u1031\u1019\u103d\u104b\n \u1010\u1011\u1030\u1015\u1019\u1036 \u1013\u1019\u107c\u101d\u101b\u1036 \u1021\u1031\u1012\u101e\u101a\u102d\u104a \u1014\u102d\u1017\u107a\u102c\u1014\u1002\u102b\u1019\u108e \u1015\u101b\u1019\u1036 \u101f\u102d\u1010\u102c\u101a\u104b\n \u1023\u1012\u1019\u1078\u102d \u1017\u102f\u1031\u1012\u1076 \u101b\u1010\u1014\u1036 \u1015\u100f\u102e\u1010\u1036\u104b\n \u1027\u1031\u1010\u1014 \u101e\u1031\u1005\u1065\u1014 \u101e\u102f\u101d\u1010\u1073\u102d \u1031\u101f\u102c\u1010\u102f\u104b\n\n \u1041\u1047\u104b \u101d\u1031\u101b\u102c \u101d\u101b\u100a\u1034 \u101d\u101b\u1031\u1012\u102b \u101d\u101b\u102c\u101f\u1031\u101b\u102c\u104b\n \u1021\u108f\u102f\u1010\u1071\u1031\u101b\u102c \u1013\u1019\u107c\u101d\u101b\u1036 \u1021\u1031\u1012\u101e\u101a\u102d\u104b \u1023\u1012\u1019\u1078\u102d \u1017\u102f\u1031\u1012\u1076 \u101b\u1010\u1014\u1036 \u1015\u100f\u102e\u1010\u1036\u104a\n \u1027\u1031\u1010\u1014 \u101e\u1031\u1005\u1065\u1014 \u101e\u102f\u101d\u1010\u1073\u102d \u1031\u101f\u102c\u1010\u102f\u104b\n\n \u1041\u1048\u104b \u1001\u102e\u100f\u1036 \u1015\u102f\u101b\u102c\u100f\u1036 \u1014\u101d \u1014\u1010\u1073\u102d \u101e\u1019\u1093\u101d\u1036\u104a\n \u101d\u102d\u101b\u1010\u1071\u1005\u102d\u1010\u1071\u102c \u101a\u1010\u102d\u1031\u1000 \u1018\u101d\u101e\u107c\u108e\u104b\n \u1031\u1010 \u1001\u102e\u100f\u1017\u102e\u1007\u102c \u1021\u101d\u102d\u1090\u102f\u1020\u1087\u102d\u1006\u108f\u1075\u102c\u104a"));
		}
if (GlobalVariables.CurrentPage == 6) {
		TextView txtPage6 = (TextView) findViewById(R.id.txtPage6);
		Typeface zawgyi = Typeface.createFromAsset(getAssets(), "fonts/zawgyi.ttf");
		txtPage6.setMovementMethod(new ScrollingMovementMethod());
		txtPage6.setTypeface(zawgyi);
		txtPage6.setText(zwsp.insert_zwsp(" \u1014\u102d\u1017\u107a\u108f\u1072\u102d \u1013\u102e\u101b\u102c \u101a\u1011\u102c\u101a\u1036 \u1015\u1012\u102e\u1031\u1015\u102b\u104b \u1023\u1012\u1019\u1078\u102d \u101e\u1036\u1031\u1003 \u101b\u1010\u1014\u1036 \u1015\u100f\u102e\u1010\u1036\u104a\n \u1027\u1031\u1010\u1014 \u101e\u1031\u1005\u1065\u1014 \u101e\u102f\u101d\u1010\u1073\u102d \u1031\u101f\u102c\u1010\u102f\u104b\n\n \u1041\u1049\u104b \u101a\u102c\u1014\u102e\u1013 \u1018\u1030\u1010\u102c\u1014\u102d \u101e\u1019\u102c\u1002\u1011\u102c\u1014\u102d\u104a\n \u1018\u102f\u1019\u107c\u102c\u1014\u102d \u101d\u102b \u101a\u102c\u1014\u102d \u101d \u1021\u108f\u1072\u101c\u102d\u1031\u1000\u1061\u104b\n \u1010\u1011\u102c\u1002\u1010\u1036 \u1031\u1012\u101d\u1019\u108f\u102f\u1086\u1015\u1030\u1007\u102d\u1010\u1036\u104b\n \u1017\u102f\u1012\u1076\u1036 \u1014\u1019\u1086\u102c\u1019 \u101e\u102f\u101d\u1010\u1073\u102d \u1031\u101f\u102c\u1010\u102f\u104b\n\n \u1042\u101d\u104b \u101a\u102c\u1014\u102e\u1013 \u1018\u1030\u1010\u102c\u1014\u102d \u101e\u1019\u102c\u1002\u1010\u102c\u1014\u102d\n \u1018\u102f\u1019\u107c\u102c\u1014\u102d\u102d \u101d\u102b \u101a\u102c\u1014\u102d \u101d \u1021\u108f\u1072\u101c\u102d\u1031\u1000\u1061\u104a\n \u1010\u1011\u102c\u1002\u1010\u1036 \u1031\u1012\u101d\u1019\u108f\u102f\u1086\u1015\u1030\u1007\u102d\u1010\u1036\u104b\n \u1013\u1019\u107c\u1036 \u1014\u1019\u1086\u102c\u1019 \u101e\u102f\u101d\u1010\u1073\u102d \u1031\u101f\u102c\u1010\u102f\u104b\n\n \u1042\u1041\u104b \u101a\u102c\u1014\u102e\u1013 \u1018\u1030\u1010\u102c\u1014\u102d \u101e\u1019\u102c\u1002\u1010\u102c\u1014\u102d\u104a\n \u1018\u102f\u1019\u107c\u102c\u1014\u102d \u101d\u102b \u101a\u102c\u1014\u102d \u101d \u1021\u108f\u1072\u101c\u102d\u1031\u1000\u1061\u104a\n \u1010\u1011\u102c\u1002\u1010\u1036 \u1031\u1012\u101d\u1019\u108f\u102f\u1086\u1015\u1030\u1007\u102d\u1010\u1036\u104a\n \u101e\u1036\u1003\u1036 \u1014\u1019\u1086\u102c\u1019 \u101e\u102f\u101d\u1010\u1073\u102d \u1031\u101f\u102c\u1010\u102f\u104b\n\n \u101b\u1010\u1014\u101e\u102f\u1010\u1071\u1036 \u1014\u102d\u1092\u102d\u1010\u1036\u104b"));
		}
		
if (GlobalVariables.CurrentPage == 7) {
		// Page 7 is the last value that onFling lets the counter reach, so no page after it is
		// ever filled.
		TextView txtPage7 = (TextView) findViewById(R.id.txtPage7);
		Typeface zawgyi = Typeface.createFromAsset(getAssets(), "fonts/zawgyi.ttf");
		txtPage7.setMovementMethod(new ScrollingMovementMethod());
		txtPage7.setTypeface(zawgyi);
		txtPage7.setText(zwsp.insert_zwsp("\u101b\u1010\u1014\u101e\u102f\u1010\u1039 \u101b\u103c\u1010\u1039\u1016\u1010\u1039\u103b\u1001\u1004\u1039\u1038\u1021\u1000\u103a\u102d\u1033\u1038\n\n\u1000\u1015\u1039\u1080\u1000\u102e\u1038\u101e\u102f\u1036\u1038\u1015\u102b\u1038\u1000\u102f\u102d\u1031\u1000\u103a\u102c\u1039\u1014\u1004\u1039\u1038\u1031\u1005\u108f\u102f\u102d\u1004\u1039\u101e\u100a\u1039\u104b \u1005\u102f\u1014\u1039\u1038 \u104a \u1010\u1031\u1005\u1066\u104a \u1000\u1031\u101d\u1015\u1031\u101a\u102c\u1002\u101f\u1030\u101e\u1019\u103d\u103a\u1000\u102f\u102d\u108f\u102f\u102d\u1004\u1039\u101e\u100a\u1039\u104b \u1021\u1031\u107e\u1000\u102c\u1004\u1039\u1038\u1021\u1019\u103a\u102d\u1033\u1038\u1019\u103a\u102d\u1033\u1038\u1031\u107e\u1000\u102c\u1004\u1037\u1039 \u1006\u1004\u1039\u1038\u101b\u1032\u1012\u102f\u1000\u1061\u1031\u101b\u102c\u1000\u1039\u101b\u1031\u101e\u102c\u1021\u1001\u102b\u104a \u1021\u1001\u103a\u1033\u1015\u1039\u1031\u1011\u102c\u1004\u1039 \u1031\u108f\u103d\u102c\u1004\u1039\u1021\u102d\u1019\u1039\u1005\u101e\u100a\u1039\u1010\u102f\u102d\u1095\u104c \u1000\u103a\u1031\u101b\u102c\u1000\u1039 \u1031\u1014\u1031\u101e\u102c\u1021\u1001\u102b \u1021\u103b\u1019\u1014\u1039\u101c\u103c\u1010\u1039\u1031\u103b\u1019\u102c\u1000\u1039\u1031\u1005\u108f\u102f\u102d\u1004\u1039\u101e\u100a\u1039\u104b \u1014\u1010\u1039\u1031\u1000\u102c\u1004\u1039\u1038\u1014\u1010\u1039\u103b\u1019\u1010\u1039\u1010\u1039\u102f\u102d \u1037\u104f \u1031\u1005\u102c\u1004\u1039\u1019\u107e\u1000\u100a\u1037\u1039\u101b\u1088\u103b\u1001\u1004\u1039\u1038\u1000\u102f\u102d \u1001\u1036\u101b\u1019\u100a\u1039\u103b\u1016\u1005\u1039\u1031\u1015\u101e\u100a\u1039\u104b"));	
}
	}
}
