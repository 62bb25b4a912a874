package com.game.helper.localgamesetting;

/**
 * One save slot: its index, the state file's path, the name shown for it and its screenshot.
 */
public class SaveStateBean {
    private int index;
    private String path;
    private String stateName;
    private String satePngPath;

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

    public String getSatePngPath() {
        return satePngPath;
    }

    public void setSatePngPath(String satePngPath) {
        this.satePngPath = satePngPath;
    }

    @Override
    public String toString() {
        return "index=" + index + "\npath=" + path + "\nstateName=" + stateName + "\npng=" + satePngPath;
    }
}
