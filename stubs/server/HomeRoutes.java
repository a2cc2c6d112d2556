// Stand-in for the back end's part that serves the home tab, the main screen's prompts and the free courses.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Home data from the shared catalogue (courses.json: courses, modules, videos) plus home.json (ads,
 * the ad for a user with no last video, free trial videos, exchange codes, contact, app version). A
 * course is owned when its cid is in the user's "owned"; the last video is the user's newest entry of
 * "video_play_records" (VideoRoutes).
 */
final class HomeRoutes {

    static void register(final StandInServer server) {
        server.route("getNewHostDataInfo", call -> {
            JsonObject user = call.userOrNull();
            Map<String, Object> answer = new HashMap<>();
            answer.put("ads", server.list("home_ads"));
            answer.put("frees", frees(server));
            JsonArray modules = new JsonArray();
            for (JsonElement moduleElement : server.list("modules")) {
                JsonObject module = moduleElement.getAsJsonObject();
                JsonObject entity = new JsonObject();
                entity.addProperty("id", module.get("mid").getAsString());
                entity.addProperty("name", module.get("name").getAsString());
                JsonArray chapters = new JsonArray();
                for (JsonElement element : server.list("courses")) {
                    JsonObject course = element.getAsJsonObject();
                    if (course.get("module").getAsString().equals(module.get("mid").getAsString())) {
                        chapters.add(chapter(server, course, user));
                    }
                }
                entity.add("chapters", chapters);
                modules.add(entity);
            }
            answer.put("module", modules);
            return answer;
        });
        server.route("getHostDataInfo", call -> {
            Map<String, Object> answer = new HashMap<>();
            JsonArray ads = new JsonArray();
            for (JsonElement element : server.list("home_ads")) {
                JsonObject ad = element.getAsJsonObject();
                if (ad.get("linkurl").getAsString().startsWith("http")) {
                    ads.add(ad);
                }
            }
            answer.put("ads", ads);
            answer.put("frees", frees(server));
            List<JsonObject> hots = new ArrayList<>();
            for (JsonElement element : server.list("courses")) {
                hots.add(chapter(server, element.getAsJsonObject(), call.userOrNull()));
            }
            hots.sort((a, b) -> b.get("buyers").getAsInt() - a.get("buyers").getAsInt());
            answer.put("hots", hots);
            return answer;
        });
        server.route("getLastVideoSee", call -> {
            List<JsonObject> records = VideoRoutes.userRecords(server, call.user());
            Map<String, Object> answer = new HashMap<>();
            if (records.isEmpty()) {
                answer.put("have", 0);
                answer.put("ad", server.data.getAsJsonObject("last_video_ad"));
                return answer;
            }
            JsonObject newest = records.get(0);
            String vid = newest.get("vid").getAsString();
            JsonObject course = server.courseOfVideo(vid);
            JsonObject video = StandInServer.findById(course.getAsJsonArray("videos"), "vid", vid);
            answer.put("have", 1);
            answer.put("position", newest.get("position").getAsInt());
            answer.put("video_title", video.get("title").getAsString());
            answer.put("chapter_id", Integer.parseInt(course.get("cid").getAsString()));
            answer.put("video_id", vid);
            return answer;
        });
        server.route("getFreeChapter", call -> {
            JsonObject user = call.user();
            JsonArray answer = new JsonArray();
            for (JsonElement element : server.list("courses")) {
                JsonObject course = element.getAsJsonObject();
                if (Double.parseDouble(course.get("price").getAsString()) == 0) {
                    JsonObject entity = new JsonObject();
                    entity.addProperty("id", course.get("cid").getAsString());
                    entity.addProperty("title", course.get("title").getAsString());
                    entity.addProperty("have_buy", StandInServer.owns(user, course.get("cid").getAsString()) ? 1 : 0);
                    answer.add(entity);
                }
            }
            return answer;
        });
        server.route("exchangeAllCouese", call -> {
            JsonObject user = call.user();
            String code = call.get("code");
            JsonObject exchange = StandInServer.findById(server.list("exchange_codes"), "code", code);
            if (exchange == null) {
                throw new StandInServer.Refusal(1101, "兑换码无效");
            }
            if (!user.has("exchanged_codes")) {
                user.add("exchanged_codes", new JsonArray());
            }
            JsonArray used = user.getAsJsonArray("exchanged_codes");
            for (JsonElement element : used) {
                if (element.getAsString().equals(code)) {
                    throw new StandInServer.Refusal(1102, "兑换码已使用");
                }
            }
            // The code gives every course of the catalogue: the user owns them from now; its days are only told back.
            for (JsonElement element : server.list("courses")) {
                String cid = element.getAsJsonObject().get("cid").getAsString();
                if (!StandInServer.owns(user, cid)) {
                    StandInServer.owned(user).add(cid);
                }
            }
            used.add(code);
            Map<String, Object> answer = new HashMap<>();
            answer.put("days", exchange.get("days").getAsString());
            return answer;
        });
        server.route("getVersion", call -> {
            Map<String, Object> answer = new HashMap<>();
            answer.put("android", server.data.getAsJsonObject("app_version"));
            return answer;
        });
        server.route("getContactInfo", call -> server.data.getAsJsonObject("contact"));
        server.route("commitDeviceInfo", call -> {
            String deviceId = call.opt("deviceId", "");
            JsonArray devices = server.list("devices");
            JsonObject device = StandInServer.findById(devices, "deviceId", deviceId);
            if (device == null) {
                device = new JsonObject();
                devices.add(device);
            }
            for (String name : new String[]{"platform", "deviceId", "model", "channel", "versionName", "packageName", "time"}) {
                device.addProperty(name, call.opt(name, ""));
            }
            return null;
        });
    }

    private static int questionCount(JsonObject course) {
        int count = 0;
        for (JsonElement element : course.getAsJsonArray("videos")) {
            count += Integer.parseInt(element.getAsJsonObject().get("question_num").getAsString());
        }
        return count;
    }

    /** The free trial videos named in home.json, with their course's picture. */
    private static JsonArray frees(StandInServer server) {
        JsonArray frees = new JsonArray();
        for (JsonElement element : server.list("home_frees")) {
            String vid = element.getAsString();
            JsonObject course = server.courseOfVideo(vid);
            JsonObject video = StandInServer.findById(course.getAsJsonArray("videos"), "vid", vid);
            JsonObject free = new JsonObject();
            free.addProperty("pl_id", video.get("pl_id").getAsString());
            free.addProperty("id", vid);
            free.addProperty("title", video.get("title").getAsString());
            free.addProperty("img", course.get("img").getAsString());
            frees.add(free);
        }
        return frees;
    }

    private static JsonObject chapter(StandInServer server, JsonObject course, JsonObject user) {
        String cid = course.get("cid").getAsString();
        String videos = String.valueOf(course.getAsJsonArray("videos").size());
        JsonObject chapter = new JsonObject();
        chapter.addProperty("id", cid);
        chapter.addProperty("cid", cid);
        chapter.addProperty("sid", course.get("sid").getAsString());
        chapter.addProperty("mid", course.get("module").getAsString());
        chapter.addProperty("title", course.get("title").getAsString());
        chapter.addProperty("desc", course.get("desc").getAsString());
        chapter.addProperty("price", course.get("price").getAsString());
        chapter.addProperty("yprice", course.get("yprice").getAsString());
        chapter.addProperty("pic_url", course.get("img").getAsString());
        chapter.addProperty("img2", course.get("img").getAsString());
        chapter.addProperty("buyers", server.owners(cid));
        chapter.addProperty("have_buy", StandInServer.owns(user, cid) ? 1 : 0);
        chapter.addProperty("q_num", String.valueOf(questionCount(course)));
        chapter.addProperty("videos", videos);
        chapter.addProperty("total_videos", server.totalVideos(course));
        return chapter;
    }
}
