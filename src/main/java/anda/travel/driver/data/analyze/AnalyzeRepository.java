/*
 * Singleton implementation of AnalyzeSource that keeps the DriverApi and SP instances passed to
 * its injected constructor.
 */
package anda.travel.driver.data.analyze;

import anda.travel.driver.api.DriverApi;
import anda.travel.utils.SP;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AnalyzeRepository implements AnalyzeSource {
    DriverApi mDriverApi;
    SP mSP;

    /**
     * Dagger calls this constructor and supplies both arguments.
     */
    @Inject
    public AnalyzeRepository(DriverApi driverApi, SP sp) {
        mDriverApi = driverApi;
        mSP = sp;
    }
}
