/*
 * Callback that receives a ChoosePackCallBack carrying a product type and ID.
 */
package com.mx.dradario.callback;

public interface ChooseCourseTypeCallBack {

    public void myXuanZeResult(ChoosePackCallBack callBack);
}
