/*
 * Shows a progress dialog with an icon and a caption, where the icon either spins or shows a fixed
 * image. The constructor only stores its arguments. onCreate inflates the layout, binds both
 * views, sets the caption, then either loads the rotate animation or sets the image. show starts
 * the animation and dismiss clears it, so icon must be bound before either of them runs.
 */
package za.co.calvozo.journeyorganizer.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import za.co.calvozo.journeyorganizer.R;

public class ProgressDialogWithSpinner extends ProgressDialog {

    @BindView(R.id.progress_spinner)
    ImageView icon;

    @BindView(R.id.dialog_text)
    TextView captionTextView;

    private String caption;
    private int imageResId;
    /**
     * When true, the layout's own icon image spins and imageResId goes unused.
     */
    private boolean animated;
    private Animation spinAnimation;


    public void clearSpinnerAnimation() {
        this.icon.clearAnimation();
    }

    private Runnable dismissTask;
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void dismiss() {
        super.dismiss();
        // Drops any pending dismissTask from the main-looper handler so it cannot run after the
        // dialog is gone.
        this.handler.removeCallbacks(this.dismissTask);
        clearSpinnerAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_with_progress_spinner);
        ButterKnife.bind(this, this);
        this.captionTextView.setText(this.caption);
        if(animated) {
            spinAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_progress_dialog_spinner);
        } else {
            icon.setImageResource(imageResId);
            icon.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public void show() {
        // Super comes first because Dialog.show runs onCreate on the first show, which binds icon
        // and loads spinAnimation.
        super.show();

        if(animated) {
            this.icon.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            this.icon.startAnimation(spinAnimation);
        }
    }

    protected ProgressDialogWithSpinner(Context context, String caption, int imageResId, boolean animated) {
        super(context);
        this.caption = caption;
        this.imageResId = imageResId;
        this.animated = animated;
    }

}
