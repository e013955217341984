package info.renbelio.dhammadroid.details;

/**
 * Static page counters shared by every screen in the process; every screen that uses CurrentPage
 * resets it to 1 in onCreate.
 */
public class GlobalVariables {
	public static int CurrentPage;
	public static int MaxPage;
}
