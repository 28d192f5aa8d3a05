package app.ui;

import android.os.BatteryManager;

import java.util.ArrayList;

/**
 * Handles estimation of the remaining charge/discharge duration with respect to the past history of
 * the battery level.
 */
public final class DurationEstimator {
    // using arrayLists to get the log structure
    public final ArrayList<Long> timestamps = new ArrayList<>();
    public final ArrayList<Integer> levels = new ArrayList<>();

    public long dropTimeSum = 0;       // sum of the time per level step while the level drops [ms]
    public int dropTimeCount = 0;      // used to indicate the sample size. non-zero indicates that a valid estimation can be calculated
    public long riseTimeSum = 0;    // sum of the time while the level rises [ms]
    public int riseTimeCount = 0;   // used to indicate the sample size. non-zero indicates that a valid estimation can be calculated

    /**
     * Samples are appended in call order, and recalculate treats higher indices as newer, so
     * callers must add samples chronologically.
     */
    public synchronized void addSample(int currentLevel, long updateTime) {
        this.timestamps.add(updateTime);
        this.levels.add(currentLevel);
    }

    public final void recalculate() {
        // Counts are in level steps, not samples. A drop from 80 to 75 adds 5 at once, so a count
        // can pass 6.
        this.dropTimeSum = 0;
        this.dropTimeCount = 0;
        this.riseTimeCount = 0;
        this.riseTimeSum = 0;

        // iterate the level logs from newest to oldest and calculate
        // the average charge and discharge time. Try to reach 6 steps
        // for both values.

        for (int i = timestamps.size() - 1; i > 0; i--) {
            // Pairs (i-1, i) are walked newest first, down to i = 1. With fewer than 2 samples
            // both counts stay 0 and no estimate is shown.
            int level1 = levels.get(i - 1);
            int level2 = levels.get(i);

            long time1 = timestamps.get(i - 1);
            long time2 = timestamps.get(i);
            long duration = time2 - time1;

            // Equal levels give 0 here and match neither branch, so the divisions below never
            // divide by zero.
            int levelDelta = Math.abs(level1 - level2);

            if (level1 > level2 && dropTimeCount < 6) {
                // For example, a drop from 80 to 78 over 120000 ms adds 120000 to the sum and 2
                // to the count.
                dropTimeSum += duration;
                dropTimeCount += levelDelta;
            } else if (level1 < level2 && riseTimeCount < 6) {
                // For example, a rise from 50 to 52 over 240000 ms adds 240000 and 2, which
                // averages to 120000 ms per level.
                riseTimeSum += duration;
                riseTimeCount += levelDelta;
            }

            // stop whenever enough data has been gathered
            if (dropTimeCount >= 6 && riseTimeCount >= 6) {
                break;
            }
        }
    }

    /**
     * Format remaining time.
     *
     * @param batteryStatus current battery status (charging/discharging/etc.)
     * @param currentLevel  current battery level
     */
    public final String formatRemaining(int batteryStatus, int currentLevel) {
        String res = "???";

        switch (batteryStatus) {
            case BatteryManager.BATTERY_STATUS_FULL:
                res = "Full";
                break;
            default:
                // Every status other than FULL or CHARGING uses the drop data. The sums are in ms,
                // so /1000 gives seconds: an average of 60000 at level 79 gives 4740 s, shown as
                // "1h 19m".
                if (dropTimeCount >= 1) {
                    long average_drainRate = dropTimeSum / dropTimeCount;
                    long remaining_low = (currentLevel * average_drainRate) / 1000;

                    StringBuilder result = new StringBuilder();
                    // From 86400 s on, days and hours are shown, and a zero hour part is omitted.
                    // Exactly 3600 s falls through to "60m", and exactly 60 s to "60s".
                    if (remaining_low > 60 * 60 * 24 - 1) {
                        result.append(remaining_low / (60 * 60 * 24));
                        result.append("d ");
                        long remaining_modulo_temp = (remaining_low % (60 * 60 * 24)) / (60 * 60);
                        if (remaining_modulo_temp > 0) {
                            result.append(remaining_modulo_temp);
                            result.append("h");
                        }
                    } else if (remaining_low > 60 * 60) {
                        result.append(remaining_low / (60 * 60));
                        result.append("h ");
                        long remaining_modulo_temp = (remaining_low / 60) % 60;
                        if (remaining_modulo_temp > 0) {
                            result.append(remaining_modulo_temp);
                            result.append("m");
                        }
                    } else if (remaining_low > 60) {
                        result.append(remaining_low / (60));
                        result.append("m");
                    } else if (remaining_low > 0) {
                        result.append(remaining_low);
                        result.append("s");
                    } else {
                        result.append("???");
                    }

                    res = result.toString();
                }
                break;
            case BatteryManager.BATTERY_STATUS_CHARGING:
                if (riseTimeCount >= 1) {
                    long average_drainRate = riseTimeSum / riseTimeCount;
                    // The remaining charge counts up to 100, so levels are taken as percentages.
                    // For example, 120000 ms per level at level 52 gives 5760 s, shown as "1h
                    // 36m".
                    long remaining_low = (average_drainRate * (100 - currentLevel)) / 1000;

                    StringBuilder result = new StringBuilder();
                    if (remaining_low > 60 * 60 * 24 - 1) {
                        result.append(remaining_low / (60 * 60 * 24));
                        result.append("d ");
                        long remaining_modulo_temp = (remaining_low % (60 * 60 * 24)) / (60 * 60);
                        if (remaining_modulo_temp > 0) {
                            result.append(remaining_modulo_temp);
                            result.append("h");
                        }
                    } else if (remaining_low > 60 * 60) {
                        result.append(remaining_low / (60 * 60));
                        result.append("h ");
                        long remaining_modulo_temp = (remaining_low / 60) % 60;
                        if (remaining_modulo_temp > 0) {
                            result.append(remaining_modulo_temp);
                            result.append("m");
                        }
                    } else if (remaining_low > 60) {
                        result.append(remaining_low / (60));
                        result.append("m");
                    } else if (remaining_low > 0) {
                        result.append(remaining_low);
                        result.append("s");
                    } else {
                        result.append("???");
                    }

                    res = result.toString();
                }
                break;
        }
        return res;
    }
}
