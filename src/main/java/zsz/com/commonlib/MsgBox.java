/*
 * Static helpers: one reads a whole stream into a string, and two build alert dialog builders that
 * the caller still has to show, the second adding a picture as the dialog's view.
 */
package zsz.com.commonlib;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MsgBox {
	/**
	 * Reads the whole stream as UTF-8 text and closes it.
	 */
	public static String readFile(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Reads 1 KB at a time: a 2500-byte stream comes in reads of 1024, 1024 and 452 bytes
		// before read returns -1.
		byte[] buf = new byte[1024];
		int n;
		try {
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
		} finally {
			in.close();
		}
		// Decoding happens once at the end, so a multi-byte character split across two reads still
		// comes out whole.
		return out.toString("UTF-8");
	}

	/**
	 * Returns the builder unshown so the caller can add buttons first.
	 */
	public static AlertDialog.Builder showAlert(int titleId, String msg, int iconId, Context context) {
		return new AlertDialog.Builder(context).setTitle(titleId).setMessage(msg).setIcon(iconId);
	}

	/**
	 * As above, with the picture drawableId under the message.
	 */
	public static AlertDialog.Builder showAlert(int titleId, String msg, int iconId, int drawableId,
			Context context) {
		ImageView picture = new ImageView(context);
		picture.setImageResource(drawableId);
		return showAlert(titleId, msg, iconId, context).setView(picture);
	}
}
