/*
 * Named integer values, one per style name, in public static fields of an abstract class. Fields
 * are listed by name in character order, with capitals before lowercase, but the values do not
 * follow that order everywhere, so no value can be inferred from a neighbour's. The fields are not
 * final, so they are not compile-time constants: they can't be switch case labels, and an
 * assignment anywhere changes the value for every reader.
 */
package app.res;

public abstract class StyleIds {
    /**
     * AgeSignalMessage and AgeSignalTitle take consecutive values, 2132017153 and 2132017154, but
     * such runs break often further down.
     */
    public static int AgeSignalMessage = 2132017153;
    public static int AgeSignalTitle = 2132017154;
    public static int Alert_Button_Negative = 2132017155;
    public static int Alert_Button_Positive = 2132017156;
    /**
     * AppTheme is 2132017169 and AppTheme_FullScreenDialog is 2132017171. No field here holds
     * 2132017170, so a lookup by value can meet numbers that have no name in this class.
     */
    public static int AppTheme = 2132017169;
    public static int AppTheme_FullScreenDialog = 2132017171;
    public static int AppTheme_MyTransparentBottomSheetDialogTheme = 2132017172;
    public static int ArticleTimeTextStyle = 2132017175;
    public static int AuthorNameTextStyle = 2132017176;
    /**
     * The values jump from 2132017176 to 2132017463 here. Gaps like this recur, so the values do
     * not form a dense range.
     */
    public static int BeritaButton = 2132017463;
    public static int BeritaButton_SeeMore = 2132017464;
    public static int BeritaButton_SeeMore_Phone = 2132017465;
    public static int BeritaLogoutTextAppearance = 2132017466;
    public static int BeritaSeekBar = 2132017467;
    public static int BeritaShapeAppearance = 2132017468;
    public static int BeritaShapeAppearanceFlat = 2132017469;
    public static int BeritaShapeAppearanceTwo = 2132017470;
    public static int BeritaShapeAppearanceVideo = 2132017471;
    public static int BeritaTextAppearance = 2132017472;
    /**
     * These two are listed before BeritaTextAppearance_Author because capital T sorts before the
     * underscore. Yet they hold 2132017503 and 2132017504, above BeritaTextAppearance_settingtext
     * at 2132017502, and BeritaTextView then continues at 2132017505.
     */
    public static int BeritaTextAppearanceTwo_H4 = 2132017503;
    public static int BeritaTextAppearanceTwo_H6 = 2132017504;
    /**
     * BeritaTextAppearance_Author through BeritaTextAppearance_settingtext run from 2132017473 to
     * 2132017502, one step at a time.
     */
    public static int BeritaTextAppearance_Author = 2132017473;
    public static int BeritaTextAppearance_Body = 2132017474;
    public static int BeritaTextAppearance_Body2 = 2132017475;
    public static int BeritaTextAppearance_Body3 = 2132017476;
    public static int BeritaTextAppearance_Body5 = 2132017477;
    public static int BeritaTextAppearance_Button = 2132017478;
    public static int BeritaTextAppearance_Caption = 2132017479;
    public static int BeritaTextAppearance_Caption_Caps = 2132017480;
    public static int BeritaTextAppearance_ContextSnippet = 2132017481;
    public static int BeritaTextAppearance_Description = 2132017482;
    public static int BeritaTextAppearance_Error = 2132017483;
    public static int BeritaTextAppearance_GE_Header = 2132017484;
    public static int BeritaTextAppearance_H1 = 2132017485;
    public static int BeritaTextAppearance_H1_Berita = 2132017486;
    public static int BeritaTextAppearance_H2 = 2132017487;
    public static int BeritaTextAppearance_H3 = 2132017488;
    public static int BeritaTextAppearance_H4 = 2132017489;
    public static int BeritaTextAppearance_H5 = 2132017490;
    public static int BeritaTextAppearance_H7 = 2132017491;
    public static int BeritaTextAppearance_Header = 2132017492;
    public static int BeritaTextAppearance_Listen = 2132017493;
    public static int BeritaTextAppearance_Listen_H3 = 2132017494;
    public static int BeritaTextAppearance_Menu_Bottom = 2132017495;
    public static int BeritaTextAppearance_NumberedCarousel = 2132017496;
    public static int BeritaTextAppearance_Season = 2132017497;
    public static int BeritaTextAppearance_Timestamp = 2132017498;
    public static int BeritaTextAppearance_Timestamp_PodCast = 2132017499;
    public static int BeritaTextAppearance_Title = 2132017500;
    public static int BeritaTextAppearance_Topic = 2132017501;
    public static int BeritaTextAppearance_settingtext = 2132017502;
    public static int BeritaTextView = 2132017505;
    /**
     * The seven BeritaTvTextAppearance fields run from 2132017506 to 2132017512.
     */
    public static int BeritaTvTextAppearance = 2132017506;
    public static int BeritaTvTextAppearance_BannerTimer = 2132017507;
    public static int BeritaTvTextAppearance_LiveCaption = 2132017508;
    public static int BeritaTvTextAppearance_TvCountDown = 2132017509;
    public static int BeritaTvTextAppearance_TvDescription = 2132017510;
    public static int BeritaTvTextAppearance_TvMainText = 2132017511;
    public static int BeritaTvTextAppearance_TvTitle = 2132017512;
    public static int BorderlessButton_Live = 2132017514;
    public static int BottamSheet = 2132017518;
    /**
     * The Brightcove values step from 2132017680 to 2132017691 between the control bars and the
     * seek bar.
     */
    public static int BrightcoveControlBar_DetailScreen = 2132017679;
    public static int BrightcoveControlBar_Live = 2132017680;
    public static int BrightcoveSeekBar_DetailScreen = 2132017691;
    public static int CardViewShapeAppearanceOverlay_Custom = 2132017697;
    public static int CategoryTextStyle = 2132017698;
    public static int ChipTextAppearance = 2132017699;
    public static int CircleShapeAppearance = 2132017700;
    public static int CircularShape = 2132017701;
    public static int CnaShapeAppearanceSmallRadius = 2132017702;
    public static int Components_MaterialComponents_Snackbar_TextView = 2132017703;
    public static int ConnectionErrorTextAppearance_BackToHome = 2132017704;
    public static int CustomShapeAppearance = 2132017705;
    /**
     * DarkPagingIndexButton and PagingIndexButton are separate fields with unrelated values,
     * 2132017706 and 2132017824.
     */
    public static int DarkPagingIndexButton = 2132017706;
    public static int DetailsTextAppearance = 2132017707;
    public static int DetailsTextAppearance_Bold = 2132017708;
    public static int DetailsTextAppearance_ExtraBold = 2132017709;
    public static int DetailsTextAppearance_Light = 2132017710;
    public static int DetailsTextAppearance_Regular = 2132017711;
    public static int DetailsTextAppearance_SemiBold = 2132017712;
    public static int DetailsTextStyle = 2132017713;
    public static int DetailsTextStyle_Large = 2132017714;
    public static int DetailsTextStyle_Medium = 2132017715;
    public static int DetailsTextStyle_Small = 2132017716;
    public static int DisplayText = 2132017718;
    public static int DividerHorizontal = 2132017719;
    public static int DurationTextWithIcon = 2132017720;
    /**
     * StyleIds.FastButton is an int, while StyleableIds.FastButton in the same package is an int
     * array. If both are static-imported, an unqualified use of the name is ambiguous and does not
     * compile.
     */
    public static int FastButton = 2132017758;
    public static int FastButton_Back = 2132017759;
    /**
     * The four FastWelcome fields take 2132017760 to 2132017763, directly after FastButton_Back.
     */
    public static int FastWelcome = 2132017760;
    public static int FastWelcome_Message = 2132017761;
    public static int FastWelcome_Message_SwipeUp = 2132017762;
    public static int FastWelcome_Title = 2132017763;
    /**
     * HeroCardTheme at 2132017767 follows FastWelcome_Title at 2132017763, and the three values
     * between have no field here.
     */
    public static int HeroCardTheme = 2132017767;
    public static int IconPlay = 2132017768;
    public static int ImageCaptionTextStyle = 2132017769;
    public static int InboxImageShape = 2132017770;
    public static int InputTextStyle = 2132017771;
    public static int InterActiveCustomDialog = 2132017772;
    public static int LandingItemDivider = 2132017773;
    public static int LandingItemDivider_Dots = 2132017774;
    public static int LoginHeaderText = 2132017775;
    public static int LoginSubtitleText = 2132017776;
    public static int MiniPlayerTitle = 2132017811;
    public static int MyCardView = 2132017818;
    public static int MyFeedScreenTitle = 2132017819;
    public static int MyFeedSubHeader = 2132017820;
    public static int MyFeedTab = 2132017821;
    public static int Newsletter_ExtraBold = 2132017822;
    public static int Newsletter_H3 = 2132017823;
    public static int PagingIndexButton = 2132017824;
    public static int ProgressBarBranded = 2132017870;
    public static int ProgressBarWatch = 2132017871;
    public static int RadioScheduleTabTitle = 2132017872;
    public static int ReadingTimeTextStyle = 2132017873;
    public static int RoundShapeAppearance = 2132017874;
    public static int RoundShapeDialog = 2132017875;
    /**
     * SSOEditText sorts here, after RoundShapeDialog, because its capital second letter S precedes
     * the lowercase c of ScheduleDetail below.
     */
    public static int SSOEditText = 2132017893;
    /**
     * The four ScheduleDetail fields take 2132017894 to 2132017897 in listed order.
     */
    public static int ScheduleDetail_Date = 2132017894;
    public static int ScheduleDetail_Episode = 2132017895;
    public static int ScheduleDetail_Time = 2132017896;
    public static int ScheduleDetail_Title = 2132017897;
    public static int SearchStyle = 2132017898;
    /**
     * SettingNotification sorts before SettingsItem because capital N precedes lowercase s.
     */
    public static int SettingNotification = 2132017899;
    public static int SettingsItem = 2132017900;
    public static int SettingsItem_NoMargin = 2132017901;
    public static int SettingsItem_Text = 2132017902;
    public static int SettingsSubItem = 2132017903;
    public static int SettingsText = 2132017904;
    public static int SettingsTitle = 2132017905;
    /**
     * The ShapeAppearanceOverlay values run from 2132017980 to 2132017985, then skip to 2132017997
     * for MaterialCardView_Cut and 2132018006 for ShapeAppearanceSmallRadius.
     */
    public static int ShapeAppearanceOverlay_Breaking_Lines = 2132017980;
    public static int ShapeAppearanceOverlay_Font_Resizer = 2132017981;
    public static int ShapeAppearanceOverlay_Hero_Image = 2132017982;
    public static int ShapeAppearanceOverlay_Home_Image = 2132017983;
    public static int ShapeAppearanceOverlay_Home_Lines = 2132017984;
    public static int ShapeAppearanceOverlay_Home_MaterialCardView = 2132017985;
    public static int ShapeAppearanceOverlay_MaterialCardView_Cut = 2132017997;
    public static int ShapeAppearanceSmallRadius = 2132018006;
    /**
     * Shape_MaterialCardView_Button and Shape_MaterialCardView_Related are listed after
     * ShapeAppearanceSmallRadius because the underscore sorts after capital A. Yet they hold
     * 2132017906 and 2132017907, the values right after SettingsTitle at 2132017905.
     */
    public static int Shape_MaterialCardView_Button = 2132017906;
    public static int Shape_MaterialCardView_Related = 2132017907;
    public static int ShortLoaderCategory = 2132018007;
    public static int ShortLoaderItemBullet = 2132018008;
    public static int ShortLoaderItemHeadline = 2132018009;
    public static int SourceTextStyle = 2132018010;
    /**
     * SsoButton is listed far below SSOEditText because lowercase s sorts after capital S. The
     * nine Sso fields run from 2132018011 to 2132018019.
     */
    public static int SsoButton = 2132018011;
    public static int SsoButton_Black = 2132018012;
    public static int SsoButton_BlackBorder = 2132018013;
    public static int SsoDOBErrorText = 2132018014;
    public static int SsoErrorText = 2132018015;
    public static int SsoErrorText_Two = 2132018016;
    public static int SsoForm = 2132018017;
    public static int SsoTextBold = 2132018018;
    public static int SsoTextNormal = 2132018019;
    /**
     * TextInputLayout at 2132018184 and ThreeDots at 2132018421 are adjacent in the list but far
     * apart in value.
     */
    public static int TextInputLayout = 2132018184;
    public static int ThreeDots = 2132018421;
    public static int VodClearButton = 2132018425;
    public static int VodItemDivider = 2132018426;
    public static int VodSearchStyle = 2132018427;
    public static int WatchDescriptionText = 2132018428;
    public static int WatchOptionIcon = 2132018429;
    public static int WhiteText = 2132018430;
    /**
     * The lowercase names come last in the list and hold the largest values, 2132018857 to
     * 2132018862.
     */
    public static int horizontalDivider = 2132018857;
    public static int inputClearButton = 2132018858;
    public static int liveTvHorizontalDivider = 2132018859;
    public static int on_board_login = 2132018860;
    public static int on_board_main_text = 2132018861;
    /**
     * on_board_sub_text holds 2132018862, the largest value in the class.
     */
    public static int on_board_sub_text = 2132018862;
}
