/*
 * Views show toasts, by resource id or by text, and a loading indicator.
 */
package anda.travel.driver.common.impl;

/**
 * What every presenter may call on its view.
 */
public interface IBaseView<P> {

    void toast(int messageRes);

    void toast(String message);

    void showLoadingView(boolean cancelable);

    void hideLoadingView();
}
