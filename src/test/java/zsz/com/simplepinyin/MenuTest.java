/*
 * Drives the launcher menu with no active network: its two-page scrolling grid, the taps that
 * start each lesson, the video item's need for a local file, help, scores and exit, and the
 * buttons of MainActivity. Every touch is dispatched to the ScrollLayout and followed by 200 ms of
 * main-looper idling, so scrolling and delayed click handling settle before each check. tap()
 * scrolls to a page, works out a point inside a cell from the grid and scroll offsets, and returns
 * the activity started, or null.
 */
package zsz.com.simplepinyin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import zsz.com.commonlib.model.BaseItem;
import zsz.com.commonlib.util.ScrollLayout;
import zsz.com.simplepinyin.babycards.DetailActivity;
import zsz.com.simplepinyin.dao.PlayResultDAO;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private PinyinActivity activity;
	private ScrollLayout scrollLayouts;

	@Before
	public void setUp() {
		// Clears the active network, so paths that depend on a connection, such as playing the
		// video without its file, see none.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		activity = Robolectric.buildActivity(PinyinActivity.class).setup().get();
		idle();
		scrollLayouts = activity.findViewById(R.id.scrollLayouts);
	}

	@Test
	public void menuShowsTwoPagesAndSwipes() {
		assertEquals(View.GONE, activity.findViewById(R.id.tvInfo).getVisibility());
		assertEquals(2, scrollLayouts.getChildCount());
		// Twelve items in all: eight on the first page and four on the second.
		assertEquals(8, grid(0).getChildCount());
		assertEquals(4, grid(1).getChildCount());
		assertEquals("看图识字卡", ((TextView) grid(0).getChildAt(0)).getText().toString());
		// A leftward drag of 160 px turns to page 2, and another leftward drag stays there because
		// it is the last page; a rightward drag returns to page 1, and home must snap back to page
		// 1 with a scroll offset of 0.
		swipe(200, 40);
		assertEquals("2", page());
		swipe(200, 40);
		assertEquals("2", page());
		swipe(40, 200);
		assertEquals("1", page());
		swipe(200, 40);
		activity.findViewById(R.id.btnHome).performClick();
		assertEquals("1", page());
		assertEquals(0, scrollLayouts.getScrollX());
	}

	@Test
	public void tappingAnItemOpensItsLesson() {
		// Expected screen for each of the twelve cells in grid order. Index 4 is the video item,
		// covered by its own test, and both of the last two items open Zmg1Activity.
		Class<?>[] screens = { DetailActivity.class, ShengMu1Activity.class, ShengMu2Activity.class, DanYunMuActivity.class, null,
				AoeActivity.class, DuoYunmu1Activity.class, DuoYunmu2Activity.class, Zhengti1Activity.class, Zhengti2Activity.class,
				Zmg1Activity.class, Zmg1Activity.class };
		for (int i = 0; i < 12; i++) {
			if (screens[i] == null)
				continue;
			// Dividing by 8 and taking the remainder give the page and the cell, so index 9 is
			// page 1, cell 1.
			Intent intent = tap(i / 8, i % 8);
			BaseItem item = (BaseItem) intent.getSerializableExtra("com.zsz.baseitem");
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			// The started screen must receive the tapped item, whose content equals the cell's
			// label.
			assertEquals(((TextView) grid(i / 8).getChildAt(i % 8)).getText().toString(), item.getContent());
		}
	}

	@Test
	public void videoNeedsTheFileOrTheNetwork() throws Exception {
		// With no file and no network, the tap must start nothing and show an alert titled with
		// opinfo; once pinyin1.pgd exists, the same tap must start the player with isdown set to
		// true.
		assertNull(tap(0, 4));
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.opinfo), shadowOf(alert).getTitle().toString());
		File file = new File(Environment.getExternalStorageDirectory(), "download/pinyin/pinyin1.pgd");
		file.getParentFile().mkdirs();
		file.createNewFile();
		Intent intent = tap(0, 4);
		assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(intent.getBooleanExtra("isdown", false));
	}

	@Test
	public void helpScoresAndExit() throws Exception {
		checkHelpAndScores(activity, R.id.tvHelp, R.id.tvScore);
		activity.findViewById(R.id.btnExit).performClick();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		// Exit first asks for confirmation; the activity must be finishing only after the positive
		// button is pressed and the looper has run.
		assertFalse(activity.isFinishing());
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void mainActivityButtons() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		int[] buttons = { R.id.btnShengmu1, R.id.btnShengmu2, R.id.btnDanYunMu, R.id.btnSd };
		Class<?>[] screens = { ShengMu1Activity.class, ShengMu2Activity.class, DanYunMuActivity.class, AoeActivity.class };
		for (int i = 0; i < 4; i++) {
			main.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		checkHelpAndScores(main, R.id.btnHelp, R.id.btnScore);
		main.findViewById(R.id.btnExit).performClick();
		assertTrue(main.isFinishing());
	}

	private void checkHelpAndScores(Activity menu, int help, int score) throws Exception {
		menu.findViewById(help).performClick();
		// The help dialog must show the gamerule asset read as UTF-8 text.
		String rule = new String(Files.readAllBytes(Paths.get("src/main/assets/gamerule")), "UTF-8");
		assertEquals(rule, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		PlayResultDAO dao = new PlayResultDAO(menu);
		// Each call adds one to the given lesson, so the score dialog must total 3 smiles across
		// lessons and 1 star.
		dao.addSmileCount(1);
		dao.addSmileCount(1);
		dao.addSmileCount(2);
		dao.addPentagonCount(3);
		menu.findViewById(score).performClick();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("3个", ((TextView) alert.findViewById(R.id.tvSmileCount)).getText().toString());
		assertEquals("1个", ((TextView) alert.findViewById(R.id.tvPentagonCount)).getText().toString());
	}

	private GridView grid(int page) {
		return (GridView) scrollLayouts.getChildAt(page);
	}

	private String page() {
		return ((TextView) activity.findViewById(R.id.tv_page)).getText().toString();
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	private void touch(int action, float x, float y) {
		scrollLayouts.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		idle();
	}

	private void swipe(float fromX, float toX) {
		touch(MotionEvent.ACTION_DOWN, fromX, 100);
		touch(MotionEvent.ACTION_MOVE, toX, 100);
		touch(MotionEvent.ACTION_UP, toX, 100);
	}

	private Intent tap(int page, int position) {
		scrollLayouts.setToScreen(page);
		View cell = grid(page).getChildAt(position);
		// Subtracts the layout's current scroll, so the point lands inside the cell on the page
		// now shown; the 5 px inset keeps it off the cell's edges.
		float x = grid(page).getLeft() - scrollLayouts.getScrollX() + cell.getLeft() + 5;
		float y = grid(page).getTop() + cell.getTop() + 5;
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		// Null when the tap started no activity.
		return shadowOf(activity).getNextStartedActivity();
	}
}
