package zsz.com.commonlib.dao;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks, then downloads one file in the background with its progress shown.
 */
public class FileDownLoad {
	/**
	 * The file server every download and the version file come from. A setting: it points at this
	 * machine, where stubs/fileserver stands in for the maker's server.
	 */
	public static String BASEURL = "http://127.0.0.1:8000";

	public interface OnDownFinishListerner {
		void onDownFinish();
	}

	private Context mContext;
	private OnDownFinishListerner mDownFinishListerner;
	private ProgressDialog mProgressDialog;
	private Handler mHandler = new Handler(Looper.getMainLooper());

	public FileDownLoad(Context context) {
		mContext = context;
	}

	/**
	 * Read when the download ends, so it may be set after downLoad is called.
	 */
	public void setDownFinishListerner(OnDownFinishListerner listerner) {
		mDownFinishListerner = listerner;
	}

	public void downLoad(final DownFileItem item) {
		new AlertDialog.Builder(mContext)
				.setTitle(item.getDownTitle())
				.setMessage(item.getDownMsg())
				.setPositiveButton("下载", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						startDownLoad(item);
					}
				}).setNegativeButton("取消", null).show();
	}

	private void startDownLoad(final DownFileItem item) {
		mProgressDialog = new ProgressDialog(mContext);
		mProgressDialog.setTitle(item.getDownTitle());
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();

		new Thread() {
			public void run() {
				final boolean isDone = saveUrl(item.getDownUrl(),
						new File(item.getDownPath(), item.getDownFileName()));
				mHandler.post(new Runnable() {
					public void run() {
						mProgressDialog.dismiss();
						if (!isDone)
							Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
						if (mDownFinishListerner != null)
							mDownFinishListerner.onDownFinish();
					}
				});
			}
		}.start();
	}

	/**
	 * Copies the URL into file, posting the percent done; a failed copy leaves no file behind.
	 */
	private boolean saveUrl(String url, File file) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			final int length = conn.getContentLength();
			file.getParentFile().mkdirs();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buf = new byte[8192];
				int count = 0;
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
					count += n;
					final int progress = length > 0 ? (int) (count * 100L / length) : 0;
					mHandler.post(new Runnable() {
						public void run() {
							mProgressDialog.setProgress(progress);
						}
					});
				}
			} finally {
				out.close();
				in.close();
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			file.delete();
			return false;
		}
	}
}
