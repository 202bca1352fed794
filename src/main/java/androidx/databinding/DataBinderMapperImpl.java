package androidx.databinding;

/**
 * DataBindingUtil creates this class; the data binding compiler would generate it. It holds the
 * app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.meldatro.apps.simpledietnotes.DataBinderMapperImpl());
    }
}
