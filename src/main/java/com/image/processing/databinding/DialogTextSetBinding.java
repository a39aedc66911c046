/*
 * Gives typed access to the dialog_text_set layout of a text-settings dialog. The views include
 * two EditTexts for the text and its size, plus and minus text views, two image buttons, four
 * round font buttons, a preview background and text, and two lists. A single bindable Integer, the
 * font type, decides which font button is shown as selected. The static inflate and bind methods
 * go through ViewDataBinding to build or attach the layout, and DialogTextSetBindingImpl supplies
 * setFontType and the rebinding logic.
 */
package com.image.processing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.image.processing.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class DialogTextSetBinding extends ViewDataBinding {
  @NonNull
  public final TextView cakeTopper;

  @NonNull
  public final LinearLayout close;

  @NonNull
  public final TextView finish;

  @NonNull
  public final QMUIRoundButton font0;

  @NonNull
  public final QMUIRoundButton font1;

  @NonNull
  public final QMUIRoundButton font2;

  @NonNull
  public final QMUIRoundButton font3;

  @NonNull
  public final FrameLayout frameLayoutContent;

  @NonNull
  public final LinearLayout greetingContent;

  @NonNull
  public final ImageButton incline;

  @NonNull
  public final TextView inputAdd;

  @NonNull
  public final TextView inputMinus;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final EditText inputTextSize;

  @NonNull
  public final ImageButton overstriking;

  @NonNull
  public final ImageView previewBg;

  @NonNull
  public final TextView previewText;

  @NonNull
  public final RecyclerView recyclerViewColor;

  @NonNull
  public final RecyclerView textRecycleView;

  @NonNull
  public final ImageView tiledIc;

  /**
   * Holds the last value passed to setFontType. DialogTextSetBindingImpl treats 0 to 3 as the four
   * font buttons and null as 0, so null highlights font0. Any other value, such as 7, leaves all
   * four buttons grey.
   */
  @Bindable
  protected Integer mFontType;

  /**
   * Only stores the twenty views it is handed. DialogTextSetBindingImpl passes _localFieldCount 0
   * because this layout watches no observable field.
   */
  public DialogTextSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cakeTopper, LinearLayout close, TextView finish, QMUIRoundButton font0,
      QMUIRoundButton font1, QMUIRoundButton font2, QMUIRoundButton font3,
      FrameLayout frameLayoutContent, LinearLayout greetingContent, ImageButton incline,
      TextView inputAdd, TextView inputMinus, EditText inputText, EditText inputTextSize,
      ImageButton overstriking, ImageView previewBg, TextView previewText,
      RecyclerView recyclerViewColor, RecyclerView textRecycleView, ImageView tiledIc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cakeTopper = cakeTopper;
    this.close = close;
    this.finish = finish;
    this.font0 = font0;
    this.font1 = font1;
    this.font2 = font2;
    this.font3 = font3;
    this.frameLayoutContent = frameLayoutContent;
    this.greetingContent = greetingContent;
    this.incline = incline;
    this.inputAdd = inputAdd;
    this.inputMinus = inputMinus;
    this.inputText = inputText;
    this.inputTextSize = inputTextSize;
    this.overstriking = overstriking;
    this.previewBg = previewBg;
    this.previewText = previewText;
    this.recyclerViewColor = recyclerViewColor;
    this.textRecycleView = textRecycleView;
    this.tiledIc = tiledIc;
  }

  /**
   * In DialogTextSetBindingImpl this stores the value, marks dirty bit 0x1, raises property id 4
   * and requests a rebind that recolors the font buttons.
   */
  public abstract void setFontType(@Nullable Integer fontType);

  @Nullable
  public Integer getFontType() {
    return mFontType;
  }

  @NonNull
  public static DialogTextSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTextSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTextSetBinding>inflateInternal(inflater, R.layout.dialog_text_set, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTextSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTextSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached, without parent
    // layout params.
    return ViewDataBinding.<DialogTextSetBinding>inflateInternal(inflater, R.layout.dialog_text_set, null, false, component);
  }

  public static DialogTextSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTextSetBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already be the root of an inflated dialog_text_set layout, since
    // ViewDataBinding.bind ties it to that layout's binding.
    return (DialogTextSetBinding)bind(component, view, R.layout.dialog_text_set);
  }
}
