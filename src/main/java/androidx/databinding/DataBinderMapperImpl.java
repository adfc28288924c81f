package androidx.databinding;

/**
 * The app-wide mapper that DataBindingUtil loads: it merges the app's mapper, which in turn collects
 * the mappers of the modules and libraries the app depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.syretix.zkjk.DataBinderMapperImpl());
    }
}
