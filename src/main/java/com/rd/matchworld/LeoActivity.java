/*
 * Empty public class with no fields, methods or declared supertype.
 */
package com.rd.matchworld;

public class LeoActivity {}
