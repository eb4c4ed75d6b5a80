// Stand-in for the Tencent TMS/DK ad SDK (not served here): how its "Shark" channel writes a record
// (the object's public fields as JSON) and fills one back from that text. With strict set, a field the
// text lacks is an error; otherwise it keeps its value.
package app.device;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class Serializer {
    public static String toText(Object object) {
        JSONObject json = new JSONObject();
        try {
            for (Field field : fields(object)) {
                json.put(field.getName(), field.get(object));
            }
        } catch (IllegalAccessException | JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    public static JSONObject parse(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static <T> T fill(JSONObject json, T target, boolean strict) {
        try {
            for (Field field : fields(target)) {
                Object value = json.opt(field.getName());
                Class<?> type = field.getType();
                if (value == null) {
                    if (strict) {
                        throw new IllegalArgumentException("no " + field.getName());
                    }
                } else if (type == int.class) {
                    field.setInt(target, ((Number) value).intValue());
                } else if (type == long.class) {
                    field.setLong(target, ((Number) value).longValue());
                } else {
                    field.set(target, value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return target;
    }

    private static List<Field> fields(Object object) {
        List<Field> fields = new ArrayList<>();
        for (Field field : object.getClass().getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                fields.add(field);
            }
        }
        return fields;
    }
}
