/*
 * Static helpers that concatenate strings, append to StringBuilder objects, or wrap small
 * arithmetic and logging calls. None keeps state, so each result depends only on the arguments and
 * on the builders, maps or listener passed in. Several methods mutate the caller's builder and
 * also return a string snapshot of it, so that builder keeps growing across calls. WXShare uses
 * newBuilder to start its share URL. appendChain and putBuilderValue return a new builder holding
 * only the suffix rather than the one they appended to.
 */
package util.text;

import android.util.Base64;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class StringUtil {

    /**
     * rangeSpan is a multiplier, not a divisor: value 5, rangeMin 2, rangeSpan 3 and base 1 give
     * (5-2)*3+1 = 10.
     */
    public static float mapRange(float value, float rangeMin, float rangeSpan, float base) {
        return (value - rangeMin) * rangeSpan + base;
    }

    public static int hashCombine(List list, int seed, int multiplier) {
        // Uses List.hashCode, so equal lists give equal results, and the int arithmetic wraps on
        // overflow; an empty list hashes to 1, so seed 2 and multiplier 31 give 93.
        int hc = list.hashCode();
        return (hc + seed) * multiplier;
    }

    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder builder) {
        // String concatenation prints "null" for a missing adapter or layout manager instead of
        // failing.
        String label = " " + recyclerView.toString() + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext();
        return builder.append(label).toString();
    }

    public static String appendClassName(Class clazz, StringBuilder builder, String suffix) {
        // getName returns the binary name, so a nested class such as Map.Entry appears as
        // "java.util.Map$Entry".
        String pkgName = clazz.getName();
        builder.append(pkgName).append(suffix);
        return builder.toString();
    }

    public static String concatLong(String prefix, long value) {
        return prefix + value;
    }

    public static String concatUri(String prefix, android.net.Uri uri) {
        return prefix + uri;
    }

    public static void concatDiscard(String prefix, int value) {
        String joined = prefix + value;
    }

    public static void concatDiscardPair(String a, String b) {
        String joined = a + b;
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatFile(String prefix, java.io.File file, String suffix) {
        return prefix + file + suffix;
    }

    public static void encodeBase64Into(String plainText, int len, StringBuilder tmp, StringBuffer result) {
        // len is passed as the flags argument of Base64.encodeToString (for example
        // Base64.NO_WRAP), and all of tmp, including anything it held before, is copied into
        // result.
        tmp.append(Base64.encodeToString(plainText.getBytes(StandardCharsets.UTF_8), len));
        result.append(tmp.toString());
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    public static String replaceAppendChar(StringBuilder builder, int start, int end, String replacement, char ch) {
        // replace throws StringIndexOutOfBoundsException when start is negative, past the length
        // or after end, but clamps an end past the length; "abcdef" with 1, 3, "X", '!' gives
        // "aXdef!".
        return builder.replace(start, end, replacement).append(ch).toString();
    }

    public static void appendIntStringPair(StringBuilder builder, int left, String leftLabel, int right, String rightLabel) {
        builder.append(left).append(leftLabel).append(right).append(rightLabel);
    }

    public static String appendIntString(StringBuilder builder, int number, String suffix) {
        builder.append(number);
        builder.append(suffix);
        return builder.toString();
    }

    public static void logAppend(StringBuilder builder, String msg) {
        String message = builder.append(msg).toString();
        // The whole builder is logged, so earlier contents repeat in every later log line.
        com.sigmob.sdk.base.common.logging.SigmobLog.i(message);
    }

    public static String appendTwo(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static void appendFour(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first).append(second).append(third).append(fourth);
    }

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    public static StringBuilder newBuilder(String initial) {
        StringBuilder builder = new StringBuilder();
        builder.append(initial);
        return builder;
    }

    public static StringBuilder buildIntString(String prefix, int value, String suffix) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix).append(value).append(suffix);
        return builder;
    }

    public static StringBuilder buildIntStringPair(String p1, int v1, String p2, int v2, String p3) {
        StringBuilder builder = new StringBuilder();
        builder.append(p1).append(v1).append(p2).append(v2).append(p3);
        return builder;
    }

    public static StringBuilder buildPair(String a, String b) {
        StringBuilder builder = new StringBuilder();
        return builder.append(a).append(b);
    }

    public static StringBuilder buildThree(String a, String b, String c) {
        StringBuilder builder = new StringBuilder();
        builder.append(a).append(b).append(c);
        return builder;
    }

    public static void logDebug(String tag, int value, String prefix) {
        // prefix becomes the log tag, and tag joined with value forms the message.
        android.util.Log.d(prefix, tag + value);
    }

    public static void sendUiError(int code, String msg, String extra, IUiListener listener) {
        UiError error = new UiError(code, msg, extra);
        // The listener is called synchronously on the caller's thread; a null listener throws
        // NullPointerException.
        listener.onError(error);
    }

    public static String concatPair(String a, String b) {
        return a + b;
    }

    public static StringBuilder buildFive(String a, String b, String c, String d, String e) {
        StringBuilder builder = new StringBuilder();
        return builder.append(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder appendChain(StringBuilder builder, String first, StringBuilder other, String suffix) {
        // builder keeps first, other receives builder's whole text, and the returned builder holds
        // only suffix.
        String firstAppended = builder.append(first).toString();
        other.append(firstAppended);
        StringBuilder result = new StringBuilder();
        result.append(suffix);
        return result;
    }

    public static StringBuilder putBuilderValue(StringBuilder builder, String append, java.util.HashMap map, String key, String suffix) {
        String value = builder.append(append).toString();
        // Any earlier value stored under key is replaced by builder's whole text after appending.
        map.put(key, value);
        StringBuilder result = new StringBuilder();
        result.append(suffix);
        return result;
    }
}
