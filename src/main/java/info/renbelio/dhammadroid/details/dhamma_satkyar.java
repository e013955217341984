/*
 * Passes this book's fixed name, written as Unicode escapes, to BookNamePage, which shows it.
 */
package info.renbelio.dhammadroid.details;

/**
 * A book whose text is not in the app yet: its page shows the book's name (see BookNamePage).
 */
public class dhamma_satkyar extends BookNamePage {
	public dhamma_satkyar() {
		super("\u1013\u1019\u1076\u1005\u107e\u1000\u102c");
	}
}
