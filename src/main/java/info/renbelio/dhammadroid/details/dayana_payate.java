/*
 * Shows a long text in a font loaded from assets across five pages of a ViewFlipper, and plays an
 * MP3 from /sdcard/DhammaDroidAudio, downloading it first when it is missing. onCreate fills page
 * one, then either prepares the player or leaves only the download button visible. The download
 * button checks connectivity and starts DownloadFileFromURL, which feeds a progress dialog and, in
 * onPostExecute, prepares and starts the player. The Play, Pause and Stop touch handlers drive the
 * shared mediaPlayer and record its state in int flags, which Home and Back read before releasing
 * it. Swipes reach MyGestureDetector through dispatchTouchEvent; they move the static
 * GlobalVariables.CurrentPage between 1 and 5, and setShowText fills pages 2 to 5 on arrival.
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

/**
 * All playback, download and paging state lives in instance fields of this activity.
 * DownloadFileFromURL and MyGestureDetector are non-static inner classes, so they read and change
 * those fields and call activity methods directly.
 */
public class dayana_payate extends Activity {

	/**
	 * Swipe thresholds used by onFling, in pixels and pixels per second. A fling is ignored when
	 * the finger drifts more than 250 pixels vertically. A page turns only when the horizontal
	 * travel exceeds 120 pixels and the horizontal speed exceeds 200.
	 */
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	
	/**
	 * Base address that doInBackground joins with the file name passed to execute, so the request
	 * goes to this prefix followed by audioFileName.
	 */
	private static String download_file_url = "http://www.dharma-audio.example/audio_files/";
	/**
	 * One name serves the existence check in onCreate, the path opened by initMediaPlayer, the
	 * download request and the name of the output file.
	 */
	private String audioFileName = "DaYaNa-Payate.mp3";
	/**
	 * These flags are used as booleans with values 0 or 1. Play, Pause and Stop each set exactly
	 * one of the first three to 1 and the other two to 0. Home reads them to decide whether the
	 * player must be stopped before it is released.
	 */
	private int stateMP_Playing =0;
	private int stateMP_Pausing =0;
	private int stateMP_Stopping =0;
	private int stateMP_Download =0;
	
	private ImageButton buttonHome;
    private ImageButton buttonPlay;
    private ImageButton buttonPause;
    private ImageButton buttonStop;
    private ImageButton buttonDownload;
    private ViewFlipper viewFlipper;
    /**
     * Every page text passes through insert_zwsp of this object before it is set on a TextView.
     */
    private ZWSP zwsp;
    private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;
	
	
	/**
	 * Receives touches from dispatchTouchEvent and onTouchEvent and calls
	 * MyGestureDetector.onFling to turn pages.
	 */
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	
	/**
	 * Null until initMediaPlayer first runs, which happens only when the file exists at start or a
	 * download completes. Each later initMediaPlayer call replaces it with a new instance, so the
	 * old one must be released beforehand.
	 */
	MediaPlayer mediaPlayer;
	
	/**
	 * Dialog id passed to showDialog and dismissDialog. onCreateDialog builds the progress dialog
	 * for this id and stores it in pDialog, which onProgressUpdate then advances.
	 */
	public static final int progress_bar_type = 0;
	private ProgressDialog pDialog;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
           super.onCreate(savedInstanceState);
           setContentView(R.layout.dhammadetails_main_player);
           
           // Created before any text is set, because onCreate and setShowText hand every page text
           // to it.
           zwsp = new ZWSP(getApplicationContext());
           TextView txtPage1 = (TextView) findViewById(R.id.txtPage1);
        	TextView txtPage2 = (TextView) findViewById(R.id.txtPage2);
        	
        	//For Myanmar New
        	Typeface zawgyi = Typeface.createFromAsset(getAssets(), "fonts/zawgyi.ttf");
        	TextView txtMMFonts = (TextView)findViewById(R.id.txtMMFonts);
        	// Page one is filled here once. Pages 2 to 5 are filled by setShowText when a swipe
        	// reaches them.
        	txtMMFonts.setTypeface(zawgyi);
        	txtMMFonts.setMovementMethod(new ScrollingMovementMethod()); 
            txtMMFonts.setText(zwsp.insert_zwsp(" \u1014\u1031\u1019\u102c\u1010\u1086 \u1018\u1002\u101d\u1031\u1010\u102c \u1021\u101b\u101f\u1031\u1010\u102c \u101e\u1019\u107c\u102c\u101e\u1019\u107a\u1033\u1012\u1076\u1086\n\n \u1041\u104b \u1017\u102f\u1012\u1076\u102b\u1014\u1036 \u1007\u102e\u101d\u102d\u1010\u1086\n \u1014 \u101e\u1000\u1060\u102c \u1031\u1000\u1014\u1005\u102d \u1021\u108f\u1072\u101b\u102c\u1031\u101a\u102c \u1000\u102c\u1010\u1036\u102f\u104a \u1010\u1011\u102c \u1031\u1019 \u1031\u101f\u102c\u1010\u102f\n\n \u1042\u104b \u1021\u1010\u102e\u1010\u1036\u1031\u101e \u1017\u102f\u1012\u1076\u1086 \u1018\u1002\u101d\u1031\u1010\u102c \u1021\u1015\u1078\u100b\u102d\u101f\u1010\u1036 \u106a\u102c\u100f\u1036\u104a\n \u1021\u1014\u102c\u1002\u1010\u1036\u1031\u101e \u1017\u102f\u1012\u1076\u1086 \u1018\u1002\u101d\u1031\u1010\u102c \u1021\u1015\u1078\u100b\u102d\u101f\u1010\u1036 \u106a\u102c\u100f\u1036\n \u1015\u1005\u1065\u1033\u1015\u1078\u108f\u1077\u1036\u1031\u101e \u1017\u102f\u1012\u1076\u1086 \u1018\u1002\u101d\u1031\u1010\u102c \u1021\u1015\u1078\u100b\u102d\u101f\u1010\u1036 \u106a\u102c\u100f\u1036\n\n \u1043\u104b \u1023\u1031\u1019\u101f\u102d \u1010\u102e\u101f\u102d \u1013\u1031\u1019\u107c\u101f\u102d \u101e\u1019\u108f\u1077\u102c\u1002\u1010\u1086\n \u1017\u102f\u1012\u1076\u1086 \u1018\u1002\u101d\u1031\u1010\u102c\n \u101e\u1017\u107a\u1036 \u1000\u102c\u101a\u1000\u1019\u107c\u1036 \u106a\u102c\u100f\u1015\u102f\u1017\u107a\u1002\u1064\u1019\u1036 \u106a\u102c\u100f\u102c\u108f\u102f\u1015\u101b\u102d\u101d\u1010\u1071\u1036\u104a\n \u101e\u1017\u107a\u1036 \u101d\u1005\u102e\u1000\u1019\u107c\u1036 \u106a\u102c\u100f\u1015\u102f\u1017\u107a\u1002\u1064\u1019\u1036 \u106a\u102c\u100f\u102c\u108f\u102f\u1015\u101b\u102d\u101d\u1010\u1071\u1036\u104a\n \u101e\u1017\u107a\u1036 \u1019\u1031\u1014\u102c\u1000\u1019\u107c\u1036 \u106a\u102c\u100f \u1015\u102f\u1017\u107a\u1002\u1064\u1019\u1036 \u106a\u102c\u100f\u102c\u108f\u102f\u1015\u101b\u102d\u101d\u1010\u1071\u1036\n\n \u1044\u104b \u1023\u1031\u1019\u101f\u102d \u1006\u101f\u102d \u1013\u1031\u1019\u107c\u101f\u102d \u101e\u1019\u108f\u1077\u102c\u1002\u1010\u1086\n \u1017\u102f\u1012\u1076\u1086 \u1018\u1002\u101d\u1031\u1010\u102c\n \u1014\u1010\u1073\u102d \u1006\u108f\u1075\u1086 \u101f\u102c\u1014\u102d\u104a \u1014\u1010\u1073\u102d \u1013\u1019\u107c\u1031\u1012\u101e\u1014\u102c\u101a \u101f\u102c\u1014\u102d\u104a\n \u1014\u1010\u1073\u102d \u101d\u102e\u101b\u102d\u101a\u1086 \u101f\u102c\u1014\u102d\u104a \u1014\u1010\u1073\u102d \u101d\u102d\u1015\u1086\u1014\u102c\u101a \u101f\u102c\u1014\u102d\u104a\n \u1014\u1010\u1073\u102d \u101e\u1019\u102c\u1013\u102d\u1086 \u101f\u102c\u1014\u102d\u104a \u1014\u1010\u1073\u102d \u101d\u102d\u1019\u102f\u1010\u1071\u102d\u101a\u102c \u101f\u102c\u1014\u102d\u104b"));
           
            // CurrentPage is static and shared. It is reset to 1 here to match the flipper, which
            // shows its first child on a freshly inflated layout, so the two stay in step for
            // onFling's bounds.
            GlobalVariables.CurrentPage = 1;
            viewFlipper = (ViewFlipper) findViewById(R.id.flipper);
            // The left pair animates a move to the next page and the right pair a move back.
            // onFling sets the matching pair on the flipper before each change.
            slideLeftIn = AnimationUtils.loadAnimation(this,R.anim.slide_left_in);
    		slideLeftOut = AnimationUtils.loadAnimation(this,R.anim.slide_left_out);
    		slideRightIn = AnimationUtils.loadAnimation(this,R.anim.slide_right_in);
    		slideRightOut = AnimationUtils.loadAnimation(this,R.anim.slide_right_out);

            
        	 buttonPlay = (ImageButton) findViewById(R.id.buttonPlay);
        	 buttonHome = (ImageButton) findViewById(R.id.btnHome);
        	 buttonPause = (ImageButton) findViewById(R.id.buttonPause);
        	 buttonStop = (ImageButton) findViewById(R.id.buttonStop);
        	 buttonDownload = (ImageButton) findViewById(R.id.buttonDownload);
        	 // The download listener is attached unconditionally. The button is only made visible
        	 // below, when the file is missing or cannot be prepared.
        	 buttonDownload.setOnClickListener(buttonDownloadOnClickListener);
        	 
        	 
        	// Check if the audio file exists or not
        		File f = new File("/sdcard/DhammaDroidAudio/" + audioFileName);
        		
        				// Because of the short-circuit, initMediaPlayer runs only for an existing
        				// file. When it prepares successfully, the player is left ready for Play
        				// to start without another prepare.
        				if(!f.exists() || !initMediaPlayer())
        				{  
        				    // Audio file not found, or the player cannot open it: only offer the
        				    // download
        					buttonPlay.setVisibility(View.GONE);
        					buttonPause.setVisibility(View.GONE);
        					buttonStop.setVisibility(View.GONE);
        					buttonDownload.setVisibility(View.VISIBLE);
        				} 

                	
        	 buttonHome.setOnClickListener(new View.OnClickListener(){
        			 @Override
        			 public void onClick(View view){
        			 // In the stop state the player is already stopped, so it is only released.
        			 // While playing, the player is stopped and released first, so the audio does
        			 // not outlive the screen.
        			 if(stateMP_Stopping == 1){
           			  mediaPlayer.release();
           			  finish(); 
           			  }else if(stateMP_Playing == 1){
           				mediaPlayer.stop();
           				mediaPlayer.release();
         			  	finish(); 
           				}
           			  else if(stateMP_Download==1)
           			  {
           				mediaPlayer.stop();
              			mediaPlayer.release();
              			finish(); 
              			 }
           				  else{
           			  // Reached when no checked flag is 1: before any button was pressed, or after
           			  // Pause, which sets only the pausing flag. The player is null when the file
           			  // was missing at start and no download has finished, hence the check.
           			  if(mediaPlayer != null){
           				  mediaPlayer.release();
           			  }
           			  finish(); 
           			  }
        				 }
        			});

        	 
        	 // Each handler acts on ACTION_UP only and returns false, so the touch is not marked
        	 // consumed here and the button's own touch handling still runs.
        	 buttonPlay.setOnTouchListener(new View.OnTouchListener() {
        		    public boolean onTouch(View v, MotionEvent evt) {
        		        switch(evt.getAction()) {

        		        case MotionEvent.ACTION_DOWN:
        		            break;

        		        case MotionEvent.ACTION_UP:
        		        	System.out.println("action up");
        		        	Toast.makeText(getApplicationContext(), 
            				    "Play",10000); 
        		            System.out.println("click play");
        		            // A stopped MediaPlayer cannot start again until it is prepared. After
        		            // Stop, the old instance is therefore released and a fresh one is
        		            // prepared from the file. start is skipped when that prepare fails.
        		            if(stateMP_Stopping == 1){
        		            	mediaPlayer.release();
        		            	if(initMediaPlayer())
        		        			mediaPlayer.start();
        			      }else{
        			    	  // Covers the first play after onCreate or a download, and resuming
        			    	  // after Pause. In both cases the player is prepared or paused, so
        			    	  // start is valid and continues from the current position.
        			    	  mediaPlayer.start();
        			      }
        				
        			buttonPlay.setImageResource(R.drawable.btn_play_details_press);
        			buttonPause.setImageResource(R.drawable.btn_pause_details);
         			buttonStop.setImageResource(R.drawable.btn_stop_details);
        			
        			// The button images and flags change even when the stopped-state prepare
        			// failed and nothing started.
        			stateMP_Playing =1;
     				stateMP_Pausing = 0;
     				stateMP_Stopping= 0;
        		            break;
        		        }
        		        return false;


        		    };
        		 });
        	 
        	 buttonPause.setOnTouchListener(new View.OnTouchListener() {
     		    public boolean onTouch(View v, MotionEvent evt) {
     		        switch(evt.getAction()) {

     		        case MotionEvent.ACTION_DOWN:
     		            break;

     		        case MotionEvent.ACTION_UP:
     		            Toast.makeText(getApplicationContext(), 
             				    "Pause",10000); 
     		            
     		             // Pausing while playing keeps the position. Pausing after Stop instead
     		             // swaps in a freshly prepared player and clears the stopping flag, so the
     		             // next Play calls start directly. Example: Stop, then Pause, then Play
     		             // starts the file from its beginning.
     		             if(stateMP_Playing == 1){
     			        		mediaPlayer.pause();
     			        	}else if(stateMP_Stopping == 1){
     			        		mediaPlayer.release();
     			        		initMediaPlayer();
     			        	}
     		            
 	            buttonPause.setImageResource(R.drawable.btn_pause_details_press);
 	            buttonPlay.setImageResource(R.drawable.btn_play_details);
 	            buttonStop.setImageResource(R.drawable.btn_stop_details);
 	            
 	            stateMP_Playing =0;
 				stateMP_Pausing = 1;
 				stateMP_Stopping= 0;
        		            
     		            break;
     		        }
     		        return false;
		    };
				 });
        	 buttonStop.setOnTouchListener(new View.OnTouchListener() {
     		    public boolean onTouch(View v, MotionEvent evt) {
     		        switch(evt.getAction()) {

     		        case MotionEvent.ACTION_DOWN:
     		            break;

     		        case MotionEvent.ACTION_UP:
     		        	stateMP_Playing =0;
     				    stateMP_Pausing = 0;
     				    stateMP_Stopping= 1;
     		          Toast.makeText(getApplicationContext(), 
             				    "Stop",10000); 
     		            // stop() leaves the player needing a new prepare. That is why Play and
     		            // Pause rebuild the player when the stopping flag is 1, and why Home only
     		            // releases it in that state.
     		            mediaPlayer.stop();
     		      buttonStop.setImageResource(R.drawable.btn_stop_details_press);
     			  buttonPlay.setImageResource(R.drawable.btn_play_details);
     			  buttonPause.setImageResource(R.drawable.btn_pause_details);
     		            
     		            break;
     		        }
     		        return false;
		    };
				 });
        	 
        	 
        	 // The detector wraps MyGestureDetector. gestureListener forwards to the same
        	 // detector, so it can be attached to any view as a touch listener.
        	 gestureDetector = new GestureDetector(new MyGestureDetector());
     		gestureListener = new View.OnTouchListener() {
     			public boolean onTouch(View v, MotionEvent event) {
     				return gestureDetector.onTouchEvent(event);
     			}
     		};
     		
          }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key stops a playing player, releases any player, finishes the activity and is
		// reported as handled. Every other key returns false after the default handling.
		super.onKeyDown(keyCode, event);
		boolean handled = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			Toast.makeText(this, "Back to Home", Toast.LENGTH_SHORT).show();
			// Only the playing flag leads to stop(). In every other state a non-null player is
			// released directly.
			if (stateMP_Playing == 1) {
				mediaPlayer.stop();
				mediaPlayer.release();
			} else if (mediaPlayer != null) {
				mediaPlayer.release();
			}
			finish();
			handled = true;
			break;
		}
		return handled;
	}
   
    
    
    /**
     * This always assigns a new MediaPlayer and does not release an earlier instance. prepare() is
     * synchronous. A missing or unreadable file prints a stack trace and leaves the new player
     * unprepared. It returns whether the player was prepared.
     */
    private boolean initMediaPlayer() {

		// Fixed path shared with the existence check in onCreate and with the output path in
		// doInBackground.
		String PATH_TO_FILE = "/sdcard/DhammaDroidAudio/"+audioFileName;
		// The field is overwritten before any data source is set. Callers that still hold an older
		// instance must release it first, as the Play and Pause handlers do.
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
		// Reached only after one of the caught exceptions. The field then holds an unprepared
		// player, which Home or Back still releases.
		return false;
	}
    
    	
        //Download
        	View.OnClickListener buttonDownloadOnClickListener = 
    			new View.OnClickListener()
    			{
   
    				// Downloading needs an active network that is both available and connected.
    				// Otherwise only a short toast appears and nothing is started.
    				public void onClick(View view) {
    					
    					ConnectivityManager connectivityManager = 
    	                        (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);     
    	                  if(connectivityManager.getActiveNetworkInfo() != null 
    	                        && connectivityManager.getActiveNetworkInfo().isAvailable() 
    	                        && connectivityManager.getActiveNetworkInfo().isConnected()){     
    	                	  
    	                	  // The folder is created one level deep with mkdir under
    	                	  // Utils.sdcardPath. The task starts in both branches and checks its
    	                	  // own folder again on the background thread.
    	                	  File playlistFolder = new File(Utils.sdcardPath + "/DhammaDroidAudio");
    	    					if (!playlistFolder.exists()) {
    	    					    playlistFolder.mkdir(); //create this folder one time
    	    					    new DownloadFileFromURL().execute(audioFileName);
    	    					} else {
    	    						new DownloadFileFromURL().execute(audioFileName);
    	    						
    	    					}
    	                	  
    	                  //No network connection available
    	                  }else{
    	                	  Toast.makeText(dayana_payate.this, "Internet connection is required to download audio", Toast.LENGTH_SHORT).show();
    	                  }
    					
    				}
    				
    				
    			};
        	
        	
        	/**
        	 * Transfers the file on a background thread. onPreExecute, onProgressUpdate and
        	 * onPostExecute run on the UI thread, so only they touch the dialog, the buttons and
        	 * the player. It takes the file name as its single argument, publishes percentages as
        	 * strings and returns null on success or a failure message.
        	 */
        	class DownloadFileFromURL extends AsyncTask<String, String, String> {

        	    /**
        	     * Before starting background thread Show Progress Bar Dialog
        	     * */
        	    @Override
        	    protected void onPreExecute() {
        	        super.onPreExecute();
        	        // The first showDialog for this id calls onCreateDialog, which assigns
        	        // pDialog. onProgressUpdate relies on pDialog being set by this call before
        	        // any progress arrives.
        	        showDialog(progress_bar_type);
        	    }

        	    @Override
        	    protected String doInBackground(String... f_url) {
        	        int count;
        	        // The streams are closed in the finally below, whatever happens.
        	        InputStream input = null;
        	        OutputStream output = null;
        	        try {
        	            URL url;
        	            boolean success = false;
        	            String prepare_download_url, prepare_output_filename ;
        	            File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DhammaDroidAudio");
        	            boolean already_exist = false;
        	                    // success is true only when mkdir creates the folder now, and
        	                    // already_exist only when the folder was already there. The
        	                    // transfer runs in either case. A false return from mkdir leads to
        	                    // the directory failure message below.
        	                    if (!path.exists()) {
        	                       success = path.mkdir();
        	                    }else{
        	                    	already_exist = true;
        	                    }
        	            if (success || (already_exist==true)  ) {
        	                   	
        	                    	// Example: with audioFileName as the argument, the request
        	                    	// goes to the base address followed by DaYaNa-Payate.mp3, and
        	                    	// the output goes to
        	                    	// /sdcard/DhammaDroidAudio/DaYaNa-Payate.mp3.
        	                    	prepare_download_url = download_file_url + f_url[0];
        	                    	prepare_output_filename = f_url[0];
               	             	url = new URL(prepare_download_url);
        		                // This first connection only supplies the content length for the
        		                // percentage. The bytes themselves come through a second
        		                // connection opened by url.openStream.
        		                URLConnection conection = url.openConnection();
        		                conection.connect();
        		                // this will be useful so that you can show a tipical 0-100% progress bar
        		                int lenghtOfFile = conection.getContentLength();
        		                // The length was all that this connection was for.
        		                ((HttpURLConnection) conection).disconnect();
        		                // download the file
        		                input = new BufferedInputStream(url.openStream(), 8192);
        		                 // FileOutputStream truncates any existing file of this name. A
        		                 // failed transfer deletes the partial file in the catch block.
        		                 String output_audioname = "/sdcard/DhammaDroidAudio/" + prepare_output_filename;
        		                 output = new FileOutputStream(output_audioname);

        		                // Chunks of up to 1024 bytes are read from a stream buffered with
        		                // 8192 bytes. read returns -1 at the end of the stream, which ends
        		                // the loop.
        		                byte data[] = new byte[1024];

        		                // total is a long so that total*100 cannot overflow. For a
        		                // 30,000,000-byte file the product reaches 3,000,000,000, which is
        		                // beyond the int range.
        		                long total = 0;

        		                // Each chunk publishes total*100/length as a string. Example: with
        		                // a length of 4,000,000, after 1,000,000 bytes the published value
        		                // is 25. A reported length of 0 makes the long division throw, and
        		                // the catch turns that into a failed download.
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
        		                // Closing here and again in the finally is harmless, because
        		                // closing an already closed stream has no effect.
        		                input.close();
        		                
        	                }else
        	                {
        	                	 // The returned message is shown by onPostExecute, which keeps the
        	                	 // download button visible.
        	                	 Log.e("Fail to create directory", " >>> Fail to create directory <<<"+success);
        	                	 System.out.println("Fail to create directory");
        	                	 return "Fail to create directory";
        	                }
        	          } catch (Exception e) {
        	             // Any exception during the transfer is logged here (its message can be
        	             // null), its partial file deleted, and its message returned for
        	             // onPostExecute to show; null means success.
        	             Log.e("Error: ", String.valueOf(e));
        	             // Deleting the partial file keeps onCreate, on a later start, from
        	             // finding it and hiding the download button.
        	             new File("/sdcard/DhammaDroidAudio/" + f_url[0]).delete();
        	             return "Fail to download audio";
        	          } finally {
        	             // Closing errors are ignored. This block runs after a successful
        	             // transfer, after the directory failure return and after the catch.
        	             try { if (output != null) output.close(); } catch (IOException e) { }
        	             try { if (input != null) input.close(); } catch (IOException e) { }
        	          }
        	        // Reached only after a complete transfer. The null result is what
        	        // onPostExecute treats as success.
        	        return null;
        	}
        	
        	
        	
        	    /**
        	     * Updating progress bar
        	     * */
        	    @Override
        	    protected void onProgressUpdate(String... progress) {
        	        // setting progress percentage
        	        pDialog.setProgress(Integer.parseInt(progress[0]));
        	   }

        	    /**
        	     * After completing background task Dismiss the progress dialog
        	     * **/
        	    @Override
        	  protected void onPostExecute(String failure) {
        		  // A screen left while the download ran shows and plays nothing; its dialog goes
        		  // when the activity is destroyed.
        		  if (isFinishing())
        			  return;
        	        // dismiss the dialog after the file was downloaded
        		  dismissDialog(progress_bar_type);
        		  // A failed download, or a file that the player cannot open, is told and keeps
        		  // the download button.
        		  if (failure != null || !initMediaPlayer()) {
        			  // The task's own message takes precedence. Only a successful download
        			  // followed by a failed prepare shows the playback message. The short-circuit
        			  // means initMediaPlayer is not called after a failed download.
        			  Toast.makeText(dayana_payate.this, failure != null ? failure : "Fail to play audio", Toast.LENGTH_LONG).show();
        			  return;
        		  }
        		//After finishing download class, we will activate Play,Pause,Stop buttons and initialize mediaPlayer instance
        		  buttonPlay.setVisibility(View.VISIBLE);
        		  buttonPause.setVisibility(View.VISIBLE);
        		  buttonStop.setVisibility(View.VISIBLE);
        		  buttonDownload.setVisibility(View.GONE);
        		  // The fresh player prepared above from the downloaded file is started
        		  // immediately. The state is marked as playing so that Home stops and releases it.
                  mediaPlayer.start();
                  // Only the playing flag is set. Pause and Stop were hidden until now, so their
                  // flags are still 0, and Home takes the stop-then-release branch.
                  stateMP_Playing =1;
        	    }
        	}
       
            @Override
            protected Dialog onCreateDialog(int id) {
                // showDialog calls this only the first time an id is shown. The activity keeps the
                // returned dialog and reshows it on later calls, so pDialog keeps referring to the
                // same object across downloads.
                switch (id) {
                case progress_bar_type: // we set this to 0  
                    pDialog = new ProgressDialog(this);  
                    pDialog.setMessage("Downloading audio file. Please wait...");     
                    pDialog.setIndeterminate(false);  
                    pDialog.setMax(100);  
                    pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);  
                    pDialog.setCancelable(true);  
                    pDialog.show();  
                    return pDialog;  
                    // Any other id gets no dialog.
                    default:  
                        return null;  
                }

            }
        
        //Screen Flipping

    		class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
    			
    			/**
    			 * Turns at most one page per fling. It always returns false, so the fling is never
    			 * reported as consumed.
    			 */
    			@Override
    			public boolean onFling(MotionEvent e1, MotionEvent e2,
    					float velocityX, float velocityY) {
    				
    				try {
    					TextView txtPage1 = (TextView) findViewById(R.id.txtPage1);
    		        	TextView txtPage2 = (TextView) findViewById(R.id.txtPage2);
    					
    					// A fling that drifts too far vertically is ignored before any page or
    					// text changes.
    					if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
    						return false;
    					// right to left swipe
    					if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
    						
    						// Page 5 is the last, so a leftward fling there returns without
    						// calling setShowText. Example: on page 2, a fling from x=400 to x=250
    						// at 600 px/s passes both tests (150 > 120 and 600 > 200), so
    						// CurrentPage becomes 3 and the flipper shows its next child.
    						if(GlobalVariables.CurrentPage == 5){
    							return false;
    						} else {
    							GlobalVariables.CurrentPage++;
    							viewFlipper.setInAnimation(slideLeftIn);
    			    			viewFlipper.setOutAnimation(slideLeftOut);
    			    			viewFlipper.showNext();
    						}
    	
    					} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
    						
    						// Page 1 is the first, so a rightward fling there returns early in the
    						// same way.
    						if(GlobalVariables.CurrentPage == 1){
    							return false;
    						}else {
    							GlobalVariables.CurrentPage--;
    							viewFlipper.setInAnimation(slideRightIn);
    			    			viewFlipper.setOutAnimation(slideRightOut);
    			    			viewFlipper.showPrevious();
    						}	
    					}
    					// Also runs for flings too short or slow to turn a page, in which case it
    					// sets the current page's text again.
    					setShowText();
    					 
    				} catch (Exception e) {
    					// nothing
    				}
    				
    				// Any exception thrown above is swallowed by the catch, and the fling still
    				// returns false.
    				return false;
    			}

    		}

    		// Detect a single-touch swipe
    		@Override
    		public boolean onTouchEvent(MotionEvent event) {
    			// Reached for touches that no view in the window consumed. The detector sees them
    			// here as well.
    			return gestureDetector.onTouchEvent(event);
    		}

    		// Detect a touch screen event of either type
    		@Override
    		public boolean dispatchTouchEvent(MotionEvent ev) {
    			// The views get each event first, through super, so buttons and scrolling text
    			// keep working. The detector then sees the same event whatever the views did,
    			// which lets a swipe over a TextView turn the page. The result returned is the
    			// detector's, not the one from super.
    			super.dispatchTouchEvent(ev);
    			return gestureDetector.onTouchEvent(ev);
    		}
    		
    		/**
    		 * Fills only the page named by CurrentPage, and only pages 2 to 5, because page 1 is
    		 * filled in onCreate. Each call loads the font from assets again and replaces the
    		 * text, so repeated visits do not add text.
    		 */
    		public void setShowText() {

    			TextView txtPage2 = (TextView) findViewById(R.id.txtPage2);
    			
    			//Page 2
    			if (GlobalVariables.CurrentPage == 2) {

    				//For Myanmar New
    	        	Typeface zawgyi = Typeface.createFromAsset(getAssets(), "fonts/zawgyi.ttf");
    	        	TextView txtMMFonts2 = (TextView)findViewById(R.id.txtMMFonts2);
    	        	
    			
    				txtPage2.setTypeface(zawgyi);
    				 txtMMFonts2.setMovementMethod(new ScrollingMovementMethod());

    		        txtPage2.setText(zwsp.insert_zwsp(" \u1045\u104b \u1023\u1031\u1019\u101f\u102d \u1012\u103c\u102b\u1012\u101e\u101f\u102d \u1013\u1031\u1019\u107c\u101f\u102d \u101e\u1019\u108f\u1077\u102c\u1002\u1010\u1086\n \u1017\u102f\u1012\u1076\u1086 \u1018\u1002\u101d\u1031\u1010\u102c\n \u1014\u1010\u1073\u102d \u1012\u101d\u102b\u104a \u1014\u1010\u1073\u102d \u101b\u101d\u102b\u104a \u1014\u1010\u1073\u102d \u1021\u1015\u1079\u1033\u100b\u1036\u104a \u1014\u1010\u1073\u102d \u1031\u101d\u1002\u102b\u101a\u102d\u1010\u1010\u1071\u1036\n \u1014\u1010\u1073\u102d \u1021\u1017\u103a\u102c\u101d\u100b\u1019\u1031\u1014\u102c\u104a \u1014\u1010\u1073\u102d \u1021\u1015\u1078\u100b\u102d\u101e\u1001\u1064\u102b\u108f\u102f\u1031\u1015\u1000\u1061\u102c\u104b\n \u1023\u1031\u1019\u101f\u102d \u1021\u1092\u102c\u101b\u101e\u101f\u102d \u1013\u1031\u1019\u107c\u101f\u102d \u101e\u1019\u108f\u1077\u102c\u1002\u1010\u1086\n \u1017\u102f\u1012\u1076\u1086 \u1018\u1002\u101d\u1031\u1010\u102c \u1014\u1031\u1019\u102c \u101e\u1010\u1071\u102c\u1014\u1036 \u101e\u1019\u107c\u102c\u101e\u1019\u107a\u1033\u1012\u1076\u102b\u1014\u1036\u104b\n\n \u1046\u104b \u1014\u1010\u1073\u102d \u1010\u1011\u102c\u1002\u1010\u1086 \u1000\u102c\u101a\u1012\u102f\u1005\u1065\u101b\u102d\u1010\u1036\u104a\n \u1014\u1010\u1073\u102d \u1010\u1011\u102c\u1002\u1010\u1086 \u101d\u1005\u102e \u1012\u102f\u1005\u1065\u101b\u102d\u1010\u1036\u104a\n \u1014\u1010\u1073\u102d \u1010\u1011\u102c\u1002\u1010\u1086 \u1019\u1031\u1014\u102c \u1012\u102f\u1005\u1065\u101b\u102d\u1010\u1036\u104a\n \u1014\u1010\u1073\u102d \u1021\u1010\u102e\u1010\u1036\u1031\u101e \u1017\u102f\u1012\u1076\u1086 \u1018\u1002\u101d\u1031\u1010\u102c \u1015\u100b\u102d\u101f\u1010\u1036 \u106a\u102c\u100f\u1036\u104a\n \u1014\u1010\u1073\u102d \u1021\u1014\u102c\u1002\u1010\u1036\u1031\u101e \u1017\u102f\u1012\u1076\u1086 \u1018\u1002\u101d\u1031\u1010\u102c \u1015\u100b\u102d\u101f\u1010\u1036 \u106a\u102c\u100f\u1036\u104a\n \u1014\u1010\u1073\u102d \u1015\u1005\u1065\u1033\u1015\u1078\u108f\u1077\u1036\u1031\u101e \u1017\u102f\u1012\u1076\u1086 \u1018\u1002\u101d\u1031\u1010\u102c \u1015\u100b\u102d\u101f\u1010\u1036 \u106a\u102c\u100f\u1036\u104a\n \u1014\u1010\u1073\u102d \u101e\u1017\u107a\u1036 \u1000\u102c\u101a\u1000\u1019\u107c\u1036 \u106a\u102c\u100f\u102c\u1015\u102f\u1017\u107a\u1002\u1064\u1019\u1036 \u106a\u102c\u100f\u1036 \u1014\u102c\u108f\u102f\u1015\u101b\u102d\u101d\u1010\u1071\u1036\u104a\n \u1014\u1010\u1073\u102d \u101e\u1017\u107a\u1036 \u101d\u1005\u102e\u1000\u1019\u107c\u1036 \u106a\u102c\u100f\u102c\u1015\u102f\u1017\u107a\u1002\u1064\u1019\u1036 \u106a\u102c\u100f\u1036 \u1014\u102c\u108f\u102f\u1015\u101b\u102d\u101d\u1010\u1071\u1036\u104a\n \u1014\u1010\u1073\u102d \u101e\u1017\u107a\u1036 \u1019\u1031\u1014\u102c\u1000\u1019\u107c\u1036 \u106a\u102c\u100f\u102c\u1015\u102f\u1017\u107a\u1002\u1064\u1064\u1019\u1036 \u106a\u102c\u100f\u1036 \u1014\u102c\u108f\u102f\u1015\u101b\u102d\u101d\u1010\u1071\u1036\u104a\n \u1023\u1019\u1036 \u1013\u102c\u101b\u100f\u1036 \u1021\u1019\u102d\u1010\u1036 \u1021\u101e\u1019\u1036 \u101e\u1017\u107a\u101e\u1010\u1071\u102c\u1014\u1036 \u1010\u102c\u100f\u1036 \u1031\u101c\u100f\u1036\n \u101e\u1036\u101e\u102c\u101b\u1018\u101a\u1018\u102e\u1010\u102c\u1014\u1036 \u1021\u1002\u1062\u1036 \u1019\u101f\u102c\u1031\u1010\u1007\u1036\n\n \u1047\u104b \u1023\u1019\u1036 \u1021\u102c\u1014\u108f\u1075 \u1013\u102c\u101b\u100f\u1015\u101b\u102d\u1010\u1071\u1036 \u1013\u102c\u1031\u101b\u101f\u102d \u101d\u102b\u1031\u1005\u101f\u102d \u1015\u101b\u102d\u1015\u102f\u1005\u1067\u102c\u101f\u102d\u104a"));
    			    }
    			
    			// Pages 3 to 5 follow the same steps on txtPage3 to txtPage5: scrolling movement,
    			// the font, then the text passed through insert_zwsp.
    			if (GlobalVariables.CurrentPage == 3){
    				
    				TextView txtPage3 = (TextView) findViewById(R.id.txtPage3);
    				Typeface zawgyi = Typeface.createFromAsset(getAssets(), "fonts/zawgyi.ttf");
    				txtPage3.setMovementMethod(new ScrollingMovementMethod());
    				
    				txtPage3.setTypeface(zawgyi);
    		         txtPage3.setText(zwsp.insert_zwsp(" \u1010\u1086 \u1000\u102c\u1031\u101a \u101d\u102d\u101e\u1036 \u1014 \u1000\u1031\u1019\u101a\u103a\u104a\n \u1025\u1012\u1031\u1000\u1014 \u101c\u1031\u1002\u1062\u101a\u103a\u104a \u1021\u1002\u1062\u102d \u1014 \u100d\u1031\u101f\u101a\u103a\u104a\n \u1014\u102c\u1014\u102c\u1018\u101a\u101d\u102d\u1031\u1000\u102c\u104a \u1014 \u1027\u1000\u102c\u101f\u102c\u101b\u1031\u1000\u102c\u104a\n \u1014 \u1012\u102d\u103c\u101f\u102c\u101b\u1031\u1000\u102c\u104a \u1014 \u1010\u102d\u101f\u102c\u101b\u1031\u1000\u102c\u104a\n \u1014 \u1005\u1010\u102f\u101f\u102c\u101b\u1031\u1000\u102c\u104a \u1014 \u1025\u1019\u107c\u1010\u1071\u1000\u1036\u104a \u1014 \u1019\u1030\u1020\u103d\u1000\u1036\u104a\n \u1019\u108f\u102f\u1031\u1086\u101f\u102d \u1021\u1019\u108f\u102f\u1031\u1086\u101f\u102d \u1014 \u101f\u102d\u108e\u101e\u1000\u102c\u104b\n\n \u1048\u104b \u1010\u1036 \u1013\u102c\u101b\u100f\u1015\u101b\u102d\u1010\u1071\u1036 \u101a\u1011\u102c \u1000\u1010\u1019\u1036 \u1007\u102c\u1031\u101c\u102c\n \u1019\u101f\u102c\u1007\u102c\u1031\u101c\u102c\u104a \u1007\u102c\u101c\u102d\u1031\u1010\u1071 \u1019\u101f\u102c\u1007\u102c\u101c\u102d\u1031\u1010\u1071\u104a\n \u1015\u102f\u1031\u1002\u1062 \u1019\u101f\u102c\u1015\u102f\u1031\u1002\u1062\u104a \u101e\u1019\u1078\u1031\u1010\u1071 \u1019\u101f\u102c\u101e\u1019\u1078\u1031\u1010\u1071\u104a\n \u1018\u1030\u1010\u1002\u1064\u1019\u103d\u102d \u1010\u1019\u1002\u1064\u101c\u1036\u104b\n \u1023\u1019\u1036 \u1031\u1001\u102b \u1015\u1014\u102c\u1014\u108f\u1075 \u1013\u102c\u101b\u100f\u1015\u101b\u102d\u1010\u1071\u1036\n \u101e\u1010\u1071\u101e\u1010\u1071\u1010\u102d\u101e\u1019\u107c\u102c\u101e\u1019\u107a\u1033\u1012\u1076\u1031\u1000\u102c\u100b\u102e\u101f\u102d \u1018\u102c\u101e\u102d\u1010\u1036\u104a\n \u101d\u1031\u1010\u1071 \u1021\u101d\u1031\u1010\u1071\u104a \u1002\u108f\u1076\u1031\u101d \u1021\u1002\u108f\u1076\u1031\u101d\u104a\n \u1031\u1014\u102c\u1031\u1019 \u1021\u1031\u1014\u102c\u1031\u1019\u104a \u1031\u101e\u1031\u101d \u1021\u1031\u101e\u1031\u101d\u104a\n \u1000\u102c\u1031\u101a \u1021\u1000\u102c\u1031\u101a\u104a \u1013\u102c\u101b\u1031\u100f \u1021\u1013\u102c\u101b\u1031\u100f\u104a\n \u1023\u101c\u1085\u102d \u1019\u102d\u101c\u1085\u102d\u104a \u1010\u102d\u101c\u1085\u102d \u1019\u102d\u101c\u1085\u102d\u104a\n \u1031\u101a\u102c\u1090\u102f\u1031\u1000\u1061 \u1019\u101f\u102c\u1031\u101a\u102c\u1090\u102f\u1031\u1000\u1061\u104a \u1018\u1030\u1010\u1002\u1064\u1019\u103d\u102d \u1010\u1019\u1002\u1064\u101c\u1036\u104b\n\n \u1049\u104b \u1023\u1019\u1036 \u1031\u1001\u102b \u1015\u1014\u102c\u1014\u108f\u1075 \u1013\u102c\u101b\u100f\u1015\u101b\u102d\u1010\u1071\u1036\u104a \u1014\u101d\u1014\u101d\u102f\u1010\u102d\u101a\u102c"));
    		         
    		        }
    			
    			if (GlobalVariables.CurrentPage == 4){
    				
    				TextView txtPage4 = (TextView) findViewById(R.id.txtPage4);
    				Typeface zawgyi = Typeface.createFromAsset(getAssets(), "fonts/zawgyi.ttf");
    				txtPage4.setMovementMethod(new ScrollingMovementMethod());
    				
    				txtPage4.setTypeface(zawgyi);
    		         txtPage4.setText(zwsp.insert_zwsp(" \u101e\u1019\u107c\u102c\u101e\u1019\u107a\u1033\u1012\u1076\u1031\u1000\u102c\u100b\u102e\u101f\u102d \u1018\u102c\u101e\u102d\u1010\u1036\u104b\n \u1012\u102d\u1092\u102d\u101c\u102c \u1012\u1091\u102d\u101c\u102c\u104a\n \u1019\u108f\u1072\u102d\u101c\u102c \u1031\u101b\u102c\u1002\u102d\u101c\u102c\u104a \u1001\u101b\u101c\u102c \u1012\u102f\u1017\u1093\u102d\u101c\u102c\u104a\n \u1027\u1031\u1010\u1014 \u101e\u1005\u1065\u101d\u1031\u1007\u1068\u1014\u104a \u1031\u101e\u102c\u1010\u1073\u102d\u1031\u1019 \u1031\u101f\u102c\u1010\u102f \u101e\u1017\u107a\u1012\u102b\u104b\n\n \u1013\u102c\u101b\u100f\u1015\u101b\u102d\u1010\u1071\u1036 \u1014\u102d\u1092\u102d\u1010\u1036\u104b"));
			       }
    			
    			if (GlobalVariables.CurrentPage == 5){
    				
    				TextView txtPage5 = (TextView) findViewById(R.id.txtPage5);
    				Typeface zawgyi = Typeface.createFromAsset(getAssets(), "fonts/zawgyi.ttf");
    				txtPage5.setMovementMethod(new ScrollingMovementMethod());
    				
    				txtPage5.setTypeface(zawgyi);

    		         txtPage5.setText(zwsp.insert_zwsp("\u1013\u102c\u101b\u100f\u1015\u101b\u102d\u1010\u1039\u1031\u1010\u102c\u1039 \u101b\u103c\u1010\u1039\u1016\u1010\u1039\u103b\u1001\u1004\u1039\u1038\u104f\u1021\u1000\u103a\u102d\u1033\u1038\u1031\u1000\u103a\u1038\u1007\u1030\u1038\n\n \u1013\u102c\u101b\u100f\u1015\u101b\u102d\u1010\u1039\u1031\u1010\u102c\u1039\u1000\u102d\u102f \u101b\u103c\u1010\u1039\u1016\u1010\u1039\u1015\u1030\u1031\u1007\u102c\u1039\u103b\u1001\u1004\u1039\u1038\u1021\u102c\u1038\u103b\u1016\u1004\u1039\u1037 \u1021-\u1000\u102c\u101c \u1019\u101b\u100f\u1019\u103d \u101c\u103c\u1010\u1039\u1031\u103b\u1019\u102c\u1000\u1039\u108f\u102d\u102f\u102f\u1004\u1039 \u1031\u1015\u101e\u100a\u1039\u104b \u1021-\u1000\u102c\u101c \u1019\u101b\u100f\u1031\u1018\u1038 \u1006\u102d\u102f\u102f\u101e\u100a\u1039\u1019\u103d\u102c \u101e\u1030\u1010\u1005\u1039\u1015\u102b\u1038\u1010\u102d\u102f\u102f\u1094\u104f \u101c\u1036\u102f\u1094\u101c\u1015\u1031\u101b\u102c\u1002 \u1031\u107e\u1000\u102c\u1004\u1039\u1037 \u1031\u101e\u1031\u107e\u1000\u1015\u103a\u1000\u1039\u1006\u102e\u1038 \u101b\u103b\u1001\u1004\u1039\u1038\u1000\u102d\u102f \u1006\u102d\u102f\u101c\u102d\u102f\u1015\u102b\u101e\u100a\u1039\u104b \u1013\u102c\u101b\u100f\u1015\u101b\u102d\u1010\u1039\u1031\u1010\u102c\u1039\u1000\u102d\u102f \u101b\u103c\u1010\u1039\u1016\u1010\u1039\u1015\u1030\u1031\u1007\u102c\u1039\u103b\u1001\u1004\u1039\u1038 \u1021\u102c\u1038\u103b\u1016\u1004\u1039\u1037 \u1021\u108f\u1072\u101b\u101a\u1039\u1021\u101e\u103c\u101a\u1039\u101e\u103c\u101a\u1039\u1010\u102d\u102f\u1094\u1019\u103d \u1000\u1004\u1039\u1038\u1031\u1015\u103a\u102c\u1000\u1039\u104d \u1000\u102f\u101e\u102d\u102f\u102f\u101c\u1039\u1010\u101b\u102c\u1038\u101c\u100a\u1039\u1038 \u1010\u102d\u102f\u1038\u1015\u103c\u102c\u1038\u108f\u102d\u102f\u102f\u1004\u1039\u1015\u102b\u1031\u107e\u1000\u102c\u1004\u1039\u1038 \u1015\u1030\u1031\u1007\u102c\u1039\u101e\u1030\u1021\u1031\u1015\u102b\u1004\u1039\u1038\u1010\u102d\u102f\u1094\u1021\u102c\u1038 \u1031\u1019\u1010\u1071\u102c\u1031\u101b\u103d\u1095\u1011\u102c\u1038 \u1031\u103b\u1015\u102c\u107e\u1000\u102c\u1038\u101b\u1015\u102b\u101e\u100a\u1039\u104b"));
    			}
    		    } 
        
}
