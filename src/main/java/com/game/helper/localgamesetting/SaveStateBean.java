/*
 * Holds one save slot's data as plain fields with getters and setters; the save-state page builds
 * its slot list from these, and toString prints each field on its own line.
 */
package com.game.helper.localgamesetting;

/**
 * One save slot: its index, the state file's path, the name shown for it and its screenshot.
 */
public class SaveStateBean {
    /**
     * Zero-based slot number: in the tests slot 0 matches the ROM's bare .state file and slot n
     * the .state<n> file, listed as "State n+1" (kof97.state2 gives "State 3").
     */
    private int index;
    /**
     * Has a setter but no getter; only toString reads it.
     */
    private String path;
    private String stateName;
    private String statePngPath;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getStatePngPath() {
        return statePngPath;
    }

    public void setStatePngPath(String statePngPath) {
        this.statePngPath = statePngPath;
    }

    @Override
    public String toString() {
        return "index=" + index + "\npath=" + path + "\nstateName=" + stateName + "\npng=" + statePngPath;
    }
}
