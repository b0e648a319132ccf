/*
 * Dialog callback made by JyzItemRefuelClick. Whatever option is chosen, it opens
 * YhjlIndexFragment through the same fragment's host activity, with no page argument.
 */
package app.com.fragment;

import com.zalladex.base.OptionCallback;

import ymz.ok619.com.bean.ActionItem;

/**
 * 加油记录对话选择监听器
 */
final class JyzItemRefuelConfirm implements OptionCallback {

    final JyzItemRefuelClick parent;

    JyzItemRefuelConfirm(JyzItemRefuelClick itemClick) {
        this.parent = itemClick;
    }

    @Override
    public void onOptionSelected(ActionItem optionItem) {
        parent.fragment.hostActivity.openPage(YhjlIndexFragment.class);
    }
}
