/*
 * Exercises TreePath's derived paths, its failures on an empty path, ancestor tests, ordering and
 * equality. Two factories that differ only in the case flag are compared side by side, so each
 * case-dependent rule is checked both ways.
 */
package com.jalvelio.common;

import com.google.common.base.Joiner;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class TreePathTest {
    private final TreePathFactory sensitive = new TreePathFactory(true);
    private final TreePathFactory insensitive = new TreePathFactory(false);

    @Test
    public void derivesPaths() {
        // "/a/b/c" parses to "", "a", "b", "c", so the root is the empty element and subPath(1, 3)
        // gives "a", "b".
        TreePath path = sensitive.parse("/a/b/c");

        assertEquals("c", path.getName());
        assertEquals(sensitive.create(""), path.getRoot());
        assertEquals(sensitive.parse("/a/b"), path.getParent().get());
        // A path of one element has no parent, so the Optional is empty.
        assertFalse(sensitive.create("a").getParent().isPresent());
        assertEquals(sensitive.parse("/a/b/c/d"), path.append("d"));
        assertEquals(sensitive.parse("/a/b/c/d/e"), path.append(sensitive.create("d", "e")));
        assertEquals(sensitive.create("a", "b"), path.subPath(1, 3));
        assertEquals(sensitive.parse("/a/b/x"), path.rename("x"));
        // The empty first element brings back the leading slash when the elements are joined.
        assertEquals("/a/b/c", path.getFullPath(Joiner.on('/')));
    }

    @Test
    public void emptyPathHasNoNameRootOrElements() {
        // An empty path gives "" as its name rather than throwing, while getRoot and rename throw
        // IllegalStateException and an out-of-range subPath throws IndexOutOfBoundsException.
        TreePath empty = sensitive.create();
        assertEquals("", empty.getName());
        try {
            empty.getRoot();
            fail();
        } catch (IllegalStateException expected) {
        }
        try {
            empty.rename("x");
            fail();
        } catch (IllegalStateException expected) {
        }
        try {
            empty.subPath(0, 1);
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void subPathRefusesAnEndBeforeTheStart() {
        // An end before the start is an IllegalArgumentException, separate from the out-of-range
        // case above.
        sensitive.parse("/a/b").subPath(2, 1);
    }

    @Test
    public void isAncestorOfOnlyStrictPrefixes() {
        TreePath a = sensitive.parse("/a");
        assertTrue(a.isAncestorOf(sensitive.parse("/a/b/c")));
        assertFalse(a.isAncestorOf(a));
        // The test compares whole elements, so "/ab" is not under "/a" even though the string
        // starts with it.
        assertFalse(a.isAncestorOf(sensitive.parse("/ab/c")));
        assertFalse(sensitive.parse("/a/b").isAncestorOf(a));
        assertFalse(sensitive.parse("/A").isAncestorOf(sensitive.parse("/a/b")));
        assertTrue(insensitive.parse("/A").isAncestorOf(insensitive.parse("/a/b")));
    }

    @Test
    public void compareToSortsByElementsThenLength() {
        List<TreePath> paths = Arrays.asList(sensitive.parse("/b"), sensitive.parse("/a/b"),
                sensitive.parse("/a"), sensitive.parse("/B"));
        Collections.sort(paths);
        // Case-sensitively "B" sorts before "a" ('B' is 66, 'a' is 97), and a prefix such as "/a"
        // comes before "/a/b"; "/a/b" then precedes "/b" because elements are compared first.
        assertEquals(Arrays.asList(sensitive.parse("/B"), sensitive.parse("/a"), sensitive.parse("/a/b"),
                sensitive.parse("/b")), paths);

        assertEquals(0, insensitive.parse("/A/b").compareTo(insensitive.parse("/a/B")));
        // Elements decide before length: "b" sorts after "a" ignoring case, so "/B" comes after
        // the longer "/a/c".
        assertTrue(insensitive.parse("/B").compareTo(insensitive.parse("/a/c")) > 0);
    }

    @Test
    public void equalsFollowsTheCaseFlag() {
        TreePath upper = insensitive.parse("/A/B");
        TreePath lower = insensitive.parse("/a/b");
        assertEquals(upper, lower);
        assertEquals(upper.hashCode(), lower.hashCode());

        assertNotEquals(sensitive.parse("/A/B"), sensitive.parse("/a/b"));
        // Parsing and creating the same elements must give the same hash code.
        assertEquals(sensitive.parse("/a/b").hashCode(), sensitive.create("", "a", "b").hashCode());
        // Paths from factories with different case flags are unequal even when their elements
        // match.
        assertNotEquals(sensitive.parse("/a/b"), lower);
        assertNotEquals(sensitive.parse("/a/b"), sensitive.parse("/a/b/c"));
    }
}
