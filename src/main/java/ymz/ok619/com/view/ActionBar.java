/*
 * Title bar view that inflates its own layout and offers a back button, a left text button or
 * icon, a title and a right button. Setting the left button or the left icon hides the back
 * button. The right slot holds either text or an icon, whichever was set last. Left and right
 * button text, and read-only YhjlAddView values, go through toDisplay, which renders HTML only
 * when the text contains something tag-like. The title is always plain text and is first read from
 * the title attribute.
 */
package ymz.ok619.com.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.regex.Pattern;

import app.fuel.com.R;
import ymz.ok619.com.listener.ViewClickListener;

/**
 * 标题栏：返回按钮、左侧按钮和图标、标题、右侧按钮
 */
public class ActionBar extends RelativeLayout {

	/**
	 * Matches "<" followed by a letter or "/" and then up to ">", so "<b>" and "</font>" count as
	 * markup but "a < b" does not.
	 */
	private static final Pattern MARKUP = Pattern.compile("<[a-zA-Z/][^>]*>");

	private TextView backButton;
	private TextView leftButton;
	private ImageView leftIcon;
	private TextView titleView;
	private TextView rightButton;

	public ActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_actionbar, this, true);
		// The default colour applies only when the XML gave no background.
		if (getBackground() == null) {
			setBackgroundResource(R.color.view_actionbar_bg);
		}
		backButton = (TextView) findViewById(R.id.actionbar_back);
		leftButton = (TextView) findViewById(R.id.actionbar_left);
		leftIcon = (ImageView) findViewById(R.id.actionbar_lefticon);
		titleView = (TextView) findViewById(R.id.actionbar_title);
		rightButton = (TextView) findViewById(R.id.actionbar_right);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ActionBar);
		setTitle(a.getString(R.styleable.ActionBar_title));
		// The typed array is recycled only after the title has been read, since its values are
		// unusable afterwards.
		a.recycle();
	}

	/** 含标记的文字按HTML显示，纯文字保持String */
	static CharSequence toDisplay(String text) {
		// Example: "Save" comes back unchanged as a String, while "<b>3</b> items" comes back as
		// styled text.
		if (text != null && MARKUP.matcher(text).find()) {
			return Html.fromHtml(text);
		}
		// null is shown as empty text.
		return text == null ? "" : text;
	}

	/** 设置标题 */
	public void setTitle(String title) {
		// Unlike the buttons, the title never interprets HTML.
		titleView.setText(title == null ? "" : title);
	}

	public TextView getTitleView() {
		return titleView;
	}

	/** 显示返回按钮并设置点击事件 */
	public void setBackListener(ViewClickListener listener) {
		backButton.setOnClickListener(listener);
		// The back button becomes visible only once a listener is set.
		backButton.setVisibility(View.VISIBLE);
	}

	/** 左侧按钮，代替返回按钮 */
	public void setLeftButton(String text, ViewClickListener listener) {
		// The left text button and the left icon do not hide each other, so calling both shows
		// both.
		backButton.setVisibility(View.GONE);
		leftButton.setText(toDisplay(text));
		leftButton.setOnClickListener(listener);
		leftButton.setVisibility(View.VISIBLE);
	}

	/** 左侧图标，代替返回按钮 */
	public void setLeftIcon(int drawableId, ViewClickListener listener) {
		backButton.setVisibility(View.GONE);
		leftIcon.setImageResource(drawableId);
		leftIcon.setOnClickListener(listener);
		leftIcon.setVisibility(View.VISIBLE);
	}

	/** 右侧文字按钮，文字可含HTML */
	public void setRightButton(String text, ViewClickListener listener) {
		// Removing compound drawables clears any icon left by setRightIcon.
		rightButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		rightButton.setText(toDisplay(text));
		rightButton.setOnClickListener(listener);
		rightButton.setVisibility(View.VISIBLE);
	}

	/** 右侧图标按钮，文字可再用getRightButton().setText设置 */
	public void setRightIcon(int drawableId, ViewClickListener listener) {
		rightButton.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
		// Clearing the text keeps earlier button text from showing beside the icon.
		rightButton.setText("");
		rightButton.setOnClickListener(listener);
		rightButton.setVisibility(View.VISIBLE);
	}

	public TextView getRightButton() {
		return rightButton;
	}
}
