/*
 * Groups the enums shared by the Java user-system classes and the native game. UserSystemCallback
 * sends constants by their names, so for those enums a constant's name, not its position, is what
 * native code sees.
 */
package com.veltevio.jni.usersystem;

/***
 * 用户系统的类型、支付方式、原生接口与状态码
 */
public interface UserSystemConfig {

	/**
	 * UserSystemManager.load passes one of these to UserSystemFactory.createByType to pick the
	 * plug-in; a type the factory cannot build leaves the manager with no plug-in.
	 */
	enum UserSystemType {
		kUserSystemNone, kUserSystemUC, kUserSystemWDJ, kUserSystem360, kUserSystemCoco, kUserSystemMi,
		kUserSystemBaidu, kUserSystemBaiduDuoku, kUserSystemBaiduas, kUserSystemYingYongHui,
		kUserSystem3G, kUserSystemOppo, kUserSystemJiFeng, kUserSystemAnZhi, kUserSystemBaoRuan,
		kUserSystemPPTV, kUserSystemHuaWei, kUserSystemBaiduGame, kUserSystemDownJoy,
		kUserSystemLenovo, kUserSystemOupeng, kUserSystemMumayi, kUserSystemSougou,
		kUserSystemAndrly91, kUserSystemVivo, kUserSystemMzyw, kUserSystemHaima, kUserSystemLewan,
		kUserSystemLewan2, kUserSystemSyg, kUserSystemAm, kUserSystemMz, kUserSystemAnFan,
		kUserSystemYl, kUserSystemAiYouXi, kUserSystemShenqi, kUserSystemJu, kUserSystemXiangtong,
		kUserSystemYingYongbao, kUserSystemJodo, kUserSystemKuGou, kUserSystemShuyou,
		kUserSystemKoreat, kUserSystemKoreag, kUserSystemKorean, kUserSystemFengyu, kUserSystemYumi,
		kUserSystemAnqu, kUserSystemLyzhUc, kUserSystemHaomeng, kUserSystemXingyun, kUserSystemNgames,
		kUserSystemJrtt, kUserSystemNhdz, kUserSystemYouku, kUserSystemYizhong, kUserSystemCoolpad,
		kUserSystemKaopu, kUserSystemSguo, kUserSystemGuopan, kUserSystemOuwan, kUserSystemLeshi,
		kUserSystemAnySdk, kUserSystemBsj, kUserSystemTt, kUserSystemPyw, kUserSystemSj49you,
		kUserSystemXunlei, kUserSystemSina, kUserSystemMzw, kUserSystemItools, kUserSystemPapa,
		kUserSystemDw93pk, kUserSystemSamsung, kUserSystemYj, kUserSystemCalrarex, kUserSystemQmzs,
		kUserSystemAsg, kUserSystemYW, kUserSystem8868
	}

	/**
	 * Has no constants, so an array returned by getSupportPayType can hold only null elements.
	 */
	enum UserSystemPayType {
	}

	/** 回调给原生游戏的接口 */
	enum UserSystemNativeInterface {
		/**
		 * Sent by name, through UserSystemCallback, as the first native argument.
		 */
		kUserSystemNativeLogin, kUserSystemNativeLogout
	}

	enum UserSystemStatusCode {
		/**
		 * The only status code; its name is the second native argument.
		 */
		kUserSystemStatusSuccess
	}
}
