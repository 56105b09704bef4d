// Build tool (run by maven-antrun-plugin in generate-sources): puts the AAR libraries on the class
// path and makes R. It jetifies the AARs that still use the old support library, unzips each
// AAR's classes into the class output folder, merges the app's and the AARs' assets, runs
// Debian's aapt over the app's and the AARs' res, and writes the test_config.properties that
// Robolectric reads.
import java.io.*;
import java.lang.reflect.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class AarPrep {

    private static Map<String, String> args = new HashMap<>();

    public static void main(String[] argv) throws Exception {
        // Each argument is split at its first '=', so a value may itself hold '=': "work=/tmp/a=b"
        // gives key "work" and value "/tmp/a=b".
        for (String a : argv) {
            int eq = a.indexOf('=');
            args.put(a.substring(0, eq), a.substring(eq + 1));
        }
        File work = new File(args.get("work"));
        File classes = new File(args.get("classes"));
        File testClasses = new File(args.get("testClasses"));
        // The list sits beside the work folder, not in it, so it outlives the deleteTree(work)
        // below and can name files from the previous run.
        File extractedList = new File(work.getParentFile(), "aar-extracted.lst");

        // Library classes unzipped by the previous run go first, so no stale version stays.
        if (extractedList.exists()) {
            for (String line : Files.readAllLines(extractedList.toPath())) {
                // Only the recorded files are deleted; the folders they were unzipped into stay
                // behind.
                new File(line).delete();
            }
        }
        deleteTree(work);
        work.mkdirs();

        List<File> mainAars = listAars(new File(args.get("mainAars")));
        // A test AAR whose file name matches a main AAR is dropped, so a library on both paths is
        // unzipped once, into the main class output.
        Set<String> mainNames = new HashSet<>();
        for (File f : mainAars) mainNames.add(f.getName());
        List<File> testAars = new ArrayList<>();
        for (File f : listAars(new File(args.get("testAars")))) {
            if (!mainNames.contains(f.getName())) testAars.add(f);
        }

        List<File> all = new ArrayList<>(mainAars);
        all.addAll(testAars);
        // The map holds only the rewritten AARs, so getOrDefault below falls back to the untouched
        // file for every other one.
        Map<File, File> jetified = jetify(all, new File(work, "jetified"));

        List<String> extracted = new ArrayList<>();
        List<File> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        List<File> assetDirs = new ArrayList<>(List.of(new File(args.get("assets"))));
        for (File aar : all) {
            boolean main = mainAars.contains(aar);
            String name = aar.getName().replaceAll("\\.aar$", "");
            File dir = new File(work, name);
            // A null record keeps META-INF and logs nothing, since the work folder is wiped on
            // each run anyway.
            unzip(jetified.getOrDefault(aar, aar), dir, null);
            File target = main ? classes : testClasses;
            File jar = new File(dir, "classes.jar");
            // With a record given, META-INF entries are skipped and every written path is logged
            // for deletion by the next run.
            if (jar.exists()) unzip(jar, target, extracted);
            File[] libs = new File(dir, "libs").listFiles((d, n) -> n.endsWith(".jar"));
            if (libs != null) for (File lib : libs) unzip(lib, target, extracted);
            // Test-only AARs give classes alone; res, assets and R packages come only from main
            // AARs.
            if (!main) continue;
            File res = new File(dir, "res");
            String[] entries = res.list();
            // list() is null for a missing folder, so AARs with no res or an empty one never reach
            // aapt as an -S.
            if (entries != null && entries.length > 0) resDirs.add(res);
            assetDirs.add(new File(dir, "assets"));
            String pkg = manifestPackage(new File(dir, "AndroidManifest.xml"));
            // Package names keep first-seen order and appear once each; aapt gets them through
            // --extra-packages to write an R class for each.
            if (pkg != null && !packages.contains(pkg)) packages.add(pkg);
        }
        Files.write(extractedList.toPath(), extracted);

        // The APK holds the libraries' assets beside the app's (pdfbox-android's fonts and
        // tables); a file of the app's wins over a library's of the same name.
        File assets = new File(work, "assets");
        // The app's folder is first in assetDirs and copyNew never overwrites, so with fonts/a.ttf
        // in both the app and a library, the app's copy is kept.
        for (File dir : assetDirs) copyNew(dir, assets);
        // From here runAapt and writeTestConfig read the merged folder instead of the app's own.
        args.put("assets", assets.getPath());

        // aapt v1 keeps the first -S that defines a resource: the app, then the other libraries,
        // then Material, then AndroidX, with androidx.core last.
        resDirs.sort(Comparator.comparingInt(AarPrep::resRank));
        // List.sort is stable, so AARs of the same rank keep the alphabetical order from listAars.
        runAapt(resDirs, packages);
        writeTestConfig();
    }

    /**
     * Ranks come from the unzipped folder's name, the AAR name without ".aar"; androidx.core is
     * tested before plain androidx, so "androidx.core.core-ktx" ranks 3, not 2.
     */
    private static int resRank(File res) {
        String n = res.getParentFile().getName();
        if (n.startsWith("androidx.core.core-")) return 3;
        if (n.startsWith("androidx.")) return 2;
        if (n.startsWith("com.google.android.material.")) return 1;
        return 0;
    }

    /**
     * A missing folder makes listFiles return null, which gives an empty list; sorting by path
     * keeps the class and resource order the same on every run.
     */
    private static List<File> listAars(File dir) {
        File[] files = dir.listFiles((d, n) -> n.endsWith(".aar"));
        List<File> list = new ArrayList<>(files == null ? List.of() : Arrays.asList(files));
        Collections.sort(list);
        return list;
    }

    /**
     * Names from androidx, com.google.android. and com.google.firebase. are left as they are;
     * every other AAR is rewritten.
     */
    private static boolean needsJetifier(File aar) {
        String n = aar.getName();
        return !(n.startsWith("androidx.") || n.startsWith("com.google.android.")
                || n.startsWith("com.google.firebase."));
    }

    /** Jetifier's default configuration, called by reflection (the tool is written in Kotlin). */
    private static Map<File, File> jetify(List<File> aars, File outDir) throws Exception {
        Map<File, File> result = new LinkedHashMap<>();
        for (File aar : aars) {
            if (needsJetifier(aar)) result.put(aar, new File(outDir, aar.getName()));
        }
        // Returning before any Class.forName means the Jetifier classes are looked up only when
        // some AAR needs rewriting.
        if (result.isEmpty()) return result;
        outDir.mkdirs();
        Class<?> parser = Class.forName("com.android.tools.build.jetifier.core.config.ConfigParser");
        // A Kotlin object is reached through its static INSTANCE field, on which loadDefaultConfig
        // is then called.
        Object config = parser.getMethod("loadDefaultConfig").invoke(parser.getField("INSTANCE").get(null));
        Class<?> processorClass = Class.forName("com.android.tools.build.jetifier.processor.Processor");
        // The companion object is fetched as an instance, since its factory methods are not
        // static.
        Object companion = processorClass.getField("Companion").get(null);
        Method create = null;
        for (Method m : companion.getClass().getMethods()) {
            if (m.getName().equals("createProcessor3")) create = m;
        }
        Object processor = create.invoke(companion, config, false, false, true, false, false, null);
        Class<?> mappingClass = Class.forName("com.android.tools.build.jetifier.processor.FileMapping");
        Set<Object> mappings = new LinkedHashSet<>();
        for (Map.Entry<File, File> e : result.entrySet()) {
            mappings.add(mappingClass.getConstructor(File.class, File.class).newInstance(e.getKey(), e.getValue()));
        }
        Method transform = null;
        for (Method m : processorClass.getMethods()) {
            // transform2 is picked by name and a parameter count of 3, which separates it from
            // other methods of that name.
            if (m.getName().equals("transform2") && m.getParameterCount() == 3) transform = m;
        }
        // Every AAR in the map is written to its file under outDir, which the caller then unzips
        // in place of the original.
        transform.invoke(processor, mappings, true, false);
        return result;
    }

    private static void unzip(File zip, File to, List<String> record) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || (record != null && e.getName().startsWith("META-INF/"))) continue;
                File out = new File(to, e.getName());
                // Parent folders are made for each entry, since archives need not list their
                // directories as entries.
                out.getParentFile().mkdirs();
                // Each entry replaces any file of the same path, so a later jar wins over an
                // earlier one in the same output folder.
                Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                if (record != null) record.add(out.getAbsolutePath());
            }
        }
    }

    private static String manifestPackage(File manifest) throws IOException {
        if (!manifest.exists()) return null;
        // The first package="..." anywhere in the text is taken; a missing manifest or no match
        // gives null.
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest.toPath()));
        return m.find() ? m.group(1) : null;
    }

    private static void runAapt(List<File> libRes, List<String> packages) throws Exception {
        String androidJar = args.get("androidJar");
        if (!new File(androidJar).exists()) {
            throw new IllegalStateException(androidJar + " is missing: install Debian's android-framework-res");
        }
        File rOut = new File(args.get("rOut"));
        // The R output is wiped so R sources of libraries no longer present do not linger.
        deleteTree(rOut);
        rOut.mkdirs();
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", args.get("manifest"), "-I", androidJar,
                "-J", rOut.getPath(), "-F", args.get("apk")));
        File appRes = new File(args.get("res"));
        // The app's res goes before every library's, so its resources win under aapt's
        // first-definition rule.
        if (appRes.isDirectory()) cmd.addAll(List.of("-S", appRes.getPath()));
        for (File res : libRes) cmd.addAll(List.of("-S", res.getPath()));
        File assets = new File(args.get("assets"));
        if (assets.isDirectory()) cmd.addAll(List.of("-A", assets.getPath()));
        if (!packages.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
        Process p;
        try {
            // inheritIO sends aapt's output to the build log; failing to start the program
            // surfaces as an IOException.
            p = new ProcessBuilder(cmd).inheritIO().start();
        } catch (IOException e) {
            throw new IllegalStateException("aapt is missing: install Debian's aapt", e);
        }
        // waitFor blocks until aapt ends, and any non-zero exit code fails the build.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    private static void writeTestConfig() throws IOException {
        File config = new File(args.get("testConfig"));
        config.getParentFile().mkdirs();
        Properties props = new Properties();
        props.setProperty("android_merged_manifest", args.get("manifest"));
        props.setProperty("android_resource_apk", args.get("apk"));
        props.setProperty("android_merged_assets", args.get("assets"));
        // The custom package is the one in the app's manifest.
        props.setProperty("android_custom_package", manifestPackage(new File(args.get("manifest"))));
        try (OutputStream out = new FileOutputStream(config)) {
            props.store(out, null);
        }
    }

    private static void copyNew(File from, File to) throws IOException {
        File[] children = from.listFiles();
        // listFiles is null both for plain files and for missing paths; a missing path is not a
        // file, so an AAR with no assets folder copies nothing.
        if (children == null) {
            if (from.isFile() && !to.exists()) Files.copy(from.toPath(), to.toPath());
            return;
        }
        to.mkdirs();
        for (File c : children) copyNew(c, new File(to, c.getName()));
    }

    private static void deleteTree(File f) {
        File[] children = f.listFiles();
        // Children go first because File.delete fails on a folder that is not empty; a missing
        // path does nothing.
        if (children != null) for (File c : children) deleteTree(c);
        f.delete();
    }
}
