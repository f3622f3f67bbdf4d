/*
 * Runs a picture-and-sound matching quiz: a topic picture and its voice are shown, the child picks
 * one of up to twelve shuffled image buttons and confirms with OK, and right answers on the first
 * try add to saved smile and star counts. onCreate calls setActivityView and then init. Subclasses
 * override init to set topicMaxCount, the first resource IDs and typeid before calling super.init,
 * because super.init already uses them to lay out and shuffle the buttons. Picture, button-image
 * and voice IDs are found by adding an offset to these first IDs, so each set is treated as
 * consecutive. isOver separates learn mode, where tapping a button plays its sound, from quiz
 * mode, which btnStart starts and reset ends.
 */
package zsz.com.simplepinyin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import zsz.com.simplepinyin.dao.PlayResultDAO;

public class BaseActivity extends AdActivity {
	/**
	 * Size of the button arrays; topicMaxCount and viewCount must not exceed it.
	 */
	private static final int MAXCOUNT = 12;
	

	/**
	 * Number of topics and of visible buttons; subclasses set it before super.init, and buttons
	 * from this index up to viewCount are hidden.
	 */
	protected int topicMaxCount = 0;
	protected ImageButton[] imgButtons = new ImageButton[MAXCOUNT];
	/**
	 * imgButtonValues[i] is the item on button i: its image is idFirstButton + value and its voice
	 * idFirstVoice + value, and topic number topicCount matches value topicCount - 1.
	 */
	protected int[] imgButtonValues = new int[MAXCOUNT];

	private Button btnExit;
	private Button btnOK;
	private TextView tvInfo;
	protected TextView tvScoreName;
	private TextView tvSmileCount;
	private TextView tvPentagonCount;
	protected ImageView imgResult;// 选择图片
	protected ImageButton btnPic;
	protected Button btnStart;
	protected Button btnClear;

	private String info1;
	private String info2;
	private String info3;
	private String learnPrompt;

	private int smileCount = 0;
	private int pentagonCount = 0;

	/**
	 * First IDs of the consecutive picture, button image, topic voice and button-picture voice
	 * resources; offsets are added to these to reach each item.
	 */
	protected int idFirstPic;
	protected int idFirstButton;
	protected int idFirstVoice;
	protected int idFirstButtonVoice;
	/**
	 * Key under which the DAO stores this activity's smile and star counts.
	 */
	protected int typeid;

	protected String scoreName;

	private int btn00Id;

	private static final long DURATIONMILLIS = 300;

	private MediaPlayer voiceSpeak;
	private MediaPlayer voiceImage;
	private MediaPlayer voiceButton;
	private MediaPlayer mediaRight;
	private MediaPlayer mediaWrong;
	private MediaPlayer mediaExamGood;
	private MediaPlayer mediaExamBest;
	private MediaPlayer mediaAfterWrong;
	private MediaPlayer mediaSelect;
	private PlayResultDAO playResultDAO;
	private String unitName; // 个
	private int correctCount;
	/**
	 * 1-based current topic; reset sets it to 1 for learn mode, and restart sets it to 0 so that
	 * goNext raises it to 1.
	 */
	private int topicCount; // 第几题
	/**
	 * Index of the chosen button, taken from the view ID offset to btn00; goNext sets it to -100,
	 * and isSelected guards its use.
	 */
	protected int numSelected; // 选择的是哪一个
	protected int firstNum;
	protected int secondNum;
	private float unitSize;

	/**
	 * isOver is true in learn mode; isAgainAnswer marks a wrong try on the current topic so a
	 * later right answer scores nothing; isSelected means a button was picked in this topic.
	 */
	private boolean isOver;
	private boolean isAgainAnswer;
	private boolean isSelected;

	protected int screenWidth;
	protected int iconWidth;
	protected int viewCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		super.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题,必须在super.setContentView之前
		super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//

		super.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 隐藏状态栏

		// setActivityView must run before init, since init looks up views in the layout it sets
		// and loops over viewCount.
		this.setActivityView();
		this.init();

		 

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;// 屏幕宽度

		// The width of the first button bitmap is used for every button when spacing them; that
		// drawable must be a BitmapDrawable.
		iconWidth = ((BitmapDrawable) getResources().getDrawable(
				idFirstButton)).getBitmap().getWidth();

		unitSize = getResources().getDimension(R.dimen.position_size_unit);

		// Spreads the spare width as equal side margins; a zero or negative result leaves the
		// layout margins unchanged.
		int marginRight = this.getButtonMarginRight();
		if (marginRight > 0) {
			// 动态设置
			for (int i = 0; i < viewCount; i++) {
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgButtons[i]
						.getLayoutParams();
				// 左上右下的间距
				params.setMargins(marginRight / 2, 0, marginRight / 2, 0);
				imgButtons[i].setLayoutParams(params);
			}
		}
		
		// The ad is added last, after the layout holding linearAd has been set.
		AddAdView("YOUR_AD_PLACE_ID");
	}

	/**
	 * Gap for six icons in a row with seven gaps and 2 px slack: a 720 px screen with 100 px icons
	 * gives (720 - 2 - 600) / 7 = 16, which onCreate splits into 8 left and 8 right.
	 */
	protected int getButtonMarginRight() {
		return (screenWidth - 2 - iconWidth * 6) / 7;
	}

	/**
	 * An override may use another layout, but must set viewCount to the number of buttons it
	 * holds, at most MAXCOUNT.
	 */
	protected void setActivityView() {
		viewCount = 12;

		setContentView(R.layout.base);
	}

	/**
	 * Loads the feedback sounds, wires the views, hides unused buttons, reads saved scores and
	 * puts the screen into learn mode through reset.
	 */
	protected void init() {
		mediaRight = MediaPlayer.create(this, R.raw.right);
		mediaWrong = MediaPlayer.create(this, R.raw.wrong);
		mediaExamGood = MediaPlayer.create(this, R.raw.examgood);
		mediaExamBest = MediaPlayer.create(this, R.raw.exambest);
		mediaAfterWrong = MediaPlayer.create(this, R.raw.afterwrong);
		mediaSelect = MediaPlayer.create(this, R.raw.select);
		imgSmile = (ImageView) findViewById(R.id.imgSmile);
		imgResult = (ImageView) findViewById(R.id.imgResult);
		btnPic = (ImageButton) findViewById(R.id.btnPlay);

		for (int i = 0; i < viewCount; i++) {
			// Relies on the button IDs from btn00 onward being consecutive; the tap handler
			// reverses this offset to get the index back.
			imgButtons[i] = (ImageButton) findViewById(R.id.btn00 + i);
			imgButtons[i].setOnClickListener(imglistener);
			imgButtonValues[i] = i;
		}

		tvInfo = (TextView) findViewById(R.id.tvInfo);
		tvSmileCount = (TextView) findViewById(R.id.tvSmileCount);
		tvPentagonCount = (TextView) findViewById(R.id.tvPentagonCount);
		tvScoreName = (TextView) findViewById(R.id.tvScoreName);
		btnClear = (Button) findViewById(R.id.btnClear);
		btnStart = (Button) findViewById(R.id.btnStart);

		btnExit = (Button) findViewById(R.id.btnExit);
		btnOK = (Button) findViewById(R.id.btnOK);
		btnExit.setOnClickListener(listener);
		btnOK.setOnClickListener(listener);
		btnStart.setOnClickListener(listener);
		btnClear.setOnClickListener(listener);

		btn00Id = R.id.btn00;

		unitName = getResources().getString(R.string.unit);
		info1 = getResources().getString(R.string.info1);
		info2 = getResources().getString(R.string.info2);
		info3 = getResources().getString(R.string.info3);
		learnPrompt = getResources().getString(R.string.learnprompt);

		// With topicMaxCount 6 and viewCount 12, buttons 6 to 11 are hidden.
		for (int i = topicMaxCount; i < viewCount; i++) {
			imgButtons[i].setVisibility(View.GONE);
		}

		playResultDAO = new PlayResultDAO(this);
		getScore();// 读取各分数
		reset();// 位置随机变化

		// Replays the current topic's picture voice after freeing the previous player; at topic 1
		// this plays idFirstButtonVoice itself.
		btnPic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				freeMediaPlayer(voiceImage);

				voiceImage = MediaPlayer.create(BaseActivity.this,
						idFirstButtonVoice + topicCount - 1);
				voiceImage.start();
			}
		});
	}

	/**
	 * Counts are read per typeid, so each quiz kind keeps its own, and they are shown with the
	 * unit suffix.
	 */
	private void getScore() {// 读取各分数
		smileCount = playResultDAO.getSmileCount(String.valueOf(typeid));
		pentagonCount = playResultDAO.getPentagonCount(String.valueOf(typeid));

		tvSmileCount.setText(String.valueOf(smileCount) + unitName);
		tvPentagonCount.setText(String.valueOf(pentagonCount) + unitName);
	}

	/**
	 * 按钮顺序随机变化
	 */
	protected void randomButton() {
		// Makes 2 × topicMaxCount random swaps inside the visible range, skipping draws that pick
		// the same slot, so the values stay a permutation; with 6 topics that is 12 attempts. The
		// order is not reset between topics, so each shuffle builds on the last one.
		for (int i = 0; i < topicMaxCount * 2; i++) {
			int first = getRandom(0, topicMaxCount - 1);
			int second = getRandom(0, topicMaxCount - 1);
			if (first != second) {
				int temp = imgButtonValues[first];
				imgButtonValues[first] = imgButtonValues[second];
				imgButtonValues[second] = temp;
			}
		}
	}

	protected void showRandomButtons() {
		for (int i = 0; i < topicMaxCount; i++) {
			// The image for slot i is chosen by its value, so the pictures follow the shuffled
			// order.
			imgButtons[i].setImageResource(imgButtonValues[i] + idFirstButton);
		}
		doAlphaAnimation();// 渐显

	}

	/**
	 * Builds the progress text from the fixed pieces, the total and the current topic number.
	 */
	private void setInfo(int count) {
		tvInfo.setText(this.info1 + String.valueOf(topicMaxCount) + info2
				+ String.valueOf(count) + info3);
	}

	/**
	 * Returns to learn mode with the unshuffled order, topic 1's picture, OK disabled and Start
	 * enabled; it runs at startup and after the last topic.
	 */
	private void reset() {
		for (int i = 0; i < viewCount; i++) {
			imgButtonValues[i] = i;
		}

		showRandomButtons();
		correctCount = 0;
		topicCount = 1;
		btnOK.setEnabled(false);
		btnStart.setEnabled(true);
		isOver = true;

		btnPic.setImageResource(idFirstPic);
		tvInfo.setText(learnPrompt);
		imgResult.setImageResource(R.drawable.btn_num_wait);
	}

	/**
	 * Asks for confirmation first; only the positive button clears this typeid's counts and
	 * rereads them, while the negative one just closes the dialog.
	 */
	private void clearScore() {
		new AlertDialog.Builder(this)
				.setTitle("清除确定")
				.setMessage("清除得分-重新计分，确定？")
				.setPositiveButton("是",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								playResultDAO.clearScore(typeid);
								getScore();
							}
						}).setNegativeButton("否", null).show();
	}

	/**
	 * Starts a quiz: topicCount is set to 0 so goNext moves it to 1, and isOver false switches
	 * button taps from playing sounds to choosing answers.
	 */
	private void restart() {
		clearBackground();
		btnStart.setEnabled(false);
		correctCount = 0;
		topicCount = 0;
		goNext(10);
		btnOK.setEnabled(true);
		isOver = false;
	}

	/**
	 * Handles Exit, OK, Clear and Start by view ID; any other ID is ignored.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btnExit:
				BaseActivity.this.finish();
				break;
			case R.id.btnOK:
				clickOK();
				break;
			case R.id.btnClear://
				clearScore();
				break;
			case R.id.btnStart:
				restart();
				break;
			}
		}
	};
	private ImageView imgSmile;

	/**
	 * 下一个图画
	 */
	protected void goNext(int delay) {
		// A short pause before the next topic is drawn.
		try {
			Thread.sleep(200);
		} catch (Exception e) {
		}

		// 建立随机按钮数组
		randomButton();

		showRandomButtons();
		// The counter is raised before the picture and voice IDs are derived, so topic n shows
		// idFirstPic + n - 1.
		topicCount++;
		setInfo(topicCount);
		btnPic.setImageResource(idFirstPic + topicCount - 1);

		// The previous topic voice is stopped and released before a new player is made.
		freeMediaPlayer(voiceSpeak);
		voiceSpeak = MediaPlayer.create(this, idFirstVoice + topicCount - 1);
		voiceSpeak.start();

		// 图出现时大小动画 参数释义：fromX起始水平缩放幅度，toX结束水平缩放幅度，fromY起始垂直缩放幅度，
		// toY：结束垂直缩放幅度， pivotXType：水平缩放轴点X坐标的参照类型，有ABSOLUTE、RELATIVE_TO_SELF、
		// RELATIVE_TO_PARENT三种型，pivotXValue：水平缩放轴点X坐标的伸缩值，如果type是ABSOLUTE，0表示X轴坐标为当前View组件
		// 坐标的0像素，如果type是RELATIVE_TO_SELF,0表示X轴坐标为当前View组件坐标的0%，也就是左边缘，50%表式X轴坐标为当前View
		// 组件坐标的50%的位置
		// pivotYType:水平缩放轴点Y坐标的参照类型，有ABSOLUTE、RELATIVE_TO_SELF、
		// RELATIVE_TO_PARENT三种型，pivotXValue：水平缩放轴点Y坐标的伸缩值
		ScaleAnimation myScaleAnimation = new ScaleAnimation(0.5f, 1, 0.5f, 1,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
		myScaleAnimation.setDuration(3000);// 持续时间
		myScaleAnimation.setStartOffset(0);// 开始时间
		btnPic.setAnimation(myScaleAnimation);
		btnPic.invalidate();
		imgResult.setImageResource(R.drawable.btn_num_wait);

		// Per-topic answer state is cleared, so clickOK treats the next choice as a first try with
		// nothing selected yet.
		isAgainAnswer = false;
		isSelected = false;
		numSelected = -100;
		clearBackground();
	}

	/**
	 * 按顺序渐显
	 */
	protected void doAlphaAnimation() {
		// Each button fades in over 300 ms, starting i × 100 ms in; with six buttons the last
		// starts at 500 ms and ends at 800 ms.
		for (int i = 0; i < topicMaxCount; i++) {
			AlphaAnimation myAnimation_Alpha = new AlphaAnimation(0.0f, 1.0f);// 透明度
			myAnimation_Alpha.setDuration(DURATIONMILLIS);
			/* 设置动画开始时间 */
			myAnimation_Alpha.setStartOffset(i * 100);
			imgButtons[i].setAnimation(myAnimation_Alpha);
		}
	}

	protected int getRandom(int min, int max) {

		// Scales to the range and rounds, giving min to max inclusive with the two ends half as
		// likely as inner values: for 1 to 3, values 1 and 3 each come up a quarter of the time
		// and 2 half the time. Equal bounds always give min.
		return (int) ((Math.random() * (max - min)) + 0.5) + min;
	}

	/**
	 * 判断答案是否正确
	 * 
	 * @return
	 */
	protected Boolean isAnswerRight() {
		// The answer is right when the value on the chosen button equals the 0-based current
		// topic; numSelected must be a real index, so callers check isSelected first.
		if (topicCount - 1 == imgButtonValues[numSelected])
			return true;
		else
			return false;
	}

	/**
	 * Confirms the choice. With no choice it plays the prompt sound, and a wrong choice marks the
	 * topic as retried. A right choice scores only on the first try, then moves on or ends the
	 * round.
	 */
	protected void clickOK() {
		if (!isSelected) {
			mediaAfterWrong.start();
		} else {
			if (isAnswerRight()) { // 正确
				if (!isAgainAnswer) {// 第一次回答正确
					// Picks one of three cheers, the middle one twice as likely as each of the
					// others because of getRandom's rounding.
					int music = this.getRandom(1, 3);
					if (music == 1) {
						mediaExamGood.start();
					} else if (music == 2) {
						mediaExamBest.start();
					} else {
						mediaRight.start();
					}

					// 旋转动画
					// 参数释义fromDegrees起始旋转角度，toDegrees结束旋转角度，prviotXType旋转轴点X坐标的参照类型，
					// 有ABSOLUTE、RELATIVE_TO_SELF、RELATIVE_TO_PARENT三种
					// prviotXValue旋转轴点X坐标的伸缩值，prviotYType旋转轴点Y坐标的参照类型，有ABSOLUTE、
					// RELATIVE_TO_SELF、RELATIVE_TO_PARENT三种，prviotYValue：旋转轴点Y坐标的伸缩值
					RotateAnimation myAnimation_Rotate = new RotateAnimation(0,
							360, Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					myAnimation_Rotate.setDuration(1000);// 持续时间
					imgSmile.setAnimation(myAnimation_Rotate);
					// The smile count is raised in memory, on screen and in the DAO together, so
					// all three stay equal.
					smileCount++;
					correctCount++;
					tvSmileCount.setText(String.valueOf(smileCount)
							+ this.unitName);
					playResultDAO.addSmileCount(typeid);// 改变笑脸数
				} else {
					mediaRight.start();
				}
				// With 6 topics, a right answer on topics 1 to 5 leads to goNext, and one on topic
				// 6 ends the round.
				if (topicCount < topicMaxCount) { // 未达到最大题目数
					// Waits on this thread, polling every 100 ms, for the cheer to end before the
					// next topic voice starts.
					while (mediaRight.isPlaying()) {
						try {
							Thread.sleep(100);
						} catch (Exception e) {
						}
					}
					while (mediaExamGood.isPlaying()) {
						try {
							Thread.sleep(100);
						} catch (Exception e) {
						}
					}
					while (mediaExamBest.isPlaying()) {
						try {
							Thread.sleep(100);
						} catch (Exception e) {
						}
					}
					goNext(10);
				} else { // // 到达最大题目数了
					// A star needs every topic right on its first try, for example correctCount 6
					// of 6.
					if (correctCount == topicMaxCount) {// 第一次全部回答正确
						pentagonCount++;
						tvPentagonCount.setText(String.valueOf(pentagonCount)
								+ this.unitName);
						playResultDAO.addPentagonCount(typeid);// 改变五角星数
					}
					reset();
				}
			} else { // 回答错误
				// Stays on the same topic for another try.
				isAgainAnswer = true;// 下次则不再加分
				mediaWrong.start();
			}
		}
	}

	/**
	 * Stops and releases a player if one exists; null is skipped.
	 */
	private void freeMediaPlayer(MediaPlayer m) {
		if (m != null) {
			while (m.isPlaying()) {
				m.stop();
			}
			m.release();
		}
	}

	/**
	 * Resets every button to the normal background, so only the latest tap shows as pressed.
	 */
	private void clearBackground() {
		for (int i = 0; i < viewCount; i++) {
			imgButtons[i].setBackgroundResource(R.drawable.btn_num_normal);
		}
	}

	@Override
	protected void onDestroy() {
		// Stops and releases each player and closes the DAO before the base teardown.
		if (mediaRight != null) {
			while (mediaRight.isPlaying()) {
				mediaRight.stop();
			}
			mediaRight.release();
		}
		if (mediaWrong != null) {
			while (mediaWrong.isPlaying()) {
				mediaWrong.stop();
			}
			mediaWrong.release();
		}
		if (mediaExamGood != null) {
			while (mediaExamGood.isPlaying()) {
				mediaExamGood.stop();
			}
			mediaExamGood.release();
		}
		if (mediaExamBest != null) {
			while (mediaExamBest.isPlaying()) {
				mediaExamBest.stop();
			}
			mediaExamBest.release();
		}
		if (mediaAfterWrong != null) {
			while (mediaAfterWrong.isPlaying()) {
				mediaAfterWrong.stop();
			}
			mediaAfterWrong.release();
		}
		if (mediaSelect != null) {
			while (mediaSelect.isPlaying()) {
				mediaSelect.stop();
			}
			mediaSelect.release();
		}
		if (voiceButton != null) {
			while (voiceButton.isPlaying()) {
				voiceButton.stop();
			}
			voiceButton.release();
		}
		if (voiceImage != null) {
			while (voiceImage.isPlaying()) {
				voiceImage.stop();
			}
			voiceImage.release();
		}
		if (voiceSpeak != null) {
			while (voiceSpeak.isPlaying()) {
				voiceSpeak.stop();
			}
			voiceSpeak.release();
		}

		if (playResultDAO != null) {
			playResultDAO.Close();
		}
		super.onDestroy();
	}

	private ImageButton.OnClickListener imglistener = new ImageButton.OnClickListener() {
		public void onClick(View v) {

			// Clearing first leaves only this button highlighted.
			clearBackground();
			ImageButton btn = (ImageButton) findViewById(v.getId());
			btn.setBackgroundResource(R.drawable.btn_num_press);

			// Index from the ID offset; for example, btn00 + 3 gives 3.
			numSelected = v.getId() - btn00Id;
			if (isOver) {// 点按钮发声

				// The voice is chosen by the button's shuffled value, not by its position.
				freeMediaPlayer(voiceButton);
				voiceButton = MediaPlayer.create(BaseActivity.this,
						idFirstVoice + imgButtonValues[numSelected]);
				voiceButton.start();
			} else {
				// In quiz mode a quiet click plays and the choice is shown in imgResult; it is
				// judged only when OK is pressed.
				mediaSelect.setVolume(0.1f, 0.1f);
				mediaSelect.start();
				isSelected = true;

				imgResult.setImageResource(idFirstButton
						+ imgButtonValues[numSelected]);
			}
		};
	};

	@Override
	public void onResume() {
		super.onResume();
		// Reports resume and pause to the analytics agent alongside the lifecycle calls.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
