// Stand-in for ConvenientBanner's holder factory.
package com.bigkoo.convenientbanner.holder;

/**
 * 为每一页造一个 holder
 */
public interface BannerHolderCreator {
    BannerViewHolder<?> createHolder();
}
