package com.ralreria.xlws.chs.calrarex;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
