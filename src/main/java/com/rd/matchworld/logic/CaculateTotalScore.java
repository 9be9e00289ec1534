/*
 * Adds up best scores stored as ints in the private "config" SharedPreferences. Each group method
 * reads a fixed set of keys built from a prefix or suffix and a level number, and returns their
 * sum. A missing key counts as 0. getTotal combines getBackInTheByScore with getWordEndlessScore.
 * The FastMode group methods and getCihaiwubian are not part of either total. Every call reads the
 * values stored at that moment, so scores written earlier show up at once.
 */
package com.rd.matchworld.logic;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class CaculateTotalScore {
	/**
	 * Opened once in the constructor; nothing is cached, so every getter reads the current stored
	 * values.
	 */
	private SharedPreferences sp;

	public CaculateTotalScore(Activity context) {
		// The keys read below are written elsewhere; they must match the exact spellings used in
		// this class.
		this.sp = context.getSharedPreferences("config",Context.MODE_PRIVATE);
	}
	
	/**
	 * Covers 50 keys from getBackInTheByScore plus 96 from getWordEndlessScore, 146 in all; plain
	 * int addition wraps past Integer.MAX_VALUE if the stored values are very large.
	 */
	public int getTotal() {

		return getBackInTheByScore()+getWordEndlessScore();
		
	}
	
	/**
	 * Six groups: ten maxScore_ keys plus five groups of eight keys each, 50 keys in all; if only
	 * maxScore_3 = 20 and sister_maxScore_1 = 15 are stored, it returns 35.
	 */
	public int getBackInTheByScore() {
		return getTypicalScoreGeneTwo()+getTypicalScoreGeneOne()+getBrother()+getSister()+getSame()+getReverse();
		
	}
	
	/**
	 * The loop bounds are exclusive, so i runs from 1 to 12 and j from 1 to 8, giving 96 keys from
	 * Libra_maxScore_1_1 to Libra_maxScore_12_8; if only Libra_maxScore_2_4 = 30 is stored, the
	 * result is 30.
	 */
	public int getWordEndlessScore() {
		int total = 0;
		for (int i = 1; i < 13; i++) {

			for (int j = 1; j < 9; j++) {
				// The default of 0 means a level with no stored score adds nothing; getInt throws
				// ClassCastException if the key holds a non-int value.
				int score = sp.getInt("Libra_maxScore_" + i + "_" + j, 0);
				total +=score;

			}
		}
		return total;
		
	}

	/**
	 * This group has ten keys, maxScore_1 to maxScore_10, while every other group has eight.
	 */
	private int getTypicalScoreGeneTwo() {
		int maxScore_1 = sp.getInt("maxScore_1", 0);
		int maxScore_2 = sp.getInt("maxScore_2", 0);
		int maxScore_3 = sp.getInt("maxScore_3", 0);
		int maxScore_4 = sp.getInt("maxScore_4", 0);
		int maxScore_5 = sp.getInt("maxScore_5", 0);
		int maxScore_6 = sp.getInt("maxScore_6", 0);
		int maxScore_7 = sp.getInt("maxScore_7", 0);
		int maxScore_8 = sp.getInt("maxScore_8", 0);
		int maxScore_9 = sp.getInt("maxScore_9", 0);
		int maxScore_10 = sp.getInt("maxScore_10", 0);
		return maxScore_1+maxScore_2+maxScore_3+maxScore_4+maxScore_5+maxScore_6+maxScore_7+maxScore_8+maxScore_9+maxScore_10;
		
	}
	/**
	 * These keys put the number straight after "FastMode" with no underscore, as in
	 * maxScore_FastMode1 to maxScore_FastMode8.
	 */
	private int getFastModeScoreGeneTwo() {
		int maxScore_FastMode1 = sp.getInt("maxScore_FastMode1", 0);
		int maxScore_FastMode2 = sp.getInt("maxScore_FastMode2", 0);
		int maxScore_FastMode3 = sp.getInt("maxScore_FastMode3", 0);
		int maxScore_FastMode4 = sp.getInt("maxScore_FastMode4", 0);
		int maxScore_FastMode5 = sp.getInt("maxScore_FastMode5", 0);
		int maxScore_FastMode6 = sp.getInt("maxScore_FastMode6", 0);
		int maxScore_FastMode7 = sp.getInt("maxScore_FastMode7", 0);
		int maxScore_FastMode8 = sp.getInt("maxScore_FastMode8", 0);
		return maxScore_FastMode1+maxScore_FastMode2+maxScore_FastMode3+maxScore_FastMode4+maxScore_FastMode5+maxScore_FastMode6+maxScore_FastMode7+maxScore_FastMode8;
		
	}
	/**
	 * Same eight-level pattern as the other groups, with the prefix GeneOne_.
	 */
	private int getTypicalScoreGeneOne() {
		int maxScore_1 = sp.getInt("GeneOne_maxScore_1", 0);
		int maxScore_2 = sp.getInt("GeneOne_maxScore_2", 0);
		int maxScore_3 = sp.getInt("GeneOne_maxScore_3", 0);
		int maxScore_4 = sp.getInt("GeneOne_maxScore_4", 0);
		int maxScore_5 = sp.getInt("GeneOne_maxScore_5", 0);
		int maxScore_6 = sp.getInt("GeneOne_maxScore_6", 0);
		int maxScore_7 = sp.getInt("GeneOne_maxScore_7", 0);
		int maxScore_8 = sp.getInt("GeneOne_maxScore_8", 0);
		return maxScore_1+maxScore_2+maxScore_3+maxScore_4+maxScore_5+maxScore_6+maxScore_7+maxScore_8;
		
	}
	/**
	 * Here the _FastMode suffix follows the level number, as in GeneOne_maxScore_1_FastMode.
	 */
	private int getFastModeScoreGeneOne() {
		int maxScore_1 = sp.getInt("GeneOne_maxScore_1_FastMode", 0);
		int maxScore_2 = sp.getInt("GeneOne_maxScore_2_FastMode", 0);
		int maxScore_3 = sp.getInt("GeneOne_maxScore_3_FastMode", 0);
		int maxScore_4 = sp.getInt("GeneOne_maxScore_4_FastMode", 0);
		int maxScore_5 = sp.getInt("GeneOne_maxScore_5_FastMode", 0);
		int maxScore_6 = sp.getInt("GeneOne_maxScore_6_FastMode", 0);
		int maxScore_7 = sp.getInt("GeneOne_maxScore_7_FastMode", 0);
		int maxScore_8 = sp.getInt("GeneOne_maxScore_8_FastMode", 0);
		return maxScore_1+maxScore_2+maxScore_3+maxScore_4+maxScore_5+maxScore_6+maxScore_7+maxScore_8;
		
	}
	
	/**
	 * Sums brother_maxScore_1 to brother_maxScore_8; it is part of getBackInTheByScore.
	 */
	private int getBrother() {
		int maxScore_1 = sp.getInt("brother_maxScore_1", 0);
		int maxScore_2 = sp.getInt("brother_maxScore_2", 0);
		int maxScore_3 = sp.getInt("brother_maxScore_3", 0);
		int maxScore_4 = sp.getInt("brother_maxScore_4", 0);
		int maxScore_5 = sp.getInt("brother_maxScore_5", 0);
		int maxScore_6 = sp.getInt("brother_maxScore_6", 0);
		int maxScore_7 = sp.getInt("brother_maxScore_7", 0);
		int maxScore_8 = sp.getInt("brother_maxScore_8", 0);
		return maxScore_1+maxScore_2+maxScore_3+maxScore_4+maxScore_5+maxScore_6+maxScore_7+maxScore_8;
		
	}
	/**
	 * Sums the eight brother keys that end in _FastMode.
	 */
	private int getBrotherFM() {
		int maxScore_1 = sp.getInt("brother_maxScore_1_FastMode", 0);
		int maxScore_2 = sp.getInt("brother_maxScore_2_FastMode", 0);
		int maxScore_3 = sp.getInt("brother_maxScore_3_FastMode", 0);
		int maxScore_4 = sp.getInt("brother_maxScore_4_FastMode", 0);
		int maxScore_5 = sp.getInt("brother_maxScore_5_FastMode", 0);
		int maxScore_6 = sp.getInt("brother_maxScore_6_FastMode", 0);
		int maxScore_7 = sp.getInt("brother_maxScore_7_FastMode", 0);
		int maxScore_8 = sp.getInt("brother_maxScore_8_FastMode", 0);
		return maxScore_1+maxScore_2+maxScore_3+maxScore_4+maxScore_5+maxScore_6+maxScore_7+maxScore_8;
		
	}

	/**
	 * Sums sister_maxScore_1 to sister_maxScore_8; it is part of getBackInTheByScore.
	 */
	private int getSister() {	
		int maxScore_1 = sp.getInt("sister_maxScore_1", 0);
		int maxScore_2 = sp.getInt("sister_maxScore_2", 0);
		int maxScore_3 = sp.getInt("sister_maxScore_3", 0);
		int maxScore_4 = sp.getInt("sister_maxScore_4", 0);
		int maxScore_5 = sp.getInt("sister_maxScore_5", 0);
		int maxScore_6 = sp.getInt("sister_maxScore_6", 0);
		int maxScore_7 = sp.getInt("sister_maxScore_7", 0);
		int maxScore_8 = sp.getInt("sister_maxScore_8", 0);
		return maxScore_1+maxScore_2+maxScore_3+maxScore_4+maxScore_5+maxScore_6+maxScore_7+maxScore_8;
		
	}
	/**
	 * Sums the eight sister keys that end in _FastMode.
	 */
	private int getSisterFM() {
		int maxScore_1 = sp.getInt("sister_maxScore_1_FastMode", 0);
		int maxScore_2 = sp.getInt("sister_maxScore_2_FastMode", 0);
		int maxScore_3 = sp.getInt("sister_maxScore_3_FastMode", 0);
		int maxScore_4 = sp.getInt("sister_maxScore_4_FastMode", 0);
		int maxScore_5 = sp.getInt("sister_maxScore_5_FastMode", 0);
		int maxScore_6 = sp.getInt("sister_maxScore_6_FastMode", 0);
		int maxScore_7 = sp.getInt("sister_maxScore_7_FastMode", 0);
		int maxScore_8 = sp.getInt("sister_maxScore_8_FastMode", 0);
		return maxScore_1+maxScore_2+maxScore_3+maxScore_4+maxScore_5+maxScore_6+maxScore_7+maxScore_8;
		
	}
	/**
	 * Sums reverse_maxScore_1 to reverse_maxScore_8; it is part of getBackInTheByScore.
	 */
	private int getReverse() {
		
		int maxScore_1 = sp.getInt("reverse_maxScore_1", 0);
		int maxScore_2 = sp.getInt("reverse_maxScore_2", 0);
		int maxScore_3 = sp.getInt("reverse_maxScore_3", 0);
		int maxScore_4 = sp.getInt("reverse_maxScore_4", 0);
		int maxScore_5 = sp.getInt("reverse_maxScore_5", 0);
		int maxScore_6 = sp.getInt("reverse_maxScore_6", 0);
		int maxScore_7 = sp.getInt("reverse_maxScore_7", 0);
		int maxScore_8 = sp.getInt("reverse_maxScore_8", 0);
		return maxScore_1+maxScore_2+maxScore_3+maxScore_4+maxScore_5+maxScore_6+maxScore_7+maxScore_8;
		
	}
	/**
	 * Sums the eight reverse keys that end in _FastMode.
	 */
	private int getReverseFM() {
		int maxScore_1 = sp.getInt("reverse_maxScore_1_FastMode", 0);
		int maxScore_2 = sp.getInt("reverse_maxScore_2_FastMode", 0);
		int maxScore_3 = sp.getInt("reverse_maxScore_3_FastMode", 0);
		int maxScore_4 = sp.getInt("reverse_maxScore_4_FastMode", 0);
		int maxScore_5 = sp.getInt("reverse_maxScore_5_FastMode", 0);
		int maxScore_6 = sp.getInt("reverse_maxScore_6_FastMode", 0);
		int maxScore_7 = sp.getInt("reverse_maxScore_7_FastMode", 0);
		int maxScore_8 = sp.getInt("reverse_maxScore_8_FastMode", 0);
		return maxScore_1+maxScore_2+maxScore_3+maxScore_4+maxScore_5+maxScore_6+maxScore_7+maxScore_8;
	}
	/**
	 * Sums same_maxScore_1 to same_maxScore_8; it is part of getBackInTheByScore.
	 */
	private int getSame() {
		
		int maxScore_1 = sp.getInt("same_maxScore_1", 0);
		int maxScore_2 = sp.getInt("same_maxScore_2", 0);
		int maxScore_3 = sp.getInt("same_maxScore_3", 0);
		int maxScore_4 = sp.getInt("same_maxScore_4", 0);
		int maxScore_5 = sp.getInt("same_maxScore_5", 0);
		int maxScore_6 = sp.getInt("same_maxScore_6", 0);
		int maxScore_7 = sp.getInt("same_maxScore_7", 0);
		int maxScore_8 = sp.getInt("same_maxScore_8", 0);
		return maxScore_1+maxScore_2+maxScore_3+maxScore_4+maxScore_5+maxScore_6+maxScore_7+maxScore_8;
	}
	/**
	 * Sums the eight same keys that end in _FastMode.
	 */
	private int getSameFM() {
		int maxScore_1 = sp.getInt("same_maxScore_1_FastMode", 0);
		int maxScore_2 = sp.getInt("same_maxScore_2_FastMode", 0);
		int maxScore_3 = sp.getInt("same_maxScore_3_FastMode", 0);
		int maxScore_4 = sp.getInt("same_maxScore_4_FastMode", 0);
		int maxScore_5 = sp.getInt("same_maxScore_5_FastMode", 0);
		int maxScore_6 = sp.getInt("same_maxScore_6_FastMode", 0);
		int maxScore_7 = sp.getInt("same_maxScore_7_FastMode", 0);
		int maxScore_8 = sp.getInt("same_maxScore_8_FastMode", 0);
		return maxScore_1+maxScore_2+maxScore_3+maxScore_4+maxScore_5+maxScore_6+maxScore_7+maxScore_8;
	}
	
	/**
	 * Reads same_maxScore_1_FastMode to same_maxScore_8_FastMode and returns their sum.
	 */
	private int getCihaiwubian(){
		int maxScore_1 = sp.getInt("same_maxScore_1_FastMode", 0);
		int maxScore_2 = sp.getInt("same_maxScore_2_FastMode", 0);
		int maxScore_3 = sp.getInt("same_maxScore_3_FastMode", 0);
		int maxScore_4 = sp.getInt("same_maxScore_4_FastMode", 0);
		int maxScore_5 = sp.getInt("same_maxScore_5_FastMode", 0);
		int maxScore_6 = sp.getInt("same_maxScore_6_FastMode", 0);
		int maxScore_7 = sp.getInt("same_maxScore_7_FastMode", 0);
		int maxScore_8 = sp.getInt("same_maxScore_8_FastMode", 0);
		return maxScore_1+maxScore_2+maxScore_3+maxScore_4+maxScore_5+maxScore_6+maxScore_7+maxScore_8;
	}
}
