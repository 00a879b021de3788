/*
 * Drives the today tab with data fetched through ApiClient: the title logo and hot-search text,
 * the category list that becomes the pager, the deploy grid, the search link and the float ad.
 * loadDataList stores the categories in the static todayClassifyList, which
 * TodayCategoryPresenterImpl also reads for its titles. It then builds the pages and calls
 * IndexTodayNewsFragment.jumpToPushPage. initTabViews and initDeployGridAdapter both take their
 * names from pageNames, so a tab, a grid entry and a pager page share one index. loadDataList
 * shows an error layout when its request fails; the other requests only print their failures.
 */
package com.tormero.shoppingguide.presenter.fpresenter;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ArrayAdapter;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app760444.R;
import com.tormero.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.tormero.shoppingguide.model.LinkBean;
import com.tormero.shoppingguide.model.db.Today_Classify;
import com.tormero.shoppingguide.model.response.ApiResponse;
import com.tormero.shoppingguide.net.ApiClient;
import com.tormero.shoppingguide.net.RequestParamUtil;
import com.tormero.shoppingguide.ui.fragment.IndexTodayCategoryFragment;
import com.tormero.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.tormero.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.tormero.shoppingguide.ui.fragment.view.IndexFragmentView;
import com.tormero.shoppingguide.ui.widget.tablayout.TabIndicator;
import com.tormero.shoppingguide.util.intent.UrlLauncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * The today tab: title, categories as pager pages (the new arrivals first), the deploy grid of
 * page names, search, and the float ad.
 */
public class IndexTodayNewsPresenter {

    /**
     * Each successful loadDataList replaces the whole list. Until then it is empty, so pages built
     * earlier hold only the new-arrivals page.
     */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();

    private final IndexFragmentView view;

    public IndexTodayNewsPresenter(IndexFragmentView view) {
        this.view = view;
    }

    /**
     * Every request here passes its query through RequestParamUtil.buildParams together with the
     * host activity.
     */
    private Map<String, String> params(Map<String, String> query) {
        return RequestParamUtil.buildParams(query, view.getHostActivity());
    }

    /**
     * Used where a failure needs no change on screen: the error is only printed.
     */
    private static Action1<Throwable> printError() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        };
    }

    public void loadTitleData() {
        ApiClient.request(ApiClient.create(ApiClient.BASE_URL).getIndexTitle(params(new HashMap<String, String>())),
                new Action1<ApiResponse<LinkBean>>() {
                    @Override
                    public void call(ApiResponse<LinkBean> response) {
                        Glide.with(view.getHostActivity()).load(response.getData().getImage()).into(view.getTitleLogoImage());
                        view.getHotSearchDescView().setText(response.getData().getText());
                    }
                }, printError());
    }

    public void loadDataList() {
        // Clears any earlier error first. The layout comes back only if this request fails too.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        ApiClient.request(ApiClient.create(ApiClient.BASE_URL).getTodayClassify(params(new HashMap<String, String>())),
                new Action1<ApiResponse<List<Today_Classify>>>() {
                    @Override
                    public void call(ApiResponse<List<Today_Classify>> response) {
                        todayClassifyList = response.getData();
                        // The pages are built before jumpToPushPage runs, right after the list is
                        // stored.
                        initTabViews();
                        IndexTodayNewsFragment.jumpToPushPage();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        // The reload button is found by id inside the error layout. Each failure
                        // sets its listener again, and the listener reruns loadDataList.
                        view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadDataList();
                            }
                        });
                    }
                });
    }

    /**
     * Index 0 is the new-arrivals string, then the category names in list order. Categories A and
     * B give [new arrival, A, B], the same order initTabViews uses for its pages.
     */
    private List<String> pageNames() {
        List<String> names = new ArrayList<>();
        names.add(view.getHostActivity().getString(R.string.today_new_arrival));
        for (Today_Classify classify : todayClassifyList) {
            names.add(classify.getName());
        }
        return names;
    }

    /**
     * Page 0 the new arrivals, then one page per category, with the tab strip over them.
     */
    public void initTabViews() {
        List<Fragment> pages = new ArrayList<>();
        // The first page is always the new-arrivals fragment, built with the host fragment. The
        // category pages follow in list order.
        pages.add(IndexTodayNewsArrivalFragment.newInstance("shangxin", view.getFragment()));
        for (Today_Classify classify : todayClassifyList) {
            pages.add(IndexTodayCategoryFragment.newInstance(classify.getName(), classify.getCid()));
        }
        List<String> names = pageNames();
        List<TabIndicator> tabs = new ArrayList<>();
        for (String name : names) {
            // Each tab carries only a title, taken from the same names the adapter gets.
            TabIndicator tab = new TabIndicator();
            tab.setTitle(name);
            tabs.add(tab);
        }
        BaseChildFragmentAdapter adapter = new BaseChildFragmentAdapter(
                view.getFragment().getChildFragmentManager(), view.getHostActivity());
        adapter.setData(names, pages);
        view.getViewPager().setAdapter(adapter);
        view.getTabLayout().setupWithViewPager(view.getViewPager(), tabs);
    }

    /**
     * A new page starts with its float buttons hidden; the float ad is loaded.
     */
    public void initListeners() {
        view.getViewPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The float button belongs to IndexTodayNewsFragment and is reached statically, so
                // every page shares this one button.
                IndexTodayNewsFragment.getRelativeFloatBtn().setVisibility(View.GONE);
            }
        });
        // The float ad is fetched once, as part of setting up the listeners.
        loadExtraData();
    }

    public void initDeployGridAdapter() {
        // The grid reads pageNames when this is called, so calling it before loadDataList succeeds
        // shows only the new-arrivals entry.
        view.getGridTodayDeployPop().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                R.layout.item_today_deploy_grid, pageNames()));
    }

    /**
     * Asks the server for the link of the named page and opens it through UrlLauncher, passing the
     * code along unchanged.
     */
    private void openLink(String page, final int code) {
        Map<String, String> query = new HashMap<>();
        query.put("page", page);
        ApiClient.request(ApiClient.create(ApiClient.BASE_URL).getLink(params(query)),
                new Action1<ApiResponse<LinkBean>>() {
                    @Override
                    public void call(ApiResponse<LinkBean> response) {
                        UrlLauncher.open(view.getHostActivity(), response.getData().getUrl(), code);
                    }
                }, printError());
    }

    public void toSearchPage() {
        // Fetches the link for the "search" page and hands it to UrlLauncher with code 20004.
        openLink("search", 20004);
    }

    /**
     * The float ad: its picture in the drag float, a tap opens its link; no ad hides the float.
     */
    public void loadExtraData() {
        ApiClient.request(ApiClient.create(ApiClient.BASE_URL).getFloatAd(params(new HashMap<String, String>())),
                new Action1<ApiResponse<LinkBean>>() {
                    @Override
                    public void call(ApiResponse<LinkBean> response) {
                        // Declared final so the click listener can read the ad's url when it is
                        // tapped later.
                        final LinkBean ad = response.getData();
                        // A null ad hides the drag float. Otherwise the float is shown, and the
                        // picture and the tap are set below.
                        view.getDragFloatView().setVisibility(ad == null ? View.GONE : View.VISIBLE);
                        if (ad != null) {
                            Glide.with(view.getHostActivity()).load(ad.getImage()).into(view.getFloatImageAd());
                            view.getFloatImageAd().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    UrlLauncher.open(view.getHostActivity(), ad.getUrl(), 20003);
                                }
                            });
                        }
                    }
                }, printError());
    }
}
