/*
 * Configures log4j from log4j.properties in the working directory once, when the shared instance
 * is created at class load, then returns the logger named arquivo.
 */
package standard;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public final class StandardLogger {
	
	private static StandardLogger instance = new StandardLogger();
	private Logger logger = null;
	
	public StandardLogger(){
		PropertyConfigurator.configure("log4j.properties");
		logger = Logger.getLogger("arquivo");
	}	
	public static StandardLogger getInstance() {
		return StandardLogger.instance;
	}	
	public Logger getLogger() {		
		return logger;
	}
}
