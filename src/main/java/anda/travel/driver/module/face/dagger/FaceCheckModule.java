/*
 * Dagger module that supplies the FaceCheckContract.View given to its constructor, so everything
 * in the graph that needs that view gets this same object.
 */
package anda.travel.driver.module.face.dagger;

import anda.travel.driver.module.face.FaceCheckContract;

import dagger.Provides;

@dagger.Module
public class FaceCheckModule {

    private final FaceCheckContract.View view;

    public FaceCheckModule(FaceCheckContract.View view) {
        this.view = view;
    }

    @Provides
    public FaceCheckContract.View provideView() {
        return view;
    }
}
