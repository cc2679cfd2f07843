package com.jalvelio.common;

import java.nio.file.Path;

/**
 * Factory class for creating TreePath instances.
 */
public class TreePathFactory {
    private final boolean caseSensitive;

    public TreePathFactory(boolean caseSensitive) {
        this.caseSensitive = caseSensitive;
    }

    /**
     * Parses  a path string as a TreePath. The entire path is parsed with no regard to element types. A single
     * trailing '/' or '\' is removed. Paths starting with '/' or "PLUGIN:/" are split on '/', all other paths
     * are split on '\'. Examples are:
     * <ul>
     *     <li>/foo/bar   -- returns a  Path with an empty first element, followed by foo and bar</li>
     *     <li>foo\\bar  -- returns a  Path that represents the element foo under the root and bar under foo</li>
     *     <li>foo\\/bar or PLUGIN:/video_plugin  -- This kind of path should be avoided, resulting in ambiguous behaviour</li>
     * </ul>
     *
     * @param path the imported path as a readable path string
     * @return a imported path instance representing the passed string.
     * @throws IllegalArgumentException if an empty path string is passed.
     */
    public TreePath parse(String path) {
        // A null path throws NullPointerException here rather than IllegalArgumentException.
        if (path.length() == 0) {
            throw new IllegalArgumentException("path cannot be empty");
        }

        // remove last slash
        if (path.endsWith("/") || path.endsWith("\\")) {
            // Only one trailing separator is removed here; split below drops any empty last elements.
            path = path.substring(0, path.length() - 1);
        }

        // detect element splitter string
        final String separator = (path.indexOf("/") == 0 || path.startsWith("PLUGIN:/")) ? "/" : "\\\\";
        // split drops trailing empty strings but keeps a leading one, so "/foo" gives "", "foo".
        final String[] pathElements = path.split(separator);

        return new TreePath(caseSensitive, pathElements);
    }

    /**
     * Creates a TreePath instance with all elements set as the constructor argument :) . This method is provided
     * as a convenience method for readable code.
     *
     * @param elements zero or more elements of the path
     * @return a TreePath instance with all the given path elements as the elements of the path.
     */
    public TreePath create(String... elements) {
        return new TreePath(caseSensitive, elements);
    }

    /**
     * Creates a TreePath instance representing the given file system path. The imported path root is creates as
     * the file system root path element.
     *
     * @param path a native file system path.
     * @return TreePath instance for the given file system path
     */
    public TreePath create(Path path) {

        // getRoot returns null for a relative path, which makes this call throw.
        String root = path.getRoot().toString();
        // Windows roots like "C:\" become "C:"; the Unix root "/" becomes an empty first element,
        // matching what parse gives for "/foo".
        if (root.endsWith("\\")) {
            root = root.substring(0, root.length() - 1);
        } else if (root.equals("/")) {
            root = "";
        }

        TreePath result = create(root);

        // Iterating a Path yields only the name elements, never the root, so the root is not added
        // twice.
        for (Path el : path) {
            result = result.append(el.toString());
        }

        return result;
    }
}
