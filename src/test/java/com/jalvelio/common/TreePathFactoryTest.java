/*
 * Checks how TreePathFactory.parse splits a string into elements on '/' or '\', and that creating
 * from a file system Path gives the same elements as parsing its string.
 */
package com.jalvelio.common;

import org.junit.Test;

import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;

public class TreePathFactoryTest {
    private final TreePathFactory factory = new TreePathFactory(true);

    @Test
    public void parseSplitsOnTheSeparatorThePathStartsWith() {
        // A leading '/' yields an empty first element, and a prefix such as "PLUGIN:" stays one
        // whole element.
        assertEquals(factory.create("", "foo", "bar"), factory.parse("/foo/bar"));
        assertEquals(factory.create("foo", "bar"), factory.parse("foo\\bar"));
        assertEquals(factory.create("PLUGIN:", "video_plugin"), factory.parse("PLUGIN:/video_plugin"));
    }

    @Test
    public void parseDropsOneTrailingSeparator() {
        // Only one trailing separator is dropped, so "/foo/" equals "/foo".
        assertEquals(factory.create("", "foo"), factory.parse("/foo/"));
        assertEquals(factory.create("foo", "bar"), factory.parse("foo\\bar\\"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void parseRefusesAnEmptyString() {
        factory.parse("");
    }

    @Test
    public void createFromAFileSystemPathMatchesParse() {
        assertEquals(factory.parse("/usr/lib/x.txt"), factory.create(Paths.get("/usr/lib/x.txt")));
        assertEquals(factory.parse("/"), factory.create(Paths.get("/")));
    }
}
