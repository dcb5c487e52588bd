/*
 * Resolves the package's launcher intent to an activity class, builds that activity, and prints
 * its name and title. It then prints the view tree depth first from the content root, indenting
 * two spaces per level. Each line gives the view's class and, where present, its id name, text,
 * checked state, or a WebView's URL. For a URL under the asset folder, the page's text is added
 * with its tags replaced by spaces.
 */
package my.test;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher would and prints what its first screen shows. Surefire's name
 * patterns skip it; run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("my.test");
		// Class.forName returns an untyped class, so casting it to an activity class is unchecked.
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch
				.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
		System.out.println("activity: " + cls.getSimpleName());
		System.out.println("title: " + activity.getTitle());
		print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
	}

	private static void print(View view, String indent) {
		StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
		// Views without an id are skipped here, since NO_ID has no resource name to look up.
		if (view.getId() != View.NO_ID) {
			line.append(" id=").append(view.getResources().getResourceEntryName(view.getId()));
		}
		if (view instanceof TextView) {
			line.append(" text=\"").append(((TextView) view).getText()).append('"');
		}
		if (view instanceof CompoundButton) {
			line.append(" checked=").append(((CompoundButton) view).isChecked());
		}
		if (view instanceof WebView) {
			String url = ((WebView) view).getUrl();
			line.append(" url=").append(url);
			String asset = "file:///android_asset/";
			if (url != null && url.startsWith(asset)) {
				try (Scanner page = new Scanner(view.getContext().getAssets()
						.open(url.substring(asset.length())), "UTF-8")) {
					// The \A delimiter makes next() return the whole stream as one token; for
					// "<p>Hi  there</p>", the tag and whitespace steps give "Hi there".
					line.append(" page=\"").append(page.useDelimiter("\\A").next()
							.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim()).append('"');
				} catch (java.io.IOException e) {
					line.append(" page missing: ").append(e.getMessage());
				}
			}
		}
		System.out.println(line);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
