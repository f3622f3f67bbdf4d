/*
 * Checks the share dialog on the launcher and the screen that reports a share result. The first
 * test opens the dialog from the button and then from the label, picks scene 1 and then scene 0
 * from the two-item list, and reads the request the app logs under the WXAPI tag. The second
 * starts WXEntryActivity with each error code and expects the matching toast and a finishing
 * screen.
 */
package zsz.com.simplepinyin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import zsz.com.simplepinyin.wxapi.WXEntryActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	@Test
	public void shareSendsTheWebpageToTheChosenScene() {
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		PinyinActivity activity = Robolectric.buildActivity(PinyinActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		// Scene 1 is reached through the button, and scene 0 through the label.
		for (int scene = 1; scene >= 0; scene--) {
			activity.findViewById(scene == 1 ? R.id.btnShare : R.id.tvShare).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("[微信好友, 微信朋友圈]", Arrays.toString(shadowOf(dialog).getItems()));
			shadowOf(dialog).clickOnItem(scene);
			// Reads log entry 2 - scene: entry 1 holds the first request and entry 2 the second,
			// so entry 0 must hold an earlier WXAPI line.
			String sent = ShadowLog.getLogsForTag("WXAPI").get(2 - scene).msg;
			assertTrue(sent, sent.startsWith("sendReq scene=" + scene + " url=http://www.mumayi.com/android-80950.html title=幼儿启蒙拼音"));
		}
	}

	@Test
	public void wxEntryTellsTheResultAndFinishes() {
		// Each code is paired by index with the toast text it must produce.
		int[] codes = { 0, -2, -4, -5 };
		String[] messages = { "分享成功", "分享已取消", "分享被拒绝", "分享未完成" };
		for (int i = 0; i < 4; i++) {
			Activity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("errCode", codes[i])).setup().get();
			assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
			assertTrue(entry.isFinishing());
		}
	}
}
