/*
 * Binds a layout made of a framed image, three tappable text views and a tappable bar to a page
 * object and a view model. The constructor maps the inflated views, creates four click callbacks
 * numbered 1 to 4 and marks everything dirty. The setters set bits in mDirtyFlags and request a
 * rebind. executeBindings later consumes those bits to load the view model's image path and, on a
 * full pass, to attach interval-guarded click listeners. Taps come back through
 * _internalCallbackOnClick, which routes each source id to an action on the current page.
 */
package com.quaravia.aicameraxiuxiu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welsalia.base.coroutine.CoroutineTask;
import com.welsalia.permission.PermissionRequester;
import com.quaravia.aicameraxiuxiu.R;
import com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list.SaveAlbumItemCoroutine;
import com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list.SaveFailedHandler;
import com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list.SaveImageAction;
import com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list.SaveToCachePictureCoroutine;
import com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list.SaveToFilesPictureCoroutine;
import com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list.ShareFailedHandler;
import com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list.ShareImageCoroutine;
import com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list.ShowDisabledHintAction;

import callback.ClickCallback;

import kotlin.collections.CollectionsKt;

public class FilterFragmentListBindingImpl extends FilterFragmentListBinding implements ClickCallback.Listener {

    /**
     * No included layouts, so mapBindings has no nested bindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views listed here are found by view id rather than by binding tag, and each is stored in the
     * given slot of the bindings array the constructor casts.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362248, 6);
        sViewsWithIds.put(2131363450, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
    }

    /**
     * Slots 0 to 5 are views located by binding tag; only this class touches them.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    /**
     * Each callback wraps this binding and a source id, and field numbers 30 to 33 carry ids 1 to
     * 4 in order.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    /**
     * Bit 0x1 means page changed, 0x2 means viewModel changed and 0x4 means full rebind; the field
     * starts with every bit set, but the constructor's invalidateAll replaces that with 0x4 before
     * any pass runs, and every access is guarded by this.
     */
    private long mDirtyFlags = -1L;

    public FilterFragmentListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 9 slots, indices 0 to 8, filled by walking root for tagged views and for
        // the ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FilterFragmentListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observables are tracked; slots 6, 8 and 7 become the
        // superclass's named views, and a layout whose view at one of these slots has another type
        // fails the cast here.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (android.widget.ImageView) bindings[7]
        );
        // Each tagged view has its binding tag cleared once it has been captured.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        // Links root to this binding so a later bind on the same root finds it.
        setRootTag(root);
        // listeners
        mCallback32 = new ClickCallback(this, 3);
        mCallback33 = new ClickCallback(this, 4);
        mCallback30 = new ClickCallback(this, 1);
        mCallback31 = new ClickCallback(this, 2);
        // Runs last, so every field is assigned before the first pass is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, dropping any page or viewModel bits, because 0x4 alone
            // already satisfies both checks in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is owed; executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids other than 20 and 27 so the caller knows the variable is not in
        // this layout; a value of the wrong type throws on the cast.
        boolean variableSet = true;
        // 20: page, 27: viewModel
        if (20 == variableId) {
            setPage((com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list.FilterListFragment) variable);
        } else if (27 == variableId) {
            setViewModel((com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list.FilterListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPage(@Nullable com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list.FilterListFragment Page) {
        // Bit 0x1 schedules a pass, yet executeBindings has no branch for it, because page is only
        // read when a click arrives.
        this.mPage = Page;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list.FilterListViewModel ViewModel) {
        // For example, setViewModel leaves 0x2; on the next pass 0x2 & 0x6 is nonzero, so the
        // image reloads, while 0x2 & 0x4 is 0, so the listeners are left alone.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever forces a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock, so a setter running after this sets its bit
        // again and requests another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelImgPath = null;
        com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list.FilterListViewModel viewModel = mViewModel;

        // 0x6 covers the viewModel bit and the full-rebind bit; with a null viewModel the path
        // stays null and loadImage still receives null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.imgPath
                    viewModelImgPath = viewModel.getImgPath();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            binding.adapter.ViewBindingAdapters.loadImage(this.mboundView1, viewModelImgPath);
        }
        // Listeners are attached only on a full pass, at construction or after invalidateAll,
        // because the callbacks never change.
        if ((dirtyFlags & 0x4L) != 0) {

            com.quaravia.aicameraxiuxiu.data.adapter.BindingAdaptersKt.applyClickScale(this.mboundView2);
            binding.adapter.ViewBindingAdapters.setOnClickWithInterval(this.mboundView2, mCallback30);
            com.quaravia.aicameraxiuxiu.data.adapter.BindingAdaptersKt.applyClickScale(this.mboundView3);
            binding.adapter.ViewBindingAdapters.setOnClickWithInterval(this.mboundView3, mCallback31);
            com.quaravia.aicameraxiuxiu.data.adapter.BindingAdaptersKt.applyClickScale(this.mboundView4);
            binding.adapter.ViewBindingAdapters.setOnClickWithInterval(this.mboundView4, mCallback32);
            // The bar gets a click listener but no click scale, unlike the three text views.
            binding.adapter.ViewBindingAdapters.setOnClickWithInterval(this.mboundView5, mCallback33);
        }
    }

    // sourceId tells which of the clickable views was tapped
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 saves to cache then shares, 2 requests storage permission then saves, 3 saves
        // to files then records the album item, and 4 navigates back; any other id does nothing.
        switch (sourceId) {
            case 1:
                _internalCallbackOnClick3(sourceId, callbackArg_0);
                break;
            case 2:
                _internalCallbackOnClick1(sourceId, callbackArg_0);
                break;
            case 3:
                _internalCallbackOnClick2(sourceId, callbackArg_0);
                break;
            case 4: {
                // localize variables for thread safety
                // page != null
                boolean pageJavaLangObjectNull = false;
                // page
                com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list.FilterListFragment page = mPage;



                pageJavaLangObjectNull = (page) != (null);
                // A null page makes the tap a no-op.
                if (pageJavaLangObjectNull) {




                    page.navigateBack();
                }
                break;
            }
        }
    }
    /**
     * Handles source 2, the tap on mboundView3, and does nothing when no page is set.
     */
    private void _internalCallbackOnClick1(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // page
        com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list.FilterListFragment page = mPage;
        // page != null
        boolean pageJavaLangObjectNull = false;



        pageJavaLangObjectNull = (page) != (null);
        if (pageJavaLangObjectNull) {










            // Rationale text and toast text handed to the permission requester.
            java.lang.String permissionText = "存储权限授权提示:\n" +
                    "为了实现读取手机的图片、音频、视频，以及将文件存储在手机上的功能，要访问您的存储权限，您如果拒绝开启，将无法使用上述功能。";
            java.lang.String toastText = "请同意相关权限，否则无法正常使用";


            // Asks for external-storage read and write on behalf of page, passing two page-bound
            // actions; which one runs after the user's answer is decided inside
            // PermissionRequester.
            PermissionRequester.INSTANCE.requestPermissionsForVM(page, CollectionsKt.listOf(new String[]{
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
            }), permissionText, toastText, new ShowDisabledHintAction(page), new SaveImageAction(page));
        }
    }
    /**
     * Handles source 3, the tap on mboundView4.
     */
    private void _internalCallbackOnClick2(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // page
        com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list.FilterListFragment page = mPage;
        // page != null
        boolean pageJavaLangObjectNull = false;



        pageJavaLangObjectNull = (page) != (null);
        if (pageJavaLangObjectNull) {






            // Loading is shown before the task starts; the String task's success goes to
            // SaveAlbumItemCoroutine and its failure to SaveFailedHandler.
            page.getViewModel().showLoading("正在处理图片数据!");
            CoroutineTask<String> coroutineTask = page.getViewModel().execute(new SaveToFilesPictureCoroutine(page));
            coroutineTask.onSuccess(new SaveAlbumItemCoroutine(page));
            coroutineTask.onError(new SaveFailedHandler(page));
        }
    }
    /**
     * Handles source 1, the tap on mboundView2, with the same loading-then-task pattern but a
     * cache save followed by ShareImageCoroutine.
     */
    private void _internalCallbackOnClick3(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // page
        com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list.FilterListFragment page = mPage;
        // page != null
        boolean pageJavaLangObjectNull = false;



        pageJavaLangObjectNull = (page) != (null);
        if (pageJavaLangObjectNull) {






            page.getViewModel().showLoading("正在处理图片数据!");
            CoroutineTask<String> coroutineTask = page.getViewModel().execute(new SaveToCachePictureCoroutine(page));
            coroutineTask.onSuccess(new ShareImageCoroutine(page));
            coroutineTask.onError(new ShareFailedHandler(page));
        }
    }

}
