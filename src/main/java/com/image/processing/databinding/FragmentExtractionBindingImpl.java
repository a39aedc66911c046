/*
 * Connects the extraction screen's layout to its fragment. It keeps the layout's views, records in
 * a bit mask which inputs changed, and on executeBindings attaches click handlers that call back
 * into the fragment. Setting the page sets bit 0x1 and requests a rebind, and invalidateAll sets
 * bit 0x4. executeBindings reads and clears the mask under the object lock, then rewires only the
 * views whose bits are set. The back view uses a shared ClickCallback that reads the current page
 * at click time, while the flash, shutter and album views get lambdas over three reusable
 * Function0 holders that point at the page.
 */
package com.image.processing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welsalia.permission.PermissionRequester;
import com.image.processing.util.FalseProvider;
import com.image.processing.R;
import com.image.processing.module.text_recognition.AlbumPermissionPrompt;
import com.image.processing.module.text_recognition.PictureSelectorLauncher;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Flash;


import kotlin.jvm.functions.Function0;

import binding.adapter.ViewBindingAdapters;
import callback.ClickCallback;

public class FragmentExtractionBindingImpl extends FragmentExtractionBinding implements ClickCallback.Listener {

    /**
     * Null because the layout has no included sub-layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives views that have ids but no binding expressions the fixed slots 5, 6 and 7 in the
     * bindings array, so the superclass can expose them as fields.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Built once in the constructor and forwards clicks to _internalCallbackOnClick with source id
     * 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * The three holders are created on the first bind that has a page and are reused afterwards;
     * each rebind only swaps the page they point at.
     */
    private com.image.processing.databinding.FragmentExtractionBindingImpl.TakePhotoListener mPageOnTakePhotoKotlinJvmFunctionsFunction0;
    private com.image.processing.databinding.FragmentExtractionBindingImpl.AlbumPermissionListener mPageOnClickAlbumKotlinJvmFunctionsFunction0;
    private com.image.processing.databinding.FragmentExtractionBindingImpl.FlashlightToggleListener mPageOnClickFlashlightKotlinJvmFunctionsFunction0;
    /**
     * Starts with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll narrows the mask to 0x4. Bit 0x1 means a new page and bit 0x4 means a full
     * refresh.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.extraction_tools, 5);
        sViewsWithIds.put(R.id.camera, 6);
        sViewsWithIds.put(R.id.tools_bottom, 7);
    }

    public FragmentExtractionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 covers slots 0–7: the tagged views 0–4 plus the id-mapped views 5–7 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentExtractionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6, 5 and 7 go to the superclass as the camera, the tools row and the bottom
        // container. The count 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (com.otaliastudios.cameraview.CameraView) bindings[6]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.FrameLayout) bindings[7]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing each tag drops the marker that mapBindings used to find the view, which leaves
        // the tag free.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root view so the binding can be looked up again from that
        // view.
        setRootTag(root);
        // Must exist before invalidateAll, because the first executeBindings attaches it to the
        // back view under bit 0x4.
        mCallback1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means some view still needs rebinding. There are no included bindings to
            // check as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough: the mask 0x5 contains 0x4, so this single bit makes
            // executeBindings run both its full-refresh branch and its page branches.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 20 is the page and id 27 is the view model. Any other id returns false so the caller
        // knows the variable was not accepted. A value of the wrong type throws ClassCastException
        // at the cast.
        if (20 == variableId) {
            setPage((com.image.processing.module.text_recognition.ExtractionFragment) variable);
        } else if (27 == variableId) {
            setViewModel((com.image.processing.module.text_recognition.ExtractionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPage(@Nullable com.image.processing.module.text_recognition.ExtractionFragment Page) {
        this.mPage = Page;
        synchronized (this) {
            // Sets bit 0x1 so the next executeBindings rebuilds the three page-backed handlers.
            // For example, 0x4 from invalidateAll followed by setPage gives 0x5.
            mDirtyFlags |= 0x1L;
        }
        // Sends a change notice for id 20, the same id that setVariable maps to the page.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.image.processing.module.text_recognition.ExtractionViewModel ViewModel) {
        // Only stores the reference. No bit is set and no rebind is requested, so no view changes
        // until something else triggers executeBindings.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never forces a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the mask under the lock means a setPage that arrives during binding
        // sets fresh bits for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.image.processing.module.text_recognition.ExtractionFragment Page = mPage;
        com.image.processing.databinding.FragmentExtractionBindingImpl.FlashlightToggleListener PageOnClickFlashlightKotlinJvmFunctionsFunction0 = null;
        com.image.processing.databinding.FragmentExtractionBindingImpl.TakePhotoListener PageOnTakePhotoKotlinJvmFunctionsFunction0 = null;
        com.image.processing.databinding.FragmentExtractionBindingImpl.AlbumPermissionListener PageOnClickAlbumKotlinJvmFunctionsFunction0 = null;

        // The mask 0x5 matches a new page (0x1) or a full refresh (0x4). When the page is null the
        // three locals stay null, so the handlers attached below do nothing when tapped.
        if ((dirtyFlags & 0x5L) != 0) {
                if (Page != null) {
                    PageOnTakePhotoKotlinJvmFunctionsFunction0 = (mPageOnTakePhotoKotlinJvmFunctionsFunction0 == null) ? (mPageOnTakePhotoKotlinJvmFunctionsFunction0 = new TakePhotoListener()) : mPageOnTakePhotoKotlinJvmFunctionsFunction0;
                    // Only the holder's value changes. Lambdas attached earlier over the same
                    // holder therefore also see the new page.
                    PageOnTakePhotoKotlinJvmFunctionsFunction0.value = Page;
                    PageOnClickAlbumKotlinJvmFunctionsFunction0 = (mPageOnClickAlbumKotlinJvmFunctionsFunction0 == null) ? (mPageOnClickAlbumKotlinJvmFunctionsFunction0 = new AlbumPermissionListener()) : mPageOnClickAlbumKotlinJvmFunctionsFunction0;
                    PageOnClickAlbumKotlinJvmFunctionsFunction0.value = Page;
                    PageOnClickFlashlightKotlinJvmFunctionsFunction0 = (mPageOnClickFlashlightKotlinJvmFunctionsFunction0 == null) ? (mPageOnClickFlashlightKotlinJvmFunctionsFunction0 = new FlashlightToggleListener()) : mPageOnClickFlashlightKotlinJvmFunctionsFunction0;
                    PageOnClickFlashlightKotlinJvmFunctionsFunction0.value = Page;
                }
        }
        // The back view is wired only on a full refresh. It needs no rebind when the page changes,
        // because its callback reads mPage at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdapters.setOnClickWithInterval(this.mboundView1, mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Each lambda captures its holder in a final local and checks it for null, so a bind
            // done without a page leaves a tap with no effect.
            final Function0 mboundView2Action = PageOnClickFlashlightKotlinJvmFunctionsFunction0;
            ViewBindingAdapters.setOnClickWithInterval(this.mboundView2, v -> { if (mboundView2Action != null) mboundView2Action.invoke(); });
            final Function0 mboundView3Action = PageOnTakePhotoKotlinJvmFunctionsFunction0;
            ViewBindingAdapters.setOnClickWithInterval(this.mboundView3, v -> { if (mboundView3Action != null) mboundView3Action.invoke(); });
            final Function0 mboundView4Action = PageOnClickAlbumKotlinJvmFunctionsFunction0;
            ViewBindingAdapters.setOnClickWithInterval(this.mboundView4, v -> { if (mboundView4Action != null) mboundView4Action.invoke(); });
        }
    }

    public static final class TakePhotoListener implements Function0{
        public com.image.processing.module.text_recognition.ExtractionFragment value;
        @Override
        public final Object invoke() {
            // value is not null-checked here; holders are only created, and so only reached, after
            // a non-null page was assigned.
            CameraView camera = this.value.getBinding().camera;
            camera.takePicture();
            return null;
        }
    }
    public static final class FlashlightToggleListener implements Function0{
        public com.image.processing.module.text_recognition.ExtractionFragment value;
        @Override
        public final Object invoke() {
            com.image.processing.module.text_recognition.ExtractionFragment fragment = this.value;
            // Flips the view model's flag first, then reads it back to choose the mode. Off
            // becomes on and sets TORCH; on becomes off and sets OFF.
            fragment.getViewModel().setFlashlightOn(!fragment.getViewModel().getFlashlightOn());
            if (!fragment.getViewModel().getFlashlightOn()) {
                fragment.getBinding().camera.setFlash(Flash.OFF);
            } else {
                fragment.getBinding().camera.setFlash(Flash.TORCH);
            }
            return null;
        }
    }
    public static final class AlbumPermissionListener implements Function0{
        public com.image.processing.module.text_recognition.ExtractionFragment value;
        @Override
        public final Object invoke() {
            com.image.processing.module.text_recognition.ExtractionFragment fragment = this.value;
            // Requests the fragment's storage permissions and passes two fixed message strings, an
            // AlbumPermissionPrompt, the shared FalseProvider instance and a
            // PictureSelectorLauncher, all built around the same fragment.
            PermissionRequester.INSTANCE.requestPermissions(fragment, fragment.getStoragePermissions(),
                    "\u5b58\u50a8\u6743\u9650\u8bf4\u660e\uff1a\n\u9700\u8981\u8bbf\u95ee\u60a8\u7684\u5b58\u50a8\u6743\u9650,\u7528\u4e8e\u56fe\u7247\u6587\u5b57\u8bc6\u522b",
                    "\u672a\u83b7\u5f97\u6743\u9650\u65e0\u6cd5\u4f7f\u7528\u4e0a\u8ff0\u529f\u80fd", new AlbumPermissionPrompt(fragment), FalseProvider.Companion.getInstance(),
                    new PictureSelectorLauncher(fragment));
            return null;
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId and the clicked view are not read; the only callback created in this class uses
        // id 1.
        com.image.processing.module.text_recognition.ExtractionFragment Page = mPage;
        // Page != null
        boolean PageJavaLangObjectNull = false;

        // The page is read at click time, so the back view follows the latest page without a
        // rebind. With no page set, the click is ignored.
        PageJavaLangObjectNull = (Page) != (null);
        if (PageJavaLangObjectNull) {
            Page.navigateBack();
        }
    }
}
