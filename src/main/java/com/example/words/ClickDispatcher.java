/*
 * One listener class serves three fragment buttons: the constructor fixes a target fragment and an
 * action code, and each click casts the target to the fragment type that code implies and hands it
 * the clicked view.
 */
package com.example.words;

import android.view.View;

import androidx.fragment.app.Fragment;

// Routes a view click to the fragment handler selected by action
public final class ClickDispatcher implements View.OnClickListener {
    public final int action;

    public final Fragment target;

    public ClickDispatcher(Fragment fragment, int i) {
        this.action = i;
        this.target = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 needs an AddFragment target, 1 a TestFragment, and any other value a
        // WordFragment; a mismatched target fails with ClassCastException only when the click
        // arrives.
        switch (this.action) {
            case 0:
                ((AddFragment) this.target).onSubmitClick(view);
                return;
            case 1:
                ((TestFragment) this.target).onFabClick(view);
                return;
            default:
                ((WordFragment) this.target).onAddClicked(view);
                return;
        }
    }
}
