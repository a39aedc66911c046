// Stand-in for the androidx.databinding runtime (databinding-runtime), which no registry here serves.
// A boolean that notifies its callbacks when it changes. Serializable so that the @Parcelize beans
// holding one (DialogBean, FilterBean, PhotoAlbum) can be written to a Parcel.
package androidx.databinding;

import java.io.Serializable;

public class ObservableBoolean extends BaseObservable implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean mValue;

    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
