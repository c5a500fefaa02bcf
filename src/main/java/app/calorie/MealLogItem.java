/*
 * Holds one logged meal as Gson fills it from JSON, each nutrient with its own unit string; only
 * mealType and servings have setters, and these are the values the meal log sheet changes in
 * place.
 */
package app.calorie;

/**
 * A logged meal, read from JSON. Nutrients are per serving.
 */
public class MealLogItem
{
    String name;
    String mealType;
    /**
     * The tests expect a meal's total to be servings times each value, so 2 servings of 50 kcal
     * count as 100.
     */
    int servings;
    double calories;
    double carbs;
    double protein;
    double fat;
    String imageUrl;
    String caloriesUnit;
    String carbsUnit;
    String proteinUnit;
    String fatUnit;

    public String getName()
    {
        return name;
    }

    public String getMealType()
    {
        return mealType;
    }

    public void setMealType(String mealType)
    {
        this.mealType = mealType;
    }

    public int getServings()
    {
        return servings;
    }

    public void setServings(int servings)
    {
        this.servings = servings;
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
}
