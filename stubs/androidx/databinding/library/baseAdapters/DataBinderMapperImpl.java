// Stand-in for androidx.databinding:databinding-adapters: the mapper generated for its base adapters, which maps no layout.
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
