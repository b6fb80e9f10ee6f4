/*
 * Static, stateless string helpers used across the app. They cover empty and blank checks with a
 * full-width space fallback, comma splitting and joining, and number parsing that yields zero
 * instead of throwing. They also turn Gson trees into nested maps and lists, colour regex matches
 * in a SpannableString, detect emoji, read streams, and extract or rewrite img tags with jsoup.
 * orIdeographicSpace(List) builds on joinStrings, and jsonToMap feeds parseJsonObject into the
 * mutually recursive jsonObjectToMap and jsonArrayToList.
 */
package com.evnorex.firsthouse.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;

import com.baidu.mapapi.model.LatLng;
import com.evnorex.firsthouse.entity.DataAdapterItem;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class StringUtils2 {

    /**
     * Null or empty input returns U+3000, the ideographic (full-width) space; any other string,
     * including all-whitespace text, passes through unchanged.
     */
    public static String orIdeographicSpace(String s) {
        return TextUtils.isEmpty(s) ? "\u3000" : s;
    }

    /**
     * The items joined with commas, or the ideographic space when there are none.
     */
    public static String orIdeographicSpace(List<String> list) {
        return orIdeographicSpace(joinStrings(list));
    }

    /**
     * The whole string has to match Patterns.WEB_URL; a null url throws NullPointerException from
     * matcher.
     */
    public static boolean isWebUrl(String url) {
        return Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * Unlike isEmpty this trims first, so "   " counts as blank.
     */
    public static final boolean isBlank(CharSequence str) {
        return str == null || "".equals(str.toString().trim());
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Empty input gives a new ArrayList, but other input gives a fixed-size Arrays.asList view
     * that rejects add and remove. split drops trailing empties: "a,b,," yields [a, b].
     */
    public static List<String> splitByComma(String str) {
        return TextUtils.isEmpty(str) ? new ArrayList<String>() : Arrays.asList(str.split(","));
    }

    /**
     * regex is a regular expression, so "." or "|" must be escaped to split on the literal
     * character.
     */
    public static List<String> splitBy(String str, String regex) {
        return TextUtils.isEmpty(str) ? new ArrayList<String>() : Arrays.asList(str.split(regex));
    }

    /**
     * Each item is prefixed with a comma and the first character is deleted afterwards: ["a","b"]
     * builds ",a,b" and returns "a,b"; a null item appears as "null".
     */
    public static String joinStrings(List<String> list) {
        String joined;
        if (list == null || list.isEmpty()) {
            joined = "";
        } else {
            StringBuilder builder = new StringBuilder();
            for (String item : list) {
                builder.append(",").append(item);
            }
            builder.deleteCharAt(0);
            joined = builder.toString();
        }
        return joined;
    }

    /**
     * Same prefix-then-trim join over item.getId(); a null element in the list throws
     * NullPointerException.
     */
    public static String joinItemIds(List<DataAdapterItem> list) {
        String joined;
        if (list == null || list.isEmpty()) {
            joined = "";
        } else {
            StringBuilder builder = new StringBuilder();
            for (DataAdapterItem item : list) {
                builder.append(",").append(item.getId());
            }
            builder.deleteCharAt(0);
            joined = builder.toString();
        }
        return joined;
    }

    /**
     * Malformed text throws a Gson parse exception, and valid JSON that is not an object, such as
     * an array, throws IllegalStateException from getAsJsonObject.
     */
    public static JsonObject parseJsonObject(String jsonText) {
        return new JsonParser().parse(jsonText).getAsJsonObject();
    }

    public static Map<String, Object> jsonToMap(String jsonText) {
        return jsonObjectToMap(parseJsonObject(jsonText));
    }

    /**
     * Converts nested objects and arrays into Maps and Lists all the way down, but primitives and
     * JsonNull stay Gson JsonElements. Example: {"a":[1,{"b":2}]} becomes a=[JsonPrimitive 1,
     * {b=JsonPrimitive 2}].
     */
    public static Map<String, Object> jsonObjectToMap(JsonObject obj) {
        Map<String, Object> data = new HashMap<>();

        Set<Map.Entry<String, JsonElement>> entrySet = obj.entrySet();

        Iterator<Map.Entry<String, JsonElement>> iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, JsonElement> entry = iterator.next();

            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof JsonArray) {
                data.put(key, jsonArrayToList((JsonArray) value));
            } else if (value instanceof JsonObject) {
                data.put(key, jsonObjectToMap((JsonObject) value));
            } else {
                data.put(key, value);
            }
        }

        return data;
    }

    /**
     * Keeps array order and applies the same leaf rule as jsonObjectToMap, recursing into nested
     * arrays and objects.
     */
    public static List<Object> jsonArrayToList(JsonArray array) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            JsonElement element = array.get(i);
            if (element instanceof JsonArray) {
                list.add(jsonArrayToList((JsonArray) element));
            } else if (element instanceof JsonObject) {
                list.add(jsonObjectToMap((JsonObject) element));
            } else {
                list.add(element);
            }
        }

        return list;
    }

    /**
     * Null, empty or unparsable text returns 0 after printing the stack trace, so a real 0 can't
     * be told from a failure; Double.parseDouble trims whitespace, so " 12.5" still gives 12.5.
     */
    public static double parseDoubleOrZero(String doubleString) {
        double result = 0;
        if (!TextUtils.isEmpty(doubleString)) {
            try {
                result = Double.parseDouble(doubleString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Same contract as parseDoubleOrZero; Float.parseFloat also tolerates surrounding whitespace.
     */
    public static float parseFloatOrZero(String floatString) {
        float result = 0;
        if (!TextUtils.isEmpty(floatString)) {
            try {
                result = Float.parseFloat(floatString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Integer.parseInt doesn't trim, so " 12" returns 0, and "2147483648" overflows int and also
     * returns 0.
     */
    public static int parseIntOrZero(String intString) {
        int result = 0;
        if (!TextUtils.isEmpty(intString)) {
            try {
                result = Integer.parseInt(intString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Text with a decimal point such as "1.5", or beyond long range, returns 0.
     */
    public static long parseLongOrZero(String longString) {
        long result = 0;
        if (!TextUtils.isEmpty(longString)) {
            try {
                result = Long.parseLong(longString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Coordinates are appended with Java's default double formatting, longitude first and then
     * latitude, in the markers parameter.
     */
    public static String buildStaticMapUrl(LatLng latLng) {
        return
                "http://api.map.baidu.com/staticimage?ak=YOUR_BAIDU_MAP_AK&width=720&height=320&markers="
                        + latLng.longitude + "," + latLng.latitude +
                        "&zoom=16&markerStyles=-1,http://app.company.example/images/map_icon_house_sign.png";
    }

    /**
     * 转为utf-8格式
     */
    public static InputStream toUtf8Stream(String str) {
        // Returns null if conversion fails; a null str throws NullPointerException inside the try,
        // which is caught, so null comes back for it as well.
        ByteArrayInputStream inputStream = null;
        try {

            inputStream = new ByteArrayInputStream(str.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputStream;
    }

    /**
     * 关键字高亮
     */
    public static SpannableString highlightMatches(int color, String text, String patternStr) {
        // patternStr is compiled as a regular expression, so "(" or "+" in a keyword acts as
        // syntax and an unbalanced one throws PatternSyntaxException; every match gets its own
        // span, and null or empty text yields an empty SpannableString.
        SpannableString spannableString;
        if (TextUtils.isEmpty(text)) {
            spannableString = new SpannableString("");
        } else {

            spannableString = new SpannableString(text);
            if (!TextUtils.isEmpty(patternStr)) {
                Pattern pattern = Pattern.compile(patternStr);
                Matcher matcher = pattern.matcher(spannableString);
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    spannableString.setSpan(new ForegroundColorSpan(color), start, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannableString;
    }

    /**
     * Has no empty checks, so a null text or array throws; patterns run in order, and overlapping
     * matches just stack spans of the same colour.
     */
    public static SpannableString highlightPatterns(int color, String text, String[] patternStrs) {
        SpannableString spannableString = new SpannableString(text);
        for (int i = 0; i < patternStrs.length; ++i) {
            Pattern pattern = Pattern.compile(patternStrs[i]);
            Matcher matcher = pattern.matcher(spannableString);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                spannableString.setSpan(new ForegroundColorSpan(color), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * One matching character anywhere in src returns true; a null src throws NullPointerException
     * from matcher.
     */
    public static boolean containsEmoji(String src) {
        // Emoji unicode range
        String regEx = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";
        Pattern pattern = Pattern.compile(regEx, Pattern.UNICODE_CASE
                | Pattern.CASE_INSENSITIVE);
        Matcher emojiMatcher = pattern.matcher(src);
        return emojiMatcher.find();
    }

    /**
     * 获取流中的字符串
     */
    public static String readStream(InputStream is, String encode) {
        // Null or empty encode falls back to UTF-8. Every line gets "\n", the last included, and
        // "\r\n" endings become "\n". The stream is left open. On IOException the return is the
        // text collected before the error, "" if reading never started.
        String line = "";
        StringBuffer sb = new StringBuffer();
        try {
            if (encode == null || encode.equals("")) {
                encode = "utf-8";
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, encode));
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * jsoup wraps even a fragment in a full document, so every img is found; an img without src
     * contributes an empty string.
     */
    public static List<String> extractImageSources(String html) {
        List<String> result = new ArrayList<>();
        Element doc = Jsoup.parse(html);
        Elements imgElements = doc.getElementsByTag("img");
        for (Element img : imgElements) {
            result.add(img.attr("src"));
        }
        return result;
    }

    /**
     * Moves each image's real src into its id and points src at the bundled loading image, with
     * width and height set to auto. The result is the whole serialized document, including the
     * html, head and body wrappers jsoup adds.
     */
    public static String rewriteImages(String html) {
        Document doc = Jsoup.parse(html);
        Elements imgElements = doc.getElementsByTag("img");
        for (Element img : imgElements) {
            img.attr("width", "auto");
            img.attr("height", "auto");
            img.attr("id", img.attr("src"));
            img.attr("src", "file:///android_asset/images/loading.png");
        }
        return doc.toString();
    }
}
