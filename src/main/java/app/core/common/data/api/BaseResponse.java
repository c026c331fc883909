/*
 * Gson fills these public fields by name from each JSON answer.
 */
package app.core.common.data.api;

/**
 * Envelope of every answer: code 0 means success and data holds the result.
 */
public class BaseResponse<T> {
    public int code;
    public String msg;
    public T data;
}
