/*
 * Single-method listener whose implementers react when the bottom tab that is already active is
 * selected again.
 */
package com.mx.dradario.interf;

/**
 * 底部tab被重复选中时的回调
 */
public interface OnTabReselectListener {
	void onTabReselect();
}
