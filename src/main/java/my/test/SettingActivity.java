/*
 * Lets the user edit and store the settings of a control panel: three sliders (names and upper
 * values), four LEDs (names), six returned parameters (names and multipliers) and six custom
 * buttons (names and hex send strings). On create, loaddata fills the fields from the
 * SharedPreferences file "perference", writing defaults first when the "isfrist" flag is not "NO".
 * loaddefault then turns those fields into the 19 rows shown in the list. Tapping a row opens a
 * dialog chosen by the row position; on confirm the input is checked, set_editor updates both the
 * field and the row, and the adapter redraws. Edits stay in memory until the OK button calls
 * writedata; cancel drops them, and the restore button overwrites the stored values with defaults.
 */
package my.test;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends Activity {
	/**
	 * Binds myusers to the list, so it must be told to redraw after set_editor changes a row, or
	 * the old text stays on screen.
	 */
	UserListAdapter adapter;
	/**
	 * One row per setting, indexed 0 to 18 in the order loaddefault adds them; this index is both
	 * the click position in listclick and the eventid in set_editor.
	 */
	List<User> myusers = new ArrayList<User>();
	User user = new User("控件名字", "标识", "当前设置的值");
	ListView listview;
	Button btnok;
	ProgressDialog mydialog;
	Button btncanle, loaddef;
	TextView top;
	/**
	 * Maps the tapped position to the matching edit dialog and pre-fills it from the in-memory
	 * fields. Positions 0-2 are sliders, 3-6 LEDs, 7-12 returned parameters and 13-18 buttons,
	 * which must match the row order in loaddefault and the cases in set_editor.
	 */
	public AdapterView.OnItemClickListener listclick = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long id) {
			top.setText("onItemClick position:" + position + " id = " + id);
			switch (position) {
			case 0:
				laySeting("设置滑条[1]的属性",position, slider1_name,
						String.valueOf(slider1_value));
				break;
			case 1:
				laySeting("设置滑条[2]的属性",position,slider2_name,
						String.valueOf(slider2_value));
				break;
			case 2:
				laySeting("设置滑条[3]的属性",position,
						slider3_name, String.valueOf(slider3_value));
				break;
			case 3:
				LEDSeting("设置LED[1]的属性",position,LED1_name);
				break;
			case 4:
				LEDSeting("设置LED[2]的属性",position,LED2_name);
				break;
			case 5:
				LEDSeting("设置LED[3]的属性",position,LED3_name);
				break;
			case 6:
				LEDSeting("设置LED[4]的属性",position,LED4_name);
				break;
			case 7:
				parSeting("设置回传参数[1]的属性",position, partm1_name,
						String.valueOf(partm1_scale));
				break;
			case 8:
				parSeting("设置回传参数[2]的属性",position, partm2_name,
						String.valueOf(partm2_scale));
				break;
			case 9:
				parSeting("设置回传参数[3]的属性",position, partm3_name,
						String.valueOf(partm3_scale));
				break;
			case 10:
				parSeting("设置回传参数[4]的属性",position, partm4_name,
						String.valueOf(partm4_scale));
				break;
			case 11:
				parSeting("设置回传参数[5]的属性",position, partm5_name,
						String.valueOf(partm5_scale));
				break;
			case 12:
				parSeting("设置回传参数[6]的属性",position, partm6_name,
						String.valueOf(partm6_scale));
				break;
		case 13:
				sedSeting("设置按键[1]的属性",position, button1_name,
						button1_send);
				break;
			case 14:
				sedSeting("设置按键[2]的属性",position, button2_name,
						button2_send);
				break;
			case 15:
				sedSeting("设置按键[3]的属性",position, button3_name,
						button3_send);
				break;
			case 16:
				sedSeting("设置按键[4]的属性",position, button4_name,
						button4_send);
				break;
			case 17:
				sedSeting("设置按键[5]的属性",position, button5_name,
						button5_send);
				break;
			case 18:
				sedSeting("设置按键[6]的属性",position, button6_name,
						button6_send);
				break;
			// A position outside 0-18 opens nothing.
			default:
				break;

			}
		}
	};
	/**
	 * Working copies of every setting: readdata fills them, the dialogs change them through
	 * set_editor, and writedata stores them.
	 */
	String slider1_name;
	String slider2_name;
	String slider3_name;
	/**
	 * Upper bound of each slider; laySeting only lets whole numbers from 0 to 255 in, and readdata
	 * falls back to 255 when a key is missing.
	 */
	int slider1_value;
	int slider2_value;
	int slider3_value;
	String LED1_name;
	String LED2_name;
	String LED3_name;
	String LED4_name;
	String partm1_name;
	String partm2_name;
	String partm3_name;
	String partm4_name;
	String partm5_name;
	String partm6_name;
	/**
	 * Multipliers for the returned parameters; parSeting only accepts unsigned decimals, and
	 * readdata falls back to 0 when a key is missing.
	 */
	float partm1_scale;
	float partm2_scale;
	float partm3_scale;
	float partm4_scale;
	float partm5_scale;
	float partm6_scale;
	String button1_name;
	String button2_name;
	String button3_name;
	String button4_name;
	String button5_name;
	String button6_name;
	/**
	 * Hex send strings for the buttons, which isHEX checks before they are stored; they are kept
	 * exactly as typed, letter case included.
	 */
	String button1_send;
	String button2_send;
	String button3_send;
	String button4_send;
	String button5_send;
	String button6_send;
	/**
	 * Holds the parsed slider value between parsing and the 255 check in laySeting's confirm
	 * handler.
	 */
	int lay_temp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setTheme comes before setContentView so that the theme applies to the views being
		// inflated.
		setTheme(android.R.style.Theme_Black);
		this.setContentView(R.layout.setlist);
		setTitle("地面站控件设置");

		// loaddata must run before loaddefault, because the rows are built from the fields it
		// fills; in the other order every row would show "null" names and zero values.
		loaddata();

		// Replaces the empty initial list; the adapter below must receive this same list object,
		// since set_editor changes rows through myusers.
		myusers = loaddefault();

		listview = (ListView) this.findViewById(R.id.setlist);
		top = (TextView) this.findViewById(R.id.setttext);
		adapter = new UserListAdapter(this, R.layout.listsetting, myusers);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(listclick);
		btnok = (Button) this.findViewById(R.id.bunsetok);
		btncanle = (Button) this.findViewById(R.id.cancelset);
		loaddef = (Button) this.findViewById(R.id.loaddefault);

		// Saves every field, edited or not, and then closes.
		btnok.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				writedata();
				finish();
			}
		});
		// Closes without writing, so any changes made in the dialogs are lost.
		btncanle.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		loaddef.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Asks for confirmation first; only the positive button writes the defaults, and
				// the negative one just lets the dialog close.
				new AlertDialog.Builder(SettingActivity.this)
				.setTitle("警告")
				.setIcon(android.R.drawable.ic_menu_info_details)
				.setMessage("还原默认值将会丢失当前设置，你确定这样做吗？\r\r还原后请重启设置面板")
				.setPositiveButton("还原默认",
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						// The defaults go straight to storage and the activity closes, so the
						// fields and rows in memory are never refreshed; the new values appear the
						// next time onCreate runs loaddata.
						Setdefaultdata();
						finish();
					}
				})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {

					}
				}).show();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	/**
	 * Builds one row per setting from the current fields, in the fixed order 0-18 that listclick
	 * and set_editor rely on; each row gets three strings. Slider rows embed the upper bound, for
	 * example slider1_value 255 gives "范围: [Value] 0-255". Parameter rows embed the multiplier, so
	 * 1.0f gives "倍数:1.0".
	 */
	public List<User> loaddefault() {
		List<User> user = new ArrayList<User>();
		user.add(new User("滑条[红色]", "显示名称 :" + slider1_name,"范围: [Value] 0-"+ String.valueOf(slider1_value)+" 帧格式:\r\nA5 5A 05 F1 [Value] [checksum] AA"));
		user.add(new User("滑条 [绿色]", "显示名称 :" + slider2_name,"范围: [Value] 0-"+ String.valueOf(slider2_value)+" 帧格式:\r\nA5 5A 05 F1 [Value] [checksum] AA"));
		user.add(new User("滑条 [蓝色]", "显示名称 :" + slider3_name,"范围: [Value] 0-"+ String.valueOf(slider3_value)+" 帧格式:\r\nA5 5A 05 F1 [Value] [checksum] AA"));
		user.add(new User("LED [蓝色]", "显示名称 :" + LED1_name,"点亮命令: A5 5A 05 E1 01 E7 AA\r\n熄灭命令: A5 5A 05 E1 00 E6 AA"));
		user.add(new User("LED [绿色]", "显示名称 : " + LED2_name,"点亮命令: A5 5A 05 E2 01 E8 AA\r\n熄灭命令: A5 5A 05 E2 00 E7 AA"));
		user.add(new User("LED [红色]", "显示名称 : " + LED3_name,"点亮命令: A5 5A 05 E3 01 E9 AA\r\n熄灭命令: A5 5A 05 E3 00 E8 AA"));
		user.add(new User("LED [黄色]", "显示名称 : " + LED4_name,"点亮命令: A5 5A 05 E4 01 EA AA\r\n熄灭命令: A5 5A 05 E4 00 E9 AA"));
		user.add(new User("返回参数 [1]", "显示名称 : " + partm1_name, "倍数:"+ String.valueOf(partm1_scale)));
		user.add(new User("返回参数 [2]", "显示名称 : " + partm2_name, "倍数:"+ String.valueOf(partm2_scale)));
		user.add(new User("返回参数 [3]", "显示名称 : " + partm3_name, "倍数:"+ String.valueOf(partm3_scale)));
		user.add(new User("返回参数 [4]", "显示名称 : " + partm4_name, "倍数:"+ String.valueOf(partm4_scale)));
		user.add(new User("返回参数 [5]", "显示名称 : " + partm5_name, "倍数:"+ String.valueOf(partm5_scale)));
		user.add(new User("返回参数 [6]", "显示名称 : " + partm6_name, "倍数:"+ String.valueOf(partm6_scale)));
		user.add(new User("自定义按键[1]", button1_name, "点击发送:" + button1_send));
		user.add(new User("自定义按键[2]", button2_name, "点击发送:" + button2_send));
		user.add(new User("自定义按键[3]", button3_name, "点击发送:" + button3_send));
		user.add(new User("自定义按键[4]", button4_name, "点击发送:" + button4_send));
		user.add(new User("自定义按键[5]", button5_name, "点击发送:" + button5_send));
		user.add(new User("自定义按键[6]", button6_name, "点击发送:" + button6_send));
		return user;
	}
	/**
	 * Accepts only digits with at most one dot, so minus signs, spaces and exponents are refused:
	 * "12.5" passes, while "-1" and "1e3" fail. Unlike isHEX it shows no toast, so its callers
	 * report the failure themselves.
	 */
	public static boolean isNumeric(String str){  
		// An empty field is refused, because Integer.valueOf and Float.valueOf both throw on it.
		if (str.length() == 0) {
			return false;
		}
		for (int i = 0; i < str.length(); i++){  
			if (!Character.isDigit(str.charAt(i)) && str.charAt(i)!='.'){  
				return false;  
			}  
		}  
		// Several dots, such as "1.2.3", or a lone "." are refused too: Float.valueOf throws on them.
		return str.indexOf('.') == str.lastIndexOf('.') && !str.equals(".");
	}  
	/**
	 * Checks a send string and shows its own failure toast, so callers skip error reporting. It
	 * needs an even number of hex digits in either case with no separators: "A55A" passes, "A5 5A"
	 * fails on its length of 5, and "A5G0" fails on the G.
	 */
	public boolean isHEX(String str){  
		// Length is tested first, so an odd-length string with bad characters gets only the length
		// message. An empty string has even length and no characters to test, so it passes.
		if(!(str.length()%2==0)){
			Toast.makeText(SettingActivity.this, "修改失败，请编写完整的十六进制数据\r\n1.请不要加空格\r\n2.高位为0时请把0写上",
					Toast.LENGTH_LONG).show();
			return false;
		}
		for (int i = 0; i < str.length(); i++){  
			if (!(Character.isDigit(str.charAt(i))
					|| str.charAt(i)=='F'
					|| str.charAt(i)=='A'
					|| str.charAt(i)=='B'
					|| str.charAt(i)=='C'
					|| str.charAt(i)=='D'
					|| str.charAt(i)=='E'
					|| str.charAt(i)=='a'
					|| str.charAt(i)=='b'
					|| str.charAt(i)=='c'
					|| str.charAt(i)=='d'
					|| str.charAt(i)=='e'
					|| str.charAt(i)=='f')){
				Toast.makeText(SettingActivity.this, "修改失败，请正确编写十六进制数据\r\n输入数字0-9字母A-F",
						Toast.LENGTH_LONG).show();
				return false;  
			}  
		}  
		return true;  
	}  
	/**
	 * Slider dialog, pre-filled with the name and the current upper bound. On confirm the value
	 * must be a whole number below 256 before set_editor stores it; otherwise a toast explains the
	 * failure and nothing changes.
	 */
	private void laySeting(String Title,int position,String name, String value) {
		LayoutInflater factory = LayoutInflater.from(SettingActivity.this);
		final View addView = factory.inflate(R.layout.add_edit, null);
		final DialogWrapper wrapper = new DialogWrapper(addView);
		wrapper.setnametext(name);
		wrapper.setvaluetext(value);
		new AlertDialog.Builder(SettingActivity.this)
		.setTitle(Title)
		.setView(addView)
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Only the value is checked here; the name may be any text, empty included, in
				// every dialog.
				String tempstr = wrapper.getValueField().getText()
						.toString();
				// A value like "1.5" is refused as well, since Integer.valueOf only takes whole
				// numbers.
				if (isNumeric(tempstr) && tempstr.indexOf('.') < 0) {
					try {
						lay_temp = Integer.valueOf(tempstr);
					} catch (NumberFormatException e) {
						// Too many digits for an int, so far above 255.
						lay_temp = Integer.MAX_VALUE;
					}
					// "255" passes, while "256" and "300" get the toast. Negative values never get
					// this far, because isNumeric refuses '-'.
					if (lay_temp < 256) {
						// set_editor parses the same text again with Integer.valueOf, which
						// succeeds because the text passed the checks above; leading zeros are
						// dropped, so "007" is stored as 7.
						set_editor(wrapper.getTitleField().getText()
								.toString(), wrapper.getValueField()
								.getText().toString(), position);
						// Without this the list would keep showing the old row text until it is
						// rebuilt.
						adapter.notifyDataSetChanged();
					} else {
						Toast.makeText(getApplicationContext(),
								"修改失败\r\n【滑条最大值】最大只能输入255",
								Toast.LENGTH_LONG).show();
					}
				} else {
					// Reached for empty text, any character other than a digit, or any decimal
					// point.
					Toast.makeText(getApplicationContext(),
							"修改失败\r\n请输入数字", Toast.LENGTH_LONG).show();
				}
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		}).show();
	}

	/**
	 * Button dialog: the value is the hex send string. It is stored once isHEX accepts it. On
	 * failure isHEX has already shown a toast, which is why there is no else branch.
	 */
	private void sedSeting(String Title,int position,String name, String value) {
		LayoutInflater factory = LayoutInflater.from(SettingActivity.this);
		final View addView = factory.inflate(R.layout.add_editsed, null);
		final DialogWrapper wrapper = new DialogWrapper(addView);
		wrapper.setnametext(name);
		wrapper.setvaluetext(value);
		new AlertDialog.Builder(SettingActivity.this)
		.setTitle(Title)
		.setView(addView)
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				String tempstr = wrapper.getValueField().getText().toString();
				if(isHEX(tempstr)){
					set_editor(wrapper.getTitleField().getText()
							.toString(), wrapper.getValueField()
							.getText().toString(), position);
					adapter.notifyDataSetChanged();
				}

			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		}).show();
	}
	/**
	 * Parameter dialog: set_editor parses the value as a float once isNumeric accepts it. "0.5",
	 * ".5" and "2." all pass and are stored as 0.5, 0.5 and 2.0.
	 */
	private void parSeting(String Title,int position,String name, String value) {
		LayoutInflater factory = LayoutInflater.from(SettingActivity.this);
		final View addView = factory.inflate(R.layout.add_editpar, null);
		final DialogWrapper wrapper = new DialogWrapper(addView);
		wrapper.setnametext(name);
		wrapper.setvaluetext(value);
		new AlertDialog.Builder(SettingActivity.this)
		.setTitle(Title)
		.setView(addView)
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				String tempstr = wrapper.getValueField().getText().toString();
				if(isNumeric(tempstr)){
					set_editor(wrapper.getTitleField().getText()
							.toString(), wrapper.getValueField()
							.getText().toString(), position);
					adapter.notifyDataSetChanged();
				}
				else {
					Toast.makeText(getApplicationContext(),
							"修改失败\r\n请输入数字", Toast.LENGTH_LONG).show();
				}
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		}).show();
	}
	/**
	 * LED dialog: only the name is pre-filled and checked. The value field's text is still passed
	 * to set_editor, but its LED cases ignore it.
	 */
	private void LEDSeting(String Title,int position,String name) {
		LayoutInflater factory = LayoutInflater.from(SettingActivity.this);
		final View addView = factory.inflate(R.layout.add_editled, null);
		final DialogWrapper wrapper = new DialogWrapper(addView);
		wrapper.setnametext(name);
		new AlertDialog.Builder(SettingActivity.this)
		.setTitle(Title)
		.setView(addView)
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {				
				set_editor(wrapper.getTitleField().getText()
						.toString(), wrapper.getValueField()
						.getText().toString(), position);
				adapter.notifyDataSetChanged();
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		}).show();
	}

	/**
	 * Writes one edited setting into its field and rebuilds the text of row eventid to match. For
	 * slider and parameter ids the value must already parse, since Integer.valueOf and
	 * Float.valueOf throw NumberFormatException otherwise; the dialogs' checks make sure of this.
	 * Ids outside 0-18 change nothing, and the caller must notify the adapter afterwards.
	 */
	public void set_editor(String name, String value, int eventid) {
		switch (eventid) {
		case 0:
			slider1_name = name;
			// The row text is rebuilt from the parsed field, not the typed text, so an input of
			// "007" shows as "0-7".
			slider1_value = Integer.valueOf(value);
			myusers.get(eventid).setname("显示名称 :" + slider1_name);
			myusers.get(eventid).setvaule("范围: [Value] 0-"+ String.valueOf(slider1_value)+" 帧格式:\r\nA5 5A 05 F1 [Value] [checksum] AA");
			break;
		case 1:
			slider2_name = name;
			slider2_value = Integer.valueOf(value);
			myusers.get(eventid).setname("显示名称 :" + slider2_name);
			myusers.get(eventid).setvaule("范围: [Value] 0-"+ String.valueOf(slider2_value)+" 帧格式:\r\nA5 5A 05 F1 [Value] [checksum] AA");
			break;
		case 2:
			slider3_name = name;
			slider3_value = Integer.valueOf(value);
			myusers.get(eventid).setname("显示名称 :" + slider3_name);
			myusers.get(eventid).setvaule("范围: [Value] 0-"+ String.valueOf(slider3_value)+" 帧格式:\r\nA5 5A 05 F1 [Value] [checksum] AA");
			break;
		// LED rows keep their fixed command line; only the display name changes.
		case 3:
			LED1_name = name;
			myusers.get(eventid).setname("显示名称 :" + LED1_name);
			break;
		case 4:
			LED2_name = name;
			myusers.get(eventid).setname("显示名称 :" + LED2_name);
			break;
		case 5:
			LED3_name = name;
			myusers.get(eventid).setname("显示名称 :" + LED3_name);
			break;
		case 6:
			LED4_name = name;
			myusers.get(eventid).setname("显示名称 :" + LED4_name);
			break;
		case 7:
			partm1_name = name;
			// The row shows the parsed float, so an input of "2" appears as "倍数:2.0".
			partm1_scale=Float.valueOf(value);
			myusers.get(eventid).setname("显示名称 :" + partm1_name);
			myusers.get(eventid).setvaule("倍数:"+String.valueOf(partm1_scale));
			break;
		case 8:
			partm2_name = name;
			partm2_scale=Float.valueOf(value);
			myusers.get(eventid).setname("显示名称 :" + partm2_name);
			myusers.get(eventid).setvaule("倍数:"+String.valueOf(partm2_scale));
			break;
		case 9:
			partm3_name = name;
			partm3_scale=Float.valueOf(value);
			myusers.get(eventid).setname("显示名称 :" + partm3_name);
			myusers.get(eventid).setvaule("倍数:"+String.valueOf(partm3_scale));
			break;
		case 10:
			partm4_name = name;
			partm4_scale=Float.valueOf(value);
			myusers.get(eventid).setname("显示名称 :" + partm4_name);
			myusers.get(eventid).setvaule("倍数:"+String.valueOf(partm4_scale));
			break;
		case 11:
			partm5_name = name;
			partm5_scale=Float.valueOf(value);
			myusers.get(eventid).setname("显示名称 :" + partm5_name);
			myusers.get(eventid).setvaule("倍数:"+String.valueOf(partm5_scale));
			break;
		case 12:
			partm6_name = name;
			partm6_scale=Float.valueOf(value);
			myusers.get(eventid).setname("显示名称 :" + partm6_name);
			myusers.get(eventid).setvaule("倍数:"+String.valueOf(partm6_scale));
			break;
		case 13:
			button1_name = name;
			button1_send = value;
			myusers.get(eventid).setname("显示名称 :" + button1_name);
			myusers.get(eventid).setvaule("点击发送:" + button1_send);
			break;
		case 14:
			button2_name = name;
			button2_send = value;
			myusers.get(eventid).setname("显示名称 :" + button2_name);
			myusers.get(eventid).setvaule("点击发送:" + button2_send);
			break;
		case 15:
			button3_name = name;
			button3_send = value;
			myusers.get(eventid).setname("显示名称 :" + button3_name);
			myusers.get(eventid).setvaule("点击发送:" + button3_send);
			break;
		case 16:
			button4_name = name;
			button4_send = value;
			myusers.get(eventid).setname("显示名称 :" + button4_name);
			myusers.get(eventid).setvaule("点击发送:" + button4_send);
			break;
		case 17:
			button5_name = name;
			button5_send = value;
			myusers.get(eventid).setname("显示名称 :" + button5_name);
			myusers.get(eventid).setvaule("点击发送:" + button5_send);
			break;
		case 18:
			button6_name = name;
			button6_send = value;
			myusers.get(eventid).setname("显示名称 :" + button6_name);
			myusers.get(eventid).setvaule("点击发送:" + button6_send);
			break;
		default:
			break;
		}
	}
	/**
	 * Writes the default settings: slider bounds of 255, multipliers of 1.0, numbered names and a
	 * fixed send string per button. It also sets "isfrist" to "NO", so loaddata does not write the
	 * defaults again. commit blocks until the write is done, so a readdata call right after sees
	 * these values.
	 */
	public void Setdefaultdata() {
		SharedPreferences config = getSharedPreferences("perference",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = config.edit();
		editor.putString("slider1_name", "PID.P");
		editor.putString("slider2_name", "PID.I");
		editor.putString("slider3_name", "PID.D");
		editor.putInt("slider1_value", 255);
		editor.putInt("slider2_value", 255);
		editor.putInt("slider3_value", 255);
		editor.putString("LED1_name", "LED1");
		editor.putString("LED2_name", "LED2");
		editor.putString("LED3_name", "LED3");
		editor.putString("LED4_name", "LED4");
		editor.putString("partm1_name", "参数1");
		editor.putString("partm2_name", "参数2");
		editor.putString("partm3_name", "参数3");
		editor.putString("partm4_name", "参数4");
		editor.putString("partm5_name", "参数5");
		editor.putString("partm6_name", "参数6");
		editor.putFloat("partm1_scale", 1.0f);
		editor.putFloat("partm2_scale", 1.0f);
		editor.putFloat("partm3_scale", 1.0f);
		editor.putFloat("partm4_scale", 1.0f);
		editor.putFloat("partm5_scale", 1.0f);
		editor.putFloat("partm6_scale", 1.0f);
		editor.putString("button1_name", "按键1");
		editor.putString("button2_name", "按键2");
		editor.putString("button3_name", "按键3");
		editor.putString("button4_name", "按键4");
		editor.putString("button5_name", "按键5");
		editor.putString("button6_name", "按键6");
		editor.putString("button1_send", "A55A04B1B5AA");
		editor.putString("button2_send", "A55A04B2B6AA");
		editor.putString("button3_send", "A55A04B3B7AA");
		editor.putString("button4_send", "A55A04B4B8AA");
		editor.putString("button5_send", "A55A04B5B9AA");
		editor.putString("button6_send", "A55A04B6BAAA");
		editor.putString("isfrist", "NO");
		editor.commit();
	}

	/**
	 * Stores every field under the same keys that Setdefaultdata and readdata use, and also sets
	 * "isfrist" to "NO", so the next launch reads these values instead of writing defaults.
	 */
	public void writedata() {
		SharedPreferences config = getSharedPreferences("perference",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = config.edit();
		editor.putString("slider1_name", slider1_name);
		editor.putString("slider2_name", slider2_name);
		editor.putString("slider3_name", slider3_name);
		editor.putInt("slider1_value", slider1_value);
		editor.putInt("slider2_value", slider2_value);
		editor.putInt("slider3_value", slider3_value);
		editor.putString("LED1_name", LED1_name);
		editor.putString("LED2_name", LED2_name);
		editor.putString("LED3_name", LED3_name);
		editor.putString("LED4_name", LED4_name);
		editor.putString("partm1_name", partm1_name);
		editor.putString("partm2_name", partm2_name);
		editor.putString("partm3_name", partm3_name);
		editor.putString("partm4_name", partm4_name);
		editor.putString("partm5_name", partm5_name);
		editor.putString("partm6_name", partm6_name);
		editor.putFloat("partm1_scale", partm1_scale);
		editor.putFloat("partm2_scale", partm2_scale);
		editor.putFloat("partm3_scale", partm3_scale);
		editor.putFloat("partm4_scale", partm4_scale);
		editor.putFloat("partm5_scale", partm5_scale);
		editor.putFloat("partm6_scale", partm6_scale);
		editor.putString("button1_name", button1_name);
		editor.putString("button2_name", button2_name);
		editor.putString("button3_name", button3_name);
		editor.putString("button4_name", button4_name);
		editor.putString("button5_name", button5_name);
		editor.putString("button6_name", button6_name);
		editor.putString("button1_send", button1_send);
		editor.putString("button2_send", button2_send);
		editor.putString("button3_send", button3_send);
		editor.putString("button4_send", button4_send);
		editor.putString("button5_send", button5_send);
		editor.putString("button6_send", button6_send);
		editor.putString("isfrist", "NO");
		editor.commit();
	}

	/**
	 * Fills every field from storage. A missing key falls back to an empty name or send string, a
	 * slider bound of 255, or a multiplier of 0.
	 */
	public void readdata() {
		SharedPreferences config = getSharedPreferences("perference",
				MODE_PRIVATE);
		slider1_name = config.getString("slider1_name", "");
		slider2_name = config.getString("slider2_name", "");
		slider3_name = config.getString("slider3_name", "");
		slider1_value = config.getInt("slider1_value", 255);
		slider2_value = config.getInt("slider2_value", 255);
		slider3_value = config.getInt("slider3_value", 255);
		LED1_name = config.getString("LED1_name", "");
		LED2_name = config.getString("LED2_name", "");
		LED3_name = config.getString("LED3_name", "");
		LED4_name = config.getString("LED4_name", "");
		partm1_name = config.getString("partm1_name", "");
		partm2_name = config.getString("partm2_name", "");
		partm3_name = config.getString("partm3_name", "");
		partm4_name = config.getString("partm4_name", "");
		partm5_name = config.getString("partm5_name", "");
		partm6_name = config.getString("partm6_name", "");
		partm1_scale=config.getFloat("partm1_scale", 0);
		partm2_scale=config.getFloat("partm2_scale", 0);
		partm3_scale=config.getFloat("partm3_scale", 0);
		partm4_scale=config.getFloat("partm4_scale", 0);
		partm5_scale=config.getFloat("partm5_scale", 0);
		partm6_scale=config.getFloat("partm6_scale", 0);
		button1_name = config.getString("button1_name", "");
		button2_name = config.getString("button2_name", "");
		button3_name = config.getString("button3_name", "");
		button4_name = config.getString("button4_name", "");
		button5_name = config.getString("button5_name", "");
		button6_name = config.getString("button6_name", "");
		button1_send = config.getString("button1_send", "");
		button2_send = config.getString("button2_send", "");
		button3_send = config.getString("button3_send", "");
		button4_send = config.getString("button4_send", "");
		button5_send = config.getString("button5_send", "");
		button6_send = config.getString("button6_send", "");
	}

	/**
	 * Any stored "isfrist" value other than "NO", including a missing one read back as "", counts
	 * as a first run and writes the defaults; both branches then load the stored values into the
	 * fields.
	 */
	public void loaddata() {
		SharedPreferences config = getSharedPreferences("perference",
				MODE_PRIVATE);
		// On first launch, store the defaults before reading them back
		String tempstr = config.getString("isfrist", "");
		if (!tempstr.equals("NO")) {
			Setdefaultdata();
			readdata();
		} else {
			readdata();
		}
	}
}
