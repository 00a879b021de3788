package com.tormero.shoppingguide.db.dao;

import android.content.ContentValues;

import com.tormero.shoppingguide.model.db.Goods_List_Order_By;

import java.util.List;

/**
 * The sort order chosen for each goods list.
 */
public interface OrderByStore {

    List<Goods_List_Order_By> query(String where, String orderBy);

    /**
     * The order saved for one goods list, or null.
     */
    String getListOrderBy(String goodsList);

    /**
     * Updates the rows the where clause picks; with none, inserts one.
     */
    void update(ContentValues values, String where);
}
