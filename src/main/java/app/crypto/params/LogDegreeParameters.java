/*
 * Holds a validated log-degree value and keeps shared instances for 9 and 10.
 */
package app.crypto.params;

import app.cipher.Parameters;

public final class LogDegreeParameters implements Parameters {
public static final LogDegreeParameters DEGREE_9;
public static final LogDegreeParameters DEGREE_10;
 public final int logDegree;
    public LogDegreeParameters(int logDegree) {
        // Accepts only 1 through 10 inclusive: 9 and 10 pass, while 0 or 11 throw
        // IllegalArgumentException.
        if (logDegree < 1 || logDegree > 10) {
            throw new IllegalArgumentException("Log N degree should be between 1 and 10");
        }
        this.logDegree = logDegree;
    }
    static {
        DEGREE_9 = new LogDegreeParameters(9);
        DEGREE_10 = new LogDegreeParameters(10);
    }
}
