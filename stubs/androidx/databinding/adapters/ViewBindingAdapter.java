// Stand-in for the androidx.databinding runtime (databinding-adapters), which no registry here serves.
// The android:background binding.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
