/*
 * Starts the activity named by the system property, then runs the main looper for 200 ms of fake
 * time before walking the views. That order lets posted and delayed work settle first, so the
 * texts printed and the pixels drawn show the settled screen. printTexts recurses depth first from
 * the decor view, and the same decor view is drawn into the bitmap that is saved.
 */
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the activity named by -Dactivity (the launcher by default) under Robolectric, prints the
 * texts on screen and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		// Gives every media source an empty info record, so players the activity creates can be
		// prepared without real audio behind their source.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		String name = System.getProperty("activity", "zsz.com.simplepinyin.PinyinActivity");
		// asSubclass throws ClassCastException when the named class is not an Activity; setup runs
		// the create, start and resume steps and makes the window visible.
		Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		View root = activity.getWindow().getDecorView();
		System.out.println("Started " + name);
		printTexts(root);
		// Sized from the decor view's laid-out bounds; createBitmap throws if either size is zero,
		// so the activity must have been laid out by this point.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The target directory must already exist, because FileOutputStream does not create
		// missing parent directories.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Wrote target/screen.png");
	}

	private void printTexts(View view) {
		// A label is printed only if it is shown, has a visible rectangle on screen and holds at
		// least one character, so hidden, clipped or empty labels are skipped.
		if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect()) && ((TextView) view).getText().length() > 0)
			System.out.println("  " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i));
	}
}
