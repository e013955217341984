/*
 * Passes this book's fixed name, written as Unicode escapes, to BookNamePage, which shows it as
 * text.
 */
package info.renbelio.dhammadroid.details;

/**
 * A book whose text is not in the app yet: its page shows the book's name (see BookNamePage).
 */
public class mhathamaya_thout extends BookNamePage {
	public mhathamaya_thout() {
		super("\u1019\u101f\u102c\u101e\u1019\u101a\u101e\u102f\u1010\u1039");
	}
}
