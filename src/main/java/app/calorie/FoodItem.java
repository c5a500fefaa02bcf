/*
 * Holds one food of the history as Gson fills it from JSON, with nutrition nested two levels deep:
 * a Nutrition block whose calories and carbs are each a Nutrient that pairs a number with its
 * unit.
 */
package app.calorie;

/**
 * A food of the history, read from JSON.
 */
public class FoodItem
{
    String name;
    int quantity;
    String uniqueName;
    String imageUrl;
    Nutrition nutrition;

    public String getName()
    {
        return name;
    }

    public int getQuantity()
    {
        return quantity;
    }

    public String getUniqueName()
    {
        return uniqueName;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public Nutrition getNutrition()
    {
        return nutrition;
    }

    public static class Nutrition
    {
        Nutrient calories;
        Nutrient carbs;

        public Nutrient getCalories()
        {
            return calories;
        }

        public Nutrient getCarbs()
        {
            return carbs;
        }
    }

    public static class Nutrient
    {
        /**
         * A JSON whole number such as 140 lands here as 140.0, which is how the history list
         * prints it.
         */
        double value;
        String unit;

        public double getValue()
        {
            return value;
        }

        public String getUnit()
        {
            return unit;
        }
    }
}
