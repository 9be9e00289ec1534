/*
 * Sorts ints in place by selection: each pass i finds the smallest remaining value and swaps it
 * into position i, so n-1 passes sort n values.
 */
package com.rd.matchworld.utils;

/**
 * 数组工具
 */
public class ArrayTools {

	/**
	 * 选择排序，原地升序
	 */
	public static void selectSort(int[] arr) {
		for (int i = 0; i < arr.length - 1; i++) {
			int min = i;
			for (int j = i + 1; j < arr.length; j++) {
				if (arr[j] < arr[min]) {
					min = j;
				}
			}
			int temp = arr[i];
			arr[i] = arr[min];
			arr[min] = temp;
		}
	}
}
