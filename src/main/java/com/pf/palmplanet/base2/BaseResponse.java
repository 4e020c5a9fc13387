/*
 * Holds the shared code and message; with no setters, both are filled by reflection-based JSON
 * parsing such as Gson.
 */
package com.pf.palmplanet.base2;

/**
 * Envelope of every server answer: {code, message, data}. Each bean extends it and adds its data;
 * BaseSubscriber reads the code (200 success, 401 login) and shows the message on failure.
 */
public class BaseResponse {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
