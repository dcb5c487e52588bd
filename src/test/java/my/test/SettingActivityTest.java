/*
 * Tests the settings screen, always reached the way a user gets there from launch, so each open
 * builds fresh activities and later opens show what was saved. Rows are read through the list
 * adapter and edited through the dialog each tap opens. Rejected input must show a toast and leave
 * the row as it was. The tests cover the first-run flag, the default rows, the rules for each kind
 * of row, and the OK, cancel and restore-defaults buttons.
 */
package my.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	/** From the app's start: launcher, "进入", then the main screen's menu item "控件设置". */
	private static SettingActivity open() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("my.test");
		Activity welcome = Robolectric.buildActivity(acttitleActivity.class, launch).setup().get();
		welcome.findViewById(R.id.btnCode).performClick();
		// Each next screen is built from the intent the previous one recorded, because Robolectric
		// does not start it.
		Activity main = Robolectric.buildActivity(UIActivity.class,
				shadowOf(welcome).getNextStartedActivity()).setup().get();
		shadowOf(main).clickMenuItem(R.id.setting);
		return Robolectric.buildActivity(SettingActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
	}

	/** The three texts of a row, as UserListAdapter draws it. */
	private static String row(SettingActivity activity, int position) {
		ListView list = (ListView) activity.findViewById(R.id.setlist);
		// A null convertView makes the adapter inflate a fresh row, so the texts come straight
		// from the current item.
		View row = list.getAdapter().getView(position, null, list);
		return text(row, R.id.tv_user_list_Kname) + "|" + text(row, R.id.tv_user_list_name)
				+ "|" + text(row, R.id.tv_user_list_value);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Taps a row, fills its dialog and presses "确定". */
	private static void edit(SettingActivity activity, int position, String name, String value) {
		ListView list = (ListView) activity.findViewById(R.id.setlist);
		shadowOf(list).performItemClick(position);
		// The screen's status text must echo the tapped position twice, once as the position and
		// once as the item id.
		assertEquals("onItemClick position:" + position + " id = " + position,
				text(activity.getWindow().getDecorView(), R.id.setttext));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.settitle)).setText(name);
		// LED rows are edited by name only, so the value field is left untouched when value is
		// null.
		if (value != null) {
			((EditText) dialog.findViewById(R.id.setvalue)).setText(value);
		}
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void assertRefused(SettingActivity activity, int position, String value,
			String toast) {
		String before = row(activity, position);
		// The name "x" is typed too, so an unchanged row shows that a rejected value also drops
		// the new name.
		edit(activity, position, "x", value);
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertEquals(before, row(activity, position));
	}

	@Test
	public void firstOpenStoresDefaultsAndListsNineteenRows() {
		SettingActivity activity = open();
		// The flag is written on first open; the list then holds 19 default rows, positions 0
		// through 18.
		assertEquals("NO", RuntimeEnvironment.getApplication()
				.getSharedPreferences("perference", Context.MODE_PRIVATE)
				.getString("isfrist", null));
		assertEquals(19, ((ListView) activity.findViewById(R.id.setlist)).getAdapter().getCount());
		assertEquals("滑条[红色]|显示名称 :PID.P|范围: [Value] 0-255 帧格式:\r\nA5 5A 05 F1 [Value] [checksum] AA",
				row(activity, 0));
		assertEquals("自定义按键[6]|按键6|点击发送:A55A04B6BAAA", row(activity, 18));
	}

	@Test
	public void sliderDialogTakesNameAndMaximumBelow256() {
		SettingActivity activity = open();
		edit(activity, 1, "速度", "200");
		assertTrue(row(activity, 1).startsWith("滑条 [绿色]|显示名称 :速度|范围: [Value] 0-200 "));
		assertRefused(activity, 1, "abc", "修改失败\r\n请输入数字");
		// 256 is one past the largest accepted maximum, 255.
		assertRefused(activity, 1, "256", "修改失败\r\n【滑条最大值】最大只能输入255");
		assertRefused(activity, 1, "1.5", "修改失败\r\n请输入数字");
		// 99999999999 is too large for an int, yet it must get the maximum toast rather than the
		// number toast.
		assertRefused(activity, 1, "99999999999", "修改失败\r\n【滑条最大值】最大只能输入255");
	}

	@Test
	public void ledDialogTakesName() {
		SettingActivity activity = open();
		edit(activity, 4, "电源", null);
		assertTrue(row(activity, 4).startsWith("LED [绿色]|显示名称 :电源|点亮命令: A5 5A 05 E2 01"));
	}

	@Test
	public void parameterDialogTakesNumericScale() {
		SettingActivity activity = open();
		edit(activity, 8, "温度", "0.5");
		assertEquals("返回参数 [2]|显示名称 :温度|倍数:0.5", row(activity, 8));
		assertRefused(activity, 8, "abc", "修改失败\r\n请输入数字");
		assertRefused(activity, 8, "1.2.3", "修改失败\r\n请输入数字");
		// A lone point, or two points, is refused, while "0.5" above is accepted as the scale.
		assertRefused(activity, 8, ".", "修改失败\r\n请输入数字");
	}

	@Test
	public void buttonDialogTakesEvenLengthHex() {
		SettingActivity activity = open();
		edit(activity, 13, "启动", "a55aFF");
		// Lower-case hex is kept as typed.
		assertEquals("自定义按键[1]|显示名称 :启动|点击发送:a55aFF", row(activity, 13));
		// Three digits is an odd count and gets the incomplete-data toast; "A55G" has an even
		// count, but G is not a hex digit, so it gets the other toast.
		assertRefused(activity, 13, "A55", "修改失败，请编写完整的十六进制数据\r\n1.请不要加空格\r\n2.高位为0时请把0写上");
		assertRefused(activity, 13, "A55G", "修改失败，请正确编写十六进制数据\r\n输入数字0-9字母A-F");
	}

	@Test
	public void okSavesCancelDiscardsAndDefaultsRestore() {
		SettingActivity activity = open();
		edit(activity, 0, "油门", "100");
		activity.findViewById(R.id.bunsetok).performClick();
		assertTrue(activity.isFinishing());
		// OK finishes the screen, and a fresh open then shows the new name and maximum.
		String saved = row(open(), 0);
		assertTrue(saved, saved.startsWith("滑条[红色]|显示名称 :油门|范围: [Value] 0-100 "));

		activity = open();
		edit(activity, 0, "刹车", "50");
		activity.findViewById(R.id.cancelset).performClick();
		assertTrue(activity.isFinishing());
		// Cancel finishes without storing, so the row still matches the saved one and not the
		// cancelled edit.
		assertEquals(saved, row(open(), 0));

		activity = open();
		activity.findViewById(R.id.loaddefault).performClick();
		// Restoring defaults asks first; the positive button confirms it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)
				.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		assertTrue(row(open(), 0).startsWith("滑条[红色]|显示名称 :PID.P|范围: [Value] 0-255 "));
	}
}
