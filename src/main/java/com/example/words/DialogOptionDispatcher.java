package com.example.words;

import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// Routes a dialog button click, with its view or view holder, to the handler selected by action
public final class DialogOptionDispatcher implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;
    public final Object argument;

    /**
     * Unlike the sibling dispatchers, target and argument come before the action code.
     */
    public DialogOptionDispatcher(Object obj, Object obj2, int i) {
        this.action = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Actions 0 and 1 need a View argument for the test and new-unit handlers; any other
        // value needs a view holder.
        switch (this.action) {
            case 0:
                ((WordFragment) this.target).onTestConfigured((View) this.argument, dialogInterface, i);
                return;
            case 1:
                ((WordFragment) this.target).onNewUnitConfirmed((View) this.argument, dialogInterface, i);
                return;
            default:
                ((WordFragment) this.target).onDeleteWordConfirmed((RecyclerView.ViewHolder) this.argument, dialogInterface, i);
                return;
        }
    }
}
