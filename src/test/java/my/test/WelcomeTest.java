/*
 * Tests the welcome screen the launcher opens: its title and web page, and how the Nodis check box
 * decides what is stored under IsDisplay. It also checks that a stored "No" in any letter case
 * skips straight to the main screen, and how the joystick reports a drag as pan and tilt text.
 * Each path to the main screen must also finish the welcome activity.
 */
package my.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("perference",
				Context.MODE_PRIVATE);
	}

	private static Activity launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("my.test");
		// The launcher intent must resolve to the welcome activity, or every test here would start
		// the wrong screen.
		assertEquals(acttitleActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(acttitleActivity.class, intent).setup().get();
	}

	private static void assertStartedMainScreen(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(UIActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void enterWithNodisCheckedStoresNoAndStartsMainScreen() {
		Activity activity = launch();
		assertEquals("欢迎使用蓝牙串口助手", activity.getTitle().toString());
		assertEquals("file:///android_asset/hello.html",
				shadowOf((android.webkit.WebView) activity.findViewById(R.id.web2)).getLastLoadedUrl());
		((CheckBox) activity.findViewById(R.id.Nodis)).setChecked(true);
		activity.findViewById(R.id.btnCode).performClick();
		assertEquals("No", prefs().getString("IsDisplay", null));
		assertStartedMainScreen(activity);
	}

	@Test
	public void enterWithNodisUncheckedStoresNothing() {
		Activity activity = launch();
		assertFalse(activity.isFinishing());
		activity.findViewById(R.id.btnCode).performClick();
		assertFalse(prefs().contains("IsDisplay"));
		assertStartedMainScreen(activity);
	}

	@Test
	public void storedNoInAnyCaseSkipsWelcome() {
		prefs().edit().putString("IsDisplay", "nO").commit();
		assertStartedMainScreen(launch());
	}

	@Test
	public void joystickDragShowsPanAndTilt() {
		Activity activity = launch();
		View joy = activity.findViewById(R.id.joy);
		TextView text = (TextView) activity.findViewById(R.id.jtext1);
		float cx = joy.getWidth() / 2f, cy = joy.getHeight() / 2f;
		// A zero width would mean the view was not laid out, and every touch below would land on
		// the centre.
		assertTrue(cx > 0);
		touch(joy, MotionEvent.ACTION_DOWN, cx, cy);
		assertEquals("0,0", text.getText().toString());
		// Right and up, past the pad's edge: clamped to the full range.
		touch(joy, MotionEvent.ACTION_MOVE, cx + 10 * cx, cy - 10 * cx);
		// The point lies far out on the diagonal, so it is clamped to the pad's edge: pan is cos
		// 45° × 100 = 70.7, and tilt is the same because up counts as positive, so both round to
		// 71.
		assertEquals("71,71", text.getText().toString());
		touch(joy, MotionEvent.ACTION_MOVE, cx - 1000, cy);
		// 1000 pixels to the left is past the edge, so pan clamps to -100 while tilt stays 0.
		assertEquals("-100,0", text.getText().toString());
	}

	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// A metaState of 0 means no modifier keys; recycling returns the event to the pool once it
		// has been dispatched.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}
}
