/*
 * Four public fields and no methods; status defaults to 0, strings to null.
 */
package com.seltarix.app.model;

/**
 * 回调数据基础
 */

public class BaseCallModel {
    public int status;
    public String message;
    public String time;
    public String token;
}
