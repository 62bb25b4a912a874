package com.vellerel.gameconsole.opendata.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A gamepad profile from the data service: the pad's name and descriptor and its saved key list
 * (comma-separated codes, as nativePairKey reads them).
 */
public class JoyPadBean implements Parcelable {
    private String name;
    private String descriptor;
    /**
     * Kept as the raw string; this class never parses it.
     */
    private String padKeys;

    public JoyPadBean(String name, String descriptor, String padKeys) {
        this.name = name;
        this.descriptor = descriptor;
        this.padKeys = padKeys;
    }

    /**
     * Fields are read in the order writeToParcel writes them.
     */
    protected JoyPadBean(Parcel in) {
        name = in.readString();
        descriptor = in.readString();
        padKeys = in.readString();
    }

    /**
     * Parcelable requires this exact name; Android looks the field up when it rebuilds the object.
     */
    public static final Creator<JoyPadBean> CREATOR = new Creator<JoyPadBean>() {
        @Override
        public JoyPadBean createFromParcel(Parcel in) {
            return new JoyPadBean(in);
        }

        @Override
        public JoyPadBean[] newArray(int size) {
            return new JoyPadBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor. All three are strings, so a swap would go
        // unnoticed and mix up name, descriptor and keys.
        dest.writeString(name);
        dest.writeString(descriptor);
        dest.writeString(padKeys);
    }

    @Override
    public int describeContents() {
        // No file descriptors inside, so there are no content flags.
        return 0;
    }

    public String getName() {
        return name;
    }

    public String getDescriptor() {
        return descriptor;
    }

    public String getPadKeys() {
        return padKeys;
    }
}
