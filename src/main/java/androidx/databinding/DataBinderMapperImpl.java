package androidx.databinding;

/**
 * The app-wide mapper that the data-binding compiler generates and that DataBindingUtil creates by
 * this name: it merges the app module's mapper, which brings in the mappers of the libraries it
 * depends on (MergedDataBinderMapper adds each mapper's collectDependencies()).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.obdera.g12emobile.DataBinderMapperImpl());
    }
}
