package com.mx.dradario.interf;

/**
 * Setup contract for a screen: one method builds the views, the other loads its data.
 */
public interface BaseViewInterface {
	/**
	 * 初始化界面
	 */
	void initView();

	/**
	 * 初始化数据
	 */
	void initData();
}
