package com.seltarix.app.http;

import java.util.List;

/**
 * MyCallBack for calls that return a list: onSuc gets Response<List<T>>.
 */
public abstract class MyListCallBack<T> extends MyCallBack<List<T>> {
}
