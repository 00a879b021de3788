package com.tormero.shoppingguide.net;

import com.tormero.shoppingguide.model.GoodsNormalBean;
import com.tormero.shoppingguide.model.LinkBean;
import com.tormero.shoppingguide.model.db.Today_Classify;
import com.tormero.shoppingguide.model.response.ApiResponse;
import com.tormero.shoppingguide.model.response.ResponseEveryRush;
import com.tormero.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.tormero.shoppingguide.ui.widget.tablayout.TabIndicator;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The server's routes; every query comes from RequestParamUtil.buildParams.
 */
public interface ApiService {

    // The title logo (image) and the hot-search text (text).
    @GET("index/title")
    Observable<ApiResponse<LinkBean>> getIndexTitle(@QueryMap(encoded = true) Map<String, String> params);

    @GET("index/classify")
    Observable<ApiResponse<List<Today_Classify>>> getTodayClassify(@QueryMap(encoded = true) Map<String, String> params);

    // The float ad; no data when there is none.
    @GET("index/float_ad")
    Observable<ApiResponse<LinkBean>> getFloatAd(@QueryMap(encoded = true) Map<String, String> params);

    // The link of a page of the app, chosen by the parameter page.
    @GET("link")
    Observable<ApiResponse<LinkBean>> getLink(@QueryMap(encoded = true) Map<String, String> params);

    // The newest version (text) and its download link.
    @GET("version")
    Observable<ApiResponse<LinkBean>> getVersion(@QueryMap(encoded = true) Map<String, String> params);

    // One page of goods, chosen by new, cid or category_tag, in the order sent as order.
    @GET("goods/list")
    Observable<ApiResponse<List<GoodsNormalBean>>> getGoodsList(@QueryMap(encoded = true) Map<String, String> params);

    @GET("ddq/rounds")
    Observable<ApiResponse<List<TabIndicator>>> getDdqRounds(@QueryMap(encoded = true) Map<String, String> params);

    // The goods and banners of the session key.
    @GET("ddq/goods")
    Observable<ResponseEveryRush> getDdqGoods(@QueryMap(encoded = true) Map<String, String> params);

    @GET("ddq/every")
    Observable<ResponseEveryRush> getEveryRushList(@QueryMap(encoded = true) Map<String, String> params);

    @GET("ddq/every/url")
    Observable<ResponseEveryRushIntentData> getEveryRushIntentData(@QueryMap(encoded = true) Map<String, String> params);
}
