/*
 * View side of the statistics screen: receives the five profile figures to display.
 */
package app.ui.profile.statistics;

import app.ui.base.MvpView;

public interface StatisticsView extends MvpView {
    void showStatistics(
        int favoriteGameId,
        int totalPlinks,
        int totalGames,
        int totalHits,
        float hitsPerMinute
    );
}
