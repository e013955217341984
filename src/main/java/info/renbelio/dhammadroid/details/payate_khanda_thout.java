/*
 * Shows three pages of text, drawn with the zawgyi.ttf asset font, in a swipeable ViewFlipper, and
 * plays one MP3 file from external storage, downloading it first when it is missing or cannot be
 * opened. onCreate fills the first page, wires the player buttons and decides whether Play, Pause
 * and Stop or only Download are visible. A DownloadFileFromURL task fetches the file, and its
 * result decides whether the player is prepared and started. All handlers share the one
 * MediaPlayer field, and the stateMP_ flags record the last button used so that a stopped player
 * is rebuilt by initMediaPlayer before it starts again. Every touch also reaches the gesture
 * detector, whose onFling moves the page counter in GlobalVariables and then calls setShowText to
 * fill pages two and three.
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

public class payate_khanda_thout extends Activity {
	
	/**
	 * Name of the audio file. It is appended to the local folder path when playing and to
	 * download_file_url when downloading, so both places use the same name.
	 */
	private String audioFileName = "KhanDa-Thoat.mp3";
	/**
	 * Stays null when the file is absent at start, because initMediaPlayer is then never called.
	 * The Home and Back handlers check for null only in their fallback branches.
	 */
	MediaPlayer mediaPlayer;
	
	// State of MediaPlayer
	private int stateMP_Playing = 0;
	/**
	 * Each flag holds 0 or 1. The Play, Pause and Stop handlers set exactly one of the first three
	 * to 1 and clear the other two.
	 */
	private int stateMP_Pausing = 0;
	private int stateMP_Stopping = 0;
	private int stateMP_Download = 0;
	
	private ImageButton buttonPlay, buttonHome;
	private ImageButton buttonPause;
	private ImageButton buttonStop;
	private ImageButton buttonDownload;
	// Variables used by the ViewFlipper
	private ViewFlipper viewFlipper;
	
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;
	// Gestures used to detect the users swipe
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	
	/**
	 * Fling thresholds, in pixels and pixels per second. A fling from x=400 to x=250 covers 150
	 * px, which is more than 120. If it also moves faster than 200 px/s and drifts less than 250
	 * px vertically, it counts as a right-to-left swipe.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	
	private ZWSP zwsp;

	// progress dialog
	private ProgressDialog pDialog;

	// Progress dialog type (0 - for Horizontal progress bar)
	public static final int progress_bar_type = 0; 

	// File url to download
	private static String download_file_url = "http://www.audio-files.example/audio_files/";
	
    /** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dhammadetails_main_player);
			
		// The ZWSP helper is built once here and reused by setShowText for pages two and three.
		zwsp = new ZWSP(getApplicationContext());
		
    	TextView tv = (TextView)findViewById(R.id.txtPage1);
    	TextView txtPage2 = (TextView)findViewById(R.id.txtPage2);
    	final Typeface zawgyi = Typeface.createFromAsset(getAssets(), "fonts/zawgyi.ttf");  
    	final TextView txtMMFonts = (TextView) findViewById(R.id.txtMMFonts);                            
    	txtMMFonts.setTypeface(zawgyi);     
    	txtMMFonts.setMovementMethod(new ScrollingMovementMethod());
    	// Page one's text is set once here, and only pages two and three are filled later by
    	// setShowText. insert_zwsp is applied to the text before display.
    	txtMMFonts.setText(zwsp.insert_zwsp("\n \u1041\u104b \u101e\u1017\u107a\u102c\u101e\u102e\u101d\u102d\u101e\u1007\u102c\u1010\u102e\u1014\u1036\u104a \u1012\u102d\u1017\u107a\u1019\u108f\u1072\u102c\u1002\u1012\u1036 \u101d\u102d\u101a\u104b\n \u101a\u1036 \u1014\u102c\u1031\u101e\u1010\u102d \u101d\u102d\u101e\u1036 \u1031\u1003\u102c\u101b\u1036 \u1031\u101e\u101e\u1025\u1065\u102c\u1015\u102d \u1015\u101b\u102d\u1086\u101a\u1036\u104b\n\n \u1042\u104b \u1021\u102c\u100f\u102c\u1031\u1000\u1061\u1010\u1071\u1019\u103d\u102d \u101e\u1017\u107a\u1010\u1073\u104a \u101e\u1017\u107a\u1012\u102b \u101e\u1017\u107a\u1015\u102b\u100f\u102d\u1014\u1036\u104b\n \u101e\u1017\u107a\u1031\u101e\u102c\u1015\u102d \u1014\u102d\u101d\u102b\u1031\u101b\u1010\u102d\u104a \u1015\u101b\u102d\u1010\u1071\u1036 \u1010\u1036 \u1018\u100f\u102c\u1019 \u1031\u101f\u104b\n\n \u1043\u104b \u101d\u102d\u1090\u1030\u1015\u1031\u1000\u1061\u101f\u102d \u1031\u1019 \u1031\u1019\u1010\u1071\u1036\u104a \u1031\u1019\u1010\u1071\u1036 \u1027\u101b\u102c\u1015\u1031\u1011\u101f\u102d \u1031\u1019\u104b\n \u1006\u1017\u103a\u102c\u1015\u102f\u1031\u1010\u1071\u101f\u102d \u1031\u1019 \u1031\u1019\u1010\u1071\u1036\u104a \u1031\u1019\u1010\u1071\u1036 \u1000\u100f\u103d\u102c \u1031\u1002\u102b\u1010\u1019\u1031\u1000\u101f\u102d \u1005\u104b\n\n \u1044\u104b \u1021\u1015\u102b\u1012\u1031\u1000\u101f\u102d \u1031\u1019 \u1031\u1019\u1010\u1071\u1036\u104a \u1031\u1019\u1010\u1071\u1036 \u1012\u103c\u102d\u1015\u102b\u1012\u1031\u1000\u101f\u102d \u1031\u1019\u104b\n \u1005\u1010\u102f\u1015\u1078\u1031\u1012\u101f\u102d \u1031\u1019 \u1031\u1019\u1010\u1071\u1036\u104a \u1031\u1019\u1010\u1071\u1036 \u1017\u101f\u102f\u1015\u1078\u1031\u1012\u101f\u102d \u1031\u1019\u104b\n\n \u1045\u104b \u1019\u102c \u1019\u1036 \u1021\u1015\u102b\u1012\u1031\u1000\u102c \u101f\u108e\u101e\u102d\u104a \u1019\u102c \u1019\u1036 \u101f\u108e\u101e\u102d \u1012\u103c\u102d\u1015\u102b\u1012\u1031\u1000\u102c\u104b\n \u1019\u102c \u1019\u1036 \u1005\u1010\u102f\u1015\u1078\u1031\u1012\u102b \u101f\u108e\u101e\u102d\u104a \u1019\u102c \u1019\u1036 \u101f\u108e\u101e\u102d \u1017\u101f\u102f\u1015\u1078\u1031\u1012\u102b\u104b\n\n \u1046\u104b \u101e\u1031\u1017\u107a \u101e\u1010\u1071\u102c \u101e\u1031\u1017\u107a \u1015\u102b\u100f\u102c\u104a \u101e\u1031\u1017\u107a \u1018\u1030\u1010\u102c \u1005 \u1031\u1000\u101d\u101c\u102c\u104b\n \u101e\u1031\u1017\u107a \u1018\u103b\u1012\u102c\u1014\u102d \u1015\u1086\u108f\u1072\u1033\u104a \u1019\u102c \u1000\u1025\u1065\u102d \u1015\u102b\u1015\u1019\u102c\u1002\u1019\u102c\u104b\n\n \u1047\u104b \u1021\u1015\u1078\u1019\u102c\u1031\u100f\u102c \u1017\u102f\u1031\u1012\u1076\u102b\u104a \u1021\u1015\u1078\u1019\u102c\u1031\u100f\u102c \u1013\u1031\u1019\u107c\u102c\u104b"));
    	// Resets the shared page counter to match the flipper's first page. Otherwise a value left
    	// from an earlier screen would make the swipe bounds in onFling wrong.
    	GlobalVariables.CurrentPage = 1;
    	this.viewFlipper = (ViewFlipper)this.findViewById(R.id.flipper);

    	this.slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
    	this.slideLeftOut = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
    	this.slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
    	this.slideRightOut = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);   	

    	buttonPlay = (ImageButton)findViewById(R.id.buttonPlay);  
    	buttonHome = (ImageButton)findViewById(R.id.btnHome);
    	buttonPause = (ImageButton)findViewById(R.id.buttonPause);
    	buttonStop = (ImageButton)findViewById(R.id.buttonStop);
    	buttonDownload = (ImageButton)findViewById(R.id.buttonDownload);
    	// Only the Download button uses a click listener. Play, Pause and Stop react to ACTION_UP
    	// in touch listeners.
    	buttonDownload.setOnClickListener(buttonDownloadOnClickListener);
    	
      	// Same fixed folder and name that initMediaPlayer opens, so the existence check and the
      	// player look at the same file.
      	File f = new File ("/sdcard/DhammaDroidAudio/"+audioFileName);
      	 
      	/* Audio file is not existed, or the player cannot open it: show the download button only */
      	if(!f.exists() || !initMediaPlayer()){
      		// The || short-circuits, so initMediaPlayer runs only when the file exists. If the
      		// player does prepare, the buttons keep the visibility the layout gives them.
      		buttonPlay.setVisibility(ImageButton.GONE);
      		buttonPause.setVisibility(ImageButton.GONE);
      		buttonStop.setVisibility(ImageButton.GONE);
      		buttonDownload.setVisibility(ImageButton.VISIBLE);
      	}
      	
      	buttonHome.setOnClickListener(new View.OnClickListener(){
      		@Override
      		public void onClick(View v) {    			
    			// The player is stopped before finishing in the playing or download state, and
    			// released in every state that has one.
    			if(stateMP_Stopping==1) {
    				mediaPlayer.release();
        			finish();
        		}
    			else if(stateMP_Playing==1) {
    				mediaPlayer.stop();
    				mediaPlayer.release();
        			finish();
        		}	    			    				    			
    			else if(stateMP_Download==1) {
    				mediaPlayer.stop();
    				mediaPlayer.release();
        			finish();
        		}
    			else{    				
    				if(mediaPlayer!=null) {
    					mediaPlayer.release();
    				}
    				finish();
    			}
      		}}); 

      	buttonPlay.setOnTouchListener(new View.OnTouchListener() {

    		@Override
    		public boolean onTouch(View v, MotionEvent evt) {				

    			// Only ACTION_UP acts. Returning false leaves the button's own touch handling in
    			// place, so the clickable ImageButton still gets the later ACTION_UP after the
    			// DOWN.
    			switch (evt.getAction()) {
    			case MotionEvent.ACTION_UP:
    				System.out.println("action up");
    				Toast.makeText(getApplicationContext(),"Play", 10000);
    				System.out.println("click play");	    			
    				// After stop() a MediaPlayer cannot start again without being prepared. It is
    				// therefore released and rebuilt, and start runs only if preparation
    				// succeeded. From the paused or initial state, start() resumes or begins
    				// directly.
    				if (stateMP_Stopping==1) {
    					mediaPlayer.release();
    					if (initMediaPlayer())
    						mediaPlayer.start();	    				
    				}
    				else {
    					mediaPlayer.start();
    				}
    				// The pressed image on Play and plain images on the others show which control
    				// was used last.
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

    		@Override
    		public boolean onTouch(View v, MotionEvent evt) {

    			switch (evt.getAction()) {	        	
    			case MotionEvent.ACTION_UP:	        		
    				Toast.makeText(getApplicationContext(),"Pause", 10000);
    				// Pausing is only valid on a playing player. From the stopped state the player
    				// is rebuilt instead, so that the next Play sees the pausing flag and can call
    				// start() on a prepared player.
    				if (stateMP_Playing==1) {
    					mediaPlayer.pause();
    				} else 
    					if (stateMP_Stopping==1) {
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
    			}
    			return false;
    		}
    	});

      	buttonStop.setOnTouchListener(new View.OnTouchListener() {

    		@Override
    		public boolean onTouch(View v, MotionEvent evt) {		
    	    	switch (evt.getAction()) {
    	    	
    			case MotionEvent.ACTION_UP:	
    				// Setting the stopping flag is what makes the next Play or Pause rebuild the
    				// player instead of calling start() on a stopped one.
    				stateMP_Playing = 0;
    				stateMP_Pausing = 0;
    				stateMP_Stopping = 1;
    				Toast.makeText(getApplicationContext(),"Stop", 10000);
    				mediaPlayer.stop();	    			
    				buttonStop.setImageResource(R.drawable.btn_stop_details_press);  
    				buttonPlay.setImageResource(R.drawable.btn_play_details);  
    				buttonPause.setImageResource(R.drawable.btn_pause_details);  	    			
    				break;
    			}
    			return false;	        	        		    
    		}
    	});	  

      	// The detector is fed from onTouchEvent and dispatchTouchEvent. MyGestureDetector handles
      	// only flings.
      	gestureDetector = new GestureDetector(new MyGestureDetector());
    	gestureListener = new View.OnTouchListener() {
    	      @Override
    	      public boolean onTouch(View v, MotionEvent event) {
    	          return gestureDetector.onTouchEvent(event);
    	      }
    	 };

      }
	
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event){ 
			// The superclass runs first, but its result is ignored. This method's own switch
			// decides the return value.
			super.onKeyDown(keyCode, event);

			boolean result = true;

			switch (keyCode){
			case KeyEvent.KEYCODE_BACK:
				Toast.makeText(this, "Back to Home", Toast.LENGTH_SHORT).show();

				// Back stops the player only while it is playing, and releases any player.
				if (stateMP_Playing==1){
					mediaPlayer.stop();
					mediaPlayer.release();
				}
				else if (mediaPlayer!=null){
					mediaPlayer.release();
				}				
				finish( );
				break;
			default: 
				// Keys other than Back return false, so they are reported as not handled here.
				result = false;
				break;
			}

			return result;
		}
	
	/* Initialize the MediaPlayer */
	private boolean initMediaPlayer(){

		String PATH_TO_FILE = "/sdcard/DhammaDroidAudio/"+audioFileName;
		// Each call replaces the field with a new player. prepare() is synchronous and blocks
		// until the file is ready. On any exception the trace is printed and the player is left
		// unprepared. It returns whether the player was prepared.
		mediaPlayer = new MediaPlayer();		
		try {
			// Both IllegalStateException and IOException here end in a false return. Callers that
			// see false keep or show the Download button.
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

	/* Download audio file if not exist */
	View.OnClickListener buttonDownloadOnClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View arg0) {
			// A download starts only when an active network exists and reports itself both
			// available and connected. Otherwise the user gets a short message.
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm.getActiveNetworkInfo()!=null&&cm.getActiveNetworkInfo().isAvailable()&&cm.getActiveNetworkInfo().isConnected())
			{
				// Creates the folder ahead of the task if needed. Both branches start the same
				// task, and doInBackground checks the folder again on its own.
				File playlistFolder = new File(Utils.sdcardPath+"/DhammaDroidAudio");
				if (!playlistFolder.exists()) {
					playlistFolder.mkdir();
					new DownloadFileFromURL().execute(audioFileName);
				}else{
					new DownloadFileFromURL().execute(audioFileName);
				}
			}else{
				Toast.makeText(payate_khanda_thout.this, "Internet connection is required to download audio", Toast.LENGTH_SHORT).show();
			}
		}
	};

	/* Background Async Task to download file */
	class DownloadFileFromURL extends AsyncTask<String, String, String> {

		/* Before starting background thread
		 * Show Progress Bar Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();                 
			// The first showDialog for this id calls onCreateDialog, which builds pDialog.
			// onProgressUpdate depends on that field being set.
			showDialog(progress_bar_type);
		}

		/* Downloading file in background
		 * */
		@Override
		protected String doInBackground(String... f_url) {
			int count;
			// The streams are closed in the finally below, whatever happens.
			InputStream input = null;
			OutputStream output = null;
			try {
				// Create folder and check exist
				boolean success = false;
				boolean already_exist = false;
				File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/DhammaDroidAudio");

				if (!folder.exists()) {
					success = folder.mkdir();
				}
				else{
					already_exist = true;
				}
				// Continues only if the folder was just created or already existed. If mkdir
				// failed, the method returns a failure message, and the finally block still runs.
				if (success||already_exist) {
					// Folder created or already exist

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

					// Output stream
					String output_audioname = "/sdcard/DhammaDroidAudio/"+prepare_output_filename;
					output = new FileOutputStream(output_audioname);

					// Reads in 1024-byte chunks. read returns -1 at end of stream, and only count
					// bytes from each read are written.
					byte data[] = new byte[1024];

					long total = 0;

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

				}else{
					Log.e("Fail to create directory"," >>> Fail to create directory <<<"+ success);
					 System.out.println("Fail to create directory");
					 return "Fail to create directory";
				}
			} catch (Exception e) {
				// A failed download is logged (its message can be null), its partial file
				// deleted, and its message returned for onPostExecute to show.
				Log.e("Error: ", String.valueOf(e));
				// Deletes the same path the output stream wrote to, so a partial file is not taken
				// as present by the existence check in onCreate.
				new File("/sdcard/DhammaDroidAudio/" + f_url[0]).delete();
				return "Fail to download audio";
			} finally {
				try { if (output != null) output.close(); } catch (IOException e) { }
				try { if (input != null) input.close(); } catch (IOException e) { }
			}

			// null means success.
			return null;
		}

		/* Updating progress bar
		 * */
		@Override
		protected void onProgressUpdate(String... progress) {
			// setting progress percentage
			pDialog.setProgress(Integer.parseInt(progress[0]));
		}

		/* After completing background task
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
			// download button.
			if (failure != null || !initMediaPlayer()) {
				Toast.makeText(payate_khanda_thout.this, failure != null ? failure : "Fail to play audio", Toast.LENGTH_LONG).show();
				return;
			}
			// Enable all buttons control except download button
			buttonPlay.setVisibility(ImageButton.VISIBLE);
    		buttonPause.setVisibility(ImageButton.VISIBLE);
    		buttonStop.setVisibility(ImageButton.VISIBLE);
    		buttonDownload.setVisibility(ImageButton.GONE);
    		
    		// Only the playing flag is set, so Home and Back will stop and then release this
    		// player.
    		mediaPlayer.start();
			stateMP_Playing = 1;
		}
	}   

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case progress_bar_type: // for show progress bar
			// Builds a horizontal bar with a range of 0 to 100, matching the percentages from
			// doInBackground. Being cancelable, it can be dismissed by Back, but nothing here
			// cancels the task.
			pDialog = new ProgressDialog(this);
			pDialog.setMessage("Downloading audio file. Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setMax(100);
			pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pDialog.setCancelable(true);
			pDialog.show();
			return pDialog;
		default:
			// Any other id yields no dialog.
			return null;
		}
	}   

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Touches that no child view consumed are passed to the swipe detector.
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
	        // Child views such as the buttons and the scrolling text get the event first. The
	        // detector then also sees it, so a swipe that starts over a child can still flip
	        // pages. The detector's result becomes the return value.
	        super.dispatchTouchEvent(ev);
	        return gestureDetector.onTouchEvent(ev);
	}
	
	/* Page 2, 3 under Swipe*/
	public void setShowText() {
		// Fills only the page the counter now points to. Page one was filled in onCreate, so
		// counter value 1 sets nothing here.
		TextView txtPage2 = (TextView)findViewById(R.id.txtPage2);					
    	if (GlobalVariables.CurrentPage == 2) 
    	{    		
    		final Typeface zawgyi = Typeface.createFromAsset(getAssets(), "fonts/zawgyi.ttf");  
        	final TextView txtMMFonts2 = (TextView) findViewById(R.id.txtMMFonts2);                            
        	txtPage2.setTypeface(zawgyi);     
        	txtPage2.setMovementMethod(new ScrollingMovementMethod());
        	txtPage2.setText(zwsp.insert_zwsp(" \u1021\u1015\u1078\u1019\u102c\u1031\u100f\u102c \u101e\u1036\u1031\u1003\u102c \u1015\u1019\u102c\u100f\u101d\u108f\u1072\u102c\u1014\u102d \u101e\u101b\u102e\u101e\u1015\u102b\u1014\u102d\u104b\n \u1021\u101f\u102d \u101d\u102d\u1005\u1067\u102d\u1000\u102c \u101e\u1010\u1015\u1012\u102e\u104a \u1025\u100f\u1070\u1014\u102c\u1018\u102e \u101e\u101b\u1017\u1030 \u1019\u1030\u101e\u102d\u1000\u102c\u104b\n\n \u1048\u104b \u1000\u1010\u102c \u1031\u1019 \u101b\u1000\u1061\u102c \u1000\u1010\u1036 \u1031\u1019 \u1015\u101b\u102d\u1010\u1071\u1036\n \u1015\u100b\u102d\u1000\u1060\u1019\u108f\u1072\u1033 \u1018\u1030\u1010\u102c\u1014\u102d\u104b \u1031\u101e\u102c\u101f\u1036 \u1014\u1031\u1019\u102c \u1018\u1002\u101d\u1031\u1010\u102c\u104b\n \u1014\u1031\u1019\u102c \u101e\u1010\u1071\u108f\u1077\u1036 \u101e\u1019\u107c\u102c\u101e\u1019\u107a\u1033\u1012\u1076\u102b\u1014\u1036\u104b\n\n \u1001\u108f\u1076\u101e\u102f\u1010\u1071\u1036 \u1014\u102d\u1092\u102d\u1010\u1036\u104b"));
    	}
    	if (GlobalVariables.CurrentPage == 3) 
    	{
    		TextView txtPage3 = (TextView)findViewById(R.id.txtPage3);
    		// The font is loaded from assets again on each call that reaches page three.
    		final Typeface zawgyi = Typeface.createFromAsset(getAssets(), "fonts/zawgyi.ttf");  
        	txtPage3.setTypeface(zawgyi);     
        	txtPage3.setMovementMethod(new ScrollingMovementMethod());
        	txtPage3.setText(zwsp.insert_zwsp("\u1001\u108f\u1076\u101e\u102f\u1010\u1039 \u101b\u103c\u1010\u1039\u1016\u1010\u1039\u103b\u1001\u1004\u1039\u1038\u1021\u1000\u103a\u102d\u1033\u1038\n\n\u1031\u1081\u1019\u103c\u1031\u1018\u1038\u1000\u1004\u1039\u1038\u108f\u102d\u102f\u1004\u1039\u101e\u100a\u1039\u104a \u1021\u103b\u1001\u102c\u1038\u1021\u1006\u102d\u1015\u1039\u101b\u103d\u102d\u1031\u101e\u102c \u101e\u1010\u1071\u101d\u102b\u1010\u102d\u102f\u1094 \u1031\u1018\u1038\u1019\u103d\u101c\u100a\u1039\u1038 \u101c\u103c\u1010\u1039\u108f\u102d\u102f\u1004\u1039 \u101e\u100a\u1039\u104a \u1031\u1081\u1019\u103c\u1000\u102d\u102f\u1000\u1039\u1000\u1004\u1039\u1038\u1000\u102d\u102f\u1000\u1039 \u1001\u1036\u101b\u1031\u101e\u102c \u1021\u1001\u102b\u1019\u103a\u1033\u102d\u1038\u104c\u101c\u100a\u1039\u1038 \u1021\u107e\u1000\u102d\u1019\u1039\u107e\u1000\u102d\u1019\u1039\u101b\u103c\u1010\u1039\u108f\u102d\u102f\u1004\u1039\u101e\u100a\u1039\u104a \u1031\u1018\u1038\u101b\u1014\u1039\u1000\u102d\u102f \u1031\u1000\u103a\u102c\u1039\u101c\u103c\u1014\u1039\u108f\u102d\u102f\u1004\u1039\u101e\u100a\u1039\u104b"));	
    	}
	}
	    
    // Swipe Detect
    class MyGestureDetector extends GestureDetector.SimpleOnGestureListener
    {
        // Detects that swipes are successful or not
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                                                                float velocityY)
        {
            try
            {                                    
                TextView tv = (TextView)findViewById(R.id.txtPage1);                       
                TextView txtPage2 = (TextView)findViewById(R.id.txtPage2);
                                                                
                // Do not handle if the swipe strays too far from the horizontal direction
                if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
                    return false;
                //right to left swipe
                if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE 
                                                                && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) 
                {                	
                	// The counter stays between 1 and 3. A left swipe on page 3 returns before the
                	// counter or flipper change.
                	if (GlobalVariables.CurrentPage == 3) 
                	{                		
                		return false;
                	} 
                	else GlobalVariables.CurrentPage++;
                	// Slide-left animations make the next page come in from the right.
                	viewFlipper.setInAnimation(slideLeftIn);
                	viewFlipper.setOutAnimation(slideLeftOut);                 								                                               				                	                								
                	viewFlipper.showNext();
                }
                                                             
                // Check left to right swipe
                else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE 
                                                                                          && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)
                    {                    	    	
                	// A right swipe on page 1 returns without moving, which keeps the lower bound
                	// of 1.
                	if (GlobalVariables.CurrentPage == 1) 
                	{
                		return false;
                	} 
                	else GlobalVariables.CurrentPage--;
	              	// Slide-right animations are used for moving back to the previous page.
	              	viewFlipper.setInAnimation(slideRightIn);
	              	viewFlipper.setOutAnimation(slideRightOut);                                                    
	              	viewFlipper.showPrevious();	              		                            
                    }
	              	// Runs after either direction and also after a fling that matched neither,
	              	// filling whatever page the counter names.
	              	setShowText();                    
            }
            catch (Exception e)
            {
            }
            // Returning false reports every fling as not consumed, including the ones that flipped
            // a page.
            return false;
        }
        	
    }
}
