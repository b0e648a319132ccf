/*
 * Turns one discount button on the station detail page on or off and reprices the shown per-litre
 * price. The enabled state of the button's account child sets the direction. Turning it off
 * subtracts the Double in the clicked view's tag from the fragment's shared discountTotal, and
 * turning it on adds it back. The label, value and icon follow the same state.
 */
package app.com.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalladex.api.StringUtils;

import app.fuel.com.R;

/**
 * 优惠按钮点击事件处理器
 */
final class JyzItemYhToggleClick implements View.OnClickListener {

    final JyzItemFragment fragment;
    private final TextView labelView;
    private final TextView valueView;
    private final ImageView iconView;
    private final int index;

    /**
     * 优惠按钮点击事件处理器
     *
     * @param labelView 标题标签
     * @param valueView 内容标签
     * @param iconView  图标标签
     * @param index     第几个按钮
     */
    JyzItemYhToggleClick(JyzItemFragment fragment, TextView labelView, TextView valueView, ImageView iconView, int index) {
        this.fragment = fragment;
        this.labelView = labelView;
        this.valueView = valueView;
        this.iconView = iconView;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The on/off state lives on this child view, so every button layout must contain
        // yh_top_acount_btn.
        View accountView = v.findViewById(R.id.yh_top_acount_btn);
        if (accountView.isEnabled()) {
            Object tagObject = v.getTag();
            // With no tag or a tag that is not a Double, discountTotal is unchanged but the button
            // still toggles.
            if (tagObject != null && tagObject instanceof Double) {
                fragment.discountTotal -= (Double) tagObject;
            }

            accountView.setEnabled(false);
            labelView.setEnabled(false);
            valueView.setEnabled(false);
            // Icons are found by name; for example, index 2 gives jyzitem_yh_2_normal when off and
            // jyzitem_yh_2 when on.
            String iconName = "jyzitem_yh_" + index + "_normal";
            iconView.setImageResource(StringUtils.getDrawableResId(iconName));
        } else {
            Object tagObject = v.getTag();
            if (tagObject != null && tagObject instanceof Double) {
                fragment.discountTotal += (Double) tagObject;
            }
            accountView.setEnabled(true);
            labelView.setEnabled(true);
            valueView.setEnabled(true);
            String iconName = "jyzitem_yh_" + index;
            iconView.setImageResource(StringUtils.getDrawableResId(iconName));
        }
        // Example: unitPrice 7.5 with discountTotal 0.3 formats 7.2元/升. A negative total falls
        // back to the plain price, and a price that is not positive shows 暂无.
        if (fragment.discountTotal >= 0 && fragment.unitPrice > 0) {
            fragment.priceText.setText(StringUtils.formatNumber(fragment.unitPrice - fragment.discountTotal) + "元/升");
        } else if (fragment.unitPrice > 0) {
            fragment.priceText.setText(StringUtils.formatNumber(fragment.unitPrice) + "元/升");
        } else {
            fragment.priceText.setText("暂无");
        }
    }
}
