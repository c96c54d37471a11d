/*
 * Binds the geofence detail screen's views into fields of a GeofencesDetailActivity and wires
 * three buttons to its handlers. The edit button calls onClickEdit with no argument. The private
 * and business buttons both call onClick with the clicked view, so the activity must tell them
 * apart from that argument. unbind nulls every field, detaches all three listeners through views
 * stored here, and clears the target, so a second call throws.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import za.co.calvozo.journeyorganizer.R;

public class GeofencesDetailActivityBinding<T extends GeofencesDetailActivity> implements Unbinder {
  protected T target;

  /**
   * These three View fields exist only so unbind can reach the buttons after the activity's fields
   * are gone. The private and business buttons have no activity field at all, so these are their
   * only references.
   */
  private View buttonEditView;

  private View buttonPrivateView;

  private View buttonBusinessView;

  public GeofencesDetailActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.categoryIcon = finder.findRequiredViewAsType(source, R.id.category_icon, "field 'categoryIcon'", ImageView.class);
    target.slidingLayout = finder.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingLayout'", SlidingUpPanelLayout.class);
    // The edit button is fetched as a plain View first, so the same view is cast into
    // target.buttonEdit and also gets the listener.
    view = finder.findRequiredView(source, R.id.button_edit, "field 'buttonEdit' and method 'onClickEdit'");
    target.buttonEdit = finder.castView(view, R.id.button_edit, "field 'buttonEdit'", Button.class);
    buttonEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClickEdit takes no argument, unlike the shared onClick below.
        target.onClickEdit();
      }
    });
    target.geofenceNameEdit = finder.findRequiredViewAsType(source, R.id.geofence_name_edit, "field 'geofenceNameEdit'", EditText.class);
    target.geofenceName = finder.findRequiredViewAsType(source, R.id.geofence_name, "field 'geofenceName'", TextView.class);
    target.geofenceAddress = finder.findRequiredViewAsType(source, R.id.geofence_address, "field 'geofenceAddress'", TextView.class);
    // The layout id geofence_diameter_overlay feeds the field geofenceDiameter. Error messages
    // quote the field name from the description, not the id.
    target.geofenceDiameter = finder.findRequiredViewAsType(source, R.id.geofence_diameter_overlay, "field 'geofenceDiameter'", TextView.class);
    target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.categorySelectError = finder.findRequiredViewAsType(source, R.id.category_select_error, "field 'categorySelectError'", TextView.class);
    // Only a listener is bound here. The activity keeps no field for this button, and the
    // description string names just the method.
    view = finder.findRequiredView(source, R.id.button_private, "method 'onClick'");
    buttonPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClick is shared with the business button; v is the only thing that tells the two
        // apart.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.button_business, "method 'onClick'");
    buttonBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.categoryIcon = null;
    target.slidingLayout = null;
    target.buttonEdit = null;
    target.geofenceNameEdit = null;
    target.geofenceName = null;
    target.geofenceAddress = null;
    target.geofenceDiameter = null;
    target.webView = null;
    target.categorySelectError = null;

    // Listeners are removed through the saved views, because the activity's button fields were
    // nulled just above and two of the buttons never had fields.
    buttonEditView.setOnClickListener(null);
    buttonEditView = null;
    buttonPrivateView.setOnClickListener(null);
    buttonPrivateView = null;
    buttonBusinessView.setOnClickListener(null);
    buttonBusinessView = null;

    // Clearing target last is what makes a repeated unbind throw at the guard.
    this.target = null;
  }
}
