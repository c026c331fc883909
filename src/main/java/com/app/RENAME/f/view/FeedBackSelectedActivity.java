/*
 * Lets the user pick a complaint reason from a list parsed from the remote config, then returns it
 * to the caller. A tap on an item puts its text in the "result" extra, sets result code 102 and
 * finishes, and FeedBackActivity reads both. Leaving with back returns without that result, so the
 * caller keeps its previous reason.
 */
package com.app.RENAME.f.view;

import app.core.common.base.BaseActivity;
import app.core.common.ui.component.adapter.FeedbackReasonAdapter;
import app.core.common.util.CommonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.RENAME.c.TitleBarView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.infinitives.gallop.attributive.R;

import java.util.List;

public class FeedBackSelectedActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        immersive = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_selected;
    }

    @Override
    public void initView() {
        final TitleBarView toolBarUi = findViewById(R.id.title_view);
        toolBarUi.setTitle("投诉");
        toolBarUi.setBackRes(R.mipmap.ic_qeckco_vkerf_close);
        toolBarUi.attach(this);
        toolBarUi.setToolBarListener(new TitleBarView.OnToolBarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // complaint reasons come from the remote config as a JSON string array
        String json = CommonUtils.getConfig().getFeed_content();
        // The anonymous TypeToken subclass keeps the List<String> element type at runtime, so Gson
        // builds a list of strings rather than untyped values.
        List<String> list = new Gson().fromJson(json, new TypeToken<List<String>>(){}.getType());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter adapter = new FeedbackReasonAdapter(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The text is taken from the adapter's own data at the tapped position, so it is
                // exactly the string that was parsed from the config.
                String text = (String) adapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("result",text);
                // 102 is the only result code FeedBackActivity accepts for this request.
                setResult(102,intent);
                finish();
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
