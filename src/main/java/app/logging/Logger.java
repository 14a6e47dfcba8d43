/*
 * Logging contract with level checks and message methods from trace through error. The static d
 * helper writes straight to the Android debug log without any implementing instance.
 */
package app.logging;

public interface Logger {

    /** Debug line of the SDK under the "XsSdk" tag. */
    static void d(String message) {
        android.util.Log.d("XsSdk", message);
    }

    void trace(String message);

    void debug(String message);

    boolean isTraceEnabled();

    boolean isDebugEnabled();

    String getName();
    
    boolean isWarnEnabled();

    void warn(String message);
    
    boolean isInfoEnabled();

    void info(String message);

    void error(String message);

    void warnWithCause(String message, Exception e);

    void errorWithCause(String message, Exception e);

}
