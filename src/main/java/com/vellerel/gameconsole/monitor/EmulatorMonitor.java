package com.vellerel.gameconsole.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.game.helper.util.GameConfigUtil;

/**
 * Listens, from construction until unregister(), for the menu's save and load requests and for the
 * home and recent-apps keys, and hands them to the listener.
 */
public class EmulatorMonitor extends BroadcastReceiver {
    private final Context mContext;
    private final EmulatorMonitorListener mListener;

    public EmulatorMonitor(Context context, EmulatorMonitorListener listener) {
        mContext = context;
        mListener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(GameConfigUtil.EMULATOR_SAVE_STATE_ACTION);
        filter.addAction(GameConfigUtil.EMULATOR_LOAD_STATE_ACTION);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Registered by the constructor, so each instance must be paired with unregister(), or the
        // context keeps the receiver.
        context.registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (GameConfigUtil.EMULATOR_SAVE_STATE_ACTION.equals(action)) {
            // -1 when the sender gives no slot.
            mListener.onMenuSaveState(intent.getIntExtra("saveState", -1));
        } else if (GameConfigUtil.EMULATOR_LOAD_STATE_ACTION.equals(action)) {
            // The emulator's own load result comes on this action too, without a slot: -1 is
            // ignored by the listener.
            mListener.onMenuLoadState(intent.getIntExtra("loadState", -1));
        } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
            // The reason extra tells the home key from the recent-apps key. Any other reason is
            // dropped.
            String reason = intent.getStringExtra("reason");
            if ("homekey".equals(reason)) {
                mListener.onHomeClick();
            } else if ("recentapps".equals(reason)) {
                mListener.onRecentClick();
            }
        }
    }

    public void unregister() {
        // Calling it twice, or after the receiver is already gone, makes Android throw
        // IllegalArgumentException.
        mContext.unregisterReceiver(this);
    }
}
