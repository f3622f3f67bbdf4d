/*
 * Main menu screen. It locks portrait, binds the menu and toolbar views, sizes a paged grid of
 * menu items, and prepares a share item that uses a WX API handle. Tapping a grid cell reaches
 * clickMenuItem, which maps the item's id to a lesson screen and passes the item in a Bundle under
 * "com.zsz.baseitem", the key the lesson screens read back. The toolbar buttons and their labels
 * share one listener that scrolls home, shares, shows scores or help, lists other apps, or exits.
 * Analytics pause and resume calls follow the activity lifecycle.
 */
package zsz.com.simplepinyin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;

import zsz.com.commonlib.AppListActivity;
import zsz.com.commonlib.MenuActivity;
import zsz.com.commonlib.MsgBox;
import zsz.com.commonlib.UpdateManager;
import zsz.com.commonlib.dao.FileDownLoad;
import zsz.com.commonlib.model.BaseItem;
import zsz.com.commonlib.util.Configure;
import zsz.com.commonlib.util.ScrollLayout;
import zsz.com.comonlib.ShareItem;
import zsz.com.comonlib.ShareMenuActivity;
import zsz.com.simplepinyin.babycards.DetailActivity;
import zsz.com.simplepinyin.dao.DataItemDAO;
import zsz.com.simplepinyin.dao.PlayResultDAO;

public class PinyinActivity extends ShareMenuActivity {
	public static final String APP_KEY = "YOUR_APP_KEY";

	private ImageButton btnScore;
	private TextView tvScore;
	
	// 更多
	private ImageButton btnMore;
	private TextView tvMore;
	
	/**
	 * Set only for the video item: true when the clip is already in the external download folder.
	 * It is passed on to the player as the "isdown" extra.
	 */
	Boolean mIsDown;
	private UpdateManager mUpdateManager;
	
	private String title = "幼儿启蒙拼音初级";
	private String con = "幼儿启蒙拼音初级版";
	private String url = "http://www.mumayi.com/android-80950.html";
	private String clickUrl = "http://down.mumayi.com/80950";
	private String thumbUrl = "http://imgb.mumayi.com/android/icon/000/08/09/50/72.png";
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Forces portrait before the layout is inflated.
		super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(R.layout.activity_main);

		//启用SDK加密
		AnalyticsConfig.enableEncrypt(true);
		
		// init must follow setContentView because its findViewById calls look only inside the
		// inflated layout.
		init();		
		new MenuActivity.RefreshHandler().Sleep(100);			
		
		// The same app id creates and registers the API, and the handle then goes into the share
		// item so sharing can use it.
		mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        mWXApi.registerApp("YOUR_WX_APP_ID");
        
        mShareItem=new ShareItem();
        mShareItem.setWebpageUrl("http://www.mumayi.com/android-80950.html");
        mShareItem.setTitle("幼儿启蒙拼音");
        mShareItem.setContent("幼儿启蒙拼音");
		mShareItem.setWxApi(mWXApi);
		mShareItem.setCurContext(this);
		
		// The logo is decoded once here and becomes the share thumbnail.
		Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
        mShareItem.setShareBitmap(thumb);
	}
	
	// 这里处理需要耗时的数据加载
	@Override
	protected void afterRefreshHandler(){
		// Builds the update checker for this package and its version file. The check runs only
		// when CheckNetWork reports a connection, so an offline start skips it without a message.
		mUpdateManager = new UpdateManager(this);						
		mUpdateManager.setPackageName("zsz.com.simplepinyin");						
		mUpdateManager.setVersionXml(FileDownLoad.BASEURL+"/find/apk/simplepinyin_version.xml");
		if (UpdateManager.CheckNetWork(this))
			mUpdateManager.checkUpdateInfo();
	}
	
	/**
	 * The fields assigned here are not declared in this class, so they are inherited from the
	 * superclass.
	 */
	void init(){
		Configure.init(this);
		
		tvInfo=(TextView) findViewById(R.id.tvInfo);
		progressBarWait = (ProgressBar) findViewById(R.id.progressBarWait);
		
		relateRight = (RelativeLayout)findViewById(R.id.relateRight);
		btnHome = (ImageButton)findViewById(R.id.btnHome);
		btnHelp = (ImageButton)findViewById(R.id.btnHelp);
		btnExit = (ImageButton)findViewById(R.id.btnExit);
		btnShare = (ImageButton)findViewById(R.id.btnShare);
		
		tvHome = (TextView)findViewById(R.id.tvHome);
		tvHelp = (TextView)findViewById(R.id.tvHelp);
		tvExit = (TextView)findViewById(R.id.tvExit);
		tvShare = (TextView)findViewById(R.id.tvShare);
		
		btnScore = (ImageButton)findViewById(R.id.btnScore);
		tvScore = (TextView)findViewById(R.id.tvScore);
		
		btnMore =	(ImageButton)findViewById(R.id.btnMore);
		tvMore = (TextView)findViewById(R.id.tvMore);
		
		// Each button and its text label share the one listener, so tapping either one does the
		// same thing.
		btnHome.setOnClickListener(listener);
		btnHelp.setOnClickListener(listener);
		btnExit.setOnClickListener(listener);
		btnShare.setOnClickListener(listener);
		btnScore.setOnClickListener(listener);
		
		tvHome.setOnClickListener(listener);
		tvShare.setOnClickListener(listener);
		tvExit.setOnClickListener(listener);
		tvHelp.setOnClickListener(listener);
		tvScore.setOnClickListener(listener);
		
		btnMore.setOnClickListener(listener);
		tvMore.setOnClickListener(listener);
		
		dataItemDAO=new DataItemDAO(this);
		
		// Both lists start empty. clickMenuItem indexes lstEveryPageDataItems by page, so it needs
		// one item list per grid page before any click arrives.
		dragGridViews = new ArrayList<>();
		lstEveryPageDataItems=new ArrayList<>();
		
		scrollLayouts = (ScrollLayout) findViewById(R.id.scrollLayouts);
		
		tv_page = (TextView) findViewById(R.id.tv_page);
		// The page indicator starts on the first page.
		tv_page.setText("1");
		
		param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		// Margins scale from a 320-wide base. For example, a screen 480 wide falls in the middle
		// band: right margin 480*75/320 = 112 and left margin 480*20/320 = 30, using integer
		// division.
		if (Configure.screenWidth > 490) {
			param.rightMargin = Configure.screenWidth * 65 / 320;
			param.leftMargin = Configure.screenWidth * 15 / 320;
		} else if (Configure.screenWidth > 330) {
			param.rightMargin = Configure.screenWidth * 75 / 320;
			param.leftMargin = Configure.screenWidth * 20 / 320;
		} else {
			param.rightMargin = Configure.screenWidth * 80 / 320;
			param.leftMargin = Configure.screenWidth * 25 / 320;
		}		
		
		// Pages hold eight items each, rounded up. For example, 12 items gives ceil(1.5) = 2
		// pages, and 0 items gives 0 pages.
		Configure.countPages=(int) Math.ceil(dataItemDAO.size()/8.0f);
	}
	
	/**
	 * 跳转游戏项目
	 *
	 */
	@Override
	protected void clickMenuItem(int gridIndex,int position) {
		// gridIndex selects the page's item list and position selects the cell within it; an index
		// outside either list throws.
		BaseItem baseItem = lstEveryPageDataItems.get(gridIndex).get(position);
		Bundle bundle = new Bundle();
		// VideoPlayActivity and Zmg1Activity read the item back under this same key.
		bundle.putSerializable("com.zsz.baseitem", baseItem);
		
		Intent intentDetail = new Intent();
		
		int idValue=baseItem.getId();	
		// Ids step by 100. Both 900 and 1100 open Zmg1Activity, which picks its text and audio by
		// that same id.
		switch(idValue){
			case 100:// 声母1
				intentDetail.setClass(this, ShengMu1Activity.class);
				break;
			case 200:// 声母2
				intentDetail.setClass(this, ShengMu2Activity.class);
				break;				
			case 300:// 单韵母
				intentDetail.setClass(this, DanYunMuActivity.class);
				break;	
			case 400:// ɑoe
				intentDetail.setClass(this, AoeActivity.class);
				break;		
			case 500:// 多韵母1
				intentDetail.setClass(this, DuoYunmu1Activity.class);
				break;	
			case 600:// 多韵母2
				intentDetail.setClass(this, DuoYunmu2Activity.class);
				break;				
			case 700:// 整体认读
				intentDetail.setClass(this, Zhengti1Activity.class);
				break;		
			case 800:// 整体认读2
				intentDetail.setClass(this, Zhengti2Activity.class);
				break;						
			case 900:// zmg1
				intentDetail.setClass(this, Zmg1Activity.class);
				break;						
			case 1000:// babycards
				intentDetail.setClass(this, DetailActivity.class);
				break;	
			case 1100:// zmg2
				intentDetail.setClass(this, Zmg1Activity.class);
				break;							
			case 1200:// 视频播放
				// Looks for the clip under the external storage download folder.
				mIsDown=DownListActivity.isDownReady(Environment.getExternalStorageDirectory() + "/download/", baseItem);
				// Blocks only when the clip is neither downloaded nor reachable: a downloaded clip
				// plays offline, while a clip that is not downloaded needs the network.
				if (!mIsDown&&!UpdateManager.CheckNetWork(this)) {
					String info="请检查上网是否正常？";
					AlertDialog.Builder ab=MsgBox.showAlert(R.string.opinfo, info, R.drawable.info, this);
					AlertDialog alert = ab.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
								}

							}).create();
					alert.show();
					return;
				}
									
				// A fresh intent replaces the one above. The branch returns early so the shared
				// putExtras and startActivity below do not run a second time.
				intentDetail = new Intent();
				intentDetail.setClass(this, VideoPlayActivity.class);
				intentDetail.putExtras(bundle);
				
				// 是否有下载资源				
				intentDetail.putExtra("isdown", mIsDown);	
				startActivity(intentDetail);	
				return;									
			default:
				break;			
		}
		intentDetail.putExtras(bundle);
		startActivity(intentDetail);
	}
	
	// 自定义成绩对话框
	private Dialog CreateScoreDialog(){
		
		// Builds the score dialog from the stored totals of smiles and pentagons.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		View textView = LayoutInflater.from(this).inflate(R.layout.scoreinfo, null);
		
		PlayResultDAO dao=new PlayResultDAO(this);
		
		int smileCount=dao.getAllSmileCount();
		int pentagonCount=dao.getAllPentagonCount();
		
	    // The DAO is closed right after both counts are read; the counts are plain ints, so
	    // nothing below needs it.
	    dao.Close();
		
	    String ge=getString(R.string.unit);
	    
	    TextView tvSmileCount=(TextView)textView.findViewById(R.id.tvSmileCount);
	    TextView tvPentagonCount=(TextView)textView.findViewById(R.id.tvPentagonCount);
	    // For example, 5 smiles shows as "5" followed by the unit string.
	    tvSmileCount.setText(String.valueOf(smileCount)+ge);
	    tvPentagonCount.setText(String.valueOf(pentagonCount)+ge);

		builder.setIcon(R.drawable.info);				
		builder.setTitle(R.string.scoretitle);		
		builder.setView(textView);		
		builder.setPositiveButton(getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {				
					}
				});
		return builder.create();		
	}	
	
	/**
	 * 获取监听
	 */
	private OnClickListener listener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Dialog dialog;
			switch (v.getId()) {
			case R.id.btnHome:
			case R.id.tvHome:
				// Scrolls the grid back to the first screen.
				scrollLayouts.setToScreen(0);
				break;
			case R.id.btnShare:
			case R.id.tvShare:				
				showShareDialog();
				break;				
			case R.id.btnScore:	
			case R.id.tvScore:
				dialog=CreateScoreDialog();
				dialog.show();
				break;				
			case R.id.btnHelp:
			case R.id.tvHelp:
				String msg;
				try {
					// If the gamerule asset cannot be opened or read, the IOException is only
					// printed and no dialog appears.
					msg=MsgBox.readFile(getAssets().open("gamerule"));
					AlertDialog.Builder ab = MsgBox.showAlert(R.string.prompt, msg, R.drawable.message,R.drawable.alert, PinyinActivity.this);
					AlertDialog alert = ab.setPositiveButton(R.string.ok,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface arg0,int which) {
									}
								}).create();
							alert.show();
				} catch (IOException e) {
					e.printStackTrace();
				}

				break;						
				case R.id.btnMore:
				case R.id.tvMore:
					Intent intent=new Intent();
					intent.setClass(PinyinActivity.this, AppListActivity.class);
					// Passes this app's own title to the app list screen.
					intent.putExtra("selfTitle", "幼儿启蒙拼音初级");
					startActivity(intent);
					break;			
			case R.id.btnExit:
			case R.id.tvExit:
				doExit();
				break;
			default:
				break;
			}
		}
	};		
	
	@Override
	public void onResume() {
		super.onResume();
		// Each analytics resume is paired with the onPause call below.
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);		
	}
}
