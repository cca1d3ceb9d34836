import java.util.Calendar;

/** The daily start time of SettingsForm: calendarOffset is the time in ms until the next hour:minute (the game's clock, as RoutineController's), -1 when none. */
public final class Schedule {
    public static final Schedule state = new Schedule();
    public static long calendarOffset = -1L;
    public boolean enabled;

    public static long calendarDelta(int hour, int minute) {
        // A negative hour or minute means no schedule.
        if (hour < 0 || minute < 0) {
            return -1L;
        }
        Calendar now = TrigMath.getUtcCalendar();
        // Example: at 10:30:15 with a target of 9:00, delta is -5415000 ms. Adding one day gives
        // 80985000 ms (22h 29m 45s).
        long delta = ((hour - now.get(Calendar.HOUR_OF_DAY)) * 60L + minute - now.get(Calendar.MINUTE)) * 60000L
                - now.get(Calendar.SECOND) * 1000L;
        // Zero is kept as is, so a target of the current minute at second 0 is not pushed to the
        // next day.
        return delta < 0L ? delta + 86400000L : delta;
    }
}
