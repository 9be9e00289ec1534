/*
 * Groups shared string constants with one numeric limit, TOTAL_CLUE_TIMES, which caps hints at 5.
 */
package com.rd.matchworld.constant;

public class Constants {
  public static final String SETTING = "setting";

  public static final String IS_MUSIC = "is_bg_music_play";

  public static final String IS_SOUND = "is_sound_play";

  /** 总共能提供的提示的次数 */
  public static final int TOTAL_CLUE_TIMES = 5;
 
  public static final String IS_GUIDED = "is_guided";
}
