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
        // Both actions expect a WordFragment target; the observed value must be a List.
        switch (this.action) {
            case 0:
                ((WordFragment) this.target).onWordsChanged((List) obj);
                return;
            default:
                ((WordFragment) this.target).applyWordList((List) obj);
                return;
        }
    }
}
