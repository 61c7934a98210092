/*
 * Maps each UserSystemType to a package suffix and creates the matching user-system implementation
 * by reflection. The constructor fills packageSuffixMap with the built-in suffixes, and
 * setPackageSuffix can add or replace an entry afterwards. createByType turns the current suffix
 * into a class name, loads that class and instantiates it. shareInstance lazily builds one
 * instance and keeps it in the static systemFactory, so suffix changes made through that instance
 * are seen by its later createByType calls. An implementation must live in the package named by
 * its suffix and have a public no-argument constructor.
 */
package com.veltevio.jni.usersystem;

import java.util.HashMap;

/***
 * 用户系统对象创建工厂类
 */
public class UserSystemFactory implements UserSystemConfig {

	/**
	 * The class name is built as header + suffix + USERSYSTEM_CLASS_NAME. For example, the suffix
	 * "calrarex" gives "com.veltevio.jni.usersystem.calrarex.UserSystem".
	 */
	public static final String USERSYSTEM_PACKAGE_HEADER = "com.veltevio.jni.usersystem.";
	public static final String USERSYSTEM_CLASS_NAME = ".UserSystem";
	/**
	 * Holds the instance shareInstance hands out; it stays null until the first shareInstance
	 * call, and because it is public, any code can replace it.
	 */
	public static UserSystemFactory systemFactory = null;
	/**
	 * Lookup table from type to package suffix, read on every createByType call. It is an instance
	 * field, so each factory built with new has its own table, and setPackageSuffix changes only
	 * that instance's table.
	 */
	protected HashMap<UserSystemType, String> packageSuffixMap = null;

    /**
     * Each put adds one type, and a second put for the same type would replace the earlier suffix,
     * so each type resolves to a single package. Types left out of this list resolve to no suffix.
     */
    public UserSystemFactory() {
    	packageSuffixMap = new HashMap<UserSystemType, String>();
    	// kUserSystemNone still maps to a real package, so creating the none type loads
    	// com.veltevio.jni.usersystem.test.UserSystem instead of failing.
    	packageSuffixMap.put(UserSystemType.kUserSystemNone, "test");
    	packageSuffixMap.put(UserSystemType.kUserSystemUC, "uc");
    	packageSuffixMap.put(UserSystemType.kUserSystemWDJ, "wdj");
    	// Suffixes need not match the type name: kUserSystem360 resolves to the package
    	// com.veltevio.jni.usersystem.qihu.
    	packageSuffixMap.put(UserSystemType.kUserSystem360, "qihu");
    	packageSuffixMap.put(UserSystemType.kUserSystemCoco, "coco");
    	packageSuffixMap.put(UserSystemType.kUserSystemMi, "mi");
    	packageSuffixMap.put(UserSystemType.kUserSystemBaidu, "baidu");
    	packageSuffixMap.put(UserSystemType.kUserSystemBaiduDuoku, "duoku");
    	packageSuffixMap.put(UserSystemType.kUserSystemBaiduas, "baiduas");
    	packageSuffixMap.put(UserSystemType.kUserSystemYingYongHui, "yyh");
    	packageSuffixMap.put(UserSystemType.kUserSystem3G,"g3");
    	packageSuffixMap.put(UserSystemType.kUserSystemOppo,"oppo");
    	packageSuffixMap.put(UserSystemType.kUserSystemJiFeng,"gfan");
    	packageSuffixMap.put(UserSystemType.kUserSystemAnZhi,"anzhi");
    	packageSuffixMap.put(UserSystemType.kUserSystemBaoRuan,"baoruan");
    	packageSuffixMap.put(UserSystemType.kUserSystemPPTV,"pptv");
    	// This suffix is upper case, so the class must live in package
    	// com.veltevio.jni.usersystem.HUAWEI.
    	packageSuffixMap.put(UserSystemType.kUserSystemHuaWei, "HUAWEI");
    	packageSuffixMap.put(UserSystemType.kUserSystemBaiduGame,"baidugame");
    	packageSuffixMap.put(UserSystemType.kUserSystemDownJoy,"dangle");
    	packageSuffixMap.put(UserSystemType.kUserSystemLenovo,"lenovo");
    	packageSuffixMap.put(UserSystemType.kUserSystemOupeng,"oupeng");
    	packageSuffixMap.put(UserSystemType.kUserSystemMumayi,"mumayi");
    	packageSuffixMap.put(UserSystemType.kUserSystemSougou,"sougou");
    	packageSuffixMap.put(UserSystemType.kUserSystemAndrly91,"game91");
    	packageSuffixMap.put(UserSystemType.kUserSystemVivo,"vivo");
    	packageSuffixMap.put(UserSystemType.kUserSystemMzyw,"mzyw");
    	packageSuffixMap.put(UserSystemType.kUserSystemHaima,"haima");
    	packageSuffixMap.put(UserSystemType.kUserSystemLewan,"lewan");
    	packageSuffixMap.put(UserSystemType.kUserSystemLewan2,"lewan2");
    	packageSuffixMap.put(UserSystemType.kUserSystemSyg,"syg");
    	packageSuffixMap.put(UserSystemType.kUserSystemAm,"am");
    	packageSuffixMap.put(UserSystemType.kUserSystemMz,"mz");
    	packageSuffixMap.put(UserSystemType.kUserSystemAnFan,"anfeng");
    	packageSuffixMap.put(UserSystemType.kUserSystemYl,"yl");
    	packageSuffixMap.put(UserSystemType.kUserSystemAiYouXi,"egame");
    	packageSuffixMap.put(UserSystemType.kUserSystemShenqi,"shenqi");
    	packageSuffixMap.put(UserSystemType.kUserSystemJu,"ju");
    	packageSuffixMap.put(UserSystemType.kUserSystemXiangtong,"xiangtong");
    	packageSuffixMap.put(UserSystemType.kUserSystemYingYongbao,"yingyongbao");
    	packageSuffixMap.put(UserSystemType.kUserSystemJodo,"jodo");
    	packageSuffixMap.put(UserSystemType.kUserSystemKuGou,"kugou");
    	packageSuffixMap.put(UserSystemType.kUserSystemShuyou,"shuyou");
    	packageSuffixMap.put(UserSystemType.kUserSystemKoreat,"koreat");
    	packageSuffixMap.put(UserSystemType.kUserSystemKoreag,"koreag");
    	packageSuffixMap.put(UserSystemType.kUserSystemKorean,"korean");
    	
    	packageSuffixMap.put(UserSystemType.kUserSystemFengyu,"fengyu");
    	
    	packageSuffixMap.put(UserSystemType.kUserSystemYumi,"yumi");
    	packageSuffixMap.put(UserSystemType.kUserSystemAnqu,"anqu");
    	packageSuffixMap.put(UserSystemType.kUserSystemLyzhUc,"lyzhuc");
    	packageSuffixMap.put(UserSystemType.kUserSystemHaomeng,"haomeng");
    	packageSuffixMap.put(UserSystemType.kUserSystemXingyun,"xingyun");
    	packageSuffixMap.put(UserSystemType.kUserSystemNgames,"ngames");
    	packageSuffixMap.put(UserSystemType.kUserSystemJrtt,"jrtt");
    	packageSuffixMap.put(UserSystemType.kUserSystemNhdz,"nhdz");
		packageSuffixMap.put(UserSystemType.kUserSystemYouku,"youku");
		packageSuffixMap.put(UserSystemType.kUserSystemYizhong,"yizhong");
		packageSuffixMap.put(UserSystemType.kUserSystemCoolpad,"coolpad");
		packageSuffixMap.put(UserSystemType.kUserSystemKaopu,"kaopu");
		packageSuffixMap.put(UserSystemType.kUserSystemSguo,"sguo");
		packageSuffixMap.put(UserSystemType.kUserSystemGuopan,"guopan");
		packageSuffixMap.put(UserSystemType.kUserSystemOuwan,"ouwan");
		packageSuffixMap.put(UserSystemType.kUserSystemLeshi,"leshi");
		packageSuffixMap.put(UserSystemType.kUserSystemAnySdk,"anysdk");
		packageSuffixMap.put(UserSystemType.kUserSystemBsj,"bsj");
		packageSuffixMap.put(UserSystemType.kUserSystemTt,"tt");
		packageSuffixMap.put(UserSystemType.kUserSystemPyw,"yq");
		packageSuffixMap.put(UserSystemType.kUserSystemSj49you,"sj49you");
		packageSuffixMap.put(UserSystemType.kUserSystemXunlei,"xunlei");
		packageSuffixMap.put(UserSystemType.kUserSystemSina,"sina");
		packageSuffixMap.put(UserSystemType.kUserSystemMzw,"mzw");
		packageSuffixMap.put(UserSystemType.kUserSystemItools,"itools");
		packageSuffixMap.put(UserSystemType.kUserSystemPapa,"papa");
		packageSuffixMap.put(UserSystemType.kUserSystemDw93pk,"dw93pk");
		packageSuffixMap.put(UserSystemType.kUserSystemSamsung,"samsung");
		
		packageSuffixMap.put(UserSystemType.kUserSystemYj,"yj");
		
		packageSuffixMap.put(UserSystemType.kUserSystemCalrarex,"calrarex");
		packageSuffixMap.put(UserSystemType.kUserSystemQmzs,"qmzs"); 
		
		packageSuffixMap.put(UserSystemType.kUserSystemAsg,"asg");
		packageSuffixMap.put(UserSystemType.kUserSystemYW,"yw");

		// In the same way, kUserSystem8868 loads com.veltevio.jni.usersystem.jugame.UserSystem.
		packageSuffixMap.put(UserSystemType.kUserSystem8868,"jugame");
    }

	/**
	 * Package-private accessor: the first call constructs the factory and stores it in
	 * systemFactory. Every later call returns whatever systemFactory then holds, including an
	 * object assigned to it directly.
	 */
	static UserSystemFactory shareInstance() {
		if (null == systemFactory) {
			systemFactory = new UserSystemFactory();
		}
		return systemFactory;
	}

	/**
	 * Adds a mapping or overwrites the existing one, and the new suffix takes effect on the next
	 * createByType call for that type. A null suffix behaves like a missing mapping.
	 */
	public void setPackageSuffix(UserSystemType type, String suffix) {
		packageSuffixMap.put(type, suffix);
	}

	/**
	 * @param type
	 * @return null if failed
	 */
	public UserSystemBase createByType(UserSystemType type) {
		UserSystemBase usersystem = null;
		try {
			// For a type with no mapping, get returns null and the concatenation yields
			// "com.veltevio.jni.usersystem.null.UserSystem". The lookup then fails and the method
			// returns null.
			Class<?> clazz = Class.forName(USERSYSTEM_PACKAGE_HEADER
					+  packageSuffixMap.get(type) + USERSYSTEM_CLASS_NAME);
			// newInstance runs the no-argument constructor. A loaded class that does not extend
			// UserSystemBase fails this cast with ClassCastException, which the catch below also
			// turns into a null result.
			usersystem = (UserSystemBase) clazz.newInstance();
		} catch (Exception e) {
			// Only Exception subclasses are caught here; an Error, such as
			// ExceptionInInitializerError from the loaded class's static initializer, propagates
			// out of this method.
			e.printStackTrace();
		}
		// Still null when loading, construction or the cast failed, so callers must check the
		// result.
		return usersystem;
	}

}
