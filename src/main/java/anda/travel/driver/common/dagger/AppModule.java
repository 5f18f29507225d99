/*
 * A Dagger module that makes the SP store from the Application it is given, and then the three
 * Retrofit interfaces from that store. Each one is @Singleton, so the component builds each of
 * them once.
 */
package anda.travel.driver.common.dagger;

import anda.travel.driver.api.DriverApi;
import anda.travel.driver.api.OfflineApi;
import anda.travel.driver.api.OrderApi;
import anda.travel.driver.common.Application;
import anda.travel.network.RetrofitRequestTool;
import anda.travel.utils.SP;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The store and the server interfaces.
 */
@Module
public class AppModule {

    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public SP provideSP() {
        // The Application given to the constructor is the context for the store.
        return SP.getInstance(application);
    }

    @Provides
    @Singleton
    public DriverApi provideDriverApi(SP sp) {
        // Asks RetrofitRequestTool for a Retrofit built with the store, then lets Retrofit create
        // the interface's implementation from its annotations.
        return RetrofitRequestTool.getRetrofit(sp).create(DriverApi.class);
    }

    @Provides
    @Singleton
    public OfflineApi provideOfflineApi(SP sp) {
        return RetrofitRequestTool.getRetrofit(sp).create(OfflineApi.class);
    }

    @Provides
    @Singleton
    public OrderApi provideOrderApi(SP sp) {
        return RetrofitRequestTool.getRetrofit(sp).create(OrderApi.class);
    }
}
