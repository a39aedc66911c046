// Stand-in for the androidx.databinding runtime (databinding-runtime), which no registry here serves.
// The base of every generated-style binding class: it finds the layout's views by their tags, watches
// the Observable and LiveData fields that executeBindings() reads, and re-runs the bindings on the
// main looper when one of them changes.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding extends BaseObservable {

    private static final String ROOT_TAG_PREFIX = "layout";
    private static final String BINDING_TAG_PREFIX = "binding_";

    // layout root view -> its binding (what setRootTag records). Both weak: the root view itself keeps
    // its binding alive, through mRootListener, as long as the view lives
    private static final Map<View, WeakReference<ViewDataBinding>> BINDINGS_BY_ROOT = new WeakHashMap<>();

    private final View mRoot;
    private final FieldListener[] mFieldListeners;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            if (!mRoot.isAttachedToWindow()) {
                // a detached layout is bound when it is attached again
                mWaitingForAttach = true;
                return;
            }
            executePendingBindings();
        }
    };
    private final View.OnAttachStateChangeListener mRootListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            if (mWaitingForAttach) {
                mWaitingForAttach = false;
                executePendingBindings();
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
        }
    };

    private boolean mWaitingForAttach;
    private boolean mPendingRebind;
    private boolean mExecutingBindings;
    private boolean mRegisteringLiveData;
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    private OnStartListener mOnStartListener;

    /**
     * @param bindingComponent the DataBindingComponent (or null) the binding was made with; the
     *                         bindings here use no instance adapters, so it is not kept
     * @param localFieldCount  how many observable fields executeBindings() registers (ids 0..n-1)
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        checkAndCastToBindingComponent(bindingComponent);
        mRoot = root;
        mFieldListeners = new FieldListener[localFieldCount];
        root.addOnAttachStateChangeListener(mRootListener);
    }

    /** The outermost view of the layout (the first one of a <merge> layout). */
    @NonNull
    public View getRoot() {
        return mRoot;
    }

    /** Applies every dirty expression to the views; called with the pending changes only. */
    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    /** Marks every expression dirty and schedules a rebind. */
    public abstract void invalidateAll();

    /** Sets the layout variable with this BR id; false when the layout has no such variable. */
    public abstract boolean setVariable(int variableId, @Nullable Object value);

    /**
     * Called when the observable or LiveData registered under localFieldId changed (fieldId is the BR
     * id of the property, 0 for all of it); returns true when the binding marked itself dirty.
     */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /**
     * Runs the bindings soon on the main looper. An included binding asks the binding that contains
     * it. With a lifecycle owner that is not yet STARTED, nothing is posted: the owner's ON_START runs
     * the pending bindings.
     */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        LifecycleOwner owner = mLifecycleOwner;
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mMainHandler.post(mRebindRunnable);
    }

    /** Applies the pending changes now, on the calling (UI) thread. */
    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    private void executeBindingsInternal() {
        if (mExecutingBindings) {
            // a binding adapter asked again while this pass runs: do it after this pass
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mExecutingBindings = true;
        try {
            executeBindings();
        } finally {
            mExecutingBindings = false;
        }
    }

    /** Runs the pending bindings of an included layout's binding from within executeBindings(). */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /** Makes an included layout's binding rebind through this one. */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    /**
     * The owner whose lifecycle the LiveData fields are observed with; bindings wait while it is
     * below STARTED. Without an owner, LiveData fields are read but not observed.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        if (lifecycleOwner == mLifecycleOwner) {
            return;
        }
        if (mLifecycleOwner != null && mOnStartListener != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mOnStartListener);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            if (mOnStartListener == null) {
                mOnStartListener = new OnStartListener(this);
            }
            lifecycleOwner.getLifecycle().addObserver(mOnStartListener);
        }
        for (FieldListener listener : mFieldListeners) {
            if (listener != null) {
                listener.setLifecycleOwner(lifecycleOwner);
            }
        }
    }

    @Nullable
    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /** Records this binding as the one of its layout root. */
    protected void setRootTag(View view) {
        BINDINGS_BY_ROOT.put(view, new WeakReference<>(this));
    }

    protected void setRootTag(View[] views) {
        for (View view : views) {
            setRootTag(view);
        }
    }

    static ViewDataBinding getBinding(View root) {
        WeakReference<ViewDataBinding> binding = root == null ? null : BINDINGS_BY_ROOT.get(root);
        return binding == null ? null : binding.get();
    }

    /** Watches observable as local field localFieldId (null stops watching); true if that changed. */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return updateFieldRegistration(localFieldId, observable);
    }

    /**
     * Watches liveData as local field localFieldId with the lifecycle owner (null stops watching);
     * a new value calls onFieldChange(localFieldId, liveData, 0). The value that is already there when
     * it is registered does not count as a change: executeBindings() has just read it.
     */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        mRegisteringLiveData = true;
        try {
            return updateFieldRegistration(localFieldId, liveData);
        } finally {
            mRegisteringLiveData = false;
        }
    }

    private boolean updateFieldRegistration(int localFieldId, Object target) {
        FieldListener listener = mFieldListeners[localFieldId];
        if (target == null) {
            return listener != null && listener.unregister();
        }
        if (listener == null) {
            listener = new FieldListener(this, localFieldId);
            mFieldListeners[localFieldId] = listener;
        } else if (listener.mTarget == target) {
            return false;
        } else {
            listener.unregister();
        }
        listener.register(target, mLifecycleOwner);
        return true;
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (mRegisteringLiveData) {
            return;
        }
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    /**
     * Finds the layout's views, one slot each: the root tagged "layout/<name>_<n>" goes to slot n,
     * a view tagged "binding_<n>" to slot n, a view whose id is in viewsWithIds to the slot given
     * there, and an included layout's root (per includes) is bound and its binding put in its slot.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) {
            mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        }
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            // the views of another (included) binding are that binding's
            return;
        }
        Object tag = view.getTag();
        String tagText = tag instanceof String ? (String) tag : null;
        int index = -1;
        if (isRoot && tagText != null && tagText.startsWith(ROOT_TAG_PREFIX)) {
            index = parseIndex(tagText, tagText.lastIndexOf('_') + 1);
        } else if (tagText != null && tagText.startsWith(BINDING_TAG_PREFIX)) {
            index = parseIndex(tagText, BINDING_TAG_PREFIX.length());
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        int includesIndex = index >= 0 && includes != null ? index : -1;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = group.getChildAt(i);
            if (includesIndex >= 0 && includes.layouts[includesIndex] != null) {
                int consumed = bindInclude(bindingComponent, group, i, bindings, includes, includesIndex);
                if (consumed > 0) {
                    i += consumed - 1;
                    continue;
                }
            }
            mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
        }
    }

    /**
     * If the child at position start is the root of one of the layouts included in the view with
     * binding slot parentIndex, binds it (with the next siblings of the same layout, for a <merge>
     * layout) into its slot and returns how many children that took; otherwise returns 0.
     */
    private static int bindInclude(DataBindingComponent bindingComponent, ViewGroup parent, int start,
            Object[] bindings, IncludedLayouts includes, int parentIndex) {
        Object tag = parent.getChildAt(start).getTag();
        if (!(tag instanceof String) || !((String) tag).startsWith(ROOT_TAG_PREFIX + "/")) {
            return 0;
        }
        String tagText = (String) tag;
        String[] layouts = includes.layouts[parentIndex];
        for (int k = 0; k < layouts.length; k++) {
            String prefix = ROOT_TAG_PREFIX + "/" + layouts[k] + "_";
            if (!tagText.startsWith(prefix) || parseIndex(tagText, prefix.length()) < 0
                    || bindings[includes.indexes[parentIndex][k]] != null) {
                continue;
            }
            int end = start + 1;
            while (end < parent.getChildCount()) {
                Object next = parent.getChildAt(end).getTag();
                if (!(next instanceof String) || !((String) next).startsWith(prefix)
                        || parseIndex((String) next, prefix.length()) <= 0) {
                    break;
                }
                end++;
            }
            int layoutId = includes.layoutIds[parentIndex][k];
            if (end - start == 1) {
                bindings[includes.indexes[parentIndex][k]] =
                        DataBindingUtil.bind(bindingComponent, parent.getChildAt(start), layoutId);
            } else {
                View[] roots = new View[end - start];
                for (int j = 0; j < roots.length; j++) {
                    roots[j] = parent.getChildAt(start + j);
                }
                bindings[includes.indexes[parentIndex][k]] = DataBindingUtil.bind(bindingComponent, roots, layoutId);
            }
            return end - start;
        }
        return 0;
    }

    /** The decimal number that fills text from position start to the end, or -1. */
    private static int parseIndex(String text, int start) {
        if (start <= 0 || start >= text.length()) {
            return -1;
        }
        int value = 0;
        for (int i = start; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }

    /** Inflates the layout and makes its binding (what the generated inflate(...) methods call). */
    protected static <T extends ViewDataBinding> T inflateInternal(@NonNull LayoutInflater inflater, int layoutId,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                checkAndCastToBindingComponent(bindingComponent));
    }

    /** The binding of an inflated layout root (what the generated bind(...) methods call). */
    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind(checkAndCastToBindingComponent(bindingComponent), view, layoutId);
    }

    private static DataBindingComponent checkAndCastToBindingComponent(Object bindingComponent) {
        if (bindingComponent == null) {
            return null;
        }
        if (!(bindingComponent instanceof DataBindingComponent)) {
            throw new IllegalArgumentException("not a DataBindingComponent: " + bindingComponent.getClass().getName());
        }
        return (DataBindingComponent) bindingComponent;
    }

    /** An expression's value, with false for null. */
    public static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    /** An expression's value, with 0 for null. */
    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    /** list[index], or null when the list is null or has no such index. */
    public static <T> T getFromList(List<T> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    /** Which layouts are included under which bound views, and the binding slots they fill. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        /** The view in slot index includes these layouts, which fill these slots. */
        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    /**
     * Watches one local field (an Observable or a LiveData) for its binding. It holds the binding
     * weakly, so a watched view model does not keep a dropped layout alive; it lets go of its target
     * when it finds the binding gone.
     */
    private static final class FieldListener extends Observable.OnPropertyChangedCallback implements Observer<Object> {
        private final WeakReference<ViewDataBinding> mBinding;
        private final int mLocalFieldId;
        Object mTarget;

        FieldListener(ViewDataBinding binding, int localFieldId) {
            mBinding = new WeakReference<>(binding);
            mLocalFieldId = localFieldId;
        }

        void register(Object target, LifecycleOwner owner) {
            mTarget = target;
            if (target instanceof Observable) {
                ((Observable) target).addOnPropertyChangedCallback(this);
            } else {
                observe(owner);
            }
        }

        @SuppressWarnings("unchecked")
        private void observe(LifecycleOwner owner) {
            if (owner != null) {
                ((LiveData<Object>) mTarget).observe(owner, this);
            }
        }

        void setLifecycleOwner(LifecycleOwner owner) {
            if (mTarget instanceof LiveData) {
                ((LiveData<?>) mTarget).removeObserver(this);
                observe(owner);
            }
        }

        /** Stops watching; true if there was a target. */
        boolean unregister() {
            Object target = mTarget;
            mTarget = null;
            if (target instanceof Observable) {
                ((Observable) target).removeOnPropertyChangedCallback(this);
            } else if (target instanceof LiveData) {
                ((LiveData<?>) target).removeObserver(this);
            }
            return target != null;
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ViewDataBinding binding = mBinding.get();
            if (binding == null) {
                unregister();
            } else if (sender == mTarget) {
                binding.handleFieldChange(mLocalFieldId, sender, propertyId);
            }
        }

        @Override
        public void onChanged(Object value) {
            ViewDataBinding binding = mBinding.get();
            if (binding == null) {
                unregister();
            } else if (mTarget != null) {
                binding.handleFieldChange(mLocalFieldId, mTarget, 0);
            }
        }
    }

    /** Runs the bindings that waited for the lifecycle owner to reach STARTED. */
    private static final class OnStartListener implements LifecycleEventObserver {
        private final WeakReference<ViewDataBinding> mBinding;

        OnStartListener(ViewDataBinding binding) {
            mBinding = new WeakReference<>(binding);
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event != Lifecycle.Event.ON_START) {
                return;
            }
            ViewDataBinding binding = mBinding.get();
            if (binding == null) {
                source.getLifecycle().removeObserver(this);
            } else {
                binding.executePendingBindings();
            }
        }
    }
}
