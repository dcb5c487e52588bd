/*
 * Start screen that reads the "IsDisplay" preference and, when it equals "No" in any letter case,
 * opens UIActivity and finishes. Otherwise it loads a bundled HTML page into a WebView and wires a
 * joystick view, whose moves are printed as "pan,tilt" in a TextView. The enter button saves "No"
 * when the checkbox is ticked, so later launches skip this screen, then opens UIActivity and
 * finishes.
 */
package my.test;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

public class acttitleActivity extends Activity {
	TextView text1;
	private joystick joyst;
	private JoystickMovedListener lister = new JoystickMovedListener() {

		@Override
		public void OnMoved(int pan, int tilt) {
			// String plus char concatenation, e.g. pan 10 and tilt -5 show "10,-5".
			text1.setText(Integer.toString(pan) + ',' + Integer.toString(tilt));
		}
		@Override
		public void OnReleased() {

		}
		@Override
		public void OnReturnedToCenter() {
		}
	};

	private CheckBox Nodisp;
	private WebView webv;
	private Button mEnterButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.title1);
		// 加载share perference文件
		SharedPreferences prefs = getSharedPreferences("perference", MODE_PRIVATE);

		// The "" default means a missing key counts as "show this screen", and the comparison also
		// matches "no" or "NO".
		boolean setnoDisplay = prefs
				.getString("IsDisplay", "")
				.equalsIgnoreCase("No");

		// finish() does not return from onCreate, so the layout setup below still runs before the
		// activity closes.
		if (setnoDisplay) {
			Intent mainIntent = new Intent();
			mainIntent.setClass(acttitleActivity.this,
					UIActivity.class);
			startActivity(mainIntent);
			finish();
		}

		setTitle("欢迎使用蓝牙串口助手");

		webv = (WebView) findViewById(R.id.web2);
		try {
			webv.loadUrl("file:///android_asset/hello.html");

		} catch (Exception e) {
			e.printStackTrace();
		}

		text1 = (TextView) findViewById(R.id.jtext1);
		joyst = (joystick) findViewById(R.id.joy);
		joyst.setOnJoystickMovedListener(lister);

		Nodisp = (CheckBox) findViewById(R.id.Nodis);

		mEnterButton = (Button) findViewById(R.id.btnCode);

		// 关联事件处理器
		mEnterButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {				
				if(Nodisp.isChecked()){
					SharedPreferences prefs = getSharedPreferences("perference",
							MODE_PRIVATE);
					// 创建editor对象
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("IsDisplay", "No");

					// commit writes synchronously, so the value is stored before UIActivity starts
					// and is seen by the check on the next launch.
					editor.commit();
				}
				

				Intent mainIntent = new Intent();
				mainIntent.setClass(acttitleActivity.this,
						UIActivity.class);
				startActivity(mainIntent);
				finish();}
			
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
