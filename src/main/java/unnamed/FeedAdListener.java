package unnamed;

import android.view.View;

/** Hears a feed or banner ad: the view to show, or that none came. */
public interface FeedAdListener {
    default void onAdLoaded(View view) {
    }

    default void onAdViewReady(View view) {
    }

    void onAdLoadedFail();
}
