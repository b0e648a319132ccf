package com.zalladex.view.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧字母索引栏:竖排显示 letters,触摸选中字母时通知监听器,并在提示框中显示该字母
 */
public class SideBar extends View {
	/** 显示的字母,所有索引栏共用 */
	public static String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private SectionListener sectionListener;
	private TextView textView;
	private int chosen = -1;
	private final Paint paint = new Paint();

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** 触摸时显示当前字母的提示框 */
	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public void setOnLetterChangedListener(SectionListener listener) {
		this.sectionListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (letters == null || letters.length == 0) {
			return;
		}
		int width = getWidth();
		float singleHeight = (float) getHeight() / letters.length;
		float maxSize = 14 * getResources().getDisplayMetrics().scaledDensity;
		paint.setAntiAlias(true);
		paint.setTextSize(Math.min(maxSize, singleHeight * 0.8f));
		for (int i = 0; i < letters.length; i++) {
			paint.setColor(i == chosen ? Color.rgb(51, 102, 255) : Color.rgb(102, 102, 102));
			paint.setFakeBoldText(i == chosen);
			float x = (width - paint.measureText(letters[i])) / 2;
			float y = singleHeight * i + (singleHeight + paint.getTextSize()) / 2;
			canvas.drawText(letters[i], x, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			chosen = -1;
			setBackgroundColor(Color.TRANSPARENT);
			if (textView != null) {
				textView.setVisibility(View.INVISIBLE);
			}
			invalidate();
			return true;
		}
		if (letters == null || letters.length == 0 || getHeight() == 0) {
			return true;
		}
		setBackgroundColor(Color.argb(34, 0, 0, 0));
		int index = (int) (event.getY() / getHeight() * letters.length);
		if (index != chosen && index >= 0 && index < letters.length) {
			chosen = index;
			if (sectionListener != null) {
				sectionListener.onSectionChanged(letters[index]);
			}
			if (textView != null) {
				textView.setText(letters[index]);
				textView.setVisibility(View.VISIBLE);
			}
			invalidate();
		}
		return true;
	}
}
