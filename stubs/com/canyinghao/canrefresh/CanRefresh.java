// Stand-in for CanRefreshLayout's header/footer contract.
package com.canyinghao.canrefresh;

/**
 * CanRefreshLayout 驱动的头部/底部视图
 */
public interface CanRefresh {
    /** true 为头部（下拉刷新），false 为底部（上拉加载） */
    void setIsHeaderOrFooter(boolean isHeader);

    /** 拖动中；fraction 为拖出距离与自身高度之比，到 1 即松手可触发 */
    void onPositionChange(float fraction);

    /** 松手，开始刷新或加载 */
    void onRelease();

    /** 回到初始状态 */
    void onReset();
}
