/*
 * Runs Python code through Jython, giving each run a fresh PythonInterpreter whose variables come
 * from the supplied map.
 */
package app.scripting;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import org.apache.tools.ant.BuildException;
import org.python.util.PythonInterpreter;

public class PythonScriptExecutor implements ScriptExecutor {

    public PythonScriptExecutor() {
    }

    @Override
    public void executeScript(String s, Map map) throws BuildException {
        PythonInterpreter interpreter = createInterpreter(map);

        interpreter.exec(s);
    }

    @Override
    public void executeFile(File file, Map map) throws BuildException {
        PythonInterpreter interpreter = createInterpreter(map);

        try {
            // getCanonicalPath can throw IOException, which is rethrown as a BuildException.
            interpreter.execfile(file.getCanonicalPath());
        } catch (IOException ioe) {
            throw new BuildException(ioe);
        }
    }

    /**
     * Each map key, which must be a String or a ClassCastException follows, becomes a Python
     * variable bound to its value; a null map throws NullPointerException.
     */
    public final PythonInterpreter createInterpreter(Map map) {
        PythonInterpreter interpreter = new PythonInterpreter();
        for (Iterator iter = map.entrySet().iterator(); iter.hasNext();) {
            Map.Entry entry  = (Map.Entry)iter.next();
            interpreter.set((String)entry.getKey(), entry.getValue());
        }

        return interpreter;
    }

}
