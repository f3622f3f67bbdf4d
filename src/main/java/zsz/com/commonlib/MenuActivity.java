/*
 * Base screen for a paged icon menu. Before loading, a subclass must bind the protected views,
 * create the two lists and param, fill dataItemDAO and set Configure.countPages. It then calls
 * Sleep on a RefreshHandler. On the main thread, loadMenu slices the items into pages, adds a
 * two-column GridView for each page to scrollLayouts and hides the wait indicator. Taps reach
 * clickMenuItem with the page index and the cell position, and afterRefreshHandler runs once the
 * grids exist.
 */
package zsz.com.commonlib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import zsz.com.commonlib.dao.BaseDAO;
import zsz.com.commonlib.model.BaseItem;
import zsz.com.commonlib.util.Configure;
import zsz.com.commonlib.util.ScrollLayout;

/**
 * A menu of items in pages of eight. A subclass binds the views, fills dataItemDAO and
 * Configure.countPages, then starts RefreshHandler, which builds a grid per page.
 */
public class MenuActivity extends Activity {
	/**
	 * Items per page; with two columns, a full page is four rows of two.
	 */
	private static final int PAGE_SIZE = 8;

	protected TextView tvInfo;
	protected ProgressBar progressBarWait;
	protected RelativeLayout relateRight;
	protected ImageButton btnHome;
	protected ImageButton btnHelp;
	protected ImageButton btnExit;
	protected TextView tvHome;
	protected TextView tvHelp;
	protected TextView tvExit;
	protected BaseDAO dataItemDAO;
	/**
	 * One GridView per page, in page order.
	 */
	protected List<GridView> dragGridViews;
	/**
	 * The items of each page, in page order, so lstEveryPageDataItems.get(gridIndex).get(position)
	 * is the tapped item.
	 */
	protected List<List<BaseItem>> lstEveryPageDataItems;
	protected ScrollLayout scrollLayouts;
	protected TextView tv_page;
	/**
	 * The layout params each page grid is added with. ScrollLayout casts them to margin params,
	 * which LinearLayout.LayoutParams are.
	 */
	protected LinearLayout.LayoutParams param;

	/**
	 * Loads the menu on the main thread after a delay, so the screen shows first.
	 */
	public class RefreshHandler extends Handler {
		/**
		 * Bound to the main looper, so the menu is built on the UI thread whichever thread creates
		 * the handler.
		 */
		public RefreshHandler() {
			super(Looper.getMainLooper());
		}

		@Override
		public void handleMessage(Message msg) {
			loadMenu();
			afterRefreshHandler();
		}

		/**
		 * Drops any pending load first, so repeated calls give a single load after the last delay.
		 */
		public void Sleep(long delayMillis) {
			removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	}

	private void loadMenu() {
		// Each page is a copy of a sublist: with 19 items and countPages 3, the pages hold items
		// 0-7, 8-15 and 16-18. Later changes to the DAO's list do not reach the grids.
		List<BaseItem> items = dataItemDAO.getDataItems();
		for (int i = 0; i < Configure.countPages; i++) {
			// Captured by the click listener so each grid reports its own page index.
			final int gridIndex = i;
			List<BaseItem> pageItems = new ArrayList<BaseItem>(items.subList(i * PAGE_SIZE,
					Math.min(items.size(), (i + 1) * PAGE_SIZE)));
			lstEveryPageDataItems.add(pageItems);

			GridView grid = new GridView(this);
			grid.setNumColumns(2);
			// Resource id 0 is passed because getView is overridden and builds its own TextView
			// cells.
			grid.setAdapter(new ArrayAdapter<BaseItem>(this, 0, pageItems) {
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					TextView cell = convertView == null ? new TextView(getContext()) : (TextView) convertView;
					cell.setGravity(Gravity.CENTER);
					// Only the top drawable slot is set, so the icon sits above the text.
					cell.setCompoundDrawablesWithIntrinsicBounds(0, getItem(position).getIconId(), 0, 0);
					cell.setText(getItem(position).getContent());
					return cell;
				}
			});
			grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					clickMenuItem(gridIndex, position);
				}
			});
			dragGridViews.add(grid);
			scrollLayouts.addView(grid, param);
		}
		// The page label is 1-based: screen 0 shows 1.
		scrollLayouts.setOnScreenChangeListener(new ScrollLayout.OnScreenChangeListener() {
			public void onScreenChange(int whichScreen) {
				tv_page.setText(String.valueOf(whichScreen + 1));
			}
		});
		progressBarWait.setVisibility(View.GONE);
		tvInfo.setVisibility(View.GONE);
	}

	/**
	 * Runs once the menu is loaded.
	 */
	protected void afterRefreshHandler() {
	}

	/**
	 * Called with the page index and the cell's position within that page; a subclass fills this
	 * in.
	 */
	protected void clickMenuItem(int gridIndex, int position) {
	}

	/**
	 * Asks before finishing; the cancel button has no listener and only closes the dialog.
	 */
	protected void doExit() {
		new AlertDialog.Builder(this).setTitle("退出").setMessage("确定要退出吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).setNegativeButton("取消", null).show();
	}
}
