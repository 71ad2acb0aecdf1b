/*
 * Empty abstract base that lets MyDeposit and MyDepositOffline share one element type.
 */
package com.ralvezo.biyuyo.models;

public abstract class Item {
}
