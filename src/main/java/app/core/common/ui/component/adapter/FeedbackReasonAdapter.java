/*
 * Adapter over reason strings: the constructor hands the list and the item_reason layout to
 * BaseQuickAdapter, and convert shows each string in tv_reason.
 */
package app.core.common.ui.component.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.infinitives.gallop.attributive.R;

import java.util.List;

/**
 * Feedback reasons, one line each.
 */
public class FeedbackReasonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public FeedbackReasonAdapter(List<String> reasons) {
        super(R.layout.item_reason, reasons);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_reason, item);
    }
}
