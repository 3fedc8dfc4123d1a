/*
 * Callback contract for navigation: opening screens, tabs, profiles, search, settings, URLs,
 * articles, videos and sections by string, plus back, close, cancel, retry, refresh, logout and
 * message actions.
 */
package app.navigation;

public interface NavigationCallbacks {
    void openScreen(String screen);
    void onCancel();
    void goBack();
    
    void onRefresh();
    void selectTab(String tab);
    void openProfile(String userId);
    void openSearch(String query);
    
    void onRetry();
    void openSettings(String screen);
    void onLogout();
    
    void onClose();
    void openUrl(String url);
    void showMessage(String message);
    
    void openArticle(String contentId);
    void openVideo(String videoId);
    void openSection(String sectionId);
}
