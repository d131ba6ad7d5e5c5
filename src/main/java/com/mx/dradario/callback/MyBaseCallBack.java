/*
 * Callback that receives a JSON string.
 */
package com.mx.dradario.callback;

public interface MyBaseCallBack{
    void callBack(String Json);
}
