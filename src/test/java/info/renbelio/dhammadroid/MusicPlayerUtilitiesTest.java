/*
 * Checks MusicPlayerUtilities' conversions for a 180000 ms track: 185000 ms shows as 3:05, 45000
 * ms is 25 percent, and 25 percent maps back to 45000 ms.
 */
package info.renbelio.dhammadroid;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MusicPlayerUtilitiesTest {

	@Test
	public void givesTheTimerTextThePercentageAndThePositionOfAProgress() {
		MusicPlayerUtilities utilities = new MusicPlayerUtilities();
		assertEquals("3:05", utilities.milliSecondsToTimer(185000));
		assertEquals(25, utilities.getProgressPercentage(45000, 180000));
		assertEquals(45000, utilities.progressToTimer(25, 180000));
	}
}
