/*
 * Public class with an empty body, declaring no members or supertype.
 */
package com.rd.matchworld;

public class Pisces {}
