/*
 * Implements ChatComponent by chaining providers. The module's view factory feeds the presenter
 * factory, which feeds the fragment's members injector, and inject runs that injector. The Builder
 * collects the ChatModule and the AppComponent, and build refuses to create the component unless
 * both are set. initialize wires the chain once, at construction.
 */
package anda.travel.driver.module.order.ongoing.chat;

import anda.travel.driver.common.dagger.AppComponent;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChatComponent implements ChatComponent {
  private MembersInjector<ChatFragment> chatFragmentMembersInjector;

  private Provider<ChatContract.View> viewProvider;

  private Provider<ChatPresenter> chatPresenterProvider;

  private DaggerChatComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.viewProvider = ChatModule_ProvideChatContractViewFactory.create(builder.chatModule);

    // The presenter gets no field injection, hence the no-op injector; only its constructor
    // argument comes from viewProvider.
    this.chatPresenterProvider =
        ChatPresenter_Factory.create(
            MembersInjectors.noOp(), viewProvider);

    this.chatFragmentMembersInjector =
        ChatFragment_MembersInjector.create(chatPresenterProvider);
  }

  @Override
  public void inject(ChatFragment fragment) {
    chatFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private ChatModule chatModule;

    private AppComponent appComponent;

    private Builder() {}

    public ChatComponent build() {
      // Both checks run at build time, so forgetting either builder call fails here with the
      // missing type named in the message.
      if (chatModule == null) {
        throw new IllegalStateException(ChatModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChatComponent(this);
    }

    public Builder chatModule(ChatModule chatModule) {
      // checkNotNull rejects a null module at the setter, so once this field is set it is never
      // null.
      this.chatModule = Preconditions.checkNotNull(chatModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
