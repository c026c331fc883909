/*
 * Retrofit interface whose methods each return an RxJava Observable of the BaseResponse envelope,
 * which a LoadingObserver subclass consumes. Instances come from AppUtils.getRetrofit, so every
 * call shares its base URL and carries the token header. Form posts send each argument as a
 * url-encoded field named by its @Field.
 */
package app.core.common.data.api;

import app.core.main.feature.data.UserInfo;

import com.app.RENAME.f.bean.CoinNoteBean;
import com.app.RENAME.f.bean.WithdrawalBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The backend's endpoints; every answer is a BaseResponse envelope.
 */
public interface ApiService {
    @GET("config")
    Observable<BaseResponse<ConfigBean>> getConfig();

    @FormUrlEncoded
    @POST("login")
    Observable<BaseResponse<UserInfo>> login(@Field("ali") String ali);

    @FormUrlEncoded
    @POST("wx_login")
    Observable<BaseResponse<UserInfo>> wxLogin(@Field("code") String code);

    @FormUrlEncoded
    @POST("withdrawal")
    Observable<BaseResponse<WithdrawalBean>> getWithdrawal(@Field("type") String type, @Field("id") String id);

    @FormUrlEncoded
    @POST("coin_notes")
    Observable<BaseResponse<List<CoinNoteBean>>> getCoinNotes(@Field("type") String type);

    /**
     * Data stays Object because FeedbackSubmitCallback ignores the result and reacts only to
     * success or failure.
     */
    @FormUrlEncoded
    @POST("feedback")
    Observable<BaseResponse<Object>> submitFeedback(@Field("reason") String reason, @Field("content") String content);
}
