/*
 * Empty public class with no members, no named superclass and no interfaces.
 */
package com.rd.matchworld;

public class PiscesActivity {}
