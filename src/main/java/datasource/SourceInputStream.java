package datasource;

import java.io.FilterInputStream;
import java.io.InputStream;

/** The stream of a data source's bytes. */
public class SourceInputStream extends FilterInputStream {
    public SourceInputStream(InputStream in) {
        super(in);
    }
}
