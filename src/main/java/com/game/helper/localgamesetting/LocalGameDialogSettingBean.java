/*
 * Mutable holder for one setting entry. It carries an index, a name, a type and a description,
 * plus a clickable flag, a destroy flag, an HQ support flag, a maximum multiple, a scan line and a
 * screen type. It has no behaviour beyond accessors and toString.
 */
package com.game.helper.localgamesetting;

public class LocalGameDialogSettingBean {
    /**
     * Index, name and type are package-private, so code in this package can read them directly as
     * well as through the accessors.
     */
    int index;
    String name;
    LocalGameSettingDialogType type;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Prints only index, name and type, each on its own line, and leaves out every other
        // field.
        sb.append("index=").append(index).append("\nname=").append(name).append("\ntype=").append(type);
        return sb.toString();
    }

    private String desc;

    /**
     * Starts false and changes only through setDestroy.
     */
    private boolean isDestroy = false;

    public boolean isSupportHQ() {
        return isSupportHQ;
    }

    public void setSupportHQ(boolean supportHQ) {
        isSupportHQ = supportHQ;
    }

    /**
     * Starts false, so an entry reports no HQ support unless setSupportHQ(true) is called.
     */
    private boolean isSupportHQ = false;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Defaults to true, so an entry stays clickable unless setCanClick(false) is called.
     */
    private boolean canClick = true;

    public boolean isCanClick() {
        return canClick;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    /**
     * Unlike the flags, the int fields start at zero until a setter assigns them.
     */
    private int maxMultiple;

    public int getMaxMultiple() {
        return maxMultiple;
    }

    public void setMaxMultiple(int maxMultiple) {
        this.maxMultiple = maxMultiple;
    }

    public boolean isDestroy() {
        return isDestroy;
    }

    public void setDestroy(boolean destroy) {
        isDestroy = destroy;
    }

    //扫描线
    int scanLine;

    public int getScanLine() {
        return scanLine;
    }

    public void setScanLine(int scanLine) {
        this.scanLine = scanLine;
    }

    //屏幕类型
    int screenType;

    public int getScreenType() {
        return screenType;
    }

    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }

    //序号
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LocalGameSettingDialogType getType() {
        return type;
    }

    public void setType(LocalGameSettingDialogType type) {
        this.type = type;
    }
}
