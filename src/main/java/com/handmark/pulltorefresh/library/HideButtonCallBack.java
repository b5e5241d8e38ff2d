/*
 * Declares the three button actions, hideButton, shwoButton and idleButton, that
 * IHideButtonCallBack forwards to.
 */
package com.handmark.pulltorefresh.library;

public interface HideButtonCallBack {
    void hideButton();
    void shwoButton();
    void idleButton();
}
