package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name: it joins the app's LayoutDataBinderMapper (and,
 * through its collectDependencies, the mappers of the libraries and modules).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dornenor.camera.LayoutDataBinderMapper());
  }
}
