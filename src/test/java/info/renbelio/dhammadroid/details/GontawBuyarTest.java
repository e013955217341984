package info.renbelio.dhammadroid.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import info.renbelio.dhammadroid.Host;
import info.renbelio.dhammadroid.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GontawBuyarTest {

	@Before
	public void setUp() throws Exception {
		Host.setUp();
	}

	@Test
	public void opensWithItsTextInTheFont() {
		gontaw_buyar page = Robolectric.buildActivity(gontaw_buyar.class).setup().get();
		TextView text = (TextView) page.findViewById(R.id.txtMMFonts);
		assertTrue(text.getText().toString().contains("\u1021\u101b\u101f\u1036"));
		assertTrue(text.getTypeface() != null && text.getTypeface() != android.graphics.Typeface.DEFAULT);
		assertEquals(1, GlobalVariables.CurrentPage);
	}
}
