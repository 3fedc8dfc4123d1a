/*
 * Named integer values, one per attribute name, kept in public static fields of an abstract class.
 * The values rise in the same order as the fields are listed. Several of them are repeated as
 * literal numbers inside the arrays of StyleableIds, where the index fields give their positions.
 * The fields are not final, so they are not compile-time constants: they can't be switch case
 * labels, every read fetches the current value, and an assignment anywhere changes it for all
 * readers.
 */
package app.res;

public abstract class AttrIds {
    public static int articleSourceColor = 2130968656;
    public static int articleTimeColor = 2130968657;
    public static int authorNameColor = 2130968660;
    /**
     * 2130968673 is element 0 of StyleableIds.FastButton. That array copies the number instead of
     * referring to this field, so changing the value here leaves the array holding the old one.
     */
    public static int backButtonWidth = 2130968673;
    public static int backToTopBackground = 2130968675;
    public static int backToTopIcon = 2130968676;
    /**
     * These three values sit at indexes 1, 2 and 3 of StyleableIds.CapTextView, matching
     * CapTextView_bodyTextColor = 1 through CapTextView_bodyTextSize = 3.
     */
    public static int bodyTextColor = 2130968735;
    public static int bodyTextFont = 2130968736;
    public static int bodyTextSize = 2130968737;
    public static int borderColor = 2130968738;
    public static int bttUpArrow = 2130968795;
    public static int buttonBackgroundColor = 2130968797;
    public static int buttonLatestNewsLeft = 2130968809;
    public static int buttonLatestNewsRight = 2130968810;
    /**
     * capFont through capsDropNumber occupy indexes 4 to 7 of StyleableIds.CapTextView, in this
     * same order.
     */
    public static int capFont = 2130968818;
    public static int capTextColor = 2130968819;
    public static int capTextSize = 2130968820;
    public static int capsDropNumber = 2130968821;
    public static int categoryColor = 2130968841;
    /**
     * colorBGHeroCard (2130968930) comes before colorBackground (2130968931) because capital G
     * sorts before lowercase a, and the values follow that order.
     */
    public static int colorBGHeroCard = 2130968930;
    public static int colorBackground = 2130968931;
    public static int colorBackgroundBlack = 2130968932;
    public static int colorBackgroundBlack1 = 2130968933;
    public static int colorBackgroundGender = 2130968935;
    public static int colorBackgroundInputField = 2130968936;
    public static int colorBackgroundInputWitness = 2130968937;
    public static int colorBackgroundSSORed = 2130968938;
    public static int colorBgAds = 2130968939;
    public static int colorBgAdsDivider = 2130968940;
    public static int colorBgArticleLoading = 2130968941;
    public static int colorBgAttachment = 2130968942;
    public static int colorBgAttachmentTitle = 2130968943;
    public static int colorBgDiscoverRec = 2130968944;
    public static int colorBgFastButton = 2130968945;
    public static int colorBgLiveTvDivider = 2130968946;
    public static int colorBorderArticlePopupBackground = 2130968947;
    public static int colorBorderTrendingTopics = 2130968948;
    public static int colorContextSnippetBackground = 2130968953;
    public static int colorDeepGreen = 2130968957;
    public static int colorDeepRed = 2130968958;
    public static int colorDivider = 2130968959;
    public static int colorDividerLanding = 2130968960;
    public static int colorDividerOptions = 2130968961;
    public static int colorDividerOptionsThemed = 2130968962;
    public static int colorDottedGreen = 2130968963;
    public static int colorFollowButton = 2130968966;
    public static int colorFollowingButton = 2130968967;
    public static int colorGreen = 2130968968;
    public static int colorHeader = 2130968969;
    public static int colorIconBlackBackground = 2130968970;
    public static int colorIconGreyBackground = 2130968971;
    public static int colorLifeStyleButtonBorder = 2130968972;
    public static int colorLifeStyleCategory = 2130968973;
    public static int colorLifeStyleDivider = 2130968974;
    public static int colorLifeStyleTitle = 2130968975;
    public static int colorMenuBackground = 2130968976;
    public static int colorMenuIconCollapse = 2130968977;
    public static int colorMenuIconExpend = 2130968978;
    public static int colorMenuStroke = 2130968979;
    public static int colorMenuTitleCollapse = 2130968980;
    public static int colorMenuTitleExpend = 2130968981;
    public static int colorPaginationSelected = 2130969006;
    public static int colorPaginationUnSelected = 2130969007;
    public static int colorPasswordToggleOFF = 2130969008;
    public static int colorPasswordToggleON = 2130969009;
    public static int colorRed = 2130969018;
    public static int colorRedBlack = 2130969019;
    public static int colorRedTwo = 2130969020;
    public static int colorRedWhite = 2130969021;
    public static int colorRelatedTopicBorder = 2130969022;
    public static int colorSectionMenuBackground = 2130969029;
    public static int colorSkeletonBackground = 2130969030;
    public static int colorSkeletonItem = 2130969031;
    public static int colorSnippedBackground = 2130969032;
    public static int colorSnippedStroke = 2130969033;
    public static int colorStroke = 2130969034;
    public static int colorTextBlack = 2130969050;
    public static int colorTextCategory = 2130969051;
    public static int colorTextCharcolGrey = 2130969052;
    public static int colorTextDescription = 2130969053;
    public static int colorTextGender = 2130969054;
    public static int colorTextNormal = 2130969055;
    public static int colorTextRedSelected = 2130969056;
    public static int colorTextRedUnSelected = 2130969057;
    public static int colorTextScaleBg = 2130969058;
    public static int colorTextTimeAuthor = 2130969059;
    public static int colorTextTimeStamp = 2130969060;
    public static int colorTextTitle = 2130969061;
    public static int colorTextTitleGreen = 2130969062;
    public static int colorTextTitleRed = 2130969063;
    public static int colorTextWhite = 2130969064;
    public static int colorTextWhiteRedBackground = 2130969065;
    public static int colorThirdMenuBackground = 2130969066;
    public static int colorVodItemDivider = 2130969067;
    public static int colorVodSearch = 2130969068;
    public static int colorWhiteRed = 2130969069;
    public static int colorWhiteText = 2130969070;
    public static int customRippleColor = 2130969165;
    public static int disabledColor = 2130969196;
    /**
     * end_icon is element 0 of StyleableIds.SSOTextInputLayout, and error_msg is element 0 of
     * StyleableIds.EyeWitnessEditText.
     */
    public static int end_icon = 2130969260;
    public static int error_msg = 2130969277;
    /**
     * fastIconSize and fastTextSize are elements 1 and 2 of StyleableIds.FastButton, and
     * horizontalSpace below is element 3.
     */
    public static int fastIconSize = 2130969325;
    public static int fastTextSize = 2130969331;
    public static int featuredItemStripedBg = 2130969333;
    public static int featuredYellowStripedBg = 2130969334;
    public static int greenTextColor = 2130969402;
    public static int guideline = 2130969414;
    /**
     * highLightColor is the only element of StyleableIds.QuoteTextView, so
     * QuoteTextView_highLightColor is 0.
     */
    public static int highLightColor = 2130969433;
    /**
     * hint_text is used by two arrays at different positions: index 1 in
     * StyleableIds.EyeWitnessEditText but index 2 in StyleableIds.SSOTextInputLayout, so an index
     * taken from one array can't be used with the other.
     */
    public static int hint_text = 2130969439;
    public static int horizontalSpace = 2130969447;
    public static int imageCaptionColor = 2130969465;
    /**
     * imeOptions and input_type likewise sit at 2 and 3 in EyeWitnessEditText but at 3 and 4 in
     * SSOTextInputLayout.
     */
    public static int imeOptions = 2130969471;
    public static int inActiveColor = 2130969472;
    public static int inboxEmptyColor = 2130969477;
    public static int input_type = 2130969492;
    /**
     * isCapText is the last element, index 8, of StyleableIds.CapTextView, and isShadowEnabled
     * below is index 4 of StyleableIds.FastButton.
     */
    public static int isCapText = 2130969494;
    public static int isShadowEnabled = 2130969501;
    public static int loadingBgColor = 2130969656;
    public static int notificationAlertBgColor = 2130969836;
    public static int notificationAlertColor = 2130969837;
    /**
     * The four overlay values fill StyleableIds.StackImageView at indexes 0 to 3, in this order.
     */
    public static int overlay_height = 2130969857;
    public static int overlay_margin_height = 2130969858;
    public static int overlay_size = 2130969859;
    public static int overlay_width = 2130969860;
    /**
     * password is index 5 of StyleableIds.SSOTextInputLayout.
     */
    public static int password = 2130969873;
    public static int readingTimeColor = 2130969943;
    /**
     * root_click is index 4 in EyeWitnessEditText and index 6 in SSOTextInputLayout, while
     * scrollbar is index 5 and the last element of EyeWitnessEditText.
     */
    public static int root_click = 2130969960;
    public static int scrollbar = 2130969971;
    /**
     * showBackButton and verticalSpace are indexes 5 and 6 of StyleableIds.FastButton, and
     * verticalSpace is its last and largest element.
     */
    public static int showBackButton = 2130970060;
    public static int tempColorBlack = 2130970216;
    public static int textColorBlackWhite = 2130970277;
    public static int textLinkColor = 2130970289;
    /**
     * underLinePosition sorts ahead of underlineColor because capital L precedes lowercase l.
     * These four fill StyleableIds.UnderlinedTextView at indexes 0 to 3.
     */
    public static int underLinePosition = 2130970396;
    public static int underlineColor = 2130970397;
    public static int underlineHeight = 2130970398;
    public static int underlineOffset = 2130970399;
    public static int verticalSpace = 2130970415;
}
