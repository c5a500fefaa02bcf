package app.calorie;

import java.util.ArrayList;

/**
 * A time of day (breakfast, lunch, ...) with the foods eaten then, read from JSON.
 */
public class DayEntry
{
    String timeName;
    ArrayList<FoodItem> foodItems = new ArrayList<>();

    public ArrayList<FoodItem> getFoodItems()
    {
        return foodItems;
    }
}
