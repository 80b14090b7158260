/*
 * Hashes strings to their CRC32 checksum values, and getNullHash supplies a fixed zero.
 */
package be.zalsatro.prosub.util;

import java.util.zip.CRC32;

public class CRCHash implements IFHash {

    public CRCHash() {
    }

    public long getHash(String s) {
        CRC32 hash = new CRC32();
        // Bytes come from the platform default charset, so a non-ASCII string can hash differently
        // on other platforms.
        hash.update(s.getBytes());
        return hash.getValue();
    }

    public long getNullHash() {
        return (long) 0;
    }

}
