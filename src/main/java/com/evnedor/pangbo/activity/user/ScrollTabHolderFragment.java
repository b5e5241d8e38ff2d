/*
 * Base for pager fragments that act as a ScrollTabHolder themselves and also keep another holder,
 * set from outside, to pass scroll events on to.
 */
package com.evnedor.pangbo.activity.user;

import com.evnedor.pangbo.base.BaseFragment;

public abstract class ScrollTabHolderFragment extends BaseFragment implements ScrollTabHolder {

    protected ScrollTabHolder mScrollTabHolder;

    public void setScrollTabHolder(ScrollTabHolder scrollTabHolder) {
        mScrollTabHolder = scrollTabHolder;
    }

}
