/*
 * Contract for running script text or a script file with named variables from a map, with failures
 * reported as BuildException.
 */
package app.scripting;

import java.io.File;
import java.util.Map;

import org.apache.tools.ant.BuildException;

public interface ScriptExecutor {

    public void executeScript(String s, Map map) throws BuildException;

    public void executeFile(File file, Map map) throws BuildException;

}
