/*
 * Static logging front that tags each message with the simple class name, method and line number
 * of its caller, found through StackLocator.getCaller(). Each level has its own public switch, and
 * a level that is off returns before the caller is looked up. Output goes to the LogSink in sink
 * when one is set, otherwise straight to android.util.Log at the matching level. All settings are
 * static fields shared by the whole process and read on every call.
 */
package com.qualalor.haolan.common;

import android.text.TextUtils;

public class Logger {

	/**
	 * Empty means no prefix. Otherwise buildTag joins it with a colon, so prefix "app" gives
	 * "app:Foo.bar(L:12)".
	 */
	public static String tagPrefix = "";

	/**
	 * Each flag is checked first in its level's methods; false skips both the caller lookup and
	 * the write.
	 */
	public static boolean debugEnabled = true;

	public static boolean errorEnabled = true;

	public static boolean infoEnabled = true;

	public static boolean verboseEnabled = true;

	public static boolean warnEnabled = true;

	public static boolean wtfEnabled = true;

	/**
	 * While null, output goes to android.util.Log. Once set, every enabled call is routed here
	 * instead, with the tag already built.
	 */
	public static LogSink sink;

	private Logger() {
	}
	
	private static String buildTag(final StackTraceElement element) {
		final String className = 
				element.getClassName();
		final String tag = String.format("%s.%s(L:%d)", 
				className.substring(className.lastIndexOf(".") + 1), 
				element.getMethodName(), 
				element.getLineNumber());
		return !TextUtils.isEmpty(tagPrefix) ? tagPrefix + ":" + tag : tag;
	}


	/**
	 * Every public method follows this shape: test the level flag, build the tag from the caller's
	 * frame, then write to the sink or to android.util.Log.
	 */
	public static void warn(Throwable tr) {
		if (warnEnabled == false)
			return;

		final String tag = buildTag(StackLocator.getCaller());
		if (sink != null) {
			sink.warn(tag, tr);
		} else {
			android.util.Log.w(tag, tr);
		}
	}

	public static void wtf(Throwable tr) {
		if (wtfEnabled == false)
			return;

		final String tag = buildTag(StackLocator.getCaller());
		if (sink != null) {
			sink.wtf(tag, tr);
		} else {
			android.util.Log.wtf(tag, tr);
		}
	}


	public static void debug(String msg) {
		if (debugEnabled == false) 
			return;
		
		final String tag = buildTag(StackLocator.getCaller());
		if (sink != null) {
			sink.debug(tag, msg);
		} else {
			android.util.Log.d(tag, msg);
		}
	}

	public static void debug(String msg, Throwable tr) {
		if (debugEnabled == false) 
			return;
		
		final String tag = buildTag(StackLocator.getCaller());
		if (sink != null) {
			sink.debug(tag, msg, tr);
		} else {
			android.util.Log.d(tag, msg, tr);
		}
	}

	public static void error(String msg) {
		if (errorEnabled == false) 
			return;
		
		final String tag = buildTag(StackLocator.getCaller());
		if (sink != null) {
			sink.error(tag, msg);
		} else {
			android.util.Log.e(tag, msg);
		}
	}

	public static void error(String msg, Throwable tr) {
		if (errorEnabled == false) 
			return;
		
		final String tag = buildTag(StackLocator.getCaller());
		if (sink != null) {
			sink.error(tag, msg, tr);
		} else {
			android.util.Log.e(tag, msg, tr);
		}
	}

	public static void info(String msg) {
		if (infoEnabled == false) 
			return;
		
		final String tag = buildTag(StackLocator.getCaller());
		if (sink != null) {
			sink.info(tag, msg);
		} else {
			android.util.Log.i(tag, msg);
		}
	}

	public static void info(String msg, Throwable tr) {
		if (infoEnabled == false) 
			return;
		
		final String tag = buildTag(StackLocator.getCaller());
		if (sink != null) {
			sink.info(tag, msg, tr);
		} else {
			android.util.Log.i(tag, msg, tr);
		}
	}
	
	public static void verbose(String msg) {
		if (verboseEnabled == false) 
			return;
		
		final String tag = buildTag(StackLocator.getCaller());
		if (sink != null) {
			sink.verbose(tag, msg);
		} else {
			android.util.Log.v(tag, msg);
		}
	}

	public static void verbose(String msg, Throwable tr) {
		if (verboseEnabled == false) 
			return;
		
		final String tag = buildTag(StackLocator.getCaller());
		if (sink != null) {
			sink.verbose(tag, msg, tr);
		} else {
			android.util.Log.v(tag, msg, tr);
		}
	}


	public static void warn(String msg) {
		if (warnEnabled == false) 
			return;
		
		final String tag = buildTag(StackLocator.getCaller());
		if (sink != null) {
			sink.warn(tag, msg);
		} else {
			android.util.Log.w(tag, msg);
		}
	}

	public static void warn(String msg, Throwable tr) {
		if (warnEnabled == false) 
			return;
		
		final String tag = buildTag(StackLocator.getCaller());
		if (sink != null) {
			sink.warn(tag, msg, tr);
		} else {
			android.util.Log.w(tag, msg, tr);
		}
	}
	
	public static void wtf(String msg) {
		if (wtfEnabled == false) 
			return;
		
		final String tag = buildTag(StackLocator.getCaller());
		if (sink != null) {
			sink.wtf(tag, msg);
		} else {
			android.util.Log.wtf(tag, msg);
		}
	}

	public static void wtf(String msg, Throwable tr) {
		if (wtfEnabled == false) 
			return;
		
		final String tag = buildTag(StackLocator.getCaller());
		if (sink != null) {
			sink.wtf(tag, msg, tr);
		} else {
			android.util.Log.wtf(tag, msg, tr);
		}
	}

	/**
	 * Receives the tag already built, so an implementation only decides where the text goes. warn
	 * and wtf also take a tag with only a Throwable, matching Logger's Throwable-only overloads.
	 */
	public interface LogSink {

		public void debug(String tag, String msg);
		public void debug(String tag, String msg, Throwable tr);

		public void error(String tag, String msg);
		public void error(String tag, String msg, Throwable tr);

		public void info(String tag, String msg);
		public void info(String tag, String msg, Throwable tr);

		public void verbose(String tag, String msg);
		public void verbose(String tag, String msg, Throwable tr);
		
		public void warn(String tag, String msg);
		public void warn(String tag, String msg, Throwable tr);
		public void warn(String tag, Throwable tr);
		
		public void wtf(String tag, String msg);
		public void wtf(String tag, String msg, Throwable tr);
		public void wtf(String tag, Throwable tr);
	}
}
