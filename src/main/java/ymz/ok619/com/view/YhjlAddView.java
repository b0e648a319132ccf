/*
 * Form row built from XML. The text attribute becomes the label, and the mere presence of
 * inputtype makes the row editable by showing an EditText in place of the read-only TextView.
 * setValue and getValue use whichever view is active, and read-only values pass through
 * ActionBar.toDisplay, so they may carry HTML. The displayed label doubles as the key returned by
 * getKey. The image slot and the complete or incomplete state label appear only when set, and the
 * right arrow only when hasRight is true.
 */
package ymz.ok619.com.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.fuel.com.R;

/**
 * 表单行：标签、内容(文字或输入框)、图片、完成状态和右侧箭头
 */
public class YhjlAddView extends LinearLayout {

	private TextView labelView;
	private TextView textView;
	private EditText editText;
	private ImageView imageView;
	private TextView stateView;
	/** 有inputtype属性时内容可输入 */
	private boolean editable;

	public YhjlAddView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.view_yhjladdview, this, true);
		labelView = (TextView) findViewById(R.id.yhjladdview_label);
		textView = (TextView) findViewById(R.id.yhjladdview_text);
		editText = (EditText) findViewById(R.id.yhjladdview_input);
		editText.setSaveEnabled(false);
		imageView = (ImageView) findViewById(R.id.yhjladdview_image);
		stateView = (TextView) findViewById(R.id.yhjladdview_state);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.YhjlAddView);
		labelView.setText(a.getString(R.styleable.YhjlAddView_text));
		// hasValue, not the value itself, decides editability: inputtype 0, plain text, still
		// makes the row editable.
		editable = a.hasValue(R.styleable.YhjlAddView_inputtype);
		if (editable) {
			textView.setVisibility(View.GONE);
			editText.setVisibility(View.VISIBLE);
			// Uses the same value mapping as ItemEditText.
			editText.setInputType(ItemEditText.inputType(a.getInt(R.styleable.YhjlAddView_inputtype, 0)));
			editText.setHint(a.getString(R.styleable.YhjlAddView_hintText));
		} else {
			// Read-only rows show the hint on the TextView while it is empty.
			textView.setHint(a.getString(R.styleable.YhjlAddView_hintText));
		}
		if (a.getBoolean(R.styleable.YhjlAddView_hasRight, false)) {
			findViewById(R.id.yhjladdview_right).setVisibility(View.VISIBLE);
		}
		a.recycle();
	}

	/** 标签，也是提交时的参数名 */
	public void setLabel(String label) {
		labelView.setText(label);
	}

	public String getKey() {
		// Returns whatever label is shown, so setLabel also changes the key.
		return labelView.getText().toString();
	}

	/** 内容，只读时可含HTML */
	public void setValue(String value) {
		if (editable) {
			editText.setText(value);
		} else {
			textView.setText(ActionBar.toDisplay(value));
		}
	}

	public String getValue() {
		// For a read-only row given HTML, toString drops the tags. getValue can then differ from
		// the string passed to setValue: "<b>5</b>" reads back as "5".
		return (editable ? editText.getText() : textView.getText()).toString();
	}

	public EditText getEditText() {
		return editText;
	}

	public TextView getTextView() {
		return textView;
	}

	public ImageView getImageView() {
		return imageView;
	}

	/** 显示图片 */
	public void setImage(Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
		imageView.setVisibility(View.VISIBLE);
	}

	/** 显示本地文件上的图片 */
	public void setImagePath(String path) {
		// A null or empty path is ignored and leaves the current image in place.
		if (path == null || path.length() == 0) {
			return;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		// decodeFile returns null when the file is missing or not a decodable image; the image
		// view then keeps its previous state.
		if (bitmap != null) {
			setImage(bitmap);
		}
	}

	/** 标记为已完成 */
	public void markComplete() {
		// markComplete and markIncomplete differ only in text and colour, and both make the state
		// label visible.
		stateView.setText("已完成");
		stateView.setTextColor(getResources().getColor(R.color.view_complete));
		stateView.setVisibility(View.VISIBLE);
	}

	/** 标记为未完成 */
	public void markIncomplete() {
		stateView.setText("未完成");
		stateView.setTextColor(getResources().getColor(R.color.view_incomplete));
		stateView.setVisibility(View.VISIBLE);
	}
}
