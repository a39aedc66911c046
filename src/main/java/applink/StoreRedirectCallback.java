package applink;

import android.content.Context;

import com.ss.android.ad.applinksdk.interceptor.Interceptor2;
import com.ss.android.ad.applinksdk.interceptor.InterceptorChain;

import app.download.AppContext;
import openresult.OpenResult;
import provider.AdHostUIProvider;

/**
 * A handler in the market open's chain: tells the user the market is being opened
 * (StoreRedirectTask on the main thread), then hands on to the next handler.
 */
public final class StoreRedirectCallback implements Interceptor2 {
    private final AdHostUIProvider provider;
    private final Context context;

    public StoreRedirectCallback(AdHostUIProvider provider, Context context) {
        this.provider = provider;
        this.context = context;
    }

    @Override
    public OpenResult intercept(InterceptorChain chain) {
        AppContext.Holder.INSTANCE.post(new StoreRedirectTask(provider, context));
        return chain.proceed();
    }
}
