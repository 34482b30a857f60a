/*
 * Drives ProfileActivity against the server: the header, the statistics and rating tabs, and the
 * dialogs for network and authorization errors. Games are played with play before the screen
 * opens. openProfile waits for the pager's adapter and page waits for a tab fragment, so views are
 * read only once they exist. The network test replaces the process-wide ProxySelector and restores
 * the original in a finally block, so later tests are not affected.
 */
package com.pelbelia.plinkit.home;

import android.view.View;

import com.pelbelia.plinkit.ui.login.LoginActivity;
import com.pelbelia.plinkit.ui.profile.ProfileActivity;
import com.pelbelia.plinkit.ui.profile.rating.ProfileRatingFragment;
import com.pelbelia.plinkit.ui.profile.statistics.ProfileStatisticsFragment;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The error dialogs, the profile header and tabs, statistics and rating. */
public class ProfileTest extends HomeTest {

    /**
     * open also adds the controller to screens, so closeScreens destroys it after the test, and
     * screens.get(0) can restart it.
     */
    ProfileActivity openProfile() throws InterruptedException {
        ProfileActivity profile = open(ProfileActivity.class).get();
        waitUntil(() -> profile.viewPager.getAdapter() != null);
        return profile;
    }

    <T> T page(ProfileActivity profile, Class<T> type) throws InterruptedException {
        // If waitUntil times out without the fragment, findFirst().get() below throws
        // NoSuchElementException.
        waitUntil(() -> profile.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(profile.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list.
     */
    static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }

    /** The plinks column of the rating rows. */
    static List<String> plinks(ProfileRatingFragment rating) {
        List<String> texts = LeaderBoardTest.texts(rating.recycler);
        List<String> plinks = new ArrayList<>();
        // Each row flattens to three texts, so the plinks are at 2, 5, 8 and so on; six texts give
        // texts 2 and 5.
        for (int i = 2; i < texts.size(); i += 3) {
            plinks.add(texts.get(i));
        }
        return plinks;
    }

    @Test
    public void profileShowsNicknameAvatarAndTabs() throws Exception {
        ProfileActivity profile = openProfile();
        assertEquals("Ann", profile.tvUsername.getText().toString());
        assertNotNull(profile.ivAvatar.getDrawable());
        assertEquals(2, profile.tabLayout.getTabCount());
        assertEquals("Statistics", profile.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Rating", profile.tabLayout.getTabAt(1).getText().toString());
        // the progress shown while the profile and its tabs load goes away once they have loaded
        waitUntil(() -> profile.progress.getVisibility() == View.GONE);
        assertEquals(View.GONE, profile.progress.getVisibility());
    }

    @Test
    public void statisticsTabSumsUpThePlayersGames() throws Exception {
        // Four shots with target 1 and one with target 3 make 5 hits over 3 games; the tab shows 2
        // plinks and Zombie as the favourite game.
        play(user, 1, "zombie-5", "zombie-5", "zombie-5");
        play(user, 1, "zombie-1");
        play(user, 3, "balloons-2");
        ProfileStatisticsFragment statistics = page(openProfile(), ProfileStatisticsFragment.class);
        waitUntil(() -> statistics.tvGames.getText().toString().equals("3"));
        assertEquals("3", statistics.tvGames.getText().toString());
        assertEquals("5", statistics.tvHits.getText().toString());
        assertEquals("2", statistics.tvPlinks.getText().toString());
        assertEquals("Zombie", statistics.tvFavouriteGame.getText().toString());
        assertEquals(View.VISIBLE, statistics.ivRedPlaceholder.getVisibility());
    }

    @Test
    public void statisticsWithoutGamesShowsTheEmptyProfile() throws Exception {
        ProfileActivity profile = openProfile();
        page(profile, ProfileStatisticsFragment.class);
        // With no games the pager is hidden and the empty profile container is shown in its place.
        waitUntil(() -> profile.emptyProfileContainer.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, profile.emptyProfileContainer.getVisibility());
        assertEquals(View.GONE, profile.viewPager.getVisibility());
    }

    @Test
    public void ratingListsGamesByDateAndAsksTheServerForTheChosenSort() throws Exception {
        play(user, 1, "zombie-5", "zombie-5", "zombie-5");
        // A second game with no shots, finished after the first.
        play(user, 1);
        ProfileActivity profile = openProfile();
        ProfileRatingFragment rating = page(profile, ProfileRatingFragment.class);
        waitUntil(() -> plinks(rating).equals(Arrays.asList("0", "2")));
        // newest first: the game with no plinks was played last
        assertEquals(Arrays.asList("0", "2"), plinks(rating));
        // 2 and 0 plinks over two games average to 1.
        assertEquals("1", rating.tvAverage.getText().toString());
        // The first request sorts by date and asks for 100 games.
        assertEquals("SortOption=date&NumberOfGames=100", last(server.requests("stats/rating")).query);

        // Spinner position 0 asks for the plinks sort, most plinks first.
        rating.spinner.setSelection(0);
        waitUntil(() -> plinks(rating).equals(Arrays.asList("2", "0")));
        assertEquals(Arrays.asList("2", "0"), plinks(rating));
        assertEquals("SortOption=plinks&NumberOfGames=100", last(server.requests("stats/rating")).query);

        // back on the screen, the rating reloads with the chosen sort
        int asked = server.requests("stats/rating").size();
        // screens holds only this profile, which goes through stop and restart back to resume.
        screens.get(0).pause().stop().restart().resume();
        waitUntil(() -> server.requests("stats/rating").size() > asked);
        assertEquals("SortOption=plinks&NumberOfGames=100", last(server.requests("stats/rating")).query);
    }

    @Test
    public void networkErrorDialogRetriesTheRequest() throws Exception {
        // A one-element array, so the anonymous selector reads the flag the test switches later.
        boolean[] offline = {true};
        ProxySelector system = ProxySelector.getDefault();
        // while offline, requests go through a proxy whose name is no host name: an UnknownHostException, no DNS asked
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(offline[0]
                        ? new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("offline!invalid", 80))
                        : Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, java.io.IOException e) {
            }
        });
        try {
            ProfileActivity profile = open(ProfileActivity.class).get();
            waitUntil(() -> profile.networkErrorDialog != null && profile.networkErrorDialog.isAdded());
            assertTrue(profile.networkErrorDialog.isAdded());
            // No user/info request reached the server while offline.
            assertTrue(server.requests("user/info").isEmpty());

            offline[0] = false;
            // Online again, the dialog's positive button repeats the request, and the nickname
            // loads.
            tap(profile.networkErrorDialog.btnPositive);
            waitUntil(() -> profile.tvUsername.getText().toString().equals("Ann"));
            assertEquals("Ann", profile.tvUsername.getText().toString());
        } finally {
            ProxySelector.setDefault(system);
        }
    }

    @Test
    public void unauthorizedShowsErrorDialogWhoseDismissLogsOut() throws Exception {
        // The user info request fails with 401.
        server.failNext("user/info", 401);
        ProfileActivity profile = open(ProfileActivity.class).get();
        waitUntil(() -> profile.errorDialog != null && profile.errorDialog.isAdded());
        assertTrue(profile.errorDialog.isAdded());

        // Cancelling the dialog, with no button pressed, is what logs the user out.
        profile.errorDialog.getDialog().cancel();
        waitUntil(() -> server.requests("1.0/logout").size() == 1);
        // The logout request is sent once, the login screen opens, the account is cleared and the
        // stored token is empty.
        assertEquals(LoginActivity.class.getName(), nextScreen());
        assertEquals(1, server.requests("1.0/logout").size());
        assertNull(component().userAccountManagerProvider.get().account);
        assertEquals("", component().preferenceStoreProvider.get().getString("user_token"));
    }
}
