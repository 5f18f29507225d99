/*
 * The Dagger component, scoped @Singleton, with AppModule as its only module. Its inject methods
 * fill the fields of the listed Application, activities, fragment and SocketService, and its
 * provision methods let other code take the shared repositories. DaggerAppComponent implements it.
 * Passing a subclass to an inject method fills only the fields that the listed type declares.
 */
package anda.travel.driver.common.dagger;

import anda.travel.driver.common.Application;
import anda.travel.driver.data.analyze.AnalyzeRepository;
import anda.travel.driver.data.dispatch.DispatchRepository;
import anda.travel.driver.data.duty.DutyRepository;
import anda.travel.driver.data.message.MessageRepository;
import anda.travel.driver.data.offline.OfflineRepository;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.account.firstlogin.FirstLoginActivity;
import anda.travel.driver.module.account.newpwd.InnerNewPwdActivity;
import anda.travel.driver.module.account.newpwd.InnerOldPwdActivity;
import anda.travel.driver.module.amap.AMapPositionActivity;
import anda.travel.driver.module.launch.LaunchActivity;
import anda.travel.driver.module.main.debug.DebugMessageFragment;
import anda.travel.driver.mqtt.SocketService;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The application-wide component: the repositories every screen shares.
 */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    void inject(Application application);

    void inject(LaunchActivity launchActivity);

    void inject(SocketService socketService);

    void inject(InnerOldPwdActivity innerOldPwdActivity);

    void inject(InnerNewPwdActivity innerNewPwdActivity);

    void inject(FirstLoginActivity firstLoginActivity);

    void inject(DebugMessageFragment debugMessageFragment);

    void inject(AMapPositionActivity aMapPositionActivity);

    /**
     * Returns the same instance on every call for one component, because the generated provider is
     * scoped.
     */
    UserRepository userRepository();

    DutyRepository dutyRepository();

    DispatchRepository dispatchRepository();

    OrderRepository orderRepository();

    MessageRepository messageRepository();

    OfflineRepository offlineRepository();

    AnalyzeRepository analyzeRepository();
}
