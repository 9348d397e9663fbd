package com.example.words;

import android.content.DialogInterface;

// Routes a dialog button click to the handler selected by action
public final class DialogClickDispatcher implements DialogInterface.OnClickListener {
    public final int action;

    public final Object target;

    public DialogClickDispatcher(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Action 0 needs a WordFragment target and every other value a TestFragment; the button
        // index is passed through unchanged.
        switch (this.action) {
            case 0:
                ((WordFragment) this.target).onDeleteWordDeclined(dialogInterface, i);
                return;
            default:
                ((TestFragment) this.target).handleConfirm(dialogInterface, i);
                return;
        }
    }
}
