package com.jalvelio.common;

import com.google.common.base.Joiner;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.ObjectArrays;

import java.util.Arrays;
import java.util.Locale;

/**
 * An immutable, thread safe imported path representing a path from a tree. Can be relative or absolute. Empty imported
 * paths are allowed.
 */
public class TreePath implements Comparable<TreePath> {
    private final boolean caseSensitive;
    private final String[] pathElements;

    /**
     * Stores the caller's array without copying, so a varargs array the caller keeps can still be
     * changed after construction.
     */
    TreePath(boolean caseSensitive, String... pathElements) {
        Preconditions.checkNotNull(pathElements, "pathElements");
        for (String pathElement : pathElements) {
            Preconditions.checkNotNull(pathElement, "path elements must have non null values");
        }
        this.caseSensitive = caseSensitive;
        this.pathElements = pathElements;
    }

    /**
     * Returns the formatted name of this path. The following algorithm is use: returns the last path element or
     * the empty string of the path is empty.
     *
     * @return the name of this path, e.g. test.txt(for the /test/test.txt path) or the empty string for when the path
     * is empty.
     */
    public String getName() {
        if (pathElements.length > 0) {
            return pathElements[pathElements.length - 1];
        }
        return "";
    }

    /**
     * Returns the full path as a string representation.
     *
     * @param pathJoiner separator character presented between elements. e.g. '/' for using '/'
     *                   as the separator string.
     * @return the full path as a string representation. All path elements are separated by the
     * specified string.
     */
    public String getFullPath(Joiner pathJoiner) {
        return pathJoiner.join(pathElements);
    }

    /**
     * Returns true if this path has no nodes (empty path), else false.
     *
     * @return true if this path has no nodes (empty path), else false.
     */
    public boolean isEmpty() {
        return pathElements.length == 0;
    }

    /**
     * Gets the path that represents the root folder of the current tree.
     *
     * @return TreePath component that represents the root of the tree.
     */
    public TreePath getRoot() {
        if (pathElements.length == 0) {
            throw new IllegalStateException("empty path");
        }
        if (pathElements.length == 1) {
            return this;
        }
        return subPath(0, 1);
    }

    /**
     * Gets (optional) the parent of this path. This is a TreePath that does not contain the last path
     * element. If this path has at most one path element, the parent is absent.
     *
     * @return Optional.<TreePath>absent() in case this path has at most one path element, otherwise this path
     * without the last path element as the parent.
     */
    public Optional<TreePath> getParent() {
        if (pathElements.length <= 1) {
            return Optional.absent();
        }

        String[] newPathElements = Arrays.copyOf(pathElements, pathElements.length - 1);
        return Optional.of(new TreePath(caseSensitive, newPathElements));
    }

    /**
     * Appends the give string as the last of sub path.
     *
     * @param childName a sub path string
     * @return a new TreePath instance representing the extended path.
     */
    public TreePath append(String childName) {
        String[] newPathElements = Arrays.copyOf(pathElements, pathElements.length + 1);
        newPathElements[pathElements.length] = childName;
        return new TreePath(caseSensitive, newPathElements);
    }

    /**
     * Appends the specified TreePath to the end of this TreePath.
     *
     * @param path the specified TreePath
     * @return a new TreePath instance representing the extended path.
     */
    public TreePath append(TreePath path) {
        return new TreePath(caseSensitive, ObjectArrays.concat(pathElements, path.pathElements, String.class));
    }

    /**
     * Returns a imported path that is a subpath of this path. The subpath begins a the element at startIndex
     * and extends to end -1
     *
     * @param startIndex the start element in this path for the subpath
     * @param endIndex   the exclusive end element for the subpath (start + length)
     * @return subpath that begins at startIndex(inclusive) and ends before endIndex (exlusive)
     * @throws IndexOutOfBoundsException if startIndex is a negative number, ot if endIndex is larger then the number of
     *                                   path elements in this path
     * @throws IllegalArgumentException  if endIndex is smaller then startIndex
     */
    public TreePath subPath(int startIndex, int endIndex) {
        Preconditions.checkPositionIndex(startIndex, pathElements.length, "sub path start index");
        Preconditions.checkPositionIndex(endIndex, pathElements.length, "sub path end index");
        Preconditions.checkArgument(endIndex >= startIndex, "Start index must be smaller or equal to end index");

        String[] newPathElements = Arrays.copyOfRange(pathElements, startIndex, endIndex);
        return new TreePath(caseSensitive, newPathElements);
    }

    /**
     * Gets the number of path elements in this path.
     *
     * @return number of path elements in this path.
     */
    public int getElementCount() {
        return pathElements.length;
    }

    /**
     * Returns true if the candidate imported path is a true sub imported path of this imported path.
     *
     * @param treePath the imported path to test if it is a sub path
     * @return true is the treePath are a subpath of this path, else false
     */
    public boolean isAncestorOf(TreePath treePath) {
        final int len1 = pathElements.length;
        final int len2 = treePath.pathElements.length;
        // Only a strictly longer path can be a descendant, so equal paths return false.
        if(len1 >= len2) {
            return false;
        }

        // Case handling follows this path's flag; the other path's flag is ignored.
        if (caseSensitive) {
            for(int k=0; k < len1; k++) {
                String e1 = pathElements[k];
                String e2 = treePath.pathElements[k];

                int compResult = e1.compareTo(e2);
                if (compResult != 0) {
                    return false;
                }
            }
        } else {
            for(int k=0; k < len1; k++) {
                String e1 = pathElements[k];
                String e2 = treePath.pathElements[k];

                int compResult = e1.compareToIgnoreCase(e2);
                if (compResult != 0) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Creates a new TreePath with the last path element replaced by the given name.
     *
     * @param name the new name for the last path element or empty string for the root.
     * @return a new TreePath with the given name for the last element.
     */
    public TreePath rename(String name){
        if (pathElements.length == 0) {
            throw new IllegalStateException("empty path cannot be renamed");
        }
        Preconditions.checkNotNull(name);
        String [] elements = new String[pathElements.length];
        // Copies all but the last element, then the new name fills the final slot.
        System.arraycopy(pathElements,0, elements,0, pathElements.length-1);
        elements[elements.length -1] = name;
        return new TreePath(caseSensitive, elements);
    }

    @Override
    public int compareTo(TreePath otherPath) {
        // Comparison uses this path's case flag, so mixing case-sensitive and insensitive paths
        // may give an ordering that is not symmetric.
        Preconditions.checkNotNull(otherPath);

        final int len1 = pathElements.length;
        final int len2 = otherPath.pathElements.length;
        final int minLen = Math.min(len1, len2);

        if (caseSensitive) {
            for(int k=0; k < minLen; k++) {
                final String e1 = pathElements[k];
                final String e2 = otherPath.pathElements[k];

                int compResult = e1.compareTo(e2);
                if (compResult != 0) {
                    return compResult;
                }
            }
        } else {
            for(int k=0; k < minLen; k++) {
                final String e1 = pathElements[k];
                final String e2 = otherPath.pathElements[k];

                int compResult = e1.compareToIgnoreCase(e2);
                if (compResult != 0) {
                    return compResult;
                }
            }
        }

        // if one path contains the other, the shorter is first
        return len1 - len2;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TreePath treePath = (TreePath) o;

        // Paths with different case flags are never equal, even with identical elements.
        if (caseSensitive != treePath.caseSensitive) {
            return false;
        }
        // Same array instance, which happens when a path shares the caller's array.
        if (pathElements == treePath.pathElements) {
            return true;
        }

        int length = pathElements.length;
        if (treePath.pathElements.length != length) {
            return false;
        }

        if (caseSensitive) {
            for (int i = 0; i < length; i++) {
                String o1 = pathElements[i];
                String o2 = treePath.pathElements[i];
                if (!o1.equals(o2)) {
                    return false;
                }
            }
        } else {
            for (int i = 0; i < length; i++) {
                String o1 = pathElements[i];
                String o2 = treePath.pathElements[i];
                if (!o1.equalsIgnoreCase(o2)) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Seeds the hash with the case flag so it tracks the flag check in equals.
        int result = caseSensitive ? 1 : 0;
        if (caseSensitive) {
            result = 31 * result + Arrays.hashCode(pathElements);
        } else {
            for (String element : pathElements) {
                // Lowercases in a fixed locale so case-insensitive paths equal under
                // equalsIgnoreCase usually hash alike, whatever the default locale.
                result = 31 * result + element.toLowerCase(Locale.ENGLISH).hashCode();
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return "TreePath{" +
                getFullPath(Joiner.on("/")) +
                '}';
    }
}
