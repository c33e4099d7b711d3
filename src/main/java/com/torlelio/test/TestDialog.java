/*
 * An empty class with no fields or methods.
 */
package com.torlelio.test;

public class TestDialog {
}
