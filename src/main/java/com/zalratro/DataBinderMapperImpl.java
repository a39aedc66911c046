/*
 * Maps the bot module's two layouts to their binding classes for the data-binding runtime.
 * getDataBinder turns a layout resource id into a local number through INTERNAL_LAYOUT_ID_LOOKUP,
 * checks the root view's tag, and builds the matching binding. getLayoutId goes the other way,
 * from a tag to a layout id, and convertBrIdToString names bindable ids. The three lookup tables
 * are filled once in static initializers and only read afterwards.
 */
package com.zalratro;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalratro.databinding.FragmentAiBotBindingImpl;
import com.zalratro.databinding.FragmentAiFaceBindingImpl;

import java.util.HashMap;

/** The bot module's layouts and their binding classes. */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
     * means the layout is not this module's.
     */
    private static final int LAYOUT_FRAGMENTAIBOT = 1;

    private static final int LAYOUT_FRAGMENTAIFACE = 2;

    /**
     * Sized for the two layouts put in below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ai_bot, LAYOUT_FRAGMENTAIBOT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ai_face, LAYOUT_FRAGMENTAIFACE);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.fragment_ai_face gives 2, and any other layout id gives 0, which falls
        // through to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A view with no tag cannot be matched to a layout version, so binding stops here with
            // an exception.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_FRAGMENTAIBOT:
                    // Only the "_0" tag of this layout is accepted; any other tag throws rather
                    // than binding views of the wrong shape.
                    if ("layout/fragment_ai_bot_0".equals(tag)) {
                        return new FragmentAiBotBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_ai_bot is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTAIFACE:
                    if ("layout/fragment_ai_face_0".equals(tag)) {
                        return new FragmentAiFaceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_ai_face is invalid. Received: " + tag);
            }
        }
        // Null tells the caller that this mapper does not own the layout id.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array yields null, the same answer as for an unknown layout.
        if (views == null || views.length == 0) {
            return null;
        }
        // Only views[0] is used for binding.
        return getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both give 0, the no-layout value.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for ids not listed below, that is, any id other than 0 and
        // 20.
        return InnerBrLookup.sKeys.get(localId);
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            // Id 0 is the whole-object id that onFieldChange in the binding classes checks for,
            // and 20 is the id their setVariable accepts.
            sKeys.put(0, "_all");
            sKeys.put(20, "page");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

        static {
            // The keys are the same tag strings getDataBinder checks, so getLayoutId and
            // getDataBinder agree on every layout.
            sKeys.put("layout/fragment_ai_bot_0", R.layout.fragment_ai_bot);
            sKeys.put("layout/fragment_ai_face_0", R.layout.fragment_ai_face);
        }
    }
}
