/*
 * Callback contract for delivering a result, bare completion, or progress value.
 */
package com.torlelio.widget.web;

public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
