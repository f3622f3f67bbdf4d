/*
 * Configures a twelve-topic quiz under score type 6, using one resource set for pictures, buttons
 * and voices.
 */
package zsz.com.simplepinyin;

import android.view.View;

public class AoeActivity extends BaseActivity {
	@Override
	protected void init() {
		super.topicMaxCount = 12;
		super.idFirstPic=R.drawable.sd01;
		super.idFirstButton=R.drawable.sd01;
		super.idFirstVoice=R.raw.sd01;
		super.idFirstButtonVoice=R.raw.sd01;
		super.typeid=6;
		super.init();
		
		// These are hidden only after super.init, which is where they are looked up.
		super.btnStart.setVisibility(View.GONE);
		super.btnClear.setVisibility(View.GONE);
	}
 
}
