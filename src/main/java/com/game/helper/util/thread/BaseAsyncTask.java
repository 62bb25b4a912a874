/*
 * An AsyncTask base that holds its context only through a weak reference; as written, it returns
 * an empty string from the background step and does nothing after.
 */
package com.game.helper.util.thread;

import android.content.Context;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

public class BaseAsyncTask extends AsyncTask<Object, Object, Object> {
    WeakReference<Context> reference;

    public BaseAsyncTask(Context context) {
        reference = new WeakReference<>(context);
    }

    @Override
    protected String doInBackground(Object... objects) {
        return "";
    }

    @Override
    protected void onPostExecute(Object object) {
    }
}
