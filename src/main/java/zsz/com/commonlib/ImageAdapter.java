/*
 * Gives a Gallery or other AdapterView one ImageView for each drawable id in mImageIds, reusing
 * the view it is handed when there is one.
 */
package zsz.com.commonlib;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * One picture a drawable id, for a Gallery.
 */
public class ImageAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Must be set through setmImageIds before the adapter is asked for its count.
	 */
	private Integer[] mImageIds;

	public ImageAdapter(Context context) {
		mContext = context;
	}

	public void setmImageIds(Integer[] imageIds) {
		mImageIds = imageIds;
	}

	public int getCount() {
		return mImageIds.length;
	}

	public Object getItem(int position) {
		return mImageIds[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = convertView == null ? new ImageView(mContext) : (ImageView) convertView;
		imageView.setImageResource(mImageIds[position]);
		// Lets the view's bounds follow the picture so its aspect ratio is kept.
		imageView.setAdjustViewBounds(true);
		return imageView;
	}
}
