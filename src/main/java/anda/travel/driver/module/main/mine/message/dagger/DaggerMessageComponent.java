/*
 * Wires the message screen. A Builder takes the screen's MessageModule and the shared
 * AppComponent, and build checks that both are set. initialize then chains the module's view and
 * AppComponent's repositories through MessagePresenter_Factory into the activity's members
 * injector. inject runs that injector, so every call puts a newly built presenter on the activity.
 * The providers are built once per component, but no presenter is held here.
 */
package anda.travel.driver.module.main.mine.message.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.message.MessageRepository;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.main.mine.message.MessageActivity;
import anda.travel.driver.module.main.mine.message.MessageActivity_MembersInjector;
import anda.travel.driver.module.main.mine.message.MessageContract;
import anda.travel.driver.module.main.mine.message.MessagePresenter;
import anda.travel.driver.module.main.mine.message.MessagePresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMessageComponent implements MessageComponent {
  private Provider<MessageContract.View> viewProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<MessageRepository> messageRepositoryProvider;

  private Provider<OrderRepository> orderRepositoryProvider;

  private Provider<MessagePresenter> messagePresenterProvider;

  private MembersInjector<MessageActivity> messageActivityMembersInjector;

  private DaggerMessageComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The view comes from the module given to the builder, which build has already required to be
    // non-null.
    this.viewProvider = MessageModule_ProvideMessageContractViewFactory.create(builder.messageModule);

    // Each repository provider asks AppComponent again on every get and rejects null, so no
    // repository is cached in this component.
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          // The AppComponent is copied when initialize runs, so the provider no longer depends on
          // the builder afterwards.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.messageRepositoryProvider =
        new Factory<MessageRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public MessageRepository get() {
            return Preconditions.checkNotNull(
                appComponent.messageRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.orderRepositoryProvider =
        new Factory<OrderRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public OrderRepository get() {
            return Preconditions.checkNotNull(
                appComponent.orderRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // The noOp injector leaves the presenter as its constructor made it, and the providers are
    // passed in the factory's order: view, user, message, order.
    this.messagePresenterProvider =
        MessagePresenter_Factory.create(MembersInjectors.<MessagePresenter>noOp(), viewProvider, userRepositoryProvider, messageRepositoryProvider, orderRepositoryProvider);

    // Built last, because it needs the presenter provider created just above.
    this.messageActivityMembersInjector = MessageActivity_MembersInjector.create(messagePresenterProvider);
  }

  @Override
  public void inject(MessageActivity messageActivity) {
    // Injecting the same activity twice replaces its presenter with a second instance.
    messageActivityMembersInjector.injectMembers(messageActivity);
  }

  public static final class Builder {
    private MessageModule messageModule;

    private AppComponent appComponent;

    private Builder() {}

    public MessageComponent build() {
      // Both checks run before construction, so initialize never sees a missing module or
      // AppComponent; passing null to a setter already throws there.
      if (messageModule == null) {
        throw new IllegalStateException(MessageModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMessageComponent(this);
    }

    public Builder setModule(MessageModule messageModule) {
      this.messageModule = Preconditions.checkNotNull(messageModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
