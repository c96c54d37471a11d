/*
 * Binds a ProgressDialogWithSpinner by creating a SpinnerDialogUnbinder, which assigns the
 * dialog's views now and clears them on unbind.
 */
package za.co.calvozo.journeyorganizer.dialogs;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProgressDialogWithSpinner_ViewBinder implements ViewBinder<ProgressDialogWithSpinner> {
  @Override
  public Unbinder bind(Finder finder, ProgressDialogWithSpinner target, Object source) {
    return new SpinnerDialogUnbinder<>(target, finder, source);
  }
}
