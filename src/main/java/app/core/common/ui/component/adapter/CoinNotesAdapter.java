/*
 * BaseQuickAdapter over CoinNoteBean rows in item_coin_note; convert sets the title, time and gold
 * text again on every bind, so a recycled row never keeps old values.
 */
package app.core.common.ui.component.adapter;

import androidx.annotation.NonNull;

import com.app.RENAME.f.bean.CoinNoteBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.infinitives.gallop.attributive.R;

/**
 * Coin records: title and time, with the gold change on the right.
 */
public class CoinNotesAdapter extends BaseQuickAdapter<CoinNoteBean, BaseViewHolder> {
    public CoinNotesAdapter() {
        super(R.layout.item_coin_note);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CoinNoteBean item) {
        holder.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_time, item.time)
                .setText(R.id.tv_gold, item.gold);
    }
}
