/*
 * Checks the song screen for two data items. Each must show the lyrics asset named after its song
 * and stream that song's mp3 from BASEURL. Play and pause must toggle, exit must finish the
 * screen, and teardown must release the player. start() installs the media shadows, builds the
 * screen with the item as an extra, idles the looper and checks the text, the source and the
 * STARTED state. The create listener keeps only the newest player, so each check refers to the
 * screen just built.
 */
package zsz.com.simplepinyin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.nio.file.Files;
import java.nio.file.Paths;

import zsz.com.commonlib.dao.FileDownLoad;
import zsz.com.commonlib.model.BaseItem;
import zsz.com.simplepinyin.dao.DataItemDAO;

@RunWith(RobolectricTestRunner.class)
public class SongTest {
	private ShadowMediaPlayer player;

	private ActivityController<Zmg1Activity> start(int id, String song) throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		// Overwrites player on every creation, so it always holds the newest one; the first song's
		// player stays reachable only until the second screen creates its own.
		ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = shadow);
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(context, Zmg1Activity.class);
		for (BaseItem item : new DataItemDAO(context).getDataItems())
			if (item.getId() == id)
				intent.putExtra("com.zsz.baseitem", item);
		ActivityController<Zmg1Activity> controller = Robolectric.buildActivity(Zmg1Activity.class, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(new String(Files.readAllBytes(Paths.get("src/main/assets", song)), "UTF-8"),
				((TextView) controller.get().findViewById(R.id.tvContent)).getText().toString());
		// BASEURL is read here rather than set, because no FileServer runs in this test; the
		// source only has to match the URL built from the value BASEURL holds.
		assertEquals(DataSource.toDataSource(FileDownLoad.BASEURL + "/find/music/pinyin/" + song + ".mp3"), player.getDataSource());
		assertEquals(State.STARTED, player.getState());
		return controller;
	}

	@Test
	public void playsPausesAndExits() throws Exception {
		// Pausing, stopping and destroying the first screen must release its player into the END
		// state.
		start(1100, "zmg2").pause().stop().destroy();
		assertEquals(State.END, player.getState());
		ActivityController<Zmg1Activity> controller = start(900, "zmg1");
		ViewGroup playerView = controller.get().findViewById(R.id.playerView);
		// Child 0 of the player view toggles between pause and play; child 1 exits the screen.
		playerView.getChildAt(0).performClick();
		assertEquals(State.PAUSED, player.getState());
		playerView.getChildAt(0).performClick();
		assertEquals(State.STARTED, player.getState());
		playerView.getChildAt(1).performClick();
		assertTrue(controller.get().isFinishing());
		controller.pause().stop().destroy();
		assertEquals(State.END, player.getState());
	}
}
