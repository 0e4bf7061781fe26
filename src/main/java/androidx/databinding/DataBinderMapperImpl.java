/*
 * Registration happens in the package-private constructor, so the app's mapper is present from the
 * moment an instance exists.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads, as the data binding compiler generates it for the app: it
 * merges the app's own mapper (which brings in its dependencies' mappers).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ixlevio.DataBinderMapperImpl());
  }
}
