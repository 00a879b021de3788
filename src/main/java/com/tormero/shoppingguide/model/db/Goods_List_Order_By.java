package com.tormero.shoppingguide.model.db;

/**
 * A row of goods_list_order_by: the sort order chosen for one goods list.
 */
public class Goods_List_Order_By {

    private int id;
    private String goodsList;
    private String listOrderBy;

    public void setId(int id) {
        this.id = id;
    }

    public void setGoodsList(String goodsList) {
        this.goodsList = goodsList;
    }

    public String getListOrderBy() {
        return listOrderBy;
    }

    public void setListOrderBy(String listOrderBy) {
        this.listOrderBy = listOrderBy;
    }
}
