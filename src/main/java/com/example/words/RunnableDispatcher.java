package com.example.words;

// Runs the task selected by action
public final class RunnableDispatcher implements Runnable {
    public final int action;

    public final Object target;

    public RunnableDispatcher(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // 0 runs the WordFragment download task; any other value calls
        // StartActivity.goToMainActivity.
        switch (this.action) {
            case 0:
                ((WordFragment) this.target).downloadUnitList();
                return;
            default:
                ((StartActivity) this.target).goToMainActivity();
                return;
        }
    }
}
