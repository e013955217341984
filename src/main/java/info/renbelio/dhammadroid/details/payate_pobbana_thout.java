/*
 * Passes this book's fixed name, written as Unicode escapes, to BookNamePage, which shows it as
 * text.
 */
package info.renbelio.dhammadroid.details;

/**
 * A book whose text is not in the app yet: its page shows the book's name (see BookNamePage).
 */
public class payate_pobbana_thout extends BookNamePage {
	public payate_pobbana_thout() {
		super("\u1015\u102f\u1017\u107a\u100f\u103d\u101e\u102f\u1010\u1039");
	}
}
