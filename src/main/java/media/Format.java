package media;

/** What a track says of itself: language, role flags and label. */
public class Format {
    public final String language;
    public final int roleFlags;
    public final String label;

    public Format(String language, int roleFlags, String label) {
        this.language = language;
        this.roleFlags = roleFlags;
        this.label = label;
    }
}
