/*
 * Callback that receives a list position as an int.
 */
package com.mx.dradario.callback;

public interface SearchGameCallBack {
    void callBack(int position);
}
