/*
 * Presenters implement start and detachView; nothing here fixes when either is called.
 */
package anda.travel.driver.common.impl;

/**
 * What every screen's presenter offers its view.
 */
public interface IBasePresenter {

    void start();

    void detachView();
}
