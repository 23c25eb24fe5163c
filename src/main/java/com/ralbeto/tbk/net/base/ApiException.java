/*
 * Unchecked exception that ResultFilter throws when the server's result code isn't 200.
 */
package com.ralbeto.tbk.net.base;

public class ApiException extends RuntimeException{

    public ApiException(String message) {
        super(message);
    }

}
