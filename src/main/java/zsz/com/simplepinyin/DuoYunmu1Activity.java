/*
 * Configures the shared base activity for a ten-topic set with type id 4, layout base1, and a
 * right margin that fits five icons per row.
 */
package zsz.com.simplepinyin;

public class DuoYunmu1Activity extends BaseActivity 
{

	protected void init()
	{
		topicMaxCount=10;
		idFirstPic=R.drawable.ym_10;
		idFirstButton=R.drawable.ym10;
		idFirstVoice=R.raw.ym10;
		idFirstButtonVoice=R.raw.ym_10;		
		typeid=4;

		super.init();
	}

	@Override
	protected void setActivityView()
	{
		viewCount=10;
		setContentView(R.layout.base1);
	}

	@Override
	protected int getButtonMarginRight()
	{
		// Six equal gaps around five icons, so screenWidth 480 and iconWidth 80 give (480-2-400)/6
		// = 13.
		return (screenWidth-2-iconWidth*5)/6;
	}
}
