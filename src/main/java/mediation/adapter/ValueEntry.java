package mediation.adapter;

import org.json.JSONObject;

/** A stored value and its JSON form. */
public class ValueEntry {
    public final Object value;

    public ValueEntry(Object value) {
        this.value = value;
    }

    public Object toJsonValue() {
        return JSONObject.wrap(value);
    }
}
