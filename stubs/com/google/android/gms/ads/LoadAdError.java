// Stand-in for Google Mobile Ads' LoadAdError, with the "no fill" error every stand-in load reports.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public static final LoadAdError NO_FILL = new LoadAdError(3, "No fill.");

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
