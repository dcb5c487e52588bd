/*
 * Dialog that browses the file system from external storage, or from "/" when storage is not
 * mounted, listing the names of directories and files under the current `path`. The Home and Back
 * buttons and taps on list items change `path`, then post refreshList, which refills the same
 * `arr` list the adapter was built on, so the list view shows the new contents. Tapping a file, or
 * pressing OK, dismisses the dialog and passes a path to the MyDialogListener. In save mode, OK
 * joins the typed name onto the current directory.
 */
package my.test;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileOpenerDialog extends Dialog implements View.OnClickListener {

	Context context;
	private Button back, home, ok, cancel;
	private LinearLayout layout;
	private ListView list;
	ArrayList<String> arr = new ArrayList<String>();
	private String path;
	private TextView curFilePath;
	private EditText saveFileName;
	public static final int TypeOpen = 1;
	public static final int TypeSave = 2;
	private int type = TypeOpen;
	private String[] fileType = null;
	private MyDialogListener listener;
	ArrayAdapter<String> Adapter;

	public FileOpenerDialog(Context context, int type, String[] fileType,
			String path, MyDialogListener listener) {
		super(context);
		this.context = context;
		this.type = type;
		this.fileType = fileType;
		this.path = path;
		this.listener = listener;
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_filechooser);

		
		// The path given to the constructor is overwritten here, so browsing always begins at the
		// storage root.
		path = getSDPath();
		// The cast holds because getDirs builds an ArrayList. This instance must stay the
		// adapter's backing list, which is why refreshList clears and refills it instead of
		// assigning a new list.
		arr = (ArrayList<String>) getDirs(path);

		Adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_list_item_1, arr);
		list = (ListView) findViewById(R.id.FileChooserDirList);
		list.setAdapter(Adapter);
		list.setOnItemClickListener(lvLis);

		home = (Button) findViewById(R.id.FileChooserHomeBtn);
		home.setOnClickListener(this);

		back = (Button) findViewById(R.id.FileChooserBackBtn);
		back.setOnClickListener(this);

		ok = (Button) findViewById(R.id.FileChooserOkBtn);
		ok.setOnClickListener(this);

		cancel = (Button) findViewById(R.id.FileChooserCancelBtn);
		cancel.setOnClickListener(this);

		layout = (LinearLayout) findViewById(R.id.FileChooserDirLayout);
		// Only one extra widget is created per mode. That is why every later use of curFilePath
		// first checks for TypeOpen.
		if (type == TypeOpen) {
			curFilePath = new TextView(context);
			layout.addView(curFilePath);
			curFilePath.setText("Path:" + path);
		} else if (type == TypeSave) {
			saveFileName = new EditText(context);
			saveFileName.setWidth(240);
			saveFileName.setHeight(70);
			saveFileName.setGravity(Gravity.CENTER);
			saveFileName.setPadding(0, 2, 0, 0);
			layout.addView(saveFileName);
			saveFileName.setText("Enter file name");
		}
		
	}

	/**
	 * listFiles returns null for a path that is not a readable directory, for example a file. An
	 * empty result is replaced by one placeholder entry, which the item listener treats as a
	 * request for the parent directory.
	 */
	private List<String> getDirs(String ipath) {

		final List<String> dirs = new ArrayList<String>();
		File[] files = new File(ipath).listFiles();
		if (files != null) { // 避免为空
			for (File f : files) {

				if (f.isDirectory()) {
					String tmp = f.toString();
					// This trims a trailing slash so the last segment is the name, e.g.
					// "/sdcard/Music" gives "Music".
					if (tmp.endsWith("/"))
						tmp = tmp.substring(0, tmp.length() - 1);
					int pos = tmp.lastIndexOf("/");

					dirs.add(tmp.substring(pos + 1, tmp.length()));
				} else if (f.isFile()) {
					dirs.add(f.getName());
				}
			}
		}
		if (dirs.size() == 0)
			dirs.add("返回上一级");

		return dirs;
	}

	/**
	 * Buttons are matched by id, so each button must carry a distinct id in the layout.
	 */
	@Override
	public void onClick(View v) {

		if (v.getId() == home.getId()) {
			path = getRootDir();
			if (type == TypeOpen) {
				curFilePath.setText("Path:" + path);
			}
			new Handler().post(refreshList);
		} else if (v.getId() == back.getId()) {
			path = getParentDir(path);
			if (type == TypeOpen) {
				curFilePath.setText("Path:" + path);
			}
			new Handler().post(refreshList);
		} else if (v.getId() == ok.getId()) {
			// Dismisses before reporting, so the listener sees a closed dialog; save mode reports
			// the typed file name inside the current directory.
			dismiss();
			listener.OnOkClick(type == TypeSave ? new File(path,
					saveFileName.getText().toString()).getPath() : path);
		} else if (v.getId() == cancel.getId()) {
			cancel();
		}
	}

	
	Runnable refreshList = new Runnable() {
		public void run() {

			arr.clear();
			List<String> temp = getDirs(path);
			for (int i = 0; i < temp.size(); i++) {
				arr.add(temp.get(i));
			}
			Adapter.notifyDataSetChanged();
		}
	};

	
	
	/**
	 * At "/" the name is appended without a separator ("/" + "sdcard" = "/sdcard"), elsewhere with
	 * one ("/sdcard" + "/Music"). If the result is a file, it is reported immediately.
	 */
	private AdapterView.OnItemClickListener lvLis = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			String temp = (String) parent.getItemAtPosition(position);
			if (temp.equals("返回上一级"))
				path = getParentDir(path);
			else if (path.equals("/")) {
				path += temp;
				if (new File(path).isFile()) {
					dismiss();
					listener.OnOkClick(path);
				}
			}
			// 该项代表一个目录，进入该目录
			else {
				path += ("/" + temp);
				File file = new File(path);
				if (file.isFile()) {
					dismiss();
					listener.OnOkClick(path);
				}
			}

			if (type == TypeOpen) {
				curFilePath.setText("Path:" + path);
			}
			new Handler().post(refreshList);
		}
	};

	// 获得SD卡的目录
	private String getSDPath() {
		// If storage is not mounted, sdDir stays null and "/" is used.
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();
		}
		return sdDir == null ? "/" : sdDir.toString();
	}

	private String getRootDir() {
		return "/";

	}

	/**
	 * Examples: "/sdcard/Music" has its last slash at 7, giving "/sdcard"; "/sdcard" has it at 0,
	 * giving "/"; "/" trims to "", where lastIndexOf returns -1, so the result is also "/".
	 */
	private String getParentDir(String path) {
		String parentPath = "/";
		if (path.endsWith("/"))
			path = path.substring(0, path.length() - 1);
		int pos = path.lastIndexOf("/");
		if (pos > 0)
			parentPath = path.substring(0, pos);
		return parentPath;
	}

}
