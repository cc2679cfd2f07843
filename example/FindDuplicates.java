/*
 * Walks the directory named by the first argument and reads each regular file under it. It prints
 * each file whose byte count and SHA-256 digest match those of a file reached earlier in the walk,
 * naming both files relative to that directory. The walk order comes from TreeIterable over sorted
 * listings, so the first file of each pair is the one met first. A map from thumbprint to first
 * name is the only state kept across the loop, and unreadable files get a warning and are skipped.
 */
import com.google.common.base.Joiner;
import com.jalvelio.common.Thumbprint;
import com.jalvelio.common.TreePath;
import com.jalvelio.common.TreePathFactory;
import com.jalvelio.common.hash.SHA256Hash;
import com.jalvelio.common.issue.Issue;
import com.jalvelio.common.tree.TreeIterable;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Lists the files under a directory whose content is the same as that of a file met before them. */
public class FindDuplicates {
    public static void main(String[] args) throws Exception {
        // This check runs before args[0] is read below, so an empty argument list ends with a
        // fatal issue and exit code 1 instead of an exception.
        if (args.length == 0 || !Files.isDirectory(Paths.get(args[0]))) {
            System.err.println(Issue.fatal("directory.missing", args));
            System.exit(1);
        }
        Path dir = Paths.get(args[0]).toAbsolutePath();
        TreePathFactory factory = new TreePathFactory(true);
        // The directory's element count is cut off each file's path to make relative names: for
        // /home/x, parsing gives "", "home", "x", which is 3 elements, so /home/x/a/b.txt (5
        // elements) becomes subPath(3, 5), joined as "a/b.txt".
        int dirElements = factory.create(dir).getElementCount();
        Map<Thumbprint, String> firstSeen = new HashMap<>();

        // Files::isDirectory marks the branches to expand with entries, and directories are
        // yielded as well as files, which is why the next check skips them.
        for (Path file : new TreeIterable<Path, Path>(Arrays.asList(dir), FindDuplicates::entries,
                Files::isDirectory)) {
            if (!Files.isRegularFile(file)) {
                continue;
            }
            TreePath path = factory.create(file);
            String name = path.subPath(dirElements, path.getElementCount()).getFullPath(Joiner.on('/'));
            byte[] content;
            try {
                content = Files.readAllBytes(file);
            } catch (IOException e) {
                System.err.println(Issue.warning("file.unreadable", name));
                continue;
            }
            SHA256Hash hash = new SHA256Hash(MessageDigest.getInstance("SHA-256").digest(content));
            // putIfAbsent keeps the earliest name for a thumbprint and returns it on a later
            // match; null means this content is new.
            String first = firstSeen.putIfAbsent(new Thumbprint(content.length, hash), name);
            if (first != null) {
                System.out.println("same content: " + name + " = " + first);
            }
        }
    }

    private static Iterator<Path> entries(Path directory) {
        File[] entries = directory.toFile().listFiles();
        // Sorting the listing makes the walk order, and so which file counts as first, repeatable
        // between runs.
        Arrays.sort(entries);
        return Arrays.stream(entries).map(File::toPath).iterator();
    }
}
