/*
 * Launches CalorieActivity with three small sample lists as Intent extras. Run as the show test,
 * it prints the title and then every visible text or content description, depth first.
 * CalorieActivityTest reuses launch, layout and these samples, so their counts, names and numbers
 * are what its assertions check. The samples use single quotes, which Gson's lenient fromJson
 * accepts.
 */
package com.riatech.chickenfree.aicalorie;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: launches CalorieActivity with a small sample of each list and
 * prints each visible text in screen order. An example, not a test; the tests reuse its sample.
 */
@RunWith(RobolectricTestRunner.class)
public class CalorieStart
{
    /**
     * Three cards: the tests expect the first without a badge and the other two with one.
     */
    static final String STORIES = "[{'title': 'Tacos al pastor', 'backgroundColor': '#FFE0B2'},"
            + " {'title': 'Green salsa', 'backgroundColor': '#C8E6C9'},"
            + " {'title': 'Churros', 'backgroundColor': '#BBDEFB'}]";
    /**
     * One day with two times: Breakfast lists Eggs then Tortilla, and Lunch has one Pozole, whose
     * uniqueName the food-tap test checks.
     */
    static final String TOTALS = "[{'date': '2026-12-15', 'calories': 1850.5, 'carbs': 210, 'protein': 95, 'fat': 60,"
            + " 'dayEntries': [{'timeName': 'Breakfast', 'foodItems': ["
            + " {'name': 'Eggs', 'quantity': 2, 'uniqueName': 'eggs', 'nutrition': {'calories': {'value': 140, 'unit': 'kcal'}, 'carbs': {'value': 1, 'unit': 'g'}}},"
            + " {'name': 'Tortilla', 'quantity': 1, 'uniqueName': 'tortilla', 'nutrition': {'calories': {'value': 60, 'unit': 'kcal'}, 'carbs': {'value': 12, 'unit': 'g'}}}]},"
            + " {'timeName': 'Lunch', 'foodItems': [{'name': 'Pozole', 'quantity': 1, 'uniqueName': 'pozole', 'nutrition': {'calories': {'value': 350, 'unit': 'kcal'}, 'carbs': {'value': 30, 'unit': 'g'}}}]}]}]";
    /**
     * Nutrients are per serving: Tacos 1 × 100 kcal plus Beans 2 × 50 kcal give the 200 kcal the
     * meal log tests start from.
     */
    static final String MEALS = "[{'name': 'Tacos', 'mealType': 'breakfast', 'servings': 1, 'calories': 100, 'carbs': 20, 'protein': 5, 'fat': 3,"
            + " 'caloriesUnit': 'kcal', 'carbsUnit': 'g', 'proteinUnit': 'g', 'fatUnit': 'g'},"
            + " {'name': 'Beans', 'mealType': 'lunch', 'servings': 2, 'calories': 50, 'carbs': 9, 'protein': 3.5, 'fat': 0.25,"
            + " 'caloriesUnit': 'kcal', 'carbsUnit': 'g', 'proteinUnit': 'g', 'fatUnit': 'g'}]";

    static CalorieActivity launch()
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalorieActivity.class)
                .putExtra("storiesData", STORIES)
                .putExtra("totalsData", TOTALS)
                .putExtra("mealLogData", MEALS);
        // setup runs create, start and resume, so onCreate has parsed the extras and set the
        // adapters before the layout pass below.
        CalorieActivity activity = Robolectric.buildActivity(CalorieActivity.class, intent).setup().get();
        layout(activity.getWindow().getDecorView());
        return activity;
    }

    /** Runs what is queued and a layout pass, so that the lists hold their rows. */
    static void layout(View root)
    {
        // The first idle runs work queued during setup. The exact 1080 by 1920 measure and layout
        // give the RecyclerViews a size, so they create rows. The second idle runs whatever the
        // layout posted.
        shadowOf(getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void show()
    {
        CalorieActivity activity = launch();
        System.out.println(activity.getTitle());
        print(activity.findViewById(android.R.id.content));
    }

    static void print(View view)
    {
        // A hidden view is skipped along with its whole subtree.
        if (!view.isShown())
        {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
        {
            System.out.println(((TextView) view).getText());
        }
        else if (view.getContentDescription() != null)
        {
            System.out.println("[" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
