/*
 * Keeps one chosen sort order per goods list in a local SQLite database, opened lazily through an
 * SQLiteOpenHelper that creates the table on first use. Reads go through query or getListOrderBy,
 * and writes go through update, which inserts when no row matched.
 */
package com.tormero.shoppingguide.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tormero.shoppingguide.App;
import com.tormero.shoppingguide.db.dao.OrderByStore;
import com.tormero.shoppingguide.model.db.Goods_List_Order_By;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * OrderByStore on SQLite, table goods_list_order_by (id, goods_list, list_order_by).
 */
public class OrderByStoreImpl implements OrderByStore {

    private static final String TABLE = "goods_list_order_by";
    // A where clause of the form column = 'value'.
    private static final Pattern EQUALS = Pattern.compile("^\\s*(\\w+)\\s*=\\s*'([^']*)'\\s*$");

    private final SQLiteOpenHelper helper;

    public OrderByStoreImpl() {
        // Takes the application context held by App, so App.onCreate must have run before this
        // constructor is called.
        this(App.getContext());
    }

    public OrderByStoreImpl(Context context) {
        // The database is at version 1, and onCreate runs only when the database file does not yet
        // exist.
        helper = new SQLiteOpenHelper(context, "shopping_guide.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " goods_list TEXT, list_order_by TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    @Override
    public List<Goods_List_Order_By> query(String where, String orderBy) {
        List<Goods_List_Order_By> rows = new ArrayList<>();
        // The where string goes in as a raw SQL selection with no bound arguments; a null where
        // returns every row.
        Cursor cursor = helper.getReadableDatabase().query(TABLE, null, where, null, null, null, orderBy);
        while (cursor.moveToNext()) {
            Goods_List_Order_By row = new Goods_List_Order_By();
            row.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
            row.setGoodsList(cursor.getString(cursor.getColumnIndexOrThrow("goods_list")));
            row.setListOrderBy(cursor.getString(cursor.getColumnIndexOrThrow("list_order_by")));
            rows.add(row);
        }
        cursor.close();
        return rows;
    }

    @Override
    public String getListOrderBy(String goodsList) {
        // Ordering by id makes the earliest inserted row win when one list has several rows; with
        // no row, null is returned.
        Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"list_order_by"}, "goods_list = ?",
                new String[]{goodsList}, null, null, "id");
        String orderBy = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return orderBy;
    }

    @Override
    public void update(ContentValues values, String where) {
        SQLiteDatabase db = helper.getWritableDatabase();
        Matcher matcher = EQUALS.matcher(where);
        // The insert runs only when no row was updated and the where clause has the single column
        // = 'value' form. For where goods_list = 'today' and values {list_order_by: price}, the
        // first call inserts a row with both columns and later calls update it. A where of any
        // other shape inserts nothing. The values are copied, so the caller's ContentValues stays
        // unchanged.
        if (db.update(TABLE, values, where, null) == 0 && matcher.matches()) {
            ContentValues row = new ContentValues(values);
            row.put(matcher.group(1), matcher.group(2));
            db.insert(TABLE, null, row);
        }
    }
}
