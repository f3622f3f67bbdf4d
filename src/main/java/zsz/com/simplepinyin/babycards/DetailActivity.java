/*
 * Displays one card at a time, full screen and in portrait, with its Chinese and English text, its
 * picture and an "n/total" counter, and plays its recorded voices. The card list comes from
 * CardItemDAO and nCurrent indexes it; goNext, goPrev, a horizontal fling and the picker result
 * all move nCurrent and then call changeCardItem to redraw. Tapping the Chinese text or the screen
 * plays the Chinese clip, and tapping the English text plays the English clip. Each language keeps
 * its own MediaPlayer, released before a new one is created and again in onDestroy. The select
 * button opens CardPicSelectActivity for a result.
 */
package zsz.com.simplepinyin.babycards;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import zsz.com.commonlib.ShareTools;
import zsz.com.simplepinyin.AdActivity;
import zsz.com.simplepinyin.R;
import zsz.com.simplepinyin.dao.CardItemDAO;

public class DetailActivity extends AdActivity implements GestureDetector.OnGestureListener{
	List<CardItem> mlistItem ;
	
	private CardItem cardItem ;
	private int nCurrent ;
	private int nCount ;
	
	private ImageView imgPicture ;
	private TextView txtch ;
	private TextView txten ;
	private TextView txtPageNumber ;
	private Button btnNext ;
	private Button btnPrev ;
	private Button btnSelect ;
	//声明Gesture
    private GestureDetector mGestureDetector;
	/**
	 * Minimum horizontal travel in pixels between the down and up points of a fling before it
	 * counts as a page turn.
	 */
	private static final float FLING_MIN_DISTANCE = 50;
	/**
	 * Static, so the display metrics measured by the first instance are shared by later ones; zero
	 * means not measured yet.
	 */
	public static int screenHeight = 0;
	public static int screenWidth = 0;
	public static float screenDensity = 0;
	
	private CardItemDAO cardItemDAO ;
	
	private MediaPlayer chPlayer ;
	private MediaPlayer enPlayer ;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		super.requestWindowFeature( Window.FEATURE_NO_TITLE);
		super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				             WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		if ( ShareTools.isTablet(this)) 
		    setContentView(R.layout.card_detailpad);
		else
			setContentView(R.layout.card_detail);
	
		//セット生成
        mGestureDetector = new GestureDetector(this);

		
		txtch = (TextView)findViewById(R.id.txtch);
		txten = (TextView)findViewById(R.id.txten);
		txtPageNumber = (TextView)findViewById(R.id.txtPageNumber);
		
		btnNext = (Button)findViewById(R.id.btnNext);
		btnPrev = (Button)findViewById(R.id.btnPrev);
		btnSelect = (Button)findViewById(R.id.btnSelect);
		imgPicture = (ImageView)findViewById(R.id.imgPicture);
		
		cardItemDAO =  new CardItemDAO() ;
		
		// card item list
		mlistItem = cardItemDAO.getCardItems();
		// nCount drives both the page counter and the wrap-around in goNext and goPrev; the DAO
		// constructor always adds cards, so get(0) below has an item to return.
		nCount = cardItemDAO.size();
		
		nCurrent = 0 ;
		cardItem = mlistItem.get(nCurrent);
		changeCardItem(cardItem);
		
		
		txtch.setOnClickListener(listener);
		txten.setOnClickListener(listener);
		btnNext.setOnClickListener(listener);
		btnPrev.setOnClickListener(listener);
		btnSelect.setOnClickListener(listener);
		
		// Measured only while any of the three cached values is still zero.
		if (screenDensity == 0 || screenWidth == 0 || screenHeight == 0) {
			
			DisplayMetrics dm = new DisplayMetrics();    
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            DetailActivity.screenDensity = dm.density ;
        	DetailActivity.screenHeight = dm.heightPixels ;
        	DetailActivity.screenWidth = dm.widthPixels ;
        }
		this.AddAdView("YOUR_AD_PLACE_ID");
	}
	
	
	
	/**
	 * The counter is one-based: with nCurrent 0 and 20 cards it reads "1/20".
	 */
	private void changeCardItem(CardItem aCardItem) {
		txtch.setText(aCardItem.getCh());
		txten.setText(aCardItem.getEn());
		imgPicture.setImageResource(aCardItem.getPicId());
		txtPageNumber.setText(String.valueOf(nCurrent + 1) +"/"+ String.valueOf(nCount));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if(chPlayer != null) {
			// Stop is repeated while the player still reports playing; any exception is swallowed
			// so release() below still runs and the field is cleared.
			try {
				while(chPlayer.isPlaying()){
					chPlayer.stop() ;
				}
			
			} catch (Exception ex) {
				
			}
			chPlayer.release();
			chPlayer = null ;
	    }
		
		if(enPlayer != null) {
			try {
				while(enPlayer.isPlaying()){
					enPlayer.stop() ;
				}
				
			} catch (Exception ex) {
				
			}
			enPlayer.release();
			enPlayer = null ;
	    }
	}
	
	private void goNext() {
		// Wraps around: with 20 cards, next from index 19 returns to 0.
		if (nCurrent < nCount - 1 ) {
			nCurrent ++ ;
		} else {
			nCurrent = 0 ;
		}
		cardItem = mlistItem.get(nCurrent);
		changeCardItem(cardItem);
	}
	
	private void goPrev() {
		// Wraps the other way: prev from index 0 goes to nCount - 1, the last card.
		if (nCurrent > 0) {
			nCurrent -- ;
		} else {
			nCurrent = nCount - 1 ;
		}
		cardItem = mlistItem.get(nCurrent);
		changeCardItem(cardItem);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK){
			// -1 marks a missing extra. The picker builds its list from its own CardItemDAO in the
			// same order, so its index points to the same card here.
			int nPosition = data.getIntExtra("position", -1);
			
			if ( nPosition != -1) {
				nCurrent = nPosition ;
				cardItem = mlistItem.get(nCurrent);
				changeCardItem(cardItem);
			}
		}
	}
	
	private View.OnClickListener listener = new View.OnClickListener(){
        // Shared by all clicks; each Select click replaces both with new objects.
        Intent intent = null ;
        Bundle bundle = null ;
		public void onClick(View v)
		{
			switch(v.getId())
            {
                case R.id.txten:
                    playerEn();
                    break ;

                case R.id.txtch:
                case R.id.imgPicture:
                    playerCn();
                    break ;

                case R.id.btnNext:
                    goNext() ;
                    break ;
                    
                case R.id.btnPrev:
                    goPrev() ;
                     break ;
                    
                case R.id.btnSelect:
                	bundle = new Bundle();         
					bundle.putSerializable("com.zsz.carditem", cardItem);
					
					intent = new Intent();
					intent.setClass(DetailActivity.this, CardPicSelectActivity.class);

					intent.putExtras(bundle);
					
					// Request code 1 is not checked in onActivityResult, which reacts to any
					// RESULT_OK.
					startActivityForResult(intent,1);
					break;
            }
		}
	};
	
	/**
	 * 播放英语
	 */
	private void playerEn()
	{
		// A new clip starts only when none is playing, so repeated taps don't overlap; the old
		// player is released before a new one replaces the field.
		if(enPlayer == null || !enPlayer.isPlaying()) {

			freeMediaPlayer(enPlayer) ;
			
			enPlayer = MediaPlayer.create(this, this.cardItem.getEnVoiceId());
	        enPlayer.start();
		}
	}
	
	/**
	 * 播放中文
	 */
	private void playerCn()
	{
		if(chPlayer == null || !chPlayer.isPlaying())
        {
			freeMediaPlayer(chPlayer);
            chPlayer = MediaPlayer.create(this, this.cardItem.getChVoiceId());
            chPlayer.start();
        }
	}
	
	private void freeMediaPlayer(MediaPlayer aMediaPlayer) {
		if(aMediaPlayer != null) {
            try {
                while(aMediaPlayer.isPlaying()){
                	aMediaPlayer.stop() ;
                }
            } catch (Exception ex) {
            	
            }
            aMediaPlayer.release();
        }
	}

	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that reach the activity go through the gesture detector, which calls back
		// onSingleTapUp and onFling below.
		return mGestureDetector.onTouchEvent(event);
	}
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}


	@Override
	public void onShowPress(MotionEvent e) {
		
	}


	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// A single tap on the screen plays the Chinese voice of the current card.
		playerCn();
		return false;
	}
	

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}


	@Override
	public void onLongPress(MotionEvent e) {	
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean bOper = true;
		// Start x minus end x above 50 means the finger moved left: a fling from x 300 to 200
		// gives 100, so the next card shows. The mirror case shows the previous card, and smaller
		// moves are reported as not handled.
		if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE) {
			goNext();
		} else if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE) {
			goPrev();
		}else 
		{
			bOper=false;
		}

		return bOper;
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
