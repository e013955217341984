/*
 * Shows a four-page text in a swipeable flipper and plays a matching audio file from external
 * storage, downloading it first when the file is absent. onCreate fills page one, wires the Play,
 * Pause, Stop, Home and Download controls, and hides the player controls when the local file is
 * missing or cannot be prepared. Playback state lives in integer flags that the button handlers,
 * the Back key and the download completion read and set, and the mediaPlayer field is replaced
 * each time initMediaPlayer runs. Every touch also reaches a gesture detector whose flings move
 * the flipper and the shared GlobalVariables.CurrentPage counter, after which setShowText fills
 * the page now shown. Downloads run in an AsyncTask that reports percent progress to a dialog and,
 * on success, switches the controls to the player and starts playback.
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
 * Holds one player at a time in mediaPlayer; the handlers decide what to call from the stateMP
 * flags, not by asking the player for its state.
 */
public class payate_mingala_thout extends Activity {

    /**
     * Built once in onCreate; each page's text passes through its insert_zwsp before it is set on
     * a TextView.
     */
    private ZWSP zwsp;

    /**
     * Smallest horizontal travel, in the pixel units of MotionEvent coordinates, that counts as a
     * page swipe; a fling from x=400 to x=250 covers 150 and qualifies.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;

    /**
     * A fling whose vertical drift exceeds this is ignored, so a drift of 300 turns no page even
     * if it is long and fast.
     */
    private static final int SWIPE_MAX_OFF_PATH = 250;

    /**
     * Smallest horizontal speed, in pixels per second as onFling reports it, for a swipe; a
     * velocityX of -900 passes because its absolute value is used.
     */
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;

    /**
     * Created at the end of onCreate and fed every touch from dispatchTouchEvent and onTouchEvent;
     * flings reach MyGestureDetector through it.
     */
    private GestureDetector gestureDetector;
    View.OnTouchListener gestureListener;

    private ImageButton buttonPlay;
    private ImageButton buttonHome;
    private ImageButton buttonPause;
    private ImageButton buttonStop;
    private ImageButton buttonDownload;
    /**
     * One name serves as the suffix of the download address, the name of the saved file and the
     * player's data source, so all three stay in step.
     */
    private String audioFileName = "MinGaLa-Thoat.mp3";

    /**
     * Loaded in onCreate; the left pair animates a move to the next page and the right pair a move
     * back.
     */
    private android.view.animation.Animation slideLeftIn;
    private android.view.animation.Animation slideLeftOut;
    private android.view.animation.Animation slideRightIn;
    private android.view.animation.Animation slideRightOut;

    private ViewFlipper viewFlipper;

    /**
     * The id passed to showDialog and dismissDialog and matched in onCreateDialog.
     */
    public static final int progress_bar_type = 0;

    /**
     * Created in onCreateDialog and updated from onProgressUpdate, so it exists once the download
     * task's onPreExecute has run.
     */
    private ProgressDialog pDialog;

    /**
     * The file name is appended directly to this base, so it has to end with a slash.
     */
    private static String download_file_url = "http://files.example/audio_files/";

    /**
     * Stays null when onCreate finds no local file; Home and Back test for null, while Play, Pause
     * and Stop call it directly.
     */
    MediaPlayer mediaPlayer;
    /**
     * Each flag holds 0 or 1; Play, Pause and Stop each set their own flag to 1 and clear the
     * other two.
     */
    private int stateMP_Playing = 0;
    private int stateMP_Pausing = 0;
    private int stateMP_Stopping = 0;
    private int stateMP_Download = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout supplies the flipper, the page TextViews and all five buttons looked up
        // below.
        setContentView(R.layout.dhammadetails_main_player);

        zwsp = new ZWSP(getApplicationContext());

        TextView txtPage1 = (TextView) findViewById(R.id.txtPage1);
        TextView txtPage2 = (TextView) findViewById(R.id.txtPage2);

        // The same asset font is loaded again in setShowText for pages 2 to 4.
        Typeface zawgyi = Typeface.createFromAsset(getAssets(), "fonts/zawgyi.ttf");

        TextView txtMMFonts = (TextView) findViewById(R.id.txtMMFonts);
        txtMMFonts.setTypeface(zawgyi);
        // Lets the long text scroll inside its own TextView while the flipper handles sideways
        // swipes.
        txtMMFonts.setMovementMethod(new ScrollingMovementMethod());

        // Page one is filled here because setShowText has branches only for pages 2, 3 and 4.
        txtMMFonts.setText(zwsp.insert_zwsp("\n \u1041\u104b \u101a\u1036 \u1019\u1002\u1064\u101c\u1036 \u1012\u103c\u102b\u1012\u101e\u101f\u102d\u104a \u1005\u102d\u108f\u1072\u101a\u108e\u101e\u102f \u101e\u1031\u1012\u101d\u1000\u102c\u104b\n \u1031\u101e\u102c\u1010\u1073\u102c\u1014\u1036 \u1014\u102c\u1013\u102d\u1002\u1005\u1067\u108f\u1072\u102d\u104a \u1021\u1092\u1010\u1071\u108e\u101e\u1025\u1065 \u1019\u1002\u1064\u101c\u1036\u104b\n\n \u1042\u104b \u1031\u1012\u101e\u102d\u1010\u1036 \u1031\u1012\u101d\u1031\u1012\u1031\u101d\u1014\u104a \u101e\u1017\u107a\u1015\u102b\u1015\u101d\u102d\u1014\u102c\u101e\u1014\u1036\u104b\n \u101e\u1017\u107a\u1031\u101c\u102c\u1000\u101f\u102d\u1010\u1010\u1073\u102c\u101a\u104a \u1019\u1002\u1064\u101c\u1036 \u1010\u1036 \u1015\u100f\u102c\u1019 \u1031\u101f\u104b\n\n \u1043\u104b \u1027\u101d\u1036 \u1031\u1019 \u101e\u102f\u1010\u1036\u104a \u1027\u1000\u1036 \u101e\u1019\u101a\u1036 \u1018\u1002\u101d\u102b \u101e\u102c\u101d\u1010\u1073\u102d\u101a\u1036\u104a\n \u101d\u102d\u101f\u101b\u1010\u102d \u1031\u1007\u1010\u101d\u1031\u1014\u104a \u1021\u1014\u102c\u1011\u1015\u102d\u1091\u102d\u1000\u1086 \u1021\u102c\u101b\u102c\u1031\u1019\u104b\n \u1021\u1011 \u1031\u1001\u102b \u1021\u100a\u1010\u101b\u102c \u1031\u1012\u101d\u1031\u1010\u102c\n \u1021\u1018\u102d\u1000\u1060\u108f\u1072\u102c\u101a \u101b\u1010\u1071\u102d\u101a\u102c  \u1021\u1018\u102d\u1000\u1060\u108f\u1072\u101d\u100f\u1070\u102c\n \u1031\u1000\u101d\u101c\u1000\u1015\u1078\u1036 \u1031\u1007\u1010\u101d\u1014\u1036 \u107e\u101e\u1018\u102c\u1031\u101e\u1010\u103c\u102c\n \u1031\u101a\u1014 \u1018\u1002\u101d\u102b\u104a \u1031\u1010\u108f\u102f\u1015\u101e\u1000\u108b\u1019\u104a\n \u1025\u1015\u101e\u1000\u108b\u1019\u1010\u103c\u102c \u1018\u1002\u101d\u108f\u1072\u1036 \u1021\u1018\u102d\u101d\u102b\u1031\u1012\u1010\u103c\u102c\n \u1027\u1000\u1019\u108f\u1072\u1036 \u1021\u1092\u102c\u101e\u102d\u104b\n \u1027\u1000\u1019\u108f\u1072\u1036 \u100c\u102d\u1011\u102c \u1031\u1001\u102b \u101e\u102c \u1031\u1012\u101d\u1010\u102c\n \u1018\u1002\u101d\u108f\u1072\u1036 \u1002\u102b\u1011\u102c\u101a \u1021\u1007\u1065\u103a\u1018\u102c\u101e\u102d\u104b\n\n \u1044\u104b \u1017\u101f\u1030 \u1031\u1012\u101d\u102b \u1019\u108f\u102f\u1086\u102c \u1005\u104a \u1019\u1002\u1064\u101c\u102c\u1014\u102d \u1021\u1005\u102d\u108f\u1072\u101a\u1036\u102f\u104b\n \u1021\u102c\u1000\u1001\u1064\u1019\u102c\u1014\u102c \u1031\u101e\u102c\u1010\u1073\u102c\u1014\u1036\u104a \u103b\u1017\u1034\u101f\u102d \u1019\u1002\u1064\u101c \u1019\u102f\u1010\u1071\u1019\u1036\u104b"));

        // CurrentPage is a shared static, so it is reset here to match the flipper, which starts
        // on its first child; the swipe bounds of 1 and 4 depend on this.
        GlobalVariables.CurrentPage = 1;

        viewFlipper = (ViewFlipper) this.findViewById(R.id.flipper);

        // Each animation is loaded once and reused on every swipe.
        slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
        slideLeftOut = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
        slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
        slideRightOut = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);

        buttonPlay = (ImageButton) findViewById(R.id.buttonPlay);
        buttonHome = (ImageButton) findViewById(R.id.btnHome);
        buttonPause = (ImageButton) findViewById(R.id.buttonPause);
        buttonStop = (ImageButton) findViewById(R.id.buttonStop);
        buttonDownload = (ImageButton) findViewById(R.id.buttonDownload);
        // The listener is an instance field set up at construction, so it is already non-null when
        // onCreate runs.
        buttonDownload.setOnClickListener(buttonDownloadOnClickListener);

        // The same path is read by initMediaPlayer and written by the download task. If the file
        // is missing, the player is not created, and if the player cannot open it, only the
        // Download button is shown.
        File f = new File("/sdcard/DhammaDroidAudio/" + audioFileName);
        // initMediaPlayer runs only when the file exists, thanks to the short-circuit; even when
        // it returns false, mediaPlayer is left set, so Home and Back still find a player to
        // release.
        if (!f.exists() || !initMediaPlayer()) {
            buttonPlay.setVisibility(View.GONE);
            buttonPause.setVisibility(View.GONE);
            buttonStop.setVisibility(View.GONE);
            buttonDownload.setVisibility(View.VISIBLE);
        }

        // Home releases whatever player exists and closes the activity, choosing the calls from
        // the flags.
        buttonHome.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The player is stopped before leaving only when it is marked as playing (or
                // downloading), and released in every state that has one.
                if (stateMP_Stopping == 1) {
                    // After Stop the player is already stopped, so it is only released.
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
                    // Null here means onCreate found no local file, so no player was ever made.
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    finish();
                }

            }
        });
        /*****************Play button****************/
        buttonPlay.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent evt) {
                switch (evt.getAction()) {
                    case MotionEvent.ACTION_UP:
                        System.out.println("action up");

                        Toast.makeText(getApplicationContext(), "Play", 10000);


                        System.out.println("click play");
                        // A stopped player cannot start again without being prepared, so it is
                        // released and rebuilt from the file, and started only if preparation
                        // succeeded.
                        if (stateMP_Stopping == 1) {
                            mediaPlayer.release();
                            if (initMediaPlayer())
                                mediaPlayer.start();


                        } else {
                            // From paused or freshly prepared, start plays on from the current
                            // position.
                            mediaPlayer.start();

                        }
                        // The pressed image marks the active control; the other two go back to
                        // their normal images.
                        buttonPlay.setImageResource(R.drawable.btn_play_details_press);
                        buttonPause.setImageResource(R.drawable.btn_pause_details);
                        buttonStop.setImageResource(R.drawable.btn_stop_details);

                        // Play becomes the current state, which Pause, Stop, Home and Back read
                        // later.
                        stateMP_Playing = 1;
                        stateMP_Pausing = 0;
                        stateMP_Stopping = 0;

                        break;
                }
                return false;
            }

        });

        /*****************Pause button****************/
        buttonPause.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent evt) {
                switch (evt.getAction()) {
                    case MotionEvent.ACTION_UP:
                        Toast.makeText(getApplicationContext(), "Pause", 10000);
                        // Pause acts on the player only while it is playing; after Stop it
                        // rebuilds the player instead, so that Stop, then Pause, then Play reaches
                        // the else branch of Play and starts a prepared player from the beginning.
                        if (stateMP_Playing == 1) {

                            mediaPlayer.pause();

                        } else if (stateMP_Stopping == 1) {
                            mediaPlayer.release();
                            initMediaPlayer();
                        }

                        // In any other state, such as already paused, only the images and flags
                        // change.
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

        /*****************Stop button****************/
        buttonStop.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent evt) {
                switch (evt.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // The flags are cleared before the player call, so Play and Pause see the
                        // stopped state next and rebuild the player.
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
        // The detector reports flings to MyGestureDetector, which turns them into page changes.
        gestureDetector = new GestureDetector(new MyGestureDetector());
        gestureListener = new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);

            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The superclass result is ignored; this method decides the return value itself.
        super.onKeyDown(keyCode, event);
        boolean result = true;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The toast is shown before the activity finishes, so it appears over the previous
                // screen.
                Toast.makeText(this, "Back to Home", Toast.LENGTH_SHORT).show();
                // Back stops the player only while it is playing, releases any player, then closes
                // the activity. Every other key returns false.
                if (stateMP_Playing == 1) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                } else if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                finish();
                break;
            default:
                result = false;
                break;
        }

        return result;
    }

    /**
     * Checks for a network, makes sure the folder exists, then starts one download task for
     * audioFileName.
     */
    View.OnClickListener buttonDownloadOnClickListener =
            new View.OnClickListener() {

                public void onClick(View v) {

                    ConnectivityManager cm =
                            (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

                    // getActiveNetworkInfo gives null when no network is active, so that test
                    // comes first to guard the two calls after it.
                    if (cm.getActiveNetworkInfo() == null ||
                            !cm.getActiveNetworkInfo().isAvailable() ||
                            !cm.getActiveNetworkInfo().isConnected()
                            ) {
                        Toast.makeText(payate_mingala_thout.this, "Internet connection is required to download audio", Toast.LENGTH_SHORT).show();
                    } else {

                        // Whether mkdir succeeds does not change the outcome, since all three
                        // branches start the same task, and doInBackground checks the folder again
                        // itself.
                        File playlistFolder = new File(Utils.sdcardPath + "/DhammaDroidAudio");
                        if (!playlistFolder.exists()) {
                            if (playlistFolder.mkdir()) {

                                new DownloadFileFromURL().execute(audioFileName);
                            } else {

                                new DownloadFileFromURL().execute(audioFileName);
                            }
                        } else {

                            new DownloadFileFromURL().execute(audioFileName);
                        }
                    }
                }
            };

    /**
     * This creates a new player on each call and prepares it synchronously from the local file. If
     * setDataSource or prepare fails, the error is printed and the player is left unprepared. It
     * returns whether the player was prepared.
     */
    private boolean initMediaPlayer() {
        String PATH_TO_FILE = "/sdcard/DhammaDroidAudio/" + audioFileName;
        // The previous player is not released here; Play and Pause release it before calling this.
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(PATH_TO_FILE);
            // prepare is synchronous, so it runs on the calling thread, the UI thread for each
            // caller here.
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

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case progress_bar_type: // we set this to 0
                pDialog = new ProgressDialog(this);
                pDialog.setMessage("Downloading audio file. Please wait...");
                pDialog.setIndeterminate(false);
                // The maximum of 100 matches the whole percentages that doInBackground publishes.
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
     * The task takes the file name, passes progress as a percentage string, and returns a failure
     * message, or null on success.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread, so the progress dialog is up before the
            // background work begins.
            showDialog(progress_bar_type);
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            // The streams are closed in the finally below, whatever happens.
            InputStream input = null;
            OutputStream output = null;
            try {
                // The download goes ahead only if the folder already exists or was just created.
                // Otherwise, the failure is logged and returned.
                File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DhammaDroidAudio");
                boolean success = false;
                boolean already_exist = false;
                if (!folder.exists()) {
                    success = folder.mkdir();
                } else {
                    already_exist = true;
                }
                if (success || already_exist) {
                    // The same name ends the download address and names the saved file.
                    String prepare_download_url = download_file_url + f_url[0];
                    String prepare_output_filename = f_url[0];
                    URL url = new URL(prepare_download_url);
                    URLConnection conection = url.openConnection();
                    conection.connect();

                    // The total length is the divisor for the percentages below; with a length of
                    // 0 the long division throws, and the catch reports the download as failed.
                    int lenghtOfFile = conection.getContentLength();
                    // The length was all that this connection was for.
                    ((HttpURLConnection) conection).disconnect();

                    // openStream opens a second connection, this one for the content, wrapped in
                    // an 8192-byte buffer.
                    input = new BufferedInputStream(url.openStream(), 8192);

                    String output_audioname = "/sdcard/DhammaDroidAudio/" + prepare_output_filename;

                    output = new FileOutputStream(output_audioname);

                    // Reads 1024 bytes at a time; read returns -1 at end of stream, which ends the
                    // loop.
                    byte data[] = new byte[1024];

                    long total = 0;

                    while ((count = input.read(data)) != -1) {
                        // total is a long so that total * 100 cannot overflow: 30,000,000 bytes
                        // times 100 is 3,000,000,000, more than an int can hold.
                        total += count;

                        // For a 2,000,000-byte file, after 500,000 bytes this sends 50,000,000 /
                        // 2,000,000 = 25 as the string "25".
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                        output.write(data, 0, count);
                    }

                    output.flush();

                    output.close();
                    input.close();
                } else {
                    // A folder that could not be created returns a message without touching the
                    // network.
                    Log.e("Fail to create directory", " >>> Fail to create directory <<<" + success);
                    System.out.println("Fail to create directory");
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
         * Runs on the UI thread and parses back the percentage string that publishProgress sent.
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
            // Hides the cached progress dialog so that a later showDialog can show it again.
            dismissDialog(progress_bar_type);

            // A failed download, or a file that the player cannot open, is told, and the Download
            // button stays. Else the controls switch to the player and playback starts from the
            // local file.
            if (failure != null || !initMediaPlayer()) {
                Toast.makeText(payate_mingala_thout.this, failure != null ? failure : "Fail to play audio", Toast.LENGTH_LONG).show();
                return;
            }
            // The player controls appear and the Download button goes, the reverse of what
            // onCreate does when no file is found.
            buttonPlay.setVisibility(View.VISIBLE);
            buttonPause.setVisibility(View.VISIBLE);
            buttonStop.setVisibility(View.VISIBLE);
            buttonDownload.setVisibility(View.GONE);
            mediaPlayer.start();
            // Only the Playing flag is set, which is enough for Pause, Home and Back to treat the
            // player as running.
            stateMP_Playing = 1;

        }

    }

    /**
     * Receives touches that no view consumed and passes them to the same detector.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }


    /**
     * Every touch goes to the views first through super and then to the detector, so a fling over
     * the scrolling text still turns the page; the detector's result is returned and super's is
     * ignored.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        super.dispatchTouchEvent(ev);
        return gestureDetector.onTouchEvent(ev);
    }

    /**
     * Turns horizontal flings into page moves between pages 1 and 4 and then refreshes the text of
     * the page shown.
     */
    class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                TextView txtPage1 = (TextView) findViewById(R.id.txtPage1);
                TextView txtPage2 = (TextView) findViewById(R.id.txtPage2);

                // The vertical test comes first, so a mostly vertical fling is rejected whatever
                // its horizontal travel.
                if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {

                    return false;
                }

                // right to left swipe

                if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
                        && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    // 4 is the last page, so a forward swipe there does nothing.
                    if (GlobalVariables.CurrentPage == 4) {

                        return false;

                    } else {

                        // The counter moves before showNext so that it names the page setShowText
                        // is about to fill.
                        GlobalVariables.CurrentPage = GlobalVariables.CurrentPage + 1;

                        viewFlipper.setInAnimation(slideLeftIn);

                        viewFlipper.setOutAnimation(slideLeftOut);

                        viewFlipper.showNext();
                    }
                } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
                        && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    // Page 1 is the first, so a backward swipe there does nothing.
                    if (GlobalVariables.CurrentPage == 1) {

                        return false;

                    } else {
                        GlobalVariables.CurrentPage = GlobalVariables.CurrentPage - 1;

                        viewFlipper.setInAnimation(slideRightIn);

                        viewFlipper.setOutAnimation(slideRightOut);

                        viewFlipper.showPrevious();
                    }

                }
                // Also reached when a fling is too short or too slow for either branch, which
                // refills the current page.
                setShowText();

            } catch (Exception e) {
                // ignored
            }
            // Returns false after any fling, so the fling is not reported as consumed.
            return false;
        }
    }

    /**
     * Fills the TextView of the current page from GlobalVariables.CurrentPage each time a page is
     * reached; page 1 has no branch because onCreate filled it.
     */
    public void setShowText() {
        TextView txtPage2 = (TextView) findViewById(R.id.txtPage2);
        // Page 2's text is set on txtPage2, with the font and scrolling set on the same view.
        if (GlobalVariables.CurrentPage == 2) {
            //****************** Set Zawgyi Fonts *****************//

            Typeface zawgyi = Typeface.createFromAsset(getAssets(), "fonts/zawgyi.ttf");

            TextView txtMMFonts2 = (TextView) findViewById(R.id.txtMMFonts2);
            txtPage2.setTypeface(zawgyi);
            txtPage2.setMovementMethod(new ScrollingMovementMethod());
            txtPage2.setText(zwsp.insert_zwsp(" \u1045\u104b \u1021\u1031\u101e\u101d\u1014\u102c \u1005 \u1017\u102c\u101c\u102c\u1014\u1036\u104a \u1015\u1091\u102d\u1010\u102c\u1014\u1025\u1065 \u1031\u101e\u101d\u1014\u102c\u104b\n \u1015\u1030\u1007\u102c \u1005 \u1015\u1030\u1007\u1031\u1014\u101a\u103a\u102c\u1014\u1036\u104a \u1027\u1010\u1036 \u1019\u1002\u1064\u101c \u1019\u102f\u1010\u1071\u1019\u1036\u104b\n\n \u1046\u104b \u1015\u1010\u102d\u1090\u1030\u1015\u1031\u1012\u101e\u101d\u102b\u1031\u101e\u102c \u1005\u104a \u1015\u102f\u1031\u1017\u107a \u1005 \u1000\u1010\u1015\u102f\u100a\u1010\u102c\u104b\n \u1021\u1010\u1071\u101e\u1019\u107c\u102c\u1015\u100f\u102d\u1013\u102d \u1005\u104a \u1027\u1010\u1036 \u1019\u1002\u1064\u101c \u1019\u102f\u1010\u1071\u1019\u1036\u104b\n\n \u1047\u104b \u1017\u102c\u101f\u102f\u101e\u1005\u1065\u1025\u1065 \u101e\u102d\u1015\u1078\u1025\u1065\u104a \u101d\u102d\u1014\u1031\u101a\u102c \u1005 \u101e\u102f\u101e\u102d\u1000\u1061\u102d\u1031\u1010\u102c\u104b\n \u101e\u102f\u1018\u102c\u101e\u102d\u1010\u102c \u1005 \u101a\u102c \u101d\u102b\u1005\u102c\u104a \u1027\u1010\u1036 \u1019\u1002\u1064\u101c \u1019\u102f\u1010\u1071\u1019\u1036\u104b\n\n \u1048\u104b \u1019\u102c\u1010\u102c\u1015\u102d\u1010\u102f \u1025\u1015\u1092\u102c\u1014\u1036\u104a \u1015\u102f\u1010\u1071\u1012\u102b\u101b\u1086 \u101e\u1002\u1064\u1031\u101f\u102c\u104b\n \u1021\u1014\u102c\u1000\u102f\u101c\u102c \u1005 \u1000\u1019\u107c\u108f\u1072\u102c\u104a \u1027\u1010\u1036 \u1019\u1002\u1064\u101c \u1019\u102f\u1010\u1071\u1019\u1036\u104b\n\n \u1049\u104b \u1012\u102b\u1014\u1025\u1065 \u1013\u1019\u107c\u1005\u101b\u102d\u101a\u102c \u1005\u104a \u1009\u102c\u1010\u1000\u102c\u1014\u1025\u1065 \u101e\u1002\u1064\u1031\u101f\u102c\u104b\n \u1021\u1014\u101d\u1007\u1068\u102c\u1014\u102d \u1000\u1019\u107c\u102c\u1014\u102d\u104a \u1027\u1010\u1036 \u1019\u1002\u1064\u101c \u1019\u102f\u1010\u1071\u1019\u1036\u104b\n\n \u1041\u101d\u104b \u1021\u102c\u101b\u1010\u102e \u101d\u102d\u101b\u1010\u102e \u1015\u102b\u1015\u102b\u104a \u1019\u1007\u1068\u1015\u102b\u1014\u102c \u1005 \u101e\u1036\u101a\u1031\u1019\u102c\u104b\n \u1021\u1015\u1078\u1019\u102c\u1031\u1012\u102b \u1005 \u1013\u1031\u1019\u107c\u101e\u102f\u104a \u1027\u1010\u1036 \u1019\u1002\u1064\u101c \u1019\u102f\u1010\u1071\u1019\u1036\u104b\n\n \u1041\u1041\u104b \u1002\u102b\u101b\u1031\u101d\u102b \u1005 \u1014\u102d\u101d\u102b\u1031\u1010\u102c \u1005\u104a \u101e\u108f\u1072\u1033\u1092\u102d \u1005 \u1000\u1010\u100a\u1033\u1010\u102c\u104b\n \u1000\u102c\u1031\u101c\u1014 \u1013\u1019\u107c\u1086\u101d\u1014\u1036\u104a \u1027\u1010\u1036 \u1019\u1002\u1064\u101c \u1019\u102f\u1010\u1071\u1019\u1036\u104b"));

        }
        // The text is set again on every visit, replacing what the view held before.
        if (GlobalVariables.CurrentPage == 3) {

            //****************** Set Zawgyi Fonts *****************//

            TextView txtPage3 = (TextView) findViewById(R.id.txtPage3);


            Typeface zawgyi = Typeface.createFromAsset(getAssets(), "fonts/zawgyi.ttf");

            txtPage3.setTypeface(zawgyi);
            txtPage3.setMovementMethod(new ScrollingMovementMethod());
            txtPage3.setText(zwsp.insert_zwsp(" \u1041\u1042\u104b \u1001\u108f\u1072\u102e \u1005 \u1031\u101e\u102c\u101d\u1005\u1086\u1010\u102c\u104a \u101e\u1019\u100f\u102c\u1014\u1025\u1065 \u1012\u1086\u1014\u1036\u104a\n \u1000\u102c\u1031\u101c\u1014 \u1013\u1019\u107c\u101e\u102c\u1000\u1005\u1067\u102c\u104a \u1027\u1010\u1036 \u1019\u1002\u1064\u101c \u1019\u102f\u1010\u1071\u1019\u1036\u104b\n\n \u1041\u1043\u104b \u1010\u1031\u1015\u102b \u1005 \u103b\u1017\u101f\u107c\u1005\u101b\u102d\u101a\u1025\u1065 \u1021\u101b\u102d\u101a\u101e\u1005\u1065\u102c\u1014 \u1012\u1086\u1014\u1036\u104a\n \u1014\u102d\u1017\u107a\u102c\u1014\u101e\u1005\u1067\u102d\u1000\u102d\u101b\u102d\u101a\u102c \u1005\u104a \u1027\u1010\u1036 \u1019\u1002\u1064\u101c \u1019\u102f\u1010\u1071\u1019\u1036\u104b\n\n \u1041\u1044\u104b \u1016\u102f\u1092\u1086 \u1031\u101c\u102c\u1000\u1013\u1031\u1019\u107c\u101f\u102d\u104a \u1005\u102d\u1010\u1071\u1036 \u101a\u1086 \u1014 \u1000\u1019\u1078\u1010\u102d\u104a\n \u1021\u1031\u101e\u102c\u1000\u1036 \u101d\u102d\u101b\u1007\u1036 \u1031\u1001\u1019\u1036\u104a \u1027\u1010\u1036 \u1019\u1002\u1064\u101c \u1019\u102f\u1010\u1071\u1019\u1036\u104b\n\n \u1041\u1045\u104b \u1027\u1010\u102c\u1012\u102d\u101e\u102c\u1014\u102d \u1000\u1010\u103c\u102c\u1014\u104a \u101e\u1017\u107a\u1010\u1073 \u1019\u1015\u101b\u102c\u1007\u102d\u1010\u102c\u104b\n \u101e\u1017\u107a\u1010\u1073 \u1031\u101e\u102c\u1010\u1073\u108e \u1002\u1005\u1067\u108f\u1072\u102d\u104a \u1010\u1036 \u1031\u1010\u101e\u1036 \u1019\u1002\u1064\u101c \u1019\u102f\u1010\u1071\u1019\u1036\u104b\n\n \u1019\u1002\u1064\u101c\u101e\u102f\u1010\u1071\u1036 \u1014\u102d\u1092\u102d\u1010\u1036\u104b"));
        }
        // Page 4 is the last page a forward swipe can reach.
        if (GlobalVariables.CurrentPage == 4) {
            //****************** Set Zawgyi Fonts *****************//

            TextView txtPage4 = (TextView) findViewById(R.id.txtPage4);


            Typeface zawgyi = Typeface.createFromAsset(getAssets(), "fonts/zawgyi.ttf");

            // Setting the movement method before or after the typeface makes no difference; both
            // come before setText.
            txtPage4.setMovementMethod(new ScrollingMovementMethod());
            txtPage4.setTypeface(zawgyi);

            txtPage4.setText(zwsp.insert_zwsp("\u1019\u1002\u1064\u101c\u101e\u102f\u1010\u1039 \u101b\u103c\u1010\u1039\u1016\u1010\u1039\u103b\u1001\u1004\u1039\u1038\u1021\u1000\u103a\u102d\u1033\u1038\n\n\u1019\u1002\u1064\u101c\u101e\u102f\u1010\u1039\u1000\u102f\u102d \u1019\u103b\u1015\u1010\u1039\u101b\u103c\u1010\u1039\u1016\u1010\u1039\u101e\u101b\u1007\u1065\u103a\u102c\u101a\u1039\u104d \u101c\u102f\u102d\u1000\u1039\u1014\u102c \u1000\u103a\u1004\u1037\u1039\u1080\u1000\u1036\u101c\u103d\u103a\u1004\u1039 \u1019\u100a\u1039\u101e\u100a\u1037\u1039\u1031\u1014\u101b\u102c\u1019\u103d\u102c \u1031\u1014\u101e\u100a\u1039\u103b\u1016\u1005\u1039\u1031\u1005 \u1031\u1018\u1038\u1021\u108f\u1071\u101b\u102c\u101a\u1039\u1000\u1004\u1039\u1038\u101e\u100a\u1039\u104b \u101b\u1014\u1039\u101e\u1030\u1010\u102f\u102d\u1095\u1000 \u1019\u102d\u1019\u102d\u1021\u102c\u1038\u1019 \u1031\u1021\u102c\u1004\u1039\u103b\u1019\u1004\u1039\u108f\u102f\u102d\u1004\u1039\u104b \u1019\u102d\u1019\u102d\u104f\u1018\u101d \u1021\u1006\u1004\u1037\u1039\u1021\u1010\u1014\u1039\u1038\u101e\u100a\u1039\u101c\u100a\u1039\u1038 \u1010\u1005\u1039\u1031\u1014\u1095\u1011\u1000\u1039\u1010\u1005\u1039\u1031\u1014\u1095 \u1010\u102f\u102d\u1038\u1010\u1000\u1039 \u1001\u103a\u1019\u1039\u1038\u101e\u102c\u101c\u102c\u1019\u100a\u1039 \u103b\u1016\u1005\u1039\u1031\u1015\u101e\u100a\u1039\u104b \u1021\u1001\u103a\u1033\u1015\u1039\u1021\u102c\u1038\u103b\u1016\u1004\u1037\u1039\u1006\u102f\u102d\u101b\u101c\u103d\u103a\u1004\u1039 \u101b\u1014\u1039\u1000\u1004\u1039\u1038\u101e\u100a\u1039\u104a \u101e\u1030\u1010\u1005\u1039\u1015\u102b\u1038\u1019\u1031\u1000\u102c\u1004\u1039\u1038\u1019\u1080\u1000\u1036\u108f\u102f\u102d\u1004\u1039 \u1018\u101d\u1021\u1031\u103b\u1001\u1021\u1031\u1014 \u1080\u1000\u102e\u1038\u1015\u103c\u102c\u1038\u1010\u102f\u102d\u1038\u1010\u1000\u1039\u1031\u1005\u101e\u100a\u1039\u104b"));
        }

    }


}
