/*
 * Displays one stored fuel record from infoJson without editing it. initViews fills each
 * YhjlAddView with the record's values and units. The action bar's edit button hands off to
 * OpenEditClickListener, and the delete button opens a confirmation dialog wired to
 * DeleteYhjlListener.
 */
package app.com.fragment;

import android.view.View;

import com.zalladex.api.DateUtils;
import com.zalladex.api.StringUtils;
import com.zalladex.base.BaseFragment;

import app.fuel.com.R;
import com.zalladex.base.LayoutPage;
import ymz.ok619.com.bean.gson.Yhjl;
import ymz.ok619.com.view.YhjlAddView;

public class YhjlInfoFragment extends BaseFragment implements LayoutPage {

private YhjlAddView stationView, dateView, consumptionView, amountView,
		mileageView, priceView, tripView, fuelView, gasTypeView;

@Override
public void onClick(View v) {
	switch (v.getId()) {
	// The dialog warns that deleting affects consumption figures before and after this fill;
	// DeleteYhjlListener receives the answer.
	case R.id.yhjl_info_delete_item:
		BaseFragment.createOperationDialog(
				hostActivity,
				"删除加油数据将会影响当前加油前后的油油耗计算,您确定要删除当前加油数据?",
				new DeleteYhjlListener(this)).show();
		break;
	}
}

@Override
public final int getLayoutId() {
	return R.layout.fragment_yhjl_info;
}

@Override
public final void initViews() {
	this.actionBar.setRightButton("编辑", new OpenEditClickListener(this));
	stationView = (YhjlAddView) rootView.findViewById(R.id.zhan_ys);
	mileageView = (YhjlAddView) rootView.findViewById(R.id.lc_ys);
	amountView = (YhjlAddView) rootView.findViewById(R.id.je_ys);
	gasTypeView = (YhjlAddView) rootView.findViewById(R.id.yh_ys);
	priceView = (YhjlAddView) rootView.findViewById(R.id.dj_ys);
	tripView = (YhjlAddView) rootView.findViewById(R.id.xs_yi);
	fuelView = (YhjlAddView) rootView.findViewById(R.id.jyl_ys);
	dateView = (YhjlAddView) rootView.findViewById(R.id.rq_ys);
	consumptionView = (YhjlAddView) rootView.findViewById(R.id.lc_yh);
	// These placeholder texts remain only when the record has no jyzid or no yqbm.
	stationView.setValue("未选择加油站");
	gasTypeView.setValue("未选择油号");
	Yhjl jl_data = new Yhjl(this.infoJson);
	if (StringUtils.isNotEmpty(jl_data.getJyzid())) {
		stationView.setValue(jl_data.getJyzmc());
	}
	if (StringUtils.isNotEmpty(jl_data.getYqbm())) {
		gasTypeView.setValue(jl_data.getYqbm());
	}
	// Each number goes through formatWithUnit with "-" as its fallback text instead of a formatted
	// value with a unit.
	mileageView.setValue(StringUtils.formatWithUnit(jl_data.getLcds(), "", "公里", "-"));
	amountView.setValue(StringUtils.formatWithUnit(jl_data.getZje(), "", "元", "-"));
	priceView.setValue(StringUtils.formatWithUnit(jl_data.getDj(), "", "元/升", "-"));
	tripView.setValue(StringUtils.formatWithUnit(jl_data.getXslc(), "", "公里", "-"));
	fuelView.setValue(StringUtils.formatWithUnit(jl_data.getJyl(), "", "升", "-"));
	consumptionView.setValue(StringUtils.formatWithUnit(jl_data.getYh(), "", "升/100公里", "-"));
	// jyrq is parsed with seconds and shown to the minute.
	dateView.setValue(DateUtils.format(
			DateUtils.parse(jl_data.getJyrq(), "yyyy-MM-dd HH:mm:ss"),
			"yyyy-MM-dd HH:mm"));
	this.setClickListeners(new int[] { R.id.yhjl_info_delete_item });
}
}
