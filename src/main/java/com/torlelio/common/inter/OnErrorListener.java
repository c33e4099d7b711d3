/*
 * No-argument callback signalling an error; no detail is passed along.
 */
package com.torlelio.common.inter;

public interface OnErrorListener{
    void onErrorListener();
}
