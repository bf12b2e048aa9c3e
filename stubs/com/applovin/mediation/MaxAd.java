// Stand-in for AppLovin MAX's MaxAd. The stand-in never fills, so no instance is ever handed out.
package com.applovin.mediation;

public interface MaxAd {
}
