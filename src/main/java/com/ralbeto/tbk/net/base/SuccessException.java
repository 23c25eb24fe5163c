/*
 * Checked exception signalling a 200 response whose data field is null.
 */
package com.ralbeto.tbk.net.base;

public class SuccessException extends Exception {

    public SuccessException(String message) {
        super(message);
    }

}
