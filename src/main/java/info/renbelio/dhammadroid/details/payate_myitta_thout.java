/*
 * Shows a three-page text reader with swipe navigation, plus a player for one MP3 kept in a fixed
 * folder on the sdcard. When the file is present and the MediaPlayer prepares, the Play, Pause and
 * Stop controls drive it. Otherwise only a Download button shows. That button checks connectivity
 * and starts an AsyncTask, which fetches the file into the same folder while a progress dialog
 * shows, then swaps in the controls and starts playback. Integer flags record the last control
 * pressed and decide how Home, Back, Play and Pause stop, release or rebuild the player. Swipes
 * move GlobalVariables.CurrentPage between 1 and 3, and setShowText fills pages 2 and 3 when they
 * come up.
 */
package info.renbelio.dhammadroid.details;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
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

public class payate_myitta_thout extends Activity {
	/**
	 * Replaced by every initMediaPlayer call. It stays null when the audio file was missing at
	 * create, because the existence check short-circuits before initMediaPlayer runs.
	 */
	MediaPlayer mediaPlayer;
	private ZWSP zwsp;
	private ViewFlipper viewFlipper;
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	private ImageButton buttonPlay;
	private ImageButton buttonHome;
	private ImageButton buttonPause;
	private ImageButton buttonStop;
	private ImageButton buttonDownload;
	/**
	 * The same name is used for the local file that onCreate checks, for the file the download
	 * writes, and for the part appended to the download URL. All three therefore agree.
	 */
	private String audioFileName = "Mitta-Thoat.mp3";
	
	/**
	 * Each flag holds 0 or 1. Play, Pause and Stop each set exactly one of these three to 1 and
	 * clear the others.
	 */
	private int stateMP_Playing = 0;
	private int stateMP_Pausing = 0;
	private int stateMP_Stopping = 0;
	private int stateMP_Download = 0;
	
	/**
	 * Minimum horizontal travel in pixels for a fling to count as a page swipe.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
	/**
	 * Vertical drift in pixels beyond which a fling is ignored.
	 */
	private static final int SWIPE_MAX_OFF_PATH = 250;
	/**
	 * Minimum horizontal fling speed, in pixels per second.
	 */
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	
    /************ Download Audio ****************/
    // Progress Dialog
    private ProgressDialog pDialog;
    /**
     * Dialog id shared by showDialog, dismissDialog and onCreateDialog.
     */
    public static final int progress_bar_type = 0; 
    // File url to download
    private static String download_file_url = "http://www.dhamma-audio.example/audio_files/";

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dhammadetails_main_player);

		// Kept as a field because setShowText reuses it for pages 2 and 3.
		zwsp = new ZWSP(getApplicationContext());

		TextView txtPage1 = (TextView) findViewById(R.id.txtPage1);
		TextView txtPage2 = (TextView) findViewById(R.id.txtPage2);;
		
		// The font is loaded from assets here, and again each time setShowText fills a page.
		Typeface zawgyi = Typeface.createFromAsset(getAssets(),
				"fonts/zawgyi.ttf");

		TextView txtMMFonts = (TextView) findViewById(R.id.txtMMFonts);
		txtMMFonts.setTypeface(zawgyi);
		// Lets text longer than the view scroll inside the TextView.
		txtMMFonts.setMovementMethod(new ScrollingMovementMethod());

		txtMMFonts.setText(zwsp
				.insert_zwsp(" \u1041\u104b \u101a\u1086\u102c\u108f\u102f\u1018\u102c\u101d\u1031\u1010\u102c \u101a\u1000\u1061\u102c\u104a \u1031\u1014\u101d \u1012\u1031\u1086\u108f\u1072\u102d \u1018\u102e\u101e\u1014\u1036\u104b\n \u101a\u1025\u1087\u102d\u1031\u1005\u101d\u102b\u108f\u102f\u101a\u102f\u1025\u1068\u1031\u108f\u1072\u102c\u104a \u101b\u1010\u1071\u102d\u108f\u1075\u102d\u101d \u1019\u1010\u108f\u1075\u102d\u1031\u1010\u102c\u104b\n\n \u1042\u104b \u101e\u102f\u1001\u1036 \u101e\u102f\u1015\u1010\u102d \u101e\u102f\u1031\u1010\u1071\u102c \u1005\u104a \u1015\u102b\u1015\u1036 \u1000\u102d\u1025\u1065\u102d \u1014 \u1015\u1086\u1010\u102d\u104b\n \u1027\u101d\u1019\u102c\u1012\u102d \u1002\u102f\u100f\u1030\u1031\u1015\u1010\u1036\u104a \u1015\u101b\u102d\u1010\u1071\u1036 \u1010\u1036 \u1018\u100f\u102c\u1019 \u1031\u101f\u104b\n\n \u1043\u104b \u1000\u101b\u100f\u102e\u101a \u1019\u1010\u1073\u1000\u102f\u101e\u1031\u101c\u1014\u104a \u101a\u108f\u1072 \u101e\u108f\u1072\u1036 \u1015\u1012\u1036 \u1021\u1018\u102d\u101e\u1031\u1019\u1005\u1065\u104b\n \u101e\u1031\u1000\u1060\u102c \u1025\u1007\u1030 \u1005 \u101e\u102f\u101f\u102f\u1007\u1030 \u1005\u104a \u101e\u102f\u101d\u1031\u1005\u102c \u1005\u1086 \u1019\u102f\u1012\u102f \u1021\u1014\u1010\u102d\u1019\u102c\u1014\u102e\u104b\n\n \u1044\u104b \u101e\u108f\u1072\u1033\u1086\u1031\u1000\u102c \u1005 \u101e\u102f\u1018\u1031\u101b\u102c \u1005\u104a\n \u1021\u1015\u1078\u1000\u102d\u1031\u1005\u1065\u102c \u1005 \u101e\u101c\u1085\u101f\u102f\u1000\u101d\u102f\u1010\u1071\u102d\u104b\n \u101e\u108f\u1072\u102d\u103b\u108f\u1075\u102d\u1031\u101a\u102c \u1005 \u1014\u102d\u1015\u1031\u1000\u102c \u1005\u104a \u1021\u1015\u1078\u1002\u1031\u1017\u1093\u102c \u1000\u102f\u1031\u101c\u101e\u103c \u1014\u108f\u102f\u1002\u102d\u1031\u1012\u1076\u102b\u104b\n\n \u1045\u104b \u1014 \u1005 \u1001\u102f\u1012\u1075 \u1019\u102c\u1005\u1031\u101b \u1000\u102d\u1025\u1065\u102d\u104a \u1031\u101a\u1014 \u101d\u102d\u100a\u1034 \u1015\u1031\u101b \u1025\u1015\u101d\u1031\u1012\u101a\u103a\u1033\u1036\u104b\n \u101e\u102f\u1001\u102d\u1031\u1014\u102c \u101d \u1031\u1001\u1019\u102d\u1031\u1014\u102c \u1031\u101f\u102c\u108f\u1072\u1033\u104a\n \u101e\u1017\u107a\u101e\u1010\u1071\u102c \u1018\u101d\u108f\u1072\u1033 \u101e\u102f\u1001\u102d\u1010\u1010\u1071\u102c\u104b\n\n \u1046\u104b \u1031\u101a \u1031\u1000\u1005\u102d \u1015\u102b\u100f\u1018\u1030\u1010\u1010\u1073\u102d\u104a\n \u1010\u101e\u102c \u101d\u102b \u1011\u102c\u101d\u101b\u102c \u101d \u1014\u101d\u1031\u101e\u101e\u102c\u104b\n \u1012\u102e\u1003\u102c \u101d\u102b \u1031\u101a \u101d \u1019\u101f\u108f\u1072\u102c\u104a \u1019\u1007\u1065\u103a\u102d\u1019\u102c \u101b\u1086\u1000\u102c \u1021\u100f\u102f\u1000\u1011\u1030\u101c\u102c\u104b"));

		// The counter is reset on every create because the flipper starts on its first child.
		// onFling uses this counter to stop swipes at page 1 and page 3.
		GlobalVariables.CurrentPage = 1;

		viewFlipper = (ViewFlipper) this.findViewById(R.id.flipper);

		// The left pair animates a move to the next page; the right pair animates a move to the
		// previous one.
		slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		slideLeftOut = AnimationUtils
				.loadAnimation(this, R.anim.slide_left_out);
		slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
		slideRightOut = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
		

		buttonPlay = (ImageButton) findViewById(R.id.buttonPlay);
		buttonHome = (ImageButton) findViewById(R.id.btnHome);
		buttonPause = (ImageButton) findViewById(R.id.buttonPause);
		buttonStop = (ImageButton) findViewById(R.id.buttonStop);
	    buttonDownload = (ImageButton) findViewById(R.id.buttonDownload);
	    
	    // event handler for Download button
	    buttonDownload.setOnClickListener(buttonDownloadOnClickListener);	    
	    
	    // check audio file
		File f = new File("/sdcard/DhammaDroidAudio/" + audioFileName);

		// With the audio file already on the card, the player is prepared at once. Without it,
		// or when the player cannot open it, only the Download button is shown until a download
		// finishes.
		if (!f.exists() || !initMediaPlayer()) {
			buttonPlay.setVisibility(View.GONE);
			buttonPause.setVisibility(View.GONE);
			buttonStop.setVisibility(View.GONE);
			buttonDownload.setVisibility(View.VISIBLE);
		}
		
		buttonHome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// A playing player is stopped first; in the stopped state the Stop button has
				// already called stop(). The player is released in every state that has one.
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
					// Reached when paused or when no control was pressed. The player is null when
					// the file was missing at create.
					if (mediaPlayer != null) {
						mediaPlayer.release();
					}
					finish();
				}
			}
		});		

		// for Play button
		buttonPlay.setOnTouchListener(new ImageButton.OnTouchListener() {

			// Returning false lets the button still process the touch itself, so its normal press
			// handling continues.
			public boolean onTouch(View v, MotionEvent evt) {
				switch (evt.getAction()) {
				case MotionEvent.ACTION_UP:
					System.out.println("action up");
					Toast.makeText(getApplicationContext(), "Play", 10000);
					System.out.println("click play");

					// A stopped MediaPlayer must be prepared again before it can start. It is
					// therefore released and rebuilt, and started only if the new one prepared.
					if (stateMP_Stopping == 1) {
						mediaPlayer.release();
						if (initMediaPlayer())
							mediaPlayer.start();							
					} else {
						// Starts a freshly prepared player or resumes a paused one.
						mediaPlayer.start();
					}
					
					// The pressed image marks the active control; the other two return to normal.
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

		// for Pause button
		buttonPause.setOnTouchListener(new ImageButton.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent evt) {
				switch (evt.getAction()) {
				case MotionEvent.ACTION_UP:
					Toast.makeText(getApplicationContext(), "Pause", 10000);
					// Only a playing player is paused. After Stop, the player is rebuilt here
					// instead, so that a later Play, which now sees the pausing flag rather than
					// the stopping flag, can call start() directly. Trace: Stop, then Pause
					// (release and init), then Play (else branch, start).
					if (stateMP_Playing == 1) {
						mediaPlayer.pause();
					} else {
						if (stateMP_Stopping == 1) {
							mediaPlayer.release();
							initMediaPlayer();		
						}						
					}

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
		

		// for Stop button
		buttonStop.setOnTouchListener(new ImageButton.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent evt) {
				switch (evt.getAction()) {
				case MotionEvent.ACTION_UP:

					// Setting the stopping flag tells the next Play or Pause that this player must
					// be rebuilt before it can start.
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

		// Touches reach this detector through dispatchTouchEvent and onTouchEvent. Only flings are
		// acted on.
		gestureDetector = new GestureDetector(new MyGestureDetector());
		gestureListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (gestureDetector.onTouchEvent(event)) {
					return true;
				}

				return false;
			}
		};

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only Back is reported handled; every other key returns false after super has seen it.
		boolean eventProcessed = true;
		super.onKeyDown(keyCode, event);

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			Toast.makeText(this, "Back to Home", Toast.LENGTH_SHORT).show();
			// stop() is called only when the playing flag is set; any player is released. Either
			// way the activity finishes.
			if (stateMP_Playing == 1) {
				mediaPlayer.stop();
				mediaPlayer.release();
			} else if (mediaPlayer != null) {
				mediaPlayer.release();
			}
			finish();
			break;
		default:
			eventProcessed = false;
			break;
		}
		return eventProcessed;
	}


	/**
	 * This replaces the mediaPlayer field with a new instance. prepare() is synchronous and
	 * returns once the file is ready. A failure is printed, which leaves the new player
	 * unprepared. It returns whether the player was prepared.
	 */
	private boolean initMediaPlayer() {
		// Same path that onCreate checks and the download writes.
		String PATH_TO_FILE = "/sdcard/DhammaDroidAudio/" + audioFileName;

		// Callers that already hold a player, such as Play and Pause after Stop, release it before
		// calling here.
		mediaPlayer = new MediaPlayer();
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
     * Showing Dialog
     * */
    @Override
    protected Dialog onCreateDialog(int id) {
        // Only the progress id builds a dialog. Its maximum of 100 matches the whole percentages
        // that doInBackground publishes.
        switch (id) {
        case progress_bar_type: // we set this to 0
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Downloading audio file. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Cancelable, so Back can close the dialog while the task keeps running.
            pDialog.setCancelable(true);
            pDialog.show();
            return pDialog;
        default:
            return null;
        }
    }

    // event handler for Download button
    View.OnClickListener buttonDownloadOnClickListener 
        = new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// check internet connection
				 ConnectivityManager cm =
				     (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
				 
				   // getActiveNetworkInfo is null with no network at all. A network must also
				   // report itself available and connected before the download starts.
				   if(cm.getActiveNetworkInfo() != null 
					    && cm.getActiveNetworkInfo().isAvailable() 
					    && cm.getActiveNetworkInfo().isConnected()){
					    
					 // Audio File directory
					 File playlistFolder = new File(Utils.sdcardPath + "/DhammaDroidAudio");		    	    
					 // Both branches start the same download; the folder is created first only
					 // when it is absent. doInBackground checks the folder again.
					 if(!playlistFolder.exists()){
						 playlistFolder.mkdir();
					     // proceed download
						 new DownloadFileFromURL().execute(audioFileName);	
					 } else {
						// process download process
						 new DownloadFileFromURL().execute(audioFileName);	
					 }
				   } else {
					   Toast.makeText(payate_myitta_thout.this, "Internet connection is required to download audio", Toast.LENGTH_SHORT).show();
				   }
			   }    	
    };
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Reports a touch as handled only when the detector consumed it.
		if (gestureDetector.onTouchEvent(event))
			return true;
		else
			return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// super runs first so the buttons and text views still get each touch. The detector then
		// sees every event, including those over child views, which would otherwise never reach
		// onTouchEvent.
		super.dispatchTouchEvent(ev);
		return gestureDetector.onTouchEvent(ev);
	}

	/**
	 * Only onFling is overridden, so other gestures keep SimpleOnGestureListener's defaults.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			try {

				TextView txtPage1 = (TextView) findViewById(R.id.txtPage1);
				TextView txtPage2 = (TextView) findViewById(R.id.txtPage2);

				// Example: a fling from (500, 300) to (300, 320) drifts 20 pixels vertically and
				// passes this check. It travels 200 pixels leftward, above 120, so with a speed
				// of, say, 800 it moves to the next page.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;

				// right to left swipe
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

					// Page 3 is the last page, so a further leftward swipe is ignored.
					if (GlobalVariables.CurrentPage == 3) {
						return false;
					}
					GlobalVariables.CurrentPage++;
					viewFlipper.setInAnimation(slideLeftIn);
					viewFlipper.setOutAnimation(slideLeftOut);
					viewFlipper.showNext();

				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

					// Page 1 is the first page, so a further rightward swipe is ignored.
					if (GlobalVariables.CurrentPage == 1) {
						return false;
					}
					GlobalVariables.CurrentPage--;

					viewFlipper.setInAnimation(slideRightIn);
					viewFlipper.setOutAnimation(slideRightOut);
					viewFlipper.showPrevious();
				}
				// Runs after any fling that passed the drift check, including one too short or
				// slow for either direction. The page content is then set again for the current
				// page.
				setShowText();

			} catch (Exception e) {
			}
			// The fling is always reported unhandled. Any exception inside is ignored.
			return false;
		}

	}

	/**
	 * Fills page 2 or page 3 when it is current, setting its text and font again on every visit.
	 * Page 1 was filled in onCreate, so it is left alone here.
	 */
	public void setShowText() {
		// txtPage2
		TextView txtPage2 = (TextView) findViewById(R.id.txtPage2);

		if (GlobalVariables.CurrentPage == 2) {
			Typeface zawgyi = Typeface.createFromAsset(getAssets(),
					"fonts/zawgyi.ttf");
			TextView view = (TextView) findViewById(R.id.txtMMFonts2);
			
			txtPage2.setTypeface(zawgyi);
			txtPage2.setMovementMethod(new ScrollingMovementMethod());
			txtPage2
					.setText(zwsp
							.insert_zwsp(" \u1047\u104b \u1012\u102d\u1092\u102c \u101d\u102b \u1031\u101a\u101d \u1021\u1012\u102d\u1092\u102c\u104a \u1031\u101a \u101d \u1012\u1030\u1031\u101b \u101d\u101e\u108f\u1072\u102d \u1021\u101d\u102d\u1012\u1030\u1031\u101b\u104b\n \u1018\u1030\u1010\u102c \u101d \u101e\u1019\u1093\u1031\u101d\u101e\u102e \u101d\u104a \u101e\u1017\u107a\u101e\u1010\u1071\u102c \u1018\u101d\u108f\u1072\u1033 \u101e\u102f\u1001\u102d\u1010\u1010\u1071\u102c\u104b\n\n \u1048\u104b \u1014 \u1015\u1031\u101b\u102c \u1015\u101b\u1036 \u1014\u102d\u1000\u102f\u1031\u1017\u107a\u1011\u104a \u1014\u102c\u1010\u102d\u1019\u1031\u100a\u1011 \u1000\u1010\u1073\u1005\u102d \u1014 \u1000\u1025\u1065\u102d\u104b\n \u1017\u103a\u102c\u1031\u101b\u102c\u101e\u1014\u102c \u1015\u100b\u102d\u1003\u101e\u100a\u104a \u1014\u102c\u100a\u1019\u100a\u1086 \u1012\u102f\u1000\u1061\u1019\u102d\u1031\u1005\u1067\u101a\u103a\u104b\n\n \u1049\u104b \u1019\u102c\u1010\u102c \u101a\u1011\u102c \u1014\u102d\u101a\u1036\u1015\u102f\u1010\u1071\u104a \u1019\u102c\u101a\u102f\u101e\u102c \u1027\u1000\u1015\u102f\u1010\u1071 \u1019\u108f\u102f\u101b\u1031\u1000\u1061\u104b\n \u1027\u101d\u1019\u1078\u102d \u101e\u1017\u107a\u1018\u1030\u1031\u1010\u101e\u102f\u104a \u1019\u102c\u1014\u101e\u1036 \u1018\u102c\u101d\u1031\u101a \u1021\u1015\u101b\u102d\u1019\u102c\u100f\u1036\u104b\n\n \u1041\u101d\u104b \u1031\u1019\u1010\u1071\u1025\u1065 \u101e\u1017\u107a\u1031\u101c\u102c\u1000\u101e\u107c\u102d\u104a\n \u1019\u102c\u1014\u101e\u1036 \u1018\u102c\u101d\u1031\u101a \u1021\u1015\u101b\u102d\u1019\u102c\u100f\u1036\u104b\n \u1025\u1012\u1076\u1036 \u1021\u1031\u1013\u102c \u1005 \u1010\u102d\u101b\u102d\u101a\u1025\u1065\u104a \u1021\u101e\u1019\u107a\u102c\u1013\u1036 \u1021\u1031\u101d\u101b \u1019\u101e\u1015\u1010\u1071\u1036\u104b\n\n \u1041\u1041\u104b \u1010\u102d\u1092\u1036 \u1005\u101b\u1036 \u1014\u102d\u101e\u102d\u1031\u108f\u1077\u102c \u101d\u104a\n \u101e\u101a\u102c\u1031\u1014\u102c \u101a\u102c\u101d\u1010\u102c\u1086 \u101d\u102d\u1010\u1019\u102d\u1031\u1012\u1076\u102b\u104b\n \u1027\u1010\u1036 \u101e\u1010\u108e \u1021\u1013\u102d\u1031\u1092\u101a\u103a\u104a \u103b\u1017\u101f\u107c\u1031\u1019\u1010\u1036 \u101d\u102d\u101f\u102c\u101b \u1019\u102d\u1013 \u1019\u102c\u1010\u102f\u104b\n\n \u1041\u1042\u104b \u1012\u102d\u1092\u102d\u1025\u1065 \u1021\u108f\u102f\u1015\u1002\u1062\u1019\u107c\u104a \u101e\u102e\u101c\u101d\u102b \u1012\u1086\u1031\u1014\u1014 \u101e\u1019\u1078\u1031\u108f\u1077\u102c\u104b\n \u1000\u102c\u1031\u1019\u101e\u102f \u101d\u102d\u1014\u101a \u1031\u1002\u1013\u1036\u104a \u1014 \u101f\u102d \u1007\u102c\u1010\u102f\u1002\u1062\u1017\u1093\u1031\u101e\u101a\u103a \u1015\u102f\u1014 \u1031\u101b\u1010\u102d\u104b\n \u1031\u1019\u1010\u1071\u101e\u102f\u1010\u1071\u1036 \u1014\u102d\u1092\u102d\u1010\u1036\u104b"));
		}

		if (GlobalVariables.CurrentPage == 3) {
			TextView txtPage3 = (TextView) findViewById(R.id.txtPage3);

			Typeface zawgyi = Typeface
					.createFromAsset(getAssets(), "fonts/zawgyi.ttf");
			txtPage3.setTypeface(zawgyi);
			txtPage3.setMovementMethod(new ScrollingMovementMethod());

			txtPage3
					.setText(zwsp
							.insert_zwsp("\u1031\u1019\u1010\u1071\u101e\u102f\u1010\u1039 \u101b\u103c\u1010\u1039\u1016\u1010\u1039\u103b\u1001\u1004\u1039\u1038\u1021\u1000\u103a\u102d\u1033\u1038\n\n" + 
									"\u1031\u1019\u1010\u1071\u101e\u102f\u1010\u1039\u1000\u102d\u102f \u1021\u103b\u1019\u1032\u1019\u103b\u1015\u1010\u1039 \u101b\u103c\u1010\u1039\u1016\u1010\u1039\u1031\u101c\u1037\u101b\u103d\u102d\u101e\u1030\u1010\u102d\u102f\u1094\u1019\u103d\u102c \u1021\u1031\u103b\u1001\u102c\u1000\u1039\u1021\u101c\u103d\u1014\u1039\u1094\u1019\u1001\u1036\u101b\u103b\u1001\u1004\u1039\u1038\u104a \u1021\u1014\u102c\u1031\u101b\u102c\u1002\u102b\u1000\u1004\u1039\u1038\u103b\u1001\u1004\u1039\u1038\u104a \u1021\u102d\u1015\u1039\u1019\u1000\u1039\u1006\u102d\u102f\u1038 \u1014\u102d\u1019\u102d\u1010\u1039\u1006\u102d\u102f\u1038 \u1021\u1010\u102d\u1010\u1039\u1006\u102d\u102f\u1038\u1019\u103a\u102c\u1038 \u1019\u1031\u1010\u103c\u1094\u107e\u1000\u1036\u1033\u101b\u103b\u1001\u1004\u1039\u1038\u104a \u101c\u1030\u1014\u1010\u1039\u1021\u1019\u103a\u102c\u1038\u1001\u103a\u1005\u1039\u1001\u1004\u1039\u103b\u1001\u1004\u1039\u1038\u104a \u1021\u1006\u102d\u1015\u1039 \u101c\u1000\u1039\u1014\u1000\u1039 \u1019\u1005\u1030\u1038\u101b\u103d\u103b\u1001\u1004\u1039\u1038\u104a \u1090\u1030\u1038\u101e\u103c\u1015\u1039\u1031\u101e\u102c \u1031\u101d\u1012\u1014\u102c \u1000\u1004\u1039\u1038\u103b\u1001\u1004\u1039\u1038\u1019\u103d\u1005\u104d \u103b\u1017\u101f\u107c\u102c\u1037\u1018\u1036\u102f\u1031\u101b\u102c\u1000\u1039 \u101e\u100a\u1039\u1021\u1011\u102d \u1021\u1000\u103a\u1033\u102d\u1038\u1031\u1015\u1038\u108f\u102d\u102f\u1004\u1039\u1005\u103c\u1019\u1039\u1038 \u101b\u103d\u102d\u1031\u101c\u101e\u100a\u1039\u104b"));
			
		}

	}

    /**
     * The parameter is the file name, progress values are percentage strings, and the result is a
     * failure message, or null on success.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {
   	 
    	@Override
    	 protected void onPreExecute() {
    	     super.onPreExecute();
    	     
    	     // The first showDialog call builds the dialog through onCreateDialog. It runs on the
    	     // UI thread before the background work starts.
    	     showDialog(progress_bar_type);
    	}

    	@Override
    	protected String doInBackground(String... f_url) {
    		// The streams are closed in the finally below, whatever happens.
    		InputStream input = null;
    		OutputStream output = null;
    		try {
    			// check external storage directory
    	       File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DhammaDroidAudio");
    	       boolean success = false;
    	       boolean already_exist = false;

    	       // mkdir creates only the last folder level. success stays false when it fails,
    	       // which routes to the error branch below.
    	       if (!folder.exists()) {
    	           success = folder.mkdir();
    	       } else {
    	    	   already_exist = true; 
    	       }

    	       if (success || already_exist){
		           // The base URL plus the file name, the same name that is used for the local
		           // file.
		           String prepare_download_url = download_file_url + f_url[0];
		           String prepare_output_filename = f_url[0];
		           URL url = new URL(prepare_download_url);
    	           URLConnection conection = url.openConnection();
	               conection.connect();
	               // this will be useful so that you can show a tipical 0-100% progress bar
	               int lenghtOfFile = conection.getContentLength();
	               // The length was all that this connection was for.
	               ((HttpURLConnection) conection).disconnect();
	
	               // download the file
	               input = new BufferedInputStream(url.openStream(), 8192);
	               String output_audioname = "/sdcard/DhammaDroidAudio/" + prepare_output_filename;
	               
	               output = new FileOutputStream(output_audioname);
	
	               // Read and written in 1024-byte chunks.
	               byte data[] = new byte[1024];
	
	               long total = 0;
	               int count;
	
	               while ((count = input.read(data)) != -1) {
	                   // total is a long, so total*100 does not overflow on large files. Example:
	                   // 524288 bytes of 2097152 gives 25, sent as the string "25" and parsed back
	                   // in onProgressUpdate.
	                   total += count;
	                   // publishing the progress....
	                   publishProgress("" + (int) ((total * 100) / lenghtOfFile));
	                   // Only the count bytes read this time are written; the rest of the buffer
	                   // may hold older data.
	                   output.write(data, 0, count);
	               }
	               // flushing output
	               output.flush();
	               // closing streams
	               output.close();
	               // The finally block closes both streams again. By Closeable's contract, closing
	               // an already closed stream has no effect.
	               input.close();
	               
    	       } else {
	    	      // error cause ------>> fail to create directory
	    	      Log.e("Fail to create directory", " >>> Fail to create directory <<<" + success);
	    	      System.out.println("Fail to create directory");
	    	      // onPostExecute shows this message as a toast and keeps the Download button.
	    	      return "Fail to create directory";
    	       }		   
    			
    	    } catch (Exception e) {
    	        // A failed download is logged (its message can be null), its partial file
    	        // deleted, and its message returned for onPostExecute to show.
    	        Log.e("Error: ", String.valueOf(e));
    	        new File("/sdcard/DhammaDroidAudio/" + f_url[0]).delete();
    	        return "Fail to download audio";
    	    } finally {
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
    	  * After completing background task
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
    		// Download button. Else finishing swaps the Download button for the player controls,
    		// then starts the new file, prepared, right away.
    		if (failure != null || !initMediaPlayer()) {
    			Toast.makeText(payate_myitta_thout.this, failure != null ? failure : "Fail to play audio", Toast.LENGTH_LONG).show();
    			return;
    		}
    		buttonPlay.setVisibility(View.VISIBLE);
    		buttonPause.setVisibility(View.VISIBLE);
    		buttonStop.setVisibility(View.VISIBLE);
    		buttonDownload.setVisibility(View.GONE);
    		
    		// The player has just been prepared by initMediaPlayer above, so start() can be called
    		// directly.
    		mediaPlayer.start();
			// Only the playing flag is set. The controls were hidden until now, so the other flags
			// were never changed. Home and Back now stop the player before releasing it.
			stateMP_Playing = 1;    		
    	 }
    	 
    }
}
