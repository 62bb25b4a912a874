/*
 * An interface of two methods, each taking one Object result.
 */
package com.game.helper.util.thread;

public interface ThreadPoolCallBack {
    void onExecuteSuccess(Object result);

    void onExecuteFail(Object result);
}
