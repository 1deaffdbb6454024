package com.highsoft.highcharts.core;

public interface HIConsumer<T> {

    void accept(T t);
}
