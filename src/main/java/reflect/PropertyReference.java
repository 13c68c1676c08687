package reflect;

/** A reference to a named property. */
public class PropertyReference {
    private final String name;

    public PropertyReference(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
