/*
 * Pairs an int value with a text description so a Paytable can carry its rules through a Parcel.
 */
package com.pelbelia.plinkit.data.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PaytableRule implements Parcelable {
    public int value;
    public String description;

    /**
     * The read order must match writeToParcel: the int value first, then the description string.
     */
    public PaytableRule(Parcel parcel) {
        value = parcel.readInt();
        description = parcel.readString();
    }

    public String getDescription() {
        return description;
    }

    public int getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(value);
        dest.writeString(description);
    }

    /**
     * The Parcel list reading in Paytable finds this CREATOR through PaytableRule's class loader.
     */
    public static final Creator<PaytableRule> CREATOR = new Creator<PaytableRule>() {
        @Override
        public PaytableRule createFromParcel(Parcel in) {
            return new PaytableRule(in);
        }

        @Override
        public PaytableRule[] newArray(int size) {
            return new PaytableRule[size];
        }
    };
}
