/*
 * Wraps a view that is itself a BeritaWebView and exposes it as both rootView and webView.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.obveren.ui.custom_view.BeritaWebView;

public final class WebViewBinding2 implements ViewBinding {
  public final BeritaWebView rootView;

  public final BeritaWebView webView;

  public WebViewBinding2(BeritaWebView rootView, BeritaWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  public BeritaWebView getRoot() {
    return rootView;
  }

  /**
   * The single cast result is passed twice, so a binding built here holds the same object in both
   * fields; null input throws before the cast.
   */
  public static WebViewBinding2 bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    BeritaWebView view = (BeritaWebView) rootView;

    return new WebViewBinding2(view, view);
  }
}
