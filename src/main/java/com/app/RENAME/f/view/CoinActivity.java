/*
 * Shows the user's coin balance and the withdrawal amounts, and submits withdrawals. initView
 * wires the buttons and a three-column grid, then calls refreshBalance and loadWithdrawals, and
 * pull-to-refresh reloads the list. loadWithdrawals is both the list fetch and the submit: given
 * an id, the same request submits a withdrawal, and on success the result dialog opens. The
 * withdraw button reads the adapter's selectedPosition, which the load callback sets to the first
 * available option. The first time for an amount, the button can show a join-group dialog instead
 * of submitting.
 */
package com.app.RENAME.f.view;

import app.core.common.base.BaseActivity;
import app.core.common.base.callback.RequestCallback;
import app.core.common.data.api.ApiService;
import app.core.common.data.api.ItemSelectListener;
import app.core.main.feature.data.UserManager;
import app.core.common.data.tool.AppUtils;
import app.core.common.ui.component.JoinGroupCallback;
import app.core.common.ui.component.JoinGroupDialog;
import app.core.common.ui.component.WithdrawResultDialog;
import app.core.common.ui.component.adapter.WithdrawAdapter;
import app.core.common.ui.observer.WithdrawalObserver;
import app.core.common.util.CommonUtils;
import app.core.common.util.SpUtils;
import app.core.common.util.StatusBarUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.RENAME.f.bean.WithdrawalBean;
import com.infinitives.gallop.attributive.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CoinActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, ItemSelectListener<WithdrawalBean.NormalBean> {

    public static final int REQUEST_NONE = 0;

    /**
     * Created in initView. Its selectedPosition is written by the load callback and read by the
     * withdraw button.
     */
    public WithdrawAdapter withdrawAdapter;
    /**
     * Each load callback clears its refreshing state on both failure and success, unless the
     * activity is finishing.
     */
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        immersive = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coin;
    }

    @Override
    public void initView() {
        swipeRefresh = findViewById(R.id.swiper_layout);
        swipeRefresh.setOnRefreshListener(this);
        RecyclerView mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),3,RecyclerView.VERTICAL,false));
        mRecyclerView.setAdapter(withdrawAdapter = new WithdrawAdapter(this));

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_add_group).setOnClickListener(this);
        findViewById(R.id.btn_feedback).setOnClickListener(this);
        findViewById(R.id.btn_withdraw).setOnClickListener(this);
        findViewById(R.id.btn_service).setOnClickListener(this);

        // Sizes the spacer view to the system status bar height, so the content starts below the
        // bar in the immersive layout.
        findViewById(R.id.status_bar).getLayoutParams().height = StatusBarUtils.getStatusBarHeight(getContext());
        ((TextView) findViewById(R.id.tv_title)).setText("我的金币");

        refreshBalance();
        // Passing null money and a null id loads the options only: the request carries an empty id
        // and no result dialog follows.
        loadWithdrawals(null,null);
    }

    @Override
    public void onRefresh() {
        loadWithdrawals(null,null);
    }

    /**
     * Shows the gold and money values held in UserManager, with money formatted as "≈X元", for
     * example "≈0.5元". Nothing is fetched here, so the text changes only when those fields have
     * changed.
     */
    public final void refreshBalance(){
        ((TextView) findViewById(R.id.tv_gold)).setText(UserManager.getInstance().gold);
        ((TextView) findViewById(R.id.tv_money_unit)).setText(String.format("≈%s元", UserManager.getInstance().money));
    }

    /**
     * Loads the withdrawal options; a non-empty id submits a withdrawal and shows its result.
     */
    public final void loadWithdrawals(String money, String id){
        // A null id and an empty id both become "", which is the list-only request.
        String requestId = TextUtils.isEmpty(id) ? "" : id;
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onFailure(int code, String message) {
                // Results that arrive after the activity started finishing touch no views.
                if(isFinishing()) return;
                // Only a plain load writes the error into the tips text. A failed submit keeps the
                // current tips and shows just the toast.
                if(TextUtils.isEmpty(money)) {
                    ((TextView) findViewById(R.id.tv_tips)).setText(message);
                }
                if (swipeRefresh != null)
                    swipeRefresh.setRefreshing(false);
                AppUtils.showToast(message, Toast.LENGTH_LONG);
            }

            @Override
            public void onSuccess(Object result) {
                if(isFinishing()) return;
                if (swipeRefresh != null)
                    swipeRefresh.setRefreshing(false);
                WithdrawalBean bean = (WithdrawalBean) result;
                // The balance text is re-read on every success, including after a submit.
                refreshBalance();
                // Tips are rendered as HTML when the response says so, and as plain text
                // otherwise.
                if(bean.isHtmlTips()){
                    CommonUtils.setHtmlText((TextView) findViewById(R.id.tv_tips),bean.getTips());
                }else{
                    ((TextView) findViewById(R.id.tv_tips)).setText(bean.getTips());
                }
                if(bean.getService_qq() != null){
                    final WithdrawalBean.ServiceQqBean qq = bean.getService_qq();
                    CommonUtils.setHtmlText(((TextView) findViewById(R.id.tv_group)),"官方QQ群：<font color='#FF4000'><strong>"+qq.getQq()+"</strong></font>");
                    // The QQ key is stored as the group button's tag. onClick reads it back, and
                    // the button does nothing while no tag is set.
                    findViewById(R.id.btn_add_group).setTag(qq.getKey());
                }
                // preselect the first available option
                if(withdrawAdapter != null){
                    List<WithdrawalBean.NormalBean> normal = bean.getNormal();
                    // Reset before scanning so that a null list, or one with no available item,
                    // leaves nothing selected. For example, availability [false, true, true] gives
                    // selectedPosition 1.
                    withdrawAdapter.selectedPosition = -1;
                    if(normal != null){
                        for(int i=0;i<normal.size();i++){
                            WithdrawalBean.NormalBean nb = normal.get(i);
                            if(nb.isAvailable()){
                                withdrawAdapter.selectedPosition = i;
                                break;
                            }
                        }
                    }
                    // The list is set even when it is null, and the index chosen above refers to
                    // this same list.
                    withdrawAdapter.setList(normal);
                    // The adapter's select listener is notified only when some option was
                    // preselected.
                    if(withdrawAdapter.selectedPosition > -1){
                        ItemSelectListener listener = withdrawAdapter.selectListener;
                        if(listener != null){
                            listener.onNormalSelected();
                        }
                    }
                }
                // Only a submit, which has a non-empty id, opens the result dialog. It shows the
                // amount passed in and the response's withdraw title.
                if(!TextUtils.isEmpty(id)){
                    showWithdrawResult(money, bean.getWithdraw_title());
                }
            }
        };
        AppUtils.getRetrofit()
                .create(ApiService.class)
                .getWithdrawal("1",requestId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WithdrawalObserver(this, true, callback));
    }

    /**
     * The dialog is shown before its fields are filled. Its submit and close buttons both use the
     * dialog itself as the click listener.
     */
    private void showWithdrawResult(String money, String desc) {
        WithdrawResultDialog dialog = new WithdrawResultDialog(getContext());
        dialog.show();
        ((TextView) dialog.findViewById(R.id.dg_money)).setText(money);
        ((TextView) dialog.findViewById(R.id.dg_status)).setText(desc);
        dialog.findViewById(R.id.dg_submit).setOnClickListener(dialog);
        dialog.findViewById(R.id.dg_close).setOnClickListener(dialog);
    }

    public void onNormalSelected() {
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_add_group:
                // A missing tag casts to null, and the button then does nothing until a load has
                // stored a key.
                String key = (String) v.getTag();
                if(v.getTag() != null){
                    CommonUtils.joinQQGroup(getContext(),key);
                }
                break;
            case R.id.btn_feedback:
                intent = new Intent(this,FeedBackActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_withdraw:
                WithdrawalBean.NormalBean tempData = null;
                // A position of -1, or one at or beyond the data's size, leaves tempData null, so the tap
                // is ignored.
                if (-1 != withdrawAdapter.selectedPosition&&withdrawAdapter.getData().size() > withdrawAdapter.selectedPosition) {
                    tempData = withdrawAdapter.getData().get(withdrawAdapter.selectedPosition);
                }
                // Only options the server marks as allowed go further; for any other option the
                // tap does nothing.
                if(tempData != null && tempData.isAllowedWithdraw()){
                    // the join-group prompt is shown only once per withdrawal amount
                    String tag = "group_" + tempData.getMoney();
                    // The dialog is skipped, and the withdrawal submitted directly, when the flag
                    // is already set or the option has no QQ key.
                    if ( !SpUtils.getInstance().getBoolean(tag, false)
                            && tempData.getService_qq() != null
                            && !TextUtils.isEmpty(tempData.getService_qq().getKey()) ){
                        SpUtils.getInstance().putBoolean(tag,true);
                        JoinGroupDialog dialog = new JoinGroupDialog(getContext());
                        // The chosen option is handed to the dialog's confirm callback. This tap
                        // itself submits nothing.
                        dialog.confirmListener = new JoinGroupCallback(this, tempData);
                        dialog.show();
                    } else{
                        // Submits through the same loader. The money string passed here is what
                        // the result dialog later shows.
                        loadWithdrawals(tempData.getMoney(), tempData.getId());
                    }
                }
                break;
            case R.id.btn_service:
                intent = new Intent(this, CoinNotesActivity.class);
                startActivity(intent);
                break;
            default:
        }
    }

}
