/*
 * Shows a vertical list of rushing goods fetched from the every-rush endpoint, with typeString
 * sent as the request parameter. initView sets up the list, a back-to-top button and an item click
 * that passes the item id to EveryRushReadyListFragmentTest.loadRushUrl, then loads at once;
 * onRefreshData loads again. Each status 0 response computes each item's seconds left from its
 * start time, ROUND_SECONDS and server time. One CountDownTimer, sized to the longest of these,
 * rewrites every item's count each second and fetches again when it finishes. onDestroyView
 * cancels that timer before unbinding the views.
 */
package com.tormero.shoppingguide.ui.fragment.every;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app760444.R;
import com.tormero.shoppingguide.adapter.RecEveryRushingListAdapterTest;
import com.tormero.shoppingguide.model.EveryRushGoodsBean;
import com.tormero.shoppingguide.model.response.ResponseEveryRush;
import com.tormero.shoppingguide.net.ApiClient;
import com.tormero.shoppingguide.net.RequestParamUtil;
import com.tormero.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.tormero.shoppingguide.ui.widget.BetterRecyclerView;
import com.tormero.shoppingguide.util.SpaceItemDecoration;
import com.tormero.shoppingguide.util.time.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 抢购中-fragment: the rounds that have started, each counting down to its end an hour after its
 * start.
 */
public class EveryRushingListFragment1120 extends BaseChildFragment {

    /**
     * Round length in seconds (3600). showGoods adds it to toTimestamp and subtracts
     * getServer_time, so all three must be in the same unit.
     */
    private static final long ROUND_SECONDS = 60 * 60;

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.linear_float_rush_to_top)
    LinearLayout linear_float_rush_to_top;

    private RecEveryRushingListAdapterTest adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Stays empty when the argument is null or empty.
     */
    private String typeString = "";
    private List<EveryRushGoodsBean> rushingGoods = new ArrayList<>();
    /**
     * showGoods cancels any previous timer before it may start a new one, so at most one timer
     * ticks over rushingGoods.
     */
    private CountDownTimer timer;

    public static EveryRushingListFragment1120 newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("typeString", type);
        EveryRushingListFragment1120 fragment = new EveryRushingListFragment1120();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_every_rushing_goods_list, container, false);
        String type = getArguments().getString("typeString");
        if (!TextUtils.isEmpty(type)) {
            typeString = type;
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10010, 8));
        adapter = new RecEveryRushingListAdapterTest(getActivity(), rushingGoods);
        adapter.setOnItemClickListener(new RecEveryRushingListAdapterTest.EveryRushItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                EveryRushReadyListFragmentTest.loadRushUrl(getActivity(), adapter.getItem(position).getId());
            }
        });
        recyclerGoodsList.setAdapter(adapter);
        recyclerGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The last visible index must be above 4: at 5 the button shows, and scrolling
                // back so that 4 is the last visible index hides it again.
                linear_float_rush_to_top.setVisibility(layoutManager.findLastVisibleItemPosition() > 4 ? View.VISIBLE : View.GONE);
            }
        });
        linear_float_rush_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // stopScroll comes first so that a running fling does not carry the list away from
                // the top after the jump.
                recyclerGoodsList.stopScroll();
                recyclerGoodsList.scrollToPosition(0);
            }
        });
        // Sets the flag that BaseFragment.setVisible checks before calling lazyLoad; this fragment
        // does its first load directly on the next line instead.
        isPrepared = true;
        loadRushGoods();
    }

    @Override
    public void onRefreshData() {
        loadRushGoods();
    }

    private void loadRushGoods() {
        Map map = new HashMap<>();
        map.put("", RequestParamUtil.encode("" + typeString));
        // A failed request is only printed, so the shown list and any running timer are left as
        // they were.
        ApiClient.request(ApiClient.create(ApiClient.BASE_URL).getEveryRushList(RequestParamUtil.buildParams(map, activity)),
                new Action1<ResponseEveryRush>() {
                    @Override
                    public void call(ResponseEveryRush rush) {
                        // Any status other than 0 is ignored in the same way.
                        if (rush.getStatus() == 0) {
                            showGoods(rush.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    private void showGoods(List<EveryRushGoodsBean> goods) {
        // endsIn keeps each item's seconds left at load time; every tick derives the shown values
        // from it rather than from the beans.
        final long[] endsIn = new long[goods.size()];
        long longest = 0;
        for (int i = 0; i < goods.size(); i++) {
            EveryRushGoodsBean bean = goods.get(i);
            String start = bean.getStart_time();
            // Takes five characters ending three before the end, so a start ending in 10:00:00
            // tags the round 10:00. start must be non-null and at least 8 characters long, or
            // substring throws.
            bean.setRushRoundTag(start.substring(start.length() - 8, start.length() - 3));
            // Floored at 0. For example, a start of 1000 and a server time of 2800 give 1000 +
            // 3600 - 2800 = 1800 seconds left, while a round that began more than an hour ago
            // gives 0.
            endsIn[i] = Math.max(0, TimeUtil.toTimestamp(start) + ROUND_SECONDS - bean.getServer_time());
            bean.setCountTime(endsIn[i]);
            longest = Math.max(longest, endsIn[i]);
        }
        // onTick reads this field, which lines up index for index with endsIn.
        rushingGoods = goods;
        adapter.updateGoodsList(rushingGoods);
        if (timer != null) {
            timer.cancel();
        }
        // When every round has ended, the old timer stays cancelled, no new one starts and nothing
        // reloads by itself.
        if (longest == 0) {
            return;
        }
        final long total = longest * 1000L;
        timer = new CountDownTimer(total, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds since the timer started: with a total of 1800000 and 1795500 left,
                // passed is 4, so an item with endsIn 600 shows 596.
                long passed = (total - millisUntilFinished) / 1000;
                for (int i = 0; i < endsIn.length; i++) {
                    // Clamped so that rounds ending before the longest one stay at 0 instead of
                    // going negative.
                    rushingGoods.get(i).setCountTime(Math.max(0, endsIn[i] - passed));
                }
                adapter.refreshCountdowns();
            }

            @Override
            public void onFinish() {
                // Fetches again when the longest round ends; a status 0 response then recomputes
                // the counts and may start a fresh timer.
                loadRushGoods();
            }
        };
        timer.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is cancelled before unbinding, so no further tick or finish runs after the
        // views are released.
        if (timer != null) {
            timer.cancel();
        }
        ButterKnife.unbind(this);
    }
}
