/*
 * Drives custom text selection on a TextView using popup windows. Two draggable SelectionHandle
 * popups mark the ends of the selection, and an OperateMenu popup hosts the caller's action view
 * together with an arrow. An OutsideTouchPopup covers the screen to catch touches anywhere else.
 * All of these share one SelectionRange and the textView, context and spannable fields, and
 * context must be set before any inner object is built. Dragging a handle maps the finger to a
 * character offset, and updateRange stores it, moves the single highlight span and records the
 * text. The handles then move, and the menu reappears when the finger is released.
 */
package ui.textselect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.BackgroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.cardview.widget.CardView;

import com.image.processing.R;
import com.image.processing.util.text.SelectFrameLayoutException;


/** 选择文字辅助类 */
public final class TextSelectionHelper {
  /**
   * Shared by every popup, and all positioning reads clamped offsets from it. It is final, so this
   * one object lives as long as the helper.
   */
  public final SelectionRange  range        = new SelectionRange();
  /** 手柄颜色 */
  public final int             handleColor  = Color.parseColor("#FF0B2664");
  /** 背景颜色 */
  public final int             highlightColor = Color.parseColor("#FF0B2664");
  /** 操作框视图 */
  public final View    anchorView;
  /** TextView */
  public TextView              textView;
  /** 操作框小箭头 */
  public final int     arrowRes;
  /** 上下文 */
  public Context               context;
  /** 可复制并高亮的字符串 */
  public Spannable             spannable;

  /** 文本选中框左手柄 */
  public SelectionHandle startHandle;
  /** 文本选中框右手柄 */
  public SelectionHandle endHandle;
  /** 操作框 */
  public OperateMenu operateMenu;
  /** 全屏透明弹窗，拦截选中区域外的触摸 */
  public OutsideTouchPopup outsidePopup;

  /** 文本选中高亮背景 */
  public BackgroundColorSpan highlightSpan;

  /**
   * 选择文本帮助类构造器
   *
   * @param anchorView 文字可选择操作框
   * @param arrowRes   小箭头
   */
  public TextSelectionHelper(View anchorView, @DrawableRes int arrowRes) {
    // The anchor view is later added into OperateMenu's card, so it is required here.
    if (anchorView == null) {
      throw new SelectFrameLayoutException("操作框View不可为null");
    }
    this.anchorView = anchorView;
    this.arrowRes   = arrowRes;
  }

  /** 隐藏弹窗 */
  public void dismissPopups() {
    // Any popup reference may still be null, so each one is checked. The range and the highlight
    // are left unchanged.
    if (startHandle != null) {
      startHandle.popup.dismiss();
    }
    if (endHandle != null) {
      endHandle.popup.dismiss();
    }
    if (operateMenu != null) {
      operateMenu.popup.dismiss();
    }
    if (outsidePopup != null) {
      outsidePopup.popup.dismiss();
    }
  }

  /** 去除选中文本高亮 */
  public void clearHighlight() {
    // Clears the stored text but keeps start and end. Nulling the span field makes the next
    // updateRange create a new span.
    SelectionRange range = this.range;
    range.selectedText = null;

    Spannable spannable = this.spannable;
    if (spannable != null && highlightSpan != null) {
      spannable.removeSpan(highlightSpan);
      highlightSpan = null;
    }
  }

  /** 绑定操作框View */
  public final class OperateMenu {
    /** 菜单内容框 */
    public final View         contentView;
    /** 透明弹窗背景 */
    public final PopupWindow  popup;
    /** 小箭头图标 */
    public final ImageView arrowView;

    /** 屏幕宽度 */
    public final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    /** 边距 */
    public final int arrowMargin = (int) (context.getResources().getDisplayMetrics().density * 13.0F + 0.5F);

    /**
     * The field initializers above run before this body and read the helper's context field, not
     * this parameter, so the helper's context must already be non-null.
     */
    public OperateMenu(Context context) {
      final View menuView =
          LayoutInflater.from(context).inflate(R.layout.select_text_operate_windows, null);
      // Measured once with unspecified specs, so show() can read the measured width and height
      // before the popup has ever been laid out.
      menuView.measure(
          View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
          View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
      this.contentView = menuView;
      // The popup is not focusable. Clipping is disabled so the window stays exactly where show()
      // puts it and is not pushed back inside the screen.
      popup   = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
      popup.setClippingEnabled(false);
      // 添加操作框
      CardView cvRoot = contentView.findViewById(R.id.cv_root);
      // Makes the anchor view a child of the card. addView throws for a view that already has a
      // parent, so a given anchor can be hosted by only one OperateMenu.
      cvRoot.addView(anchorView);
      arrowView           = contentView.findViewById(R.id.iv_arrow);
      // A resource id of 0 or below hides the arrow.
      if(arrowRes > 0) {
        arrowView.setVisibility(View.VISIBLE);
        arrowView.setImageResource(arrowRes);
      } else {
        arrowView.setVisibility(View.GONE);
      }
    }

    /** 显示操作框 */
    public void show() {
      // Horizontal placement first centers the menu on the screen x of the selection start, then
      // shifts it right by half the selected width.
      int startOffset = range.getStartOffset(textView);
      Layout layout = textView.getLayout();
      int startX = (int) layout.getPrimaryHorizontal(startOffset);
      int[] location = new int[2];
      textView.getLocationOnScreen(location);
      final int centerX = location[0] + startX;

      int menuWidth = contentView.getMeasuredWidth();
      int finalX = centerX - menuWidth / 2;

      final Layout layout1 = textView.getLayout();
      final int startOffset1 = range.getStartOffset(textView);
      final int xStart = (int) layout1.getPrimaryHorizontal(startOffset1);
      final int endOffset = range.getEndOffset(textView);
      final int xEnd = (int) layout1.getPrimaryHorizontal(endOffset);
      final boolean lineStartEqualsEnd = layout1.getLineTop(layout1.getLineForOffset(range.getStartOffset(textView))) ==
          layout1.getLineTop(layout1.getLineForOffset(range.getEndOffset(textView)));


      // When both ends lie on the same line and the end is to the right, the shift is half the
      // span. Otherwise it is half the distance from the start to the view's width. For example,
      // xStart 100 and xEnd 300 on one line give a shift of 100.
      final int selCenterOffset = (xEnd > xStart && lineStartEqualsEnd ? xEnd - xStart : textView.getWidth() - xStart) / 2;
      finalX = finalX + selCenterOffset;

      final Layout layout2 = textView.getLayout();
      final int topLine = layout2.getLineTop(layout2.getLineForOffset(range.getStartOffset(textView)));
      final int[] location2 = new int[2];
      textView.getLocationOnScreen(location2);
      // Puts the menu's bottom edge at the top of the start line, in screen coordinates.
      final int topY = topLine + location2[1] - contentView.getMeasuredHeight();
      final int margin = arrowMargin;
      // 调整x
      int offsetX = 0;
      // On left overflow the menu is clamped to the margin, and the negative difference is kept so
      // the arrow can still point at the text. For example, finalX 5 with margin 13 gives offsetX
      // -8 and finalX 13.
      if (finalX < margin) {
        offsetX = finalX - margin;
        finalX = margin;
      }
      // 调整y
      int finalY = topY - margin < 0 ? margin : topY - margin;
      // 调整右边越界
      if (finalX + contentView.getMeasuredWidth() > screenWidth - margin) {
        // On right overflow the amount pushed back becomes a positive arrow shift and replaces any
        // left shift. For example, screenWidth 1080, width 400, margin 13 and finalX 800 give a
        // limit of 667 and an offsetX of 133.
        offsetX = finalX - (screenWidth - contentView.getMeasuredWidth() - margin);
        finalX  = screenWidth - contentView.getMeasuredWidth() - margin;
      }
      ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) arrowView.getLayoutParams();
      // The margin is set on every show, so it returns to 0 when no clamping occurred.
      params.leftMargin = offsetX;
      arrowView.setLayoutParams(params);
      // The textView only supplies the window token. The x and y values are absolute because no
      // gravity is used.
      popup.showAtLocation(textView, Gravity.NO_GRAVITY, finalX, finalY);
    }
  }

  /**
   * 继承于View，通过PopupWindow显示，构成选择框的手柄
   */
  public final class SelectionHandle extends View {
    /** 按下时的触点坐标 */
    public int downX;
    /**
     * downX and downY are the grab point inside this handle view, used to correct positions while
     * dragging.
     */
    public int downY;
    /** 圆半径 */
    public final int handleSize  = 24;
    /** 触碰位置 */
    public final int offsetX     = handleSize * 2;
    /**
     * Both offsets are 48 px, which is twice the circle radius.
     */
    public final int offsetY     = handleSize * 2;
    /** 小圆点与字符左右偏移量 */
    public final int arrowOffset = 25;
    /** 是否为开始节点的拖拽柄 */
    public boolean isStart;
    /** 文字坐标位置 */
    public final int[] location = new int[2];
    /** 透明弹窗背景 */
    public final PopupWindow popup;

    /** 开始字符串位置 */
    public int startOffset;
    /** 结束字符串位置 */
    public int endOffset;

    /** 画笔 */
    public final Paint paint;

    /**
     * 获得手柄组合View左边位置的x轴距离，即圆的左边x坐标
     *
     * @return x坐标偏移量
     */
    public int getLeftX() {
      // Reads location as last filled by getLocationInWindow in update, updatePopupPosition or
      // showHandle, and it is 0,0 before any of those run.
      return location[0] - arrowOffset + textView.getPaddingLeft();
    }

    /**
     * 构造器，顺带初始化一个弹窗实例，但弹窗内部会显示该拖拽手柄，就本项目而言原理是弹窗，并非是通过addView方式添加的view。
     *
     * @param isStart 是否是左边节点的拖拽手柄
     */
    public SelectionHandle(boolean isStart) {
      // Uses the helper's context field, so that field must be set before any handle is created.
      super(context);
      this.isStart = isStart;
      paint        = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setColor(handleColor);
      popup = new PopupWindow(this);
      popup.setClippingEnabled(false);
      // The fixed 98x60 px window fits onDraw's shape. The circle centered at (49,24) with radius
      // 24 spans x 25 to 73 and y 0 to 48.
      popup.setWidth(98);
      popup.setHeight(60);
      invalidate();
    }


    /**
     * 更新弹窗位置
     */
    public void updatePopupPosition() {
      // The start handle is placed offsetX left of its character, and with getLeftX's extra -25
      // the drawing's right edge at x 73 lands on the character. The end handle's left edge at x
      // 25 lands on its character.
      textView.getLocationInWindow(location);
      final Layout layout = textView.getLayout();
      if (isStart) {
        final int offset = range.getStartOffset(textView);
        final int x = (int) layout.getPrimaryHorizontal(offset) - offsetX;
        final int y = layout.getLineBottom(layout.getLineForOffset(range.getStartOffset(textView))) + location[1] +
            textView.getPaddingTop();
        // Passing -1 for width and height keeps the popup's current size.
        popup.update(x + getLeftX(), y, -1, -1);
        return;
      }

      final int offset2 = range.getEndOffset(textView);
      final int x2 = (int) layout.getPrimaryHorizontal(offset2);
      final int y2 = layout.getLineBottom(layout.getLineForOffset(range.getEndOffset(textView))) + location[1] +
          textView.getPaddingTop();
      popup.update(x2 + getLeftX(), y2, -1, -1);
    }



    /**
     * 重绘该view，绘制出两边的点画出圆和矩形
     *
     * @param canvas 画布
     */
    @Override
    public void onDraw(Canvas canvas) {
      // The square covers the circle's upper-right quarter on the start handle and the upper-left
      // quarter on the end handle, so the pointed corner touches the text line.
      canvas.drawCircle(handleSize + arrowOffset, handleSize, handleSize, paint);

      if (isStart) {
        canvas.drawRect(handleSize + arrowOffset, 0, handleSize * 2 + arrowOffset, handleSize, paint);
      } else {
        canvas.drawRect(arrowOffset, 0, arrowOffset + handleSize, handleSize, paint);
      }
    }

    /**
     * 处理该拖拽手柄的事件
     *
     * @param event 事件体
     * @return 是否消费事件 true消费事件，不再传递
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          // Snapshots both ends when the finger goes down. update() compares against these
          // snapshots, not the live range, while the finger moves.
          startOffset = range.getStartOffset(textView);
          endOffset = range.getEndOffset(textView);
          downX = (int) event.getX();
          downY = (int) event.getY();
          break;

        case MotionEvent.ACTION_MOVE:
          // 移动时隐藏操作框
          operateMenu.popup.dismiss();
          // 读取相对于手机屏幕的坐标
          int endX = (int) event.getRawX();
          int endY = (int) event.getRawY();
          // 按按下时触点在手柄内的位置修正坐标
          endX = endX + downX - offsetX;
          endY = endY + downY - offsetY;
          int[] location = new int[2];
          textView.getLocationOnScreen(location);
          // 减去坐标的原点保持在textView左上角
          update(endX - location[0], endY);
          break;

        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          // Releasing or cancelling shows the menu again, positioned from the updated range.
          operateMenu.show();
          break;
        default:
          break;
      }

      // Always consumes the event, so the whole drag stays with this handle.
      return true;
    }


    /**
     * 更新文字选中的范围
     *
     * @param x 当前x坐标
     * @param y 当前y坐标
     */
    public void update(int x, int y) {
      // Refreshes location so the y conversion uses the current window position.
      textView.getLocationInWindow(location);
      int offset = isStart ? range.getStartOffset(textView) : range.getEndOffset(textView);
      int endOffset = getOffsetForPosition(x, y - location[1]);
      // If the offset has not changed, nothing needs redrawing.
      if (endOffset == offset) {
        return;
      }

      // Removes the old span first, so that updateRange attaches a fresh one and only one
      // highlight exists.
      clearHighlight();

      // 替换两个
      if (isStart) {
        // When the start handle is dragged past the snapshot end, the handles swap roles. Both
        // isStart flags flip and both handles redraw facing the other way. For example, start 3,
        // end 10 and a drag to 12 give the range 10..12.
        if (endOffset > this.endOffset) {
          SelectionHandle temp = startHandle.isStart ? endHandle : startHandle;
          isStart = !isStart;
          invalidate();
          temp.isStart = !temp.isStart;
          temp.invalidate();
          startOffset = this.endOffset;
          updateRange(startOffset, endOffset);
          temp.updatePopupPosition();
        } else {
          // Passing -1 leaves the end unchanged.
          updateRange(endOffset, -1);
        }

        updatePopupPosition();
      } else {
        // This is the mirror case: the end is dragged before the snapshot start. For example,
        // start 5, end 9 and a drag to 2 give the range 2..5.
        if (endOffset < startOffset) {
          SelectionHandle temp = startHandle.isStart ? startHandle : endHandle;
          temp.isStart = !temp.isStart;
          temp.invalidate();
          isStart = !isStart;
          invalidate();
          this.endOffset = startOffset;
          updateRange(endOffset, this.endOffset);
          temp.updatePopupPosition();
        } else {
          updateRange(startOffset, endOffset);
        }

        updatePopupPosition();
      }
    }

    /**
     * 获得文字偏移量
     *
     * @param x x坐标
     * @param y y坐标
     * @return 偏移量
     */
    private int getOffsetForPosition(int x, int y) {
      final Layout layout = textView.getLayout();
      if (layout == null) {
        // Returns -1 when the text has not been laid out yet.
        return -1;
      }
      // 偏移量是否位于折行后的行首
      boolean isBack = false;
      int line = layout.getLineForVertical(y);
      // 实际还是调用了Layout里面的getOffsetForHorizontal方法获取字符串偏移量
      int offset = isStart ? range.getStartOffset(textView) : range.getEndOffset(textView);
      // isBack means the current offset is the first character of a wrapped line, because its line
      // is exactly one past the line of the character before it.
      if (offset > 0) {
        isBack = layout.getLineForOffset(offset) == layout.getLineForOffset(offset - 1) + 1;
      }
      if (isBack) {
        int lineStart = (int) layout.getPrimaryHorizontal(offset - 1);
        int lineEnd = (int) layout.getLineRight(line);
        // If x lies past the midpoint between the previous character and the right edge of the
        // finger's line, the offset steps back by one before its line is taken.
        if (x > lineEnd - (lineEnd - lineStart) / 2) {
          offset = offset - 1;
        }
      }

      int curLine = layout.getLineForOffset(offset);
      int lineTop = layout.getLineTop(curLine);
      int lineBottom = layout.getLineBottom(curLine);
      int centerY = (lineBottom - lineTop) / 2;
      // Adds hysteresis: the line changes only once the finger is more than half a line height
      // beyond the current line. For example, with a line height of 40, a finger 15 px below the
      // bottom stays on the current line.
      if (line == curLine + 1 && y - lineBottom < centerY) {
        // 手指未越过下一行高度的一半，仍视为在当前行
        line = curLine;
      } else if (line == curLine - 1 && lineTop - y < centerY) {
        // 手指未越过上一行高度的一半，仍视为在当前行
        line = curLine;
      }
      // Picks the character on the chosen line nearest to x.
      offset = layout.getOffsetForHorizontal(line, x);
      // 这里加了一个坐标位置过长的保护
      if (offset < textView.getText().length() - 1) {
        isBack = offset + 1 > 0 ? layout.getLineForOffset(offset + 1) == layout.getLineForOffset(offset + 1 - 1) + 1 : false;
        if (isBack) {
          int charX = (int) layout.getPrimaryHorizontal(offset);
          int lineRight = (int) layout.getLineRight(line);
          if (x > lineRight - (lineRight - charX) / 2) {
            offset = offset + 1;
          }
        }
      }
      // Finally clamps the offset to the text length.
      if (offset > textView.getText().length()) offset = textView.getText().length();
      return offset;
    }
  }

  public final class OutsideTouchPopup {
    public final PopupWindow popup;

    public OutsideTouchPopup(Context context) {
      View content = LayoutInflater.from(context).inflate(R.layout.select_text_full_screen_windows, null);
      // A full-screen, non-focusable window whose touch interceptor handles every touch.
      popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
      popup.setClippingEnabled(false);
      // Every path returns true, so no touch reaches this popup's content. A touch on the menu or
      // on either handle changes nothing, and any other touch clears the highlight and closes all
      // popups. If the menu is missing only this popup closes; if a handle is missing all popups
      // close but the highlight stays.
      popup.setTouchInterceptor(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          if (operateMenu == null || operateMenu.contentView == null) {
            popup.dismiss();
            return true;
          }
          if (isTouchInsideView(event, operateMenu.contentView)) {
            return true;
          }
          if (startHandle == null || endHandle == null) {
            dismissPopups();
            return true;
          }
          if (isTouchInsideView(event, startHandle) || isTouchInsideView(event, endHandle)) {
            return true;
          }
          clearHighlight();
          dismissPopups();
          return true;
        }
      });
    }
  }

  /**
   * 更新选中文字的范围
   *
   * @param start 新的偏移量
   * @param end   新的偏移量
   */
  public void updateRange(int start, int end) {
    // A value of -1 keeps that end, which lets callers move just one side.
    if (start != -1) {
      range.start = start;
    }

    if (end != -1) {
      range.end = end;
    }

    // Keeps start at or below end by swapping the clamped values. For example, start 8 and end 3
    // become 3..8.
    if (range.getStartOffset(textView) > range.getEndOffset(textView)) {
      int startOffset = range.getStartOffset(textView);
      range.start = range.getEndOffset(textView);
      range.end = startOffset;
    }

    if (spannable != null) {
      // Reuses one span object. setSpan on a span that is already attached moves it rather than
      // adding a second one.
      if (highlightSpan == null) {
        highlightSpan = new BackgroundColorSpan(highlightColor);
      }
      SelectionRange range = this.range;
      CharSequence text = spannable;
      int bStart = 0;
      int bEnd = 0;
      // Clamps both bounds into the range 0 to the spannable's length, in the same way the getters
      // clamp against the TextView.
      if (text == null) {
        bStart = 0;
      } else if (range.start > text.length()) {
        bStart = text.length();
      } else {
        bStart = range.start;
        if (bStart < 0) {
          bStart = 0;
        }
      }
      CharSequence text2 = spannable;
      if (text2 == null) {
        bEnd = 0;
      } else if (range.end > text2.length()) {
        bEnd = text2.length();
      } else {
        bEnd = range.end;
        if (bEnd < 0) {
          bEnd = 0;
        }
      }
      this.range.selectedText = text.subSequence(bStart, bEnd).toString();
      // With INCLUSIVE_EXCLUSIVE, text inserted at the start joins the highlight and text inserted
      // at the end does not.
      spannable.setSpan(highlightSpan, range.getStartOffset(textView), range.getEndOffset(textView), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }
  }

  /**
   * 在选中文字处显示手柄
   *
   * @param handle 拖拽手柄
   */
  public void showHandle(SelectionHandle handle) {
    // Uses the same placement as updatePopupPosition but opens the popup instead of moving it. The
    // textView must already have a layout, because getLayout() is used without a null check.
    Layout layout = textView.getLayout();
    int offset = handle.isStart ? range.getStartOffset(textView) : range.getEndOffset(textView);
    int x = (int) layout.getPrimaryHorizontal(offset);
    int lineBottom = layout.getLineBottom(layout.getLineForOffset(offset));
    textView.getLocationInWindow(handle.location);
    // The start handle shifts left by offsetX so its pointed corner meets the character, and the
    // end handle needs no shift.
    int shift = handle.isStart ? handle.offsetX : 0;
    int popupX = handle.getLeftX() + (x - shift);
    int popupY = textView.getPaddingTop() + handle.location[1] + lineBottom;
    handle.popup.showAtLocation(textView, Gravity.NO_GRAVITY, popupX, popupY);
  }

  /** Whether the touch lies on the view (screen coordinates; right and bottom edges outside). */
  private static boolean isTouchInsideView(MotionEvent event, View view) {
    int[] location = {0, 0};
    view.getLocationOnScreen(location);
    // A view that has not been laid out has zero size, so the rect is empty and contains() returns
    // false.
    android.graphics.Rect rect = new android.graphics.Rect(location[0], location[1],
        location[0] + view.getWidth(), location[1] + view.getHeight());
    return rect.contains((int) event.getRawX(), (int) event.getRawY());
  }
}
