/*
 * Prepares an Android app's Maven build in one pass driven by main: it unpacks the listed AARs
 * into the class output folders, builds one aapt command from the app's res and the main AARs'
 * res, runs it, then writes a properties file naming the manifest, resource APK and app package.
 * unpackAll must run before aapt because the folders it returns, in list order, become the library
 * -S arguments, and it rewrites their values files into a form aapt accepts. Every error goes
 * through fail, which ends the JVM instead of throwing.
 */
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Readies a plain Maven build of an Android app for javac and Robolectric. Run by
 * exec-maven-plugin in generate-sources as a JDK 11+ single-file program:
 *
 * <pre>java src/build/AndroidPrep.java BASEDIR BUILD_DIR FRAMEWORK_RES_APK [EXTRA_PACKAGES] [AAPT]</pre>
 *
 * EXTRA_PACKAGES (colon-separated) get an R of their own too, beside the app's and the libraries'.
 *
 * <ol>
 *   <li>unpacks each AAR named in BUILD_DIR/aar/main.txt and BUILD_DIR/aar/test.txt (written
 *       just before by maven-dependency-plugin:build-classpath, in Maven's resolution order) to
 *       BUILD_DIR/aar/NAME, and extracts the classes of its classes.jar and libs/*.jar into
 *       BUILD_DIR/classes (compile and runtime AARs) or BUILD_DIR/test-classes (test-only AARs),
 *       so that javac and Surefire see them;
 *   <li>runs aapt over src/main/res and every compile/runtime AAR's res (app first, then the
 *       libraries in Maven order), giving R.java for the app and for each library package in
 *       BUILD_DIR/generated-sources/aapt, and the resource APK BUILD_DIR/resources.ap_;
 *   <li>writes BUILD_DIR/test-classes/com/android/tools/test_config.properties, through which
 *       Robolectric finds the manifest, the resource APK and the R package.
 * </ol>
 */
public class AndroidPrep {
  public static void main(String[] args) throws Exception {
    Path base = Paths.get(args[0]).toAbsolutePath();
    Path target = Paths.get(args[1]).toAbsolutePath();
    String frameworkRes = args[2];
    String extra = args.length > 3 ? args[3] : "";
    String aapt = args.length > 4 ? args[4] : "aapt";
    // aapt needs this APK as its -I input, so a missing file stops the run before anything is
    // unpacked or deleted.
    if (!Files.isRegularFile(Paths.get(frameworkRes))) {
      fail(frameworkRes + " is missing: apt-get install -y aapt android-framework-res");
    }

    Path manifest = base.resolve("src/main/AndroidManifest.xml");
    // Read before unpacking so a manifest without a package attribute fails early; the same value
    // is later dropped from the extra packages and written as the custom package.
    String appPackage = manifestPackage(manifest);

    // Only the main AARs are kept for resources; test-only AARs add classes to test-classes, but
    // none of their res reaches aapt.
    List<Path> mainAars = unpackAll(target.resolve("aar/main.txt"), target, target.resolve("classes"));
    unpackAll(target.resolve("aar/test.txt"), target, target.resolve("test-classes"));

    Path gen = target.resolve("generated-sources/aapt");
    Path apk = target.resolve("resources.ap_");
    // Wiping the folder keeps R files of libraries that are no longer listed out of the next
    // compile.
    deleteTree(gen);
    Files.createDirectories(gen);

    List<String> cmd = new ArrayList<>();
    cmd.add(aapt);
    cmd.add("package");
    cmd.add("-f"); // overwrite the .ap_
    cmd.add("-m"); // make package directories under -J
    cmd.add("--auto-add-overlay");
    cmd.add("-M");
    cmd.add(manifest.toString());
    cmd.add("-I");
    cmd.add(frameworkRes);
    cmd.add("-J");
    cmd.add(gen.toString());
    cmd.add("-F");
    cmd.add(apk.toString());
    // aapt gives earlier -S folders precedence, so the app's res goes first and overrides
    // same-named library resources; an app res tree holding no files is not passed at all.
    Path appRes = base.resolve("src/main/res");
    if (nonEmptyDir(appRes)) {
      cmd.add("-S");
      cmd.add(appRes.toString());
    }
    Set<String> libPackages = new LinkedHashSet<>();
    for (Path aar : mainAars) {
      Path res = aar.resolve("res");
      Path rTxt = aar.resolve("R.txt");
      boolean hasRes = nonEmptyDir(res);
      if (hasRes) {
        cmd.add("-S");
        cmd.add(res.toString());
      }
      // A library gets its own R when its R.txt is non-empty or, with no R.txt, when its res holds
      // files; so an AAR with no res but a non-empty R.txt still gets one, while an empty R.txt
      // suppresses it even if res has files.
      boolean hasR = Files.isRegularFile(rTxt) ? Files.size(rTxt) > 0 : hasRes;
      if (hasR) {
        libPackages.add(manifestPackage(aar.resolve("AndroidManifest.xml")));
      }
    }
    // Empty pieces are skipped, so an empty argument or "a::b" adds nothing extra; the
    // LinkedHashSet keeps first-seen order and drops a package named twice.
    for (String p : extra.split(":")) {
      if (!p.isEmpty()) {
        libPackages.add(p);
      }
    }
    // aapt already writes the app's R from the manifest package, so that package must not be
    // listed again; the option is left out entirely when no library needs an R.
    libPackages.remove(appPackage);
    if (!libPackages.isEmpty()) {
      cmd.add("--extra-packages");
      cmd.add(String.join(":", libPackages));
    }
    Path assets = base.resolve("src/main/assets");
    if (nonEmptyDir(assets)) {
      cmd.add("-A");
      cmd.add(assets.toString());
    }
    run(cmd);

    Properties config = new Properties();
    config.setProperty("android_merged_manifest", manifest.toString());
    config.setProperty("android_resource_apk", apk.toString());
    config.setProperty("android_custom_package", appPackage);
    Path configFile = target.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(configFile.getParent());
    try (OutputStream out = Files.newOutputStream(configFile)) {
      config.store(out, "written by src/build/AndroidPrep.java");
    }
    System.out.println("[AndroidPrep] " + mainAars.size() + " AARs, R for " + appPackage + " + "
        + libPackages.size() + " library packages, " + apk);
  }

  /** Unpacks each AAR listed (colon-separated) in listFile; returns the unpacked folders. */
  static List<Path> unpackAll(Path listFile, Path target, Path classesDir) throws IOException {
    List<Path> dirs = new ArrayList<>();
    if (!Files.isRegularFile(listFile)) {
      return dirs;
    }
    String list = new String(Files.readAllBytes(listFile), "UTF-8").trim();
    if (list.isEmpty()) {
      return dirs;
    }
    Files.createDirectories(classesDir);
    // Split on the platform path separator, a colon on Unix and a semicolon on Windows, and
    // handled in list order, which is also the order of the returned folders.
    for (String entry : list.split(java.io.File.pathSeparator)) {
      Path aar = Paths.get(entry.trim());
      // .../group/artifact/version/artifact-version.aar -> artifact-version
      String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
      Path dir = target.resolve("aar").resolve(name);
      deleteTree(dir); // unpacked afresh each build: cheap, and never stale
      unzip(aar, dir);
      // classes.jar comes first and the libs jars follow in sorted order; because unzip replaces
      // existing files, a class found in several jars or AARs ends up as the copy unzipped last.
      List<Path> jars = new ArrayList<>();
      jars.add(dir.resolve("classes.jar"));
      if (Files.isDirectory(dir.resolve("libs"))) {
        try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
          s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
        }
      }
      for (Path jar : jars) {
        if (Files.isRegularFile(jar)) {
          unzip(jar, classesDir);
        }
      }
      fixValuesForAapt1(dir.resolve("res"));
      dirs.add(dir);
    }
    return dirs;
  }

  /**
   * AARs are made by aapt2, whose values files may say {@code <id name="x"/>}; aapt (1) only
   * knows {@code <item type="id" name="x"/>} ("error: Found tag id where item is expected").
   */
  static void fixValuesForAapt1(Path res) throws IOException {
    if (!Files.isDirectory(res)) {
      return;
    }
    List<Path> files = new ArrayList<>();
    try (Stream<Path> s = Files.walk(res)) {
      s.filter(p -> p.getParent().getFileName().toString().startsWith("values")
              && p.toString().endsWith(".xml"))
          .forEach(files::add);
    }
    for (Path f : files) {
      String xml = new String(Files.readAllBytes(f), "UTF-8");
      // Only the self-closing form with a lone name attribute is rewritten: <id name="toolbar"/>
      // becomes <item type="id" name="toolbar"/>, while an id tag with other attributes or a
      // separate closing tag is left as it is.
      String fixed = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
      if (!fixed.equals(xml)) {
        Files.write(f, fixed.getBytes("UTF-8"));
      }
    }
  }

  /**
   * Creates parent folders for each file because archives need not list their directories, and
   * replaces existing files. An entry whose normalized path leaves dest, such as ../x, aborts with
   * an IOException before anything is written for it.
   */
  static void unzip(Path zip, Path dest) throws IOException {
    Path root = dest.normalize();
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        Path out = root.resolve(e.getName()).normalize();
        if (!out.startsWith(root)) {
          throw new IOException("bad entry " + e.getName() + " in " + zip);
        }
        if (e.isDirectory()) {
          Files.createDirectories(out);
        } else {
          Files.createDirectories(out.getParent());
          Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  /**
   * Returns the root element's package attribute; getAttribute yields an empty string when it is
   * absent, which ends the run through fail, so a returned value is never empty.
   */
  static String manifestPackage(Path manifest) throws Exception {
    String p = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(manifest.toFile())
        .getDocumentElement().getAttribute("package");
    if (p.isEmpty()) {
      fail("no package attribute in " + manifest);
    }
    return p;
  }

  /**
   * True only when a regular file exists somewhere below dir; a missing path or a tree of empty
   * folders counts as empty, so aapt never gets an -S or -A argument for it.
   */
  static boolean nonEmptyDir(Path dir) throws IOException {
    if (!Files.isDirectory(dir)) {
      return false;
    }
    try (Stream<Path> s = Files.walk(dir)) {
      return s.anyMatch(Files::isRegularFile);
    }
  }

  static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir)) {
      return;
    }
    try (Stream<Path> s = Files.walk(dir)) {
      // A child path sorts after its parent, so reverse order removes every entry before its
      // folder, as Files.delete requires.
      for (Path p : (Iterable<Path>) s.sorted((a, b) -> b.compareTo(a))::iterator) {
        Files.delete(p);
      }
    }
  }

  static void run(List<String> cmd) throws Exception {
    Process p;
    try {
      p = new ProcessBuilder(cmd).inheritIO().start();
    } catch (IOException e) {
      fail(cmd.get(0) + " could not be started (" + e.getMessage()
          + "): apt-get install -y aapt android-framework-res");
      // fail never returns, but the compiler cannot know that; this return keeps p definitely
      // assigned below.
      return;
    }
    int rc = p.waitFor();
    if (rc != 0) {
      fail("aapt failed with exit code " + rc + ": " + String.join(" ", cmd));
    }
  }

  /**
   * Prints to stderr with an ERROR prefix and exits with status 1, so callers treat it as not
   * returning and the calling build sees a nonzero exit.
   */
  static void fail(String message) {
    System.err.println("[AndroidPrep] ERROR: " + message);
    System.exit(1);
  }
}
