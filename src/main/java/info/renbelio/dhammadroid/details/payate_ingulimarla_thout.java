/*
 * Shows a two-page text screen with a player for one audio file kept on external storage, and
 * downloads that file first when it is missing or cannot be prepared. onCreate fills the first
 * page, loads the flip animations and wires the buttons, then shows either the play, pause and
 * stop controls or the download button. The download button starts DownloadFileFromURL, which
 * shows the progress dialog built in onCreateDialog and writes the file on a background thread. On
 * success it prepares and starts the player and swaps the buttons. The button listeners and the
 * home and back handlers share mediaPlayer and the stateMP flags, while horizontal flings move the
 * flipper between pages 1 and 2.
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
 * Activity for one recording; the audio file name, the two page texts and the shared layout are
 * what tie it to that recording.
 */
public class payate_ingulimarla_thout extends Activity {
	
	/**
	 * Used both as the suffix of the download URL and as the file name under the DhammaDroidAudio
	 * folder, so the remote and local names must be the same.
	 */
	private String audioFileName = "InGuLiMarLa-Thoat.mp3";
	private ImageButton buttonPlay, buttonPause, buttonStop, buttonHome, buttonDownload;
	MediaPlayer mediaPlayer;
	private ViewFlipper viewFlipper;
	private Animation slideLeftIn, slideLeftOut,slideRightIn,slideRightOut; 
	/**
	 * Each flag is 0 or 1. Play, Pause and Stop each set one of the first three to 1 and clear the
	 * other two, so together they record the last control pressed.
	 */
	private int stateMP_Playing=0, stateMP_Pausing=0,stateMP_Stopping=0,stateMP_Download=0;
	private GestureDetector gestureDetector;
	/**
	 * Fling limits in pixels and pixels per second: a swipe of 150 px sideways at 300 px/s with
	 * 100 px vertical drift flips the page, but the same swipe with 300 px of drift does not.
	 */
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	View.OnTouchListener gestureListener;
	
	// Progress Dialog
	private ProgressDialog pDialog;
	/**
	 * Id given to showDialog and dismissDialog; onCreateDialog builds the progress dialog only for
	 * this value and returns null for any other.
	 */
	public static final int progress_bar_type = 0; 
	// File url to download
	private static String download_file_url = "http://www.audio-host.example/audio_files/";
	private ZWSP zwsp;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dhammadetails_main_player);
		
		// Built from the application context and used for both pages: each text goes through
		// insert_zwsp before it is set.
		zwsp = new ZWSP(getApplicationContext());
		TextView txtPage1 = (TextView)findViewById(R.id.txtPage1);
		TextView txtPage2 = (TextView)findViewById(R.id.txtPage2);
		// The font comes from the app assets; only views that are given this typeface use it.
		Typeface zawgyi = Typeface.createFromAsset(getAssets(), "fonts/zawgyi.ttf");
		TextView txtMMFonts = (TextView)findViewById(R.id.txtMMFonts);
		txtMMFonts.setTypeface(zawgyi);
		txtMMFonts.setMovementMethod(new ScrollingMovementMethod());
		// Only the first page's text is set here; the second page is filled by setShowText after a
		// fling reaches it.
		txtMMFonts.setText(zwsp.insert_zwsp("\n \u1041\u104b \u1015\u101b\u102d\u1010\u1071\u1036 \u101a\u1036 \u1018\u100f\u108f\u1072\u1086\u104a \u1014\u102d\u101e\u102d\u108f\u1077\u1092\u102c\u1014\u1031\u1013\u102c\u101d\u1014\u1036\u104b\n \u1025\u1012\u1000\u1019\u1078\u102d \u101d\u102d\u1014\u102c\u1031\u101e\u1010\u102d\u104a \u101e\u1017\u107a\u1031\u1019\u101d \u1015\u101b\u102d\u1086\u101a\u1036\u104b\n\n \u1042\u104b \u1031\u101e\u102c\u1010\u1073\u102d\u1014\u102c \u1002\u1017\u1093\u101d\u102f\u1092\u102c\u1014\u1036\u104a \u101a\u1025\u1065 \u101e\u102c\u1031\u1013\u1010\u102d \u1010\u1001\u1064\u1031\u100f\u104b\n \u1031\u1011\u101b\u1086\u1002\u1064\u102f\u101c\u102d\u1019\u102c\u101c\u1086\u104a \u1031\u101c\u102c\u1000\u1014\u102c\u1031\u1011\u1014 \u1018\u102c\u101e\u102d\u1010\u1036\u104b\n \u1000\u1015\u1078\u1092\u102c\u101a\u108e \u1019\u101f\u102c\u1031\u1010\u1007\u1036\u104a \u1015\u101b\u102d\u1010\u1071\u1036 \u1010\u1036 \u1018\u100f\u102c\u1019 \u1031\u101f\u104b\n\n \u1043\u104b \u101a\u1031\u1010\u102c\u101f\u1036 \u1018\u1002\u102d\u1014\u102d \u1021\u101b\u102d\u101a\u102c\u101a \u1007\u102c\u1010\u102d\u101a\u102c \u1007\u102c\u1031\u1010\u102c\u104a\n \u1014\u102c\u1018\u102d\u1007\u102c\u1014\u102c\u1019\u102d \u101e\u1025\u1065\u102d\u1005\u1065 \u1015\u102b\u100f\u1036\u104a \u1007\u102e\u101d\u102d\u1010\u102c \u1031\u101d\u102b\u1031\u101b\u102c\u1031\u1015\u1010\u102c\u104a\n \u1031\u1010\u1014 \u101e\u1031\u1005\u1065\u1014 \u1031\u101e\u102c\u1010\u1073\u102d \u1031\u1010 \u1031\u101f\u102c\u1010\u102f \u1031\u101e\u102c\u1010\u1073\u102d \u1002\u1017\u1093\u1086\u104b\n\n \u1021\u1002\u1064\u102f\u101c\u102d\u1019\u102c\u101c\u101e\u102f\u1010\u1071\u1036 \u1014\u102d\u1092\u102d\u1010\u1036\u104b"));
		
		// The flipper starts on its first child, so the counter is reset to match; onFling uses it
		// to stop at pages 1 and 2.
		GlobalVariables.CurrentPage = 1;
		
		viewFlipper = (ViewFlipper)findViewById(R.id.flipper);
		slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
        slideLeftOut = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
        slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
        slideRightOut = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
        
		buttonPlay = (ImageButton) findViewById(R.id.buttonPlay);
		buttonHome = (ImageButton) findViewById(R.id.btnHome);
		buttonPause = (ImageButton) findViewById(R.id.buttonPause);
		buttonStop = (ImageButton) findViewById(R.id.buttonStop);
		buttonDownload = (ImageButton) findViewById(R.id.buttonDownload);
		buttonDownload.setOnClickListener(buttonDownloadOnClickListener);
		
		// This path must match the download output path and initMediaPlayer's path. The file's
		// presence decides whether the player controls or the download button is shown; a file
		// that the player cannot open shows the download button too.
		File f = new File("/sdcard/DhammaDroidAudio/"+this.audioFileName);
		// Because of short-circuit evaluation no player is created when the file is missing, so
		// mediaPlayer stays null until a download succeeds; the home and back handlers check for
		// that null.
		if (!f.exists() || !initMediaPlayer()) {
			buttonPlay.setVisibility(View.GONE);
			buttonPause.setVisibility(View.GONE);
			buttonStop.setVisibility(View.GONE);
			buttonDownload.setVisibility(View.VISIBLE);
		}
		
		buttonHome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View button) {
				// The player is only stopped when a playing or download flag is set; after Stop it
				// was already stopped. Any player is released before the activity finishes.
				if (stateMP_Stopping==1){
					mediaPlayer.release();
					finish();

				} else if (stateMP_Playing==1){
					mediaPlayer.stop();
					mediaPlayer.release();
					finish();
				} else if (stateMP_Download==1){
					mediaPlayer.stop();
					mediaPlayer.release();
					finish();
				}  else {
					if (mediaPlayer!=null){
						mediaPlayer.release();
					}
					finish();
				}
			}
		});

		// Each control acts only on ACTION_UP and returns false, so the event is not consumed and
		// the button still gets its normal touch handling.
		buttonPlay.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(View v, MotionEvent evt){   
				switch (evt.getAction()){  
				case MotionEvent.ACTION_UP:      
					System.out.println("action up");
					Toast.makeText(getApplicationContext(), "Play", 10000);
					// Play
					System.out.println("click play");
					// A stopped MediaPlayer must be prepared again before it can start, so it is
					// released and a fresh one is built from the file; if preparation fails
					// nothing starts.
					if (stateMP_Stopping==1){
						mediaPlayer.release();
						if (initMediaPlayer())
							mediaPlayer.start();
					} else {
						// From a paused or freshly prepared player, start resumes from the current
						// position.
						mediaPlayer.start();
					}
					buttonPlay.setImageResource(R.drawable.btn_play_details_press);
					buttonPause.setImageResource(R.drawable.btn_pause_details);
					buttonStop.setImageResource(R.drawable.btn_stop_details);
					stateMP_Playing=1;
					stateMP_Pausing=0;
					stateMP_Stopping=0;
					break;    
				}   
				return false;
				}   
			});
		

		buttonPause.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(View v, MotionEvent evt){   
				switch (evt.getAction()){  
				case MotionEvent.ACTION_UP:      
					Toast.makeText(getApplicationContext(), "Pause", 10000);
					// Pause
					if (stateMP_Playing==1){
						mediaPlayer.pause();
					} else if (stateMP_Stopping==1){
						mediaPlayer.release();
						initMediaPlayer();
					}
					buttonPause.setImageResource(R.drawable.btn_pause_details_press);
					buttonPlay.setImageResource(R.drawable.btn_play_details);
					buttonStop.setImageResource(R.drawable.btn_stop_details);
					stateMP_Playing=0;
					stateMP_Pausing=1;
					stateMP_Stopping=0;
					break;    
				}   
				return false;
				}   
			});
		
		// The flags are set before stop, so the next Play or Pause sees the stop flag and rebuilds
		// the player.
		buttonStop.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(View v, MotionEvent evt){   
				switch (evt.getAction()){  
				case MotionEvent.ACTION_UP:  
					stateMP_Playing=0;
					stateMP_Pausing=0;
					stateMP_Stopping=1;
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
			
			// Gesture detection
	      gestureDetector = new GestureDetector(new MyGestureDetector());
	      gestureListener = new View.OnTouchListener() {
	          public boolean onTouch(View v, MotionEvent event) {
	              return gestureDetector.onTouchEvent(event);
	          }
	      };
	  }
	
		
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // The superclass sees every key first; only BACK is reported as handled, and any other key
	    // returns false.
	    super.onKeyDown(keyCode, event);
	    boolean handled;

	    switch (keyCode) {
	    case KeyEvent.KEYCODE_BACK:
	    	Toast.makeText(this, "Back to Home", Toast.LENGTH_SHORT).show();
			// A player is only stopped while it is playing. A paused or stopped player is
			// released as it is when the activity finishes.
			if (stateMP_Playing==1){
				mediaPlayer.stop();
				mediaPlayer.release();
			} else if (mediaPlayer!=null){
				mediaPlayer.release();
			}
			finish();
	    	handled = true;
	    	break;
	    default:
	    	handled = false;
	    	break;
	    }

	    return handled;
	}
	
	// Media Player
	private boolean initMediaPlayer() {
    	// prepare() runs on the UI thread. Any failure is printed, leaving mediaPlayer created
    	// but unprepared. It returns whether the player was prepared.
    	final String PATH_TO_FILE = "/sdcard/DhammaDroidAudio/"+this.audioFileName;
    	// Each call replaces mediaPlayer with a new instance, so an existing player has to be
    	// released first, as Play and Pause do after Stop.
    	mediaPlayer = new MediaPlayer();  
        try {
			// The path must be the one the download writes to, or a successful download still
			// leaves nothing to play.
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
	
	// Download button		
	View.OnClickListener buttonDownloadOnClickListener = new View.OnClickListener() {
		
		public void onClick(View view) {			
			// The download starts only when an active network is both available and connected;
			// otherwise the user is told and nothing else happens.
			final ConnectivityManager conMgr =  (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		    //Connection exists and up
		    if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected()) { 
		    	// Both branches start the same download, and doInBackground creates the folder
		    	// again if it is still missing.
		    	File playlistFolder = new File(Utils.sdcardPath+"/DhammaDroidAudio");
				if(!playlistFolder.exists()){
					playlistFolder.mkdir();
					new DownloadFileFromURL().execute(audioFileName);
				} else {
					new DownloadFileFromURL().execute(audioFileName);
				}  
		    }else{
		    	
		    	Toast.makeText(payate_ingulimarla_thout.this, "Internet connection is required to download audio", Toast.LENGTH_SHORT).show();
		    }
			
		}
	};
	
	/**
	 * Showing Dialog
	 * */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		// Reached through showDialog(progress_bar_type) in onPreExecute; the dialog is kept in
		// pDialog so onProgressUpdate can set its percentage.
		case progress_bar_type: // we set this to 0
			pDialog = new ProgressDialog(this);
			pDialog.setMessage("Downloading audio file. Please wait...");
			pDialog.setIndeterminate(false);
			// The maximum of 100 matches the whole-number percentages the download publishes.
			pDialog.setMax(100);
			pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pDialog.setCancelable(true);
			pDialog.show();
			return pDialog;
		default:
			return null;
		}
	}

	@Override
    public boolean onTouchEvent(MotionEvent event) {
            // Touches that reach the activity itself, outside any view that handles them, also go
            // to the gesture detector.
            return gestureDetector.onTouchEvent(event);
    }
	    @Override
	    public boolean dispatchTouchEvent(MotionEvent ev) {
	            // The view hierarchy gets the event first so the buttons still react, then the
	            // detector sees every touch, including those over child views, and its result
	            // replaces the one from super.
	            super.dispatchTouchEvent(ev);
	            return gestureDetector.onTouchEvent(ev);
	    }
	    
	    // Swipe between the text pages
	    class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
	        @Override
	        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
	                        float velocityY) {
	            try {
	            	TextView txtPage1 = (TextView)findViewById(R.id.txtPage1);
	            	TextView txtPage2 = (TextView)findViewById(R.id.txtPage2);
	            	
	                    // A gesture drifting more than SWIPE_MAX_OFF_PATH vertically is treated as
	                    // a scroll, not a page flip.
	                    if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
	                            return false;
	                    
	                    // right to left swipe
	                    if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE	&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) 
	                    {
	                    	
	                    	// There are two pages, so a right-to-left swipe on page 2 does nothing
	                    	// and leaves the counter unchanged.
	                    	if (GlobalVariables.CurrentPage==2) return false;
	                    	GlobalVariables.CurrentPage ++;
	                    	viewFlipper.setInAnimation(slideLeftIn);
		                	viewFlipper.setOutAnimation(slideLeftOut);
		                	viewFlipper.showNext();
		                	
	                    } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE	&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
	                    	// Likewise a left-to-right swipe on page 1 is ignored, keeping the
	                    	// counter in the range 1 to 2.
	                    	if (GlobalVariables.CurrentPage==1) return false;
	                    	GlobalVariables.CurrentPage --;
	                    	viewFlipper.setInAnimation(slideRightIn);
		                	viewFlipper.setOutAnimation(slideRightOut);
		                	viewFlipper.showPrevious();		                	
	                    } 
	                    // Runs after each accepted fling; it only has an effect when the counter
	                    // is now 2.
	                    setShowText();                    
	            } catch (Exception e) {
	                    // nothing
	            }
	            return false;
	        }
	}

	    /**
	     * Loads the font and sets the page 2 text each time it is called while the counter is 2,
	     * so reaching page 2 again sets the same text again.
	     */
	    public void setShowText(){

        	TextView txtPage2 = (TextView)findViewById(R.id.txtPage2);
        	if (GlobalVariables.CurrentPage==2) {
    			Typeface zawgyi = Typeface.createFromAsset(getAssets(), "fonts/zawgyi.ttf");
    			TextView txtMMFonts2 = (TextView)findViewById(R.id.txtMMFonts2);
    			txtPage2.setTypeface(zawgyi);
    			txtPage2.setMovementMethod(new ScrollingMovementMethod());
    			txtPage2.setText(zwsp.insert_zwsp("\u1021\u1002\u1064\u102f\u101c\u102d\u1019\u102c\u101c\u101e\u102f\u1010\u1039   \u101b\u103c\u1010\u1039\u1016\u1010\u1039\u103b\u1001\u1004\u1039\u1038\u1021\u1000\u103a\u102d\u1033\u1038\n\n\u1019\u102e\u1038\u1021\u1016\u103c\u102c\u1038\u101b\u1001\u1000\u1039\u1031\u1014\u1031\u101e\u102c \u1000\u102d\u102f\u101a\u1039\u101d\u1014\u1039\u1031\u1006\u102c\u1004\u1039 \u1019\u102d\u1001\u1004\u1039\u1031\u101c\u102c\u1004\u1039\u1038\u1010\u102d\u102f\u1094\u1021\u102c\u1038 \u101e\u102c\u1038\u1016\u103c\u102c\u1038\u101b\u101c\u103c\u101a\u1039 \u1000\u1030\u1031\u1005\u101e\u100a\u1039\u104b \u1024\u1015\u101b\u102d\u1010\u1039\u1031\u101b\u1000\u102d\u102f \u1010\u102d\u102f\u1000\u1039\u1031\u1015\u1038\u108f\u102d\u102f\u1004\u1039 \u101e\u100a\u1039\u104b \u1016\u103c\u102c\u1038\u1001\u102b\u1014\u102e\u1038\u1019\u103d \u101b\u103c\u1010\u1039\u1016\u1010\u1039\u101e\u100a\u1039\u1011\u1000\u1039 \u1031\u1014\u1094\u1031\u1005\u1037 \u101c\u1031\u1005\u1037 \u1016\u103c\u102c\u1038\u1001\u102b\u1014\u102e\u1038\u101c\u102c\u101c\u103d\u103a\u1004\u1039 \u1019\u103b\u1015\u1010\u1039 \u101b\u103c\u1010\u1039\u1016\u1010\u1039\u1031\u1015\u1038\u101e\u1004\u1039\u1037\u101e\u100a\u1039\u104b \u1010\u102d\u101b\u1005\u1067\u102c\u1014\u1039\u1019\u1019\u103a\u102c\u1038 \u1031\u1019\u103c\u1038\u1016\u103c\u102c\u1038\u101b\u101c\u103c\u101a\u1039\u1031\u1021\u102c\u1004\u1039\u101c\u100a\u1039\u1038 \u1024\u1015\u101b\u102d\u1010\u1039\u103b\u1016\u1004\u1039\u1037\u1015\u1004\u1039 \u1000\u1030\u100a\u102e\u108f\u102d\u102f\u1004\u1039\u1031\u1015\u101e\u100a\u1039\u104b"));
        	}
    	 }
	
	
	/**
	 * Background Async Task to download file
	 * */
	class DownloadFileFromURL extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread
		 * Show Progress Bar Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread before doInBackground, so the dialog exists before any
			// progress is published.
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
				// The folder is created here too, because the download may start before it exists.
				File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
		                "/DhammaDroidAudio");
				boolean success = false;
				boolean already_exist = false;
				if (!folder.exists()) {
				   success = folder.mkdir();
				} else {
					already_exist = true;
				}
				// The download is attempted only when the folder either already existed or was
				// just created.
				if (success || already_exist) {
					// The request URL is the base URL followed by the file name; the same name is
					// used for the local file.
					String prepare_download_url = download_file_url+f_url[0];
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
					// Same path that initMediaPlayer reads, so the finished file can be played at
					// once.
					String output_audioname = "/sdcard/DhammaDroidAudio/"+prepare_output_filename;
					output = new FileOutputStream(output_audioname);

					// The response is copied in chunks of up to 1024 bytes; count is how many
					// bytes each read actually returned.
					byte data[] = new byte[1024];

					long total = 0;

					int count;
					// Each chunk adds to total before its percentage is published, e.g. 512,000 of
					// 2,048,000 bytes gives 25. total is a long, so total*100 does not overflow
					// for files larger than about 21 MB.
					while ((count = input.read(data)) != -1) {
						total += count;
						// publishing the progress....
						// After this onProgressUpdate will be called
						publishProgress(""+(int)((total*100)/lenghtOfFile));

						// writing data to file
						output.write(data, 0, count);
					}

					// flushing output
					output.flush();

					// closing streams
					output.close();
					input.close();
				} else {
					// The returned text is shown to the user by onPostExecute as the failure
					// message.
					Log.e( "Fail to create directory"," >>> Fail to create directory <<<" +success);
					System.out.println( "Fail to create directory");
					return "Fail to create directory";
				}
			} catch (Exception e) {
				// A failed download is logged (its message can be null) and its partial file
				// deleted.
				Log.e("Error: ", String.valueOf(e));
				new File("/sdcard/DhammaDroidAudio/"+f_url[0]).delete();
				return "Fail to download audio";
			} finally {
				// Closing errors are ignored here, so they cannot replace the result already
				// returned.
				try { if (output != null) output.close(); } catch (IOException e) { }
				try { if (input != null) input.close(); } catch (IOException e) { }
			}

			// Returns null on success and the message for the user on failure, which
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
		   	// download button. Else the controls replace the download button and playback starts
		   	// at once.
		   	if (failure != null || !initMediaPlayer()) {
		   		// A download error shows the message that doInBackground returned; a downloaded
		   		// file that cannot be prepared shows a fixed text instead.
		   		Toast.makeText(payate_ingulimarla_thout.this, failure != null ? failure : "Fail to play audio", Toast.LENGTH_LONG).show();
		   		return;
		   	}
		   	buttonPlay.setVisibility(View.VISIBLE);
			buttonPause.setVisibility(View.VISIBLE);
			buttonStop.setVisibility(View.VISIBLE);
			buttonDownload.setVisibility(View.GONE);
	        // Playback starts at once, and the playing flag is set so Home and Back stop the
	        // player before releasing it.
	        mediaPlayer.start();
	        stateMP_Playing=1;
		}
	}
	   
}
