/*
 * Callback interface that passes a SaveStateBean to the implementer on save, load and focus
 * events.
 */
package com.game.helper.localgamesetting;

public interface LocalGameSetStateListener {

    /**
     * 保存状态
     */
    void onSaveState(SaveStateBean ssb);

    /**
     * 读取状态
     */
    void onLoadState(SaveStateBean ssb);

    void onFocusStateBean(SaveStateBean ssb);
}
