package support;

public final class StringHelper {
    private StringHelper() {
    }

    public static String appendAndClose(StringBuilder sb, String str, char close) {
        return sb.append(str).append(close).toString();
    }
}
