/*
 * Binds the sign-in screen, a ConstraintLayout with eleven required children and three optional
 * ones. Seven of the required children are containers that bind hands to their own nested binding
 * types as soon as each is found; the rest are stored directly. bind walks everything in a fixed
 * order and builds one SsoLoginBinding exposing the nested bindings alongside the direct views.
 * The first missing required view ends the walk with a NullPointerException naming it, while the
 * two guidelines and the ScrollView are stored even when null and can never be named in that
 * message.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.res.ViewIds;
import com.obveren.ui.custom_view.SSOResultLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SsoLoginBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * Built by its own type's bind from the first container found; that bind, shown in this
     * package, requires a button and an icon inside the container and casts the container to
     * ConstraintLayout.
     */
    public final AppleLoginButtonBinding appleLoginContainer;

    /**
     * Produced by the nested type's bind; whatever that call checks is up to that class, and any
     * exception it throws propagates out of this bind unchanged.
     */
    public final SocialLoginBinding facebookLoginContainer;

    public final SocialLoginBinding2 googleLoginContainer;

    public final CreateAccountBinding meConnectContainer;

    public final HeaderLogoBinding meConnectHeader;

    /**
     * Looked up directly and cast to SSOResultLayout rather than wrapped in a nested binding.
     */
    public final SSOResultLayout resultLayout;

    public final DefaultSigninBinding consentLayout;

    /**
     * May be null, like guidelineStart and scrollContainer, because bind stores their lookup
     * results without a check; callers must test before use.
     */
    public final Guideline guidelineEnd;

    /**
     * May be null; see guidelineEnd.
     */
    public final Guideline guidelineStart;

    public final AppCompatImageView closeButton;

    public final AppCompatTextView loginWithMailText;

    public final ProgressBarBinding progressView;

    /**
     * May be null; bind stores the scroll_container lookup unchecked.
     */
    public final ScrollView scrollContainer;

    public final AppCompatTextView defaultDetailText;

    public SsoLoginBinding(ConstraintLayout root, AppleLoginButtonBinding appleLoginContainer,
            SocialLoginBinding facebookLoginContainer, SocialLoginBinding2 googleLoginContainer,
            CreateAccountBinding meConnectContainer, HeaderLogoBinding meConnectHeader,
            SSOResultLayout resultLayout, DefaultSigninBinding consentLayout, Guideline guidelineEnd,
            Guideline guidelineStart, AppCompatImageView closeButton, AppCompatTextView loginWithMailText,
            ProgressBarBinding progressView, ScrollView scrollContainer, AppCompatTextView defaultDetailText) {
        this.root = root;
        this.appleLoginContainer = appleLoginContainer;
        this.facebookLoginContainer = facebookLoginContainer;
        this.googleLoginContainer = googleLoginContainer;
        this.meConnectContainer = meConnectContainer;
        this.meConnectHeader = meConnectHeader;
        this.resultLayout = resultLayout;
        this.consentLayout = consentLayout;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.closeButton = closeButton;
        this.loginWithMailText = loginWithMailText;
        this.progressView = progressView;
        this.scrollContainer = scrollContainer;
        this.defaultDetailText = defaultDetailText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static SsoLoginBinding bind(View rootView) {
        // Only required lookups assign id; the optional guideline and scroll container lookups
        // pass their IDs directly, so a missing optional view can never be the one named in the
        // error.
        int id;
        missingId: {
            id = ViewIds.cl_apple_login;
            View clAppleLogin = ViewBindings.findChildViewById(rootView, id);
            if (clAppleLogin != null) {
                // The nested bind runs right away, before the next sibling is searched, so if this
                // container lacks its button or icon, that bind throws its own
                // NullPointerException naming the inner ID before any later child here is checked.
                AppleLoginButtonBinding appleLoginContainer = AppleLoginButtonBinding.bind(clAppleLogin);
                id = ViewIds.cl_facebook_login;
                View clFacebookLogin = ViewBindings.findChildViewById(rootView, id);
                if (clFacebookLogin != null) {
                    SocialLoginBinding facebookLoginContainer = SocialLoginBinding.bind(clFacebookLogin);
                    id = ViewIds.cl_google_login;
                    View clGoogleLogin = ViewBindings.findChildViewById(rootView, id);
                    if (clGoogleLogin != null) {
                        SocialLoginBinding2 googleLoginContainer = SocialLoginBinding2.bind(clGoogleLogin);
                        id = ViewIds.cl_me_connect;
                        View clMeConnect = ViewBindings.findChildViewById(rootView, id);
                        if (clMeConnect != null) {
                            CreateAccountBinding meConnectContainer = CreateAccountBinding.bind(clMeConnect);
                            id = ViewIds.cl_meconnect_header;
                            View clMeconnectHeader = ViewBindings.findChildViewById(rootView, id);
                            if (clMeconnectHeader != null) {
                                HeaderLogoBinding meConnectHeader = HeaderLogoBinding.bind(clMeconnectHeader);
                                id = ViewIds.cl_result_layout;
                                // Cast straight to SSOResultLayout; a view of another type under
                                // cl_result_layout throws ClassCastException instead of the
                                // missing-view message.
                                SSOResultLayout resultLayout = (SSOResultLayout) ViewBindings.findChildViewById(rootView, id);
                                if (resultLayout != null) {
                                    id = ViewIds.consent_layout;
                                    View consentLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (consentLayout != null) {
                                        DefaultSigninBinding defaultSigninBinding = DefaultSigninBinding.bind(consentLayout);
                                        // optional views, not null-checked
                                        Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, ViewIds.guidelineEnd);
                                        Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, ViewIds.guidelineStart);
                                        // id is set again only for this next required view, so if
                                        // the close icon is missing the message names iv_btn_close
                                        // even though the guideline lookups ran in between.
                                        id = ViewIds.iv_btn_close;
                                        AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (closeButton != null) {
                                            id = ViewIds.login_with_your_mail;
                                            AppCompatTextView loginWithYourMail = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (loginWithYourMail != null) {
                                                id = ViewIds.progress_view;
                                                View progressView = ViewBindings.findChildViewById(rootView, id);
                                                if (progressView != null) {
                                                    // Like the other nested binds, this runs before the
                                                    // remaining lookups, so a failure inside the
                                                    // progress container surfaces ahead of any missing
                                                    // detail text.
                                                    ProgressBarBinding progressBarBinding = ProgressBarBinding.bind(progressView);
                                                    // Optional like the guidelines: a null result is
                                                    // stored as is, and id keeps holding progress_view
                                                    // until the next assignment.
                                                    ScrollView scrollContainer = (ScrollView) ViewBindings.findChildViewById(rootView, ViewIds.scroll_container);
                                                    id = ViewIds.tvDefaultDetail;
                                                    // Example: everything present except
                                                    // tvDefaultDetail, so id equals tvDefaultDetail at
                                                    // the break and the message names it, not
                                                    // scroll_container, even if that was missing too.
                                                    AppCompatTextView tvDefaultDetail = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (tvDefaultDetail != null) {
                                                        // All eleven required views and seven nested
                                                        // bindings are in hand; the root is cast only here,
                                                        // and up to three fields of the result may still be
                                                        // null.
                                                        return new SsoLoginBinding((ConstraintLayout) rootView, appleLoginContainer,
                                                                facebookLoginContainer, googleLoginContainer, meConnectContainer,
                                                                meConnectHeader, resultLayout, defaultSigninBinding,
                                                                guidelineEnd, guidelineStart, closeButton, loginWithYourMail,
                                                                progressBarBinding, scrollContainer, tvDefaultDetail);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Reached only after the break; getResourceName expands the last assigned id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
