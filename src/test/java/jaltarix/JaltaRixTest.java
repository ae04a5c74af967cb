/*
 * Checks JaltaRix's command-line handling by running it as a separate Java process and reading its
 * merged output. One test covers no arguments, a non-numeric customer id and a trailing flag
 * without a value, then asserts the temporary folder is still empty.
 */
package jaltarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JaltaRixTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /* Runs JaltaRix in a child JVM, since it calls System.exit, and returns what it printed. */
    private String run(String... args) throws Exception {
        // Uses the running JVM's own java binary and classpath so the child loads the same
        // classes.
        List<String> cmd = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), "jaltarix.JaltaRix"));
        cmd.addAll(Arrays.asList(args));
        // Merging stderr into stdout lets one read capture both usage and error text.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Reading to end of stream before waitFor keeps the child from blocking on a full pipe.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        p.waitFor();
        return out;
    }

    @Test
    public void missingOrBadOptionsPrintUsageOrErrorAndWriteNothing() throws Exception {
        String dire = dir.getRoot().getPath() + "/";
        String usage = run();
        assertTrue(usage, usage.contains("0.0.10") && usage.contains("JaltaRix -c <customer_id> -d <output_directory>"));
        String badNumber = run("-c", "abc", "-d", dire);
        assertTrue(badNumber, badNumber.startsWith("Error For input string: \"abc\""));
        String flagLast = run("-c", "1", "-d");
        assertTrue(flagLast, flagLast.startsWith("Error"));
        assertEquals(0, dir.getRoot().list().length);
    }
}
