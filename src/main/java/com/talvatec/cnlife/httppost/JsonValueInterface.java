/*
 * Contract for a value that can supply its own already-escaped JSON text as bytes.
 */
package com.talvatec.cnlife.httppost;

public interface JsonValueInterface {
    public byte[] getEscapedJsonValue();
}
