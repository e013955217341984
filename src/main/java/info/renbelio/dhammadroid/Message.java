/*
 * Holds one stored message as getLastMessage reads it: the row id, the text and the creation time.
 */
package info.renbelio.dhammadroid;

/**
 * One pushed message as stored by DatabaseHandler.
 */
public class Message {
	private int id;
	private String message;
	private String createdAt;

	public Message(int id, String message, String createdAt) {
		this.id = id;
		this.message = message;
		this.createdAt = createdAt;
	}

	public int getID() {
		return id;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * The created_at column as SQLite text, not parsed.
	 */
	public String getCreatedat() {
		return createdAt;
	}
}
