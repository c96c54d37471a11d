/*
 * Binds the tracker pairing activity's views into its fields and wires click listeners onto the
 * fab and the Bluetooth enable button, and unbind reverses this. The constructor resolves each
 * view through the Finder from the given source. It keeps the two clickable views privately so
 * unbind can detach their listeners. unbind nulls every bound field, removes both listeners and
 * drops the target, so it works only once.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import za.co.calvozo.journeyorganizer.R;

public class TrackerPairingActivityBinder<T extends TrackerPairingActivity> implements Unbinder {
   /**
    * Set to null by unbind and used as the marker that the bindings are already cleared.
    */
   protected T target;

  private View fabView;
  private View bluetoothEnableBtnView;

  public TrackerPairingActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups raise an error naming this field and method when the id is missing from the
    // source.
    view = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClickFab'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new TrackerFabClickListener(this, target));
    // This lookup is optional, so the layout may omit the image and the field is then left null.
    target.noConnection = finder.findOptionalViewAsType(source, R.id.no_discovered_trackers, "field 'noConnection'", ImageView.class);
    target.scanGradientLeft = finder.findRequiredViewAsType(source, R.id.scan_anim_gradient_left, "field 'scanGradientLeft'", RelativeLayout.class);
    target.scanGradientRight = finder.findRequiredViewAsType(source, R.id.scan_anim_gradient_right, "field 'scanGradientRight'", RelativeLayout.class);
    target.scanningLabelTextView = finder.findRequiredViewAsType(source, R.id.scanning_label_textview, "field 'scanningLabelTextView'", TextView.class);
    target.scanningGradientContainer = finder.findRequiredViewAsType(source, R.id.scanning_gradient_container, "field 'scanningGradientContainer'", RelativeLayout.class);
    target.bluetoothEnableBar = finder.findRequiredViewAsType(source, R.id.bluetooth_enable, "field 'bluetoothEnableBar'", RelativeLayout.class);
    target.bluetoothEnableMsg = finder.findRequiredViewAsType(source, R.id.bluetooth_enable_msg, "field 'bluetoothEnableMsg'", TextView.class);
    view = finder.findRequiredView(source, R.id.bluetooth_enable_btn, "field 'bluetoothEnableBtn' and method 'onClickBle'");
    target.bluetoothEnableBtn = finder.castView(view, R.id.bluetooth_enable_btn, "field 'bluetoothEnableBtn'", TextView.class);
    bluetoothEnableBtnView = view;
    view.setOnClickListener(new TrackerBleClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fab = null;
    target.noConnection = null;
    target.scanGradientLeft = null;
    target.scanGradientRight = null;
    target.scanningLabelTextView = null;
    target.scanningGradientContainer = null;
    target.bluetoothEnableBar = null;
    target.bluetoothEnableMsg = null;
    target.bluetoothEnableBtn = null;

    // Removing the listeners stops the views from holding listeners that were built with the
    // target.
    fabView.setOnClickListener(null);
    fabView = null;
    bluetoothEnableBtnView.setOnClickListener(null);
    bluetoothEnableBtnView = null;

    this.target = null;
  }
}
