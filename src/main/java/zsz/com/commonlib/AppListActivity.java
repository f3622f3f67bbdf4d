/*
 * Lists the apps that AppItemDAO returns for the title in the "selfTitle" extra, with each app's
 * logo, title and description in a ListView. Tapping a row builds a DownFileItem from that app and
 * passes it to FileDownLoad, which asks before saving the APK to the download folder on external
 * storage. The click handler finds the app by row position, so the rows must stay in the same
 * order as mAppItems.
 */
package zsz.com.commonlib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zsz.com.commonlib.dao.AppItem;
import zsz.com.commonlib.dao.AppItemDAO;
import zsz.com.commonlib.dao.DownFileItem;
import zsz.com.commonlib.dao.FileDownLoad;
import zsz.com.comonlib.R;

/**
 * The maker's other apps, all but the one titled by the extra "selfTitle"; tapping one offers its
 * APK for download.
 */
public class AppListActivity extends Activity {
	/**
	 * Kept so the click handler can map a row position back to its AppItem; the rows are built
	 * from this list in the same order.
	 */
	private List<AppItem> mAppItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_list);

		// Only the title is set on this item; every other field keeps its default.
		AppItem selfItem = new AppItem();
		selfItem.setAppTitle(getIntent().getStringExtra("selfTitle"));
		mAppItems = new AppItemDAO().getOtherItems(selfItem);

		// The keys in each map match the from-array given to SimpleAdapter, which binds logo to
		// imgAppLogo, title to tvAppTitle and desc to tvAppDesc. The logo is a resource id, and
		// SimpleAdapter sets it as the image resource.
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (AppItem item : mAppItems) {
			Map<String, Object> row = new HashMap<String, Object>();
			row.put("logo", item.getAppLogoID());
			row.put("title", item.getAppTitle());
			row.put("desc", item.getAppDesc());
			rows.add(row);
		}
		ListView appList = (ListView) findViewById(R.id.appList);
		appList.setAdapter(new SimpleAdapter(this, rows, R.layout.app_item,
				new String[] { "logo", "title", "desc" },
				new int[] { R.id.imgAppLogo, R.id.tvAppTitle, R.id.tvAppDesc }));
		appList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AppItem item = mAppItems.get(position);
				DownFileItem downFileItem = new DownFileItem();
				downFileItem.setDownTitle("《" + item.getAppTitle() + "》下载");
				downFileItem.setDownMsg(item.getAppDesc());
				downFileItem.setDownUrl(item.getAppDownUrl());
				// The APK is saved as the app's APK name inside the download folder under the
				// external storage root.
				downFileItem.setDownPath(Environment.getExternalStorageDirectory() + "/download/");
				downFileItem.setDownFileName(item.getAppApkName());
				new FileDownLoad(AppListActivity.this).downLoad(downFileItem);
			}
		});
	}
}
