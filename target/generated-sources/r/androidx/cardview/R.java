package androidx.cardview;

public final class R {
  public static final class dimen {
    public static int cardview_compat_inset_shadow = 0x7f0e0129;
    public static int cardview_default_elevation = 0x7f0e012a;
    public static int cardview_default_radius = 0x7f0e012b;
  }
  public static final class style {
    public static int Base_CardView = 0x7f0d0188;
    public static int CardView = 0x7f0d0187;
    public static int CardView_Dark = 0x7f0d0189;
    public static int CardView_Light = 0x7f0d018a;
  }
  public static final class color {
    public static int cardview_dark_background = 0x7f0c0058;
    public static int cardview_light_background = 0x7f0c0059;
    public static int cardview_shadow_end_color = 0x7f0c005a;
    public static int cardview_shadow_start_color = 0x7f0c005b;
  }
  public static final class attr {
    public static int cardBackgroundColor = 0x7f010291;
    public static int cardCornerRadius = 0x7f010292;
    public static int cardElevation = 0x7f010293;
    public static int cardMaxElevation = 0x7f010294;
    public static int cardPreventCornerOverlap = 0x7f010296;
    public static int cardUseCompatPadding = 0x7f010295;
    public static int cardViewStyle = 0x7f010290;
    public static int contentPadding = 0x7f010297;
    public static int contentPaddingBottom = 0x7f01029b;
    public static int contentPaddingLeft = 0x7f010298;
    public static int contentPaddingRight = 0x7f010299;
    public static int contentPaddingTop = 0x7f01029a;
  }
  public static final class styleable {
    public static int[] CardView = { 0x0101013f, 0x01010140, 0x7f010291, 0x7f010292, 0x7f010293, 0x7f010294, 0x7f010295, 0x7f010296, 0x7f010297, 0x7f010298, 0x7f010299, 0x7f01029a, 0x7f01029b };
    public static int CardView_android_minHeight = 1;
    public static int CardView_android_minWidth = 0;
    public static int CardView_cardBackgroundColor = 2;
    public static int CardView_cardCornerRadius = 3;
    public static int CardView_cardElevation = 4;
    public static int CardView_cardMaxElevation = 5;
    public static int CardView_cardPreventCornerOverlap = 7;
    public static int CardView_cardUseCompatPadding = 6;
    public static int CardView_contentPadding = 8;
    public static int CardView_contentPaddingBottom = 12;
    public static int CardView_contentPaddingLeft = 9;
    public static int CardView_contentPaddingRight = 10;
    public static int CardView_contentPaddingTop = 11;
  }
}
