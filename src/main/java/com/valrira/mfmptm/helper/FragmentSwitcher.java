/*
 * Switches bottom tabs between pages in one container, pairing tab i with fragment class i. Pages
 * are hidden, not removed, so each keeps its state. setTabs and setFragments fill two parallel
 * lists, and selectTab joins them by position. showFragment finds a page by tag or creates it,
 * commits at once, records it as currentFragment and marks its tab selected. The hide pass looks
 * pages up by class name, so a page added under a custom tag is reached only while it is
 * currentFragment.
 */
package com.valrira.mfmptm.helper;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 底部标签切换页面：第 i 个标签对应第 i 个 Fragment，切换时显示选中的、隐藏其余的（不销毁），
 * 选中的标签处于 selected 状态
 */
public class FragmentSwitcher {

    private final FragmentManager fragmentManager;
    private final int containerId;
    /**
     * Tab views by position; index i pairs with index i of fragmentClasses.
     */
    private final List<View> tabs = new ArrayList<>();
    private final List<Class<? extends Fragment>> fragmentClasses = new ArrayList<>();
    /**
     * Last page shown by showFragment, null before the first switch; kept so the next switch can
     * hide it even when its tag is not a class name.
     */
    private Fragment currentFragment;

    public FragmentSwitcher(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /**
     * 设置标签，点击标签即切到对应页面
     */
    public void setTabs(View... tabViews) {
        // Replaces the list. Old views keep their listeners, but selectTab then finds them at
        // index -1 and does nothing.
        tabs.clear();
        tabs.addAll(Arrays.asList(tabViews));
        for (final View tab : tabs) {
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The loop variable is final and captured, so each listener passes its own tab
                    // view.
                    selectTab(tab);
                }
            });
        }
    }

    @SafeVarargs
    public final void setFragments(Class<? extends Fragment>... classes) {
        fragmentClasses.clear();
        fragmentClasses.addAll(Arrays.asList(classes));
    }

    public void selectTab(View tab) {
        int index = tabs.indexOf(tab);
        // An unknown view, or a tab with no class at its index, is ignored. Example: with 4 tabs
        // and 3 classes, the fourth tab does nothing.
        if (index >= 0 && index < fragmentClasses.size()) {
            // No bundle and no tag: the page uses its class name as tag and keeps its current
            // arguments.
            showFragment(fragmentClasses.get(index), null, tab, null);
        }
    }

    /**
     * 当前显示的页面
     */
    @SuppressWarnings("unchecked")
    public <T extends Fragment> T getCurrentFragment() {
        return (T) currentFragment;
    }

    /**
     * 显示 fragmentClass 的页面并选中它的标签（tab 为空时按位置找）。bundle 放进该页面的
     * arguments：页面还没建时随之创建，已建时并入原有的 arguments。tag 为空时用类名
     */
    public void showFragment(Class<? extends Fragment> fragmentClass, Bundle bundle, View tab, String tag) {
        if (fragmentClass == null) {
            return;
        }
        String fragmentTag = tag != null ? tag : fragmentClass.getName();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hides every registered class's page found under its class-name tag, except the requested
        // class.
        for (Class<? extends Fragment> clazz : fragmentClasses) {
            Fragment other = fragmentManager.findFragmentByTag(clazz.getName());
            if (other != null && clazz != fragmentClass) {
                transaction.hide(other);
            }
        }
        // Catches a current page added under a custom tag, which the loop cannot find. It is
        // skipped when it is the page being shown, so that page is not hidden again.
        if (currentFragment != null && !fragmentTag.equals(currentFragment.getTag())) {
            transaction.hide(currentFragment);
        }
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        if (fragment == null) {
            fragment = newFragment(fragmentClass, bundle);
            transaction.add(containerId, fragment, fragmentTag);
        } else {
            // Pages made by newFragment always have arguments, so the bundle is merged in; if a
            // page's arguments are null, the bundle is dropped.
            if (bundle != null && fragment.getArguments() != null) {
                fragment.getArguments().putAll(bundle);
            }
            transaction.show(fragment);
        }
        // Commits synchronously, so the next findFragmentByTag already sees an added page. State
        // loss is allowed, so a switch after onSaveInstanceState does not throw.
        transaction.commitNowAllowingStateLoss();
        currentFragment = fragment;

        int index = fragmentClasses.indexOf(fragmentClass);
        // Picks the passed view, else the tab at the class's index, else none. Example: a class at
        // index 2 with three tabs selects tabs.get(2); an unregistered class gives -1 and clears
        // every tab.
        View selectedTab = tab != null ? tab : (index >= 0 && index < tabs.size() ? tabs.get(index) : null);
        for (View view : tabs) {
            view.setSelected(view == selectedTab);
        }
    }

    /**
     * Needs a public no-argument constructor; if one cannot be used, an IllegalStateException
     * naming the class is thrown.
     */
    private Fragment newFragment(Class<? extends Fragment> fragmentClass, Bundle bundle) {
        Fragment fragment;
        try {
            fragment = fragmentClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("Cannot create " + fragmentClass.getName(), e);
        }
        // 总带一个 arguments，以后的 bundle 才能并进去
        fragment.setArguments(bundle != null ? new Bundle(bundle) : new Bundle());
        return fragment;
    }
}
