/*
 * Callback that receives a grade number from ChooseGradeDialog.
 */
package com.mx.dradario.callback;

public interface MyGradeCallBack {
    void callBack(int grade);
}
