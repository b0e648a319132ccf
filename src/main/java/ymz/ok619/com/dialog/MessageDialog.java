/*
 * Alert dialog with a title, a message and one confirm button; the null listener means the button
 * only closes the dialog.
 */
package ymz.ok619.com.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 提示对话框：标题、内容和确定按钮
 */
public class MessageDialog extends AlertDialog {

	public MessageDialog(Context context, String title, String message) {
		super(context);
		setTitle(title);
		setMessage(message);
		setButton(BUTTON_POSITIVE, "确定", (OnClickListener) null);
	}
}
