// Stand-in for the androidx.databinding runtime (databinding-runtime), which no registry here serves.
// Inflates or binds a layout and asks the root mapper, androidx.databinding.DataBinderMapperImpl,
// which binding class belongs to it.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DataBindingUtil {

    private static DataBindingComponent sDefaultComponent;

    /**
     * The root mapper, made once on first use. A real build generates
     * androidx.databinding.DataBinderMapperImpl and this class names it directly. Here that class
     * needs the app's mapper, which does not compile yet, so it waits in src/pending/java: it is
     * loaded by name, and while it is absent an empty MergedDataBinderMapper stands in (every layout
     * is then unknown and inflate/bind return null). Once it is in the build, this may become
     * "new DataBinderMapperImpl()".
     */
    private static final class MapperHolder {
        static final DataBinderMapper MAPPER = loadMapper();

        private static DataBinderMapper loadMapper() {
            try {
                Class<?> mapperClass = Class.forName("androidx.databinding.DataBinderMapperImpl");
                return (DataBinderMapper) mapperClass.getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                return new MergedDataBinderMapper();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create androidx.databinding.DataBinderMapperImpl", e);
            }
        }
    }

    /** The component that generated inflate(...) and bind(...) use when given none. */
    @Nullable
    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    public static void setDefaultComponent(@Nullable DataBindingComponent bindingComponent) {
        sDefaultComponent = bindingComponent;
    }

    public static <T extends ViewDataBinding> T inflate(@NonNull LayoutInflater inflater, int layoutId,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    /**
     * Inflates the layout and binds its root. With attachToParent the inflater returns the parent, so
     * the views it added are bound instead (several of them for a <merge> layout).
     */
    public static <T extends ViewDataBinding> T inflate(@NonNull LayoutInflater inflater, int layoutId,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        boolean addsToParent = parent != null && attachToParent;
        int childrenBefore = addsToParent ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (!addsToParent) {
            return bind(bindingComponent, view, layoutId);
        }
        int added = parent.getChildCount() - childrenBefore;
        if (added == 1) {
            return bind(bindingComponent, parent.getChildAt(childrenBefore), layoutId);
        }
        View[] roots = new View[added];
        for (int i = 0; i < added; i++) {
            roots[i] = parent.getChildAt(childrenBefore + i);
        }
        return bind(bindingComponent, roots, layoutId);
    }

    /** The binding of a layout root, found from its "layout/<name>_0" tag; an existing one is reused. */
    @Nullable
    public static <T extends ViewDataBinding> T bind(@NonNull View root) {
        ViewDataBinding existing = ViewDataBinding.getBinding(root);
        if (existing != null) {
            return cast(existing);
        }
        Object tag = root.getTag();
        if (!(tag instanceof String)) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        int layoutId = MapperHolder.MAPPER.getLayoutId((String) tag);
        if (layoutId == 0) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        }
        return cast(MapperHolder.MAPPER.getDataBinder(sDefaultComponent, root, layoutId));
    }

    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        ViewDataBinding existing = ViewDataBinding.getBinding(root);
        if (existing != null) {
            return cast(existing);
        }
        return cast(MapperHolder.MAPPER.getDataBinder(bindingComponent, root, layoutId));
    }

    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View[] roots, int layoutId) {
        ViewDataBinding existing = ViewDataBinding.getBinding(roots[0]);
        if (existing != null) {
            return cast(existing);
        }
        return cast(MapperHolder.MAPPER.getDataBinder(bindingComponent, roots, layoutId));
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T cast(ViewDataBinding binding) {
        return (T) binding;
    }
}
