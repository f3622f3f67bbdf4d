/*
 * Exercises the lesson screens built on BaseActivity: each lesson's starting pictures, buttons and
 * voices, a six-question quiz round with its scoring, and clearing of saved scores. setUp records
 * every shadow player as it is created and starts a thread that completes praise sounds, and
 * tearDown interrupts that thread. The helpers identify pictures and sounds by resource entry
 * name. answer() selects the buttons whose values match an item and then presses OK.
 */
package zsz.com.simplepinyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import zsz.com.simplepinyin.dao.PlayResultDAO;

@RunWith(RobolectricTestRunner.class)
public class LessonTest {
	/**
	 * Copy-on-write lists, because the praise thread reads players and appends to praised while
	 * the test thread adds players and reads the results.
	 */
	private final List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();
	private final List<Integer> praised = new CopyOnWriteArrayList<>();
	private Thread praiseEnds;

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		// clickOK waits on the main thread while praise plays; the shadow ends it only on the
		// looper, so this thread ends it as a device's player would.
		praiseEnds = new Thread(() -> {
			List<Integer> praise = Arrays.asList(R.raw.right, R.raw.examgood, R.raw.exambest);
			while (true) {
				for (ShadowMediaPlayer shadow : players)
					if (shadow.getState() == State.STARTED && praise.contains(shadow.getSourceResId())) {
						praised.add(shadow.getSourceResId());
						shadow.setState(State.PLAYBACK_COMPLETED);
					}
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					// sleep also throws when the interrupt flag is already set, so an interrupt
					// that lands outside the sleep still ends the loop at the next sleep.
					return;
				}
			}
		});
		praiseEnds.start();
	}

	@After
	public void tearDown() {
		praiseEnds.interrupt();
	}

	@Test
	public void eachLessonOpensOnItsOwnPicturesAndVoices() {
		Class<?>[] lessons = {ShengMu1Activity.class, ShengMu2Activity.class, DanYunMuActivity.class,
				AoeActivity.class, DuoYunmu1Activity.class, DuoYunmu2Activity.class, Zhengti1Activity.class,
				Zhengti2Activity.class};
		// Resource entry name of the picture each lesson shows first, listed in the same order as
		// lessons.
		String[] firstPictures = {"sm_00", "sm_11", "ym_00", "sd01", "ym_10", "ym_20", "zt_00", "zt_08"};
		// Expected number of visible buttons for each lesson, in the same order.
		int[] buttonCounts = {11, 12, 6, 12, 10, 8, 8, 8};
		for (int k = 0; k < lessons.length; k++) {
			BaseActivity lesson = open(lessons[k]);
			assertEquals(lesson.getString(R.string.learnprompt), text(lesson, R.id.tvInfo));
			assertEquals(firstPictures[k], shown(lesson.btnPic));
			int visible = 0;
			for (ImageButton button : lesson.imgButtons)
				if (button != null && button.getVisibility() == View.VISIBLE)
					visible++;
			assertEquals(buttonCounts[k], visible);
			String first = firstPictures[k].replace("_", "");
			for (int n = 0; n < visible; n++) {
				// Builds the n-th item's name from the first picture with the underscore removed.
				// For sm_11 and n = 3, first is sm11, so the item is sm followed by 11 + 3 padded
				// to two digits, which gives sm14.
				String item = String.format("%s%02d", first.substring(0, 2),
						Integer.parseInt(first.substring(2)) + n);
				lesson.imgButtons[n].performClick();
				assertEquals(item, played());
				assertEquals(item, shown(lesson.imgButtons[n]));
				// idFirstPic and idFirstButtonVoice must be the first of consecutive resource ids,
				// so adding n reaches the picture and the voice of the n-th item.
				assertEquals(item, name(lesson.idFirstPic + n).replace("_", ""));
				assertEquals(item, name(lesson.idFirstButtonVoice + n).replace("_", ""));
			}
			// Of the eight lessons, only AoeActivity must hide the start and clear buttons.
			int quiz = lessons[k] == AoeActivity.class ? View.GONE : View.VISIBLE;
			assertEquals(quiz, lesson.btnStart.getVisibility());
			assertEquals(quiz, lesson.btnClear.getVisibility());
		}
	}

	@Test
	public void firstTryRoundEarnsSmilesAndAStarKeptForTheLesson() {
		BaseActivity lesson = open(DanYunMuActivity.class);
		lesson.findViewById(R.id.btnStart).performClick();
		// The DanYunMu quiz asks six questions with item topic - 1 each time; tapping the picture
		// must replay its sound, and every answer right on the first try adds one smile.
		for (int topic = 1; topic <= 6; topic++) {
			assertEquals("共6题，第" + topic + "题", text(lesson, R.id.tvInfo));
			assertEquals("ym_0" + (topic - 1), shown(lesson.btnPic));
			assertEquals("ym0" + (topic - 1), played());
			lesson.btnPic.performClick();
			assertEquals("ym_0" + (topic - 1), played());
			answer(lesson, topic - 1);
			assertEquals(topic + "个", text(lesson, R.id.tvSmileCount));
			if (topic < 6)
				assertEquals(topic, praised.size());
		}
		// A round with no mistakes earns one star. Both counts must still show when the lesson is
		// reopened, while another lesson still shows zero.
		assertEquals("1个", text(lesson, R.id.tvPentagonCount));
		assertEquals(lesson.getString(R.string.learnprompt), text(lesson, R.id.tvInfo));
		lesson = open(DanYunMuActivity.class);
		assertEquals("6个", text(lesson, R.id.tvSmileCount));
		assertEquals("1个", text(lesson, R.id.tvPentagonCount));
		assertEquals("0个", text(open(ShengMu1Activity.class), R.id.tvSmileCount));
	}

	@Test
	public void missedOrWrongPickEarnsNoSmileNorStar() {
		BaseActivity lesson = open(DanYunMuActivity.class);
		lesson.findViewById(R.id.btnStart).performClick();
		// Pressing OK with nothing picked must play afterwrong and stay on question 1; a wrong
		// pick must then play wrong, and the right pick after that is praised but earns no smile.
		lesson.findViewById(R.id.btnOK).performClick();
		assertEquals(State.STARTED, player(R.raw.afterwrong).getState());
		assertEquals("共6题，第1题", text(lesson, R.id.tvInfo));
		answer(lesson, 1);
		assertEquals(State.STARTED, player(R.raw.wrong).getState());
		answer(lesson, 0);
		assertEquals(Arrays.asList(R.raw.right), praised);
		assertEquals("0个", text(lesson, R.id.tvSmileCount));
		// The other five items, each answered right on the first try, give five smiles, but the
		// earlier miss means the round earns no star.
		for (int item = 1; item < 6; item++)
			answer(lesson, item);
		assertEquals("5个", text(lesson, R.id.tvSmileCount));
		assertEquals("0个", text(lesson, R.id.tvPentagonCount));
	}

	@Test
	public void clearAsksThenZeroesOnlyThisLessonAndExitCloses() {
		PlayResultDAO playResultDAO = new PlayResultDAO(RuntimeEnvironment.getApplication());
		// Each call adds one to the lesson passed in. DanYunMu's lesson, 3, gets one smile and one
		// star, and lesson 1 gets one smile, which clearing DanYunMu must leave untouched.
		playResultDAO.addSmileCount(3);
		playResultDAO.addPentagonCount(3);
		playResultDAO.addSmileCount(1);
		BaseActivity lesson = open(DanYunMuActivity.class);
		assertEquals("1个", text(lesson, R.id.tvSmileCount));
		// The negative button must keep the scores.
		clear(lesson, AlertDialog.BUTTON_NEGATIVE);
		assertEquals("1个", text(lesson, R.id.tvPentagonCount));
		clear(lesson, AlertDialog.BUTTON_POSITIVE);
		assertEquals("0个", text(lesson, R.id.tvSmileCount));
		assertEquals("0个", text(lesson, R.id.tvPentagonCount));
		assertEquals(1, playResultDAO.getSmileCount("1"));
		lesson.findViewById(R.id.btnExit).performClick();
		assertTrue(lesson.isFinishing());
	}

	private BaseActivity open(Class<?> lesson) {
		return (BaseActivity) Robolectric.buildActivity(lesson.asSubclass(BaseActivity.class)).setup().get();
	}

	private void answer(BaseActivity lesson, int item) {
		// Clicks every button among the first topicMaxCount whose value equals item, then presses
		// OK; if no button matches, OK is pressed with nothing picked.
		for (int i = 0; i < lesson.topicMaxCount; i++)
			if (lesson.imgButtonValues[i] == item)
				lesson.imgButtons[i].performClick();
		lesson.findViewById(R.id.btnOK).performClick();
	}

	private void clear(BaseActivity lesson, int button) {
		lesson.findViewById(R.id.btnClear).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idling runs the work posted after the dialog button, so the score labels are updated
		// before they are read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private ShadowMediaPlayer player(int id) {
		for (ShadowMediaPlayer shadow : players)
			if (shadow.getSourceResId() == id)
				return shadow;
		return null;
	}

	private String played() {
		// The most recently created player must be playing; if no player has been created yet, the
		// index -1 throws.
		ShadowMediaPlayer last = players.get(players.size() - 1);
		assertEquals(State.STARTED, last.getState());
		return name(last.getSourceResId());
	}

	private String shown(ImageView view) {
		// Gives the entry name of the resource the image's drawable was created from, such as
		// ym_00.
		return name(shadowOf(view.getDrawable()).getCreatedFromResId());
	}

	private String name(int id) {
		return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
	}

	private String text(BaseActivity lesson, int id) {
		return ((TextView) lesson.findViewById(id)).getText().toString();
	}
}
