/*
 * Feeds a ListView of downloadable audio entries. Each row is one HashMap from the list given to
 * the constructor. getView fills the download_audio_list_item layout from that map's title, file
 * name and file size values. getCount and getView both read that same list, so its size and
 * contents decide which rows exist and what they show.
 */
package info.renbelio.dhammadroid.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import info.renbelio.dhammadroid.MusicPlayerDownloadListActivity;
import info.renbelio.dhammadroid.R;

import java.util.ArrayList;
import java.util.HashMap;

public class DownloadListAdapter extends BaseAdapter {
    private ArrayList<HashMap<String, String>> data;
    /**
     * Static, so each constructor call replaces the single inflater that every instance of this
     * adapter uses.
     */
    private static LayoutInflater inflater=null;
    private Activity activity;
    private Context context;
    public DownloadListAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
        activity = a;
        data=d;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        // Returns the position itself, not the row map, so getItem(3) gives the Integer 3 and row
        // data is reached only through the list.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        // A new row is inflated only when the list offers no view to recycle; a recycled view
        // already contains the four text fields looked up below.
        if(convertView==null)
            vi = inflater.inflate(R.layout.download_audio_list_item, null);
        
        String typeFile = "fonts/zawgyi.ttf";
		Typeface tf = Typeface.createFromAsset(activity.getAssets(),typeFile);

        TextView title = (TextView)vi.findViewById(R.id.title);
        TextView filename = (TextView)vi.findViewById(R.id.filename);
        TextView filesize = (TextView)vi.findViewById(R.id.filesize);
        TextView plainfilename = (TextView)vi.findViewById(R.id.plainfilename);
        
        title.setTypeface(tf);
        filename.setTypeface(tf);
        filesize.setTypeface(tf);
        
        HashMap<String, String> audio = data.get(position);
        
        // Setting all values in listview
        title.setText(audio.get(MusicPlayerDownloadListActivity.KEY_TITLE_MM));
        // String concatenation prints null for a key missing from the map, so such a row shows
        // "File Name : null" rather than failing.
        filename.setText("File Name : " + audio.get(MusicPlayerDownloadListActivity.KEY_FILENAME));
        filesize.setText("File Size : " + audio.get(MusicPlayerDownloadListActivity.KEY_FILESIZE));
        // plainfilename gets the bare file name with no prefix and no font set, unlike the three
        // fields above.
        plainfilename.setText(audio.get(MusicPlayerDownloadListActivity.KEY_FILENAME));
        return vi;
    }
}
