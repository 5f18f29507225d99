/*
 * Keeps the identity view given at construction and returns that one instance whenever the
 * component asks for it. A null view fails only when first provided.
 */
package anda.travel.driver.module.account.identity.dagger;

import anda.travel.driver.module.account.identity.IdentifyContract;

import dagger.Provides;

@dagger.Module
public class IdentifyModule {

    private final IdentifyContract.View view;

    public IdentifyModule(IdentifyContract.View view) {
        this.view = view;
    }

    @Provides
    public IdentifyContract.View provideView() {
        return view;
    }
}
