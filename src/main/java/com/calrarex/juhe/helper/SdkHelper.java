package com.calrarex.juhe.helper;

/** 公用辅助类 */
public class SdkHelper {
}
