/*
 * Portrait full-screen text-and-audio page for the menu items with ids 900 and 1100. init reads
 * the item from the intent, loads the matching asset text into the edit box, and starts the
 * matching audio through PlayerToolView. Id 1100 uses zmg2, while 900 and any other id use zmg1.
 * The player's exit callback finishes the activity, and onDestroy stops the player.
 */
package zsz.com.simplepinyin;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

import zsz.com.commonlib.MsgBox;
import zsz.com.commonlib.PlayerToolView;
import zsz.com.commonlib.PlayerToolView.ExitListener;
import zsz.com.commonlib.dao.FileDownLoad;
import zsz.com.commonlib.model.BaseItem;

public class Zmg1Activity extends AdActivity{
	EditText tvContent;
	PlayerToolView playerView;
	
	BaseItem mBaseItem;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		
		super.onCreate(savedInstanceState);
		super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.zmg1);
		
		// The item must be present under this key, because init reads its id right away.
		mBaseItem=(BaseItem)getIntent().getSerializableExtra("com.zsz.baseitem");	
		
		init();
		
		// 插入初始广告请求
		AddAdView("2401181");		
	}
		
	private void init(){
		tvContent = (EditText)findViewById(R.id.tvContent);
		String content="";
		// An IOException leaves the text box empty, but playback below still starts.
		try {
			if(mBaseItem.getId()==900)// zmg1
				content=MsgBox.readFile(getAssets().open("zmg1"));
			else if(mBaseItem.getId()==1100)// zmg2
				content=MsgBox.readFile(getAssets().open("zmg2"));
			else
				content=MsgBox.readFile(getAssets().open("zmg1"));
			
			tvContent.setText(content);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		playerView=(PlayerToolView)findViewById(R.id.playerView);
		if(mBaseItem.getId()==900)// zmg1
			playerView.StartPlay(FileDownLoad.BASEURL+"/find/music/pinyin/zmg1.mp3");	
		else if(mBaseItem.getId()==1100)// zmg2
			playerView.StartPlay(FileDownLoad.BASEURL+"/find/music/pinyin/zmg2.mp3");			
		else
			playerView.StartPlay(FileDownLoad.BASEURL+"/find/music/pinyin/zmg1.mp3");

		// The player's exit control closes this screen.
		playerView.setExitListener(new ExitListener(){
			@Override
			public void onExitListener() {
				// 退出事件
				finish();
			}			
		});		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}	
	
	@Override
	protected void onDestroy() {	
		// Stops the player when the screen is destroyed; playerView is assigned in init during
		// onCreate.
		playerView.ExitPlay();
		super.onDestroy();
	}		
}
