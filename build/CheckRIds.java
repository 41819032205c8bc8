// Build check: every resource that aapt packs must get the id that the project's R.java holds.
// Usage: java build/CheckRIds.java <project R.java> <aapt's R.java>; exits 1 on any difference.
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckRIds {
    /**
     * Group 1 is the nested class name, such as "id" or "layout", which becomes the prefix of
     * every key read inside that class.
     */
    private static final Pattern CLASS = Pattern.compile("public static final class (\\w+)\\s*\\{");
    /**
     * Group 1 is the whole declarator list, which may hold several comma-separated "name=value"
     * pairs. A first character of '[' or ';' is refused, so array declarations are not read as
     * ints.
     */
    private static final Pattern STATEMENT = Pattern.compile("public static final int\\s+([^\\[;][^;]*);");

    static Map<String, Integer> ids(Path file) throws Exception {
        // Comments are stripped first, so a commented-out field is not counted and a brace inside
        // a comment cannot upset the depth count below.
        String text = Files.readString(file).replaceAll("(?s)/\\*.*?\\*/|//[^\\n]*", "");
        Map<String, Integer> ids = new TreeMap<>();
        Matcher c = CLASS.matcher(text);
        while (c.find()) {
            // R.styleable holds int arrays and attribute indices rather than resource ids, so it
            // is left out of the comparison.
            if (c.group(1).equals("styleable")) {
                continue;
            }
            // This scans from just past the class's '{' to its matching '}', leaving end one past
            // it. Braces that never balance run off the text and throw.
            int depth = 1, end = c.end();
            while (depth > 0) {
                char ch = text.charAt(end++);
                depth += ch == '{' ? 1 : ch == '}' ? -1 : 0;
            }
            Matcher s = STATEMENT.matcher(text.substring(c.end(), end));
            while (s.find()) {
                for (String pair : s.group(1).split(",")) {
                    String[] nv = pair.split("=");
                    // For example, "layout" and "main = 0x7f030000" give the key "layout.main"
                    // with a hex-decoded value. A repeated key keeps its last value.
                    ids.put(c.group(1) + "." + nv[0].trim(), Integer.decode(nv[1].trim()));
                }
            }
        }
        return ids;
    }

    public static void main(String[] args) throws Exception {
        Map<String, Integer> project = ids(Path.of(args[0]));
        int bad = 0;
        // Only aapt's ids are walked, so an id found only in the project's R.java is never
        // reported.
        for (Map.Entry<String, Integer> e : ids(Path.of(args[1])).entrySet()) {
            Integer want = project.get(e.getKey());
            // A missing project id makes want null, so it always counts as a difference and prints
            // as "nothing".
            if (!e.getValue().equals(want)) {
                System.err.printf("R.%s: aapt gives 0x%08x, R.java holds %s%n", e.getKey(), e.getValue(),
                        want == null ? "nothing" : String.format("0x%08x", want));
                bad++;
            }
        }
        if (bad > 0) {
            System.err.println(bad + " resource id(s) differ from R.java: declare them in res/values/public.xml");
            System.exit(1);
        }
    }
}
