/*
 * Copies the compiled classes of Android library archives into a plain folder, and can also create
 * TLS key stores. main collects every .aar under the first argument and passes each embedded jar
 * it finds to extractClasses, which writes that jar's .class files under the second argument by
 * entry path. makeKeyStores runs keytool in a fixed order: two key pairs, then an export of one
 * certificate, then its import into the trust store.
 */
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step, run by exec-maven-plugin as `java build/Prepare.java AARS CLASSES [GEN TLS]`:
 * Maven puts no AAR on a class path, so this copies the classes of every AAR under AARS
 * (its classes.jar and libs/*.jar) into CLASSES. With GEN and TLS it also makes the folder aapt
 * writes R into, and the key stores of the HTTPS stand-in (stubs/standin/ConsultaSite.java):
 * site.p12, whose certificate goes into the trust store trust.p12, and untrusted.p12, which
 * stays out of it.
 */
public class Prepare {

    public static void main(String[] args) throws Exception {
        File out = new File(args[1]);
        out.mkdirs();
        List<Path> aars;
        // Files.walk must be closed, so the paths are collected before any archive is opened; the
        // search also descends into subfolders.
        try (Stream<Path> walk = Files.walk(Path.of(args[0]))) {
            aars = walk.filter(p -> p.toString().endsWith(".aar")).collect(Collectors.toList());
        }
        for (Path aar : aars) {
            try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
                for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                    String name = e.getName();
                    if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                        // The outer stream is positioned at this entry's data, so the nested jar
                        // is read straight from it without being written to disk.
                        extractClasses(zip, out);
                    }
                }
            }
        }
        // GEN and TLS are handled only together, so with three arguments the third is ignored.
        if (args.length > 3) {
            new File(args[2]).mkdirs();
            makeKeyStores(new File(args[3]));
        }
    }

    private static void extractClasses(InputStream jarBytes, File out) throws IOException {
        // Closing this stream would also close the AAR stream that main is still reading, so it is
        // not closed here.
        ZipInputStream jar = new ZipInputStream(jarBytes);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            if (!e.isDirectory() && e.getName().endsWith(".class")) {
                File target = new File(out, e.getName());
                target.getParentFile().mkdirs();
                // Copies only the current entry's bytes; a class name met again in a later jar
                // replaces the earlier file.
                Files.copy(jar, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    private static void makeKeyStores(File dir) throws Exception {
        // trust.p12 is written last, so its presence means an earlier run finished every step.
        if (new File(dir, "trust.p12").exists()) {
            return;
        }
        dir.mkdirs();
        for (String name : new String[] { "site", "untrusted" }) {
            keytool(dir, "-genkeypair", "-alias", name, "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "3650", "-dname", "CN=localhost", "-ext", "SAN=ip:127.0.0.1,dns:localhost",
                    "-storetype", "PKCS12", "-keystore", name + ".p12", "-storepass", "changeit");
        }
        keytool(dir, "-exportcert", "-alias", "site", "-keystore", "site.p12", "-storepass", "changeit",
                "-file", "site.cer");
        keytool(dir, "-importcert", "-noprompt", "-alias", "site", "-file", "site.cer",
                "-storetype", "PKCS12", "-keystore", "trust.p12", "-storepass", "changeit");
    }

    private static void keytool(File dir, String... args) throws Exception {
        String[] command = new String[args.length + 1];
        command[0] = "keytool";
        System.arraycopy(args, 0, command, 1, args.length);
        // Runs in dir so the relative store and certificate names resolve there; inherited I/O
        // shows keytool's own output, and a nonzero exit becomes an exception naming the
        // subcommand.
        Process p = new ProcessBuilder(command).directory(dir).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("keytool " + args[0] + " failed");
        }
    }
}
