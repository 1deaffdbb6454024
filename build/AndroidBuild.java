/*
 * Runs the Android build steps in a fixed order from main, and every step shares the static base
 * and target paths. unpackAars fills two lists that aapt reads: the resource directories and the
 * extra R packages. It also returns jars that join the compile class path. aapt writes R sources
 * under target/generated-sources/r, and compile then compiles them as one more source root.
 * compile hands its XML problem log to gate, whose verdict becomes the process exit status. The
 * AAR unpacking, aapt and the key generation each skip their work when their outputs already exist
 * or are newer than their inputs.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;

/**
 * The Android side of the Maven build (run by exec-maven-plugin in the compile phase):
 * 1. unpacks the AARs that maven-dependency-plugin copied to target/aar, puts their classes on the class path
 *    (target/classes, test-only ones in target/test-classes) and rewrites the three things in their res/ that
 *    Debian's aapt v1 rejects;
 * 2. runs aapt over src/main/res and the AARs' res: com.nortavex.R and the libraries' R, and target/resources.ap_;
 * 3. writes Robolectric's test_config.properties and the server stand-in's TLS key and trust store;
 * 4. compiles src/main/java and stubs/ (not stubs/server) with the Eclipse compiler, -proceedOnError while
 *    build/not-yet-compiling.txt lists files, from a sorted list that leaves out what build/left-out.txt names;
 * 5. the gate: fails when a file that is not on build/not-yet-compiling.txt has a compile problem, or when a
 *    listed file compiles clean (with gate.update=true it rewrites the list instead).
 * Arguments: project dir, gate.update, the compile class path.
 */
public class AndroidBuild {

    /**
     * Both are absolute and set once at the start of main; every other method resolves its paths
     * against them, so main must run first.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        // Boolean.parseBoolean reads anything other than "true", in any case, as false.
        boolean update = Boolean.parseBoolean(args[1]);
        List<String> classpath = new ArrayList<>();
        for (String entry : args[2].split(File.pathSeparator)) {
            // The output directory is dropped from the class path because compile writes into it
            // with -d; the main AARs' classes reach the class path as their own jars instead. The
            // comparison is on absolute paths, so a relative entry is resolved against the working
            // directory, not base.
            if (!Paths.get(entry).toAbsolutePath().equals(target.resolve("classes"))) classpath.add(entry);
        }
        List<Path> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        // Order matters: unpackAars must run before aapt, which needs the res directories and
        // packages it collects, and aapt before compile, which compiles the R sources aapt
        // generates.
        classpath.addAll(unpackAars(resDirs, packages));
        aapt(resDirs, packages);
        testConfig();
        keys();
        // A failed gate exits with status 1 so the Maven phase fails; exceptions from the earlier
        // steps propagate out of main instead.
        if (!compile(classpath, update)) System.exit(1);
    }

    /**
     * Returns the jars of the main AARs, sorted within each AAR, and adds to resDirs and packages
     * as a side effect. target/aar/test holds the full set of AARs: a name also found in
     * target/aar/main is a main dependency, any other is test-only.
     */
    static List<String> unpackAars(List<Path> resDirs, Set<String> packages) throws IOException {
        List<String> jars = new ArrayList<>();
        Set<String> main = list(target.resolve("aar/main"));
        for (String name : list(target.resolve("aar/test"))) {
            boolean test = !main.contains(name);
            Path dir = target.resolve("aar/x/" + name);
            // An AAR is unzipped, fixed and copied only when its directory under aar/x is absent;
            // an AAR replaced under the same file name is not picked up again until that directory
            // is removed.
            if (!Files.exists(dir)) {
                unzip(target.resolve("aar/test/" + name), dir);
                fixRes(dir.resolve("res"));
                try (Stream<Path> s = Files.walk(dir)) {
                    // Every jar inside, the classes jar and any under libs/, is expanded into the
                    // output class directory; a class present in two jars ends up as the copy
                    // unzipped last.
                    for (Path jar : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) {
                        unzip(jar, target.resolve(test ? "test-classes" : "classes"));
                    }
                }
            }
            // Test-only AARs stop here: their classes are only in test-classes, and their
            // resources and R classes are not built.
            if (test) continue;
            try (Stream<Path> s = Files.walk(dir)) {
                s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(p -> jars.add(p.toString()));
            }
            if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res"));
            Path rtxt = dir.resolve("R.txt");
            // Only AARs with a non-empty R.txt get an R class; the package comes from the first
            // package="..." found in their manifest.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(dir.resolve("AndroidManifest.xml")));
                // the first commit holds these two R classes with fixed ids
                if (m.find() && !m.group(1).equals("androidx.lifecycle.runtime")
                        && !m.group(1).equals("androidx.lifecycle.viewmodel.savedstate")) packages.add(m.group(1));
            }
        }
        return jars;
    }

    /**
     * Names of the .aar files directly in dir, sorted, so AARs are handled in a stable order; a
     * missing directory counts as empty.
     */
    static Set<String> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return new TreeSet<>();
        try (Stream<Path> s = Files.list(dir)) {
            return s.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".aar")).collect(Collectors.toCollection(TreeSet::new));
        }
    }

    /**
     * Directory entries are skipped because each file creates its own parents. An entry whose
     * normalized path lands outside dest, such as ../x, is skipped too, and existing files are
     * overwritten.
     */
    static void unzip(Path zip, Path dest) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest) || e.isDirectory()) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** aapt v1 rejects &lt;id name&gt; in values, format= on android: attrs in styleables and forward @id/ in layouts. */
    static void fixRes(Path res) throws IOException {
        // An AAR without res/ has nothing to fix.
        if (!Files.isDirectory(res)) return;
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        for (Path f : files) {
            // The resource type is read from the parent directory's name by prefix, so qualified
            // folders such as values-v21 or layout-land are fixed too.
            String dir = f.getParent().getFileName().toString(), text = read(f), fixed = text;
            if (dir.startsWith("values")) {
                // For example <id name="foo"/> becomes <item type="id" name="foo"/>, which
                // declares the same id.
                fixed = fixed.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                // Each <attr ...> tag whose name starts with android: loses its format attributes,
                // e.g. <attr name="android:textSize" format="dimension"/> becomes <attr
                // name="android:textSize"/>; quoteReplacement keeps a $ or \ in the tag from being
                // read as a group reference.
                Matcher m = Pattern.compile("<attr [^>]*name=\"android:[^>]*>").matcher(fixed);
                StringBuffer sb = new StringBuffer();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(m.group().replaceAll(" format=\"[^\"]*\"", "")));
                fixed = m.appendTail(sb).toString();
            } else if (dir.startsWith("layout")) {
                // Every "@id/x" becomes "@+id/x", which declares the id where it is used, so a
                // reference placed before the view that declares it is accepted.
                fixed = fixed.replace("\"@id/", "\"@+id/");
            }
            // Only changed files are written, so unchanged ones keep their timestamps.
            if (!fixed.equals(text)) Files.write(f, fixed.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * One aapt package run produces both the R java sources and the packaged resources.ap_.
     */
    static void aapt(List<Path> resDirs, Set<String> packages) throws Exception {
        Path manifest = base.resolve("src/main/AndroidManifest.xml"), apk = target.resolve("resources.ap_");
        long newest = newest(base.resolve("src/main/res"), base.resolve("src/main/assets"), manifest, target.resolve("aar/main"));
        // Skipped when resources.ap_ is newer than every file and directory under the app's res,
        // assets, manifest and aar/main; changes under aar/test alone do not trigger a rerun.
        if (Files.exists(apk) && Files.getLastModifiedTime(apk).toMillis() > newest) return;
        Path r = target.resolve("generated-sources/r");
        // The R directory is emptied first, so R classes of packages no longer listed do not
        // linger and get compiled.
        deleteTree(r);
        Files.createDirectories(r);
        // -m creates package directories under -J, --auto-add-overlay lets later -S directories
        // add resources the earlier ones lack, and -I links against the installed framework
        // resources.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-S", base.resolve("src/main/res").toString()));
        // The AAR res directories follow the app's own; aapt takes the first match from left to
        // right, so an app resource wins over an AAR resource of the same name.
        for (Path d : resDirs) cmd.addAll(Arrays.asList("-S", d.toString()));
        if (Files.isDirectory(base.resolve("src/main/assets"))) cmd.addAll(Arrays.asList("-A", base.resolve("src/main/assets").toString()));
        // --extra-packages makes aapt also write an R class for each collected library package,
        // carrying the same ids as com.nortavex.R.
        cmd.addAll(Arrays.asList("--extra-packages", String.join(":", packages), "-J", r.toString(), "-F", apk.toString()));
        // inheritIO sends aapt's output to the build log.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            // The APK is deleted on failure, so its timestamp cannot make the next run skip aapt.
            Files.deleteIfExists(apk);
            throw new IllegalStateException("aapt failed");
        }
    }

    /**
     * Latest modification time in milliseconds over all files and directories under the given
     * paths, with missing paths skipped; 0 when none exists, which makes any existing APK count as
     * current.
     */
    static long newest(Path... paths) throws IOException {
        long newest = 0;
        for (Path p : paths) {
            if (!Files.exists(p)) continue;
            try (Stream<Path> s = Files.walk(p)) {
                for (Path f : s.collect(Collectors.toList())) newest = Math.max(newest, Files.getLastModifiedTime(f).toMillis());
            }
        }
        return newest;
    }

    /**
     * Rewritten on every run; it names the app manifest, the APK aapt wrote and com.nortavex as
     * the R package, and the test runtime reads it from the test class path.
     */
    static void testConfig() throws IOException {
        Path f = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        Files.write(f, ("android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=com.nortavex\n").getBytes(StandardCharsets.UTF_8));
    }

    /** The server stand-in's TLS key, for the hosts in stubs/server/served-hosts.txt, and a trust store holding it. */
    static void keys() throws Exception {
        Path dir = target.resolve("stub-tls"), hosts = base.resolve("stubs/server/served-hosts.txt");
        Path trust = dir.resolve("truststore.p12");
        // Up to date when the trust store is newer than the host list. The trust store is written
        // last, so a run that failed midway leaves none and is redone. The host list must exist,
        // because its timestamp is read unconditionally.
        if (Files.exists(trust) && Files.getLastModifiedTime(trust).compareTo(Files.getLastModifiedTime(hosts)) > 0) return;
        // Clearing the directory keeps -genkeypair from failing on an alias that already exists in
        // an old keystore.
        deleteTree(dir);
        Files.createDirectories(dir);
        // Blank and # lines are skipped; hosts a.test and b.test give SAN=dns:a.test,dns:b.test,
        // so one certificate covers every host.
        String san = Files.readAllLines(hosts).stream().map(String::trim).filter(h -> !h.isEmpty() && !h.startsWith("#"))
                .map(h -> "dns:" + h).collect(Collectors.joining(","));
        // keytool is taken from the JDK running this build.
        String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        // Generates a self-signed EC P-256 certificate, valid for 3650 days, with its private key.
        run(keytool, "-genkeypair", "-alias", "stub", "-keyalg", "EC", "-groupname", "secp256r1", "-dname", "CN=server stand-in",
                "-ext", "SAN=" + san, "-validity", "3650", "-storetype", "PKCS12", "-keystore", dir.resolve("keystore.p12").toString(),
                "-storepass", "changeit", "-keypass", "changeit");
        // The certificate is exported and then imported as a trusted entry, so the trust store
        // holds the certificate without the private key.
        run(keytool, "-exportcert", "-alias", "stub", "-keystore", dir.resolve("keystore.p12").toString(), "-storepass", "changeit",
                "-file", dir.resolve("stub.cer").toString());
        run(keytool, "-importcert", "-noprompt", "-alias", "stub", "-file", dir.resolve("stub.cer").toString(),
                "-storetype", "PKCS12", "-keystore", trust.toString(), "-storepass", "changeit");
    }

    /**
     * Standard error is merged into standard output and read to the end before waiting, so the
     * process cannot stall on a full pipe; a nonzero exit throws with the command and its output.
     */
    static void run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IllegalStateException(String.join(" ", cmd) + "\n" + out);
    }

    static boolean compile(List<String> classpath, boolean update) throws Exception {
        Path listFile = base.resolve("build/not-yet-compiling.txt");
        // The list file is optional, while build/left-out.txt must exist or readAllLines throws.
        List<String> listLines = Files.exists(listFile) ? Files.readAllLines(listFile) : new ArrayList<>();
        Set<String> listed = entries(listLines);
        Set<String> leftOut = entries(Files.readAllLines(base.resolve("build/left-out.txt")));
        List<String> sources = new ArrayList<>();
        for (String root : new String[]{"src/main/java", "stubs", "target/generated-sources/r"}) {
            Path dir = base.resolve(root);
            if (!Files.isDirectory(dir)) continue;
            try (Stream<Path> s = Files.walk(dir)) {
                // Paths are kept relative to base with forward slashes, such as
                // src/main/java/com/Foo.java, the form both lists use; stubs/server is always left
                // out.
                s.filter(p -> p.toString().endsWith(".java")).map(p -> base.relativize(p).toString().replace('\\', '/'))
                        .filter(p -> !p.startsWith("stubs/server/") && !leftOut.contains(p)).forEach(sources::add);
            }
        }
        // Sorting gives the compiler the same order on every run.
        Collections.sort(sources);
        Path argFile = target.resolve("ecj-sources.txt"), log = target.resolve("ecj-problems.xml");
        // The sources go into an @ argument file, which keeps the command line short however many
        // sources there are.
        Files.write(argFile, sources.stream().map(s -> base.resolve(s).toString()).collect(Collectors.toList()));
        // -maxProblems 100000 keeps every error in the log, which the gate needs to find all
        // failing files; the .xml name makes -log write XML; -nowarn leaves only errors.
        List<String> args = new ArrayList<>(Arrays.asList("--release", "8", "-proc:none", "-encoding", "UTF-8", "-g",
                "-nowarn", "-maxProblems", "100000", "-noExit", "-log", log.toString(),
                "-d", target.resolve("classes").toString(), "-classpath", String.join(File.pathSeparator, classpath)));
        // While files are still listed, -proceedOnError makes the compiler write class files even
        // for sources with errors; with an empty list, errors block them.
        if (!listed.isEmpty()) args.add(0, "-proceedOnError");
        args.add("@" + argFile);
        // A stale log is removed so gate never reads the problems of an earlier run.
        Files.deleteIfExists(log);
        StringWriter out = new StringWriter();
        // Console output is captured and dropped and the return value ignored; gate judges the
        // result from the log alone.
        org.eclipse.jdt.core.compiler.batch.BatchCompiler.compile(args.toArray(new String[0]), new PrintWriter(out), new PrintWriter(out), null);
        return gate(log, listFile, listLines, listed, update);
    }

    /**
     * Trimmed lines other than blanks and # comments, as a sorted set, so a duplicate counts once.
     */
    static Set<String> entries(List<String> lines) {
        return lines.stream().map(String::trim).filter(l -> !l.isEmpty() && !l.startsWith("#")).collect(Collectors.toCollection(TreeSet::new));
    }

    /**
     * Reads the compiler's XML log and returns whether the build may pass.
     */
    static boolean gate(Path log, Path listFile, List<String> listLines, Set<String> listed, boolean update) throws Exception {
        // The DOCTYPE is removed so the parser has no external DTD to load.
        String xml = read(log).replaceFirst("<!DOCTYPE[^>]*>", "");
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        Map<String, List<String>> errors = new TreeMap<>();
        NodeList sources = doc.getElementsByTagName("source");
        for (int i = 0; i < sources.getLength(); i++) {
            Element source = (Element) sources.item(i);
            // The log's absolute path is made relative to base in the lists' form, so it can be
            // compared with their entries.
            String path = base.relativize(Paths.get(source.getAttribute("path"))).toString().replace('\\', '/');
            NodeList problems = source.getElementsByTagName("problem");
            for (int j = 0; j < problems.getLength(); j++) {
                Element problem = (Element) problems.item(j);
                // Only ERROR counts; warnings and other severities never do.
                if (!problem.getAttribute("severity").equals("ERROR")) continue;
                String message = ((Element) problem.getElementsByTagName("message").item(0)).getAttribute("value");
                // Each error line reads path:line: message; errors is a TreeMap, so files come out
                // sorted by path.
                errors.computeIfAbsent(path, k -> new ArrayList<>()).add(path + ":" + problem.getAttribute("line") + ": " + message);
            }
        }
        // All errors are written, in update mode too.
        try (PrintWriter w = new PrintWriter(Files.newBufferedWriter(target.resolve("compile-problems.txt")))) {
            errors.values().forEach(l -> l.forEach(w::println));
        }
        int total = errors.values().stream().mapToInt(List::size).sum();
        System.out.println("[build] " + errors.size() + " files with " + total + " compile errors (all in target/compile-problems.txt)");
        if (update) {
            // The rewritten list keeps only lines starting with #, in their order, followed by
            // every failing file; other lines and blanks are dropped, and update mode always
            // passes.
            List<String> lines = listLines.stream().filter(l -> l.startsWith("#")).collect(Collectors.toList());
            lines.addAll(errors.keySet());
            Files.write(listFile, lines);
            System.out.println("[build] build/not-yet-compiling.txt rewritten: " + errors.size() + " files");
            return true;
        }
        boolean ok = true;
        // Both directions fail the gate. Example: listed {A, B}, errors in {A, C}: C fails as an
        // unlisted file, B fails as a listed file that compiled clean, and A passes.
        for (Map.Entry<String, List<String>> e : errors.entrySet()) {
            if (listed.contains(e.getKey())) continue;
            ok = false;
            System.out.println("[gate] compile problems in a file that is in the build:");
            // At most 20 errors per file are printed; the full set is in compile-problems.txt.
            e.getValue().stream().limit(20).forEach(l -> System.out.println("  " + l));
        }
        for (String file : listed) {
            // A listed path that was not compiled at all, such as one also in left-out.txt, has no
            // errors and so fails here as well.
            if (!errors.containsKey(file)) {
                ok = false;
                System.out.println("[gate] compiles now, take it off build/not-yet-compiling.txt: " + file);
            }
        }
        return ok;
    }

    static String read(Path p) throws IOException {
        return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
    }

    /**
     * Reverse path order puts every entry before its parent directory, so each directory is
     * already empty when deleted; a missing dir is a no-op.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
