/*
 * Stand-in for the game's backend server (the real server is not rebuilt). A small HTTP server on
 * 127.0.0.1 that answers each ApiService call from what it is sent and what it stored: users and
 * their tokens, games with their hits, explosions and pauses, and each user's plinks. Nothing is
 * canned: tokens, game parameters, rewards, leaderboards and statistics are built per request.
 * Tests point the app at it through the system property plinkit.api.url = baseUrl().
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApiServer {

    /** One request as received: method, path below /api/, query, Authorization header and body. */
    public static class Request {
        public final String method;
        public final String path;
        public final String query;
        public final String authorization;
        public final String body;

        Request(String method, String path, String query, String authorization, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.authorization = authorization;
            this.body = body;
        }

        /** The body as a JSON object, or null for an empty body. */
        public JsonObject json() {
            return body.isEmpty() ? null : JsonParser.parseString(body).getAsJsonObject();
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + " " + body;
        }
    }

    static class User {
        int id;
        String email;
        String password;
        String socialKey;
        String firebaseToken;
        String nickname;
        String suggestedNickname;
        int plinks;
    }

    static class Game {
        String id;
        User user;
        int mode;
        long start;
        long lastShot = -1;
        List<String> shots = new ArrayList<>();
        int explosions;
        long pausedSince = -1;
        List<long[]> pauses = new ArrayList<>();
        JsonObject result;
        int rewards;
        long finishedAt;
    }

    static final String[] MODE_NAMES = {null, "Zombie", "Terrorist", "Balloons", "Virus"};
    static final int[] AIM_VALUES = {10, 20, 30, 40, 50};
    /** Per mode (index 1..4): shots that plink an aim, bomb/outbreak clock and seconds added per hit. */
    static final int[] SHOTS_TO_PLINK = {0, 3, 3, 2, 3};
    static final int[] BOMB_TIMER = {0, 0, 30, 0, 40};
    static final int[] BOMB_OFFSET = {0, 0, 5, 0, 5};
    static final int POINTS_PER_PLINK = 100;
    static final int PLINK_PER_AIM = 1;
    static final int ALL_AIMS_BONUS = 3;
    static final int TIME_LIMIT_SECONDS = 60;
    static final int CLEAN_GAME_BONUS = 2;
    static final long TOKEN_LIFE = 30L * 24 * 3600 * 1000;

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final List<Request> requests = new ArrayList<>();
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, Game> games = new LinkedHashMap<>();
    private final Map<String, Integer> failures = new HashMap<>();
    private final long seasonOrigin = System.currentTimeMillis();
    private long seasonLength = 7L * 24 * 3600 * 1000;

    private ApiServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
    }

    public static ApiServer start() {
        try {
            ApiServer server = new ApiServer();
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Every request received so far, in order. */
    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** The requests received for one path below /api/, e.g. "game/shot" or "1.0/logout". */
    public synchronized List<Request> requests(String path) {
        List<Request> list = new ArrayList<>();
        for (Request request : requests) {
            if (request.path.equals(path)) {
                list.add(request);
            }
        }
        return list;
    }

    /** Registers an e-mail user; a null nickname leaves the user to choose one. Returns the user id. */
    public synchronized int addUser(String email, String password, String nickname) {
        User user = newUser(email);
        user.password = password;
        user.nickname = nickname;
        return user.id;
    }

    /** Issues a session token for a user, as a sign-in would. */
    public synchronized String tokenFor(int userId) {
        return issueToken(users.get(userId - 1));
    }

    public synchronized int plinks(int userId) {
        return users.get(userId - 1).plinks;
    }

    /** Length of a leaderboard season; seasons follow each other from the moment the server started. */
    public synchronized void setSeasonLength(long millis) {
        seasonLength = millis;
    }

    /** The next request to this path below /api/ is answered with this HTTP status. */
    public synchronized void failNext(String path, int status) {
        failures.put(path, status);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String out;
        try {
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            String path = exchange.getRequestURI().getPath();
            path = path.startsWith("/api/") ? path.substring(5) : path;
            Request request = new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders().getFirst("Authorization"), body);
            Object answer;
            synchronized (this) {
                requests.add(request);
                Integer failure = failures.remove(path);
                answer = failure != null ? new HttpError(failure, "Failure") : answer(request);
            }
            if (answer instanceof HttpError) {
                status = ((HttpError) answer).status;
                JsonObject error = new JsonObject();
                error.addProperty("error", ((HttpError) answer).code);
                out = error.toString();
            } else {
                out = answer.toString();
            }
        } catch (RuntimeException e) {
            status = 400;
            JsonObject error = new JsonObject();
            error.addProperty("error", String.valueOf(e));
            out = error.toString();
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    static class HttpError {
        final int status;
        final String code;

        HttpError(int status, String code) {
            this.status = status;
            this.code = code;
        }
    }

    private Object answer(Request r) {
        String route = r.method + " " + r.path;
        JsonObject body = r.json();
        switch (route) {
            case "POST sign-up":
                return signUp(body);
            case "POST sign-in":
                return signIn(body);
            case "POST sign-in/guest":
                return socialSignIn("guest:" + str(body, "firebaseToken"), body);
            case "POST sign-in/facebook":
            case "POST sign-in/google":
                String social = bearer(r.authorization);
                if (social == null) {
                    return new HttpError(401, "NoSocialToken");
                }
                return socialSignIn(r.path.substring(8) + ":" + social, body);
        }
        User user = tokens.get(bearer(r.authorization));
        if (user == null) {
            return new HttpError(401, "Unauthorized");
        }
        if (r.path.startsWith("game/") && r.method.equals("GET")) {
            return gameParams(Integer.parseInt(r.path.substring(5)));
        }
        if (r.path.startsWith("season/") && r.path.endsWith("/position") && r.method.equals("GET")) {
            return seasonPosition(user, r.path.substring(7, r.path.length() - 9));
        }
        switch (route) {
            case "POST 1.0/notifications/subscribe":
                user.firebaseToken = str(body, "firebaseToken");
                return signInResponse(user, bearer(r.authorization));
            case "POST dev/notifications":
                return signInResponse(user, bearer(r.authorization));
            case "POST 1.0/logout":
                tokens.remove(bearer(r.authorization));
                return new JsonObject();
            case "GET user/info":
                return boardUser(user, user, position(ranking(0, Long.MAX_VALUE), user));
            case "POST user/nickname":
                String nickname = str(body, "nickname");
                if (nickname == null || nickname.isEmpty()) {
                    return new HttpError(400, "NicknameRequired");
                }
                user.nickname = nickname;
                return signInResponse(user, issueToken(user));
            case "POST game":
                return gameStart(user, body);
            case "POST game/shot":
                return gameShot(user, body);
            case "POST game/explosion":
            case "PUT game/pause":
            case "PUT game/resume":
                return gameEvent(user, r.path, body);
            case "PUT game":
                return gameFinish(user, body);
            case "GET leaderboards":
                return leaderBoards();
            case "GET leaderboards/weekly":
                long season = seasonOf(System.currentTimeMillis());
                return board(user, seasonStart(season), seasonStart(season + 1));
            case "GET leaderboards/global":
                return board(user, 0, Long.MAX_VALUE);
            case "GET stats/statistics":
                return statistics(user);
            case "GET stats/rating":
                return rating(user, query(r.query, "SortOption"), query(r.query, "NumberOfGames"));
        }
        return new HttpError(404, "NotFound");
    }

    // region accounts

    private Object signUp(JsonObject body) {
        String email = str(body, "email");
        if (email == null || str(body, "password") == null) {
            return new HttpError(400, "EmailAndPasswordRequired");
        }
        if (findUser(email) != null) {
            return new HttpError(409, "EmailTaken");
        }
        User user = newUser(email);
        user.password = str(body, "password");
        return signInResponse(user, issueToken(user));
    }

    private Object signIn(JsonObject body) {
        User user = findUser(str(body, "email"));
        if (user == null) {
            return new HttpError(401, "UserNotFound");
        }
        if (!user.password.equals(str(body, "password"))) {
            return new HttpError(401, "WrongPassword");
        }
        if (str(body, "firebaseToken") != null) {
            user.firebaseToken = str(body, "firebaseToken");
        }
        return signInResponse(user, issueToken(user));
    }

    /** Guest, Facebook and Google sign-in: finds the user by the key it was created with, or creates one. */
    private Object socialSignIn(String key, JsonObject body) {
        User user = null;
        for (User u : users) {
            if (key.equals(u.socialKey)) {
                user = u;
            }
        }
        // A guest without a device token cannot be found again, so each such sign-in is a new guest.
        if (user == null || key.equals("guest:null")) {
            user = newUser(null);
            user.socialKey = key;
        }
        user.firebaseToken = str(body, "firebaseToken");
        return signInResponse(user, issueToken(user));
    }

    private User findUser(String email) {
        for (User user : users) {
            if (user.email != null && user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    private User newUser(String email) {
        User user = new User();
        user.id = users.size() + 1;
        user.email = email;
        String name = email == null ? "" : email.substring(0, Math.max(0, email.indexOf('@'))).replaceAll("[^A-Za-z0-9]", "");
        user.suggestedNickname = (name.length() < 3 ? "Player" : name) + user.id;
        users.add(user);
        return user;
    }

    /** header.payload.signature, each part in URL-safe Base64 without padding; the payload holds the claims the app reads. */
    private String issueToken(User user) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject header = new JsonObject();
        header.addProperty("alg", "none");
        header.addProperty("typ", "JWT");
        JsonObject claims = new JsonObject();
        claims.addProperty("nameid", String.valueOf(user.id));
        claims.addProperty("scope", user.nickname == null ? "nickname" : "default");
        claims.addProperty("exp", String.valueOf(now + TOKEN_LIFE / 1000));
        claims.addProperty("iat", String.valueOf(now));
        claims.addProperty("nbf", String.valueOf(now));
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String token = encoder.encodeToString(header.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + encoder.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    private JsonObject signInResponse(User user, String token) {
        String claims = new String(Base64.getUrlDecoder().decode(token.split("\\.")[1]), StandardCharsets.UTF_8);
        long exp = Long.parseLong(JsonParser.parseString(claims).getAsJsonObject().get("exp").getAsString());
        JsonObject response = new JsonObject();
        response.addProperty("authenticationToken", token);
        response.addProperty("expires", format(exp * 1000));
        response.addProperty("nicknameSuggestion", user.nickname == null ? user.suggestedNickname : user.nickname);
        return response;
    }

    // endregion

    // region game

    /** 1/2033 zombie, 2/2035 terrorist, 3/2037 balloons, 4/2039 virus; 0 for any other target. */
    static int modeOf(int targetId) {
        if (targetId >= 1 && targetId <= 4) {
            return targetId;
        }
        if (targetId >= 2033 && targetId <= 2039 && targetId % 2 == 1) {
            return (targetId - 2031) / 2;
        }
        return 0;
    }

    static String aimId(int mode, int index) {
        return MODE_NAMES[mode].toLowerCase() + "-" + (index + 1);
    }

    private Object gameParams(int targetId) {
        int mode = modeOf(targetId);
        if (mode == 0) {
            return new HttpError(404, "UnknownTarget");
        }
        JsonObject params = new JsonObject();
        JsonArray aims = new JsonArray();
        int maxScore = 0;
        for (int i = 0; i < AIM_VALUES.length; i++) {
            JsonObject aim = new JsonObject();
            aim.addProperty("id", aimId(mode, i));
            aim.addProperty("index", i);
            aim.addProperty("initialDAC", 100);
            aim.addProperty("maxDAC", 240);
            aim.addProperty("value", AIM_VALUES[i]);
            aim.addProperty("tolerance", 20);
            aim.addProperty("legThreshold", 200);
            aim.addProperty("bombTimerOffset", BOMB_OFFSET[mode]);
            aim.addProperty("shotsToPlink", SHOTS_TO_PLINK[mode]);
            aims.add(aim);
            maxScore += AIM_VALUES[i] * SHOTS_TO_PLINK[mode];
        }
        JsonArray rules = new JsonArray();
        rules.add(rule(1, "1 plink for every <b>" + POINTS_PER_PLINK + " points</b>"));
        rules.add(rule(PLINK_PER_AIM, PLINK_PER_AIM + " plink for every <b>fully plinked</b> target"));
        rules.add(rule(ALL_AIMS_BONUS, "Bonus for <b>all " + AIM_VALUES.length + "</b> targets fully plinked"));
        rules.add(rule(CLEAN_GAME_BONUS, BOMB_TIMER[mode] == 0
                ? "Finish within <b>" + TIME_LIMIT_SECONDS + " seconds</b>"
                : mode == 2 ? "Finish with <b>no bomb explosion</b>" : "Finish with <b>no virus outbreak</b>"));
        JsonObject paytable = new JsonObject();
        paytable.addProperty("sum", maxScore / POINTS_PER_PLINK + PLINK_PER_AIM * AIM_VALUES.length + ALL_AIMS_BONUS + CLEAN_GAME_BONUS);
        paytable.add("rules", rules);
        params.add("paytable", paytable);
        params.add("aims", aims);
        params.addProperty("bombTimerDuration", BOMB_TIMER[mode]);
        params.addProperty("countdown", 3);
        params.addProperty("aimSwitchDelay", 3);
        params.addProperty("maxDuration", 180);
        JsonArray kitParams = new JsonArray();
        kitParams.add(kitParam(2, 300));
        kitParams.add(kitParam(9, 20));
        params.add("parameters", kitParams);
        return params;
    }

    private static JsonObject rule(int value, String description) {
        JsonObject rule = new JsonObject();
        rule.addProperty("value", value);
        rule.addProperty("description", description);
        return rule;
    }

    private static JsonObject kitParam(int id, int value) {
        JsonObject param = new JsonObject();
        param.addProperty("id", id);
        param.addProperty("value", value);
        return param;
    }

    private Object gameStart(User user, JsonObject body) {
        int mode = modeOf(body.get("gameTypeId").getAsInt());
        if (mode == 0) {
            return new HttpError(404, "UnknownTarget");
        }
        Game game = new Game();
        game.id = String.valueOf(games.size() + 1);
        game.user = user;
        game.mode = mode;
        game.start = date(body);
        games.put(game.id, game);
        JsonObject response = new JsonObject();
        response.addProperty("id", game.id);
        return response;
    }

    private Game game(User user, JsonObject body) {
        Game game = games.get(str(body, "gameId"));
        return game != null && game.user == user ? game : null;
    }

    private Object gameShot(User user, JsonObject body) {
        Game game = game(user, body);
        if (game == null) {
            return new HttpError(404, "UnknownGame");
        }
        String aimId = str(body, "aimId");
        int index = 0;
        while (index < AIM_VALUES.length && !aimId(game.mode, index).equals(aimId)) {
            index++;
        }
        if (index == AIM_VALUES.length) {
            return new HttpError(404, "UnknownAim");
        }
        if (game.result == null) {
            game.shots.add(aimId);
            game.lastShot = date(body);
        }
        return new JsonObject();
    }

    /** Explosion, pause and resume; a finished game ignores them. */
    private Object gameEvent(User user, String path, JsonObject body) {
        Game game = game(user, body);
        if (game == null) {
            return new HttpError(404, "UnknownGame");
        }
        if (game.result == null) {
            long date = date(body);
            if (path.equals("game/explosion")) {
                game.explosions++;
            } else if (path.equals("game/pause")) {
                if (game.pausedSince < 0) {
                    game.pausedSince = date;
                }
            } else if (game.pausedSince >= 0) {
                game.pauses.add(new long[]{game.pausedSince, date});
                game.pausedSince = -1;
            }
        }
        return new JsonObject();
    }

    /** Scores the game by the paytable it was served; a second finish returns the stored result. */
    private Object gameFinish(User user, JsonObject body) {
        Game game = game(user, body);
        if (game == null) {
            return new HttpError(404, "UnknownGame");
        }
        if (game.result != null) {
            return game.result;
        }
        boolean natural = body.has("isFullyPlinked") && body.get("isFullyPlinked").getAsBoolean();
        long end = natural && game.lastShot >= 0 ? game.lastShot : date(body);
        if (game.pausedSince >= 0) {
            game.pauses.add(new long[]{game.pausedSince, end});
        }
        // Play time runs from the start to the last hit of a natural end (else to the finish), less the pauses within.
        long played = end - game.start;
        for (long[] pause : game.pauses) {
            played -= Math.max(0, Math.min(pause[1], end) - Math.max(pause[0], game.start));
        }
        int seconds = (int) Math.max(0, played / 1000);
        int score = 0;
        int plinkedAims = 0;
        for (int i = 0; i < AIM_VALUES.length; i++) {
            int hits = Collections.frequency(game.shots, aimId(game.mode, i));
            score += hits * AIM_VALUES[i];
            if (hits >= SHOTS_TO_PLINK[game.mode]) {
                plinkedAims++;
            }
        }
        boolean timed = BOMB_TIMER[game.mode] == 0;
        int scoreReward = score / POINTS_PER_PLINK;
        int aimReward = plinkedAims * PLINK_PER_AIM + (plinkedAims == AIM_VALUES.length ? ALL_AIMS_BONUS : 0);
        int timeReward = timed && natural && seconds <= TIME_LIMIT_SECONDS ? CLEAN_GAME_BONUS : 0;
        int actionReward = !timed && natural && game.explosions == 0 ? CLEAN_GAME_BONUS : 0;
        JsonObject result = new JsonObject();
        result.addProperty("startPlinks", user.plinks);
        result.add("yourScore", score(score, scoreReward));
        result.add("fullyPlinked", score(plinkedAims, aimReward));
        result.add("gameTime", score(seconds, timeReward));
        result.add("actions", score(game.explosions, actionReward));
        result.addProperty("totalHits", game.shots.size());
        game.rewards = scoreReward + aimReward + timeReward + actionReward;
        game.finishedAt = System.currentTimeMillis();
        game.result = result;
        user.plinks += game.rewards;
        return result;
    }

    private static JsonObject score(int value, int reward) {
        JsonObject score = new JsonObject();
        score.addProperty("value", value);
        score.addProperty("reward", reward);
        return score;
    }

    // endregion

    // region leaderboards and statistics

    private long seasonOf(long time) {
        return (time - seasonOrigin) / seasonLength;
    }

    private long seasonStart(long season) {
        return seasonOrigin + season * seasonLength;
    }

    private JsonArray leaderBoards() {
        long season = seasonOf(System.currentTimeMillis());
        JsonObject weekly = new JsonObject();
        weekly.addProperty("id", "weekly");
        weekly.addProperty("currentSeasonId", "season-" + season);
        weekly.addProperty("name", "Weekly");
        weekly.addProperty("expire", format(seasonStart(season + 1)));
        JsonObject global = new JsonObject();
        global.addProperty("id", "global");
        global.addProperty("currentSeasonId", "global");
        global.addProperty("name", "Hall of fame");
        JsonArray boards = new JsonArray();
        boards.add(weekly);
        boards.add(global);
        return boards;
    }

    /** Users who finished a game in [from, to), by plinks won there (descending), with those plinks. */
    private List<Map.Entry<User, Integer>> ranking(long from, long to) {
        Map<User, Integer> won = new LinkedHashMap<>();
        for (Game game : games.values()) {
            if (game.result != null && game.finishedAt >= from && game.finishedAt < to) {
                won.merge(game.user, game.rewards, Integer::sum);
            }
        }
        List<Map.Entry<User, Integer>> list = new ArrayList<>(won.entrySet());
        list.sort(Comparator.comparing((Map.Entry<User, Integer> e) -> -e.getValue()).thenComparing(e -> e.getKey().id));
        return list;
    }

    private static int position(List<Map.Entry<User, Integer>> ranking, User user) {
        for (int i = 0; i < ranking.size(); i++) {
            if (ranking.get(i).getKey() == user) {
                return i + 1;
            }
        }
        return 0;
    }

    private static JsonObject boardUser(User user, User you, int position) {
        JsonObject row = new JsonObject();
        row.addProperty("nickname", user.nickname);
        row.addProperty("pictureUrl", (String) null);
        row.addProperty("plinks", user.plinks);
        row.addProperty("position", position);
        row.addProperty("isYou", user == you);
        return row;
    }

    private JsonObject board(User you, long from, long to) {
        List<Map.Entry<User, Integer>> ranking = ranking(from, to);
        JsonArray top = new JsonArray();
        JsonArray rest = new JsonArray();
        for (int i = 0; i < ranking.size(); i++) {
            JsonObject row = boardUser(ranking.get(i).getKey(), you, i + 1);
            row.addProperty("plinks", ranking.get(i).getValue());
            (i < 10 ? top : rest).add(row);
        }
        JsonObject response = new JsonObject();
        response.add("topUsers", top);
        response.add("users", rest);
        response.addProperty("expirationDate", format(to == Long.MAX_VALUE ? seasonStart(seasonOf(System.currentTimeMillis()) + 1) : to));
        return response;
    }

    private Object seasonPosition(User user, String seasonId) {
        List<Map.Entry<User, Integer>> ranking;
        if (seasonId.equals("global")) {
            ranking = ranking(0, Long.MAX_VALUE);
        } else if (seasonId.startsWith("season-")) {
            long season = Long.parseLong(seasonId.substring(7));
            ranking = ranking(seasonStart(season), seasonStart(season + 1));
        } else {
            return new HttpError(404, "UnknownSeason");
        }
        int position = position(ranking, user);
        JsonObject response = new JsonObject();
        response.addProperty("position", position);
        response.addProperty("plinks", position == 0 ? 0 : ranking.get(position - 1).getValue());
        return response;
    }

    private List<Game> finishedGames(User user) {
        List<Game> list = new ArrayList<>();
        for (Game game : games.values()) {
            if (game.user == user && game.result != null) {
                list.add(game);
            }
        }
        return list;
    }

    private JsonObject statistics(User user) {
        List<Game> finished = finishedGames(user);
        int hits = 0;
        int seconds = 0;
        int[] perMode = new int[MODE_NAMES.length];
        for (Game game : finished) {
            hits += game.shots.size();
            seconds += game.result.getAsJsonObject("gameTime").get("value").getAsInt();
            perMode[game.mode]++;
        }
        int favorite = 0;
        for (int mode = 1; mode < perMode.length; mode++) {
            if (perMode[mode] > perMode[favorite]) {
                favorite = mode;
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("totalGames", finished.size());
        response.addProperty("totalPlinks", user.plinks);
        response.addProperty("totalHits", hits);
        response.addProperty("hitsPerMinute", seconds == 0 ? 0f : hits * 60f / seconds);
        response.addProperty("favoriteGameId", favorite);
        return response;
    }

    private JsonObject rating(User user, String sortOption, String numberOfGames) {
        List<Game> finished = finishedGames(user);
        int total = 0;
        for (Game game : finished) {
            total += game.rewards;
        }
        Comparator<Game> byDate = Comparator.comparing((Game g) -> -g.start);
        finished.sort("plinks".equals(sortOption) ? Comparator.comparing((Game g) -> -g.rewards).thenComparing(byDate) : byDate);
        int limit = numberOfGames == null ? finished.size() : Math.min(finished.size(), Integer.parseInt(numberOfGames));
        JsonArray list = new JsonArray();
        for (Game game : finished.subList(0, limit)) {
            JsonObject row = new JsonObject();
            row.addProperty("name", MODE_NAMES[game.mode]);
            row.addProperty("date", format(game.start));
            row.addProperty("totalPlinks", game.rewards);
            list.add(row);
        }
        JsonObject response = new JsonObject();
        response.add("games", list);
        response.addProperty("averagePlinks", finished.isEmpty() ? 0 : Math.round((float) total / finished.size()));
        return response;
    }

    // endregion

    // region helpers

    private static String str(JsonObject body, String name) {
        JsonElement value = body == null ? null : body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String bearer(String authorization) {
        if (authorization == null) {
            return null;
        }
        return authorization.startsWith("Bearer ") ? authorization.substring(7) : authorization;
    }

    private static String query(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] parts = pair.split("=", 2);
                if (parts[0].equals(name) && parts.length == 2) {
                    return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    private static SimpleDateFormat utc() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    static String format(long millis) {
        return utc().format(new Date(millis));
    }

    /** The request's UTC "date" stamp, or the server clock when it has none. */
    private static long date(JsonObject body) {
        String date = str(body, "date");
        if (date != null) {
            try {
                return utc().parse(date).getTime();
            } catch (ParseException ignored) {
            }
        }
        return System.currentTimeMillis();
    }

    // endregion
}
