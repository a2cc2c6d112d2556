// Path convention: relative path = method name; reads are GET with @Query, writes (post/submit/commit/bind/exchange/update...) are @FormUrlEncoded POST with @Field.
package com.valrira.mfmptm.net;

import com.valrira.mfmptm.baseclass.BaseResponse;
import com.valrira.mfmptm.bean.AppShareBean;
import com.valrira.mfmptm.bean.AreaBean;
import com.valrira.mfmptm.bean.CashBackListBean;
import com.valrira.mfmptm.bean.CheckVersionData;
import com.valrira.mfmptm.bean.CityBean;
import com.valrira.mfmptm.bean.ContactBean;
import com.valrira.mfmptm.bean.CsrfTokenBean;
import com.valrira.mfmptm.bean.ExchangeAllCourseBean;
import com.valrira.mfmptm.bean.HomeDataBean;
import com.valrira.mfmptm.bean.HostDataBean;
import com.valrira.mfmptm.bean.LastVideoSeeData;
import com.valrira.mfmptm.bean.LoginRecordBean;
import com.valrira.mfmptm.bean.LoginResponseBean;
import com.valrira.mfmptm.bean.MyChapterBean;
import com.valrira.mfmptm.bean.MyCouponBean;
import com.valrira.mfmptm.bean.MyQuestionSubjectData;
import com.valrira.mfmptm.bean.OrderInfoBean;
import com.valrira.mfmptm.bean.PersonalBean;
import com.valrira.mfmptm.bean.ProviceBean;
import com.valrira.mfmptm.bean.QuestionHistoryCountBean;
import com.valrira.mfmptm.bean.QuestionRecordBean;
import com.valrira.mfmptm.bean.RegisterBean;
import com.valrira.mfmptm.bean.ShopCarAddData;
import com.valrira.mfmptm.bean.ShopCarBean;
import com.valrira.mfmptm.bean.SingleTaskMessage;
import com.valrira.mfmptm.bean.SubmitOrderBean;
import com.valrira.mfmptm.bean.UseCouponCourseBean;
import com.valrira.mfmptm.bean.UseCouponPackageBean;
import com.valrira.mfmptm.bean.VideoCommentBeanNew;
import com.valrira.mfmptm.bean.VideoDetailBean;
import com.valrira.mfmptm.bean.VideoHistoryData;
import com.valrira.mfmptm.bean.ZeroPriceCourseBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 服务器接口
 */
public interface APIService {

    /*---------------------------登录与账号-----------------------------*/

    /** 当天的登录记录（启动页读取，交给首页的每日提示） */
    @GET("getLoginRecord")
    Call<BaseResponse<LoginRecordBean>> getLoginRecord();

    /** 获取 csrf 值（在应答的 csrf_token 里） */
    @GET("getCsrfToken")
    Call<BaseResponse<CsrfTokenBean>> getCsrfToken();

    /** 账号密码登录 */
    @FormUrlEncoded
    @POST("postUserNameLogin")
    Call<BaseResponse<LoginResponseBean>> postUserNameLogin(@Field("platform") String platform, @Field("type") String type,
                                                            @Field("account") String account, @Field("password") String password,
                                                            @Field("accessToken") String accessToken, @Field("openId") String openId,
                                                            @Field("loginType") String loginType);

    /** 发送短信验证码 */
    @FormUrlEncoded
    @POST("postSMSCode")
    Call<BaseResponse> postSMSCode(@Field("phone") String phone);

    /** 手机号加短信验证码登录（未注册的号码同时注册） */
    @FormUrlEncoded
    @POST("postReg")
    Call<BaseResponse<LoginResponseBean>> postReg(@Field("phone") String phone, @Field("code") String code,
                                                  @Field("mark") String mark, @Field("channel") String channel,
                                                  @Field("user_device") int user_device);

    /** 注册新账号并绑定第三方登录 */
    @FormUrlEncoded
    @POST("postReg")
    Call<BaseResponse<RegisterBean>> postReg(@Field("phone") String phone, @Field("password") String password,
                                             @Field("code") String code, @Field("platform") String platform,
                                             @Field("type") String type, @Field("inviteCode") String inviteCode,
                                             @Field("accessToken") String accessToken, @Field("openId") String openId,
                                             @Field("loginType") String loginType, @Field("channel") String channel,
                                             @Field("user_device") int user_device);

    /** 个人信息（昵称、头像、未读消息、签到任务） */
    @GET("getPersonal")
    Call<BaseResponse<PersonalBean>> getPersonal();

    /** 修改个人资料的一项：key 为字段名（如 area_id），value 为新值 */
    @FormUrlEncoded
    @POST("postUpdateProfile")
    Call<BaseResponse> postUpdateProfile(@Field("value") String value, @Field("key") String key);

    /** 上传头像：img 为 JPEG 图片的 Base64，返回换了头像后的个人信息 */
    @FormUrlEncoded
    @POST("postUploadAvatar")
    Call<BaseResponse<PersonalBean>> postUploadAvatar(@Field("img") String img);

    /** 意见反馈：文字和可选的一张图片（JPEG 的 Base64，没有图片时为空） */
    @FormUrlEncoded
    @POST("postFeedback")
    Call<BaseResponse> postFeedback(@Field("content") String content, @Field("img") String img);

    /** 省份列表 */
    @GET("getProviceInfo")
    Call<BaseResponse<Map<String, ProviceBean>>> getProviceInfo();

    /** 某省的城市列表 */
    @GET("getCityInfo")
    Call<BaseResponse<Map<String, CityBean>>> getCityInfo(@Query("provinceId") int provinceId);

    /** 某城市的区县列表 */
    @GET("getDistrictInfo")
    Call<BaseResponse<Map<String, AreaBean>>> getDistrictInfo(@Query("cityId") int cityId);

    /*---------------------------应用-----------------------------*/

    /** 检查新版本 */
    @GET("getVersion")
    Call<BaseResponse<CheckVersionData>> getVersion(@Query("type") int type, @Query("platform") String platform,
                                                    @Query("user_device") int user_device);

    /** 上报设备信息 */
    @FormUrlEncoded
    @POST("commitDeviceInfo")
    Call<BaseResponse> commitDeviceInfo(@Field("platform") String platform, @Field("deviceId") String deviceId,
                                        @Field("model") String model, @Field("channel") String channel,
                                        @Field("versionName") String versionName, @Field("packageName") String packageName,
                                        @Field("remark") String remark, @Field("time") String time);

    /** 客服联系方式（微信号） */
    @GET("getContactInfo")
    Call<BaseResponse<ContactBean>> getContactInfo();

    /** 分享用的邀请码 */
    @GET("getAppShareCode")
    Call<BaseResponse<AppShareBean>> getAppShareCode();

    /*---------------------------首页与课程-----------------------------*/

    /** 首页数据：广告、体验课、课程模块 */
    @GET("getNewHostDataInfo")
    Call<BaseResponse<HomeDataBean>> getNewHostDataInfo(@Query("user_device") int user_device);

    /** 旧首页数据：广告、体验课、热门课程 */
    @GET("getHostDataInfo")
    Call<BaseResponse<HostDataBean>> getHostDataInfo(@Query("user_device") int user_device);

    /** 上次观看的视频 */
    @GET("getLastVideoSee")
    Call<BaseResponse<LastVideoSeeData>> getLastVideoSee();

    /** 零元课程列表 */
    @GET("getFreeChapter")
    Call<BaseResponse<List<ZeroPriceCourseBean.DataEntity>>> getFreeChapter();

    /** 我的课程 */
    @GET("getMyChapter")
    Call<BaseResponse<MyChapterBean>> getMyChapter(@Query("user_device") int user_device, @Query("pageIndex") int pageIndex,
                                                   @Query("platform") String platform);

    /** 用兑换码兑换全部课程 */
    @FormUrlEncoded
    @POST("exchangeAllCouese")
    Call<BaseResponse<ExchangeAllCourseBean>> exchangeAllCouese(@Field("code") String code);

    /*---------------------------视频-----------------------------*/

    /** 课程详情与视频列表 */
    @GET("getVideoDeatailData")
    Call<BaseResponse<VideoDetailBean>> getVideoDeatailData(@Query("cid") String cid, @Query("vid") String vid);

    /** 视频讨论，hot 为 1 取热门讨论、0 取普通讨论，分页 */
    @GET("getVideoCommentData")
    Call<BaseResponse<VideoCommentBeanNew>> getVideoCommentData(@Query("vid") int vid, @Query("hot") int hot,
                                                                @Query("page") int page, @Query("pageSize") int pageSize);

    /** 发表视频讨论 */
    @FormUrlEncoded
    @POST("submitVideoComment")
    Call<BaseResponse> submitVideoComment(@Field("vid") int vid, @Field("question") String question);

    /** 一条视频讨论的回复，分页（应答与讨论列表同形） */
    @GET("getCommentReplyData")
    Call<BaseResponse<VideoCommentBeanNew>> getCommentReplyData(@Query("id") String id, @Query("page") int page,
                                                                @Query("pageSize") int pageSize);

    /** 回复一条视频讨论 */
    @FormUrlEncoded
    @POST("submitCommentReply")
    Call<BaseResponse> submitCommentReply(@Field("id") String id, @Field("content") String content);

    /** 给课程打分 */
    @FormUrlEncoded
    @POST("commitCourseEvaluation")
    Call<BaseResponse> commitCourseEvaluation(@Field("cid") int cid, @Field("score") int score);

    /** 给视频点赞 */
    @FormUrlEncoded
    @POST("postVideoLike")
    Call<BaseResponse> postVideoLike(@Field("vid") String vid);

    /** 上报播放记录：位置（秒）、开始时间（秒）、时长（秒） */
    @FormUrlEncoded
    @POST("postPlayEnd")
    Call<BaseResponse> postPlayEnd(@Field("vid") String vid, @Field("position") String position,
                                   @Field("startTime") String startTime, @Field("duration") int duration);

    /** 观看历史，分页 */
    @GET("getVideoHistory")
    Call<BaseResponse<List<VideoHistoryData>>> getVideoHistory(@Query("user_device") int user_device, @Query("page") int page);

    /*---------------------------订单、购物车与优惠券-----------------------------*/

    /** 加入购物车 */
    @FormUrlEncoded
    @POST("postAddShopCar")
    Call<BaseResponse<ShopCarAddData>> postAddShopCar(@Field("cid") String cid, @Field("type") int type);

    /** 购物车里的课程 */
    @GET("getShopCar")
    Call<BaseResponse<List<ShopCarBean>>> getShopCar();

    /** 提交订单（几门课时 cid 用逗号隔开），返回订单 id */
    @FormUrlEncoded
    @POST("postSubmitOrder")
    Call<BaseResponse<SubmitOrderBean>> postSubmitOrder(@Field("cid") String cid, @Field("sid") String sid,
                                                        @Field("remark") String remark);

    /** 支付订单（零元课程直接完成） */
    @FormUrlEncoded
    @POST("postPayOrderQuickly")
    Call<BaseResponse> postPayOrderQuickly(@Field("orderId") String orderId, @Field("payType") int payType,
                                           @Field("couponSn") String couponSn);

    /** 我的订单：type 为 0 取全部，否则取该状态（1 待付款、2 已付款、3 已退款、4 已取消）的订单 */
    @GET("getOrderList")
    Call<BaseResponse<List<OrderInfoBean>>> getOrderList(@Query("type") int type);

    /** 订单详情：课程与价格 */
    @GET("getOrderDetail")
    Call<BaseResponse<OrderInfoBean>> getOrderDetail(@Query("id") String id);

    /** 在线充值 money 元（1 元 1 超级币），由计费服务收款 */
    @FormUrlEncoded
    @POST("postRecharge")
    Call<BaseResponse> postRecharge(@Field("money") int money);

    /** 某订单可用的优惠券 */
    @GET("getUsableCouponData")
    Call<BaseResponse<MyCouponBean>> getUsableCouponData(@Query("token") String token, @Query("orderId") int orderId);

    /** 我的全部优惠券 */
    @GET("getUsableCouponData")
    Call<BaseResponse<MyCouponBean>> getUsableCouponData(@Query("token") String token);

    /** 可用某优惠券的课程 */
    @GET("getUseCouponCouese")
    Call<BaseResponse<List<UseCouponCourseBean>>> getUseCouponCouese(@Query("token") String token, @Query("user_device") int user_device,
                                                                     @Query("ticketId") String ticketId);

    /** 可用某优惠券的超值礼包 */
    @GET("getUseCouponPackage")
    Call<BaseResponse<List<UseCouponPackageBean>>> getUseCouponPackage(@Query("user_device") int user_device,
                                                                       @Query("ticketId") String ticketId);

    /*---------------------------返现、任务与题库-----------------------------*/

    /** 返现明细，分页 */
    @GET("getCashBackListInfo")
    Call<BaseResponse<CashBackListBean>> getCashBackListInfo(@Query("page") int page);

    /** 绑定返现（支付宝）账号 */
    @FormUrlEncoded
    @POST("bindCashBackAccount")
    Call<BaseResponse> bindCashBackAccount(@Field("account") String account, @Field("trueName") String trueName);

    /** 任务列表：每项有 _id、type、title、credits、coins、complete（"1" 为已完成）、get_ids（可领取时为领取 id，否则 "0"） */
    @GET("getTaskList")
    Call<BaseResponse<List<Map<String, String>>>> getTaskList();

    /** 领取任务奖励 */
    @GET("getTaskMessage")
    Call<BaseResponse<SingleTaskMessage>> getTaskMessage(@Query("getId") int getId, @Query("token") String token);

    /** 题库科目列表 */
    @GET("getQuestionSubejects")
    Call<BaseResponse<List<MyQuestionSubjectData>>> getQuestionSubejects();

    /** 做题记录的范围列表（范围 id、名称、记录数）；subject 为 -1 或 0 时取全部科目 */
    @GET("getQuestionHistoryCount")
    Call<BaseResponse<List<QuestionHistoryCountBean>>> getQuestionHistoryCount(@Query("subject") int subject);

    /** 某范围内的做题记录，新的在前；result：0 全部、1 做对的、2 做错的；time：0 全部、1 最近一周、2 最近一个月 */
    @GET("getQuestionHistory")
    Call<BaseResponse<List<QuestionRecordBean>>> getQuestionHistory(@Query("subject") int subject, @Query("range") String range,
                                                                    @Query("result") int result, @Query("time") int time);
}
