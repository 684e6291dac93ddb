/*
 * Formats a record as one line of date and millisecond time, thread id, level, source class and
 * method or logger name, and the message, followed by any stack trace. Reused Date, array and
 * MessageFormat fields are why format is synchronized.
 */
package lu.jalvovo.rsa.icc.utils.logging;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.Date;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

public class IccSimpleFormatter extends SimpleFormatter {

    private final String lineSeparator;
    private final Date dat;
    private final MessageFormat formatter;
    private final Object args[];

    /**
     * Instance constructor;
     */
    public IccSimpleFormatter() {
        super();
        this.lineSeparator = System.getProperty("line.separator");
        this.dat = new Date();
        this.formatter = new MessageFormat("{0,date,short} {0,time,HH:mm:ss.SSS}");
        this.args = new Object[1];
    }


    //(time stamp),(thread id)	(log level) (logger name class/method) : (message)

    @Override
    public synchronized String format(final LogRecord record)
    {
        //time stamp
        this.dat.setTime(record.getMillis());
        this.args[0] = this.dat;
        StringBuffer text = new StringBuffer();
        this.formatter.format(args, text, null);

        final StringBuffer message = new StringBuffer();
        // The id comes from the thread calling format, not from the record.
        message.append(text).append(',').append(Thread.currentThread().getId());
        message.append('\t').append(record.getLevel().getName()).append(' ');


        if(record.getSourceClassName() != null){
            // Keeps only the text after the last '.'; a name without a dot stays whole, since
            // lastIndexOf gives -1.
            message.append(record.getSourceClassName().substring(record.getSourceClassName().lastIndexOf('.') + 1)).append('.');
            message.append(record.getSourceMethodName());
        }else{
            message.append(record.getLoggerName());
        }

        message.append(" : ").append(this.formatMessage(record)).append(this.lineSeparator);

        if (record.getThrown() != null)
        {
            final StringWriter stack = new StringWriter();
            PrintWriter pw = new PrintWriter(stack);
            record.getThrown().printStackTrace(pw);
            pw.close();
            message.append(stack.toString());
        }
        return message.toString();
    }
}
