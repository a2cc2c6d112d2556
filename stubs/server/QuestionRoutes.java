// Stand-in for the back end's part that serves the question bank and the task centre.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Question bank: subjects, ranges (one per course), questions and each user's answered records,
 * seeded from data/question.json. A record's "days_ago" becomes its date when the server starts,
 * so the time filters always have something to find. Tasks: the task list with each user's
 * progress; a claim marks the task claimed and adds the reward to the user's credits/coins.
 */
final class QuestionRoutes {

    static final int CODE_TASK_UNKNOWN = 3001;
    static final int CODE_TASK_UNFINISHED = 3002;
    static final int CODE_TASK_CLAIMED = 3003;

    static void register(final StandInServer server) {
        LocalDate today = LocalDate.now();
        for (JsonElement element : server.list("question_records")) {
            JsonObject record = element.getAsJsonObject();
            if (!record.has("date")) {
                record.addProperty("date", today.minusDays(record.get("days_ago").getAsInt()).toString());
            }
        }

        server.route("getQuestionSubejects", call -> {
            JsonArray subjects = new JsonArray();
            for (JsonElement element : server.list("question_subjects")) {
                JsonObject subject = element.getAsJsonObject();
                int num = 0;
                for (JsonElement q : server.list("questions")) {
                    JsonObject range = range(server, q.getAsJsonObject().get("range").getAsString());
                    if (range != null && range.get("subject").getAsInt() == subject.get("id").getAsInt()) {
                        num++;
                    }
                }
                JsonObject item = new JsonObject();
                item.addProperty("id", subject.get("id").getAsInt());
                item.addProperty("name", subject.get("name").getAsString());
                item.addProperty("num", num);
                subjects.add(item);
            }
            return subjects;
        });

        // The signed-in user's ranges with at least one record; subject -1 or 0 means every subject.
        server.route("getQuestionHistoryCount", call -> {
            JsonObject user = call.user();
            int subject = call.getInt("subject", -1);
            JsonArray answer = new JsonArray();
            for (JsonElement element : server.list("question_ranges")) {
                JsonObject range = element.getAsJsonObject();
                if (subject > 0 && range.get("subject").getAsInt() != subject) {
                    continue;
                }
                int count = 0;
                for (JsonObject record : StandInServer.rowsOf(user, server.list("question_records"))) {
                    JsonObject question = question(server, record);
                    if (question != null && question.get("range").getAsString().equals(range.get("id").getAsString())) {
                        count++;
                    }
                }
                if (count > 0) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", range.get("id").getAsString());
                    item.addProperty("title", range.get("title").getAsString());
                    item.addProperty("count", count);
                    answer.add(item);
                }
            }
            return answer;
        });

        // One range's records, newest first; result 1 = right, 2 = wrong; time 1 = last 7 days,
        // 2 = last 30 days; 0 = no filter.
        server.route("getQuestionHistory", call -> {
            JsonObject user = call.user();
            int subject = call.getInt("subject", -1);
            String rangeId = call.get("range");
            int result = call.getInt("result", 0);
            int time = call.getInt("time", 0);
            JsonObject range = range(server, rangeId);
            List<JsonObject> found = new ArrayList<>();
            if (range != null && (subject <= 0 || range.get("subject").getAsInt() == subject)) {
                LocalDate now = LocalDate.now();
                LocalDate since = time == 1 ? now.minusDays(7) : time == 2 ? now.minusDays(30) : null;
                for (JsonObject record : StandInServer.rowsOf(user, server.list("question_records"))) {
                    JsonObject question = question(server, record);
                    if (question == null || !question.get("range").getAsString().equals(rangeId)) {
                        continue;
                    }
                    boolean right = record.get("answer").getAsString().equals(question.get("right_answer").getAsString());
                    if ((result == 1 && !right) || (result == 2 && right)) {
                        continue;
                    }
                    if (since != null && LocalDate.parse(record.get("date").getAsString()).isBefore(since)) {
                        continue;
                    }
                    JsonObject item = new JsonObject();
                    item.addProperty("video", question.get("video").getAsString());
                    item.addProperty("content", question.get("content").getAsString());
                    item.addProperty("answer", record.get("answer").getAsString());
                    item.addProperty("right_answer", question.get("right_answer").getAsString());
                    item.addProperty("result", right ? 1 : 0);
                    item.addProperty("date", record.get("date").getAsString());
                    found.add(item);
                }
            }
            found.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
            JsonArray answer = new JsonArray();
            for (JsonObject item : found) {
                answer.add(item);
            }
            return answer;
        });

        // Every task with the user's state: get_ids is the claim id while the reward waits, else "0".
        server.route("getTaskList", call -> {
            JsonObject user = call.user();
            JsonArray answer = new JsonArray();
            for (JsonElement element : server.list("tasks")) {
                JsonObject task = element.getAsJsonObject();
                JsonObject progress = StandInServer.rowOf(user, server.list("task_progress"), "task_id", task.get("id").getAsString());
                boolean complete = progress != null && "1".equals(progress.get("complete").getAsString());
                boolean claimed = progress != null && progress.get("claimed").getAsBoolean();
                JsonObject item = new JsonObject();
                item.addProperty("_id", task.get("id").getAsString());
                item.addProperty("type", task.get("type").getAsString());
                item.addProperty("title", task.get("title").getAsString());
                item.addProperty("credits", task.get("credits").getAsString());
                item.addProperty("coins", task.get("coins").getAsString());
                item.addProperty("complete", complete ? "1" : "0");
                item.addProperty("get_ids", complete && !claimed ? task.get("id").getAsString() : "0");
                answer.add(item);
            }
            return answer;
        });

        server.route("getTaskMessage", call -> {
            JsonObject user = call.user();
            String getId = call.get("getId");
            JsonObject task = StandInServer.findById(server.list("tasks"), "id", getId);
            if (task == null) {
                throw new StandInServer.Refusal(CODE_TASK_UNKNOWN, "任务不存在");
            }
            JsonObject progress = StandInServer.rowOf(user, server.list("task_progress"), "task_id", getId);
            if (progress == null || !"1".equals(progress.get("complete").getAsString())) {
                throw new StandInServer.Refusal(CODE_TASK_UNFINISHED, "任务还没有完成");
            }
            if (progress.get("claimed").getAsBoolean()) {
                throw new StandInServer.Refusal(CODE_TASK_CLAIMED, "奖励已经领取过了");
            }
            progress.addProperty("claimed", true);
            int credits = Integer.parseInt(task.get("credits").getAsString());
            int coins = Integer.parseInt(task.get("coins").getAsString());
            StandInServer.add(user, "credits", credits);
            StandInServer.add(user, "coins", coins);
            JsonObject answer = new JsonObject();
            answer.addProperty("credits", String.valueOf(credits));
            answer.addProperty("coins", String.valueOf(coins));
            return answer;
        });
    }

    private static JsonObject range(StandInServer server, String id) {
        return StandInServer.findById(server.list("question_ranges"), "id", id);
    }

    private static JsonObject question(StandInServer server, JsonObject record) {
        return StandInServer.findById(server.list("questions"), "qid", record.get("qid").getAsString());
    }
}
