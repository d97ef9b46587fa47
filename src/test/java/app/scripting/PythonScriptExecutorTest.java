/*
 * JUnit tests for PythonScriptExecutor through the ScriptExecutor interface. A map of variables
 * becomes names the script can read; a script file runs without the names of an earlier run on the
 * same executor; and a raised Python error reaches the caller as PyException. Scripts report by
 * writing to files in a TemporaryFolder, which is removed after each test.
 */
package app.scripting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.python.core.PyException;

public class PythonScriptExecutorTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final ScriptExecutor executor = new PythonScriptExecutor();

    private static String read(File file) throws Exception {
        // Reads the whole file as UTF-8 text.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void scriptTextSeesBoundVariables() throws Exception {
        File out = tmp.newFile("out.txt");
        Map<String, Object> vars = new HashMap<>();
        vars.put("name", "photo.jpg");
        vars.put("count", 3);
        vars.put("target", out.getPath());
        // Traced: count 3 is doubled to 6, and "%s x%d" turns name and 6 into "photo.jpg x6".
        executor.executeScript("with open(target, 'w') as f:\n    f.write('%s x%d' % (name, count * 2))\n", vars);
        assertEquals("photo.jpg x6", read(out));
    }

    @Test
    public void scriptFileRunsInAFreshInterpreter() throws Exception {
        File out = tmp.newFile("file-out.txt");
        File script = tmp.newFile("script.py");
        // defined records whether a global "name" exists at the moment the script starts.
        Files.write(script.toPath(), ("defined = 'name' in dir()\n"
                + "with open(target, 'w') as f:\n    f.write('%s %s' % (greeting, defined))\n").getBytes(StandardCharsets.UTF_8));
        Map<String, Object> first = new HashMap<>();
        first.put("name", "left over");
        first.put("greeting", "unused");
        first.put("target", out.getPath());
        // The first run binds "name"; the expected "hello False" shows that the file run cannot
        // see it.
        executor.executeScript("x = 1", first);
        Map<String, Object> vars = new HashMap<>();
        vars.put("greeting", "hello");
        vars.put("target", out.getPath());
        executor.executeFile(script, vars);
        assertEquals("hello False", read(out));
    }

    @Test
    public void raisingScriptReachesTheCaller() {
        try {
            executor.executeScript("raise ValueError('broken restore')", new HashMap<>());
            // fail throws AssertionError, which the PyException catch below does not stop, so the
            // test fails when executeScript returns normally.
            fail("the script's error was swallowed");
        } catch (PyException e) {
            // The exception text carries the message given to ValueError.
            assertTrue(e.toString().contains("broken restore"));
        }
    }
}
