package anda.travel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * A dialog of the given layout, at the given size, that comes in and goes out with the given
 * animations.
 */
public class ExSweetAlertDialog extends Dialog {

    private final View contentView;
    private int outAnimation;

    public ExSweetAlertDialog(Context context, int layoutRes) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = View.inflate(context, layoutRes, null);
        setContentView(contentView);
    }

    public void setWidth(int width) {
        getWindow().setLayout(width, getWindow().getAttributes().height);
    }

    public void setHeight(int height) {
        getWindow().setLayout(getWindow().getAttributes().width, height);
    }

    public void setInAnimation(int animation) {
        setOnShowListener(dialog -> contentView.startAnimation(AnimationUtils.loadAnimation(getContext(), animation)));
    }

    public void setOutAnimation(int animation) {
        outAnimation = animation;
    }

    /**
     * Plays the out animation, then dismisses.
     */
    public void dismissDialog() {
        if (outAnimation == 0) {
            dismiss();
            return;
        }
        Animation out = AnimationUtils.loadAnimation(getContext(), outAnimation);
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        contentView.startAnimation(out);
    }
}
