package com.tormero.shoppingguide.ui.fragment.every;

import android.content.Context;
import android.os.Bundle;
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
import com.tormero.shoppingguide.util.common.AppLog;
import com.tormero.shoppingguide.util.common.DensityUtil;
import com.tormero.shoppingguide.util.CountDownTicker;
import com.tormero.shoppingguide.util.intent.UrlLauncher;
import com.tormero.shoppingguide.util.time.TimeUtil;

import d.c.b_2;
import d.g.d_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开抢提醒-fragment
 */

public class EveryRushReadyListFragmentTest extends BaseChildFragment
        implements com.bigkoo.convenientbanner.listener.a_2 {

    // 页面布局
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;

    @Bind(R.id.linear_float_rush_to_top)
    LinearLayout linear_float_rush_to_top;

    private RecEveryRushReadyListAdapterTest adapter;

    // 列表布局管理
    private LinearLayoutManager layoutManager;

    private String typeString = "";
    private String banner = "";

    private List<EveryRushGoodsBean> rushGoods = new ArrayList<>();

    List<CountDownTicker> countDownTimers = new ArrayList<>();

    private List<EveryRushGoodsBean> readyGoods = new ArrayList<>();


    private void loadRushGoods() {
        // 重置倒计时——————————————————————————————————————————————————————————————————
        if (countDownTimers.size() > 0) {
            for (CountDownTicker ticker : countDownTimers) {
                ticker.stop();
            }
            countDownTimers = new ArrayList<>();
        }
        // 重置倒计时——————————————————————————————————————————————————————————————————

        Map map = new HashMap<>();
        map.put("", RequestParamUtil.encode("ddq/every"));
        map.put("", RequestParamUtil.encode("" + typeString));
        ApiClient.create("http://api.shop.example/")
                .getEveryRushList(RequestParamUtil.buildParams(map, context))
                .b(d_2.c())
                .a(d.a.b.a_2
                        .a())
                .a(new b_2<ResponseEveryRush>() {
                    @Override
                    public void call(ResponseEveryRush rush) {
                        if (rush != null && rush.getStatus() == 0) {
                            rushGoods = rush.getData();
                            showGoods(rushGoods);
                        }
                    }
                }, new b_2<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }


    /***
     * 开启开抢时间倒计时
     */
    private CountDownTicker startCountDown(EveryRushGoodsBean bean, final int position) {
        long mCountTime = bean.getCountTime() * 1000L;
        CountDownTicker ticker = new CountDownTicker(mCountTime, 10) {

            @Override
            public void onCountDownFinish() {
                adapter.d();
            }

            @Override
            public void onCountDownTick(long millisUntilFinished) {
                EveryRushGoodsBean goodsBean = readyGoods.get(position);
                goodsBean.setCountTime(millisUntilFinished / 1000);
                adapter.refreshCountdowns();
            }
        };
        ticker.begin();
        return ticker;
    }

    private void showGoods(List<EveryRushGoodsBean> list) {
        List<EveryRushGoodsBean> rushGoodBeans = new ArrayList<>();
        String firstStartTime = "";
        for (EveryRushGoodsBean bean : list) {
            if (!bean.getStart_time().equals(firstStartTime)) {
                firstStartTime = bean.getStart_time();
                bean.setRushRoundTag(bean.getStart_time()
                        .substring(bean.getStart_time().length() - 8, bean.getStart_time().length() - 3));
            }

            // 计算倒计时——————————————————————————————————————————————————————————————————————————————
            long countTime = TimeUtil.toTimestamp(bean.getStart_time()) - bean.getServer_time();
            AppLog.print("every_rush-test-Start_time-->" + bean.getStart_time());
            AppLog.print("every_rush-test-countTime-->" + countTime);
            bean.setCountTime(countTime);
            // 计算倒计时——————————————————————————————————————————————————————————————————————————————

            rushGoodBeans.add(bean);
        }
        readyGoods = rushGoodBeans;

        adapter.setGoods(readyGoods);

        adapter.setOnItemClickListener(new RecEveryRushReadyListAdapterTest.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                loadRushUrl(adapter.getGoodsAt(position).getId());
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
    private void updateFloatButton(int p) {
        linear_float_rush_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.show("");
                recyclerGoodsList.c();
                recyclerGoodsList.a(0);
            }
        });
        if (p > 4) {
            linear_float_rush_to_top.setVisibility(View.VISIBLE);
        } else {
            linear_float_rush_to_top.setVisibility(View.GONE);
        }
    }


    private void loadRushUrl(String goodsId) {
        Map map = new HashMap<>();
        map.put("", RequestParamUtil.encode(""));
        map.put("", RequestParamUtil.encode("" + goodsId));
        AppLog.print("setData--load-id->" + goodsId);
        ApiClient.create("http://api.shop.example/")
                .getEveryRushIntentData(RequestParamUtil.buildParams(map, i()))
                .b(d_2.c())
                .a(d.a.b.a_2
                        .a())
                .a(new b_2<ResponseEveryRushIntentData>() {
                    @Override
                    public void call(ResponseEveryRushIntentData data) {
                        if (data != null && data.getStatus() == 0) {
                            String goodsUrlIntent = data.getData().getUrl();
                            UrlLauncher.open(i(), goodsUrlIntent, 30000);
                        }
                    }
                }, new b_2<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }


    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        if (isPrepared) {
        }
    }

    @Override
    public void onRefreshData() {
        // 加载数据
        loadRushGoods();
        ToastUtil.show("");
    }

    @Override
    public void a(int position) {

    }

    @Override
    protected void onLoadIfReady() {
        if (isVisibleToUser && !isViewCreated) {
            return;
        }
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // 运行 base 中的 加载 View 的方法
        final View view = super.a(inflater, container, savedInstanceState);
        // 使用 butterknife 进行绑定 view 控件
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void a(Context context) {
        super.a(context);
    }

    @Override
    public void onFirstVisible() {
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 加载 View 的布局
        rootView = inflater.inflate(R.layout.fragment_every_rushing_goods_list, container, false);
        Bundle bundle = h();
        String id = bundle.getString("typeString");
        banner = bundle.getString("banner");
        if (TextUtils.isEmpty(id)) {
        } else {
            // 如果bundle 传入值有值，则重新赋值
            typeString = id;
        }
    }

    @Override
    protected void setupRecycler() {
        recyclerGoodsList.setHasFixedSize(true);
        // 创建线性布局
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // 设置管理器
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.a(new SpaceItemDecoration(10010, 8));

        adapter = new RecEveryRushReadyListAdapterTest(i(), readyGoods);
        recyclerGoodsList.setAdapter(adapter);
        recyclerGoodsList.a(new RushScrollListener());

        // view 创建完成
        isViewCreated = true;
        onLoadIfReady();
        loadRushGoods();
    }

    @Override
    public void b() {
        super.b();
    }

    @Override
    public void f() {
        super.f();
        ButterKnife.unbind(this);
    }

    /**
     * 列表滚动监听
     */
    class RushScrollListener extends RecyclerView.l {

        @Override
        public void a(RecyclerView recyclerView, int newState) {
            super.a(recyclerView, newState);
            // 分割线在屏幕上的位置
            int cut_line_top_value = -100;
            if (EveryRushingFragment.cutLineView != null) {

                final int[] loc = new int[2];
                EveryRushingFragment.cutLineView.getLocationOnScreen(loc);

                cut_line_top_value = DensityUtil
                        .pxToDip(context.getApplicationContext(), loc[1]);

            }
            // 第一个完整可见项的位置
            int first = layoutManager.l();
            AppLog.print("" + cut_line_top_value);
            AppLog.print("vwCutLine-top-first->" + first);
        }

        @Override
        public void a(RecyclerView recyclerView, int dx, int dy) {
            super.a(recyclerView, dx, dy);
            int last = layoutManager.m();
            updateFloatButton(last);
        }
    }

}
