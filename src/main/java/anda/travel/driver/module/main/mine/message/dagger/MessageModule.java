/*
 * Carries the message view passed to its constructor and hands out that same instance whenever the
 * graph asks for the view.
 */
package anda.travel.driver.module.main.mine.message.dagger;

import anda.travel.driver.module.main.mine.message.MessageContract;

import dagger.Provides;

@dagger.Module
public class MessageModule {

    private final MessageContract.View view;

    public MessageModule(MessageContract.View view) {
        this.view = view;
    }

    @Provides
    public MessageContract.View provideMessageContractView() {
        return view;
    }
}
