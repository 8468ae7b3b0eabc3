package com.zenverex.tchat.bean;

/**
 * An empty class with no fields or methods; it carries no data of its own.
 */
public class BaseBean {
}
