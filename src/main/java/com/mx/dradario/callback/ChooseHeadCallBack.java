/*
 * Callback that receives the option number chosen in ChooseHeadDialog.
 */
package com.mx.dradario.callback;

public interface ChooseHeadCallBack {

    public void myXuanZeResult(int choice);
}
