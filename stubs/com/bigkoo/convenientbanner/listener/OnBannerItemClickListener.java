// Stand-in for ConvenientBanner's page click listener.
package com.bigkoo.convenientbanner.listener;

/**
 * 点击第 position 页
 */
public interface OnBannerItemClickListener {
    void onItemClick(int position);
}
