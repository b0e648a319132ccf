/*
 * One subscribable message category with its title, msgType, icon resource and unread count.
 */
package ymz.ok619.com.bean;

/**
 * 订阅消息类别
 */
public class MsgItem {
	/** 标题 */
	public String title;
	/** 消息类型 */
	public String msgType;
	/** 图标资源 */
	public int icon;
	/** 未读条数 */
	public int count;
	/** 是否订阅 */
	public boolean subscribed;

	public MsgItem(String title, String msgType, int icon) {
		this.title = title;
		this.msgType = msgType;
		this.icon = icon;
		// New categories start out subscribed.
		this.subscribed = true;
	}
}
