/*
 * Stand-in for the mPaaS Nebula custom title bar base (com.alipay.mobile.nebula.view): the
 * members a title bar implements.
 */
package com.alipay.mobile.nebula.view;

import android.view.View;
import android.widget.TextView;

import java.util.List;

public abstract class AbsTitleView {
    public static class MenuData {
    }

    public abstract TextView getMainTitleView();

    public abstract TextView getSubTitleView();

    public abstract String getTitle();

    public abstract View getContentView();

    public abstract void setTitle(String title);

    public abstract void setSubTitle(String subTitle);

    public abstract void resetTitle();

    public abstract void showBackButton(boolean show);

    public abstract void showCloseButton(boolean show);

    public abstract void setBackgroundColor(int color);

    public abstract int getBackgroundColor();

    public abstract void setBackgroundAlphaValue(int alpha);

    public abstract void showTitleLoading(boolean show);

    public abstract View getPopAnchor();

    public abstract void showBackHome(boolean show);

    public abstract void setOptionMenu(boolean reset, boolean override, boolean isTinyApp, List<MenuData> menus);

    public abstract View getOptionMenuContainer(int index);

    public abstract void showOptionMenu(boolean show);
}
