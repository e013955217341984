/*
 * Shows a two-page text in a Zawgyi typeface inside a view flipper that pages on horizontal
 * swipes, alongside a player for one audio file kept in a local folder. onCreate builds the page
 * and shows the play, pause and stop controls only when that file exists and the player can be
 * prepared; otherwise only the download button shows. The download button checks connectivity and
 * runs DownloadFileFromURL, which writes the file while a progress dialog tracks it, then on
 * success reveals the controls and starts playback. The touch listeners and the home and back
 * handlers share mediaPlayer and the 0/1 state flags to decide whether to pause, stop, release or
 * re-prepare it. The page number lives in GlobalVariables.CurrentPage, reset to 1 on create and
 * kept between 1 and 2 by flings.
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

public class payate_nidan extends Activity { 
	MediaPlayer mediaPlayer;
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	private ViewFlipper viewFlipper;
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;

	/**
	 * Swipe limits used by onFling, in pixels and pixels per second. For example, a fling from
	 * x=400 to x=250 moves 150 > 120 leftwards, so it turns the page if its vertical drift is at
	 * most 250 and its horizontal speed is above 200.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	
	private ImageButton buttonPlay, btnHome, buttonStop, buttonPause, buttonDownload;
	/**
	 * One name serves as the local file name under the audio folder and as the suffix appended to
	 * download_file_url.
	 */
	private String audioFileName="PaYateNiDan.mp3"; 
	/**
	 * Playback state as 0/1 flags. Play, pause and stop each set their own flag to 1 and the other
	 * two to 0, and onPostExecute sets playing after a successful download.
	 */
	private int stateMP_Playing=0;
	private	int stateMP_Pausing=0;
	private	int stateMP_Stopping=0;
	private int stateMP_Download=0;
	
	/**
	 * Helper whose insert_zwsp result is what both text pages display.
	 */
	private ZWSP zwsp;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dhammadetails_main_player);

		zwsp=new ZWSP(this.getApplicationContext());
		
		TextView txtPage1=(TextView)findViewById(R.id.txtPage1);
		TextView txtPage2=(TextView)findViewById(R.id.txtPage2);
		
		Typeface zawgyi = Typeface.createFromAsset(getAssets(), "fonts/zawgyi.ttf");
		
		TextView txtMMFonts = (TextView)findViewById(R.id.txtMMFonts);
		txtMMFonts.setTypeface(zawgyi);
		// Lets the long text scroll inside its TextView.
		txtMMFonts.setMovementMethod(new ScrollingMovementMethod());
		txtMMFonts.setText(zwsp.insert_zwsp("\n \u1041\u104b \u101e\u1019\u108f\u1072\u102c \u1005\u1000\u1060\u101d\u102b\u1031\u1020\u101e\u102f\u104a \u1021\u107e\u1010\u102c \u1002\u1005\u1067 \u108f\u1072\u1033 \u1031\u1012\u101d\u1010\u102c\u104b\n \u101e\u1012\u1076\u1019\u107c\u1036 \u1019\u102f\u1014\u102d\u101b\u102c\u1007\u1086\u104a \u101e\u102f\u100f\u108f\u1072\u1033 \u101e\u1002\u1062\u1031\u1019\u102c\u1000\u1061\u1012\u1036\u104b\n\n \u1042\u104b \u1013\u1019\u107c\u1086\u101d\u1014\u1000\u102c\u1031\u101c\u102c \u1021\u101a\u1036 \u1018\u1012\u1075\u108f\u1072\u102c\u104b\n\n \u1043\u104b \u1014\u1031\u1019\u102c \u1010\u1086 \u1018\u1002\u101d\u1031\u1010\u102c \u1021\u101b\u101f\u1031\u1010\u102c \u101e\u1019\u107c\u102c\u101e\u1019\u107a\u1033\u1012\u1076\u1086\u104b\n\n \u1044\u104b \u1031\u101a \u101e\u108f\u1072\u102c \u101e\u108f\u1072\u1005\u102d\u1010\u1071\u102c, \u1010\u102d\u101e\u101b\u100f\u101e\u101b\u100f\u102c,\n \u1027\u1010\u1073 \u1031\u101c\u102c\u1000\u108f\u1072\u1031\u101b \u101d\u102b\u104a \u1018\u102f\u1019\u107c\u102c \u1018\u102f\u1019\u107c\u102c \u1005 \u1031\u1012\u101d\u102b,\n \u1002\u102f\u100f \u1002\u100f \u1002\u101f\u100f, \u1017\u103a\u102c\u101d\u100b\u102c \u101e\u1017\u107a\u1000\u102c\u101c\u1036\u104b\n \u1027\u1031\u1010 \u1021\u102c\u101a\u108f\u1072\u1033 \u1031\u1012\u101d\u102b, \u101d\u101b \u1000\u1014\u1000\u1019\u1031\u101a,\n \u1031\u1019\u101b\u102f\u101b\u102c\u1031\u1007 \u101d\u101e\u1031\u108f\u1072\u102c\u104a \u101e\u1031\u108f\u1072\u102c \u101e\u1031\u108f\u1072\u102c\u101e\u1031\u101f\u1010\u102f\u1036,\n \u1019\u102f\u1014\u102d\u101d\u101b\u101d\u1005\u1014\u1036 \u1031\u101e\u102c\u1010\u102f \u1019\u1002\u1062\u1036 \u101e\u1019\u1002\u1062\u102b\u104b\n\n \u1045\u104b \u101e\u1031\u1017\u107a\u101e\u102f \u1005\u1000\u1060\u101d\u102b\u1031\u1020\u101e\u102f\u104a \u101a\u1000\u1061\u102c \u1031\u1012\u101d\u102b \u1005 \u103b\u1017\u101f\u107c\u1031\u1014\u102c\u104b\n \u101a\u1036 \u1021\u1031\u1019\u103d\u101f\u102d \u1000\u1010\u1036 \u1015\u102f\u100a\u1036\u104a \u101e\u1017\u107a\u101e\u1019\u1078\u1010\u102d\u1071\u101e\u102c\u1013\u1000\u1036\u104b\n\n \u1046\u104b \u101e\u1031\u1017\u107a \u1010\u1036 \u1021\u108f\u102f\u1031\u1019\u102c\u1012\u102d\u1010\u103c\u102c\u104a \u101e\u1019\u1002\u1062\u102b \u101e\u102c\u101e\u1031\u1014 \u101b\u1010\u102c\u104b\n \u1015\u1019\u102c\u1012\u101b\u101f\u102d\u1010\u102c \u1031\u101f\u102c\u108f\u1072\u1033\u104a \u1021\u102c\u101b\u1000\u1061\u102c\u101e\u102f \u101d\u102d\u1031\u101e\u101e\u1031\u1010\u102c\u104a"));

		// CurrentPage is static, so it is reset here to match the flipper, which starts on its
		// first child; onFling's bounds checks rely on this.
		GlobalVariables.CurrentPage=1;
		viewFlipper=(ViewFlipper)findViewById(R.id.flipper);
		slideLeftIn=AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
        slideLeftOut=AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
        slideRightIn=AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
        slideRightOut=AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
		buttonPlay=(ImageButton)findViewById(R.id.buttonPlay);
		btnHome=(ImageButton)findViewById(R.id.btnHome);
		buttonPause=(ImageButton)findViewById(R.id.buttonPause);
		buttonStop=(ImageButton)findViewById(R.id.buttonStop);
		buttonDownload=(ImageButton)findViewById(R.id.buttonDownload);
		buttonDownload.setOnClickListener(buttonDownloadOnClickListener);
		
		// Which controls show depends on whether the audio file is already in the local folder.
		// Without it, or when the player cannot open it, only the download button is visible.
		File f=new File("/sdcard/DhammaDroidAudio/"+audioFileName);
	    // Because of the short-circuit, initMediaPlayer runs only for an existing file, so without
	    // the file mediaPlayer stays null and the controls that use it stay hidden.
	    if(!f.exists() || !initMediaPlayer()){
	    	buttonPlay.setVisibility(View.GONE);
	    	buttonPause.setVisibility(View.GONE);
	    	buttonStop.setVisibility(View.GONE);
	    	buttonDownload.setVisibility(View.VISIBLE);
	    }

	    btnHome.setOnClickListener(new ImageButton.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The player is stopped in the playing or download state, and released in every
				// state that has one.
				if(stateMP_Stopping==1){
					mediaPlayer.release();
					finish();
				}else if(stateMP_Playing==1){
					mediaPlayer.stop();
					mediaPlayer.release();
					finish();
				}else if(stateMP_Download==1){
					//do stop
					mediaPlayer.stop();
					mediaPlayer.release();
					finish();
				}else{
					if(mediaPlayer!=null){
						mediaPlayer.release();
					}
					finish();
				}
			}
		});
	    
		// Acts on ACTION_UP only. Returning false leaves the event to the button's own handling as
		// well.
		buttonPlay.setOnTouchListener(new View.OnTouchListener() {
	                public boolean onTouch(View v, MotionEvent evt) {
	                	switch (evt.getAction()) {
	                	case MotionEvent.ACTION_UP:
	                		{
	                		System.out.println("action up");
		                	Toast.makeText(getApplicationContext(),"Play", 10000);
		                	System.out.println("click play");
		                	// A stopped MediaPlayer cannot start again without being prepared, so
		                	// after stop a fresh prepared player replaces the released one. It is
		                	// started only if that preparation succeeded.
		                	if(stateMP_Stopping==1){
		                		mediaPlayer.release();
		                		if(initMediaPlayer())
		    						mediaPlayer.start();
		                	}else{
		                		mediaPlayer.start();
		                	}
		                	// The pressed image marks the active control, and the other two get
		                	// their normal images.
		                	buttonPlay.setImageResource(R.drawable.btn_play_details_press);
		                	buttonPause.setImageResource(R.drawable.btn_pause_details);
		                	buttonStop.setImageResource(R.drawable.btn_stop_details);
		                	stateMP_Playing=1;
		                	stateMP_Pausing=0;
		                	stateMP_Stopping=0;
	                		}
	                	break;
	                	} 
	                	return false;
	                }
	    	}); 
	    	
		buttonPause.setOnTouchListener(new View.OnTouchListener() {
	                public boolean onTouch(View v, MotionEvent evt) {
	                	switch (evt.getAction()) {
	                	case MotionEvent.ACTION_UP:
	                		{
	                		Toast.makeText(getApplicationContext(),"Pause", 10000);
		                	// Only a playing player is paused. From the stopped state, a new
		                	// prepared player is built so that a later play can start it directly.
		                	if(stateMP_Playing==1){
		                		mediaPlayer.pause();
		                	}else if (stateMP_Stopping==1){
		                		mediaPlayer.release();
		                		initMediaPlayer();
		                	}	                		
		                	buttonPause.setImageResource(R.drawable.btn_pause_details_press);
		                	buttonPlay.setImageResource(R.drawable.btn_play_details);
		                	buttonStop.setImageResource(R.drawable.btn_stop_details);
		                	stateMP_Playing=0;
		                	stateMP_Pausing=1;
		                	stateMP_Stopping=0;
	                	}	                		
		                break;
	                	} 
	                	return false;
	                }
	    	}); 
	    	
		buttonStop.setOnTouchListener(new View.OnTouchListener() {
	                public boolean onTouch(View v, MotionEvent evt) {
	                	switch (evt.getAction()) {
	                	case MotionEvent.ACTION_UP:
	                		{
		                	// Flags are set before stop is called; a later play sees stopping and
		                	// re-prepares.
		                	stateMP_Playing=0;
		                	stateMP_Pausing=0;
		                	stateMP_Stopping=1;
		                	Toast.makeText(getApplicationContext(),"Stop", 10000);
		                	mediaPlayer.stop();
		                	buttonStop.setImageResource(R.drawable.btn_stop_details_press);
		                	buttonPlay.setImageResource(R.drawable.btn_play_details);
		                	buttonPause.setImageResource(R.drawable.btn_pause_details);
	                		}		                	  
		                break;
	                	} 
	                	return false;
	                }
	    	}); 
	
		// The detector is fed from both onTouchEvent and dispatchTouchEvent below, so flings over
		// child views still reach onFling.
		gestureDetector=new GestureDetector(new MyGestureDetector());
		gestureListener=new View.OnTouchListener(){
			public boolean onTouch(View v,MotionEvent event){
				return gestureDetector.onTouchEvent(event);
			}
		};
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// The superclass handles the key first, but its result is ignored; the return value comes
    	// only from handled.
    	super.onKeyDown(keyCode, event);
    	boolean handled = false;
    	switch (keyCode) {
    	case KeyEvent.KEYCODE_BACK:
    		Toast.makeText(this,"Back to Home",Toast.LENGTH_SHORT).show();
    		// Only a playing player is stopped before finishing; any player is released. Back is
    		// reported as consumed and other keys are not.
    		if(stateMP_Playing==1){
    			mediaPlayer.stop();
    			mediaPlayer.release();
    		}else if(mediaPlayer!=null){
    			mediaPlayer.release();
    		}
    		super.finish();
    		handled=true;
    		break;
    	}
    	return handled;
    }
	
    //media player initialize as normal
    private boolean initMediaPlayer() {      
    		// The fixed path must match the one checked in onCreate and written by the download.
    		String PATH_TO_FILE = "/sdcard/DhammaDroidAudio/"+audioFileName;
    		// A new player is created on every call, replacing any previous instance. It returns
    		// whether the player was prepared; a failure from setDataSource or prepare is printed,
    		// and the unprepared player stays assigned.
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
	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id) {
	        // Built on the first showDialog(progress_bar_type) from onPreExecute. It is a
	        // horizontal bar from 0 to 100 that onProgressUpdate moves and onPostExecute
	        // dismisses.
	        switch (id) {
	        case progress_bar_type:
	            pDialog = new ProgressDialog(this);
	            pDialog.setMessage("Downloading audio file. Please wait...");
	            pDialog.setIndeterminate(false);
	            pDialog.setMax(100);
	            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
	            pDialog.setCancelable(true);
	            pDialog.show();
	            return pDialog;
	        default:
	            return null;
	        }
	 }
	 
	View.OnClickListener buttonDownloadOnClickListener
    = new View.OnClickListener(){

  @Override
  public void onClick(View v) {
	
	  ConnectivityManager cm;
      cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
      // Downloads only when there is active network info that reports both available and
      // connected; otherwise it shows a short toast.
      if(cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm
              .getActiveNetworkInfo().isConnected()) { 
		  // The folder is created if missing, and the same download starts in both branches.
		  // doInBackground checks the folder again under the external storage root.
		  File playlistFolder = new File(Utils.sdcardPath+"/DhammaDroidAudio");
          if (!playlistFolder.exists()) {
        	  playlistFolder.mkdir(); 
        	  new DownloadFileFromURL().execute(audioFileName);	//download audio file
          }
          else	//if folder already exists
        	  {
        	  new DownloadFileFromURL().execute(audioFileName);	//download audio file
        	  }
      }
      else{        	
    	  Toast.makeText(payate_nidan.this, "Internet connection is required to download audio", Toast.LENGTH_SHORT).show();
      }
  }};

	 /**
	  * Takes the file name as its parameter, publishes progress as a percentage string, and
	  * returns a failure message, or null on success.
	  */
	 class DownloadFileFromURL extends AsyncTask<String, String, String> {    
		 /**
	     * Before starting background thread
	     * Show Progress Bar Dialog
	     * */
	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();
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
	        	File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                     + "/DhammaDroidAudio");
	        	boolean success = false;
	        	boolean already_exist = false;
	        	if (!folder.exists()) {
	        	    success = folder.mkdir();
	        	}else{
	        		already_exist = true;
	        	}
	        	// Continues only if the folder already existed or was just created; otherwise it
	        	// returns a message for onPostExecute to show.
	        	if (success||already_exist) {
	        		// The request URL is the base URL followed by the same file name that is used
	        		// locally.
	        		String prepare_download_url = download_file_url+f_url[0];
	        		String prepare_output_filename = f_url[0];
		            URL url = new URL(prepare_download_url);
		            URLConnection conection = url.openConnection();
		            conection.connect();
		            // getting file length
		            int lenghtOfFile = conection.getContentLength();
		            // The length was all that this connection was for.
		            ((HttpURLConnection) conection).disconnect();
		
		            // input stream to read file - with 8k buffer
		            input = new BufferedInputStream(url.openStream(), 8192);
		            String output_audioname = "/sdcard/DhammaDroidAudio/"+prepare_output_filename;
		            // Output stream to write file
		            output = new FileOutputStream(output_audioname);
		            byte data[] = new byte[1024];
		            long total = 0;
		            while ((count = input.read(data)) != -1) {
		                total += count;
		                // total is a long, so total*100 does not overflow an int for large files.
		                // For example, with a 512000-byte file, after 102400 bytes it publishes
		                // 102400*100/512000 = 20, as the string "20".
		                publishProgress(""+(int)((total*100)/lenghtOfFile));
		    	        output.write(data, 0, count);
		            }
		            // flushing output
		            output.flush();
		
		            // closing streams
		            output.close();
		            input.close();
	        	}else{
	        		Log.e("Fail to create directory", " >>> Fail to create directory <<<"+ success);
	        		System.out.println("Fail to create directory");
	        		return "Fail to create directory";
	        	}
	            
	        }catch (Exception e) {
	        	// A failed download is logged (its message can be null), its partial file deleted,
	        	// and its message returned for onPostExecute to show. null means success.
	        	Log.e("Error: ", String.valueOf(e));
	        	// Deleting the partial file keeps onCreate's existence check from treating an
	        	// incomplete download as playable.
	        	new File("/sdcard/DhammaDroidAudio/"+f_url[0]).delete();
	        	return "Fail to download audio";
	        }finally{
	        	// The streams may already be closed in the try; a second close, or a failing one,
	        	// is ignored here.
	        	try { if(output!=null) output.close(); } catch (IOException e) { }
	        	try { if(input!=null) input.close(); } catch (IOException e) { }
	        }            
	            // Reached only after a complete copy, so null tells onPostExecute that the
	            // download succeeded.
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
	        if(isFinishing())
	        	return;
	        // dismiss the dialog after the file was downloaded
	        dismissDialog(progress_bar_type);
	        
	        // A failed download, or a file that the player cannot open, is told, and the download
	        // button stays. Else the player controls replace it, and playback starts at once with
	        // the state set to playing.
	        if(failure!=null || !initMediaPlayer()){
	        	Toast.makeText(payate_nidan.this, failure!=null ? failure : "Fail to play audio", Toast.LENGTH_LONG).show();
	        	return;
	        }
	        buttonPlay.setVisibility(View.VISIBLE);
	    	buttonPause.setVisibility(View.VISIBLE);
	    	buttonStop.setVisibility(View.VISIBLE);
	    	buttonDownload.setVisibility(View.GONE);
            // The player was just prepared by initMediaPlayer in the condition above, so it can
            // start without another prepare.
            mediaPlayer.start();
            stateMP_Playing = 1;
	    }
	    
	}
	
	/**
	 * Turns horizontal flings into page changes on the flipper, within pages 1 and 2.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener{
		@Override
		public boolean onFling(MotionEvent e1,MotionEvent e2,float velocityX, float velocityY){
		try{
			TextView txtPage1=(TextView)findViewById(R.id.txtPage1);
			TextView txtPage2=(TextView)findViewById(R.id.txtPage2);
			// A fling that drifts more than SWIPE_MAX_OFF_PATH vertically is not a page swipe and
			// changes nothing.
			if(Math.abs(e1.getY()-e2.getY())>SWIPE_MAX_OFF_PATH)
				return false;
			
			// A leftward fling shows the next page, and a rightward one the previous page. At the
			// last or first page the fling returns early, so CurrentPage never leaves the range 1
			// to 2.
			if(e1.getX()-e2.getX()>SWIPE_MIN_DISTANCE && Math.abs(velocityX)>SWIPE_THRESHOLD_VELOCITY){
				if (GlobalVariables.CurrentPage==2)
					return false;
				GlobalVariables.CurrentPage=GlobalVariables.CurrentPage+1;
				viewFlipper.setInAnimation(slideLeftIn);
				viewFlipper.setOutAnimation(slideLeftOut);
				viewFlipper.showNext();
			}else if (e2.getX()-e1.getX()>SWIPE_MIN_DISTANCE && Math.abs(velocityX)>SWIPE_THRESHOLD_VELOCITY){
				if (GlobalVariables.CurrentPage==1)
					return false;
				GlobalVariables.CurrentPage=GlobalVariables.CurrentPage-1;
				viewFlipper.setInAnimation(slideRightIn);
				viewFlipper.setOutAnimation(slideRightOut);
				viewFlipper.showPrevious();
			}
			
			// Called after any fling that passes the vertical check, so page 2's text is filled
			// whenever that page is current.
			setShowText();
			
		}
		catch(Exception e){
			
		}
			return false;
		}
		
	}
	
	public boolean onTouchEvent(MotionEvent event){
		return gestureDetector.onTouchEvent(event);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev){
		// Children get the event through super, but the value returned is the detector's, so every
		// touch is seen by the detector, even over buttons.
		super.dispatchTouchEvent(ev);
		return gestureDetector.onTouchEvent(ev);
	}
	
	/**
	 * Fills page 2 only when it is current. The typeface and text are loaded again on each such
	 * call.
	 */
	public void setShowText(){
		TextView txtPage2=(TextView)findViewById(R.id.txtPage2);
		if(GlobalVariables.CurrentPage==2){
			Typeface zawgyi = Typeface.createFromAsset(getAssets(), "fonts/zawgyi.ttf");
			TextView txtMMFonts2 = (TextView)findViewById(R.id.txtMMFonts2);
			txtPage2.setTypeface(zawgyi);
			txtPage2.setMovementMethod(new ScrollingMovementMethod());
			txtPage2.setText(zwsp.insert_zwsp(" \u1047\u104b \u101e\u102c\u101e\u1014\u1086 \u1005 \u1031\u101c\u102c\u1000\u1086\u104a \u101d\u102f\u106f\u102e\u102f \u1018\u101d\u1010\u102f \u101e\u1017\u107a\u1012\u102b\u104b\n \u101e\u102c\u101e\u1014\u1019\u102d\u1078 \u1005 \u1031\u101c\u102c\u1000\u1025\u1065\u104a \u1031\u1012\u101d\u102b \u101b\u1000\u1061\u108f\u1072\u1033 \u101e\u1017\u107a\u1012\u102b\u104b\n\n \u1048\u104b \u101e\u1012\u102d\u1076 \u1036 \u1031\u101f\u102c\u108f\u1072\u1033 \u101e\u102f\u1001\u102e \u101e\u1031\u1017\u107a\u104a \u1015\u101b\u102d\u101d\u102b\u1031\u101b\u101f\u102d \u1021\u1010\u1071\u1031\u1014\u102c\u104b\n \u1021\u1014\u102e\u1003\u102c \u101e\u102f\u1019\u1014\u102c \u1031\u101f\u102c\u108f\u1072\u1033\u104a \u101e\u101f\u101e\u1017\u107a\u101f\u102d \u1009\u102c\u1010\u102d\u1018\u102d\u104b\n\n \u1049\u104b \u101b\u102c\u1007\u1031\u1010\u102c \u101d\u102b \u1031\u1005\u102c\u101b\u1031\u1010\u102c \u101d\u102b\n \u1019\u108f\u102f\u1086\u1031\u1010\u102c \u101d\u102b \u1021\u1019\u108f\u102f\u1086\u1031\u1010\u102c \u101d\u102b\n \u1021\u1002\u1062\u102d\u1031\u1010\u102c \u101d\u102b \u1025\u1012\u1000\u1031\u1010\u102c \u101d\u102b\n \u1015\u102d\u101e\u102c\u1005\u1031\u1010\u102c \u101d\u102b \u1001\u102b\u100f\u102f\u1000\u1031\u1010\u102c \u101d\u102b\n \u1000\u100f\u106c\u1000\u1031\u1010\u102c \u101d\u102b \u1014\u1000\u1061\u1010\u1071\u1031\u1010\u102c \u101d\u102b\n \u1007\u1014\u1015\u1012\u1031\u101b\u102c\u1002\u1031\u1010\u102c \u101d\u102b \u1021\u101e\u1012\u1076\u1019\u107c\u1031\u1010\u102c \u101d\u102b\n \u1021\u101e\u108f\u102d\u1075\u1092\u102d\u1031\u1010\u102c \u101d\u102b \u1021\u101e\u1015\u1078\u1033\u101b\u102d\u101e\u1031\u1010\u102c \u101d\u102b\n \u1005\u1091 \u101f\u1010\u1073\u102d \u1021\u1086 \u1019\u102d\u1002 \u1031\u1002\u102b\u100f \u1000\u102f\u1000\u1060\u1033\u101b\n \u1021\u101f\u102d\u101d\u102d\u1005\u1067\u102d\u1000 \u1019\u100f\u102d\u101e\u1015\u1078 \u1012\u102e\u1015\u102d \u1021\u1005\u1067 \u1010\u101b\u1005\u1067 \u101e\u1030\u1000\u101b \u1019\u101f\u108e\u101e\n \u101a\u1000\u1061 \u101b\u1000\u1061\u101e\u102c\u1012\u102e\u101f\u102d \u1014\u102c\u1014\u102c\u1018\u101a\u1031\u1010\u102c \u101d\u102b\n \u1014\u102c\u1014\u102c\u1031\u101b\u102c\u1002\u1031\u1010\u102c \u101d\u102b \u1014\u102c\u1014\u102c\u1025\u1015\u1012\u1075\u101d\u1031\u1010\u102c \u101d\u102b \u1021\u102c\u101b\u1000\u1061\u1036 \u1002\u100f\u103d\u108f\u1072\u1033\u104b"));
		}
	}

/**
 * Dialog id shared by showDialog, dismissDialog and onCreateDialog.
 */
public static final int progress_bar_type = 0;
/**
 * Set by onCreateDialog and read by onProgressUpdate, so progress must only be published after
 * onPreExecute has shown the dialog.
 */
private ProgressDialog pDialog;
/**
 * Base URL; doInBackground appends the audio file name to it.
 */
private static String download_file_url = "http://www.audio-host.example/audio_files/";
}
