/*
 * Shows every card picture in a horizontal gallery and returns the tapped card's index to the
 * caller. onCreate reads the current card from the "com.zsz.carditem" extra and rebuilds the card
 * list from a fresh CardItemDAO. It feeds the list's picture ids, in list order, to an
 * ImageAdapter. A tap puts the index in the "position" extra, sets RESULT_OK and finishes.
 */
package zsz.com.simplepinyin.babycards;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import zsz.com.commonlib.ImageAdapter;
import zsz.com.simplepinyin.R;
import zsz.com.simplepinyin.dao.CardItemDAO;

public class CardPicSelectActivity extends Activity {
	int nType ;
	
	List<CardItem> mlistItem;
	
	CardItem mCardItem;
	
	CardItemDAO mCardItemDAO;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bitmaps_select);
		
		// Precondition: the caller must supply this extra, because getId() is called on it
		// straight away.
		mCardItem =  (CardItem)getIntent().getSerializableExtra("com.zsz.carditem");	
		nType = mCardItem.getId() ;
		
		// 获取cards
		mCardItemDAO = new CardItemDAO();
		mlistItem =  mCardItemDAO.getCardItems();
		
		
		int nCount = mlistItem.size();
		
		
		
		Integer[] bitmapIds = new Integer[nCount];
		for (int i = 0; i < nCount; i ++) {
			bitmapIds[i] = mlistItem.get(i).getPicId();
		}
		
		Gallery g = (Gallery) findViewById(R.id.Gallery01);
		
		ImageAdapter imageAdapter = new ImageAdapter(this);
		imageAdapter.setmImageIds(bitmapIds);
		
		g.setAdapter(imageAdapter);
		
		try {
			g.setBackgroundResource(R.drawable.bg1);	
		} catch (Exception ex) {
			
		}
		
		g.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				Intent intent = new Intent();
				// Reducing modulo the list size keeps the result a valid list index even if the
				// gallery reports a larger position; with 20 cards, position 23 becomes 3.
				intent.putExtra("position", position % mlistItem.size());
				CardPicSelectActivity.this.setResult(RESULT_OK, intent) ;
				CardPicSelectActivity.this.finish() ;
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
		getWindow().setTitle(this.getString(R.string.app_name) + "-请-滑动-点击-选择图片");
		MobclickAgent.onResume(this);
	}

}
