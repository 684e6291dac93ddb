package lu.jalvovo.rsa.icc.utils.logging;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class IccLoggerHelper extends Handler {

    private static IccLoggerHelper INSTANCE;
    /**
     * Get instance;
     */
    public synchronized static IccLoggerHelper getInstance(){
        if(INSTANCE == null){
            INSTANCE = new IccLoggerHelper();
        }

        return INSTANCE;
    }

    /**
     * Instance constructor;
     */
    public IccLoggerHelper(){
        this.initHandler();
    }


    /**
     * Init handler
     */
    protected void initHandler(){
        // The formatter is set while the private flag is cleared, and the flag is restored
        // afterwards. If the field cannot be changed, setSealed does nothing and setFormatter runs
        // as usual.
        this.setSealed(false);
        this.setFormatter(this.getDefaultFormatter());
        this.setSealed(true);
    }


    @Override
    public void close() throws SecurityException {
    }

    @Override
    public synchronized void publish(final LogRecord record) {
        if(!this.isLoggable(record)){
            return;
        }

        final String message = this.getFormatter().format(record);
        //prints directly to standard output
        System.out.println(message);
    }

    @Override
    public void flush() {
        System.out.flush();
    }


    /**
     * Sets the private "sealed" flag of {@link Handler} by reflection, ignoring any failure.
     */
    protected void setSealed(final boolean sealed){
        try
        {
            // Accesses a private JDK field by name. Any failure, including a missing field, is
            // ignored.
            final Field field = Handler.class.getDeclaredField("sealed");
            field.setAccessible(true);
            field.setBoolean(this, sealed);
        }
        catch (Throwable ignore)
        {
            //do nothing
        }
    }


    /**
     * Looks up the formatter configured for this handler in the logging properties,
     * falling back to {@link IccSimpleFormatter}.
     */
    protected Formatter getDefaultFormatter(){
        //try to find formatter by class name on logging.properties
        final String className = this.getClass().getName();

        try {
            //try to get format by property from logManager method reflection - getFormatterProperty(name, defaultFormatter)
            Method getProperty = LogManager.class.getDeclaredMethod("getFormatterProperty", String.class, Formatter.class);
            getProperty.setAccessible(true);
            Formatter formatter = (Formatter)
                    getProperty.invoke(LogManager.getLogManager(), className + ".formatter", null);

            if (formatter != null) {
                return formatter;
            }
        }catch(Throwable t1){
            // Runs only if the first lookup threw.
            try {
                //try to get format by property from logManager method reflection - getProperty(name)
                Method getProperty = LogManager.class.getDeclaredMethod("getProperty", String.class);
                getProperty.setAccessible(true);

                //the property holds the formatter's class name
                String formatterClassName = (String)
                        getProperty.invoke(LogManager.getLogManager(), className + ".formatter");
                if (formatterClassName != null) {
                    return (Formatter) ClassLoader.getSystemClassLoader().loadClass(formatterClassName).newInstance();
                }
            }catch(Throwable t2){
                // fall back to the default formatter
            }
        }

        //if Unable to find on logging property set as formatter, create default instance
        return new IccSimpleFormatter();
    }


    /**
     * Get logger, or create if not existing yet.
     *
     * @param clazz Class to get logger;
     *
     * @return Instance of Logger for specified Class;
     */
    public Logger getLogger(final Class<?> clazz){
        final String loggerKey;
        if(clazz == null){
            // A null class shares a single logger under this fixed name.
            loggerKey = "IccLogger";
        }else{
            loggerKey = clazz.getName();
        }

        Logger logger = LogManager.getLogManager().getLogger(loggerKey);

        //create logger if not configured in logging prop;
        if(logger == null){
            // Only loggers not yet registered with LogManager get this handler. Parent handlers
            // are turned off so each record is printed once.
            logger = Logger.getLogger(loggerKey);
            logger.addHandler(this);
            logger.setUseParentHandlers(false);
        }

        return logger;
    }
}
