/*
 * Subclass of IOException that only passes its detail message up, so any IOException handler also
 * catches it.
 */
package com.talvatec.cnlife.httppost;

import java.io.IOException;

public class Base64DataException  extends IOException {
	private static final long serialVersionUID = 6202169648138183053L;

	public Base64DataException(String detailMessage) {
        super(detailMessage);
    }
}
