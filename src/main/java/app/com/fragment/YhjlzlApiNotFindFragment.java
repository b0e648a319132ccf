/*
 * Form with two ItemEditText inputs, a unit text that toggles on tap, and a RadioGroup. The action
 * bar "确定" button hands this fragment to ApiNotFindSubmitListener. The views are package-private
 * so code given the fragment can reach them.
 */
package app.com.fragment;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalladex.base.BaseFragment;

import app.fuel.com.R;
import com.zalladex.base.LayoutPage;
import ymz.ok619.com.view.ItemEditText;

public class YhjlzlApiNotFindFragment extends BaseFragment implements LayoutPage {
	ItemEditText modelNameEdit;
	ItemEditText displacementEdit;
	TextView displacementUnitText;
	RadioGroup transmissionGroup;

	@Override
	public final int getLayoutId() {
		return R.layout.yhjlzl_api_select_notfind_fragment;
	}

	@Override
	public final void initViews() {
		actionBar.setRightButton("确定", new ApiNotFindSubmitListener(this));
		modelNameEdit = (ItemEditText) rootView.findViewById(R.id.yhjlzl_api_not_select_input2);
		displacementEdit = (ItemEditText) rootView.findViewById(R.id.yhjlzl_api_notfind_input_model);
		displacementUnitText = (TextView) rootView.findViewById(R.id.yhjlzl_api_notfind_chinese_toggle);
		transmissionGroup = (RadioGroup) rootView.findViewById(R.id.yhjlzl_api_notfind_rg);
		super.setClickListeners(new int[] { R.id.yhjlzl_api_notfind_chinese_toggle });
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.yhjlzl_api_notfind_chinese_toggle:
			// When the text equals the String "L" it becomes "T"; in every other case, including
			// an empty start, it is set to "L".
			if ("L".equals(displacementUnitText.getText()))
				displacementUnitText.setText("T");
			else
				displacementUnitText.setText("L");
			break;
		}
	}

}
