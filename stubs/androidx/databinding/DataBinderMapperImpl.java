// Stand-in for the androidx.databinding runtime: the root mapper that a real build generates, which
// no registry here serves. It joins the app's mapper and, through its collectDependencies(), the
// mappers of the modules the app uses. DataBindingUtil loads it by name. It waits here until
// com.quaravia.aicameraxiuxiu.DataBinderMapperImpl compiles; then it moves to stubs/androidx/databinding/.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.quaravia.aicameraxiuxiu.DataBinderMapperImpl());
    }
}
