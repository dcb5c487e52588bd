/*
 * Checks that each of the main screen's two menu items starts its own screen, by reading the
 * intents Robolectric records instead of launching them.
 */
package my.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Test
	public void menuItemsStartSettingsAndFileChooser() {
		Activity activity = Robolectric.buildActivity(UIActivity.class).setup().get();
		ShadowActivity shadow = shadowOf(activity);
		shadow.clickMenuItem(R.id.setting);
		assertEquals(SettingActivity.class.getName(),
				shadow.getNextStartedActivity().getComponent().getClassName());
		// getNextStartedActivity removes each intent it returns, so this reads the second start,
		// not the first one again.
		shadow.clickMenuItem(R.id.openf);
		assertEquals(PrinterUtilityActivity.class.getName(),
				shadow.getNextStartedActivity().getComponent().getClassName());
	}
}
