/*
 * Stand-in for the app's backend, which can't be had here: the state and the 24 endpoints that
 * DradaRioApi posts to, worked out from the seed data (seed.json) and the requests it gets.
 * It sends no SMS (codes are printed) and takes no money (billing answers unpaid unless a test
 * calls BackendServer.setBillingPaid(true)). The Summary signature is not checked.
 */
package stubserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

final class Backend {
    static final Gson GSON = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
            .serializeNulls().disableHtmlEscaping().create();
    private static final long MONTH = 30L * 24 * 3600 * 1000;
    private static final int PAY_CODE = 0; // the code Pay sends for a phone-bill payment

    static final class Seed {
        JsonObject merchant;
        List<String> grades;
        List<Subject> subjects;
        LinkedHashMap<String, Integer> hotKeys;
        List<Course> courses;
        List<Pack> packages;
        List<User> users;
    }

    static final class Subject { int subjectID; String subjectName, color; }

    static final class Course {
        int classID, subjectID, gradeID, term, isFree, isHot, isSales, isRecommend, learnNum, trial;
        String className, classInfo;
        double unitPrice, salesPrice;
        List<Period> periods;
    }

    static final class Period { int periodID; String periodName, duration; }

    static final class Pack { int packageID, subjectID, gradeID, type; String packageName; double price, salesPrice; }

    static final class User {
        int userID, regType = 1, gradeNum, level = 1;
        String mobile = "", password = "", userName = "", headImageURL = "", realName = "", contactMobile = "",
                regInviteCode = "", credentialNO = "", credentialsType = "", credentiaImage = "", rank = "", token = "";
        @SerializedName("QQ") String qq = "";
        Integer sex;
        boolean isEditPass, isValidIdentity, isPlatformUser;
        String openKey; // LoginType:OpenID of a third-party account
    }

    static final class Order {
        String id;
        int uid, productType, productId, payType;
        String name;
        double amount;
        long time, payTime;
        boolean paid;
    }

    static final class Payment { String tradeNo, phone; Order order; int payType; }

    static final class Watch { int classId, lastPeriodId; long time, seq; Set<Integer> periods = new LinkedHashSet<>(); }

    private final Seed seed;
    private final String base;
    private final Random random = new Random();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, String> validCodes = new HashMap<>(); // phone -> "type:code" until used
    private final Map<String, String> lastCodes = new HashMap<>();  // phone -> last code sent
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, Payment> payments = new HashMap<>();
    private final Map<Integer, LinkedHashSet<Integer>> favourites = new HashMap<>();
    private final Map<Integer, Map<Integer, Watch>> watches = new HashMap<>();
    private final Map<Integer, byte[]> heads = new HashMap<>();
    private final Map<String, Integer> pushTokens = new LinkedHashMap<>();
    private final List<String[]> feedback = new ArrayList<>();
    private boolean billingPaid;
    private int nextUserId, serial, headVersion;
    private long watchSeq;

    Backend(Seed seed, String baseUrl) {
        this.seed = seed;
        this.base = baseUrl;
        for (User u : seed.users) {
            users.put(u.userID, u);
            nextUserId = Math.max(nextUserId, u.userID);
        }
    }

    synchronized String lastSmsCode(String phone) { return lastCodes.get(phone); }

    /** While paid, the billing side confirms plug-in payments (those already made included) and SumitCode. */
    synchronized void setBillingPaid(boolean paid) {
        billingPaid = paid;
        if (paid) for (Payment m : payments.values()) if (m.payType != 1 && !m.order.paid) confirm(m.order, m.payType);
    }

    /** Answers one API call, or null when the path is no endpoint. */
    synchronized JsonObject call(String path, Map<String, String> p) {
        try {
            switch (path) {
                case "api/Class/HotSearch": return hotSearch();
                case "api/Class/SubjectSeach": return subjects();
                case "api/Class/GradeSeach": return grades(p);
                case "api/Class/ClassSeach": return classSearch(p);
                case "api/Class/ClassDetail": return classDetail(p);
                case "api/Class/UserFavoritesClass": return favouriteAdd(p);
                case "api/Class/QueryUserFavoritesClass": return favourites(p);
                case "api/Class/ClassPackageSeach": return packs(p);
                case "api/Class/Order": return order(p);
                case "api/Class/Pay": return pay(p);
                case "api/Class/SumitCode": return submitCode(p);
                case "api/Class/UpdateUserWatchRecord": return watch(p);
                case "api/Class/UserWatchRecordSearch": return watchSearch(p);
                case "api/Class/UserBuyRecord": return buyRecord(p);
                case "api/Class/UserFeedback": return feedback(p);
                case "api/Function/GetCode": return getCode(p);
                case "api/Function/Push": return push(p);
                case "api/User/Register": return register(p);
                case "api/User/Login": return login(p);
                case "api/User/ThLogin": return thirdLogin(p);
                case "api/User/EditPass": return editPass(p);
                case "api/User/Exit": return exit(p);
                case "api/User/Info": return info(p);
                case "api/User/Edit": return edit(p);
                default: return null;
            }
        } catch (IllegalArgumentException e) {
            return fail("参数错误：" + e.getMessage());
        }
    }

    /** The PNG behind an image URL this server hands out (img/subject|class|head/ID.png), or null. */
    synchronized byte[] image(String path) throws IOException {
        String[] part = path.split("/");
        if (part.length != 3 || !part[0].equals("img") || !part[2].matches("\\d+\\.png")) return null;
        int id = Integer.parseInt(part[2].substring(0, part[2].length() - 4));
        if (part[1].equals("head")) return heads.get(id);
        Course c = part[1].equals("class") ? course(id) : null;
        Subject s = subject(c != null ? c.subjectID : part[1].equals("subject") ? id : -1);
        if (s == null) return null;
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB); // plain placeholder
        int rgb = Color.decode(s.color).getRGB();
        for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- courses

    private JsonObject hotSearch() {
        List<String> keys = new ArrayList<>(seed.hotKeys.keySet());
        JsonArray a = new JsonArray();
        keys.stream().sorted(Comparator.comparing(k -> -seed.hotKeys.get(k))).limit(10)
                .forEach(k -> a.add(obj("RecordID", keys.indexOf(k) + 1, "SearchKey", k)));
        return ok(a, "查询成功");
    }

    private JsonObject subjects() {
        JsonArray a = new JsonArray();
        for (Subject s : seed.subjects)
            a.add(obj("SubjectID", s.subjectID, "SubjectName", s.subjectName, "Icon", base + "img/subject/" + s.subjectID + ".png"));
        return ok(a, "查询成功");
    }

    private JsonObject grades(Map<String, String> p) {
        Integer sid = num(p, "SubjectID");
        if (sid != null && subject(sid) == null) return fail("科目不存在");
        User u = user(num(p, "UserID"));
        JsonArray a = new JsonArray();
        for (int g = 1; g <= seed.grades.size(); g++) {
            int buyType = 0;
            for (Pack k : seed.packages)
                if (k.gradeID == g && (sid == null || k.subjectID == sid) && packOwned(u, k)) buyType = Math.max(buyType, k.type);
            a.add(obj("Type", 1, "GradeName", seed.grades.get(g - 1), "GradeID", g, "GradeNum", g, "BuyType", buyType));
        }
        return ok(a, "查询成功");
    }

    private JsonObject classSearch(Map<String, String> p) {
        Integer sid = num(p, "SubjectID"), gid = num(p, "GradeID"), term = num(p, "Term"), free = num(p, "IsFree"),
                hot = num(p, "IsHot"), sales = num(p, "IsSales"), rec = num(p, "IsRecommend");
        String name = str(p, "ClassName"), sort = str(p, "SortIndex");
        User u = user(num(p, "UserID"));
        if (!name.isEmpty()) seed.hotKeys.merge(name, 1, Integer::sum);
        List<Course> list = seed.courses.stream().filter(c -> is(sid, c.subjectID) && is(gid, c.gradeID) && is(term, c.term)
                && is(free, c.isFree) && is(hot, c.isHot) && is(sales, c.isSales) && is(rec, c.isRecommend)
                && c.className.contains(name)).collect(Collectors.toList());
        if (sort.equals("IsHot")) list.sort(Comparator.comparingInt(c -> -c.isHot));
        if (sort.equals("IsRecommend")) list.sort(Comparator.comparingInt(c -> -c.isRecommend));
        JsonArray a = new JsonArray();
        for (Course c : list) a.add(courseItem(c, u));
        return ok(a, "查询成功");
    }

    private JsonObject classDetail(Map<String, String> p) {
        Course c = course(num(p, "ClassID"));
        if (c == null) return fail("课程不存在");
        User u = user(num(p, "UserID"));
        Watch w = u == null ? null : watches.getOrDefault(u.userID, Map.of()).get(c.classID);
        JsonObject d = courseItem(c, u);
        d.addProperty("SubjectName", subject(c.subjectID).subjectName);
        d.addProperty("ClassInfo", c.classInfo);
        d.addProperty("IsFavorites", u != null && favourites.getOrDefault(u.userID, new LinkedHashSet<>()).contains(c.classID) ? 1 : 0);
        d.add("LastPeriodID", w == null ? JsonNull.INSTANCE : GSON.toJsonTree(w.lastPeriodId));
        JsonArray periods = new JsonArray();
        for (int i = 0; i < c.periods.size(); i++) {
            Period t = c.periods.get(i);
            String video = base + "video/" + t.periodID;
            periods.add(obj("PeriodID", t.periodID, "PeriodName", t.periodName, "Duration", t.duration, "SortIndex", i + 1,
                    "IsWatching", watching(c, u, i), "VideoLink", video + ".mp4", "VideoLinkHD", video + "_hd.mp4",
                    "VideoLinkSD", video + "_sd.mp4"));
        }
        d.add("Period", periods);
        return ok(d, "查询成功");
    }

    private JsonObject favouriteAdd(Map<String, String> p) {
        User u = user(num(p, "UserID"));
        if (u == null) return fail("请先登录");
        Course c = course(num(p, "ClassID"));
        if (c == null) return fail("课程不存在");
        if (!favourites.computeIfAbsent(u.userID, k -> new LinkedHashSet<>()).add(c.classID)) return fail("已收藏过该课程");
        return ok(null, "课程收藏成功");
    }

    private JsonObject favourites(Map<String, String> p) {
        User u = user(num(p, "UserID"));
        if (u == null) return fail("用户不存在");
        List<Integer> ids = new ArrayList<>(favourites.getOrDefault(u.userID, new LinkedHashSet<>()));
        Collections.reverse(ids);
        JsonArray a = new JsonArray();
        for (int id : ids) a.add(courseItem(course(id), u));
        return ok(a, "查询成功");
    }

    private JsonObject packs(Map<String, String> p) {
        Course c = course(num(p, "ClassID"));
        if (c == null) return fail("课程不存在");
        JsonArray a = new JsonArray();
        for (Pack k : seed.packages)
            if (covers(k, c))
                a.add(obj("PackageID", k.packageID, "PackageName", k.packageName, "Type", k.type, "Price", k.price, "SalesPrice", k.salesPrice));
        return ok(a, "查询成功");
    }

    // ---- orders and payment

    private JsonObject order(Map<String, String> p) {
        User u = user(num(p, "UserID"));
        if (u == null) return fail("请先登录");
        Integer type = num(p, "ProductType"), id = num(p, "ProductID");
        Order o = new Order();
        if (type != null && type == 1) {
            Course c = course(id);
            if (c == null) return fail("课程不存在");
            if (c.isFree == 1) return fail("免费课程无需购买");
            if (courseOwned(u, c)) return fail("您已购买该课程");
            o.name = c.className;
            o.amount = c.salesPrice;
        } else if (type != null && type == 2) {
            Pack k = pack(id);
            if (k == null) return fail("课程包不存在");
            if (k.type == 2 && packOwned(u, k)) return fail("您已购买该课程包");
            o.name = k.packageName;
            o.amount = k.salesPrice;
        } else {
            return fail("商品类型错误");
        }
        o.id = newId("D");
        o.uid = u.userID;
        o.productType = type;
        o.productId = id;
        o.time = System.currentTimeMillis();
        orders.add(o);
        return ok(obj("OrderID", o.id, "ProductName", o.name, "PayAmount", money(o.amount)), "下单成功");
    }

    private JsonObject pay(Map<String, String> p) {
        User u = user(num(p, "UserID"));
        if (u == null) return fail("请先登录");
        String orderId = str(p, "OrderID");
        Order o = orders.stream().filter(x -> x.id.equals(orderId) && x.uid == u.userID).findFirst().orElse(null);
        if (o == null) return fail("订单不存在");
        if (o.paid) return fail("订单已支付");
        Integer type = num(p, "PayType");
        Payment m = new Payment();
        m.tradeNo = newId("T");
        m.order = o;
        m.phone = str(p, "Phone");
        JsonObject d = obj("OrderID", m.tradeNo, "PayAmount", money(o.amount), "PayTime", time(System.currentTimeMillis()));
        if (type != null && type == 1) {
            if (!m.phone.matches("1\\d{10}")) return fail("该手机号暂不支持");
            sendCode(m.phone, PAY_CODE);
        } else if (type != null && (type == 2 || type == 3)) {
            for (String k : seed.merchant.keySet()) d.add(k, seed.merchant.get(k));
            d.addProperty("Notify_url", base + "api/Pay/Notify");
            d.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            if (billingPaid) confirm(o, type); // the payment provider's confirmation
        } else {
            return fail("该支付方式暂不支持");
        }
        m.payType = type;
        payments.put(m.tradeNo, m);
        return ok(d, "请求成功");
    }

    private JsonObject submitCode(Map<String, String> p) {
        User u = user(num(p, "UserID"));
        if (u == null) return fail("请先登录");
        Payment m = payments.get(str(p, "TradeNo"));
        if (m == null || m.payType != 1 || m.order.uid != u.userID) return fail("交易不存在");
        if (m.order.paid) return fail("订单已支付");
        if (!codeOk(m.phone, PAY_CODE, str(p, "Code"))) return fail("验证码错误");
        if (!billingPaid) return fail("话费支付未成功");
        validCodes.remove(m.phone);
        confirm(m.order, 1);
        return ok(obj("OrderID", m.tradeNo, "PayAmount", money(m.order.amount), "PayTime", time(m.order.payTime)), "支付成功");
    }

    private JsonObject buyRecord(Map<String, String> p) {
        User u = user(num(p, "UserID"));
        if (u == null) return fail("用户不存在");
        JsonArray a = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.uid == u.userID && o.paid)
                a.add(obj("OrderID", o.id, "OrderTime", time(o.time), "ProductID", o.productId, "ProductName", o.name,
                        "BuyerUserID", o.uid, "SellPrice", o.amount, "PayType", o.payType));
        }
        return ok(a, "查询成功");
    }

    // ---- watch records

    private JsonObject watch(Map<String, String> p) {
        User u = user(num(p, "UserID"));
        if (u == null) return fail("请先登录");
        Course c = course(num(p, "ClassID"));
        if (c == null) return fail("课程不存在");
        Integer pid = num(p, "PeriodID");
        int i = 0;
        while (i < c.periods.size() && !Integer.valueOf(c.periods.get(i).periodID).equals(pid)) i++;
        if (i == c.periods.size()) return fail("课时不存在");
        if (watching(c, u, i) == 0) return fail("请先购买该课程");
        Watch w = watches.computeIfAbsent(u.userID, k -> new HashMap<>()).computeIfAbsent(c.classID, k -> new Watch());
        w.classId = c.classID;
        w.periods.add(pid);
        w.lastPeriodId = pid;
        w.time = System.currentTimeMillis();
        w.seq = ++watchSeq;
        return ok(null, "更新成功");
    }

    private JsonObject watchSearch(Map<String, String> p) {
        User u = user(num(p, "UserID"));
        if (u == null) return fail("请先登录");
        Integer gid = num(p, "GradeID"), term = num(p, "Term"), state = num(p, "State");
        List<Watch> list = new ArrayList<>(watches.getOrDefault(u.userID, Map.of()).values());
        list.sort(Comparator.comparingLong(w -> -w.seq));
        JsonArray a = new JsonArray();
        for (Watch w : list) {
            Course c = course(w.classId);
            int st = w.periods.size() >= c.periods.size() ? 20 : 10;
            if (is(gid, c.gradeID) && is(term, c.term) && (state == null || state == 0 || state == st))
                a.add(obj("ClassID", c.classID, "ClassName", c.className, "Pic", base + "img/class/" + c.classID + ".png",
                        "CreateTime", time(w.time), "State", st, "Progress", String.valueOf(w.periods.size()), "LastPeriodID", w.lastPeriodId));
        }
        return ok(a, "查询成功");
    }

    // ---- accounts

    private JsonObject getCode(Map<String, String> p) {
        String phone = str(p, "Mobile");
        Integer type = num(p, "OperateType");
        if (!phone.matches("1\\d{10}")) return fail("手机号码格式错误");
        if (type == null || (type != 1 && type != 2 && type != 4)) return fail("操作类型错误");
        if (type == 2 && byMobile(phone) != null) return fail("该手机号已被使用");
        if (type == 4 && byMobile(phone) == null) return fail("该用户不存在");
        sendCode(phone, type);
        return ok(null, "验证码已发送");
    }

    private JsonObject register(Map<String, String> p) {
        String phone = str(p, "Mobile"), password = str(p, "Password");
        if (!phone.matches("1\\d{10}")) return fail("手机号码格式错误");
        if (password.isEmpty()) return fail("密码不能为空");
        if (byMobile(phone) != null) return fail("已经存在该用户");
        if (!codeOk(phone, 1, str(p, "Code"))) return fail("验证码错误");
        validCodes.remove(phone);
        User u = newUser();
        u.mobile = phone;
        u.password = password;
        u.regInviteCode = str(p, "RegInviteCode");
        Integer regType = num(p, "RegType");
        u.regType = regType == null ? 1 : regType;
        return ok(null, "注册成功");
    }

    private JsonObject login(Map<String, String> p) {
        User u = byMobile(str(p, "Mobile"));
        if (u == null) return fail("该用户不存在");
        if (!u.password.equals(str(p, "Password"))) return fail("密码错误");
        u.token = str(p, "Token");
        return ok(loginJson(u), "登录成功");
    }

    private JsonObject thirdLogin(Map<String, String> p) {
        Integer type = num(p, "LoginType");
        String openId = str(p, "OpenID");
        if (type == null || openId.isEmpty()) return fail("参数错误");
        if (str(p, "AccessToken").isEmpty()) return fail("授权失败");
        String key = type + ":" + openId;
        User u = users.values().stream().filter(x -> key.equals(x.openKey)).findFirst().orElse(null);
        if (u == null) {
            u = newUser();
            u.openKey = key;
            u.regType = 2;
            u.isPlatformUser = true;
            u.userName = str(p, "NickName");
            u.headImageURL = str(p, "HeadImg");
        }
        u.token = str(p, "Token");
        return ok(loginJson(u), "登录成功");
    }

    private JsonObject editPass(Map<String, String> p) {
        String phone = str(p, "Mobile"), password = str(p, "Password");
        User u = byMobile(phone);
        if (u == null) return fail("该用户不存在");
        if (password.isEmpty()) return fail("密码不能为空");
        if (!codeOk(phone, 4, str(p, "Code"))) return fail("验证码错误");
        validCodes.remove(phone);
        u.password = password;
        u.isEditPass = true;
        return ok(null, "密码修改成功");
    }

    private JsonObject exit(Map<String, String> p) {
        User u = user(num(p, "UserID"));
        if (u == null) return fail("用户不存在");
        pushTokens.remove(u.token);
        u.token = "";
        return ok(null, "退出成功");
    }

    private JsonObject info(Map<String, String> p) {
        User u = user(num(p, "UserID"));
        return u == null ? fail("用户不存在") : ok(userJson(u), "查询成功");
    }

    private JsonObject edit(Map<String, String> p) {
        User u = user(num(p, "UserID"));
        if (u == null) return fail("用户不存在");
        String phone = str(p, "Mobile"), head = str(p, "HeadImageURL");
        Integer grade = num(p, "GradeNum"), sex = num(p, "Sex"), valid = num(p, "IsValidIdentity");
        boolean newPhone = !phone.isEmpty() && !phone.equals(u.mobile);
        if (newPhone) {
            if (!phone.matches("1\\d{10}")) return fail("手机号码格式错误");
            if (byMobile(phone) != null) return fail("该手机号已被使用");
            if (!codeOk(phone, 2, str(p, "Code"))) return fail("验证码错误");
        }
        if (grade != null && (grade < 1 || grade > seed.grades.size())) return fail("年级错误");
        byte[] png = null;
        if (!head.isEmpty() && !head.startsWith("http")) {
            try {
                png = Base64.getMimeDecoder().decode(head);
            } catch (IllegalArgumentException e) {
                return fail("头像格式错误");
            }
        }
        if (newPhone) {
            validCodes.remove(phone);
            u.mobile = phone;
        }
        if (png != null) {
            heads.put(u.userID, png);
            head = base + "img/head/" + u.userID + ".png?v=" + ++headVersion;
        }
        if (!head.isEmpty()) u.headImageURL = head;
        if (grade != null) u.gradeNum = grade;
        if (sex != null) u.sex = sex;
        if (valid != null) u.isValidIdentity = valid == 1;
        u.userName = or(str(p, "UserName"), u.userName);
        u.contactMobile = or(str(p, "ContactMobile"), u.contactMobile);
        u.credentialsType = or(str(p, "CredentialsType"), u.credentialsType);
        u.credentialNO = or(str(p, "CredentialNO"), u.credentialNO);
        u.credentiaImage = or(str(p, "CredentiaImage"), u.credentiaImage);
        u.qq = or(str(p, "RegQQ"), u.qq);
        u.realName = or(str(p, "RealName"), u.realName);
        return ok(userJson(u), "修改成功");
    }

    private JsonObject feedback(Map<String, String> p) {
        String content = str(p, "Content");
        if (content.isEmpty()) return fail("反馈内容不能为空");
        feedback.add(new String[] {str(p, "UserID"), content, str(p, "ContactInfo"), time(System.currentTimeMillis())});
        System.out.println("[BackendServer] feedback #" + feedback.size() + ": " + content);
        return ok(null, "感谢您的反馈");
    }

    private JsonObject push(Map<String, String> p) {
        String token = str(p, "Token");
        if (token.isEmpty()) return fail("Token不能为空");
        User u = user(num(p, "UserID"));
        pushTokens.put(token, u == null ? 0 : u.userID);
        if (u != null) u.token = token;
        return ok(null, "设置成功");
    }

    // ---- rules

    private int watching(Course c, User u, int index) {
        return c.isFree == 1 || courseOwned(u, c) ? 2 : index < c.trial ? 1 : 0;
    }

    private boolean courseOwned(User u, Course c) {
        if (u == null) return false;
        for (Order o : orders)
            if (o.uid == u.userID && o.paid && o.productType == 1 && o.productId == c.classID) return true;
        for (Pack k : seed.packages) if (covers(k, c) && packOwned(u, k)) return true;
        return false;
    }

    /** A lifetime pack is owned once paid; a monthly one for 30 days after it was paid. */
    private boolean packOwned(User u, Pack k) {
        if (u == null) return false;
        long now = System.currentTimeMillis();
        for (Order o : orders)
            if (o.uid == u.userID && o.paid && o.productType == 2 && o.productId == k.packageID
                    && (k.type == 2 || now - o.payTime < MONTH)) return true;
        return false;
    }

    private static boolean covers(Pack k, Course c) { return k.subjectID == c.subjectID && k.gradeID == c.gradeID; }

    private void confirm(Order o, int payType) {
        o.paid = true;
        o.payType = payType;
        o.payTime = System.currentTimeMillis();
    }

    private void sendCode(String phone, int type) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        validCodes.put(phone, type + ":" + code);
        lastCodes.put(phone, code);
        System.out.println("[BackendServer] SMS to " + phone + " (" + (type == PAY_CODE ? "pay" : "OperateType " + type) + "): " + code);
    }

    private boolean codeOk(String phone, int type, String code) {
        return (type + ":" + code).equals(validCodes.get(phone));
    }

    private JsonObject courseItem(Course c, User u) {
        int watchers = 0;
        for (Map<Integer, Watch> m : watches.values()) if (m.containsKey(c.classID)) watchers++;
        return obj("ClassID", c.classID, "ClassName", c.className, "Pic", base + "img/class/" + c.classID + ".png",
                "IsFree", c.isFree, "IsHot", c.isHot, "IsSales", c.isSales, "IsRecommend", c.isRecommend,
                "IsOwn", courseOwned(u, c) ? 1 : 0, "LearnNum", c.learnNum + watchers, "PeriodNum", c.periods.size(),
                "UnitPrice", c.unitPrice, "SalesPrice", c.salesPrice);
    }

    private JsonObject loginJson(User u) {
        return obj("UserID", u.userID, "UserName", u.userName, "HeadImageURL", u.headImageURL, "RealName", u.realName,
                "Mobile", u.mobile, "ContactMobile", u.contactMobile, "QQ", u.qq, "Sex", u.sex, "RegType", u.regType,
                "GradeNum", u.gradeNum, "RegInviteCode", u.regInviteCode, "RegInviteUserID", "", "IsEditPass", u.isEditPass,
                "UserState", 1, "CreditRating", 0, "CreditCount", 0, "CredentiaImage", u.credentiaImage,
                "CredentialNO", u.credentialNO, "IsPlatformUser", u.isPlatformUser, "IsValidIdentity", u.isValidIdentity);
    }

    private JsonObject userJson(User u) {
        return obj("UserID", u.userID, "UserName", u.userName, "HeadImageURL", u.headImageURL, "RealName", u.realName,
                "FreezeAccount", 0.0, "Level", u.level, "CreditRating", 0, "VirtualMoneyBalance", 0.0,
                "IdentityStatus", u.isValidIdentity ? 1 : -1, "Sex", u.sex, "CredentialsType", u.credentialsType,
                "RegType", u.regType, "QQ", u.qq, "Mobile", u.mobile, "ContactMobile", u.contactMobile,
                "RegInviteCode", u.regInviteCode, "IsEditPass", u.isEditPass, "GradeNum", u.gradeNum,
                "CredentialNO", u.credentialNO, "SpanNextLevelCount", 0, "AccountBalance", 0.0,
                "CredentiaImage", u.credentiaImage, "Rank", u.rank, "IsValidIdentity", u.isValidIdentity, "CrediTotalCount", 0);
    }

    // ---- lookups and helpers

    private User newUser() {
        User u = new User();
        u.userID = ++nextUserId;
        users.put(u.userID, u);
        return u;
    }

    private User user(Integer id) { return id == null ? null : users.get(id); }

    private User byMobile(String phone) {
        return phone.isEmpty() ? null : users.values().stream().filter(u -> phone.equals(u.mobile)).findFirst().orElse(null);
    }

    private Course course(Integer id) {
        return id == null ? null : seed.courses.stream().filter(c -> c.classID == id).findFirst().orElse(null);
    }

    private Pack pack(Integer id) {
        return id == null ? null : seed.packages.stream().filter(k -> k.packageID == id).findFirst().orElse(null);
    }

    private Subject subject(int id) { return seed.subjects.stream().filter(s -> s.subjectID == id).findFirst().orElse(null); }

    private String newId(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++serial);
    }

    private static boolean is(Integer wanted, int value) { return wanted == null || wanted == value; }

    private static String or(String value, String old) { return value.isEmpty() ? old : value; }

    private static String money(double d) { return String.format(Locale.ROOT, "%.2f", d); }

    private static String time(long t) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t)); }

    static String str(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    /** An int parameter; an empty one means "not given". */
    static Integer num(Map<String, String> p, String key) {
        String v = str(p, key);
        if (v.isEmpty()) return null;
        try {
            return Integer.valueOf(v);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(key);
        }
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonObject ok(JsonElement data, String message) { return envelope(true, message, data); }

    static JsonObject fail(String message) { return envelope(false, message, null); }

    static JsonObject envelope(boolean ok, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("IsSuccess", ok);
        o.addProperty("Code", ok ? "200" : "400");
        o.addProperty("Message", message);
        o.addProperty("DataCount", data == null ? 0 : data.isJsonArray() ? data.getAsJsonArray().size() : 1);
        o.add("Data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }
}
