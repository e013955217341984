/*
 * Passes this book's fixed name, written as Unicode escapes, to BookNamePage, which shows it as
 * text.
 */
package info.renbelio.dhammadroid.details;

/**
 * A book whose text is not in the app yet: its page shows the book's name (see BookNamePage).
 */
public class pahtan_arkyal extends BookNamePage {
	public pahtan_arkyal() {
		super("\u1015\u1092\u102c\u1014\u1039\u1038 \u1021\u1000\u103a\u101a\u1039");
	}
}
