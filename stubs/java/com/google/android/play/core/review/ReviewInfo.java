// Stand-in for Play Core in-app review (com.google.android.play:core), which no registry serves here.
package com.google.android.play.core.review;

public class ReviewInfo {
}
