package androidx.databinding;

/**
 * DataBindingUtil instantiates androidx.databinding.DataBinderMapperImpl, a class the
 * data-binding annotation processor normally generates in the app. Hand-written here.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ixtedor.drabelor.DataBinderMapperImpl());
    }
}
