/*
 * Stand-in for the app's web API (FMIServiceInterface), used by the tests and by StartApp on this
 * machine: a JDK HttpServer on 127.0.0.1 that answers every path of the interface from what was
 * sent to it before, keeping users, appointments, notes, training records, profiles, mock tests
 * and about-us texts in memory. Driving tips and show me, tell me questions are its data, read
 * from content.txt beside this file.
 */
package stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FmiApiServer {

    /** Training-record keys as the app sends them, each followed by the field the app reads. */
    private static final String[] RECORD_FIELDS = {
            "Cockpit Drill", "cockpit_drill", "Controls", "controls", "POM", "POM",
            "Independent Driving", "independent_driving", "Normal Position", "normal_position",
            "MSM", "msm", "SCALP", "scalp", "Turn Left", "turn_left", "Turn Right", "turn_right",
            "Emerging", "emerging", "CrossRoads", "crossroads", "Traffic Lights", "traffic_lights",
            "Roundabouts", "roundabouts", "Dual carriageway", "dual_carriageway",
            "Pedestrain Crossing", "pedestrian_crossing", "Meeting Traffics", "meeting_traffic",
            "Crossing Traffic", "crossing_traffic", "Overtaking", "overtaking", "Clearance", "clearance",
            "Anticipation", "anticipation", "Turn in the road", "turn_in_the_road",
            "Bay Parking", "bay_parking", "Parallel Parking", "parallel_parking",
            "Left Reverse", "left_reverse", "Right reverse", "right_reverse",
            "Emergency Stop", "emergency_stop", "Show me, Tell me", "showme_tellme",
            "Night Driving", "night_driving", "All Weather Driving", "all_weather_driving"};

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final List<Map<String, Object>> tips = new ArrayList<>();
    private final List<Map<String, Object>> questions = new ArrayList<>();
    private final List<Map<String, String>> users = new ArrayList<>();
    private final Map<Integer, Map<String, Object>> appointments = new LinkedHashMap<>();
    private final Map<Integer, Map<String, Object>> notes = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> trainingRecords = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> profiles = new HashMap<>();
    private final Map<String, String> aboutUs = new HashMap<>();
    private final List<Map<String, String>> mockTests = new ArrayList<>();
    private int nextId = 1;

    private FmiApiServer() throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs/stub/content.txt"), StandardCharsets.UTF_8)) {
            String[] parts = line.split("\\|");
            if (parts[0].equals("tip")) {
                tips.add(row("text", parts[1]));
            } else if (parts[0].equals("question")) {
                Map<String, Object> question = row("question", parts[1]);
                question.put("answer", parts[2]);
                questions.add(question);
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server with no users on a free port of 127.0.0.1. */
    public static FmiApiServer start() throws IOException {
        FmiApiServer api = new FmiApiServer();
        api.server.start();
        return api;
    }

    /** The base URL that Constants.BASE_URL takes to reach this server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String body = read(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/json")) {
            for (Map.Entry<?, ?> field : ((Map<?, ?>) gson.fromJson(body, Map.class)).entrySet()) {
                params.put(String.valueOf(field.getKey()), String.valueOf(field.getValue()));
            }
        } else {
            parseForm(body, params);
        }
        Object result = route(exchange.getRequestURI().getPath().substring(1), params);
        byte[] bytes = gson.toJson(result).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(result == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Map<String, Object> route(String path, Map<String, String> p) {
        switch (path) {
            case "login":
                for (Map<String, String> user : users) {
                    if (p.get("email") != null && p.get("email").equalsIgnoreCase(user.get("email"))
                            && p.get("password") != null && p.get("password").equals(user.get("password"))) {
                        return login(user);
                    }
                }
                return answer(false, "Invalid email or password");
            case "addusers":
                if (findUser("email", p.get("email")) != null) {
                    return answer(false, "Email already registered");
                }
                Map<String, Object> registered = login(addUser(p, p.get("first_name"), p.get("last_name")));
                registered.put("message", "Registered successfully");
                return registered;
            case "facebookLogin":
                return socialLogin(p, "fb_id");
            case "googleLogin":
                return socialLogin(p, "g_id");
            case "twitterLogin":
                Map<String, String> twitterUser = findUser("tw_id", p.get("tw_id"));
                return login(twitterUser != null ? twitterUser : addUser(p, p.get("first_name"), p.get("last_name")));
            case "fetch_questions":
                return list(questions, "No questions found");
            case "fetchDrivingTips":
                return list(tips, "No driving tips found");
            case "add_Appointment_Record":
                Map<String, Object> appointment = row("id", nextId++);
                appointment.put("user_id", p.get("user_id"));
                putAll(appointment, p, "date", "time", "paid");
                appointments.put((Integer) appointment.get("id"), appointment);
                return answer(true, "successfull");
            case "updateAppointmentRecord":
                Map<String, Object> stored = appointments.get(toId(p.get("id")));
                if (stored == null) {
                    return answer(false, "Appointment not found");
                }
                putAll(stored, p, "date", "time", "paid");
                return answer(true, "successfull");
            case "appointmentRecords":
                return list(ownedBy(appointments, "user_id", p.get("userid")), "No records found");
            case "deleteAppointmentRecord":
                return appointments.remove(toId(p.get("id"))) != null
                        ? answer(true, "Appointment deleted") : answer(false, "Appointment not found");
            case "viewNotes":
                return list(ownedBy(notes, "userid", p.get("userid")), "No notes found");
            case "add_Notes":
                Map<String, Object> note = row("id", nextId++);
                putAll(note, p, "userid", "title", "text");
                notes.put((Integer) note.get("id"), note);
                List<Map<String, Object>> added = new ArrayList<>();
                added.add(note);
                Map<String, Object> addedAnswer = list(added, null);
                addedAnswer.put("message", "Note added");
                return addedAnswer;
            case "edit_User_Notes":
                Map<String, Object> edited = notes.get(toId(p.get("id")));
                if (edited == null) {
                    return answer(false, "Note not found");
                }
                putAll(edited, p, "title", "text");
                return answer(true, "Note updated");
            case "deleteNotes":
                return notes.remove(toId(p.get("id"))) != null
                        ? answer(true, "Note deleted") : answer(false, "Note not found");
            case "addTrainingRecord":
                trainingRecords.remove(p.get("user_id"));
                return saveTrainingRecord(p, "Training record saved");
            case "update_training_records":
                if (!trainingRecords.containsKey(p.get("user_id"))) {
                    return answer(false, "Training record not found");
                }
                return saveTrainingRecord(p, "Training record updated");
            case "viewTrainingRecord":
                Map<String, String> viewer = findUser("id", p.get("user_id"));
                List<Map<String, Object>> records = new ArrayList<>();
                if (viewer != null && "instructor".equalsIgnoreCase(viewer.get("role"))) {
                    records.addAll(trainingRecords.values());
                } else if (trainingRecords.containsKey(p.get("user_id"))) {
                    records.add(trainingRecords.get(p.get("user_id")));
                }
                return list(records, "No training record found");
            case "updateProfile":
                Map<String, String> profile = profiles.get(p.get("userid"));
                if (profile == null) {
                    profile = new HashMap<>();
                    profiles.put(p.get("userid"), profile);
                }
                profile.putAll(p);
                return answer(true, "Profile updated");
            case "fetchProfile":
                Map<String, String> owner = findUser("id", p.get("userid"));
                if (owner == null) {
                    return answer(false, "User not found");
                }
                Map<String, Object> fetched = answer(true, null);
                putAll(fetched, owner, "first_name", "last_name", "email");
                if (profiles.containsKey(p.get("userid"))) {
                    fetched.putAll(profiles.get(p.get("userid")));
                }
                return fetched;
            case "addDrivingTestScores":
                mockTests.add(p);
                return answer(true, "Score saved");
            case "uploadMockTestPDF":
                mockTests.add(p);
                return answer(true, "PDF uploaded");
            case "addInstructorAboutUs":
                aboutUs.put(p.get("instructor_id"), p.get("about"));
                return answer(true, "About us saved");
            case "fetchInstructorAboutUs":
                String about = aboutUs.get(p.get("instructor_id"));
                return about != null ? answer(true, about) : answer(false, "No about us found");
            default:
                return null;
        }
    }

    private Map<String, Object> socialLogin(Map<String, String> p, String idKey) {
        Map<String, String> user = findUser(idKey, p.get(idKey));
        if (user == null) {
            String name = p.get("name") == null ? "" : p.get("name");
            int space = name.indexOf(' ');
            user = space < 0 ? addUser(p, name, "") : addUser(p, name.substring(0, space), name.substring(space + 1));
        }
        return login(user);
    }

    private Map<String, String> addUser(Map<String, String> p, String firstName, String lastName) {
        Map<String, String> user = new HashMap<>(p);
        user.put("id", String.valueOf(nextId++));
        user.put("first_name", firstName);
        user.put("last_name", lastName);
        users.add(user);
        return user;
    }

    private Map<String, String> findUser(String key, String value) {
        for (Map<String, String> user : users) {
            if (value != null && value.equals(user.get(key))) {
                return user;
            }
        }
        return null;
    }

    private Map<String, Object> login(Map<String, String> user) {
        Map<String, Object> result = answer(true, "Login successful");
        putAll(result, user, "id", "first_name", "last_name", "email", "role");
        return result;
    }

    private Map<String, Object> saveTrainingRecord(Map<String, String> p, String message) {
        String userId = p.get("user_id");
        Map<String, Object> record = trainingRecords.get(userId);
        if (record == null) {
            record = row("user_id", toId(userId));
            trainingRecords.put(userId, record);
        }
        for (int i = 0; i < RECORD_FIELDS.length; i += 2) {
            if (p.containsKey(RECORD_FIELDS[i])) {
                record.put(RECORD_FIELDS[i + 1], p.get(RECORD_FIELDS[i]));
            }
        }
        return answer(true, message);
    }

    private static List<Map<String, Object>> ownedBy(Map<Integer, Map<String, Object>> rows, String key, String owner) {
        List<Map<String, Object>> owned = new ArrayList<>();
        for (Map<String, Object> row : rows.values()) {
            if (owner != null && owner.equals(row.get(key))) {
                owned.add(row);
            }
        }
        return owned;
    }

    /** Status true with the rows under "response", or status false with the message when none. */
    private static Map<String, Object> list(List<Map<String, Object>> rows, String emptyMessage) {
        if (rows.isEmpty()) {
            return answer(false, emptyMessage);
        }
        Map<String, Object> result = answer(true, null);
        result.put("response", rows);
        return result;
    }

    private static Map<String, Object> answer(boolean status, String message) {
        Map<String, Object> result = row("status", status);
        result.put("message", message);
        return result;
    }

    private static Map<String, Object> row(String key, Object value) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put(key, value);
        return result;
    }

    private static void putAll(Map<String, Object> target, Map<String, String> source, String... keys) {
        for (String key : keys) {
            target.put(key, source.get(key));
        }
    }

    private static Integer toId(String value) {
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
