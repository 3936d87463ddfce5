package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request: it carries nothing, since no ad is ever served here.
 */
public class AdRequest {

    public static class Builder {
        /** Names a test device; the stand-in keeps nothing. */
        public Builder addTestDevice(String testDevice) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
