package veltavel.server;

/**
 * Enumeration of all flags used in the map log; It is necessary to send a Flag
 * with every call of EduLogActionHandler -> update
 */
public enum EduLogActionType {
    /**
     * Constant names are written verbatim into each log line, so renaming one changes the log
     * format.
     */
    removed, placed, crafted, quizRight, quizWrong;
}
