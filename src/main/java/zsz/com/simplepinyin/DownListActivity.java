/*
 * Lists the locked data items as downloadable files, marks each row as downloaded or not by
 * checking its file on external storage, and lets the user download or delete that file. onCreate
 * builds mDownlist once and hands it to the adapter. The adapter's delete and download callbacks
 * look items up in that same list by position, recheck the file with isDownReady and refresh the
 * adapter, so each row's shown state follows what is on disk. Analytics session calls are paired
 * in onResume and onPause.
 */
package zsz.com.simplepinyin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import zsz.com.commonlib.DownListAdapter;
import zsz.com.commonlib.dao.DownFileItem;
import zsz.com.commonlib.dao.DownFiles;
import zsz.com.commonlib.dao.FileDownLoad;
import zsz.com.commonlib.model.BaseItem;
import zsz.com.simplepinyin.dao.DataItemDAO;

public class DownListActivity extends Activity
{
	private ListView appList;
	private ImageButton btnBack;
	private TextView txtTitle;
	DataItemDAO dataItemDAO;
	DownListAdapter adapter;
	/**
	 * Shared with the adapter, which is built from this same list, so the callbacks' positions
	 * index into it directly.
	 */
	List<BaseItem> mDownlist;
	/**
	 * Ends in a slash because file paths are built by plain concatenation, and every file lives in
	 * its pinyin/ subfolder.
	 */
	String downFilePath;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, so this has to run first.
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
		super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
        super.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏

		setContentView(R.layout.down_list);

		downFilePath = Environment.getExternalStorageDirectory()+"/download/";
		appList = (ListView) findViewById(R.id.appList);
		txtTitle = (TextView) findViewById(R.id.txtTitle);

		dataItemDAO = new DataItemDAO(this);
		
        mDownlist = new ArrayList<BaseItem>();
        int i;		
        // Only items whose getIsLock() is true get a row here.
        for (i=0;i<dataItemDAO.getDataItems().size();i++)
        {
        	if (dataItemDAO.getDataItems().get(i).getIsLock())
        		mDownlist.add(dataItemDAO.getDataItems().get(i));
        }
        
        txtTitle.setText("下载管理:"+String.valueOf(mDownlist.size())+"个视频");
        
        // Each row's initial isShow flag comes from whether its file is present and, where a size
        // is checked, complete.
        for (i = 0; i < mDownlist.size(); i++)
        {
        	Boolean isDown=isDownReady(downFilePath,mDownlist.get(i));
        	mDownlist.get(i).setIsShow(isDown);
        }
        
		adapter = new DownListAdapter(mDownlist, this);
		
		adapter.setDeleteClickListerner(new DownListAdapter.DeleteClickListerner()
		{
			
			@Override
			public void onDeleteClickListerner(final int nIndex)
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(DownListActivity.this);
				 builder.setTitle("删除提示");
				 builder.setPositiveButton("删除",new DialogInterface.OnClickListener()
			     {
			        public void onClick(DialogInterface dialog,int which)
			        {
			        	// nIndex is final because the dialog button runs later, after this
			        	// callback has returned.
			        	BaseItem aBaseItem=mDownlist.get(nIndex);
			        	DownFiles.deleteFile(downFilePath+"pinyin/"+aBaseItem.getPicFilename());

			        	// The flag is recomputed from disk rather than set to false, so the row
			        	// reflects the file's real state after the delete attempt.
			        	Boolean isDown=isDownReady(downFilePath,aBaseItem);
			        	
			        	aBaseItem.setIsShow(isDown);
			        	adapter.notifyDataSetChanged();
			        }
			     });
				 builder.setNegativeButton("取消",new DialogInterface.OnClickListener()
				 {
				     public void onClick(DialogInterface dialog,int which)
				     {
				          dialog.dismiss();
				     }
				 });
				 
				 Dialog noticeDialog = builder.create();
				 noticeDialog.show();
			}
		});

        adapter.setDownClickListerner(new DownListAdapter.DownClickListerner()
		{
			
			@Override
			public void onDownClickListerner(int nIndex)
			{
				BaseItem aBaseItem=mDownlist.get(nIndex);
				// The file name and target folder match the path isDownReady checks, downFilePath
				// + "pinyin/" + picFilename, so a finished download is recognised.
				DownFileItem aDownFileItem=new DownFileItem();
				aDownFileItem.setDownTitle("《"+aBaseItem.getContent()+"》下载");
				aDownFileItem.setDownFileName(aBaseItem.getPicFilename());
				aDownFileItem.setDownMsg("下载后，播放更流畅。");
				aDownFileItem.setDownPath(downFilePath+"pinyin/");
				aDownFileItem.setDownUrl(FileDownLoad.BASEURL+"/find/music/pinyin/"+aBaseItem.getPicFilename());
				
				FileDownLoad aFileDownLoad=new FileDownLoad(DownListActivity.this);
				aFileDownLoad.downLoad(aDownFileItem);
				
				aFileDownLoad.setDownFinishListerner(new FileDownLoad.OnDownFinishListerner()
				{
					
					@Override
					public void onDownFinish()
					{
						// The row's flag is refreshed only when the download reports it has
						// finished.
						Boolean isDown=isDownReady(downFilePath,mDownlist.get(nIndex));
						
						mDownlist.get(nIndex).setIsShow(isDown);
						adapter.notifyDataSetChanged();
					}
				});				
			}
		});
        
		appList.setAdapter(adapter);
		
		btnBack = (ImageButton) findViewById(R.id.btnBack);

		btnBack.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				DownListActivity.this.finish();
			}
		});
	}	
	
	/**
	 * Returns false when the file is missing. Id 600 also needs at least 7191600 bytes, and any
	 * other id is ready as soon as the file exists. For example, a 5,000,000-byte file gives false
	 * for id 600 and true for any other id.
	 */
	public static Boolean isDownReady(String strDownPath,BaseItem aBaseItem)
	{
		Boolean isDown=true;
		
    	File myfile=new File(strDownPath+"pinyin/",aBaseItem.getPicFilename());
		if(!myfile.exists())
		{
			isDown=false;
		}
		else
		{
			// a file smaller than the expected size is an incomplete download
			switch(aBaseItem.getId())
			{
			case 600:
				if (myfile.length()<7191600)
				{
					isDown=false;
				}					
				break;
			default:
				
				break;
			}
		}
		
		return isDown;
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Paired with the onPause call so the analytics library can time each visit to this
		// screen.
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}	
}
