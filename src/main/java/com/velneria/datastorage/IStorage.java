/*
 * Key-based contract for reading and writing raw byte arrays.
 */
package com.velneria.datastorage;

public interface IStorage {

    public byte[] read(String key) throws Exception;

    public void write(String key, byte[] data) throws Exception;

}
