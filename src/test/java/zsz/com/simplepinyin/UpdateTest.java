/*
 * Checks the update prompt the launcher shows when the local FileServer offers a newer version.
 * Yes downloads the APK and starts the package installer on it, no dismisses the prompt, and
 * nothing appears when the server is down or the installed version is raised. await() polls a
 * condition with real sleeps and main-looper idling, because UpdateManager does its work on its
 * own threads, as checkDone shows. setUp and tearDown give each test its own server.
 */
package zsz.com.simplepinyin;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import zsz.com.commonlib.UpdateManager;
import zsz.com.commonlib.dao.FileDownLoad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	private FileServer fileServer;

	@Before
	public void setUp() throws Exception {
		fileServer = new FileServer();
	}

	@After
	public void tearDown() {
		fileServer.stop();
	}

	private PinyinActivity startPinyin() {
		PinyinActivity activity = Robolectric.buildActivity(PinyinActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		return activity;
	}

	private boolean await(BooleanSupplier condition) throws InterruptedException {
		// Tries up to 100 times with 50 ms sleeps, about five seconds; the condition is read once
		// more at the end, so one that turns true on the last idle still passes.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return condition.getAsBoolean();
	}

	private AlertDialog awaitDialog() throws InterruptedException {
		assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("有新版本了，是否下载更新？", shadowOf(dialog).getMessage());
		return dialog;
	}

	@Test
	public void yesDownloadsTheApkAndStartsTheInstaller() throws Exception {
		PinyinActivity activity = startPinyin();
		awaitDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Polled because the installer is started only after the download from the server has
		// finished.
		assertTrue(await(() -> shadowOf(activity).peekNextStartedActivity() != null));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		File apk = new File(Environment.getExternalStorageDirectory(), "download/SimplePinyin.apk");
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("application/vnd.android.package-archive", intent.getType());
		// The installer intent must point at the saved file through a file URI.
		assertEquals(Uri.fromFile(apk), intent.getData());
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/fileserver/find/apk/SimplePinyin.apk")),
				Files.readAllBytes(apk.toPath()));
	}

	@Test
	public void noClosesTheDialog() throws Exception {
		startPinyin();
		AlertDialog dialog = awaitDialog();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void nothingShownWithoutANewerVersion() throws Exception {
		// The server is stopped first, so the launcher's own check cannot connect. Waiting for
		// that check to end keeps it from showing a dialog once a new server is started on a new
		// port.
		fileServer.stop();
		PinyinActivity activity = startPinyin();
		assertTrue(await(this::checkDone));
		fileServer = new FileServer();
		// Raising the installed versionCode to 2 means none of the three responses may show a
		// dialog: the version file, the APK bytes and none.xml.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo("zsz.com.simplepinyin").versionCode = 2;
		for (String name : new String[] { "simplepinyin_version.xml", "SimplePinyin.apk", "none.xml" }) {
			UpdateManager updateManager = new UpdateManager(activity);
			updateManager.setPackageName("zsz.com.simplepinyin");
			updateManager.setVersionXml(FileDownLoad.BASEURL + "/find/apk/" + name);
			updateManager.checkUpdateInfo();
		}
		assertTrue(await(this::checkDone));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	private boolean checkDone() {
		// True once no live thread has a class nested in UpdateManager, meaning every check it
		// started has ended.
		return Thread.getAllStackTraces().keySet().stream()
				.noneMatch(thread -> thread.getClass().getEnclosingClass() == UpdateManager.class);
	}
}
