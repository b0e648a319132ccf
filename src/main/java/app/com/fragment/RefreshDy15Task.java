/*
 * Refresh action for Dy15infoFragment. Each time it runs, the list is reloaded through the
 * fragment's loadList.
 */
package app.com.fragment;

import ymz.ok619.com.view.ActionTask;

final class RefreshDy15Task extends ActionTask {
    final Dy15infoFragment fragment;

    RefreshDy15Task(Dy15infoFragment dy15infoFragment) {
        super();
        this.fragment = dy15infoFragment;
    }

    @Override
    public final void execute() {
        this.fragment.loadList();
    }
}
