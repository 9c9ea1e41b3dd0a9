// Stand-in for an encoder's field descriptor: a field name and its annotations keyed by annotation type.
package encoding;

import java.util.Map;

public class FieldSpec {
    public final String name;
    public final Map properties;

    public FieldSpec(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }
}
