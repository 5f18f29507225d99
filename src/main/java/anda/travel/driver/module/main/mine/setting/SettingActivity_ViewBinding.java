/*
 * Binds the setting screen's views to fields on a SettingActivity and routes clicks on ten of
 * those views to the activity's single onClick(View) method. The constructor looks up each view in
 * the given source view by its resource id, stores it in the target's fields and attaches a
 * listener. Views that only take clicks are also kept in private fields so unbind() can detach
 * their listeners. unbind() must run exactly once, after the constructor, to null the target's
 * view fields and drop the listeners.
 */
package anda.travel.driver.module.main.mine.setting;

import anda.travel.driver.R;
import anda.travel.driver.widget.SwitchView;
import anda.travel.view.HeadView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binding is generic over T so the same binder also serves subclasses of SettingActivity; the
 * target's fields it writes must therefore be visible from this package.
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
    protected T target;

    /**
     * These hold each clickable view only so unbind() can remove its listener; a view bound both
     * as field and click target is stored twice, once here and once on the target.
     */
    private View exitView;
    private View modifyView;
    private View volumeView;
    private View updateView;
    private View aboutView;
    private View carLayoutView;
    private View reportLayoutView;
    private View offlineView;
    private View termView;
    private View privateView;

    @UiThread
    public SettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another type; the quoted string names the field in that error message.
        target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
        view = Utils.findRequiredView(source, R.id.tv_modify, "field 'mTvModify' and method 'onClick'");
        target.mTvModify = Utils.castView(view, R.id.tv_modify, "field 'mTvModify'", TextView.class);
        modifyView = view;
        // ButterKnife's DebouncingOnClickListener suppresses rapid repeated clicks, so a double
        // tap on this view reaches target.onClick only once; every listener below delegates to
        // that same method, which must tell views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mImgSwitch = Utils.findRequiredViewAsType(source, R.id.img_switch, "field 'mImgSwitch'", SwitchView.class);
        // mLayoutControl is bound as a plain View with no cast and no click handler, unlike the
        // switch views around it.
        target.mLayoutControl = Utils.findRequiredView(source, R.id.layout_control, "field 'mLayoutControl'");
        target.mImgControl = Utils.findRequiredViewAsType(source, R.id.img_control, "field 'mImgControl'", SwitchView.class);
        view = Utils.findRequiredView(source, R.id.tv_volume, "field 'mTvVolume' and method 'onClick'");
        target.mTvVolume = Utils.castView(view, R.id.tv_volume, "field 'mTvVolume'", TextView.class);
        volumeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_update, "field 'mTvUpdate' and method 'onClick'");
        target.mTvUpdate = Utils.castView(view, R.id.tv_update, "field 'mTvUpdate'", TextView.class);
        updateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_about, "field 'mTvAbout' and method 'onClick'");
        target.mTvAbout = Utils.castView(view, R.id.tv_about, "field 'mTvAbout'", TextView.class);
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_exit, "field 'mTvExit' and method 'onClick'");
        target.mTvExit = Utils.castView(view, R.id.tv_exit, "field 'mTvExit'", TextView.class);
        exitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The car layout is kept as an untyped View on the target and is itself clickable, while
        // its TextView child tv_car is bound separately below without a listener.
        view = Utils.findRequiredView(source, R.id.layout_car, "field 'mLayoutCar' and method 'onClick'");
        target.mLayoutCar = view;
        carLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'mTvCar'", TextView.class);
        target.mTvReport = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'mTvReport'", TextView.class);
        // The offline, report-layout, term and private views have no target field; they exist only
        // as click sources, so the description string mentions just the method.
        view = Utils.findRequiredView(source, R.id.tv_offline, "method 'onClick'");
        offlineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_report, "method 'onClick'");
        reportLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_term, "method 'onClick'");
        termView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_private, "method 'onClick'");
        privateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // this.target is nulled at the end of unbind(), so a second call lands here and throws
        // instead of hitting null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the target's references lets the activity drop its views after unbinding; any
        // code reading these fields afterwards gets null.
        target.mHeadView = null;
        target.mTvModify = null;
        target.mImgSwitch = null;
        target.mLayoutControl = null;
        target.mImgControl = null;
        target.mTvVolume = null;
        target.mTvUpdate = null;
        target.mTvAbout = null;
        target.mTvExit = null;
        target.mLayoutCar = null;
        target.mTvCar = null;
        target.mTvReport = null;

        // Detaching each listener before dropping the reference stops the anonymous listeners,
        // which capture target, from keeping the activity reachable through its views.
        modifyView.setOnClickListener(null);
        modifyView = null;
        volumeView.setOnClickListener(null);
        volumeView = null;
        updateView.setOnClickListener(null);
        updateView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
        exitView.setOnClickListener(null);
        exitView = null;
        carLayoutView.setOnClickListener(null);
        carLayoutView = null;
        offlineView.setOnClickListener(null);
        offlineView = null;
        reportLayoutView.setOnClickListener(null);
        reportLayoutView = null;
        termView.setOnClickListener(null);
        termView = null;
        privateView.setOnClickListener(null);
        privateView = null;

        this.target = null;
    }
}
