/*
 * Callback interface with a single no-argument method that signals completion.
 */
package com.game.helper.localgamesetting;

public interface LocalDialogMainFragmentListener {
    void onFinish();
}
