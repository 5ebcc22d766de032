/*
 * Registers the base-adapters data binding mapper as this module's single dependency, so data
 * binding can also resolve bindings from that library through this mapper.
 */
package com.jalverex.fever;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray emptyIntArray = new SparseIntArray(0);
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
      ArrayList<DataBinderMapper> r = new ArrayList<DataBinderMapper>(1);
      r.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return r;
  }
  
}
