/*
 * Provides an AbsTitleView that meets the container's title-bar contract but draws nothing. Every
 * view getter returns null, every setter and show call does nothing, and getBackgroundColor always
 * reports 0. getTitle always returns the same fixed string, whatever was passed to setTitle, so
 * callers must cope with null views.
 */
package com.belbevo.dinggong.mini;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alipay.mobile.nebula.view.AbsTitleView;

import java.util.List;

public class TinyNavigationBar extends AbsTitleView {

    /**
     * Neither the context nor anything else is kept, so the object holds no state.
     */
    public TinyNavigationBar(Context context) {
    }

    @Override
    public TextView getMainTitleView() {
        return null;
    }

    @Override
    public TextView getSubTitleView() {
        return null;
    }

    @Override
    public String getTitle() {
        // Stays fixed because setTitle and resetTitle store nothing.
        return "叮功出行";
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void setSubTitle(String subTitle) {

    }

    @Override
    public void resetTitle() {

    }

    @Override
    public void showBackButton(boolean show) {

    }

    @Override
    public void showCloseButton(boolean show) {

    }

    @Override
    public void setBackgroundColor(int color) {

    }

    @Override
    public int getBackgroundColor() {
        return 0;
    }

    @Override
    public void setBackgroundAlphaValue(int alpha) {

    }

    @Override
    public void showTitleLoading(boolean show) {

    }

    @Override
    public View getPopAnchor() {
        return null;
    }

    @Override
    public void showBackHome(boolean show) {

    }

    @Override
    public void setOptionMenu(boolean reset, boolean override, boolean isTinyApp, List<MenuData> menus) {

    }

    @Override
    public View getOptionMenuContainer(int index) {
        return null;
    }

    @Override
    public void showOptionMenu(boolean show) {

    }
}
