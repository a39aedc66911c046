/*
 * Resolves data-binding layout resource ids to binding classes for 36 layouts, and answers the
 * reverse and name lookups that the androidx DataBinderMapper contract requires. Both
 * getDataBinder overloads first turn an R.layout id into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. They then switch on that number and build the binding only if the
 * root view's tag equals the expected "layout/<name>_0" string. getLayoutId reads the same tags
 * back through InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup. All three static
 * tables are filled in static initializers when their class is initialized, so they are complete
 * before any method reads them.
 */
package com.quaravia.aicameraxiuxiu;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaravia.aicameraxiuxiu.databinding.BaseFragmentListBindingImpl;
import com.quaravia.aicameraxiuxiu.databinding.BaseItemRecyclerBindingImpl;
import com.quaravia.aicameraxiuxiu.databinding.DialogBaseLayoutBindingImpl;
import com.quaravia.aicameraxiuxiu.databinding.DialogDateSelectBindingImpl;
import com.quaravia.aicameraxiuxiu.databinding.DialogEtLayoutBindingImpl;
import com.quaravia.aicameraxiuxiu.databinding.DialogHintLayoutBindingImpl;
import com.quaravia.aicameraxiuxiu.databinding.DialogListLayoutBindingImpl;
import com.quaravia.aicameraxiuxiu.databinding.DialogTipBindingImpl;
import com.quaravia.aicameraxiuxiu.databinding.DialogUserCheckBindingImpl;
import com.quaravia.aicameraxiuxiu.databinding.DialogUserCheckSussecBindingImpl;
import com.quaravia.aicameraxiuxiu.databinding.EmptyListLayoutBindingImpl;
import com.quaravia.aicameraxiuxiu.databinding.FilterFragmentListBindingImpl;
import com.quaravia.aicameraxiuxiu.databinding.FragmentAiTextGeneratedGraphBindingImpl;
import com.quaravia.aicameraxiuxiu.databinding.FragmentAiTextGeneratedGraphDetailsBindingImpl;
import com.quaravia.aicameraxiuxiu.databinding.FragmentFilterCameraBindingImpl;
import com.quaravia.aicameraxiuxiu.databinding.FragmentGuideBindingImpl;
import com.quaravia.aicameraxiuxiu.databinding.FragmentMiddlePageBindingImpl;
import com.quaravia.aicameraxiuxiu.databinding.FragmentMineBindingImpl;
import com.quaravia.aicameraxiuxiu.databinding.FragmentPhotoFlowBindingImpl;
import com.quaravia.aicameraxiuxiu.databinding.FragmentTabHomeBindingImpl;
import com.quaravia.aicameraxiuxiu.databinding.FragmentTestBindingImpl;
import com.quaravia.aicameraxiuxiu.databinding.FragmentTestTabBindingImpl;
import com.quaravia.aicameraxiuxiu.databinding.FragmentVipBindingImpl;
import com.quaravia.aicameraxiuxiu.databinding.ItemDesignStyleBindingImpl;
import com.quaravia.aicameraxiuxiu.databinding.ItemDialogBindingImpl;
import com.quaravia.aicameraxiuxiu.databinding.ItemFilterBeanBindingImpl;
import com.quaravia.aicameraxiuxiu.databinding.ItemGoodBindingImpl;
import com.quaravia.aicameraxiuxiu.databinding.ItemPhotoAlbumBindingImpl;
import com.quaravia.aicameraxiuxiu.databinding.ItemPhotoBindingImpl;
import com.quaravia.aicameraxiuxiu.databinding.ItemPhotoFlowBindingImpl;
import com.quaravia.aicameraxiuxiu.databinding.ItemSizeStyleBindingImpl;
import com.quaravia.aicameraxiuxiu.databinding.ItemTestBindingImpl;
import com.quaravia.aicameraxiuxiu.databinding.ItemTitlesBindingImpl;
import com.quaravia.aicameraxiuxiu.databinding.MineItemBindingImpl;
import com.quaravia.aicameraxiuxiu.databinding.PhotoAlbumFragmentListBindingImpl;
import com.quaravia.aicameraxiuxiu.databinding.TestFragmentListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every public method overrides DataBinderMapper. A null result from either getDataBinder overload
 * signals that this mapper does not handle the given layout or view set. A thrown exception means
 * the layout is known but the view's tag is absent or wrong.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local numbers run densely from 1 to 36 and none is 0, because SparseIntArray.get returns 0
   * for an absent key. getDataBinder relies on this to tell an unknown layout (0) from a known one
   * (any value above 0).
   */
  private static final int LAYOUT_BASEFRAGMENTLIST = 1;

  private static final int LAYOUT_BASEITEMRECYCLER = 2;

  private static final int LAYOUT_DIALOGBASELAYOUT = 3;

  private static final int LAYOUT_DIALOGDATESELECT = 4;

  private static final int LAYOUT_DIALOGETLAYOUT = 5;

  private static final int LAYOUT_DIALOGHINTLAYOUT = 6;

  private static final int LAYOUT_DIALOGLISTLAYOUT = 7;

  private static final int LAYOUT_DIALOGTIP = 8;

  private static final int LAYOUT_DIALOGUSERCHECK = 9;

  private static final int LAYOUT_DIALOGUSERCHECKSUSSEC = 10;

  private static final int LAYOUT_EMPTYLISTLAYOUT = 11;

  private static final int LAYOUT_FILTERFRAGMENTLIST = 12;

  private static final int LAYOUT_FRAGMENTAITEXTGENERATEDGRAPH = 13;

  private static final int LAYOUT_FRAGMENTAITEXTGENERATEDGRAPHDETAILS = 14;

  private static final int LAYOUT_FRAGMENTFILTERCAMERA = 15;

  private static final int LAYOUT_FRAGMENTGUIDE = 16;

  private static final int LAYOUT_FRAGMENTMIDDLEPAGE = 17;

  private static final int LAYOUT_FRAGMENTMINE = 18;

  private static final int LAYOUT_FRAGMENTPHOTOFLOW = 19;

  private static final int LAYOUT_FRAGMENTTABHOME = 20;

  private static final int LAYOUT_FRAGMENTTEST = 21;

  private static final int LAYOUT_FRAGMENTTESTTAB = 22;

  private static final int LAYOUT_FRAGMENTVIP = 23;

  private static final int LAYOUT_ITEMDESIGNSTYLE = 24;

  private static final int LAYOUT_ITEMDIALOG = 25;

  private static final int LAYOUT_ITEMFILTERBEAN = 26;

  private static final int LAYOUT_ITEMGOOD = 27;

  private static final int LAYOUT_ITEMPHOTO = 28;

  private static final int LAYOUT_ITEMPHOTOALBUM = 29;

  private static final int LAYOUT_ITEMPHOTOFLOW = 30;

  private static final int LAYOUT_ITEMSIZESTYLE = 31;

  private static final int LAYOUT_ITEMTEST = 32;

  private static final int LAYOUT_ITEMTITLES = 33;

  /**
   * 34 is the only local number that both getDataBinder overloads accept.
   */
  private static final int LAYOUT_MINEITEM = 34;

  private static final int LAYOUT_PHOTOALBUMFRAGMENTLIST = 35;

  private static final int LAYOUT_TESTFRAGMENTLIST = 36;

  /**
   * Keyed by R.layout resource id and valued by the local LAYOUT_ constants; the initial capacity
   * of 36 equals the number of put calls below. The field is public and mutable, so anything that
   * puts into it changes which layouts getDataBinder accepts.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(36);

  static {
    // Each entry pairs one layout resource with its constant, for example
    // R.layout.base_fragment_list with 1. A layout missing from this table is never bound, even if
    // a switch case exists for its number, because the lookup returns 0 first.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quaravia.aicameraxiuxiu.R.layout.base_fragment_list, LAYOUT_BASEFRAGMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quaravia.aicameraxiuxiu.R.layout.base_item_recycler, LAYOUT_BASEITEMRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quaravia.aicameraxiuxiu.R.layout.dialog_base_layout, LAYOUT_DIALOGBASELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quaravia.aicameraxiuxiu.R.layout.dialog_date_select, LAYOUT_DIALOGDATESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quaravia.aicameraxiuxiu.R.layout.dialog_et_layout, LAYOUT_DIALOGETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quaravia.aicameraxiuxiu.R.layout.dialog_hint_layout, LAYOUT_DIALOGHINTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quaravia.aicameraxiuxiu.R.layout.dialog_list_layout, LAYOUT_DIALOGLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quaravia.aicameraxiuxiu.R.layout.dialog_tip, LAYOUT_DIALOGTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quaravia.aicameraxiuxiu.R.layout.dialog_user_check, LAYOUT_DIALOGUSERCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quaravia.aicameraxiuxiu.R.layout.dialog_user_check_sussec, LAYOUT_DIALOGUSERCHECKSUSSEC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quaravia.aicameraxiuxiu.R.layout.empty_list_layout, LAYOUT_EMPTYLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quaravia.aicameraxiuxiu.R.layout.filter_fragment_list, LAYOUT_FILTERFRAGMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quaravia.aicameraxiuxiu.R.layout.fragment_ai_text_generated_graph, LAYOUT_FRAGMENTAITEXTGENERATEDGRAPH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quaravia.aicameraxiuxiu.R.layout.fragment_ai_text_generated_graph_details, LAYOUT_FRAGMENTAITEXTGENERATEDGRAPHDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quaravia.aicameraxiuxiu.R.layout.fragment_filter_camera, LAYOUT_FRAGMENTFILTERCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quaravia.aicameraxiuxiu.R.layout.fragment_guide, LAYOUT_FRAGMENTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quaravia.aicameraxiuxiu.R.layout.fragment_middle_page, LAYOUT_FRAGMENTMIDDLEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quaravia.aicameraxiuxiu.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quaravia.aicameraxiuxiu.R.layout.fragment_photo_flow, LAYOUT_FRAGMENTPHOTOFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quaravia.aicameraxiuxiu.R.layout.fragment_tab_home, LAYOUT_FRAGMENTTABHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quaravia.aicameraxiuxiu.R.layout.fragment_test, LAYOUT_FRAGMENTTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quaravia.aicameraxiuxiu.R.layout.fragment_test_tab, LAYOUT_FRAGMENTTESTTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quaravia.aicameraxiuxiu.R.layout.fragment_vip, LAYOUT_FRAGMENTVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quaravia.aicameraxiuxiu.R.layout.item_design_style, LAYOUT_ITEMDESIGNSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quaravia.aicameraxiuxiu.R.layout.item_dialog, LAYOUT_ITEMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quaravia.aicameraxiuxiu.R.layout.item_filter_bean, LAYOUT_ITEMFILTERBEAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quaravia.aicameraxiuxiu.R.layout.item_good, LAYOUT_ITEMGOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quaravia.aicameraxiuxiu.R.layout.item_photo, LAYOUT_ITEMPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quaravia.aicameraxiuxiu.R.layout.item_photo_album, LAYOUT_ITEMPHOTOALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quaravia.aicameraxiuxiu.R.layout.item_photo_flow, LAYOUT_ITEMPHOTOFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quaravia.aicameraxiuxiu.R.layout.item_size_style, LAYOUT_ITEMSIZESTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quaravia.aicameraxiuxiu.R.layout.item_test, LAYOUT_ITEMTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quaravia.aicameraxiuxiu.R.layout.item_titles, LAYOUT_ITEMTITLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quaravia.aicameraxiuxiu.R.layout.mine_item, LAYOUT_MINEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quaravia.aicameraxiuxiu.R.layout.photo_album_fragment_list, LAYOUT_PHOTOALBUMFRAGMENTLIST);
    // This last put brings the table to 36 entries, matching its declared capacity.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quaravia.aicameraxiuxiu.R.layout.test_fragment_list, LAYOUT_TESTFRAGMENTLIST);
  }

  /**
   * Builds the binding for a single root view in three steps: translate layoutId to a local
   * number, require a non-null tag on the view, then compare the tag with the one string that
   * layout's case expects. Trace: R.layout.item_good gives 27, so the LAYOUT_ITEMGOOD case
   * compares the tag with "layout/item_good_0" and, if they are equal, returns a new
   * ItemGoodBindingImpl for component and view. A layoutId not in the table gives 0, skips the
   * whole block and returns null without reading the view.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts read the tag, so an untagged view passed with a foreign layout id returns
    // null instead of throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag fails here, before the switch, with a
      // RuntimeException. A tag that is present but different, such as another layout's tag, fails
      // later inside the matching case with an IllegalArgumentException that names the received
      // value.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each constant from 1 to 36 has a case, and each case either returns or throws, so no case
      // falls through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_BASEFRAGMENTLIST: {
          // equals is called on the string literal, so the comparison works for a tag of any type;
          // a tag that is not a String simply fails to match and leads to the throw below.
          if ("layout/base_fragment_list_0".equals(tag)) {
            return new BaseFragmentListBindingImpl(component, view);
          }
          // Because the layout id is already known to belong to this mapper, a mismatched tag is
          // treated as an error rather than answered with null.
          throw new IllegalArgumentException("The tag for base_fragment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEITEMRECYCLER: {
          if ("layout/base_item_recycler_0".equals(tag)) {
            return new BaseItemRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_item_recycler is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBASELAYOUT: {
          if ("layout/dialog_base_layout_0".equals(tag)) {
            return new DialogBaseLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_base_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDATESELECT: {
          if ("layout/dialog_date_select_0".equals(tag)) {
            return new DialogDateSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_date_select is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGETLAYOUT: {
          if ("layout/dialog_et_layout_0".equals(tag)) {
            return new DialogEtLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_et_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHINTLAYOUT: {
          if ("layout/dialog_hint_layout_0".equals(tag)) {
            return new DialogHintLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_hint_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLISTLAYOUT: {
          if ("layout/dialog_list_layout_0".equals(tag)) {
            return new DialogListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTIP: {
          if ("layout/dialog_tip_0".equals(tag)) {
            return new DialogTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUSERCHECK: {
          if ("layout/dialog_user_check_0".equals(tag)) {
            return new DialogUserCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_user_check is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUSERCHECKSUSSEC: {
          if ("layout/dialog_user_check_sussec_0".equals(tag)) {
            return new DialogUserCheckSussecBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_user_check_sussec is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYLISTLAYOUT: {
          if ("layout/empty_list_layout_0".equals(tag)) {
            return new EmptyListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTERFRAGMENTLIST: {
          if ("layout/filter_fragment_list_0".equals(tag)) {
            return new FilterFragmentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for filter_fragment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAITEXTGENERATEDGRAPH: {
          if ("layout/fragment_ai_text_generated_graph_0".equals(tag)) {
            return new FragmentAiTextGeneratedGraphBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ai_text_generated_graph is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAITEXTGENERATEDGRAPHDETAILS: {
          if ("layout/fragment_ai_text_generated_graph_details_0".equals(tag)) {
            return new FragmentAiTextGeneratedGraphDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ai_text_generated_graph_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILTERCAMERA: {
          if ("layout/fragment_filter_camera_0".equals(tag)) {
            return new FragmentFilterCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filter_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGUIDE: {
          if ("layout/fragment_guide_0".equals(tag)) {
            return new FragmentGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMIDDLEPAGE: {
          if ("layout/fragment_middle_page_0".equals(tag)) {
            return new FragmentMiddlePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_middle_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHOTOFLOW: {
          if ("layout/fragment_photo_flow_0".equals(tag)) {
            return new FragmentPhotoFlowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photo_flow is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABHOME: {
          if ("layout/fragment_tab_home_0".equals(tag)) {
            return new FragmentTabHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEST: {
          if ("layout/fragment_test_0".equals(tag)) {
            return new FragmentTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTESTTAB: {
          if ("layout/fragment_test_tab_0".equals(tag)) {
            return new FragmentTestTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIP: {
          if ("layout/fragment_vip_0".equals(tag)) {
            return new FragmentVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDESIGNSTYLE: {
          if ("layout/item_design_style_0".equals(tag)) {
            return new ItemDesignStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_design_style is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDIALOG: {
          if ("layout/item_dialog_0".equals(tag)) {
            return new ItemDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILTERBEAN: {
          if ("layout/item_filter_bean_0".equals(tag)) {
            return new ItemFilterBeanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filter_bean is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOOD: {
          if ("layout/item_good_0".equals(tag)) {
            return new ItemGoodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_good is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPHOTO: {
          if ("layout/item_photo_0".equals(tag)) {
            return new ItemPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPHOTOALBUM: {
          if ("layout/item_photo_album_0".equals(tag)) {
            return new ItemPhotoAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_photo_album is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPHOTOFLOW: {
          if ("layout/item_photo_flow_0".equals(tag)) {
            return new ItemPhotoFlowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_photo_flow is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSIZESTYLE: {
          if ("layout/item_size_style_0".equals(tag)) {
            return new ItemSizeStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_size_style is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEST: {
          if ("layout/item_test_0".equals(tag)) {
            return new ItemTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTITLES: {
          if ("layout/item_titles_0".equals(tag)) {
            return new ItemTitlesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_titles is invalid. Received: " + tag);
        }
        // This binding's constructor takes a View array, so the single view is wrapped in a
        // one-element array. mine_item is also the only layout that the View[] overload below
        // accepts.
        case  LAYOUT_MINEITEM: {
          if ("layout/mine_item_0".equals(tag)) {
            return new MineItemBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for mine_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PHOTOALBUMFRAGMENTLIST: {
          if ("layout/photo_album_fragment_list_0".equals(tag)) {
            return new PhotoAlbumFragmentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for photo_album_fragment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_TESTFRAGMENTLIST: {
          if ("layout/test_fragment_list_0".equals(tag)) {
            return new TestFragmentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for test_fragment_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP, since every known
    // number returns or throws inside the switch.
    return null;
  }

  /**
   * Builds a binding from several root views; a null or empty array returns null before any lookup
   * is made. Only mine_item has a case here. Any other known layout, for example
   * R.layout.fragment_vip which maps to 23, finds no case and returns null instead of throwing.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // views[0] is the only element whose tag is inspected; the later views are passed to the
      // binding without a tag check.
      final Object tag = views[0].getTag();
      // The same null-tag rule as the single-view overload, applied to the first view only.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_MINEITEM: {
          if ("layout/mine_item_0".equals(tag)) {
            // The whole array, not just views[0], goes to the binding constructor.
            return new MineItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for mine_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * The inverse of the tag check in getDataBinder: it turns a tag such as "layout/dialog_tip_0"
   * into R.layout.dialog_tip. A null tag, or one that is not a key, returns 0, the same value the
   * lookup table uses to mean no layout.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integers, so the null check before unboxing is what stops an unknown tag
    // from throwing NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the binding-variable name for a local id from InnerBrLookup; for example, 10 gives
   * "item" and 0 gives "_all". Ids outside 0 to 28 return null, because SparseArray.get yields
   * null for absent keys.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Creates a new list of fresh mapper instances on every call. The androidx base adapters mapper
   * comes first, followed by 17 mappers from other packages, 18 in all, which matches the initial
   * capacity. None of the listed mappers is this class, so this method returns none of the 36
   * layouts handled here.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(18);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welsalia.base.DataBinderMapperImpl());
    result.add(new com.welsalia.common.DataBinderMapperImpl());
    result.add(new com.welsalia.huifualipay.DataBinderMapperImpl());
    result.add(new com.welsalia.huifuwepay.DataBinderMapperImpl());
    result.add(new com.welsalia.idcardcheck.DataBinderMapperImpl());
    result.add(new com.welsalia.modulecommon.DataBinderMapperImpl());
    result.add(new com.welsalia.qqlogin.DataBinderMapperImpl());
    result.add(new com.welsalia.statistics.DataBinderMapperImpl());
    result.add(new com.welsalia.topon.DataBinderMapperImpl());
    result.add(new com.welsalia.wechatloginpay.DataBinderMapperImpl());
    result.add(new com.zalratro.DataBinderMapperImpl());
    result.add(new com.image.processing.DataBinderMapperImpl());
    result.add(new com.rainy.base.ahzy.DataBinderMapperImpl());
    result.add(new com.rainy.dialog.DataBinderMapperImpl());
    result.add(new com.rainy.mvvm.databinding.DataBinderMapperImpl());
    result.add(new com.rainy.ui_view.DataBinderMapperImpl());
    result.add(new com.ralveza.camera.DataBinderMapperImpl());
    return result;
  }

  /**
   * A dense table of binding-variable names keyed 0 to 28, 29 entries to match its capacity. The
   * key under which a name sits is the id that convertBrIdToString receives.
   */
  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(29);

    static {
      // Key 0 holds "_all". Keys 1 to 28 follow in case-sensitive alphabetical order, which is why
      // onclickAdd comes after onItemClickListener and selectDrawPaint comes before selectedItem.
      sKeys.put(0, "_all");
      sKeys.put(1, "checked");
      sKeys.put(2, "descColor");
      sKeys.put(3, "detail");
      sKeys.put(4, "fontType");
      sKeys.put(5, "goneImage");
      sKeys.put(6, "goneRight");
      sKeys.put(7, "icon");
      sKeys.put(8, "imgRs");
      sKeys.put(9, "isGone");
      sKeys.put(10, "item");
      sKeys.put(11, "lineColor");
      sKeys.put(12, "loadMoreState");
      sKeys.put(13, "onClickBack");
      sKeys.put(14, "onClickCancel");
      sKeys.put(15, "onClickClose");
      sKeys.put(16, "onClickConfirm");
      sKeys.put(17, "onClickJump");
      sKeys.put(18, "onItemClickListener");
      sKeys.put(19, "onclickAdd");
      sKeys.put(20, "page");
      sKeys.put(21, "position");
      sKeys.put(22, "selectDrawPaint");
      sKeys.put(23, "selectedItem");
      sKeys.put(24, "title");
      sKeys.put(25, "titleColor");
      sKeys.put(26, "url");
      sKeys.put(27, "viewModel");
      sKeys.put(28, "vm");
    }
  }

  /**
   * Maps each root-view tag string to its R.layout id for getLayoutId. It holds the same 36
   * layouts as INTERNAL_LAYOUT_ID_LOOKUP, and each key is exactly the string that the matching
   * getDataBinder case compares against. Adding a layout therefore needs a new LAYOUT_ constant, a
   * put in INTERNAL_LAYOUT_ID_LOOKUP, a switch case and a put here, all using the same tag.
   */
  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(36);

    static {
      // Keys follow the pattern "layout/" plus the resource name plus "_0"; for example,
      // "layout/base_fragment_list_0" maps to R.layout.base_fragment_list. A tag with any other
      // suffix is not found, and getLayoutId returns 0.
      sKeys.put("layout/base_fragment_list_0", com.quaravia.aicameraxiuxiu.R.layout.base_fragment_list);
      sKeys.put("layout/base_item_recycler_0", com.quaravia.aicameraxiuxiu.R.layout.base_item_recycler);
      sKeys.put("layout/dialog_base_layout_0", com.quaravia.aicameraxiuxiu.R.layout.dialog_base_layout);
      sKeys.put("layout/dialog_date_select_0", com.quaravia.aicameraxiuxiu.R.layout.dialog_date_select);
      sKeys.put("layout/dialog_et_layout_0", com.quaravia.aicameraxiuxiu.R.layout.dialog_et_layout);
      sKeys.put("layout/dialog_hint_layout_0", com.quaravia.aicameraxiuxiu.R.layout.dialog_hint_layout);
      sKeys.put("layout/dialog_list_layout_0", com.quaravia.aicameraxiuxiu.R.layout.dialog_list_layout);
      sKeys.put("layout/dialog_tip_0", com.quaravia.aicameraxiuxiu.R.layout.dialog_tip);
      sKeys.put("layout/dialog_user_check_0", com.quaravia.aicameraxiuxiu.R.layout.dialog_user_check);
      sKeys.put("layout/dialog_user_check_sussec_0", com.quaravia.aicameraxiuxiu.R.layout.dialog_user_check_sussec);
      sKeys.put("layout/empty_list_layout_0", com.quaravia.aicameraxiuxiu.R.layout.empty_list_layout);
      sKeys.put("layout/filter_fragment_list_0", com.quaravia.aicameraxiuxiu.R.layout.filter_fragment_list);
      sKeys.put("layout/fragment_ai_text_generated_graph_0", com.quaravia.aicameraxiuxiu.R.layout.fragment_ai_text_generated_graph);
      sKeys.put("layout/fragment_ai_text_generated_graph_details_0", com.quaravia.aicameraxiuxiu.R.layout.fragment_ai_text_generated_graph_details);
      sKeys.put("layout/fragment_filter_camera_0", com.quaravia.aicameraxiuxiu.R.layout.fragment_filter_camera);
      sKeys.put("layout/fragment_guide_0", com.quaravia.aicameraxiuxiu.R.layout.fragment_guide);
      sKeys.put("layout/fragment_middle_page_0", com.quaravia.aicameraxiuxiu.R.layout.fragment_middle_page);
      sKeys.put("layout/fragment_mine_0", com.quaravia.aicameraxiuxiu.R.layout.fragment_mine);
      sKeys.put("layout/fragment_photo_flow_0", com.quaravia.aicameraxiuxiu.R.layout.fragment_photo_flow);
      sKeys.put("layout/fragment_tab_home_0", com.quaravia.aicameraxiuxiu.R.layout.fragment_tab_home);
      sKeys.put("layout/fragment_test_0", com.quaravia.aicameraxiuxiu.R.layout.fragment_test);
      sKeys.put("layout/fragment_test_tab_0", com.quaravia.aicameraxiuxiu.R.layout.fragment_test_tab);
      sKeys.put("layout/fragment_vip_0", com.quaravia.aicameraxiuxiu.R.layout.fragment_vip);
      sKeys.put("layout/item_design_style_0", com.quaravia.aicameraxiuxiu.R.layout.item_design_style);
      sKeys.put("layout/item_dialog_0", com.quaravia.aicameraxiuxiu.R.layout.item_dialog);
      sKeys.put("layout/item_filter_bean_0", com.quaravia.aicameraxiuxiu.R.layout.item_filter_bean);
      sKeys.put("layout/item_good_0", com.quaravia.aicameraxiuxiu.R.layout.item_good);
      sKeys.put("layout/item_photo_0", com.quaravia.aicameraxiuxiu.R.layout.item_photo);
      sKeys.put("layout/item_photo_album_0", com.quaravia.aicameraxiuxiu.R.layout.item_photo_album);
      sKeys.put("layout/item_photo_flow_0", com.quaravia.aicameraxiuxiu.R.layout.item_photo_flow);
      sKeys.put("layout/item_size_style_0", com.quaravia.aicameraxiuxiu.R.layout.item_size_style);
      sKeys.put("layout/item_test_0", com.quaravia.aicameraxiuxiu.R.layout.item_test);
      sKeys.put("layout/item_titles_0", com.quaravia.aicameraxiuxiu.R.layout.item_titles);
      sKeys.put("layout/mine_item_0", com.quaravia.aicameraxiuxiu.R.layout.mine_item);
      sKeys.put("layout/photo_album_fragment_list_0", com.quaravia.aicameraxiuxiu.R.layout.photo_album_fragment_list);
      sKeys.put("layout/test_fragment_list_0", com.quaravia.aicameraxiuxiu.R.layout.test_fragment_list);
    }
  }
}
