/*
 * Refresh action for DyListFragment that runs the fragment's loadList each time it is executed.
 */
package app.com.fragment;

import ymz.ok619.com.view.ActionTask;

final class RefreshDyListTask extends ActionTask {
    final DyListFragment fragment;

    RefreshDyListTask(DyListFragment dyListFragment) {
        super();
        this.fragment = dyListFragment;
    }

    @Override
    public final void execute() {
        this.fragment.loadList();
    }
}
