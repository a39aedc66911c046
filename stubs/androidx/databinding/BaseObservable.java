// Stand-in for the androidx.databinding runtime (databinding-runtime), which no registry here serves.
// An Observable that keeps its callbacks in a CallbackRegistry (databinding-common) and tells them
// which property changed; property id 0 (BR._all) means "everything".
package androidx.databinding;

import androidx.annotation.NonNull;

public class BaseObservable implements Observable {

    private static final CallbackRegistry.NotifierCallback<OnPropertyChangedCallback, Observable, Void> NOTIFIER =
            new CallbackRegistry.NotifierCallback<OnPropertyChangedCallback, Observable, Void>() {
                @Override
                public void onNotifyCallback(OnPropertyChangedCallback callback, Observable sender, int propertyId, Void unused) {
                    callback.onPropertyChanged(sender, propertyId);
                }
            };

    // transient: a serialized observable field carries its value, not who listens to it
    private transient CallbackRegistry<OnPropertyChangedCallback, Observable, Void> mCallbacks;

    @Override
    public void addOnPropertyChangedCallback(@NonNull OnPropertyChangedCallback callback) {
        callbacks().add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(@NonNull OnPropertyChangedCallback callback) {
        callbacks().remove(callback);
    }

    /** Tells every callback that all properties may have changed. */
    public void notifyChange() {
        notifyPropertyChanged(0);
    }

    /** Tells every callback that the property with this BR id changed. */
    public void notifyPropertyChanged(int fieldId) {
        callbacks().notifyCallbacks(this, fieldId, null);
    }

    private synchronized CallbackRegistry<OnPropertyChangedCallback, Observable, Void> callbacks() {
        if (mCallbacks == null) {
            mCallbacks = new CallbackRegistry<>(NOTIFIER);
        }
        return mCallbacks;
    }
}
