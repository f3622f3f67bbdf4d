/*
 * Drives the picture card screen opened on the data item whose id is 1000. The tests cover
 * browsing with buttons and flings, the voices played when a word is tapped, and picking a card on
 * the gallery screen. setUp records each shadow media player in creation order, so a test can read
 * which sound the n-th created player loaded. The helpers read the page number and both word
 * labels, click views by id and feed a three-event touch gesture straight to the activity.
 */
package zsz.com.simplepinyin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import zsz.com.commonlib.model.BaseItem;
import zsz.com.simplepinyin.babycards.CardPicSelectActivity;
import zsz.com.simplepinyin.babycards.DetailActivity;
import zsz.com.simplepinyin.dao.DataItemDAO;

@RunWith(RobolectricTestRunner.class)
public class CardTest {
	/**
	 * Filled in creation order by the listener set in setUp, so index 0 is the first player the
	 * screen created.
	 */
	private final List<ShadowMediaPlayer> players = new ArrayList<>();
	private DetailActivity detail;

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(context, DetailActivity.class);
		// Every item with id 1000 is put under the same key, so the last one wins; if no item
		// matches, the intent carries no item at all.
		for (BaseItem item : new DataItemDAO(context).getDataItems())
			if (item.getId() == 1000)
				intent.putExtra("com.zsz.baseitem", item);
		detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
	}

	private String text(int id) {
		return ((TextView) detail.findViewById(id)).getText().toString();
	}

	private void assertCard(String page, String ch, String en) {
		assertEquals(page, text(R.id.txtPageNumber));
		assertEquals(ch, text(R.id.txtch));
		assertEquals(en, text(R.id.txten));
	}

	private void click(int id) {
		detail.findViewById(id).performClick();
	}

	private void fling(float fromX, float toX) {
		// Sends down, a move to the midpoint and up at event times 0, 10 and 20 ms, all at y 300,
		// so calls differ only in horizontal distance and direction.
		detail.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		detail.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
		detail.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, 300, 0));
	}

	@Test
	public void browsesAndWraps() {
		// Starts on card 1 of 20; previous from the first card wraps to the last card, and next
		// from the last card wraps back to the first.
		assertCard("1/20", "苹果 [píng guǒ]", "apple");
		click(R.id.btnPrev);
		assertCard("20/20", "狮子 [shī zǐ]", "lion");
		click(R.id.btnNext);
		assertCard("1/20", "苹果 [píng guǒ]", "apple");
		// A 100 px leftward fling advances one card; two rightward flings then go back from card 2
		// to card 1 and wrap on to card 20.
		fling(300, 200);
		assertEquals("2/20", text(R.id.txtPageNumber));
		fling(200, 300);
		fling(200, 300);
		assertEquals("20/20", text(R.id.txtPageNumber));
		// A 40 px fling must be too short to change the card.
		fling(300, 260);
		assertEquals("20/20", text(R.id.txtPageNumber));
	}

	@Test
	public void playsVoices() {
		// Two taps on the Chinese word must leave exactly one player, and that player plays the
		// apple1 sound.
		click(R.id.txtch);
		click(R.id.txtch);
		assertEquals(1, players.size());
		assertEquals(R.raw.apple1, players.get(0).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
		// Nine presses of next move from card 1 to card 10, whose English word must play the dog
		// sound in a second player.
		for (int i = 0; i < 9; i++)
			click(R.id.btnNext);
		click(R.id.txten);
		assertEquals(R.raw.dog, players.get(1).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
	}

	@Test
	public void selectsCardFromGallery() {
		click(R.id.btnSelect);
		IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
		assertEquals(CardPicSelectActivity.class.getName(), started.intent.getComponent().getClassName());
		Activity select = Robolectric.buildActivity(CardPicSelectActivity.class, started.intent).setup().get();
		Gallery gallery = select.findViewById(R.id.Gallery01);
		assertEquals(20, gallery.getAdapter().getCount());
		// Position 12 is the thirteenth card. The select screen must finish, and its result code
		// and intent, fed back to the detail screen, must show page 13.
		gallery.performItemClick(gallery.getAdapter().getView(12, null, gallery), 12, 12);
		assertTrue(select.isFinishing());
		shadowOf(detail).receiveResult(started.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
		assertCard("13/20", "猫 [māo]", "cat");
		// A cancelled result with no data must leave the current card unchanged.
		shadowOf(detail).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
		assertEquals("13/20", text(R.id.txtPageNumber));
	}
}
