/*
 * Replacement server for local runs and tests. It stands in for the two servers the app talks to:
 * the distributor server (Api/AppClient/...) and the company server (Api/AppService/...,
 * Api/Requests/..., Api/Availability/...). Both are served on one port of 127.0.0.1. State lives in
 * memory, starts from seed.json (dates relative to today) and changes with what the app sends.
 */
package localserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

public final class ChecksServer {

    private static final DateTimeFormatter WIRE = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final List<DateTimeFormatter> READ = List.of(WIRE,
            DateTimeFormatter.ofPattern("MMM d, yyyy h:mm:ss a", Locale.US),
            DateTimeFormatter.ofPattern("MMM d, yyyy, h:mm:ss a", Locale.US));
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final String[] ROSTER_KEYS = {"Supervisors", "AssistantIDs", "Operations", "CommentItem",
            "Comments", "EndDate", "EndDateF", "ID", "PersonID", "LocationID", "ProjectID", "RemainingTime",
            "RemainingTimeItemID", "ReplaceDate", "ReplaceDateF", "StartDate", "StartDateF", "StatusID",
            "TaskID", "TimeID", "TimeItemID", "IsTimeslotVisible"};
    private static final String[] DETAIL_KEYS = {"Date", "LocationID", "TaskID", "TimeID", "ProjectID", "Comment",
            "NewComment", "TimeItemID", "IsTimeSlotVisible", "StartDate", "EndDate", "StatusID", "CommentItems"};
    /** Change-request body key (BaseRosterChangeRequest) to roster key. */
    private static final String[][] CHANGE_FIELDS = {{"Time", "TimeID"}, {"Task", "TaskID"},
            {"Location", "LocationID"}, {"TimeItem", "TimeItemID"}, {"Status", "StatusID"},
            {"Project", "ProjectID"}, {"RemainingTimeItem", "RemainingTimeItemID"}};

    private interface Handler {
        Object handle(List<String> params, JsonObject body) throws Exception;
    }

    /** An error reply: HTTP status plus the {Code, Message, ExceptionMessage} body the app reads. */
    private static final class ApiError extends RuntimeException {
        final int status;
        final int code;

        ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private record Raw(String type, byte[] bytes) {
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final JsonObject db;
    private final LocalDate today = LocalDate.now();
    private final HttpServer http;
    private boolean log;
    private int nextId = 10000;

    private ChecksServer(JsonObject seed, int port) throws IOException {
        db = seed;
        generate();
        registerRoutes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts on 127.0.0.1:port (0 picks a free port) with the seed data. */
    public static ChecksServer start(int port) throws IOException {
        return new ChecksServer(loadSeed(), port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Base URL for both the distributor and the company API, with a trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * The live state: company, users, dimensions, settings, rosters, requests, availability,
     * workDemands, realized, notifications, tokens, reports, passwordResets. Keys starting with "_"
     * are server-side only and never sent to the app. Changes made here show in later replies.
     */
    public synchronized JsonObject data() {
        return db;
    }

    /** The planner's decision on a pending user request; applies it to the rosters when approved. */
    public synchronized boolean decide(int requestId, boolean approve, String comment) {
        JsonObject req = byId("requests", requestId);
        if (req == null || num(req, "Status") != 0) return false;
        req.addProperty("Status", approve ? 2 : 1);
        req.addProperty("ApprovedComment", comment);
        if (approve) apply(req); else release(req);
        notify(num(req, "_UserID"), approve ? "Request approved" : "Request rejected",
                label(num(req, "Type")) + " of " + str(req.getAsJsonObject("Details"), "Date")
                        + (comment == null ? "" : ": " + comment));
        return true;
    }

    public static void main(String[] args) throws IOException {
        ChecksServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.log = true;
        System.out.println("Checks replacement server on " + server.baseUrl() + ", company code "
                + str(server.company(), "Code"));
    }

    // ---------------------------------------------------------------- seed

    private static JsonObject loadSeed() throws IOException {
        try (InputStream in = ChecksServer.class.getResourceAsStream("seed.json")) {
            if (in != null) return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        List<Path> candidates = new ArrayList<>();
        if (System.getProperty("checks.seed") != null) candidates.add(Paths.get(System.getProperty("checks.seed")));
        candidates.add(Paths.get("stubs/server/localserver/seed.json"));
        candidates.add(Paths.get("localserver/seed.json"));
        try {
            candidates.add(Paths.get(ChecksServer.class.getProtectionDomain().getCodeSource().getLocation().toURI())
                    .resolve("localserver/seed.json"));
        } catch (Exception ignored) {
            // no class location: the other candidates remain
        }
        for (Path p : candidates) {
            if (Files.isRegularFile(p)) return JsonParser.parseString(Files.readString(p)).getAsJsonObject();
        }
        throw new IOException("seed.json not found on the classpath or in " + candidates);
    }

    /** Turns the seed's templates into dated data around today. */
    private void generate() {
        LocalDate first = today.withDayOfMonth(1);
        JsonObject settings = db.getAsJsonObject("settings");
        JsonArray periods = new JsonArray();
        for (JsonElement t : settings.getAsJsonArray("PeriodTypes")) {
            JsonObject p = new JsonObject();
            p.add("Type", t);
            putDate(p, "StartDate", first.minusMonths(num(settings, "PeriodMonthsBack")).atStartOfDay());
            putDate(p, "EndDate", first.plusMonths(num(settings, "PeriodMonthsAhead") + 1).minusDays(1).atTime(23, 59));
            periods.add(p);
        }
        settings.add("Periods", periods);

        JsonArray rosters = new JsonArray();
        Set<String> taken = new HashSet<>();
        for (JsonObject t : take("seedRosters")) {
            LocalDate day = today.plusDays(num(t, "DayOffset"));
            taken.add(num(t, "PersonID") + "@" + day);
            rosters.add(roster(t, day));
        }
        for (JsonObject t : take("rosterPatterns")) {
            for (LocalDate d = first.minusMonths(1); d.isBefore(first.plusMonths(3)); d = d.plusDays(1)) {
                if (ints(t.get("Weekdays")).contains(d.getDayOfWeek().getValue()) && !taken.contains(num(t, "PersonID") + "@" + d)) {
                    rosters.add(roster(t, d));
                }
            }
        }
        db.add("rosters", rosters);

        JsonArray demands = new JsonArray();
        for (JsonObject t : take("workDemands")) {
            LocalDateTime[] s = span(t, today.plusDays(num(t, "DayOffset")));
            JsonObject w = new JsonObject();
            w.addProperty("ID", id());
            putWire(w, "PlacementDate", today.minusDays(2).atTime(10, 0));
            putWire(w, "StartDateTime", s[0]);
            putWire(w, "EndDateTime", s[1]);
            w.addProperty("IsTimeslotVisible", true);
            for (String k : List.of("TaskID", "TimeID", "LocationID", "Comment", "CommentItemIDs", "RequestedBy")) w.add(k, t.get(k));
            w.add("_Required", t.get("Required"));
            w.add("_Filled", t.get("Filled"));
            demands.add(w);
        }
        db.add("workDemands", demands);

        JsonArray units = new JsonArray();
        for (JsonObject t : take("availability")) {
            units.add(availabilityUnit(num(t, "UserID"), span(t, today.plusDays(num(t, "DayOffset"))), num(t, "TimeID"), null));
        }
        db.add("availability", units);

        JsonArray notes = new JsonArray();
        for (JsonObject t : take("notifications")) {
            JsonObject n = note(num(t, "UserID"), str(t, "Title"), str(t, "Message"),
                    today.plusDays(num(t, "DayOffset")).atTime(num(t, "Hour"), 0));
            n.add("Status", t.get("Status"));
            notes.add(n);
        }
        db.add("notifications", notes);

        JsonArray reports = new JsonArray();
        for (JsonObject t : take("reportTemplates")) {
            for (int offset : ints(t.get("MonthOffsets"))) {
                LocalDate month = first.plusMonths(offset);
                JsonObject r = new JsonObject();
                r.addProperty("ID", id());
                r.addProperty("Name", str(t, "Name") + " " + month.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + " " + month.getYear());
                r.addProperty("StartDate", month.toString());
                r.addProperty("EndDate", month.plusMonths(1).minusDays(1).toString());
                for (String k : List.of("HasPDF", "HasXLS", "HasXLSX")) r.add(k, t.get(k));
                reports.add(r);
            }
        }
        db.add("reports", reports);
        for (String k : List.of("requests", "realized", "tokens", "passwordResets")) db.add(k, new JsonArray());
    }

    /** Start and end of a template on a day: AllDay, Start (+End or Length) in minutes, or its Time. */
    private LocalDateTime[] span(JsonObject t, LocalDate day) {
        JsonObject time = dim("Times", num(t, "TimeID"));
        int start;
        int end;
        if (bool(t, "AllDay", false)) {
            start = 0;
            end = 1439;
        } else if (num(t, "Start") != null) {
            start = num(t, "Start");
            end = num(t, "End") != null ? num(t, "End") : start + num(t, "Length");
        } else if (time != null) {
            start = num(time, "StartTime");
            end = num(time, "EndTime");
        } else {
            start = 540;
            end = 1020;
        }
        LocalDateTime s = day.atStartOfDay().plusMinutes(start);
        LocalDateTime e = day.atStartOfDay().plusMinutes(end);
        return new LocalDateTime[]{s, e.isAfter(s) ? e : e.plusDays(1)};
    }

    private JsonObject roster(JsonObject t, LocalDate day) {
        JsonObject r = t.deepCopy();
        for (String k : List.of("Weekdays", "DayOffset", "Start", "End", "Length", "AllDay")) r.remove(k);
        LocalDateTime[] s = span(t, day);
        r.addProperty("ID", id());
        putWire(r, "StartDateF", s[0]);
        putWire(r, "EndDateF", s[1]);
        if (bool(t, "AllDay", false)) r.addProperty("IsTimeslotVisible", false);
        return r;
    }

    private List<JsonObject> take(String key) {
        JsonElement e = db.remove(key);
        return e == null ? List.of() : objects(e.getAsJsonArray());
    }

    // ---------------------------------------------------------------- HTTP

    private void route(String method, String path, Handler h) {
        routes.put(method + " " + path.toLowerCase(Locale.ROOT), h);
    }

    private void serve(HttpExchange x) throws IOException {
        int status = 200;
        byte[] out = new byte[0];
        String type = "application/json; charset=utf-8";
        try {
            byte[] in = x.getRequestBody().readAllBytes();
            synchronized (this) {
                checkAuth(x);
                JsonElement parsed = in.length == 0 ? null : JsonParser.parseString(new String(in, StandardCharsets.UTF_8));
                JsonObject body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
                List<String> segs = new ArrayList<>();
                for (String s : x.getRequestURI().getRawPath().split("/")) {
                    if (!s.isEmpty()) segs.add(URLDecoder.decode(s, StandardCharsets.UTF_8));
                }
                String method = x.getRequestMethod().toUpperCase(Locale.ROOT);
                Handler h = null;
                int n = segs.size();
                while (n > 0 && (h = routes.get(method + " " + String.join("/", segs.subList(0, n)).toLowerCase(Locale.ROOT))) == null) n--;
                if (h == null) throw new ApiError(404, 0, "No endpoint " + method + " " + x.getRequestURI().getPath());
                Object result = h.handle(new ArrayList<>(segs.subList(n, segs.size())), body);
                if (result instanceof Raw raw) {
                    type = raw.type();
                    out = raw.bytes();
                } else if (result instanceof JsonElement json) {
                    out = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (ApiError e) {
            status = e.status;
            out = errorBody(e.code, e.getMessage());
        } catch (Exception e) {
            status = e instanceof RuntimeException && !(e instanceof NullPointerException) ? 400 : 500;
            out = errorBody(0, String.valueOf(e));
        }
        if (log) System.out.println(x.getRequestMethod() + " " + x.getRequestURI() + " -> " + status);
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = x.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] errorBody(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Code", code);
        o.addProperty("Message", message);
        o.addProperty("ExceptionMessage", message);
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    /** The app sends fixed Basic credentials (HeaderInterceptor); checked only when the seed sets BasicAuth "user:pass". */
    private void checkAuth(HttpExchange x) {
        String expected = str(company(), "BasicAuth");
        if (expected == null) return;
        String header = x.getRequestHeaders().getFirst("Authorization");
        String wanted = "Basic " + Base64.getEncoder().encodeToString(expected.getBytes(StandardCharsets.ISO_8859_1));
        if (!wanted.equals(header)) throw new ApiError(401, 0, "Authorization has been denied for this request.");
    }

    // ---------------------------------------------------------------- endpoints

    private void registerRoutes() {
        // Distributor
        route("GET", "Api/AppClient/GetServerAddress", (p, b) ->
                new JsonPrimitive(!p.isEmpty() && p.get(0).trim().equalsIgnoreCase(str(company(), "Code")) ? baseUrl() : ""));
        route("GET", "Api/AppClient/IsLatestVersion", (p, b) ->
                new JsonPrimitive(compareVersions(p.isEmpty() ? "" : p.get(0), str(company(), "MinimumAppVersion")) >= 0));

        // Account
        route("POST", "Api/AppService/Login", (p, b) -> {
            JsonObject u = login(b);
            JsonObject o = new JsonObject();
            o.add("UserID", u.get("UserID"));
            o.add("ChecksUserID", u.get("PersonID"));
            o.add("UserName", u.get("Name"));
            o.add("Picture", JsonNull.INSTANCE);
            return o;
        });
        route("POST", "Api/AppService/IsValidUser", (p, b) -> {
            try {
                login(b);
                return new JsonPrimitive(true);
            } catch (ApiError e) {
                return new JsonPrimitive(false);
            }
        });
        route("POST", "Api/AppService/ResetPassword", (p, b) -> {
            JsonObject u = codeMatches(str(b, "ClientCode")) ? userByName(str(b, "UserName")) : null;
            if (u == null) throw new ApiError(400, 10, "No e-mail address is known for this user.");
            String temp = UUID.randomUUID().toString().substring(0, 8);
            u.addProperty("Password", temp);
            JsonObject mail = new JsonObject();
            mail.add("UserID", u.get("UserID"));
            mail.add("UserName", u.get("UserName"));
            mail.addProperty("Password", temp);
            putWire(mail, "Date", now());
            db.getAsJsonArray("passwordResets").add(mail);
            if (log) System.out.println("Password reset for " + str(u, "UserName") + ": " + temp);
            return null;
        });
        route("POST", "Api/AppService/UpdatePassword", (p, b) -> {
            JsonObject u = user(b);
            String next = str(b, "NewPassword");
            if (!Objects.equals(str(u, "Password"), str(b, "OldPassword"))) throw new ApiError(400, 3, "The old password is incorrect.");
            if (!Objects.equals(next, str(b, "NewPasswordConfirm"))) throw new ApiError(400, 9, "The passwords do not match.");
            if (next == null || next.length() < 4) throw new ApiError(400, 8, "The password is too weak.");
            u.addProperty("Password", next);
            return null;
        });

        // Configuration
        route("GET", "Api/AppService/GetVersion", (p, b) -> company().get("ApiVersion"));
        route("GET", "Api/AppService/GetDimensions", (p, b) -> {
            userFromPath(p);
            return db.getAsJsonObject("dimensions").deepCopy();
        });
        route("GET", "Api/AppService/GetDimensionsRealizedHours", (p, b) -> {
            userFromPath(p);
            JsonObject dims = db.getAsJsonObject("dimensions").deepCopy();
            for (String k : List.of("Projects", "CommentItems", "Locations", "Tasks", "TimeItems", "Times")) {
                JsonArray kept = new JsonArray();
                for (JsonObject o : objects(dims.getAsJsonArray(k))) if (!bool(o, "IsHistoric", false)) kept.add(o);
                dims.add(k, kept);
            }
            return dims;
        });
        route("GET", "Api/AppService/GetSettings", (p, b) -> {
            userFromPath(p);
            JsonObject s = db.getAsJsonObject("settings");
            JsonObject o = new JsonObject();
            for (String k : List.of("AvailabilityStatus", "FirstDayOfWeek", "TimeZone", "Periods", "SystemSettings")) o.add(k, s.get(k));
            return o;
        });
        route("GET", "Api/AppService/GetExtraRestrictions", (p, b) -> {
            userFromPath(p);
            JsonObject o = db.getAsJsonObject("restrictions").deepCopy();
            o.add("PermittedTimeIDs", activeIds("Times"));
            o.add("PermittedTaskIDs", activeIds("Tasks"));
            o.add("PermittedLocationIDs", activeIds("Locations"));
            return o;
        });

        // Rosters and calendar
        route("POST", "Api/AppService/GetRosters", (p, b) -> {
            int person = person(user(b));
            return rosterList(r -> num(r, "PersonID") == person && overlaps(r, from(b), to(b)), true);
        });
        route("POST", "Api/AppService/GetCollegueRosters", (p, b) -> {
            int person = person(user(b));
            return rosterList(r -> !Objects.equals(num(r, "PersonID"), person) && !isLeave(r) && overlaps(r, from(b), to(b)), false);
        });
        route("POST", "Api/AppService/CalendarDescription", (p, b) -> {
            JsonObject u = user(b);
            int person = person(u);
            JsonArray out = new JsonArray();
            for (LocalDate d = from(b).toLocalDate(); !d.isAfter(to(b).toLocalDate()); d = d.plusDays(1)) {
                LocalDateTime s = d.atStartOfDay();
                LocalDateTime e = d.atTime(23, 59);
                LocalDate day = d;
                JsonObject o = new JsonObject();
                putWire(o, "Date", s);
                o.addProperty("IsRosterAddable", !d.isBefore(today) && period(1, d));
                o.addProperty("HasRequests", objects(arr("requests")).stream().anyMatch(q -> isInvolved(q, u)
                        && date(q.getAsJsonObject("Details").get("Date")).toLocalDate().equals(day)));
                o.addProperty("HasColleagues", objects(arr("rosters")).stream().anyMatch(r ->
                        !Objects.equals(num(r, "PersonID"), person) && !isLeave(r) && overlaps(r, s, e)));
                out.add(o);
            }
            return out;
        });
        route("POST", "Api/AppService/GetShiftsToAccept", (p, b) -> {
            int person = person(user(b));
            JsonArray out = new JsonArray();
            for (JsonObject r : objects(arr("rosters"))) {
                if (num(r, "PersonID") == person && bool(r, "_NeedsAcceptance", false) && overlaps(r, from(b), to(b))) out.add(r.get("ID"));
            }
            return out;
        });
        route("POST", "Api/Requests/AcceptShift", (p, b) -> {
            JsonObject u = user(b);
            JsonObject r = byId("rosters", num(b, "RosterID"));
            if (r == null || num(r, "PersonID") != person(u) || !bool(r, "_NeedsAcceptance", false)) {
                throw new ApiError(400, 13, "This shift cannot be accepted.");
            }
            r.remove("_NeedsAcceptance");
            return null;
        });
        route("POST", "Api/Requests/GetExchangeableRosters", (p, b) -> {
            int person = person(user(b));
            LocalDateTime s = from(b).toLocalDate().atStartOfDay();
            LocalDateTime e = to(b).toLocalDate().atTime(23, 59);
            return rosterList(r -> !Objects.equals(num(r, "PersonID"), person) && !isLeave(r) && overlaps(r, s, e)
                    && !bool(r, "_NeedsAcceptance", false) && !pending(r), false);
        });

        // Roster change requests
        route("POST", "Api/Requests/AddTimeFieldAvailability", (p, b) -> {
            user(b);
            LocalDate d = date(get(b, "Date")).toLocalDate();
            if (d.isBefore(today) || !period(1, d)) throw new ApiError(400, 14, "A shift cannot be added on this day.");
            return editFields();
        });
        route("POST", "Api/Requests/EditTimeFieldAvailability", (p, b) -> {
            ownRoster(user(b), num(b, "RosterID"), 1);
            return editFields();
        });
        route("POST", "Api/Requests/AddTime", (p, b) -> {
            JsonObject u = user(b);
            JsonObject r = new JsonObject();
            r.addProperty("PersonID", num(b, "PersonID") != null && num(b, "PersonID") > 0 ? num(b, "PersonID") : person(u));
            change(r, b);
            if (r.get("StartDateF") == null) throw new ApiError(400, 15, "The shift has no start and end time.");
            LocalDate d = start(r).toLocalDate();
            if (d.isBefore(today) || !period(1, d)) throw new ApiError(400, 14, "A shift cannot be added on this day.");
            JsonObject payload = new JsonObject();
            payload.add("Roster", r);
            return newRequest(u, 3, str(b, "Comment"), details(r), payload, null, 1, List.of());
        });
        route("POST", "Api/Requests/EditTime", (p, b) -> {
            JsonObject u = user(b);
            if (num(b, "RosterID") == null) throw new ApiError(400, 15, "No shift given.");
            JsonObject r = ownRoster(u, num(b, "RosterID"), 1);
            JsonObject next = r.deepCopy();
            change(next, b);
            JsonObject d = details(r);
            d.add("NewComment", next.get("Comments"));
            d.add("OriginalTimeItemID", r.get("TimeItemID"));
            d.add("OriginalStartDate", r.get("StartDateF"));
            d.add("OriginalEndDate", r.get("EndDateF"));
            for (String k : List.of("TaskID", "LocationID", "TimeID", "ProjectID", "TimeItemID", "StatusID")) d.add("New" + k, next.get(k));
            d.add("NewCommentItems", next.get("CommentItem"));
            d.add("NewStartDate", next.get("StartDateF"));
            d.add("NewEndDate", next.get("EndDateF"));
            JsonObject payload = new JsonObject();
            payload.add("Roster", next);
            return newRequest(u, 6, str(b, "Comment"), d, payload, null, 1, List.of(num(r, "ID")));
        });
        route("POST", "Api/Requests/DeleteTime", (p, b) -> {
            JsonObject u = user(b);
            JsonObject r = ownRoster(u, num(b, "RosterID"), 2);
            JsonObject payload = new JsonObject();
            payload.add("RosterID", r.get("ID"));
            return newRequest(u, 2, str(b, "Comment"), details(r), payload, null, 1, List.of(num(r, "ID")));
        });
        route("POST", "Api/Requests/ExchangeTime", (p, b) -> {
            JsonObject u = user(b);
            if (num(b, "RosterID") == null) throw new ApiError(400, 15, "No shift given.");
            JsonObject own = ownRoster(u, num(b, "RosterID"), 3);
            JsonObject other = byId("rosters", num(b, "NewRosterID"));
            if (other == null || Objects.equals(num(other, "PersonID"), person(u)) || isLeave(other) || pending(other)) {
                throw new ApiError(400, 14, "This shift cannot be exchanged.");
            }
            JsonObject d = details(own);
            d.addProperty("Person1", str(u, "Name"));
            d.addProperty("Person2", personName(num(other, "PersonID")));
            d.addProperty("IsPersonAgreed", bool(b, "IsPersonAgreed", false));
            d.add("Date2", other.get("StartDateF"));
            d.add("Location2ID", other.get("LocationID"));
            d.add("Task2ID", other.get("TaskID"));
            d.add("Time2ID", other.get("TimeID"));
            d.add("Project2ID", other.get("ProjectID"));
            d.add("CommentItems2", other.get("CommentItem"));
            d.add("StartDate2", other.get("StartDateF"));
            d.add("EndDate2", other.get("EndDateF"));
            d.add("Status2ID", other.get("StatusID"));
            d.add("Comment2", other.get("Comments"));
            JsonObject payload = new JsonObject();
            payload.add("RosterID", own.get("ID"));
            payload.add("NewRosterID", other.get("ID"));
            notify(userIdOfPerson(num(other, "PersonID")), "Exchange proposed",
                    str(u, "Name") + " would like to exchange shifts with you on " + str(other, "StartDateF") + ".");
            return newRequest(u, 4, str(b, "Comment"), d, payload, num(other, "PersonID"), 2, List.of(num(own, "ID"), num(other, "ID")));
        });
        route("POST", "Api/Requests/GetCompetentPeopleForGiveTime", (p, b) -> {
            JsonObject r = ownRoster(user(b), num(b, "RosterID"), 0);
            JsonArray out = new JsonArray();
            for (JsonObject person : objects(db.getAsJsonObject("dimensions").getAsJsonArray("PersonDatas"))) {
                int id = num(person, "ID");
                if (id != num(r, "PersonID") && !bool(person, "IsHistoric", false) && objects(arr("rosters")).stream()
                        .noneMatch(o -> num(o, "PersonID") == id && overlaps(o, start(r), end(r)))) {
                    out.add(id);
                }
            }
            return out;
        });
        route("POST", "Api/Requests/GiveTime", (p, b) -> {
            JsonObject u = user(b);
            JsonObject r = ownRoster(u, num(b, "RosterID"), 4);
            Integer receiver = num(b, "PersonID");
            JsonObject person = dim("PersonDatas", receiver);
            LocalDateTime s = get(b, "StartDateTime") == null ? start(r) : date(get(b, "StartDateTime"));
            LocalDateTime e = get(b, "EndDateTime") == null ? end(r) : date(get(b, "EndDateTime"));
            if (person == null || receiver == person(u)) throw new ApiError(400, 14, "This colleague cannot take the shift.");
            if (s.isBefore(start(r)) || e.isAfter(end(r)) || !e.isAfter(s)) throw new ApiError(400, 14, "The time is outside the shift.");
            JsonObject d = details(r);
            d.addProperty("Person2", str(person, "Name"));
            d.addProperty("IsPersonAgreed", bool(b, "IsPersonAgreed", false));
            d.add("NewTimeItemID", r.get("TimeItemID"));
            d.addProperty("IsOriginalTimeSlotVisible", bool(r, "IsTimeslotVisible", true));
            d.addProperty("IsNewTimeSlotVisible", true);
            putWire(d, "NewStartDate", s);
            putWire(d, "NewEndDate", e);
            d.add("CommentItems2", r.get("CommentItem"));
            JsonObject payload = new JsonObject();
            payload.add("RosterID", r.get("ID"));
            payload.addProperty("PersonID", receiver);
            putWire(payload, "Start", s);
            putWire(payload, "End", e);
            payload.addProperty("IsPersonAgreed", bool(b, "IsPersonAgreed", false));
            return newRequest(u, 10, str(b, "Comment"), d, payload, receiver, 1, List.of(num(r, "ID")));
        });

        // Holiday and leave
        route("POST", "Api/Requests/HolidayForPeriod", (p, b) -> holiday(b, false, false));
        route("POST", "Api/Requests/CancelHolidayForPeriod", (p, b) -> holiday(b, false, true));
        route("POST", "Api/Requests/HolidayForTimeslot", (p, b) -> holiday(b, true, false));
        route("POST", "Api/Requests/CancelHolidayForTimeslot", (p, b) -> holiday(b, true, true));

        // User requests
        route("POST", "Api/AppService/GetUserRequests", (p, b) -> {
            JsonObject u = user(b);
            JsonArray out = new JsonArray();
            for (JsonObject q : objects(arr("requests"))) {
                LocalDateTime d = date(q.getAsJsonObject("Details").get("Date"));
                if (isInvolved(q, u) && !d.isBefore(from(b)) && !d.isAfter(to(b))) out.add(strip(q));
            }
            return out;
        });
        route("POST", "Api/Requests/WithdrawRequest", (p, b) -> {
            JsonObject u = user(b);
            JsonObject q = byId("requests", num(b, "RequestID"));
            if (q == null || !Objects.equals(num(q, "_UserID"), num(u, "UserID")) || num(q, "Status") != 0
                    || !bool(q, "IsDeletableByUser", false)) {
                throw new ApiError(400, 13, "This request cannot be withdrawn.");
            }
            arr("requests").remove(q);
            release(q);
            return null;
        });

        // Availability
        route("GET", "Api/Availability/GetAvailableFieldsForAvailability", (p, b) -> {
            userFromPath(p);
            JsonObject o = db.getAsJsonObject("availabilityFields").deepCopy();
            if (!o.has("TimeIDs")) o.add("TimeIDs", activeIds("Times"));
            return o;
        });
        route("POST", "Api/Availability/GetAvailability", (p, b) -> {
            JsonObject u = user(b);
            JsonArray out = new JsonArray();
            for (JsonObject a : objects(arr("availability"))) {
                LocalDateTime s = date(a.get("StartDateTime"));
                if (Objects.equals(num(a, "_UserID"), num(u, "UserID")) && !s.isAfter(to(b)) && !date(a.get("EndDateTime")).isBefore(from(b))) {
                    JsonObject o = strip(a);
                    o.addProperty("IsEditable", !s.toLocalDate().isBefore(today) && period(3, s.toLocalDate()));
                    out.add(o);
                }
            }
            // sorted by start: the app's list groups consecutive entries by date
            List<JsonElement> sorted = new ArrayList<>();
            out.forEach(sorted::add);
            sorted.sort(Comparator.comparing(e -> date(e.getAsJsonObject().get("StartDateTime"))));
            JsonArray res = new JsonArray();
            sorted.forEach(res::add);
            return res;
        });
        route("POST", "Api/Availability/AddAvailability", (p, b) -> addAvailability(b));
        route("POST", "Api/Availability/DeleteAvailability", (p, b) -> {
            JsonObject u = user(b);
            JsonObject a = byId("availability", num(b, "AvailabilityUnitID"));
            if (a == null || !Objects.equals(num(a, "_UserID"), num(u, "UserID"))) throw new ApiError(404, 0, "Availability is not found.");
            arr("availability").remove(a);
            return null;
        });

        // Work demands
        route("POST", "Api/AppService/GetWorkDemands", (p, b) -> {
            int person = person(user(b));
            JsonArray out = new JsonArray();
            for (JsonObject w : objects(arr("workDemands"))) {
                LocalDateTime s = date(w.get("StartDateTime"));
                LocalDateTime e = date(w.get("EndDateTime"));
                if (s.isAfter(to(b)) || e.isBefore(from(b))) continue;
                List<Integer> requested = ints(w.get("RequestedBy"));
                int required = num(w, "_Required");
                int filled = ints(w.get("_Filled")).size();
                JsonObject o = strip(w);
                o.addProperty("AvailableCount", objects(arr("availability")).stream().filter(a ->
                        !date(a.get("StartDateTime")).isAfter(s) && !date(a.get("EndDateTime")).isBefore(e))
                        .map(a -> num(a, "_UserID")).distinct().count());
                o.addProperty("RequestsCount", requested.size());
                o.addProperty("IsRequested", requested.contains(person));
                o.addProperty("Shortage", required - filled);
                o.addProperty("Percentage", required == 0 ? 0 : filled * 100 / required);
                JsonObject req = new JsonObject();
                for (String k : List.of("ID", "PlacementDate", "StartDateTime", "EndDateTime", "TimeID", "TaskID", "LocationID")) req.add(k, w.get(k));
                req.add("RosterComment", JsonNull.INSTANCE);
                req.add("AppUserID", JsonNull.INSTANCE);
                req.add("CommentItemIDs", w.get("CommentItemIDs"));
                req.add("Comment", w.get("Comment"));
                o.add("Request", req);
                o.remove("ID");
                out.add(o);
            }
            return out;
        });
        route("POST", "Api/Requests/BraveVan", (p, b) -> {
            JsonObject u = user(b);
            JsonObject w = byId("workDemands", num(b, "ID"));
            if (w == null) throw new ApiError(400, 14, "This work demand is not found.");
            JsonArray requested = w.getAsJsonArray("RequestedBy");
            if (ints(requested).contains(person(u))) throw new ApiError(400, 13, "You already applied for this work demand.");
            requested.add(person(u));
            JsonObject d = new JsonObject();
            d.add("Date", w.get("StartDateTime"));
            d.add("StartDate", w.get("StartDateTime"));
            d.add("EndDate", w.get("EndDateTime"));
            for (String k : List.of("TaskID", "TimeID", "LocationID")) d.add(k, w.get(k));
            d.add("Comment", w.get("Comment"));
            d.add("NewComment", get(b, "Comment"));
            d.add("CommentItems", w.get("CommentItemIDs"));
            d.add("IsTimeSlotVisible", w.get("IsTimeslotVisible"));
            JsonObject payload = new JsonObject();
            payload.add("DemandID", w.get("ID"));
            return newRequest(u, 5, str(b, "Comment"), d, payload, null, 1, List.of());
        });

        // Working hours (realized rosters)
        route("POST", "Api/AppService/GetRealizedRosters", (p, b) -> {
            JsonObject u = user(b);
            int person = person(u);
            LocalDateTime from = from(b).toLocalDate().atStartOfDay();
            Set<Integer> known = objects(arr("realized")).stream().map(r -> num(r, "_RosterID")).filter(Objects::nonNull).collect(Collectors.toSet());
            for (JsonObject r : objects(arr("rosters"))) {
                if (num(r, "PersonID") == person && !isLeave(r) && !bool(r, "_NeedsAcceptance", false) && !known.contains(num(r, "ID"))
                        && !start(r).toLocalDate().isAfter(today) && overlaps(r, from, to(b))) {
                    arr("realized").add(realizedFromRoster(u, r));
                }
            }
            JsonArray out = new JsonArray();
            for (JsonObject r : objects(arr("realized"))) {
                LocalDateTime d = date(r.get("RosterDateF"));
                if (Objects.equals(num(r, "_UserID"), num(u, "UserID")) && !d.isBefore(from) && !d.isAfter(to(b))) {
                    JsonObject o = strip(r);
                    o.addProperty("RosterDate", d.format(ISO));
                    out.add(o);
                }
            }
            return out;
        });
        route("POST", "Api/AppService/RealizedHoursDescription", (p, b) -> {
            user(b);
            JsonArray out = new JsonArray();
            for (LocalDate d = from(b).toLocalDate(); !d.isAfter(to(b).toLocalDate()); d = d.plusDays(1)) {
                JsonObject o = new JsonObject();
                putWire(o, "Date", d.atStartOfDay());
                o.addProperty("IsWorkedHoursEditable", hoursEditable(d));
                out.add(o);
            }
            return out;
        });
        route("POST", "Api/AppService/UpdateRealizedRosters", (p, b) -> updateRealized(b));

        // Statistics and reports
        route("POST", "Api/AppService/GetStatistics", (p, b) -> statistics(b));
        route("POST", "Api/AppService/GetPublishedReports", (p, b) -> {
            user(b);
            JsonArray out = new JsonArray();
            for (JsonObject r : objects(arr("reports"))) {
                if (!LocalDate.parse(str(r, "StartDate")).isAfter(to(b).toLocalDate())
                        && !LocalDate.parse(str(r, "EndDate")).isBefore(from(b).toLocalDate())) {
                    out.add(strip(r));
                }
            }
            return out;
        });
        route("POST", "Api/AppService/GetPublishedReportAsFile", (p, b) -> reportFile(b));

        // Notifications
        route("POST", "Api/AppService/RegisterNotification", (p, b) -> {
            JsonObject u = user(b);
            JsonArray tokens = arr("tokens");
            objects(tokens).stream().filter(t -> Objects.equals(num(t, "UserID"), num(u, "UserID"))
                    && Objects.equals(str(t, "DeviceType"), str(b, "DeviceType"))).forEach(tokens::remove);
            JsonObject t = new JsonObject();
            t.add("UserID", u.get("UserID"));
            t.addProperty("DeviceType", str(b, "DeviceType"));
            t.addProperty("NotificationToken", str(b, "NotificationToken"));
            putWire(t, "Date", now());
            tokens.add(t);
            return null;
        });
        route("POST", "Api/AppService/GetNotifications", (p, b) -> {
            JsonObject u = user(b);
            JsonArray out = new JsonArray();
            for (JsonObject n : objects(arr("notifications"))) {
                LocalDateTime d = date(n.get("Date"));
                if (Objects.equals(num(n, "AppUserID"), num(u, "UserID")) && !d.isBefore(from(b)) && !d.isAfter(to(b))) out.add(strip(n));
            }
            return out;
        });
        route("POST", "Api/AppService/NotificationStatusChange", (p, b) -> {
            JsonObject u = user(b);
            List<Integer> ids = ints(get(b, "NotificationTokensIDs"));
            for (JsonObject n : objects(arr("notifications"))) {
                if (Objects.equals(num(n, "AppUserID"), num(u, "UserID")) && ids.contains(num(n, "ID")) && num(b, "Status") != null) {
                    n.addProperty("Status", num(b, "Status"));
                }
            }
            return null;
        });
    }

    // ---------------------------------------------------------------- handlers' helpers

    private JsonObject login(JsonObject b) {
        if (blank(str(b, "UserName"))) throw new ApiError(400, 1, "The user name is empty.");
        if (blank(str(b, "Password"))) throw new ApiError(400, 2, "The password is empty.");
        JsonObject u = codeMatches(str(b, "ClientCode")) ? userByName(str(b, "UserName")) : null;
        if (u == null) throw new ApiError(400, 4, "The user is not found.");
        if (!str(b, "Password").equals(str(u, "Password"))) throw new ApiError(400, 3, "The user name or password is incorrect.");
        return u;
    }

    private JsonObject editFields() {
        JsonObject o = new JsonObject();
        o.add("TimeIDs", activeIds("Times"));
        o.add("TaskIDs", activeIds("Tasks"));
        o.add("LocationIDs", activeIds("Locations"));
        JsonArray items = new JsonArray();
        for (JsonObject t : objects(db.getAsJsonObject("dimensions").getAsJsonArray("TimeItems"))) {
            if (!bool(t, "IsHistoric", false) && !bool(t, "IsHoliday", false)) items.add(t.get("ID"));
        }
        o.add("TimeItemIDs", items);
        o.add("ProjectIDs", activeIds("Projects"));
        o.add("StatusIDs", activeIds("Statuses"));
        o.add("CommentItemIDs", activeIds("CommentItems"));
        o.addProperty("IsTimeslotChangeable", true);
        o.addProperty("IsCommentChangeable", true);
        return o;
    }

    /** Applies a BaseRosterChangeRequest body to a roster: only the keys present are changed. */
    private void change(JsonObject r, JsonObject b) {
        for (String[] f : CHANGE_FIELDS) {
            if (!has(b, f[0])) continue;
            JsonElement item = get(b, f[0]);
            JsonElement id = item != null && item.isJsonObject() ? get(item.getAsJsonObject(), "ID") : null;
            r.add(f[1], id == null ? JsonNull.INSTANCE : id);
        }
        JsonElement slot = get(b, "Timeslot");
        if (slot != null && slot.isJsonObject()) {
            LocalDateTime s = date(get(slot.getAsJsonObject(), "StartDateTime"));
            LocalDateTime e = date(get(slot.getAsJsonObject(), "EndDateTime"));
            if (s == null || e == null || !e.isAfter(s)) throw new ApiError(400, 15, "The start and end time are not valid.");
            putWire(r, "StartDateF", s);
            putWire(r, "EndDateF", e);
        }
        JsonElement comment = get(b, "RosterComment");
        if (comment != null && comment.isJsonObject()) r.add("Comments", orNull(get(comment.getAsJsonObject(), "Comment")));
        JsonElement items = get(b, "CommentItems");
        if (items != null && items.isJsonObject()) {
            JsonElement ids = get(items.getAsJsonObject(), "IDs");
            r.add("CommentItem", ids == null ? new JsonArray() : ids);
        }
    }

    private JsonObject details(JsonObject r) {
        JsonObject d = new JsonObject();
        d.add("Date", r.get("StartDateF"));
        for (String k : List.of("LocationID", "TaskID", "TimeID", "ProjectID", "TimeItemID", "StatusID")) d.add(k, orNull(r.get(k)));
        d.add("Comment", orNull(r.get("Comments")));
        d.addProperty("IsTimeSlotVisible", bool(r, "IsTimeslotVisible", true));
        d.add("StartDate", r.get("StartDateF"));
        d.add("EndDate", r.get("EndDateF"));
        d.add("CommentItems", orNull(r.get("CommentItem")));
        return d;
    }

    private JsonObject newRequest(JsonObject u, int type, String comment, JsonObject details, JsonObject payload,
                                  Integer counterpart, int total, List<Integer> rosterIds) {
        for (String k : DETAIL_KEYS) if (!details.has(k)) details.add(k, JsonNull.INSTANCE);
        JsonObject q = new JsonObject();
        q.addProperty("ID", id());
        q.addProperty("Type", type);
        q.add("SenderID", u.get("PersonID"));
        q.addProperty("Comment", comment);
        q.addProperty("Status", 0);
        q.add("ApprovedComment", JsonNull.INSTANCE);
        q.addProperty("TotalRosters", total);
        q.addProperty("IsDeletableByUser", true);
        q.add("Details", details);
        q.add("_UserID", u.get("UserID"));
        q.addProperty("_Counterpart", counterpart);
        q.add("_RosterIDs", GSON.toJsonTree(rosterIds));
        q.add("_Payload", payload);
        putWire(q, "_Created", now());
        arr("requests").add(q);
        if (bool(company(), "AutoApprove", false)) decide(num(q, "ID"), true, null);
        return null;
    }

    /** Carries out an approved request on the held rosters. */
    private void apply(JsonObject q) {
        JsonObject pl = q.getAsJsonObject("_Payload");
        JsonArray rosters = arr("rosters");
        switch (num(q, "Type")) {
            case 2 -> {
                JsonObject r = byId("rosters", num(pl, "RosterID"));
                if (r != null) rosters.remove(r);
            }
            case 3 -> {
                JsonObject r = pl.getAsJsonObject("Roster").deepCopy();
                r.addProperty("ID", id());
                rosters.add(r);
            }
            case 4 -> {
                JsonObject a = byId("rosters", num(pl, "RosterID"));
                JsonObject b = byId("rosters", num(pl, "NewRosterID"));
                if (a != null && b != null) {
                    JsonElement person = a.get("PersonID");
                    a.add("PersonID", b.get("PersonID"));
                    b.add("PersonID", person);
                    notify(userIdOfPerson(num(a, "PersonID")), "Shift exchanged", "You now work on " + str(a, "StartDateF") + ".");
                }
            }
            case 5 -> {
                JsonObject w = byId("workDemands", num(pl, "DemandID"));
                if (w != null) {
                    JsonObject r = new JsonObject();
                    r.add("PersonID", q.get("SenderID"));
                    for (String k : List.of("TaskID", "TimeID", "LocationID")) r.add(k, w.get(k));
                    r.add("StartDateF", w.get("StartDateTime"));
                    r.add("EndDateF", w.get("EndDateTime"));
                    r.add("CommentItem", w.get("CommentItemIDs"));
                    r.add("Comments", w.get("Comment"));
                    r.addProperty("TimeItemID", firstWorkItem());
                    r.addProperty("ID", id());
                    rosters.add(r);
                    w.getAsJsonArray("_Filled").add(q.get("SenderID"));
                }
            }
            case 6 -> {
                JsonObject r = byId("rosters", num(pl, "RosterID") != null ? num(pl, "RosterID") : num(pl.getAsJsonObject("Roster"), "ID"));
                if (r != null) for (Map.Entry<String, JsonElement> e : pl.getAsJsonObject("Roster").entrySet()) r.add(e.getKey(), e.getValue());
            }
            case 7, 8 -> {
                LocalDateTime s = date(pl.get("Start"));
                LocalDateTime e = date(pl.get("End"));
                int person = num(q, "SenderID");
                if (bool(pl, "Cancel", false)) {
                    for (JsonObject r : leaveRosters(person, s, e, num(pl, "TimeItemID"))) rosters.remove(r);
                } else if (num(q, "Type") == 8) {
                    JsonObject r = new JsonObject();
                    r.addProperty("ID", id());
                    r.addProperty("PersonID", person);
                    r.add("TimeItemID", pl.get("TimeItemID"));
                    putWire(r, "StartDateF", s);
                    putWire(r, "EndDateF", e);
                    rosters.add(r);
                } else {
                    for (LocalDate d = s.toLocalDate(); !d.isAfter(e.toLocalDate()); d = d.plusDays(1)) {
                        LocalDateTime dayStart = d.atStartOfDay();
                        LocalDateTime dayEnd = d.atTime(23, 59);
                        // a day of leave replaces the shifts of that day
                        objects(rosters).stream().filter(r -> num(r, "PersonID") == person && !isLeave(r)
                                && !start(r).isBefore(dayStart) && !start(r).isAfter(dayEnd)).forEach(rosters::remove);
                        JsonObject t = new JsonObject();
                        t.addProperty("PersonID", person);
                        t.add("TimeItemID", pl.get("TimeItemID"));
                        t.addProperty("AllDay", true);
                        rosters.add(roster(t, d));
                    }
                }
            }
            case 10 -> {
                JsonObject r = byId("rosters", num(pl, "RosterID"));
                if (r == null) return;
                LocalDateTime s = date(pl.get("Start"));
                LocalDateTime e = date(pl.get("End"));
                JsonObject piece = r.deepCopy();
                piece.addProperty("ID", id());
                piece.add("PersonID", pl.get("PersonID"));
                putWire(piece, "StartDateF", s);
                putWire(piece, "EndDateF", e);
                if (bool(pl, "IsPersonAgreed", false)) piece.remove("_NeedsAcceptance");
                else piece.addProperty("_NeedsAcceptance", true);
                if (!s.isAfter(start(r)) && !e.isBefore(end(r))) {
                    rosters.remove(r);
                } else if (!s.isAfter(start(r))) {
                    putWire(r, "StartDateF", e);
                } else if (!e.isBefore(end(r))) {
                    putWire(r, "EndDateF", s);
                } else {
                    JsonObject tail = r.deepCopy();
                    tail.addProperty("ID", id());
                    putWire(tail, "StartDateF", e);
                    putWire(r, "EndDateF", s);
                    rosters.add(tail);
                }
                rosters.add(piece);
                notify(userIdOfPerson(num(pl, "PersonID")), "Shift given to you",
                        personName(num(q, "SenderID")) + " gave you the shift of " + str(piece, "StartDateF") + ".");
            }
            default -> {
            }
        }
    }

    /** Undoes what a pending request reserved when it is withdrawn or rejected. */
    private void release(JsonObject q) {
        if (num(q, "Type") != 5) return;
        JsonObject w = byId("workDemands", num(q.getAsJsonObject("_Payload"), "DemandID"));
        if (w != null) w.getAsJsonArray("RequestedBy").remove(q.get("SenderID"));
    }

    private Object holiday(JsonObject b, boolean slot, boolean cancel) {
        JsonObject u = user(b);
        LocalDateTime s = date(get(b, slot ? "StartDateTime" : "StartDate"));
        LocalDateTime e = date(get(b, slot ? "EndDateTime" : "EndDate"));
        if (s == null || e == null) throw new ApiError(400, 15, "The period is not complete.");
        if (!slot) {
            s = s.toLocalDate().atStartOfDay();
            e = e.toLocalDate().atTime(23, 59);
        }
        if (e.isBefore(s)) throw new ApiError(400, 15, "The end is before the start.");
        for (LocalDate d = s.toLocalDate(); !d.isAfter(e.toLocalDate()); d = d.plusDays(1)) {
            if (!period(cancel ? 13 : 4, d)) throw new ApiError(400, 14, "Leave cannot be changed on " + d + ".");
        }
        Integer item = num(b, "TimeItemID");
        List<JsonObject> existing = leaveRosters(person(u), s, e, item);
        if (cancel && existing.isEmpty()) throw new ApiError(400, 11, "There is no leave to cancel in this period.");
        if (!cancel && (dim("TimeItems", item) == null || !bool(dim("TimeItems", item), "IsHoliday", false))) {
            throw new ApiError(400, 15, "Choose a type of leave.");
        }
        JsonObject d = new JsonObject();
        putWire(d, "Date", s);
        putWire(d, "StartDate", s);
        putWire(d, "EndDate", e);
        d.addProperty("TimeItemID", item);
        d.addProperty("Comment", str(b, "Comment"));
        d.addProperty("IsTimeSlotVisible", slot);
        JsonObject payload = new JsonObject();
        putWire(payload, "Start", s);
        putWire(payload, "End", e);
        payload.addProperty("TimeItemID", item);
        payload.addProperty("Cancel", cancel);
        int total = cancel ? existing.size() : slot ? 1 : (int) ChronoUnit.DAYS.between(s.toLocalDate(), e.toLocalDate()) + 1;
        return newRequest(u, slot ? 8 : 7, str(b, "Comment"), d, payload, null, total,
                existing.stream().map(r -> num(r, "ID")).collect(Collectors.toList()));
    }

    private List<JsonObject> leaveRosters(int person, LocalDateTime s, LocalDateTime e, Integer item) {
        boolean anyKind = item == null || dim("TimeItems", item) == null || !bool(dim("TimeItems", item), "IsHoliday", false);
        return objects(arr("rosters")).stream().filter(r -> num(r, "PersonID") == person && isLeave(r) && overlaps(r, s, e)
                && (anyKind || item.equals(num(r, "TimeItemID")))).collect(Collectors.toList());
    }

    private Object addAvailability(JsonObject b) {
        JsonObject u = user(b);
        LocalDateTime s = date(get(b, "StartDate"));
        if (s == null) throw new ApiError(400, 15, "The start date is missing.");
        LocalDate last = get(b, "EndDate") == null ? s.toLocalDate() : date(get(b, "EndDate")).toLocalDate();
        if (!period(3, s.toLocalDate())) throw new ApiError(400, 14, "Availability cannot be changed in this period.");
        String repeat = String.valueOf(str(b, "RepeatMode")).toLowerCase(Locale.ROOT);
        String raw = String.valueOf(str(b, "ContentType")).toLowerCase(Locale.ROOT);
        String kind = raw.matches("[0-4]") ? List.of("none", "day", "timeslot", "fixedtimeslot", "time").get(Integer.parseInt(raw))
                : raw.replaceAll("[^a-z]", "");
        Integer timeId = num(b, "TimeID");
        Integer startMin = num(b, "StartTimeInMinutes");
        Integer length = num(b, "Length");
        boolean slot = kind.contains("slot") || (!kind.contains("day") && !kind.equals("time") && length != null && length > 0);
        if (slot && (startMin == null || length == null || length <= 0)) throw new ApiError(400, 15, "The time slot is not complete.");
        if (kind.equals("time") && dim("Times", timeId) == null) throw new ApiError(400, 15, "Choose a time.");
        JsonObject t = new JsonObject();
        if (slot) {
            t.addProperty("Start", startMin);
            t.addProperty("Length", length);
        } else if (kind.equals("time")) {
            t.addProperty("TimeID", timeId);
        } else {
            t.addProperty("AllDay", true);
        }
        int rule = id();
        JsonArray ids = new JsonArray();
        for (LocalDate d = s.toLocalDate(); !d.isAfter(last) && ids.size() < 1000; ) {
            JsonObject unit = availabilityUnit(num(u, "UserID"), span(t, d), kind.equals("time") ? timeId : null, rule);
            arr("availability").add(unit);
            ids.add(unit.get("ID"));
            if (repeat.equals("daily")) d = d.plusDays(1);
            else if (repeat.equals("weekly")) d = d.plusWeeks(1);
            else if (repeat.equals("monthly")) d = d.plusMonths(1);
            else break;
        }
        JsonObject o = new JsonObject();
        o.addProperty("ID", rule);
        o.add("UnitIDs", ids);
        return o;
    }

    private JsonObject availabilityUnit(Integer userId, LocalDateTime[] span, Integer timeId, Integer rule) {
        JsonObject a = new JsonObject();
        a.addProperty("ID", id());
        putWire(a, "StartDateTime", span[0]);
        putWire(a, "EndDateTime", span[1]);
        putWire(a, "PlacementDate", now());
        a.addProperty("TimeID", timeId);
        a.addProperty("_UserID", userId);
        a.addProperty("_RuleID", rule);
        return a;
    }

    private JsonObject realizedFromRoster(JsonObject u, JsonObject r) {
        JsonObject rr = new JsonObject();
        int id = id();
        LocalDate day = start(r).toLocalDate();
        rr.addProperty("ID", id);
        putWire(rr, "RosterDateF", day.atStartOfDay());
        JsonObject planned = unit(r, id, num(r, "ID"), 0, null);
        planned.add("Comment", orNull(r.get("Comments")));
        if (r.has("CommentItem")) planned.add("CommentItems", r.get("CommentItem"));
        boolean approved = day.isBefore(today.minusDays(num(company(), "RealizedApprovedAfterDays")));
        rr.add("ApprovedUnitID", approved ? planned.get("ID") : JsonNull.INSTANCE);
        rr.add("RealizedUserUnit", JsonNull.INSTANCE);
        rr.add("RealizedClockUnit", JsonNull.INSTANCE);
        rr.add("RealizedPlannerUnit", JsonNull.INSTANCE);
        rr.add("RealizedPlannedUnit", planned);
        rr.add("Comment", JsonNull.INSTANCE);
        rr.addProperty("StatusView", 0);
        rr.addProperty("isEditable", !approved);
        rr.add("_UserID", u.get("UserID"));
        rr.add("_RosterID", r.get("ID"));
        return rr;
    }

    /** A RealizedCustomUnit made from a roster or from the unit the app sent. */
    private JsonObject unit(JsonObject src, int realizedId, Integer rosterId, int userType, Integer insertedBy) {
        LocalDateTime s = date(get(src, "StartDateF"));
        LocalDateTime e = date(get(src, "EndDateF"));
        if (s == null || e == null || e.isBefore(s)) throw new ApiError(400, 15, "The start and end time are not valid.");
        JsonObject o = new JsonObject();
        Integer id = num(src, "ID");
        o.addProperty("ID", userType != 0 && id != null && id > 0 ? id : id());
        o.addProperty("RealizedRosterID", realizedId);
        o.addProperty("RosterUnitID", rosterId);
        o.add("RosterUniqueHistoryID", JsonNull.INSTANCE);
        o.addProperty("InsertedByUserID", insertedBy);
        putDate(o, "StartDate", s);
        putDate(o, "EndDate", e);
        for (String k : List.of("TaskID", "TimeID", "TimeItemID", "LocationID", "ProjectID", "RemainingTimeItemID")) {
            Integer v = num(src, k);
            o.addProperty(k, v != null && v > 0 ? v : null);
        }
        o.add("Status", orNull(get(src, "Status")));
        o.add("Comment", orNull(get(src, "Comment")));
        JsonElement items = get(src, "CommentItems");
        o.add("CommentItems", items == null ? new JsonArray() : items);
        long minutes = minutesBetween(s, e);
        long pause = minutes >= 360 ? 30 : 0;
        o.addProperty("TotalWorkingTime", hours(minutes - pause));
        o.addProperty("PauseTime", hours(pause));
        o.addProperty("UserType", userType);
        return o;
    }

    private Object updateRealized(JsonObject b) {
        JsonObject u = user(b);
        JsonElement updates = get(b, "ToUpdateUnits");
        for (JsonObject x : updates == null ? List.<JsonObject>of() : objects(updates.getAsJsonArray())) {
            Integer id = num(x, "ID");
            JsonObject rr = id != null && id > 0 ? byId("realized", id) : null;
            if (rr != null && !Objects.equals(num(rr, "_UserID"), num(u, "UserID"))) throw new ApiError(400, 13, "These working hours are not yours.");
            JsonElement sent = get(x, "RealizedUserUnit");
            JsonObject uu = sent != null && sent.isJsonObject() ? sent.getAsJsonObject() : null;
            if (rr == null) {
                if (uu == null) continue;
                LocalDateTime day = date(get(x, "RosterDateF")) != null ? date(get(x, "RosterDateF")) : date(get(uu, "StartDateF"));
                if (day == null) throw new ApiError(400, 15, "The date is missing.");
                rr = new JsonObject();
                rr.addProperty("ID", id());
                putWire(rr, "RosterDateF", day.toLocalDate().atStartOfDay());
                for (String k : List.of("ApprovedUnitID", "RealizedUserUnit", "RealizedClockUnit", "RealizedPlannerUnit",
                        "RealizedPlannedUnit", "Comment")) {
                    rr.add(k, JsonNull.INSTANCE);
                }
                rr.addProperty("StatusView", 0);
                rr.addProperty("isEditable", true);
                rr.add("_UserID", u.get("UserID"));
                rr.add("_RosterID", JsonNull.INSTANCE);
                if (!hoursEditable(day.toLocalDate())) throw new ApiError(400, 14, "Working hours cannot be added on this day.");
                arr("realized").add(rr);
            }
            JsonElement stored = rr.get("RealizedUserUnit");
            boolean same = uu == null || stored != null && stored.isJsonObject()
                    && Objects.equals(num(stored.getAsJsonObject(), "ID"), num(uu, "ID"))
                    && Objects.equals(date(get(stored.getAsJsonObject(), "StartDateF")), date(get(uu, "StartDateF")))
                    && Objects.equals(date(get(stored.getAsJsonObject(), "EndDateF")), date(get(uu, "EndDateF")))
                    && Objects.equals(get(stored.getAsJsonObject(), "Comment"), get(uu, "Comment"));
            if (!same) {
                if (!rr.get("ApprovedUnitID").isJsonNull() || !hoursEditable(date(rr.get("RosterDateF")).toLocalDate())) {
                    throw new ApiError(400, 14, "These working hours cannot be changed.");
                }
                rr.add("RealizedUserUnit", unit(uu, num(rr, "ID"), num(rr, "_RosterID"), 1, num(u, "UserID")));
            }
            if (num(x, "StatusView") != null) rr.addProperty("StatusView", num(x, "StatusView"));
        }
        JsonElement deletes = get(b, "ToDeleteUnits");
        for (JsonObject x : deletes == null ? List.<JsonObject>of() : objects(deletes.getAsJsonArray())) {
            JsonObject rr = byId("realized", num(x, "ID"));
            if (rr == null || !Objects.equals(num(rr, "_UserID"), num(u, "UserID")) || !rr.get("ApprovedUnitID").isJsonNull()) {
                throw new ApiError(400, 14, "These working hours cannot be deleted.");
            }
            rr.add("RealizedUserUnit", JsonNull.INSTANCE);
            if (rr.get("RealizedPlannedUnit").isJsonNull()) arr("realized").remove(rr);
        }
        return null;
    }

    private boolean hoursEditable(LocalDate d) {
        return !d.isAfter(today) && period(46, d);
    }

    private Object statistics(JsonObject b) {
        JsonObject u = user(b);
        LocalDate first = date(get(b, "Date")).toLocalDate().withDayOfMonth(1);
        LocalDateTime s = first.atStartOfDay();
        LocalDateTime e = first.plusMonths(1).atStartOfDay().minusMinutes(1);
        int person = person(u);
        List<JsonObject> mine = objects(arr("rosters")).stream().filter(r -> num(r, "PersonID") == person && !isLeave(r)
                && !start(r).isBefore(s) && !start(r).isAfter(e)).collect(Collectors.toList());
        JsonArray out = new JsonArray();
        String[][] kinds = {{"Tasks", "TaskID"}, {"Locations", "LocationID"}, {"Times", "TimeID"}};
        for (int type = 0; type < 3; type++) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject r : mine) {
                JsonObject item = dim(kinds[type][0], num(r, kinds[type][1]));
                counts.merge(item == null ? "" : str(item, "Name"), 1, Integer::sum);
            }
            for (Map.Entry<String, Integer> c : counts.entrySet()) out.add(stat(type, c.getKey(), c.getValue()));
        }
        out.add(stat(3, "", num(u, "ContractMinutes") == null ? 0 : num(u, "ContractMinutes")));
        out.add(stat(4, "", (int) mine.stream().mapToLong(r -> minutesBetween(start(r), end(r))).sum()));
        return out;
    }

    private static JsonObject stat(int type, String name, int amount) {
        JsonObject o = new JsonObject();
        o.addProperty("Type", type);
        o.addProperty("Name", name);
        o.addProperty("Amount", amount);
        return o;
    }

    private Object reportFile(JsonObject b) {
        JsonObject u = user(b);
        JsonObject report = byId("reports", num(b, "PublishedReportID"));
        if (report == null) throw new ApiError(404, 0, "The report is not found.");
        String format = String.valueOf(str(b, "Format")).toLowerCase(Locale.ROOT);
        String flag = Map.of("pdf", "HasPDF", "xls", "HasXLS", "xlsx", "HasXLSX").get(format);
        if (flag == null || !bool(report, flag, false)) throw new ApiError(400, 14, "The report has no " + format + " file.");
        LocalDateTime s = LocalDate.parse(str(report, "StartDate")).atStartOfDay();
        LocalDateTime e = LocalDate.parse(str(report, "EndDate")).atTime(23, 59);
        int person = person(u);
        List<String> rows = new ArrayList<>();
        rows.add(String.join("\t", "Date", "Start", "End", "Task", "Location", "Time", "Hour type"));
        objects(arr("rosters")).stream().filter(r -> num(r, "PersonID") == person && overlaps(r, s, e))
                .sorted(Comparator.comparing(this::start)).forEach(r -> rows.add(String.join("\t",
                        start(r).toLocalDate().toString(), start(r).toLocalTime().toString(), end(r).toLocalTime().toString(),
                        dimName("Tasks", r, "TaskID"), dimName("Locations", r, "LocationID"), dimName("Times", r, "TimeID"),
                        dimName("TimeItems", r, "TimeItemID"))));
        if (format.equals("pdf")) {
            return new Raw("application/pdf", pdf(str(report, "Name") + " - " + str(u, "Name"), rows));
        }
        String type = format.equals("xls") ? "application/vnd.ms-excel" : "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
        return new Raw(type, (String.join("\r\n", rows) + "\r\n").getBytes(StandardCharsets.UTF_8));
    }

    /** A one-page PDF with the lines as plain Helvetica text. */
    private static byte[] pdf(String title, List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 10 Tf 40 800 Td 14 TL (" + pdfText(title) + ") Tj T*");
        for (String line : lines.subList(0, Math.min(lines.size(), 52))) text.append(" (").append(pdfText(line.replace('\t', ' '))).append(") '");
        text.append(" ET");
        List<String> objs = List.of("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objs.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.size() + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) pdf.append(String.format("%010d 00000 n \n", o));
        pdf.append("trailer\n<< /Size ").append(objs.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String pdfText(String s) {
        return s.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    // ---------------------------------------------------------------- lookups

    private JsonObject company() {
        return db.getAsJsonObject("company");
    }

    private boolean codeMatches(String code) {
        return code != null && code.trim().equalsIgnoreCase(str(company(), "Code"));
    }

    private JsonObject userByName(String name) {
        return objects(arr("users")).stream().filter(u -> str(u, "UserName").equalsIgnoreCase(String.valueOf(name).trim())).findFirst().orElse(null);
    }

    /** The user named by AppUserID (or AppUserId); an unknown id gives the reply that logs the app out. */
    private JsonObject user(JsonObject b) {
        Integer id = num(b, "AppUserID");
        JsonObject u = id == null ? null : byId("users", "UserID", id);
        if (u == null) throw new ApiError(500, 0, "WebUser is not found");
        return u;
    }

    private JsonObject userFromPath(List<String> p) {
        JsonObject b = new JsonObject();
        if (!p.isEmpty()) b.addProperty("AppUserID", p.get(0));
        return user(b);
    }

    private static int person(JsonObject u) {
        return num(u, "PersonID");
    }

    private Integer userIdOfPerson(Integer person) {
        return objects(arr("users")).stream().filter(u -> Objects.equals(num(u, "PersonID"), person)).map(u -> num(u, "UserID")).findFirst().orElse(null);
    }

    private String personName(Integer person) {
        JsonObject p = dim("PersonDatas", person);
        return p == null ? "" : str(p, "Name");
    }

    private JsonObject ownRoster(JsonObject u, Integer rosterId, int operation) {
        JsonObject r = byId("rosters", rosterId);
        if (r == null || num(r, "PersonID") != person(u) || (operation > 0 && !ints(operations(r)).contains(operation))) {
            throw new ApiError(400, 14, "This change is not allowed for this shift.");
        }
        return r;
    }

    /** What the owner may request on a roster: 1 edit, 2 delete, 3 exchange, 4 give away. */
    private JsonArray operations(JsonObject r) {
        JsonArray a = new JsonArray();
        if (isLeave(r) || bool(r, "_NeedsAcceptance", false) || pending(r) || start(r).toLocalDate().isBefore(today)) return a;
        for (int i = 1; i <= 4; i++) a.add(i);
        return a;
    }

    private boolean pending(JsonObject r) {
        return objects(arr("requests")).stream().anyMatch(q -> num(q, "Status") == 0 && ints(q.get("_RosterIDs")).contains(num(r, "ID")));
    }

    private boolean isInvolved(JsonObject q, JsonObject u) {
        return Objects.equals(num(q, "_UserID"), num(u, "UserID")) || Objects.equals(num(q, "_Counterpart"), person(u));
    }

    private JsonArray rosterList(java.util.function.Predicate<JsonObject> filter, boolean own) {
        JsonArray out = new JsonArray();
        objects(arr("rosters")).stream().filter(filter).sorted(Comparator.comparing(this::start)).forEach(r -> {
            JsonObject o = strip(r);
            for (String k : ROSTER_KEYS) if (!o.has(k)) o.add(k, k.equals("IsTimeslotVisible") ? new JsonPrimitive(true) : JsonNull.INSTANCE);
            for (String k : List.of("Supervisors", "AssistantIDs", "CommentItem")) if (o.get(k).isJsonNull()) o.add(k, new JsonArray());
            o.addProperty("StartDate", start(r).format(ISO));
            o.addProperty("EndDate", end(r).format(ISO));
            LocalDateTime replace = date(r.get("ReplaceDateF"));
            if (replace != null) o.addProperty("ReplaceDate", replace.format(ISO));
            o.add("Operations", own ? operations(r) : new JsonArray());
            out.add(o);
        });
        return out;
    }

    private boolean isLeave(JsonObject r) {
        JsonObject item = dim("TimeItems", num(r, "TimeItemID"));
        return item != null && bool(item, "IsHoliday", false);
    }

    private int firstWorkItem() {
        return objects(db.getAsJsonObject("dimensions").getAsJsonArray("TimeItems")).stream()
                .filter(t -> !bool(t, "IsHoliday", false) && !bool(t, "IsHistoric", false)).map(t -> num(t, "ID")).findFirst().orElse(0);
    }

    private boolean period(int type, LocalDate d) {
        for (JsonObject p : objects(db.getAsJsonObject("settings").getAsJsonArray("Periods"))) {
            if (num(p, "Type") == type && !d.isBefore(date(p.get("StartDateF")).toLocalDate()) && !d.isAfter(date(p.get("EndDateF")).toLocalDate())) {
                return true;
            }
        }
        return false;
    }

    private JsonObject dim(String kind, Integer id) {
        return id == null ? null : byId(db.getAsJsonObject("dimensions").getAsJsonArray(kind), "ID", id);
    }

    private String dimName(String kind, JsonObject r, String key) {
        JsonObject item = dim(kind, num(r, key));
        return item == null ? "" : str(item, "Name");
    }

    private JsonArray activeIds(String kind) {
        JsonArray ids = new JsonArray();
        for (JsonObject o : objects(db.getAsJsonObject("dimensions").getAsJsonArray(kind))) {
            if (!bool(o, "IsHistoric", false)) ids.add(o.get("ID"));
        }
        return ids;
    }

    private JsonObject byId(String list, Integer id) {
        return id == null ? null : byId(arr(list), "ID", id);
    }

    private JsonObject byId(String list, String key, int id) {
        return byId(arr(list), key, id);
    }

    private static JsonObject byId(JsonArray list, String key, int id) {
        for (JsonObject o : objects(list)) if (Objects.equals(num(o, key), id)) return o;
        return null;
    }

    private JsonArray arr(String name) {
        return db.getAsJsonArray(name);
    }

    private void notify(Integer userId, String title, String message) {
        if (userId != null) arr("notifications").add(note(userId, title, message, now()));
    }

    private JsonObject note(Integer userId, String title, String message, LocalDateTime when) {
        JsonObject n = new JsonObject();
        n.addProperty("ID", id());
        n.addProperty("AppUserID", userId);
        n.addProperty("Title", title);
        n.addProperty("Message", message);
        putWire(n, "Date", when);
        n.addProperty("Status", 0);
        return n;
    }

    private static String label(int type) {
        return switch (type) {
            case 2 -> "Delete shift";
            case 3 -> "Add shift";
            case 4 -> "Exchange";
            case 5 -> "Work demand";
            case 6 -> "Edit shift";
            case 7, 8 -> "Leave";
            case 10 -> "Give away";
            default -> "Request";
        };
    }

    private int id() {
        return nextId++;
    }

    // ---------------------------------------------------------------- JSON and date helpers

    /** Case-insensitive key lookup; JSON null counts as absent. */
    private static JsonElement get(JsonObject o, String key) {
        if (o == null) return null;
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key)) return e.getValue().isJsonNull() ? null : e.getValue();
        }
        return null;
    }

    private static boolean has(JsonObject o, String key) {
        return o.keySet().stream().anyMatch(key::equalsIgnoreCase);
    }

    /** A number or numeric string; anything else is null. */
    private static Integer num(JsonObject o, String key) {
        JsonElement e = get(o, key);
        try {
            return e == null ? null : e.getAsInt();
        } catch (RuntimeException x) {
            return null;
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static boolean bool(JsonObject o, String key, boolean fallback) {
        JsonElement e = get(o, key);
        return e == null || !e.isJsonPrimitive() ? fallback : e.getAsBoolean();
    }

    private static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    private static JsonElement orNull(JsonElement e) {
        return e == null ? JsonNull.INSTANCE : e;
    }

    private static List<Integer> ints(JsonElement e) {
        List<Integer> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) out.add(x.getAsInt());
        return out;
    }

    private static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    /** A copy without the server-side keys (those starting with "_"). */
    private static JsonObject strip(JsonObject o) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) if (!e.getKey().startsWith("_")) c.add(e.getKey(), e.getValue().deepCopy());
        return c;
    }

    /** Dates as the app writes them (dd/MM/yyyy HH:mm, UTC wall time), ISO forms, or Gson's default form. */
    private static LocalDateTime date(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        String s = e.getAsString().trim();
        for (DateTimeFormatter f : READ) {
            try {
                return LocalDateTime.parse(s, f);
            } catch (DateTimeParseException ignored) {
                // next form
            }
        }
        try {
            return OffsetDateTime.parse(s).withOffsetSameInstant(ZoneOffset.UTC).toLocalDateTime();
        } catch (DateTimeParseException ignored) {
            // next form
        }
        try {
            return LocalDateTime.parse(s);
        } catch (DateTimeParseException x) {
            throw new ApiError(400, 15, "Unreadable date: " + s);
        }
    }

    private static LocalDateTime from(JsonObject b) {
        LocalDateTime d = date(get(b, "StartDate"));
        if (d == null) throw new ApiError(400, 15, "StartDate is missing.");
        return d;
    }

    private static LocalDateTime to(JsonObject b) {
        LocalDateTime d = date(get(b, "EndDate"));
        if (d == null) throw new ApiError(400, 15, "EndDate is missing.");
        return d;
    }

    private LocalDateTime start(JsonObject r) {
        return date(r.get("StartDateF"));
    }

    private LocalDateTime end(JsonObject r) {
        return date(r.get("EndDateF"));
    }

    private boolean overlaps(JsonObject r, LocalDateTime from, LocalDateTime to) {
        return !start(r).isAfter(to) && !end(r).isBefore(from);
    }

    private static void putWire(JsonObject o, String key, LocalDateTime d) {
        o.addProperty(key, d.format(WIRE));
    }

    /** A Date twin pair: key as ISO text and keyF in the app's date form. */
    private static void putDate(JsonObject o, String key, LocalDateTime d) {
        o.addProperty(key, d.format(ISO));
        putWire(o, key + "F", d);
    }

    private static LocalDateTime now() {
        return LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES);
    }

    private static long minutesBetween(LocalDateTime s, LocalDateTime e) {
        return ChronoUnit.MINUTES.between(s, e);
    }

    private static String hours(long minutes) {
        return minutes / 60 + ":" + String.format("%02d", minutes % 60);
    }

    private static int compareVersions(String a, String b) {
        String[] x = String.valueOf(a).split("\\.");
        String[] y = String.valueOf(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(part(x, i), part(y, i));
            if (c != 0) return c;
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D.*", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
