/*
 * Binds the report detail activity's toolbar and web view fields from its layout. The constructor
 * fails if either view is absent or of the wrong type. Unbind nulls both fields and refuses a
 * second call.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import za.co.calvozo.journeyorganizer.R;

public class ReportDetailViewBinding<T extends ReportDetailViewActivity> implements Unbinder {
  protected T target;

  public ReportDetailViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.webView = null;

    this.target = null;
  }
}
