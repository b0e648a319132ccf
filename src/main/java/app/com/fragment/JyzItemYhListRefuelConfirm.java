/*
 * Dialog callback made by JyzItemYhListRefuelClick. Whatever option is chosen, it opens
 * YhjlIndexFragment through that fragment's host activity, with no page argument.
 */
package app.com.fragment;

import com.zalladex.base.OptionCallback;

import ymz.ok619.com.bean.ActionItem;

/**
 * 加油记录对话选择监听器
 */
final class JyzItemYhListRefuelConfirm implements OptionCallback {

    final JyzItemYhListRefuelClick parent;

    JyzItemYhListRefuelConfirm(JyzItemYhListRefuelClick itemClick) {
        this.parent = itemClick;
    }

    @Override
    public void onOptionSelected(ActionItem optionItem) {
        parent.fragment.hostActivity.openPage(YhjlIndexFragment.class);
    }
}
