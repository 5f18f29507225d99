/*
 * Stores the code-screen view given at construction and returns that same instance from
 * provideView every time.
 */
package anda.travel.driver.module.account.code.dagger;

import anda.travel.driver.module.account.code.CodeContract;

import dagger.Provides;

@dagger.Module
public class CodeModule {

    private final CodeContract.View view;

    public CodeModule(CodeContract.View view) {
        this.view = view;
    }

    @Provides
    public CodeContract.View provideView() {
        return view;
    }
}
