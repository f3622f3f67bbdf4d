package zsz.com.commonlib.dao;

import java.io.File;

public class DownFiles {
	/**
	 * Deletes the file at path; false when there was none or it could not be removed.
	 */
	public static boolean deleteFile(String path) {
		return new File(path).delete();
	}
}
