/*
 * Backs the personal tab. loadData shows the app version from the package manager and the total
 * size of the internal and external cache directories, and clearCache empties both and measures
 * again. share, checkUpdate and openPage each fetch a LinkBean from the server through
 * requestLink, which unwraps the response data and only prints failures. The link then drives a
 * share chooser, an update notice or UrlLauncher.
 */
package com.tormero.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.format.Formatter;
import android.view.View;

import com.dataoke.shoppingguide.app760444.R;
import com.tormero.shoppingguide.model.LinkBean;
import com.tormero.shoppingguide.model.response.ApiResponse;
import com.tormero.shoppingguide.net.ApiClient;
import com.tormero.shoppingguide.net.RequestParamUtil;
import com.tormero.shoppingguide.presenter.fpresenter.contract.PersonalPresenter;
import com.tormero.shoppingguide.ui.fragment.contract.PersonalView;
import com.tormero.shoppingguide.util.intent.UrlLauncher;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

/**
 * The personal tab: version, cache size and clearing, share, update check, and the pages whose
 * links the server hands out.
 */
public class PersonalPresenterImpl implements PersonalPresenter {

    private final PersonalView view;

    public PersonalPresenterImpl(PersonalView view) {
        this.view = view;
    }

    private Activity activity() {
        return view.getHostActivity();
    }

    private String versionName() {
        try {
            return activity().getPackageManager().getPackageInfo(activity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty string, so the version text is left blank.
            return "";
        }
    }

    private File[] cacheDirs() {
        // getExternalCacheDir can return null when external storage is unavailable. sizeOf and
        // deleteContents both accept null.
        return new File[]{activity().getCacheDir(), activity().getExternalCacheDir()};
    }

    /**
     * Adds up file lengths recursively; a directory itself counts 0. A directory holding files of
     * 100 and 50 bytes and a subdirectory with a 25-byte file gives 175. A null or missing file
     * gives 0.
     */
    static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        long size = file.isFile() ? file.length() : 0;
        // listFiles returns null for a plain file or an unreadable directory, which ends the
        // recursion there.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Empties dir depth-first but keeps dir itself. A child is emptied before it is deleted
     * because File.delete fails on a non-empty directory. Delete results are not checked, so
     * anything that can't be removed stays and counts in the next size.
     */
    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteContents(child);
                child.delete();
            }
        }
    }

    private void showCacheSize() {
        long size = 0;
        for (File dir : cacheDirs()) {
            size += sizeOf(dir);
        }
        // formatFileSize turns the byte total into a short human-readable size.
        view.getTvPersonalCacheSize().setText(Formatter.formatFileSize(activity(), size));
    }

    @Override
    public void loadData() {
        view.getTvPersonalVersionName().setText(versionName());
        showCacheSize();
    }

    @Override
    public void clearCache() {
        for (File dir : cacheDirs()) {
            deleteContents(dir);
        }
        // Measured again after deleting, so the shown size is whatever is left.
        showCacheSize();
    }

    private void requestLink(Observable<ApiResponse<LinkBean>> request, Action1<LinkBean> onLink) {
        // Only the response's data reaches onLink; the rest of the response is dropped.
        ApiClient.request(request.map(new rx.functions.Func1<ApiResponse<LinkBean>, LinkBean>() {
            @Override
            public LinkBean call(ApiResponse<LinkBean> response) {
                return response.getData();
            }
        }), onLink, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    private Observable<ApiResponse<LinkBean>> pageLink(String page) {
        Map<String, String> query = new HashMap<>();
        query.put("page", page);
        return ApiClient.create(ApiClient.BASE_URL).getLink(RequestParamUtil.buildParams(query, activity()));
    }

    @Override
    public void share() {
        requestLink(pageLink("share"), new Action1<LinkBean>() {
            @Override
            public void call(LinkBean link) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                // The shared text is the share_text string, a space, then the server's url.
                send.putExtra(Intent.EXTRA_TEXT, activity().getString(R.string.share_text) + " " + link.getUrl());
                activity().startActivity(Intent.createChooser(send, activity().getString(R.string.share_title)));
            }
        });
    }

    /**
     * True when newest is a later dotted version than current: "1.10.0" is later than "1.9.2".
     */
    static boolean isNewer(String newest, String current) {
        String[] a = newest.split("\\.");
        String[] b = current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // A missing part counts as 0, so "1.2" equals "1.2.0". Parts compare as numbers, not
            // text.
            int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
            int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
            // The first part that differs decides: "1.10.0" against "1.9.2" stops at 10 against 9
            // and returns true.
            if (x != y) {
                return x > y;
            }
        }
        // Equal versions are not newer, so the "no update" text is shown.
        return false;
    }

    @Override
    public void checkUpdate() {
        requestLink(ApiClient.create(ApiClient.BASE_URL).getVersion(RequestParamUtil.buildParams(new HashMap<>(), activity())),
                new Action1<LinkBean>() {
                    @Override
                    public void call(final LinkBean version) {
                        // The notice is shown in both cases; only its text differs.
                        view.getTvPersonalVersionNameNotification().setVisibility(View.VISIBLE);
                        if (isNewer(version.getText(), versionName())) {
                            view.getTvPersonalVersionNameNotification().setText(
                                    activity().getString(R.string.update_found, version.getText()));
                            // Only a newer version makes the version row open the update link,
                            // with code 20009.
                            view.getLinearVersionName().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    UrlLauncher.open(activity(), version.getUrl(), 20009);
                                }
                            });
                        } else {
                            view.getTvPersonalVersionNameNotification().setText(R.string.update_none);
                        }
                    }
                });
    }

    @Override
    public void openPage(final int code) {
        // The page name sent is the code written as text, so code 123 asks for page "123", and the
        // same code then goes to UrlLauncher.
        requestLink(pageLink(String.valueOf(code)), new Action1<LinkBean>() {
            @Override
            public void call(LinkBean link) {
                UrlLauncher.open(activity(), link.getUrl(), code);
            }
        });
    }

    @Override
    public void openOrderPage(int code) {
        // Order pages use exactly the same path as openPage.
        openPage(code);
    }
}
