/*
 * Horizontal row with an optional label and a single-line input, set up from XML attributes. text
 * becomes the label, hintText the hint, inputtype a small integer mapped by inputType, and
 * maxlength a length limit. YhjlAddView uses the same inputType mapping. getValue returns the raw
 * text, untrimmed.
 */
package ymz.ok619.com.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.fuel.com.R;

/**
 * 带标签的单行输入框
 */
public class ItemEditText extends LinearLayout {

	private EditText editText;

	public ItemEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.view_itemedittext, this, true);
		editText = (EditText) findViewById(R.id.itemedittext_input);
		// 同一页面有多个输入框，内部输入框不各自保存状态
		editText.setSaveEnabled(false);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemEditText);
		String label = a.getString(R.styleable.ItemEditText_text);
		// Without a text attribute the label view's visibility is left as the layout defines it.
		if (label != null) {
			TextView labelView = (TextView) findViewById(R.id.itemedittext_label);
			labelView.setText(label);
			labelView.setVisibility(View.VISIBLE);
		}
		// A missing hintText reads as null, which clears the hint.
		editText.setHint(a.getString(R.styleable.ItemEditText_hintText));
		// A missing inputtype reads as 0, which maps to plain text.
		editText.setInputType(inputType(a.getInt(R.styleable.ItemEditText_inputtype, 0)));
		int maxLength = a.getInt(R.styleable.ItemEditText_maxlength, 0);
		// Zero or negative means no limit. setFilters replaces any filters set in the layout.
		if (maxLength > 0) {
			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		}
		a.recycle();
	}

	/** 属性inputtype的取值(text、number、phone、password、decimal)对应的输入类型 */
	static int inputType(int type) {
		// Values other than 1 to 4, including 0, give plain text. 3 adds the password variation to
		// the text class, and 4 allows a decimal point in numbers.
		switch (type) {
		case 1:
			return InputType.TYPE_CLASS_NUMBER;
		case 2:
			return InputType.TYPE_CLASS_PHONE;
		case 3:
			return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
		case 4:
			return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
		default:
			return InputType.TYPE_CLASS_TEXT;
		}
	}

	/** 输入的内容 */
	public String getValue() {
		return editText.getText().toString();
	}

	public void setValue(String value) {
		editText.setText(value);
	}

	public EditText getEditText() {
		return editText;
	}
}
