/*
 * Holds one purchase record (item name, count and price), set once in the constructor and read
 * back through getters, matching buyAgent's arguments.
 */
package com.Umeng.helper;

public class UmengBuyModle {
    private String _item;
    private int _number;
    private double _price;
    public UmengBuyModle(String item,int number,double price){
        _item = item;
        _number = number;
        _price = price;
    }
    public String get_item() {
        return _item;
    }

    public int get_number() {
        return _number;
    }

    public double get_price() {
        return _price;
    }
}
