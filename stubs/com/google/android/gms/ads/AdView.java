// Stand-in for AdMob's banner view, which no registry here serves: a plain view that the layout
// inflates; a load fetches nothing and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty here; AdMob's AdView requests and displays a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
