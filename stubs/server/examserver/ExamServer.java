/*
 * Stand-in for the exam server that the app talks to (Config, URLConfig), which can't be had here.
 * It serves every script of the app's protocol under /app/school_experts/ on a free loopback port,
 * answering form POSTs with JSON. Its exams, questions, right answers and notices come from
 * stubs/server/exams.json; the results it scores are kept in memory while it runs.
 */
package examserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamServer {

    private static final String PATH = "/app/school_experts/";

    private final JSONObject data;
    /** Scored results: the summary that built_result.php answers, plus student_id, exam and answers. */
    private final List<JSONObject> results = new ArrayList<>();
    private final HttpServer server;

    public ExamServer() throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(new File("stubs/server/exams.json").toPath()), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    /** The base URL to put in place of URLConfig.SCHOOL_EXPERTS_URL. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        // Volley ends the body with '&': empty pairs are skipped
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        int status = 200;
        String body;
        try {
            body = answer(exchange.getRequestURI().getPath().substring(PATH.length()), form);
        } catch (Exception e) {
            status = 500;
            body = String.valueOf(e);
        }
        if (body == null) {
            status = 404;
            body = "no such script";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private synchronized String answer(String script, Map<String, String> form) throws JSONException {
        JSONArray array = new JSONArray();
        String key;
        switch (script) {
            case "exam_list.php":
                key = "exam_array";
                for (JSONObject exam : exams()) {
                    if (exam.getString("exam_type").equals(form.get("exam_type"))) {
                        array.put(examRow(exam, form.get("student_id")));
                    }
                }
                break;
            case "question.php":
                key = "question_array";
                JSONArray questions = exam(form.get("exam_id")).getJSONArray("questions");
                for (int i = 0; i < questions.length(); i++) {
                    JSONObject q = questions.getJSONObject(i);
                    array.put(new JSONObject().put("question_id", q.getString("question_id")).put("q_no", String.valueOf(i + 1))
                            .put("question", q.getString("question")).put("option_a", q.getString("option_a"))
                            .put("option_b", q.getString("option_b")).put("option_c", q.getString("option_c"))
                            .put("option_d", q.getString("option_d")));
                }
                break;
            case "built_result.php":
                key = "result_array";
                array.put(summary(score(form)));
                break;
            case "main_history_result.php":
                key = "exam_history_array";
                for (JSONObject result : result(form)) {
                    array.put(summary(result));
                }
                break;
            case "result_description.php":
                key = "exam_result_history";
                for (JSONObject result : result(form)) {
                    describe(result, array);
                }
                break;
            case "main_result_history.php":
            case "practice_result_history.php":
                key = "exam_result_history";
                String type = script.substring(0, script.indexOf('_'));
                for (JSONObject result : results) {
                    if (result.getString("exam_type").equals(type) && result.getString("student_id").equals(form.get("student_id"))) {
                        JSONObject exam = exam(result.getString("exam_id"));
                        array.put(new JSONObject().put("exame_name", exam.getString("exam_name")).put("class", exam.getString("class"))
                                .put("subject_name", exam.getString("exam_subject")).put("topic_name", exam.getString("topic_name"))
                                .put("exame_date", result.getString("date")).put(type + "_his_id", result.getString("h_id")));
                    }
                }
                break;
            case "notice.php":
                key = "notice_array";
                JSONArray notices = data.getJSONArray("notices");
                for (int i = 0; i < notices.length(); i++) {
                    JSONObject notice = notices.getJSONObject(i);
                    if (notice.getString("class_id").equals(form.get("class_id"))) {
                        array.put(new JSONObject().put("notice", notice.getString("notice")).put("notice_date", notice.getString("notice_date")));
                    }
                }
                break;
            default:
                return null;
        }
        return new JSONObject().put(key, array).toString();
    }

    private List<JSONObject> exams() throws JSONException {
        List<JSONObject> exams = new ArrayList<>();
        JSONArray array = data.getJSONArray("exams");
        for (int i = 0; i < array.length(); i++) {
            exams.add(array.getJSONObject(i));
        }
        return exams;
    }

    private JSONObject exam(String examId) throws JSONException {
        for (JSONObject exam : exams()) {
            if (exam.getString("exam_id").equals(examId)) {
                return exam;
            }
        }
        throw new JSONException("no exam " + examId);
    }

    /** An exam as the list shows it to one student: 0 when not given yet, else 1, or 2 when it can be retaken. */
    private JSONObject examRow(JSONObject exam, String studentId) throws JSONException {
        int status = 0;
        for (JSONObject result : results) {
            if (result.getString("exam_id").equals(exam.getString("exam_id")) && result.getString("student_id").equals(studentId)) {
                status = exam.getInt("retake_days") > 0 ? 2 : 1;
            }
        }
        JSONObject row = new JSONObject().put("status", String.valueOf(status)).put("next_given_date", exam.getString("retake_days"))
                .put("total_question", String.valueOf(exam.getJSONArray("questions").length()));
        for (String name : new String[]{"exam_id", "exam_name", "exam_duration", "exam_date", "exam_subject",
                "terms_conditions", "batch_time", "time_reduction"}) {
            row.put(name, exam.getString(name));
        }
        return row;
    }

    /** Scores the options ("questionId-A".."-D" or "-NA") against the right answers and keeps the result. */
    private JSONObject score(Map<String, String> form) throws JSONException {
        JSONObject exam = exam(form.get("exam_id"));
        JSONObject answers = new JSONObject();
        String options = form.get("options");
        for (String option : options == null ? new String[0] : options.split(",")) {
            int dash = option.lastIndexOf('-');
            if (dash > 0 && option.substring(dash + 1).matches("[A-D]")) {
                answers.put(option.substring(0, dash), option.substring(dash + 1));
            }
        }
        JSONArray questions = exam.getJSONArray("questions");
        int correct = 0;
        int incorrect = 0;
        for (int i = 0; i < questions.length(); i++) {
            JSONObject q = questions.getJSONObject(i);
            String given = answers.optString(q.getString("question_id"), null);
            if (given != null) {
                if (given.equals(q.getString("answer"))) {
                    correct++;
                } else {
                    incorrect++;
                }
            }
        }
        double negative = exam.getBoolean("negative_marking") ? exam.getDouble("negative_mark") : 0;
        double score = correct * exam.getDouble("marks") - incorrect * negative;
        JSONObject result = new JSONObject().put("h_id", String.valueOf(results.size() + 1))
                .put("student_id", form.get("student_id")).put("center_id", form.get("center_id"))
                .put("exam_id", exam.getString("exam_id")).put("exam_type", exam.getString("exam_type"))
                .put("answers", answers).put("date", new SimpleDateFormat("dd-MM-yyyy").format(new Date()))
                .put("correct", correct).put("incorrect", incorrect).put("score", score);
        results.add(result);
        return result;
    }

    private List<JSONObject> result(Map<String, String> form) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject result : results) {
            if (result.getString("h_id").equals(form.get("h_id")) && result.getString("exam_type").equals(form.get("exam_type"))) {
                found.add(result);
            }
        }
        return found;
    }

    private JSONObject summary(JSONObject result) throws JSONException {
        JSONObject exam = exam(result.getString("exam_id"));
        int total = exam.getJSONArray("questions").length();
        int attempt = result.getInt("correct") + result.getInt("incorrect");
        double score = result.getDouble("score");
        boolean negative = exam.getBoolean("negative_marking");
        return new JSONObject().put("h_id", result.getString("h_id"))
                .put("student_name", result.getString("student_id")).put("center_name", result.getString("center_id"))
                .put("exam_name", exam.getString("exam_name")).put("negative_mark_status", negative ? "Yes" : "No")
                .put("negative_mark", number(negative ? exam.getDouble("negative_mark") : 0))
                .put("total_question", String.valueOf(total)).put("total_marks", number(total * exam.getDouble("marks")))
                .put("user_score", number(score)).put("qualifying_marks", number(exam.getDouble("qualifying_marks")))
                .put("passing_status", score >= exam.getDouble("qualifying_marks") ? "Pass" : "Fail")
                .put("date", result.getString("date")).put("attempt", String.valueOf(attempt))
                .put("not_attempt", String.valueOf(total - attempt)).put("correct", String.valueOf(result.getInt("correct")))
                .put("incorrect", String.valueOf(result.getInt("incorrect")));
    }

    /** One row per question: the answer given (its text), the right one, and 1 when they agree. */
    private void describe(JSONObject result, JSONArray rows) throws JSONException {
        JSONObject exam = exam(result.getString("exam_id"));
        JSONArray questions = exam.getJSONArray("questions");
        for (int i = 0; i < questions.length(); i++) {
            JSONObject q = questions.getJSONObject(i);
            String given = result.getJSONObject("answers").optString(q.getString("question_id"), null);
            String answer = q.getString("answer");
            rows.put(new JSONObject().put("sno", String.valueOf(i + 1)).put("question", q.getString("question"))
                    .put("marks", number(exam.getDouble("marks")))
                    .put("user_response", given == null ? "Not attempted" : q.getString("option_" + given.toLowerCase()))
                    .put("correct_ans", q.getString("option_" + answer.toLowerCase()))
                    .put("result", answer.equals(given) ? "1" : "0"));
        }
    }

    private static String number(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
