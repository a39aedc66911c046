/*
 * A tapped colour item in the text-settings dialog takes one path: its string goes into the
 * fragment's view model, the dialog's preview text is recoloured with it, and the fragment's
 * colour adapter moves its marked position there.
 */
package com.image.processing.module.image_watermark;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.image.processing.databinding.DialogTextSetBinding;

public final class TextSetItemListener implements OnItemClickListener {
    public final BeautifyPictureFragment fragment;
    public final DialogTextSetBinding binding;

    public TextSetItemListener(DialogTextSetBinding dialogTextSetBinding, BeautifyPictureFragment beautifyPictureFragment) {
        this.fragment = beautifyPictureFragment;
        this.binding = dialogTextSetBinding;
    }

    /** A colour swatch was tapped: it becomes the text colour and the marked swatch. */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Items must be strings that Color.parseColor accepts; otherwise the parse below throws
        // after the view model already holds the value.
        String color = (String) adapter.getItem(position);
        fragment.getViewModel().getTextColor().setValue(color);
        binding.previewText.setTextColor(Color.parseColor(color));
        fragment.getColorAdapter().setCurrentPosition(position);
        // Rebinds every item so the swatch marked before loses its mark.
        adapter.notifyDataSetChanged();
    }
}
