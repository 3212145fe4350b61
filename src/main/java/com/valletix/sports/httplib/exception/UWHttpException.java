/*
 * Carries a failed response's message both as its code and as the exception message, which
 * ExceptionHandler reads.
 */
package com.valletix.sports.httplib.exception;

public class UWHttpException extends Exception {

    private String code;

    public UWHttpException(String code) {
        super(code);
        this.code = code;
    }

    public String getCode() {
        return code;
    }

}
