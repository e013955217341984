/*
 * Shows the tutorial screen. On creation it first tries to open a fixed video through the
 * vnd.youtube scheme, then loads a font from the app's assets and fills a text view with a fixed
 * message and links. The button sends the same video intent again, so the user can reopen the
 * video after returning.
 */
package info.renbelio.dhammadroid;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Youtube_Activity extends Activity {
	String SrcPath ="http://www.youtube.com/watch?v=OZJalBmtGnQ";
    private TextView txtyoutube;
    private Button btnYoutube;
	@Override
	public void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.youtube);        
        // The video is launched right after the layout is set, so the tutorial screen ends up
        // behind the video app.
        String videoId = "Slyw-9LpWZ0";
        Intent intent = new Intent(Intent.ACTION_VIEW, 
        Uri.parse("vnd.youtube:" + videoId)); 
        // The id travels both in the URI and as an extra.
        intent.putExtra("VIDEO_ID", videoId); 
        // With no installed app for the vnd.youtube scheme, the tutorial text alone is shown.
        try {
        	startActivity(intent);
        } catch (ActivityNotFoundException e) {
        	// no app plays the video; the tutorial text stays
        }
        txtyoutube=(TextView)findViewById(R.id.txtyoutube); 
        // createFromAsset loads the font file from the APK's assets folder on every onCreate.
        Typeface youtube_tv_tf = Typeface.createFromAsset(getAssets(),"fonts/zawgyi.ttf"); // font for the tutorial text
		txtyoutube.setTypeface(youtube_tv_tf);
		String youtube_contents = "\nDhammaDroid Player \u1021\u101e\u102f\u1036\u1038\u103b\u1015\u1033\u1015\u102f\u1036 Tutorial \u1000\u102d\u102f Youtube \u1019\u103d\u102c\u107e\u1000\u100a\u1037\u1039\u101c\u102d\u102f\u1095 \u101b\u1015\u102b\u103b\u1015\u102e\u104b Blog \u1019\u103d\u102c \u1016\u1010\u1039\u107e\u1000\u100a\u1037\u1039\u1001\u103a\u1004\u1039\u101b\u1004\u1039\u1031\u1010\u102c\u1037\n" +
				"- DhammaDroidv2.0(http://info.example/v2-0)\n"+
				"- DhammaDroidv2.1(http://info.example/v2-1)\n" +
				"- DhammaDroidv2.2(http://info.example/v2-2)\n" +
				"\nThanks for using DhammaDroid. Please give me rating and comment!" ;
     	txtyoutube.setText(youtube_contents);
     	btnYoutube= (Button)findViewById(R.id.btnYoutube);
		btnYoutube.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0)
			{
				// Same id and intent as in onCreate, so a click reopens the video.
				String videoId = "Slyw-9LpWZ0";
		        Intent intent = new Intent(Intent.ACTION_VIEW, 
		        Uri.parse("vnd.youtube:" + videoId)); 
		        intent.putExtra("VIDEO_ID", videoId); 
		        try {
		        	startActivity(intent);
		        } catch (ActivityNotFoundException e) {
		        	// no app plays the video; the tutorial text stays
		        }
			}
		});       
    }
}
