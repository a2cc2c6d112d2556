// Stand-in for the back end's part that serves my courses, the profile, its regions and feedback.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

final class MineRoutes {

    static void register(final StandInServer server) {
        server.route("getPersonal", call -> personal(server, call.user()));

        server.route("getMyChapter", call -> {
            JsonObject user = call.user();
            JsonArray mine = new JsonArray();
            if (user.has("owned")) {
                for (JsonElement cid : user.getAsJsonArray("owned")) {
                    JsonObject course = StandInServer.findById(server.list("courses"), "cid", cid.getAsString());
                    if (course != null) {
                        mine.add(courseRow(server, course));
                    }
                }
            }
            // pageIndex 小于 1（app 给 -1）时一次给全部
            int pageIndex = call.getInt("pageIndex", -1);
            JsonObject answer = new JsonObject();
            answer.add("course", pageIndex < 1 ? mine : StandInServer.page(mine, pageIndex, StandInServer.PAGE_SIZE));
            return answer;
        });

        server.route("postUpdateProfile", call -> {
            JsonObject user = call.user();
            String key = call.get("key");
            String value = call.get("value").trim();
            if ("nick".equals(key)) {
                if (value.isEmpty() || value.length() > 16) {
                    throw new StandInServer.Refusal(2001, "昵称长度为1到16个字");
                }
                user.addProperty("nick", value);
            } else if ("area_id".equals(key)) {
                if (StandInServer.findById(server.list("districts"), "id", value) == null) {
                    throw new StandInServer.Refusal(2002, "没有这个地区");
                }
                user.addProperty("area_id", value);
            } else {
                throw new StandInServer.Refusal(2003, "不能修改 " + key);
            }
            return null;
        });

        server.route("postUploadAvatar", call -> {
            JsonObject user = call.user();
            byte[] image;
            try {
                image = Base64.getDecoder().decode(call.get("img"));
            } catch (IllegalArgumentException e) {
                image = new byte[0];
            }
            // 只收 JPEG（以 FF D8 开头）
            if (image.length < 2 || (image[0] & 0xFF) != 0xFF || (image[1] & 0xFF) != 0xD8) {
                throw new StandInServer.Refusal(2004, "图片格式不正确");
            }
            int version = StandInServer.add(user, "avatar_version", 1);
            String path = "avatar/" + StandInServer.userId(user) + "-" + version + ".jpg";
            server.files.put(path, image);
            user.addProperty("avatar", server.url() + path);
            return personal(server, user);
        });

        server.route("getProviceInfo", call -> regions(server.list("provinces"), null, null));

        server.route("getCityInfo", call -> {
            String provinceId = call.get("provinceId");
            if (StandInServer.findById(server.list("provinces"), "id", provinceId) == null) {
                throw new StandInServer.Refusal(2005, "没有这个省份");
            }
            return regions(server.list("cities"), "province_id", provinceId);
        });

        server.route("getDistrictInfo", call -> {
            String cityId = call.get("cityId");
            if (StandInServer.findById(server.list("cities"), "id", cityId) == null) {
                throw new StandInServer.Refusal(2006, "没有这个城市");
            }
            return regions(server.list("districts"), "city_id", cityId);
        });

        server.route("postFeedback", call -> {
            JsonObject user = call.user();
            String content = call.get("content").trim();
            if (content.isEmpty()) {
                throw new StandInServer.Refusal(2007, "请输入反馈内容");
            }
            String img = call.opt("img", "");
            JsonObject feedback = new JsonObject();
            feedback.addProperty("user_id", StandInServer.userId(user));
            feedback.addProperty("content", content);
            feedback.addProperty("img", img);
            server.list("feedbacks").add(feedback);
            return null;
        });
    }

    /** PersonalBean：昵称（没有时不给，app 显示“超级学员”+uid）、uid、头像、手机号、未读数、已完成的任务 */
    static JsonObject personal(StandInServer server, JsonObject user) {
        JsonObject bean = new JsonObject();
        String nick = user.has("nick") ? user.get("nick").getAsString() : "";
        if (!nick.isEmpty()) {
            bean.addProperty("nick", nick);
        }
        bean.addProperty("uid", StandInServer.userId(user));
        bean.addProperty("avatar", user.has("avatar") ? user.get("avatar").getAsString() : "");
        bean.addProperty("phone", user.has("phone") ? user.get("phone").getAsString() : "");
        bean.addProperty("unread", user.has("unread") ? user.get("unread").getAsInt() : 0);
        // 任务：任务中心（getTaskList）里用户已完成的任务数，与这些任务的积分
        int finished = 0;
        int credits = 0;
        for (JsonObject progress : StandInServer.rowsOf(user, server.list("task_progress"))) {
            if ("1".equals(progress.get("complete").getAsString())) {
                finished++;
                JsonObject done = StandInServer.findById(server.list("tasks"), "id", progress.get("task_id").getAsString());
                credits += Integer.parseInt(done.get("credits").getAsString());
            }
        }
        JsonObject task = new JsonObject();
        task.addProperty("count", String.valueOf(finished));
        task.addProperty("credits", String.valueOf(credits));
        bean.add("task", task);
        return bean;
    }

    /** MyChapterBean.CourseBean */
    private static JsonObject courseRow(StandInServer server, JsonObject course) {
        JsonObject row = new JsonObject();
        row.addProperty("cid", course.get("cid").getAsString());
        row.addProperty("title", course.get("title").getAsString());
        row.addProperty("img", course.has("img") ? course.get("img").getAsString() : "");
        row.addProperty("author", course.has("author") ? course.get("author").getAsString() : "");
        row.addProperty("total_videos", server.totalVideos(course));
        return row;
    }

    /** 地区表里属于 parent 的各项，以 id 为键、按表中顺序（ProviceBean / CityBean / AreaBean） */
    private static Map<String, JsonObject> regions(JsonArray table, String parentKey, String parentId) {
        Map<String, JsonObject> answer = new LinkedHashMap<>();
        for (JsonElement element : table) {
            JsonObject region = element.getAsJsonObject();
            if (parentKey == null || parentId.equals(region.get(parentKey).getAsString())) {
                JsonObject bean = new JsonObject();
                bean.addProperty("id", region.get("id").getAsString());
                bean.addProperty("name", region.get("name").getAsString());
                answer.put(bean.get("id").getAsString(), bean);
            }
        }
        return answer;
    }
}
