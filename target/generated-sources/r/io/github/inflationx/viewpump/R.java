package io.github.inflationx.viewpump;

public final class R {
  public static final class id {
    public static int viewpump_layout_res = 0x7f0a0000;
    public static int viewpump_tag_id = 0x7f0a0001;
  }
}
