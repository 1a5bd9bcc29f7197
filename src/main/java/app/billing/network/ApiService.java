package app.billing.network;

import app.billing.model.PrePayInfo;
import app.billing.model.UserInfo;
import app.billing.model.VipInfo;
import app.billing.response.ApiRet;
import app.billing.response.ApiResult;
import app.billing.response.ProductListResult;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths start with '/', so Retrofit resolves them from the host root and drops any path in the
 * base URL. All parameters travel as query strings, POST included. Each subscription sends its own
 * request.
 */
public interface ApiService {
    /**
     * 访客请求
     *
     * @return ApiResult<String>
     */
    @GET("/user/visitor")
    Observable<ApiResult<String>> getVisitor();

    /**
     * 根据包名获取商品列表
     *
     * @param pkg     包名
     * @param version 版本号
     * @return ProductListResult
     */
    @GET("/pay/wechat_items")
    Observable<ProductListResult> getWechatItems(@Query("pkg") String pkg, @Query("version") String version);

    /**
     * 微信登录
     *
     * @param pkg  包名
     * @param code 授权码
     * @return ApiResult<UserInfo>
     */
    @POST("/user/login")
    Observable<ApiResult<UserInfo>> login(@Query("pkg") String pkg, @Query("code") String code);

    /**
     * 微信账户绑定
     *
     * @param openId     用户openId
     * @param wxOpenId   用户微信openId
     * @return ApiRet
     */
    @POST("/user/bind")
    Observable<ApiRet> bindUser(@Query("openId") String openId, @Query("wxOpenId") String wxOpenId);
    /**
     * 统一下单/支付
     *
     * @param pkg    包名
     * @param itemId ID号
     * @param openId 开放对象ID
     * @return ApiResult<PrePayInfo>
     */
    @POST("/pay/unified_order")
    Observable<ApiResult<PrePayInfo>> unifiedOrder(@Query("pkg") String pkg, @Query("itemId") String itemId, @Query("openId") String openId);

    /**
     * 查询VIP状态
     *
     * @param pkg    包名
     * @param openId 开放对象ID
     * @return ApiResult<VipInfo>
     */
    @POST("/user/checkVipStatus")
    Observable<ApiResult<VipInfo>> checkVipStatus(@Query("pkg") String pkg, @Query("openId") String openId);

}
