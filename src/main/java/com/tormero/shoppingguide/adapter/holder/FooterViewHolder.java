package com.tormero.shoppingguide.adapter.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dataoke.shoppingguide.app760444.R;

/**
 * The load footer: while the last page came full (PAGE_SIZE goods) more is coming and it shows
 * loading, else that the list has ended.
 */
public class FooterViewHolder extends RecyclerView.ViewHolder {

    public static final int PAGE_SIZE = 10;

    private final Activity activity;
    private final ProgressBar progressBar;
    private final TextView textView;

    public FooterViewHolder(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        progressBar = (ProgressBar) itemView.findViewById(R.id.progress_load_footer);
        textView = (TextView) itemView.findViewById(R.id.tv_load_footer);
    }

    public void bind(int pageSize, String text) {
        boolean more = pageSize >= PAGE_SIZE;
        progressBar.setVisibility(more ? View.VISIBLE : View.GONE);
        if (TextUtils.isEmpty(text)) {
            text = activity.getString(more ? R.string.footer_loading : R.string.footer_no_more);
        }
        textView.setText(text);
    }
}
