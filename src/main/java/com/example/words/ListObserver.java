package com.example.words;

import androidx.lifecycle.Observer;

import java.util.List;

// Forwards an observed word list to the handler selected by action
public final class ListObserver implements Observer {
    public final int action;
    public final Object target;

    public ListObserver(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        // Action 0 expects a WordFragment$1$1 target and any other action a WordFragment; the
        // observed value must be a List.
        switch (this.action) {
            case 0:
                WordFragment$1$1.onWordsChanged((WordFragment$1$1) this.target, (List) obj);
                return;
            default:
                WordFragment.applyWordList((WordFragment) this.target, (List) obj);
                return;
        }
    }
}
