// Build helper run with `java AarTool.java ...` (Java 17 source launcher) from the poms.
//   prepare <pom.xml> <aar dir> <target>: unzips the pom's AARs (in pom order) into <target>/aar/,
//     rewrites the two support-library AARs to androidx (jetifier), makes their res/ readable for
//     aapt v1, unzips their classes into <target>/classes and writes <target>/aapt-res.txt (one res
//     folder a line) and <target>/aapt-packages.txt (packages whose R aapt must write).
//   classes <aar dir> <out>: unzips the classes of every AAR in <aar dir> into <out>.
//   link <libs target> <manifest> <app res> <target>: runs aapt for the app (R.java for the app and
//     the libraries into <target>/generated-sources/r, <target>/resources.ap_), and copies the app's
//     R.java alone into <target>/generated-sources/app-r for kotlinc.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AarTool {
    /**
     * aapt links against this framework package through -I, so android: attributes and resources
     * in the app and library folders resolve against it.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    /**
     * Dispatches on the first argument. The others are read by position without a count check, so
     * a missing argument throws ArrayIndexOutOfBoundsException before any work starts.
     */
    public static void main(String[] a) throws Exception {
        switch (a[0]) {
            case "prepare" -> prepare(Path.of(a[1]), Path.of(a[2]), Path.of(a[3]));
            case "classes" -> {
                try (Stream<Path> s = Files.list(Path.of(a[1]))) {
                    // Sorting by path fixes the order. Because unzipClasses keeps the first copy
                    // of a class, the AAR whose file name sorts first supplies any class that two
                    // AARs share.
                    for (Path p : s.filter(p -> p.toString().endsWith(".aar")).sorted().toList()) {
                        unzipClasses(p, Path.of(a[2]));
                    }
                }
            }
            case "link" -> link(Path.of(a[1]), Path.of(a[2]), Path.of(a[3]), Path.of(a[4]));
            default -> throw new IllegalArgumentException(a[0]);
        }
    }

    /**
     * prepare handles each matched AAR in turn: jetify it if needed, unpack it, merge its classes,
     * patch its res/, and note its res folder and R package. The two list files are written only
     * after every AAR is done.
     */
    static void prepare(Path pom, Path aarDir, Path target) throws Exception {
        Path done = target.resolve("aapt-res.txt");
        // aapt-res.txt is written last, so its time marks the end of a run. The step is skipped
        // only when it is newer than every file under the pom and this source; newest gives 0 for
        // a missing path.
        if (Files.exists(done) && Files.getLastModifiedTime(done).toMillis()
                > newest(List.of(pom, pom.resolveSibling("AarTool.java")))) {
            System.out.println("AARs already prepared");
            return;
        }
        String text = Files.readString(pom);
        // Only dependencies whose groupId, artifactId, version and type elements touch, in this
        // order, with type aar, are found.
        Matcher m = Pattern.compile("<groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId>"
                + "<version>([^<]+)</version><type>aar</type>").matcher(text);
        List<String> resDirs = new ArrayList<>(), packages = new ArrayList<>();
        while (m.find()) {
            // Group g, artifact a and version 1.0 give the folder aar/g.a and the file g.a-1.0.aar
            // in aarDir.
            String name = m.group(1) + "." + m.group(2);
            Path aar = aarDir.resolve(name + "-" + m.group(3) + ".aar");
            // The rewritten copy goes to target/jetified under the same file name, and every later
            // step reads that copy instead of the original.
            if (needsJetifier(aar)) aar = jetify(aar, target.resolve("jetified").resolve(aar.getFileName()));
            Path dir = target.resolve("aar").resolve(name);
            // unzip overwrites files of the same name but leaves files from earlier runs in place.
            unzip(aar, dir);
            // All AARs share target/classes, and the first copy of a class is kept, so a
            // dependency listed earlier in the pom wins a clash.
            unzipClasses(aar, target.resolve("classes"));
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) {
                // fixValues runs first, so writeIds scans the patched files. The ids file goes
                // into res/values, so aapt reads it as part of this library.
                fixValues(res);
                writeIds(res, res.resolve("values/zz_declared_ids.xml"));
                // Stored as an absolute path, so the list does not depend on the working directory
                // of a later link call.
                resDirs.add(res.toAbsolutePath().toString());
            }
            Path rtxt = dir.resolve("R.txt");
            // Only a library with a non-empty R.txt adds a package. The first package="..." in its
            // manifest is taken, and a manifest without one adds nothing.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
                Matcher pm = Pattern.compile("package=\"([^\"]+)\"")
                        .matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (pm.find()) packages.add(pm.group(1));
            }
        }
        // Written before the aapt-res.txt marker, so a run that stops here leaves the marker stale
        // and the next run repeats the work.
        Files.write(target.resolve("aapt-packages.txt"), packages);
        Files.write(done, resDirs);
        System.out.println(resDirs.size() + " res folders, " + packages.size() + " R packages");
    }

    /** True for an AAR built on the old support library (mentions android/support, never androidx). */
    static boolean needsJetifier(Path aar) throws IOException {
        byte[] all = allBytes(Files.newInputStream(aar));
        // ISO-8859-1 maps every byte to one char, so any content decodes and ASCII names match
        // byte for byte.
        String s = new String(all, StandardCharsets.ISO_8859_1);
        return (s.contains("android/support/") || s.contains("android.support.")) && !s.contains("androidx");
    }

    static byte[] allBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipInputStream z = new ZipInputStream(in)) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                byte[] b = z.readAllBytes();
                // Only entry contents are appended, not entry names. A .jar entry is expanded
                // recursively, so jars inside jars are searched too.
                out.write(e.getName().endsWith(".jar") ? allBytes(new ByteArrayInputStream(b)) : b);
            }
        }
        return out.toByteArray();
    }

    /**
     * The jetifier classes are reached by reflection. The out folder is created first, and out is
     * returned so prepare can use the new copy in place of the input.
     */
    static Path jetify(Path in, Path out) throws Exception {
        Files.createDirectories(out.getParent());
        // Reflection: the jetifier-processor jars come on the class path from the pom.
        Class<?> parser = Class.forName("com.android.tools.build.jetifier.core.config.ConfigParser");
        // loadDefaultConfig is called on the INSTANCE object of ConfigParser.
        Object config = parser.getMethod("loadDefaultConfig").invoke(parser.getField("INSTANCE").get(null));
        Class<?> proc = Class.forName("com.android.tools.build.jetifier.processor.Processor");
        Object companion = proc.getField("Companion").get(null);
        // The method is looked up by exact parameter types, so config.getClass() must match the
        // declared type. The flags are passed as they stand.
        Object p = companion.getClass().getMethod("createProcessor3", config.getClass(), boolean.class,
                boolean.class, boolean.class, boolean.class, boolean.class, String.class)
                .invoke(companion, config, false, false, true, false, true, null);
        Class<?> fm = Class.forName("com.android.tools.build.jetifier.processor.FileMapping");
        // One FileMapping pairs the input AAR file with the output file.
        Object mapping = fm.getConstructor(File.class, File.class).newInstance(in.toFile(), out.toFile());
        // transform2 gets a set holding this single mapping. Its return value is not read; the
        // caller relies on out existing afterwards.
        proc.getMethod("transform2", Set.class, boolean.class, boolean.class).invoke(p, Set.of(mapping), true, false);
        System.out.println("jetified " + in.getFileName());
        return out;
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                // After normalize, a name such as ../x resolves outside dir and fails the
                // startsWith test, so that entry is skipped.
                Path f = dir.resolve(e.getName()).normalize();
                if (!f.startsWith(dir)) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(f);
                } else {
                    Files.createDirectories(f.getParent());
                    // REPLACE_EXISTING lets a repeat run unpack over the same folder.
                    Files.copy(z, f, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** Unzips classes.jar and libs/*.jar of an AAR into out (first copy of a class wins). */
    static void unzipClasses(Path aar, Path out) throws IOException {
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                String n = e.getName();
                // Takes classes.jar at the top level and any .jar under libs/, including
                // subfolders of libs/.
                if (!n.equals("classes.jar") && !(n.startsWith("libs/") && n.endsWith(".jar"))) continue;
                // The nested jar is read into memory, because a ZipInputStream cannot open an
                // entry as a zip in place.
                try (ZipInputStream j = new ZipInputStream(new ByteArrayInputStream(z.readAllBytes()))) {
                    for (ZipEntry c; (c = j.getNextEntry()) != null; ) {
                        String cn = c.getName();
                        // && binds tighter than ||, so a META-INF entry is skipped unless it ends
                        // in .kotlin_module. Directories and module-info.class are always skipped.
                        if (c.isDirectory() || cn.endsWith("module-info.class")
                                || cn.startsWith("META-INF/") && !cn.endsWith(".kotlin_module")) continue;
                        Path f = out.resolve(cn).normalize();
                        // The exists check keeps the first copy of a class. Files.copy has no
                        // REPLACE_EXISTING here and would throw on a second copy without it.
                        if (!f.startsWith(out) || Files.exists(f)) continue;
                        Files.createDirectories(f.getParent());
                        Files.copy(j, f);
                    }
                }
            }
        }
    }

    /** What aapt v1 rejects in modern values files: <id name=.../> and format= on re-declared android: attrs. */
    static void fixValues(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            // Only XML files whose parent folder name starts with values are rewritten, such as
            // values/attrs.xml or values-v21/styles.xml.
            for (Path f : s.filter(p -> p.getParent().getFileName().toString().startsWith("values")
                    && p.toString().endsWith(".xml")).toList()) {
                String x = Files.readString(f);
                // For example, <id name="x"/> becomes <item type="id" name="x"/>, and <attr
                // name="android:textSize" format="dimension"/> loses its format, whether format
                // comes after name or before it.
                String y = x.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                        .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
                // A file is written back only when a rewrite changed it, so untouched files keep
                // their modification time.
                if (!x.equals(y)) Files.writeString(f, y);
            }
        }
    }

    /** Declares every @+id name of a res tree up front, so a forward @id/x links with aapt v1. */
    static void writeIds(Path res, Path out) throws IOException {
        // The TreeSet removes duplicates and sorts the ids, so the same tree always produces the
        // same file.
        Set<String> ids = new TreeSet<>();
        // A name ends at the first character other than a letter, digit, underscore or dot.
        Pattern p = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
        try (Stream<Path> s = Files.walk(res)) {
            // Every XML file in the tree is scanned, not only layouts. The output file is skipped,
            // so ids declared by an earlier run are not read back in.
            for (Path f : s.filter(q -> q.toString().endsWith(".xml") && !q.equals(out)).toList()) {
                Matcher m = p.matcher(Files.readString(f, StandardCharsets.ISO_8859_1));
                while (m.find()) ids.add(m.group(1));
            }
        }
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) b.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.createDirectories(out.getParent());
        // The file is rewritten in full on every call.
        Files.writeString(out, b.append("</resources>\n"));
    }

    /**
     * link builds one aapt package command from the app and library res folders, runs it, and then
     * copies the app's own R.java out of the generated tree.
     */
    static void link(Path libs, Path manifest, Path appRes, Path target) throws Exception {
        Path ap = target.resolve("resources.ap_"), gen = target.resolve("generated-sources/r");
        Path appR = target.resolve("generated-sources/app-r");
        List<String> libRes = Files.readAllLines(libs.resolve("aapt-res.txt"));
        // The check compares resources.ap_ with the manifest, the app res tree and the
        // aapt-res.txt list. The library res folders themselves are not walked.
        if (Files.exists(ap) && Files.exists(appR) && newest(List.of(manifest, appRes, libs.resolve("aapt-res.txt")))
                < Files.getLastModifiedTime(ap).toMillis()) {
            System.out.println("resources.ap_ is up to date");
            return;
        }
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", FRAMEWORK));
        if (Files.isDirectory(appRes)) {
            // The app's ids are written under target/aapt/app-ids, outside the app res folder, and
            // that folder is passed as a second -S.
            Path ids = target.resolve("aapt/app-ids");
            writeIds(appRes, ids.resolve("values/ids.xml"));
            cmd.addAll(List.of("-S", appRes.toString(), "-S", ids.toString()));
        }
        for (String r : libRes) cmd.addAll(List.of("-S", r));
        Files.createDirectories(gen);
        // target/aapt holds the app ids and also receives the text symbols file from
        // --output-text-symbols.
        Files.createDirectories(target.resolve("aapt"));
        cmd.addAll(List.of("-J", gen.toString(), "--output-text-symbols", target.resolve("aapt").toString(),
                "-F", ap.toString()));
        List<String> pkgs = Files.readAllLines(libs.resolve("aapt-packages.txt"));
        // The packages are joined with colons, so aapt also writes an R.java for each library
        // package into the -J folder.
        if (!pkgs.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", pkgs)));
        // Deleted before aapt runs, so a failed run leaves no resources.ap_ for the up-to-date
        // check to treat as current.
        Files.deleteIfExists(ap);
        int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
        // A non-zero exit throws before the app R.java is copied.
        if (rc != 0) throw new IllegalStateException("aapt failed (" + rc + ")");
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        // For example, package com.ae.aesporttv gives com/ae/aesporttv/R.java, which is copied
        // from generated-sources/r to generated-sources/app-r.
        Path rel = Path.of(m.group(1).replace('.', '/'), "R.java");
        Files.createDirectories(appR.resolve(rel).getParent());
        Files.copy(gen.resolve(rel), appR.resolve(rel), StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * Returns the latest modification time of any file or folder under the roots, the roots
     * included. It returns 0 when none of them exist.
     */
    static long newest(List<Path> roots) throws IOException {
        long t = 0;
        for (Path r : roots) {
            if (!Files.exists(r)) continue;
            try (Stream<Path> s = Files.walk(r)) {
                for (Path f : s.toList()) t = Math.max(t, Files.getLastModifiedTime(f).toMillis());
            }
        }
        return t;
    }
}
