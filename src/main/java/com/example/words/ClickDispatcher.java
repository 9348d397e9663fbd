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
        // Codes 0 and 1 go to AddFragment and TestFragment; any other code goes to WordFragment.
        // target must have the matching type or the cast fails.
        switch (this.action) {
            case 0:
                AddFragment.onButtonClick((AddFragment) this.target, view);
                return;
            case 1:
                TestFragment.onFabClick((TestFragment) this.target, view);
                return;
            default:
                WordFragment.onAddClicked((WordFragment) this.target, view);
                return;
        }
    }
}
