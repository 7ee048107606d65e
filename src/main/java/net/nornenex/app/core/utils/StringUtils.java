/*
 * Static helpers for an Android client, with no fields and no shared state; methods that need a
 * Pattern, SimpleDateFormat or Calendar build a new one on every call, so calls never depend on
 * one another. One group checks or measures strings with regular expressions and with a width
 * count in which wide characters weigh 2. Another converts between epoch values, in seconds or in
 * milliseconds, and text in the device's default time zone, including coarse "minutes ago" labels.
 * A third splits "@"-joined records, where field 0 is a type code and field 2 a parent flag, into
 * display names. The last pulls image URLs out of HTML, turns HTML into a list of TextViews and
 * ImageViews, and rewrites image URLs to a size variant.
 */
package net.nornenex.app.core.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * True only for null or the zero-length string; a string of spaces counts as present here,
     * unlike in isEmpty.
     */
    public static boolean isNull(String str) {
        return null == str || "".equals(str);
    }

    /**
     * Also treats any string made only of Character.isWhitespace characters as empty, so " \t"
     * gives true.
     */
    public static boolean isEmpty(String str) {
        if (str == null || str.length() == 0) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    // 验证EMAIL
    public static boolean isEmail(String email) {
        Pattern pattern = Pattern
                .compile("^[a-zA-Z][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$");
        Matcher matcher = pattern.matcher(email.trim());
        return matcher.matches();
    }

    // 验证电话号
    public static boolean isTel(String tel) {
        // matches() needs the whole trimmed string to be exactly twelve digits; the three groups
        // only split it 4-4-4, so a separator such as "-" makes it fail.
        Pattern pattern = Pattern
                .compile("([0-9]{4})([0-9]{4})([0-9]{4})");
        Matcher matcher = pattern.matcher(tel.trim());
        return matcher.matches();

    }

    /**
     * find() makes this true when any one of # $ & * ( ) | appears anywhere in the trimmed string.
     */
    public static boolean isN(String pwdStr) {
        Pattern pattern = Pattern.compile("[#$&*()|]");
        Matcher matcher = pattern.matcher(pwdStr.trim());
        return matcher.find();
    }

    public static boolean isSpecialChar(String input) {
        if (input == null)
            return false;
        // Line breaks are removed first because "." in the next pattern does not match line
        // terminators, so matches() would fail on multi-line input even when it holds a listed
        // character.
        input = Pattern.compile("[\\r|\\n]").matcher(input).replaceAll("");

        // True when the text holds any of & ' > < \ / anywhere; "a<b" gives true.
        Pattern pattern = Pattern.compile(".*[&|\'|>|<|\\\\|/].*$");
        Matcher matcher = pattern.matcher(input);
        return matcher.matches();
    }

    /**
     * Deletes every character in the class, both ASCII and full-width Chinese punctuation, then
     * trims: "a(b)c。" gives "abc"; letters, digits, "-" and "@" are kept, and a null argument
     * throws.
     */
    public static String StringFilter(String str) {
        String regEx = "[`~#$&*()=|{}\':;',\\[\\].<>/?~！#￥……&*（）——|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    // 验证手机号码
    public static boolean isPhone(String phone) {
        // The whole trimmed string must be exactly eleven digits, with any leading digit allowed.
        Pattern pattern = Pattern
                .compile("([0-9]{3})([0-9]{4})([0-9]{4})");
        Matcher matcher = pattern.matcher(phone.trim());
        return matcher.matches();
    }

    /**
     * 是否是数字 输入的是否是数字
     * 
     */
    public static boolean isNumeric(String num) {
        // "[0-9]*" also accepts zero digits, so "" and "   " (empty after trim) give true, while
        // signs and decimal points give false.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(num.trim());
        return matcher.matches();
    }

    /**
     * 验证字母和数字
     * 
     * @param content
     * @return
     */
    public static boolean isNumOrLetter(String content) {
        // Needs at least one character, and every character of the trimmed text must be an ASCII
        // letter or digit.
        Pattern pattern = Pattern.compile("^[A-Za-z0-9]+$");
        Matcher matcher = pattern.matcher(content.trim());
        return matcher.matches();
    }

    // 判断字符长度

    public static boolean isLength(String str, int i) {
        // Weighs each char above 255 as 2 and every other char as 1, then compares with i: "ab中"
        // weighs 1+1+2=4, so i=4 gives true and i=5 false.
        int valueLength = 0;
        // 获取字段值的长度，如果含中文字符，则每个中文字符长度为2，否则为1
        char[] charstr = str.toCharArray();
        for (char stre : charstr) {

            // 判断是否为中文字符
            if (stre > 255) {
                valueLength = valueLength + 2;
            } else {
                valueLength = valueLength + 1;
            }
        }
        if (valueLength >= i) {
            return true;
        }
        return false;
    }

    // 获取格式化时间用于显示
    public static String getFormatTimeMsg(int time) {
        String msg = "";
        // Whole hours are dropped first, so the text shows only minutes and seconds within the
        // hour: 3725 becomes 125, then m=2 and 125-120=5, giving "02分05秒".
        time = time - (time / 3600) * 3600;
        int m = time / 60;
        String minute = String.valueOf(m);
        String second = String.valueOf(time - (m * 60));
        if (minute.length() == 1) {
            minute = "0" + minute;
        }
        if (second.length() == 1) {
            second = "0" + second;
        }
        msg = minute + "分" + second + "秒";
        return msg;
    }

    /**
     * 字符串截取
     * 
     * @param input
     *            原始字符串
     * @param len
     *            截取长度
     * @return 截断后字符串
     */
    public static String cutString(String input, int len) {
        // Null or empty input comes back unchanged; when the length is at least len the first len
        // chars are kept and "..." added, so ("abc", 3) gives "abc...".
        if (!isNull(input)) {
            if (input.length() >= len) {
                input = input.substring(0, len) + "...";
            }
        }
        return input;
    }

    public static int getLength(String s) {
        int valueLength = 0;
        String chinese = "[\u0391-\uFFE5]";
        /* 获取字段值的长度，如果含中文字符，则每个中文字符长度为2，否则为1 */
        for (int i = 0; i < s.length(); i++) {
            /* 获取一个字符 */
            String temp = s.substring(i, i + 1);
            /* 判断是否为中文字符 */
            if (temp.matches(chinese)) {
                /* 中文字符长度为2 */
                valueLength += 2;
            } else {
                /* 其他字符长度为1 */
                valueLength += 1;
            }
        }
        return valueLength;
    }

    /**
     * The text is seconds since the epoch; times 1000 it becomes milliseconds for Date, and
     * non-numeric text throws NumberFormatException.
     */
    public static String getLongTime2Date(String input_second) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Long it = Long.parseLong(input_second);
        Long l = it * 1000;
        Date date = new Date(l);
        String re_StrTime = simpleDateFormat.format(date);
        return re_StrTime;
    }

    /**
     * Same as getLongTime2Date except that the text is already in milliseconds, so it is not
     * scaled.
     */
    public static String getLongTime2Date2(String input_second) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Long it = Long.parseLong(input_second);
        Long l = it;
        Date date = new Date(l);
        String re_StrTime = simpleDateFormat.format(date);
        return re_StrTime;
    }

    public static String getDate2LongTime(String input_datetime) {
        // Takes milliseconds as text and yields month and day with spaces around 月, such as "10 月
        // 11 日"; non-numeric text throws NumberFormatException.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM 月 dd 日");
        Long it = Long.parseLong(input_datetime);
        Long l = it;
        Date date = new Date(l);
        String re_StrTime = simpleDateFormat.format(date);
        return re_StrTime;
    }

    public static String getDate2LongTime(Long input_datetime) {
        // The Long is unboxed when building the Date, so a null argument throws
        // NullPointerException.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Long l = input_datetime;
        Date date = new Date(l);
        String re_StrTime = simpleDateFormat.format(date);
        return re_StrTime;
    }

    // 2014-10-11 => 10月11日
    public static String getDate2ChineseTime(String input_datetime) {
        // Needs at least three "-"-separated parts, else ArrayIndexOutOfBoundsException; the parts
        // are copied as they are, so zero padding such as "03" is kept.
        String[] split = input_datetime.split("-");
        String chineseDate = split[1] + "月" + split[2] + "日";
        return chineseDate;
    }

    // 得到当前日期
    public static String getStringDateShort() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    // 获取当前完全时间
    public static String getStringDateLongLen() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    /**
     * 得到前天的日期
     * 
     * @return
     */
    public static String getBeforeYesterday() {
        // A lenient Calendar lets the day go out of range: on the first of a month 1-2=-1, which
        // rolls to the second-to-last day of the previous month.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 2);
        Date date = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * 得到昨天的日期
     * 
     * @return
     */
    public static String getYesterday() {
        Calendar calendar = Calendar.getInstance();
        // On the first of a month day 0 is set, which rolls to the last day of the previous month.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 1);
        Date date = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * 得到明天的日期
     * 
     * @return
     */
    public static String getTomorrow() {
        Calendar calendar = Calendar.getInstance();
        // On the last day of a month the day goes one past the end and rolls to the first of the
        // next month, or of the next year after December.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 1);
        Date date = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * 得到后天的日期
     * 
     * @return
     */
    public static String getDayAfterTomorrow() {
        Calendar calendar = Calendar.getInstance();
        // Two days past the end rolls the same way, so the last day of a month gives the second
        // day of the next.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 2);
        Date date = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    // 完整时间
    public static String getStringDateLong() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    // 获取某个月一共多少天
    public static int getMonthOfDay(int year, int monthInt) {
        // monthInt is zero-based like Calendar.MONTH, so 1 means February and gives 29 in a leap
        // year; the time of day of now is kept in both instants and cancels, and rounding keeps a
        // one-hour daylight-saving shift from losing a day.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, monthInt);
        cal.set(Calendar.DATE, 1);
        long beginDate = cal.getTimeInMillis();
        // Month 11 plus one rolls into January of the next year by leniency, so December works.
        // The result is the millisecond span divided by one day, rounded to the nearest day.
        cal.set(Calendar.MONTH, monthInt + 1);
        long endDate = cal.getTimeInMillis();
        int num = (int) Math.round((endDate - beginDate) / (3600 * 24 * 1000.0));
        return num;
    }

    // 请假标题
    public static String getName2Title(String name) {
        return "您为" + name + "请假如下";
    }

    // 点名的时候获取名字
    public static String getValue(HashMap<String, String> hashMap) {
        // Each value is wrapped in single quotes and joined by commas, with the trailing comma
        // cut: {a=x, b=y} gives "'x','y'" in HashMap iteration order. The map must be non-empty
        // with non-null values.
        StringBuffer sb = new StringBuffer();
        Set<Map.Entry<String, String>> entrySet = hashMap.entrySet();
        Iterator<Map.Entry<String, String>> it = entrySet.iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            sb.append("'" + entry.getValue().toString() + "'");
            sb.append(",");
        }
        String resultName = sb.substring(0, sb.lastIndexOf(","));
        return resultName;
    }

    /**
     * 将返回数据中拼接的名字拆分 截取name
     */
    public static String getNameSplitForAt(String orig) {
        // The records joined by "@" are read by fixed index: 0 here, 1 for the group id, 2 for the
        // school and 3 for the group name.
        String[] split = orig.split("@");
        return split[0];
    }

    /**
     * 将返回数据中拼接的名字拆分 截取groupID
     */
    public static String getGroupNameId(String orig) {
        // Input without "@" has one field, so index 1 throws ArrayIndexOutOfBoundsException;
        // getGroupName and getSchoolName need four and three fields in the same way.
        String[] split = orig.split("@");
        return split[1];
    }

    /**
     * 将返回数据中拼接的名字拆分 截取学校名字
     */
    public static String getGroupName(String orig) {
        String[] split = orig.split("@");
        return split[3];
    }

    /**
     * 将返回数据中拼接的名字拆分 截取学校
     */
    public static String getSchoolName(String orig) {
        String[] split = orig.split("@");
        return split[2];
    }

    /**
     * 将返回数据中拼接的名字拆分 截取老师姓名
     */
    public static String getTeacherName(String orig) {
        // Null input, or input with no second field, is returned unchanged instead of throwing.
        if (orig != null) {
            String[] split = orig.split("@");

            if (split.length > 1) {
                orig = split[1];
            }
        }
        return orig;
    }

    /**
     * 将返回数据中拼接的名字拆分 科目名字
     */
    public static String getSubjectName(String orig) {
        // Returns field 3 only when there are more than three fields, else the whole string; null
        // input throws.
        String[] split = orig.split("@");
        if (split.length > 3) {
            orig = split[3];
        }
        return orig;
    }

    /**
     * Collects the field just before each field equal to self; one match gives that name plus the
     * parent suffix, several give the names joined with commas and a trailing comma and no suffix,
     * none leaves all unchanged. "x@y@1@Li@42" with self "42" gives "Li的妈妈".
     */
    public static String getParentShowName(String all, String self) {
        ArrayList<String> getName = new ArrayList<String>();
        if (all != null) {
            String[] split = all.split("@");

            if (split.length > 2) {
                for (int i = 0; i < split.length; i++) {
                    // self must not equal field 0, since split[i - 1] would then be split[-1] and
                    // throw; a null self throws as well.
                    if (self.equals(split[i])) {
                        getName.add(split[i - 1]);
                    }
                }
                // 1表示妈妈，0表示爸爸

                String parentType = split[2];
                String showTypeName = "";
                // Every value of field 2 other than "1", including "0" or any other code, gives
                // the father suffix.
                String showtype = "1".equals(parentType) ? "的妈妈" : "的爸爸";

                if (getName.size() > 1) {
                    String showName = "";
                    for (int i = 0; i < getName.size(); i++) {
                        showName += getName.get(i) + ",";
                    }

                    all = showName;
                } else {
                    if (getName.size() == 1) {
                        showTypeName = getName.get(0) + showtype;
                        all = showTypeName;
                    }
                }

            }
        }
        return all;
    }

    /**
     * 聊天显示
     * 
     * @param person按结构算
     *            ,self自己的ID号
     * @return
     */
    public static String getShowChatName(String person, String self) {
        // For types "2" and "3" it returns the field just before the first field equal to self,
        // plus the parent suffix from field 2: "2@Li@0@42" with self "42" gives "Li的爸爸". Type "1"
        // gives field 1 plus "老师"; any other type, or no match, gives "".
        String showName = "";
        if (person != null) {
            String[] split = person.split("@");
            String showTypeName = "";
            String showtype = "";
            // The type and suffix tests do not depend on i and are repeated on every pass; type
            // "1" needs at least two fields, groups need three, and self must not equal field 0,
            // or an index throws.
            for (int i = 0; i < split.length; i++) {
                // 班级群聊
                if ("2".equals(split[0]) || "3".equals(split[0])) {
                    // 如果是家长
                    if ("1".equals(split[2])) {
                        showtype = "的妈妈";
                    } else if ("0".equals(split[2])) {
                        showtype = "的爸爸";
                    } else {
                        showtype = "";
                    }
                    // 找到自己的ID，显示它前面的名字
                    if (self.equals(split[i])) {
                        showTypeName = split[i - 1] + "" + showtype;
                        return showTypeName;
                    }

                } else {
                    // 私聊如果是老师，直接显示老师切除人名
                    if ("1".equals(split[0])) {
                        showTypeName = split[1] + "老师";
                        showName = showTypeName;
                    }
                }

            }
        }

        return showName;
    }

    /**
     * 得到聊天的人 这是通知消息里面的内容
     * 
     * @param person
     * @return
     */
    public static String getShowName(String person) {
        // Any exception in the parsing below, such as too few fields, is caught and the original
        // text is returned unchanged; a null argument throws before the try.
        String showName = person;
        String[] split = person.split("@");
        Log.e("debug", "长度:" + split.length);

        try {
            showName = "";
            String showTypeName = split[0];

            String showtype = "";
            // 1表示妈妈，0表示爸爸

            if ("1".equals(split[2])) {
                showtype = "的妈妈";
            } else if ("0".equals(split[2])) {
                showtype = "的爸爸";
            } else {
                showtype = "";
            }
            // 如果是班级群
            if ("2".equals(showTypeName)) {
                // Class groups take fields from index 3 and keep every third one (3, 6, 9...);
                // school groups below start at index 4. Each kept name gets a trailing comma and
                // the parent suffix follows.
                ArrayList<String> getName = new ArrayList<String>();
                for (int i = 0; i < split.length; i++) {
                    if (i >= 3) {

                        getName.add(split[i]);
                    }

                }

                String padss = "";
                for (int i = 0; i < getName.size(); i += 3) {
                    padss += getName.get(i) + ",";

                }
                showName = padss + showtype;
                // 如果是学校群
            } else if ("3".equals(showTypeName)) {
                ArrayList<String> getName = new ArrayList<String>();

                for (int i = 0; i < split.length; i++) {
                    if (i >= 4) {

                        getName.add(split[i]);
                    }

                }

                String padss = "";
                for (int i = 0; i < getName.size(); i += 3) {
                    padss += getName.get(i) + ",";

                }
                showName = padss + showtype;
                // 如果是老师私聊
            } else if ("1".equals(showTypeName)) {

                showName = split[1] + "老师";
            }

            Log.e("debug", "原来的:" + person);
            // The suffix is added after the last comma, so cutting that comma merges them:
            // "2@x@1@Li@a@b@Wang" keeps Li and Wang, gives "Li,Wang,的妈妈" and then "Li,Wang的妈妈".
            // With no names lastIndexOf is -1, substring throws and the catch returns the
            // original.
            if ("3".equals(showTypeName) || "2".equals(showTypeName)) {
                int aaa = showName.lastIndexOf(",");
                Log.e("debug", "原来的2:" + showName.substring(0, aaa));
                Log.e("debug",
                        "原来的3:" + showName.substring(aaa + 1, showName.length()));
                showName = showName.substring(0, aaa)
                        + showName.substring(aaa + 1, showName.length());
            }

        } catch (Exception e) {
            showName = person;
        }

        return showName;
    }

    /**
     * 获取发送消息的人
     * 
     * @param orig
     *            学校名称
     * @return
     */
    public static String getNameSplitForBeveled(String orig) {

        // Takes the second "/"-separated field; input without "/" throws
        // ArrayIndexOutOfBoundsException, while getNameSplitForLine takes field 0 and never throws
        // for non-null input.
        String[] split = orig.split("/");
        return split[1];
    }

    /**
     * 获取登陆设置的名字
     * 
     * @param orig
     *            密码
     * @return
     */
    public static String getNameSplitForLine(String orig) {
        String[] split = orig.split("/");
        return split[0];
    }

    /**
     * Only the exact lowercase "am" and "pm" are mapped; every other value gives "", and null
     * throws.
     */
    public static String getString2Tag(String tag) {
        String tagNum = "";
        if (tag.equals("am")) {
            tagNum = "上午";
        } else if (tag.equals("pm")) {
            tagNum = "下午";
        }
        return tagNum;
    }

    /*
     * 比较日期大小
     * 
     * @param startTime
     * 
     * @param endTime
     * 
     * @return
     */
    public static int compare_date(String startTime, String endTime) {
        // Returns 1 when start is earlier, -1 when later, 0 when equal and -2 on failure. The ==
        // test catches the interned "" literal; other empty strings, null and unparseable text
        // make parse throw, which also yields -2. parse reads only a prefix, so trailing ":ss"
        // seconds are ignored.
        if (startTime == "" || endTime == "") {
            return -2;
        }

        int rc = -2;

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        try {

            Date startDate = df.parse(startTime);

            Date endDate = df.parse(endTime);

            if (startDate.getTime() > endDate.getTime()) {

                rc = -1;

            } else if (startDate.getTime() < endDate.getTime()) {
                rc = 1;
            } else if (startDate.getTime() == endDate.getTime()) {

                rc = 0;
            }

        } catch (Exception e) {

            rc = -2;
            e.printStackTrace();
        }
        return rc;
    }

    /**
     * Returns Date.compareTo: negative when start is earlier, 0 when equal, positive when later,
     * the reverse sign of compare_date. An empty string or a ParseException also gives 0, so a
     * failure looks the same as equal dates.
     */
    public static int compareDate(String startTime, String endTime) {
        int result = 0;
        if (!"".equals(startTime) && !"".equals(endTime)) {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date1 = df.parse(startTime);
                Date date2 = df.parse(endTime);
                result = date1.compareTo(date2);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        return result;
    }

    /**
     * Local midnight in milliseconds always ends in three zeros, so keeping the first ten
     * characters of a thirteen-digit value gives seconds. A parse failure or a shorter value is
     * caught and returns null.
     */
    public static String getTimeFromString(String startTime) {
        String sTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            sTime = String.valueOf(sdf.parse(startTime).getTime())
                    .substring(0, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sTime;

    }

    /**
     * Takes milliseconds, while getTimeFromString returns seconds, so its result must be
     * multiplied by 1000 before coming back here.
     */
    public static String getStringFromTime(String startTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long time = Long.valueOf(startTime);
        String sTime = sdf.format(new Date(time));
        return sTime;

    }

    /**
     * With no separator lastIndexOf gives -1 and the whole string is kept; every ".jpg" is then
     * replaced by ".png", case-sensitively, so "/a/b/pic.jpg" gives "pic.png".
     */
    public static String getFileName(String pathandname) {

        String imgName = pathandname.substring(
                pathandname.lastIndexOf(File.separator) + 1).trim();
        imgName = imgName.replace(".jpg", ".png");
        return imgName;// 本地位置
    }

    /**
     * 匹配出 含有<img ></img>标签的图片路径
     * 
     * @param htmlStr
     * @return
     */
    public static List<String> getImgSrcFormHtml(String htmlStr) {

        // The first pattern finds each img tag case-insensitively; the second takes what follows
        // "src=" and an optional double quote, up to the next quote, ">" or whitespace.
        // src="a.png" gives a.png, while src='a.png' keeps its single quotes.
        String img = "";
        List<String> imgSrcList = new ArrayList<String>();
        Pattern p_image;
        Matcher m_image;
        String regEx_img = "<img (.*?)src=(.[^\\[^>]*)(.*?)>";
        p_image = Pattern.compile(regEx_img, Pattern.CASE_INSENSITIVE);
        m_image = p_image.matcher(htmlStr);
        while (m_image.find()) {
            img = m_image.group();
            Matcher m = Pattern.compile("src=\"?(.*?)(\"|>|\\s+)",
                    Pattern.CASE_INSENSITIVE).matcher(img);
            while (m.find()) {
                imgSrcList.add(m.group(1));
            }
        }

        return imgSrcList;
    }

    /**
     * 解析html字符串
     * 
     * @param con
     * @param string
     */
    public static List<View> generateViewByHtml(Context con, String string) {
        // Splits the HTML at img tags and emits, for each tag, a TextView for the text before it
        // and then an ImageView for each src in it; ImageViews carry only their URL as view tag
        // and nothing here loads the image. Smiley images stay inline in the text through
        // HtmlImageGetter.
        List<View> lv = new ArrayList<View>();
        if (string != null) {
            // Img tags whose src holds the smiley path are renamed to "<img_MF_SMILES" so the
            // split below, which needs "<img " with a space, skips them; they are renamed back
            // just before Html.fromHtml, and that restore pattern expects the tag to end in "/>".
            String regex = "(<img (.*?))(src=)(.[^\\[^>]*)(.trailsite.example/images/smiles/)(.*?)(>)";
            String replacmeent = "<img_MF_SMILES $2$3$4$5$6$7";

            String ss = string.replaceAll(regex, replacmeent);

            String regEx_img = "<img (.*?)src=(.[^\\[^>]*)(.*?)>";
            String regEx_Upperimg = "<IMG (.*?)SRC=(.[^\\[^>]*)(.*?)>";
            // The split is case-sensitive, so when lowercase finds nothing, uppercase IMG/SRC is
            // tried; the matcher below is case-insensitive, so mixed-case tags are matched without
            // being split. An input that is only one img tag splits into zero pieces.
            String[] split = ss.split(regEx_img);

            if (split.length == 1) {
                split = ss.split(regEx_Upperimg);
            }
            List<String> asList = Arrays.asList(split);

            int countToTextView = 0;

            Pattern p_image;
            Matcher m_image;

            p_image = Pattern.compile(regEx_img, Pattern.CASE_INSENSITIVE);
            m_image = p_image.matcher(ss);
            while (m_image.find()) {
                // Stops pairing once tags outnumber text pieces, which keeps asList.get in range.
                if (countToTextView < asList.size()) {
                    TextView tv = new TextView(con);

                    tv.setText(
                            Html.fromHtml(
                                    asList.get(countToTextView)
                                            .replaceAll(
                                                    "(<img_MF_SMILES (.*?))(src=)(.[^\\[^>]*)(.trailsite.example/images/smiles/)(.*?)(/>)",
                                                    "<img $2$3$4$5$6$7").replace(
                                                    "800) this.width=800'/>",
                                                    ""), new HtmlImageGetter(
                                            tv, con), null),
                            TextView.BufferType.SPANNABLE);

                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setTextColor(Color.DKGRAY);
                    tv.setTextSize(16);
                    tv.setLineSpacing(5f, 1f);

                    lv.add(tv);
                    String img = m_image.group();
                    Matcher m = Pattern.compile("src=\"?(.*?)(\"|>|\\s+)",
                            Pattern.CASE_INSENSITIVE).matcher(img);
                    while (m.find()) {

                        ImageView pic = new ImageView(con);
                        String imgUrl = getCorrectImageUrl(m.group(1));
                        pic.setTag(imgUrl);
                        lv.add(pic);

                    }
                    countToTextView++;

                }
            }

            // No tag was paired, so the whole string becomes one TextView; the size check avoids
            // get(0) on the zero-piece case, which yields an empty list.
            if (asList.size() > 0 && countToTextView == 0) {
                TextView tv = new TextView(con);

                tv.setText(
                        Html.fromHtml(
                                asList.get(countToTextView)
                                        .replaceAll(
                                                "(<img_MF_SMILES (.*?))(src=)(.[^\\[^>]*)(.trailsite.example/images/smiles/)(.*?)(/>)",
                                                "<img $2$3$4$5$6$7"),
                                new HtmlImageGetter(tv, con), null),
                        TextView.BufferType.SPANNABLE);
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                tv.setTextColor(Color.DKGRAY);
                tv.setTextSize(16);
                tv.setLineSpacing(5f, 1f);
                lv.add(tv);
            }
            // Handles text after the last image: after the loop countToTextView is the index of
            // that trailing piece. When the HTML ends with an image, countToTextView equals the
            // piece count, get throws and the empty catch skips it, so no piece is shown twice.
            if (asList.size() > 1) {
                String endString = asList.get(asList.size() - 1);
                if (endString != null && !endString.equals("")) {
                    try {

                        TextView tv = new TextView(con);

                        tv.setText(
                                Html.fromHtml(
                                        asList.get(countToTextView)
                                                .replaceAll(
                                                        "(<img_MF_SMILES (.*?))(src=)(.[^\\[^>]*)(.trailsite.example/images/smiles/)(.*?)(/>)",
                                                        "<img $2$3$4$5$6$7")
                                                .replace(
                                                        "800) this.width=800'/>",
                                                        ""), new HtmlImageGetter(
                                                tv, con), null),
                                TextView.BufferType.SPANNABLE);
                        tv.setMovementMethod(LinkMovementMethod.getInstance());
                        tv.setTextColor(Color.DKGRAY);
                        tv.setTextSize(16);
                        tv.setLineSpacing(5f, 1f);

                        lv.add(tv);
                        // The loop has already exhausted the matcher, so group() throws
                        // IllegalStateException and the catch ends this block after the trailing
                        // TextView has been added.
                        String img = m_image.group();
                        Matcher m = Pattern.compile("src=\"?(.*?)(\"|>|\\s+)",
                                Pattern.CASE_INSENSITIVE).matcher(img);
                        while (m.find()) {

                            ImageView pic = new ImageView(con);
                            String imgUrl = getCorrectImageUrl(m.group(1));
                            pic.setTag(imgUrl);
                            lv.add(pic);

                        }
                    } catch (Exception e) {
                    }
                }

            }
        }

        return lv;
    }

    /**
     * Takes seconds since the epoch as text and keeps only the date, in "yyyy/MM/dd" form.
     */
    public static String getLongTime2DateWithSecond(String input_second) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        Long it = Long.parseLong(input_second);
        Long l = it * 1000;
        Date date = new Date(l);
        String re_StrTime = simpleDateFormat.format(date);
        return re_StrTime;
    }

    public static String getTime2Date(double time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        // Fractional seconds are scaled to milliseconds; DateFormat.format(Object) takes a Number
        // as milliseconds through longValue, so 1.5 becomes 1500 ms and any further fraction is
        // cut off.
        Double db = 1000 * time;
        String re_StrTime = simpleDateFormat.format(db);

        return re_StrTime;
    }

    public static String getTime2DateShort(double time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "MM 月 dd 日 HH:mm");
        Double db = 1000 * time;
        String re_StrTime = simpleDateFormat.format(db);

        return re_StrTime;
    }

    /**
     * 将返回的日期转换成xx前
     * 
     * @param input_second
     * @return
     */
    public static String getBriefTime(long input_second) {
        // Input is in milliseconds and the difference from now is taken in seconds, then bucketed:
        // 200 s ago is at most 240 and gives "3分钟前". Labels jump (241 to 360 s is "5分钟前"), future
        // times give "刚刚", and anything over 181 minutes shows the absolute time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM 月 dd 日 HH:mm");
        long curl = System.currentTimeMillis() ;
        String kai_String = simpleDateFormat.format(input_second);
        String re_StrTime = "";
        long curlsimple = curl;
        long lisnum = input_second ;
        long listime = curlsimple - lisnum;
        listime = listime / 1000;
        if (listime <= 60) {
            re_StrTime = "刚刚";
        } else if (listime <= 120) {
            re_StrTime = "1分钟前";
        } else if (listime <= 180) {
            re_StrTime = "2分钟前";
        } else if (listime <= 240) {
            re_StrTime = "3分钟前";
        } else if (listime <= 360) {
            re_StrTime = "5分钟前";
        } else if (listime <= 60 * 11) {
            re_StrTime = "10分钟前";
        } else if (listime <= 60 * 16) {
            re_StrTime = "15分钟前";
        } else if (listime <= 60 * 31) {
            re_StrTime = "30分钟前";
        } else if (listime <= 60 * 61) {
            re_StrTime = "1小时前";
        } else if (listime <= 60 * 121) {
            re_StrTime = "2小时前";
        } else if (listime <= 60 * 181) {
            re_StrTime = "3小时前";
        } else {
            re_StrTime = simpleDateFormat.format(input_second);
        }
        return re_StrTime;
    }
    /**
     * 获取活动顶部的时间显示
     * 
     * @param input_second
     * @return
     */
    public static String getBriefTimeIsNotDiv(long input_second) {

        // Same buckets as getBriefTime, but input and now are both in seconds, so the absolute
        // fallback multiplies by 1000 before formatting.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM 月 dd 日 HH:mm");
        long curl = System.currentTimeMillis()/1000;

        String kai_String = simpleDateFormat.format(input_second);

        String re_StrTime = "";

        long curlsimple = curl;
        long lisnum = input_second;

        long listime = curlsimple - lisnum;
        if (listime <= 60) {
            re_StrTime = "刚刚";
        } else if (listime <= 120) {
            re_StrTime = "1分钟前";
        } else if (listime <= 180) {
            re_StrTime = "2分钟前";
        } else if (listime <= 240) {
            re_StrTime = "3分钟前";
        } else if (listime <= 360) {
            re_StrTime = "5分钟前";
        } else if (listime <= 60 * 11) {
            re_StrTime = "10分钟前";
        } else if (listime <= 60 * 16) {
            re_StrTime = "15分钟前";
        } else if (listime <= 60 * 31) {
            re_StrTime = "30分钟前";
        } else if (listime <= 60 * 61) {
            re_StrTime = "1小时前";
        } else if (listime <= 60 * 121) {
            re_StrTime = "2小时前";
        } else if (listime <= 60 * 181) {
            re_StrTime = "3小时前";
        } else {
            re_StrTime = simpleDateFormat.format(input_second * 1000);
        }
        return re_StrTime;
    }

    /**
     * 去掉图片地址两端的引号
     * 
     * @param imageurl
     * @return
     */
    public static String getCorrectImageUrl(String imageurl) {
        // Stripping happens only when both ends hold the same quote type, and then every ' and "
        // anywhere is removed, so "'a'b'" gives "ab"; null input throws.
        String returnUrl = imageurl;
        if (imageurl.startsWith("'") && imageurl.endsWith("'")
                || imageurl.startsWith("\"") && imageurl.endsWith("\"")) {
            returnUrl = imageurl.replace("'", "").replace("\"", "");
        }
        return returnUrl;
    }

    /**
     * 中间显示的图片
     * 
     * @param imgurl
     * @return
     */
    public static String getMidelImageUrl(String imgurl) {
        // Only URLs under the three static hosts, outside the faces path, with one of six
        // exact-case extensions are changed: "_m" goes before the extension unless the name
        // already ends in _s, _t, _m or _b, so ".../p.jpg" gives ".../p_m.jpg" and ".Jpg" stays as
        // it is.
        if (imgurl == null) {
            return imgurl;
        }
        if (!imgurl.contains(".trailsite.example/files/faces/")) {
            if (imgurl.startsWith("http://static.trailsite.example")
                    || imgurl.startsWith("http://static.beta.trailsite.example")
                    || imgurl.startsWith("http://static.dev.trailsite.example")) {

                if (imgurl.endsWith(".jpg") || imgurl.endsWith(".JPG")
                        || imgurl.endsWith(".png") || imgurl.endsWith(".PNG")
                        || imgurl.endsWith(".gif") || imgurl.endsWith(".GIF")) {
                    String suffix = imgurl.substring(imgurl.lastIndexOf("."),
                            imgurl.length());
                    String imgPrefix = imgurl.substring(0,
                            imgurl.lastIndexOf("."));
                    if (!imgPrefix.endsWith("_s") && !imgPrefix.endsWith("_t")
                            && !imgPrefix.endsWith("_m")
                            && !imgPrefix.endsWith("_b")) {
                        imgurl = imgurl.replace(suffix, "_m" + suffix);
                        System.out.println("m URL " + imgurl);
                    }

                }
            }

        }
        return imgurl;
    }

    /**
     * 大图展示的图片路径
     * 
     * @param imgurl
     * @return
     */
    public static String getBigImageUrl(String imgurl) {
        // Applies the same "_m" rewrite as getMidelImageUrl; the only difference is that
        // faces-path URLs are rewritten too.
        if (imgurl == null) {
            return imgurl;
        }
        if (imgurl.startsWith("http://static.trailsite.example")
                || imgurl.startsWith("http://static.beta.trailsite.example")
                || imgurl.startsWith("http://static.dev.trailsite.example")) {

            if (imgurl.endsWith(".jpg") || imgurl.endsWith(".JPG")
                    || imgurl.endsWith(".png") || imgurl.endsWith(".PNG")
                    || imgurl.endsWith(".gif") || imgurl.endsWith(".GIF")) {
                String suffix = imgurl.substring(imgurl.lastIndexOf("."),
                        imgurl.length());
                String imgPrefix = imgurl.substring(0, imgurl.lastIndexOf("."));
                if (!imgPrefix.endsWith("_s") && !imgPrefix.endsWith("_t")
                        && !imgPrefix.endsWith("_m")
                        && !imgPrefix.endsWith("_b")) {
                    imgurl = imgurl.replace(suffix, "_m" + suffix);
                }

            }
        }
        return imgurl;
    }

    /**
     * id解析
     * 
     * @return
     */
    public static int getEventID(String eventTopURL) {
        int id = 0;
        try {
            // Takes the piece after the second "&amp;id=", up to the first space, without double
            // quotes: "x&amp;id=1&amp;id=42 y" gives 42. Any missing piece or non-number gives 0.
            id = Integer.valueOf(eventTopURL.split("&amp;id=")[2].split(" ")[0]
                    .replace("\"", ""));
        } catch (Exception e) {
            id = 0;
        }
        return id;
    }

    /**
     * 全角转换为半角
     * 
     * @param input
     * @return
     */
    public static String toDBC(String input) {
        // Full-width forms map to ASCII by subtracting 65248, so 'Ａ' (65313) becomes 65, 'A'; both
        // range bounds are exclusive, so 65280 and 65375 stay unchanged, and null input throws.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    // 时间判断

    // 时间限制内加入

    public static boolean ifTimePermit(long beginTime, long endTime) {
        // Both bounds are exclusive and in milliseconds, so a begin or end equal to the current
        // time gives false.
        long nowTime =System.currentTimeMillis() ;
        if (beginTime < nowTime && endTime > nowTime) {
            return true;
        } else {
            return false;
        }
    }
    
    public static String getBriefDoubleString(double now){
    		// Keeps at most two fraction digits with no trailing zeros and no grouping: 3.10 gives
    		// "3.1", 2.0 gives "2", 1.239 gives "1.24", and the decimal separator follows the
    		// default locale.
    		DecimalFormat df =new DecimalFormat("###.##");
    		return df.format(now);
    }

}
