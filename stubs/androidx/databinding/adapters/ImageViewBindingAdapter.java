// Stand-in for the androidx.databinding runtime (databinding-adapters), which no registry here serves.
// The android:src binding with a Drawable.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewBindingAdapter {

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
