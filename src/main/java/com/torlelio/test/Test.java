/*
 * A console main method that prints 4444 once and then 5555 nineteen times, one value per line. It
 * also declares a date pattern constant.
 */
package com.torlelio.test;

public class Test {
    /**
     * Fields in order: weekday name, month name, day, 24-hour time, zone name and four-digit year,
     * as in Date.toString output.
     */
    public static final String CST = "EEE MMM dd HH:mm:ss zzz yyyy";

    public static void main(String[] args) {

        System.out.println(4444);

        System.out.println(5555);

        System.out.println(5555);
        System.out.println(5555);
        System.out.println(5555);
        System.out.println(5555);
        System.out.println(5555);
        System.out.println(5555);
        System.out.println(5555);
        System.out.println(5555);
        System.out.println(5555);
        System.out.println(5555);
        System.out.println(5555);
        System.out.println(5555);
        System.out.println(5555);
        System.out.println(5555);
        System.out.println(5555);
        System.out.println(5555);
        System.out.println(5555);
        System.out.println(5555);
    }
}
