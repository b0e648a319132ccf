/*
 * Holds one row of the messages table: type, read flag ydbz, text, bz, msid, time and title. An
 * instance is built from a push JSONObject whose keys match the column names, or empty and then
 * filled through setters. ydbz "0" marks the message as unread.
 */
package ymz.ok619.com.bean;

import org.json.JSONObject;

/**
 * 推送消息（messages 表的一行）
 */
public class DyItem {
	private String msgType;
	private String ydbz;
	private String msg;
	private String bz;
	private String msid;
	private String msgTime;
	private String title;

	public DyItem() {
	}

	/**
	 * 由推送记录构造，键同列名
	 */
	public DyItem(JSONObject json) {
		// optString gives "" for a missing key, so these fields are never null after this
		// constructor.
		msgType = json.optString("msgtype");
		ydbz = json.optString("ydbz");
		msg = json.optString("msg");
		bz = json.optString("bz");
		msid = json.optString("msid");
		msgTime = json.optString("msgtime");
		title = json.optString("title");
	}

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	/** 阅读标志，"0"为未读 */
	public String getYdbz() {
		return ydbz;
	}

	public void setYdbz(String ydbz) {
		this.ydbz = ydbz;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	public String getMsid() {
		return msid;
	}

	public void setMsid(String msid) {
		this.msid = msid;
	}

	public String getMsgTime() {
		return msgTime;
	}

	public void setMsgTime(String msgTime) {
		this.msgTime = msgTime;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
