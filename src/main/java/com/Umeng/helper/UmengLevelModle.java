/*
 * Holds a level identifier of any type and a step code, fixed at construction and read through
 * getters.
 */
package com.Umeng.helper;

public class UmengLevelModle {
    private Object _level;
    private int _step;

    public Object get_level() {
        return _level;
    }

    public int get_step() {
        return _step;
    }

    public UmengLevelModle(Object level,int step){
        _level = level;
        _step = step;
    }
}
