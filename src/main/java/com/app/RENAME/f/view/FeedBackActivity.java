/*
 * Collects feedback text and a complaint reason and submits both. The reason comes from
 * FeedBackSelectedActivity, which is started with request code 101 and answers with result 102 and
 * a "result" extra. onActivityResult stores that reason in selectedReason and shows it in the
 * title. A text watcher keeps a character counter. On post, empty text or a missing reason
 * produces a hint toast from the remote config. Otherwise the feedback is sent behind a loading
 * dialog and handled by FeedbackSubmitCallback.
 */
package com.app.RENAME.f.view;

import app.core.common.base.BaseActivity;
import app.core.common.data.api.ApiService;
import app.core.common.data.tool.AppUtils;
import app.core.common.ui.component.FeedbackSubmitCallback;
import app.core.common.ui.observer.LoadingObserver;
import app.core.common.util.CommonUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.app.RENAME.c.TitleBarView;
import com.infinitives.gallop.attributive.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    public String selectedReason;
    /**
     * Used in this class only as the counter's denominator.
     */
    public int maxLength = 200;
    /**
     * Counter label in the form "typed/max". For example, 15 typed characters show "15/200".
     */
    public TextView countText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        immersive = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        final TitleBarView toolBarUi = findViewById(R.id.title_view);
        toolBarUi.setTitle(CommonUtils.getConfig().getMine_feedback());
        toolBarUi.setBackRes(R.mipmap.ic_qeckco_vkerf_close);
        toolBarUi.attach(this);
        toolBarUi.setToolBarListener(new TitleBarView.OnToolBarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        findViewById(R.id.btn_post).setOnClickListener(this);
        findViewById(R.id.btn_selected).setOnClickListener(this);
        EditText inputText = findViewById(R.id.input_text);
        inputText.addTextChangedListener(this);
        countText = findViewById(R.id.input_count);
        countText.setText("0/"+maxLength);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.btn_selected:
                Intent intent = new Intent(getContext(), FeedBackSelectedActivity.class);
                // 101 is the request code that onActivityResult checks for.
                startActivityForResult(intent,101);
                break;
            case R.id.btn_post:
                EditText inputText = findViewById(R.id.input_text);
                String content = inputText.getText().toString();
                String hint;
                // The text is checked before the reason, so when both are missing the user sees
                // the text hint first.
                if(TextUtils.isEmpty(content)){
                    hint = CommonUtils.getConfig().getFeed_tips1();
                }else if(TextUtils.isEmpty(selectedReason)){
                    hint = CommonUtils.getConfig().getFeed_title();
                }else{
                    AppUtils.getRetrofit()
                            .create(ApiService.class)
                            .submitFeedback(selectedReason, content)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new LoadingObserver(
                                    getContext(),
                                    "反馈提交中…",
                                    new FeedbackSubmitCallback(this)
                            ));
                    // Leaves the switch, so the hint toast below is skipped after a submit.
                    break;
                }
                AppUtils.showToast(hint, Toast.LENGTH_LONG);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(101 == requestCode){
            // Only result 102 from the picker is used. Going back from the picker leaves the
            // current reason as it was.
            if(102 == resultCode){
                String r = data.getStringExtra("result");
                Log.d("Logger","result:"+r);
                selectedReason = r;
                CommonUtils.setHtmlText((TextView) findViewById(R.id.tv_title),"诱导原因：<font><strong>"+r+"</strong></font>");
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(s == null){
            countText.setText("0/"+ maxLength);
        }else{
            // String length counts UTF-16 units, so a character outside the basic plane, such as
            // many emoji, adds two to the counter.
            countText.setText(s.length()+"/"+maxLength);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
