/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest (not part of this project): a plain request
 * object. No ad service is reached.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
