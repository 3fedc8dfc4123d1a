/*
 * Maps fourteen font names to consecutive int values, 2131296256 to 2131296269, stored as public
 * static fields in name order.
 */
package app.res;

public abstract class FontRes {
   /**
    * The fields are not final, so any code can reassign them; each step down the list adds exactly
    * one.
    */
   public static int nunito_sans_black = 2131296256;
   public static int nunito_sans_black_italic = 2131296257;
   public static int nunito_sans_bold = 2131296258;
   public static int nunito_sans_bold_italic = 2131296259;
   public static int nunito_sans_extra_bold = 2131296260;
   public static int nunito_sans_extra_bold_italic = 2131296261;
   public static int nunito_sans_extra_light = 2131296262;
   public static int nunito_sans_extra_light_italic = 2131296263;
   public static int nunito_sans_italic = 2131296264;
   public static int nunito_sans_light = 2131296265;
   public static int nunito_sans_light_italic = 2131296266;
   public static int nunito_sans_regular = 2131296267;
   public static int nunito_sans_semi_bold = 2131296268;
   public static int nunito_sans_semi_bold_italic = 2131296269;
}
