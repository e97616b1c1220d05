package com.yy.yycloud.bs2.utility;

import com.yy.yycloud.bs2.conf.ConfigLogging;

/**
 * Wraps java.util.logging and prefixes each message with the SDK tag and class name, e.g.
 * "[BS2SDK] [com.x.Foo]  text".
 */
public class Logger {
	
	private java.util.logging.Logger logger;
	private String name;

	// The tag to prepend to every log message
	private final static String TAG = "BS2SDK";

	private Logger(java.util.logging.Logger logger, String name) {
		this.logger = logger;
		this.name = name;
	}

	private String formatPrefix() {
		return String.format("[%s] [%s]  ", TAG, name);
	}

	public static Logger getLogger(Class<?> clazz) {
		return new Logger(java.util.logging.Logger.getLogger(clazz.getName()), clazz.getName());
	}

	public void trace(String msgFormat, Object... params) {
		// Formatting happens only after both checks, so suppressed messages cost no String.format.
		if ( ! ConfigLogging.isLoggingOn() )
			return;
		
		// Levels compare by ordinal: a message is dropped when the configured level's ordinal is
		// higher, so the enum must stay declared from TRACE up to ERROR.
		if ( ConfigLogging.getLevel().ordinal() > ConfigLogging.Level.TRACE.ordinal() ) // level of this msg is less than what we want to log
		    return;
		
		// Trace and debug are also written at INFO, so the underlying logger filters them like
		// info messages.
		logger.info(formatPrefix() + String.format(msgFormat, params));
	}

	public void debug(String msgFormat, Object... params) {
		if ( ! ConfigLogging.isLoggingOn() )
			return;
		
		if ( ConfigLogging.getLevel().ordinal() > ConfigLogging.Level.DEBUG.ordinal() ) // level of this msg is less than what we want to log
		    return;
		
		logger.info(formatPrefix() + String.format(msgFormat, params));
	}

	public void info(String msgFormat, Object... params) {
		if ( ! ConfigLogging.isLoggingOn() )
			return;
		
		if ( ConfigLogging.getLevel().ordinal() > ConfigLogging.Level.INFO.ordinal() ) // level of this msg is less than what we want to log
		    return;
		
		logger.info( formatPrefix() + String.format(msgFormat, params) );
	}

	public void warn(String msgFormat, Object... params) {
		if ( ! ConfigLogging.isLoggingOn() )
			return;
		
		if ( ConfigLogging.getLevel().ordinal() > ConfigLogging.Level.WARN.ordinal() ) // level of this msg is less than what we want to log
		    return;
		
		logger.warning( formatPrefix() + String.format(msgFormat, params) );
	}

	public void error(String msgFormat, Object... params) {
		if ( ! ConfigLogging.isLoggingOn() )
			return;
		
		if ( ConfigLogging.getLevel().ordinal() > ConfigLogging.Level.ERROR.ordinal() ) // level of this msg is less than what we want to log
		    return;
		
		logger.severe( formatPrefix() + String.format(msgFormat, params) );
	}
}
