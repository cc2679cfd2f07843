/*
 * Checks that a Thumbprint built from a byte count and a SHA-256 hash compares by value, so it can
 * serve as a HashMap key the way FindDuplicates uses it.
 */
package com.jalvelio.common;

import com.jalvelio.common.hash.SHA256Hash;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class ThumbprintTest {

    /**
     * Encoding as UTF-8 makes the length a byte count, so "same" gives 4.
     */
    private static Thumbprint of(String content) throws Exception {
        byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
        return new Thumbprint(bytes.length, new SHA256Hash(MessageDigest.getInstance("SHA-256").digest(bytes)));
    }

    @Test
    public void sameContentGivesEqualThumbprints() throws Exception {
        Thumbprint first = of("same");
        Thumbprint second = of("same");
        assertEquals(first, second);
        assertEquals(first.hashCode(), second.hashCode());

        // Looking up with a distinct but equal instance shows that equals and hashCode agree.
        Map<Thumbprint, String> seen = new HashMap<>();
        seen.put(first, "first");
        assertEquals("first", seen.get(second));
    }

    @Test
    public void otherContentOrSizeIsNotEqual() throws Exception {
        Thumbprint same = of("same");
        assertNotEquals(same, of("diff"));
        // Same hash with size 5 instead of 4 must differ, so the size takes part in equality.
        assertNotEquals(same, new Thumbprint(5, same.getHash()));
    }
}
