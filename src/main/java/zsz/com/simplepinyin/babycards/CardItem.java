/*
 * Plain serializable record of one picture card: an id, its text and its words in two languages, a
 * picture resource id, two voice resource ids and a pass flag, read and written only through
 * matching getters and setters.
 */
package zsz.com.simplepinyin.babycards;

import java.io.Serializable;

/**
 * One picture card: its words in Chinese and English, its picture and their voices.
 */
public class CardItem implements Serializable {
	/**
	 * Explicit stream version, so serialization does not depend on a hash computed from the class
	 * shape; keep it in step with field changes that break older serialized cards.
	 */
	private static final long serialVersionUID = 1L;

	private int id;
	private String content;
	private String ch;
	private String en;
	private int picId;
	private int chVoiceId;
	private int enVoiceId;
	/**
	 * This is the only field with an initializer: a new card starts passable, while every other
	 * field starts at zero or null until a setter runs.
	 */
	private boolean canPass = true;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCh() {
		return ch;
	}

	public void setCh(String ch) {
		this.ch = ch;
	}

	public String getEn() {
		return en;
	}

	public void setEn(String en) {
		this.en = en;
	}

	public int getPicId() {
		return picId;
	}

	public void setPicId(int picId) {
		this.picId = picId;
	}

	public int getChVoiceId() {
		return chVoiceId;
	}

	public void setChVoiceId(int chVoiceId) {
		this.chVoiceId = chVoiceId;
	}

	public int getEnVoiceId() {
		return enVoiceId;
	}

	public void setEnVoiceId(int enVoiceId) {
		this.enVoiceId = enVoiceId;
	}

	public boolean getCanPass() {
		return canPass;
	}

	public void setCanPass(boolean canPass) {
		this.canPass = canPass;
	}
}
