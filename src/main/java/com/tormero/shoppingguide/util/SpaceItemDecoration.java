package com.tormero.shoppingguide.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space under each row; the grid lists (every type but 10010, the linear one) also get half the
 * space on either side of a cell.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int type;
    private final int space;

    public SpaceItemDecoration(int type, int space) {
        this.type = type;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
        if (type != 10010) {
            outRect.left = space / 2;
            outRect.right = space / 2;
        }
    }
}
