/*
 * Configures the shared lesson screen for type 7 with eight zt08 topics in an eight-view layout.
 */
package zsz.com.simplepinyin;

public class Zhengti2Activity extends BaseActivity{
	@Override
	protected void init() {
		topicMaxCount=8;
		idFirstPic=R.drawable.zt_08;			
		idFirstButton=R.drawable.zt08;
		idFirstVoice=R.raw.zt08;
		idFirstButtonVoice=R.raw.zt08;
		typeid=7;	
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
