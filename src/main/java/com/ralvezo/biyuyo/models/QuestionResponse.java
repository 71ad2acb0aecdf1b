/*
 * Empty class with no fields or methods, so its instances carry only their type.
 */
package com.ralvezo.biyuyo.models;

public class QuestionResponse {
}
