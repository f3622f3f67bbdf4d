/*
 * Builds one row for each BaseItem in the list: the item's content in a stretching TextView, then
 * a button whose label and action depend on getIsShow. The button reports the row position to the
 * delete listener when isShow is true, and to the download listener otherwise. The caller must set
 * whichever listener its items need before a tap, and must look the item up by that position in
 * the same list.
 */
package zsz.com.commonlib;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import zsz.com.commonlib.model.BaseItem;

/**
 * A row an item: its content, and a delete button when it is on the device (isShow), else a
 * download button.
 */
public class DownListAdapter extends BaseAdapter {
	/**
	 * Told the position of a row whose item is marked as shown.
	 */
	public interface DeleteClickListerner {
		void onDeleteClickListerner(int nIndex);
	}

	public interface DownClickListerner {
		void onDownClickListerner(int nIndex);
	}

	/**
	 * Held by reference, not copied, so the caller's changes appear after notifyDataSetChanged.
	 */
	private List<BaseItem> mList;
	private Context mContext;
	private DeleteClickListerner mDeleteClickListerner;
	private DownClickListerner mDownClickListerner;

	public DownListAdapter(List<BaseItem> list, Context context) {
		mList = list;
		mContext = context;
	}

	public void setDeleteClickListerner(DeleteClickListerner listerner) {
		mDeleteClickListerner = listerner;
	}

	public void setDownClickListerner(DownClickListerner listerner) {
		mDownClickListerner = listerner;
	}

	public int getCount() {
		return mList.size();
	}

	public Object getItem(int position) {
		return mList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		// isShow is read again on each tap, so a changed flag picks the other listener even before
		// the row is redrawn.
		final BaseItem item = mList.get(position);
		LinearLayout row = new LinearLayout(mContext);
		TextView tvContent = new TextView(mContext);
		tvContent.setText(item.getContent());
		// A width of 0 with weight 1 lets the text take all the width the button leaves.
		row.addView(tvContent, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

		Button btnOp = new Button(mContext);
		btnOp.setText(item.getIsShow() ? "删除" : "下载");
		btnOp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (item.getIsShow())
					mDeleteClickListerner.onDeleteClickListerner(position);
				else
					mDownClickListerner.onDownClickListerner(position);
			}
		});
		row.addView(btnOp);
		return row;
	}
}
