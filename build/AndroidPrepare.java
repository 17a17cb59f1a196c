/*
 * Prepares an Android test build in one run of main. Library jars are unpacked into the class
 * output, and library resources are copied with rewrites for the older resource compiler. Library
 * assets and manifests are also collected, then aapt runs once over the app and library resources.
 * The merged manifest and the resources.ap_ that aapt writes are then named in a properties file
 * under test-classes, together with the app package. The folders for library resources, assets and
 * generated sources are cleared first, while target/classes is only created and added to. XML goes
 * through parse, which is namespace aware, so android: and tools: attributes are matched by URI.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Build step for the Android parts that Maven lacks (no Android SDK, no Gradle here):
 * unzips each AAR's classes into target/classes, takes its res, assets and manifest, merges the
 * manifests, and runs Debian's aapt (v1) for the final-constant R classes of the app and of every
 * library with resources, and for the resource apk Robolectric reads.
 * Args: project dir, folder of the copied AARs, target dir.
 */
public class AndroidPrepare {
    /**
     * Used in three places: as the value put in for ${applicationId} in library manifests, as
     * android_custom_package in the test config, and as the one entry taken out of the extra
     * packages list before aapt runs.
     */
    static final String APP = "com.qw.coldplay";
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /**
     * Passed to aapt with -I, so resources in the app and library files can refer to platform
     * resources and android: attributes.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), aars = Paths.get(args[1]), target = Paths.get(args[2]);
        Path classes = target.resolve("classes"), libs = target.resolve("aar-res");
        Path assets = target.resolve("assets"), gen = target.resolve("generated-sources/r");
        // Only these generated outputs are wiped, so assets or resources of a removed library do
        // not linger; classes already in target/classes stay and library classes are written on
        // top.
        deleteTree(libs); deleteTree(assets); deleteTree(gen);
        Files.createDirectories(classes); Files.createDirectories(assets); Files.createDirectories(gen);
        // App assets are copied first, so an AAR asset with the same path, written later, replaces
        // the app's copy.
        copyTree(base.resolve("src/main/assets"), assets);

        List<String> resDirs = new ArrayList<>(), packages = new ArrayList<>();
        List<Document> libManifests = new ArrayList<>();
        File[] files = aars.toFile().listFiles((d, n) -> n.endsWith(".aar"));
        // Sorting fixes the order: when two AARs hold the same class or asset path, the one later
        // in name order wins, and resource folders reach aapt in this order.
        Arrays.sort(files);
        for (File aar : files) {
            // For example, lib-1.2.aar is unpacked into the folder lib-1.2 under aar-res.
            String name = aar.getName().replaceAll("\\.aar$", "");
            Path dir = libs.resolve(name);
            boolean hasRes = false;
            try (ZipFile zip = new ZipFile(aar)) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // classes.jar and every jar under libs/ are merged into one class tree, and a
                    // later entry overwrites an earlier one of the same path.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unzipJar(zip.getInputStream(e), classes);
                    } else if (n.startsWith("res/")) {
                        hasRes = true;
                        // The entry name keeps its res/ prefix, so files land in dir/res/...,
                        // which is why dir.resolve("res") is used below.
                        writeRes(n, zip.getInputStream(e).readAllBytes(), dir);
                    } else if (n.startsWith("assets/")) {
                        // substring(7) strips "assets/", so assets/fonts/a.ttf becomes fonts/a.ttf
                        // under target/assets.
                        Path out = assets.resolve(n.substring(7));
                        Files.createDirectories(out.getParent());
                        Files.write(out, zip.getInputStream(e).readAllBytes());
                    } else if (n.equals("AndroidManifest.xml")) {
                        Document doc = parse(zip.getInputStream(e));
                        libManifests.add(doc);
                        // The archive is scanned again because the manifest may come before any
                        // res/ entry, when hasRes can still be false; only libraries with
                        // resources get their package added for an R class.
                        if (hasResEntries(zip)) packages.add(doc.getDocumentElement().getAttribute("package"));
                    }
                }
            }
            // Only folders that actually received resources are handed to aapt.
            if (hasRes) resDirs.add(dir.resolve("res").toString());
        }

        Path manifest = target.resolve("AndroidManifest.xml");
        mergeManifests(base.resolve("src/main/AndroidManifest.xml"), libManifests, manifest);

        // -m writes R.java into package folders under the -J dir, -f lets existing output be
        // overwritten, and --auto-add-overlay accepts resources found only in later -S folders.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", FRAMEWORK));
        Path appRes = base.resolve("src/main/res");
        // The app's own res is optional; when present, it is the first -S folder.
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        packages.remove(APP);
        cmd.addAll(List.of("-A", assets.toString(), "-J", gen.toString(),
                "-F", target.resolve("resources.ap_").toString(),
                "--extra-packages", String.join(":", new LinkedHashSet<>(packages))));
        // inheritIO sends aapt's messages to the build output, and any nonzero exit stops the
        // build.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Robolectric reads this file from the test classpath to find the merged manifest, the
        // resource apk and the R package.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + APP + "\n");
    }

    static boolean hasResEntries(ZipFile zip) {
        // True as soon as any file, not just a folder entry, lies under res/.
        return Collections.list(zip.entries()).stream().anyMatch(e -> !e.isDirectory() && e.getName().startsWith("res/"));
    }

    static void unzipJar(InputStream in, Path classes) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            // META-INF entries are skipped, so each jar's manifest and signature files do not
            // overwrite one another in the class output.
            if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
            Path out = classes.resolve(e.getName());
            Files.createDirectories(out.getParent());
            // On a ZipInputStream, readAllBytes reads only the current entry, up to its end.
            Files.write(out, jar.readAllBytes());
        }
    }

    /** Rewrites what aapt2 accepts and aapt v1 does not. */
    static void writeRes(String name, byte[] data, Path dir) throws Exception {
        Path out = dir.resolve(name);
        Files.createDirectories(out.getParent());
        if (name.endsWith(".xml")) {
            String xml = new String(data, StandardCharsets.UTF_8);
            if (name.startsWith("res/values")) {
                // For example, <id name="tag"/> becomes <item type="id" name="tag"/>; the pattern
                // matches only the self-closing form with name as its sole attribute.
                xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                // The file is parsed and written out again only when it has styleables, because
                // that rewrites the whole file.
                if (xml.contains("<declare-styleable")) xml = fixStyleables(xml);
            } else {
                // In layouts and other non-values XML, "@id/x" becomes "@+id/x", so an id is
                // created where it is first used; only double-quoted values match.
                xml = xml.replace("\"@id/", "\"@+id/");
            }
            data = xml.getBytes(StandardCharsets.UTF_8);
        }
        Files.write(out, data);
    }

    /** In declare-styleable: drops duplicate android: attrs and the format and children of android: attrs. */
    static String fixStyleables(String xml) throws Exception {
        Document doc = parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        NodeList styleables = doc.getElementsByTagName("declare-styleable");
        for (int i = 0; i < styleables.getLength(); i++) {
            Set<String> seen = new HashSet<>();
            for (Node n = styleables.item(i).getFirstChild(); n != null; ) {
                // next is taken before n may be removed, because a removed node no longer has a
                // next sibling.
                Node next = n.getNextSibling();
                if (n instanceof Element && ((Element) n).getAttribute("name").startsWith("android:")) {
                    Element attr = (Element) n;
                    // seen is reset for each styleable, so the same android: attr in two
                    // styleables is kept in both; only a repeat inside one styleable is dropped.
                    if (!seen.add(attr.getAttribute("name"))) {
                        attr.getParentNode().removeChild(attr);
                    } else {
                        // The first occurrence is reduced to a bare <attr name="android:..."/>,
                        // without a format or enum and flag children.
                        attr.removeAttribute("format");
                        while (attr.getFirstChild() != null) attr.removeChild(attr.getFirstChild());
                    }
                }
                n = next;
            }
        }
        StringWriter w = new StringWriter();
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(w));
        return w.toString();
    }

    /** The app's manifest plus each library's permissions and application children. */
    static void mergeManifests(Path appManifest, List<Document> libs, Path out) throws Exception {
        Document app = parse(Files.newInputStream(appManifest));
        Element root = app.getDocumentElement();
        Element application = (Element) root.getElementsByTagName("application").item(0);
        Set<String> permissions = new HashSet<>();
        NodeList own = root.getElementsByTagName("uses-permission");
        // Seeded with the app's own permissions, so a library permission the app already declares
        // is not added again.
        for (int i = 0; i < own.getLength(); i++) permissions.add(((Element) own.item(i)).getAttributeNS(ANDROID_NS, "name"));
        for (Document lib : libs) {
            String pkg = lib.getDocumentElement().getAttribute("package");
            for (Node n = lib.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
                if (!(n instanceof Element)) continue;
                Element e = (Element) n;
                if (e.getTagName().equals("uses-permission")) {
                    // New permissions are inserted before <application>, so they stay ahead of it
                    // under the root.
                    if (permissions.add(e.getAttributeNS(ANDROID_NS, "name"))) root.insertBefore(adopt(app, e, pkg), application);
                } else if (e.getTagName().equals("application")) {
                    // Only element children are copied, so text and comments between components
                    // are left out.
                    for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling())
                        if (c instanceof Element) application.appendChild(adopt(app, (Element) c, pkg));
                }
            }
        }
        javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.INDENT, "yes");
        t.transform(new DOMSource(app), new StreamResult(out.toFile()));
    }

    static Element adopt(Document app, Element e, String pkg) {
        // importNode makes a deep copy owned by the app document, and fixNames then edits only
        // that copy.
        Element copy = (Element) app.importNode(e, true);
        fixNames(copy, pkg);
        return copy;
    }

    static void fixNames(Element e, String pkg) {
        NamedNodeMap attrs = e.getAttributes();
        // The loop runs backwards because removing a tools: attribute shifts the indexes of the
        // attributes after it.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            if ("http://schemas.android.com/tools".equals(a.getNamespaceURI())) { e.removeAttributeNode(a); continue; }
            String v = a.getValue().replace("${applicationId}", APP);
            // For example, android:name=".Receiver" in library a.b becomes a.b.Receiver; names
            // without a leading dot are unchanged.
            if (ANDROID_NS.equals(a.getNamespaceURI()) && a.getLocalName().equals("name") && v.startsWith(".")) v = pkg + v;
            a.setValue(v);
        }
        // The recursion applies the same rewrites to nested elements, such as intent filters.
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling())
            if (c instanceof Element) fixNames((Element) c, pkg);
    }

    static Document parse(InputStream in) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Without namespace awareness, getAttributeNS and getNamespaceURI would not match
        // attributes by URI.
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(in);
    }

    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (var s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                // The first walked path is from itself; relativize gives an empty string, so to
                // itself is created.
                Path out = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(out);
                else Files.copy(p, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (var s = Files.walk(dir)) {
            // Reverse order puts children before their parent, so each folder is empty when it is
            // deleted; a false result from delete is ignored.
            s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }
}
