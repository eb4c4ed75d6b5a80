/*
 * Checks each StringUtil helper against an exact expected value under Robolectric. Where a helper
 * writes into arguments, it also checks the side effects on the builders, map and buffer passed
 * in. Logging is read back through ShadowLog. The RecyclerView label is compared with the view's
 * own private exceptionLabel, called by reflection. The UI error is caught by an anonymous
 * IUiListener.
 */
package util.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.util.Base64;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StringUtilTest {

    @Test
    public void helpersReturnWhatTheirCommentsState() throws Exception {
        assertEquals(10F, StringUtil.mapRange(5, 2, 3, 1), 0F);
        // A one-element list of -21 hashes to 31 - 21 = 10.
        assertEquals(403, StringUtil.hashCombine(Arrays.asList(-21), 3, 31));
        // A null list throws NullPointerException rather than yielding the seed.
        assertThrows(NullPointerException.class, () -> StringUtil.hashCombine(null, 3, 31));
        // Class.getName writes a nested type with '$', so Map.Entry gives java.util.Map$Entry
        // between the prefix and suffix.
        assertEquals("x java.util.Map$Entry;", StringUtil.appendClassName(Map.Entry.class, new StringBuilder("x "), ";"));
        assertEquals("null5", StringUtil.concatLong(null, 5));
        // StringBuilder index range 1 to 3 covers "bc", which becomes "X"; then '!' is appended.
        assertEquals("aXdef!", StringUtil.replaceAppendChar(new StringBuilder("abcdef"), 1, 3, "X", '!'));
        StringBuilder pair = new StringBuilder();
        StringUtil.appendIntStringPair(pair, 3, "x", 4, "y");
        assertEquals("3x4y", pair.toString());
        assertEquals("null", StringUtil.newBuilder(null).toString());

        StringBuilder builder = new StringBuilder("a");
        StringBuilder other = new StringBuilder("o");
        // Only the last argument comes back. As side effects, "b" goes onto builder, and builder's
        // new text "ab" goes onto other.
        assertEquals("s", StringUtil.appendChain(builder, "b", other, "s").toString());
        assertEquals("ab", builder.toString());
        assertEquals("oab", other.toString());
        HashMap<String, String> map = new HashMap<>();
        assertEquals("s", StringUtil.putBuilderValue(new StringBuilder("a"), "b", map, "k", "s").toString());
        assertEquals("ab", map.get("k"));

        StringBuffer result = new StringBuffer();
        // The output goes to the separate StringBuffer: the builder's "p:" followed by the NO_WRAP
        // Base64 of "hi".
        StringUtil.encodeBase64Into("hi", Base64.NO_WRAP, new StringBuilder("p:"), result);
        assertEquals("p:aGk=", result.toString());

        StringUtil.logDebug("tag", 5, "prefix");
        // The third argument is the log tag; the first two are joined into the message.
        assertEquals("tag5", ShadowLog.getLogsForTag("prefix").get(0).msg);

        Application app = RuntimeEnvironment.getApplication();
        RecyclerView recyclerView = new RecyclerView(app);
        recyclerView.setLayoutManager(new LinearLayoutManager(app));
        // exceptionLabel is private, so it is reached by reflection to build the expected text
        // instead of hard-coding it.
        Method label = RecyclerView.class.getDeclaredMethod("exceptionLabel");
        label.setAccessible(true);
        assertEquals("x" + label.invoke(recyclerView), StringUtil.appendExceptionLabel(recyclerView, new StringBuilder("x")));

        // A one-element array, so the anonymous listener can hand back the error it receives.
        UiError[] error = new UiError[1];
        StringUtil.sendUiError(-4, "msg", "detail", new IUiListener() {
            @Override public void onComplete(Object response) { }
            @Override public void onError(UiError e) { error[0] = e; }
            @Override public void onCancel() { }
        });
        // Code and message are passed through as given; "detail" is not checked.
        assertEquals(-4, error[0].errorCode);
        assertEquals("msg", error[0].errorMessage);
    }
}
