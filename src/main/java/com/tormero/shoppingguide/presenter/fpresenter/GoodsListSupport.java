package com.tormero.shoppingguide.presenter.fpresenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.tormero.shoppingguide.adapter.holder.FooterViewHolder;

/**
 * The list work every goods presenter shares: the float buttons (the count of the last visible
 * goods over the total while scrolling, the to-top button at rest), the next page once the footer
 * shows, and the loading, error and refresh states.
 */
public class GoodsListSupport {

    public interface PageLoader {
        void loadPage(int page);
    }

    // The float buttons show once the list is scrolled past this position.
    private static final int FLOAT_FROM = 4;

    private final RelativeLayout floatLayout;
    private final LinearLayout numLayout;
    private final TextView currentText;
    private final TextView totalText;
    private final LinearLayout toTopLayout;
    public int page = 1;
    public int total;
    public boolean loading;
    // The last page came full, so another may follow.
    public boolean more;

    public GoodsListSupport(final RecyclerView recyclerView, final LinearLayoutManager layoutManager,
                            RelativeLayout floatLayout, LinearLayout numLayout, TextView currentText,
                            TextView totalText, LinearLayout toTopLayout, final PageLoader loader) {
        this.floatLayout = floatLayout;
        this.numLayout = numLayout;
        this.currentText = currentText;
        this.totalText = totalText;
        this.toTopLayout = toTopLayout;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                boolean moving = newState != RecyclerView.SCROLL_STATE_IDLE;
                GoodsListSupport.this.numLayout.setVisibility(moving ? View.VISIBLE : View.GONE);
                GoodsListSupport.this.toTopLayout.setVisibility(moving ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                int last = layoutManager.findLastVisibleItemPosition();
                updatePosition(last);
                if (more && !loading && last >= view.getAdapter().getItemCount() - 2) {
                    loader.loadPage(page + 1);
                }
            }
        });
        toTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.stopScroll();
                recyclerView.scrollToPosition(0);
                GoodsListSupport.this.floatLayout.setVisibility(View.GONE);
            }
        });
    }

    public void updatePosition(int position) {
        floatLayout.setVisibility(position > FLOAT_FROM ? View.VISIBLE : View.GONE);
        currentText.setText(String.valueOf(Math.min(position, total)));
        totalText.setText(String.valueOf(total));
    }

    /**
     * Takes the answer for a page: the size of that page tells whether more may follow.
     */
    public void pageLoaded(int page, int pageSize, int total) {
        this.page = page;
        this.total = total;
        more = pageSize >= FooterViewHolder.PAGE_SIZE;
        loading = false;
    }

    public static void showResult(LinearLayout errorLayout, LinearLayout loadingLayout, SwipeToLoadLayout swipeLayout) {
        errorLayout.setVisibility(View.GONE);
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        swipeLayout.setRefreshing(false);
    }

    /**
     * Shows the error layout; its reload button hides it and runs retry.
     */
    public static void showError(final LinearLayout errorLayout, Button reloadButton, LinearLayout loadingLayout,
                                 SwipeToLoadLayout swipeLayout, final Runnable retry) {
        errorLayout.setVisibility(View.VISIBLE);
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        swipeLayout.setRefreshing(false);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorLayout.setVisibility(View.GONE);
                retry.run();
            }
        });
    }
}
