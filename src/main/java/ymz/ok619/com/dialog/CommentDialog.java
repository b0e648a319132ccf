/*
 * Shows a comment box and a rating bar for one station. Submit sends the station id, the trimmed
 * text and the rating through ApiClient. On success the callback clears the text, dismisses the
 * dialog and calls the given listener with the submit button as the view. Cancel only dismisses.
 */
package ymz.ok619.com.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RatingBar;

import com.zalladex.api.ApiClient;
import com.zalladex.base.net.JsonResponseCallback;

import org.json.JSONArray;

import app.fuel.com.R;
import ymz.ok619.com.listener.ViewClickListener;

/**
 * 加油站评论对话框：评论内容和评分，提交成功后关闭并交给给定的监听器
 */
public class CommentDialog extends Dialog {
	private final String stationId;
	private final ViewClickListener onDone;
	private final EditText commentText;
	private final RatingBar ratingBar;
	private final View submitButton;

	public CommentDialog(Context context, String stationId, ViewClickListener onDone) {
		super(context);
		this.stationId = stationId;
		this.onDone = onDone;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_jyzpl);
		commentText = (EditText) findViewById(R.id.jyzpl_text);
		ratingBar = (RatingBar) findViewById(R.id.ratingbar);
		submitButton = findViewById(R.id.jyzpl_submit);
		submitButton.setOnClickListener(new SubmitClick());
		// Cancel passes no follow-up listener, so onDone is never called on cancel.
		findViewById(R.id.jyzpl_cancel).setOnClickListener(new DismissClick(this, null));
	}

	/** 提交评论，内容为空时由 ApiClient 提示 */
	private final class SubmitClick extends ViewClickListener {
		@Override
		public void onViewClick(View v) {
			// The cast truncates rather than rounds: 3.5 stars is sent as 3.
			ApiClient.submitStationComment(stationId, commentText.getText().toString().trim(),
					(int) ratingBar.getRating(), new CommentCallback(getContext()));
		}
	}

	/** 评论成功：清空内容，关闭，再交给监听器 */
	private final class CommentCallback extends JsonResponseCallback {
		CommentCallback(Context context) {
			super(context, "正在提交...");
		}

		@Override
		public void onSuccess(JSONArray rows) {
			// Clearing the text before dismissing means the same dialog starts empty if it is
			// shown again.
			commentText.setText("");
			dismiss();
			// onDone is called without a null check, so a listener must always be passed to the
			// constructor.
			onDone.onClick(submitButton);
		}
	}
}
