/*
 * Writes messages to Logcat under the tag "DebugLog", each prefixed with the class name, line
 * number and method of the code that called the logger. One static flag, enabled, turns all three
 * methods off together, and each method also ignores a null argument. All three repeat the same
 * caller lookup, so they must be called directly from the code being logged.
 */
package app.util;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Logger {

	public static boolean enabled = true;
	/** Print a log message */
	public static void logDebug(Object errorMsg) {

		// check for null
		if (errorMsg == null || !enabled)
			return;


		String errmsgstr = String.valueOf(errorMsg);
		// Frame 3 is taken as the caller: the earlier frames belong to the stack walk and to this
		// method, so a wrapper around it would report the wrapper instead.
		String name = Thread.currentThread().getStackTrace()[3].getClassName();
		// Keeps the text after the last dot, then cuts at the last dollar sign, so
		// app.util.Outer$1 becomes Outer.
		name = name.substring(name.lastIndexOf(".") + 1);
		if (name.contains("$")) {
			name = name.substring(0, name.lastIndexOf("$"));
		}
		String methodname = Thread.currentThread().getStackTrace()[3].getMethodName();
		int linenumber = Thread.currentThread().getStackTrace()[3].getLineNumber();
		// The result looks like "at (Outer.java:42) [run]message", with no space before the
		// message.
		errmsgstr = "at (" + name + ".java:" + linenumber + ") [" + methodname + "]" + errmsgstr;
		Log.d("DebugLog", errmsgstr);
	}

	/** Print a log message */
	public static void logException(Exception logmsg) {

		// check for null
		if (logmsg == null || !enabled)
			return;


		StringWriter sw = new StringWriter();
		// The exception's full stack trace becomes the message text.
		logmsg.printStackTrace(new PrintWriter(sw));
		String errmsgstr = sw.toString();
		String name = Thread.currentThread().getStackTrace()[3].getClassName();
		name = name.substring(name.lastIndexOf(".") + 1);
		if (name.contains("$")) {
			name = name.substring(0, name.lastIndexOf("$"));
		}
		String methodname = Thread.currentThread().getStackTrace()[3].getMethodName();
		int linenumber = Thread.currentThread().getStackTrace()[3].getLineNumber();
		errmsgstr = "at (" + name + ".java:" + linenumber + ") [" + methodname + "]" + errmsgstr;
		Log.e("DebugLog", errmsgstr);
	}

	public static void logError(Object errormsg) {
		if (errormsg == null || !enabled)
			return;


		String errmsgstr = String.valueOf(errormsg);
		String name = Thread.currentThread().getStackTrace()[3].getClassName();
		name = name.substring(name.lastIndexOf(".") + 1);
		if (name.contains("$")) {
			name = name.substring(0, name.lastIndexOf("$"));
		}
		String methodname = Thread.currentThread().getStackTrace()[3].getMethodName();
		int linenumber = Thread.currentThread().getStackTrace()[3].getLineNumber();
		errmsgstr = "at (" + name + ".java:" + linenumber + ") [" + methodname + "]" + errmsgstr;
		Log.e("DebugLog", errmsgstr);
	}
}
