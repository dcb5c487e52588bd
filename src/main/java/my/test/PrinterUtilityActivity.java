package my.test;

import android.app.Activity;

/**
 * Implements MyDialogListener but ignores the result.
 */
public class PrinterUtilityActivity extends Activity implements MyDialogListener {
	@Override
	public void OnOkClick(String result) {
	}

}
