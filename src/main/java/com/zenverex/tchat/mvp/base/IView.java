package com.zenverex.tchat.mvp.base;

/**
 * @描述 View基类
 */
public interface IView {
}
