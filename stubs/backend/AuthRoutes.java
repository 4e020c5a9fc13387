/*
 * Stand-in server routes: sign-in and the account (authority/*). Part of the REST server
 * stand-in, see Backend. SMS codes are printed, as there is no SMS here.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class AuthRoutes {
    /** phone → the last code sent to it */
    public static final Map<String, String> codes = new HashMap<>();
    private static final Random random = new Random();

    public static void register(Backend b) {
        b.get("api/authority/smg/{phoneNumber}", req -> {
            String phone = req.path("phoneNumber");
            if (phone == null || !phone.matches("1\\d{10}")) throw new Backend.Fail(400, "手机号格式不正确");
            String code = String.format("%04d", random.nextInt(10000));
            codes.put(phone, code);
            System.out.println("[backend] SMS code for " + phone + ": " + code);
            return null;
        });
        b.post("api/authority/joinOrLoginOrBind", req -> {
            String phone = req.param("phoneNumber");
            checkCode(phone, req.param("securityCode"));
            JsonObject u = b.one("users", "phoneNumber", phone);
            String action = "login";
            if (u == null) {
                u = new JsonObject();
                u.addProperty("phoneNumber", phone);
                u.addProperty("userName", "用户" + phone.substring(7));
                u.addProperty("level", 1);
                b.insert("users", u);
                action = "join";
            }
            String unionId = req.param("unionId");
            if (unionId != null && !unionId.isEmpty()) {
                u.addProperty("unionId", unionId);
                u.addProperty("bindWX", true);
                action = "bind";
            }
            return login(b, u, action);
        });
        b.post("api/authority/login", req -> {
            JsonObject u = b.one("users", "phoneNumber", req.param("phoneNumber"));
            if (u == null || !u.has("password") || !Backend.str(u, "password").equals(req.param("password"))) {
                throw new Backend.Fail(400, "手机号或密码错误");
            }
            return login(b, u, "login");
        });
        b.post("api/authority/reset", req -> {
            String phone = req.param("phoneNumber");
            if (phone == null) {
                // set (no password yet: old one empty) or change by the signed-in user
                JsonObject u = req.requireUser();
                String old = u.has("password") ? Backend.str(u, "password") : "";
                if (!old.equals(req.param("oldPassword"))) throw new Backend.Fail(400, "旧密码错误");
                u.addProperty("password", req.param("newPassword"));
                return userData(u, "login", req.token);
            }
            checkCode(phone, req.param("securityCode"));
            JsonObject u = b.one("users", "phoneNumber", phone);
            if (u == null) throw new Backend.Fail(400, "该手机号未注册");
            u.addProperty("password", req.param("newPassword"));
            return login(b, u, "login");
        });
        b.get("api/authority/code2Login/{code}", req -> {
            // WeChat hands out a code per sign-in; this stand-in takes the code as the account's union id
            String unionId = "wx_" + req.path("code");
            JsonObject u = b.one("users", "unionId", unionId);
            if (u == null) throw new Backend.Fail(410, unionId);
            return login(b, u, "login");
        });
        b.get("api/authority/bindWx", req -> {
            JsonObject u = req.requireUser();
            // an empty code unbinds
            String code = req.param("code");
            if (code == null || code.isEmpty()) {
                u.remove("unionId");
                u.addProperty("bindWX", false);
                return null;
            }
            u.addProperty("unionId", "wx_" + code);
            u.addProperty("bindWX", true);
            return null;
        });
        b.get("api/authority/logout", req -> {
            req.requireUser();
            b.tokens.remove(req.token);
            return null;
        });
        b.get("api/authority/destroyAccount", req -> {
            String id = req.userId();
            b.tokens.values().removeIf(id::equals);
            b.remove("users", id);
            return null;
        });
        b.post("api/authority/setUserInfo", req -> {
            JsonObject u = req.requireUser();
            for (String k : new String[]{"userName", "individualResume"}) {
                if (req.param(k) != null) u.addProperty(k, req.param(k));
            }
            return userData(u, "login", req.token);
        });
        b.post("api/authority/avatarSet", req -> {
            JsonObject u = req.requireUser();
            if (req.upload == null) throw new Backend.Fail(400, "请选择头像");
            u.addProperty("avatarUrl", b.keepUpload(req.uploadName, req.upload));
            return userData(u, "login", req.token);
        });
        b.post("api/authority/resetPhone", req -> {
            JsonObject u = req.requireUser();
            String phone = req.param("phoneNumber");
            checkCode(phone, req.param("securityCode"));
            u.addProperty("phoneNumber", phone);
            return null;
        });
    }

    static void checkCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(codes.get(phone))) throw new Backend.Fail(400, "验证码错误");
        codes.remove(phone);
    }

    static JsonObject login(Backend b, JsonObject u, String action) {
        String token = UUID.randomUUID().toString();
        b.tokens.put(token, Backend.str(u, "id"));
        return userData(u, action, token);
    }

    /** LoginBean.DataBean */
    static JsonObject userData(JsonObject u, String action, String token) {
        JsonObject d = Backend.pick(u, "userId", "id", "userName", "userName", "nickName", "userName", "avatarUrl", "avatarUrl",
                "individualResume", "individualResume", "phoneNumber", "phoneNumber");
        d.addProperty("bindWX", u.has("bindWX") && u.get("bindWX").getAsBoolean());
        d.addProperty("accessToken", token);
        d.addProperty("action", action);
        return d;
    }
}
