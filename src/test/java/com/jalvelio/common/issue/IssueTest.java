/*
 * Checks that Issue.fatal and Issue.warning set their level and keep the key and arguments.
 */
package com.jalvelio.common.issue;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class IssueTest {

    @Test
    public void factoriesGiveTheirLevel() {
        Issue fatal = Issue.fatal("disk.full", "/tmp", "3");
        assertEquals(Level.fatal, fatal.getLevel());
        assertEquals("disk.full", fatal.getKey());
        assertArrayEquals(new String[]{"/tmp", "3"}, fatal.getArgs());
        // toString joins level, key and the bracketed argument list with " : ".
        assertEquals("fatal : disk.full : [/tmp, 3]", fatal.toString());

        Issue warning = Issue.warning("file.unreadable", "x.txt");
        assertEquals(Level.warning, warning.getLevel());
        assertEquals("warning : file.unreadable : [x.txt]", warning.toString());
    }
}
