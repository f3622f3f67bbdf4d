/*
 * Holds one score record: result id, smile and pentagon counters, a creation date and a course id.
 * It has only getters and setters with no validation. The counter and course field names match
 * columns PlayResultDAO updates, but that DAO works through raw SQL, not this class.
 */
package zsz.com.simplepinyin.model;

public class PlayResult {
	/**
	 * 成绩id
	 */
	private int resultid;
	/**
	 * 笑脸数
	 */
	private int smilecount;

	/**
	 * 五角星数
	 */
	private int pentagoncount;

	/**
	 * 成绩日期
	 */
	private String createdate;

	/**
	 * 课程id
	 */
	private int typeid;

	public int getResultid() {
		return resultid;
	}

	public void setResultid(int resultid) {
		this.resultid = resultid;
	}

	/**
	 * The date is kept as a plain String; no format is checked here.
	 */
	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public int getSmilecount() {
		return smilecount;
	}

	public void setSmilecount(int smilecount) {
		this.smilecount = smilecount;
	}

	public int getPentagoncount() {
		return pentagoncount;
	}

	public void setPentagoncount(int pentagoncount) {
		this.pentagoncount = pentagoncount;
	}

	public int getTypeid() {
		return typeid;
	}

	public void setTypeid(int typeid) {
		this.typeid = typeid;
	}

}
