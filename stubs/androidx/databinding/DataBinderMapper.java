// Stand-in for the androidx.databinding runtime (databinding-runtime), which no registry here serves.
// One module's table from layout ids (and root tags) to binding classes, and from BR ids to names.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    /** The binding for a layout with one root view, or null when the layout is not this module's. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The binding for a <merge> layout with several root views, or null. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /** The layout id for a root tag such as "layout/item_photo_0", or 0. */
    public abstract int getLayoutId(String tag);

    /** The BR name of a property id, or null. */
    public abstract String convertBrIdToString(int id);

    /** The mappers of the modules this one depends on; MergedDataBinderMapper adds them too. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
