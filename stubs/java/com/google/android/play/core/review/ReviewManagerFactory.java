// Stand-in for Play Core in-app review (com.google.android.play:core), which no registry serves here.
package com.google.android.play.core.review;

import android.content.Context;

public class ReviewManagerFactory {
    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
