/*
 * Configures the shared lesson screen for type 1: eleven topics starting at the sm00 resources.
 */
package zsz.com.simplepinyin;

public class ShengMu1Activity extends BaseActivity {
	
	@Override
	protected void init() {
		topicMaxCount=11;
		idFirstPic=R.drawable.sm_00;
		
		idFirstButton=R.drawable.sm00;
		
		idFirstVoice=R.raw.sm00;
		idFirstButtonVoice=R.raw.sm_00;
		typeid=1;
		
		super.init();
	}


}
