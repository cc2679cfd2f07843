/*
 * Checks the order in which TreeIterable walks a tree held in a map, and that its iterator throws
 * once it has passed the end.
 */
package com.jalvelio.common.tree;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import static org.junit.Assert.assertEquals;

public class TreeIterableTest {
    // Branches are the keys; the leaves are the names that are no key.
    private static final Map<String, List<String>> TREE = ImmutableMap.<String, List<String>>builder()
            .put("r1", Arrays.asList("a", "b", "c"))
            .put("b", Arrays.asList("d", "e"))
            .put("d", Collections.singletonList("f"))
            .put("r2", Arrays.asList("g", "h"))
            .put("g", Collections.<String>emptyList())
            .build();

    /**
     * A name is a branch exactly when it is a map key, so "g" counts as a branch with no children
     * and is still yielded as an item.
     */
    private final TreeIterable<String, String> tree = new TreeIterable<>(Arrays.asList("r1", "r2"),
            branch -> TREE.get(branch).iterator(), TREE::containsKey);

    @Test
    public void walksRootsThenEachBranchBeforeItsNestedBranches() {
        // Roots come first, then r1's children, then those of its nested branches b and d, before
        // r2's children: r1 expands to a, b, c; b to d, e; d to f; r2 to g, h; g adds nothing.
        assertEquals(Arrays.asList("r1", "r2", "a", "b", "c", "d", "e", "f", "g", "h"), Lists.newArrayList(tree));
    }

    @Test(expected = NoSuchElementException.class)
    public void nextPastTheEndThrows() {
        Iterator<String> iterator = tree.iterator();
        while (iterator.hasNext()) {
            iterator.next();
        }
        // Calling next after hasNext has returned false must throw NoSuchElementException.
        iterator.next();
    }
}
