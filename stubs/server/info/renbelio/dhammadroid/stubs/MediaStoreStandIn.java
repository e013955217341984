// Stand-in for the phone's media store, as a media scanner would have filled it (Robolectric's own
// media provider holds only the rows a test inserts). The start and the tests register it through
// Host.setUp(); the app only queries it.
package info.renbelio.dhammadroid.stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

import org.robolectric.Robolectric;

/**
 * Its audio table lists the .mp3 files of the card's DhammaDroidAudio folder, titled by file name
 * without extension; a "_data = ?" selection picks one path.
 */
public class MediaStoreStandIn extends ContentProvider {

	public static void register() {
		Robolectric.buildContentProvider(MediaStoreStandIn.class).create(MediaStore.AUTHORITY);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		MatrixCursor cursor = new MatrixCursor(projection);
		File[] files = new File(Environment.getExternalStorageDirectory(), "DhammaDroidAudio").listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			String name = files[i].getName();
			// The selection text and sort order are ignored: any args pick the row whose path
			// equals args[0], unlike the platform, which applies selection and order as SQL.
			if (!name.endsWith(".mp3") || args != null && !args[0].equals(files[i].getPath())) {
				continue;
			}
			MatrixCursor.RowBuilder row = cursor.newRow();
			for (String column : projection) {
				row.add(column.equals(MediaStore.Audio.Media._ID) ? (Object) (i + 1)
						: column.equals(MediaStore.Audio.Media.DATA) ? files[i].getPath()
						: column.equals(MediaStore.Audio.Media.DISPLAY_NAME) ? name
						: column.equals(MediaStore.Audio.Media.TITLE) ? name.replace(".mp3", "") : "<unknown>");
			}
		}
		return cursor;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
