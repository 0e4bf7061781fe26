/*
 * Base bottom sheet that inflates a layout chosen by the subclass into its own root view field and
 * then lets the subclass set up its views. getView returns that field, so setupViews can already
 * reach the view before onCreateView returns. The field is cleared when the view is destroyed.
 */
package com.ixlevio.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment {
    private View rootView;

    public abstract int getLayoutId();

    public abstract void setupViews();

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        setupViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    public void setView(View rootView) {
        this.rootView = rootView;
    }
}
