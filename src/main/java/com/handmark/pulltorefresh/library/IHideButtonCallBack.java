/*
 * Keeps one lazily created shared instance that holds a single HideButtonCallBack and passes each
 * of its three button calls on to it.
 */
package com.handmark.pulltorefresh.library;

public class IHideButtonCallBack {
    private HideButtonCallBack Callback;
    /**
     * Built on the first getInstance call, so every caller shares the same stored callback.
     */
    private static IHideButtonCallBack iHideButtonCallBack = null;
    public static IHideButtonCallBack getInstance(){
        if(iHideButtonCallBack == null){
            iHideButtonCallBack = new IHideButtonCallBack();
        }
        return iHideButtonCallBack;
    }

    /**
     * Requires setHideButtonCallback first; with no callback set, these forwards throw
     * NullPointerException.
     */
    public void hideButton(){
        this.Callback.hideButton();
    }
    /**
     * Forwards to the interface's shwoButton method.
     */
    public void ShowButton(){
        this.Callback.shwoButton();
    }
    public void idleButton(){
        this.Callback.idleButton();
    }

    /**
     * Replaces any earlier callback, so all holders of the shared instance reach the new one.
     */
    public void setHideButtonCallback(HideButtonCallBack callback){
        this.Callback = callback;
    }

}
