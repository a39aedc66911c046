/*
 * Binds the picture-editing screen's layout to a page fragment and its view model. The view
 * model's image path feeds the main image view, and its saving LiveData controls whether one panel
 * is visible. Seven clickable views are routed through numbered ClickCallback instances into a
 * single dispatcher that acts on the page. Setters, LiveData changes and invalidateAll set bits in
 * mDirtyFlags and request a rebind; executeBindings later takes and clears those bits and
 * refreshes only the views whose mask matches. Click handlers read the page when the click
 * happens, so a click before setPage does nothing. The included line-panel binding follows this
 * binding's invalidation, lifecycle owner and execution.
 */
package com.image.processing.databinding

import android.app.Dialog
import android.graphics.Bitmap
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import drawing.ColorSelectionItem
import com.welsalia.permission.PermissionRequester.requestPermissionsFromActivity
import com.welsalia.sticker.StickerView
import com.image.processing.R
import com.image.processing.data.adapter.bindClickScale
import com.image.processing.module.image_watermark.BeautifyPictureFragment
import com.image.processing.module.image_watermark.BeautifyPictureViewModel
import com.image.processing.module.image_watermark.BottomDialogSetup
import com.image.processing.module.image_watermark.ImageListCallback
import com.image.processing.module.image_watermark.onHistorySaveFailure
import com.image.processing.module.image_watermark.onSaveFailure
import com.image.processing.module.image_watermark.onSaveSuccess
import com.image.processing.module.image_watermark.saveBitmapCoroutine
import com.image.processing.module.image_watermark.saveHistoryCoroutine
import com.image.processing.module.image_watermark.saveToGalleryCoroutine
import com.image.processing.databinding.DialogTextSetBinding
import com.image.processing.util.FalseProvider
import com.image.processing.util.NoOpAction
import com.image.processing.util.PhotoSelectorLauncher
import com.image.processing.util.draw.DrawBoardView
import com.rainy.dialog.ColorDialogBuilder
import com.rainy.dialog.buttom.CommonBottomDialog
import callback.ClickCallback
import app.picture.PictureRequest
import binding.adapter.ViewBindingAdapters

/**
 * Implements ClickCallback.Listener so that each ClickCallback built in the constructor reports
 * its source id back to _internalCallbackOnClick.
 */
class FragmentBeautifyPictureBindingImpl : FragmentBeautifyPictureBinding, ClickCallback.Listener {
  /**
   * Each callback field is attached to exactly one view in executeBindings. The number in a
   * field's name is not its source id: mCallback22 carries id 1, and so on up to mCallback28 with
   * id 7.
   */
  private val mCallback27: View.OnClickListener
  private val mCallback25: View.OnClickListener
  private val mCallback23: View.OnClickListener
  private val mCallback28: View.OnClickListener
  private val mCallback26: View.OnClickListener
  private val mCallback24: View.OnClickListener
  private val mCallback22: View.OnClickListener
  /**
   * Starting at -1 sets every bit, so hasPendingBindings is true from the start. Bits: 0x1 saving
   * LiveData changed, 0x2 included panel changed, 0x4 page set, 0x8 view model set, 0x10 full
   * rebind.
   */
  private var mDirtyFlags: Long = -1
  @NonNull
  private val mboundView0: FrameLayout
  @NonNull
  private val mboundView2: LinearLayout
  @NonNull
  private val mboundView3: TextView
  @NonNull
  private val mboundView4: TextView
  @NonNull
  private val mboundView5: TextView
  @NonNull
  private val mboundView6: TextView
  @NonNull
  private val mboundView7: TextView
  @NonNull
  private val mboundView8: LinearLayout
  @NonNull
  private val mboundView9: View

  companion object {
    @Nullable
    private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(16)
    @Nullable
    private val sViewsWithIds: SparseIntArray = SparseIntArray()

    init {
      sIncludes.setIncludes(0, arrayOf("dialog_show_line_panel"), intArrayOf(10),
          intArrayOf(R.layout.dialog_show_line_panel))
      // Views found by id land at slots 11 to 15, which the private constructor casts to the typed
      // fields of the base binding.
      sViewsWithIds.put(R.id.image_layout, 11)
      sViewsWithIds.put(R.id.stick_container, 12)
      sViewsWithIds.put(R.id.stick_view, 13)
      sViewsWithIds.put(R.id.drawBoardView, 14)
      sViewsWithIds.put(R.id.fl_view, 15)
    }
  }

  /**
   * mapBindings walks the view tree once and returns the 16-slot array that the private
   * constructor unpacks: slots 0 to 9 are bound views, slot 10 is the included binding, and slots
   * 11 to 15 are views with ids.
   */
  constructor(@Nullable bindingComponent: DataBindingComponent?, @NonNull view: View) :
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, sIncludes, sViewsWithIds)) {
  }

  /**
   * The 2 passed to super is the number of observable local fields: id 0 is the view model's
   * saving LiveData and id 1 is the included panel, matching onFieldChange.
   */
  private constructor(bindingComponent: DataBindingComponent?, root: View,
      bindings: Array<Any?>): super(bindingComponent,
      root, 2,
      bindings[10] as DialogShowLinePanelBinding, bindings[14] as DrawBoardView,
      bindings[15] as FrameLayout, bindings[11] as ConstraintLayout, bindings[1] as ImageView,
      bindings[12] as FrameLayout, bindings[13] as StickerView) {
    // Registers the included panel as a child binding, so its rebinds are tied to this one.
    setContainedBinding(dialogShowLinePanel)
    // Clearing each tag removes the marker that mapBindings used to locate the view.
    this.imageView2.setTag(null)
    this.mboundView0 = bindings[0] as FrameLayout
    this.mboundView0.setTag(null)
    this.mboundView2 = bindings[2] as LinearLayout
    this.mboundView2.setTag(null)
    this.mboundView3 = bindings[3] as TextView
    this.mboundView3.setTag(null)
    this.mboundView4 = bindings[4] as TextView
    this.mboundView4.setTag(null)
    this.mboundView5 = bindings[5] as TextView
    this.mboundView5.setTag(null)
    this.mboundView6 = bindings[6] as TextView
    this.mboundView6.setTag(null)
    this.mboundView7 = bindings[7] as TextView
    this.mboundView7.setTag(null)
    this.mboundView8 = bindings[8] as LinearLayout
    this.mboundView8.setTag(null)
    this.mboundView9 = bindings[9] as View
    this.mboundView9.setTag(null)
    setRootTag(root)
    // listeners
    mCallback27 = ClickCallback(this, 6)
    mCallback25 = ClickCallback(this, 4)
    mCallback23 = ClickCallback(this, 2)
    mCallback28 = ClickCallback(this, 7)
    mCallback26 = ClickCallback(this, 5)
    mCallback24 = ClickCallback(this, 3)
    mCallback22 = ClickCallback(this, 1)
    // Runs last, so the first executeBindings sees 0x10 and attaches all click listeners, loads
    // the image and sets the panel's visibility.
    invalidateAll()
  }

  override fun invalidateAll() {
    synchronized(this)  {
          // Plain assignment replaces any earlier bits. 0x10 alone is enough because every mask
          // that executeBindings tests contains it.
          mDirtyFlags = 0x10L
    }
    dialogShowLinePanel.invalidateAll()
    requestRebind()
  }

  /**
   * Reports pending work if this binding has any dirty bit or the included panel has pending
   * bindings of its own.
   */
  override fun hasPendingBindings(): Boolean {
    synchronized(this)  {
        if (mDirtyFlags != 0L) {
            return true
        }
    }
    if (dialogShowLinePanel.hasPendingBindings()) {
        return true
    }
    return false
  }

  override fun setVariable(variableId: Int, @Nullable variable: Any?): Boolean {
    // Variable id 20 is the page and 27 is the view model. Any other id returns false, telling the
    // caller this layout has no such variable; a null under a known id is stored.
    if (20 == variableId) {
      setPage(variable as BeautifyPictureFragment?)
    } else {
      if (27 != variableId) {
        return false
      }
      setViewModel(variable as BeautifyPictureViewModel?)
    }
    return true
  }

  override fun setPage(@Nullable mPage: BeautifyPictureFragment?) {
    this.mPage = mPage
    synchronized(this)  {
        // Bit 0x4 is in no mask that executeBindings tests, so no view is refreshed. Click
        // handlers simply pick up the new page the next time they run.
        mDirtyFlags = mDirtyFlags or 0x4L
    }
    notifyPropertyChanged(20)
    super.requestRebind()
  }

  override fun setViewModel(@Nullable mViewModel: BeautifyPictureViewModel?) {
    this.mViewModel = mViewModel
    synchronized(this)  {
        // After this, dirtyFlags 0x8 matches 0x19 and 0x18 but not 0x10. The next pass re-reads
        // imagePath, reloads the image, re-registers the saving LiveData and updates the panel,
        // but leaves the listeners alone.
        mDirtyFlags = mDirtyFlags or 0x8L
    }
    notifyPropertyChanged(27)
    super.requestRebind()
  }

  override fun setLifecycleOwner(@Nullable lifecycleOwner: LifecycleOwner?) {
    super.setLifecycleOwner(lifecycleOwner)
    // Forwarded so the included panel's LiveData observers use the same owner.
    dialogShowLinePanel.setLifecycleOwner(lifecycleOwner)
  }

  override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    // localFieldId 0 is the saving LiveData registered in executeBindings, and 1 is the included
    // panel. Returning true marks a change.
    when (localFieldId) {
      0 -> {
        return onChangeViewModelODialogStatus(`object` as MutableLiveData<Boolean>?, fieldId)
      }
      1 -> {
        return onChangeDialogShowLinePanel(`object` as DialogShowLinePanelBinding?, fieldId)
      }
    }
    return false
  }

  private fun onChangeViewModelODialogStatus(ViewModelODialogStatus: MutableLiveData<Boolean>?,
      fieldId: Int): Boolean {
    // Only field id 0 counts. It sets 0x1, so the next pass redoes the 0x19 block but skips the
    // image load, because 0x1 and 0x18 is 0.
    when (fieldId) {
      0 -> {
        synchronized(this)  {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        return true
      }
    }
    return false
  }

  private fun onChangeDialogShowLinePanel(DialogShowLinePanel: DialogShowLinePanelBinding?,
      fieldId: Int): Boolean {
    // Sets 0x2, which no mask in executeBindings tests. The panel is refreshed anyway by
    // executeBindingsOn at the end of every pass.
    when (fieldId) {
      0 -> {
        synchronized(this)  {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        return true
      }
    }
    return false
  }

  public override fun executeBindings() {
    var dirtyFlags: Long = 0
    // The bits are read and cleared under the lock, so a change that arrives during the pass sets
    // fresh bits for the next rebind.
    synchronized(this)  {
        dirtyFlags = mDirtyFlags
        mDirtyFlags = 0
    }
    val viewModel: BeautifyPictureViewModel? = mViewModel
    var viewModelODialogStatusGet: Boolean = false
    var viewModelImagePath: String? = null

    // 0x19 covers a full rebind, a new view model, or a change in the saving flag. For example,
    // after setViewModel alone dirtyFlags is 0x8, so this block and the 0x18 branch inside it both
    // run.
    if ((dirtyFlags and 0x19L) != 0L) {
        if ((dirtyFlags and 0x18L) != 0L && viewModel != null) {
            // read viewModel.imagePath
            viewModelImagePath = viewModel.imagePath
        }
        // read viewModel.dialogStatus
        val viewModelODialogStatus: LiveData<Boolean>? = viewModel?.isSaving
        // Re-registering slot 0 moves observation to the current view model's LiveData; with a
        // null view model, null is registered.
        updateLiveDataRegistration(0, viewModelODialogStatus)
        // read viewModel.dialogStatus.getValue()
        viewModelODialogStatusGet = ViewDataBinding.safeUnbox(viewModelODialogStatus?.value)
    }
    if ((dirtyFlags and 0x18L) != 0L) {
        // With a null view model, viewModelImagePath stays null and loadImage is still called with
        // null.
        ViewBindingAdapters.loadImage(this.imageView2, viewModelImagePath)
    }
    // Listeners and click scaling are attached only on a full rebind: the first pass, or the pass
    // after invalidateAll.
    if ((dirtyFlags and 0x10L) != 0L) {
        ViewBindingAdapters.setOnClickWithInterval(this.mboundView2, this.mCallback22)
        // The TextViews at slots 3 to 7 each get a 0.8 click scale before their interval-guarded
        // listener; the views at slots 2 and 9 get only the listener.
        bindClickScale(this.mboundView3, 0.8f)
        ViewBindingAdapters.setOnClickWithInterval(this.mboundView3, this.mCallback23)
        bindClickScale(this.mboundView4, 0.8f)
        ViewBindingAdapters.setOnClickWithInterval(this.mboundView4, this.mCallback24)
        bindClickScale(this.mboundView5, 0.8f)
        ViewBindingAdapters.setOnClickWithInterval(this.mboundView5, this.mCallback25)
        bindClickScale(this.mboundView6, 0.8f)
        ViewBindingAdapters.setOnClickWithInterval(this.mboundView6, this.mCallback26)
        bindClickScale(this.mboundView7, 0.8f)
        ViewBindingAdapters.setOnClickWithInterval(this.mboundView7, this.mCallback27)
        ViewBindingAdapters.setOnClickWithInterval(this.mboundView9, this.mCallback28)
    }
    if ((dirtyFlags and 0x19L) != 0L) {
        ViewBindingAdapters.setVisible(this.mboundView8, viewModelODialogStatusGet)
    }
        // Runs the included panel's own pending bindings on every pass, whatever dirtyFlags holds.
        executeBindingsOn(dialogShowLinePanel)
  }
  // Listener Stub Implementations

  override fun _internalCallbackOnClick(sourceId: Int , callbackArg_0: View?) {
    // sourceId is the id given to ClickCallback: 1 is the slot-2 view, 2 slot 3, 3 slot 4, 4 slot
    // 5, 5 slot 6, 6 slot 7, and 7 slot 9. Each branch copies mPage once and does nothing when it
    // is null.
    val caseValue = sourceId
                    when(caseValue) {
                              1 -> {
                              // localize variables for thread safety
                              val mPage = this.mPage

                              if(mPage != null) {
                                mPage.navigateBack()
                              }
                              }
                              2 -> {
                              // localize variables for thread safety
                              val mPage = this.mPage

                              if(mPage != null) {
                                      val stickView = mPage.binding.stickView
                                      // Capture mode is switched on and the sticker view redrawn
                                      // before captureView reads stickContainer; nothing in this
                                      // branch switches capture mode back off.
                                      stickView.isCaptureMode = true
                                      stickView.invalidate()
                                      val model = mPage.viewModel
                                      val stickContainer = mPage.binding.stickContainer
                                      // The bitmap is captured on the click thread before either
                                      // task starts, so whichever branch runs saves this same
                                      // snapshot.
                                      val bitmap: Bitmap = model.captureView(stickContainer)
                                      // save_status: into the phone's album; otherwise into the
                                      // app's files and its history.
                                      if (mPage.viewModel.saveStatus == true) {
                                        val task = mPage.viewModel.execute { saveBitmapCoroutine(bitmap, mPage) }
                                        // On this path a result goes to onSaveSuccess and any
                                        // error goes to onSaveFailure.
                                        task.onSuccess { onSaveSuccess(mPage, it) }
                                        task.onError { onSaveFailure(mPage, it) }
                                      } else {
                                        // a picture that could not be written goes to the error handler
                                        val task = mPage.viewModel.execute { saveToGalleryCoroutine(bitmap, mPage)!! }
                                        // Only a successful gallery result is passed on to
                                        // saveHistoryCoroutine; any error on this path ends in
                                        // onHistorySaveFailure.
                                        task.onSuccess { saveHistoryCoroutine(mPage, it) }
                                        task.onError { onHistorySaveFailure(mPage, it) }
                                      }
                              }
                              }
                              3 -> {
                              // localize variables for thread safety
                              val mPage = this.mPage

                              if(mPage != null) {
                                      // requireActivity throws if the page is not attached to an
                                      // activity.
                                      val activity: FragmentActivity = mPage.requireActivity()
                                      // Up to 9 images.
                                      val request = PictureRequest(selectMaxNum = 9)
                                      val onResult = ImageListCallback(mPage)
                                      // The storage permission is requested first. The two strings
                                      // are the texts shown for the request, and
                                      // PhotoSelectorLauncher, holding the 9-image request and
                                      // ImageListCallback, is passed as the final argument after
                                      // NoOpAction and FalseProvider.
                                      activity.requestPermissionsFromActivity(listOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                                          "\u5b58\u50a8\u6743\u9650\u6388\u6743\u63d0\u793a:\n\u4e3a\u4e86\u5b9e\u73b0\u8bfb\u53d6\u624b\u673a\u7684\u56fe\u7247\u3001\u97f3\u9891\u3001\u89c6\u9891\uff0c\u4ee5\u53ca\u5c06\u6587\u4ef6\u5b58\u50a8\u5728\u624b\u673a\u4e0a\u7684\u529f\u80fd\uff0c\u8981\u8bbf\u95ee\u60a8\u7684\u5b58\u50a8\u6743\u9650\uff0c\u60a8\u5982\u679c\u62d2\u7edd\u5f00\u542f\uff0c\u5c06\u65e0\u6cd5\u4f7f\u7528\u4e0a\u8ff0\u529f\u80fd\u3002",
                                          "\u672a\u83b7\u5f97\u6743\u9650,\u65e0\u6cd5\u7ee7\u7eed",
                                          NoOpAction.instance, FalseProvider.instance,
                                          PhotoSelectorLauncher(activity, request, onResult))
                              }
                              }
                              4 -> {
                              // localize variables for thread safety
                              val mPage = this.mPage

                              if(mPage != null) {
                                      // A new dialog object is built on every click and configured
                                      // for this page by BottomDialogSetup.
                                      val dialog: CommonBottomDialog<DialogTextSetBinding> = ColorDialogBuilder.createBottomDialog(BottomDialogSetup(mPage))
                                      val shownDialog: Dialog? = dialog.dialog
                                      // only show when not already on screen
                                      if (!(shownDialog != null && shownDialog.isShowing)) {
                                        // runCatching keeps an exception thrown by show from
                                        // leaving the click handler; the text made from the
                                        // exception is discarded.
                                        runCatching {
                                          dialog.show(mPage.childFragmentManager, dialog.dialogTag)
                                        }.exceptionOrNull()?.toString()
                                      }
                              }
                              }
                              5 -> {
                              // localize variables for thread safety
                              val mPage = this.mPage

                              if(mPage != null) {
                                // Same action as source 7: the views at slot 6 and slot 9 both
                                // toggle the page's save state.
                                mPage.toggleSaveState()
                              }
                              }
                              6 -> {
                              // localize variables for thread safety
                              val mPage = this.mPage

                              if(mPage != null) {

                                // The line panel and the drawing board are made visible before the
                                // board is set up.
                                mPage.binding.dialogShowLinePanel.root.setVisibility(View.VISIBLE)
                                      mPage.binding.drawBoardView.setVisibility(View.VISIBLE)
                                      val drawBoardView = mPage.binding.drawBoardView
                                      // Picks the first selected ColorSelectionItem in instances
                                      // order. If none is selected, first throws
                                      // NoSuchElementException, so a selection must exist before
                                      // this click.
                                      val firstEnabledColor = ColorSelectionItem.instances.first {
                                                                it.isSelected.get()
                                                              }

                                      drawBoardView.paintManager.currentDrawColor = firstEnabledColor

                                      // Moving the board to the end of stickContainer's child
                                      // order draws it above the other children; preview mode is
                                      // then turned off.
                                      mPage.binding.stickContainer.bringChildToFront(mPage.binding.drawBoardView)
                                      mPage.binding.drawBoardView.setPreviewMode(false)

                              }
                              }
                              7 -> {
                              // localize variables for thread safety
                              val mPage = this.mPage

                              if(mPage != null) {
                                // Identical to source 5.
                                mPage.toggleSaveState()
                              }
                              }
    }
  }
}
