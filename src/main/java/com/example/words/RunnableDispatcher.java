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
        // 0 runs the WordFragment$3 post task; any other value calls
        // StartActivity.goToMainActivity.
        switch (this.action) {
            case 0:
                WordFragment$3.onPostRun((WordFragment$3) this.target);
                return;
            default:
                StartActivity.goToMainActivity((StartActivity) this.target);
                return;
        }
    }
}
