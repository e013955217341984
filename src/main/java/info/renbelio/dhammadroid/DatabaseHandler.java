/*
 * Stores each pushed message as a row of the messages table in a local SQLite database and reads
 * the newest one back. GCMIntentService calls addMessage when a message arrives, and
 * getLastMessage turns the row with the highest id into a Message. Each method opens the database
 * through the helper and closes it before it returns.
 */
package info.renbelio.dhammadroid;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the pushed messages in SQLite, one row each, numbered in the order received.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
	/**
	 * Raising this number makes the helper call onUpgrade, which drops every stored message.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "dhammadroid_messages";
	private static final String TABLE_MESSAGES = "messages";
	private static final String KEY_ID = "id";
	private static final String KEY_MESSAGE = "message";
	private static final String KEY_CREATED_AT = "created_at";

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// AUTOINCREMENT ids are never reused and grow in insert order, which getLastMessage relies
		// on. SQLite fills created_at with CURRENT_TIMESTAMP as UTC text of the form YYYY-MM-DD
		// HH:MM:SS.
		db.execSQL("CREATE TABLE " + TABLE_MESSAGES + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ KEY_MESSAGE + " TEXT," + KEY_CREATED_AT + " DATETIME DEFAULT CURRENT_TIMESTAMP)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change discards all rows and starts again with an empty table.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_MESSAGES);
		onCreate(db);
	}

	public void addMessage(String message) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		// Only the text is set; id and created_at come from the column defaults.
		values.put(KEY_MESSAGE, message);
		db.insert(TABLE_MESSAGES, null, values);
		db.close();
	}

	/**
	 * The newest message as a one-element list; empty when none was stored.
	 */
	public List<Message> getLastMessage() {
		List<Message> messages = new ArrayList<Message>();
		SQLiteDatabase db = getReadableDatabase();
		// Sorting by id descending with limit "1" returns only the newest row, e.g. id 3 out of
		// ids 1, 2 and 3.
		Cursor cursor = db.query(TABLE_MESSAGES, new String[] { KEY_ID, KEY_MESSAGE, KEY_CREATED_AT },
				null, null, null, null, KEY_ID + " DESC", "1");
		if (cursor.moveToFirst()) {
			// The column indexes follow the projection above: 0 is id, 1 is message and 2 is
			// created_at.
			messages.add(new Message(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
		}
		cursor.close();
		db.close();
		return messages;
	}
}
