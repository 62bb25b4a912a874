/*
 * Carries a game's ROM path and saved scanline value through a Parcel. writeToParcel writes both
 * fields, and CREATOR rebuilds the object from them in the same order.
 */
package com.vellerel.gameconsole.opendata.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A game entry from the data service: the ROM path and the scanline value saved for that game.
 */
public class OpenGameEntityBean implements Parcelable {
    private String romPath;
    /**
     * The only mutable field: the scanline can change after creation, but the ROM path cannot.
     */
    private int gameScanlineValue;

    public OpenGameEntityBean(String romPath, int gameScanlineValue) {
        this.romPath = romPath;
        this.gameScanlineValue = gameScanlineValue;
    }

    /**
     * Fields are read in the order writeToParcel writes them.
     */
    protected OpenGameEntityBean(Parcel in) {
        romPath = in.readString();
        // readInt must come after readString, as in writeToParcel; if the two are swapped, the
        // bytes are read as the wrong types.
        gameScanlineValue = in.readInt();
    }

    /**
     * Android finds this static field by name to rebuild the object from a Parcel; newArray serves
     * typed arrays.
     */
    public static final Creator<OpenGameEntityBean> CREATOR = new Creator<OpenGameEntityBean>() {
        @Override
        public OpenGameEntityBean createFromParcel(Parcel in) {
            return new OpenGameEntityBean(in);
        }

        @Override
        public OpenGameEntityBean[] newArray(int size) {
            return new OpenGameEntityBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(romPath);
        dest.writeInt(gameScanlineValue);
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds no file descriptors.
        return 0;
    }

    public String getRomPath() {
        return romPath;
    }

    public int getGameScanlineValue() {
        return gameScanlineValue;
    }

    public void setGameScanlineValue(int gameScanlineValue) {
        this.gameScanlineValue = gameScanlineValue;
    }
}
