/*
 * Binds color strings to list rows and paints each row's three background views from the item's
 * color. The look also depends on whether the row's adapter position equals the stored selected
 * index. The index is set from outside through setCurrentPosition and read in convert. It starts
 * at 0, so the first row draws as selected until it is changed.
 */
package com.image.processing.data.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.image.processing.R;

import log.core.Logger;

public class EditWidgetsColorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Selected row index, compared in convert with each row's binding adapter position.
     */
    private int currentPosition;

    public EditWidgetsColorAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        // Logs every bind, so scrolling logs each row again as it is rebound.
        Logger.INSTANCE.info("color:" + item);

        View view_select_bg = helper.getView(R.id.view_select_bg);
        RelativeLayout view_line_bg = helper.getView(R.id.view_line_bg);
        View view_normal_bg = helper.getView(R.id.view_normal_bg);
        if (currentPosition == helper.getBindingAdapterPosition()) {
            view_select_bg.setVisibility(View.VISIBLE);

            // Only the exact string "#FFFFFFFF" takes this branch; "#FFFFFF" or lower-case forms
            // go to the else branch and are drawn in the item color. A null item throws at equals,
            // and Color.parseColor throws IllegalArgumentException on a malformed string.
            if (item.equals("#FFFFFFFF")) {
                view_line_bg.setBackgroundColor(Color.parseColor("#FFEAECFF"));
                view_normal_bg.setBackgroundColor(Color.parseColor("#FFEAECFF"));
            } else {
                // Example with a selected item "#FF3366CC": the normal background turns opaque
                // white, and the line and select backgrounds take #FF3366CC.
                view_normal_bg.setBackgroundColor(Color.parseColor("#FFFFFF"));
                view_line_bg.setBackgroundColor(Color.parseColor(item));
            }
            view_select_bg.setBackgroundColor(Color.parseColor(item));
        } else {
            view_select_bg.setVisibility(View.GONE);
            if (item.equals("#FFFFFFFF")) {
                view_line_bg.setBackgroundColor(Color.parseColor("#FFEAECFF"));
            } else {
                view_line_bg.setBackgroundColor(Color.parseColor(item));
            }
            // Example with the same item unselected: the select view is hidden, and the line and
            // normal backgrounds both take #FF3366CC.
            view_normal_bg.setBackgroundColor(Color.parseColor(item));
        }
    }

    /**
     * Only stores the index; rows already drawn keep their look until convert runs for them again.
     */
    public void setCurrentPosition(int position) {
        currentPosition = position;
    }
}
