package my.test;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Main screen that the welcome screen leads to; its options menu opens the settings screen and
 * the file chooser.
 */
public class UIActivity extends Activity {

	/**
	 * Returning true makes the menu inflated from R.menu.menu show.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each handled item returns true so the click is consumed; any other id goes to the
		// default handling.
		switch (item.getItemId()) {
		case R.id.setting:
			startActivity(new Intent(this, SettingActivity.class));
			return true;
		case R.id.openf:
			startActivity(new Intent(this, PrinterUtilityActivity.class));
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
