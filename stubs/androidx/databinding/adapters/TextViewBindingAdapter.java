// Stand-in for the androidx.databinding runtime (databinding-adapters), which no registry here serves.
// The android:text binding, both ways: setText writes the model's text into the view, and
// setTextWatcher reports the user's edits back through an InverseBindingListener.
package androidx.databinding.adapters;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class TextViewBindingAdapter {

    // the watcher that setTextWatcher last put on each view, so that a rebind replaces it (the view
    // itself holds the watcher; this map holds neither)
    private static final Map<TextView, WeakReference<TextWatcher>> WATCHERS = new WeakHashMap<>();

    /**
     * Sets the text unless the view already shows it: re-setting equal text would move the cursor
     * of an EditText the user is typing in (and loop through the text watcher of a two-way binding).
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence current = view.getText();
        if (text == current || (text == null && current.length() == 0)) {
            return;
        }
        if (text != null && !(text instanceof Spanned) && text.toString().contentEquals(current)) {
            return;
        }
        view.setText(text);
    }

    /** The text the user sees, as the model's String. */
    public static String getTextString(TextView view) {
        return view.getText().toString();
    }

    /**
     * Puts one watcher on the view that calls the given callbacks (each may be null) and, after every
     * change, textAttrChanged. It replaces the watcher an earlier call put there.
     */
    public static void setTextWatcher(TextView view, final BeforeTextChanged before, final OnTextChanged on,
            final AfterTextChanged after, final InverseBindingListener textAttrChanged) {
        TextWatcher watcher = null;
        if (before != null || on != null || after != null || textAttrChanged != null) {
            watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int afterCount) {
                    if (before != null) {
                        before.beforeTextChanged(s, start, count, afterCount);
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int beforeCount, int count) {
                    if (on != null) {
                        on.onTextChanged(s, start, beforeCount, count);
                    }
                    if (textAttrChanged != null) {
                        textAttrChanged.onChange();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (after != null) {
                        after.afterTextChanged(s);
                    }
                }
            };
        }
        WeakReference<TextWatcher> oldRef = watcher == null ? WATCHERS.remove(view)
                : WATCHERS.put(view, new WeakReference<>(watcher));
        TextWatcher old = oldRef == null ? null : oldRef.get();
        if (old != null) {
            view.removeTextChangedListener(old);
        }
        if (watcher != null) {
            view.addTextChangedListener(watcher);
        }
    }

    public interface BeforeTextChanged {
        void beforeTextChanged(CharSequence s, int start, int count, int after);
    }

    public interface OnTextChanged {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    public interface AfterTextChanged {
        void afterTextChanged(Editable s);
    }
}
