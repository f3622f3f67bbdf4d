/*
 * Configures the shared lesson screen for type 6 with eight zt00 topics in an eight-view layout.
 */
package zsz.com.simplepinyin;

public class Zhengti1Activity extends BaseActivity{
	@Override
	protected void init() {
		topicMaxCount=8;
		idFirstPic=R.drawable.zt_00;		
		idFirstButton=R.drawable.zt00;
		idFirstVoice=R.raw.zt00;
		idFirstButtonVoice=R.raw.zt00;
		typeid=6;		
		super.init();		
	}
	
	@Override
	protected void setActivityView(){
		viewCount=8;
		setContentView(R.layout.base2);
	}
	
	@Override
	protected int getButtonMarginRight(){
		// Spreads four icons across five gaps. For example, width 480 and icon 100 give
		// (480-2-400)/5 = 15.
		return (screenWidth-2-iconWidth*4)/5;
	}
}
