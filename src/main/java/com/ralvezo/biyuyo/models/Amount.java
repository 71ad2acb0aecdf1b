package com.ralvezo.biyuyo.models;

import java.util.List;

/**
 * Amount options of a service.
 */
public class Amount {
    List<AmountData> data;

    public Amount() {
    }

    public List<AmountData> getData() {
        return data;
    }
}
