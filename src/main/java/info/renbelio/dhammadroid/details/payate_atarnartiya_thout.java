/*
 * Shows a six-page text in a Myanmar-script font, turned by horizontal flings, and plays or
 * downloads a matching audio file. onCreate fills page one, wires the buttons, and picks the
 * starting controls by whether the audio file exists and a player can be prepared on it. The Play,
 * Pause and Stop touch handlers drive one MediaPlayer and record the last action in three 0/1
 * flags, which the Home and Back handlers read to decide whether to stop the player before
 * releasing it. Download checks connectivity and starts an AsyncTask that streams the file to
 * external storage while a progress dialog shows a percentage; on success the player controls swap
 * in and playback starts. The page number lives in the shared GlobalVariables.CurrentPage, which
 * fling handling keeps between 1 and 6 and setShowText reads to fill the page just shown.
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
 * One activity instance owns the player, the button views and the flags; the inner gesture
 * listener and download task reach them through the enclosing instance.
 */
public class payate_atarnartiya_thout extends Activity {
	
	/**
	 * Built once in onCreate from the application context; every page's text goes through its
	 * insert_zwsp before it is set on a view.
	 */
	private ZWSP zwsp ;
	/**
	 * Null until initMediaPlayer first runs, which happens only when the audio file is present or
	 * a download finishes; each initMediaPlayer call puts a new instance here.
	 */
	MediaPlayer mediaPlayer;
	/**
	 * Serves both as the name appended to the download base address and as the local file name
	 * under DhammaDroidAudio, so the downloaded file is the one the player opens.
	 */
	private String audioFileName = "ArTarNarTiYa-Thoat.mp3";
	private ImageButton buttonPlay;
	private ImageButton buttonHome;
	private ImageButton buttonPause;
	private ImageButton buttonStop;
	private ImageButton buttonDownload;
	
	/**
	 * Play, Pause and Stop each set their own flag to 1 and clear the other two, so at most one of
	 * these three is 1 after any button touch; all start at 0.
	 */
	private int stateMP_Playing = 0;
	private int stateMP_Pausing = 0;
	private int stateMP_Stopping = 0;
	private int stateMP_Download = 0;

	
	/**Sliding flip goes here.*/	 
	private ViewFlipper viewFlipper;
	/**
	 * Left animations are used when moving to the next page and right animations when moving back;
	 * loaded once in onCreate and reused on every fling.
	 */
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;
	/**
	 * Fed from dispatchTouchEvent and onTouchEvent so that flings anywhere on the screen reach
	 * MyGestureDetector.
	 */
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	
	/**Download audio goes here.*/
    // Progress Dialog
    private ProgressDialog pDialog;
    /**
     * Id passed to showDialog and dismissDialog and matched in onCreateDialog; it is the only id
     * that builds a dialog.
     */
    public static final int progress_bar_type = 0;
 
    // File url to download
    private static String download_file_url = "http://audio.example/audio_files/";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout must be set before any findViewById below, or every lookup returns null.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dhammadetails_main_player);


		// Created before any text is set, since page one's text below already depends on it.
		zwsp = new ZWSP(getApplicationContext());
		TextView txtPage1 = (TextView) findViewById(R.id.txtPage1);
		TextView tv1m = (TextView) findViewById(R.id.txtPage2);
		
		// display page one content
		 Typeface zawgyi = Typeface.createFromAsset(this.getAssets(),
				 "fonts/zawgyi.ttf"); 
		 // Page one is filled here because setShowText has branches only for pages 2 to 6.
		 TextView txtMMFonts = (TextView)findViewById(R.id.txtMMFonts);
		 txtMMFonts.setTypeface(zawgyi);
		 // ScrollingMovementMethod lets a text longer than the view scroll inside it.
		 txtMMFonts.setMovementMethod(new ScrollingMovementMethod());
		 
		 // The escaped text is passed through insert_zwsp and then shown in the custom typeface
		 // set above.
		 txtMMFonts.setText(zwsp.insert_zwsp(" \u1041\u104b \u1021\u1015\u1078\u101e\u1031\u108f\u1077\u101e\u102d \u1014\u102c\u1011\u1086\u104a \u101e\u102c\u101e\u1031\u1014 \u101e\u102c\u1013\u102f\u101e\u1019\u107c\u1031\u1010\u104b\n \u1021\u1019\u108f\u102f\u1031\u1086\u101f\u102d \u1005\u1031\u1091\u101f\u102d\u104a \u101e\u1012\u102b \u1000\u102d\u1017\u107a\u102d\u101e \u1000\u102c\u101b\u102d\u1018\u102d\u104b\n\n \u1042\u104b \u1015\u101b\u102d\u101e\u102c\u1014\u1036 \u1005\u1010\u1086\u108f\u1077\u1036\u104a \u1021\u101f\u108e\u101e\u102c\u101a \u1005 \u1002\u102f\u1010\u1071\u102d\u101a\u102c\u104b\n \u101a\u1036 \u1031\u1012\u1031\u101e\u101e\u102d \u1019\u101f\u102c\u101d\u102e\u1031\u101b\u102c\u104a \u1015\u101b\u102d\u1010\u1071\u1036 \u1010\u1036 \u1018\u100f\u102c\u1019 \u1031\u101f\u104b\n\n \u1043\u104b \u101d\u102d\u1015\u1086\u102d\u1086 \u1005 \u1014\u1019\u1010\u1073\u1033\u104a \u1005\u1000\u1061\u1033\u1019\u108f\u1072\u1086 \u101e\u102d\u101b\u102e\u1019\u1031\u1010\u102c\u104b\n \u101e\u102d\u1001\u102d\u1086\u1015\u102d \u1005 \u1014\u1019\u1010\u1073\u1033\u104a \u101e\u1017\u107a\u1018\u1030\u1010\u102c \u108f\u102f\u1000\u1019\u1078\u102d\u1031\u1014\u102c\u104b\n\n \u1044\u104b \u1031\u101d\u1086\u1018\u102f\u1086 \u1005 \u1014\u1019\u1010\u1073\u1033\u104a \u108f\u103d\u102c\u1010\u1000\u1086 \u1010\u1015\u1086\u102d\u1031\u1014\u102c\u104b\n \u1014\u1019\u1010\u1073\u1033 \u1000\u1000\u102f\u101e\u108f\u1076\u1086\u104a \u1019\u102c\u101b\u1031\u101e\u1014\u102c \u1015\u1019\u1012\u1075\u102d\u1031\u1014\u102c\u104b\n\n \u1045\u104b \u1031\u1000\u102c\u100f\u102c\u1002\u1019\u1014\u1086 \u1014\u1019\u1010\u1073\u1033\u104a \u103b\u1017\u102c\u101f\u107c\u100f\u1086 \u101d\u102f\u101e\u102e\u1019\u1031\u1010\u102c\u104b\n \u1000\u1086\u1015\u1086 \u1005 \u1014\u1019\u1010\u1073\u1033\u104a \u101d\u102d\u1015\u1078\u1019\u102f\u1010\u1071\u1086 \u101e\u1017\u107a\u1013\u102d\u104b\n\n \u1046\u104b \u1021\u1002\u108c\u101b\u101e\u1086 \u1014\u1019\u1010\u1073\u1033\u104a \u101e\u1000\u103a\u1015\u102f\u1010\u1071\u1086 \u101e\u102d\u101b\u102e\u1019\u1031\u1010\u102c\u104b\n \u1031\u101a\u102c \u1023\u1019\u1036 \u1013\u1019\u107c\u1036 \u1031\u1012\u1031\u101e\u101e\u102d\u104a \u101e\u1017\u107a\u1012\u102f\u1000\u1061\u102c\u1015\u108f\u1030\u1012\u1014\u1036\u104b\n\n \u1047\u104b \u1031\u101a \u1005\u102c\u1015\u102d \u1014\u102d\u1017\u107a\u1033\u1010\u102c \u1031\u101c\u102c\u1031\u1000\u104a \u101a\u1011\u102c\u1018\u1030 \u1010\u1036 \u101d\u102d\u1015\u1086\u102d\u101e\u1036\u102f\u104b\n \u1031\u1010 \u1007\u1014\u102c \u1021 \u1015\u102d\u101e\u102f\u100f\u102c \u1011\u104a \u1019\u101f\u108f\u1072\u102c \u101d\u102e\u1010\u101e\u102c\u101b\u1012\u102b\u104b"));
		 
		 
		 


		// set up page flipping
		GlobalVariables.CurrentPage = 1; 
		// CurrentPage was reset to 1 just above because the flipper starts on its first child, and
		// the fling bounds of 1 and 6 assume the two stay in step.
		viewFlipper = (ViewFlipper) findViewById(R.id.flipper);
		slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		slideLeftOut = AnimationUtils.loadAnimation(this,R.anim.slide_left_out);
		slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
		slideRightOut = AnimationUtils.loadAnimation(this,R.anim.slide_right_out);

		// All buttons are looked up before any listener or visibility change refers to them.
		buttonPlay = (ImageButton) findViewById(R.id.buttonPlay);
		buttonHome = (ImageButton) findViewById(R.id.btnHome);
		buttonPause = (ImageButton) findViewById(R.id.buttonPause);
		buttonStop = (ImageButton) findViewById(R.id.buttonStop);
		buttonDownload = (ImageButton) findViewById(R.id.buttonDownload);
		
		/**buttonDownload action listener.*/
		buttonDownload.setOnClickListener(buttonDownloadOnClickListener);
		// Whether the audio file exists decides the starting controls. If it is present, a player
		// is prepared now. If it is absent, only Download is shown and no player is created; if
		// the player cannot open it, only Download is shown too.
		File f=new File("/sdcard/DhammaDroidAudio/"+ audioFileName );					
		// The || short-circuits, so when the file is missing initMediaPlayer is never called and
		// mediaPlayer stays null; on success no visibility changes, so the controls keep what the
		// layout gives them.
		if(!f.exists() || !initMediaPlayer())
		{
			 buttonPlay.setVisibility(View.GONE);
			 buttonPause.setVisibility(View.GONE);
			 buttonStop.setVisibility(View.GONE);
			 buttonDownload.setVisibility(View.VISIBLE);
		}
		// The branch order matters: Stopping is tested first, so a stopped player is released
		// without a second stop call.
		buttonHome.setOnClickListener(new View.OnClickListener() {  
        	public void onClick(View v) {
        		// The player is stopped only in the branches where it was last playing. Any player
        		// is released before the activity finishes.
        		if (stateMP_Stopping ==1)
        		{
        			// A stopped player needs only releasing before the activity ends.
        			mediaPlayer.release();
        			finish();
        		}
        		else if (stateMP_Playing == 1)
        		{
        			mediaPlayer.stop();
        			mediaPlayer.release();
        			finish();
        		}
        		else if (stateMP_Download == 1)
        		{
        			mediaPlayer.stop();
        			mediaPlayer.release();
        			finish();
        		}
                else
                {
                	// The null check covers the screen where the file was missing and no player
                	// was ever built.
                	if (mediaPlayer != null)
                	{
                		mediaPlayer.release();
                	}
                	finish();
                }
          }
      });

		// Each of the three player buttons acts only on ACTION_UP and returns false, so the touch
		// is not consumed and the button's own pressed handling still runs.
		buttonPlay.setOnTouchListener(new View.OnTouchListener() { 
			public boolean onTouch(View v, MotionEvent evt) { 
				switch (evt.getAction()) {
				case MotionEvent.ACTION_DOWN:
					break;
				case MotionEvent.ACTION_UP:
					System.out.println("action up");
					Toast.makeText(getApplicationContext(), "Play", 10000);
					System.out.println("click play");
					// A stopped MediaPlayer must be prepared again before start, so the old
					// instance is released and a fresh one built; start runs only when that build
					// reports it prepared.
					if(stateMP_Stopping==1)
					{	
						mediaPlayer.release();
						if(initMediaPlayer())
							mediaPlayer.start();
					}
					else
						mediaPlayer.start();
							
					
					// The pressed image marks Play as the current action while the other two
					// return to their normal images.
					buttonPlay.setImageResource(R.drawable.btn_play_details_press);
					buttonPause.setImageResource(R.drawable.btn_pause_details);
					buttonStop.setImageResource(R.drawable.btn_stop_details);
					
					// Records Play as the last action and clears the other two flags, which Home,
					// Back and the other buttons read later.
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
					// Pause after Stop rebuilds the player, because clearing Stopping below sends
					// the next Play straight to start, which needs a prepared player; e.g. Stop,
					// Pause, Play plays from the beginning on the new instance.
					if(stateMP_Playing==1) // is playing.
						mediaPlayer.pause();
					else if(stateMP_Stopping ==1) // is stopped, prepare again
					{
						mediaPlayer.release();
						initMediaPlayer();
					}
					
					buttonPause.setImageResource(R.drawable.btn_pause_details_press);
					buttonPlay.setImageResource(R.drawable.btn_play_details);
					buttonStop.setImageResource(R.drawable.btn_stop_details);
					
					// Pausing is set even when nothing was playing, so the Stopping branch is not
					// taken on a later Play.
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
					
					// Flags are switched before stopping, so Play and Pause both see Stopping=1
					// afterwards and rebuild the player.
					stateMP_Playing = 0;
					stateMP_Pausing = 0;
					stateMP_Stopping = 1;
					Toast.makeText(getApplicationContext(), "Stop", 10000);
					// After stop the player cannot start again without a new prepare, which is why
					// Play and Pause release and rebuild it.
					mediaPlayer.stop();
					

					// The pressed Stop image and the plain Play and Pause images show which action
					// came last.
					buttonStop.setImageResource(R.drawable.btn_stop_details_press);
					buttonPlay.setImageResource(R.drawable.btn_play_details);
					buttonPause.setImageResource(R.drawable.btn_pause_details);
					
					break;
				}
				return false; 
			} 
		});	

		// MyGestureDetector turns pages; this detector is the one used by dispatchTouchEvent and
		// onTouchEvent below.
		gestureDetector = new GestureDetector(new MyGestureDetector()); 
		gestureListener = new View.OnTouchListener() { 
			public boolean onTouch(View v, MotionEvent event) { 
				return gestureDetector.onTouchEvent(event); 
			}

		};
	}
	@Override     
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only Back is claimed; every other key reports false so it is not treated as handled
		// here.
		boolean handled = false; 
		// The superclass result is ignored; handled alone decides the return value.
		super.onKeyDown(keyCode, event);

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back does the same player cleanup as the Home button, but a player left stopped or
			// paused is released without a stop call.
			Toast.makeText(this, "Back to Home", Toast.LENGTH_SHORT).show();

			// Only a playing player is stopped before finishing; any player is released.
			if (stateMP_Playing == 1)
			{
				mediaPlayer.stop();
				mediaPlayer.release(); 
			}
			else if (mediaPlayer != null)
			{
				mediaPlayer.release();
			}

			// finish is reached whether or not a player existed, because the null check above
			// guards only the release.
			finish();
			handled = true;
			break;
		default:
			handled = false;
			break;
		}

		return handled;
	}

	/**
	 * Each call replaces mediaPlayer with a new instance; the previous one is not released here.
	 * On a bad path or I/O error the trace is printed and the new player stays unprepared. It
	 * returns whether the player was prepared.
	 */
	private boolean initMediaPlayer() {
		String PATH_TO_FILE = "/sdcard/DhammaDroidAudio/" + audioFileName;
		// Assigned before setDataSource, so even a failed call leaves mediaPlayer non-null and
		// later release calls still have an instance.
		mediaPlayer = new MediaPlayer();

		try {
			mediaPlayer.setDataSource(PATH_TO_FILE);
			// prepare is synchronous, so the caller, here always on the UI thread, waits until the
			// file is opened and ready.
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

	/** Handling events goes here.*/
	/**Download the audio file when a network connection is available.*/
	View.OnClickListener buttonDownloadOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			// A download starts only when an active network exists, is available and is connected;
			// with no active network the first test stops the chain before the other calls.
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			if ((cm.getActiveNetworkInfo() != null) && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected())
			{
				// Check if there is /sdcard/DhammaDroidAudio/folder or not. If not, create folder. 
				File playlistFolder=new File(Utils.sdcardPath+"/DhammaDroidAudio");
				// Both branches start the same download; the only difference is that a missing
				// folder is created first, and doInBackground checks the folder again before
				// writing.
				if(playlistFolder.exists()==false)
				{
					playlistFolder.mkdir();
					// The task receives the file name as its single argument, which becomes both
					// the remote name and the local output name.
					new DownloadFileFromURL().execute(audioFileName);
				}
				else
				{
					new DownloadFileFromURL().execute(audioFileName);
				}
			}	
			else
			{
				// Without a connection nothing is started and only this short message appears.
				Toast.makeText(payate_atarnartiya_thout.this, "Internet connection is required to download audio", Toast.LENGTH_SHORT).show();
			}
		}

	};	
	/**
	 * Touches not taken by any child view reach the activity here and go to the same gesture
	 * detector.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * The superclass runs first so the buttons and scrolling text still get every touch; the same
	 * event then goes to the gesture detector, whose result is returned.
	 */
	public boolean dispatchTouchEvent(MotionEvent ev) {
		super.dispatchTouchEvent(ev);
		return gestureDetector.onTouchEvent(ev);
	}

	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

		/**
		 * A fling turns one page when it is mostly horizontal, long enough and fast enough; its
		 * direction decides next or previous.
		 */
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, 
				float velocityY) { 

			try {
				// Any exception inside the fling is caught below and the fling is dropped without
				// a page change.
				TextView tv = (TextView) findViewById(R.id.txtPage1);
				TextView txtPage2 = (TextView) findViewById(R.id.txtPage2);

				// Too much vertical drift rejects the fling: e.g. a drag from y=100 to y=400 moves
				// 300 pixels, above the 250 limit, so nothing turns.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;

				// right to left swipe 
				if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE 
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

					// Page 6 is the last; a right-to-left fling there is ignored. E.g. from x=500
					// to x=300 is 200 pixels, over 120, so on page 3 at speed 300 it moves to page
					// 4.
					if(GlobalVariables.CurrentPage == 6 )
						return false;

					// The counter moves with the flipper so setShowText fills the child that is
					// about to show.
					GlobalVariables.CurrentPage = GlobalVariables.CurrentPage + 1;

					// Next page slides in from the right using the left animations.
					viewFlipper.setInAnimation(slideLeftIn);
					viewFlipper.setOutAnimation(slideLeftOut);
					viewFlipper.showNext();
				}else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

					// Page 1 is the first; a left-to-right fling there is ignored, keeping
					// CurrentPage at 1 or more.
					if(GlobalVariables.CurrentPage == 1 )
						return false;

					// Decremented in step with showPrevious so the counter and the shown child
					// stay matched.
					GlobalVariables.CurrentPage = GlobalVariables.CurrentPage - 1;

					viewFlipper.setInAnimation(slideRightIn);
					viewFlipper.setOutAnimation(slideRightOut);
					viewFlipper.showPrevious();

				}

				// Runs after any fling that passed the drift check, including one too short or
				// slow to turn a page, so the current page is refilled.
				setShowText();

			} catch (Exception e) {
			}

			// The fling result is false in every path, whether or not a page turned.
			return false;
		}

	}

	/**
	 * Minimum horizontal travel in pixels for a fling to count as a page turn.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
	/**
	 * Largest vertical travel in pixels still treated as a horizontal fling.
	 */
	private static final int SWIPE_MAX_OFF_PATH = 250;
	/**
	 * Minimum horizontal speed, in pixels per second as GestureDetector reports it, for a page
	 * turn.
	 */
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;

	/**
	 * Fills the page given by CurrentPage, from 2 to 6; each call loads the font from assets again
	 * and replaces that page's text, and page 1 has no branch because onCreate filled it.
	 */
	public void setShowText(){ 
		TextView txtPage2 = (TextView) findViewById(R.id.txtPage2);


		// Page 2 uses the txtPage2 view looked up at the top of this method.
		if (GlobalVariables.CurrentPage == 2) {
			Typeface zawgyi = Typeface.createFromAsset(this.getAssets(), "fonts/zawgyi.ttf"); 
			TextView txtMMFonts2 = (TextView)findViewById(R.id.txtMMFonts2);
			// The typeface and movement method are set on each fill, so the page scrolls and
			// renders in the same font as page one.
			txtPage2.setTypeface(zawgyi);
			txtPage2.setMovementMethod(new ScrollingMovementMethod());

			// As on page one, the text goes through insert_zwsp before display.
			txtPage2.setText(zwsp.insert_zwsp(" \u1048\u104b \u101f\u102d\u1010\u1036 \u1031\u1012\u101d\u1019\u108f\u102f\u1086\u102c\u1014\u1036\u104a \u101a\u1036 \u1014\u1019\u1086\u108f\u1072\u102d \u1031\u1002\u102b\u1010\u1019\u1036\u104b\n \u101d\u102d\u1007\u1068\u102c\u1005\u101b\u100f\u101e\u1019\u1078\u108f\u1077\u1036\u104a \u1019\u101f\u108f\u1072\u1036 \u101d\u102e\u1010\u101e\u102c\u101b\u1012\u1036\u104b\n\n \u1049\u104b \u1027\u1031\u1010 \u1005\u1031\u100a \u1005 \u101e\u1019\u107a\u1033\u1031\u1012\u1076\u102b\u104a \u1021\u1031\u1014\u1000\u101e\u1010\u1031\u101e\u102c\u100b\u102d\u1031\u101a\u102c\u104b\n \u101e\u1031\u1017\u107a \u1017\u102f\u1031\u1012\u1076\u102b \u101e\u1019\u101e\u1019\u102c\u104a \u101e\u1031\u1017\u107a \u1017\u102f\u1031\u1012\u1076\u102b \u1019\u101f\u102d\u1012\u1076\u102d\u1000\u102c\u104b\n\n \u1041\u101d\u104b \u101e\u1031\u1017\u107a \u1012\u101e\u1017\u101c\u1030\u1031\u1015\u1010\u102c\u104a \u1031\u101d\u101e\u102c\u101b\u1031\u1007\u1068\u101f\u102f \u1015\u102b\u1002\u1010\u102c\u104b\n \u101e\u1031\u1017\u107a \u1031\u1010 \u1015\u100b\u102d\u1007\u102c\u1014\u108f\u1072\u102d\u104a \u1021\u102c\u101e\u1018\u1036 \u100c\u102c\u1014 \u1019\u102f\u1010\u1071\u1019\u1036\u104b\n\n \u1041\u1041\u104b \u101e\u102e\u101f\u1014\u102c\u1012\u1036 \u1014\u1012\u1031\u108f\u1072 \u1031\u1010\u104a \u1015\u101b\u102d\u101e\u102c\u101e\u102f \u101d\u102d\u101e\u102c\u101b\u1012\u102b\u104b\n \u103b\u1017\u102c\u101f\u107c\u1005\u1000\u1060\u1036 \u1015\u101d\u1031\u1010\u1071\u108f\u1072\u102d\u104a \u1031\u101c\u102c\u1031\u1000 \u1021\u1015\u1078\u100b\u102d\u101d\u1010\u1071\u102d\u101a\u1036\u104b\n\n \u1041\u1042\u104b \u1025\u1031\u1015\u1010\u102c \u1017\u102f\u1012\u1076\u1013\u1031\u1019\u107c\u101f\u102d\u104a \u1021\u1092\u102c\u101b\u101e\u101f\u102d \u1014\u102c\u101a\u1000\u102c\u104b\n \u1017\u102c\u1010\u1071\u108e\u101e\u101c\u1000\u1061\u100f\u1030\u1031\u1015\u1010\u102c\u104a \u101e\u102e\u1010\u102c\u108f\u102f\u1017\u103a\u1025\u1068\u1014\u102c\u1013\u101b\u102c\u104b\n\n \u1041\u1043\u104b \u1017\u103a\u102c\u1019\u1015\u1078\u1018\u102c\u101a \u101e\u102f\u1015\u1078\u1018\u102c\u104a \u101e\u1031\u1017\u107a \u1031\u1010 \u1019\u102f\u1014\u102d\u1000\u102f\u1025\u1068\u101b\u102c\u104b\n \u1017\u102f\u1012\u1076\u102b \u101e\u1017\u107a\u100a\u1033\u1031\u1014\u102c \u1027\u1031\u1010\u104a \u101e\u1031\u1017\u107a \u1001\u102e\u100f\u102c\u101e\u101d\u102b \u1007\u102d\u1014\u102c\u104b\n\n \u1041\u1044\u104b \u1019\u101f\u102c\u1015\u1018\u102c \u1019\u101f\u102c\u1031\u1010\u1007\u102c\u104a \u1019\u101f\u102c\u1015\u100a\u102c \u1019\u101f\u1017\u107a\u101c\u102c\u104b\n \u1019\u101f\u102c\u1000\u102c\u1090\u102f\u100f\u102d\u1000\u102c \u1013\u102e\u101b\u102c\u104a \u101e\u1031\u1017\u107a\u101e\u102c\u1014\u1036 \u101e\u102f\u1001\u102b\u101d\u101f\u102c\u104b"));
		}
		// The branches test separate values of CurrentPage, so at most one page is filled per
		// call.
		if (GlobalVariables.CurrentPage == 3) {
			TextView txtPage3 = (TextView) findViewById(R.id.txtPage3);
			Typeface zawgyi = Typeface.createFromAsset(this.getAssets(), "fonts/zawgyi.ttf"); 
			// Same font and scrolling setup as the other pages, applied to the third child view.
			txtPage3.setTypeface(zawgyi);
			txtPage3.setMovementMethod(new ScrollingMovementMethod());
			// Page 3 text, passed through insert_zwsp like the rest.
			txtPage3.setText(zwsp.insert_zwsp(" \u1041\u1045\u104b \u1012\u102e\u1015\u102b \u1014\u102c\u1011\u102c \u1015\u1010\u102d\u1092\u102c \u1005\u104a \u1010\u102c\u100f\u102c \u1031\u101c\u100f\u102c \u1005 \u1015\u102b\u100f\u102d\u1014\u1036\u104b\n \u1002\u1010\u102e \u1017\u108f\u1076\u1034 \u1019\u1031\u101f\u1086\u102c\u101e\u102c\u104a \u101e\u101b\u100f\u102c \u1005 \u101f\u102d\u1031\u1010\u101e\u102d\u1031\u1014\u102c\u104b\n\n \u1041\u1046\u104b \u101e\u1031\u1012\u101d\u1000\u1086 \u1031\u101c\u102c\u1000\u1086\u104a \u101e\u1031\u1017\u107a \u1027\u1031\u1010 \u1015\u101b\u102c\u101a\u100f\u102c\u104b\n \u1031\u1010\u101e\u102c\u101f\u1036 \u101e\u102d\u101b\u101e\u102c \u1015\u102b\u1031\u1012\u104a \u101d\u108f\u1075\u102c\u1019\u102d \u1015\u102f\u101b\u102d\u101e\u102f\u1010\u1071\u1031\u1019\u104b\n\n \u1041\u1047\u104b \u101d\u1005\u101e\u102c \u1019\u1014\u101e\u102c \u1031\u1005\u101d\u104a \u101d\u108f\u1075\u102c\u1031\u1019\u1031\u1010 \u1010\u1011\u102c\u1002\u1031\u1010\u104b\n \u101e\u101a\u1031\u1014 \u1021\u102c\u101e\u1031\u1014 \u100c\u102c\u1031\u1014\u104a \u1002\u1019\u1031\u1014 \u1005\u102c\u1015\u102d \u101e\u1017\u107a\u1012\u102b\u104b\n\n \u1041\u1048\u104b \u101e\u1012\u102b \u101e\u102f\u1031\u1001\u1014 \u101b\u1000\u1061\u108f\u1072\u1033\u104a \u1017\u102f\u1012\u1076\u102b \u101e\u108f\u1072\u102d\u1000\u101b\u102c \u1010\u102f\u101d\u1036\u104a\n \u1031\u1010\u101f\u102d \u1010\u103c\u1036 \u101b\u1000\u1061\u102d\u1031\u1010\u102c \u101e\u1031\u108f\u1072\u102c\u104b \u1019\u102f\u1031\u1010\u1071\u102c \u101e\u1017\u107a\u1018\u1031\u101a\u101f\u102d \u1005\u104b\n\n \u1041\u1049\u104b \u101e\u1017\u107a\u1031\u101b\u102c\u1002\u102b \u101d\u102d\u1014\u102e\u1019\u102f\u1031\u1010\u1071\u102c\u104a \u101e\u1017\u107a\u101e\u108f\u1072\u102c\u1015 \u101d\u1007\u1068\u102d\u1031\u1010\u102c\u104b\n \u101e\u1017\u107a\u1031\u101d\u101b \u1019\u1010\u102d\u1000\u1060\u1031\u108f\u1072\u102c\u104a \u1014\u102d\u1017\u107a\u1033\u1031\u1010\u102c \u1005 \u1010\u102f\u101d\u1036 \u1018\u101d\u104b\n\n \u1042\u101d\u104b \u1031\u1010\u101e\u1036 \u101e\u1031\u1005\u1065\u1014 \u101e\u102e\u1031\u101c\u1014\u104a \u1001\u108f\u1072\u102d\u1031\u1019\u1010\u1071\u102c\u1017\u1031\u101c\u1014 \u1005\u104b\n \u1031\u1010\u1015\u102d \u1021\u1031\u1019\u103d \u108f\u102f\u101b\u1000\u1061\u108f\u1072\u1033\u104a \u1021\u1031\u101b\u102c\u1031\u1002\u1014 \u101e\u102f\u1031\u1001\u1014 \u1005\u104b\n\n \u1042\u1041\u104b \u1015\u102f\u101b\u1010\u1073\u102d\u1019\u101e\u107c\u108e \u1012\u102d\u101e\u102c\u1018\u102c\u1031\u1002\u104a \u101e\u108f\u1072\u102d \u1018\u1030\u1010\u102c \u1019\u101f\u102d\u1012\u1076\u102d\u1000\u102c\u104b\n \u1031\u1010\u1015\u102d \u1021\u1031\u1019\u103d \u108f\u102f\u101b\u1000\u1061\u108f\u1072\u1033\u104a \u1021\u1031\u101b\u102c\u1031\u1002\u1014 \u101e\u102f\u1031\u1001\u1014 \u1005\u104b"));
		}
		
		// Page 4 follows the same pattern with its own view.
		if (GlobalVariables.CurrentPage == 4) {
			TextView txtPage4 = (TextView) findViewById(R.id.txtPage4);
			Typeface zawgyi = Typeface.createFromAsset(this.getAssets(), "fonts/zawgyi.ttf");  
			txtPage4.setMovementMethod(new ScrollingMovementMethod());
			txtPage4.setTypeface(zawgyi);
			// Page 4 text, passed through insert_zwsp like the rest.
			txtPage4.setText(zwsp.insert_zwsp(" \u1042\u1042\u104b \u1012\u1000\u1061\u102d\u100f\u101e\u107c\u108e \u1012\u102d\u101e\u102c\u1018\u102c\u1031\u1002\u104a \u101e\u108f\u1072\u102d \u1031\u1012\u101d\u102b \u1019\u101f\u102d\u1012\u1076\u102d\u1000\u102c\u104b\n \u1031\u1010\u1015\u102d \u1021\u1031\u1019\u103d \u108f\u102f\u101b\u1000\u1061\u108f\u1072\u1033\u104a \u1021\u1031\u101b\u102c\u1031\u1002\u1014 \u101e\u102f\u1031\u1001\u1014 \u1005\u104b\n\n \u1042\u1043\u104b \u1015\u1005\u1067\u102d\u1019\u101e\u107c\u108e \u1012\u102d\u101e\u102c\u1018\u102c\u1031\u1002\u104a \u101e\u108f\u1072\u102d \u1014\u102c\u1002\u102b \u1019\u101f\u102d\u1012\u1076\u102d\u1000\u102c\u104b\n \u1031\u1010\u1015\u102d \u1021\u1031\u1019\u103d \u108f\u102f\u101b\u1000\u1061\u108f\u1072\u1033\u104a \u1021\u1031\u101b\u102c\u1031\u1002\u1014 \u101e\u102f\u1031\u1001\u1014 \u1005\u104b\n\n \u1042\u1044\u104b \u1025\u1010\u1071\u101b\u101e\u107c\u108e \u1012\u102d\u101e\u102c\u1018\u102c\u1031\u1002\u104a \u101e\u108f\u1072\u102d \u101a\u1000\u1061\u102c \u1019\u101f\u102d\u1012\u1076\u102d\u1000\u102c\u104b\n \u1031\u1010\u1015\u102d \u1021\u1031\u1019\u103d \u108f\u102f\u101b\u1000\u1061\u108f\u1072\u1033\u104a \u1021\u1031\u101b\u102c\u1031\u1002\u1014 \u101e\u102f\u1031\u1001\u1014 \u1005\u104b\n\n \u1042\u1045\u104b \u1015\u102f\u101b\u1010\u1073\u102d\u1031\u1019\u1014 \u1013\u1010\u101b\u1031\u1092\u102c\u104a \u1012\u1000\u1061\u102d\u1031\u100f\u1014 \u101d\u102d\u1090\u1030\u1020\u1087\u1031\u1000\u102c\u104b\n \u1015\u1005\u1067\u102d\u1031\u1019\u1014 \u101d\u102d\u1090\u1030\u1015\u1031\u1000\u1061\u102c\u104a \u1000\u102f\u1031\u101d\u1031\u101b\u102c \u1025\u1010\u1071\u101b\u1036 \u1012\u102d\u101e\u1036\u104b\n\n \u1042\u1046\u104b \u1005\u1010\u1071\u102c\u1031\u101b\u102c \u1031\u1010 \u1019\u101f\u102c\u101b\u102c\u1007\u102c\u104a\n \u1031\u101c\u102c\u1000\u1015\u102b\u101c\u102c \u101a\u101e\u1086\u102d\u1031\u1014\u102c\u104b\n \u1031\u1010\u1015\u102d \u1021\u1031\u1019\u103d \u108f\u102f\u101b\u1000\u1061\u108f\u1072\u1033\u104a \u1021\u1031\u101b\u102c\u1031\u1002\u1014 \u101e\u102f\u1031\u1001\u1014 \u1005\u104b\n\n \u1042\u1047\u104b \u1021\u102c\u1000\u102c\u101e\u1092\u102c \u1005 \u1018\u1030\u1019\u1092\u102c\u104a \u1031\u1012\u101d\u102b \u1014\u102c\u1002\u102b \u1019\u101f\u102d\u1012\u1076\u102d\u1000\u102c\u104b\n \u1031\u1010\u1015\u102d \u1021\u1031\u1019\u103d \u108f\u102f\u101b\u1000\u1061\u108f\u1072\u1033\u104a \u1021\u1031\u101b\u102c\u1031\u1002\u1014 \u101e\u102f\u1031\u1001\u1014 \u1005\u104b\n\n \u1042\u1048\u104b \u1023\u1012\u1076\u102d\u1019\u1031\u108f\u1072\u102c \u1005 \u1031\u101a \u1031\u1012\u101d\u102b\u104a \u101d\u101e\u108f\u1072\u102c \u1023\u1013 \u101e\u102c\u101e\u1031\u1014\u104b"));
		}
		// Page 5 follows the same pattern with its own view.
		if (GlobalVariables.CurrentPage == 5) {
			TextView txtPage5 = (TextView) findViewById(R.id.txtPage5);
			Typeface zawgyi = Typeface.createFromAsset(this.getAssets(), "fonts/zawgyi.ttf"); 
			txtPage5.setMovementMethod(new ScrollingMovementMethod());
			txtPage5.setTypeface(zawgyi);
			// Page 5 text, passed through insert_zwsp like the rest.
			txtPage5.setText(zwsp.insert_zwsp(" \u1031\u1010\u1015\u102d \u1021\u1031\u1019\u103d \u108f\u102f\u101b\u1000\u1061\u108f\u1072\u1033\u104a \u1021\u1031\u101b\u102c\u1031\u1002\u1014 \u101e\u102f\u1031\u1001\u1014 \u1005\u104b\n\n \u1042\u1049\u104b \u101e\u1017\u107a\u102e\u1010\u102d\u1031\u101a\u102c \u101d\u102d\u101d\u1007\u1068\u108f\u1072\u1033\u104a \u1031\u101e\u102c\u1031\u1000\u102c \u1031\u101b\u102c\u1031\u1002\u102b \u101d\u102d\u1014\u1086\u1010\u102f\u104b\n \u1019\u102c \u1031\u1010 \u1018\u101d\u108f\u1096\u108f\u1072\u101b\u102c\u101a\u102c\u104a \u101e\u102f\u1001\u102e \u1012\u102e\u1003\u102c\u101a\u102f\u1031\u1000\u102c \u1018\u101d\u104b\n \u1021\u1018\u102d\u101d\u102b\u1012\u1014\u101e\u102e\u101c\u102d\u1086\u104a \u1014\u102d\u1005\u1065\u1036 \u101d\u102f\u106f\u102c\u1015\u1005\u102c\u101a\u102d\u1031\u1014\u102c\u104b\n \u1005\u1010\u1071\u102c\u1031\u101b\u102c \u1013\u1019\u107c\u102c \u101d\u106f\u108f\u1072\u102d\u104a \u1021\u102c\u101a\u102f \u101d\u1031\u100f\u1070\u102c \u101e\u102f\u1001\u1036 \u1017\u101c\u1036\u104b\n\n \u1021\u102c\u100b\u102c\u1014\u102c\u100b\u102d\u101a\u101e\u102f\u1010\u1071\u1036 \u1014\u102d\u1092\u102d\u1010\u1036\u104b"));
		}
		// Page 6 is the last page the fling bounds allow.
		if (GlobalVariables.CurrentPage == 6) {
			TextView txtPage6 = (TextView) findViewById(R.id.txtPage6);
			Typeface zawgyi = Typeface.createFromAsset(this.getAssets(), "fonts/zawgyi.ttf"); 
			txtPage6.setMovementMethod(new ScrollingMovementMethod());
			txtPage6.setTypeface(zawgyi);
			// Page 6 text, passed through insert_zwsp like the rest.
			txtPage6.setText(zwsp.insert_zwsp("\u1021\u102c\u100b\u102c\u1014\u102c\u100b\u102d\u101a\u101e\u102f\u1010\u1039  \u101b\u103c\u1010\u1039\u1016\u1010\u1039\u103b\u1001\u1004\u1039\u1038\u1021\u1000\u103a\u102d\u1033\u1038\n\n\u1024\u101e\u102f\u1010\u1039\u1000\u102d\u102f \u1019\u103b\u1015\u1010\u1039\u101b\u103c\u1010\u1039\u1031\u1015\u1038\u101c\u103d\u103a\u1004\u1039 \u1014\u1010\u1039\u1010\u102d\u102f\u1094\u1000 \u101c\u102d\u102f\u101c\u102c\u1038\u101e\u100a\u1039\u104a \u1014\u1010\u1039\u101c\u102d\u102f\u1000 \u101c\u1030\u101c\u102d\u102f\u104a \u101c\u1030\u101c\u102d\u102f\u1000 \u107f\u1002\u102d\u1033\u101f\u1039\u1019\u104a \u1000\u1036\u1007\u102c\u1010\u102c \u1011\u101c\u102c\u1031\u1005\u108f\u102d\u102f\u1004\u1039\u101e\u100a\u1039\u104a \u1005\u102f\u1014\u1039\u1038\u1015\u1031\u101a\u102c\u1002\u104a \u1010\u1031\u1005\u1067\u104a \u1031\u103b\u1019\u1016\u102f\u1010\u1039\u1018\u102e\u101c\u1030\u1038 \u1015\u1030\u1038\u1000\u1015\u1039\u101c\u103d\u103a\u1004\u1039 \u1024\u101e\u102f\u1010\u1039\u103b\u1016\u1004\u1039\u1037 \u1011\u102f\u1010\u1039\u103b\u1015\u1005\u1039\u108f\u102d\u102f\u1004\u1039\u101e\u100a\u1039\u104a \u1015\u1031\u101a\u102c\u1002 \u1001\u103c\u102c\u1031\u1006\u1038\u1010\u1005\u1039\u1019\u103a\u1033\u102d\u1038\u103b\u1016\u1005\u1039\u1031\u1015\u101e\u100a\u1039\u104b \u1024\u101e\u102f\u1010\u1039\u1000\u102d\u102f \u101b\u103c\u1010\u1039\u1031\u1015\u1038\u101c\u103d\u103a\u1004\u1039 \u101c\u1030\u1014\u102c\u1000\u102d\u102f \u1021\u1015\u1019\u1019\u103d\u102e\u108f\u102d\u102f\u1004\u1039\u1031\u1015\u104b"));
		}
	}

	/**
	 * Builds the download progress dialog for id 0 and keeps it in pDialog, where onProgressUpdate
	 * finds it; any other id gives null.
	 */
	protected Dialog onCreateDialog(int id) {
        switch (id) {
        case progress_bar_type: // we set this to 0
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Downloading audio file. Please wait...");
            pDialog.setIndeterminate(false);
            // A maximum of 100 matches the whole-number percentages published by doInBackground.
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Cancelling closes the dialog only; the download task keeps running.
            pDialog.setCancelable(true);
            pDialog.show();
            return pDialog;
        default:
            return null;
        }
    }
	
	/**
	 * Takes the file name as its input, publishes progress as percentage strings, and returns a
	 * failure message or null.
	 */
	class DownloadFileFromURL extends AsyncTask<String, String, String> {
		
        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the dialog is up before any progress
            // arrives.
            showDialog(progress_bar_type);
        }
 
        /**
         * Downloading file in background thread
         * */
        @Override
        protected String doInBackground(String... f_url) {
            // Holds the byte count of each read; -1 ends the copy loop.
            int count;
            // The streams are closed in the finally below, whatever happens.
            InputStream input = null;
            OutputStream output = null;
            try {
            	
            	boolean success=false;
            	boolean already_exist=false;
            	// The folder is checked again on the background thread, so the task can run even
            	// if the click handler's mkdir did not create it.
            	File folder=new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/DhammaDroidAudio");
            	if(folder.exists()==false)
            		success=folder.mkdir();
            	else
            		already_exist=true;
            	
            	// Writing goes ahead when the folder was just made or already existed; otherwise
            	// the failure message is returned.
            	if(success || already_exist)
            	{
            		
	                // The remote address is the base address with the file name appended.
	                URL url = new URL(download_file_url + f_url[0]);
	                
	                //Output file name
	                String prepare_output_filename = f_url[0];
	                
	                // This first connection is opened only to read the content length used for the
	                // percentages.
	                URLConnection conection = url.openConnection();
	                conection.connect();
		            // getting file length
		            int lenghtOfFile = conection.getContentLength();
		            // The length was all that this connection was for.
		            ((HttpURLConnection) conection).disconnect();
		 
		            // input stream to read file - with 8k buffer
		            input = new BufferedInputStream(url.openStream(), 8192);
		            
		            // The output name matches the path that initMediaPlayer opens, so a finished
		            // download is playable at once.
		            String output_audioname = "/sdcard/DhammaDroidAudio/" + prepare_output_filename;
		 
		            // Output stream to write file
		            output = new FileOutputStream(output_audioname);
		 
		            // Data moves in 1 KB chunks from the 8 KB buffered input.
		            byte data[] = new byte[1024];
		            // total is a long so total*100 stays exact for large files; e.g. 1,500,000 of
		            // 3,000,000 bytes gives 150,000,000/3,000,000 = 50 percent.
		            long total = 0;
		 
		            while ((count = input.read(data)) != -1)
		            {
		                // Progress is counted before writing, so each percentage covers the chunk
		                // that is about to be written.
		                total += count;
		                // publishing process progress update progress bar
		                publishProgress(""+(int)((total*100)/lenghtOfFile));
		                
		                // write data to output file stream
		                output.write(data, 0, count);
		            }
		 
		            // flushing output
		            output.flush();
		 
		            // closing stream
		            output.close();
		            // Closing here as well as in finally is harmless, since closing an already
		            // closed stream has no effect.
		            input.close();
	            }
            	else
            	{
            		// The directory failure is logged and its message returned for onPostExecute
            		// to show.
            		Log.e("Fail to create directory", " >>> Fail to create directory <<<" + success);
            		System.out.println("Fail to create directory");
            		return "Fail to create directory";
            	}
            } catch (Exception e) {
                // A failed download is logged (its message can be null) and its partial file
                // deleted.
                Log.e("Error: ", String.valueOf(e));
                // The partial file is removed so a later start does not find an incomplete file
                // and prepare it.
                new File("/sdcard/DhammaDroidAudio/" + f_url[0]).delete();
                return "Fail to download audio";
            } finally {
                // Close errors are swallowed so one failing close does not skip the other.
                try { if (output != null) output.close(); } catch (IOException e) { }
                try { if (input != null) input.close(); } catch (IOException e) { }
            }
 
            // The result is null on success and the message for the user on failure, which
            // onPostExecute shows.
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
         * Dismiss the progress dialog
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
			 // download button. Else the player controls replace the download button, and the
			 // player prepared for the new file is started right away.
			 if (failure != null || !initMediaPlayer()) {
				 // The task's message is shown when there is one; otherwise the failure came from
				 // preparing the player.
				 Toast.makeText(payate_atarnartiya_thout.this, failure != null ? failure : "Fail to play audio", Toast.LENGTH_LONG).show();
				 return;
			 }
			 // The player controls appear and Download is hidden only after the player prepared.
			 buttonPlay.setVisibility(View.VISIBLE);
			 buttonPause.setVisibility(View.VISIBLE);
			 buttonStop.setVisibility(View.VISIBLE);
			 buttonDownload.setVisibility(View.GONE);
			 
			 
			 // The freshly prepared player starts at once without a Play touch.
			 mediaPlayer.start();
			 // Only Playing is set; the other two flags keep their earlier values, so Home and
			 // Back treat the player as playing.
			 stateMP_Playing=1; 
        }
        
    }
}
