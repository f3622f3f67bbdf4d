/*
 * Main menu screen whose eight buttons share one click listener. That listener switches on the
 * view id to open a lesson activity, show the score or help dialog, or finish. On creation it
 * points the update manager at a version file on the server and checks for updates only when a
 * network connection is reported. The score dialog reads its totals from the play result store,
 * which it closes before filling in the view.
 */
package zsz.com.simplepinyin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.io.IOException;

import zsz.com.commonlib.MsgBox;
import zsz.com.commonlib.UpdateManager;
import zsz.com.commonlib.dao.FileDownLoad;
import zsz.com.simplepinyin.dao.PlayResultDAO;

public class MainActivity extends Activity
{
	private Button btnShengmu1;
	private Button btnShengmu2;
	private Button btnDanYunMu;
	private Button btnSd;
	private Button btnScore;
	private Button btnHelp;
	private Button btnShare;
	private Button btnExit;
	public static final String APP_KEY = "YOUR_APP_KEY";
	private UpdateManager mUpdateManager;
	private String title="幼儿启蒙拼音初级";
	private String con="幼儿启蒙拼音初级版";
	private String url="http://www.mumayi.com/android-80950.html";
	private String clickUrl="http://down.mumayi.com/80950";
	private String thumbUrl="http://imgb.mumayi.com/android/icon/000/08/09/50/72.png";
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
		super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
        super.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏

		setContentView(R.layout.main);

		btnShengmu1 = (Button) findViewById(R.id.btnShengmu1);
		btnShengmu2 = (Button) findViewById(R.id.btnShengmu2);
		btnDanYunMu=(Button) findViewById(R.id.btnDanYunMu);
		btnSd=(Button) findViewById(R.id.btnSd);
		btnScore=(Button) findViewById(R.id.btnScore);
		btnHelp=(Button) findViewById(R.id.btnHelp);
		btnShare=(Button) findViewById(R.id.btnShare);
		btnExit=(Button) findViewById(R.id.btnExit);

		// All eight buttons share the listener below, which tells them apart by view id.
		btnShengmu1.setOnClickListener(listener);
		btnShengmu2.setOnClickListener(listener);
		btnDanYunMu.setOnClickListener(listener);
		btnSd.setOnClickListener(listener);
		btnScore.setOnClickListener(listener);
		btnHelp.setOnClickListener(listener);
		btnShare.setOnClickListener(listener);
		btnExit.setOnClickListener(listener);
		
		// The package name and version file are both set before checkUpdateInfo runs. Offline
		// launches skip the update check entirely.
		mUpdateManager = new UpdateManager(this);
		mUpdateManager.setPackageName("zsz.com.simplepinyin");
//					这里检查服务器上的Version.xml文件，实现更新应用程序
		mUpdateManager.setVersionXml(FileDownLoad.BASEURL+"/find/apk/simplepinyin_version.xml");
		if (UpdateManager.CheckNetWork(this))
			mUpdateManager.checkUpdateInfo();
	}

	private Button.OnClickListener listener = new Button.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent;

			// Ids that match no case fall through to default and are ignored.
			switch (v.getId()) {
			case R.id.btnScore:
				Dialog dialog;
				dialog = CreateScoreDialog();
				dialog.show();
				break;
			case R.id.btnHelp:
				AlertDialog.Builder builder;
				try {
					// The help text comes from the asset named gamerule. If opening or reading it
					// throws IOException, the stack trace is printed and no dialog is shown.
					String msg = MsgBox.readFile(getAssets().open("gamerule"));
					builder = MsgBox.showAlert(R.string.prompt, msg,
							R.drawable.message, MainActivity.this);

					// The empty handler is enough because an AlertDialog dismisses itself when one
					// of its buttons is clicked.
					AlertDialog alert = builder.setPositiveButton(R.string.ok,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface arg0, int arg1) {

										}
									}).create();
					alert.show();

				} catch (IOException e) {
					e.printStackTrace();
				}

				break;
			case R.id.btnExit:
				finish();
				break;
			// Each lesson button opens its activity with an explicit intent and leaves this menu
			// on the back stack.
			case R.id.btnShengmu1:
				intent = new Intent();
				intent.setClass(MainActivity.this, ShengMu1Activity.class);
				startActivity(intent);
				break;
			case R.id.btnShengmu2:
				intent = new Intent();
				intent.setClass(MainActivity.this, ShengMu2Activity.class);
				startActivity(intent);
				break;
			case R.id.btnDanYunMu:
				intent = new Intent();
				intent.setClass(MainActivity.this, DanYunMuActivity.class);
				startActivity(intent);
				break;
			case R.id.btnSd:
				intent = new Intent();
				intent.setClass(MainActivity.this, AoeActivity.class);
				startActivity(intent);
				break;				
			default:
				break;
			}
		}
	};

	/**
	 * Builds the score dialog from the total smile and pentagon counts stored by PlayResultDAO,
	 * with each count followed by the unit string, so a count of 12 shows as "12" plus the unit.
	 */
	private Dialog CreateScoreDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Inflated with no parent because the builder attaches the view to the dialog.
		View view = LayoutInflater.from(this).inflate(R.layout.scoreinfo, null);
		TextView tvSmileCount;
		TextView tvPentagonCount;
		PlayResultDAO playResultDao = new PlayResultDAO(this);
		int smileCount = playResultDao.getAllSmileCount();
		int pentagonCount = playResultDao.getAllPentagonCount();		
		// The store is closed right after both totals are read, so it is not held open while the
		// dialog is on screen.
		playResultDao.Close();
		
		String ge=getString(R.string.unit);
		tvSmileCount = (TextView) view.findViewById(R.id.tvSmileCount);
		tvPentagonCount = (TextView) view.findViewById(R.id.tvPentagonCount);

		tvSmileCount.setText(String.valueOf(smileCount)+ge);
		tvPentagonCount.setText(String.valueOf(pentagonCount)+ge);
		builder.setIcon(R.drawable.info);
		builder.setTitle(R.string.scoretitle);
		builder.setView(view);
		// The OK button only needs to close the dialog, which AlertDialog already does on its own.
		builder.setPositiveButton(getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				});

		return builder.create();
	}	
}
