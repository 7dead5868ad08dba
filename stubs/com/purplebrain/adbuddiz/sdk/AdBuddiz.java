// Stand-in for the AdBuddiz SDK, which no registry here serves: its calls show no ad.
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;

public class AdBuddiz {

    public static void setPublisherKey(String publisherKey) {
    }

    /**
     * Empty here; AdBuddiz displays a full-screen ad.
     */
    public static void showAd(Activity activity) {
    }

    public static class RewardedVideo {
        public static void show(Activity activity) {
        }
    }
}
