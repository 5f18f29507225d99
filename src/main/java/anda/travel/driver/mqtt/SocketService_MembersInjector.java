/*
 * Fills the seven @Inject fields of SocketService from javax.inject providers. The providers are
 * captured once, through the constructor or the static create factory, and injectMembers then
 * calls get on each one and writes the result straight into the service's public fields. Whether
 * get returns a shared or a new object is up to each provider, so this class keeps no instances of
 * its own. SocketService reads these fields in onCreate right after its inject call, so they must
 * be filled by then.
 */
package anda.travel.driver.mqtt;

import anda.travel.driver.data.analyze.AnalyzeRepository;
import anda.travel.driver.data.dispatch.DispatchRepository;
import anda.travel.driver.data.duty.DutyRepository;
import anda.travel.driver.data.message.MessageRepository;
import anda.travel.driver.data.offline.OfflineRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.utils.SP;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocketService_MembersInjector implements MembersInjector<SocketService> {
    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<DutyRepository> dutyRepositoryProvider;

    private final Provider<MessageRepository> messageRepositoryProvider;

    private final Provider<DispatchRepository> dispatchRepositoryProvider;

    private final Provider<OfflineRepository> offlineRepositoryProvider;

    private final Provider<AnalyzeRepository> analyzeRepositoryProvider;

    private final Provider<SP> spProvider;

    public SocketService_MembersInjector(Provider<UserRepository> userRepositoryProvider,
                                         Provider<DutyRepository> dutyRepositoryProvider,
                                         Provider<MessageRepository> messageRepositoryProvider,
                                         Provider<DispatchRepository> dispatchRepositoryProvider,
                                         Provider<OfflineRepository> offlineRepositoryProvider,
                                         Provider<AnalyzeRepository> analyzeRepositoryProvider,
                                         Provider<SP> spProvider) {
        // assert runs only when Java assertions are enabled; with them off a null provider is
        // stored here and fails only when injectMembers calls get on it.
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert dutyRepositoryProvider != null;
        this.dutyRepositoryProvider = dutyRepositoryProvider;
        assert messageRepositoryProvider != null;
        this.messageRepositoryProvider = messageRepositoryProvider;
        assert dispatchRepositoryProvider != null;
        this.dispatchRepositoryProvider = dispatchRepositoryProvider;
        assert offlineRepositoryProvider != null;
        this.offlineRepositoryProvider = offlineRepositoryProvider;
        assert analyzeRepositoryProvider != null;
        this.analyzeRepositoryProvider = analyzeRepositoryProvider;
        assert spProvider != null;
        this.spProvider = spProvider;
    }

    /**
     * Static factory that only forwards to the constructor, so the arguments must keep the same
     * order as the constructor parameters.
     */
    public static MembersInjector<SocketService> create(Provider<UserRepository> userRepositoryProvider,
                                                        Provider<DutyRepository> dutyRepositoryProvider,
                                                        Provider<MessageRepository> messageRepositoryProvider,
                                                        Provider<DispatchRepository> dispatchRepositoryProvider,
                                                        Provider<OfflineRepository> offlineRepositoryProvider,
                                                        Provider<AnalyzeRepository> analyzeRepositoryProvider,
                                                        Provider<SP> spProvider) {
        return new SocketService_MembersInjector(
                userRepositoryProvider,
                dutyRepositoryProvider,
                messageRepositoryProvider,
                dispatchRepositoryProvider,
                offlineRepositoryProvider,
                analyzeRepositoryProvider,
                spProvider);
    }

    @Override
    public void injectMembers(SocketService instance) {
        // A null service is rejected before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are filled in declaration order, so a provider that throws leaves every later
        // field unset.
        instance.userRepository = userRepositoryProvider.get();
        instance.dutyRepository = dutyRepositoryProvider.get();
        instance.messageRepository = messageRepositoryProvider.get();
        instance.dispatchRepository = dispatchRepositoryProvider.get();
        instance.offlineRepository = offlineRepositoryProvider.get();
        instance.analyzeRepository = analyzeRepositoryProvider.get();
        instance.sp = spProvider.get();
    }
}
