/*
 * Checks for a newer APK and offers it. checkUpdateInfo fetches the version XML on a worker thread
 * and compares its version with the installed versionCode of mPackageName. Only when the file's
 * version is higher does it post showUpdateDialog to the main thread. That step hands a
 * DownFileItem to FileDownLoad and, once the download ends, opens the package installer on the
 * saved file if it exists. setPackageName and setVersionXml must be called before checkUpdateInfo.
 */
package zsz.com.commonlib;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.w3c.dom.Document;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import zsz.com.commonlib.dao.DownFileItem;
import zsz.com.commonlib.dao.FileDownLoad;

/**
 * Offers a newer version of the app. The version file reads
 * &lt;update&gt;&lt;version&gt;2&lt;/version&gt;&lt;name&gt;SimplePinyin.apk&lt;/name&gt;&lt;/update&gt;,
 * the APK's name taken relative to the version file's own URL.
 */
public class UpdateManager {
	private Context mContext;
	private String mPackageName;
	private String mVersionXml;
	/**
	 * Brings the result from the worker thread back to the UI thread, where dialogs can be shown.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());

	public UpdateManager(Context context) {
		mContext = context;
	}

	public void setPackageName(String packageName) {
		mPackageName = packageName;
	}

	public void setVersionXml(String versionXml) {
		mVersionXml = versionXml;
	}

	/**
	 * False when there is no active network or it is not connected; the call needs the
	 * network-state permission.
	 */
	public static boolean CheckNetWork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Reads the version file off the main thread. Nothing is shown when it names no newer version
	 * or can't be read.
	 */
	public void checkUpdateInfo() {
		new Thread() {
			public void run() {
				try {
					URL url = new URL(mVersionXml);
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					// Five-second limits on connecting and on each read, so a dead server ends the
					// check rather than holding the thread.
					conn.setConnectTimeout(5000);
					conn.setReadTimeout(5000);
					Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
							.parse(conn.getInputStream());
					// Only the first version and name elements are read. A missing element or a
					// non-number lands in the catch and is only logged.
					int version = Integer.parseInt(doc.getElementsByTagName("version").item(0)
							.getTextContent().trim());
					final String name = doc.getElementsByTagName("name").item(0).getTextContent().trim();
					final URL apkUrl = new URL(url, name);
					// An equal or lower version shows nothing; version 2 against an installed
					// versionCode of 1 offers the update.
					if (version > mContext.getPackageManager().getPackageInfo(mPackageName, 0).versionCode) {
						mHandler.post(new Runnable() {
							public void run() {
								showUpdateDialog(apkUrl.toString(), name);
							}
						});
					}
				} catch (Exception e) {
					Log.w("UpdateManager", "no update info: " + e);
				}
			}
		}.start();
	}

	private void showUpdateDialog(String apkUrl, String name) {
		DownFileItem item = new DownFileItem();
		item.setDownTitle("软件版本更新");
		item.setDownMsg("有新版本了，是否下载更新？");
		item.setDownUrl(apkUrl);
		item.setDownPath(Environment.getExternalStorageDirectory() + "/download/");
		item.setDownFileName(name);
		// Same folder and name the download uses, so the finish callback can check the saved file.
		final File apk = new File(item.getDownPath(), name);

		FileDownLoad fileDownLoad = new FileDownLoad(mContext);
		fileDownLoad.downLoad(item);
		// Set after downLoad, which only shows the ask dialog. The listener is read when the
		// download ends, so it is in place by then. If the user cancels, it is never called.
		fileDownLoad.setDownFinishListerner(new FileDownLoad.OnDownFinishListerner() {
			public void onDownFinish() {
				// A failed download deletes its file, so this check skips the installer even
				// though the listener also runs after failures.
				if (apk.exists()) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
					// Needed because mContext may not be an Activity.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			}
		});
	}
}
