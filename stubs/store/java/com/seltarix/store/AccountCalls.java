// Part of the store server's stand-in (see StoreServer): the calls of one group of the app's jobs.
package com.seltarix.store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Start and account: settings, SMS codes, registration, login and sessions, profile and its safety. */
class AccountCalls {
    /** PersonInfo's fields, the profile the app is given. */
    static final String[] PROFILE = {"userID", "userName", "userPhoto", "realName", "sex", "note", "birthday", "nature",
            "mobile", "email", "payPassword", "account", "integral", "userLevelID"};
    /** UpdateUserInfo's keys (as SettingActivity sends them) to profile fields. */
    static final Map<String, String> EDITABLE = new HashMap<>();

    static {
        EDITABLE.put("realname", "realName");
        EDITABLE.put("sex", "sex");
        EDITABLE.put("birthday", "birthday");
        EDITABLE.put("unit", "note");
        EDITABLE.put("city", "nature");
    }

    static void register(StoreServer s) {
        Store st = s.store;
        for (JsonElement e : st.seedList("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            st.users.put(u.get("userName").getAsString(), u);
        }
        Map<String, String> smsTokens = new HashMap<>(); // token -> device number it was given to
        Map<String, String> resetTokens = new HashMap<>(); // password reset token -> user name

        s.on("Setting/GetSystemSetting", r -> {
            JsonObject o = st.seed.getAsJsonObject("settings").deepCopy();
            o.remove("levels");
            return o;
        });
        s.on("register/GetSendMobileCodeToke", r -> {
            String device = r.q("deviceNo");
            if (empty(device)) {
                return Store.code(400, "缺少设备号");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            smsTokens.put(token, device);
            return Store.ok(token);
        });
        s.on("register/GetMobileCode", r -> {
            String mobile = r.q("Mobile"), token = r.q("Token");
            if (token == null || !String.valueOf(r.q("DeviceNo")).equals(smsTokens.remove(token))) {
                return Store.code(403, "令牌无效");
            }
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                return Store.code(400, "手机号无效");
            }
            String code = st.digits(6);
            st.smsCodes.put(mobile, code);
            s.log("SMS code for " + mobile + ": " + code);
            return Store.ok();
        });
        s.on("Register/ValidateUser", r -> Store.code(200, byLogin(st, r.q("ValiStr")) != null ? "True" : "False"));
        s.on("register/add", r -> {
            String name = r.q("UserName"), password = r.q("Password"), mobile = r.q("Mobile");
            if (empty(name) || name.length() > 20 || password == null || !password.matches("[\\x21-\\x7E]{6,16}")
                    || mobile == null || !mobile.matches("1\\d{10}")) {
                return Store.code(400, "注册信息不完整");
            }
            if (byLogin(st, name) != null) {
                return Store.code(300, "用户名已被注册");
            }
            if (byLogin(st, mobile) != null) {
                return Store.code(300, "手机号已被注册");
            }
            if (!useCode(st, mobile, r.q("MobileCode"))) {
                return Store.code(301, "手机验证码错误");
            }
            JsonObject u = new JsonObject();
            for (String f : PROFILE) {
                u.addProperty(f, "");
            }
            u.addProperty("userID", st.nextId());
            u.addProperty("userName", name);
            u.addProperty("mobile", mobile);
            u.addProperty("account", 0.0);
            u.addProperty("integral", 0);
            u.addProperty("chengZhang", 0);
            u.addProperty("userLevelID", 1);
            u.addProperty("password", password);
            st.users.put(name, u);
            return Store.ok();
        });
        s.on("Account/login", r -> {
            JsonObject u = byLogin(st, r.q("loginIdorEmail"));
            String password = r.q("hashedPassword");
            return u != null && password != null && password.equals(str(u, "password")) ? login(st, u) : "null";
        });
        s.on("Account/MobileLogin", r -> {
            JsonObject u = byLogin(st, r.q("loginmobile"));
            return u != null && useCode(st, str(u, "mobile"), r.q("mobilecode")) ? login(st, u) : "null";
        });
        s.on("Account/ExchangeToken", r -> {
            String old = r.q("SessionKeys"), name = st.sessions.get(String.valueOf(old));
            if (name == null || !name.equals(r.q("UserName")) || !st.users.containsKey(name)) {
                return "null";
            }
            st.sessions.remove(old);
            st.sessionTimes.remove(old);
            return login(st, st.users.get(name));
        });
        s.on("Account/ValidLogin", r -> {
            String name = st.live(r.q("strKey"));
            return name != null && st.users.containsKey(name) ? Store.ok() : Store.noLogin();
        });
        s.on("Account/ForgetPassword/APP/Step1", r -> {
            String mobile = r.q("mobile");
            JsonObject u = mobile == null ? null : Store.find(users(st), "mobile", mobile);
            if (u == null) {
                return Store.code(404, "手机号不存在");
            }
            if (!useCode(st, mobile, r.q("mobilecode"))) {
                return Store.code(301, "手机验证码错误");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            resetTokens.put(token, str(u, "userName"));
            return Store.ok(token);
        });
        s.on("Account/ForgetPassword/APP/Step2", r -> {
            String name = resetTokens.get(String.valueOf(r.q("token")));
            JsonObject u = name == null ? null : st.users.get(name);
            if (u == null) {
                return Store.code(301, "token错误");
            }
            String password = decode(r.q("newpassword"));
            if (password == null || !password.matches("[\\x21-\\x7E]{6,16}")) {
                return Store.code(400, "密码不符合规则");
            }
            resetTokens.remove(r.q("token"));
            u.addProperty("password", password);
            return Store.ok();
        });
        s.on("UserInfo/GetUesrInfo", r -> {
            JsonObject u = st.user(r);
            return u == null ? "null" : profile(u);
        });
        s.on("UserInfo/UpdateUserInfo", r -> {
            JsonObject u = st.user(r);
            if (u == null) {
                return Store.noLogin();
            }
            int changed = 0;
            if (r.json != null) {
                for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
                    String field = EDITABLE.get(e.getKey().toLowerCase());
                    if (field != null && e.getValue().isJsonPrimitive()) {
                        u.addProperty(field, e.getValue().getAsString());
                        changed++;
                    }
                }
            }
            return changed > 0 ? Store.ok() : Store.code(400, "没有可修改的资料");
        });
        // logoffUser: closes the account; its data and sessions go with it
        s.on("UserInfo", r -> {
            JsonObject u = st.user(r);
            if (u == null) {
                return Store.noLogin();
            }
            String name = str(u, "userName");
            st.users.remove(name);
            st.sessions.values().removeIf(name::equals);
            return Store.ok();
        });
        s.on("UserInfo/ValiMobileCode", r -> {
            JsonObject u = st.user(r);
            if (u == null) {
                return Store.noLogin();
            }
            String code = r.q("MobileCode");
            return code != null && code.equals(st.smsCodes.get(str(u, "mobile"))) ? Store.ok() : Store.code(301, "手机验证码错误");
        });
        s.on("UserInfo/ChangePassWord", r -> {
            JsonObject u = st.user(r);
            if (u == null) {
                return Store.noLogin();
            }
            String password = decode(r.q("NewPassWord"));
            if (password == null || !password.matches("[\\x21-\\x7E]{6,16}")) {
                return Store.code(400, "密码不符合规则");
            }
            if (!useCode(st, str(u, "mobile"), r.q("MobileCode"))) {
                return Store.code(301, "手机验证码错误");
            }
            u.addProperty("password", password);
            return Store.ok();
        });
        s.on("UserInfo/ChangeMobile", r -> {
            JsonObject u = st.user(r);
            if (u == null) {
                return Store.noLogin();
            }
            String mobile = r.q("Mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                return Store.code(400, "手机号无效");
            }
            JsonObject other = Store.find(users(st), "mobile", mobile);
            if (other != null && other != u) {
                return Store.code(300, "手机号已被注册");
            }
            if (!useCode(st, mobile, r.q("MobileCode"))) {
                return Store.code(301, "手机验证码错误");
            }
            u.addProperty("mobile", mobile);
            return Store.ok();
        });
        s.on("UserInfo/ChangeEmail", r -> {
            JsonObject u = st.user(r);
            if (u == null) {
                return Store.noLogin();
            }
            String email = r.q("Email");
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return Store.code(400, "邮箱格式不正确");
            }
            u.addProperty("email", email);
            return Store.ok();
        });
        s.on("UserInfo/ChangePayPassWord", r -> {
            JsonObject u = st.user(r);
            if (u == null) {
                return Store.noLogin();
            }
            String password = decode(r.q("NewPayPassword"));
            if (password == null || !password.matches("[\\x21-\\x7E]{6,16}")) {
                return Store.code(400, "密码不符合规则");
            }
            if (!useCode(st, str(u, "mobile"), r.q("MobileCode"))) {
                return Store.code(301, "手机验证码错误");
            }
            u.addProperty("payPassword", password);
            return Store.ok();
        });
        s.on("UserInfo/UpdateUserPhoto", r -> {
            JsonObject u = st.user(r);
            if (u == null) {
                return Store.noLogin();
            }
            if (r.files.isEmpty()) {
                return Store.code(400, "没有上传文件");
            }
            String part = r.files.keySet().iterator().next(), file = r.fileNames.get(part);
            String name = "head" + str(u, "userID") + "_" + st.nextId() + (file.contains(".") ? file.substring(file.lastIndexOf('.')) : ".jpg");
            st.files.put("upload/images/" + name, r.files.get(part));
            u.addProperty("userPhoto", name);
            return Store.ok(name);
        });
        s.on("Message/GetNoneMessageCount", r -> {
            JsonObject u = st.user(r);
            if (u == null) {
                return Store.noLogin();
            }
            int n = 0;
            for (JsonElement e : Store.list(u, "messages")) {
                n += empty(str(e.getAsJsonObject(), "readTime")) ? 1 : 0;
            }
            return Store.ok(n);
        });
    }

    /** The user whose user name, phone or e-mail this is, or null. */
    static JsonObject byLogin(Store st, String login) {
        if (empty(login)) {
            return null;
        }
        for (JsonObject u : st.users.values()) {
            if (login.equals(str(u, "userName")) || login.equals(str(u, "mobile")) || login.equalsIgnoreCase(str(u, "email"))) {
                return u;
            }
        }
        return null;
    }

    /** Checks the SMS code last sent to the phone and uses it up. */
    static boolean useCode(Store st, String mobile, String code) {
        if (mobile == null || code == null || !code.equals(st.smsCodes.get(mobile))) {
            return false;
        }
        st.smsCodes.remove(mobile);
        return true;
    }

    /** A new session for the user, answered as Person. */
    static JsonObject login(Store st, JsonObject u) {
        JsonObject logon = new JsonObject();
        logon.add("userId", u.get("userID"));
        logon.add("loginName", u.get("userName"));
        JsonObject p = new JsonObject();
        p.addProperty("sessionKey", st.newSession(str(u, "userName")));
        p.add("logonUser", logon);
        return p;
    }

    /** The user's PersonInfo; a set pay password shows only as set. */
    static JsonObject profile(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String f : PROFILE) {
            if (u.has(f)) {
                o.add(f, u.get(f));
            }
        }
        o.addProperty("payPassword", empty(str(u, "payPassword")) ? "" : "******");
        return o;
    }

    private static JsonArray users(Store st) {
        JsonArray a = new JsonArray();
        st.users.values().forEach(a::add);
        return a;
    }

    /** A password the app sends Base64-encoded (with a trailing line break), or null. */
    static String decode(String v) {
        try {
            return v == null ? null : new String(Base64.getDecoder().decode(v.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double num(JsonObject o, String field) {
        try {
            return Double.parseDouble(str(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The time now as the store writes times. */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
    }
}
