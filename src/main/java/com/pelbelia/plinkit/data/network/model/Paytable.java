/*
 * Holds a sum and an optional list of PaytableRule entries and moves them through Android Parcels.
 * The Parcel constructor and writeToParcel must stay in step: first an int, then a flag byte, then
 * the list only when the flag is 1. Because of that flag, a null list comes back as null rather
 * than as an empty list.
 */
package com.pelbelia.plinkit.data.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Paytable implements Parcelable {
    public int sum;
    public ArrayList<PaytableRule> rules;

    /**
     * Reads in exactly the order writeToParcel writes; any flag value other than 1 leaves rules
     * null.
     */
    public Paytable(Parcel in) {
        sum = in.readInt();
        // A flag byte tells whether the rule list follows
        if (in.readByte() == 0x01) {
            rules = new ArrayList<>();
            in.readList(rules, PaytableRule.class.getClassLoader());
        } else {
            rules = null;
        }
    }

    public static final Creator<Paytable> CREATOR = new Creator<Paytable>() {
        @Override
        public Paytable createFromParcel(Parcel in) {
            return new Paytable(in);
        }

        @Override
        public Paytable[] newArray(int size) {
            return new Paytable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sum);
        if (rules == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(rules);
        }
    }

    public ArrayList<PaytableRule> getRules() {
        return rules;
    }

    public int getSum() {
        return sum;
    }
}
