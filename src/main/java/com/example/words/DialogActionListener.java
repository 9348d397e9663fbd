package com.example.words;

import android.content.DialogInterface;

// Routes a dialog button click to the WordFragment$3 handler selected by action
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int action;

    public final WordFragment$3 target;

    public DialogActionListener(WordFragment$3 wordFragment$3, int i) {
        this.action = i;
        this.target = wordFragment$3;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // 0 calls the positive handler and any other value calls the negative one; both receive
        // the dialog and button index unchanged.
        switch (this.action) {
            case 0:
                WordFragment$3.onDialogPositive(this.target, dialogInterface, i);
                return;
            default:
                WordFragment$3.onDialogNegative(this.target, dialogInterface, i);
                return;
        }
    }
}
