package com.example.lib_ads;

/**
 * Callbacks of the AdMob loaders. onAdFailedToShow and onAdShow do nothing unless overridden,
 * so listeners that only care about loading implement the other four.
 */
public interface AdmobListener {
    void success();

    void failed();

    void onAdClicked();

    void onAdClosed();

    default void onAdFailedToShow() {
    }

    default void onAdShow() {
    }
}
