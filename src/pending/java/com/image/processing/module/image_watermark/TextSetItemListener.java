package com.image.processing.module.image_watermark;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.image.processing.databinding.DialogTextSetBinding;

/**
 * Holds the text-settings dialog binding and the fragment it edits.
 */
public final class TextSetItemListener implements BaseQuickAdapter.i_2 {
    public final BeautifyPictureFragment fragment;
    public final DialogTextSetBinding binding;

    /**
     * The binding comes first here, the reverse of the field order.
     */
    public TextSetItemListener(DialogTextSetBinding dialogTextSetBinding, BeautifyPictureFragment beautifyPictureFragment) {
        this.fragment = beautifyPictureFragment;
        this.binding = dialogTextSetBinding;
    }
}
