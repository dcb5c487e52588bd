package my.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each User as one row of the given layout (listsetting); it keeps the list it is given, so
 * notifyDataSetChanged redraws the rows that set_editor changed.
 */
public class UserListAdapter extends ArrayAdapter<User> {
	private int resource;

	public UserListAdapter(Context context, int resource, List<User> users) {
		super(context, resource, users);
		this.resource = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when the list offers one. Inflating with the parent but false
		// takes its layout params without attaching the row, which an adapter must not do.
		View row = convertView != null ? convertView : LayoutInflater.from(
				getContext()).inflate(resource, parent, false);
		// All three texts are set on every call, so a reused row keeps nothing from the user it
		// showed before.
		User user = getItem(position);
		((TextView) row.findViewById(R.id.tv_user_list_Kname)).setText(user.getKname());
		((TextView) row.findViewById(R.id.tv_user_list_name)).setText(user.getname());
		((TextView) row.findViewById(R.id.tv_user_list_value)).setText(user.getvalue());
		return row;
	}
}
