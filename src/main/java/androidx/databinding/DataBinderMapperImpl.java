package androidx.databinding;

/** What the data binding compiler generates for the app module; DataBindingUtil instantiates it. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.torterel.logomaker.DataBinderMapperImpl());
  }
}
