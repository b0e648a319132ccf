/*
 * Stores every message row from the server in the local database. When an unread message of type
 * 12 to 16 is present, it asks the hosting activity to show a dialog for the first such row. Rows
 * are saved even when no dialog is shown.
 */
package ymz.ok619.com.common;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import com.zalladex.base.BaseFragmentActivity;
import com.zalladex.base.net.JsonResponseCallback;

import ymz.ok619.com.bean.DyItem;
import ymz.ok619.com.database.AppDatabase;

/**
 * 启动时取到的推送消息：存入消息表，有未读的订阅消息(12-16)时提示最新的一条
 */
final class NewMessageCallback extends JsonResponseCallback {
	final DataLoader loader;

	NewMessageCallback(DataLoader loader) {
		super();
		this.loader = loader;
	}

	@Override
	public final void onSuccess(JSONArray rows) {
		List<DyItem> items = new ArrayList<DyItem>();
		DyItem newest = null;
		for (int i = 0; i < rows.length(); i++) {
			DyItem item = new DyItem(rows.optJSONObject(i));
			// Every row is kept. The check below only picks the first unread row whose type is in
			// the comma list, and wrapping the type in commas keeps type 1 from matching inside
			// 12.
			items.add(item);
			// 服务器按时间从新到旧返回
			if (newest == null && "0".equals(item.getYdbz()) && ",12,13,14,15,16,".contains("," + item.getMsgType() + ",")) {
				newest = item;
			}
		}
		AppDatabase.getInstance().saveMessages(items);
		// The dialog appears only when the loader's context is a BaseFragmentActivity; in any
		// other context the messages are only stored.
		if (newest != null && loader.context instanceof BaseFragmentActivity) {
			((BaseFragmentActivity) loader.context).showNewMessageDialog(newest);
		}
	}
}
