/*
 * Robolectric tests for the video player and the download list. The first test plays the same item
 * from local storage and from the server, checks that the waiting view hides once the video is
 * ready and that the position survives a pause, and checks that the completion dialog either
 * restarts or closes the player. The second test starts FileServer, downloads the item through the
 * list, checks the saved bytes and then deletes the file.
 */
package zsz.com.simplepinyin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;

import zsz.com.commonlib.VideoPlayView;
import zsz.com.commonlib.dao.FileDownLoad;
import zsz.com.commonlib.model.BaseItem;
import zsz.com.simplepinyin.dao.DataItemDAO;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {
	/**
	 * Both tests use this path: the player reads it when "isdown" is true, and the list download
	 * writes it.
	 */
	private final File video = new File(Environment.getExternalStorageDirectory(), "download/pinyin/pinyin1.pgd");

	/**
	 * Only the item with id 1200 is attached; setup() then runs the activity through create, start
	 * and resume.
	 */
	private ActivityController<VideoPlayActivity> play(boolean isDown) {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(context, VideoPlayActivity.class).putExtra("isdown", isDown);
		for (BaseItem item : new DataItemDAO(context).getDataItems())
			if (item.getId() == 1200)
				intent.putExtra("com.zsz.baseitem", item);
		return Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
	}

	/**
	 * Idling the main looper runs the click's posted work before the caller asserts anything.
	 */
	private void clickDialog(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void playsPausesAndRestarts() {
		assertEquals(video.getPath(), shadowOf((VideoPlayView) play(true).get().findViewById(R.id.videoPlayView1)).getVideoPath());
		ActivityController<VideoPlayActivity> controller = play(false);
		VideoPlayView videoView = controller.get().findViewById(R.id.videoPlayView1);
		ShadowVideoView shadow = shadowOf(videoView);
		assertEquals(FileDownLoad.BASEURL + "/find/music/pinyin/pinyin1.pgd", shadow.getVideoPath());
		View waiting = controller.get().findViewById(R.id.tvWaiting);
		assertEquals(View.VISIBLE, waiting.getVisibility());
		// Calling the listener directly stands for the player becoming ready, so the waiting view
		// must hide.
		shadow.getOnPreparedListener().onPrepared(null);
		assertEquals(View.GONE, waiting.getVisibility());
		videoView.seekTo(5000);
		controller.pause();
		assertEquals(ShadowVideoView.PAUSE, shadow.getCurrentVideoState());
		// Seeking to 0 while paused checks that resume restores the 5000 saved at pause instead of
		// the current position.
		videoView.seekTo(0);
		controller.resume();
		assertEquals(5000, videoView.getCurrentPosition());
		shadow.getOnCompletionListener().onCompletion(null);
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
		assertFalse(controller.get().isFinishing());
		shadow.getOnCompletionListener().onCompletion(null);
		clickDialog(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(controller.get().isFinishing());
	}

	private TextView rowButton(ListView list) {
		// Idling first lets the adapter lay out its rows, so each call reads the current first
		// row.
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup row = (ViewGroup) list.getChildAt(0);
		assertEquals("拼音视频1", ((TextView) row.getChildAt(0)).getText());
		return (TextView) row.getChildAt(1);
	}

	@Test
	public void downloadsAndDeletes() throws Exception {
		FileServer server = new FileServer();
		DownListActivity activity = Robolectric.buildActivity(DownListActivity.class).setup().get();
		assertEquals("下载管理:1个视频", ((TextView) activity.findViewById(R.id.txtTitle)).getText());
		ListView list = activity.findViewById(R.id.appList);
		assertEquals("下载", rowButton(list).getText());
		rowButton(list).performClick();
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		// The download finishes off the test thread, so this polls up to 100 times at 50 ms, about
		// 5 s, for the label to change.
		for (int i = 0; i < 100 && rowButton(list).getText().equals("下载"); i++)
			Thread.sleep(50);
		server.stop();
		assertEquals("删除", rowButton(list).getText());
		// The saved file must match the server's source file byte for byte.
		assertArrayEquals(Files.readAllBytes(new File("stubs/fileserver/find/music/pinyin/pinyin1.pgd").toPath()), Files.readAllBytes(video.toPath()));
		rowButton(list).performClick();
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		assertFalse(video.exists());
		assertEquals("下载", rowButton(list).getText());
	}
}
