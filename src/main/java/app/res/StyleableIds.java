/*
 * Pairs each int array of attribute values with index fields that give each value's position in
 * that array. The arrays repeat AttrIds values as literals in ascending order, so reordering or
 * inserting an element shifts positions, and every index field after it must change with it. Index
 * fields without an initializer default to 0. The arrays are public and mutable, so writing an
 * element changes it for every reader.
 */
package app.res;

public abstract class StyleableIds {
    /**
     * Left at 0, this index points to 16843087, the only element in the array with no counterpart
     * in AttrIds.
     */
    public static int CapTextView_android_text;
    public static int[] CapTextView = {16843087, 2130968735, 2130968736, 2130968737, 2130968818, 2130968819, 2130968820, 2130968821, 2130969494};
    public static int CapTextView_bodyTextColor = 1;
    public static int CapTextView_bodyTextFont = 2;
    public static int CapTextView_bodyTextSize = 3;
    public static int CapTextView_capFont = 4;
    public static int CapTextView_capTextColor = 5;
    public static int CapTextView_capTextSize = 6;
    public static int CapTextView_capsDropNumber = 7;
    public static int CapTextView_isCapText = 8;
    public static int EyeWitnessEditText_error_msg;
    /**
     * EyeWitnessEditText_hint_text is 1 while SSOTextInputLayout_hint_text is 2, although both
     * arrays hold the same value at those positions.
     */
    public static int EyeWitnessEditText_hint_text = 1;
    public static int EyeWitnessEditText_imeOptions = 2;
    public static int EyeWitnessEditText_input_type = 3;
    public static int EyeWitnessEditText_root_click = 4;
    public static int EyeWitnessEditText_scrollbar = 5;
    public static int[] EyeWitnessEditText = {2130969277, 2130969439, 2130969471, 2130969492, 2130969960, 2130969971};
    public static int FastButton_backButtonWidth;
    public static int FastButton_fastIconSize = 1;
    public static int FastButton_fastTextSize = 2;
    public static int FastButton_horizontalSpace = 3;
    public static int FastButton_isShadowEnabled = 4;
    public static int FastButton_showBackButton = 5;
    public static int FastButton_verticalSpace = 6;
    public static int[] FastButton = {2130968673, 2130969325, 2130969331, 2130969447, 2130969501, 2130970060, 2130970415};
    /**
     * QuoteTextView has one element, so its index field stays at 0, and reading that array at
     * index 1 or higher throws ArrayIndexOutOfBoundsException.
     */
    public static int QuoteTextView_highLightColor;
    public static int[] QuoteTextView = {2130969433};
    public static int SSOTextInputLayout_end_icon;
    public static int SSOTextInputLayout_guideline = 1;
    public static int SSOTextInputLayout_hint_text = 2;
    public static int SSOTextInputLayout_imeOptions = 3;
    public static int SSOTextInputLayout_input_type = 4;
    public static int SSOTextInputLayout_password = 5;
    public static int SSOTextInputLayout_root_click = 6;
    public static int[] SSOTextInputLayout = {2130969260, 2130969414, 2130969439, 2130969471, 2130969492, 2130969873, 2130969960};
    public static int StackImageView_overlay_height;
    public static int StackImageView_overlay_margin_height = 1;
    public static int StackImageView_overlay_size = 2;
    public static int StackImageView_overlay_width = 3;
    public static int[] StackImageView = {2130969857, 2130969858, 2130969859, 2130969860};
    /**
     * Index 0 is underLinePosition, 2130970396, the smallest of the four values.
     */
    public static int UnderlinedTextView_underLinePosition;
    public static int UnderlinedTextView_underlineColor = 1;
    public static int UnderlinedTextView_underlineHeight = 2;
    public static int UnderlinedTextView_underlineOffset = 3;
    public static int[] UnderlinedTextView = {2130970396, 2130970397, 2130970398, 2130970399};
}
