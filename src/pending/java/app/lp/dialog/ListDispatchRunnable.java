/*
 * Runnable that calls manager.dispatch on the given list with the mode fixed at 1; any Exception
 * from dispatch is printed and not rethrown.
 */
package app.lp.dialog;

import java.util.List;

public final class ListDispatchRunnable implements Runnable {
    public final RetainHelper manager;
    public final List list;
    public final int mode;

    public ListDispatchRunnable(RetainHelper manager, List lst) {
        this.manager = manager;
        this.list = lst;
        this.mode = 1;
    }

    @Override
    public final void run() {
        try {
            this.manager.dispatch(this.list, this.mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
