/*
 * Declares an Item subclass that adds no members of its own.
 */
package com.ralvezo.biyuyo.models;

public class Footer extends Item {


}
