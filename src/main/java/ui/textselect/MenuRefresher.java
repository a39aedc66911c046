/*
 * Moves the operate menu to match the current selection by dismissing its popup and calling
 * show(), which recomputes the position.
 */
package ui.textselect;

/** 操作框强制刷新 */
public final class MenuRefresher implements Runnable {
  public final TextSelectionHelper.OperateMenu menu;

  public MenuRefresher(TextSelectionHelper.OperateMenu menu) {
    this.menu = menu;
  }

  @Override
  public void run() {
    menu.popup.dismiss();
    menu.show();
  }
}
