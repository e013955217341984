/*
 * Shows a fixed text in a bundled font over two swipeable pages and plays one audio file from the
 * sdcard folder, downloading it first when it is absent. onCreate finds the views, fills page one,
 * and wires the button listeners. It prepares the player only if the file exists; otherwise it
 * shows only the download button, whose listener runs DownloadFileFromURL behind a progress dialog
 * and builds the player in onPostExecute. The mediaPlayer field and the four stateMP_ flags (0 or
 * 1) are shared by every button, key and task handler, which read them to choose between stop and
 * release. The shared GlobalVariables.CurrentPage, kept at 1 or 2, tracks the visible page; flings
 * move it and setShowText fills page two.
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

public class payate_witda_thout extends Activity {
		
		/**
		 * Built from the application context in onCreate; every text put on screen goes through
		 * its insert_zwsp first, so it must exist before any setText call.
		 */
		private ZWSP zwsp;
		
		/**
		 * Loaded once in onCreate and reused by every fling. The left pair animates a move to the
		 * next page and the right pair a move back.
		 */
		private ViewFlipper viewFlipper;
		private Animation slideLeftIn;
		private Animation slideLeftOut;
		private Animation slideRightIn;
		private Animation slideRightOut;
		
		/**
		 * Swipe thresholds checked in onFling, in pixels and pixels per second. For example, a
		 * fling of 150 px across, 100 px of vertical drift and 300 px/s turns the page. A fling of
		 * only 100 px across, or with 260 px of vertical drift, does not.
		 */
		private static final int SWIPE_MIN_DISTANCE = 120;
        private static final int SWIPE_MAX_OFF_PATH = 250;
        private static final int SWIPE_THRESHOLD_VELOCITY = 200;
        /**
         * Fed every touch of the activity through dispatchTouchEvent and onTouchEvent, so flings
         * are seen over any child view.
         */
        private GestureDetector gestureDetector;
        /**
         * Forwards a view's touches to gestureDetector and returns its result.
         */
        View.OnTouchListener gestureListener;
        
        /**
         * Used both as the file name inside the DhammaDroidAudio folder and as the suffix appended
         * to download_file_url to build the download address.
         */
        private String audioFileName = "Wotta-Thoat.mp3";
        
        /**
         * Player state flags, each 0 or 1. Play, Pause and Stop each set their own flag to 1 and
         * the other two to 0. The home button and back key read them to decide whether stop is
         * needed before release.
         */
        private int stateMP_Playing  = 0;
        private int stateMP_Pausing  = 0;
        private int stateMP_Stopping = 0;
        private int stateMP_Download = 0;

        /**
         * Stays null until initMediaPlayer runs, which happens only when the audio file exists or
         * a download has finished. Each initMediaPlayer call replaces it with a new instance.
         */
        MediaPlayer mediaPlayer;
        
        /**
         * Play, pause and stop are shown only while a prepared player exists; download is shown
         * only when it does not.
         */
        private ImageButton buttonPlay;
        private ImageButton buttonHome;
        private ImageButton buttonPause;
        private ImageButton buttonStop;
        private ImageButton buttonDownload;
        
        // Progress Dialog
        private ProgressDialog pDialog;

        /**
         * Dialog id passed to showDialog and dismissDialog; onCreateDialog builds a dialog only
         * for this value.
         */
        public static final int progress_bar_type = 0;

        /**
         * Base address that the file name is appended to directly, so it ends with a slash.
         */
        private static String download_file_url = "http://www.dhamma-audio.example/audio_files/";


    	@Override
        public void onCreate(Bundle icicle) {
                super.onCreate(icicle);
                setContentView(R.layout.dhammadetails_main_player);

                zwsp = new ZWSP(getApplicationContext());
                
                TextView page_1 = (TextView)this.findViewById(R.id.txtPage1);
                TextView page_2 = (TextView)this.findViewById(R.id.txtPage2);
                
                Typeface font = Typeface.createFromAsset(getAssets(), "fonts/zawgyi.ttf");
                TextView tv = (TextView)super.findViewById(R.id.txtMMFonts);

                tv.setTypeface(font);
                // Lets the long text scroll inside the TextView itself instead of being cut off.
                tv.setMovementMethod(new ScrollingMovementMethod());
                // The text is passed through zwsp before display; page two is filled separately by
                // setShowText.
                tv.setText(zwsp.insert_zwsp(
                	" \u1041\u104b \u1015\u1030\u1031\u101b\u108f\u1072\u1036 \u1031\u1017\u102c\u1013\u102d\u101e\u1019\u1093\u102c\u1031\u101b\u104a \u1014\u102d\u1017\u107a\u1010\u1071\u1036 \u101d\u1097\u1007\u102c\u1010\u102d\u101a\u1036\u104b\n" +
	                " \u101a\u1086 \u1031\u1010\u1031\u1007\u1014 \u1012\u102b\u101d\u1002\u1062\u102d\u104a \u1019\u101f\u102c\u101e\u1010\u1071\u1036 \u101d\u102d\u101d\u1007\u1068\u101a\u102d\u104b\n\n" +
					
					" \u1042\u104b \u1031\u1011\u101b\u1086 \u101e\u102c\u101b\u102d\u1015\u102f\u1010\u1071\u1086\u104a \u1031\u101c\u102c\u1000\u1014\u102c\u1031\u1011\u1014 \u1018\u102c\u101e\u102d\u1010\u1036\u104b\n" +
					" \u1000\u1015\u1078\u1092\u102c\u101a\u108e \u1019\u101f\u102c\u1031\u1010\u1007\u1036\u104a \u1015\u101b\u102d\u1010\u1071\u1036 \u1010\u1036 \u1018\u100f\u102c\u1019 \u1031\u101f\u104b\n\n" +
					
					" \u1043\u104b \u1021\u1010\u1073\u102d \u1031\u101c\u102c\u1031\u1000 \u101e\u102e\u101c\u1002\u102f\u1031\u100f\u102c\u104a \u101e\u1005\u1065\u1036 \u1031\u101e\u102c\u1031\u1005\u101a\u103a \u108f\u102f\u1012\u1075\u101a\u102c\u104b\n" +
					" \u1031\u1010\u1014 \u101e\u1031\u1005\u1065\u1014 \u1000\u102c\u101f\u102c\u1019\u102d\u104a \u101e\u1005\u1065\u1000\u102d\u101b\u102d\u101a \u1019\u102f\u1010\u1071\u1019\u1036\u104b\n\n" +
					
					" \u1044\u104b \u1021\u102c\u101d\u1031\u1007\u1068\u1010\u103c\u102c \u1013\u1019\u107c\u1017\u101c\u1036\u104a \u101e\u101b\u102d\u1010\u103c\u102c \u1015\u102f\u1017\u107a\u1031\u1000 \u1007\u102d\u1031\u1014\u104b\n" +
					" \u101e\u1005\u1065\u1017\u101c \u1019\u101d\u1086\u102c\u101a\u104a \u101e\u1005\u1065\u1000\u102d\u101b\u102d\u101a \u1019\u1000\u102c\u101e\u101f\u1036\u104b\n\n" +
					
					" \u1045\u104b \u101e\u108f\u1072\u102d \u1015\u1000\u1061\u102c \u1021\u1015\u1010\u1014\u102c\u104a \u101e\u108f\u1072\u102d \u1015\u102b\u1012\u102b \u1021\u101d\u1025\u1065\u1014\u102c\u104b\n" +
					" \u1019\u102c\u1010\u102c \u1015\u102d\u1010\u102c \u1005 \u1014\u102d\u1000\u1061\u108f\u1072\u102c\u104a \u1007\u102c\u1010\u1031\u101d\u1012 \u1015\u100b\u102d\u1000\u1060\u1019\u104b\n\n" +
					
					" \u1046\u104b \u101e\u101f \u101e\u1031\u1005\u1065 \u1000\u1031\u1010 \u1019\u101a\u103d\u1036\u104a \u1019\u101f\u102c\u1015\u1007\u1068\u101c\u102d\u1031\u1010\u102c \u101e\u102d\u1001\u102e\u104b\n" +
					" \u101d\u1031\u1007\u1068\u101e\u102d \u1031\u101e\u102c\u1020\u101e \u1000\u101b\u102e\u101e\u102c\u1014\u102d\u104a \u1025\u1012\u1000\u1036 \u1015\u1010\u103c\u102c \u101a\u1011\u102c \u101e\u102d\u1001\u102e\u104b\n" +
					" \u101e\u1031\u1005\u1065\u1014 \u1031\u1019 \u101e\u1031\u1019\u102c \u1014\u1010\u1073\u102d\u104a \u1027\u101e\u102c \u1031\u1019 \u101e\u1005\u1065\u1015\u102b\u101b\u1019\u102e\u104b\n\n" +
					
					" \u101d\u1097\u101e\u102f\u1010\u1071\u1036 \u1014\u102d\u1092\u102d\u1010\u1036\u104b"));
                
                // Resets the shared page counter to match the ViewFlipper, which starts on its
                // first child; onFling relies on it to keep the page between 1 and 2.
                GlobalVariables.CurrentPage = 1;
                
                //animation
                viewFlipper = (ViewFlipper)findViewById(R.id.flipper);
        		slideLeftIn  = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
        		slideLeftOut = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
        		slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
        		slideRightOut= AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
                
        		
    	        buttonPlay  = (ImageButton)this.findViewById(R.id.buttonPlay);
    	        buttonHome  = (ImageButton)this.findViewById(R.id.btnHome);
    	        buttonPause = (ImageButton)this.findViewById(R.id.buttonPause);
    	        buttonStop  = (ImageButton)this.findViewById(R.id.buttonStop);
    	        buttonDownload  = (ImageButton)this.findViewById(R.id.buttonDownload);
    	        
    	        // Attached before the check below, so the download button works whichever branch
    	        // runs.
    	        buttonDownload.setOnClickListener(buttonDownloadOnClickListener);
  	        		
    	        // Same directory and file name that initMediaPlayer reads and the download task
    	        // writes. The player is prepared only when the file already exists; otherwise, or
    	        // when the player cannot open it, only the download button stays visible.
    	        File audioFile = new File("/sdcard/DhammaDroidAudio/"+audioFileName);
    	        
    	        // The OR short-circuits, so initMediaPlayer runs only when the file exists. When
    	        // it is missing, no player is created and mediaPlayer stays null.
    	        if(!audioFile.exists() || !initMediaPlayer()){
    	                buttonPlay.setVisibility(View.GONE);
    	                buttonPause.setVisibility(View.GONE);
    	                buttonStop.setVisibility(View.GONE);
    	                buttonDownload.setVisibility(View.VISIBLE);
    	        	}
    	        
    	        buttonHome.setOnClickListener(
    	        		new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The player is stopped only when the playing or download flag is
								// set, and released in every state that has one. In every branch
								// the activity finishes.
								if(stateMP_Stopping==1){
		  	        				// After Stop the player is already in the stopped state, so it
		  	        				// is only released here.
		  	        				mediaPlayer.release();
		  	        				finish();
		  	        			}else if (stateMP_Playing==1){
		  	        				// A playing player is stopped before it is released.
		  	        				mediaPlayer.stop();
		  	        				mediaPlayer.release();
		  	        				finish();
		  	        			}else if (stateMP_Download==1){
		  	        				mediaPlayer.stop();
		  	        				mediaPlayer.release();
		  	        				finish();
		  	        			}else{
		  	        				// The player is null when the file was never present, so
		  	        				// release is guarded here.
		  	        				if(mediaPlayer!=null){
		  	        					mediaPlayer.release();
		  	        				}
		  	        				finish();
		  	        			}
							}
						}
        			);

    	        
    	        // The player is acted on only at ACTION_UP, when the finger lifts. Returning false
    	        // leaves the event unconsumed.
    	        buttonPlay.setOnTouchListener(
	    	        new View.OnTouchListener() {
	    	            @Override
	    	            public boolean onTouch(View v, MotionEvent evt) {
	    	                switch (evt.getAction()) {
	    	                case MotionEvent.ACTION_UP:
	    	                    System.out.println("action up");
	    	                    Toast.makeText(getApplicationContext(), "Play", 10000);
	    	                    System.out.println("click play");
	    	                    
	    	                    // A stopped MediaPlayer cannot start again without being prepared,
	    	                    // so it is released and a new one is built. start runs only if
	    	                    // that preparation succeeded.
	    	                    if(stateMP_Stopping==1){
	    	                    	mediaPlayer.release();
	    	                    	if(initMediaPlayer())
	    	                    		mediaPlayer.start();
	    	                    }else{
	    	                    	// From the freshly prepared or paused state, start begins or
	    	                    	// resumes playback on the same instance.
	    	                    	mediaPlayer.start();
	    	                    }

	    	                    // The pressed image marks the active control, and the other two
	    	                    // return to their normal images.
	    	                    buttonPlay.setImageResource(R.drawable.btn_play_details_press);
	    	                    buttonPause.setImageResource(R.drawable.btn_pause_details);
	    	                    buttonStop.setImageResource(R.drawable.btn_stop_details);
	    	                    
	    	                    
	    	                    // Set after the player calls, so the flags describe the state just
	    	                    // entered.
	    	                    stateMP_Playing = 1;
	    	                    stateMP_Pausing = 0;
	    	                    stateMP_Stopping= 0;

	    	                    break;
	    	                case MotionEvent.ACTION_DOWN: break;
	    	                case MotionEvent.ACTION_OUTSIDE: break;

	    	                }
	    	                return false;
	    	            }
    	        });
    	        
    	        buttonPause.setOnTouchListener(
	    	        new View.OnTouchListener() {
	    	            @Override
	    	            public boolean onTouch(View v, MotionEvent evt) {
	    	                switch (evt.getAction()) {
	    	                case MotionEvent.ACTION_UP:
	    	                    Toast.makeText(getApplicationContext(), "Pause", 10000);
		        
	    	                    // Playback is paused only while playing. From the stopped state
	    	                    // the player is rebuilt and prepared, so a later Play can start it
	    	                    // directly.
	    	                    if(stateMP_Playing==1)
	    	                    	mediaPlayer.pause();
	    	                    else if(stateMP_Stopping==1){
	    	                    	mediaPlayer.release();
	    	                    	initMediaPlayer();
	    	                    }

	    	                    // The pause button shows as pressed even when nothing was playing.
	    	                    buttonPause.setImageResource(R.drawable.btn_pause_details_press);
	    	                    buttonPlay.setImageResource(R.drawable.btn_play_details);
	    	                    buttonStop.setImageResource(R.drawable.btn_stop_details);
	    	                    
	    	                    // Pausing becomes 1 in every case, so a following Play takes the
	    	                    // plain start path.
	    	                    stateMP_Playing = 0;
	    	                    stateMP_Pausing = 1;
	    	                    stateMP_Stopping= 0;

	    	                    break;
	    	                case MotionEvent.ACTION_DOWN: break;
	    	                case MotionEvent.ACTION_OUTSIDE: break;

	    	                }
	    	                return false;
	    	            }
    	        });
    	        

    	        buttonStop.setOnTouchListener(
	    	        new View.OnTouchListener() {
	    	            @Override
	    	            public boolean onTouch(View v, MotionEvent evt) {
	    	                switch (evt.getAction()) {
	    	                case MotionEvent.ACTION_UP:
	    	                	// Setting Stopping here makes the next Play or Pause rebuild the
	    	                	// player before using it.
	    	                	stateMP_Playing = 0;
	    	                	stateMP_Pausing = 0;
	    	                	stateMP_Stopping= 1;
	    	                    Toast.makeText(getApplicationContext(), "Stop", 10000);
	    	                    
	    	                    // stop leaves the player unplayable until it is prepared again,
	    	                    // which Play and Pause handle through the Stopping flag.
	    	                    mediaPlayer.stop();
	    	                    
	    	                    buttonStop.setImageResource(R.drawable.btn_stop_details_press);
	    	                    buttonPlay.setImageResource(R.drawable.btn_play_details);
	    	                    buttonPause.setImageResource(R.drawable.btn_pause_details);
	    	                    
	    	                    break;
	    	                case MotionEvent.ACTION_DOWN: break;
	    	                case MotionEvent.ACTION_OUTSIDE: break;

	    	                }
	    	                return false;
	    	            }
    	        });
    	        
       // Gesture detection
	       gestureDetector = new GestureDetector(new MyGestureDetector());
	       // Lets a view pass its touches straight to gestureDetector; the detector's return value
	       // decides whether the touch is consumed.
	       gestureListener = new View.OnTouchListener() {
               @Override
               public boolean onTouch(View v, MotionEvent event) {
                       return gestureDetector.onTouchEvent(event);
               }
	        };

    	}
		

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
		    // The back key stops the player only while the playing flag is set, releases any player,
		    // then finishes.
		    // Returning true marks the key as handled; every other key returns false after the
		    // default handling.
		    super.onKeyDown(keyCode, event);
	
		    // Only KEYCODE_BACK is handled here; every other key falls through to the final
		    // return.
		    switch (keyCode) {
		    case KeyEvent.KEYCODE_BACK:
		        Toast.makeText(this, "Back to Home", Toast.LENGTH_SHORT).show();
		    	// Only a playing player is stopped first; a paused, stopped or fresh one is just
		    	// released, and a null player is skipped.
		    	if(stateMP_Playing==1){
                	mediaPlayer.stop();
                	mediaPlayer.release();
                }else if(mediaPlayer!=null){
                	mediaPlayer.release();
                }
		        finish();
		        return true;
		    }
	
		    return false;
		}	
		

		// play mp3 from sdcard
        private boolean initMediaPlayer() {
                // Each call replaces the mediaPlayer field with a new instance and prepares it
                // synchronously on the calling thread. If setDataSource or prepare throws, the
                // error is printed and the field still holds the unprepared player. It returns
                // whether the player was prepared.
                String PATH_TO_FILE = "/sdcard/DhammaDroidAudio/"+audioFileName;

                // The previous instance is not released here, so the Play and Pause handlers
                // release it before calling this method.
                mediaPlayer = new MediaPlayer();

                try {
                        // Same path that onCreate checks for existence and that the download task
                        // writes to.
                        mediaPlayer.setDataSource(PATH_TO_FILE);
                        // Synchronous prepare, so the calling thread waits until the file has been
                        // opened and parsed.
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
                // Called by showDialog from onPreExecute. It builds a horizontal bar ranging from
                // 0 to 100 that onProgressUpdate fills with percentages.
                switch (id) {
                case progress_bar_type: // we set this to 0
                        pDialog = new ProgressDialog(this);
                        pDialog.setMessage("Downloading audio file. Please wait...");
                        pDialog.setIndeterminate(false);
                        pDialog.setMax(100);
                        pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        // The user can close the dialog with the back key; the task keeps running
                        // and still reaches onPostExecute.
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
                 * Before starting background thread
                 * Show Progress Bar Dialog
                 * */

                 @SuppressWarnings("deprecation")
				@Override
                 protected void onPreExecute() {
                         // Runs on the UI thread before doInBackground, so the dialog exists
                         // before the first progress update arrives.
                         super.onPreExecute();
                         showDialog(progress_bar_type);
                 }


                 /**
                  * Downloading file in background thread
                 * */
                  @Override
                 protected String doInBackground(String... f_url) {
                         // Number of bytes returned by each read; -1 ends the loop.
                         int count;
                         // The streams are closed in the finally below, whatever happens.
                         InputStream input = null;
                         OutputStream output = null;
                         try {
                        	    // This folder is built from the external storage directory, while
                        	    // the output path below uses the fixed sdcard path.
                        	    File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DhammaDroidAudio");
                        	    
                        	    boolean success = false;
                        	    boolean already_exist= false;
                        	    // mkdir creates only the last folder level and returns false if it
                        	    // cannot.
                        	    if(!folder.exists()){
                        	    	success = folder.mkdir();
                        	    }else{already_exist = true;}

                        	    // The download goes ahead when the folder already existed or was
                        	    // just created; otherwise the else branch returns an error
                        	    // message.
                        	    if(success || already_exist){
                                    // For example, with audioFileName the address is the base URL
                                    // followed by "Wotta-Thoat.mp3", and the same name is used for
                                    // the local file.
                                    String prepare_download_url = download_file_url + f_url[0];
                                    String prepare_output_filename = f_url[0];
                        	    
                                URL url = new URL(prepare_download_url);
                                // This first connection is opened only to read the content length.
                                URLConnection conection = url.openConnection();
                                conection.connect();
                                
                                // this will be useful so that you can show a tipical 0-100% progress bar
                                int lenghtOfFile = conection.getContentLength();
                                // The length was all that this connection was for.
                                ((HttpURLConnection) conection).disconnect();

                                // download the file
                                input = new BufferedInputStream(url.openStream(), 8192);

                                String output_audioname = "/sdcard/DhammaDroidAudio/"+prepare_output_filename;
                                
                                // Output stream
                                output = new FileOutputStream(output_audioname);

                                // The file is copied in chunks of up to 1024 bytes.
                                byte data[] = new byte[1024];

                                // Kept as a long so total*100 cannot overflow. For a
                                // 30,000,000-byte file, 30,000,000 * 100 = 3,000,000,000, which is
                                // above the int maximum.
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
	                        	    } else {
	                        	            // The returned message becomes the failure argument of
	                        	            // onPostExecute, which shows it in a toast.
	                        	            Log.e("Fail to create directory",
	                        	                            " >>> Fail to create directory <<<"
	                        	                                            + success);
	                        	            System.out.println("Fail to create directory");
	                        	            return "Fail to create directory";
	                        	    }

                         } catch (Exception e) {
                                 // Any failure while connecting, reading or writing ends the task
                                 // here. It is logged (its message can be null), its partial file
                                 // deleted, and its message returned for onPostExecute to show.
                                 Log.e("Error: ", String.valueOf(e));
                                 // Removes a partly written file, so a later check finds no file
                                 // and offers the download again.
                                 new File("/sdcard/DhammaDroidAudio/" + f_url[0]).delete();
                                 return "Fail to download audio";
                         } finally {
                                 // Each close is wrapped on its own, so a failure closing output
                                 // still lets input be closed.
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
                 * After completing background task
                 * Dismiss the progress dialog
                 * **/
                 @SuppressWarnings("deprecation")
				@Override
                 protected void onPostExecute(String failure) {
                         // A screen left while the download ran shows and plays nothing; its
                         // dialog goes when the activity is destroyed.
                         if (isFinishing())
                                 return;
                         // dismiss the dialog after the file was downloaded
                         dismissDialog(progress_bar_type);
                         
                         // A failed download, or a file that the player cannot open, is told and
                         // keeps the download button. Else it swaps the download button for the
                         // player controls and starts the new player built from the saved file.
                         if (failure != null || !initMediaPlayer()) {
                                 // Shows the task's own message, or a playback message when the
                                 // download succeeded but the player could not be prepared.
                                 Toast.makeText(payate_witda_thout.this, failure != null ? failure : "Fail to play audio", Toast.LENGTH_LONG).show();
                                 return;
                         }
                         // Reached only with a prepared player, so the controls become usable and
                         // the download button is hidden.
                         buttonPlay.setVisibility(View.VISIBLE);
                 	     buttonPause.setVisibility(View.VISIBLE);
                 	     buttonStop.setVisibility(View.VISIBLE);
                 	     buttonDownload.setVisibility(View.GONE);
                 	     
                 	     mediaPlayer.start();
                
					     // Setting the flag makes the home button and back key stop the player
					     // before releasing it.
					     stateMP_Playing  = 1;
                 }
                 
          }
          
          /**
           * Starts the download only when there is an active network that reports itself both
           * available and connected; otherwise it shows a toast.
           */
          View.OnClickListener buttonDownloadOnClickListener = new View.OnClickListener() {
        		 @Override
        		 public void onClick(View v) {	
          			ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
    				
    				if (manager.getActiveNetworkInfo() != null
    						&& manager.getActiveNetworkInfo().isAvailable()
    						&& manager.getActiveNetworkInfo().isConnected()) {
		
		        			 // The folder is created here if missing, and the task checks and
		        			 // creates it again; both branches start the same task.
		        			 File playlistFolder = new File(Utils.sdcardPath + "/DhammaDroidAudio");
		        				 if (playlistFolder.exists()) {
		        					 // The file name becomes f_url[0] in doInBackground, used both
		        					 // for the address and for the local path.
		        					 new DownloadFileFromURL().execute(audioFileName);
		        				 } else {
		        					 playlistFolder.mkdir();
		        					 new DownloadFileFromURL().execute(audioFileName);
		        				 }
    					
    					}else{
    						 
    						 Toast.makeText(payate_witda_thout.this, "Internet connection is required to download audio", Toast.LENGTH_SHORT).show();
    					 }
          			
        			
        			}
         };

         

		/**
		 * Touches that no child view consumed reach the activity here and go to the detector.
		 */
		@Override
		public boolean onTouchEvent(MotionEvent event) {
		   return gestureDetector.onTouchEvent(event);
		}

		/**
		 * Every touch is first dispatched normally to the views, then given to the detector, so a
		 * fling over the text or the buttons still turns the page. The detector's result is what
		 * is returned.
		 */
		@Override
		public boolean dispatchTouchEvent(MotionEvent ev) {
		   super.dispatchTouchEvent(ev);
		   return gestureDetector.onTouchEvent(ev);
		}
				
		
	    /**
	     * Turns horizontal flings into page changes, bounded to pages 1 and 2 through
	     * GlobalVariables.CurrentPage.
	     */
	    class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		       @Override
		       public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		               try {
		            	   TextView page_1 = (TextView)findViewById(R.id.txtPage1);
		            	   TextView page_2 = (TextView)findViewById(R.id.txtPage2);
		            	   
		                       // A fling that drifts more than SWIPE_MAX_OFF_PATH vertically is
		                       // treated as a scroll, not a page turn.
		                       if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
		                               return false;

		                       // right to left swipe
		                       if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
		                               // Page 2 is the last page. A right-to-left fling there
		                               // returns false, and neither the counter nor the flipper
		                               // moves.
		                               if(GlobalVariables.CurrentPage==2)
		                            	   return false;
		                               
		                               // The counter is raised before showNext, so it matches the
		                               // child the flipper moves to.
		                               GlobalVariables.CurrentPage++;
		                               viewFlipper.setInAnimation(slideLeftIn);
		                               viewFlipper.setOutAnimation(slideLeftOut);
		                               viewFlipper.showNext();
		                       }  else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
		                               // Page 1 is the first page, so a left-to-right fling there
		                               // is ignored.
		                               if(GlobalVariables.CurrentPage==1)
		                            	   return false;
		                               
		                               GlobalVariables.CurrentPage--;
		                               viewFlipper.setInAnimation(slideRightIn);
		                               viewFlipper.setOutAnimation(slideRightOut);
		                               viewFlipper.showPrevious();
		                       }
		                       // Runs after any fling within the path limit, whether or not a page
		                       // turned; it changes text only when the counter is 2.
		                       setShowText();
		               } catch (Exception e) {
		                       
		               }
		               // Every path ends in false, including the catch, so a fling is never
		               // reported as consumed.
		               return false;
		       }
		    }
		
	    
	    /**
	     * Fills page two with its text in the bundled font whenever the counter is 2. The font is
	     * loaded again and the text reset on each call; on page 1 nothing changes.
	     */
	    public void setShowText(){
            TextView page_2 = (TextView)this.findViewById(R.id.txtPage2);

            if(GlobalVariables.CurrentPage==2){
	            Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/zawgyi.ttf");
	            TextView txtMMFonts2 = (TextView)super.findViewById(R.id.txtMMFonts2);
	            
                // Same font and scrolling setup as page one, applied to page two's TextView.
                page_2.setTypeface(font2);
                page_2.setMovementMethod(new ScrollingMovementMethod());
                page_2.setText(zwsp.insert_zwsp(
                        "\u101d\u1097\u101e\u102f\u1010\u1039 \u101b\u103c\u1010\u1039\u1016\u1010\u1039\u103b\u1001\u1004\u1039\u1038\u1021\u1000\u103a\u102d\u1033\u1038\n\n" +
                        "\u1019\u102e\u1038\u1031\u1018\u1038\u101c\u103c\u1010\u1039\u1000\u1004\u1039\u1038\u1031\u1005\u108f\u102d\u102f\u1004\u1039\u1015\u102b\u101e\u100a\u1039\u104a \u1019\u102d\u1019\u102d\u1000\u102d\u102f\u101a\u1039\u1010\u102d\u102f\u1004\u1039 \u1019\u102e\u1038\u1031\u1018\u1038 \u1019\u101e\u1004\u1037\u1039\u101b\u1031\u1021\u102c\u1004\u1039\u104a \u1019\u102d\u1019\u102d\u1021\u102d\u1019\u1039 \u1019\u102d\u1019\u102d\u101b\u1015\u1039\u1000\u103c\u1000\u1039 \u1019\u102e\u1038\u1031\u1018\u1038\u1000\u1004\u1039\u1038\u1031\u1021\u102c\u1004\u1039 \u101e\u1005\u1065\u102c\u103b\u1015\u1033\u108f\u102d\u102f\u1004\u1039\u101e\u100a\u1039\u104b"
                ));
            }
            
	    }
}
