/*
 * Declares an empty public class with no fields, methods or declared superclass.
 */
package com.rd.matchworld;

public class CapricornActivity {
}
