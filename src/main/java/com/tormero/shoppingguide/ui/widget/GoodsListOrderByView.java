/*
 * The constructor builds one equal-width TextView per order value, each tap marking its order and
 * then calling the listener, and starts with the first order marked. setOrderTagSelected repaints
 * every child by comparing child i with orders[i], so the children and the orders must stay in the
 * same order and count.
 */
package com.tormero.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app760444.R;

/**
 * The sort bar of a goods list: one tag per order (names from order_by_names, the orders sent to
 * the server from order_by_values); a tap selects its tag and tells the listener.
 */
public class GoodsListOrderByView extends LinearLayout {

    public interface OrderByTagSelectListener {
        void onOrderSelected(String orderName);
    }

    private final String[] orders;
    private OrderByTagSelectListener listener;
    private String selected;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // names is read by the same index as orders, so it needs at least as many entries or the
        // constructor throws.
        String[] names = getResources().getStringArray(R.array.order_by_names);
        orders = getResources().getStringArray(R.array.order_by_values);
        for (int i = 0; i < orders.length; i++) {
            TextView tag = new TextView(context);
            tag.setText(names[i]);
            tag.setGravity(Gravity.CENTER);
            final String order = orders[i];
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marking comes before the callback, so a listener that calls
                    // getOrderTagSelected already sees the tapped order.
                    setOrderTagSelected(order);
                    if (listener != null) {
                        listener.onOrderSelected(order);
                    }
                }
            });
            addView(tag, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // An empty order_by_values array makes this throw.
        setOrderTagSelected(orders[0]);
    }

    public void setOnOrderTagSelectListener(OrderByTagSelectListener listener) {
        this.listener = listener;
    }

    public void setOrderTagSelected(String order) {
        selected = order;
        // An order not in the array is still stored as selected but leaves every tag unmarked.
        for (int i = 0; i < orders.length; i++) {
            TextView tag = (TextView) getChildAt(i);
            tag.setSelected(orders[i].equals(order));
            tag.setTextColor(getResources().getColor(orders[i].equals(order)
                    ? R.color.color_rush_hour_price : R.color.color_big_title));
        }
    }

    public String getOrderTagSelected() {
        return selected;
    }
}
