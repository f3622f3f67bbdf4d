/*
 * Full-screen landscape player for one video item passed in the intent. beginPlay picks the
 * source: the external download folder when the "isdown" extra is true, otherwise the server path;
 * both end in the item's picture file name. mPositionWhenPaused carries the playback position
 * across pause and resume, with -1 meaning there is nothing to restore. When a clip ends, a dialog
 * offers to replay it or close the screen.
 */
package zsz.com.simplepinyin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import zsz.com.commonlib.VideoMediaController;
import zsz.com.commonlib.VideoPlayView;
import zsz.com.commonlib.VideoPlayView.OnMediaPreparedListener;
import zsz.com.commonlib.dao.FileDownLoad;
import zsz.com.commonlib.model.BaseItem;

public class VideoPlayActivity extends AdActivity {
	VideoPlayView mVideoView;
	TextView tvWaiting;
	
	String downFilePath,mPath;
	Boolean mIsDown;
	
	private VideoMediaController mMediaController;
	BaseItem mBaseItem;
	/**
	 * -1 is the marker for no saved position. onResume seeks only when the value is 0 or more,
	 * then resets it to -1.
	 */
	private int mPositionWhenPaused = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// The window feature request must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		//横向显示
		super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		super.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.video_play);	
		
		tvWaiting=(TextView) findViewById(R.id.tvWaiting);
		
		downFilePath=Environment.getExternalStorageDirectory() + "/download/";
		
		// This is the key PinyinActivity writes. The item must be present, because beginPlay reads
		// its file name.
		mBaseItem=(BaseItem)getIntent().getSerializableExtra("com.zsz.baseitem");			
		
		// Defaults to false, so a missing extra streams the clip from the server.
		mIsDown=getIntent().getBooleanExtra("isdown", false);

		mVideoView = (VideoPlayView) findViewById(R.id.videoPlayView1);
		mMediaController = new VideoMediaController(this);
		mVideoView.setMediaController(mMediaController);

		// 加入此事件
		mVideoView.setOnMediaPreparedListener(new OnMediaPreparedListener() {
			@Override
			public void OnMediaPrepared(MediaPlayer mp) {
				tvWaiting.setVisibility(View.GONE);
			}
		});	
		
		mVideoView.setOnCompletionListener(new OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer arg0) {
				// Cleared at the end of the clip so a later resume does not seek back into it.
				mPositionWhenPaused = -1;
				
				new AlertDialog.Builder(VideoPlayActivity.this).setIcon(R.drawable.message)
				.setTitle(R.string.prompt)
				.setMessage(R.string.select_op)
				.setPositiveButton(R.string.restart, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Replays the clip from the player's current state.
						mVideoView.start();	
					}
				})
				.setNegativeButton(R.string.gameexit, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).show();							
			}
		});				
																
		beginPlay();		
		
		// 插入初始广告请求
		AddAdView("2511321");			
	}

	private void beginPlay(){			
		// For example, a downloaded item with file name a.mp4 plays from external storage at
		// /download/pinyin/a.mp4; otherwise it plays from BASEURL plus /find/music/pinyin/a.mp4.
		if(mIsDown){// 已下载
			mPath=Environment.getExternalStorageDirectory() + "/download/pinyin/"+mBaseItem.getPicFilename();		
		}else{// 没下载
			mPath=FileDownLoad.BASEURL+"/find/music/pinyin/"+mBaseItem.getPicFilename();	
		}		
		mVideoView.setmDataSouceFile(mPath);
		mVideoView.start();		
		// Shows the controls at start, passing a timeout of 5000.
		mMediaController.show(5000);
	}
	
	@Override
	protected void onPause() {
		if (mVideoView != null) {
			// 保存当前播放的位置
			mPositionWhenPaused = mVideoView.getCurrentPosition();
			// 暂停视频播放
			mVideoView.pause();
		}
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		if (mPositionWhenPaused >= 0 && mVideoView!=null) {
			// 跳回暂停时的位置
			mVideoView.seekTo(mPositionWhenPaused);
			mPositionWhenPaused = -1;
		}
		super.onResume();
		
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		// Stops playback before the activity is torn down; the null check covers a view that was
		// never bound.
		if(mVideoView!=null)
			mVideoView.stopPlayback();
		
		super.onDestroy();
	}
}
