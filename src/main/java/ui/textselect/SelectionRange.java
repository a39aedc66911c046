/*
 * Holds the raw character offsets of the two selection handles and the selected text. The getters
 * clamp an offset into the range 0 to textView.length() and return 0 for a null view. For example,
 * with a text length of 10, an end of 15 gives 10 and a start of -3 gives 0.
 */
package ui.textselect;

import android.widget.TextView;

/**
 * 实体类 记录选中文字的各种数据
 */
public final class SelectionRange {
  /** 左手柄所在位置的字符偏移 */
  public int start;
  /** 右手柄所在位置的字符偏移 */
  public int end;
  /** 选中的字符串 */
  public String selectedText;

  public SelectionRange() {}

  /**
   * 获得开始节点偏移量
   *
   * @return 偏移量
   */
  public int getStartOffset(TextView textView) {
    if (textView == null) {
      return 0;
    }
    if (start > textView.length()) {
      return textView.length();
    }
    return start < 0 ? 0 : start;
  }

  /**
   * 获得结束节点的偏移量
   *
   * @return 偏移量
   */
  public int getEndOffset(TextView textView) {
    if (textView == null) {
      return 0;
    }
    if (end > textView.length()) {
      return textView.length();
    }
    return end < 0 ? 0 : end;
  }
}
