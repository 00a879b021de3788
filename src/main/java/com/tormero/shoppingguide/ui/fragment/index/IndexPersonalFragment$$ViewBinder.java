/*
 * Binds seventeen views of IndexPersonalFragment's layout to its fields for ButterKnife, and
 * clears them again. ButterKnife.bind in the fragment's onCreateView finds this class by the
 * fragment's class name plus "$$ViewBinder" and calls bind with the created view as source.
 * ButterKnife.unbind in onDestroyView calls unbind. The field list here must match the fragment's
 * @Bind fields one for one, with the same ids. Fields are assigned directly, which works because
 * they are package-private and this class is in the fragment's package.
 */
package com.tormero.shoppingguide.ui.fragment.index;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app760444.R;

/**
 * T is bounded by IndexPersonalFragment so that bind and unbind can write its fields without
 * casts. The generic castView takes its return type from the field being assigned.
 */
public class IndexPersonalFragment$$ViewBinder<T extends IndexPersonalFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is bound in two steps. findRequiredView looks the id up under source and throws
   * when it is missing. castView then converts the result to the field's type and throws when the
   * view is of another class. The quoted string only names the field in those error messages. The
   * local view is reused for every lookup. A failure stops binding part way, which leaves earlier
   * fields set and later ones untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // source is the view passed to ButterKnife.bind in onCreateView, so each id must exist within
    // that view's tree.
    view = finder.findRequiredView(source, R.id.linear_to_myorder, "field 'linearToMyorder'");
    target.linearToMyorder = finder.castView(view, R.id.linear_to_myorder, "field 'linearToMyorder'");
    view = finder.findRequiredView(source, R.id.linear_to_mycar, "field 'linearToMycar'");
    target.linearToMycar = finder.castView(view, R.id.linear_to_mycar, "field 'linearToMycar'");
    view = finder.findRequiredView(source, R.id.linear_to_logistics, "field 'linearToLogistics'");
    target.linearToLogistics = finder.castView(view, R.id.linear_to_logistics, "field 'linearToLogistics'");
    view = finder.findRequiredView(source, R.id.linear_to_after_sale, "field 'linearToAfterSale'");
    target.linearToAfterSale = finder.castView(view, R.id.linear_to_after_sale, "field 'linearToAfterSale'");
    view = finder.findRequiredView(source, R.id.linear_personal_foot, "field 'linearPersonalFoot'");
    target.linearPersonalFoot = finder.castView(view, R.id.linear_personal_foot, "field 'linearPersonalFoot'");
    view = finder.findRequiredView(source, R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'");
    target.linearPersonalSuggestion = finder.castView(view, R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'");
    view = finder.findRequiredView(source, R.id.linear_personal_service, "field 'linearPersonalService'");
    target.linearPersonalService = finder.castView(view, R.id.linear_personal_service, "field 'linearPersonalService'");
    view = finder.findRequiredView(source, R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'");
    target.linearPersonalAboutUs = finder.castView(view, R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'");
    view = finder.findRequiredView(source, R.id.linear_personal_clear_cache, "field 'linearPersonalClearCache'");
    target.linearPersonalClearCache = finder.castView(view, R.id.linear_personal_clear_cache, "field 'linearPersonalClearCache'");
    view = finder.findRequiredView(source, R.id.linear_personal_share, "field 'linearPersonalShare'");
    target.linearPersonalShare = finder.castView(view, R.id.linear_personal_share, "field 'linearPersonalShare'");
    view = finder.findRequiredView(source, R.id.linear_personal_update, "field 'linearPersonalUpdate'");
    target.linearPersonalUpdate = finder.castView(view, R.id.linear_personal_update, "field 'linearPersonalUpdate'");
    // The fragment registers no click listener on the fields bound from here on. It hands them to
    // the presenter through its getters instead.
    view = finder.findRequiredView(source, R.id.image_personal_top_logo, "field 'imagePersonalTopLogo'");
    target.imagePersonalTopLogo = finder.castView(view, R.id.image_personal_top_logo, "field 'imagePersonalTopLogo'");
    view = finder.findRequiredView(source, R.id.tv_personal_cache_size, "field 'tvPersonalCacheSize'");
    target.tvPersonalCacheSize = finder.castView(view, R.id.tv_personal_cache_size, "field 'tvPersonalCacheSize'");
    view = finder.findRequiredView(source, R.id.tv_personal_version_name_remind, "field 'tvPersonalVersionNameRemind'");
    target.tvPersonalVersionNameRemind = finder.castView(view, R.id.tv_personal_version_name_remind, "field 'tvPersonalVersionNameRemind'");
    view = finder.findRequiredView(source, R.id.tv_personal_version_name, "field 'tvPersonalVersionName'");
    target.tvPersonalVersionName = finder.castView(view, R.id.tv_personal_version_name, "field 'tvPersonalVersionName'");
    view = finder.findRequiredView(source, R.id.tv_personal_version_name_notification, "field 'tvPersonalVersionNameNotification'");
    target.tvPersonalVersionNameNotification = finder.castView(view, R.id.tv_personal_version_name_notification, "field 'tvPersonalVersionNameNotification'");
    view = finder.findRequiredView(source, R.id.linear_version_name, "field 'linearVersionName'");
    target.linearVersionName = finder.castView(view, R.id.linear_version_name, "field 'linearVersionName'");
  }

  /**
   * Clears every field that bind sets, so the fragment holds no references to the old view tree. A
   * field added to bind must also be cleared here. Otherwise it keeps pointing at views from a
   * destroyed layout after onDestroyView().
   */
  @Override public void unbind(T target) {
    target.linearToMyorder = null;
    target.linearToMycar = null;
    target.linearToLogistics = null;
    target.linearToAfterSale = null;
    target.linearPersonalFoot = null;
    target.linearPersonalSuggestion = null;
    target.linearPersonalService = null;
    target.linearPersonalAboutUs = null;
    target.linearPersonalClearCache = null;
    target.linearPersonalShare = null;
    target.linearPersonalUpdate = null;
    target.imagePersonalTopLogo = null;
    target.tvPersonalCacheSize = null;
    target.tvPersonalVersionNameRemind = null;
    target.tvPersonalVersionName = null;
    target.tvPersonalVersionNameNotification = null;
    target.linearVersionName = null;
  }
}
