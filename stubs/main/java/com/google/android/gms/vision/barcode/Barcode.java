// Stand-in for Play-services vision's Barcode (its detector runs only inside Google Play services, which is not here): the decoded
// text of one code, as rawValue and displayValue.
package com.google.android.gms.vision.barcode;

public class Barcode {
    public String rawValue;
    public String displayValue;

    public Barcode(String rawValue, String displayValue) {
        this.rawValue = rawValue;
        this.displayValue = displayValue;
    }
}
