package com.vellerel.gameconsole.monitor;

/**
 * What EmulatorMonitor reports to the emulator screen.
 */
public interface EmulatorMonitorListener {
    void onHomeClick();

    void onRecentClick();

    /**
     * Both slot callbacks get -1 when the broadcast carried no slot number.
     */
    void onMenuSaveState(int slot);

    void onMenuLoadState(int slot);
}
