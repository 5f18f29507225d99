/*
 * Builds the object graph for AppComponent. initialize wires the providers in dependency order and
 * wraps each @Singleton binding in DoubleCheck; the inject and provision methods only read from
 * them. Nothing is made inside initialize itself: each object is created the first time its
 * provider's get() runs, for example when inject(SocketService) pulls six repositories and SP. The
 * user, duty and order sources are not wrapped, but only the wrapped repositories take them. The
 * component is made through Builder, which insists on an AppModule.
 */
package anda.travel.driver.common.dagger;

import anda.travel.driver.api.DriverApi;
import anda.travel.driver.api.OfflineApi;
import anda.travel.driver.api.OrderApi;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.Application_MembersInjector;
import anda.travel.driver.data.analyze.AnalyzeRepository;
import anda.travel.driver.data.analyze.AnalyzeRepository_Factory;
import anda.travel.driver.data.dispatch.DispatchRepository;
import anda.travel.driver.data.duty.DutyRepository;
import anda.travel.driver.data.duty.remote.DutyRemoteSource;
import anda.travel.driver.data.duty.remote.DutyRemoteSource_Factory;
import anda.travel.driver.data.message.MessageRepository;
import anda.travel.driver.data.message.MessageRepository_Factory;
import anda.travel.driver.data.offline.OfflineRepository;
import anda.travel.driver.data.offline.OfflineRepository_Factory;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.order.local.OrderLocalSource;
import anda.travel.driver.data.order.remote.OrderRemoteSource;
import anda.travel.driver.data.order.remote.OrderRemoteSource_Factory;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.data.user.UserRepository_Factory;
import anda.travel.driver.data.user.local.UserLocalSource;
import anda.travel.driver.data.user.local.UserLocalSource_Factory;
import anda.travel.driver.data.user.remote.UserRemoteSource;
import anda.travel.driver.module.account.firstlogin.FirstLoginActivity;
import anda.travel.driver.module.account.firstlogin.FirstLoginActivity_MembersInjector;
import anda.travel.driver.module.account.newpwd.InnerNewPwdActivity;
import anda.travel.driver.module.account.newpwd.InnerNewPwdActivity_MembersInjector;
import anda.travel.driver.module.account.newpwd.InnerOldPwdActivity;
import anda.travel.driver.module.account.newpwd.InnerOldPwdActivity_MembersInjector;
import anda.travel.driver.module.amap.AMapPositionActivity;
import anda.travel.driver.module.amap.AMapPositionActivity_MembersInjector;
import anda.travel.driver.module.launch.LaunchActivity;
import anda.travel.driver.module.launch.LaunchActivity_MembersInjector;
import anda.travel.driver.module.main.debug.DebugMessageFragment;
import anda.travel.driver.module.main.debug.DebugMessageFragment_MembersInjector;
import anda.travel.driver.mqtt.SocketService;
import anda.travel.driver.mqtt.SocketService_MembersInjector;
import anda.travel.utils.SP;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every @Singleton provider is wrapped in DoubleCheck, so each repository exists once per
 * component.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Kept in fields so the inject and provision methods, which can be called at any time after
     * construction, reach the providers that initialize wired.
     */
    private Provider<SP> provideSPProvider;
    private Provider<DriverApi> provideDriverApiProvider;
    private Provider<OfflineApi> provideOfflineApiProvider;
    private Provider<UserLocalSource> userLocalSourceProvider;
    private Provider<UserRemoteSource> userRemoteSourceProvider;
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<DutyRemoteSource> dutyRemoteSourceProvider;
    private Provider<DutyRepository> dutyRepositoryProvider;
    private Provider<DispatchRepository> dispatchRepositoryProvider;
    private Provider<MessageRepository> messageRepositoryProvider;
    private Provider<OfflineRepository> offlineRepositoryProvider;
    private Provider<AnalyzeRepository> analyzeRepositoryProvider;
    private Provider<OrderApi> provideOrderApiProvider;
    private Provider<OrderRepository> orderRepositoryProvider;
    private MembersInjector<Application> applicationMembersInjector;
    private MembersInjector<LaunchActivity> launchActivityMembersInjector;
    private MembersInjector<SocketService> socketServiceMembersInjector;
    private MembersInjector<InnerOldPwdActivity> innerOldPwdActivityMembersInjector;
    private MembersInjector<InnerNewPwdActivity> innerNewPwdActivityMembersInjector;
    private MembersInjector<FirstLoginActivity> firstLoginActivityMembersInjector;
    private MembersInjector<DebugMessageFragment> debugMessageFragmentMembersInjector;
    private MembersInjector<AMapPositionActivity> aMapPositionActivityMembersInjector;

    private DaggerAppComponent(Builder builder) {
        assert builder != null;
        // All wiring happens in the constructor, so a built component is complete before the first
        // inject call.
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // Captured as a final local so the anonymous factories below can call the module later.
        final AppModule appModule = builder.appModule;

        // DoubleCheck calls provideSP on the first get() and caches the result; every later get(),
        // from any thread, returns that same store.
        this.provideSPProvider = DoubleCheck.provider(new Factory<SP>() {
            @Override
            public SP get() {
                // A null from the module fails here with this message instead of being cached.
                return Preconditions.checkNotNull(appModule.provideSP(),
                    "Cannot return null from a non-@Nullable @Provides method");
            }
        });
        this.provideDriverApiProvider = DoubleCheck.provider(new Factory<DriverApi>() {
            @Override
            public DriverApi get() {
                // provideSPProvider.get() runs inside get(), so the first request for the API also
                // makes the store if needed, and every API shares that one store.
                return Preconditions.checkNotNull(appModule.provideDriverApi(provideSPProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method");
            }
        });
        this.provideOfflineApiProvider = DoubleCheck.provider(new Factory<OfflineApi>() {
            @Override
            public OfflineApi get() {
                return Preconditions.checkNotNull(appModule.provideOfflineApi(provideSPProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method");
            }
        });
        this.userLocalSourceProvider = UserLocalSource_Factory.create(provideSPProvider);
        // Not scoped: each get() builds a new UserRemoteSource over the one shared DriverApi.
        this.userRemoteSourceProvider = new Factory<UserRemoteSource>() {
            @Override
            public UserRemoteSource get() {
                return new UserRemoteSource(provideDriverApiProvider.get());
            }
        };
        // Wrapped in DoubleCheck, so the duty, message, offline and order sources below and the
        // injected screens all share one UserRepository.
        this.userRepositoryProvider = DoubleCheck.provider(UserRepository_Factory.create(
            userLocalSourceProvider, userRemoteSourceProvider, provideSPProvider, provideDriverApiProvider));
        // create receives userRepositoryProvider's value at this moment, so that field must
        // already be assigned; this is why the assignments follow dependency order.
        this.dutyRemoteSourceProvider =
            DutyRemoteSource_Factory.create(provideDriverApiProvider, userRepositoryProvider);
        // This factory reads its fields when get() runs, not when it is made, so it only needs
        // them to be assigned by then.
        this.dutyRepositoryProvider = DoubleCheck.provider(new Factory<DutyRepository>() {
            @Override
            public DutyRepository get() {
                return new DutyRepository(dutyRemoteSourceProvider.get(), provideSPProvider.get());
            }
        });
        // DispatchRepository takes no dependencies, but it is still one shared instance.
        this.dispatchRepositoryProvider = DoubleCheck.provider(new Factory<DispatchRepository>() {
            @Override
            public DispatchRepository get() {
                return new DispatchRepository();
            }
        });
        // Scoped, and built on the shared user repository.
        this.messageRepositoryProvider =
            DoubleCheck.provider(MessageRepository_Factory.create(userRepositoryProvider));
        this.offlineRepositoryProvider = DoubleCheck.provider(OfflineRepository_Factory.create(
            userRepositoryProvider, provideOfflineApiProvider, provideSPProvider));
        this.analyzeRepositoryProvider = DoubleCheck.provider(
            AnalyzeRepository_Factory.create(provideDriverApiProvider, provideSPProvider));
        // Assigned after the repositories above, which don't use it; only the order remote source
        // below does.
        this.provideOrderApiProvider = DoubleCheck.provider(new Factory<OrderApi>() {
            @Override
            public OrderApi get() {
                return Preconditions.checkNotNull(appModule.provideOrderApi(provideSPProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method");
            }
        });
        // A local rather than a field, since only the order repository's factory uses it; being
        // final lets the anonymous class capture it.
        final Provider<OrderRemoteSource> orderRemoteSourceProvider =
            OrderRemoteSource_Factory.create(provideOrderApiProvider, userRepositoryProvider, provideDriverApiProvider);
        this.orderRepositoryProvider = DoubleCheck.provider(new Factory<OrderRepository>() {
            @Override
            public OrderRepository get() {
                // Each OrderRepository gets a new OrderLocalSource made right here rather than one
                // from the graph; DoubleCheck means this happens only once.
                return new OrderRepository(new OrderLocalSource(), orderRemoteSourceProvider.get());
            }
        });

        // Injectors are made last because they take providers that must all be assigned by now.
        this.applicationMembersInjector = Application_MembersInjector.create(provideSPProvider);
        this.launchActivityMembersInjector =
            LaunchActivity_MembersInjector.create(userRepositoryProvider, provideSPProvider);
        // The injector keeps providers, not values, so the service's repositories are created at
        // injection, not here.
        this.socketServiceMembersInjector = SocketService_MembersInjector.create(
            userRepositoryProvider,
            dutyRepositoryProvider,
            messageRepositoryProvider,
            dispatchRepositoryProvider,
            offlineRepositoryProvider,
            analyzeRepositoryProvider,
            provideSPProvider);
        this.innerOldPwdActivityMembersInjector =
            InnerOldPwdActivity_MembersInjector.create(userRepositoryProvider);
        this.innerNewPwdActivityMembersInjector =
            InnerNewPwdActivity_MembersInjector.create(userRepositoryProvider);
        this.firstLoginActivityMembersInjector =
            FirstLoginActivity_MembersInjector.create(userRepositoryProvider);
        this.debugMessageFragmentMembersInjector =
            DebugMessageFragment_MembersInjector.create(messageRepositoryProvider);
        this.aMapPositionActivityMembersInjector =
            AMapPositionActivity_MembersInjector.create(userRepositoryProvider);
    }

    @Override
    public void inject(Application application) {
        // Fills Application.mSP from the store provider, and makes the store if this is its first
        // use.
        applicationMembersInjector.injectMembers(application);
    }

    @Override
    public void inject(LaunchActivity launchActivity) {
        launchActivityMembersInjector.injectMembers(launchActivity);
    }

    @Override
    public void inject(SocketService socketService) {
        // Hands the service its six repositories and the store, making any that don't exist yet.
        socketServiceMembersInjector.injectMembers(socketService);
    }

    @Override
    public void inject(InnerOldPwdActivity innerOldPwdActivity) {
        innerOldPwdActivityMembersInjector.injectMembers(innerOldPwdActivity);
    }

    @Override
    public void inject(InnerNewPwdActivity innerNewPwdActivity) {
        innerNewPwdActivityMembersInjector.injectMembers(innerNewPwdActivity);
    }

    @Override
    public void inject(FirstLoginActivity firstLoginActivity) {
        firstLoginActivityMembersInjector.injectMembers(firstLoginActivity);
    }

    @Override
    public void inject(DebugMessageFragment debugMessageFragment) {
        debugMessageFragmentMembersInjector.injectMembers(debugMessageFragment);
    }

    @Override
    public void inject(AMapPositionActivity aMapPositionActivity) {
        aMapPositionActivityMembersInjector.injectMembers(aMapPositionActivity);
    }

    @Override
    public UserRepository userRepository() {
        // Builds the user repository on the first call, with its sources, store and DriverApi;
        // later calls return that same instance.
        return userRepositoryProvider.get();
    }

    @Override
    public DutyRepository dutyRepository() {
        return dutyRepositoryProvider.get();
    }

    @Override
    public DispatchRepository dispatchRepository() {
        return dispatchRepositoryProvider.get();
    }

    @Override
    public OrderRepository orderRepository() {
        // On the first call it also makes the OrderApi, the order remote source and a fresh
        // OrderLocalSource.
        return orderRepositoryProvider.get();
    }

    @Override
    public MessageRepository messageRepository() {
        return messageRepositoryProvider.get();
    }

    @Override
    public OfflineRepository offlineRepository() {
        return offlineRepositoryProvider.get();
    }

    @Override
    public AnalyzeRepository analyzeRepository() {
        return analyzeRepositoryProvider.get();
    }

    /**
     * The only way to get a component, since the component's constructor is private.
     */
    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        public AppComponent build() {
            // Checked at build rather than when the module is first used, so a missing module
            // fails before any injection.
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(this);
        }

        public Builder appModule(AppModule appModule) {
            // Rejects null right away, so build's check only catches a module that was never set.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }
}
