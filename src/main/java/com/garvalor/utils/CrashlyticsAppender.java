/*
 * Logback appender that formats each event with its encoder's layout and sends the text to
 * Crashlytics.log. For ERROR events, it also reports the attached Throwable as an exception.
 * start() refuses to start without a layout, and append() does nothing until the appender has
 * started.
 */
package com.garvalor.utils;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.classic.spi.IThrowableProxy;
import ch.qos.logback.classic.spi.ThrowableProxy;
import ch.qos.logback.core.AppenderBase;

import com.crashlytics.android.Crashlytics;

public class CrashlyticsAppender extends AppenderBase<ILoggingEvent> {
    private PatternLayoutEncoder encoder;

    @Override
    public void start() {
        // Returning without calling super.start() leaves isStarted() false, so append() drops
        // every event instead of failing on a null layout.
        if (this.encoder == null || this.encoder.getLayout() == null) {
            addError("No layout set for the appender named ["+name+"].");
            return;
        }

        super.start();
    }

    @Override
    protected void append(ILoggingEvent loggingEvent) {
        if(isStarted()) {
            String loggingMessage = encoder.getLayout().doLayout(loggingEvent);
            Crashlytics.log(loggingMessage);
            if(loggingEvent.getLevel() == Level.ERROR) {
                IThrowableProxy throwableProxy = loggingEvent.getThrowableProxy();
                // Only a ThrowableProxy holds the real Throwable; other IThrowableProxy
                // implementations are logged as text but not reported as exceptions.
                if (throwableProxy != null && throwableProxy instanceof ThrowableProxy) {
                    ThrowableProxy tp = (ThrowableProxy) throwableProxy;
                    Crashlytics.logException(tp.getThrowable());
                }
            }
        }
    }

    /**
     * Must be called before start(), which checks the encoder and its layout.
     */
    public void setEncoder(PatternLayoutEncoder encoder) {
        this.encoder = encoder;
    }
}
