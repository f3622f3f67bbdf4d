/*
 * A horizontal bar of two buttons around one MediaPlayer. StartPlay creates the player, which
 * starts itself when asynchronous preparation ends. The first button pauses or resumes it and
 * swaps its label, and the second passes the exit tap to the listener. ExitPlay stops and releases
 * the player and clears the field, after which the play button does nothing until StartPlay runs
 * again.
 */
package zsz.com.commonlib;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Streams one sound with a play/pause button and an exit button.
 */
public class PlayerToolView extends LinearLayout {
	public interface ExitListener {
		void onExitListener();
	}

	private MediaPlayer mMediaPlayer;
	private Button btnPlay;
	private ExitListener mExitListener;

	public PlayerToolView(Context context, AttributeSet attrs) {
		super(context, attrs);
		btnPlay = new Button(context);
		// The label starts as pause because StartPlay plays as soon as the player is ready.
		btnPlay.setText("暂停");
		btnPlay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// There is no player before StartPlay or after ExitPlay, so taps then are ignored.
				if (mMediaPlayer == null)
					return;
				if (mMediaPlayer.isPlaying()) {
					mMediaPlayer.pause();
					btnPlay.setText("播放");
				} else {
					mMediaPlayer.start();
					btnPlay.setText("暂停");
				}
			}
		});
		addView(btnPlay);

		Button btnExit = new Button(context);
		btnExit.setText("退出");
		btnExit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mExitListener != null)
					mExitListener.onExitListener();
			}
		});
		addView(btnExit);
	}

	public void setExitListener(ExitListener listener) {
		mExitListener = listener;
	}

	/**
	 * Prepares the URL in the background and plays it once prepared.
	 */
	public void StartPlay(String url) {
		// Each call makes a new player and replaces the field.
		mMediaPlayer = new MediaPlayer();
		mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			public void onPrepared(MediaPlayer mp) {
				mp.start();
			}
		});
		try {
			mMediaPlayer.setDataSource(url);
			// Returns at once, and playback begins in the prepared listener. A bad URL only prints
			// the exception, and that player never starts.
			mMediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void ExitPlay() {
		if (mMediaPlayer != null) {
			// stop is called only while playing; release follows either way and frees the player.
			if (mMediaPlayer.isPlaying())
				mMediaPlayer.stop();
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}
}
