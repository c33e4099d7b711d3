/*
 * Declares only an empty private init, so the class has no behavior.
 */
package com.torlelio.test;

public class TestSwipeMenu {

    private void init() {
    }

}
