/*
 * Sets up the six-topic single-final quiz with its own resource sets, under score type 3.
 */
package zsz.com.simplepinyin;

/**
 * 单韵母
 * 
 */
public class DanYunMuActivity extends BaseActivity {
	@Override
	protected void init() {
		super.topicMaxCount = 6;
		super.idFirstPic=R.drawable.ym_00;
		super.idFirstButton=R.drawable.ym00;
		super.idFirstVoice=R.raw.ym00;
		super.idFirstButtonVoice=R.raw.ym_00;
		
		super.typeid=3;
		super.init();
	}
}
