// Stand-in for the back end's sign-in part: users with phone and password, SMS codes, sessions and
// the day's login record.
package server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class SignInRoutes {

    /** Credits a user earns on the first login. */
    static final int FIRST_LOGIN_CREDITS = 10;

    static void register(final StandInServer server) {
        server.route("getCsrfToken", call -> {
            server.csrf = UUID.randomUUID().toString();
            return new JsonObject();
        });
        server.route("postUserNameLogin", call -> {
            JsonObject user = StandInServer.findById(server.list("users"), "phone", call.get("account"));
            if (user == null || !user.has("password") || !user.get("password").getAsString().equals(call.get("password"))) {
                throw new StandInServer.Refusal(1002, "账号或密码错误");
            }
            return signIn(server, user);
        });
        server.route("postSMSCode", call -> {
            String phone = call.get("phone");
            if (!phone.matches("1\\d{10}")) {
                throw new StandInServer.Refusal(1003, "手机号格式不正确");
            }
            server.sms.send(phone);
            return null;
        });
        server.route("postReg", call -> {
            String phone = call.get("phone");
            if (!server.sms.check(phone, call.get("code"))) {
                throw new StandInServer.Refusal(1004, "验证码错误");
            }
            JsonObject user = StandInServer.findById(server.list("users"), "phone", phone);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("user_id", String.valueOf(1000 + server.list("users").size() + 1));
                user.addProperty("phone", phone);
                server.list("users").add(user);
            }
            return signIn(server, user);
        });
        server.route("getLoginRecord", call -> {
            JsonObject user = call.user();
            String today = LocalDate.now().toString();
            if (!today.equals(user.has("last_login_day") ? user.get("last_login_day").getAsString() : null)) {
                boolean streak = user.has("last_login_day")
                        && LocalDate.parse(user.get("last_login_day").getAsString()).plusDays(1).toString().equals(today);
                int days = streak ? user.get("login_days").getAsInt() + 1 : 1;
                user.addProperty("login_days", days);
                user.addProperty("last_login_day", today);
                StandInServer.add(user, "credits", days);
            }
            Map<String, Object> record = new HashMap<>();
            record.put("days", user.get("login_days").getAsInt());
            // 当天登录所得积分：连续几天就得几分
            record.put("credits", user.get("login_days").getAsInt());
            return record;
        });
    }

    private static Map<String, Object> signIn(StandInServer server, JsonObject user) {
        int times = StandInServer.add(user, "total_login_times", 1);
        int credits = times == 1 ? FIRST_LOGIN_CREDITS : 0;
        StandInServer.add(user, "credits", credits);
        String token = UUID.randomUUID().toString();
        server.sessions.put(token, StandInServer.userId(user));
        Map<String, Object> answer = new HashMap<>();
        answer.put("token", token);
        answer.put("user_id", StandInServer.userId(user));
        answer.put("total_login_times", times);
        answer.put("cridits", credits);
        return answer;
    }
}
