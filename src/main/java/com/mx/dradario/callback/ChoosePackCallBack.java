/*
 * Mutable holder for a product type and product ID passed through ChooseCourseTypeCallBack.
 */
package com.mx.dradario.callback;

public class ChoosePackCallBack {
    /**
     * Both values start at -1 until set; they are boxed Integers, so the setters also accept null.
     */
    private Integer ProductType=-1;
    private Integer ProductID=-1;

    public Integer getProductType() {
        return ProductType;
    }

    public void setProductType(Integer productType) {
        ProductType = productType;
    }

    public Integer getProductID() {
        return ProductID;
    }

    public void setProductID(Integer productID) {
        ProductID = productID;
    }
}
