/*
 * Single shared SingletonHolder, created when InstanceHolder is first accessed.
 */
package app.lp.click;

public final class SingletonHolder {

    public static final class InstanceHolder {
        public static final SingletonHolder INSTANCE = new SingletonHolder();
    }
}
