/*
 * Array adapter of strings for a spinner, drawing both the closed item and each dropdown row
 * through getCustomView, which differs between them only by the layout used. Each layout must
 * contain a TextView with id text, which receives the item string.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.ralvoro.player.R;

public class SpinnerAdapter extends ArrayAdapter<String> {
	private LayoutInflater inflater;
	private Context context;
	private SpinnerItemType mode;
	/**
	 * Static layout ids for the closed spinner item and for each dropdown row.
	 */
	private static int itemLayoutRes = R.layout.simple_spinner_item, dropDownLayoutRes = R.layout.simple_spinner_dropdown_item;

	public SpinnerAdapter(Context context, String[] items, SpinnerItemType mode) {
		super(context, itemLayoutRes, items);
		this.context = context;
		this.mode = mode;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
		return getCustomView(dropDownLayoutRes, position, cnvtView, prnt);
	}

	@Override
	public View getView(int pos, View cnvtView, ViewGroup prnt) {
		return getCustomView(itemLayoutRes, pos, cnvtView, prnt);
	}

	public View getCustomView(int layoutRes, int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call, ignoring convertView, and its text is set from the
		// item at the position.
		View mySpinner = inflater.inflate(layoutRes, parent, false);
		TextView main_text = (TextView) mySpinner.findViewById(R.id.text);
		main_text.setText(getItem(position));
		return mySpinner;
	}

	/**
	 * Kind of list the spinner serves, given to the constructor and stored in the mode field.
	 */
	public enum SpinnerItemType {
		FAVORITE, FOLDERS, VIDEOS
	}

}
