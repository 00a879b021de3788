/*
 * One goods of a goods/list page; prices and sales arrive as strings, and url is what
 * GoodsGridPresenter opens when the goods is tapped.
 */
package com.tormero.shoppingguide.model;

/**
 * A goods of the goods lists.
 */
public class GoodsNormalBean {

    private String id;
    private String title;
    private String pic;
    private String org_price;
    private String price;
    private String sales;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getOrg_price() {
        return org_price;
    }

    public String getPrice() {
        return price;
    }

    public String getSales() {
        return sales;
    }

    public String getUrl() {
        return url;
    }
}
