package com.tellalia.yyh;

public final class BuildConfig {
	
	// 是否是debug模式
	public static final boolean DEBUG =false;
	
}
