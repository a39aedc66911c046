/*
 * Runnable whose run does nothing. Its constructor takes one argument and ignores it.
 */
package download.chain;

import com.google.android.gms.internal.mlkit_vision_common.sa_2;

/**
 * 不执行任何操作的任务.
 */
public final class EmptyRunnable implements Runnable
{
    public EmptyRunnable(sa_2 ignored)
    {

    }

    @Override
    public final void run()
    {

    }
}
