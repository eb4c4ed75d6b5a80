package data.codec.params;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Puts the fields to be signed in key order and joins them as key=value pairs with "&", so the
 * app and the server build the same string from the same fields.
 */
public class ParamSorter {

    public String sort(HashMap<String, String> map) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return builder.toString();
    }
}
