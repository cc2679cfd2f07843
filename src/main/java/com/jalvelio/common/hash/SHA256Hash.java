package com.jalvelio.common.hash;

import java.util.Arrays;

/**
 * An immutable SHA-256 digest: the 32 bytes that a {@code MessageDigest} for "SHA-256" gives. Two
 * hashes are equal when their bytes are.
 */
public class SHA256Hash {
    private final byte[] hash;

    /**
     * Creates a hash from the bytes of one SHA-256 digest; the bytes are copied.
     *
     * @param hash the 32 bytes of the digest
     * @throws IllegalArgumentException if hash is null or not 32 bytes long
     */
    public SHA256Hash(byte[] hash) {
        if (hash == null) {
            throw new IllegalArgumentException("hash null");
        }
        if (hash.length != 32) {
            throw new IllegalArgumentException("hash length not 32");
        }
        // Copying keeps later writes to the caller's array from changing a hash already in use as
        // a map key.
        this.hash = hash.clone();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // A subclass instance never equals a SHA256Hash, even with the same bytes.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SHA256Hash that = (SHA256Hash) o;

        return Arrays.equals(hash, that.hash);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(hash);
    }
}
