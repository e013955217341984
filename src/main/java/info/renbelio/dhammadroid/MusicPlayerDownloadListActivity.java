/*
 * Fetches an XML list of audio files from a fixed server address and downloads the one a user
 * picks into a DhammaDroidAudio folder on external storage. onCreate starts a background task that
 * turns each audio element into a map of id, title_mm, filename and filesize. It appends those
 * maps to the list the DownloadListAdapter already holds. A tap asks for confirmation and then
 * starts a DownloadFileFromURL task unless the file is already on the card. That task shows the
 * managed progress dialog stored in pDialog, copies the file while it publishes percentages, and
 * dismisses the dialog when it ends.
 */
package info.renbelio.dhammadroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import info.renbelio.dhammadroid.adapter.DownloadListAdapter;
import info.renbelio.dhammadroid.common.AppConnectionStatus;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MusicPlayerDownloadListActivity extends Activity{
    // XML node keys
    static final String KEY_AUDIO = "audio"; // parent node
    static final String KEY_ID = "id";
    public static final String KEY_TITLE_MM = "title_mm";
    public static final String KEY_FILENAME = "filename";
    public static final String KEY_FILESIZE = "filesize";
    DownloadListAdapter adapter;
	ListView list;
	final Context context = this;
	/**
	 * Address of the XML audio list, read once per onCreate; download_file_url below is the prefix
	 * to which a chosen file name is appended.
	 */
	static final String URL = "http://www.dhamma-files.example/json_files/idhamma/android_audio_download.xml";
	/**
	 * Dialog id shared by showDialog, dismissDialog and the switch in onCreateDialog, so all three
	 * refer to the same dialog.
	 */
	public static final int progress_bar_type = 0;
	private static String download_file_url = "http://www.dhamma-files.example/audio_files/"; 
	private static String Special_download_file_url = "http://dhammadownload.com/MP3Library/Pa-Htan-Tayars/001-MingunSayadaw-PahtanAhMhoonParLiTaw.mp3";
    /**
     * Created in onCreateDialog and read by onProgressUpdate; it is non-null during a download
     * only because onPreExecute shows the dialog before any progress is published.
     */
    private ProgressDialog pDialog;
    
    /** 
    	* Called when the activity is first created.
    	* */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_main);

        // When offline the activity shows only a toast: the list gets no adapter and no click
        // listener.
        if(!(AppConnectionStatus.getInstance(this)).isOnline(this)) {
			Toast.makeText(this, "Internet Connection is required for this news feature.", 10000).show();
			System.out.println("NO Connection at download audio list.");
        }else{
			System.out.println("Got Connection ......");
			Toast.makeText(this, "Loading data from server...", 4000).show();

        
	        // The adapter holds this same list object; the task later adds rows to it and notifies
	        // the adapter instead of installing a new list.
	        final ArrayList<HashMap<String, String>> audiosList = new ArrayList<HashMap<String, String>>();
	        // The list is read from the server off the main thread; its rows show when it comes.
	        new AsyncTask<Void, Void, ArrayList<HashMap<String, String>>>() {
	        	@Override
	        	protected ArrayList<HashMap<String, String>> doInBackground(Void... params) {
	        		ArrayList<HashMap<String, String>> audios = new ArrayList<HashMap<String, String>>();
	        		NewsXMLParser parser = new NewsXMLParser();
	        		String xml = parser.getXmlFromUrl(URL); // getting XML from URL
	        		// A null XML string or a null document both end with an empty result, so the
	        		// screen shows no rows and no error message.
	        		Document doc = xml == null ? null : parser.getDomElement(xml); // getting DOM element
	        		if (doc == null) {
	        			return audios; // no list from the server: no rows
	        		}
	        		
	        		NodeList nl = doc.getElementsByTagName(KEY_AUDIO);
	        		// looping through all audio nodes <audio>
	        		for (int i = 0; i < nl.getLength(); i++) {
	        		    //creating new HashMap
	        		    HashMap<String, String> map = new HashMap<String, String>();
	        		    Element e = (Element) nl.item(i);
	        		    // adding each child node to HashMap key => value
	        		    map.put(KEY_ID, parser.getValue(e, KEY_ID));
	        		    map.put(KEY_TITLE_MM, parser.getValue(e, KEY_TITLE_MM));
	        		    map.put(KEY_FILENAME, parser.getValue(e, KEY_FILENAME));
	        		    map.put(KEY_FILESIZE, parser.getValue(e, KEY_FILESIZE));	            
	        		    // adding HashMap to ArrayList
	        		    audios.add(map);
	        		}
	        		return audios;
	        	}

	        	@Override
	        	protected void onPostExecute(ArrayList<HashMap<String, String>> audios) {
	        		// This runs on the main thread only after onCreate has returned, so adapter,
	        		// assigned below the execute() call, is already set here.
	        		audiosList.addAll(audios);
	        		adapter.notifyDataSetChanged();
	        	}
	        }.execute();
	       
	        list=(ListView)findViewById(R.id.list);
	        adapter=new DownloadListAdapter(MusicPlayerDownloadListActivity.this,audiosList);        
	        list.setAdapter(adapter);
            
	        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
                    
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                    alertDialogBuilder.setTitle("DhammaDroid");
                    alertDialogBuilder
                        .setMessage("Are you sure to download Dhamma mp3 to your SD Card?")
                        .setCancelable(false)
                        .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
	                            public void onClick(final DialogInterface dialog,int id) {
			                          // The file name is read from the tapped row's plainfilename
			                          // TextView, so it is whatever text the adapter put in that
			                          // view.
			                          TextView selectedFileName = (TextView) view.findViewById(R.id.plainfilename);
	
			                          String output_filename = selectedFileName.getText().toString();
	
			                          // This is the same fixed path the task writes to, so a file
			                          // already present is never downloaded or overwritten again.
			                          String path = "/sdcard/DhammaDroidAudio/" + output_filename;	                 
			                          File f = new File(path);
			                          // Check whether this file is existed or not.
			                          if(f.exists()) {
			                        	  Toast.makeText(MusicPlayerDownloadListActivity.this.getApplicationContext(), "Selected File " + output_filename + " is already exist.", Toast.LENGTH_LONG).show();	                        	  
			                          }else{ 
			                        	  new DownloadFileFromURL().execute(output_filename); 
			                          }
	                            }
	                        })
	                        .setNegativeButton("No",new DialogInterface.OnClickListener() {
	                            public void onClick(DialogInterface dialog,int id) {
	                                dialog.cancel();
	                            }
	                        });
                    
                    AlertDialog alertDialog = alertDialogBuilder.create();
 
                    // show it
                    alertDialog.show();
			}
		});
        }
    }

    /** 
    	* Showing Dialog
    	* */
    @Override
    protected Dialog onCreateDialog(int id) {
        // Managed dialogs are cached per id by the Activity, so this runs only on the first
        // showDialog(0); later downloads reuse the same ProgressDialog through pDialog.
        switch (id) {
        case progress_bar_type: // we set this to 0
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Downloading file. Please wait...");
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
            showDialog(progress_bar_type);
        }
        /**
        	* Downloading file in background thread
        	* */
        @Override
        protected String doInBackground(String... f_url) {
            int count;
			String prepare_download_url;
			String prepare_output_filename;
			InputStream input = null;
			OutputStream output = null;
            try {
				File folder = new File(Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/DhammaDroidAudio");
				// success becomes true only if mkdir ran and worked, and already_exist only if the
				// folder was there; either one lets the download go ahead.
				boolean success = false;
				boolean already_exist = false;

				if (!folder.exists()) {
					success = folder.mkdir();
				}else{
					already_exist = true;
				}

				if (success || already_exist) {
	            	// Only this exact file name is fetched from the separate full address; any
	            	// other name, for example "abc.mp3", becomes download_file_url + "abc.mp3".
	            	if(f_url[0].equals("Pahtan_akyal.mp3")) {
						prepare_download_url = Special_download_file_url;
					} else {
						prepare_download_url = download_file_url + f_url[0];
	            	}

	            	prepare_output_filename = f_url[0];

	            	// The URL is requested twice: once through this connection for the length and
	            	// once through openStream for the body.
	            	URL url = new URL(prepare_download_url);
	            	
	            	URLConnection conection = url.openConnection();
	            	conection.connect();
	            	// getting file length
	            	int lenghtOfFile = conection.getContentLength();
	            	// The length was all that this connection was for.
	            	((HttpURLConnection) conection).disconnect();
	
	            	// input stream to read file - with 8k buffer
	            	input = new BufferedInputStream(url.openStream(), 8192);
	
					// Output stream to write file
					String output_audioname = "/sdcard/DhammaDroidAudio/" + prepare_output_filename;	
					output = new FileOutputStream(output_audioname);
	
	            	// The body is copied in 1 KB chunks taken from the 8 KB buffered stream.
	            	byte data[] = new byte[1024];
	
	            	long total = 0;
	
		            while ((count = input.read(data)) != -1) {
		                // total is a long, so total*100 does not overflow for large files. For
		                // example, 524288 bytes of 2097152 gives 52428800 / 2097152 = 25 percent.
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
					// If the folder cannot be created, nothing is fetched; null is still returned,
					// so onPostExecute still dismisses the progress dialog.
					Log.e("Fail to create directory",  " >>> Fail to create directory <<<"+ success);
					System.out.println("Fail to create directory");
					
					// Toasts must be shown from the UI thread
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(MusicPlayerDownloadListActivity.this.getApplicationContext(), "Fail to create directory", 10000).show();
						}
					});
				}

            } catch (Exception e) {
                Log.e("Error: ", e.toString());
                // A part written before the failure is no download; it goes, so a retry fetches it.
                new File("/sdcard/DhammaDroidAudio/" + f_url[0]).delete();
            } finally {
				// These run on every path, including after an exception in the middle of the copy;
				// errors from close are ignored.
				try { if (output != null) output.close(); } catch (IOException e) { }
				try { if (input != null) input.close(); } catch (IOException e) { }
            }

            // The result is not used; onPostExecute only dismisses the dialog.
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
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after the file was downloaded
            dismissDialog(progress_bar_type);
        }

    }
}
