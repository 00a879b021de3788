// Stand-in for the outside ConvenientBanner library (no registry serves it): its item click callback.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
