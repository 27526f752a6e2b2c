/*
 * attach is the only way in, since the constructor is private: it captures the current default
 * handler as the next link and installs a new handler ahead of it, so on a crash the report is
 * written first and the normal handling runs after.
 */
package com.belbenex.minecraft.utils;

import android.content.Context;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Writes a crash report (the stack trace) to the app's files folder on an uncaught
 * exception, then hands the exception on to the handler that was there before.
 */
public class CrashReportHandler implements Thread.UncaughtExceptionHandler {
	private final Context context;
	private final Thread.UncaughtExceptionHandler previousHandler;

	private CrashReportHandler(Context context, Thread.UncaughtExceptionHandler previousHandler) {
		this.context = context;
		this.previousHandler = previousHandler;
	}

	/**
	 * Makes a crash report handler the default uncaught exception handler, once
	 * 
	 * @param context context of the app
	 */
	public static void attach(Context context) {
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// Skips installing when one is already the default, so repeated attach calls write one
		// report per crash, not one per call.
		if (!(current instanceof CrashReportHandler)) {
			Thread.setDefaultUncaughtExceptionHandler(
					new CrashReportHandler(context.getApplicationContext(), current));
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		StringWriter trace = new StringWriter();
		ex.printStackTrace(new PrintWriter(trace));
		try {
			FileOutputStream out = context.openFileOutput(
					"crash_" + System.currentTimeMillis() + ".txt", Context.MODE_PRIVATE);
			out.write(trace.toString().getBytes("UTF-8"));
			out.close();
		} catch (IOException e) {
			// A failed write is only logged, so the previous handler is still reached.
			Log.e("CrashReportHandler", "Cannot write crash report", e);
		}
		if (previousHandler != null) {
			previousHandler.uncaughtException(thread, ex);
		}
	}
}
