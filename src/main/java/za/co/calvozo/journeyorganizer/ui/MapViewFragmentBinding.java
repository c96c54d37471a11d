/*
 * Binds the map fragment's web view field to the layout view with the fragment_main_webview id.
 * Unbind sets the field back to null and throws if it is called a second time.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import za.co.calvozo.journeyorganizer.R;

public class MapViewFragmentBinding<T extends MapViewFragment> implements Unbinder {
  protected T target;

  public MapViewFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Fails if no view with that id exists or if that view is not a WebView.
    target.webView = finder.findRequiredViewAsType(source, R.id.fragment_main_webview, "field 'webView'", WebView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;

    this.target = null;
  }
}
