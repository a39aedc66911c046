// Stand-in for the androidx.databinding runtime (databinding-runtime), which no registry here serves.
// An int that notifies its callbacks when it changes.
package androidx.databinding;

public class ObservableInt extends BaseObservable {

    private int mValue;

    public ObservableInt(int value) {
        mValue = value;
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
