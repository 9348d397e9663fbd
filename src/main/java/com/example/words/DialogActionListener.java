/*
 * Binds a WordFragment to an action code so one dialog listener class can serve both answers to
 * the delete-unit prompt, passing the dialog and button index straight through.
 */
package com.example.words;

import android.content.DialogInterface;

// Routes a dialog button click to the WordFragment handler selected by action
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int action;

    public final WordFragment target;

    public DialogActionListener(WordFragment wordFragment, int i) {
        this.action = i;
        this.target = wordFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only 0 reaches the confirm handler; every other code, including negatives, takes the
        // decline path.
        switch (this.action) {
            case 0:
                this.target.onDeleteUnitConfirmed(dialogInterface, i);
                return;
            default:
                this.target.onDeleteUnitDeclined(dialogInterface, i);
                return;
        }
    }
}
