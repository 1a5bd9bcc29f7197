/*
 * Small static helpers join strings with numbers, URIs, types, fragments and views, either with +
 * into a new String or through a StringBuilder. Methods that take a builder append to the caller's
 * own instance, so earlier contents appear in the result and the new text stays in the builder
 * afterwards. Some finish by logging the text or putting it into a map. Null values append as the
 * text null, but a null parser, class or builder argument throws.
 */
package app.util;

import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.download.Logger;

import com.umeng.commonsdk.debug.UMLogUtils;

import java.lang.reflect.Type;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

@SuppressWarnings("unused")
public class StringHelper {

    /**
     * Shifts source relative to center, scales it, then moves it to position; source 10, center 4,
     * scale 2, position 1 gives (10 - 4) * 2 + 1 = 13.
     */
    public static float scaleOffset(float source, float center, float scale, float position) {
        return (source - center) * scale + position;
    }

    /**
     * For a Class object, its toString adds a "class " or "interface " prefix before the name.
     */
    public static String concatType(String str, Type type) {
        return str + type;
    }

    public static String concatTwo(String str1, String str2){
        return str1 + str2;
    }

    public static String concatLong(String str, long value) {
        return str + value;
    }

    public static String concatUri(String str, Uri uri){
        return str + uri;
    }

    public static String concatInt(String str, int value) {
        return str + value;
    }

    public static String concatThree(String str, String str2, String str3){
        return str + str2 + str3;
    }

    public static StringBuilder newBuilderWith(String str){
        return new StringBuilder().append(str);
    }

    public static StringBuilder newBuilderWithThree(String str1, String str2, String str3){
        return new StringBuilder().append(str1).append(str2).append(str3);
    }

    public static StringBuilder newBuilderWithTwo(String str1, String str2){
        return new StringBuilder().append(str1).append(str2);
    }

    public static String concatFragment(String str, Fragment fragment, String text){
        return str + fragment + text;
    }

    /**
     * text is the log tag, not part of the message; the fragment stays appended to the caller's
     * builder.
     */
    public static void logFragment(StringBuilder builder, Fragment fragment, String text){
        Log.d(text, builder.append(fragment).toString());
    }

    public static StringBuilder newBuilderWithFive(String format, String name, String p1, String p2, String d3){
        return new StringBuilder().append(format).append(name).append(p1).append(p2).append(d3);
    }

    /**
     * For example "w=", 3, ", h=", 4 gives "w=3, h=4".
     */
    public static String concatTwoInts(String str1, int first, String str2, int second) {
        return str1 + first + str2 + second;
    }

    public static StringBuilder newBuilderWithFourParts(String str1, int first, String str2, int second, String str3){
        return new StringBuilder().append(str1).append(first).append(str2).append(second).append(str3);
    }

    /**
     * Calls getPositionDescription on parser; the description and text both remain in the caller's
     * builder.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String text){
        builder.append(parser.getPositionDescription());
        return builder.append(text).toString();
    }

    /**
     * Returns the builder open, unlike concatIntAndText, so callers can keep appending.
     */
    public static StringBuilder newBuilderWithIntAndText(String str1, int value, String str2){
        return new StringBuilder().append(str1).append(value).append(str2);
    }

    public static String concatIntAndText(String str1, int value, String str2) {
        return str1 + value + str2;
    }

    /**
     * Appends the RecyclerView's toString and returns the builder's full contents.
     */
    public static String appendViewInfo(RecyclerView recyclerView, StringBuilder builder){
        builder.append(recyclerView);
        return builder.toString();
    }

    /**
     * The simple name is written twice, around first; Foo with " extends " and "!" on an empty
     * builder yields "Foo extends Foo!". An anonymous class has an empty simple name.
     */
    public static String appendSimpleNames(Class clazz, StringBuilder builder, String first, String second){
        builder.append(clazz.getSimpleName());
        builder.append(first);
        builder.append(clazz.getSimpleName());
        return builder.append(second).toString();
    }

    public static String appendTwoTexts(StringBuilder builder, String text1, String text2){
        builder.append(text1);
        return builder.append(text2).toString();
    }

    public static String appendIntAndText(StringBuilder builder, int value, String text){
        builder.append(value);
        return builder.append(text).toString();
    }

    /**
     * Appends what UMLogUtils.makeUrl builds from text, not text itself.
     */
    public static String appendUrl(String text, StringBuilder builder){
        builder.append(UMLogUtils.makeUrl(text));
        return builder.toString();
    }

    /**
     * The map receives a String snapshot of the whole builder, so later appends do not change the
     * stored value.
     */
    public static void putBuiltLong(StringBuilder builder, long value, Map params, String key){
        builder.append(value);
        params.put(key, builder.toString());
    }

    /**
     * Passes the builder's full text to Logger.d, and text stays in the caller's builder.
     */
    public static void printBuilder(StringBuilder builder, String text){
        builder.append(text);
        Logger.d(builder.toString());
    }

    public static void printLine(String str, String text){
        Logger.d(str + text);
    }

    /**
     * The int appends as decimal digits and the char as itself, so 7, "px", ';' adds "7px;".
     */
    public static void appendMixed(StringBuilder builder, int value, String text, char ch){
        builder.append(value)
                .append(text)
                .append(ch);
    }

    /**
     * Same snapshot rule as putBuiltLong: anything appended earlier is stored too.
     */
    public static void putAppended(StringBuilder builder, String text, Map params, String key){
        builder.append(text);
        params.put(key, builder.toString());
    }

    /**
     * No separator is added here; slash supplies one only between dir and dir2, so "a", "/", "b",
     * "k" adds "a/bk".
     */
    public static void appendFour(StringBuilder builder, String dir, String slash, String dir2, String key){
        builder.append(dir)
                .append(slash)
                .append(dir2)
                .append(key);
    }

    /**
     * Only the throwable's toString is logged under TAG at error level, not its stack trace.
     */
    public static void logError(String text, Throwable throwable, String TAG){
        Log.e(TAG, text + throwable);
    }

}
