/*
 * Lists the user's coin records in a vertical list with pull-to-refresh. initView sets the title
 * from the remote config and puts the app label and channel name in the title bar's extra text. It
 * then attaches an empty-state text to the adapter and calls loadNotes, and onRefresh calls
 * loadNotes again. Each load fetches the records off the main thread, receives them on the main
 * thread through an observer, and replaces the adapter's list.
 */
package com.app.RENAME.f.view;

import app.core.common.base.BaseActivity;
import app.core.common.base.callback.RequestCallback;
import app.core.common.data.api.ApiService;
import app.core.common.data.tool.AppUtils;
import app.core.common.ui.component.adapter.CoinNotesAdapter;
import app.core.common.ui.observer.CoinNotesObserver;
import app.core.common.util.CommonUtils;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.RENAME.c.TitleBarView;
import com.infinitives.gallop.attributive.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CoinNotesActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    public CoinNotesAdapter noteAdapter;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        immersive = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coin_notes;
    }

    @Override
    public void initView() {
        swipeRefresh = findViewById(R.id.swiper_layout);
        swipeRefresh.setOnRefreshListener(this);
        final TitleBarView toolBarUi = findViewById(R.id.title_view);
        toolBarUi.setTitle(CommonUtils.getConfig().getWithdraw_subtitle1());
        toolBarUi.attach(this);
        toolBarUi.setToolBarListener(new TitleBarView.OnToolBarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        TextView moreTv = toolBarUi.findViewById(R.id.view_more);
        moreTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        moreTv.setTextColor(Color.parseColor("#435486"));
        // Two lines in the title bar's extra text: the app label first, then the channel name.
        moreTv.setText(AppUtils.getAppLabel()+"\n"+AppUtils.getChannel().getName());
        RecyclerView mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        noteAdapter = new CoinNotesAdapter();

        // placeholder shown while the list is empty
        TextView emptyTv = new TextView(getContext());
        emptyTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
        emptyTv.setTextColor(Color.parseColor("#666666"));
        emptyTv.setGravity(Gravity.CENTER);
        emptyTv.setText(CommonUtils.getConfig().getWithdraw_empty());
        // The empty view is given to the adapter before the adapter is attached, so an empty first
        // load already shows the config text.
        noteAdapter.setEmptyView(emptyTv);

        mRecyclerView.setAdapter(noteAdapter);

        loadNotes();
    }

    public final void loadNotes(){
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onFailure(int code, String message) {
                // Results that arrive after finishing starts are dropped. A failure only stops the
                // spinner and keeps the list as it was.
                if(isFinishing()) return;
                if (swipeRefresh != null)
                    swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onSuccess(Object result) {
                if(isFinishing()) return;
                if (swipeRefresh != null)
                    swipeRefresh.setRefreshing(false);
                // The whole list is replaced on each success, not appended to.
                List list = (List) result;
                if(noteAdapter != null)
                    noteAdapter.setList(list);
            }
        };
        // The request runs on the IO scheduler and delivers on the main thread, so both callbacks
        // can update views directly.
        AppUtils.getRetrofit()
                .create(ApiService.class)
                .getCoinNotes("0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CoinNotesObserver(this, true, callback));
    }

    @Override
    public void onRefresh() {
        loadNotes();
    }
}
