// Stand-in for the PAI AI SDK (com.bytedance.sdk.pai), which no registry here serves: only the
// members the app calls.
package com.bytedance.sdk.pai;

import androidx.fragment.app.Fragment;

/** A ready-made SDK screen that the app puts into one of its containers. */
public interface IPAIWidget {
    Fragment getFragment();
}
