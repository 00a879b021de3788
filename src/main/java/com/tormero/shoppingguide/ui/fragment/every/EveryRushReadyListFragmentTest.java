/*
 * Shows goods whose rush has not started yet in a recycler list, each with a live countdown to its
 * start. initView builds the list and adapter, marks itself as the page for the static refresh(),
 * and calls loadRushGoods. loadRushGoods cancels running timers, fetches the list on an io thread
 * and hands it to showGoods on the main thread. showGoods tags each new start round, computes each
 * item's countdown, gives the list to the adapter and starts one CountDownTimer per item; the
 * timers write back into readyGoods and ask the adapter to redraw. Scrolling toggles a back-to-top
 * button, and tapping an item opens its buy link through loadRushUrl.
 */
package com.tormero.shoppingguide.ui.fragment.every;

import android.app.Activity;
import android.content.Context;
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
import com.tormero.shoppingguide.adapter.RecEveryRushReadyListAdapterTest;
import com.tormero.shoppingguide.model.EveryRushGoodsBean;
import com.tormero.shoppingguide.model.response.ResponseEveryRush;
import com.tormero.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.tormero.shoppingguide.net.ApiClient;
import com.tormero.shoppingguide.net.RequestParamUtil;
import com.tormero.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.tormero.shoppingguide.ui.widget.BetterRecyclerView;
import com.tormero.shoppingguide.ui.widget.toast.ToastUtil;
import com.tormero.shoppingguide.util.SpaceItemDecoration;
import com.tormero.shoppingguide.util.log.AppLog;
import com.tormero.shoppingguide.util.common.DensityUtil;
import com.tormero.shoppingguide.util.intent.UrlLauncher;
import com.tormero.shoppingguide.util.time.TimeUtil;

import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开抢提醒-fragment
 */

public class EveryRushReadyListFragmentTest extends BaseChildFragment
        implements com.bigkoo.convenientbanner.listener.OnItemClickListener {

    // 页面布局
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;

    /**
     * updateFloatButton shows this button once the list is scrolled past its fifth row, and its
     * click jumps back to the top.
     */
    @Bind(R.id.linear_float_rush_to_top)
    LinearLayout linear_float_rush_to_top;

    private RecEveryRushReadyListAdapterTest adapter;

    // 列表布局管理
    private LinearLayoutManager layoutManager;

    private String typeString = "";
    private String banner = "";

    /**
     * Raw list from the last response with status 0; readyGoods below is the list the adapter and
     * the timers actually read.
     */
    private List<EveryRushGoodsBean> rushGoods = new ArrayList<>();

    /**
     * One timer per readyGoods entry, in the same order; each timer reads readyGoods by index, so
     * they are cancelled before a new list replaces it.
     */
    List<CountDownTimer> countDownTimers = new ArrayList<>();

    private List<EveryRushGoodsBean> readyGoods = new ArrayList<>();

    // The page whose view was made last; refresh() reloads it.
    private static EveryRushReadyListFragmentTest current;

    /**
     * Stores the tab type under "typeString"; inflateContentView reads it back and keeps the empty
     * default when it is empty or missing.
     */
    public static EveryRushReadyListFragmentTest newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("typeString", type);
        EveryRushReadyListFragmentTest fragment = new EveryRushReadyListFragmentTest();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing until some page has run initView; after that it reloads the most recently built
     * page, whichever instance the caller holds.
     */
    public static void refresh() {
        if (current != null) {
            current.loadRushGoods();
        }
    }


    /**
     * Cancels and drops the old timers first, then requests the list for typeString. On status 0
     * the data goes to showGoods on the main thread; a null response or any other status leaves
     * the list as it is, and errors are only printed.
     */
    private void loadRushGoods() {
        // 重置倒计时——————————————————————————————————————————————————————————————————
        if (countDownTimers.size() > 0) {
            for (CountDownTimer timer : countDownTimers) {
                timer.cancel();
            }
            countDownTimers = new ArrayList<>();
        }
        // 重置倒计时——————————————————————————————————————————————————————————————————

        Map map = new HashMap<>();
        map.put("", RequestParamUtil.encode("ddq/every"));
        map.put("", RequestParamUtil.encode("" + typeString));
        ApiClient.create(ApiClient.BASE_URL)
                .getEveryRushList(RequestParamUtil.buildParams(map, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEveryRush>() {
                    @Override
                    public void call(ResponseEveryRush rush) {
                        if (rush != null && rush.getStatus() == 0) {
                            rushGoods = rush.getData();
                            showGoods(rushGoods);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }


    /***
     * 开启开抢时间倒计时
     */
    private CountDownTimer startCountDown(EveryRushGoodsBean bean, final int position) {
        // The bean's count is taken as seconds: a count of 90 makes a 90000 ms timer that ticks
        // every 10 ms. A start time already passed gives zero or negative millis, and the platform
        // timer then finishes at once.
        long countMillis = bean.getCountTime() * 1000L;
        CountDownTimer timer = new CountDownTimer(countMillis, 10) {

            @Override
            public void onFinish() {
                // Redraws the whole list once this item's count reaches zero.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // position is the item's index when the timer started; it stays valid because
                // loadRushGoods cancels every timer before readyGoods is replaced. With 45500 ms
                // left the item's count becomes 45.
                EveryRushGoodsBean goodsBean = readyGoods.get(position);
                goodsBean.setCountTime(millisUntilFinished / 1000);
                // The adapter is asked to redraw on every tick, about every 10 ms for each running
                // timer.
                adapter.refreshCountdowns();
            }
        };
        timer.start();
        return timer;
    }

    private void showGoods(List<EveryRushGoodsBean> list) {
        List<EveryRushGoodsBean> rushGoodBeans = new ArrayList<>();
        String firstStartTime = "";
        for (EveryRushGoodsBean bean : list) {
            // Only the first item of each run of equal start times gets a round tag, so the list
            // is expected in start-time order. The tag is the characters from length-8 to
            // length-3, so a start time ending in "10:00:00" gives "10:00".
            if (!bean.getStart_time().equals(firstStartTime)) {
                firstStartTime = bean.getStart_time();
                bean.setRushRoundTag(bean.getStart_time()
                        .substring(bean.getStart_time().length() - 8, bean.getStart_time().length() - 3));
            }

            // 计算倒计时——————————————————————————————————————————————————————————————————————————————
            long countTime = TimeUtil.toTimestamp(bean.getStart_time()) - bean.getServer_time();
            AppLog.log("every_rush-test-Start_time-->" + bean.getStart_time());
            AppLog.log("every_rush-test-countTime-->" + countTime);
            bean.setCountTime(countTime);
            // 计算倒计时——————————————————————————————————————————————————————————————————————————————

            rushGoodBeans.add(bean);
        }
        // readyGoods is replaced only after every item is prepared, so the adapter and the new
        // timers see the same finished list.
        readyGoods = rushGoodBeans;

        adapter.setGoods(readyGoods);

        adapter.setOnItemClickListener(new RecEveryRushReadyListAdapterTest.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's list, so the goods are looked up through the
                // adapter and not through rushGoods.
                loadRushUrl(getActivity(), adapter.getGoodsAt(position).getId());
            }
        });

        // 初始化倒计时
        for (int i = 0; i < readyGoods.size(); i++) {
            countDownTimers.add(startCountDown(readyGoods.get(i), i));
        }
    }


    /***
     * 更新浮动按钮
     */
    private void updateFloatButton(int lastVisible) {
        // A new click listener is set on every scroll event; it stops any running scroll first,
        // then jumps straight to the first row.
        linear_float_rush_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.show("");
                recyclerGoodsList.stopScroll();
                recyclerGoodsList.scrollToPosition(0);
            }
        });
        // lastVisible is the index of the last visible row: 5 or more shows the button, 0 to 4
        // hides it, and -1 with no rows hides it too.
        if (lastVisible > 4) {
            linear_float_rush_to_top.setVisibility(View.VISIBLE);
        } else {
            linear_float_rush_to_top.setVisibility(View.GONE);
        }
    }


    /**
     * Asks the server for the goods' buy link and opens it; the rush lists and the DDQ pages share
     * it.
     */
    public static void loadRushUrl(final Activity activity, String goodsId) {
        // Requests the link for goodsId; on status 0 the returned url is opened in the captured
        // activity, any other status does nothing, and errors are only printed.
        Map map = new HashMap<>();
        map.put("", RequestParamUtil.encode(""));
        map.put("", RequestParamUtil.encode("" + goodsId));
        AppLog.log("setData--load-id->" + goodsId);
        ApiClient.create(ApiClient.BASE_URL)
                .getEveryRushIntentData(RequestParamUtil.buildParams(map, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEveryRushIntentData>() {
                    @Override
                    public void call(ResponseEveryRushIntentData data) {
                        if (data != null && data.getStatus() == 0) {
                            String goodsUrlIntent = data.getData().getUrl();
                            UrlLauncher.open(activity, goodsUrlIntent, 30000);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        if (isPrepared) {
        }
    }

    @Override
    public void onRefreshData() {
        // 加载数据
        loadRushGoods();
        // The toast shows right away, before the reload's request returns.
        ToastUtil.show("");
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && !isPrepared) {
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // 运行 base 中的 加载 View 的方法
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // 使用 butterknife 进行绑定 view 控件
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onFirstVisible() {
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 加载 View 的布局
        rootView = inflater.inflate(R.layout.fragment_every_rushing_goods_list, container, false);
        Bundle bundle = getArguments();
        // getArguments must be non-null here; every instance made by newInstance has a bundle.
        String id = bundle.getString("typeString");
        banner = bundle.getString("banner");
        if (TextUtils.isEmpty(id)) {
        } else {
            // 如果bundle 传入值有值，则重新赋值
            typeString = id;
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // 创建线性布局
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        // 设置管理器
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10010, 8));

        // The adapter starts with readyGoods, still empty at this point; showGoods later passes
        // each new list through setGoods.
        adapter = new RecEveryRushReadyListAdapterTest(getActivity(), readyGoods);
        recyclerGoodsList.setAdapter(adapter);
        recyclerGoodsList.addOnScrollListener(new RushScrollListener());

        // view 创建完成
        isPrepared = true;
        // The adapter must already exist when loadRushGoods runs, since its response handler calls
        // showGoods, which uses it. current is set here so refresh() targets this newest page.
        current = this;
        lazyLoad();
        loadRushGoods();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The countdowns end with the view; a new view loads the goods and starts them again.
        for (CountDownTimer timer : countDownTimers) {
            timer.cancel();
        }
        // Unbinding through the ViewBinder nulls recyclerGoodsList and the float button.
        ButterKnife.unbind(this);
    }

    /**
     * 列表滚动监听
     */
    class RushScrollListener extends RecyclerView.OnScrollListener {

        /**
         * On each scroll-state change it reads the parent's cut line position on screen in dip, or
         * -100 when the parent has no cut line, and the first fully visible row; both values are
         * only logged.
         */
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 分割线在屏幕上的位置
            int cut_line_top_value = -100;
            if (EveryRushingFragment.cutLineView != null) {

                final int[] loc = new int[2];
                EveryRushingFragment.cutLineView.getLocationOnScreen(loc);

                cut_line_top_value = DensityUtil
                        .pxToDip(activity.getApplicationContext(), loc[1]);

            }
            // 第一个完整可见项的位置
            int first = layoutManager.findFirstCompletelyVisibleItemPosition();
            AppLog.log("" + cut_line_top_value);
            AppLog.log("vwCutLine-top-first->" + first);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Each scroll step passes the last visible index to updateFloatButton, which decides
            // whether the button shows.
            int last = layoutManager.findLastVisibleItemPosition();
            updateFloatButton(last);
        }
    }

}
