package com.pelbelia.plinkit.data.network;

import com.pelbelia.plinkit.data.local.entities.LeaderBoard;
import com.pelbelia.plinkit.data.network.request.UpdateNicknameRequest;
import com.pelbelia.plinkit.data.network.request.auth.SignInRequest;
import com.pelbelia.plinkit.data.network.request.auth.SignUpRequest;
import com.pelbelia.plinkit.data.network.request.game.GameExplosionRequest;
import com.pelbelia.plinkit.data.network.request.game.GameFinishRequest;
import com.pelbelia.plinkit.data.network.request.game.GameHitRequest;
import com.pelbelia.plinkit.data.network.request.game.GamePauseRequest;
import com.pelbelia.plinkit.data.network.request.game.GameResumeRequest;
import com.pelbelia.plinkit.data.network.request.game.GameStartRequest;
import com.pelbelia.plinkit.data.network.response.LeaderBoardResponse;
import com.pelbelia.plinkit.data.network.response.SeasonPositionResponse;
import com.pelbelia.plinkit.data.network.response.auth.SignInUpResponse;
import com.pelbelia.plinkit.data.network.response.game.GameFinishResponse;
import com.pelbelia.plinkit.data.network.response.game.GameHitResponse;
import com.pelbelia.plinkit.data.network.response.game.GameParams;
import com.pelbelia.plinkit.data.network.response.game.GamePauseResponse;
import com.pelbelia.plinkit.data.network.response.game.GameResumeResponse;
import com.pelbelia.plinkit.data.network.response.game.StartGameResponse;
import com.pelbelia.plinkit.data.network.response.profile.ProfileRatingResponse;
import com.pelbelia.plinkit.data.network.response.profile.ProfileResponse;
import com.pelbelia.plinkit.data.network.response.profile.ProfileStatisticsResponse;

import java.util.List;

import l.c.b;
import l.c.i_2;

import r.v.a;
import r.v.e;
import r.v.h_2;
import r.v.l_2;
import r.v.m_2;
import r.v.p_2;
import r.v.q_2;

/**
 * All paths except logout are relative and carry no leading slash.
 */
public interface ApiService {

    //region authorization
    @l_2("sign-up")
    i_2<SignInUpResponse> signUp(@a SignUpRequest signUpRequest);

    @l_2("sign-in")
    i_2<SignInUpResponse> signIn(@a SignInRequest signInRequest);

    /**
     * Sends a SignInRequest and expects a SignInUpResponse, like the sign-in calls.
     */
    @l_2("1.0/notifications/subscribe")
    i_2<SignInUpResponse> updateNotificationsToken(@a SignInRequest fbSignInRequest);

    /**
     * This call passes its own Authorization value. TokenInterceptor also writes an Authorization
     * header whenever a user token is stored.
     */
    @l_2("sign-in/facebook")
    i_2<SignInUpResponse> facebookSignIn(@h_2("Authorization") String token, @a SignInRequest signInRequest);

    /**
     * This is the only path that begins with a slash and includes its own api and version
     * segments.
     */
    @l_2("/api/1.0/logout")
    b logout();

    @l_2("sign-in/google")
    i_2<SignInUpResponse> googleSignIn(@h_2("Authorization") String token, @a SignInRequest googleSignInRequest);

    @l_2("sign-in/guest")
    i_2<SignInUpResponse> guestSignIn(@a SignInRequest googleSignInRequest);

    @e("user/info")
    i_2<ProfileResponse> getProfile();

    @l_2("user/nickname")
    i_2<SignInUpResponse> updateNickname(@a UpdateNicknameRequest updateNicknameRequest);
    //endregion


    //region game
    @e("game/{targetId}")
    i_2<GameParams> getGameParams(@p_2("targetId") int targetId);

    /**
     * Starting a game sends a request body. Fetching parameters uses the integer targetId in the
     * path.
     */
    @l_2("game")
    i_2<StartGameResponse> gameStart(@a GameStartRequest requestBody);

    @m_2("game/pause")
    i_2<GamePauseResponse> gamePause(@a GamePauseRequest gamePauseRequest);

    @m_2("game/resume")
    i_2<GameResumeResponse> gameResume(@a GameResumeRequest gamePauseRequest);

    @l_2("game/shot")
    i_2<GameHitResponse> gameShot(@a GameHitRequest requestBody);

    @l_2("game/explosion")
    i_2<GameHitResponse> gameExplosion(@a GameExplosionRequest requestBody);

    @m_2("game")
    i_2<GameFinishResponse> gameFinish(@a GameFinishRequest requestBody);

    @l_2("dev/notifications")
    i_2<SignInUpResponse> testPush();

    //endregion

    //region leaderboard
    @e("leaderboards")
    i_2<List<LeaderBoard>> getLeaderBoards();

    @e("leaderboards/global")
    i_2<LeaderBoardResponse> getGlobalLeaderBoard();

    @e("leaderboards/weekly")
    i_2<LeaderBoardResponse> getWeeklyLeaderBoard();

    /**
     * seasonId is inserted into the path as given, so it must not be null.
     */
    @e("season/{seasonId}/position")
    i_2<SeasonPositionResponse> getSeasonPosition(@p_2("seasonId") String seasonId);
    //endregion

    //region profile
    @e("stats/rating")
    i_2<ProfileRatingResponse> getProfileRating(
            @q_2("SortOption") @RatingSort String sortOption,
            @q_2("NumberOfGames") int numberOfGames
    );

    /**
     * Takes no parameters. The rating call takes a RatingSort value and a game count.
     */
    @e("stats/statistics")
    i_2<ProfileStatisticsResponse> getProfileStatistics();


    //endregion

}
