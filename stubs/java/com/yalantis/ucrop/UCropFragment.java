// Stand-in for uCrop's UCropFragment result type (com.yalantis.ucrop), which no registry serves here.
package com.yalantis.ucrop;

import android.content.Intent;

/**
 * Unlike uCrop's, not a Fragment here.
 */
public class UCropFragment {
    public static class UCropResult {
        public int mResultCode;
        public Intent mResultData;

        public UCropResult(int resultCode, Intent data) {
            mResultCode = resultCode;
            mResultData = data;
        }
    }
}
