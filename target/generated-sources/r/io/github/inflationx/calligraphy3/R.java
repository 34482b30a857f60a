package io.github.inflationx.calligraphy3;

public final class R {
  public static final class id {
    public static int calligraphy_tag_id = 0x7f0a0002;
    public static int viewpump_tag_id = 0x7f0a0001;
  }
  public static final class attr {
    public static int fontPath = 0x7f010000;
  }
}
