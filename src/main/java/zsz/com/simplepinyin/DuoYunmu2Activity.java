/*
 * Configures the shared base activity for an eight-topic set with type id 5, layout base2, and a
 * right margin that fits four icons per row.
 */
package zsz.com.simplepinyin;

public class DuoYunmu2Activity extends BaseActivity
{

	protected void init()
	{
		topicMaxCount=8;
		idFirstPic=R.drawable.ym_20;
		idFirstButton=R.drawable.ym20;
		idFirstVoice=R.raw.ym20;
		idFirstButtonVoice=R.raw.ym_20;		
		typeid=5;
		
		super.init();
	}

	@Override
	protected void setActivityView()
	{
		viewCount=8;
		setContentView(R.layout.base2);
	}	
	
	@Override
	protected int getButtonMarginRight()
	{
		// Five equal gaps around four icons, so screenWidth 480 and iconWidth 80 give
		// (480-2-320)/5 = 31.
		return (screenWidth-2-iconWidth*4)/5;
	}	
}
