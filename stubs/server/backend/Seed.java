/*
 * Seed data for the stand-in of the app's REST backend (see Backend): what the app cannot create
 * itself (games, tags, config, the newest version) and a few other users with posts, positions
 * and follows so that lists are not empty. Pictures are drawn here and served by the stand-in.
 */
package backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import javax.imageio.ImageIO;

class Seed {

    static void seed(Backend b) {
        String base = b.url();
        String[][] tags = {{"兴趣", "电竞", "动漫", "音乐", "旅行", "摄影", "电影", "桌游"},
                {"生活方式", "早睡早起", "夜猫子", "健身", "宅家", "吃货", "养猫"},
                {"性格", "开朗", "安静", "幽默", "温柔", "话痨"}};
        int tagId = 0;
        for (String[] s : tags) {
            java.util.Map<Integer, String> section = new java.util.LinkedHashMap<>();
            for (int i = 1; i < s.length; i++) section.put(++tagId, s[i]);
            b.tagSections.put(s[0], section);
        }

        // id, name, category, viewType, alias, tag, remark
        String[][] games = {{"1", "星海对决", "竞技", "2", "moba", "5V5公平竞技", "五人组队的即时对战"},
                {"2", "荒野求生", "竞技", "2", "fps", "百人空降", "一百人里活到最后"},
                {"3", "萌宠农场", "休闲", "1", "casual", "种田养宠", "种菜、养宠物、串门"},
                {"4", "节奏大师", "休闲", "1", "music", "指尖音乐", ""}};
        for (String[] g : games) {
            Backend.Game x = new Backend.Game();
            x.id = Integer.parseInt(g[0]);
            x.name = g[1];
            x.category = g[2];
            x.viewType = Integer.parseInt(g[3]);
            x.alias = g[4];
            x.tag = g[5];
            x.remark = g[6];
            x.icon = png(b, 120, 120, x.id * 70);
            x.url = base + "h5/game/" + x.id;
            x.config.add(new String[]{"游戏", "4", ""});
            x.config.add(new String[]{"区服", "2", "安卓QQ,安卓微信,苹果QQ,苹果微信"});
            x.config.add(new String[]{"段位", "2", "青铜,白银,黄金,铂金,钻石,王者"});
            x.config.add(new String[]{"擅长", "3", "进攻,防守,辅助,指挥"});
            x.config.add(new String[]{"游戏昵称", "1", ""});
            b.games.put(x.id, x);
        }

        String banner = png(b, 750, 300, 200);
        b.config.putAll(Backend.m("h5Show", true, "h5Url", base + "h5/box", "h5Url2", base + "h5/box2", "home", new java.util.ArrayList<>(),
                "mine", Arrays.asList(Backend.m("picUrl", banner, "url", base + "h5/activity")),
                "left", Backend.m("picUrl", png(b, 340, 160, 30), "url", base + "h5/box"),
                "right", Backend.m("picUrl", png(b, 340, 160, 260), "url", base + "h5/rank"),
                "start", Backend.m("picUrl", png(b, 720, 1280, 320), "url", base + "h5/welcome")));
        b.version.putAll(Backend.m("versionNum", "1.5.0", "title", "发现新版本", "content", "1.新增游戏社区\n2.修复已知问题",
                "url", base + "h5/download", "update", 1));

        // phone, name, gender, birthday, lon, lat, city, signature, tag ids
        String[][] users = {{"13800000001", "阿狸", "女", "1998-03-15", "121.4737", "31.2304", "上海市", "一起开黑呀", "1,3,9"},
                {"13800000002", "大熊", "男", "1995-08-02", "121.4800", "31.2400", "上海市", "只玩辅助", "1,11,16"},
                {"13800000003", "小鹿", "女", "2000-11-20", "121.5000", "31.2200", "上海市", "", "2,5,14"},
                {"13800000004", "老王", "男", "1990-06-30", "120.1551", "30.2741", "杭州市", "周末约", "4,6"},
                {"13800000005", "柚子", "女", "1997-01-05", null, null, "", "养猫中", "13"}};
        Backend.User[] u = new Backend.User[users.length];
        for (int i = 0; i < users.length; i++) {
            String[] s = users[i];
            u[i] = b.newUser(s[0]);
            u[i].loginName = s[1];
            u[i].gender = s[2];
            u[i].birthday = s[3];
            if (s[4] != null) {
                u[i].lon = Double.parseDouble(s[4]);
                u[i].lat = Double.parseDouble(s[5]);
                u[i].province = s[6];
                u[i].city = s[6];
            }
            u[i].personSignature = s[7];
            u[i].tags = s[8];
            u[i].avatar = png(b, 200, 200, 40 + i * 60);
            u[i].imageDisplay = u[i].avatar + "," + png(b, 750, 750, 10 + i * 60);
            u[i].hasBaseInfo = true;
            u[i].gold = 20 + i * 15;
            u[i].allGold = u[i].gold;
            u[i].lastSeen = Backend.now() - (i + 1) * 3_600_000L;
        }
        b.login(u[0].id);
        b.login(u[1].id);

        b.follow(u[0], u[1], true);
        b.follow(u[1], u[0], true);
        b.follow(u[2], u[0], true);
        b.follow(u[3], u[0], true);
        b.follow(u[1], u[2], true);

        Backend.UserGame g = b.newUserGame(b.games.get(1));
        g.values.set(1, "安卓QQ");
        g.values.set(2, "钻石");
        g.values.set(3, "进攻,指挥");
        b.userGames.computeIfAbsent(u[0].id, k -> new java.util.LinkedHashMap<>()).put(1, g);
        g = b.newUserGame(b.games.get(1));
        g.values.set(2, "黄金");
        g.values.set(3, "辅助");
        b.userGames.computeIfAbsent(u[1].id, k -> new java.util.LinkedHashMap<>()).put(1, g);
        b.userGames.get(u[1].id).put(2, b.newUserGame(b.games.get(2)));
        b.gameFans.computeIfAbsent(1, k -> new java.util.LinkedHashSet<>()).addAll(Arrays.asList(u[0].id, u[1].id));
        b.gameFans.computeIfAbsent(2, k -> new java.util.LinkedHashSet<>()).add(u[1].id);

        long h = 3_600_000L;
        Backend.Post p1 = post(b, u[3], 1, "周末有人一起去看展吗？", "", null, 72 * h);
        Backend.Post p2 = post(b, u[1], 4, "星海对决今晚五排，还差三个！", "", 1, 48 * h);
        Backend.Post p3 = post(b, u[2], 2, "今天的晚霞", png(b, 800, 600, 20), null, 24 * h);
        Backend.Post p4 = post(b, u[0], 3, "新买的键盘和鼠标", png(b, 600, 600, 180) + "," + png(b, 600, 900, 220), null, 5 * h);
        post(b, u[4], 7, "农场终于升到20级了", "", 3, 2 * h);
        post(b, u[0], 1, "有没有人一起打荒野求生？", "", null, h / 2);
        b.likePost(u[1], p4, true);
        b.likePost(u[2], p4, true);
        b.likePost(u[0], p2, true);
        b.likePost(u[0], p1, true);
        Backend.Comment c = b.addComment(u[1], p4, null, null, "好看！什么轴的？");
        b.addComment(u[0], p4, c, u[1].id, "红轴～");
        b.addComment(u[2], p4, null, null, "求链接");
        b.addComment(u[0], p3, null, null, "真美");
    }

    private static Backend.Post post(Backend b, Backend.User u, int type, String text, String other, Integer gameId, long ago) {
        Backend.Post p = b.createPost(u, type, text, other, gameId);
        p.time = Backend.now() - ago;
        return p;
    }

    /** A PNG of the given size in one hue with a lighter band, kept by the server; returns its URL. */
    private static String png(Backend b, int w, int h, int hue) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor(hue / 360f, 0.45f, 0.85f));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.getHSBColor(hue / 360f, 0.25f, 0.95f));
        g.fillRect(0, h / 3, w, h / 3);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return b.putFile(out.toByteArray(), ".png");
    }
}
