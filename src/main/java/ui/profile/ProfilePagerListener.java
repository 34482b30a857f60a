package ui.profile;

public interface ProfilePagerListener {
    /**
     * ProfilePagerAdapter hands this to the statistics page as its pagerListener.
     */
    void setEmptyProfileVisible(boolean isEmpty);
}
