/*
 * Generic interface with a single no-argument transform method that returns a T. Each
 * implementation decides where its data comes from.
 */
package com.braberel.domain;

/**
 * 把服务端返回的数据转换成界面使用的对象。
 */
public interface Mapper<T> {
    T transform();
}
