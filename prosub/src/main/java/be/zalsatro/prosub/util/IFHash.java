/*
 * Contract for turning strings into long hashes, plus a separate null-case value.
 */
package be.zalsatro.prosub.util;

public interface IFHash {
    public long getHash(String s);

    public long getNullHash();
}
