/*
 * Checks the app list that the launcher opens. Both More controls must start the list with the
 * launcher's title as an extra. The list must show every other app from AppItemDAO in DAO order,
 * and choosing one must offer that app and then download its APK. setUp starts a FileServer before
 * each test so the download URL points at the local stub files, and tearDown stops the server.
 */
package zsz.com.simplepinyin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import zsz.com.commonlib.AppListActivity;
import zsz.com.commonlib.dao.AppItem;
import zsz.com.commonlib.dao.AppItemDAO;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppListTest {
	private FileServer fileServer;

	@Before
	public void setUp() throws Exception {
		fileServer = new FileServer();
	}

	@After
	public void tearDown() {
		fileServer.stop();
	}

	@Test
	public void moreListsTheOtherAppsAndDownloadsOne() throws Exception {
		PinyinActivity pinyin = Robolectric.buildActivity(PinyinActivity.class).setup().get();
		Intent intent = null;
		// Both the button and its label are clicked, and each must start the list; the intent from
		// the last click is the one used to build the list screen.
		for (int id : new int[] { R.id.btnMore, R.id.tvMore }) {
			pinyin.findViewById(id).performClick();
			intent = shadowOf(pinyin).getNextStartedActivity();
			assertEquals(AppListActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals("幼儿启蒙拼音初级", intent.getStringExtra("selfTitle"));
		}
		AppListActivity appList = Robolectric.buildActivity(AppListActivity.class, intent).setup().get();
		ListView list = appList.findViewById(R.id.appList);
		List<AppItem> apps = new AppItemDAO().getItems();
		// The launcher's own app must not appear in the list, so it is dropped from the expected
		// data; a false result from removeIf means the DAO never held it.
		assertTrue(apps.removeIf(app -> app.getAppTitle().equals("幼儿启蒙拼音初级")));
		assertEquals(16, list.getCount());
		for (int i = 0; i < 16; i++) {
			View row = list.getAdapter().getView(i, null, list);
			AppItem app = apps.get(i);
			assertEquals(app.getAppTitle(), ((TextView) row.findViewById(R.id.tvAppTitle)).getText().toString());
			assertEquals(app.getAppDesc(), ((TextView) row.findViewById(R.id.tvAppDesc)).getText().toString());
			ImageView logo = row.findViewById(R.id.imgAppLogo);
			// Compares the resource id the logo drawable was created from, because drawable
			// objects cannot be compared for equality.
			assertEquals(app.getAppLogoID(), shadowOf(logo.getDrawable()).getCreatedFromResId());
		}

		// Position 1 is the second remaining app, so the offer dialog's title must name that app.
		list.performItemClick(null, 1, 1);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("《幼儿启蒙拼音中级》下载", shadowOf(offer).getTitle());
		offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		// Polls up to 100 times with 50 ms sleeps, about five seconds, and idles the main looper
		// between sleeps. Real time has to pass for the transfer from the local server, and
		// callbacks posted to the looper, such as closing the progress dialog, only run when the
		// looper is idled.
		for (int i = 0; i < 100 && progress.isShowing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		File apk = new File(Environment.getExternalStorageDirectory(), "download/midpinyin.apk");
		// The saved file must match the served file byte for byte.
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/fileserver/find/apk/MidPinyin.apk")),
				Files.readAllBytes(apk.toPath()));

		appList.onBackPressed();
		assertTrue(appList.isFinishing());
	}
}
