/*
 * Exercises two sides of MediationAdapter in one Robolectric test. It builds a label from a Format
 * made of system properties, and it parses a manifest file into a MediaManifest whose root values
 * and streams are then printed.
 */
package mediation.adapter;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import datasource.SourceInputStream;
import manifest.MediaManifest;
import media.Format;

/**
 * Prints the track label for -Dlanguage and -DroleFlags, and the summary of the manifest file
 * named by -Dmanifest, through MediationAdapter.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {
    @Test
    public void run() throws IOException {
        // Integer.decode accepts decimal, 0x hex or leading-0 octal, so -DroleFlags=0x400 and 1024
        // give the same flags; an absent language becomes an empty string.
        Format format = new Format(System.getProperty("language", ""),
                Integer.decode(System.getProperty("roleFlags", "0")), "");
        MediationAdapter labels = new MediationAdapter(RuntimeEnvironment.getApplication().getResources());
        System.out.println("Track label: \"" + labels.getLanguageLabel(format) + "\"");

        File file = new File(System.getProperty("manifest", "example/sample.ism.xml"));
        MediaManifest m;
        try (SourceInputStream in = new SourceInputStream(new FileInputStream(file))) {
            // The try-with-resources closes the stream even when parsing throws, and the cast
            // expects the adapter built with 22 to return a MediaManifest.
            m = (MediaManifest) new MediationAdapter(22).parseFeed(Uri.fromFile(file), in);
        }
        // Duration divided by timeScale gives seconds; for example, 1200000000 over the default
        // 10000000 prints 120.0 s.
        System.out.println("Manifest " + m.baseUri + ": version " + m.majorVersion + "." + m.minorVersion
                + ", duration " + (double) m.duration / m.timeScale + " s" + (m.isLive ? ", live" : ""));
        for (MediaManifest.Stream s : m.streams) {
            System.out.println("  " + s.type + " \"" + s.name + "\" " + s.url + " bitrates " + s.bitrates
                    + ", chunk starts " + s.chunkStartTimes);
        }
    }
}
