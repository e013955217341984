/*
 * Shows a text in a Myanmar font over six pages of a ViewFlipper, turned by horizontal flings, and
 * plays an mp3 kept on the sd card, downloading it first if it is missing. onCreate fills the
 * first page, picks between the player controls and the download button, and wires Play, Pause and
 * Stop touch handlers that drive one MediaPlayer field together with a set of 0/1 int flags. Home
 * and Back read those flags to stop and release the player before finishing. The download button
 * checks the network and runs DownloadFileFromURL, whose onPostExecute builds the player through
 * initMediaPlayer and swaps the download button for the controls. Every touch also reaches
 * gestureDetector through dispatchTouchEvent; a fling moves the shared GlobalVariables.CurrentPage
 * and setShowText fills the page that became current.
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

public class gontaw_kunchar extends Activity {

	private ViewFlipper viewFlipper;
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn ;
	private Animation slideRightOut;
	private GestureDetector gestureDetector  ;
	private ZWSP zwsp;
	/**
	 * Fling limits used by MyGestureDetector.onFling, in pixels (distance, off-path) and pixels
	 * per second (velocity). For example, a drag from x=400 to x=250 covers 150 px, which passes
	 * the 120 px minimum.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
    /**
     * A fling whose vertical drift is more than this is not treated as a page turn.
     */
    private static final int SWIPE_MAX_OFF_PATH = 250;
    /**
     * Compared with the absolute horizontal velocity, so it applies the same way in both
     * directions.
     */
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	View.OnTouchListener gestureListener;
	private ImageButton buttonPlay;
	private ImageButton buttonStop;
	private ImageButton buttonPause;
	private ProgressDialog pDialog;
	/**
	 * Holds the one player the handlers act on. It stays null when the mp3 is absent at startup,
	 * until a download finishes, and each initMediaPlayer call replaces it with a new instance.
	 */
	MediaPlayer mediaPlayer;
	private ImageButton buttonDownload;
	private ImageButton buttonHome;
	/**
	 * Serves as both the name appended to the download URL and the local file name under
	 * /sdcard/DhammaDroidAudio, so the download lands exactly where onCreate and initMediaPlayer
	 * look for it.
	 */
	private String audioFileName = "GonTawKonChar.mp3";
	/**
	 * Dialog id passed to showDialog and dismissDialog and matched by onCreateDialog.
	 */
	public static final int progress_bar_type = 0;
	/**
	 * Base URL; doInBackground appends the file name passed to the task to it.
	 */
	private static String download_file_url = "http://www.audio-files.example/audio_files/" ;
	/**
	 * Player state as 0/1 flags. Play, Pause and Stop each set their own flag and clear the other
	 * two, and Home, Back and Play read them to choose between stop, release and rebuild.
	 */
	private int stateMP_Playing = 0;
    private int stateMP_Pausing = 0;
    private int stateMP_Stopping = 0;
    /**
     * Only read by the Home handler.
     */
    private int stateMP_Download = 0;

	
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dhammadetails_main_player);
		// Each page's text goes through zwsp.insert_zwsp before it is set on its view, here and in
		// setShowText.
		zwsp = new ZWSP(getApplicationContext());
		
		TextView tv = (TextView) this.findViewById(R.id.txtPage1);
		TextView txtPage2 = (TextView) this.findViewById(R.id.txtPage2);
		
			
		// Loaded from the app's assets and applied to the first page here; setShowText loads it
		// again for each later page.
		Typeface zawgyi = Typeface.createFromAsset(this.getAssets(),"fonts/zawgyi.ttf");
		TextView txtMMFonts = (TextView) findViewById(R.id.txtMMFonts);
		txtMMFonts.setTypeface(zawgyi);
		// Lets the text view scroll its own content when the text is longer than the view.
		txtMMFonts.setMovementMethod(new ScrollingMovementMethod());
		txtMMFonts.setText(zwsp.insert_zwsp(" \u1041\u104b \u1031\u101e\u102c \u1018\u1002\u101d\u102b \u1023\u1010\u102d\u1015\u102d \u1021\u101b\u101f\u1036\n \u1021\u101b\u101f\u1036 \u101d\u1010 \u1031\u101e\u102c \u1018\u1002\u101d\u102b\n \u1021\u101b\u101f\u1014\u1072\u1036 \u101e\u101b\u100f\u1036 \u1002\u1005\u1067\u102c\u1019\u102d\n \u1021\u101b\u101f\u1014\u1072\u1036 \u101e\u102d\u101b\u101e\u102c \u1014\u1019\u102c\u1019\u102d\n \u1015\u1011\u1031\u1019\u102c \u101d\u1007\u102e\u101b\u1015\u102b\u1000\u102c\u1031\u101b\u102c\n \u1031\u101e\u102c \u1018\u1002\u101d\u102b \u1023\u1010\u102d\u1015\u102d \u1021\u101b\u101f\u1036\u104b\n\n \u1042\u104b \u1031\u101e\u102c \u1018\u1002\u101d\u102b \u1023\u1010\u102d\u1015\u102d \u101e\u1019\u107c\u102c\u101e\u1019\u107a\u1033\u1031\u1012\u1076\u102b\n \u101e\u1019\u107c\u102c\u101e\u1019\u107a\u1033\u1031\u1012\u1076\u102b \u101d\u1010 \u1031\u101e\u102c \u1018\u1002\u101d\u102b\n \u101e\u1019\u107c\u102c\u101e\u1019\u107a\u1033\u1012\u1076\u1036 \u101e\u101b\u100f\u1036 \u1002\u1005\u1067\u102c\u1019\u102d\n \u101e\u1019\u107c\u102c\u101e\u1019\u107a\u1033\u1012\u1076\u1036 \u101e\u102d\u101b\u101e\u102c \u1014\u1019\u102c\u1019\u102d\n \u1012\u102f\u1010\u102d\u1031\u101a\u102c \u101d\u1007\u102e\u101b\u1015\u102b\u1000\u102c\u1031\u101b\u102c\n \u1031\u101e\u102c \u1018\u1002\u101d\u102b \u1023\u1010\u102d\u1015\u102d \u101e\u1019\u107c\u102c\u101e\u1019\u107a\u1033\u1031\u1012\u1076\u102b\u104b\n\n \u1043\u104b \u1031\u101e\u102c \u1018\u1002\u101d\u102b \u1023\u1010\u102d\u1015\u102d \u101d\u102d\u1007\u1068\u102c\u1005\u101b\u100f \u101e\u1019\u1078\u1031\u108f\u1077\u102c\n \u101d\u102d\u1007\u1068\u102c\u1005\u101b\u100f\u101e\u1019\u1078\u1031\u108f\u1077\u102c \u101d\u1010 \u1031\u101e\u102c \u1018\u1002\u101d\u102b\n \u101d\u102d\u1007\u1068\u102c\u1005\u101b\u100f\u101e\u1019\u1078\u108f\u1077\u1036 \u101e\u101b\u100f\u1036 \u1002\u1005\u1067\u102c\u1019\u102d\n \u101d\u102d\u1007\u1068\u102c\u1005\u101b\u100f\u101e\u1019\u1078\u108f\u1077\u1036 \u101e\u102d\u101b\u101e\u102c \u1014\u1019\u102c\u1019\u102d\n \u1010\u1010\u102d\u1031\u101a\u102c \u101d\u1007\u102e\u101b\u1015\u102b\u1000\u102c\u1031\u101b\u102c\n \u1031\u101e\u102c \u1018\u1002\u101d\u102b \u1023\u1010\u102d\u1015\u102d \u101d\u102d\u1007\u1068\u102c\u1005\u101b\u100f\u101e\u1019\u1078\u1031\u108f\u1077\u102c\u104b"));
		
		// for change flipper
		GlobalVariables.CurrentPage = 1;
		viewFlipper = (ViewFlipper) this.findViewById(R.id.flipper);
		// The left pair animates moving forward to the next page, the right pair moving back;
		// onFling installs the matching pair before each flip.
		slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		slideLeftOut = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
		slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
		slideRightOut = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);	
		
		buttonPlay =(ImageButton) this.findViewById(R.id.buttonPlay);
		buttonHome =(ImageButton) this.findViewById(R.id.btnHome);
		
	    buttonPause = (ImageButton) this.findViewById(R.id.buttonPause);
        buttonStop = (ImageButton) this.findViewById(R.id.buttonStop);
        buttonDownload  = (ImageButton) this.findViewById(R.id.buttonDownload);
       
        // The listener is an instance field, initialised when the activity object is constructed,
        // so it already exists when onCreate runs.
        buttonDownload.setOnClickListener(buttonDownloadOnClickListener);
        
        // Whether the mp3 is already on the card decides the layout: player controls if it is
        // present, only the download button if not, or if the player cannot open it. This path
        // must match the one used in initMediaPlayer and by the download.
        File f = new File("/sdcard/DhammaDroidAudio/"+audioFileName);
        // The || short-circuits, so initMediaPlayer runs only when the file exists; on success it
        // leaves a prepared player in mediaPlayer and the controls stay visible.
        if(!f.exists() || !initMediaPlayer())
        {
       	buttonPlay.setVisibility(View.GONE);
       	buttonPause.setVisibility(View.GONE);
       	buttonStop.setVisibility(View.GONE);
       	buttonDownload.setVisibility(View.VISIBLE);
        }
		       
      	// Each branch of the Home handler releases the player before finishing, because the player
      	// is not tied to the activity's lifetime.
      	buttonHome.setOnClickListener(new View.OnClickListener()
      	{
			@Override
			public void onClick(View v) 
			{
			    // When stopped, the player is not stopped again, only released; when playing, it is
			    // stopped and released before leaving so audio does not continue after the activity
			    // closes.
			    if(stateMP_Stopping == 1)
			    {
			    	 mediaPlayer.release();
			    	 finish();
			    }
			    else if (stateMP_Playing ==1)
			    {
			           mediaPlayer.stop();
			   		   mediaPlayer.release();
					   finish();
			    }				
			    else if(stateMP_Download == 1)
		    	{
			    	 mediaPlayer.stop();
		   		     mediaPlayer.release();
				     finish();
			    }
			    else
			    {
			    	// With no file at startup and no download done, no player was ever created, so
			    	// this branch has to check for null.
			    	if (mediaPlayer != null)
			    	{
			    		mediaPlayer.release();
			    	}
			    	finish();
			    }
				
			}			
      	});
 
        // Play reacts only when the finger lifts. Returning false leaves the event unconsumed, so
        // the button still gets its normal touch handling.
        buttonPlay.setOnTouchListener(new View.OnTouchListener()
        {
			@Override
			public boolean onTouch(View v, MotionEvent evt) {
				switch(evt.getAction()){
	            case MotionEvent.ACTION_UP:
	                 System.out.println("action up");
	                 Toast.makeText(getApplicationContext(),"Play", 10000);
	                 System.out.println("click play");
	                 // A stopped MediaPlayer cannot start again without being prepared, so after
	                 // Stop the old player is released and a new one built; it starts only if
	                 // preparing succeeded.
	                 if (stateMP_Stopping == 1)
	                 {
	                	 mediaPlayer.release();
	                	 if (initMediaPlayer())
	                		 mediaPlayer.start();
	                 }
	                 else
	                 {
	                	 // From the prepared or paused state, start begins or resumes playback on
	                	 // the existing player.
	                	 mediaPlayer.start();
	                 }
	                 
	            	 // Button images mark which control was pressed last: the pressed drawable on
	            	 // Play, the normal drawable on the other two.
	            	 buttonPlay.setImageResource(R.drawable.btn_play_details_press);
	                 buttonPause.setImageResource(R.drawable.btn_pause_details);
	                 buttonStop.setImageResource(R.drawable.btn_stop_details);
	                 stateMP_Playing = 1;
	                 stateMP_Pausing = 0;
	                 stateMP_Stopping = 0;
	                 break;
				}//end switch
				return false;
			}
        });
        // Pause, like Play, acts only on ACTION_UP and never consumes the event.
        buttonPause.setOnTouchListener(new View.OnTouchListener()
        {
			@Override
			public boolean onTouch(View v, MotionEvent evt) {
		        switch(evt.getAction()){
	                case MotionEvent.ACTION_UP:
	                     Toast.makeText(getApplicationContext(),"Pause", 10000);
	                     // Only a playing player is paused. After Stop, Pause instead rebuilds a
	                     // prepared player and clears the Stopping flag, so a later Play can call
	                     // start directly without another rebuild.
	                     if(stateMP_Playing == 1)
	                     {
	                    	 mediaPlayer.pause();
	                     }
	                     else if (stateMP_Stopping == 1)
	                     {
	                    	 mediaPlayer.release();
	                    	 initMediaPlayer();
	                     }                        
	                     
	                     buttonPause.setImageResource(R.drawable.btn_pause_details_press);
	                     buttonPlay.setImageResource(R.drawable.btn_play_details);
	                     buttonStop.setImageResource(R.drawable.btn_stop_details);
	                     stateMP_Playing = 0;
	                     stateMP_Pausing = 1;
	                     stateMP_Stopping = 0;                        
	                     break;
	                 }// end switch
				return false;
			}
        });
 
        // Stop sets its flags before stopping. The player is left in the stopped state, which is
        // why Play and Pause check stateMP_Stopping and rebuild.
        buttonStop.setOnTouchListener(new View.OnTouchListener()
        {
			@Override
			public boolean onTouch(View v, MotionEvent evt) {
		        switch(evt.getAction()){
	                 case MotionEvent.ACTION_UP:                        
	                     stateMP_Playing = 0;
	                     stateMP_Pausing = 0;
	                     stateMP_Stopping = 1;
	                     Toast.makeText(getApplicationContext(),"Stop", 10000);
	                     mediaPlayer.stop();                        
	                     buttonStop.setImageResource(R.drawable.btn_stop_details_press);
	                     buttonPlay.setImageResource(R.drawable.btn_play_details);
	                     buttonPause.setImageResource(R.drawable.btn_pause_details);
	                     break;
	                 }// end switch
				return false;
			}
        });
        // The detector's callbacks are MyGestureDetector.onFling; events reach it from
        // dispatchTouchEvent and onTouchEvent.
        gestureDetector = new GestureDetector( new MyGestureDetector());
        gestureListener = new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        };
   }

	/**
	 * Every key first goes to super; only Back is handled here, and any other key returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    // Let super wrap up the default behavior
	    super.onKeyDown(keyCode, event);

	    // Do our custom behavior
	    boolean handled = false;
	    switch(keyCode){
	        case KeyEvent.KEYCODE_BACK:
	            Toast.makeText(this, "Back to Home", Toast.LENGTH_SHORT).show();
	            // Back stops the player only while the Playing flag is set and releases any player;
	            // in every case the activity finishes and the key is reported as handled.
	            if (stateMP_Playing ==1)
	            {
	               mediaPlayer.stop();
      		       mediaPlayer.release();
	            }
	            else if (mediaPlayer != null)
	            {
	               mediaPlayer.release();
	            }
				finish();	           
	            handled = true;
	        break;
	    }
	    return handled;
	}
	
	/**
	 * Each call builds a new player from the local file and prepares it synchronously. Failures
	 * are printed, which leaves that player unprepared. It returns whether it was prepared.
	 */
	private boolean initMediaPlayer() {
	   // Same path that onCreate checks and that the download writes to; the three must agree.
	   String PATH_TO_FILE = "/sdcard/DhammaDroidAudio/"+audioFileName;
	   // The new player replaces the field before preparing, and the old one is not released here,
	   // so callers that still hold a player release it first, as Play and Pause do.
	   mediaPlayer = new MediaPlayer();
    try   {
	         mediaPlayer.setDataSource(PATH_TO_FILE);
	         // prepare is synchronous and blocks the calling thread until the local file is ready
	         // to play.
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
	    // Runs when showDialog is called with this id. The dialog is also kept in pDialog so
	    // onProgressUpdate can set its progress.
	    switch (id) {
	    case progress_bar_type: // we set this to 0
	        pDialog = new ProgressDialog(this);
	        pDialog.setMessage("Downloading audio file. Please wait...");
	        pDialog.setIndeterminate(false);
	        // A maximum of 100 matches the whole-number percentages that doInBackground publishes.
	        pDialog.setMax(100);
	        pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
	        // A cancelable dialog can be dismissed by the user, but that does not stop the
	        // download task.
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
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the progress dialog is up before any
            // bytes arrive.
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
            	 boolean success = false;               
                 boolean already_exist = false; 
                // mkdir creates only the last folder; the external storage root is expected to
                // exist already.
                File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DhammaDroidAudio");
                if (!folder.exists()) {
                    success = folder.mkdir();               
                } else {               
                	already_exist = true;
                }
                // Either flag being true means the folder exists and can be written to; if neither
                // is, the task returns its message without opening a connection.
                if(!(success || already_exist))
                { 
                	Log.e("Fail to create directory"," >>> Fail to create directory <<<" + success);
	                System.out.println("Fail to create directory");
	                return "Fail to create directory";
                }
               
                if(success || already_exist)
                {
                    // For example, the base URL followed by "GonTawKonChar.mp3", since onClick
                    // passes audioFileName as f_url[0].
                    String prepare_download_url = download_file_url + f_url[0];
                    String prepare_output_filename = f_url[0];
		                URL url = new URL(prepare_download_url);
		                URLConnection conection = url.openConnection();
		                conection.connect();		
		                // The reported length is the denominator for the percentage published
		                // below.
		                int lenghtOfFile = conection.getContentLength();
		                // The length was all that this connection was for.
		                ((HttpURLConnection) conection).disconnect();
		                // The body is read over a second request opened by openStream, buffered in
		                // 8 KB chunks.
		                input = new BufferedInputStream(url.openStream(), 8192);
			            String output_audioname = "/sdcard/DhammaDroidAudio/"+prepare_output_filename;
		                output = new FileOutputStream(output_audioname);
		                // Reads are 1 KB at a time. total is a long, so total*100 cannot overflow
		                // for large files.
		                byte data[] = new byte[1024];
		                long total = 0;
		                while ((count = input.read(data)) != -1) {           
		                	total += count;
		                	// Percent = total*100/length. With a 2,000,000-byte file and 500,000
		                	// bytes read, that is 50,000,000/2,000,000 = 25, published as "25" and
		                	// parsed back in onProgressUpdate.
		                	publishProgress(""+(int)((total*100)/lenghtOfFile));                
		                	output.write(data, 0, count);
		                }
		                output.flush();
		                output.close();
		                input.close();
	            	}
	            } catch (Exception e) {
	                // A failed download is logged (its message can be null), its partial file
	                // deleted, and its message returned for onPostExecute to show.
	                Log.e("Error: ", String.valueOf(e));
	                // Removing the partial file keeps onCreate's existence check from later
	                // treating a truncated mp3 as downloaded.
	                new File("/sdcard/DhammaDroidAudio/"+f_url[0]).delete();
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
        @Override
        protected void onProgressUpdate(String... progress) {        
            // progress[0] is the whole-number text built in doInBackground, for example "25".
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
                // Shows the task's own message when there is one, otherwise the playback message.
                Toast.makeText(gontaw_kunchar.this, failure != null ? failure : "Fail to play audio", Toast.LENGTH_LONG).show();
                return;
            }
            // Swaps the layout to match what onCreate shows when the file is already present.
            buttonPlay.setVisibility(View.VISIBLE);
            buttonPause.setVisibility(View.VISIBLE);
            buttonStop.setVisibility(View.VISIBLE);
         	buttonDownload.setVisibility(View.GONE);
         	// The player built above from the downloaded file is started at once; setting the
         	// Playing flag lets Home and Back stop and release it.
            mediaPlayer.start();
            stateMP_Playing = 1;
        }
    }
	
	View.OnClickListener buttonDownloadOnClickListener = new View.OnClickListener(){
    	@Override
    	public void onClick(View v) 
    	{
    		// getActiveNetworkInfo returns null when no network is active, so that check comes
    		// first and guards the two calls after it.
    		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			if(cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected())
			{
				// The folder is created here when missing, and doInBackground checks it again
				// before writing.
				File playlistFolder = new File(Utils.sdcardPath + "/DhammaDroidAudio");
	    		if (!playlistFolder.exists())
	    		{
	    			playlistFolder.mkdir();
	    			// Both branches start a new task with the same file name; only folder creation
	    			// differs.
	    			new DownloadFileFromURL().execute(audioFileName);
	    		}else
	    		{
	    			new DownloadFileFromURL().execute(audioFileName);
	    		}
			}else
			{
				 Toast.makeText(gontaw_kunchar.this, "Internet connection is required to download audio", Toast.LENGTH_SHORT).show();
			}			
    	}
	};	
	   
	
   /**
    * Touches that no child view consumed also go to the detector.
    */
   @Override
   public boolean onTouchEvent(MotionEvent event) 
   {
	   return gestureDetector.onTouchEvent(event);
   }
	
    @Override 
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // super delivers the event to the buttons and text views first; the detector then sees
        // every event as well, so a fling that starts over a child view still turns the page.
        super.dispatchTouchEvent(ev);
        return gestureDetector.onTouchEvent(ev);
    }		
     
    /**
     * Turns horizontal flings into page changes and keeps GlobalVariables.CurrentPage in step with
     * the flipper.
     */
    class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
           @Override
           public boolean onFling(MotionEvent e1, MotionEvent e2,
                      float velocityX, float velocityY) {
                  try {
                       TextView tv = (TextView) findViewById(R.id.txtPage1);
                       TextView txtPage2 = (TextView) findViewById(R.id.txtPage2);
                      // For example, a fling from y=100 to y=420 drifts 320 px, more than 250, so
                      // it is ignored whatever its horizontal distance.
                      if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
                      {
                             return false;
                      }
                      // right to left swipe
                      if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) 
                      {
                    	  // Page 6 is the last one that setShowText fills, so a forward fling
                    	  // there does nothing and CurrentPage never goes above 6.
                    	  if(GlobalVariables.CurrentPage == 6) { return false; }
                    	  GlobalVariables.CurrentPage +=1 ;
                          viewFlipper.setInAnimation(slideLeftIn);
                          viewFlipper.setOutAnimation(slideLeftOut);
                          viewFlipper.showNext();                
                      } // left to right swipe
                      else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    	  // Page 1 is the first, so a backward fling there does nothing and
                    	  // CurrentPage never goes below 1.
                    	  if(GlobalVariables.CurrentPage == 1) { return false; }
                    	  GlobalVariables.CurrentPage -=1 ;
                          viewFlipper.setInAnimation(slideRightIn);
                          viewFlipper.setOutAnimation(slideRightOut);
                          viewFlipper.showPrevious();
                      
                      }
                      // Runs after either swipe, and also when neither branch matched; CurrentPage
                      // is then unchanged and the current page's text is set again.
                      setShowText();
                  } catch (Exception e) {                      
                      // nothing
                  }
                  // Always false, whether or not a page turned.
                  return false;
           }            
    	
    }

    /**
     * Sets the text of the view for the current page each time it is shown. Pages 2 to 6 each have
     * a branch that loads the font, enables scrolling and sets the text through zwsp.insert_zwsp;
     * page 1 has none because onCreate fills it.
     */
    public void setShowText()
    {
         TextView txtPage2 = (TextView) findViewById(R.id.txtPage2);
           
           if( GlobalVariables.CurrentPage  == 2)
           {
               Typeface zawgyi = Typeface.createFromAsset(this.getAssets(),"fonts/zawgyi.ttf");
               TextView txtMMFonts2 = (TextView) findViewById(R.id.txtMMFonts2);
               txtPage2.setTypeface(zawgyi);
               txtPage2.setMovementMethod(new ScrollingMovementMethod());
               txtPage2.setText(zwsp.insert_zwsp(" \u1044\u104b \u1031\u101e\u102c \u1018\u1002\u101d\u102b \u1023\u1010\u102d\u1015\u102d \u101e\u102f\u1002\u1031\u1010\u102c\n \u101e\u102f\u1002\u1031\u1010\u102c \u101d\u1010 \u1031\u101e\u102c \u1018\u1002\u101d\u102b\n \u101e\u102f\u1002\u1010\u1036 \u101e\u101b\u100f\u1036 \u1002\u1005\u1067\u102c\u1019\u102d\n \u101e\u102f\u1002\u1010\u1036 \u101e\u102d\u101b\u101e\u102c \u1014\u1019\u102c\u1019\u102d\n \u1005\u1010\u102f\u1031\u1010\u1073\u102c \u101d\u1007\u102e\u101b\u1015\u102b\u1000\u102c\u1031\u101b\u102c\n \u1031\u101e\u102c \u1018\u1002\u101d\u102b \u1023\u1010\u102d\u1015\u102d \u101e\u102f\u1002\u1031\u1010\u102c\u104b\n\n \u1045\u104b \u1031\u101e\u102c \u1018\u1002\u101d\u102b \u1023\u1010\u102d\u1015\u102d \u1031\u101c\u102c\u1000\u101d\u102d\u1012\u1030\n \u1031\u101c\u102c\u1000\u101d\u102d\u1012\u1030 \u101d\u1010 \u1031\u101e\u102c \u1018\u1002\u101d\u102b\n \u1031\u101c\u102c\u1000\u101d\u102d\u1012\u102f\u1036 \u101e\u101b\u100f\u1036 \u1002\u1005\u1067\u102c\u1019\u102d\n \u1031\u101c\u102c\u1000\u101d\u102d\u1012\u102f\u1036 \u101e\u102d\u101b\u101e\u102c \u1014\u1019\u102c\u1019\u102d\n \u1015\u1025\u1065\u1031\u1019\u102c \u101d\u1007\u102e\u101b\u1015\u102b\u1000\u102c\u1031\u101b\u102c\n \u1031\u101e\u102c \u1018\u1002\u101d\u102b \u1023\u1010\u102d\u1015\u102d \u1031\u101c\u102c\u1000\u101d\u102d\u1012\u1030\u104b\n\n \u1046\u104b \u1031\u101e\u102c \u1018\u1002\u101d\u102b \u1023\u1010\u102d\u1015\u102d \u1021\u108f\u102f\u1010\u1071\u1031\u101b\u102c\u1015\u102f\u101b\u102d\u101e\u1012\u1019\u107c\u101e\u102c\u101b\u1011\u102d\n \u1021\u108f\u102f\u1010\u1071\u1031\u101b\u102c\u1015\u102f\u101b\u102d\u101e\u1012\u1019\u107c\u101e\u102c\u101b\u1011\u102d \u101d\u1010 \u1031\u101e\u102c \u1018\u1002\u101d\u102b\n \u1021\u108f\u102f\u1010\u1071\u101b\u1036 \u1015\u102f\u101b\u102d\u101e\u1012\u1019\u107c\u101e\u102c\u101b\u1011\u102d \u1036 \u101e\u101b\u100f\u1036 \u1002\u1005\u1067\u102c\u1019\u102d\n \u1021\u108f\u102f\u1010\u1071\u101b\u1036 \u1015\u102f\u101b\u102d\u101e\u1012\u1019\u107c\u101e\u102c\u101b\u1011\u102d \u1036 \u101e\u102d\u101b\u101e\u102c \u1014\u1019\u102c\u1019\u102d\n \u1006\u1092\u1031\u1019\u102c \u101d\u1007\u102e\u101b\u1015\u102b\u1000\u102c\u1031\u101b\u102c\n \u1031\u101e\u102c \u1018\u1002\u101d\u102b \u1023\u1010\u102d\u1015\u102d \u1021\u108f\u102f\u1010\u1071\u1031\u101b\u102c\u1015\u102f\u101b\u102d\u101e\u1012\u1019\u107c\u101e\u102c\u101b\u1011\u102d\u104b"));           
           }
           // The page checks are separate ifs, but CurrentPage matches at most one of them.
           if( GlobalVariables.CurrentPage  == 3)
           {
               TextView txtPage3 = (TextView) findViewById(R.id.txtPage3);
               Typeface zawgyi = Typeface.createFromAsset(this.getAssets(),"fonts/zawgyi.ttf");
               txtPage3.setTypeface(zawgyi);
               txtPage3.setMovementMethod(new ScrollingMovementMethod());
               txtPage3.setText(zwsp.insert_zwsp(" \u1047\u104b \u1031\u101e\u102c \u1018\u1002\u101d\u102b \u1023\u1010\u102d\u1015\u102d \u101e\u1010\u1071\u102c\u1031\u1012\u101d\u1019\u108f\u102f\u101e\u102c\u1014\u1036\n \u101e\u1010\u1071\u102c\u1031\u1012\u101d\u1019\u108f\u102f\u101e\u102c\u1014\u1036 \u101d\u1010 \u1031\u101e\u102c \u1018\u1002\u101d\u102b\n \u101e\u1010\u1071\u102c\u101b\u1036 \u1031\u1012\u101d\u1019\u108f\u102f\u101e\u102c\u1014\u1036 \u101e\u101b\u100f\u1036 \u1002\u1005\u1067\u102c\u1019\u102d\n \u101e\u1010\u1071\u102c\u101b\u1036 \u1031\u1012\u101d\u1019\u108f\u102f\u101e\u102c\u1014\u1036 \u101e\u102d\u101b\u101e\u102c \u1014\u1019\u102c\u1019\u102d\n \u101e\u1010\u1071\u1031\u1019\u102c \u101d\u1007\u102e\u101b\u1015\u102b\u1000\u102c\u1031\u101b\u102c\n \u1031\u101e\u102c \u1018\u1002\u101d\u102b \u1023\u1010\u102d\u1015\u102d \u101e\u1010\u1071\u102c\u1031\u1012\u101d\u1019\u108f\u102f\u101e\u102c\u1014\u1036\u104b\n\n \u1048\u104b \u1031\u101e\u102c \u1018\u1002\u101d\u102b \u1023\u1010\u102d\u1015\u102d \u1017\u102f\u1031\u1012\u1076\u102b\n \u1017\u102f\u1031\u1012\u1076\u102b \u101d\u1010 \u1031\u101e\u102c \u1018\u1002\u101d\u102b\n \u1017\u102f\u1012\u1076\u1036 \u101e\u101b\u100f\u1036 \u1002\u1005\u1067\u102c\u1019\u102d\n \u1017\u102f\u1012\u1076\u1036 \u101e\u102d\u101b\u101e\u102c \u1014\u1019\u102c\u1019\u102d\n \u1021\u1092\u1031\u1019\u102c \u101d\u1007\u102e\u101b\u1015\u102b\u1000\u102c\u1031\u101b\u102c\n \u1031\u101e\u102c \u1018\u1002\u101d\u102b \u1023\u1010\u102d\u1015\u102d \u1017\u102f\u1031\u1012\u1076\u102b\u104b\n\n \u1049\u104b \u1031\u101e\u102c \u1018\u1002\u101d\u102b \u1023\u1010\u102d\u1015\u102d \u1018\u1002\u101d\u102b\n \u1018\u1002\u101d\u102b \u101d\u1010 \u1031\u101e\u102c \u1018\u1002\u101d\u102b\n \u1018\u1002\u101d\u1014\u1072\u1036 \u101e\u101b\u100f\u1036 \u1002\u1005\u1067\u102c\u1019\u102d\n \u1018\u1002\u101d\u1014\u1072\u1036 \u101e\u102d\u101b\u101e\u102c \u1014\u1019\u102c\u1019\u102d\n \u1014\u101d\u1031\u1019\u102c \u101d\u1007\u102e\u101b\u1015\u102b\u1000\u102c\u1031\u101b\u102c\n \u1031\u101e\u102c \u1018\u1002\u101d\u102b \u1023\u1010\u102d\u1015\u102d \u1018\u1002\u101d\u102b\u104b"));
           }
           if( GlobalVariables.CurrentPage  == 4)
           {
               TextView txtPage4 = (TextView) findViewById(R.id.txtPage4);
               Typeface zawgyi = Typeface.createFromAsset(this.getAssets(),"fonts/zawgyi.ttf");
               txtPage4.setMovementMethod(new ScrollingMovementMethod());
               txtPage4.setTypeface(zawgyi);
               txtPage4.setText(zwsp.insert_zwsp(" \u1041\u1040\u104b \u1031\u101e\u102c \u1018\u1002\u101d\u102b \u1023\u1010\u102d\u1015\u102d \u1031\u101c\u102c\u1000\u101d\u102d\u1012\u1030\n \u1031\u101c\u102c\u1000\u101d\u102d\u1012\u1030 \u101d\u1010 \u1031\u101e\u102c \u1018\u1002\u101d\u102b\n \u1031\u101c\u102c\u1000\u101d\u102d\u1012\u102f\u1036 \u101e\u101b\u100f\u1036 \u1002\u1005\u1067\u102c\u1019\u102d\n \u1031\u101c\u102c\u1000\u101d\u102d\u1012\u102f\u1036 \u101e\u102d\u101b\u101e\u102c \u1014\u1019\u102c\u1019\u102d\n \u1015\u1025\u1065\u1031\u1019\u102c \u101d\u1007\u102e\u101b\u1015\u102b\u1000\u102c\u1031\u101b\u102c\n \u1031\u101e\u102c \u1018\u1002\u101d\u102b \u1023\u1010\u102d\u1015\u102d \u1031\u101c\u102c\u1000\u101d\u102d\u1012\u1030\u104b\n\n \u1041\u1041\u104b \u1031\u101e\u102c\u1018\u1002\u101d\u102b \u1023\u1010\u102d\u1015\u102d \u101e\u102f\u1002\u1031\u1010\u102c\n \u101e\u102f\u1002\u1031\u1010\u102c \u101d\u1010 \u1031\u101e\u102c \u1018\u1002\u101d\u102b\n \u101e\u102f\u1002\u1010\u1036 \u101e\u101b\u100f\u1036 \u1002\u1005\u1067\u102c\u1019\u102d\n \u101e\u102f\u1002\u1010\u1036 \u101e\u102d\u101b\u101e\u102c \u1014\u1019\u102c\u1019\u102d\n \u1005\u1010\u102f\u1031\u1010\u1073\u102c \u101d\u1007\u102e\u101b\u1015\u102b\u1000\u102c\u1031\u101b\u102c\n \u1031\u101e\u102c \u1018\u1002\u101d\u102b \u1023\u1010\u102d\u1015\u102d \u101e\u102f\u1002\u1031\u1010\u102c\u104b\n\n \u1041\u1042\u104b \u1031\u101e\u102c \u1018\u1002\u101d\u102b \u1023\u1010\u102d\u1015\u102d \u1021\u108f\u102f\u1010\u1071\u1031\u101b\u102c\u1015\u102f\u101b\u102d\u101e\u1012\u1019\u107c\u101e\u102c\u101b\u1011\u102d\n \u1021\u108f\u102f\u1010\u1071\u1031\u101b\u102c\u1015\u102f\u101b\u102d\u101e\u1012\u1019\u107c\u101e\u102c\u101b\u1011\u102d \u101d\u1010 \u1031\u101e\u102c \u1018\u1002\u101d\u102b\n \u1021\u108f\u102f\u1010\u1071\u101b\u1036 \u1015\u102f\u101b\u102d\u101e\u1012\u1019\u107c\u101e\u102c\u101b\u1011\u102d \u1036 \u101e\u101b\u100f\u1036 \u1002\u1005\u1067\u102c\u1019\u102d\n \u1021\u108f\u102f\u1010\u1071\u101b\u1036 \u1015\u102f\u101b\u102d\u101e\u1012\u1019\u107c\u101e\u102c\u101b\u1011\u102d \u1036 \u101e\u102d\u101b\u101e\u102c \u1014\u1019\u102c\u1019\u102d\n \u1006\u1092\u1031\u1019\u102c \u101d\u1007\u102e\u101b\u1015\u102b\u1000\u102c\u1031\u101b\u102c\n \u1031\u101e\u102c \u1018\u1002\u101d\u102b \u1023\u1010\u102d\u1015\u102d \u1021\u108f\u102f\u1010\u1071\u1031\u101b\u102c\u1015\u102f\u101b\u102d\u101e\u1012\u1019\u107c\u101e\u102c\u101b\u1011\u102d\u104b"));
           }
           if( GlobalVariables.CurrentPage  == 5)
           {
               TextView txtPage5 = (TextView) findViewById(R.id.txtPage5);
               Typeface zawgyi = Typeface.createFromAsset(this.getAssets(),"fonts/zawgyi.ttf");
               txtPage5.setMovementMethod(new ScrollingMovementMethod());
               txtPage5.setTypeface(zawgyi);
               txtPage5.setText(zwsp.insert_zwsp(" \u1041\u1043\u104b \u1031\u101e\u102c \u1018\u1002\u101d\u102b \u1023\u1010\u102d\u1015\u102d \u101d\u102d\u1007\u1068\u102c\u1005\u101b\u100f\u101e\u1019\u1078\u1031\u108f\u1077\u102c\n \u101d\u102d\u1007\u1068\u102c\u1005\u101b\u100f\u101e\u1019\u1078\u1031\u108f\u1077\u102c \u101d\u1010 \u1031\u101e\u102c \u1018\u1002\u101d\u102b\n \u101d\u102d\u1007\u1068\u102c\u1005\u101b\u100f\u101e\u1019\u1078\u108f\u1077\u1036 \u101e\u101b\u100f\u1036 \u1002\u1005\u1067\u102c\u1019\u102d\n \u101d\u102d\u1007\u1068\u102c\u1005\u101b\u100f\u101e\u1019\u1078\u108f\u1077\u1036 \u101e\u102d\u101b\u101e\u102c \u1014\u1019\u102c\u1019\u102d\n \u1010\u1010\u102d\u1031\u101a\u102c \u101d\u1007\u102e\u101b\u1015\u102b\u1000\u102c\u1031\u101b\u102c\n \u1031\u101e\u102c \u1018\u1002\u101d\u102b \u1023\u1010\u102d\u1015\u102d \u101d\u102d\u1007\u1068\u102c\u1005\u101b\u100f\u101e\u1019\u1078\u1031\u108f\u1077\u102c\u104b\n\n \u1041\u1044\u104b \u1031\u101e\u102c \u1018\u1002\u101d\u102b \u1023\u1010\u102d\u1015\u102d \u101e\u1010\u1071\u102c\u1031\u1012\u101d\u1019\u108f\u102f\u101e\u102c\u1014\u1036\n \u101e\u1010\u1071\u102c\u1031\u1012\u101d\u1019\u108f\u102f\u101e\u102c\u1014\u1036 \u101d\u1010 \u1031\u101e\u102c \u1018\u1002\u101d\u102b\n \u101e\u1010\u1071\u102c\u101b\u1036 \u1031\u1012\u101d\u1019\u108f\u102f\u101e\u102c\u1014\u1036 \u101e\u101b\u100f\u1036 \u1002\u1005\u1067\u102c\u1019\u102d\n \u101e\u1010\u1071\u102c\u101b\u1036 \u1031\u1012\u101d\u1019\u108f\u102f\u101e\u102c\u1014\u1036 \u101e\u102d\u101b\u101e\u102c \u1014\u1019\u102c\u1019\u102d\n \u101e\u1010\u1071\u1031\u1019\u102c \u101d\u1007\u102e\u101b\u1015\u102b\u1000\u102c\u1031\u101b\u102c\n \u1031\u101e\u102c \u1018\u1002\u101d\u102b \u1023\u1010\u102d\u1015\u102d \u101e\u1010\u1071\u102c\u1031\u1012\u101d\u1019\u108f\u102f\u101e\u102c\u1014\u1036\u104b\n\n \u1041\u1045\u104b \u1031\u101e\u102c \u1018\u1002\u101d\u102b \u1023\u1010\u102d\u1015\u102d \u101e\u1019\u107c\u102c\u101e\u1019\u107a\u1033\u1031\u1012\u1076\u102b\n \u101e\u1019\u107c\u102c\u101e\u1019\u107a\u1033\u1031\u1012\u1076\u102b \u101d\u1010 \u1031\u101e\u102c \u1018\u1002\u101d\u102b\n \u101e\u1019\u107c\u102c\u101e\u1019\u107a\u1033\u1012\u1076\u1036 \u101e\u101b\u100f\u1036 \u1002\u1005\u1067\u102c\u1019\u102d\n \u101e\u1019\u107c\u102c\u101e\u1019\u107a\u1033\u1012\u1076\u1036 \u101e\u102d\u101b\u101e\u102c \u1014\u1019\u102c\u1019\u102d\n \u1012\u102f\u1010\u102d\u1031\u101a\u102c \u101d\u1007\u102e\u101b\u1015\u102b\u1000\u102c\u1031\u101b\u102c\n \u1031\u101e\u102c \u1018\u1002\u101d\u102b \u1023\u1010\u102d\u1015\u102d \u101e\u1019\u107c\u102c\u101e\u1019\u107a\u1033\u1031\u1012\u1076\u102b\u104b"));
           }
           if( GlobalVariables.CurrentPage  == 6)
           {
               TextView txtPage6 = (TextView) findViewById(R.id.txtPage6);
               Typeface zawgyi = Typeface.createFromAsset(this.getAssets(),"fonts/zawgyi.ttf");
               txtPage6.setMovementMethod(new ScrollingMovementMethod());
               txtPage6.setTypeface(zawgyi);
               txtPage6.setText(zwsp.insert_zwsp(" \u1041\u1046\u104b \u1031\u101e\u102c \u1018\u1002\u101d\u102b \u1023\u1010\u102d\u1015\u102d \u1017\u102f\u1031\u1012\u1076\u102b\n \u1017\u102f\u1031\u1012\u1076\u102b \u101d\u1010 \u1031\u101e\u102c \u1018\u1002\u101d\u102b\n \u1017\u102f\u1012\u1076\u1036 \u101e\u101b\u100f\u1036 \u1002\u1005\u1067\u102c\u1019\u102d\n \u1017\u102f\u1012\u1076\u1036 \u101e\u102d\u101b\u101e\u102c \u1014\u1019\u102c\u1019\u102d\n \u1021\u1092\u1031\u1019\u102c \u101d\u1007\u102e\u101b\u1015\u102b\u1000\u102c\u1031\u101b\u102c\n \u1031\u101e\u102c \u1018\u1002\u101d\u102b \u1023\u1010\u102d\u1015\u102d \u1017\u102f\u1031\u1012\u1076\u102b\u104b\n\n \u1041\u1047\u104b \u1031\u101e\u102c \u1018\u1002\u101d\u102b \u1023\u1010\u102d\u1015\u102d \u1021\u101b\u101f\u1036\n \u1021\u101b\u101f\u1036 \u101d\u1010 \u1031\u101e\u102c \u1018\u1002\u101d\u102b\n \u1021\u101b\u101f\u1014\u1072\u1036 \u101e\u101b\u100f\u1036 \u1002\u1005\u1067\u102c\u1019\u102d\n \u1021\u101b\u101f\u1014\u1072\u1036 \u101e\u102d\u101b\u101e\u102c \u1014\u1019\u102c\u1019\u102d\n \u1015\u1011\u1031\u1019\u102c \u101d\u1007\u102e\u101b\u1015\u102b\u1000\u102c\u1031\u101b\u102c\n \u1031\u101e\u102c \u1018\u1002\u101d\u102b \u1023\u1010\u102d\u1015\u102d \u1021\u101b\u101f\u1036\u104b\n\n \u1041\u1048\u104b \u1031\u101e\u102c \u1018\u1002\u101d\u102b \u1023\u1010\u102d\u1015\u102d \u1018\u1002\u101d\u102b\n \u1018\u1002\u101d\u102b \u101d\u1010 \u1031\u101e\u102c \u1018\u1002\u101d\u102b\n \u1018\u1002\u101d\u1014\u1072\u1036 \u101e\u101b\u100f\u1036 \u1002\u1005\u1067\u102c\u1019\u102d\n \u1018\u1002\u101d\u1014\u1072\u1036 \u101e\u102d\u101b\u101e\u102c \u1014\u1019\u102c\u1019\u102d\n \u1014\u101d\u1031\u1019\u102c \u101d\u1007\u102e\u101b\u1015\u102b\u1000\u102c\u1031\u101b\u102c\n \u1031\u101e\u102c \u1018\u1002\u101d\u102b \u1023\u1010\u102d\u1015\u102d \u1018\u1002\u101d\u102b\u104b"));
           }
    }

	
}//end class
