/*
 * Holds a size paired with a SHA-256 hash in final fields, compared by both values in equals and
 * hashCode.
 */
package com.jalvelio.common;

import com.jalvelio.common.hash.SHA256Hash;

public class Thumbprint {
    private final long size;
    private final SHA256Hash hash;

    /**
     * Rejects a negative size or null hash, so equals and hashCode can use hash without null
     * checks.
     */
    public Thumbprint(long size, SHA256Hash hash) {
        if (size < 0) {
            throw new IllegalArgumentException("size negative");
        }
        if (hash == null) {
            throw new IllegalArgumentException("hash null");
        }
        this.size = size;
        this.hash = hash;
    }

    public long getSize() {
        return size;
    }

    public SHA256Hash getHash() {
        return hash;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Thumbprint that = (Thumbprint) o;

        if (size != that.size) {
            return false;
        }
        if (!hash.equals(that.hash)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit size into an int by XORing its halves; size 4294967297 gives 1 XOR 1,
        // so 0.
        int result = (int) (size ^ (size >>> 32));
        result = 31 * result + hash.hashCode();
        return result;
    }
}
