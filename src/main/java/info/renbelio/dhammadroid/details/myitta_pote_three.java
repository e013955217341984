/*
 * Passes this book's fixed name, given as Unicode escapes with one space in it, to BookNamePage,
 * which shows it as the screen's text.
 */
package info.renbelio.dhammadroid.details;

/**
 * A book whose text is not in the app yet: its page shows the book's name (see BookNamePage).
 */
public class myitta_pote_three extends BookNamePage {
	public myitta_pote_three() {
		super("\u1031\u101b\u103d\u1038\u101b\u102d\u102f\u102f\u1038\u1005\u1025\u1039\u101c\u102c \u1031\u1019\u1010\u1071\u102c\u1015\u102d\u102f\u102f\u1094");
	}
}
