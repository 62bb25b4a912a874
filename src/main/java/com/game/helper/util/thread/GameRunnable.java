/*
 * A Runnable carrying a settable tag object, with a nested one-method callback interface.
 */
package com.game.helper.util.thread;

public class GameRunnable implements Runnable {

    private Object tag;

    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public void run() {

    }

    public interface RunnableCallBack {
        void onCallBacked(Object result);
    }
}
