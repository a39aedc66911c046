// Stand-in for the androidx.databinding runtime (databinding-runtime), which no registry here serves.
// An object reference that notifies its callbacks when another object is set.
package androidx.databinding;

import androidx.annotation.Nullable;

public class ObservableField<T> extends BaseObservable {

    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    @Nullable
    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
