/*
 * Declares the backend HTTP calls for Retrofit, one endpoint per method, grouped into
 * authorization, game, leaderboard and profile calls. Paths are relative and resolve against the
 * client's base URL, except logout, whose leading slash resolves it from the host root. Request
 * objects are serialized as the body. Every call but logout returns an Observable of a parsed
 * response; logout returns a Completable that reports only success or failure.
 */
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
import com.pelbelia.plinkit.data.network.model.LeaderBoardUser;
import com.pelbelia.plinkit.data.network.response.profile.ProfileStatisticsResponse;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    //region authorization
    @POST("sign-up")
    Observable<SignInUpResponse> signUp(@Body SignUpRequest signUpRequest);

    @POST("sign-in")
    Observable<SignInUpResponse> signIn(@Body SignInRequest signInRequest);

    /**
     * This call sends a sign-in request body and parses the reply as a sign-in response.
     */
    @POST("1.0/notifications/subscribe")
    Observable<SignInUpResponse> updateNotificationsToken(@Body SignInRequest signInRequest);

    /**
     * The Authorization header comes from the token argument for this one call; Google sign-in
     * below works the same way.
     */
    @POST("sign-in/facebook")
    Observable<SignInUpResponse> facebookSignIn(@Header("Authorization") String token, @Body SignInRequest signInRequest);

    @POST("/api/1.0/logout")
    Completable logout();

    @POST("sign-in/google")
    Observable<SignInUpResponse> googleSignIn(@Header("Authorization") String token, @Body SignInRequest googleSignInRequest);

    @POST("sign-in/guest")
    Observable<SignInUpResponse> guestSignIn(@Body SignInRequest signInRequest);

    /**
     * The user info response is parsed into a LeaderBoardUser.
     */
    @GET("user/info")
    Observable<LeaderBoardUser> getProfile();

    @POST("user/nickname")
    Observable<SignInUpResponse> updateNickname(@Body UpdateNicknameRequest updateNicknameRequest);
    //endregion


    //region game
    @GET("game/{targetId}")
    Observable<GameParams> getGameParams(@Path("targetId") int targetId);

    /**
     * Starting a game uses POST on "game", while finishing uses PUT on the same path.
     */
    @POST("game")
    Observable<StartGameResponse> gameStart(@Body GameStartRequest requestBody);

    @PUT("game/pause")
    Observable<GamePauseResponse> gamePause(@Body GamePauseRequest gamePauseRequest);

    @PUT("game/resume")
    Observable<GameResumeResponse> gameResume(@Body GameResumeRequest gameResumeRequest);

    /**
     * Shots and explosions both parse into GameHitResponse.
     */
    @POST("game/shot")
    Observable<GameHitResponse> gameShot(@Body GameHitRequest requestBody);

    @POST("game/explosion")
    Observable<GameHitResponse> gameExplosion(@Body GameExplosionRequest requestBody);

    /**
     * Same path as gameStart but PUT, so the HTTP method alone tells start from finish.
     */
    @PUT("game")
    Observable<GameFinishResponse> gameFinish(@Body GameFinishRequest requestBody);

    @POST("dev/notifications")
    Observable<SignInUpResponse> testPush();

    //endregion

    //region leaderboard
    @GET("leaderboards")
    Observable<List<LeaderBoard>> getLeaderBoards();

    @GET("leaderboards/global")
    Observable<LeaderBoardResponse> getGlobalLeaderBoard();

    @GET("leaderboards/weekly")
    Observable<LeaderBoardResponse> getWeeklyLeaderBoard();

    /**
     * Retrofit URL-encodes seasonId into the path segment.
     */
    @GET("season/{seasonId}/position")
    Observable<SeasonPositionResponse> getSeasonPosition(@Path("seasonId") String seasonId);
    //endregion

    //region profile
    @GET("stats/rating")
    Observable<ProfileRatingResponse> getProfileRating(
            @Query("SortOption") @RatingSort String sortOption,
            @Query("NumberOfGames") int numberOfGames
    );

    /**
     * Statistics take no query parameters, unlike the rating call, whose sort option is tagged
     * with RatingSort.
     */
    @GET("stats/statistics")
    Observable<ProfileStatisticsResponse> getProfileStatistics();


    //endregion

}
