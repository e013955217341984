/*
 * Shows a multi-page text in a swipeable ViewFlipper and plays a matching audio file from the
 * device's storage, offering a download when the file is absent. onCreate fills page one, wires
 * the buttons, and uses the file's presence to choose between the player buttons and the download
 * button. Swipes change the static GlobalVariables.CurrentPage, and setShowText then fills the
 * page that comes into view. The play, pause, stop, home and back handlers share one MediaPlayer
 * field and three int flags that record which of playing, paused or stopped was chosen last. The
 * download runs in an AsyncTask that writes the file to the fixed folder, reports percentage
 * progress to a dialog and, on success, prepares the player and starts playback.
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
 * Activity for one text-and-audio item. Its state is the view and animation fields, the shared
 * mediaPlayer, the player flags, and the static page counter in GlobalVariables, which onCreate
 * resets.
 */
public class ahnatta_latkana_thout extends Activity{	

	/**
	 * Holds the page views in order. A forward swipe calls showNext and a backward swipe calls
	 * showPrevious, so the visible child follows GlobalVariables.CurrentPage.
	 */
	private ViewFlipper viewFlipper;
	/**
	 * The left pair animates a forward swipe and the right pair animates a backward one. All four
	 * are loaded once in onCreate and reused on every fling.
	 */
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;
	
	private ImageButton buttonPlay;
	private ImageButton buttonStop;
	private ImageButton buttonPause;
	private ImageButton buttonDownload;
	private ImageButton buttonHome;
	/**
	 * The same name is the suffix of the download address, the file name written in
	 * DhammaDroidAudio, and the file that onCreate and initMediaPlayer look for.
	 */
	private String audioFileName = "Ahnatta_latkana_thoat.mp3"; 
	
	/**
	 * Created in onCreate. Every page's text passes through its insert_zwsp before it is set on a
	 * TextView.
	 */
	private ZWSP zwsp;
	/**
	 * The play, pause and stop handlers each leave exactly one of these three flags at 1 and the
	 * other two at 0. All three start at 0, before any button is pressed. The home and back
	 * handlers read them to decide whether stop() must come before release().
	 */
	private int stateMP_Playing = 0;
	private int stateMP_Pausing = 0;
	private int stateMP_Stopping = 0;
	private int stateMP_Download = 0;

    /** Called when the activity is first created. */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must run before the findViewById calls below, because they search the
        // layout it inflates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dhammadetails_main_player);
        zwsp = new ZWSP(getApplicationContext());
        
        TextView txtMMFonts;
        
        TextView txtPage1 = (TextView) findViewById(R.id.txtPage1);
	    TextView txtPage2 = (TextView) findViewById(R.id.txtPage2);
	    
        // The typeface is loaded from the app's assets and used for every page's text. setShowText
        // loads it again for each page it fills.
        Typeface zawgyi = Typeface.createFromAsset(getAssets(), "fonts/zawgyi.ttf");
        txtMMFonts = (TextView) findViewById(R.id.txtMMFonts); 
    	txtMMFonts.setTypeface(zawgyi);    	
    	txtMMFonts.setMovementMethod(new ScrollingMovementMethod()); // scrollable textview
        String text_page1 = 
    			" \u1021\u1014\u1010\u1071\u101c\u1000\u1061\u100f\u101e\u102f\u1010\u1039 \u1021\u1019\u108a\u1014\u1039\u1038\n (\u1000) \u1013\u1019\u107c\u1005\u1000\u1060\u1036 \u1015\u101d\u1031\u1010\u1071\u1010\u103c\u102c\u104a \u1021\u102c\u101e\u1020\u103d\u102d\u101a\u1036 \u101f\u102d \u1015\u102f\u100f\u1070\u1031\u1019\u104b\n \u1014\u1002\u1031\u101b \u1017\u102c\u101b\u102c\u100f\u101e\u102d\u101a\u1036\u104a \u1023\u101e\u102d\u1015\u1010\u1014\u101d\u103d\u1031\u101a \u101d\u1031\u1014\u104b\n\n (\u1001) \u1015\u102b\u1031\u1015\u1010\u103c\u102c\u1012\u102d \u1016\u101c\u1036 \u1031\u1014\u101e\u1036\u104a \u1021\u108f\u102f\u1000\u1060\u1031\u1019\u1014 \u1031\u1012\u101e\u101a\u102d\u104b\n \u101a\u1036 \u1010\u1036 \u1015\u1000\u1061\u1086 \u1015\u1025\u1065\u1019\u103a\u1036\u104a \u101d\u102d\u1019\u102f\u1010\u1071\u1010\u1073\u1036 \u1018\u100f\u102c\u1019 \u1031\u101f\u104b\n\n (\u1041) \u1021\u1014\u1010\u1071\u101c\u1000\u1061\u100f\u101e\u102f\u1010\u1039 \u1014\u102d\u1012\u102b\u1014\u1039\u1038\n \u1027\u101d\u1036 \u1031\u1019 \u101e\u102f\u1010\u1036...  \u1027\u1000\u1036 \u101e\u1019\u101a\u1036\n \u1018\u1002\u101d\u102b \u1017\u102c\u101b\u102c\u100f\u101e\u102d\u101a\u1036 \u101d\u102d\u101f\u101b\u1010\u102d\n \u1023\u101e\u102d\u1015\u1010\u1031\u1014 \u1019\u102d\u1002\u1012\u102b\u1031\u101a\u104b\n \u1010\u107e\u1010 \u1031\u1001\u102b \u1018\u1002\u101d\u102b \u1015\u1025\u1065\u101d\u1002\u1062\u102d\u1031\u101a\n \u1018\u102d\u1000\u1061\u1034 \u1021\u102c\u1019\u1031\u108f\u1072\u101e\u102d \u1018\u102d\u1000\u1061\u1031\u101d\u102b \u1010\u102d\u104b\n \u1018\u1012\u1031\u108f\u1072 \u1010\u102d \u1031\u1010 \u1018\u102d\u1000\u1061\u1034\n \u1018\u1002\u101d\u1031\u1010\u102c \u1015\u1005\u1065\u1031\u1086\u102c\u101e\u1036\u102f\u104b\n \u1018\u1002\u101d\u102b \u1027\u1010 \u1012\u1031\u101d\u102b\u1005-\n\n \u1021\u1014\u1010\u1071\u103b\u1016\u1005\u1039\u1031\u107e\u1000\u102c\u1004\u1039\u1038 \u101c\u1000\u1039\u1031\u1010\u103c\u1095\u103b\u1015\u1015\u1036\u102f\n (\u1042) \u1090\u1030\u1015\u1000\u1061\u108f\u1076\u102c \u1021\u1014\u1010\u1071\u103b\u1016\u1005\u1039\u1015\u1036\u102f\n \u1090\u1030\u1015\u1036 \u1018\u102d\u1000\u1061\u1031\u101d \u1021\u1014\u1010\u1071\u102c";
	    // Page 1's text is set only here. setShowText has no branch for page 1, so flinging back
	    // to it shows this same text.
	    txtMMFonts.setText(zwsp.insert_zwsp(text_page1));
        
		// The counter is static and shared, so it is reset on every creation. This keeps it
		// matched with the flipper, which starts on its first child, and makes the bounds checks
		// in onFling start from page 1.
		GlobalVariables.CurrentPage = 1;
        
        // The flipper and the four animations must be loaded before the first fling, because
        // onFling uses them without checks.
        viewFlipper = (ViewFlipper) this.findViewById(R.id.flipper);
		slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		slideLeftOut = AnimationUtils.loadAnimation(this,R.anim.slide_left_out);
		slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
		slideRightOut = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
		
		// The same five buttons are used by the listeners below and by onPostExecute, which
		// switches their visibility after a download.
		buttonPlay = (ImageButton) this.findViewById(R.id.buttonPlay);
		buttonHome = (ImageButton) this.findViewById(R.id.btnHome);
		buttonPause = (ImageButton) this.findViewById(R.id.buttonPause);
		buttonStop = (ImageButton) this.findViewById(R.id.buttonStop);
		buttonDownload = (ImageButton) this.findViewById(R.id.buttonDownload);
		
		//buttonDownload listener
		buttonDownload.setOnClickListener(buttonDownloadOnClickListener);
		
		// Hard-coded path. It is the same one initMediaPlayer opens and the download writes to, so
		// a finished download is found here the next time the screen opens.
		File audioFile    = new File("/sdcard/DhammaDroidAudio/"+audioFileName);
		// The || short-circuits, so initMediaPlayer runs only when the file exists. When it
		// succeeds, mediaPlayer holds a prepared player and nothing here changes the buttons.
		if(!audioFile.exists() || !initMediaPlayer()) {
			// Without the file, or when the player cannot open it, there is nothing to play. The
			// player buttons stay hidden until onPostExecute shows them.
			buttonPlay.setVisibility(View.GONE);
			buttonPause.setVisibility(View.GONE);
			buttonStop.setVisibility(View.GONE);
			buttonDownload.setVisibility(View.VISIBLE);
		}
		
		//return home listener
		buttonHome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {				
				// From the stopped state the player is only released. While playing, the player
				// is stopped and released first so audio does not keep running after the activity
				// closes.
				if(stateMP_Stopping == 1) {
					mediaPlayer.release();
					finish();
				}
				else if(stateMP_Playing == 1) {
					mediaPlayer.stop();
					mediaPlayer.release();
					finish();
				}
				else if(stateMP_Download == 1) {
					mediaPlayer.stop();
					mediaPlayer.release();
					finish();
				}
				else {
					// mediaPlayer is still null if initMediaPlayer has never been called, as when
					// the file was absent at start-up and no download has succeeded. The check
					// covers that case.
					if(mediaPlayer != null) {
						mediaPlayer.release();
					}
					finish();
				}
			}
		});
		
		//button play listener
		buttonPlay.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent evt) {
				// Only ACTION_UP acts, so the player changes once per press, when the finger
				// lifts. Returning false leaves the event to the button's own touch handling.
				switch(evt.getAction())
				{
					case MotionEvent.ACTION_UP:
					{
						System.out.println("action up");
						Toast.makeText(ahnatta_latkana_thout.this.getApplicationContext(), "Play", 10000);
						System.out.println("click play");
						
						if(stateMP_Stopping == 1) {
							// Stopping state to Play State and
							// load the file from the beginning 
							mediaPlayer.release();
							// If the new player cannot be prepared, it is not started, but the
							// flags below still move to playing.
							if(initMediaPlayer())
								mediaPlayer.start();
						}
						else {
							// Start from paused, or from a player prepared by onCreate, by the
							// download or by Pause-after-Stop. start() plays on from the player's
							// current position.
							mediaPlayer.start();
						}
						
						// The pressed image marks the button chosen last. The other two buttons go
						// back to their normal images.
						buttonPlay.setImageResource(R.drawable.btn_play_details_press);
						buttonPause.setImageResource(R.drawable.btn_pause_details);
						buttonStop.setImageResource(R.drawable.btn_stop_details);										
						
						stateMP_Playing = 1;
						stateMP_Pausing = 0;
						stateMP_Stopping = 0;
					}
				}
				return false;
			}
		});
				
		//button pause listener
		buttonPause.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent evt) {
				switch(evt.getAction()){
					case MotionEvent.ACTION_UP:
					{
						Toast.makeText(ahnatta_latkana_thout.this.getApplicationContext(), "Pause", 10000);
						
						// From playing, the player is paused. From stopped, it is rebuilt so that
						// a later Play starts at the beginning. From any other state the player is
						// left as it is, and only the images and flags change.
						if(stateMP_Playing == 1)
							mediaPlayer.pause();
						else if(stateMP_Stopping == 1) {
							// Stopping State -> Pause State
							// load the file from the beginning
							mediaPlayer.release();
							initMediaPlayer();
						}
							
						buttonPause.setImageResource(R.drawable.btn_pause_details_press);
						buttonPlay.setImageResource(R.drawable.btn_play_details);
						buttonStop.setImageResource(R.drawable.btn_stop_details);						
						
						stateMP_Playing = 0;
						stateMP_Pausing = 1;
						stateMP_Stopping = 0;
					}
				}
				return false;
			}						
		});
		
		//Button stop listener
		buttonStop.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent evt) {
				switch(evt.getAction()){
					case MotionEvent.ACTION_UP:
					{
						// A stopped MediaPlayer must be prepared again before it can play. The
						// stopped flag makes the next Play or Pause release this player and build
						// a fresh one through initMediaPlayer.
						stateMP_Playing = 0;
						
						stateMP_Pausing = 0;
						
						stateMP_Stopping = 1;
						
						Toast.makeText(ahnatta_latkana_thout.this.getApplicationContext(), "Stop", 10000);
						mediaPlayer.stop();
						
						buttonStop.setImageResource(R.drawable.btn_stop_details_press);
						buttonPlay.setImageResource(R.drawable.btn_play_details);
						buttonPause.setImageResource(R.drawable.btn_pause_details);						
					}
				}
				return false;	
			}			
		});
				
		//return home listener
		buttonHome.setOnClickListener(new View.OnClickListener() {
			// A view holds a single click listener, so this registration replaces the home handler
			// set above and is the one that runs. Both take the same steps.
			public void onClick(View view) {				
				if(stateMP_Stopping == 1) {
					mediaPlayer.release();
					finish();
				}
				else if(stateMP_Playing == 1) {
					mediaPlayer.stop();
					mediaPlayer.release();
					finish();
				}
				else if(stateMP_Download == 1) {
					mediaPlayer.stop();
					mediaPlayer.release();
					finish();
				}
				else {
					if(mediaPlayer != null) {
						mediaPlayer.release();
					}
					finish();
				}
			}
		});
		
		//button play listener
		buttonPlay.setOnTouchListener(new View.OnTouchListener()
		{
			// setOnTouchListener also keeps one listener per view, so this play handler takes the
			// place of the one registered above. Its steps are the same.
			@Override
			public boolean onTouch(View v, MotionEvent evt) {
				switch(evt.getAction())
				{
					case MotionEvent.ACTION_UP:
					{
						System.out.println("action up");
						Toast.makeText(ahnatta_latkana_thout.this.getApplicationContext(), "Play", 10000);
						System.out.println("click play");
						
						if(stateMP_Stopping == 1) {
							// Stopping state to Play State and
							// load the file from the beginning 
							mediaPlayer.release();
							if(initMediaPlayer())
								mediaPlayer.start();
						}
						else {
							mediaPlayer.start();
						}
						
						buttonPlay.setImageResource(R.drawable.btn_play_details_press);
						buttonPause.setImageResource(R.drawable.btn_pause_details);
						buttonStop.setImageResource(R.drawable.btn_stop_details);										
						
						stateMP_Playing = 1;
						stateMP_Pausing = 0;
						stateMP_Stopping = 0;
					}
				}
				return false;
			}
		});
				
		//button pause listener
		buttonPause.setOnTouchListener(new View.OnTouchListener()
		{
			// Replaces the pause handler registered above on the same button, with identical
			// steps.
			@Override
			public boolean onTouch(View v, MotionEvent evt) {
				switch(evt.getAction()){
					case MotionEvent.ACTION_UP:
					{
						Toast.makeText(ahnatta_latkana_thout.this.getApplicationContext(), "Pause", 10000);
						
						if(stateMP_Playing == 1)
							mediaPlayer.pause();
						else if(stateMP_Stopping == 1) {
							// Stopping State -> Pause State
							// load the file from the beginning
							mediaPlayer.release();
							initMediaPlayer();
						}
							
						buttonPause.setImageResource(R.drawable.btn_pause_details_press);
						buttonPlay.setImageResource(R.drawable.btn_play_details);
						buttonStop.setImageResource(R.drawable.btn_stop_details);						
						
						stateMP_Playing = 0;
						stateMP_Pausing = 1;
						stateMP_Stopping = 0;
					}
				}
				return false;
			}						
		});
		
		//Button stop listener
		buttonStop.setOnTouchListener(new View.OnTouchListener()
		{
			// Replaces the stop handler registered above on the same button. The flags are set
			// first, then stop() is called, then the images are updated.
			@Override
			public boolean onTouch(View v, MotionEvent evt) {
				switch(evt.getAction()){
					case MotionEvent.ACTION_UP:
					{
						stateMP_Playing = 0;
						
						stateMP_Pausing = 0;
						
						stateMP_Stopping = 1;
						
						Toast.makeText(ahnatta_latkana_thout.this.getApplicationContext(), "Stop", 10000);
						mediaPlayer.stop();
						
						buttonStop.setImageResource(R.drawable.btn_stop_details_press);
						buttonPlay.setImageResource(R.drawable.btn_play_details);
						buttonPause.setImageResource(R.drawable.btn_pause_details);						
					}
				}
				return false;	
			}			
		});
				
		// Flings found by this detector go to MyGestureDetector.onFling. The detector is fed from
		// dispatchTouchEvent and onTouchEvent below.
		gestureDetector = new GestureDetector(new MyGestureDetector());
        gestureListener = new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        };
        
    } 
	
	/**
	 * Back key: stops the player if it is playing and releases any player, then closes the
	 * activity and reports the key as handled. Every other key returns false, so it counts as
	 * unhandled here.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The superclass runs first for every key, but its result is ignored. The value returned
		// comes only from handled.
		super.onKeyDown(keyCode, event);
		boolean handled = true;
		
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			Toast.makeText(this, "Back to Home", Toast.LENGTH_SHORT).show();
			
			if(stateMP_Playing == 1) {
				mediaPlayer.stop();
				mediaPlayer.release();
			}
			else if(mediaPlayer != null) {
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
		
	//Initialize audio player
	MediaPlayer mediaPlayer;
	/**
	 * Creates a new player on each call and stores it in the field, always for the same fixed path
	 * used by the existence check and the download. prepare() is synchronous, so when it returns
	 * without error the player is ready for start(). Any error is printed, and the new player
	 * stays in the field. It returns whether the player was prepared.
	 */
	private boolean initMediaPlayer() {
		// Same folder and name as the existence check in onCreate and the download's output, so a
		// completed download is what this opens.
		String PATH_TO_FILE = "/sdcard/DhammaDroidAudio/"+audioFileName;		
		// The field is overwritten here, and the old player is not released by this method. The
		// play and pause handlers release the old player before calling it.
		mediaPlayer = new MediaPlayer();
        
		try{
			mediaPlayer.setDataSource(PATH_TO_FILE);
			mediaPlayer.prepare();
			return true;
		} 
		catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
		e.printStackTrace();
		}  	 	
		return false;
	}	 	
	
	// Process Dialog Settings 
	public static final int progress_bar_type = 0; 
		 
    /**
     * Kept in a field so that onProgressUpdate can set the bar's position from the background
     * task's updates.
     */
    private ProgressDialog pDialog;
 
    @Override
    protected Dialog onCreateDialog(int id) {
        // showDialog calls this the first time an id is shown, and the activity then keeps the
        // returned dialog for that id.
        switch (id) {
        case progress_bar_type: // we set this to 0
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Downloading audio file. Please wait...");
            pDialog.setIndeterminate(false);
            // A maximum of 100 matches the percentages published by doInBackground. A value of 25
            // fills a quarter of the bar.
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // The user can dismiss the dialog, but nothing here cancels the download task, which
            // keeps running and still calls onPostExecute.
            pDialog.setCancelable(true);
            pDialog.show();
            return pDialog;
        // Any id other than progress_bar_type gets no dialog.
        default:
            return null;
        }
    } 
	
	private GestureDetector gestureDetector;
    View.OnTouchListener gestureListener;
    /**
     * Minimum horizontal travel in pixels for a fling to count as a page swipe. Example: from
     * x=400 to x=200 is 200, which passes; from x=400 to x=300 is 100, which does not.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    /**
     * A fling that drifts more than this many pixels vertically is not a swipe. Example: from
     * y=100 to y=400 is 300, so it is rejected whatever its horizontal travel.
     */
    private static final int SWIPE_MAX_OFF_PATH = 250;
    /**
     * Minimum horizontal speed in pixels per second. The sign is removed with Math.abs, so
     * leftward flings with negative velocityX pass too.
     */
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity itself are also given to the detector. The result is
        // true only when the detector used the event.
        if (gestureDetector.onTouchEvent(event))
            return true;
        else
            return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to the views first, so the buttons and the scrolling text still react.
        // It then goes to the detector, so a fling over any child still turns the page. The return
        // value comes from the detector alone.
        super.dispatchTouchEvent(ev);
        return gestureDetector.onTouchEvent(ev);
    }
    
    /**
     * Turns horizontal flings into page changes. It checks the vertical drift, then distance and
     * speed in each direction, keeps GlobalVariables.CurrentPage within 1 to 11, moves the
     * flipper, and asks setShowText to fill the new page.
     */
    class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {                
            	TextView txtPage1 = (TextView) findViewById(R.id.txtPage1);
        	    TextView txtPage2 = (TextView) findViewById(R.id.txtPage2);
            	
            	// The vertical check comes first, so a diagonal drag is rejected even when it is
            	// long and fast horizontally.
            	if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
                    return false;
                // right to left swipe
                if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                	// Example: a start at x=400 and an end at x=200 give 200 > 120, and with
                	// velocityX -800 (abs 800 > 200) this is a forward swipe. Page 11 is the last
                	// page, so there the method returns before changing anything.
                	if(GlobalVariables.CurrentPage == 11)
                		return false;
                	
                	// The counter is raised before the flipper moves, so setShowText below fills
                	// the page that is coming in.
                	GlobalVariables.CurrentPage++;
                	
                    // Animations must be set before showNext, because the flipper uses the ones in
                    // place when it switches children.
                    viewFlipper.setInAnimation(slideLeftIn);
                    viewFlipper.setOutAnimation(slideLeftOut);
                    viewFlipper.showNext();
                }  
                else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                	// Page 1 is the first page. A backward swipe there returns before the counter
                	// or the flipper change.
                	if(GlobalVariables.CurrentPage == 1)
                		return false;
                	
                	// Lowered before showPrevious so that setShowText fills the page now coming
                	// into view.
                	GlobalVariables.CurrentPage--;
                	
                    viewFlipper.setInAnimation(slideRightIn);
                    viewFlipper.setOutAnimation(slideRightOut);
                    viewFlipper.showPrevious();
                }
                
                // Runs after either direction. It also runs when neither direction met its
                // thresholds, and then it sets the current page's text again (page 1 has no branch
                // there).
                setShowText();
             } 
            catch (Exception e) {
            }
            // false is returned even after a page turn. Any exception thrown above is swallowed,
            // and the method ends here with false.
            return false;
        }        
        
    }
   
	/**
	 * Base address. doInBackground appends the file name to it to form the full download address.
	 */
	private static String download_file_url   = "http://www.dhamma-audio.example/audio_files/"; 
	// Download file as audio from internet
    class DownloadFileFromURL extends AsyncTask<String, String, String> {
 
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the progress dialog is up before any
            // bytes arrive.
            showDialog(progress_bar_type);
        }
 
        /**
         * f_url[0] is a bare file name. It is used both as the last part of the URL and as the
         * local file name in DhammaDroidAudio. Returns null on success and the message for the
         * user on failure.
         */
        @Override
        protected String doInBackground(String... f_url) {
            // Number of bytes returned by the latest read. It is also checked against -1 to end
            // the copy loop.
            int count;
            // The streams are closed in the finally below, whatever happens.
            InputStream input = null;
            OutputStream output = null;
            try {
                // created directory
                File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DhammaDroidAudio");
                boolean success = false;
                boolean already_exist = false;
                // mkdir creates only the last level of the path and returns false when it fails.
                // Failure leaves both flags false and leads to the else branch below.
                if (!folder.exists()) success = folder.mkdir();
                else {
                	already_exist = true;
                }
                
                if(success || already_exist) {
                	// f_url[0] is the only argument used. The execute calls in the download
                	// listener pass audioFileName, so the address ends in that name and the output
                	// uses the same name.
                	String prepare_download_url    = download_file_url+f_url[0]; 
                	String prepare_output_filename = f_url[0];
                    URL url = new URL(prepare_download_url);
                    // This first connection is opened only to read the content length. The body is
                    // fetched through a second connection opened by url.openStream.
                    URLConnection conection = url.openConnection();
                    conection.connect();
                    
                    // this will be useful so that you can show a tipical 0-100% progress bar
                    int lenghtOfFile = conection.getContentLength();
                    // The length was all that this connection was for.
                    ((HttpURLConnection) conection).disconnect();
             
                    // download the file
                    input = new BufferedInputStream(url.openStream(), 8192);
             
                    // Output stream
                    String output_audioname = "/sdcard/DhammaDroidAudio/"+prepare_output_filename;
                    // Opening the FileOutputStream creates the file, or truncates an older file of
                    // the same name before writing.
                    output = new FileOutputStream(output_audioname);
             
                    // Copy buffer. Each read fills at most 1024 bytes, and count says how many of
                    // them are valid.
                    byte data[] = new byte[1024];
             
                    // total is a long, so total*100 cannot overflow an int for large files;
                    // 30,000,000 bytes times 100 is past the int range. With a length of 2,000,000
                    // and 500,000 bytes read, the published value is 25.
                    long total = 0;
             
                    // read returns -1 at the end of the stream, which ends the loop. Only the
                    // first count bytes of the buffer are written on each pass.
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // publishing the progress....
                        publishProgress(""+(int)((total*100)/lenghtOfFile));
             
                        // writing data to file
                        output.write(data, 0, count);
                    }
             
                    // flushing output
                    output.flush();
             
                    // closing streams
                    output.close();
                    input.close();
                }
                else {
                	// Reached only when the folder did not exist and mkdir failed. The returned
                	// string is shown to the user by onPostExecute.
                	Log.e("Fail to create directory", " >>> Fail to create directory <<<"+success);
                	System.out.println("Fail to create directory");
                	return "Fail to create directory";
                }    
            } 
            catch (Exception e) {
                // A failed download is logged (its message can be null) and its partial file
                // deleted.
                Log.e("Error: ", String.valueOf(e));
                // The path uses the same name as the output, so a partial file is removed.
                // Otherwise the existence check in onCreate would find a truncated file next time.
                new File("/sdcard/DhammaDroidAudio/"+f_url[0]).delete();
                return "Fail to download audio";
            }
            finally {
                // Each close has its own try, so a failure closing the output still lets the input
                // be closed. Close errors are ignored, so they do not change the returned value.
                try { if (output != null) output.close(); } catch (IOException e) { }
                try { if (input != null) input.close(); } catch (IOException e) { }
            }
 
            // null is the success value. onPostExecute treats any non-null string as a failure
            // message.
            return null;
        }
 
        /**
         * Runs on the UI thread for each publishProgress call. The string holds the integer
         * percentage built in doInBackground.
         */
        protected void onProgressUpdate(String... progress) {
        	pDialog.setProgress(Integer.parseInt(progress[0]));	
        }
 
        @Override
        protected void onPostExecute(String failure) {
            // A screen left while the download ran shows and plays nothing; its dialog goes when
            // the activity is destroyed.
            if (isFinishing())
                return;
            // Closes the dialog that onPreExecute showed. It is reached only while the activity is
            // not finishing.
            dismissDialog(progress_bar_type);
            
            // A failed download, or a file that the player cannot open, is told and keeps the
            // download button.
            if (failure != null || !initMediaPlayer()) {
                // The || short-circuits. After a failed download, initMediaPlayer is not called
                // and the message from doInBackground is shown. Only when the download succeeded
                // but preparing failed is the fixed text used.
                Toast.makeText(ahnatta_latkana_thout.this, failure != null ? failure : "Fail to play audio", Toast.LENGTH_LONG).show();
                return;
            }
            // The player buttons replace the download button. This is the reverse of what onCreate
            // does when the file is absent.
            buttonPlay.setVisibility(View.VISIBLE);
			buttonPause.setVisibility(View.VISIBLE);
			buttonStop.setVisibility(View.VISIBLE);
			buttonDownload.setVisibility(View.GONE);
			
            // auto play process for download process
            mediaPlayer.start();
			// Marks the player as playing so that the home and back handlers stop it before
			// releasing it.
			stateMP_Playing = 1;
        }
    }    
    
    /**
     * Fills the page whose number is in GlobalVariables.CurrentPage and is called after each
     * fling. Each branch looks up that page's TextView, loads the typeface again, makes the view
     * scrollable, and sets its text through zwsp.insert_zwsp. Text is set again every time a page
     * is reached. Page 1 and numbers outside 2 to 11 match no branch, so they change nothing.
     */
    public void setShowText() {	
    	TextView txtPage2 = (TextView) findViewById(R.id.txtPage2);
    	    	
        // Page 2 uses the txtPage2 found at the top of the method, so the lookup above matters
        // only for this branch.
        if(GlobalVariables.CurrentPage == 2) {	
        	TextView txtMMFonts2;	
    		Typeface zawgyi = Typeface.createFromAsset(getAssets(), "fonts/zawgyi.ttf");
    		txtMMFonts2 = (TextView) findViewById(R.id.txtMMFonts2); 		
    		txtPage2.setTypeface(zawgyi);
    		txtPage2.setMovementMethod(new ScrollingMovementMethod());
    		String text_page2 = 
    				" \u1090\u1030\u1015\u1025\u1065 \u101f\u102d\u1012\u1036 \u1018\u102d\u1000\u1061\u1031\u101d \u1021\u1010\u1071\u102c \u1021\u1018\u101d\u102d\u1086\u104a\n \u1014\u101a\u102d\u1012\u1036 \u1090\u1030\u1015\u1036 \u1021\u102c\u1017\u102c\u1013\u102c\u101a \u101e\u1036\u101d\u1031\u1010\u1071\u101a\u103a\u104b\n \u101c\u1031\u1017\u1093\u1011 \u1005 \u1090\u1030\u1031\u1015 \u1027\u101d\u1036 \u1031\u1019 \u1090\u1030\u1015\u1036 \u1031\u101f\u102c\u1010\u102f\u104a\n \u1027\u101d\u1036 \u1031\u1019 \u1090\u1030\u1015\u1036 \u1019\u102c \u1021\u1031\u101f\u102c\u101e\u102e \u1010\u102d\u104b\n \u101a\u101e\u107c\u102c \u1005 \u1031\u1001\u102b \u1018\u102d\u1000\u1061\u1031\u101d \u1090\u1030\u1015\u1036 \u1021\u1014\u1010\u1071\u102c\u104a\n \u1010\u101e\u107c\u102c \u1090\u1030\u1015\u1036 \u1021\u102c\u1017\u102c\u1013\u102c\u101a \u101e\u1036\u101d\u1010\u1071\u1010\u102d\u104b\n \u1014 \u1005 \u101c\u1017\u1093\u1010\u102d \u1090\u1030\u102f\u1031\u1015 \u1027\u101d\u1036 \u1031\u1019 \u1090\u1030\u1015\u1036 \u1031\u101f\u102c\u1010\u102f\u104a\n \u1027\u101d\u1036 \u1031\u1019 \u1090\u1030\u1015\u1036 \u1019\u102c \u1021\u1031\u101f\u102c\u101e\u102e \u1010\u102d\u104b\n\n (\u1043) \u1031\u101d\u1012\u1014\u102c\u1000\u1061\u108f\u1076\u102c \u1021\u1014\u1010\u1071\u103b\u1016\u1005\u1039\u1015\u1036\u102f\n \u1031\u101d\u1012\u1014\u102c \u1021\u1014\u1010\u1071\u102c...\n \u1031\u101d\u1012\u1014\u102c \u1005 \u101f\u102d\u1012\u1036 \u1018\u102d\u1000\u1061\u1031\u101d \u1021\u1010\u1071\u102c \u1021\u1018\u101d\u102d\u1086\u104a\n \u1014\u101a\u102d\u1012\u1036 \u1031\u101d\u1012\u1014\u102c \u1021\u102c\u1017\u102c\u1013\u102c\u101a \u101e\u1036\u101d\u1031\u1010\u1071\u101a\u103a\u104a\n \u101c\u1031\u1017\u1093\u1011 \u1005 \u1031\u101d\u1012\u1014\u102c\u101a \u1027\u101d\u1036 \u1031\u1019 \u1031\u101d\u1012\u1014\u102c \u1031\u101f\u102c\u1010\u102f\u104a\n \u1027\u101d\u1036 \u1031\u1019 \u1031\u101d\u1012\u1014\u102c \u1019\u102c \u1021\u1031\u101f\u102c\u101e\u102e \u1010\u102d\u104b\n \u101a\u101e\u107c\u102c \u1005 \u1031\u1001\u102b \u1018\u102d\u1000\u1061\u1031\u101d \u1031\u101d\u1012\u1014\u102c \u1021\u1014\u1010\u1071\u102c\u104a\n \u1010\u101e\u107c\u102c \u1031\u101d\u1012\u1014\u102c \u1021\u102c\u1017\u102c\u1013\u102c\u101a \u101e\u1036\u101d\u1010\u1071\u1010\u102d\u104a\n \u1014 \u1005 \u101c\u1017\u1093\u1010\u102d \u1031\u101d\u1012\u1014\u102c\u101a\n \u1027\u101d\u1036 \u1031\u1019 \u1031\u101d\u1012\u1014\u102c \u1031\u101f\u102c\u1010\u102f\u104a\n \u1027\u101d\u1036 \u1031\u1019 \u1031\u101d\u1012\u1014\u102c \u1019\u102c \u1021\u1031\u101f\u102c\u101e\u102e \u1010\u102d\u104b";
    		txtPage2.setText(zwsp.insert_zwsp(text_page2));
        	}
        
        // From here on, each branch finds its own TextView, because only that page's view is
        // touched.
        if(GlobalVariables.CurrentPage == 3) {
        	TextView txtPage3 = (TextView) findViewById(R.id.txtPage3);
    		Typeface zawgyi = Typeface.createFromAsset(getAssets(), "fonts/zawgyi.ttf");
    		txtPage3.setTypeface(zawgyi);
            txtPage3.setMovementMethod(new ScrollingMovementMethod());
    		String text_page3 = 
    				" (\u1044) \u101e\u100a\u102c\u1000\u1061\u108f\u1076\u102c \u1021\u1014\u1010\u1071\u103b\u1016\u1005\u1039\u1015\u1036\u102f\n \u101e\u100a\u102c \u1021\u1014\u1010\u1071\u102c...\n \u101e\u100a\u102c \u1005 \u101f\u102d\u1012\u1036 \u1018\u102d\u1000\u1061\u1031\u101d \u1021\u1010\u1071\u102c \u1021\u1018\u101d\u102d\u1086\u104a\n \u1014\u101a\u102d\u1012\u1036 \u101e\u100a\u102c \u1021\u102c\u1017\u102c\u1013\u102c\u101a \u101e\u1036\u101d\u1031\u1010\u1071\u101a\u103a\u104b\n \u101c\u1031\u1017\u1093\u1011 \u1005 \u101e\u100a\u102c\u101a \u1027\u101d\u1036 \u1031\u1019 \u101e\u100a\u102c \u1031\u101f\u102c\u1010\u102f\u104a\n \u1027\u101d\u1036 \u1031\u1019 \u101e\u100a\u102c \u1019\u102c \u1021\u1031\u101f\u102c\u101e\u102e \u1010\u102d\u104b\n \u101a\u101e\u107c\u102c \u1005 \u1031\u1001\u102b \u1018\u102d\u1000\u1061\u1031\u101d \u101e\u100a\u102c \u1021\u1014\u1010\u1071\u102c\u104a\n \u1010\u101e\u107c\u102c \u101e\u100a\u102c \u1021\u102c\u1017\u102c\u1013\u102c\u101a \u101e\u1036\u101d\u1010\u1071\u1010\u102d\u104a\n \u1014 \u1005 \u101c\u1017\u1093\u1010\u102d \u101e\u100a\u102c\u101a \u1027\u101d\u1036 \u1031\u1019 \u101e\u100a\u102c \u1031\u101f\u102c\u1010\u102f\u104a\n \u1027\u101d\u1036 \u1031\u1019 \u101e\u100a\u102c \u1019\u102c \u1021\u1031\u101f\u102c\u101e\u102e \u1010\u102d\u104b\n\n (\u1045) \u101e\u1001\u1064\u102b\u101b\u1000\u1061\u108f\u1076\u102c \u1021\u1014\u1010\u1071\u103b\u1016\u1005\u1039\u1015\u1036\u102f\n \u101e\u1001\u1064\u102b\u101b\u102c \u1021\u1014\u1010\u1071\u102c...\n \u101e\u1001\u1064\u102b\u101b\u102c \u1005 \u101f\u102d\u1012\u1036 \u1018\u102d\u1000\u1061\u1031\u101d \u1021\u1010\u1071\u102c \u1021\u1018\u101d\u102d\u1086\u1036\u101e\u102f\u104a\n \u1014\u101a\u102d\u1012\u1036 \u101e\u1001\u1064\u102b\u101b\u102c \u1021\u102c\u1017\u102c\u1013\u102c\u101a \u101e\u1036\u101d\u1031\u1010\u1071\u101a\u103a\u1033\u1036\u104a\n \u101c\u1031\u1017\u1093\u1011 \u1005 \u101e\u1001\u1064\u102b\u1031\u101b\u101e\u102f \u1027\u101d\u1036 \u1031\u1019 \u101e\u1001\u1064\u102b\u101b\u102c \u1031\u101f\u102c\u108f\u1072\u1033\u104a\n \u1027\u101d\u1036 \u1031\u1019 \u101e\u1001\u1064\u102b\u101b\u102c \u1019\u102c \u1021\u1031\u101f\u101e\u102f \u108f\u1072\u102d\u104b\n \u101a\u101e\u107c\u102c \u1005 \u1031\u1001\u102b \u1018\u102d\u1000\u1061\u1031\u101d \u101e\u1001\u1064\u102b\u101b\u102c \u1021\u1014\u1010\u1071\u102c\u104a\n \u1010\u101e\u107c\u102c \u101e\u1001\u1064\u102b\u101b\u102c \u1021\u102c\u1017\u102c\u1013\u102c\u101a \u101e\u1036\u101d\u1010\u1071\u108f\u1072\u102d\u104b\n \u1014 \u1005 \u101c\u1017\u1093\u1010\u102d \u101e\u1001\u1064\u102b\u1031\u101b\u101e\u102f \u1027\u101d\u1036 \u1031\u1019  \u101e\u1001\u1064\u102b\u101b\u102c \u1031\u101f\u102c\u108f\u1072\u1033\u104a";
    		txtPage3.setText(zwsp.insert_zwsp(text_page3));
        	}
        
        if(GlobalVariables.CurrentPage == 4) {
        	TextView txtPage4 = (TextView) findViewById(R.id.txtPage4);
    		Typeface zawgyi = Typeface.createFromAsset(getAssets(), "fonts/zawgyi.ttf");
    		txtPage4.setMovementMethod(new ScrollingMovementMethod());
    		txtPage4.setTypeface(zawgyi);
    		String text_page4 = 
    				" \u1027\u101d\u1036 \u1031\u1019 \u101e\u1001\u1064\u102b\u101b\u102c \u1019\u102c \u1021\u1031\u101f\u101e\u102f\u108f\u1072\u102d\u104b\n\n (\u1046) \u101d\u102d\u100a\u102c\u100f\u1000\u1061\u108f\u1076\u102c \u1021\u1014\u1010\u1071\u103b\u1016\u1005\u1039\u1015\u1036\u102f\n \u101d\u102d\u100a\u102c\u100f\u1036 \u1021\u1014\u1010\u1071\u102c...\n \u101d\u102d\u100a\u102c\u100f\u1025\u1065 \u101f\u102d\u1012\u1036 \u1018\u102d\u1000\u1061\u1031\u101d \u1021\u1010\u1071\u102c \u1021\u1018\u101d\u102d\u1086\u104a\n \u1014\u101a\u102d\u1012\u1036 \u101d\u102d\u100a\u102c\u100f\u1036 \u1021\u102c\u1017\u102c\u1013\u102c\u101a \u101e\u1036\u101d\u1031\u1010\u1071\u101a\u103a\u104a\n \u101c\u1031\u1017\u1093\u1011 \u1005 \u101d\u102d\u100a\u102c\u1031\u100f \u1027\u101d\u1036 \u1031\u1019 \u101d\u102d\u100a\u102c\u100f\u1036 \u1031\u101f\u102c\u1010\u102f\u104a\n \u1027\u101d\u1036 \u1031\u1019 \u101d\u102d\u100a\u102c\u100f\u1036 \u1019\u102c \u1021\u1031\u101f\u102c\u101e\u102e \u1010\u102d\u104b\n \u101a\u101e\u107c\u102c \u1005 \u1031\u1001\u102b \u1018\u102d\u1000\u1061\u1031\u101d \u101d\u102d\u100a\u102c\u100f\u1036 \u1021\u1014\u1010\u1071\u102c\u104a\n \u1010\u101e\u107c\u102c \u101d\u102d\u100a\u102c\u100f\u1036 \u1021\u102c\u1017\u102c\u1013\u102c\u101a \u101e\u1036\u101d\u1010\u1071\u1010\u102d\u104a\n \u1014 \u1005 \u101c\u1017\u1093\u1010\u102d \u101d\u102d\u100a\u102c\u1031\u100f \u1027\u101d\u1036 \u1031\u1019 \u101d\u102d\u100a\u102c\u100f\u1036 \u1031\u101f\u102c\u1010\u102f\u104a\n \u1027\u101d\u1036 \u1031\u1019 \u101d\u102d\u100a\u102c\u100f\u1036 \u1019\u102c \u1021\u1031\u101f\u102c\u101e\u102e \u1010\u102d\u104b\n\n \u1021\u1014\u102d\u1005\u1065\u104a \u1012\u102f\u1000\u1061\u103b\u1016\u1004\u1037\u1039 \u1021\u1014\u1010\u1071\u1011\u1004\u1039\u1015\u1036\u102f\n (\u1047) \u1090\u1030\u1015\u1000\u1061\u108f\u1076\u102c\u104c \u101c\u1000\u1061\u100f\u102c\u1031\u101b\u1038\u101e\u1036\u102f\u1038\u1015\u102b\u1038\n \u1010\u1036 \u1000\u108e \u1019\u100a\u1011 \u1018\u102d\u1000\u1061\u1031\u101d\u104a\n \u1090\u1030\u1015\u1036 \u1014\u102d\u1005\u1065\u1036 \u101d\u102b \u1021\u1014\u102d\u1005\u1065\u1036 \u101d\u102b\u1010\u102d\u104b\n \u1021\u1014\u102d\u1005\u1065\u1036 \u1018\u1031\u108f\u1072\u104b\n \u101a\u1036 \u1015\u1014\u102c\u1014\u102d\u1005\u1065\u1036\u104a \u1012\u102f\u1000\u1061\u1036 \u101d\u102b \u1010\u1036 \u101e\u102f\u1001\u1036 \u101d\u102b\u1010\u102d\u104b\n \u1012\u102f\u1000\u1061\u1036 \u1018\u1031\u108f\u1072\u104b";
    		txtPage4.setText(zwsp.insert_zwsp(text_page4));
        	}
        
        if(GlobalVariables.CurrentPage == 5) {
        	TextView txtPage5 = (TextView) findViewById(R.id.txtPage5);
    		Typeface zawgyi = Typeface.createFromAsset(getAssets(), "fonts/zawgyi.ttf");
    		txtPage5.setMovementMethod(new ScrollingMovementMethod());
    		txtPage5.setTypeface(zawgyi);
    		String text_page5 = 
    				" \u101a\u1036 \u1015\u1014\u102c\u1014\u102d\u1005\u1065\u1036 \u1012\u102f\u1000\u1061\u1036 \u101d\u102d\u1015\u101b\u102d\u100f\u102c\u1019\u1013\u1019\u107c\u1036\u104a\n \u1000\u101c\u1085\u1036 \u108f\u102f\u1010\u1036 \u101e\u1019\u108f\u102f\u1015\u1086\u102d\u1010\u1036\u102f \u1027\u1010\u1036  \u1019\u1019\u104a\n \u1027\u1031\u101e\u102c\u101f\u1019\u101e\u107c\u102d\u104a \u1027\u1031\u101e\u102c \u1031\u1019 \u1021\u1010\u1071\u102c \u1010\u102d\u104b\n \u1031\u1014\u102c \u1031\u101f\u1010\u1036 \u1018\u1031\u108f\u1072\u104b\n\n (\u1048) \u1014\u102c\u1019\u1000\u1061\u108f\u1076\u102c\u1031\u101c\u1038\u1015\u102b\u1038\u104c \u101c\u1000\u1061\u100f\u102c\u1031\u101b\u1038\u101e\u1036\u102f\u1038\u1015\u102b\u1038\n \u1031\u101d\u1012\u1014\u102c \u1014\u102d\u1005\u1065\u102c \u101d\u102b \u1021\u1014\u102d\u1005\u1065\u102c \u101d\u102b\u1010\u102d\u104b\n \u1021\u1014\u102d\u1005\u1065\u102c \u1018\u1031\u108f\u1072\u104b\n \u101a\u1036 \u1015\u1014\u102c\u1014\u102d\u1005\u1065\u1036\u104a \u1012\u102f\u1000\u1061\u1036 \u101d\u102b \u1010\u1036 \u101e\u102f\u1001\u1036 \u101d\u102b\u1010\u102d\u104b\n \u1012\u102f\u1000\u1061\u1036 \u1018\u1031\u108f\u1072\u104b\n \u101a\u1036 \u1015\u1014\u102c\u1014\u102d\u1005\u1065\u1036 \u1012\u102f\u1000\u1061\u1036 \u101d\u102d\u1015\u101b\u102d\u100f\u102c\u1019\u1013\u1019\u107c\u1036\u104a\n \u1000\u101c\u1085\u1036 \u108f\u102f\u1010\u1036 \u101e\u1019\u108f\u102f\u1015\u1086\u102d\u1010\u1036\u102f \u1027\u1010\u1036 \u1019\u1019\u104a\n \u1027\u1031\u101e\u102c \u101f \u1019\u101e\u107c\u102d\u104a \u1027\u1031\u101e\u102c \u1031\u1019 \u1021\u1010\u1071\u102c \u1010\u102d\u104b\n \u1031\u1014\u102c \u1031\u101f\u1010\u1036 \u1018\u1031\u108f\u1072\u104b\n \u101e\u100a\u102c\u1000\u1061\u108f\u1076\u102c\u104c \u101c\u1000\u1061\u100f\u102c\u1031\u101b\u1038\u101e\u1036\u102f\u1038\u1015\u102b\u1038\n \u101e\u100a\u102c \u1014\u102d\u1005\u1065\u102c \u101d\u102b \u1021\u1014\u102d\u1005\u1065\u102c \u101d\u102b\u1010\u102d\u104b\n \u1021\u1014\u102d\u1005\u1065\u102c \u1018\u1031\u108f\u1072\u104b\n \u101a\u1036 \u1015\u1014\u102c\u1014\u102d\u1005\u1065\u1036\u104a  \u1012\u102f\u1000\u1061\u1036 \u101d\u102b \u1010\u1036 \u101e\u102f\u1001\u1036 \u101d\u102b\u1010\u102d\u104b\n \u1012\u102f\u1000\u1061\u1036 \u1018\u1031\u108f\u1072\u104b\n \u101a\u1036 \u1015\u1014\u102c\u1014\u102d\u1005\u1065\u1036 \u1012\u102f\u1000\u1061\u1036 \u101d\u102d\u1015\u101b\u102d\u100f\u102c\u1019\u1013\u1019\u107c\u1036\u104a";
    				
    		txtPage5.setText(zwsp.insert_zwsp(text_page5));
        	}
        
        if(GlobalVariables.CurrentPage == 6) {
        	TextView txtPage6 = (TextView) findViewById(R.id.txtPage6);
    		Typeface zawgyi = Typeface.createFromAsset(getAssets(), "fonts/zawgyi.ttf");
    		txtPage6.setMovementMethod(new ScrollingMovementMethod());
    		txtPage6.setTypeface(zawgyi);
    		String text_page6 = 
    				" \u1000\u101c\u1085\u1036 \u108f\u102f\u1010\u1036 \u101e\u1019\u108f\u102f\u1015\u1086\u102d\u1010\u1036\u102f \u1027\u1010\u1036 \u1019\u1019\u104a\n \u1027\u1031\u101e\u102c\u101f\u1019\u101e\u107c\u102d\u104a \u1027\u1031\u101e\u102c \u1031\u1019 \u1021\u1010\u1071\u102c \u1010\u102d\u104b\n \u1031\u1014\u102c \u1031\u101f\u1010\u1036 \u1018\u1031\u108f\u1072\u104b\n\n \u101e\u1001\u1064\u102b\u101b\u1000\u1061\u108f\u1076\u102c\u104c \u101c\u1000\u1061\u100f\u102c\u1031\u101b\u1038\u101e\u1036\u102f\u1038\u1015\u102b\u1038\n \u101e\u1001\u1064\u102b\u101b\u102c \u1014\u102d\u1005\u1065\u102c \u101d\u102b \u1021\u1014\u102d\u1005\u1065\u102c \u101d\u102b\u1010\u102d\u104b\n \u1021\u1014\u102d\u1005\u1065\u102c \u1018\u1031\u108f\u1072\u104b\n \u101a\u1036 \u1015\u1014\u102c\u1014\u102d\u1005\u1065\u1036\u104a \u1012\u102f\u1000\u1061\u1036 \u101d\u102b \u1010\u1036 \u101e\u102f\u1001\u1036 \u101d\u102b\u1010\u102d\u104b\n \u1012\u102f\u1000\u1061\u1036 \u1018\u1031\u108f\u1072\u104b\n \u101a\u1036 \u1015\u1014\u102c\u1014\u102d\u1005\u1065\u1036 \u1012\u102f\u1000\u1061\u1036 \u101d\u102d\u1015\u101b\u102d\u100f\u102c\u1019\u1013\u1019\u107c\u1036\u104a\n \u1000\u101c\u1085\u1036 \u108f\u102f \u1010\u1036 \u101e\u1019\u108f\u102f\u1015\u1086\u102d\u1010\u1036\u102f \u1027\u1010\u1036 \u1019\u1019\u104a\n \u1027\u1031\u101e\u102c\u101f\u1019\u101e\u107c\u102d\u104a \u1027\u1031\u101e\u102c \u1031\u1019 \u1021\u1010\u1071\u102c \u1010\u102d\u104b\n \u1031\u1014\u102c \u1031\u101f\u1010\u1036 \u1018\u1031\u108f\u1072\u104b\n\n \u101d\u102d\u100a\u102c\u100f\u1000\u1061\u108f\u1076\u102c\u104c \u101c\u1000\u1061\u100f\u102c\u1031\u101b\u1038\u101e\u1036\u102f\u1038\u1015\u102b\u1038\n \u101d\u102d\u100a\u102c\u100f\u1036 \u1014\u102d\u1005\u1065\u1036 \u101d\u102b \u1021\u1014\u102d\u1005\u1065\u1036 \u101d\u102b\u1010\u102d\u104b\n \u1021\u1014\u102d\u1005\u1065\u1036 \u1018\u1031\u108f\u1072\u104b\n \u101a\u1036 \u1015\u1014\u102c\u1014\u102d\u1005\u1065\u1036\u104a \u1012\u102f\u1000\u1061\u1036 \u101d\u102b \u1010\u1036 \u101e\u102f\u1001\u1036 \u101d\u102b\u1010\u102d\u104b\n \u1012\u102f\u1000\u1061\u1036 \u1018\u1031\u108f\u1072\u104b\n \u101a\u1036 \u1015\u1014\u102c\u1014\u102d\u1005\u1065\u1036 \u1012\u102f\u1000\u1061\u1036 \u101d\u102d\u1015\u101b\u102d\u100f\u102c\u1019\u1013\u1019\u107c\u1036\u104a";
    		txtPage6.setText(zwsp.insert_zwsp(text_page6));
        	}
        
        if(GlobalVariables.CurrentPage == 7) {
        	TextView txtPage7 = (TextView) findViewById(R.id.txtPage7);
    		Typeface zawgyi = Typeface.createFromAsset(getAssets(), "fonts/zawgyi.ttf");
    		txtPage7.setMovementMethod(new ScrollingMovementMethod());
    		txtPage7.setTypeface(zawgyi);
    		String text_page7 = 
    				" \u1000\u101c\u1085\u1036 \u108f\u102f\u1010\u1036 \u101e\u1019\u108f\u102f\u1015\u1086\u102d\u1010\u1036\u102f \u1027\u1010\u1036 \u1019\u1019\u104a\n \u1027\u1031\u101e\u102c\u101f\u1019\u101e\u107c\u102d\u104a \u1027\u1031\u101e\u102c \u1031\u1019 \u1021\u1010\u1071\u102c \u1010\u102d\u104b\n \u1031\u1014\u102c \u1031\u101f\u1010\u1036 \u1018\u1031\u108f\u1072\u104b\n\n (\u1049 ) \u1090\u102f\u1015\u1039\u1010\u101b\u102c\u1038\u1000\u102d\u102f \u1010\u100f\u103d\u102c \u1019\u102c\u1014 \u1012\u102d\u1092\u102d\u1002\u102b\u101f\u1010\u102d\u102f\u1094\u103b\u1016\u1004\u1037\u1039 \u1019\u1090\u1088\u107e\u1000\u100a\u1037\u1039\n \u1021\u1015\u1039\u1015\u1036\u102f\n \u1010\u101e\u107c\u102c \u1010\u102d\u101f \u1018\u102d\u1000\u1061\u1031\u101d \u101a\u1036\u1000\u102d\u1025\u1065\u102d \u1090\u1030\u1015\u1036\n \u1021\u1010\u102e\u1010\u102c \u1014\u102c\u1002\u1010\u1015\u1005\u1065\u1033\u1015\u1078\u108f\u1077\u1036\n \u1021\u1007\u1069\u1010\u1071\u1036 \u101d\u102b\u104a \u1017\u101f\u102d\u1012\u1076\u102b \u101d\u102b\u104a\n \u107e\u101e\u1020\u102c\u101b\u102d\u1000\u1036 \u101d\u102b\u104a \u101e\u102f\u1001\u102f\u1019\u1036 \u101d\u102b\u104a\n \u101f\u102e\u1014\u1036 \u101d\u102b\u104a \u1015\u100f\u102e\u1010\u1036 \u101d\u102b\u104a\n \u101a\u1036 \u1012\u1030\u1031\u101b \u101e\u108f\u1072\u102d\u1031\u1000 \u101d\u102b\u104a \u101e\u1017\u107a\u1036 \u1090\u1030\u1015\u1036 \u1031\u1014\u1010\u1036 \u1019\u1019\u104a\n \u1031\u1014\u1031\u101e\u102c\u101f\u1019\u101e\u107c\u102d\u104a \u1014 \u1031\u1019\u1031\u101e\u102c \u1021\u1010\u1071\u102c \u1010\u102d\u104b\n \u1027\u101d\u1031\u1019\u1010\u1036 \u101a\u1011\u102c\u1018\u1030\u1010\u1036 \u101e\u1019\u107c\u1015\u1078\u100a\u102c\u101a \u1012\u1092\u1017\u107a\u1036\u104b\n\n (\u1041\u101d) \u1031\u101d\u1012\u1014\u102c\u1010\u101b\u102c\u1038\u1000\u102d\u102f \u1010\u100f\u103d\u102c \u1019\u102c\u1014 \u1012\u102d\u1092\u102d\u1002\u102b\u101f\u1010\u102d\u102f\u1094\u103b\u1016\u1004\u1037\u1039 \u1019\u1090\u1088\u107e\u1000\u100a\u1037\u1039\n\u1021\u1015\u1039\u1015\u1036\u102f\n \u101a\u102c \u1000\u102c\u1005\u102d \u1031\u101d\u1012\u1014\u102c \u1021\u1010\u102e\u1010\u102c\u1014\u102c\u1002\u1010\u1015\u1005\u1065\u1033\u1015\u1078\u108f\u1077\u102c\n \u1021\u1007\u1069\u1010\u1071\u1036 \u101d\u102b\u104a \u1017\u101f\u102d\u1012\u1076\u102b \u101d\u102b\u104a\n \u107e\u101e\u1020\u102c\u101b\u102d\u1000\u102c \u101d\u102b\u104a \u101e\u102f\u1001\u102f\u1019\u102c \u101d\u102b\u104a";

    		txtPage7.setText(zwsp.insert_zwsp(text_page7));
        	}
        
        if(GlobalVariables.CurrentPage == 8) {
        	TextView txtPage8 = (TextView) findViewById(R.id.txtPage8);
    		Typeface zawgyi = Typeface.createFromAsset(getAssets(), "fonts/zawgyi.ttf");
    		txtPage8.setMovementMethod(new ScrollingMovementMethod());
    		txtPage8.setTypeface(zawgyi);
    		String text_page8 = 
    				" \u101f\u102e\u1014\u102c \u101d\u102b\u104a \u1015\u100f\u102e\u1010\u102c \u101d\u102b\u104a\n \u101a\u102c \u1012\u1030\u1031\u101b \u101e\u108f\u1072\u102d\u1031\u1000 \u101d\u102b\u104a \u101e\u1017\u107a\u102c \u1031\u101d\u1012\u1014\u102c \u1031\u1014\u1010\u1036 \u1019\u1019\u104a\n \u1031\u1014\u1031\u101e\u102c\u101f\u1019\u101e\u107c\u102d\u104a \u1014 \u1031\u1019\u1031\u101e\u102c \u1021\u1010\u1071\u102c \u1010\u102d\u104b\n \u1027\u101d\u1031\u1019\u1010\u1036 \u101a\u1011\u102c\u1018\u1030\u1010\u1036 \u101e\u1019\u107c\u1015\u1078\u100a\u102c\u101a \u1012\u1092\u1017\u107a\u1036\u104b\n\n (\u1041\u1041) \u101e\u100a\u102c\u1010\u101b\u102c\u1038\u1000\u102d\u102f \u1010\u100f\u103d\u102c \u1019\u102c\u1014 \u1012\u102d\u1092\u102d\u1002\u102b\u101f\u1010\u102d\u102f\u1094\u103b\u1016\u1004\u1037\u1039 \u1019\u1090\u1088\u107e\u1000\u100a\u1037\u1039\n \u1021\u1015\u1039\u1015\u1036\u102f\n \u101a\u102c \u1000\u102c\u1005\u102d \u101e\u100a\u102c \u1021\u1010\u102e\u1010\u102c\u1014\u102c\u1002\u1010\u1015\u1005\u1065\u1033\u1015\u1078\u108f\u1077\u102c\n \u1021\u1007\u1069\u1010\u1071\u1036 \u101d\u102b\u104a \u1017\u101f\u102d\u1012\u1076\u102b \u101d\u102b\u104a\n \u107e\u101e\u1020\u102c\u101b\u102d\u1000\u102c \u101d\u102b\u104a \u101e\u102f\u1001\u102f\u1019\u102c \u101d\u102b\u104a\n \u101f\u102e\u1014\u102c \u101d\u102b\u104a \u1015\u100f\u102e\u1010\u102c \u101d\u102b\u104a\n \u101a\u102c \u1012\u1030\u1031\u101b \u101e\u108f\u1072\u102d\u1031\u1000 \u101d\u102b\u104a \u101e\u1017\u107a\u102c \u101e\u100a\u102c \u1031\u1014\u1010\u1036 \u1019\u1019\u104a\n \u1031\u1014\u1031\u101e\u102c\u101f\u1019\u101e\u107c\u102d\u104a \u1014 \u1031\u1019\u1031\u101e\u102c \u1021\u1010\u1071\u102c \u1010\u102d\u104b\n \u1027\u101d\u1031\u1019\u1010\u1036 \u101a\u1011\u102c\u1018\u1030\u1010\u1036 \u101e\u1019\u107c\u1015\u1078\u100a\u102c\u101a \u1012\u1092\u1017\u107a\u1036\u104b\n\n (\u1041\u1042) \u101e\u1001\u1064\u102b\u101b\u1010\u101b\u102c\u1038\u1000\u102d\u102f \u1010\u100f\u103d\u102c \u1019\u102c\u1014 \u1012\u102d\u1092\u102d\u1002\u102b\u101f\u1010\u102d\u102f\u1094\u103b\u1016\u1004\u1037\u1039 \u1019\u1090\u1088\u107e\u1000\u100a\u1037\u1039\n \u1021\u1015\u1039\u1015\u1036\u102f\n \u1031\u101a \u1031\u1000\u1005\u102d \u101e\u1001\u1064\u102b\u101b\u102c \u1021\u1010\u102e\u1010\u102c\u1014\u102c\u1002\u1010\u1015\u1005\u1065\u1033\u1015\u1078\u108f\u1077\u102c\n \u1021\u1007\u1069\u1010\u1071\u1036 \u101d\u102b\u104a \u1017\u101f\u102d\u1012\u1076\u102b \u101d\u102b\u104a\n \u107e\u101e\u1020\u102c\u101b\u102d\u1000\u102c \u101d\u102b\u104a \u101e\u102f\u1001\u102f\u1019\u102c \u101d\u102b\u104a";

    		txtPage8.setText(zwsp.insert_zwsp(text_page8));
        	}
        
        if(GlobalVariables.CurrentPage == 9) {
        	TextView txtPage9 = (TextView) findViewById(R.id.txtPage9);
    		Typeface zawgyi = Typeface.createFromAsset(getAssets(), "fonts/zawgyi.ttf");
    		txtPage9.setMovementMethod(new ScrollingMovementMethod());
    		txtPage9.setTypeface(zawgyi);
    		String text_page9 = 
    				" \u101f\u102e\u1014\u102c \u101d\u102b\u104a \u1015\u100f\u102e\u1010\u102c \u101d\u102b\u104a\n \u1031\u101a \u1012\u1030\u1031\u101b \u101e\u108f\u1072\u102d\u1031\u1000 \u101d\u102b\u104a \u101e\u1031\u1017\u107a \u101e\u1001\u1064\u102b\u101b\u102c \u1031\u1014\u1010\u1036 \u1019\u1019\u104a\n \u1031\u1014\u1031\u101e\u102c\u101f\u1019\u101e\u107c\u102d\u104a \u1014 \u1031\u1019\u1031\u101e\u102c \u1021\u1010\u1071\u102c \u1010\u102d\u104b\n \u1027\u101d\u1031\u1019\u1010\u1036 \u101a\u1011\u102c\u1018\u1030\u1010\u1036 \u101e\u1019\u107c\u1015\u1078\u100a\u102c\u101a \u1012\u1092\u1017\u107a\u1036\u104b\n\n (\u1041\u1043) \u101d\u102d\u100a\u102c\u100f\u1039\u1039\u1010\u101b\u102c\u1038\u1000\u102d\u102f \u1010\u100f\u103d\u102c \u1019\u102c\u1014 \u1012\u102d\u1092\u102d\u1002\u102b\u101f\u1010\u102d\u102f\u1094\u103b\u1016\u1004\u1037\u1039\n \u1019\u1090\u1088\u107e\u1000\u100a\u1037\u1039\u1021\u1015\u1039\u1015\u1036\u102f\n \u101a\u1036 \u1000\u102d\u1025\u1065\u102d \u101d\u102d\u100a\u102c\u100f\u1036 \u1021\u1010\u102e\u1010\u102c\u1014\u102c\u1002\u1010\u1015\u1005\u1065\u1033\u1015\u1078\u108f\u1077\u1036\n \u1021\u1007\u1069\u1010\u1071\u1036 \u101d\u102b\u104a \u1017\u101f\u102d\u1012\u1076\u102b \u101d\u102b\u104a\n \u107e\u101e\u1020\u102c\u101b\u102d\u1000\u1036 \u101d\u102b\u104a \u101e\u102f\u1001\u102f\u1019\u1036 \u101d\u102b\u104a\n \u101f\u102e\u1014\u1036 \u101d\u102b\u104a \u1015\u100f\u102e\u1010\u1036 \u101d\u102b\u104a\n \u101a\u1036 \u1012\u1030\u1031\u101b \u101e\u108f\u1072\u102d\u1031\u1000 \u101d\u102b\u104a \u101e\u1017\u107a\u1036 \u101d\u102d\u100a\u102c\u100f\u1036 \u1031\u1014\u1010\u1036 \u1019\u1019\u104a\n \u1031\u1014\u1031\u101e\u102c\u101f\u1019\u101e\u107c\u102d\u104a \u1014 \u1031\u1019\u1031\u101e\u102c \u1021\u1010\u1071\u102c \u1010\u102d\n \u1027\u101d\u1031\u1019\u1010\u1036 \u101a\u1011\u102c\u1018\u1030\u1010\u1036 \u101e\u1019\u107c\u1015\u1078\u100a\u102c\u101a \u1012\u1092\u1017\u107a\u1036\u104b\n \u1027\u101d\u1036 \u1015\u1086\u1036 \u1018\u102d\u1000\u1061\u1031\u101d \u101e\u102f\u1010\u101d\u102b \u1021\u101b\u102d\u101a\u101e\u102c\u101d\u1031\u1000\u102c\n \u1090\u1030\u1015\u101e\u107c\u102d\u1019\u1078\u102d \u1014\u102d\u1017\u107a\u102d\u108f\u1075\u1010\u102d\u104a\n \u1031\u101d\u1012\u1014\u102c\u101a\u1015\u102d \u1014\u102d\u1017\u107a\u102d\u108f\u1075\u1010\u102d\u104a\n \u101e\u100a\u102c\u101a\u1015\u102d \u1014\u102d\u1017\u107a\u102d\u108f\u1075\u1010\u102d\u104a\n \u101e\u1001\u1064\u102b\u1031\u101b\u101e\u102f\u1015\u102d \u1014\u102d\u1017\u107a\u102d\u108f\u1075\u1010\u102d\u104a\n \u101d\u102d\u100a\u102c\u100f\u101e\u107c\u102d\u1019\u1078\u102d \u1014\u102d\u1017\u107a\u102d\u108f\u1075\u1010\u102d\u104a";
   
    		txtPage9.setText(zwsp.insert_zwsp(text_page9));
        	}
        
        if(GlobalVariables.CurrentPage == 10) {
        	TextView txtPage10 = (TextView) findViewById(R.id.txtPage10);
    		Typeface zawgyi = Typeface.createFromAsset(getAssets(), "fonts/zawgyi.ttf");
    		txtPage10.setMovementMethod(new ScrollingMovementMethod());
    		txtPage10.setTypeface(zawgyi);
    		String text_page10 = 
    				" \u1014\u102d\u1017\u107a\u102d\u108f\u1075\u1036 \u101d\u102d\u101b\u1007\u1068\u1010\u102d\u104a \u101d\u102d\u101b\u102c\u1002\u102b \u101d\u102d\u1019\u102f\u1005\u1065\u1010\u102d\n \u101d\u102d\u1019\u102f\u1010\u1071\u101e\u107c\u108e \u101d\u102d\u1019\u102f\u1010\u1071\u1019\u102e\u1010\u102d \u1009\u102c\u100f\u1036 \u1031\u101f\u102c\u1010\u102d\u104a\n \u1001\u102e\u100f\u102c \u1007\u102c\u1010\u102d\u104b\n \u101d\u102f\u101e\u102d\u1010\u1036 \u103b\u1017\u101f\u107c\u1005\u101b\u102d\u101a\u1036\u104a\n \u1000\u1010\u1036 \u1000\u101b\u100f\u102e\u101a\u1036\u104a\n \u1014\u102c\u1015\u101b\u1036 \u1023\u1010\u1073\u1010\u1071\u102c\u101a\u102c\u1010\u102d \u1015\u1007\u102c\u1014\u102c\u1010\u102d\u104b\n\n (\u1041\u1045) \u1015\u1025\u1065\u101d\u1002\u1062\u102e\u101b\u101f\u1014\u1039\u1038\u1019\u103a\u102c\u1038 \u101b\u101f\u108f\u1072\u102c\u103b\u1016\u1005\u1039\u1015\u1036\u102f\n \u1023\u1012\u1019\u1031\u101d\u102b\u1005 \u1018\u1002\u101d\u102b\u104a\n \u1021\u1010\u1071\u1019\u1014\u102c \u1015\u1025\u1065\u101d\u1002\u1062\u102d\u101a\u102c\n \u1018\u102d\u1000\u1061\u1034 \u1018\u1002\u101d\u1031\u1010\u102c \u1018\u102c\u101e\u102d\u1010\u1036 \u1021\u1018\u102d\u1014\u108f\u1075\u1033\u108f\u1072\u102d\u104b\n \u1023\u1019\u101e\u107c\u108e \u1005 \u1015\u1014 \u1031\u101d\u101a\u103a\u102c\u1000\u101b\u100f\u101e\u107c\u108e \u1018\u100a\u1019\u102c\u1031\u1014\n \u1015\u1025\u1065\u101d\u1002\u1062\u102d\u101a\u102c\u1014\u1036 \u1018\u102d\u1000\u1061\u1034\u1014\u1036 \u1021\u108f\u102f\u1015\u102b\u1012\u102b\u101a\n \u1021\u102c\u101e\u1031\u101d\u101f\u102d \u1005\u102d\u1010\u1071\u102c\u1014\u102d \u101d\u102d\u1019\u102f\u1005\u1065\u108e\u101e\u1030\u1010\u102d\u104b\n\n \u1021\u1014\u1010\u1071\u101c\u1000\u1061\u100f\u101e\u102f\u1010\u1071\u1036 \u1014\u102d\u1092\u102d\u1010\u1036\u104b";
    		txtPage10.setText(zwsp.insert_zwsp(text_page10));
    		}
        
        // Page 11 is the highest number onFling allows, so it is the last branch that can match.
        if(GlobalVariables.CurrentPage == 11) {
        	TextView txtPage11 = (TextView) findViewById(R.id.txtPage11);
    		Typeface zawgyi = Typeface.createFromAsset(getAssets(), "fonts/zawgyi.ttf");
    		txtPage11.setMovementMethod(new ScrollingMovementMethod());
    		txtPage11.setTypeface(zawgyi);
    		String text_page11 = 
    				"\u1021\u1014\u1010\u1071\u101c\u1000\u1061\u100f\u101e\u102f\u1010\u1039 \u101b\u103c\u1010\u1039\u1006\u102f\u102d\u101b\u103b\u1001\u1004\u1039\u1038\u104f \u1021\u1000\u103a\u102d\u1033\u1038\u1031\u1000\u103a\u1038\u1007\u1030\u1038\n\n\u1021\u1014\u1010\u1071\u101c\u1000\u1061\u100f\u101e\u102f\u1010\u1039\u1031\u1010\u102c\u1039\u1000\u102d\u102f \u1021\u103b\u1019\u1032\u101b\u103c\u1010\u1039\u1016\u1010\u1039 \u101e\u101b\u1007\u1065\u103a\u102c\u101a\u1039\u103b\u1001\u1004\u1039\u1038\u103b\u1016\u1004\u1037\u1039 \u101c\u1030 \u1014\u1010\u1039 \u1001\u103a\u1005\u1039\u1001\u1004\u1039\u107e\u1000\u100a\u1039\u100a\u102d\u1033 \u1031\u101c\u1038\u1005\u102c\u1038\u101e\u100a\u1039\u104b \u101e\u1030\u1031\u1010\u102c\u1039\u1031\u1000\u102c\u1004\u1039\u1038\u1019\u103a\u102c\u1038\u108f\u103d\u1004\u1037\u1039 \u107e\u1000\u1036\u1033\u1031\u1010\u103c\u1095\u101b\u103b\u1015\u102e\u1038 \u1010\u101b\u102c\u1038\u1011\u1030\u1038\u104a \u1010\u101b\u102c\u1038\u103b\u1019\u1010\u1039\u1019\u103a\u102c\u1038 \u1014\u102c\u101a\u1030\u1000\u103a\u1004\u1037\u1039\u107e\u1000\u1036\u101b\u1010\u1010\u1039\u101e\u100a\u1039\u104b \u1031\u101c\u102c\u1000\u102e\u1031\u101b\u1038\u101b\u102c\u1010\u103c\u1004\u1039 \u1019\u1031\u1000\u102c\u1004\u1039\u1038\u1000\u103a\u102d\u1033\u1038\u103b\u1016\u1005\u1039\u1031\u1005\u1019\u100a\u1037\u1039 \u1031\u1006\u102c\u1004\u1039\u101b\u103c\u1000\u1039\u1001\u103a\u1000\u1039\u1010\u102d\u102f\u1095 \u1031\u101b\u103d\u102c\u1004\u1039\u101c\u108a\u1032\u108f\u102f\u102d\u1004\u1039\u101e\u100a\u1037\u1039 \u1021\u1000\u103a\u102d\u1033\u1038\u1010\u101b\u102c\u1038\u1010\u102d\u102f\u1095\u1000\u102d\u102f\u101b\u101b\u103d\u102d\u1031\u1005\u101e\u100a\u1039\u104b \u101b\u103c\u1010\u1039\u1016\u1010\u1039\u1015\u1030\u1031\u1007\u102c\u1039\u1019\u1088 \u1019\u103a\u102c\u1038\u101c\u102c\u1031\u101e\u102c\u1021\u1001\u102b\u1010\u103c\u1004\u1039 \u1019\u101f\u102c\u101e\u1010\u102d\u1015\u1092\u102c\u1014\u1039 \u101b\u1088\u1019\u103d\u1010\u1039\u1015\u103c\u102c\u1038\u1019\u103a\u102c\u1038\u103b\u1001\u1004\u1039\u1038\u1018\u1000\u1039\u101e\u102d\u102f\u1095 \u1000\u1030\u1038\u1031\u103b\u1015\u102c\u1004\u1039\u1038\u103b\u1015\u102e\u1038 \u1019\u1002\u1039\u100a\u102c\u100f\u1039\u1016\u102d\u102f\u101c\u1039\u100a\u102c\u100f\u1039 \u1014\u102d\u1017\u107a\u102c\u1014\u1039\u1021\u1011\u102d \u1031\u1015\u102b\u1000\u1039\u1031\u103b\u1019\u102c\u1000\u1039\u108f\u102f\u102d\u1004\u1039\u1015\u102b\u101e\u100a\u1039\u104b";
    		txtPage11.setText(zwsp.insert_zwsp(text_page11));
        	}
    }
    
    /**
     * A field initialiser runs when the activity object is constructed, before onCreate, so the
     * listener is ready when onCreate assigns it to the download button.
     */
    View.OnClickListener buttonDownloadOnClickListener 	
	 = new View.OnClickListener() {
		 
		@Override
		public void onClick(View v) {
			
			ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			
			// All three conditions must hold. getActiveNetworkInfo returns null when no network is
			// active, and the && stops before the other two calls in that case.
			if(cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
				// The folder check uses Utils.sdcardPath. Both branches start the same download
				// with audioFileName; the first tries to create the folder before it does.
				File playlistFolder = new File(Utils.sdcardPath + "/DhammaDroidAudio");			
			
				if(!playlistFolder.exists()) {
							
					playlistFolder.mkdir();
					
					// background download audio
					new DownloadFileFromURL().execute(audioFileName);
					
					} else {
								
						// background download audio
						new DownloadFileFromURL().execute(audioFileName);
											
					} 
				}
				else {
					// With no usable network, no task is started, the dialog is not shown, and the
					// download button stays visible.
					Toast.makeText(ahnatta_latkana_thout.this, "Internet connection is required to download audio", Toast.LENGTH_SHORT).show();
				}
		}
	 };
}
