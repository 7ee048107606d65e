// Stand-in for the app's backend: its store and the answer of each URL that the app calls.
package net.nornenex.app.backend;

import com.google.gson.Gson;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import net.nornenex.app.event.model.FinalCities;

/**
 * The backend's data, read from the seed file, and what each URL answers: every answer is
 * computed from the request's fields and this store. Times are kept as days from Monday 00:00 of
 * the week the store was loaded in, and answered in the unit that each result field is read in.
 */
class Store {

    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        final String code;

        Fail(String code) {
            super(code);
            this.code = code;
        }
    }

    static class City { int cityID; String name, slug, type; }

    static class User {
        int userID, cityID, userLevel;
        String userName, password, face, sex, signature, email, qq;
        String realName, mobile, contactName, contactTel, insuranceName, insuranceNumber;
        boolean authed, admin, superMod;
        double lastVisit;
    }

    static class Member { int userID, role; boolean leaderAuthed, memberAuthed; double day; }

    static class Topic { int postID, userID; String postContent, sourceType; double day; }

    static class Evaluate { int evaluateID, userID, eviromentLevel, financeLevel, safeLevel; String memo; double day; }

    static class Event {
        int eventID, userID, cityID, memberLimit, days;
        String eventTitle, eventDesc, seriesID, dest, eventState, agreement, route;
        double day, postDay;
        List<Member> members = new ArrayList<>();
        List<Topic> topics = new ArrayList<>();
        List<Evaluate> evaluates = new ArrayList<>();
    }

    static class Loc { int eventID, userID; double latitude, longitude, day; }

    static class Milestone { int id, number; String name, badgeUrl, closingTime, qRCode, shareContent; double lat, lng; }

    static class News { int id, userID, top; String title, content; double day; }

    static class Live { int id, userID, anonymousID, top; String textMsg, imgMsg, sourceType; double day; }

    static class Activity {
        int activityID, checkinEnable;
        String activityTitle, menuTitle, checkinCard;
        boolean upLoadLocation;
        double liveStartDay, liveEndDay;
        List<double[]> line = new ArrayList<>();
        List<Milestone> milestones = new ArrayList<>();
        List<News> news = new ArrayList<>();
        List<Live> live = new ArrayList<>();
    }

    static class Notice { int id; String msgTitle, msgContent; double day; }

    static class Msg { int msgID, fromID, toID; String msgTitle, msgContent; boolean read; double day; }

    /** A chat message: to a user, or to an event's group when groupID is set. */
    static class Chat {
        int id, from, to, groupID;
        String groupType, groupName, textMsg, imgMsg;
        double day;
        Set<Integer> fetchedBy = new HashSet<>();
    }

    static class App { int appID; String appName, iconURL, releaseNote, releaseURL; }

    static class Version { String version, releaseNote, releaseURL; boolean force; }

    List<City> cities = new ArrayList<>();
    List<User> users = new ArrayList<>();
    List<Event> events = new ArrayList<>();
    List<Loc> locations = new ArrayList<>();
    List<Activity> activities = new ArrayList<>();
    List<Notice> notices = new ArrayList<>();
    List<Msg> messages = new ArrayList<>();
    List<Chat> chats = new ArrayList<>();
    List<App> apps = new ArrayList<>();
    Version version;
    transient Map<String, byte[]> files = new HashMap<>();
    /** The static files that the seed names (faces, icons, cards, badges, packages) */
    transient Set<String> named = new HashSet<>();
    transient Map<Integer, String> photos = new HashMap<>();
    /** "activityID/number/who" of each check-in, "activityID/who" of each award taken */
    transient Set<String> checkins = new HashSet<>(), awards = new HashSet<>();
    transient List<Map<String, String>> feedbacks = new ArrayList<>();
    transient int lastID = 1000;
    transient long monday;

    static Store load(Path seed) throws IOException {
        String text = Files.readString(seed, StandardCharsets.UTF_8);
        Store s = new Gson().fromJson(text, Store.class);
        for (Matcher m = Pattern.compile("\"https?://[^/\"]+(/files/[^\"]+)\"").matcher(text); m.find();) {
            s.named.add(m.group(1));
        }
        s.monday = LocalDate.now().with(DayOfWeek.MONDAY).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        s.events.sort(Comparator.comparingDouble(e -> e.day));
        return s;
    }

    double now() {
        return (System.currentTimeMillis() / 1000.0 - monday) / 86400;
    }

    long secs(double day) {
        return monday + Math.round(day * 86400);
    }

    long millis(double day) {
        return monday * 1000 + Math.round(day * 86400000);
    }

    synchronized Object answer(String path, Map<String, String> p, Map<String, byte[]> upload) {
        int uid = i(p, "userID");
        switch (path) {
        case "/user/login": {
            User u = find(users, x -> x.userName.equals(s(p, "userName")));
            if (u == null) {
                throw new Fail("101001");
            }
            if (!u.password.equalsIgnoreCase(s(p, "password"))) {
                throw new Fail("401");
            }
            u.lastVisit = now();
            return ok("data", userInfo(u));
        }
        case "/user/detail": {
            User u = user(uid);
            Map<String, Object> r = userInfo(u);
            r.putAll(map("email", u.email, "qq", u.qq, "lastVisit", secs(u.lastVisit), "userLevel", u.userLevel,
                    "admin", u.admin, "superMod", u.superMod));
            return ok("data", r);
        }
        case "/event/search": {
            int city = i(p, "cityID");
            String key = s(p, "dest"), from = s(p, "startDate"), to = s(p, "endDate");
            List<Object> found = new ArrayList<>();
            for (Event e : events) {
                String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis(e.day)));
                if ((uid == 0 || member(e, uid) != null) && (city == 0 || e.cityID == city)
                        && (e.eventTitle.contains(key) || e.dest.contains(key))
                        && (from.isEmpty() || date.compareTo(from) >= 0) && (to.isEmpty() || date.compareTo(to) <= 0)) {
                    found.add(event(e, uid, false));
                }
            }
            // 没有结果时不带data，客户端据此显示“暂无数据”
            return found.isEmpty() ? ok("total", 0) : page(found, p);
        }
        case "/event/info":
            return ok("data", event(event(i(p, "eventID")), uid, true));
        case "/event/line": {
            Event e = event(i(p, "eventID"));
            return ok("data", e.route == null ? List.of() : List.of(e.route));
        }
        case "/event/members": {
            Event e = event(i(p, "eventID"));
            List<Object> list = new ArrayList<>();
            for (Member m : e.members) {
                list.add(memberInfo(m));
            }
            Map<String, Object> r = page(list, p);
            r.put("data", map("role", role(e, uid), "members", r.get("data")));
            return r;
        }
        case "/event/topics": {
            List<Object> list = new ArrayList<>();
            for (Topic t : newest(event(i(p, "eventID")).topics, t -> t.day)) {
                User u = user(t.userID);
                list.add(map("postID", t.postID, "userID", t.userID, "userName", u.userName, "face", u.face,
                        "postTime", millis(t.day), "postContent", t.postContent, "sourceType", t.sourceType));
            }
            return page(list, p);
        }
        case "/event/evaluates": {
            List<Object> list = new ArrayList<>();
            for (Evaluate v : newest(event(i(p, "eventID")).evaluates, v -> v.day)) {
                User u = user(v.userID);
                list.add(map("evaluateID", v.evaluateID, "userID", v.userID, "userName", u.userName, "face", u.face,
                        "eviromentLevel", v.eviromentLevel, "financeLevel", v.financeLevel, "safeLevel", v.safeLevel,
                        "memo", v.memo, "evaluateTime", secs(v.day)));
            }
            return page(list, p);
        }
        case "/event/apply": {
            User u = user(uid);
            Event e = event(i(p, "eventID"));
            Member m = member(e, uid);
            if (m == null) {
                if (e.memberLimit > 0 && memberNum(e) >= e.memberLimit) {
                    throw new Fail("201002");
                }
                m = new Member();
                m.userID = u.userID;
                m.day = now();
                e.members.add(m);
            } else if (m.role == 9 && m.leaderAuthed) {
                // 接受邀请
                m.role = 4;
            }
            m.memberAuthed = true;
            return ok();
        }
        case "/event/exit": {
            Event e = event(i(p, "eventID"));
            if (!e.members.remove(member(e, uid))) {
                throw new Fail("301001");
            }
            return ok();
        }
        case "/event/member_role":
        case "/event/member_confirm": {
            Event e = event(i(p, "eventID"));
            if (role(e, uid) != 1 && role(e, uid) != 2) {
                throw new Fail("403");
            }
            User u = user(i(p, "memberUserID"));
            Member m = member(e, u.userID);
            if (path.endsWith("member_role")) {
                if (m == null) {
                    // 邀请：领队已确认，等对方确认
                    m = new Member();
                    m.userID = u.userID;
                    m.role = 9;
                    m.leaderAuthed = true;
                    m.day = now();
                    e.members.add(m);
                } else {
                    m.role = i(p, "role");
                }
            } else if (m == null) {
                throw new Fail("301001");
            } else if (i(p, "reject") == 1) {
                e.members.remove(m);
            } else if (m.role != 4 && e.memberLimit > 0 && memberNum(e) >= e.memberLimit) {
                throw new Fail("201002");
            } else {
                m.role = 4;
                m.leaderAuthed = true;
            }
            return ok();
        }
        case "/event/user/getInfo": {
            User u = user(uid);
            return ok("data", map("realName", u.realName, "mobile", u.mobile, "contactName", u.contactName,
                    "contactTel", u.contactTel, "insuranceName", u.insuranceName, "insuranceNumber", u.insuranceNumber));
        }
        case "/event/user/editInfo": {
            User u = user(uid);
            u.realName = s(p, "realName");
            u.mobile = s(p, "mobile");
            u.contactName = s(p, "contactName");
            u.contactTel = s(p, "contactTel");
            u.insuranceName = s(p, "insuranceName");
            u.insuranceNumber = s(p, "insuranceNumber");
            return ok();
        }
        case "/geo/postLocation": {
            user(uid);
            if (s(p, "latitude").isEmpty() || s(p, "longitude").isEmpty()) {
                throw new Fail("501001");
            }
            Loc l = null;
            for (Loc x : locations) {
                l = x.eventID == i(p, "eventID") && x.userID == uid ? x : l;
            }
            if (l == null) {
                l = new Loc();
                l.eventID = i(p, "eventID");
                l.userID = uid;
                locations.add(l);
            }
            l.latitude = d(p, "latitude");
            l.longitude = d(p, "longitude");
            l.day = now();
            return ok("data", locations(l.eventID));
        }
        case "/geo/getLocation":
            return ok("data", locations(i(p, "eventID")));
        case "/activity/geo/members":
            return ok("data", locations(i(p, "activityID")));
        case "/im/contact": {
            List<Object> list = new ArrayList<>();
            for (Event e : events) {
                if (role(e, uid) >= 1 && role(e, uid) <= 5) {
                    List<Object> ms = new ArrayList<>();
                    for (Member m : e.members) {
                        ms.add(contact(m));
                    }
                    list.add(map("eventID", e.eventID, "name", e.eventTitle, "members", ms));
                }
            }
            return page(list, p);
        }
        case "/im/searchContact": {
            Map<Integer, Object> found = new LinkedHashMap<>();
            for (Event e : events) {
                if (member(e, i(p, "myUserID")) != null) {
                    for (Member m : e.members) {
                        if (m.userID != i(p, "myUserID") && user(m.userID).userName.contains(s(p, "userName"))) {
                            found.putIfAbsent(m.userID, contact(m));
                        }
                    }
                }
            }
            return page(new ArrayList<>(found.values()), p);
        }
        case "/im/chat":
        case "/im/live_send": {
            Chat c = new Chat();
            c.from = path.equals("/im/chat") ? i(p, "fromUserID") : uid;
            user(c.from);
            c.to = i(p, "toUserID");
            c.groupID = path.equals("/im/chat") ? i(p, "toGroupID") : i(p, "eventID");
            if (c.groupID != 0) {
                Event e = event(c.groupID);
                if (role(e, c.from) < 1 || role(e, c.from) > 5) {
                    throw new Fail("403");
                }
                c.groupType = "event";
                c.groupName = e.eventTitle;
            } else if (c.to == c.from) {
                throw new Fail("401004");
            } else if (find(users, x -> x.userID == c.to) == null) {
                throw new Fail("401002");
            }
            c.id = ++lastID;
            c.textMsg = s(p, "textMsg");
            c.imgMsg = image(p);
            c.day = now();
            chats.add(c);
            notifyAll();
            return path.equals("/im/chat") ? ok("data", List.of()) : ok();
        }
        case "/im/getChat": {
            List<Object> list = new ArrayList<>();
            for (Chat c : chats) {
                if (c.groupID == 0 && c.to == uid && c.from == i(p, "friendUserID") && c.fetchedBy.add(uid)) {
                    list.add(chatMessage(c));
                }
            }
            return ok("data", list);
        }
        case "/im/getGroupChat": {
            List<Object> list = new ArrayList<>();
            for (Chat c : newest(chats, c -> c.day)) {
                if (c.groupID == i(p, "eventID")) {
                    User u = user(c.from);
                    list.add(map("userName", u.userName, "face", u.face, "textMsg", c.textMsg, "imgMsg", c.imgMsg,
                            "msgTime", millis(c.day)));
                }
            }
            return page(list, p);
        }
        case "/activity/list_for_mobile": {
            List<Object> list = new ArrayList<>();
            for (Activity a : activities) {
                list.add(map("activityID", a.activityID, "activityTitle", a.activityTitle, "menuTitle", a.menuTitle,
                        "upLoadLocation", a.upLoadLocation, "liveSendStartTime", secs(a.liveStartDay),
                        "liveSendEndTime", secs(a.liveEndDay), "checkinEnable", a.checkinEnable, "checkinCard", a.checkinCard));
            }
            return page(list, p);
        }
        case "/activity/news_get": {
            Activity a = activity(p);
            List<Object> list = new ArrayList<>();
            for (News n : newest(a.news, n -> n.top * 1e6 + n.day)) {
                list.add(map("id", n.id, "activityID", a.activityID, "userID", n.userID, "userName", user(n.userID).userName,
                        "title", n.title, "content", n.content, "postTime", millis(n.day), "top", n.top));
            }
            return page(list, p);
        }
        case "/activity/live_get": {
            Activity a = activity(p);
            List<Object> list = new ArrayList<>();
            for (Live l : newest(a.live, l -> l.top * 1e6 + l.day)) {
                User u = l.userID == 0 ? null : user(l.userID);
                list.add(map("id", l.id, "activityID", a.activityID, "anonymousID", l.anonymousID, "userID", l.userID,
                        "userName", u == null ? "游客" + l.anonymousID : u.userName, "face", u == null ? null : u.face,
                        "textMsg", l.textMsg, "imgMsg", l.imgMsg, "msgTime", secs(l.day), "sourceType", l.sourceType,
                        "top", l.top));
            }
            return page(list, p);
        }
        case "/activity/live_send": {
            Activity a = activity(p);
            Live l = new Live();
            l.id = ++lastID;
            l.userID = uid;
            l.anonymousID = uid == 0 && i(p, "anonymousID") == 0 ? ++lastID : i(p, "anonymousID");
            if (uid != 0) {
                user(uid);
            }
            l.textMsg = s(p, "textMsg");
            l.imgMsg = image(p);
            l.sourceType = "android";
            l.day = now();
            a.live.add(l);
            return ok("data", l.anonymousID);
        }
        case "/activity/checkin": {
            Activity a = activity(p);
            milestone(a, i(p, "milestoneID"));
            checkins.add(a.activityID + "/" + i(p, "milestoneID") + "/" + who(p));
            return ok();
        }
        case "/activity/accept_award":
            awards.add(activity(p).activityID + "/" + who(p));
            return ok();
        case "/activity/geo/line": {
            Activity a = activity(p);
            List<Object> line = new ArrayList<>(), ms = new ArrayList<>();
            for (double[] pt : a.line) {
                line.add(map("lat", pt[0], "lng", pt[1]));
            }
            for (Milestone m : a.milestones) {
                ms.add(map("id", m.id, "activityID", a.activityID, "number", m.number, "name", m.name, "lat", m.lat,
                        "lng", m.lng, "badgeUrl", m.badgeUrl, "closingTime", m.closingTime, "qRCode", m.qRCode,
                        "signed", checkins.contains(a.activityID + "/" + m.number + "/" + who(p)),
                        "shareContent", m.shareContent));
            }
            return ok("data", map("linePoints", line, "milestones", ms));
        }
        case "/activity/geo/milestone_distance": {
            Activity a = activity(p);
            Milestone m = milestone(a, i(p, "milestoneID"));
            String prefix = a.activityID + "/" + m.number + "/";
            return ok("data", map("distance", km(d(p, "latitude"), d(p, "longitude"), m.lat, m.lng),
                    "signedCount", checkins.stream().filter(c -> c.startsWith(prefix)).count()));
        }
        case "/activity/geo/distance_remaining": {
            Activity a = activity(p);
            double lat = d(p, "latitude"), lng = d(p, "longitude");
            // 下一个未签到的签到点（都签过时为最后一个）；到终点的距离沿路线从最近的点算起
            List<Milestone> ms = new ArrayList<>(a.milestones);
            ms.sort(Comparator.comparingInt(m -> m.number));
            Milestone next = ms.get(0);
            for (Milestone m : ms) {
                next = checkins.contains(a.activityID + "/" + next.number + "/" + who(p)) ? m : next;
            }
            int near = 0;
            for (int k = 0; k < a.line.size(); k++) {
                near = km(lat, lng, a.line.get(k)[0], a.line.get(k)[1]) < km(lat, lng, a.line.get(near)[0],
                        a.line.get(near)[1]) ? k : near;
            }
            double rest = km(lat, lng, a.line.get(near)[0], a.line.get(near)[1]);
            for (int k = near; k + 1 < a.line.size(); k++) {
                rest += km(a.line.get(k)[0], a.line.get(k)[1], a.line.get(k + 1)[0], a.line.get(k + 1)[1]);
            }
            return ok("data", map("milestoneName", next.name, "milestoneDistance", km(lat, lng, next.lat, next.lng),
                    "endPointDistance", rest));
        }
        case "/city":
            return ok("data", cities);
        case "/fileUpload": {
            byte[] file = upload.get("file");
            if (file == null) {
                throw new Fail("400");
            }
            String name = s(p, "name");
            int id = ++lastID;
            String path2 = "/files/" + s(p, "type").toLowerCase() + "/" + id + name.substring(Math.max(0, name.lastIndexOf('.')));
            files.put(path2, file);
            photos.put(id, "http://static.trailsite.example" + path2);
            return ok("photoID", id, "url", photos.get(id));
        }
        case "/notice":
        case "/notice/latest": {
            List<Object> list = new ArrayList<>();
            for (Notice n : newest(notices, n -> n.day)) {
                if (millis(n.day) > d(p, "after")) {
                    list.add(map("id", n.id, "msgTitle", n.msgTitle, "msgContent", n.msgContent, "msgTime", millis(n.day)));
                }
            }
            return page(list, p);
        }
        case "/msg":
        case "/msg/unread": {
            List<Object> list = new ArrayList<>();
            for (Msg m : newest(messages, m -> m.day)) {
                if (m.toID == uid && !(m.read && path.equals("/msg/unread"))) {
                    list.add(map("msgID", m.msgID, "msgTitle", m.msgTitle, "msgContent", m.msgContent,
                            "sendName", user(m.fromID).userName, "msgTime", millis(m.day), "msgRead", m.read ? 1 : 0));
                }
            }
            return page(list, p);
        }
        case "/msg/create": {
            User from = user(uid);
            User to = find(users, x -> x.userName.equals(s(p, "recvName")));
            if (to == null) {
                throw new Fail("401002");
            }
            if (to == from) {
                throw new Fail("401004");
            }
            Msg m = new Msg();
            m.msgID = ++lastID;
            m.fromID = uid;
            m.toID = to.userID;
            m.msgTitle = s(p, "msgTitle");
            m.msgContent = s(p, "msgContent");
            m.day = now();
            messages.add(m);
            return ok();
        }
        case "/msg/markRead":
        case "/msg/delete": {
            Msg m = find(messages, x -> x.msgID == i(p, "msgID")
                    && (s(p, "box").equals("outbox") ? x.fromID : x.toID) == uid);
            if (m == null) {
                throw new Fail("401003");
            }
            if (path.equals("/msg/delete")) {
                messages.remove(m);
            } else {
                m.read = true;
            }
            return ok();
        }
        case "/otherApp": {
            List<App> list = new ArrayList<>(apps);
            list.removeIf(a -> a.appID == i(p, "appID"));
            return ok("data", list);
        }
        case "/feedback":
            feedbacks.add(p);
            return ok();
        case "/checkVersion": {
            int cmp = 0;
            String[] have = s(p, "currVersion").split("\\."), last = version.version.split("\\.");
            for (int k = 0; cmp == 0 && k < last.length; k++) {
                cmp = Integer.compare(Integer.parseInt(last[k]), k < have.length && !have[k].isEmpty()
                        ? Integer.parseInt(have[k]) : 0);
            }
            return ok("data", map("hasNewVersion", cmp > 0, "releaseNote", version.releaseNote,
                    "releaseURL", version.releaseURL, "force", cmp > 0 && version.force));
        }
        default:
            throw new Fail("404");
        }
    }

    /**
     * An uploaded file by its path, a size variant (a_m.jpg) giving the file itself; a file that the
     * seed names is made here: a small picture in a colour of its own, or the path's bytes.
     */
    synchronized byte[] file(String path) throws IOException {
        String base = path.replaceFirst("_[stmb](\\.\\w+)$", "$1");
        byte[] b = files.containsKey(path) ? files.get(path) : files.get(base);
        if (b != null || !named.contains(base)) {
            return b;
        }
        if (!base.matches(".*\\.(png|jpg|gif)")) {
            return base.getBytes(StandardCharsets.UTF_8);
        }
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(new Color(base.hashCode()));
        g.fillRect(0, 0, 48, 48);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /**
     * The offline map package that a path of the map maker's server names (/data/BeiJing_l_baidu.zip),
     * null if no city of the app's list has it: a small zip holding one file named after the city
     * (北京.dat), the same bytes on each request so that ranges fit together.
     */
    static byte[] mapPackage(String path) throws IOException {
        for (net.nornenex.app.event.model.City c : FinalCities.CITY_LIST) {
            if (String.valueOf(c.getArLowUrl()).endsWith(path) || String.valueOf(c.getArHighUrl()).endsWith(path)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                    ZipEntry entry = new ZipEntry(c.getName().replace("&", "") + ".dat");
                    entry.setTime(0);
                    zip.putNextEntry(entry);
                    byte[] data = new byte[16384];
                    new Random(path.hashCode()).nextBytes(data);
                    zip.write(data);
                }
                return bytes.toByteArray();
            }
        }
        return null;
    }

    /** The user whose comet channel is HMAC(userID), or 0. */
    synchronized int channelUser(String channel) {
        for (User u : users) {
            if (hmac(String.valueOf(u.userID)).equals(channel)) {
                return u.userID;
            }
        }
        return 0;
    }

    /** The chat messages to the user (and to the groups of their events) that pass the filter, waiting up to wait ms for one. */
    synchronized List<Chat> await(int uid, Predicate<Chat> filter, long wait) throws InterruptedException {
        long end = System.currentTimeMillis() + wait;
        List<Chat> found = new ArrayList<>();
        while (found.isEmpty() && System.currentTimeMillis() < end) {
            for (Chat c : chats) {
                if (c.from != uid && (c.groupID == 0 ? c.to == uid : role(event(c.groupID), uid) >= 1
                        && role(event(c.groupID), uid) <= 5) && filter.test(c)) {
                    found.add(c);
                }
            }
            if (found.isEmpty()) {
                wait(Math.max(1, end - System.currentTimeMillis()));
            }
        }
        return found;
    }

    synchronized Map<String, Object> chatMessage(Chat c) {
        User u = user(c.from);
        Map<String, Object> r = map("id", String.valueOf(c.id), "userID", c.from, "userName", u.userName, "face", u.face,
                "textMsg", c.textMsg, "imgMsg", c.imgMsg, "msgTime", BigDecimal.valueOf(millis(c.day), 3).toPlainString());
        if (c.groupID != 0) {
            r.putAll(map("groupID", c.groupID, "groupType", c.groupType, "groupName", c.groupName));
        }
        return r;
    }

    static String hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacMD5");
            mac.init(new SecretKeySpec("nornenex_event".getBytes(StandardCharsets.UTF_8), "HmacMD5"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private Map<String, Object> userInfo(User u) {
        String cityName = null;
        for (City c : cities) {
            cityName = c.cityID == u.cityID ? c.name : cityName;
        }
        int posts = 0;
        for (Event e : events) {
            posts += (int) e.topics.stream().filter(t -> t.userID == u.userID).count();
        }
        return map("userID", u.userID, "userName", u.userName, "face", u.face, "sex", u.sex, "signature", u.signature,
                "cityID", u.cityID, "cityName", cityName, "postsNum", String.valueOf(posts), "authed", u.authed);
    }

    private Map<String, Object> memberInfo(Member m) {
        User u = user(m.userID);
        Map<String, Object> r = userInfo(u);
        r.putAll(map("mobile", u.mobile, "role", m.role, "leaderAuthed", m.leaderAuthed, "memberAuthed", m.memberAuthed,
                "joinDate", secs(m.day), "contactName", u.contactName, "contactTel", u.contactTel,
                "insuranceName", u.insuranceName, "insuranceNumber", u.insuranceNumber));
        return r;
    }

    private Map<String, Object> contact(Member m) {
        Map<String, Object> r = memberInfo(m);
        r.put("userID", String.valueOf(m.userID));
        r.put("memberIdentified", m.leaderAuthed && m.memberAuthed);
        return r;
    }

    private Map<String, Object> event(Event e, int uid, boolean info) {
        User leader = user(e.userID);
        Member me = member(e, uid);
        Map<String, Object> r = map("eventID", e.eventID, "userID", e.userID, "userName", leader.userName,
                "face", leader.face, "eventTitle", e.eventTitle, "eventDesc", e.eventDesc, "seriesID", e.seriesID,
                "dest", e.dest, "memberLimit", e.memberLimit, "memberNum", memberNum(e), "days", e.days,
                "postNum", e.topics.size(), "eventDate", secs(e.day), "postTime", secs(e.postDay),
                "eventState", e.eventState, "leaderAuthed", me != null && me.leaderAuthed ? 1 : 0,
                "memberAuthed", me != null && me.memberAuthed ? 1 : 0);
        if (info) {
            r.put("agreement", e.agreement);
            r.put("role", role(e, uid));
        }
        return r;
    }

    private List<Object> locations(int eventID) {
        List<Object> list = new ArrayList<>();
        for (Loc l : locations) {
            if (l.eventID == eventID) {
                User u = user(l.userID);
                list.add(map("userID", u.userID, "userName", u.userName, "face", u.face, "latitude", l.latitude,
                        "longitude", l.longitude, "lastTime", secs(l.day)));
            }
        }
        return list;
    }

    /** 角色：1发起人 2协作 3财务 4成员 5留守，0申请中、9邀请中；不在活动里为0 */
    private int role(Event e, int uid) {
        Member m = member(e, uid);
        return m == null ? 0 : m.role;
    }

    private int memberNum(Event e) {
        return (int) e.members.stream().filter(m -> m.role >= 1 && m.role <= 5).count();
    }

    private Member member(Event e, int uid) {
        return find(e.members, m -> m.userID == uid);
    }

    private User user(int id) {
        User u = find(users, x -> x.userID == id);
        if (u == null) {
            throw new Fail(id == 0 ? "101010" : "101001");
        }
        return u;
    }

    private Event event(int id) {
        Event e = find(events, x -> x.eventID == id);
        if (e == null) {
            throw new Fail("201001");
        }
        return e;
    }

    private Activity activity(Map<String, String> p) {
        Activity a = find(activities, x -> x.activityID == i(p, "activityID"));
        if (a == null) {
            throw new Fail("301001");
        }
        return a;
    }

    private Milestone milestone(Activity a, int number) {
        Milestone m = find(a.milestones, x -> x.number == number);
        if (m == null) {
            throw new Fail("301001");
        }
        return m;
    }

    /** A signed-in user is known by id, an anonymous one by the device */
    private String who(Map<String, String> p) {
        return i(p, "userID") != 0 ? "u" + i(p, "userID") : "d" + s(p, "deviceID");
    }

    /** The picture of a message: the uploaded photo, else a picture URL that was sent */
    private String image(Map<String, String> p) {
        String url = photos.get(i(p, "photoID"));
        for (String k : new String[] { "photoUrl", "imgMsg" }) {
            url = url == null && s(p, k).startsWith("http") ? s(p, k) : url;
        }
        return url == null ? "" : url;
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private static <T> T find(List<T> list, Predicate<T> test) {
        return list.stream().filter(test).findFirst().orElse(null);
    }

    private static <T> List<T> newest(List<T> list, ToDoubleFunction<T> key) {
        List<T> sorted = new ArrayList<>(list);
        sorted.sort(Comparator.comparingDouble(key).reversed());
        return sorted;
    }

    /** One page of a list (pageNo from 1; no pageSize: all), with the list's total */
    private static Map<String, Object> page(List<?> all, Map<String, String> p) {
        int size = i(p, "pageSize"), from = size == 0 ? 0 : Math.min(all.size(), (Math.max(1, i(p, "pageNo")) - 1) * size);
        return ok("total", all.size(), "data", new ArrayList<>(all.subList(from, size == 0 ? all.size()
                : Math.min(all.size(), from + size))));
    }

    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> r = map("success", true);
        r.putAll(map(kv));
        return r;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) {
            r.put((String) kv[k], kv[k + 1]);
        }
        return r;
    }

    private static String s(Map<String, String> p, String k) {
        return p.getOrDefault(k, "");
    }

    /** The app sends 0 as "" */
    private static int i(Map<String, String> p, String k) {
        return s(p, k).isEmpty() ? 0 : (int) Double.parseDouble(s(p, k));
    }

    private static double d(Map<String, String> p, String k) {
        return s(p, k).isEmpty() ? 0 : Double.parseDouble(s(p, k));
    }
}
