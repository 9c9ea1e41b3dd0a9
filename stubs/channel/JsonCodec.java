// Stand-in for the Flutter engine's JSON method codec: calls and replies as UTF-8 JSON through org.json.
package channel;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A call is {"method": name, "args": arguments}. A success reply is [result]; an error reply is
 * [code, message, details].
 */
public class JsonCodec {
    public static final JsonCodec instance = new JsonCodec();

    /** Reads from the buffer's position to its limit without moving the position. */
    public Call decodeCall(ByteBuffer message) throws JSONException {
        // Bad JSON or a missing method throws JSONException here, where Flutter's JSONMethodCodec
        // throws IllegalArgumentException.
        JSONObject json = new JSONObject(StandardCharsets.UTF_8.decode(message.duplicate()).toString());
        Object arguments = json.opt("args");
        return new Call(json.getString("method"), arguments == JSONObject.NULL ? null : arguments);
    }

    public ByteBuffer encodeSuccess(Object result) {
        return encode(new JSONArray().put(wrap(result)));
    }

    /** The error envelope of a handler's exception, with the fixed code "error". */
    public ByteBuffer encodeError(String message, Object details) {
        return encodeError("error", message, details);
    }

    public ByteBuffer encodeError(String code, String message, Object details) {
        return encode(new JSONArray().put(wrap(code)).put(wrap(message)).put(wrap(details)));
    }

    /**
     * Like JSONObject.wrap, except that map keys of any type become strings (JSONObject.wrap drops a
     * map whose keys are not strings, such as the keyboard's Long key codes); null becomes JSONObject.NULL.
     */
    public static Object wrap(Object value) {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof Map) {
            JSONObject json = new JSONObject();
            for (Object entry : ((Map) value).entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                try {
                    json.put(String.valueOf(e.getKey()), wrap(e.getValue()));
                } catch (JSONException ex) {
                    throw new IllegalArgumentException(ex);
                }
            }
            return json;
        }
        if (value instanceof Collection) {
            JSONArray json = new JSONArray();
            for (Object item : (Collection) value) {
                json.put(wrap(item));
            }
            return json;
        }
        return JSONObject.wrap(value);
    }

    /** UTF-8 text of a wrapped value; a top-level string is quoted. */
    public static ByteBuffer encode(Object json) {
        String text = json instanceof String ? JSONObject.quote((String) json) : String.valueOf(json);
        return ByteBuffer.wrap(text.getBytes(StandardCharsets.UTF_8));
    }
}
