/*
 * Serializable value object for one menu entry, holding an id, an icon resource, the display text,
 * two flags and a picture file name.
 */
package zsz.com.commonlib.model;

import java.io.Serializable;

/**
 * One menu entry: its id picks the screen, iconId and content are shown in the menu grid.
 */
public class BaseItem implements Serializable {
	/**
	 * A fixed version number, so serialized items stay readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private int id;
	/**
	 * Drawable resource id drawn above the content in the menu grid; 0 shows no icon.
	 */
	private int iconId;
	private String content;
	/**
	 * Picks the row button in DownListAdapter: true gives delete, false gives download.
	 */
	private boolean isShow;
	private String picFilename;
	private boolean isLock;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getIconId() {
		return iconId;
	}

	public void setIconId(int iconId) {
		this.iconId = iconId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public boolean getIsShow() {
		return isShow;
	}

	public void setIsShow(boolean isShow) {
		this.isShow = isShow;
	}

	public String getPicFilename() {
		return picFilename;
	}

	public void setPicFilename(String picFilename) {
		this.picFilename = picFilename;
	}

	public boolean getIsLock() {
		return isLock;
	}

	public void setIsLock(boolean isLock) {
		this.isLock = isLock;
	}
}
