/*
 * Activity that shows a FileOpenerDialog in open mode as soon as it is created. The path the
 * dialog reports arrives in OnOkClick, which does nothing with it.
 */
package my.test;

import android.app.Activity;
import android.os.Bundle;

public class PrinterUtilityActivity extends Activity implements MyDialogListener {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new FileOpenerDialog(this, FileOpenerDialog.TypeOpen, null, "/", this).show();
	}

	@Override
	public void OnOkClick(String result) {
	}

}
