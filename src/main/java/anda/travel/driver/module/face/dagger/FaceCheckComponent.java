/*
 * Dagger component that takes shared objects from AppComponent and the view from FaceCheckModule
 * to inject a FaceCheckActivity.
 */
package anda.travel.driver.module.face.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.face.FaceCheckActivity;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = FaceCheckModule.class)
public interface FaceCheckComponent {

    void inject(FaceCheckActivity activity);
}
