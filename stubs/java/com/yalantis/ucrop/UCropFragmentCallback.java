// Stand-in for uCrop's UCropFragmentCallback (com.yalantis.ucrop), which no registry serves here.
package com.yalantis.ucrop;

public interface UCropFragmentCallback {
    void loadingProgress(boolean showLoader);

    void onCropFinish(UCropFragment.UCropResult result);
}
