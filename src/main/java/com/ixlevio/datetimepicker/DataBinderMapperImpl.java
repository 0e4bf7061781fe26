/*
 * Answers every data-binding lookup with nothing: null bindings for single and multiple views,
 * layout id 0 for any tag and null for any BR id.
 */
package com.ixlevio.datetimepicker;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding mapper of the date-time picker module, collected by com.ixlevio.DataBinderMapperImpl;
 * the module binds no layouts of its own, so every lookup misses.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 is never a valid resource id, so every tag counts as unknown.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
