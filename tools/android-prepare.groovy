// Runs inside Maven (gmavenplus-plugin, phase generate-sources). Does what the Android Gradle plugin would:
//  1. unpacks every resolved AAR (main and test scope) to target/android/aar/<group>.<artifact>/
//     and swaps the artifact's file for its classes.jar, marking it "added to class path",
//     so maven-compiler-plugin, kotlin-maven-plugin and surefire all see the AAR classes;
//  2. copies each AAR's res/ to target/android/res/<name>/, rewriting what Debian's aapt 1 can't read;
//  3. runs aapt over src/main/res + all AAR res, producing target/android/resources.ap_ and R.java
//     for the app package; library packages get small R classes whose inner classes extend the app's;
//  4. writes com/android/tools/test_config.properties for Robolectric into target/test-classes;
//  5. compiles a copy of src/main/java without the files <android.excludes> names, plus stubs/.
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def basedir = project.basedir
def out = new File(project.build.directory, 'android')
def appPackage = project.properties['android.package'] ?: { throw new IllegalStateException('set <android.package> in pom.xml properties') }()
def extraPackages = (project.properties['android.extraPackages'] ?: '').split(/[,:\s]+/).findAll { it }
def frameworkRes = project.properties['android.frameworkRes'] ?: '/usr/share/android-framework-res/framework-res.apk'
def aapt = project.properties['android.aapt'] ?: 'aapt'
def manifest = new File(basedir, 'src/main/AndroidManifest.xml')
def appRes = new File(basedir, 'src/main/res')
def appAssets = new File(basedir, 'src/main/assets')
def maxApi = 29   // what framework-res.apk (Debian android-framework-res) knows

def run = { List cmd ->
    def p = new ProcessBuilder(cmd.collect { it.toString() }).redirectErrorStream(true).start()
    def lines = p.inputStream.text.readLines().findAll { !it.contains('ResourceType W') && it.trim() }  // noise from the 2nd -I
    if (p.waitFor() != 0) { lines.each { log.error("aapt: " + it) }; throw new RuntimeException("aapt failed, see the lines above") }
    lines.each { log.info("aapt: " + it) }
}

// ---- 1. AARs -> classes.jar on the class path --------------------------------------------------------------
def handler = new DefaultArtifactHandler('aar')
handler.addedToClasspath = true
handler.extension = 'jar'
handler.language = 'java'
def libs = []   // [name, resDir or null, package]
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def name = "${a.groupId}.${a.artifactId}"
    def dir = new File(out, "aar/${name}")
    def stamp = new File(dir, '.version')
    if (!stamp.exists() || stamp.text != a.version) {
        dir.deleteDir(); dir.mkdirs()
        new ZipFile(a.file).withCloseable { zip ->
            zip.entries().findAll { !it.directory }.each { e ->
                def f = new File(dir, e.name)
                f.parentFile.mkdirs()
                f.withOutputStream { os -> os << zip.getInputStream(e) }
            }
        }
        stamp.text = a.version
    }
    def jar = new File(dir, 'classes.jar')
    if (!jar.exists()) { // a resource-only AAR: give it an empty jar
        new java.util.jar.JarOutputStream(new FileOutputStream(jar)).close()
    }
    def nested = new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: []
    if (nested) {   // e.g. emoji2's libs/repackaged.jar: merge them with classes.jar into one jar
        def merged = new File(dir, 'classes-merged.jar')
        if (!merged.exists()) {
            def names = [] as Set
            new java.util.zip.ZipOutputStream(new FileOutputStream(merged)).withCloseable { zos ->
                ([jar] + nested).each { j ->
                    new ZipFile(j).withCloseable { z ->
                        z.entries().findAll { !it.directory && names.add(it.name) }.each { e ->
                            zos.putNextEntry(new java.util.zip.ZipEntry(e.name)); zos << z.getInputStream(e); zos.closeEntry()
                        }
                    }
                }
            }
        }
        jar = merged
    }
    a.file = jar
    a.artifactHandler = handler
    def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
    libs << [name: name, res: new File(dir, 'res'), pkg: pkg]
}

// ---- 2. AAR resources -> something aapt 1 (API 29) can compile ---------------------------------------------
def resOut = new File(out, 'res')
resOut.deleteDir()
def resDirs = []
libs.findAll { it.res.isDirectory() }.each { lib ->
    def dst = new File(resOut, lib.name)
    def macros = [:]
    lib.res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (f.parentFile.name.startsWith('values') && f.name.endsWith('.xml'))
            (f.getText('UTF-8') =~ /<macro name="([^"]+)">([^<]*)<\/macro>/).each { m -> macros[m[1]] = m[2].trim() }
    }
    def expand
    expand = { String s -> s.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, n -> expand(macros[n]) } }
    lib.res.eachDir { d ->
        def v = (d.name =~ /-v(\d+)$/)
        if (v.find() && (v.group(1) as int) > maxApi) { log.debug("skip ${lib.name}/${d.name}"); return }
        d.eachFile(groovy.io.FileType.FILES) { f ->
            def target = new File(dst, "${d.name}/${f.name}")
            target.parentFile.mkdirs()
            if (!f.name.endsWith('.xml')) { target.bytes = f.bytes; return }
            def t = f.getText('UTF-8')
            if (d.name.startsWith('values')) {
                t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                t = t.replaceAll(/<id name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
                t = t.replaceAll(/\s*<macro name="[^"]+">[^<]*<\/macro>/, '')
                t = t.replaceAll(/<dimen name="([^"]+)">([0-9.]+%p?)<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
                // framework attrs re-declared with a format inside a declare-styleable
                t = t.replaceAll(/<attr format="[^"]*" name="(android:[^"]+)"/, '<attr name="$1"')
                t = t.replaceAll(/<attr name="(android:[^"]+)" format="[^"]*"/, '<attr name="$1"')
                // the same attr twice in one declare-styleable
                t = t.replaceAll(/(?s)<declare-styleable[^>]*>.*?<\/declare-styleable>/) { String block ->
                    def seen = [] as Set
                    block.replaceAll(/<attr name="([^"]+)"\s*\/>/) { all, n -> seen.add(n) ? all : '' }
                }
            } else {
                t = t.replace('"@id/', '"@+id/')   // aapt 1 wants ids declared before use
            }
            if (t.contains('@macro/')) t = expand(t)
            target.setText(t, 'UTF-8')
        }
    }
    resDirs << dst
}

// android:lStar (API 31) is used by androidx.core's ColorStateListItem styleable: aapt 1 gets it from a tiny
// "android" package with that one attribute at its real id, passed as a second -I.
def ext = new File(out, 'android-ext')
new File(ext, 'res/values').mkdirs()
new File(ext, 'AndroidManifest.xml').text = '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n'
new File(ext, 'res/values/attrs.xml').text = '<resources><attr name="lStar" format="float"/></resources>\n'
new File(ext, 'res/values/public.xml').text = '<resources><public type="attr" name="lStar" id="0x01010647"/></resources>\n'
def extApk = new File(out, 'android-ext.apk')
run([aapt, 'package', '-f', '-x', '-M', "${ext}/AndroidManifest.xml", '-S', "${ext}/res", '-F', extApk.path])

// ---- 3. aapt: resource apk + R.java ------------------------------------------------------------------------
def gen = new File(out, 'gen')
gen.deleteDir(); gen.mkdirs()
def apk = new File(out, 'resources.ap_')
def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay',
           '-M', manifest.path, '-I', frameworkRes, '-I', extApk.path, '-J', gen.path, '-F', apk.path]
if (appRes.isDirectory()) cmd += ['-S', appRes.path]          // first -S wins: app before libraries
resDirs.each { cmd += ['-S', it.path] }
if (appAssets.isDirectory()) cmd += ['-A', appAssets.path]
run(cmd)

def rFile = new File(gen, appPackage.replace('.', '/') + '/R.java')
def rText = rFile.getText('UTF-8').replace('public static final class', 'public static class')
rFile.setText(rText, 'UTF-8')
def inner = (rText =~ /public static class (\w+)/).collect { it[1] }
(libs*.pkg + extraPackages).unique().findAll { it != appPackage }.each { pkg ->
    def f = new File(gen, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.text = "package ${pkg};\n\n/** Generated: resolves to the merged ids of ${appPackage}.R */\npublic final class R {\n    private R() {}\n" +
        inner.collect { "    public static final class ${it} extends ${appPackage}.R.${it} { private ${it}() {} }\n" }.join('') + "}\n"
}
project.addCompileSourceRoot(gen.path)

// ---- 4. Robolectric's build-system properties ------------------------------------------------------------
def cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
def props = new Properties()
props['android_merged_manifest'] = manifest.absolutePath
props['android_resource_apk'] = apk.absolutePath
props['android_custom_package'] = appPackage
cfg.withWriter { props.store(it, 'written by tools/android-prepare.groovy') }
log.info("android: ${libs.size()} AARs on the class path, ${resDirs.size()} res folders, R for ${appPackage} + ${libs*.pkg.unique().size() + extraPackages.size()} packages")

// ---- 5. Sources: src/main/java less <android.excludes> (one list for kotlinc and javac), plus stubs/ ----------
def javaRoot = new File(basedir, 'src/main/java')
def excludes = (project.properties['android.excludes'] ?: '').readLines()*.trim().findAll { it && !it.startsWith('#') }
def matchers = excludes.collect { java.nio.file.FileSystems.default.getPathMatcher("glob:" + it) }
def srcCopy = new File(out, 'src')
srcCopy.deleteDir()
new File(project.build.outputDirectory).deleteDir()   // no class of an excluded file may linger from an earlier build
int kept = 0, left = 0
javaRoot.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = javaRoot.toPath().relativize(f.toPath())
    if (matchers.any { it.matches(rel) }) { left++; return }
    def dst = new File(srcCopy, rel.toString())
    dst.parentFile.mkdirs()
    java.nio.file.Files.copy(f.toPath(), dst.toPath())
    kept++
}
project.compileSourceRoots.remove(javaRoot.absolutePath)
project.addCompileSourceRoot(srcCopy.path)
def stubs = new File(basedir, 'stubs')
if (stubs.isDirectory()) project.addCompileSourceRoot(stubs.path)
log.info("android: compiling ${kept} files of src/main/java (${left} excluded) and stubs/")
