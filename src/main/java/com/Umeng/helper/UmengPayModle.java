/*
 * Holds one payment record, made of a money amount, a coin amount and a source code, set in the
 * constructor and read back through getters.
 */
package com.Umeng.helper;

public class UmengPayModle {
    private double _money;
    private double _coin;
    private int _source;
    public UmengPayModle(double money,double coin,int soure){
        _money = money;
        _coin = coin;
        _source = soure;
    }

    public double get_money() {
        return _money;
    }

    public double get_coin() {
        return _coin;
    }

    public int get_source() {
        return _source;
    }
}
