// Stand-in for the app's backend: the endpoints of rewards and activities, each answer computed from the request and
// the state. Every SP change goes through credit(), which also writes it to the user's "spRecords"; the daily
// check-in endpoints (/score/signIn, /score/signInData, /score/signIn/index/popup) serve the main screen's check-in too.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Random;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.Endpoints.account;

/**
 * Routes that need an account answer 600 without one, and keep their state inside that user's
 * JsonObject. That state lives in lists that done() makes on first use, some under per-day keys
 * (such as "missions" plus the UTC date), so daily limits lapse when the date in the key changes.
 * Draw counters start over whenever their stored date isn't today. Streaks are counted backwards
 * one day at a time over signIns, and checkInScore cycles through checkInScores, so with four
 * entries day 5 pays the first again. A level is the highest rewardLevels level whose
 * needExperience the user's growValue reaches, and at least 1.
 */
final class RewardEndpoints {
    private static final Random RANDOM = new Random();

    private RewardEndpoints() {
    }

    static void register(BackendServer s) {
        State st = s.state;
        JsonObject cfg = st.seed.getAsJsonObject("rewardConfig");

        // the rewards centre
        s.route("GET", "/score/will/expire/prompt", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            int expiring = expiringSoon(u);
            JsonObject d = new JsonObject();
            d.addProperty("score", expiring);
            d.addProperty("mes", expiring + " bonus SP will expire within 7 days");
            return ok(d);
        });
        s.route("GET", "/score/scoreAndDuration", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            boolean signed = signedDays(u).contains(today());
            int streak = streak(u);
            JsonObject d = new JsonObject();
            d.add("checkInRulesHtml", cfg.get("checkInRulesHtml"));
            d.add("readingTasks", cfg.get("readingTasks"));
            d.addProperty("currentSP", u.get("score").getAsInt());
            d.addProperty("readingTime", u.has("readingSeconds") ? u.get("readingSeconds").getAsInt() : 0);
            d.addProperty("signInStatus", signed);
            d.addProperty("checkInSP", checkInScore(cfg, signed ? streak : streak + 1));
            d.addProperty("claimedSP", signed ? checkInScore(cfg, streak) : 0);
            d.addProperty("tomorrowSP", checkInScore(cfg, signed ? streak + 1 : streak + 2));
            d.addProperty("isAllClaimed", false);
            return ok(d);
        });
        s.route("GET", "/score/dailyMissions/v1", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            JsonArray out = new JsonArray();
            for (JsonElement e : cfg.getAsJsonArray("dailyMissions")) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                m.addProperty("completeStatus", missions(u).contains(m.get("type")) ? 1 : 0);
                out.add(m);
            }
            return ok(out);
        });
        s.route("GET", "/score/signInData", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            return ok(week(cfg, u, false));
        });
        s.route("POST", "/score/signIn", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            JsonArray days = signedDays(u);
            if (days.contains(today())) return fail(606, "You have already checked in today");
            days.add(today());
            int streak = streak(u);
            int score = checkInScore(cfg, streak);
            int exp = cfg.get("checkInExp").getAsInt();
            credit(u, score, "Check-in reward", 1);
            int level = grow(st, u, exp);
            JsonObject d = new JsonObject();
            d.addProperty("score", score);
            d.addProperty("growValue", exp);
            d.addProperty("checkInDays", streak);
            d.addProperty("level", level);
            d.addProperty("activityStatus", 0);
            d.add("dateList", new JsonArray());
            // the pop-up's result (MainActivity.showOfflineCheckIn*): what today gave, the week with today checked, and
            // its button: back to a library that holds books (1), else start reading (2)
            d.addProperty("signDownloadBoxContent", "Checked in " + streak + (streak > 1 ? " days" : " day") + " in a row: +"
                    + score + " SP. Check in tomorrow to get " + checkInScore(cfg, streak + 1) + " SP");
            d.add("signDownloadDateList", week(cfg, u, true));
            d.addProperty("signDownloadBoxButton", u.getAsJsonArray("library").size() > 0 ? 1 : 2);
            return ok(d);
        });
        s.route("POST", "/score/signIn/index/popup", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            boolean signed = signedDays(u).contains(today());
            JsonObject d = new JsonObject();
            d.addProperty("checkInDays", signed ? streak(u) : streakBefore(u, LocalDate.now(ZoneOffset.UTC)));
            d.addProperty("isChecked", signed);
            d.addProperty("popupStatus", signed ? 0 : 1);
            d.addProperty("nowTime", System.currentTimeMillis());
            d.addProperty("boxContent", "Check in today to get " + checkInScore(cfg, streak(u) + (signed ? 0 : 1)) + " SP");
            d.add("dateList", week(cfg, u, true));
            return ok(d);
        });
        // the rewarded video task: the ad stand-in calls back only when a test sets a reward; one claim a day
        s.route("POST", "/videoAd/receive/task/rewards", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            JsonArray missions = missions(u);
            if (missions.contains(new com.google.gson.JsonPrimitive(16))) return fail(906, "You have claimed today's video reward");
            missions.add(16);
            u.addProperty("passCardNum", u.get("passCardNum").getAsInt() + 1);
            return ok();
        });

        // SP balance and records (type 1 obtained, 2 consumed), newest first
        s.route("GET", "/score/mySP", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            int expiring = expiringSoon(u);
            JsonObject d = new JsonObject();
            d.addProperty("mySP", u.get("score").getAsInt());
            d.addProperty("timeSP", bonus(u));
            d.addProperty("tips", expiring > 0);
            JsonObject tip = new JsonObject();
            tip.addProperty("SP", expiring);
            tip.addProperty("day", 7);
            d.add("tipDetail", tip);
            return ok(d);
        });
        s.route("POST", "/score/SPRecords", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            int type = r.qi("type", 1);
            JsonArray list = new JsonArray();
            JsonArray all = records(u);
            for (int i = all.size() - 1; i >= 0; i--) {
                if (all.get(i).getAsJsonObject().get("type").getAsInt() == type) list.add(all.get(i));
            }
            JsonObject body = r.json();
            JsonObject d = new JsonObject();
            d.add("list", page(list, body));
            d.addProperty("total", list.size());
            return ok(d);
        });

        // levels: EXP (growValue) reaches a level, each level's reward is claimed once (status 0 locked, 1 claimable, 2 claimed)
        s.route("GET", "/task/getMyValues", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            int level = levelOf(st, exp(u));
            JsonArray tos = new JsonArray();
            JsonObject current = null;
            JsonObject next = null;
            for (JsonElement e : st.list("rewardLevels")) {
                JsonObject l = e.getAsJsonObject().deepCopy();
                int n = l.get("level").getAsInt();
                l.addProperty("receiveId", n);
                l.addProperty("status", n > level ? 0 : done(u, "levelRewards").contains(l.get("level")) ? 2 : n == 1 ? 2 : 1);
                if (n == level) current = l;
                if (n == level + 1) next = l;
                tos.add(l);
            }
            JsonObject d = new JsonObject();
            d.addProperty("growLevel", level);
            d.addProperty("growValue", exp(u));
            d.add("currentLevel", current);
            d.add("nextLevel", next);
            d.add("userLevelTOS", tos);
            return ok(d);
        });
        s.route("GET", "/task/getRewardScore/{receiveId}", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            JsonObject l = st.find("rewardLevels", "level", r.qi("receiveId", 0));
            if (l == null || l.get("level").getAsInt() > levelOf(st, exp(u)) || l.get("level").getAsInt() == 1) {
                return fail(700, "This reward can't be claimed yet");
            }
            if (done(u, "levelRewards").contains(l.get("level"))) return fail(700, "This reward has been claimed");
            done(u, "levelRewards").add(l.get("level"));
            int score = l.get("rewardScore").getAsInt();
            credit(u, score, "Lv." + l.get("level").getAsInt() + " reward", 1);
            return withAlert(ok(), "Lv." + l.get("level").getAsInt() + " reward", score, 0);
        });
        s.route("GET", "/task/getValueTasks", r -> ok(cfg.get("levelUpTasks")));

        // invitations: every account has its code; a friend's code (not one's own, not from the same device) pays both once
        s.route("GET", "/invitation/page", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            JsonArray recs = new JsonArray();
            int n = 0;
            for (JsonElement e : st.users) {
                JsonObject f = e.getAsJsonObject();
                if (f.has("invitedBy") && f.get("invitedBy").getAsString().equals(code(u))) {
                    JsonObject rec = new JsonObject();
                    rec.addProperty("number", ++n);
                    rec.add("invitedUserName", f.get("name"));
                    rec.add("createTime", f.get("invitedAt"));
                    recs.add(rec);
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("invitationCode", code(u));
            d.addProperty("invitationLike", cfg.get("inviteLink").getAsString() + code(u));
            d.add("invitationAwardSp", cfg.get("invitationAwardSp"));
            d.add("invitedAwardSp", cfg.get("invitedAwardSp"));
            d.addProperty("awardBoxStatus", !u.has("invitedBy"));
            if (u.has("invitedBy")) d.add("invitedCode", u.get("invitedBy"));
            d.add("userInvitationRecords", recs);
            return ok(d);
        });
        s.route("GET", "/invitation/get/reward", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            String c = r.q("invitationCode") == null ? "" : r.q("invitationCode").trim();
            JsonObject failed = invite(st, cfg, u, c, r);
            return failed != null ? failed : ok();
        });

        // the lucky draws: free draws a day, one extra for a share; the prizes won
        for (String kind : new String[]{"", "/reading"}) {
            String prizes = kind.isEmpty() ? "rewardLotteryPrizes" : "rewardReadingLotteryPrizes";
            s.route("GET", "/activity/lottery/prizes" + kind, r -> {
                JsonObject o = ok(st.list(prizes));
                JsonObject act = new JsonObject();
                act.addProperty("activityStatus", 1);
                act.add("tagId", cfg.get("readingDrawTagId"));
                act.add("rulesDate", cfg.get("lotteryRulesDate"));
                o.add("activity", act);
                return o;
            });
            s.route("GET", "/activity/lottery/user/times" + kind, r -> {
                JsonObject u = account(st, r);
                return u == null ? fail(600, "Please sign in again") : ok(times(st, cfg, u, kind));
            });
            s.route("GET", kind.isEmpty() ? "/activity/lottery/user/share/times/add" : "/activity/lottery/user/share/times/reading/add", r -> {
                JsonObject u = account(st, r);
                if (u == null) return fail(600, "Please sign in again");
                JsonObject day = drawDay(u, kind);
                if (day.get("shareTimes").getAsInt() > 0) return fail(700, "You have already got today's extra draw");
                day.addProperty("shareTimes", 1);
                return ok(times(st, cfg, u, kind));
            });
            s.route("GET", "/activity/lottery/latest/winning/records" + kind, r -> {
                JsonArray out = new JsonArray();
                JsonArray all = st.list("rewardLotteryWinners" + kind.replace("/", "_"));
                for (int i = all.size() - 1; i >= 0 && out.size() < 20; i--) out.add(all.get(i));
                return ok(out);
            });
            s.route("GET", "/activity/lottery/do" + kind, r -> {
                JsonObject u = account(st, r);
                if (u == null) return fail(600, "Please sign in again");
                if (times(st, cfg, u, kind).get("times").getAsInt() <= 0) return fail(700, "You have no draws left today");
                JsonObject day = drawDay(u, kind);
                day.addProperty("used", day.get("used").getAsInt() + 1);
                JsonArray list = st.list(prizes);
                JsonObject prize = list.get(RANDOM.nextInt(list.size())).getAsJsonObject();
                award(u, prize);
                JsonObject rec = new JsonObject();
                rec.add("prizeName", prize.get("prizeName"));
                rec.add("prizeContent", prize.get("prizeContent"));
                rec.add("prizeType", prize.get("prizeType"));
                rec.add("icon", prize.get("prizeRecordIcon"));
                rec.addProperty("createTime", System.currentTimeMillis());
                done(u, "prizes" + kind.replace("/", "_")).add(rec);
                JsonObject winner = new JsonObject();
                winner.add("userName", u.get("name"));
                winner.add("prizeName", prize.get("prizeName"));
                st.list("rewardLotteryWinners" + kind.replace("/", "_")).add(winner);
                JsonObject d = new JsonObject();
                d.addProperty("activityStatus", 1);
                d.add("id", prize.get("id"));
                d.add("prize", prize);
                d.add("boxTitle", prize.get("prizeTitle"));
                // the reading draw's dialog reads a title line and the prize in angle brackets (getBoxPrizeName/Content)
                d.addProperty("boxContent", kind.isEmpty() ? prize.get("prizeContent").getAsString()
                        : prize.get("prizeTitle").getAsString() + "\nYou got <" + prize.get("prizeContent").getAsString() + ">");
                d.add("boxDes", prize.get("prizeDescription"));
                d.add("boxIconUrl", prize.get("prizeIcon"));
                return ok(d);
            });
            s.route("GET", "/activity/lottery/my/winning/records" + kind, r -> {
                JsonObject u = account(st, r);
                if (u == null) return fail(600, "Please sign in again");
                JsonArray all = done(u, "prizes" + kind.replace("/", "_"));
                JsonArray out = new JsonArray();
                for (int i = all.size() - 1; i >= 0; i--) out.add(all.get(i));
                return ok(out);
            });
        }

        // redeem codes: each seeded code is good once per account and up to its "quantity" in all
        s.route("GET", "/exchange/code/groups/url", r -> ok(cfg.get("redeemGroups")));
        s.route("GET", "/exchange/code/winners", r -> {
            JsonArray out = new JsonArray();
            JsonArray all = st.list("rewardRedeemWinners");
            for (int i = all.size() - 1; i >= 0 && out.size() < 20; i--) out.add(all.get(i));
            return ok(out);
        });
        s.route("GET", "/exchange/code/winners/user", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            JsonArray all = done(u, "redeemed");
            JsonArray out = new JsonArray();
            for (int i = all.size() - 1; i >= 0; i--) out.add(all.get(i));
            return ok(out);
        });
        s.route("POST", "/exchange/code/do", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            String c = r.q("code") == null ? "" : r.q("code").trim();
            JsonObject d = new JsonObject();
            if (!c.isEmpty() && st.userBy("invitationCode", c) != null) { // an invitation code typed here
                JsonObject failed = invite(st, cfg, u, c, r);
                if (failed != null) return failed;
                d.addProperty("type", 1);
                d.add("invitedAwardSp", cfg.get("invitedAwardSp"));
                return ok(d);
            }
            d.addProperty("type", 0);
            JsonObject code = c.isEmpty() ? null : st.find("rewardRedeemCodes", "code", c);
            if (code == null) {
                d.addProperty("status", 2);
                d.addProperty("boxContent", "This code is invalid. Please check it and try again.");
                return ok(d);
            }
            boolean used = false;
            for (JsonElement e : done(u, "redeemed")) used |= e.getAsJsonObject().get("exchangeCode").getAsString().equals(c);
            int left = code.get("quantity").getAsInt();
            if (used || left <= 0) {
                d.addProperty("status", used ? 3 : 4);
                d.addProperty("boxContent", used ? "You have already redeemed this code." : "This code has been used up.");
                return ok(d);
            }
            code.addProperty("quantity", left - 1);
            credit(u, code.get("score").getAsInt(), "Redeem code " + c, 1);
            JsonObject item = new JsonObject();
            item.addProperty("exchangeCode", c);
            item.add("exchangeCodeName", code.get("name"));
            item.add("userName", u.get("name"));
            item.addProperty("createTime", System.currentTimeMillis());
            done(u, "redeemed").add(item);
            st.list("rewardRedeemWinners").add(item);
            d.addProperty("status", 1);
            d.addProperty("prizeType", 1);
            d.addProperty("boxJumpType", 5);
            d.addProperty("boxContent", "You got " + code.get("score").getAsInt() + " SP!");
            return ok(d);
        });

        // the weekly reading challenges, a week each (weekOffset from this week): this week's minutes read come from
        // the user's reading time
        s.route("POST", "/activity/june/events/landing/page", r -> {
            JsonObject u = account(st, r);
            int mins = u != null && u.has("readingSeconds") ? u.get("readingSeconds").getAsInt() / 60 : 0;
            LocalDate monday = LocalDate.now(ZoneOffset.UTC).with(java.time.DayOfWeek.MONDAY);
            DateTimeFormatter f = DateTimeFormatter.ofPattern("MMM d", java.util.Locale.US);
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("rewardWeekChallenges")) {
                JsonObject w = e.getAsJsonObject().deepCopy();
                int offset = w.remove("weekOffset").getAsInt();
                LocalDate from = monday.plusWeeks(offset);
                w.addProperty("itemType", 1);
                w.addProperty("activityStatus", offset < 0 ? 2 : offset == 0 ? 1 : 3);
                w.addProperty("mins", offset == 0 ? mins : 0);
                w.addProperty("totalTime", from.format(f) + " - " + from.plusDays(6).format(f));
                out.add(w);
            }
            return ok(out);
        });
    }

    /** Adds (or with a negative delta takes) SP from the user and records it: type 1 obtained, 2 consumed. */
    static void credit(JsonObject u, int delta, String description, int executeType) {
        u.addProperty("score", u.get("score").getAsInt() + delta);
        JsonObject rec = new JsonObject();
        rec.addProperty("type", delta >= 0 ? 1 : 2);
        rec.addProperty("executeType", executeType);
        rec.addProperty("score", Math.abs(delta));
        rec.addProperty("description", description);
        long now = System.currentTimeMillis();
        rec.addProperty("createTime", now);
        rec.addProperty("expirationTime", delta >= 0 && executeType != 2 ? now + 30L * 24 * 3600 * 1000 : 0);
        records(u).add(rec);
    }

    static JsonArray records(JsonObject u) {
        return done(u, "spRecords");
    }

    /** A list kept in the user object, made on first use. */
    private static JsonArray done(JsonObject u, String key) {
        if (!u.has(key)) u.add(key, new JsonArray());
        return u.getAsJsonArray(key);
    }

    /** The types of the daily missions the user has done today. */
    static JsonArray missions(JsonObject u) {
        return done(u, "missions" + today().getAsString());
    }

    /** Completes the user's daily mission of this type (seed rewardConfig dailyMissions) once today, crediting its SP. */
    static void mission(State st, JsonObject u, int type) {
        if (u == null || missions(u).contains(new com.google.gson.JsonPrimitive(type))) return;
        for (JsonElement e : st.seed.getAsJsonObject("rewardConfig").getAsJsonArray("dailyMissions")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("type").getAsInt() != type) continue;
            missions(u).add(type);
            credit(u, m.get("score").getAsInt(), m.get("name").getAsString(), 1);
        }
    }

    /** Obtained SP with an expiry still running (bonus SP), at most the balance. */
    private static int bonus(JsonObject u) {
        int n = 0;
        long now = System.currentTimeMillis();
        for (JsonElement e : records(u)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("type").getAsInt() == 1 && o.get("expirationTime").getAsLong() > now) n += o.get("score").getAsInt();
        }
        return Math.min(n, u.get("score").getAsInt());
    }

    private static int expiringSoon(JsonObject u) {
        int n = 0;
        long now = System.currentTimeMillis();
        for (JsonElement e : records(u)) {
            JsonObject o = e.getAsJsonObject();
            long t = o.get("expirationTime").getAsLong();
            if (o.get("type").getAsInt() == 1 && t > now && t < now + 7L * 24 * 3600 * 1000) n += o.get("score").getAsInt();
        }
        return Math.min(n, u.get("score").getAsInt());
    }

    private static com.google.gson.JsonPrimitive today() {
        return new com.google.gson.JsonPrimitive(LocalDate.now(ZoneOffset.UTC).toString());
    }

    private static JsonArray signedDays(JsonObject u) {
        return done(u, "signIns");
    }

    /** Consecutive check-in days ending today (or yesterday when today isn't checked yet). */
    private static int streak(JsonObject u) {
        LocalDate d = LocalDate.now(ZoneOffset.UTC);
        return signedDays(u).contains(today()) ? streakBefore(u, d.plusDays(1)) : streakBefore(u, d);
    }

    private static int streakBefore(JsonObject u, LocalDate day) {
        int n = 0;
        for (LocalDate d = day.minusDays(1); signedDays(u).contains(new com.google.gson.JsonPrimitive(d.toString())); d = d.minusDays(1)) n++;
        return n;
    }

    /** The SP of the n-th day of a streak (from 1), the cycle of checkInScores repeating. */
    private static int checkInScore(JsonObject cfg, int n) {
        JsonArray a = cfg.getAsJsonArray("checkInScores");
        return a.get(Math.max(0, n - 1) % a.size()).getAsInt();
    }

    /** The check-in strip: two days before today, today, four after. */
    private static JsonArray week(JsonObject cfg, JsonObject u, boolean popup) {
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        boolean signed = signedDays(u).contains(today());
        int todayN = signed ? streak(u) : streak(u) + 1;
        JsonArray out = new JsonArray();
        for (int i = -2; i <= 4; i++) {
            LocalDate d = today.plusDays(i);
            boolean on = signedDays(u).contains(new com.google.gson.JsonPrimitive(d.toString()));
            int sc = i <= 0 ? (on ? checkInScore(cfg, todayN + i) : 0) : checkInScore(cfg, todayN + i);
            JsonObject o = new JsonObject();
            o.addProperty("date", d.format(DateTimeFormatter.ofPattern("MM.dd")));
            o.addProperty(popup ? "isChecked" : "signInStatus", on);
            o.addProperty("isToday", i == 0);
            o.addProperty(popup ? "dateScore" : "score", i == 0 ? checkInScore(cfg, todayN) : sc);
            if (!popup) o.add("userId", u.get("id"));
            out.add(o);
        }
        return out;
    }

    private static int exp(JsonObject u) {
        return u.has("growValue") ? u.get("growValue").getAsInt() : 0;
    }

    private static int levelOf(State st, int exp) {
        int level = 1;
        for (JsonElement e : st.list("rewardLevels")) {
            JsonObject l = e.getAsJsonObject();
            if (exp >= l.get("needExperience").getAsInt()) level = Math.max(level, l.get("level").getAsInt());
        }
        return level;
    }

    /** Credits the EXP of the level help's task of this name (seed rewardConfig levelUpTasks) n times over: a daily one
     *  (type 1, "Once daily") once today, the others ("Every level") each time; grow keeps the user's level in step. */
    static void levelTask(State st, JsonObject u, String name, int n) {
        if (u == null) return;
        JsonArray daily = done(u, "levelTasks" + today().getAsString());
        for (JsonElement e : st.seed.getAsJsonObject("rewardConfig").getAsJsonArray("levelUpTasks")) {
            JsonObject t = e.getAsJsonObject();
            if (!t.get("name").getAsString().equals(name) || t.get("type").getAsInt() == 1 && daily.contains(t.get("name"))) continue;
            if (t.get("type").getAsInt() == 1) daily.add(t.get("name"));
            grow(st, u, t.get("score").getAsInt() * n);
        }
    }

    /** Adds EXP; returns the new level when it rises (0 otherwise) and keeps the user's level in step. */
    static int grow(State st, JsonObject u, int exp) {
        int before = levelOf(st, exp(u));
        u.addProperty("growValue", exp(u) + exp);
        int after = levelOf(st, exp(u));
        u.addProperty("level", after);
        return after > before ? after : 0;
    }

    /** A reply carrying the task-complete pop-up (data1) of one task. */
    private static JsonObject withAlert(JsonObject reply, String task, int score, int value) {
        JsonObject item = new JsonObject();
        item.addProperty("taskName", task);
        item.addProperty("score", score);
        item.addProperty("value", value);
        JsonArray alert = new JsonArray();
        alert.add(item);
        JsonObject data1 = new JsonObject();
        data1.add("alertData", alert);
        reply.add("data1", data1);
        return reply;
    }

    /** u takes the invitation code c: both readers are credited; else the failure (620 not another reader's code
     *  or u already invited, 621 a device the inviter was used on: as a guest, or signed up or signed in). */
    private static JsonObject invite(State st, JsonObject cfg, JsonObject u, String c, BackendServer.Req r) {
        JsonObject inviter = c.isEmpty() || c.equalsIgnoreCase(code(u)) ? null : st.userBy("invitationCode", c);
        if (inviter == null || u.has("invitedBy")) return fail(620, "Invalid invitation code");
        String device = r.headers.get("deviceinfo");
        if (device != null && inviter.getAsJsonObject("devices").has(device)) {
            return fail(621, "The invitation code can't be used on the inviter's device");
        }
        u.addProperty("invitedBy", code(inviter));
        u.addProperty("invitedAt", System.currentTimeMillis());
        credit(u, cfg.get("invitedAwardSp").getAsInt(), "Invitation code reward", 1);
        credit(inviter, cfg.get("invitationAwardSp").getAsInt(), "Friend invited: " + u.get("name").getAsString(), 1);
        return null;
    }

    private static String code(JsonObject u) {
        return u.get("invitationCode").getAsString();
    }

    /** Today's draw counters of a user for one lucky draw. */
    private static JsonObject drawDay(JsonObject u, String kind) {
        String key = "draws" + kind.replace("/", "_");
        JsonObject day = u.has(key) ? u.getAsJsonObject(key) : null;
        if (day == null || !day.get("date").getAsString().equals(today().getAsString())) {
            day = new JsonObject();
            day.add("date", today());
            day.addProperty("used", 0);
            day.addProperty("shareTimes", 0);
            u.add(key, day);
        }
        return day;
    }

    private static JsonObject times(State st, JsonObject cfg, JsonObject u, String kind) {
        JsonObject day = drawDay(u, kind);
        int minutes = (u.has("readingSeconds") ? u.get("readingSeconds").getAsInt() : 0) / 60;
        // the reading draw: one draw for each readingDrawMinutes read today, up to readingDraws
        int free = kind.isEmpty() ? cfg.get("dailyDraws").getAsInt()
                : Math.min(cfg.get("readingDraws").getAsInt(), minutes / cfg.get("readingDrawMinutes").getAsInt());
        int total = free + day.get("shareTimes").getAsInt();
        JsonObject d = new JsonObject();
        d.addProperty("totalTimes", total);
        d.addProperty("times", Math.max(0, total - day.get("used").getAsInt()));
        d.add("shareTimes", day.get("shareTimes"));
        d.addProperty("userReadingDuration", minutes);
        d.addProperty("leftTodaySeconds", 24 * 3600 - java.time.LocalTime.now(ZoneOffset.UTC).toSecondOfDay());
        return d;
    }

    /** Gives a prize: type 1 SP (prizeNum of them), 4 pass cards; others are kept in the prize records only. */
    private static void award(JsonObject u, JsonObject prize) {
        int n = prize.get("prizeNum").getAsInt();
        if (prize.get("prizeType").getAsInt() == 1) credit(u, n, "Lucky draw: " + prize.get("prizeName").getAsString(), 1);
        if (prize.get("prizeType").getAsInt() == 4) u.addProperty("passCardNum", u.get("passCardNum").getAsInt() + n);
    }
}
