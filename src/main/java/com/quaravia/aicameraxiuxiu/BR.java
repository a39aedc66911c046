/*
 * Ids run from 0 in ASCII order of the variable names, capitals before lower case, which is why
 * onclickAdd comes after onItemClickListener. A binding's setVariable compares the id it receives
 * against these and returns false for ids its layout does not declare.
 */
package com.quaravia.aicameraxiuxiu;

/** The ids of the data-binding variables of the app's layouts. */
public class BR {
  /**
   * _all is the id carried by a change that names no single property, as when an ObservableBoolean
   * is set.
   */
  public static final int _all = 0;
  public static final int checked = 1;
  public static final int descColor = 2;
  public static final int detail = 3;
  public static final int fontType = 4;
  public static final int goneImage = 5;
  public static final int goneRight = 6;
  public static final int icon = 7;
  public static final int imgRs = 8;
  public static final int isGone = 9;
  public static final int item = 10;
  public static final int lineColor = 11;
  public static final int loadMoreState = 12;
  public static final int onClickBack = 13;
  public static final int onClickCancel = 14;
  public static final int onClickClose = 15;
  public static final int onClickConfirm = 16;
  public static final int onClickJump = 17;
  public static final int onItemClickListener = 18;
  public static final int onclickAdd = 19;
  public static final int page = 20;
  public static final int position = 21;
  public static final int selectDrawPaint = 22;
  public static final int selectedItem = 23;
  public static final int title = 24;
  public static final int titleColor = 25;
  public static final int url = 26;
  public static final int viewModel = 27;
  public static final int vm = 28;
}
