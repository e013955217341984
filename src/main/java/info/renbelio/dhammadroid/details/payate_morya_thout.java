/*
 * Shows a three-page text screen in a ViewFlipper together with a player for one MP3 file kept
 * under /sdcard/DhammaDroidAudio. onCreate fills the first page and wires the buttons. When the
 * file is missing or cannot be prepared, it hides the player controls and shows a download button
 * instead. Flings reach MyGestureDetector through dispatchTouchEvent; it moves the flipper and the
 * shared GlobalVariables.CurrentPage counter, then calls setShowText to fill pages two and three.
 * The download button runs DownloadFileFromURL, which streams the file in the background behind a
 * percentage dialog and then builds the player and starts it. The play, pause, stop, home and back
 * handlers coordinate through integer state flags and the single mediaPlayer field.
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

public class payate_morya_thout extends Activity 
{
			   			    
	/**
	 * Holds the text pages; the fling handler moves through them with showNext and showPrevious.
	 */
	private ViewFlipper viewFlipper;
    /**
     * The slideLeft pair is used when moving forward a page and the slideRight pair when moving
     * back, so the motion follows the finger.
     */
    private Animation slideLeftIn;
    private Animation slideLeftOut;
    private Animation slideRightIn;
    private Animation slideRightOut;
    
    /**
     * Minimum horizontal travel, in the pixel coordinates of MotionEvent, for a fling to count as
     * a page swipe. For example, a fling from x=400 to x=250 covers 150 and passes, while one from
     * x=400 to x=300 covers 100 and is ignored.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    /**
     * A fling that drifts more than this vertically is rejected before any horizontal test, so
     * vertical scrolling of the text does not turn pages.
     */
    private static final int SWIPE_MAX_OFF_PATH = 250;
    /**
     * The horizontal fling speed must exceed this, in the units GestureDetector reports (pixels
     * per second), so slow drags do not turn pages.
     */
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    /**
     * Fed every touch event from dispatchTouchEvent and onTouchEvent; its listener is
     * MyGestureDetector.
     */
    private GestureDetector gestureDetector;
    View.OnTouchListener gestureListener;
    
    private ZWSP zwsp;
    
    private ImageButton buttonPlay;
    private ImageButton buttonHome;
    private ImageButton buttonPause;
    private ImageButton buttonStop;
    private ImageButton buttonDownload;
    
    private  String audioFileName = "MawRa-Thoat.mp3";
        
    /**
     * Flags hold only 0 or 1. Each of the play, pause and stop handlers sets all three of the
     * first flags together, so after any of these presses exactly one of them is 1. Before any
     * press all are 0. A finished download sets only stateMP_Playing.
     */
    private int stateMP_Playing = 0;
    private int stateMP_Pausing = 0;
    private int stateMP_Stopping = 0;
    private int stateMP_Download = 0;
    
    /**
     * Null until initMediaPlayer runs, which replaces it with a new instance on every call, so
     * callers release the old one first.
     */
    MediaPlayer mediaPlayer;
    
    /** Progress Dialog type (0 - for Horizontal progress bar) */
    public static final int progress_bar_type = 0;
 
    /** File url to download */
   	private static String download_file_url = "http://downloads.example/audio_files/";
   	
   	/**
   	 * Created by onCreateDialog and updated by onProgressUpdate while a download runs.
   	 */
   	private ProgressDialog pDialog;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    	
		super.onCreate(savedInstanceState);
		// The layout must supply every id looked up below; findViewById returns null for a missing
		// one and the following calls would throw.
		setContentView(R.layout.dhammadetails_main_player);
		
		// Zero-width-space helper; every page's text goes through its insert_zwsp.
        zwsp = new ZWSP(getApplicationContext());
        
        TextView txtPage1 = (TextView) findViewById(R.id.txtPage1);
        TextView txtPage2 = (TextView) findViewById(R.id.txtPage2);
        
        // The font asset is applied to the first page here; setShowText loads it again for pages
        // two and three.
        Typeface zawgyi = Typeface.createFromAsset(getAssets(),"fonts/zawgyi.ttf");
        TextView txtMMFonts = (TextView) findViewById(R.id.txtMMFonts);
        txtMMFonts.setTypeface(zawgyi);
        
        /* Make the TextView scroll */
        txtMMFonts.setMovementMethod(new ScrollingMovementMethod());
        
        // Only the first page is filled at creation. Pages two and three stay empty until a swipe
        // brings them up.
        txtMMFonts.setText(zwsp.insert_zwsp("\n \u1041\u104b \u1015\u1030\u1031\u101b\u108f\u1072\u1036 \u1031\u1018\u102c\u1013\u102d\u101e\u1019\u1093\u102c\u1031\u101b\u104a \u1014\u102d\u1017\u107a\u1010\u1071\u1036 \u1031\u1019\u102c\u101b\u1031\u101a\u102c\u1014\u102d\u101a\u1036\u104b\n \u1031\u101a\u1014 \u101e\u1036\u101d\u102d\u101f\u102d\u1010\u102c\u101b\u1000\u1061\u1036\u104a \u1019\u101f\u102c\u101e\u1010\u1071\u1036 \u101d\u1031\u1014\u1005\u101b\u102c\u104b\n\n \u1042\u104b \u1005\u102d\u101b\u1086\u1036 \u101d\u102b\u101a\u1019\u108f\u1072\u102c\u1015\u102d\u104a \u1031\u1014\u101d \u101e\u1000\u1061\u108e\u101e\u102f \u1002\u100f\u103d\u102d\u1010\u1036\u102f\u104b\n \u103b\u1017\u101f\u107c\u1019\u108f\u1072 \u108f\u1072\u102d \u1021\u1000\u1061\u102c\u1010\u1036\u104a \u1015\u101b\u102d\u1010\u1071\u1036 \u1010\u1036 \u1018\u100f\u102c\u1019 \u1031\u101f\u104b\n\n \u1043\u104b \u1025\u1031\u1012\u1010\u101a\u1036 \u1005\u1000\u1061\u1033\u1019\u102c \u1027\u1000\u101b\u102c\u1007\u102c\u104a\n \u101f\u101b\u102d\u1086\u101d\u1031\u100f\u1070\u102c \u1015\u1011\u101d\u102d\u1015\u1078\u1018\u102c\u1031\u101e\u102c\u104b\n \u1010\u1036 \u1010\u1036 \u1014\u1019\u1086\u102c\u1019\u102d \u101f\u101b\u102d\u1086\u101d\u100f\u1070\u1036 \u1015\u1011\u101d\u102d\u1015\u1078\u1018\u102c\u101e\u1036\u104a\n \u1010\u101a\u102c\u1007\u1068 \u1002\u102f\u1010\u1071\u102c \u101d\u102d\u101f\u1031\u101b\u1019\u102f \u1012\u102d\u101d\u101e\u1036\u104a\n\n \u1044\u104b \u1031\u101a \u103b\u1017\u102c\u101f\u107c\u100f\u102c \u1031\u101d\u1012\u1002\u1030 \u101e\u1017\u107a\u1013\u1031\u1019\u107c\u104a\n \u1031\u1010 \u1031\u1019 \u1014\u1031\u1019\u102c \u1031\u1010 \u1005 \u1019\u1036 \u1015\u102b\u101c\u101a\u108f\u1072\u1033\u104b\n \u1014\u1019\u1010\u1073\u1033 \u1017\u102f\u1012\u1076\u102b\u1014\u1036 \u1014\u1019\u1010\u1073\u1033 \u1031\u1017\u102c\u1013\u102d\u101a\u102c\u104a\n \u1014\u1031\u1019\u102c \u101d\u102d\u1019\u102f\u1010\u1071\u102c\u1014\u1036 \u1014\u1031\u1019\u102c \u101d\u102d\u1019\u102f\u1010\u1071\u102c\u101a\u102c\u104a\n \u1023\u1019\u1036 \u1031\u101e\u102c \u1015\u101b\u102d\u1010\u1071\u1036 \u1000\u1010\u103c\u102c\u104a \u1031\u1019\u102c\u1031\u101b\u102c \u1005\u101b\u1010\u102d \u1027\u101e\u1014\u102c\u104b\n\n \u1045\u104b \u1021\u1031\u1015\u1010\u101a\u1036 \u1005\u1000\u1061\u1033\u1019\u102c \u1027\u1000\u101b\u102c\u1007\u102c\u104a\n \u101f\u101b\u102d\u1086\u101d\u1031\u100f\u1070\u102c \u1015\u1011\u101d\u102d\u1015\u1078\u1018\u102c\u1031\u101e\u102c\u104b"));
        
        // CurrentPage is static and shared, so it is reset here to match the flipper, which starts
        // on its first child. The fling handler keeps it between 1 and 3 in step with the child
        // shown.
        GlobalVariables.CurrentPage = 1;
        
        viewFlipper = (ViewFlipper) this.findViewById(R.id.flipper);

        
        // Animations are loaded once here and reused for every swipe.
        this.slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
        this.slideLeftOut = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
        
        this.slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
        this.slideRightOut = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
        
        buttonPlay = (ImageButton) findViewById(R.id.buttonPlay);
        buttonHome = (ImageButton) findViewById(R.id.btnHome);
        buttonPause = (ImageButton) findViewById(R.id.buttonPause);
        buttonStop = (ImageButton) findViewById(R.id.buttonStop);
        
        buttonDownload = (ImageButton) findViewById(R.id.buttonDownload);
        // The listener is attached in every case, but the button is only made visible below or
        // left visible when no usable file exists.
        buttonDownload.setOnClickListener(buttonDownloadOnClickListener);
        
        // mediaPlayer stays null when the file is missing. The play, pause and stop handlers rely
        // on their buttons being GONE until the download completes, as they are when the player
        // cannot open the file.
        File f = new File("/sdcard/DhammaDroidAudio/" + audioFileName);
        
        // The || short-circuits, so initMediaPlayer runs only when the file exists. On success
        // mediaPlayer is left prepared and the controls stay as the layout defines them.
        if(f.exists() == false || !initMediaPlayer())
        {
        	buttonPlay.setVisibility(View.GONE);
        	buttonPause.setVisibility(View.GONE);
        	buttonStop.setVisibility(View.GONE);
        	buttonDownload.setVisibility(View.VISIBLE);
        	
        }
        
       // Closes the screen, stopping the player first only when the playing or download flag is
       // set, and releasing the player in every state that has one.
       buttonHome.setOnClickListener(new View.OnClickListener() { 
        	
    		// The branches are tested in order. A stopped player is only released, because it was
    		// already stopped by the stop handler. A playing player is stopped and then released.
    		public void onClick(View v) {
    			
    			if (stateMP_Stopping == 1) 
    			{
    				mediaPlayer.release();
    				finish();
    				
    			}
    			else if(stateMP_Playing == 1) 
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
    				
    			} else {
    				if (mediaPlayer != null) {
    					mediaPlayer.release();
    				}
    				finish();
    			}
    			
    		}
    	}); 
       
        // Playback reacts on ACTION_UP only, so a press that is cancelled before release does
        // nothing. Returning false lets the button's own touch handling run as well.
        buttonPlay.setOnTouchListener(new View.OnTouchListener() {
        	
			
        	public boolean onTouch(View v, MotionEvent evt) {
        		
        		switch(evt.getAction()) {
        		
        		case MotionEvent.ACTION_DOWN:
        			break;
        		case MotionEvent.ACTION_UP:
        			System.out.println("action up");
        			Toast.makeText(getApplicationContext(),"Play", 10000);
        			System.out.println("click play");
        			// PLAY
        			if (stateMP_Stopping == 1)
        			{
        				// A stopped MediaPlayer cannot start again without being prepared. It is
        				// therefore released and rebuilt, and started only if the rebuild prepared
        				// it.
        				mediaPlayer.release();
        				if (initMediaPlayer())
        					mediaPlayer.start();	
        					
        				}
        			else {        				
        				// Reached from the prepared state after creation or download, or from the
        				// paused state, where start resumes from the paused position.
        				mediaPlayer.start();
        			}
        			
        			// The pressed-look image marks the active control and the other two are reset,
        			// so exactly one control shows as pressed.
        			buttonPlay.setImageResource(R.drawable.btn_play_details_press);
    				buttonPause.setImageResource(R.drawable.btn_pause_details);
    				buttonStop.setImageResource(R.drawable.btn_stop_details);
    				
    				// Marks the player as playing so the home and back handlers stop it before
    				// releasing it.
    				stateMP_Playing = 1;
    				stateMP_Pausing = 0;
    				stateMP_Stopping = 0;
    			
        			break;
        		}
        		
        		return false;
        	}
        });
        
        // The pause handler pauses a playing player and rebuilds a stopped one. In any other state
        // it changes only the images and flags.
        buttonPause.setOnTouchListener(new View.OnTouchListener() {
        	
        	
        	public boolean onTouch(View v, MotionEvent evt) {
        		switch(evt.getAction()) {
        		
        		case MotionEvent.ACTION_DOWN:
        			break;
        		case MotionEvent.ACTION_UP:
        			
        			
        			Toast.makeText(getApplicationContext(),"Pause", 10000);
        			
        			
        			// PAUSE
        			if (stateMP_Playing == 1) 
        			{
        				// pause keeps the position, so the next Play press resumes through the
        				// plain start branch.
        				mediaPlayer.pause();
        				
        			}
        			else if (stateMP_Stopping == 1)
        			{
        				mediaPlayer.release();
        				// A stopped player is rebuilt into the prepared state, so a later Play
        				// press, which now sees the pausing flag rather than stopping, can call
        				// start on it directly.
        				initMediaPlayer();
        					
        				}
        			
        			buttonPause.setImageResource(R.drawable.btn_pause_details_press);
    				buttonPlay.setImageResource(R.drawable.btn_play_details);
    				buttonStop.setImageResource(R.drawable.btn_stop_details);
        			
        			// The flags change even when nothing was playing, so the pausing flag alone
        			// does not prove the player was ever started.
        			stateMP_Playing = 0;
    				stateMP_Pausing = 1;
    				stateMP_Stopping = 0;
    				
        			break;
        		}
        		
        		return false;
        	}
        });
        
        // The stop handler stops the player and shows the stop control as pressed.
        buttonStop.setOnTouchListener(new View.OnTouchListener() {
        	public boolean onTouch(View v, MotionEvent evt) {
        		switch(evt.getAction()) {
        		
        		case MotionEvent.ACTION_DOWN:
        			break;
        		case MotionEvent.ACTION_UP:
        			
        			
        			// The flags are set before the stop call, and this is what makes the next Play
        			// or Pause press rebuild the player.
        			stateMP_Playing = 0;
    				stateMP_Pausing = 0;
    				stateMP_Stopping = 1;
    				
        			Toast.makeText(getApplicationContext(),"Stop", 10000);
        			// stop leaves the MediaPlayer in its stopped state, from which only release or
        			// a fresh prepare is possible; that is why the other handlers rebuild it.
        			mediaPlayer.stop();
    				
    				buttonStop.setImageResource(R.drawable.btn_stop_details_press);
    				buttonPlay.setImageResource(R.drawable.btn_play_details);
    				buttonPause.setImageResource(R.drawable.btn_pause_details);
        			
        			break;
        		}
        		
        		return false;
        	}
        });
        
        // Swipe gestures flip between the text pages
        gestureDetector = new GestureDetector(new MyGestureDetector());
        gestureListener = new View.OnTouchListener() {
        	public boolean onTouch(View v, MotionEvent event) {
        		return gestureDetector.onTouchEvent(event);
        	}
        };

    }
    
    /* buttonDownloadOnClickListener */
    View.OnClickListener buttonDownloadOnClickListener = new View.OnClickListener() {

    	// Starts a download only when there is an active network that reports itself both
    	// available and connected; otherwise it shows a short toast.
    	@Override
    	public void onClick(View v) {

    		/*** Check Internet Connection ***/

    		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

    		if (cm.getActiveNetworkInfo() != null
    				&& cm.getActiveNetworkInfo().isAvailable()
    				&& cm.getActiveNetworkInfo().isConnected()) {

    			/*** Create DhammaDroidAudio folder if not existing ***/

    			File playlistFolder = new File(Utils.sdcardPath + "/DhammaDroidAudio");
    			// Both branches start the same task; the first branch creates the folder
    			// beforehand. The task checks for the folder again itself.
    			if (!playlistFolder.exists()) {
    				// The result of mkdir is not checked here; doInBackground makes its own folder
    				// test and reports a failure.
    				playlistFolder.mkdir();
    				new DownloadFileFromURL().execute(audioFileName);
    			} else {
    				new DownloadFileFromURL().execute(audioFileName);
    			}

    		} else {

    			// A toast is the only feedback here; no task is started, so the download button
    			// stays visible.
    			Toast.makeText(payate_morya_thout.this,"Internet connection is required to download audio", 
    					Toast.LENGTH_SHORT).show();
    		}

    	}
    };
    
    /** Move to Home **/

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// The superclass call comes first and its result is ignored. This method decides alone
    	// whether the key was consumed.
    	super.onKeyDown(keyCode, event);
    	boolean handled = true;
    	// Only the back key is handled. Every other key returns false, so the system still
    	// processes it.
    	switch (keyCode) {
    	case KeyEvent.KEYCODE_BACK:
    		Toast.makeText(payate_morya_thout.this, "Back to Home", Toast.LENGTH_SHORT).show();
    		// The player is stopped only when the playing flag is set. Any player is released, and
    		// the screen closes.
    		if (stateMP_Playing == 1) {
    			// A playing player is stopped before release; in any other state an existing
    			// player is only released.
    			mediaPlayer.stop();
    			mediaPlayer.release();
    		} else if (mediaPlayer != null) {
    			mediaPlayer.release();
    		}
    		// finish closes the screen after the player is freed, so no playback continues past
    		// this activity through this handler.
    		finish();
    		break;
    	default:
    		handled = false;
    	}

    	return handled;
    }
    /** End Move to Home **/
    
    private boolean initMediaPlayer(){
    	// Errors from setDataSource or prepare are printed, so mediaPlayer can be left unprepared.
    	// It returns whether the player was prepared.
    	String PATH_TO_FILE = "/sdcard/DhammaDroidAudio/" + audioFileName;
    	// Creates a new instance on every call without releasing the previous one, so every caller
    	// in this class releases the old player first.
    	mediaPlayer = new MediaPlayer();
        try {
			mediaPlayer.setDataSource(PATH_TO_FILE);
			// prepare is synchronous and runs on the calling thread; every caller here is on the
			// UI thread and waits for the local file to open.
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
		// Only id 0 produces a dialog. showDialog keeps the dialog it returns, so this runs the
		// first time the id is shown.
		switch (id) {
		case progress_bar_type: // we set this to 0
			pDialog = new ProgressDialog(this);
			pDialog.setMessage("Downloading audio file. Please wait...");
			pDialog.setIndeterminate(false);
			// The maximum of 100 matches the percentage values that doInBackground publishes.
			pDialog.setMax(100);
			pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pDialog.setCancelable(true);
			pDialog.show();
			return pDialog;
		default:
			return null;
		}
	}
	
    /**
     * Turns horizontal flings into page changes and keeps GlobalVariables.CurrentPage matching the
     * flipper's child.
     */
    class MyGestureDetector extends GestureDetector.SimpleOnGestureListener
    {
            @Override
            public boolean onFling( MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
            {
                    try
                    {
                    		
                    		TextView tv = (TextView) findViewById(R.id.txtPage1);
                    		TextView txtPage2 = (TextView) findViewById(R.id.txtPage2);
                            
                            // Example: a fling from y=100 to y=400 drifts 300, which is over 250,
                            // so it is dropped whatever its horizontal travel.
                            if(Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
                                    return false;

                            // right to left swipe
                            if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)
                            {
                            		// Page 3 is the last page, so a forward swipe there returns
                            		// before the counter or the flipper changes.
                            		if (GlobalVariables.CurrentPage == 3) {
                            			return false;
                            		}
                            		// The counter moves before showNext, so setShowText below sees
                            		// the page that is being brought in.
                            		GlobalVariables.CurrentPage++;
                                    viewFlipper.setInAnimation(slideLeftIn);
                                    viewFlipper.setOutAnimation(slideLeftOut);
                                    viewFlipper.showNext();
                            }
                            // left to right swipe
                            else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)
                            {
                            	// Page 1 is the first page, so a backward swipe there changes
                            	// nothing.
                            	if (GlobalVariables.CurrentPage == 1) {
                        			return false;
                        		} else {
                            		GlobalVariables.CurrentPage--;
                                    viewFlipper.setInAnimation(slideRightIn);
                                    viewFlipper.setOutAnimation(slideRightOut);
                                    viewFlipper.showPrevious();
                            	}                                    
                            }
                            // Runs after any fling that passed the vertical test, even one that
                            // matched neither direction; it refills the page the counter names.
                            setShowText();
                    } catch (Exception e) {
                            // ignored
                    }
                    // Returns false in every case, including after a page turn. Any exception from
                    // the handler is swallowed by the catch above.
                    return false;
            }

    }
	
	 @Override
     public boolean onTouchEvent(MotionEvent event)
     {
         // Events that no view consumed reach the detector here too.
         return gestureDetector.onTouchEvent(event);
     }

     @Override
     public boolean dispatchTouchEvent(MotionEvent ev)
     {
         // Views get every event first, so buttons and scrolling text still work. The detector
         // then sees the same event, so swipes are recognised even when they start over a button
         // or the text.
         super.dispatchTouchEvent(ev);
         // The return value is the detector's result, not the views'.
         return gestureDetector.onTouchEvent(ev);
     }

    /**
     * Fills the page named by GlobalVariables.CurrentPage. Page 1 needs nothing because onCreate
     * filled it. The font and text are set again every time page 2 or 3 is reached.
     */
    public void setShowText() {
    	TextView txtPage2 = (TextView) findViewById(R.id.txtPage2);
    	
    	if(GlobalVariables.CurrentPage == 2) {
    		
    		Typeface zawgyi = Typeface.createFromAsset(getAssets(),"fonts/zawgyi.ttf");
            TextView txtMMFonts2 = (TextView) findViewById(R.id.txtMMFonts2);
            txtPage2.setTypeface(zawgyi);
            
            /* Make the TextView scroll */
            txtPage2.setMovementMethod(new ScrollingMovementMethod());
            // The page text goes through insert_zwsp, as on the first page, before it is shown.
            txtPage2.setText(zwsp.insert_zwsp(" \u1010\u1036 \u1010\u1036 \u1014\u1019\u1086\u102c\u1019\u102d \u101f\u101b\u102d\u1086\u101d\u100f\u1070\u1036 \u1015\u1011\u101d\u102d\u1015\u1078\u1018\u102c\u101e\u1036\u104a\n \u1010\u101a\u102c\u1007\u1068 \u1002\u102f\u1010\u1071\u102c \u101d\u102d\u101f\u1031\u101b\u1019\u102f \u101b\u1010\u1071\u108e\u104b\n\n \u1046\u104b \u1031\u101a \u103b\u1017\u101f\u107c\u100f\u102c \u1031\u101d\u1012\u1002\u1030 \u101e\u1017\u107a\u1013\u1031\u1019\u107c\u104a\n \u1031\u1010 \u1031\u1019 \u1014\u1031\u1019\u102c \u1031\u1010 \u1005 \u1019\u1036 \u1015\u102b\u101c\u101a\u108f\u1072\u1033\u104b\n \u1014\u1019\u1010\u1071\u1033 \u1017\u102f\u1012\u1076\u102b\u1014\u1036 \u1014\u1019\u1010\u1073\u1033 \u1031\u1017\u102c\u1013\u102d\u101a\u102c\u104b\n \u1014\u1031\u1019\u102c \u101d\u102d\u1019\u102f\u1010\u1071\u102c\u1014\u1036 \u1014\u1031\u1019\u102c \u101d\u102d\u1019\u102f\u1010\u1071\u102d\u101a\u102c\u104b\n \u1023\u1019\u1036 \u1031\u101e\u102c \u1015\u101b\u102d\u1010\u1071\u1036 \u1000\u1010\u103c\u102c\u104a \u1031\u1019\u102c\u1031\u101b\u102c \u101d\u102b\u101e \u1019\u1000\u1015\u1078\u101a\u102d\u104b\n\n \u1031\u1019\u102c\u101b\u101e\u102f\u1010\u1071\u1036 \u1014\u102d\u1092\u102d\u1010\u1036\u104b"));

    	}
    	// A separate if rather than else-if; only one branch can match because the counter holds a
    	// single value.
    	if(GlobalVariables.CurrentPage == 3) {
    		 TextView txtPage3 = (TextView) findViewById(R.id.txtPage3);
    		 
    		 Typeface zawgyi = Typeface.createFromAsset(getAssets(),"fonts/zawgyi.ttf");
    	      
    	     txtPage3.setTypeface(zawgyi);
    	     
    	     /* Make the TextView scroll */
    	     txtPage3.setMovementMethod(new ScrollingMovementMethod());
    	     // The third page uses its own TextView, with the same font and scrolling setup as the
    	     // second.
    	     txtPage3.setText(zwsp.insert_zwsp("\u1031\u1019\u102c\u101b\u101e\u102f\u1010\u1039 \u101b\u103c\u1010\u1039\u1016\u1010\u1039\u103b\u1001\u1004\u1039\u1038\u1021\u1000\u103a\u102d\u1033\u1038\n\n\u1015\u102e\u101a\u1031\u1006\u1038\u1001\u1010\u1039\u103b\u1001\u1004\u1039\u1038\u104a \u1015\u102f\u100f\u1070\u1000\u1010\u102d\u102f\u1000\u1039\u103b\u1001\u1004\u1039\u1038 \u1005\u101e\u100a\u1039\u103b\u1016\u1004\u1039\u1037 \u101e\u1030\u1010\u1005\u1039\u1015\u102b\u1038\u1010\u102d\u102f\u1094\u1000 \u1019\u1031\u1000\u102c\u1004\u1039\u1038 \u1019\u107e\u1000\u1036\u108f\u102d\u102f\u1004\u1039\u1031\u1021\u102c\u1004\u1039 \u1000\u102c\u1000\u103c\u101a\u1039\u108f\u102d\u102f\u1004\u1039\u101e\u100a\u1039\u104a \u1021\u1011\u1030\u1038\u101e\u103b\u1016\u1004\u1039\u1037 \u1021\u1015\u103a\u1033\u102d\u101b\u100a\u1039 \u1021\u1015\u103a\u1033\u102d\u1095\u101e\u102d\u1000\u1061\u102c\u1000\u102d\u102f \u103b\u1019\u1010\u1039\u108f\u102d\u102f\u1038\u1031\u101e\u102c \u1019\u102d\u1014\u1039\u1038\u1000\u1031\u101c\u1038\u1019\u103a\u102c\u1038\u1021\u1010\u103c\u1000\u1039 \u1021\u1000\u102c\u1021\u1000\u103c\u101a\u1039\u1031\u1000\u102c\u1004\u1039\u1038 \u103b\u1016\u1005\u1039\u101e\u100a\u1039\u104b \u1021\u108f\u1072\u101b\u102c\u101a\u1039\u103b\u1015\u1033\u101b\u1014\u1039 \u1010\u1005\u1039\u1005\u1036\u102f\u1010\u1005\u1039\u1031\u101a\u102c\u1000\u1039\u1000 \u1019\u102d\u1019\u102d\u1031\u1014\u102c\u1000\u1039\u101e\u102d\u102f\u1094 \u101c\u102d\u102f\u1000\u1039\u1031\u1014\u1031\u101e\u102c\u1021\u1001\u102b\u1019\u103a\u102c\u1038 \u1010\u103c\u1004\u1039 \u101b\u103c\u1010\u1039\u108f\u102d\u102f\u1004\u1039\u101e\u100a\u1039\u104a \u101e\u1030\u1010\u1005\u1039\u1015\u102b\u1038\u1000 \u1019\u102d\u1019\u102d\u104f\u101b\u102c\u1011\u1030\u1038\u1021\u1031\u103b\u1001\u1021\u1031\u1014 \u1031\u101c\u103d\u103a\u102c\u107e\u1000\u1031\u1021\u102c\u1004\u1039 \u107e\u1000\u1036\u1005\u100a\u1039\u1031\u1014\u101c\u103d\u103a\u1004\u1039\u101c\u100a\u1039\u1038 \u1021\u1000\u102c\u1021\u1000\u103c\u101a\u1039\u1031\u1000\u102c\u1004\u1039\u1038\u1010\u1005\u1039\u1001\u102f \u103b\u1016\u1005\u1039\u1031\u1015\u101e\u100a\u1039\u104b \u101c\u102f\u1015\u1039\u107e\u1000\u1036 \u101e\u1010\u1039\u103b\u1016\u1010\u1039\u1019\u1088 \u1019\u1001\u1036\u101b\u1031\u1021\u102c\u1004\u1039\u101c\u100a\u1039\u1038 \u1005\u103c\u1019\u1039\u1038\u1031\u1015\u1031\u101e\u1038\u101e\u100a\u1039\u104b"));
    	}
    } 
    
    /**
     * The parameter is the file name, progress is a percentage sent as a string, and the result is
     * a failure message or null on success. The UI-thread callbacks read and write the activity's
     * fields directly.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Bar Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// showDialog runs on the UI thread before the background work starts, so pDialog
			// exists before the first progress update.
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
				// The folder is taken from getExternalStorageDirectory, while the output path
				// below and the player's path are written as /sdcard.
				File folder = new File(Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/DhammaDroidAudio");

				// success is true only when mkdir created the folder, and already_exist only when
				// it was already present. Either one lets the download go ahead.
				boolean success = false;
				boolean already_exist = false;
				if (!folder.exists()) {
					success = folder.mkdir();

				} else {
					already_exist = true;
				}

				if ((success) || (already_exist == true)) {

					// The download address is the fixed base followed by the requested file name,
					// and the same name is used for the local file.
					String prepare_download_url = download_file_url + f_url[0];
					String prepare_output_filename = f_url[0];
					URL url = new URL(prepare_download_url);
					// This first connection is used only to read Content-Length. The cast below
					// requires the URL to use an http scheme.
					URLConnection conection = url.openConnection();
					conection.connect();
					// getting file length
					int lenghtOfFile = conection.getContentLength();
					// The length was all that this connection was for.
					((HttpURLConnection) conection).disconnect();

					// input stream to read file - with 8k buffer
					input = new BufferedInputStream(url.openStream(),
							8192);

					// Output stream to write file
					String output_audioname = "/sdcard/DhammaDroidAudio/" + prepare_output_filename;
					// Opening the output creates or truncates the file at the path that onCreate
					// and initMediaPlayer read.
					output = new FileOutputStream(output_audioname);

					// The file is copied in 1024-byte chunks from the 8192-byte buffered input.
					byte data[] = new byte[1024];

					long total = 0;
					int count;

					// Each chunk publishes the running percentage. For example, with a length of
					// 2,000,000 bytes, after 500 full chunks total is 512,000 and
					// 512,000*100/2,000,000 gives 25. total is a long, so total*100 does not
					// overflow an int.
					while ((count = input.read(data)) != -1) {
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
					// Closing here ends a successful copy; the finally block closes again on the
					// error paths, and a second close on these streams has no effect.
					input.close();
				} else {
					// This branch is reached only when the folder did not exist and mkdir failed.
					// Its message is returned for onPostExecute to show.
					Log.e("Fail to create directory", " >>> Fail to create directory <<<" + success);
					System.out.println("Fail to create directory");
					return "Fail to create directory";
				}

			} catch (Exception e) {
				// Any failure, including a failed connect or write, ends up here. It is logged
				// (its message can be null), its partial file deleted, and its message returned
				// for onPostExecute to show.
				Log.e("Error: ", String.valueOf(e));
				// Deleting the partial file matters because onCreate decides between player and
				// download button by whether the file exists.
				new File("/sdcard/DhammaDroidAudio/" + f_url[0]).delete();
				return "Fail to download audio";
			} finally {
				// Close errors are ignored so that they cannot replace the result already chosen.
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
				// A failure message from doInBackground takes priority. Otherwise the failed
				// player setup reports its own message, and the download button stays visible.
				Toast.makeText(payate_morya_thout.this, failure != null ? failure : "Fail to play audio", Toast.LENGTH_LONG).show();
				return;
			}
			//After finish downloading, change buttons to playing
			buttonPlay.setVisibility(View.VISIBLE);
			// The controls appear only after initMediaPlayer succeeded, so their handlers find a
			// prepared player.
			buttonPause.setVisibility(View.VISIBLE);
			buttonStop.setVisibility(View.VISIBLE);
			buttonDownload.setVisibility(View.GONE);
			// The player was built above, after the file exists on disk. Setting the playing flag
			// lets the home and back handlers stop and release it.
			mediaPlayer.start();
			// With the playing flag set, the Home and back handlers stop the player before
			// releasing it.
			stateMP_Playing = 1;
		}

	}

}
