/*
 * Binds a BLE notification activity's Bluetooth-enable button: the constructor looks up the view,
 * stores it in the activity's field and routes its clicks to the activity's submit method. Unbind
 * undoes all of this, once.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import za.co.calvozo.journeyorganizer.R;

public class BleNotificationBinding<T extends BLENotificationActivity> implements Unbinder {
  protected T target;

  private View bluetoothButtonView;

  public BleNotificationBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.buttonEnableBT, "field 'bluetoothButton' and method 'submit'");
    target.bluetoothButton = finder.castView(view, R.id.buttonEnableBT, "field 'bluetoothButton'", Button.class);
    // The raw view is kept so unbind can detach the listener after the activity's field is
    // cleared.
    bluetoothButtonView = view;
    view.setOnClickListener(new BleSubmitClickListener(this, target));
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bluetoothButton = null;

    bluetoothButtonView.setOnClickListener(null);
    bluetoothButtonView = null;

    this.target = null;
  }
}
