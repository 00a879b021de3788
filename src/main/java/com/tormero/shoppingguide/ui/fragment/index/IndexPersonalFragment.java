/*
 * Shows the personal-center screen: rows that forward each tap to the presenter, plus views the
 * presenter fills in. Views arrive through ButterKnife in onCreateView and are released in
 * onDestroyView. Between those two calls, initView sets the click listeners and triggers lazyLoad,
 * which asks the presenter to load data only when the fragment is both visible and prepared. The
 * presenter gets this fragment as its PersonalView and reaches the host activity and the bound
 * views through the getters at the end.
 */
package com.tormero.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app760444.R;
import com.tormero.shoppingguide.presenter.fpresenter.PersonalPresenterImpl;
import com.tormero.shoppingguide.presenter.fpresenter.contract.PersonalPresenter;
import com.tormero.shoppingguide.ui.fragment.base.BaseFragment;
import com.tormero.shoppingguide.ui.fragment.contract.PersonalView;

public class IndexPersonalFragment extends BaseFragment implements View.OnClickListener, PersonalView {
	@Bind(R.id.linear_to_myorder)
	LinearLayout linearToMyorder;
	@Bind(R.id.linear_to_mycar)
	LinearLayout linearToMycar;
	@Bind(R.id.linear_to_logistics)
	LinearLayout linearToLogistics;
	@Bind(R.id.linear_to_after_sale)
	LinearLayout linearToAfterSale;
	@Bind(R.id.linear_personal_foot)
	LinearLayout linearPersonalFoot;
	@Bind(R.id.linear_personal_suggestion)
	LinearLayout linearPersonalSuggestion;
	@Bind(R.id.linear_personal_service)
	LinearLayout linearPersonalService;
	@Bind(R.id.linear_personal_about_us)
	LinearLayout linearPersonalAboutUs;
	@Bind(R.id.linear_personal_clear_cache)
	LinearLayout linearPersonalClearCache;
	@Bind(R.id.linear_personal_share)
	LinearLayout linearPersonalShare;
	@Bind(R.id.linear_personal_update)
	LinearLayout linearPersonalUpdate;
	@Bind(R.id.image_personal_top_logo)
	ImageView imagePersonalTopLogo;
	@Bind(R.id.tv_personal_cache_size)
	TextView tvPersonalCacheSize;
	@Bind(R.id.tv_personal_version_name_remind)
	TextView tvPersonalVersionNameRemind;
	@Bind(R.id.tv_personal_version_name)
	TextView tvPersonalVersionName;
	@Bind(R.id.tv_personal_version_name_notification)
	TextView tvPersonalVersionNameNotification;
	@Bind(R.id.linear_version_name)
	LinearLayout linearVersionName;
	/**
	 * Created only in initPresenter. lazyLoad and onClick call it without a null check, so
	 * initPresenter must run before either of them.
	 */
	private PersonalPresenter presenter;

	public static IndexPersonalFragment newInstance(String tag) {
		Bundle args = new Bundle();
		// The tag travels in the arguments Bundle, which Android keeps when it recreates the
		// fragment, unlike a constructor parameter.
		args.putString("tag", tag);
		IndexPersonalFragment fragment = new IndexPersonalFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Returns false only for KEYCODE_BACK and true for any other key code. event is never read, so
	 * passing null does not matter here.
	 */
	public static boolean isNotBackKey(int keyCode, KeyEvent event) {
		boolean notBackKey = true;
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				notBackKey = false;
				break;
		}
		return notBackKey;
	}

	@Override
	protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false, so container only supplies layout parameters and the inflated
		// tree is not added to it here.
		rootView = inflater.inflate(R.layout.fragment_index_personal, container, false);
	}

	@Override
	protected void initView() {
		// These fields are non-null only after ButterKnife.bind, so this method must run after the
		// bind call in onCreateView. Only the eleven rows handled in onClick get a listener.
		linearToMyorder.setOnClickListener(this);
		linearToMycar.setOnClickListener(this);
		linearToLogistics.setOnClickListener(this);
		linearToAfterSale.setOnClickListener(this);
		linearPersonalFoot.setOnClickListener(this);
		linearPersonalSuggestion.setOnClickListener(this);
		linearPersonalService.setOnClickListener(this);
		linearPersonalAboutUs.setOnClickListener(this);
		linearPersonalClearCache.setOnClickListener(this);
		linearPersonalShare.setOnClickListener(this);
		linearPersonalUpdate.setOnClickListener(this);

		// The flag is set before the call so that lazyLoad passes its check when the fragment
		// is already visible at this point.
		isPrepared = true;
		lazyLoad();
	}

	@Override
	public void initPresenter() {
		presenter = new PersonalPresenterImpl(this);
	}

	@Override
	protected void lazyLoad() {
		// Both flags must be true. When either is false nothing loads, and nothing is queued for
		// later.
		if (isVisibleToUser && isPrepared) {
			presenter.loadData();
		}
	}

	@Override
	public void onClick(View v) {
		// A view whose id is not listed falls through and does nothing. The integer passed to
		// openPage or openOrderPage selects the target inside the presenter. A new row needs both
		// a listener in initView and a case here.
		switch (v.getId()) {
			case R.id.linear_personal_foot:
				presenter.openPage(20005);
				break;
			case R.id.linear_personal_suggestion:
				presenter.openPage(20006);
				break;
			case R.id.linear_personal_service:
				presenter.openPage(20007);
				break;
			case R.id.linear_personal_clear_cache:
				presenter.clearCache();
				break;
			case R.id.linear_personal_share:
				presenter.share();
				break;
			case R.id.linear_personal_update:
				presenter.checkUpdate();
				break;
			case R.id.linear_personal_about_us:
				presenter.openPage(20008);
				break;
			case R.id.linear_to_myorder:
				presenter.openOrderPage(30002);
				break;
			case R.id.linear_to_mycar:
				presenter.openOrderPage(30001);
				break;
			case R.id.linear_to_logistics:
				presenter.openOrderPage(30003);
				break;
			case R.id.linear_to_after_sale:
				presenter.openOrderPage(30004);
				break;
		}
	}

	@Override
	public Activity getHostActivity() {
		// getActivity returns null while the fragment is detached, so the presenter has to handle
		// a null host.
		return getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Binding runs on the view returned by super.onCreateView, so the @Bind fields point into that view
		// tree.
		View view = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Runs after super.onDestroyView and sets every @Bind field to null through the
		// ViewBinder's unbind.
		ButterKnife.unbind(this);
	}

	/**
	 * Before ButterKnife.bind and after onDestroyView these getters return null, because unbind
	 * clears the fields.
	 */
	@Override
	public TextView getTvPersonalCacheSize() {
		return tvPersonalCacheSize;
	}

	@Override
	public TextView getTvPersonalVersionNameRemind() {
		return tvPersonalVersionNameRemind;
	}

	@Override
	public TextView getTvPersonalVersionName() {
		return tvPersonalVersionName;
	}

	@Override
	public TextView getTvPersonalVersionNameNotification() {
		return tvPersonalVersionNameNotification;
	}

	@Override
	public LinearLayout getLinearVersionName() {
		return linearVersionName;
	}

	@Override
	public ImageView getImagePersonalTopLogo() {
		return imagePersonalTopLogo;
	}
}
