package com.jalvelio.common.issue;

import java.util.Arrays;

public class Issue {

    private final Level level;
    private final String key;
    private final String[] args;

    public Issue(Level level, String key, String... args) {
        this.level = level;
        this.key = key;
        // Stores the varargs array without copying; getArgs returns a clone so callers cannot
        // change it.
        this.args = args;
    }

    public Level getLevel() {
        return level;
    }

    public String getKey() {
        return key;
    }

    public String[] getArgs() {
        return args.clone();
    }

    /**
     * Creates a new fatal issue
     *
     * @param message message key
     * @param args arguments for the message key
     * @return fatal issue
     */
    public static Issue fatal(String message, String... args) {
        return new Issue(Level.fatal, message, args);
    }

    /**
     * Creates a new warning issue
     *
     * @param message message key
     * @param args arguments for the message key
     * @return warning issue
     */
    public static Issue warning(String message, String... args) {
        return new Issue(Level.warning, message, args);
    }

    @Override
    public String toString() {
        // Args can be null only if a caller passes an explicit null array.
        return level + " : " + key + ((args != null) ? " : " + Arrays.deepToString(args) : "");
    }
}
