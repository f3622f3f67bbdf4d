/*
 * Configures the shared lesson screen for type 2: twelve topics starting at the sm11 resources.
 */
package zsz.com.simplepinyin;

public class ShengMu2Activity extends BaseActivity{
	
	@Override
	protected void init() {
		topicMaxCount=12;
		idFirstPic=R.drawable.sm_11;	
		
		idFirstButton=R.drawable.sm11;
		
		idFirstVoice=R.raw.sm11;
		idFirstButtonVoice=R.raw.sm_11;
		typeid=2;			
		super.init();
	}
}
