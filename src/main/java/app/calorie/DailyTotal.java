package app.calorie;

import java.util.ArrayList;

/**
 * One day of the history, read from JSON: its totals and its time-of-day entries.
 */
public class DailyTotal
{
    String date;
    double calories;
    double carbs;
    double protein;
    double fat;
    ArrayList<DayEntry> dayEntries = new ArrayList<>();

    public String getDate()
    {
        return date;
    }

    public double getCalories()
    {
        return calories;
    }

    public double getCarbs()
    {
        return carbs;
    }

    public double getProtein()
    {
        return protein;
    }

    public double getFat()
    {
        return fat;
    }

    public ArrayList<DayEntry> getDayEntries()
    {
        return dayEntries;
    }
}
