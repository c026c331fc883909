/*
 * Grid adapter that tracks one selected position: a click on an available option stores its
 * position and redraws all rows. convert derives each row's text colour, background and selected
 * state from availability first and selection second.
 */
package app.core.common.ui.component.adapter;

import app.core.common.data.api.ItemSelectListener;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.app.RENAME.f.bean.WithdrawalBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.infinitives.gallop.attributive.R;

/**
 * Withdrawal options grid: the selected option is highlighted, unavailable ones are greyed and
 * can't be selected.
 */
public class WithdrawAdapter extends BaseQuickAdapter<WithdrawalBean.NormalBean, BaseViewHolder> {
    /**
     * -1 means nothing selected; it is a layout position, so after the data changes it points at
     * whatever row now sits there.
     */
    public int selectedPosition = -1;
    public ItemSelectListener<WithdrawalBean.NormalBean> selectListener;

    public WithdrawAdapter(ItemSelectListener<WithdrawalBean.NormalBean> selectListener) {
        super(R.layout.item_withdraw);
        this.selectListener = selectListener;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A click on an unavailable option leaves the selection as it was.
                if (getData().get(position).isAvailable()) {
                    selectedPosition = position;
                    // A full redraw is needed because the previously selected row must also lose
                    // its highlight.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, WithdrawalBean.NormalBean item) {
        boolean selected = holder.getLayoutPosition() == selectedPosition;
        holder.setText(R.id.tv_money, item.getMoney() + "元")
                .setTextColor(R.id.tv_money, !item.isAvailable() ? Color.GRAY : selected ? Color.WHITE : 0xFF222222);
        holder.itemView.setSelected(selected);
        holder.itemView.setBackgroundColor(!item.isAvailable() ? 0xFFE0E0E0 : selected ? 0xFFFF4000 : 0xFFFFF3E0);
    }
}
