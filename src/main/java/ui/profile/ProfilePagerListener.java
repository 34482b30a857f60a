package ui.profile;

public interface ProfilePagerListener {
    /**
     * ProfilePagerAdapter hands this to the statistics page as its progressController.
     */
    void setProgressVisible(boolean visible);
}
