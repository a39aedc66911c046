/*
 * Picks the binding class to build for an inflated layout in this module.
 * INTERNAL_LAYOUT_ID_LOOKUP first turns a layout resource id into a small local number. The switch
 * in getDataBinder picks the case for that number. The root view's tag must then equal the exact
 * string "layout/<name>_0" before the matching BindingImpl is constructed. InnerLayoutIdLookup
 * runs the other way, from such a tag back to the resource id, and BrIdNames turns binding
 * property ids into names. collectDependencies names six further mappers to be consulted alongside
 * this one for layouts missing from its tables.
 */
package com.image.processing;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.image.processing.databinding.BannerItemBindingImpl;
import com.image.processing.databinding.DecalFragmentListBindingImpl;
import com.image.processing.databinding.DialogImageProcessingHintLayoutBindingImpl;
import com.image.processing.databinding.DialogShowColorPanelBindingImpl;
import com.image.processing.databinding.DialogShowLinePanelBindingImpl;
import com.image.processing.databinding.DialogTextSetBindingImpl;
import com.image.processing.databinding.EmptyListLayoutBindingImpl;
import com.image.processing.databinding.FragmentBeautifyPictureBindingImpl;
import com.image.processing.databinding.FragmentCropImageBindingImpl;
import com.image.processing.databinding.FragmentCroppingBindingImpl;
import com.image.processing.databinding.FragmentDecalTabBindingImpl;
import com.image.processing.databinding.FragmentEditPuzzleBindingImpl;
import com.image.processing.databinding.FragmentExtractionBindingImpl;
import com.image.processing.databinding.FragmentImageCompressionBindingImpl;
import com.image.processing.databinding.FragmentImageProcessingHistoryDetailsBindingImpl;
import com.image.processing.databinding.FragmentImageProcessingHistoryTabBindingImpl;
import com.image.processing.databinding.FragmentPartitionBindingImpl;
import com.image.processing.databinding.FragmentPartitionPreviewBindingImpl;
import com.image.processing.databinding.ImageProcessingHistoryFragmentListBindingImpl;
import com.image.processing.databinding.ItemColorBindingImpl;
import com.image.processing.databinding.ItemImageProcessingHistoryBindingImpl;
import com.image.processing.databinding.ItemImageProcessingHistoryDetailsBindingImpl;
import com.image.processing.databinding.ItemImageProcessingHistoryTimeBindingImpl;
import com.image.processing.databinding.ItemPanelColorBindingImpl;
import com.image.processing.databinding.ItemPasterBindingImpl;
import com.image.processing.databinding.ItemPicBindingImpl;
import com.image.processing.databinding.ItemPuzzleType01BindingImpl;
import com.image.processing.databinding.ItemPuzzleType02BindingImpl;
import com.image.processing.databinding.LayoutCommonEditPuzzleStyleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no instance fields; every table is static and filled once when the class loads, so all
 * instances read the same data.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local numbers run from 1 to 29 with no gaps and no zero. SparseIntArray.get returns 0 for
   * a missing key, and getDataBinder treats 0 as a layout that is not in the table. A layout given
   * the number 0 could never reach its case.
   */
  private static final int LAYOUT_BANNERITEM = 1;

  private static final int LAYOUT_DECALFRAGMENTLIST = 2;

  private static final int LAYOUT_DIALOGIMAGEPROCESSINGHINTLAYOUT = 3;

  private static final int LAYOUT_DIALOGSHOWCOLORPANEL = 4;

  private static final int LAYOUT_DIALOGSHOWLINEPANEL = 5;

  private static final int LAYOUT_DIALOGTEXTSET = 6;

  private static final int LAYOUT_EMPTYLISTLAYOUT = 7;

  private static final int LAYOUT_FRAGMENTBEAUTIFYPICTURE = 8;

  private static final int LAYOUT_FRAGMENTCROPIMAGE = 9;

  private static final int LAYOUT_FRAGMENTCROPPING = 10;

  private static final int LAYOUT_FRAGMENTDECALTAB = 11;

  private static final int LAYOUT_FRAGMENTEDITPUZZLE = 12;

  private static final int LAYOUT_FRAGMENTEXTRACTION = 13;

  private static final int LAYOUT_FRAGMENTIMAGECOMPRESSION = 14;

  private static final int LAYOUT_FRAGMENTIMAGEPROCESSINGHISTORYDETAILS = 15;

  private static final int LAYOUT_FRAGMENTIMAGEPROCESSINGHISTORYTAB = 16;

  private static final int LAYOUT_FRAGMENTPARTITION = 17;

  private static final int LAYOUT_FRAGMENTPARTITIONPREVIEW = 18;

  private static final int LAYOUT_IMAGEPROCESSINGHISTORYFRAGMENTLIST = 19;

  private static final int LAYOUT_ITEMCOLOR = 20;

  private static final int LAYOUT_ITEMIMAGEPROCESSINGHISTORY = 21;

  private static final int LAYOUT_ITEMIMAGEPROCESSINGHISTORYDETAILS = 22;

  private static final int LAYOUT_ITEMIMAGEPROCESSINGHISTORYTIME = 23;

  private static final int LAYOUT_ITEMPANELCOLOR = 24;

  private static final int LAYOUT_ITEMPASTER = 25;

  private static final int LAYOUT_ITEMPIC = 26;

  private static final int LAYOUT_ITEMPUZZLETYPE01 = 27;

  private static final int LAYOUT_ITEMPUZZLETYPE02 = 28;

  private static final int LAYOUT_LAYOUTCOMMONEDITPUZZLESTYLE = 29;

  /**
   * Keyed by R.layout resource id and valued by the local number above, with 29 entries, one per
   * layout. Within this class only the static block below writes to it.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

  static {
    // The order of these puts does not matter, because SparseIntArray keeps its keys sorted. Each
    // layout put here must also have a case in getDataBinder and a tag in InnerLayoutIdLookup, or
    // the three tables fall out of step.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_item, LAYOUT_BANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.decal_fragment_list, LAYOUT_DECALFRAGMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_image_processing_hint_layout, LAYOUT_DIALOGIMAGEPROCESSINGHINTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_show_color_panel, LAYOUT_DIALOGSHOWCOLORPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_show_line_panel, LAYOUT_DIALOGSHOWLINEPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_text_set, LAYOUT_DIALOGTEXTSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_list_layout, LAYOUT_EMPTYLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_beautify_picture, LAYOUT_FRAGMENTBEAUTIFYPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_crop_image, LAYOUT_FRAGMENTCROPIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cropping, LAYOUT_FRAGMENTCROPPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_decal_tab, LAYOUT_FRAGMENTDECALTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_puzzle, LAYOUT_FRAGMENTEDITPUZZLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_extraction, LAYOUT_FRAGMENTEXTRACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_compression, LAYOUT_FRAGMENTIMAGECOMPRESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_processing_history_details, LAYOUT_FRAGMENTIMAGEPROCESSINGHISTORYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_processing_history_tab, LAYOUT_FRAGMENTIMAGEPROCESSINGHISTORYTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_partition, LAYOUT_FRAGMENTPARTITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_partition_preview, LAYOUT_FRAGMENTPARTITIONPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_processing_history_fragment_list, LAYOUT_IMAGEPROCESSINGHISTORYFRAGMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_color, LAYOUT_ITEMCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_processing_history, LAYOUT_ITEMIMAGEPROCESSINGHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_processing_history_details, LAYOUT_ITEMIMAGEPROCESSINGHISTORYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_processing_history_time, LAYOUT_ITEMIMAGEPROCESSINGHISTORYTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_panel_color, LAYOUT_ITEMPANELCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_paster, LAYOUT_ITEMPASTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pic, LAYOUT_ITEMPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_puzzle_type_01, LAYOUT_ITEMPUZZLETYPE01);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_puzzle_type_02, LAYOUT_ITEMPUZZLETYPE02);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_common_edit_puzzle_style, LAYOUT_LAYOUTCOMMONEDITPUZZLESTYLE);
  }

  /**
   * Builds the binding for a layout with a single root view. Example: R.layout.item_pic looks up
   * to 26 and the switch reaches LAYOUT_ITEMPIC. A root tag of "layout/item_pic_0" then returns a
   * new ItemPicBindingImpl, while "layout/item_pic_1" throws IllegalArgumentException. A layout id
   * missing from the table looks up to 0, and the method returns null without reading the tag.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to be in the table, so views of other
      // layouts never reach the exception below, even when untagged.
      final Object tag = view.getTag();
      // For a known layout a null tag is an error rather than a null result, since no case could
      // match without it.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: compare the tag with the single string for its layout,
      // return the binding on a match, and throw otherwise. No case falls through. Because equals
      // is called on the string literal, a tag that is not a String just fails the match instead
      // of causing a ClassCastException.
      switch(localizedLayoutId) {
        case  LAYOUT_BANNERITEM: {
          // The trailing "_0" is part of the required string, and the comparison is exact and
          // case-sensitive.
          if ("layout/banner_item_0".equals(tag)) {
            return new BannerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DECALFRAGMENTLIST: {
          if ("layout/decal_fragment_list_0".equals(tag)) {
            return new DecalFragmentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for decal_fragment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGIMAGEPROCESSINGHINTLAYOUT: {
          if ("layout/dialog_image_processing_hint_layout_0".equals(tag)) {
            return new DialogImageProcessingHintLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_image_processing_hint_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHOWCOLORPANEL: {
          if ("layout/dialog_show_color_panel_0".equals(tag)) {
            return new DialogShowColorPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_show_color_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHOWLINEPANEL: {
          if ("layout/dialog_show_line_panel_0".equals(tag)) {
            return new DialogShowLinePanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_show_line_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTEXTSET: {
          if ("layout/dialog_text_set_0".equals(tag)) {
            return new DialogTextSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_text_set is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYLISTLAYOUT: {
          if ("layout/empty_list_layout_0".equals(tag)) {
            return new EmptyListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBEAUTIFYPICTURE: {
          if ("layout/fragment_beautify_picture_0".equals(tag)) {
            return new FragmentBeautifyPictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_beautify_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCROPIMAGE: {
          if ("layout/fragment_crop_image_0".equals(tag)) {
            return new FragmentCropImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_crop_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCROPPING: {
          if ("layout/fragment_cropping_0".equals(tag)) {
            return new FragmentCroppingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cropping is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDECALTAB: {
          if ("layout/fragment_decal_tab_0".equals(tag)) {
            return new FragmentDecalTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_decal_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITPUZZLE: {
          if ("layout/fragment_edit_puzzle_0".equals(tag)) {
            return new FragmentEditPuzzleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_puzzle is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXTRACTION: {
          if ("layout/fragment_extraction_0".equals(tag)) {
            return new FragmentExtractionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_extraction is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGECOMPRESSION: {
          if ("layout/fragment_image_compression_0".equals(tag)) {
            return new FragmentImageCompressionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_compression is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGEPROCESSINGHISTORYDETAILS: {
          if ("layout/fragment_image_processing_history_details_0".equals(tag)) {
            return new FragmentImageProcessingHistoryDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_processing_history_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGEPROCESSINGHISTORYTAB: {
          if ("layout/fragment_image_processing_history_tab_0".equals(tag)) {
            return new FragmentImageProcessingHistoryTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_processing_history_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPARTITION: {
          if ("layout/fragment_partition_0".equals(tag)) {
            return new FragmentPartitionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_partition is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPARTITIONPREVIEW: {
          if ("layout/fragment_partition_preview_0".equals(tag)) {
            return new FragmentPartitionPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_partition_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEPROCESSINGHISTORYFRAGMENTLIST: {
          if ("layout/image_processing_history_fragment_list_0".equals(tag)) {
            return new ImageProcessingHistoryFragmentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_processing_history_fragment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOLOR: {
          if ("layout/item_color_0".equals(tag)) {
            return new ItemColorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_color is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGEPROCESSINGHISTORY: {
          if ("layout/item_image_processing_history_0".equals(tag)) {
            return new ItemImageProcessingHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image_processing_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGEPROCESSINGHISTORYDETAILS: {
          if ("layout/item_image_processing_history_details_0".equals(tag)) {
            return new ItemImageProcessingHistoryDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image_processing_history_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGEPROCESSINGHISTORYTIME: {
          if ("layout/item_image_processing_history_time_0".equals(tag)) {
            return new ItemImageProcessingHistoryTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image_processing_history_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPANELCOLOR: {
          if ("layout/item_panel_color_0".equals(tag)) {
            return new ItemPanelColorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_panel_color is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPASTER: {
          if ("layout/item_paster_0".equals(tag)) {
            return new ItemPasterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_paster is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPIC: {
          if ("layout/item_pic_0".equals(tag)) {
            return new ItemPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pic is invalid. Received: " + tag);
        }
        // The two puzzle item layouts use different tags, so a view tagged for one is rejected
        // under the other's case, and the message names the layout that was expected.
        case  LAYOUT_ITEMPUZZLETYPE01: {
          if ("layout/item_puzzle_type_01_0".equals(tag)) {
            return new ItemPuzzleType01BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_puzzle_type_01 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPUZZLETYPE02: {
          if ("layout/item_puzzle_type_02_0".equals(tag)) {
            return new ItemPuzzleType02BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_puzzle_type_02 is invalid. Received: " + tag);
        }
        // Last case. Adding a layout means adding a new constant, a put, a case here and a tag
        // entry in InnerLayoutIdLookup, keeping the counts of 29 in step.
        case  LAYOUT_LAYOUTCOMMONEDITPUZZLESTYLE: {
          if ("layout/layout_common_edit_puzzle_style_0".equals(tag)) {
            return new LayoutCommonEditPuzzleStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_edit_puzzle_style is invalid. Received: " + tag);
        }
      }
    }
    // The switch has a case for each of the numbers 1 to 29, and every case returns or throws. So
    // this line is reached only when the lookup gave 0, and a caller can then try another mapper.
    return null;
  }

  /**
   * Maps a root-view tag back to its layout resource id. Null and unknown tags give 0, which no
   * resource id takes. For example, "layout/item_color_0" gives R.layout.item_color, while
   * "item_color" gives 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The Integer is checked for null before unboxing; returning it directly on a miss would throw
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for an inflation that yields several root views; it reads the tag of the first view
   * only. No layout in this table has a case here, so after the tag check it returns null for
   * every input. The only other effect is the exception when a known layout's first view has no
   * tag.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return early, before indexing views[0] would throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method, with the same rule that 0 means the layout is not in
    // the table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null first element throws NullPointerException at this call.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Builds a new list on each call. The capacity of 6 equals the number of mappers added. The
   * first is the androidx base-adapters mapper and the rest come from other modules, and they
   * appear in the result in the order added.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welsalia.base.DataBinderMapperImpl());
    result.add(new com.welsalia.common.DataBinderMapperImpl());
    result.add(new com.welsalia.statistics.DataBinderMapperImpl());
    result.add(new com.welsalia.topon.DataBinderMapperImpl());
    result.add(new com.rainy.dialog.DataBinderMapperImpl());
    return result;
  }

  /**
   * SparseArray.get returns null for an id with no entry. For example, 27 gives "viewModel", while
   * 5 gives null.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = BrIdNames.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * BR field ids with their property names: the app-level numbers the bindings are compiled with
   * (com.image.processing.BR). Id 0, "_all", stands for every property at once in change
   * notifications.
   */
  public static final class BrIdNames {
    /**
     * The capacity of 16 matches the ids put below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      sKeys.put(0, "_all");
      // The ids skip values such as 1 to 3 and 5 to 7, so a lookup of any skipped id returns null.
      sKeys.put(4, "fontType");
      sKeys.put(8, "imgRs");
      sKeys.put(12, "loadMoreState");
      sKeys.put(13, "onClickBack");
      sKeys.put(14, "onClickCancel");
      sKeys.put(15, "onClickClose");
      sKeys.put(16, "onClickConfirm");
      sKeys.put(17, "onClickJump");
      sKeys.put(18, "onItemClickListener");
      sKeys.put(20, "page");
      sKeys.put(21, "position");
      sKeys.put(22, "selectDrawPaint");
      sKeys.put(24, "title");
      sKeys.put(26, "url");
      sKeys.put(27, "viewModel");
    }
  }

  /**
   * Reverse of the tag check in getDataBinder: each key is the exact tag string that a case
   * compares against, and each value is the R.layout id. With the default load factor of 0.75, the
   * initial capacity of 29 rounds up to 32 buckets with a resize threshold of 24. Filling all 29
   * entries therefore triggers one resize, to 64.
   */
  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(29);

    static {
      // If a key here differed from the literal in getDataBinder, getLayoutId would return a
      // layout whose binding then rejects that same tag.
      sKeys.put("layout/banner_item_0", R.layout.banner_item);
      sKeys.put("layout/decal_fragment_list_0", R.layout.decal_fragment_list);
      sKeys.put("layout/dialog_image_processing_hint_layout_0", R.layout.dialog_image_processing_hint_layout);
      sKeys.put("layout/dialog_show_color_panel_0", R.layout.dialog_show_color_panel);
      sKeys.put("layout/dialog_show_line_panel_0", R.layout.dialog_show_line_panel);
      sKeys.put("layout/dialog_text_set_0", R.layout.dialog_text_set);
      sKeys.put("layout/empty_list_layout_0", R.layout.empty_list_layout);
      sKeys.put("layout/fragment_beautify_picture_0", R.layout.fragment_beautify_picture);
      sKeys.put("layout/fragment_crop_image_0", R.layout.fragment_crop_image);
      sKeys.put("layout/fragment_cropping_0", R.layout.fragment_cropping);
      sKeys.put("layout/fragment_decal_tab_0", R.layout.fragment_decal_tab);
      sKeys.put("layout/fragment_edit_puzzle_0", R.layout.fragment_edit_puzzle);
      sKeys.put("layout/fragment_extraction_0", R.layout.fragment_extraction);
      sKeys.put("layout/fragment_image_compression_0", R.layout.fragment_image_compression);
      sKeys.put("layout/fragment_image_processing_history_details_0", R.layout.fragment_image_processing_history_details);
      sKeys.put("layout/fragment_image_processing_history_tab_0", R.layout.fragment_image_processing_history_tab);
      sKeys.put("layout/fragment_partition_0", R.layout.fragment_partition);
      sKeys.put("layout/fragment_partition_preview_0", R.layout.fragment_partition_preview);
      sKeys.put("layout/image_processing_history_fragment_list_0", R.layout.image_processing_history_fragment_list);
      sKeys.put("layout/item_color_0", R.layout.item_color);
      sKeys.put("layout/item_image_processing_history_0", R.layout.item_image_processing_history);
      sKeys.put("layout/item_image_processing_history_details_0", R.layout.item_image_processing_history_details);
      sKeys.put("layout/item_image_processing_history_time_0", R.layout.item_image_processing_history_time);
      sKeys.put("layout/item_panel_color_0", R.layout.item_panel_color);
      sKeys.put("layout/item_paster_0", R.layout.item_paster);
      sKeys.put("layout/item_pic_0", R.layout.item_pic);
      sKeys.put("layout/item_puzzle_type_01_0", R.layout.item_puzzle_type_01);
      sKeys.put("layout/item_puzzle_type_02_0", R.layout.item_puzzle_type_02);
      sKeys.put("layout/layout_common_edit_puzzle_style_0", R.layout.layout_common_edit_puzzle_style);
    }
  }
}
