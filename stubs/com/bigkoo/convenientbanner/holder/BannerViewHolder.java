// Stand-in for ConvenientBanner's page holder.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * 一页的视图：先 createView，再 bindView 填入该页数据
 */
public interface BannerViewHolder<T> {
    View createView(Context context);

    void bindView(Context context, int position, T data);
}
