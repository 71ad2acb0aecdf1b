/*
 * Declares an empty final class with no fields or methods.
 */
package com.ralvezo.biyuyo.fragments;

public final class AccountFragment$$ExternalSyntheticBackport0 {
}
