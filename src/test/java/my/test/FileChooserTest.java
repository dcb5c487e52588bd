/*
 * Tests the file chooser dialog against a small tree made in emulated external storage: a folder
 * docs holding a.txt, and b.txt beside it. One test reaches the chooser through the main screen's
 * menu and browses with the list and the back, home and cancel buttons. The other tests build
 * FileOpenerDialog directly, in open and save mode, with a listener that records each path it is
 * handed. Entries are compared sorted, so the tests don't depend on the dialog's listing order.
 */
package my.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileChooserTest {
	private String storage;
	/**
	 * Paths handed to the listener, in arrival order; JUnit makes a new instance for each test, so
	 * each test starts with it empty.
	 */
	private final List<String> chosen = new ArrayList<String>();

	@Before
	public void makeStorage() throws Exception {
		// Marks the emulated external storage as mounted before its directory is used.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File root = Environment.getExternalStorageDirectory();
		storage = root.getPath();
		// Each creation is asserted, so a failed setup stops here rather than showing up later as
		// a wrong listing.
		assertTrue(new File(root, "docs").mkdirs());
		assertTrue(new File(root, "docs/a.txt").createNewFile());
		assertTrue(new File(root, "b.txt").createNewFile());
	}

	/** Opens the chooser the way the main screen's menu does. */
	private static Dialog openFromMenu() {
		Activity main = Robolectric.buildActivity(UIActivity.class).setup().get();
		shadowOf(main).clickMenuItem(R.id.openf);
		// Robolectric only records the started intent, so the chooser activity is built from it by
		// hand, and its dialog is then taken as the latest one shown.
		Robolectric.buildActivity(PrinterUtilityActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
		return ShadowDialog.getLatestDialog();
	}

	/** Opens the chooser with a listener that records the chosen path. */
	private Dialog openWithListener(int type) {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		Dialog dialog = new FileOpenerDialog(host, type, null, "/",
				new MyDialogListener() {
					public void OnOkClick(String result) {
						chosen.add(result);
					}
				});
		dialog.show();
		return dialog;
	}

	private static ListView list(Dialog dialog) {
		return (ListView) dialog.findViewById(R.id.FileChooserDirList);
	}

	private static List<String> entries(Dialog dialog) {
		ListAdapter adapter = list(dialog).getAdapter();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			names.add((String) adapter.getItem(i));
		}
		Collections.sort(names);
		return names;
	}

	private static String pathText(Dialog dialog) {
		LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.FileChooserDirLayout);
		// The first child of the path layout holds the current folder as text, for example "Path:"
		// + storage.
		return ((TextView) layout.getChildAt(0)).getText().toString();
	}

	private static void tap(Dialog dialog, String entry) {
		ListView list = list(dialog);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (entry.equals(list.getAdapter().getItem(i))) {
				shadowOf(list).performItemClick(i);
			}
		}
		// Idling the main looper runs any work the click posted before the test reads the dialog
		// again.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void menuOpensChooserThatBrowsesFolders() {
		Dialog dialog = openFromMenu();
		assertTrue(dialog instanceof FileOpenerDialog);
		assertTrue(dialog.isShowing());
		assertEquals("Path:" + storage, pathText(dialog));
		assertEquals(List.of("b.txt", "docs"), entries(dialog));

		tap(dialog, "docs");
		assertEquals("Path:" + storage + "/docs", pathText(dialog));
		assertEquals(List.of("a.txt"), entries(dialog));

		click(dialog, R.id.FileChooserBackBtn);
		assertEquals("Path:" + storage, pathText(dialog));
		assertEquals(List.of("b.txt", "docs"), entries(dialog));

		click(dialog, R.id.FileChooserHomeBtn);
		assertEquals("Path:/", pathText(dialog));
		// Home shows the root, so its listing must hold the first segment of the storage path: for
		// "/a/b", split gives "", "a" and "b", and index 1 is "a".
		assertTrue(entries(dialog).contains(storage.split("/")[1]));

		click(dialog, R.id.FileChooserCancelBtn);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void tappingFileOrOkHandsPathToListener() {
		Dialog dialog = openWithListener(FileOpenerDialog.TypeOpen);
		tap(dialog, "docs");
		tap(dialog, "a.txt");
		assertFalse(dialog.isShowing());

		dialog = openWithListener(FileOpenerDialog.TypeOpen);
		tap(dialog, "docs");
		click(dialog, R.id.FileChooserOkBtn);
		assertFalse(dialog.isShowing());
		// The file tap reports the full file path and the OK press reports the folder being shown,
		// so both dialogs append to the same list in that order.
		assertEquals(List.of(storage + "/docs/a.txt", storage + "/docs"), chosen);
	}

	@Test
	public void saveModeHandsTypedFileNameToListener() {
		Dialog dialog = openWithListener(FileOpenerDialog.TypeSave);
		tap(dialog, "docs");
		LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.FileChooserDirLayout);
		((EditText) layout.getChildAt(0)).setText("out.txt");
		// In save mode, OK joins the current folder and the typed name into one path.
		click(dialog, R.id.FileChooserOkBtn);
		assertEquals(List.of(storage + "/docs/out.txt"), chosen);
	}
}
