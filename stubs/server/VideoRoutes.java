// Stand-in for the back end's part that serves course videos, comments, watch history, the cart and the share code.
package server;

import com.easefun.polyvsdk.Video;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 课程详情（courses.json 加上用户已购、进度、点赞、评分）、视频讨论与回复、评分、点赞、播放记录
 * （观看历史和“上次观看”由它来）、加入和读出购物车、分享邀请码。
 * 数据：video_play_records {user_id, cid, vid, position, start_time, duration, dateline}，每个用户每个视频一条，
 * 新的替换旧的；cart {user_id, cid}；其余 video_* 见 data/video.json
 */
final class VideoRoutes {

    private static final int COMMENT_MAX_LENGTH = 100;

    static void register(final StandInServer server) {
        server.route("getVideoDeatailData", call -> {
            JsonObject user = call.user();
            JsonObject course = server.course(call.get("cid"));
            return detail(server, user, course);
        });
        server.route("getVideoCommentData", call -> {
            call.user();
            String vid = String.valueOf(call.getInt("vid", -1));
            video(server, vid);
            boolean hot = call.getInt("hot", 0) == 1;
            List<JsonObject> comments = new ArrayList<>();
            for (JsonElement element : server.list("video_comments")) {
                JsonObject comment = element.getAsJsonObject();
                if (comment.get("vid").getAsString().equals(vid) && (!hot || replyCount(server, comment) > 0)) {
                    comments.add(commentAnswer(server, comment));
                }
            }
            if (hot) {
                comments.sort(Comparator.comparingInt((JsonObject c) -> c.get("reply_num").getAsInt()).reversed());
            } else {
                comments.sort(Comparator.comparingLong((JsonObject c) -> c.get("dateline").getAsLong()).reversed());
            }
            return pageAnswer(comments, call.getInt("page", 1), call.getInt("pageSize", 20));
        });
        server.route("submitVideoComment", call -> {
            JsonObject user = call.user();
            String vid = String.valueOf(call.getInt("vid", -1));
            JsonObject course = server.courseOfVideo(vid);
            if (!StandInServer.owns(user, course.get("cid").getAsString())) {
                throw new StandInServer.Refusal(3001, "购买课程后才能提问");
            }
            String content = checkedText(call.get("question"), "提问");
            JsonObject comment = authored(server, user, "video_comments", content);
            comment.addProperty("vid", vid);
            server.list("video_comments").add(comment);
            return null;
        });
        server.route("getCommentReplyData", call -> {
            call.user();
            JsonObject comment = comment(server, call.get("id"));
            List<JsonObject> replies = new ArrayList<>();
            for (JsonElement element : server.list("video_comment_replies")) {
                JsonObject reply = element.getAsJsonObject();
                if (reply.get("comment_id").getAsString().equals(comment.get("id").getAsString())) {
                    replies.add(commentAnswer(server, reply));
                }
            }
            replies.sort(Comparator.comparingLong((JsonObject r) -> r.get("dateline").getAsLong()));
            return pageAnswer(replies, call.getInt("page", 1), call.getInt("pageSize", 20));
        });
        server.route("submitCommentReply", call -> {
            JsonObject user = call.user();
            JsonObject comment = comment(server, call.get("id"));
            JsonObject course = server.courseOfVideo(comment.get("vid").getAsString());
            if (!StandInServer.owns(user, course.get("cid").getAsString())) {
                throw new StandInServer.Refusal(3001, "购买课程后才能回复");
            }
            JsonObject reply = authored(server, user, "video_comment_replies", checkedText(call.get("content"), "回复"));
            reply.addProperty("comment_id", comment.get("id").getAsString());
            server.list("video_comment_replies").add(reply);
            return null;
        });
        server.route("commitCourseEvaluation", call -> {
            JsonObject user = call.user();
            String cid = server.course(call.get("cid")).get("cid").getAsString();
            if (!StandInServer.owns(user, cid)) {
                throw new StandInServer.Refusal(3001, "购买课程后才能评价");
            }
            int score = call.getInt("score", 0);
            if (score < 1 || score > 5) {
                throw new StandInServer.Refusal(3002, "评分应为 1 到 5 星");
            }
            JsonObject rating = StandInServer.rowOf(user, server.list("video_ratings"), "cid", cid);
            if (rating == null) {
                rating = new JsonObject();
                rating.addProperty("user_id", StandInServer.userId(user));
                rating.addProperty("cid", cid);
                server.list("video_ratings").add(rating);
            }
            rating.addProperty("score", score);
            return null;
        });
        server.route("postVideoLike", call -> {
            JsonObject user = call.user();
            String vid = call.get("vid");
            video(server, vid);
            if (StandInServer.rowOf(user, server.list("video_likes"), "vid", vid) != null) {
                throw new StandInServer.Refusal(3003, "您已经为本视频点过赞了");
            }
            JsonObject like = new JsonObject();
            like.addProperty("user_id", StandInServer.userId(user));
            like.addProperty("vid", vid);
            server.list("video_likes").add(like);
            return null;
        });
        server.route("postPlayEnd", call -> {
            JsonObject user = call.user();
            String vid = call.get("vid");
            JsonObject course = server.courseOfVideo(vid);
            JsonArray records = server.list("video_play_records");
            JsonObject old = StandInServer.rowOf(user, records, "vid", vid);
            if (old != null) {
                records.remove(old);
            }
            JsonObject record = new JsonObject();
            record.addProperty("user_id", StandInServer.userId(user));
            record.addProperty("cid", course.get("cid").getAsString());
            record.addProperty("vid", vid);
            record.addProperty("position", Math.max(0, Integer.parseInt(call.get("position"))));
            record.addProperty("start_time", Long.parseLong(call.get("startTime")));
            record.addProperty("duration", call.getInt("duration", 0));
            record.addProperty("dateline", System.currentTimeMillis() / 1000);
            records.add(record);
            return null;
        });
        server.route("getVideoHistory", call -> {
            JsonObject user = call.user();
            List<JsonObject> records = userRecords(server, user);
            JsonArray history = new JsonArray();
            for (JsonObject record : records) {
                JsonObject course = server.courseOfVideo(record.get("vid").getAsString());
                JsonObject item = new JsonObject();
                item.addProperty("cid", record.get("cid").getAsString());
                item.addProperty("id", record.get("vid").getAsString());
                item.addProperty("title", video(server, record.get("vid").getAsString()).get("title").getAsString());
                item.addProperty("chapter_title", course.get("title").getAsString());
                item.addProperty("position", record.get("position").getAsInt());
                item.addProperty("dateline", record.get("dateline").getAsLong());
                history.add(item);
            }
            return StandInServer.page(history, call.getInt("page", 1), StandInServer.PAGE_SIZE);
        });
        server.route("postAddShopCar", call -> {
            JsonObject user = call.user();
            String cid = server.course(call.get("cid")).get("cid").getAsString();
            if (StandInServer.owns(user, cid)) {
                throw new StandInServer.Refusal(3004, "您已购买此课程");
            }
            if (StandInServer.rowOf(user, server.list("cart"), "cid", cid) != null) {
                throw new StandInServer.Refusal(3005, "课程已在购物车中");
            }
            JsonObject item = new JsonObject();
            item.addProperty("user_id", StandInServer.userId(user));
            item.addProperty("cid", cid);
            server.list("cart").add(item);
            return new JsonObject();
        });
        server.route("getShopCar", call -> {
            JsonArray answer = new JsonArray();
            for (JsonObject item : StandInServer.rowsOf(call.user(), server.list("cart"))) {
                JsonObject course = server.course(item.get("cid").getAsString());
                JsonObject row = new JsonObject();
                row.add("cid", course.get("cid"));
                row.add("title", course.get("title"));
                row.add("price", course.get("price"));
                answer.add(row);
            }
            return answer;
        });
        server.route("getAppShareCode", call -> {
            JsonObject user = call.user();
            if (!user.has("invite_code")) {
                user.addProperty("invite_code", Long.toString(Long.parseLong(StandInServer.userId(user)) * 7919L + 100000L, 36).toUpperCase());
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("inviteid", user.get("invite_code").getAsString());
            return answer;
        });
    }

    /*---------------------------课程详情-----------------------------*/

    private static JsonObject detail(StandInServer server, JsonObject user, JsonObject course) {
        String cid = course.get("cid").getAsString();
        boolean bought = StandInServer.owns(user, cid);
        JsonObject deadline = StandInServer.rowOf(user, server.list("video_deadlines"), "cid", cid);
        JsonArray videos = new JsonArray();
        int completeVideo = 0;
        int questionNum = 0;
        int completeQuestion = 0;
        int lastStudy = -1;
        long lastStudyTime = -1;
        JsonObject tryVideo = null;
        JsonArray courseVideos = course.getAsJsonArray("videos");
        for (int i = 0; i < courseVideos.size(); i++) {
            JsonObject source = courseVideos.get(i).getAsJsonObject();
            String vid = source.get("vid").getAsString();
            String plId = source.get("pl_id").getAsString();
            JsonObject record = StandInServer.rowOf(user, server.list("video_play_records"), "vid", vid);
            boolean complete = record != null && record.get("position").getAsInt() >= videoSeconds(plId);
            JsonObject done = StandInServer.rowOf(user, server.list("video_exercise_done"), "vid", vid);
            int questions = Integer.parseInt(source.get("question_num").getAsString());
            int doneQuestions = done == null ? 0 : Math.min(questions, done.get("done").getAsInt());
            JsonObject video = new JsonObject();
            video.addProperty("vid", vid);
            video.addProperty("pl_id", plId);
            video.addProperty("title", source.get("title").getAsString());
            video.addProperty("img", course.get("img").getAsString());
            video.addProperty("is_complete", complete ? "1" : "0");
            if (record != null) {
                // 看完的视频下次从头开始
                video.addProperty("last_position", complete ? "0" : record.get("position").getAsString());
            } else {
                video.add("last_position", JsonNull.INSTANCE);
            }
            video.addProperty("question_num", String.valueOf(questions));
            video.addProperty("complete_question", doneQuestions);
            video.addProperty("isfree", source.get("isfree").getAsString());
            video.addProperty("liked", StandInServer.rowOf(user, server.list("video_likes"), "vid", vid) != null ? 1 : 0);
            video.addProperty("like", String.valueOf(count(server.list("video_likes"), "vid", vid)));
            video.addProperty("dateline", bought && deadline != null ? deadline.get("deadline").getAsString() : "");
            videos.add(video);
            if (complete) {
                completeVideo++;
            }
            questionNum += questions;
            completeQuestion += doneQuestions;
            if (record != null && record.get("dateline").getAsLong() > lastStudyTime) {
                lastStudyTime = record.get("dateline").getAsLong();
                lastStudy = i;
            }
            if (tryVideo == null && "1".equals(source.get("isfree").getAsString())) {
                tryVideo = new JsonObject();
                tryVideo.addProperty("pl_id", plId);
            }
        }

        JsonObject answer = new JsonObject();
        answer.add("videos", videos);
        answer.addProperty("title", course.get("title").getAsString());
        answer.addProperty("pic_url", course.get("img").getAsString());
        answer.addProperty("is_buy", bought ? 1 : 0);
        answer.addProperty("last_study", Math.max(0, lastStudy));
        answer.addProperty("video_num", String.valueOf(courseVideos.size()));
        answer.addProperty("total_video_num", server.totalVideos(course));
        if (questionNum > 0) {
            JsonObject exercise = new JsonObject();
            exercise.addProperty("id", cid);
            exercise.addProperty("q_num", String.valueOf(questionNum));
            exercise.addProperty("do", String.valueOf(completeQuestion));
            answer.add("exercise", exercise);
        }
        answer.addProperty("in_cart", StandInServer.rowOf(user, server.list("cart"), "cid", cid) != null ? 1 : 0);
        answer.addProperty("price", course.get("price").getAsString());
        answer.addProperty("yprice", course.get("yprice").getAsString());
        if (tryVideo != null) {
            answer.add("try_video", tryVideo);
        }
        answer.addProperty("desc", course.get("desc").getAsString());
        answer.addProperty("buyer_num", String.valueOf(server.owners(cid)));
        answer.addProperty("author", course.get("author").getAsString());
        answer.addProperty("question_num", String.valueOf(questionNum));
        answer.addProperty("star", averageStar(server, cid));
        JsonObject rating = StandInServer.rowOf(user, server.list("video_ratings"), "cid", cid);
        answer.addProperty("user_star", rating == null ? 0 : rating.get("score").getAsInt());
        answer.addProperty("complete_video", completeVideo);
        answer.addProperty("complete_question", completeQuestion);
        return answer;
    }

    /** 平均分，一位小数（"4.5"）；没人评过为 "0" */
    private static String averageStar(StandInServer server, String cid) {
        int sum = 0;
        int n = 0;
        for (JsonElement element : server.list("video_ratings")) {
            JsonObject rating = element.getAsJsonObject();
            if (rating.get("cid").getAsString().equals(cid)) {
                sum += rating.get("score").getAsInt();
                n++;
            }
        }
        if (n == 0) {
            return "0";
        }
        double average = Math.round(sum * 10.0 / n) / 10.0;
        return average == Math.floor(average) ? String.valueOf((int) average) : String.valueOf(average);
    }

    /** 视频时长（秒），与视频 SDK 替身按 pl_id 推出的相同 */
    private static int videoSeconds(String plId) {
        return Integer.parseInt(new Video(plId).getDuration());
    }

    /*---------------------------讨论-----------------------------*/

    private static JsonObject commentAnswer(StandInServer server, JsonObject source) {
        JsonObject answer = new JsonObject();
        answer.addProperty("id", source.get("id").getAsString());
        answer.addProperty("nick", source.get("nick").getAsString());
        answer.addProperty("avatar", source.get("avatar").getAsString());
        answer.addProperty("content", source.get("content").getAsString());
        answer.addProperty("dateline", source.get("dateline").getAsLong());
        answer.addProperty("reply_num", source.has("comment_id") ? 0 : replyCount(server, source));
        return answer;
    }

    private static int replyCount(StandInServer server, JsonObject comment) {
        return count(server.list("video_comment_replies"), "comment_id", comment.get("id").getAsString());
    }

    private static JsonObject pageAnswer(List<JsonObject> all, int page, int size) {
        JsonArray array = new JsonArray();
        for (JsonObject item : all) {
            array.add(item);
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("total", all.size());
        JsonObject answer = new JsonObject();
        answer.add("data", StandInServer.page(array, page, size));
        answer.add("page", pageInfo);
        return answer;
    }

    /** 当前用户写的一条（讨论或回复），id 取该表里最大的加一 */
    private static JsonObject authored(StandInServer server, JsonObject user, String table, String content) {
        long max = 0;
        for (JsonElement element : server.list(table)) {
            max = Math.max(max, Long.parseLong(element.getAsJsonObject().get("id").getAsString()));
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", String.valueOf(max + 1));
        item.addProperty("user_id", StandInServer.userId(user));
        item.addProperty("nick", nick(user));
        item.addProperty("avatar", user.has("avatar") ? user.get("avatar").getAsString() : "");
        item.addProperty("content", content);
        item.addProperty("dateline", System.currentTimeMillis() / 1000);
        return item;
    }

    private static String checkedText(String text, String what) {
        if (text.trim().isEmpty()) {
            throw new StandInServer.Refusal(3006, what + "不能为空");
        }
        if (text.length() > COMMENT_MAX_LENGTH) {
            throw new StandInServer.Refusal(3007, what + "不能超过" + COMMENT_MAX_LENGTH + "字");
        }
        return text;
    }

    private static String nick(JsonObject user) {
        String nick = user.has("nick") ? user.get("nick").getAsString() : "";
        if (!nick.isEmpty()) {
            return nick;
        }
        String phone = user.get("phone").getAsString();
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    /*---------------------------查找-----------------------------*/

    private static JsonObject video(StandInServer server, String vid) {
        return StandInServer.findById(server.courseOfVideo(vid).getAsJsonArray("videos"), "vid", vid);
    }

    private static JsonObject comment(StandInServer server, String id) {
        JsonObject comment = StandInServer.findById(server.list("video_comments"), "id", id);
        if (comment == null) {
            throw new StandInServer.Refusal(3404, "讨论不存在");
        }
        return comment;
    }

    /** 这个用户的播放记录，最近的在前 */
    static List<JsonObject> userRecords(StandInServer server, JsonObject user) {
        List<JsonObject> records = StandInServer.rowsOf(user, server.list("video_play_records"));
        records.sort(Comparator.comparingLong((JsonObject r) -> r.get("dateline").getAsLong()).reversed());
        return records;
    }

    private static int count(JsonArray array, String key, String value) {
        int n = 0;
        for (JsonElement element : array) {
            if (element.getAsJsonObject().get(key).getAsString().equals(value)) {
                n++;
            }
        }
        return n;
    }
}
