// Stand-in for com.google.firebase:firebase-dynamic-links (PendingDynamicLinkData), which no registry serves here.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {
    private final Uri link;

    public PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
