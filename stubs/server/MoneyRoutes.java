// Stand-in for the back end's part that serves wallet, recharge, cash-back, orders and coupons.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Orders (status 1 unpaid, 2 paid, 3 refunded, 4 cancelled), cash-back records and the bound
 * cash-back account, coupons with the courses or packages they apply to, and recharge. Paying asks
 * {@link Billing} for the order's price less a reduction coupon's money; an order of price 0 is paid
 * at once, and a paid order's courses join the user's {@code owned} and leave the cart.
 */
final class MoneyRoutes {

    static final int UNPAID = 1;
    static final int PAID = 2;

    static void register(final StandInServer server) {
        server.route("getCashBackListInfo", call -> {
            List<JsonObject> mine = StandInServer.rowsOf(call.user(), server.list("cash_back"));
            mine.sort(Comparator.comparing((JsonObject o) -> o.get("create_time").getAsString()).reversed());
            JsonArray all = new JsonArray();
            for (JsonObject record : mine) {
                JsonObject row = record.deepCopy();
                row.remove("user_id");
                all.add(row);
            }
            JsonObject answer = new JsonObject();
            answer.add("list", StandInServer.page(all, call.getInt("page", 1), StandInServer.PAGE_SIZE));
            return answer;
        });
        server.route("bindCashBackAccount", call -> {
            String userId = StandInServer.userId(call.user());
            String account = call.opt("account", "").trim();
            String trueName = call.opt("trueName", "").trim();
            if (account.isEmpty() || trueName.isEmpty()) {
                throw new StandInServer.Refusal(3001, "请填写账号和真实姓名");
            }
            JsonObject bound = StandInServer.findById(server.list("cash_back_accounts"), "user_id", userId);
            if (bound == null) {
                bound = new JsonObject();
                bound.addProperty("user_id", userId);
                server.list("cash_back_accounts").add(bound);
            }
            bound.addProperty("account", account);
            bound.addProperty("true_name", trueName);
            return null;
        });

        server.route("postSubmitOrder", call -> {
            JsonObject user = call.user();
            String userId = StandInServer.userId(user);
            // 一个订单可有几门课：cid 为逗号隔开的课程号（购物车结算）
            JsonArray cids = new JsonArray();
            BigDecimal price = BigDecimal.ZERO;
            for (String cid : call.get("cid").split(",")) {
                JsonObject course = server.course(cid);
                if (StandInServer.owns(user, cid)) {
                    throw new StandInServer.Refusal(3003, "您已拥有该课程");
                }
                cids.add(cid);
                price = price.add(new BigDecimal(course.get("price").getAsString()));
            }
            JsonObject order = null;
            for (JsonObject existing : StandInServer.rowsOf(user, server.list("orders"))) {
                if (existing.get("status").getAsInt() == UNPAID && existing.getAsJsonArray("cids").equals(cids)) {
                    order = existing;
                }
            }
            if (order == null) {
                int id = 5000;
                for (JsonElement element : server.list("orders")) {
                    id = Math.max(id, element.getAsJsonObject().get("id").getAsInt());
                }
                order = new JsonObject();
                order.addProperty("id", id + 1);
                order.addProperty("user_id", userId);
                order.add("cids", cids);
                order.addProperty("price", price.toPlainString());
                order.addProperty("status", UNPAID);
                order.addProperty("create_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                server.list("orders").add(order);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("id", order.get("id").getAsInt());
            return answer;
        });
        server.route("postPayOrderQuickly", call -> {
            JsonObject user = call.user();
            JsonObject order = order(server, user, call.get("orderId"));
            if (order.get("status").getAsInt() != UNPAID) {
                throw new StandInServer.Refusal(3004, "该订单不是待付款订单");
            }
            BigDecimal price = new BigDecimal(order.get("price").getAsString());
            // 带满减券（couponSn）付款：订单价减去券的金额
            JsonObject coupon = null;
            String couponSn = call.opt("couponSn", null);
            if (couponSn != null) {
                coupon = StandInServer.rowOf(user, server.list("coupons"), "ticket_id", couponSn);
                if (coupon == null || !"reduction".equals(coupon.get("kind").getAsString()) || !fits(coupon, order)) {
                    throw new StandInServer.Refusal(3009, "该优惠券不能用于这个订单");
                }
                price = price.subtract(new BigDecimal(coupon.get("money").getAsString()));
            }
            if (price.signum() != 0 && !server.billing.pay(order.get("id").getAsString(), price.toPlainString())) {
                throw new StandInServer.Refusal(3005, "支付未完成，订单仍待付款");
            }
            order.addProperty("status", PAID);
            order.addProperty("price", price.toPlainString());
            if (coupon != null) {
                coupon.addProperty("used", true);
            }
            JsonArray owned = StandInServer.owned(user);
            for (JsonElement cid : order.getAsJsonArray("cids")) {
                if (!owned.contains(cid)) {
                    owned.add(cid);
                }
                server.list("cart").remove(StandInServer.rowOf(user, server.list("cart"), "cid", cid.getAsString()));
            }
            return null;
        });
        server.route("getOrderList", call -> {
            int type = call.getInt("type", 0);
            List<JsonObject> mine = StandInServer.rowsOf(call.user(), server.list("orders"));
            mine.sort(Comparator.comparingInt((JsonObject o) -> o.get("id").getAsInt()).reversed());
            JsonArray answer = new JsonArray();
            for (JsonObject order : mine) {
                if (type == 0 || order.get("status").getAsInt() == type) {
                    answer.add(orderInfo(server, order));
                }
            }
            return answer;
        });
        server.route("getOrderDetail", call -> orderInfo(server, order(server, call.user(), call.get("id"))));

        server.route("postRecharge", call -> {
            JsonObject user = call.user();
            int money = call.getInt("money", 0);
            if (money <= 0) {
                throw new StandInServer.Refusal(3006, "请选择或输入金额");
            }
            if (!server.billing.pay(null, String.valueOf(money))) {
                throw new StandInServer.Refusal(3005, "支付未完成，未充值");
            }
            StandInServer.add(user, "coins", money);
            return null;
        });

        server.route("getUsableCouponData", call -> {
            JsonObject user = call.user();
            String orderId = call.opt("orderId", null);
            JsonObject order = orderId == null ? null : order(server, user, orderId);
            JsonArray reduction = new JsonArray();
            JsonArray convert = new JsonArray();
            for (JsonObject coupon : StandInServer.rowsOf(user, server.list("coupons"))) {
                boolean usable = current(coupon);
                JsonObject row = new JsonObject();
                row.add("ticket_id", coupon.get("ticket_id"));
                row.add("title", coupon.get("title"));
                row.add("end_time", coupon.get("end_time"));
                if ("reduction".equals(coupon.get("kind").getAsString())) {
                    if (order != null) {
                        usable = fits(coupon, order);
                    }
                    row.add("money", coupon.get("money"));
                    row.add("full", coupon.get("full"));
                    row.addProperty("usable", usable ? 1 : 0);
                    reduction.add(row);
                } else {
                    if (order != null) {
                        boolean inPackage = false;
                        for (JsonObject pack : packages(server, coupon)) {
                            inPackage |= sharesCourse(order.getAsJsonArray("cids"), pack.getAsJsonArray("cids"));
                        }
                        usable = usable && order.get("status").getAsInt() == UNPAID && inPackage;
                    }
                    row.addProperty("usable", usable ? 1 : 0);
                    convert.add(row);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("reduction", reduction);
            answer.add("convert", convert);
            return answer;
        });
        server.route("getUseCouponCouese", call -> {
            JsonObject coupon = StandInServer.rowOf(call.user(), server.list("coupons"), "ticket_id", call.get("ticketId"));
            if (coupon == null || !coupon.has("cids")) {
                throw new StandInServer.Refusal(3007, "优惠券不存在");
            }
            JsonArray answer = new JsonArray();
            for (JsonElement cid : coupon.getAsJsonArray("cids")) {
                JsonObject course = StandInServer.findById(server.list("courses"), "cid", cid.getAsString());
                if (course != null) {
                    JsonObject row = new JsonObject();
                    row.add("title", course.get("title"));
                    row.add("author", course.get("author"));
                    row.add("price", course.get("price"));
                    answer.add(row);
                }
            }
            return answer;
        });
        server.route("getUseCouponPackage", call -> {
            JsonObject coupon = StandInServer.findById(server.list("coupons"), "ticket_id", call.get("ticketId"));
            if (coupon == null || !coupon.has("packages")) {
                throw new StandInServer.Refusal(3007, "优惠券不存在");
            }
            JsonArray answer = new JsonArray();
            for (JsonObject pack : packages(server, coupon)) {
                JsonObject row = new JsonObject();
                row.add("title", pack.get("title"));
                row.add("price", pack.get("price"));
                row.addProperty("course_num", pack.getAsJsonArray("cids").size());
                answer.add(row);
            }
            return answer;
        });
    }

    /** One of the user's orders, or the refusal the app shows. */
    private static JsonObject order(StandInServer server, JsonObject user, String id) {
        JsonObject order = StandInServer.rowOf(user, server.list("orders"), "id", id);
        if (order == null) {
            throw new StandInServer.Refusal(3008, "订单不存在");
        }
        return order;
    }

    /** An order as OrderInfoBean reads it: id, status, price, create_time, courses (title, price). */
    private static JsonObject orderInfo(StandInServer server, JsonObject order) {
        JsonObject info = new JsonObject();
        info.add("id", order.get("id"));
        info.add("status", order.get("status"));
        info.add("price", order.get("price"));
        info.add("create_time", order.get("create_time"));
        JsonArray courses = new JsonArray();
        for (JsonElement cid : order.getAsJsonArray("cids")) {
            JsonObject course = StandInServer.findById(server.list("courses"), "cid", cid.getAsString());
            if (course != null) {
                JsonObject row = new JsonObject();
                row.add("title", course.get("title"));
                row.add("price", course.get("price"));
                courses.add(row);
            }
        }
        info.add("courses", courses);
        return info;
    }

    /** A coupon is usable until its end day and, once an order is paid with it, no more. */
    private static boolean current(JsonObject coupon) {
        return !LocalDate.parse(coupon.get("end_time").getAsString()).isBefore(LocalDate.now())
                && !(coupon.has("used") && coupon.get("used").getAsBoolean());
    }

    /** Whether a reduction coupon goes on the unpaid order: the order reaches its full and holds one of its courses. */
    private static boolean fits(JsonObject coupon, JsonObject order) {
        return current(coupon) && order.get("status").getAsInt() == UNPAID
                && new BigDecimal(order.get("price").getAsString()).compareTo(new BigDecimal(coupon.get("full").getAsString())) >= 0
                && sharesCourse(order.getAsJsonArray("cids"), coupon.getAsJsonArray("cids"));
    }

    private static List<JsonObject> packages(StandInServer server, JsonObject coupon) {
        List<JsonObject> packs = new ArrayList<>();
        for (JsonElement id : coupon.getAsJsonArray("packages")) {
            JsonObject pack = StandInServer.findById(server.list("coupon_packages"), "id", id.getAsString());
            if (pack != null) {
                packs.add(pack);
            }
        }
        return packs;
    }

    private static boolean sharesCourse(JsonArray cids, JsonArray others) {
        for (JsonElement cid : cids) {
            if (others.contains(cid)) {
                return true;
            }
        }
        return false;
    }
}
