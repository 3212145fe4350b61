/*
 * Response envelope read by Gson. success decides between returning result and throwing message as
 * a UWHttpException code.
 */
package com.valletix.sports.httplib.api;

public class CommonResult<T> {

    public boolean success;
    public String message;
    public T result;

}
