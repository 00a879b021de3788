package com.tormero.shoppingguide.model.response;

import com.tormero.shoppingguide.model.DdqBannerBean;
import com.tormero.shoppingguide.model.EveryRushGoodsBean;

import java.util.List;

/**
 * Rush goods; the goods of a DDQ session come with the session's banners.
 */
public class ResponseEveryRush extends ApiResponse<List<EveryRushGoodsBean>> {

    private List<DdqBannerBean> banners;

    public List<DdqBannerBean> getBanners() {
        return banners;
    }
}
