/*
 * Declares the server calls for Retrofit, each returning an RxJava Observable that sends its
 * request only once it is subscribed. Calls with a fixed path name it in the annotation. The @Url
 * calls take their whole relative path from the caller, so any id or page selector must already be
 * inside that string. Each answer is parsed into the bean named by the return type, and the shown
 * beans each carry a statusCode and message beside their payload.
 */
package com.wellatro.android.world.tool.biz;

import com.wellatro.android.world.tool.eneity.AdvertisementBean;
import com.wellatro.android.world.tool.eneity.BonusCatBean;
import com.wellatro.android.world.tool.eneity.CarryBean;
import com.wellatro.android.world.tool.eneity.CarryInfoBean;
import com.wellatro.android.world.tool.eneity.CarryRecordBean;
import com.wellatro.android.world.tool.eneity.CarryWalle;
import com.wellatro.android.world.tool.eneity.CatBean;
import com.wellatro.android.world.tool.eneity.CurrencyBean;
import com.wellatro.android.world.tool.eneity.ExplainBean;
import com.wellatro.android.world.tool.eneity.FakBean;
import com.wellatro.android.world.tool.eneity.FaqKindBean;
import com.wellatro.android.world.tool.eneity.GetStateBean;
import com.wellatro.android.world.tool.eneity.KeyBean;
import com.wellatro.android.world.tool.eneity.MapBean;
import com.wellatro.android.world.tool.eneity.NoticeBean;
import com.wellatro.android.world.tool.eneity.NoticesBean;
import com.wellatro.android.world.tool.eneity.PageMsgBean;
import com.wellatro.android.world.tool.eneity.PhoneBean;
import com.wellatro.android.world.tool.eneity.ProfitBean;
import com.wellatro.android.world.tool.eneity.RankingBean;
import com.wellatro.android.world.tool.eneity.ReseBean;
import com.wellatro.android.world.tool.eneity.SimpleMapBean;
import com.wellatro.android.world.tool.eneity.SmsBean;
import com.wellatro.android.world.tool.eneity.StageBean;
import com.wellatro.android.world.tool.eneity.TeamBean;
import com.wellatro.android.world.tool.eneity.TravelBean;
import com.wellatro.android.world.tool.eneity.UpdateBean;
import com.wellatro.android.world.tool.eneity.UploadBean;
import com.wellatro.android.world.tool.eneity.UserInfoBean;
import com.wellatro.android.world.tool.eneity.UserMsgBean;
import com.wellatro.android.world.tool.eneity.UserMsgsBean;
import com.wellatro.android.world.tool.eneity.UsersBean;
import com.wellatro.android.world.tool.eneity.WeChat;
import com.wellatro.android.world.utils.Secret.AcceptJsonVO;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 服务端接口。String 参数是相对 base 的路径；签名体（AcceptJsonVO）和 JSON 体（RequestBody）走 POST。
 */
public interface HomeService {

    //启动上报（fabu 签名，未登录）
    @POST("system")
    Observable<CurrencyBean> getSystem(@Body AcceptJsonVO vo);

    //打开首页
    @POST("user/logIn")
    Observable<CurrencyBean> getLogIn(@Body AcceptJsonVO vo);

    //邀请码
    @POST("user/packer")
    Observable<CurrencyBean> getPacker(@Body AcceptJsonVO vo);

    //检查更新
    @GET("version/update")
    Observable<UpdateBean> getUpdate(@Query("system") String system, @Query("version") int version);

    //公告列表
    @GET
    Observable<NoticeBean> getNoti(@Url String url);

    //公告详情
    @GET
    Observable<NoticesBean> getnotices(@Url String url);

    //手机号密码登录
    @POST("user/mobileLogin")
    Observable<WeChat> getMobile(@Body RequestBody body);

    /**
     * Its GetStateBean data is the state string that the WeChat sign-in of getWeChat sends back,
     * so this call has to come first.
     */
    @POST("wechat/state")
    Observable<GetStateBean> getGetState(@Body AcceptJsonVO vo);

    //微信登录
    @POST("wechat/login")
    Observable<WeChat> getWeChat(@Body AcceptJsonVO vo);

    /**
     * Only statusCode and message of this CurrencyBean matter, since its data string is read for
     * getPacker alone.
     */
    @GET
    Observable<CurrencyBean> getInit(@Url String url);

    //发送验证码
    @POST("sms/send")
    Observable<SmsBean> getSms(@Body AcceptJsonVO vo);

    //校验验证码，换取重置密钥
    @POST("sms/check")
    Observable<KeyBean> getKeyBean(@Body AcceptJsonVO vo);

    //忘记密码
    @POST("user/resetPassword")
    Observable<ReseBean> getRese(@Body AcceptJsonVO vo);

    //绑定手机号
    @POST("user/bindPhone")
    Observable<PhoneBean> getphoneBean(@Body AcceptJsonVO vo);

    //修改密码（v2）
    @POST("user/changePassword")
    Observable<WeChat> getResetPassword(@Body AcceptJsonVO vo);

    /**
     * Answers with a UsersBean, and the caller builds the full relative path.
     */
    @GET
    Observable<UsersBean> getUser(@Url String url);

    //修改资料
    @POST("user/info")
    Observable<UserInfoBean> getUserInfo(@Body RequestBody body);

    //上传头像
    @Multipart
    @POST("user/upload")
    Observable<UploadBean> getupload(@Part List<MultipartBody.Part> parts);

    /**
     * Plain CurrencyBean answer, so only statusCode and message carry information.
     */
    @GET
    Observable<CurrencyBean> getLogOff(@Url String url);

    //填写邀请码
    @POST("user/invitation")
    Observable<CurrencyBean> getInvitation(@Body RequestBody body);

    /**
     * The int data reads 0 when the server leaves it out, so a missing value and zero progress
     * look the same.
     */
    @GET
    Observable<CatBean> getCat(@Url String url);

    /**
     * Another plain CurrencyBean answer whose data string goes unused.
     */
    @GET
    Observable<CurrencyBean> getBest(@Url String url);

    /**
     * Each returned entry feeds one radar-chart axis.
     */
    @GET
    Observable<BonusCatBean> getBonusCat(@Url String url);

    /**
     * All values come back as strings and must be parsed before any arithmetic.
     */
    @GET
    Observable<AdvertisementBean> getAdvertisement(@Url String url);

    /**
     * Each call yields one page, and since the url is the only parameter, the page selector has to
     * be inside it.
     */
    @GET
    Observable<RankingBean> getRanking(@Url String url);

    /**
     * Pairs with getSimpleMap: this call gives the current stretch and its claimed stage slots,
     * and that one gives the city index.
     */
    @GET
    Observable<MapBean> getMap(@Url String url);

    /**
     * Only the current city's index comes back, with no names.
     */
    @GET
    Observable<SimpleMapBean> getSimpleMap(@Url String url);

    /**
     * Claims a stage, so the slot being claimed must be named in the url.
     */
    @GET
    Observable<StageBean> getStageBean(@Url String url);

    /**
     * Answers with a TravelBean, and the caller builds the url.
     */
    @GET
    Observable<TravelBean> getTravel(@Url String url);

    /**
     * One page of team members per call, with the page chosen inside the url.
     */
    @GET
    Observable<TeamBean> getTeam(@Url String url);

    /**
     * One page of daily earnings per call, with the amounts in fen.
     */
    @GET
    Observable<ProfitBean> getProfit(@Url String url);

    /**
     * Returns the whole stage table as a list, one entry per level.
     */
    @GET
    Observable<ExplainBean> getExplain(@Url String url);

    /**
     * Reads the wallet balance in fen and the service charge in percent.
     */
    @GET
    Observable<CarryInfoBean> getCarryInfo(@Url String url);

    /**
     * Lists the withdrawal items together with the price offered for a first withdrawal.
     */
    @GET
    Observable<CarryBean> getCarry(@Url String url);

    //提现
    @POST("transfer/apply")
    Observable<CurrencyBean> getTransfer(@Body RequestBody body);

    //提现记录
    @POST("transfer/record")
    Observable<CarryRecordBean> getCarryRecord(@Body RequestBody body);

    /**
     * Posts a JSON body, but the CarryWalle answer holds only status and message.
     */
    @POST("transfer/wallet")
    Observable<CarryWalle> getCarryWalle(@Body RequestBody body);

    /**
     * Lists the FAQ groups whose ids go into the url of getFaqkind.
     */
    @GET
    Observable<FakBean> getFak(@Url String url);

    /**
     * The url must hold a group id from a getFak entry, and the answer is that group's questions
     * and answers.
     */
    @GET
    Observable<FaqKindBean> getFaqkind(@Url String url);

    /**
     * First page of the message centre, together with the unread count.
     */
    @GET
    Observable<UserMsgBean> getUserMag(@Url String url);

    /**
     * Later message pages; a null data list marks the end of paging.
     */
    @GET
    Observable<PageMsgBean> getPageMag(@Url String url);

    /**
     * Plain CurrencyBean answer whose data string goes unused.
     */
    @GET
    Observable<CurrencyBean> getTypeId(@Url String url);

    /**
     * UserMsgsBean carries only status and message.
     */
    @GET
    Observable<UserMsgsBean> getUsers(@Url String url);
}
