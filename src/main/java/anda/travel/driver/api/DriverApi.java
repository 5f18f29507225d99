/*
 * The Retrofit declaration of the driver's server calls, each one a POST whose relative path joins
 * the base URL of the Retrofit that builds it; AppModule creates a single instance. Calls that
 * take @Field or @FieldMap carry @FormUrlEncoded, which Retrofit requires for form fields; the
 * others post with no parameters at all. Each method returns an RxJava Observable that does
 * nothing until it is subscribed, then emits the reply body as the declared type, which is often a
 * bare String.
 */
package anda.travel.driver.api;

import anda.travel.driver.data.entity.BankEntity;
import anda.travel.driver.data.entity.BillEntity;
import anda.travel.driver.data.entity.BusinessEntity;
import anda.travel.driver.data.entity.DriverEntity;
import anda.travel.driver.data.entity.EvaluateEntity;
import anda.travel.driver.data.entity.FeedBackEntity;
import anda.travel.driver.data.entity.HomeEntity;
import anda.travel.driver.data.entity.PayTypeEntity;
import anda.travel.driver.data.entity.ProblemEntity;
import anda.travel.driver.data.entity.ProvinceEntity;
import anda.travel.driver.data.entity.SysConfigEntity;
import anda.travel.driver.data.entity.ToggleConfigEntity;
import anda.travel.driver.data.entity.UpgradeEntity;
import anda.travel.driver.data.entity.WithdrawRuleEntity;
import anda.travel.driver.module.vo.WithdrawalVO;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 司机端接口
 */
public interface DriverApi {

    @FormUrlEncoded
    @POST("driver/login")
    Observable<DriverEntity> login(@FieldMap HashMap<String, String> params);

    /**
     * Posts with an empty body; nothing in this declaration names the driver.
     */
    @POST("driver/info")
    Observable<DriverEntity> getUserInfo();

    @POST("driver/sysConfig")
    Observable<SysConfigEntity> sysConfig();

    /**
     * versionCode goes as a String field, so the caller turns any number into text first.
     */
    @FormUrlEncoded
    @POST("driver/upgrade")
    Observable<UpgradeEntity> getUpgradeInfo(@Field("versionCode") String versionCode);

    //手机号与身份证号是否属于同一司机
    @FormUrlEncoded
    @POST("driver/validate")
    Observable<String> validate(@Field("mobile") String mobile, @Field("idcard") String idCard);

    @FormUrlEncoded
    @POST("driver/sendCode")
    Observable<String> sendCode(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("driver/verifyCode")
    Observable<String> verifyCode(@Field("mobile") String mobile, @Field("identifyCode") String identifyCode);

    //校验验证码与身份证号
    @FormUrlEncoded
    @POST("driver/checkAndLogin")
    Observable<DriverEntity> checkAndLogin(@FieldMap HashMap<String, String> params);

    //忘记密码：凭验证码设置新密码
    @FormUrlEncoded
    @POST("driver/resetPwByCode")
    Observable<String> resetPwByCode(@Field("mobile") String mobile, @Field("idcard") String idCard,
                                     @Field("identifyCode") String identifyCode, @Field("password") String password);

    /**
     * Both values are form-encoded as text, so logout goes as true or false and appState as its
     * decimal digits.
     */
    @FormUrlEncoded
    @POST("driver/dutyLog")
    Observable<String> uploadDutyLog(@Field("logout") boolean logout, @Field("appState") int appState);

    //我的评价：评分、星级分布、标签与评论
    @POST("driver/evaluates")
    Observable<EvaluateEntity> getEvaluates();

    //设置：校验原密码、修改密码、退出登录
    @FormUrlEncoded
    @POST("driver/checkPwd")
    Observable<String> checkPwd(@Field("password") String password);

    /**
     * The new password comes first and the old one second; the field names, not the order, decide
     * what the server reads.
     */
    @FormUrlEncoded
    @POST("driver/resetPw")
    Observable<String> resetPw(@Field("password") String password, @Field("oldPassword") String oldPassword);

    @POST("driver/logout")
    Observable<String> logout();

    //钱包：余额、账单、提现
    @POST("driver/wallet")
    Observable<DriverEntity> getWallet();

    @FormUrlEncoded
    @POST("driver/bills")
    Observable<BillEntity> getBills(@Field("page") int page, @Field("period") int period, @Field("startDate") String startDate,
                                    @Field("endDate") String endDate, @Field("billType") String billType);

    @POST("driver/withdrawRule")
    Observable<List<WithdrawRuleEntity>> withdrawRule();

    @POST("driver/bankList")
    Observable<List<BankEntity>> bankList();

    @POST("driver/cities")
    Observable<List<ProvinceEntity>> cities();

    @POST("driver/withdrawalInfo")
    Observable<WithdrawalVO> withdrawalInfo();

    /**
     * amount is a double and is sent through its toString, so 100 goes as 100.0; a null bank,
     * province or city is left out of the form.
     */
    @FormUrlEncoded
    @POST("driver/withdrawal")
    Observable<String> withdrawal(@Field("amount") double amount, @Field("account") String account, @Field("payType") int payType,
                                  @Field("password") String password, @Field("bank") String bank,
                                  @Field("province") String province, @Field("city") String city);

    //帮助中心：常见问题、意见反馈
    @POST("driver/problems")
    Observable<List<ProblemEntity>> problems();

    /**
     * The page is sent as its decimal digits; this call names its field page, while OrderApi's
     * list names its field nowPage.
     */
    @FormUrlEncoded
    @POST("driver/feedbacks")
    Observable<List<FeedBackEntity>> feedbacks(@Field("page") int page);

    /**
     * An empty content string is still sent as an empty field; only null leaves it out.
     */
    @FormUrlEncoded
    @POST("driver/addFeedback")
    Observable<String> addFeedback(@Field("content") String content);

    //听单设置：订单类型与预约单的起止时间
    @FormUrlEncoded
    @POST("driver/listenerSetting")
    Observable<String> listenerSetting(@Field("remindType") int remindType, @Field("appointTimeStart") String appointTimeStart,
                                       @Field("appointTimeEnd") String appointTimeEnd);

    //首页：今日在线时长、完单量、收入与进行中的订单
    @POST("driver/workInfo")
    Observable<HomeEntity> workInfo();

    //腾讯IM的登录签名
    @POST("driver/userSig")
    Observable<String> userSig();

    //上报设备信息
    @FormUrlEncoded
    @POST("driver/recording")
    Observable<String> recording(@FieldMap HashMap<String, String> params);

    /**
     * Emits the parsed ToggleConfigEntity once the server answers.
     */
    @POST("driver/logSwitch")
    Observable<ToggleConfigEntity> logSwitch();

    //出车
    @POST("driver/onDuty")
    Observable<String> onDuty();

    //收车
    @POST("driver/offDuty")
    Observable<String> offDuty();

    //支付平台抽成的方式
    @POST("driver/payTypes")
    Observable<List<PayTypeEntity>> payTypes();

    //司机可扫码接单的业务
    @FormUrlEncoded
    @POST("driver/busiList")
    Observable<List<BusinessEntity>> busiList(@FieldMap HashMap<String, String> params);
}
