/*
 * Injection contract that supplies dependencies to a WebViewFragment instance.
 */
package webview;

import com.obveren.ui.main.details.article.author.WebViewFragment;

public interface WebViewFragmentInjector {
    void inject(WebViewFragment webViewFragment);
}
