/*
 * Checks the R.java that aapt generates against the hand-kept R classes, field by field. First it
 * gathers the resource names defined in the apklib and aar/main res folders, and leaves those out.
 * Then it strips comments from aapt's source, splits it into inner classes, and parses each int or
 * int[] field with a regex. Each field must exist in the hand-kept class of the same name, and its
 * value or array must be equal.
 */
package com.evnedor.pangbo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Test;

/**
 * aapt's own R for the app (not compiled) against the hand-kept R: every field aapt made must be in
 * R.java with the same value. The pull-to-refresh apklib's and the AARs' resources are merged into
 * the same table with values aapt picks, so names they define are left out.
 */
public class AaptRMatchTest {
    @Test
    public void aaptsRAgreesWithTheHandR() throws Exception {
        // The path of aapt's R.java comes from the aapt.r.java system property. The test cannot
        // run without it.
        Path aaptR = Paths.get(System.getProperty("aapt.r.java"));
        // Five levels up from the file is the build directory holding both the apklib and aar/main
        // folders.
        Path target = aaptR.getParent().getParent().getParent().getParent().getParent();
        Set<String> lib = libraryNames(target.resolve("apklib"), target.resolve("aar/main"));
        // Block comments are removed first, so field text inside javadoc cannot match the field
        // regex.
        String src = new String(Files.readAllBytes(aaptR), StandardCharsets.UTF_8).replaceAll("(?s)/\\*.*?\\*/", "");
        // Element 0 is the text before the first inner class, so the loop starts at 1.
        String[] parts = src.split("public static final class ");
        int checked = 0;
        for (int i = 1; i < parts.length; i++) {
            String cls = parts[i].substring(0, parts[i].indexOf(' '));
            // Group 1 is "[]" for arrays, group 2 the field name, and group 3 the value: a braced
            // list or everything up to the semicolon.
            Matcher m = Pattern.compile("int(\\[\\])?\\s+(\\w+)\\s*=\\s*(\\{[^}]*\\}|[^;]+);").matcher(parts[i]);
            while (m.find()) {
                String name = m.group(2);
                if (fromLibrary(lib, cls, name))
                    continue;
                // Throws ClassNotFoundException, failing the test, if the hand R has no inner
                // class of that name.
                Class<?> hand = Class.forName("com.evnedor.pangbo.R$" + cls);
                Object value;
                try {
                    value = hand.getField(name).get(null);
                } catch (NoSuchFieldException e) {
                    fail("R." + cls + "." + name + " is missing from R.java");
                    // fail always throws. The continue only lets the compiler see value as
                    // assigned below.
                    continue;
                }
                // Scalars are compared as long after Long.decode, which reads hex literals as well
                // as decimal ones.
                if (m.group(1) == null)
                    assertEquals("R." + cls + "." + name, (long) Long.decode(m.group(3).trim()), (long) (Integer) value);
                else
                    assertArrayEquals("R." + cls + "." + name, ints(m.group(3)), (int[]) value);
                checked++;
            }
        }
        // More than 100 comparisons are required, so a regex or split that silently matches
        // nothing cannot pass the test.
        assertTrue("only " + checked + " fields compared", checked > 100);
    }

    /**
     * A name counts as a library's when the name itself is one. For styleable fields, it also
     * counts when any prefix up to an underscore is one.
     */
    private static boolean fromLibrary(Set<String> lib, String cls, String name) {
        if (lib.contains(name))
            return true;
        // styleable index fields: <styleable>_<attr>, the styleable's own name possibly holding '_'
        for (int i = name.indexOf('_'); cls.equals("styleable") && i > 0; i = name.indexOf('_', i + 1))
            if (lib.contains(name.substring(0, i)))
                return true;
        // Example: styleable "Foo_Bar_attr" tries "Foo", then "Foo_Bar". Since i > 0, a name
        // starting with '_' never matches by prefix.
        return false;
    }

    private static int[] ints(String braces) {
        // Braces and whitespace are removed, e.g. "{ 0x1, 0x2 }" becomes "0x1,0x2". Empty braces
        // give an empty array.
        String body = braces.replaceAll("[{}\\s]", "");
        if (body.isEmpty())
            return new int[0];
        String[] hex = body.split(",");
        int[] out = new int[hex.length];
        for (int i = 0; i < hex.length; i++)
            out[i] = (int) (long) Long.decode(hex[i]);
        return out;
    }

    /** File names, value names and @+id names found in the libraries' res folders. */
    private static Set<String> libraryNames(Path... roots) throws Exception {
        Set<String> names = new HashSet<String>();
        // Captures the names after name=" and after @+id/, dots included.
        Pattern named = Pattern.compile("(?:name=\"|@\\+id/)([\\w.]+)");
        for (Path root : roots) {
            try (Stream<Path> files = Files.walk(root)) {
                for (Path f : (Iterable<Path>) files::iterator) {
                    if (!Files.isRegularFile(f) || f.getParent().getParent() == null
                            || !f.getParent().getParent().getFileName().toString().equals("res"))
                        continue;
                    // Everything from the first dot is dropped, so "icon.9.png" gives "icon".
                    names.add(f.getFileName().toString().replaceAll("\\..*", ""));
                    if (f.toString().endsWith(".xml")) {
                        Matcher m = named.matcher(new String(Files.readAllBytes(f), StandardCharsets.UTF_8));
                        while (m.find())
                            names.add(m.group(1).replace('.', '_'));
                    }
                }
            }
        }
        return names;
    }
}
