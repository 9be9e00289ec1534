/*
 * Declares an empty class with no fields or methods.
 */
package com.rd.matchworld.bean.wordplay;

public class ExchangeEntity {
}
