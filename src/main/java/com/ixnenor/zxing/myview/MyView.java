/*
 * Declares an empty class with no fields or methods.
 */
package com.ixnenor.zxing.myview;

public class MyView {
}
